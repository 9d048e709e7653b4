/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.BoxLayout;

import oracle.ewt.lwAWT.LWComponent;

/** A popup holding menu items as its children, one below another. */
public class LWPopupMenu extends LWComponent
{
  public LWPopupMenu()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
