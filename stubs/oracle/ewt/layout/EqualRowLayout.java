/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.layout;

import java.awt.GridLayout;

/** Puts the children side by side in equal cells. */
public class EqualRowLayout extends GridLayout
{
  public EqualRowLayout(int gap)
  {
    super(1, 0, gap, 0);
  }
}
