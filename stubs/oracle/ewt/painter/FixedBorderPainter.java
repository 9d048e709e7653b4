/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/** Blank margins (top, left, bottom, right), outside an optional inner painter. */
public class FixedBorderPainter extends CompoundBorder implements BorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(BorderPainter inner, int top, int left, int bottom, int right)
  {
    super(new EmptyBorder(top, left, bottom, right), inner);
  }
}
