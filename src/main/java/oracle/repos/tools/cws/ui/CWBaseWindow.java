package oracle.repos.tools.cws.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.help.CWIHelpBroker;

/**
* Implementation of some of the methods of CWIWindow.
* See the comments of those methods for more information.
*
**/
class CWBaseWindow extends CWBaseWindowDefs 
		   implements IWidgetContainer, Defs
{
   /**
    * Receives the save, close, hide and dispose calls. The SET_CURSOR handler casts it to
    * Container, so an owner must be an AWT container.
    */
   private CWBaseWindowUser m_owner;
   /**
    * Set directly by CWDialog and CWFrame. It must be non-null before a what's-this widget event
    * arrives, or the listener throws NullPointerException.
    */
   CWIHelpBroker m_helpBroker;

   private PanelEventListener m_panelEventListener 
			= new PanelEventListener(this);
   private ButtonEventListener m_buttonEventListener 
			= new ButtonEventListener();
   private WidgetContainerListener m_widgetListener 
			= new WidgetContainerListener(); 

   private Vector m_windowObservers = new Vector();
   private Vector m_buttonObservers = new Vector();

   private boolean f_hasPanel = false;
   /**
    * Only meaningful during validatePanels(): it is set true there, then cleared by any failing
    * panel or throwing observer.
    */
   private boolean f_isValid = false;
   private boolean m_autoDispose = false;

   private CWPanel m_contentPanel;
   private int m_closeButtonID;

/**
* Constructor.
*
* @param owner The window that this object manages.
*/
   CWBaseWindow(CWBaseWindowUser owner)
   {
      m_owner = owner;
   }


/**
* Sets whether this window should automatically destroy itself
* after it has been closed. By default, this is false. 
*
* @param autoDispose true if this dialog should autodispose, false otherwise.
**/
   void setAutoDispose(boolean autoDispose)
   {
      m_autoDispose = autoDispose;
   }

/**
* Must be called whenever a CWBaseWindowUser shows its window for the first time.
* Starts listening to the content panel and broadcasts the first-show event.
**/
   void firstShow() throws IllegalStateException
   {
      // The panel must be set before the first show. The panel listener is attached here, so
      // validation failures and cursor requests are heard only after this call.
      if (!f_hasPanel)
         throw new IllegalStateException("Window does not contain a panel");
 
      m_contentPanel.addPanelEventListener(m_panelEventListener);
      fireCWWindowEvent
        (new CWWindowEvent(this, CWWindowEvent.SHOWING));
   }      
   
/**
* This is normally called automatically from within the add() method of the
* CWBaseWindowUser.
*
* @param panel The panel that this window will display, or null to remove it.
* @throws IllegalStateException if the window already contains a panel
**/
   void setContentPanel(CWPanel panel) throws IllegalStateException
   {
      // Null clears the panel so that a new one can be set. Nothing is unlinked from the old panel
      // here.
      if (panel == null)
      {
         m_contentPanel = panel;
         f_hasPanel = false;
         return;
      }
      else if (m_contentPanel != null)
         throw new IllegalStateException("Window already has a panel.");

      m_contentPanel = panel;
      f_hasPanel = true;
      m_contentPanel.setParentWindow(this);
      m_contentPanel.setSupercontainer(this);
   }

/**
* Returns the panel that this window displays.
*
* @return The panel contained by this window.
**/
   CWPanel getContentPanel() { return m_contentPanel; }

/**
* Returns the ID of the button that closed the window.
*
* @return The button ID.
**/
   int getCloseButtonID() { return m_closeButtonID; }   

/**
* Sets the button ID that caused this window to close.
*
* @param id The button ID.
**/
   void setCloseButtonID(int id) { m_closeButtonID = id; }

/**
* Broadcasts a validate event to the observers of this window. A panel
* that fails validation answers with a panel event that clears the
* valid flag.
*
* @return true if all the panels that this window contains are valid.
*	False otherwise.
**/
   boolean validatePanels()
   {
      // Must be set before the broadcast, because listeners only ever clear it, through
      // VALIDATION_FAILED panel events or by throwing.
      f_isValid = true;
      fireCWWindowEvent(new CWWindowEvent(this, CWWindowEvent.VALIDATE_PANEL));
      return f_isValid;
   }

/**
* Sets the state of all the panels that this window contains.
*
*/
   void applyState()
   {
      fireCWWindowEvent(new CWWindowEvent(this, CWWindowEvent.APPLY_STATE));
   }

/**
* Broadcasts to all observers of this window the window-closed event.
* Does not close the window - see doDispose() for this functionality.
**/
   void closed()
   {
      fireCWWindowEvent(new CWWindowEvent(this, CWWindowEvent.CLOSED));
   }

/**
* Hides the window and, if autodispose is set, also disposes of it.
* The window-closed event should already have been broadcast at this stage.
**/
   void doDispose()
   {
      // Always hides. Disposal happens only with auto-dispose set; otherwise the hidden window can
      // be shown again.
      m_owner.setVisible(false);

      if (m_autoDispose)
         m_owner.dispose();
   }
//----------------------------------------------------------------------
// IWidgetContainer interface
//----------------------------------------------------------------------
   /** No-op for this class */ 
   public void setParentWindow(IWidgetContainer parent)
   {
   }

   /** No-op for this class */
   public void setSupercontainer(IWidgetContainer parent)
   {
   }
   
/**
* Sets the subcontainer of this window and listens to events broadcast by it.
*
* @param child the component to be installed as a subcontainer
**/
   public void setSubcontainer(IWidgetContainer child)
   {
      // Button events and what's-this notifications from the child flow into this window's
      // listeners.
      child.addButtonEventListener(m_buttonEventListener);
      child.addWidgetContainerEventListener(m_widgetListener);
   }

   /**
    * A window takes no standard widgets; this always returns null.
    */
   public LWComponent addStandardWidget(LWComponent widget, int widgetID)
   {
      return null;
   }

   public void addWidgetContainerEventListener(WidgetContainerEventListener l)
   {
   }

   public void removeWidgetContainerEventListener(WidgetContainerEventListener l)
   {
   }
//----------------------------------------------------------------------
// CWIWindow interface
//----------------------------------------------------------------------

   public void addWindowEventListener(CWWindowEventListener l)
   {
      m_windowObservers.addElement(l);
   }
   

   public void removeWindowEventListener(CWWindowEventListener l)
   {
      m_windowObservers.removeElement(l);
   }


   public void addButtonEventListener(CWButtonEventListener l)
   {
      m_buttonObservers.addElement(l);
   }
   

   public void removeButtonEventListener(CWButtonEventListener l)
   {
      m_buttonObservers.removeElement(l);
   }


   /**
    * Observers are called in registration order. The outer catch covers failures of the
    * enumeration itself, so firing never throws to the caller.
    */
   private void fireCWWindowEvent(CWWindowEvent e)
   {
      try
      {
	 Enumeration enumer = m_windowObservers.elements();
	    
	 while (enumer.hasMoreElements())
	 {
	    CWWindowEventListener l = 
		       (CWWindowEventListener) enumer.nextElement();
	    // the others get the event too, also after one threw
	    try
	    {
	       l.acceptWindowEvent(e);
	    }
	    catch (Exception ex)
	    {
	       ex.printStackTrace();
	       // an observer that could not validate is not valid
	       if (e.getID() == CWWindowEvent.VALIDATE_PANEL)
		  f_isValid = false;
	    }
	 } 
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }


   /**
    * Same delivery rule as window events, but there is no validation side effect.
    */
   private void fireCWButtonEvent(CWButtonEvent e)
   {
      try
      {
	 Enumeration enumer = m_buttonObservers.elements();
	    
	 while (enumer.hasMoreElements())
	 {
	    CWButtonEventListener l = 
		       (CWButtonEventListener) enumer.nextElement();
	    // the others get the event too, also after one threw
	    try
	    {
	       l.acceptButtonEvent(e);
	    }
	    catch (Exception ex)
	    {
	       ex.printStackTrace();
	    }
	 } 
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

/**
* Sets the cursor of a container and all the containers below it.
*
* @param parent The container to start from
* @param cursor The cursor to set
*
**/
   void setWindowCursor(Container parent, Cursor cursor)
   {
      // Sets the cursor on the parent first, then recurses depth-first into every child that is
      // itself a Container.
      parent.setCursor(cursor);
      Component children[] = parent.getComponents();

      if (children == null) 
	 return;

      int numChildren = children.length;

      for (int i = 0; i < numChildren; i++)
	 if (children[i] instanceof Container)  
	    setWindowCursor((Container) children[i], cursor);
   } 
  
   class PanelEventListener implements CWPanelEventListener
   {
      CWBaseWindow m_window;
 
      PanelEventListener(CWBaseWindow parent)
      {
	 m_window = parent;
      }
    
      public void acceptPanelEvent(CWPanelEvent e)
      { 
	 switch (e.getID())
	 { 
	    case CWPanelEvent.VALIDATION_FAILED :
	       // Clears the flag that validatePanels() returns; outside validation it is reset by the
	       // next call.
	       f_isValid = false;
	       break;

	    case CWPanelEvent.SET_CURSOR :
	       // Applies to the whole owner window, not just the panel that asked.
	       setWindowCursor((Container) m_owner, e.m_cursor); 

	 }

      }
   }

   class WidgetContainerListener implements WidgetContainerEventListener
   {
      public void acceptWidgetContainerEvent(WidgetContainerEvent e)
      {
	 switch (e.getID())
	 {
	    // a button was added
	    case WidgetContainerEvent.WHATS_THIS_BUTTON:
	       m_helpBroker.enableWhatsThisOnButton(e.getWhatButton());
	       break;

	    // a menu was added
	    case WidgetContainerEvent.WHATS_THIS_MENU:
	       m_helpBroker.enableWhatsThisOnButton(e.getWhatMenu());
	       break;
	 }
      }
   }

/**
* CWButtonEvent handler. Handles save and close events.
*/
   class ButtonEventListener implements CWButtonEventListener
   {   
      public void acceptButtonEvent(CWButtonEvent e)
      {
	 // Observers hear every button event first, even when the save below fails.
	 fireCWButtonEvent(e);
   
	 switch (e.getID())
	 {
	    case CWButtonEvent.ACTION_BUTTON :
	        {
		   int button = e.getButtonID();
		   int action = e.getButtonAction();
		   boolean exit = true;
	   
		   // Save runs before close, and a failed save cancels the close. A close-only action
		   // closes without validating.
		   if ((action & BUTTON_ACTION_SAVE) != 0)
		   {
		      if (!m_owner.saveAction())
		         exit = false;
		   }
		  
		   if (exit && ((action & BUTTON_ACTION_CLOSE) != 0))
		   {
	 	       // Recorded before closeAction() so that CLOSED observers and runDialog() read this
	 	       // button's ID.
	 	       m_closeButtonID = button;
		       m_owner.closeAction();
		   } 
	        }
 	 }
      }
   }
}
