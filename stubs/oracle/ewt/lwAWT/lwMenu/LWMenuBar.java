/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWComponent;

/** A horizontal bar of menus. */
public class LWMenuBar extends LWComponent
{
  public LWMenuBar()
  {
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
  }
}
