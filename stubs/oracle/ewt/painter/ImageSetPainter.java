/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

/** Draws the component's image. */
public class ImageSetPainter implements Painter
{
  public ImageSetPainter()
  {
  }
}
