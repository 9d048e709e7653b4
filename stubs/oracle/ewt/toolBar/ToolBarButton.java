/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.toolBar;

import java.awt.Image;

import oracle.ewt.graphics.ImageSet;

/** A push item. */
public class ToolBarButton extends ToolBarItem
{
  public ToolBarButton()
  {
  }

  public ToolBarButton(int id, Image image)
  {
    super(id, image);
  }

  public ToolBarButton(int id, ImageSet images)
  {
    super(id, images);
  }
}
