/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.layout;

import java.awt.GridLayout;

/** Stacks the children in one column of equal cells. */
public class EqualColumnLayout extends GridLayout
{
  public EqualColumnLayout()
  {
    this(0);
  }

  public EqualColumnLayout(int gap)
  {
    super(0, 1, 0, gap);
  }

  /** alignment along the column: the cells fill it */
  public void setLayoutAlignment(int alignment)
  {
  }

  /** alignment across the column: the cells fill it */
  public void setPerpendicularAlignment(int alignment)
  {
  }
}
