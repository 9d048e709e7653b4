/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/** A single-line text field. */
public class LWTextField extends LWTextComponent
{
  private final JTextField m_field = new JTextField();

  public LWTextField()
  {
    setInner(m_field);
  }

  protected JTextComponent text()
  {
    return m_field;
  }
}
