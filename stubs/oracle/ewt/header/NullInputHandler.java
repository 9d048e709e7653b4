/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.header;

import java.awt.event.MouseEvent;

/** Hears clicks on header items; does nothing with them. */
public class NullInputHandler
{
  public void mouseClicked(MouseEvent e, Header header, int item)
  {
  }
}
