/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.toolBar;

import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

import oracle.ewt.graphics.ImageSet;

/** A toggle item: each push turns it on or off. */
public class ToolBarCheck extends ToolBarItem
{
  public ToolBarCheck()
  {
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public ToolBarCheck(int id, Image image)
  {
    super(id, image);
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public ToolBarCheck(int id, ImageSet images)
  {
    super(id, images);
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  public void activate()
  {
    putValue(SELECTED_KEY, Boolean.valueOf(!Boolean.TRUE.equals(getValue(SELECTED_KEY))));
    super.activate();
  }

  AbstractButton createButton()
  {
    return new JToggleButton(this);
  }
}
