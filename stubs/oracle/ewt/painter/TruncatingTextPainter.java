/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

/** Draws the component's label. */
public class TruncatingTextPainter implements Painter
{
  public TruncatingTextPainter()
  {
  }
}
