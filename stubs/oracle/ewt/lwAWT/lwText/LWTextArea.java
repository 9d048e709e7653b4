/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import oracle.ewt.textWrapper.WordWrapper;

/** A multi-line text area; a word wrapper wraps its lines at words. */
public class LWTextArea extends LWTextComponent
{
  private final JTextArea m_area = new JTextArea();

  public LWTextArea()
  {
    setInner(m_area);
  }

  protected JTextComponent text()
  {
    return m_area;
  }

  public void setTextWrapper(WordWrapper w)
  {
    m_area.setLineWrap(w != null);
    m_area.setWrapStyleWord(w != null);
  }
}
