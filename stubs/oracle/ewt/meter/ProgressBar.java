/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.meter;

import javax.swing.JProgressBar;

/** A bar that follows its range model. */
public class ProgressBar extends JProgressBar
{
  public ProgressBar(BoundedRangeModelImpl model)
  {
    super(model);
  }
}
