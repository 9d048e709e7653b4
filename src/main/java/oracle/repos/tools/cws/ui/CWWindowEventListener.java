package oracle.repos.tools.cws.ui;

import java.util.EventListener;

/**
 * <code>CWWindowEventListener</code> is an event listener for the CWWindowEvent
 * events.
 *
 * @see oracle.repos.tools.cws.ui.CWWindowEvent
 */
public interface CWWindowEventListener extends EventListener
{
  /**
   * <code>acceptWindowEvent</code> receives CWWindowEvent objects 
   * from event sources.
   *
   * @param CWWindowEvent event is the event from the event source.
   */
  void acceptWindowEvent( CWWindowEvent event );
}
