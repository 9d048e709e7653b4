/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt), which cannot be had: a small replacement
 * on the JDK's Swing/AWT with only the members this project calls (see README, stubs/).
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.border.Border;

import oracle.ewt.painter.BorderPainter;

/**
 * A lightweight component. Used as a plain panel; each widget subclass holds
 * one unnamed Swing child (the "inner" component) that does the real work.
 */
public class LWComponent extends JComponent
{
  private Object m_toolTipValue;

  /** the unnamed Swing component a widget forwards to, or null */
  protected JComponent m_inner;

  public LWComponent()
  {
  }

  /** makes c the unnamed Swing child that draws this widget */
  protected void setInner(JComponent c)
  {
    m_inner = c;
    setLayout(new BorderLayout());
    add(c, BorderLayout.CENTER);
  }

  public void setToolTipValue(Object value)
  {
    m_toolTipValue = value;
    String text = (value == null) ? null : value.toString();
    setToolTipText(text);
    if (m_inner != null)
      m_inner.setToolTipText(text);
  }

  public Object getToolTipValue()
  {
    return m_toolTipValue;
  }

  public void setBorderPainter(BorderPainter p)
  {
    setBorder(p);
  }

  public BorderPainter getBorderPainter()
  {
    Border b = getBorder();
    return (b instanceof BorderPainter) ? (BorderPainter) b : null;
  }

  public oracle.ewt.UIDefaults getUIDefaults()
  {
    return oracle.ewt.UIDefaults.getEwtDefaults();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (m_inner != null)
      m_inner.setEnabled(enabled);
  }

  public void setFont(Font f)
  {
    super.setFont(f);
    if (m_inner != null)
      m_inner.setFont(f);
  }

  public Font getFont()
  {
    return (m_inner != null) ? m_inner.getFont() : super.getFont();
  }

  public void requestFocus()
  {
    if (m_inner != null)
      m_inner.requestFocus();
    else
      super.requestFocus();
  }
}
