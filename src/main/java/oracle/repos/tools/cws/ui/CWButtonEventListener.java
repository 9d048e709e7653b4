package oracle.repos.tools.cws.ui;

import java.util.EventListener;

/**
* A listener for receiving CWButtonEvent objects.
*
**/
public interface CWButtonEventListener extends EventListener
{
/**
* This method is called by enclosing containers in order to send it a CWButtonEvent.
*
* @param event the CWButtonEvent
**/
   void acceptButtonEvent(CWButtonEvent event);	
}
