package oracle.repos.tools.cws.ui;

/**
* The CWIWindow interface defines the listener methods of top-level
* containers for CWPanels.
*
**/
public interface CWIWindow 
{
/**
* Add CWWindowEventListeners to be notified of events broadcast by this object.
*
* @param l listener to add
**/
   void addWindowEventListener(CWWindowEventListener l);

/**
* Remove a CWWindowEventListener from the list 
* notified of broadcast events.
*
* @param l listener to remove
**/
   void removeWindowEventListener(CWWindowEventListener l);

/**
* Add a CWButtonEventListener to be notified when a button in this object is pressed.
*
* @param l listener to add
**/
   void addButtonEventListener(CWButtonEventListener l);
	   
/**
* Remove a CWButtonEventListener from the list 
* notified of button events.
*
* @param l listener to remove
**/
   void removeButtonEventListener(CWButtonEventListener l);
}
