/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.button;

import oracle.ewt.lwAWT.LWContainer;

/** A bar of buttons. */
public class ButtonBar extends LWContainer
{
  public ButtonBar()
  {
  }
}
