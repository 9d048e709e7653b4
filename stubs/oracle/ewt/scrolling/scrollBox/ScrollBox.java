/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import oracle.ewt.painter.BorderPainter;

/** Scrolls its view; display policy 0 shows a scroll bar as needed, 1 always, 2 never. */
public class ScrollBox extends JScrollPane
{
  public ScrollBox(Component view)
  {
    super(view);
  }

  public void setHDisplayPolicy(int policy)
  {
    setHorizontalScrollBarPolicy(policy == 1 ? HORIZONTAL_SCROLLBAR_ALWAYS
                                 : policy == 2 ? HORIZONTAL_SCROLLBAR_NEVER : HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }

  public void setVDisplayPolicy(int policy)
  {
    setVerticalScrollBarPolicy(policy == 1 ? VERTICAL_SCROLLBAR_ALWAYS
                               : policy == 2 ? VERTICAL_SCROLLBAR_NEVER : VERTICAL_SCROLLBAR_AS_NEEDED);
  }

  public void setBorderPainter(BorderPainter p)
  {
    setBorder(p);
  }

  /** the border as a painter, so that callers can put margins around it */
  public BorderPainter getBorderPainter()
  {
    Border b = getBorder();
    return (b == null || b instanceof BorderPainter) ? (BorderPainter) b : new Painted(b);
  }

  static class Painted extends CompoundBorder implements BorderPainter
  {
    Painted(Border b)
    {
      super(b, null);
    }
  }
}
