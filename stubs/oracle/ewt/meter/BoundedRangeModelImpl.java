/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.meter;

import javax.swing.DefaultBoundedRangeModel;

/** A range model built as (min, max, value). */
public class BoundedRangeModelImpl extends DefaultBoundedRangeModel
{
  public BoundedRangeModelImpl(int min, int max, int value)
  {
    super(value, 0, min, max);
  }
}
