package oracle.repos.tools.cws.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.international.CWResourcePicker;

/**
* The CWFrame class is a GUI framework-aware frame. In addition
* to the methods provided by Frame objects, it can handle CWPanel and
* CWButtonBars and relay their events to the application that it is
* representing.
*
* <p>The GUI framework subclass needs to invoke the following to configure it:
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

public class CWFrame extends BufferedFrame 
		     implements CWIFrame, CWBaseWindowUser

{
   private CWBaseWindow m_window;
   private CWResourcePicker m_picker;
   private boolean m_initialised = false;

      
/**
* Creates the frame.
*
* @param name Internal name of this frame object.
**/

   public CWFrame(String name)
   {
      // getClass() gives the runtime subclass, so the default picker is built for the subclass.
      postConstruct(name, new CWResourcePicker(getClass()));
   }

/**
* Creates a new frame with the specified Resource Picker.
*
* @param name Internal name of this frame object.
* @param picker the picker that will instantiate this frame's contents.
**/

   public CWFrame(String name, CWResourcePicker picker)
   {
      postConstruct(name, picker);
   }

/**
* Method from CWIWindow.
* @param panel A panel that this frame should display. Only one can be displayed at
*		a time.
* @throws IllegalStateException if this frame already has a panel
**/
   public void setPanel(CWPanel panel) 
	throws IllegalStateException
   { 
      m_window.setContentPanel(panel);
      // Reached only if setContentPanel accepted the panel.
      super.add("Center", panel);
   }


/**
* Initialises the window, lets the Resource Picker instantiate the panels
* and shows the frame.
*
* @return always 0
**/
   public int runFrame()
   {
      // Nothing here checks m_initialised, so each call repeats the first-show steps, including
      // adding the panel listener again. A panel must already be set.
      m_window.firstShow();
      this.firstShow();
      super.setVisible(true);
      // The frame is shown without blocking, so there is no closing button to report.
      return 0;
   }

/**
* Records the button ID that caused this frame to close, hides the frame
* and disposes of it if auto-dispose is enabled.
*
* @param button The button ID.
* @see CWBaseWindow#setAutoDispose(boolean)
* @see CWBaseWindowDefs
**/
   public void dismissFrame(int button)
   {
      // Unlike closeAction(), this broadcasts no CLOSED event.
      m_window.setCloseButtonID(button);
      m_window.doDispose();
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
* Callback.
*
* This method is called by CWBaseWindow. It is called when a button in
* one of the panels is pressed which is configured for a save
* action. It validates the panels and, if they have all
* been validated successfully, applies their state.
*
* @return true if the panels were valid
**/
   public boolean saveAction()
   {
	boolean valid = m_window.validatePanels();

	if (valid)
		m_window.applyState();

	return valid;
   }

/**
* Callback.
*
* This method is called by CWBaseWindow when a button in one of the
* panels is pressed which is configured for close action. It broadcasts
* the closed event and hides the frame.
**/

   public void closeAction()
   {
        // Observers get CLOSED while the frame is still visible.
        m_window.closed();
	m_window.doDispose();
   }


   private void postConstruct(String name, CWResourcePicker picker)
   {
      setName(name);
      m_window = new CWBaseWindow(this);
      m_picker = picker;
      // key events
      enableEvents(8L);
      ((Frame) this).setResizable(true);
   }

  private void firstShow() throws IllegalStateException
   {
       if (m_picker == null)
          throw new IllegalStateException
		("Window does not have a Resource Picker");

	
      // Unlike CWDialog, the frame is neither packed nor centred, and the picker is given no help
      // broker.
      initPanels();

      m_initialised = true;
   }

   
   private void addComponent(Component comp)
   {
      // The first CWPanel becomes the content panel. A later one is rejected, the exception is
      // dropped, and the caller's add() still places it.
      if (comp instanceof CWPanel)
      {
         try
         {
	    setPanel((CWPanel) comp);
         }
         catch (IllegalStateException ex) {}
      }
   }


   private void initPanels()
   {
       m_picker.start(this);
   }


}
