/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** A label with an optional image; alignment 0 left, 1 centre, 2 right. */
public class LWLabel extends LWComponent
{
  public LWLabel()
  {
    this("", 0);
  }

  public LWLabel(String text)
  {
    this(text, 0);
  }

  public LWLabel(String text, int alignment)
  {
    setInner(new JLabel(text, alignment == 1 ? SwingConstants.CENTER
                              : alignment == 2 ? SwingConstants.RIGHT : SwingConstants.LEFT));
  }

  private JLabel label()
  {
    return (JLabel) m_inner;
  }

  public void setText(String text)
  {
    label().setText(text);
  }

  public String getText()
  {
    return label().getText();
  }

  public void setImage(Image img)
  {
    label().setIcon(img == null ? null : new ImageIcon(img));
  }

  public void setMnemonicChar(char c)
  {
    label().setDisplayedMnemonic(Character.toUpperCase(c));
  }
}
