/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.toolBar;

import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

import oracle.ewt.graphics.ImageSet;

/** An item of an exclusive group: pushing it turns the others of its tool bar off. */
public class ToolBarRadio extends ToolBarItem
{
  public ToolBarRadio()
  {
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public ToolBarRadio(int id, Image image)
  {
    super(id, image);
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public ToolBarRadio(int id, ImageSet images)
  {
    super(id, images);
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public void activate()
  {
    putValue(SELECTED_KEY, Boolean.TRUE);
    super.activate();
  }

  AbstractButton createButton()
  {
    return new JToggleButton(this);
  }
}
