/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.event;

import java.awt.AWTEvent;

/** An event with a source and an id. */
public class EwtEvent extends AWTEvent
{
  public EwtEvent(Object source, int id)
  {
    super(source, id);
  }
}
