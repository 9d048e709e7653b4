package oracle.repos.tools.cws.ui;

import java.awt.Cursor;

/**
 * <code>CWPanelEvent</code> describes events that happen to UI panels, and are the
 * primary mechanism of communication between a CWPanel object and a 
 * CWPanelEventListener object.
 *
 * @see oracle.repos.tools.cws.ui.CWPanel
 * @see oracle.repos.tools.cws.ui.CWPanelEventListener
 */
public class CWPanelEvent extends oracle.ewt.event.EwtEvent
{
  /**
   * Panel event ids; listeners compare getID() with these.
   */
  public static final int VALIDATION_FAILED     = 2;
  public static final int SET_CURSOR            = 3;
  /**
   * Set only for SET_CURSOR events; otherwise null.
   */
  public              Cursor m_cursor;

  public CWPanelEvent(Object source, int id)
  {
    super(source, id);
  }
}
