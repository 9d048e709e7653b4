/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/** The look and feel's resources, with the alert images. */
public class UIDefaults extends javax.swing.UIDefaults
{
  private static final UIDefaults s_defaults = new UIDefaults();

  public static UIDefaults getEwtDefaults()
  {
    return s_defaults;
  }

  /** the image for a key: the alert images are the option pane's icons */
  public Image getImage(Object key)
  {
    Object value = get(key);
    if (value instanceof Image)
      return (Image) value;
    String icon = "Alert.errorImage".equals(key) ? "OptionPane.errorIcon"
                : "Alert.warningImage".equals(key) ? "OptionPane.warningIcon"
                : "Alert.informationImage".equals(key) ? "OptionPane.informationIcon"
                : "Alert.questionImage".equals(key) ? "OptionPane.questionIcon" : null;
    Icon i = (icon == null) ? null : javax.swing.UIManager.getIcon(icon);
    if (i == null)
      return null;
    BufferedImage img = new BufferedImage(i.getIconWidth(), i.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    i.paintIcon(null, img.getGraphics(), 0, 0);
    put(key, img);
    return img;
  }
}
