package oracle.repos.tools.cws.ui;

import java.util.EventListener;

/**
 * <code>CWPanelEventListener</code> is an event listener for the CWPanelEvent
 * events.
 *
 * @see oracle.repos.tools.cws.ui.CWPanel
 * @see oracle.repos.tools.cws.ui.CWPanelEvent
 */
public interface CWPanelEventListener extends EventListener
{
  /**
   * <code>acceptPanelEvent</code> receives CWPanelEvent objects 
   * from event sources.
   *
   * @param CWPanelEvent event is the event from the event source.
   */
  void acceptPanelEvent( CWPanelEvent event );
}
