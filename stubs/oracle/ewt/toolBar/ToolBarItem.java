/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.toolBar;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * An item of a tool bar: an action, which the tool bar shows as a button.
 * Its help text is the button's tooltip.
 */
public abstract class ToolBarItem extends AbstractAction
{
  private final int m_id;

  protected ToolBarItem()
  {
    this(0, (Image) null);
  }

  protected ToolBarItem(int id, Image image)
  {
    m_id = id;
    if (image != null)
      putValue(SMALL_ICON, new ImageIcon(image));
  }

  protected ToolBarItem(int id, oracle.ewt.graphics.ImageSet images)
  {
    m_id = id;
  }

  public void setHelpText(String text)
  {
    putValue(SHORT_DESCRIPTION, text);
  }

  /** pushes the item as a click on it would */
  public void activate()
  {
    actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(m_id)));
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  /** the button the tool bar shows for this item */
  AbstractButton createButton()
  {
    return new JButton(this);
  }
}
