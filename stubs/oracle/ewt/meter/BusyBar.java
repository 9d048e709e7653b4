/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.meter;

import javax.swing.JProgressBar;

/** A bar that animates while work goes on, once started. */
public class BusyBar extends JProgressBar
{
  public BusyBar()
  {
  }

  /** the interval of the animation steps: the look and feel's own (50 ms) */
  public void setSpeed(int ms)
  {
  }

  public void start()
  {
    setIndeterminate(true);
  }
}
