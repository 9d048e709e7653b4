package oracle.repos.tools.cws.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.international.CWResourcePicker;

/**
* The CWDialog class is a GUI framework-aware dialog. In addition
* to the methods provided by Dialog objects, it can handle CWPanel and
* CWButtonBars and relay their events to the application that it is
* representing.
*
* <p>The runDialog() method shows the dialog and returns the ID of the
* button that closed it. dismissDialog() closes the dialog.
*
* The GUI framework subclass needs to invoke the following to configure it:
* <ul>
* <li>add(CWPanel)
*	<ul>
*	<li> add(Component) where the parameter is a CWPanel
*	<li> add(String, CWPanel)
*	</ul>
* <li>enableHelpKey()
* <li>setHelpBroker()
* <li>setWindowCursor()
* </ul>
*
* Listening to button clicks and window events:
* <ul>
* <li>addWindowEventListener()
* <li>removeWindowEventListener()
* <li>addButtonEventListener()
* <li>removeButtonEventListener()
* </ul>

**/

public class CWDialog extends BufferedDialog 
		      implements CWIDialog, CWBaseWindowUser
{
   /**
    * Holds the panel, listeners, help broker and close button ID; every CWIWindow call is
    * forwarded to it.
    */
   private CWBaseWindow m_window;
   private CWResourcePicker m_picker;
   /**
    * Set only at the end of firstShow(), so a failed first show is repeated on the next
    * runDialog().
    */
   private boolean m_initialised = false;

/**
* Creates a new, initially modal, dialog with the specified owner Frame and a blank title.
*
* @param name Internal name of this dialog object.
* @param owner Parent frame that this dialog is to be associated with.
**/

   public CWDialog(String name, Frame owner)
   {
      super (owner, true);
      // getClass() gives the runtime subclass, so the default picker is built for the subclass
      // rather than for CWDialog.
      postConstruct(name, new CWResourcePicker(getClass()));
   }

/**
* Creates a new, initially modal, dialog with the specified owner Frame and a resource picker.
*
* @param name Internal name of this dialog object.
* @param owner Parent frame that this dialog is to be associated with.
* @param picker the picker that will instantiate this dialog's contents.
**/
   public CWDialog(String name, Frame owner, CWResourcePicker picker)
   {
      super (owner, true);
      postConstruct(name, picker);
   }

/**
* Creates a new dialog.
*
* @param name Internal name of this dialog object.
* @param owner parent Frame that this dialog is to be associated
* @param modal true if this dialog is initially modal, false otherwise.
**/

   public CWDialog(String name, Frame owner, boolean modal)
   {
      super (owner, modal);
      postConstruct(name, new CWResourcePicker(getClass()));

   }

/**
* Creates a new dialog.
* @param name Internal name of this dialog object.
* @param owner parent Frame that this dialog is to be associated
* @param modal true if this dialog is initially modal, false otherwise.
* @param picker A Resource Picker that will pick the panels that are
*	to be added to this window.
**/
   public CWDialog(String name, Frame owner, boolean modal, 
						CWResourcePicker picker)
   {
      super (owner, modal);
      postConstruct(name, picker);
   }

/**
* Adds a CWPanel to this dialog.
*
* @param panel A panel that this dialog should display. Only one can be displayed at
*		a time.
* @throws IllegalStateException if this dialog already has a panel
**/
   public void setPanel(CWPanel panel) 
	throws IllegalStateException
   {
      m_window.setContentPanel(panel);
      // Reached only if setContentPanel accepted the panel; a rejected panel throws before it is
      // placed.
      super.add("Center", panel);
   }

/**
* On the first call, initialises the window and lets the Resource Picker
* instantiate the panels; on later calls, resets the close button ID.
* Then shows the dialog.
*
* @return The ID of the button that closed the dialog.
**/

   public int runDialog()
   {
      // Order matters: the base window's first show requires the panel to be set already, and the
      // picker starts only afterwards.
      if (!m_initialised)
      {
         m_window.firstShow();
         this.firstShow();
      }
      else
      {
	 // Clears the previous run's result so that the ID returned belongs to this run.
	 m_window.setCloseButtonID (0);
      }
   
      // For a modal dialog this blocks until the dialog is hidden, so the ID below is the one that
      // closed it. A non-modal dialog returns at once with the current ID.
      super.setVisible(true);
      return m_window.getCloseButtonID();	
   }

/**
* Records the button ID that caused this dialog to close, hides the dialog
* and disposes of it if auto-dispose is enabled.
*
* @param button The button ID.
* @see CWBaseWindow#setAutoDispose(boolean)
* @see CWBaseWindowDefs
**/
   public void dismissDialog(int button)
   {
      // Recorded before hiding so that a blocked runDialog() returns it. Unlike closeAction(),
      // this broadcasts no CLOSED event.
      m_window.setCloseButtonID(button);
      m_window.doDispose();
   }

/**
* Sets whether this window should automatically destroy itself
* after it has been closed. By default, this is false. 
*
* @param autoDispose true if this dialog should autodispose, false otherwise.
**/
   public void setAutoDispose(boolean autoDispose)
   {
      m_window.setAutoDispose(autoDispose);
   }

   public void enableHelpKey()
   {
      // setHelpBroker() must be called first.
      if (m_window.m_helpBroker == null)
         throw new IllegalStateException("enableHelpKey: no help broker");

      m_window.m_helpBroker.enableHelpKey();
   }

   public void setHelpBroker(CWIHelpBroker broker)
   {
      // The broker is also handed to the picker in initPanels(), so set it before the first
      // runDialog().
      m_window.m_helpBroker = broker;
   }

/**
* Sets the cursor of this window and all its components.
*
* @param cursor The cursor to set
*
**/
   public void setWindowCursor(Cursor cursor)
   {
      m_window.setWindowCursor(this, cursor);
   }

//----------------------------------------------------------------------
// CWIWindow interface
//----------------------------------------------------------------------

   public void addWindowEventListener(CWWindowEventListener l)
   {
      m_window.addWindowEventListener(l);
   }
   

   public void removeWindowEventListener(CWWindowEventListener l)
   {
      m_window.removeWindowEventListener(l);
   }


   public void addButtonEventListener(CWButtonEventListener l)
   {
      m_window.addButtonEventListener(l);
   }
   

   public void removeButtonEventListener(CWButtonEventListener l)
   {
      m_window.removeButtonEventListener(l);
   }

   public Component add(Component comp)
   {
      addComponent(comp);
      return super.add(comp);
   }

   public Component add(String name, Component comp)
   {
      addComponent(comp);
      return super.add(name, comp);
   }

   public Component add(Component comp, int index)
   {
      addComponent(comp);
      return super.add(comp, index);
   }


   public void add(Component comp, Object constraints)
   {
      addComponent(comp);
      super.add(comp, constraints);
   }


   public void add(Component comp, Object constraints, int index)
   {
      addComponent(comp);
      super.add(comp, constraints, index);
   }
   
/**
* This method is called by CWBaseWindow. It is called when a button in
* one of the panels is pressed which is configured for a save
* action. It validates the panels and, if they have all
* been validated successfully, applies their state.
*
* @return true if the panels were valid
**/
   public boolean saveAction()
   {
	// The state is applied only when every panel validated; a failed save applies nothing.
	boolean valid = m_window.validatePanels();

	if (valid)
		m_window.applyState();

	return valid;
   }
   
/**
* This method is called by CWBaseWindow. It is called when a button in
* one of the panels is pressed which is configured for close action. 
* The closed() and doDispose() methods are invoked by it.
**/

   public void closeAction()
   {
	// Observers get CLOSED while the dialog is still visible; hiding follows.
	m_window.closed();
	m_window.doDispose();
   }

   private void postConstruct(String name, CWResourcePicker picker)
   {
      setName(name);
      m_picker = picker;
      m_window = new CWBaseWindow(this);
      // key events
      enableEvents(8L);
      ((Dialog) this).setResizable(true);
   }


   private void addComponent(Component comp)
   {
      // Every add() overload routes here. The first CWPanel becomes the content panel. A later one
      // is rejected by setContentPanel and the exception is dropped, so the caller's add() still
      // places it in the dialog.
      if (comp instanceof CWPanel)
      {
         try
         {
	    setPanel((CWPanel) comp);
         }
         catch (IllegalStateException ex) {}
      }
   }
   
/**
* Called by runDialog() the first time the dialog is shown.
* Lets the Resource Picker set up the panels, packs the dialog and
* centres it on the screen.
**/

   protected void firstShow() throws IllegalStateException
   { 
       // The picker must exist before the panels are instantiated.
       if (m_picker == null)
          throw new IllegalStateException
		("Window does not have a Resource Picker");

	
      initPanels();

      ((Window) this).pack();

      // Centres the dialog after pack() has fixed its size. Example: a 1024x768 screen and a
      // 400x300 dialog give the location (312, 234). A dialog larger than the screen gets a
      // negative origin.
      Dimension screenSize = 
	Toolkit.getDefaultToolkit().getScreenSize();
      Rectangle frameBounds = getBounds();
      setLocation(  screenSize.width / 2 - frameBounds.width / 2,
                       screenSize.height / 2 - frameBounds.height / 2);

      ((Dialog) this).setResizable(true);
      m_initialised = true;
   }

   private void initPanels()
   {
       m_picker.start(this, m_window.m_helpBroker);
   }

/**
* Closes the dialog as if Cancel had been pressed when Escape is hit.
* @param e the event
**/  
   protected void processEventImpl(AWTEvent e)
   {
      if (e instanceof KeyEvent)
      {
	 if (((KeyEvent) e).getKeyCode() == KeyEvent.VK_ESCAPE)
	 {
	    // The ID is set before closeAction() so that CLOSED observers and runDialog() see it. The
	    // key event still reaches the superclass afterwards.
	    m_window.setCloseButtonID(4);
            closeAction();
	 }
      }

      super.processEventImpl(e);
   }


  protected void processWindowEvent(WindowEvent event)
   {
      if (event.getID() == WindowEvent.WINDOW_CLOSING)
      {
	  // Returning here skips the default window-closing handling. closeAction() hides the dialog,
	  // and disposes of it only with auto-dispose set.
	  m_window.setCloseButtonID(16);
          closeAction();
          return;
      }
      super.processWindowEvent(event);
   }
}
