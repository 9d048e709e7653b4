/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import oracle.ewt.button.PushButton;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

/** The push button; its label usually comes from the resources by its name. */
public class LWButton extends PushButton
{
  public LWButton()
  {
  }

  public void setImage(Image img)
  {
    button().setIcon(img == null ? null : new ImageIcon(img));
  }

  /** a painter joining text and image puts the image after the text */
  public void setPainter(Painter p)
  {
    if (PainterJoiner.joins(p))
      button().setHorizontalTextPosition(SwingConstants.LEADING);
  }
}
