/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A read-only label of several lines (split at newlines, and at words when it
 * has a word wrapper); alignment 1 centres the lines.
 */
public class MultiLineLabel extends LWComponent
{
  private final JTextPane m_pane = new JTextPane();
  private int m_wrapWidth;

  public MultiLineLabel()
  {
    this(null, "");
  }

  public MultiLineLabel(String text)
  {
    this(null, text);
  }

  public MultiLineLabel(WordWrapper wrapper, String text)
  {
    m_pane.setEditable(false);
    m_pane.setOpaque(false);
    m_pane.setFocusable(false);
    m_pane.setBorder(null);
    setInner(m_pane);
    setText(text);
  }

  public void setText(String text)
  {
    m_pane.setText(text);
  }

  public void setTextWrapper(WordWrapper w)
  {
  }

  public void setAlignment(int alignment)
  {
    SimpleAttributeSet a = new SimpleAttributeSet();
    StyleConstants.setAlignment(a, alignment == 1 ? StyleConstants.ALIGN_CENTER
                                   : alignment == 2 ? StyleConstants.ALIGN_RIGHT : StyleConstants.ALIGN_LEFT);
    StyledDocument doc = m_pane.getStyledDocument();
    doc.setParagraphAttributes(0, doc.getLength(), a, false);
  }

  /** the width at which lines wrap: it sets the preferred width */
  public void setWrapWidth(int px)
  {
    m_wrapWidth = px;
  }

  public void setWrappingLocked(boolean locked)
  {
  }

  public void setPreferredAspectRatio(float ratio)
  {
  }

  public Dimension getPreferredSize()
  {
    if (m_wrapWidth <= 0 || isPreferredSizeSet())
      return super.getPreferredSize();
    m_pane.setSize(m_wrapWidth, Short.MAX_VALUE);
    Dimension d = m_pane.getPreferredSize();
    java.awt.Insets in = getInsets();
    return new Dimension(m_wrapWidth + in.left + in.right, d.height + in.top + in.bottom);
  }
}
