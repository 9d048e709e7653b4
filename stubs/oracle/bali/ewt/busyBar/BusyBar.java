/*
 * STAND-IN for Oracle's Bali toolkit (oracle.bali), beside the EWT one: see README, stubs/.
 */
package oracle.bali.ewt.busyBar;

import javax.swing.JProgressBar;

/** A bar that animates while work goes on. */
public class BusyBar extends JProgressBar
{
  public BusyBar()
  {
    setIndeterminate(true);
  }
}
