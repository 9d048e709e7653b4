package oracle.repos.tools.cws.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.repos.tools.cws.ui.transfer.Transfer;

/**
 * Class <code>CWPanel</code> is the base class for all REPoS UI panels.
 * It ensures that each panel implements the <code>IWidgetContainer</code>
 * interface.
 * </p>
 * <p>
 * CWPanel also implements window events:
 * <ul>
 * <li><b>APPLY_STATE</b>: Generated to try and apply the contents of the panel
 * down to persistent data. </li>
 * <li><b>SHOWING</b>: Generated to populate the panel from persistent
 * data. </li>
 * </ul>
 * <p>
 */
public abstract class CWPanel extends oracle.ewt.lwAWT.LWContainer
    implements IWidgetContainer, oracle.repos.tools.cws.defs.Defs
{
  private WidgetContainer    m_wc        = new WidgetContainer(this);
  /**
   * Receivers of panel events such as VALIDATION_FAILED and SET_CURSOR.
   */
  private Vector             m_panelObservers = new Vector();
  /**
   * Window listeners are kept here rather than in m_wc, so fireCWWindowEvent reaches them after
   * the panel has handled the event.
   */
  private Vector             m_windowObservers = new Vector();
  /**
   * Committed data object; SHOWING copies it into the working object and APPLY_STATE copies the
   * working object back.
   */
  private Object             m_panelTransferDataObject;
  private Object             m_panelWorkingTransferDataObject;
  /**
   * Transfers run in registration order on every copy and validate pass.
   */
  private Vector             m_transferObjects = new Vector();
  /**
   * One listener instance, added to each parent window passed to setParentWindow.
   */
  private WindowEventListener
                             m_windowEventListener = new WindowEventListener();
  //---------------------------------------------------------------------------
  // Public interface
  //---------------------------------------------------------------------------

  public CWPanel(String name)
  {
    super();
    this.setName(name);
  }

  public CWPanel(String name, LayoutManager layoutMgr)
  {
    super(layoutMgr);
    this.setName(name);
  }

  /*
   * Methods to override to add Widgets, and propogate parent and child relationships
   */

  /**
   * Add the specified Component to this Container.
   */
  public Component add(Component comp)
  {
    addComponent(comp);
    return super.add(comp);
  }

  /**
   * Add the specified Component to this Container.
   */
  public Component add(String name, Component comp)
  {
    addComponent(comp);
    return super.add(name, comp);
  }

  /**
   * Adds the provided Component to this Container at the specified index.
   */
  public Component add(Component comp, int index)
  {
    addComponent(comp);
    return super.add(comp, index);
  }

  /**
   * Add the specified Component to this Container.
   */
  public void add(Component comp, Object c)
  {
    addComponent(comp);
    super.add(comp, c);
  }

  /**
   * Add the specified Component to this Container.
   */
  public void add(Component comp, Object c, int index)
  {
    addComponent(comp);
    super.add(comp, c, index);
  }

  /**
   * Registering the same transfer twice makes every pass run it twice.
   */
  public void registerTransfer(Transfer transfer)
  {
    m_transferObjects.addElement(transfer);
  }

  /**
   * Returns the value just stored. The transfers only see it after the next SHOWING, and an
   * APPLY_STATE before then overwrites it with the working object.
   */
  public Object setTransferDataObject(Object transferDataObject)
  {
    return m_panelTransferDataObject = transferDataObject;
  }

  public Object getTransferDataObject()
  {
    return m_panelTransferDataObject;
  }

  //---------------------------------------------------------------------------
  // CWPanel methods
  //---------------------------------------------------------------------------

  public void setWindowCursor(Cursor cursor)
  {
    // The cursor travels in the event's public field. With no panel listeners the call has no
    // effect.
    CWPanelEvent panelEvent = new CWPanelEvent(this, CWPanelEvent.SET_CURSOR);
    panelEvent.m_cursor = cursor;
    fireCWPanelEvent(panelEvent);
  }

  /**
   * Called on every SHOWING, before the transfers copy up, so it must tolerate repeated calls.
   */
  protected abstract void initPanel();

  //---------------------------------------------------------------------------
  // implement IWidgetContainer here
  //   simply pass all requests to contained WidgetContainer object
  //---------------------------------------------------------------------------
  public void addButtonEventListener(CWButtonEventListener listener)
  {
    m_wc.addButtonEventListener(listener);
  }

  public void removeButtonEventListener(CWButtonEventListener listener)
  {
    m_wc.removeButtonEventListener(listener);
  }

  /**
   * Unlike the other listener methods, this does not delegate to m_wc.
   */
  public void addWindowEventListener(CWWindowEventListener listener)
  {
    m_windowObservers.addElement(listener);
  }

  public void removeWindowEventListener(CWWindowEventListener listener)
  {
    m_windowObservers.removeElement(listener);
  }

  public LWComponent addStandardWidget(LWComponent component, int actionID)
  {
    return m_wc.addStandardWidget(component, actionID);
  }

  /**
   * A null window throws NullPointerException. Each parent window this panel is linked to forwards
   * its events to this panel.
   */
  public void setParentWindow(IWidgetContainer window)
  {
    // CWPanels are added to containers. by adding a listener here we catch the event from the parent
    window.addWindowEventListener( m_windowEventListener );
  }

  public void setSupercontainer(IWidgetContainer supercontainer)
  {
    m_wc.setSupercontainer(supercontainer);
  }

  public void setSubcontainer(IWidgetContainer subcontainer)
  {
    m_wc.setSubcontainer(subcontainer);
  }

  public void addWidgetContainerEventListener(
      WidgetContainerEventListener listener)
  {
    m_wc.addWidgetContainerEventListener(listener);
  }

  public void removeWidgetContainerEventListener(
      WidgetContainerEventListener listener)
  {
    m_wc.removeWidgetContainerEventListener(listener);
  }
  /**
   * Package-private registration for panel events.
   */
  void addPanelEventListener(CWPanelEventListener listener)
  {
    m_panelObservers.addElement(listener);
  }

  void removePanelEventListener(CWPanelEventListener listener)
  {
    m_panelObservers.removeElement(listener);
  }

  //---------------------------------------------------------------------------
  // Private methods and objects
  //---------------------------------------------------------------------------

  private void addComponent( Component comp )
  {
    // Same linking as the menus: the parent window is this panel and the supercontainer is m_wc.
    if ( comp instanceof IWidgetContainer )
    {
      ( (IWidgetContainer) comp ).setParentWindow( this );
      ( (IWidgetContainer) comp ).setSupercontainer( m_wc );
    }
  }
  
  /**
   * Hands the working object to each transfer's copyUp. An exception skips the remaining transfers
   * and is only printed, so the panel can be left partly filled.
   */
  private void copyUpPanel()
  {
    try
    {
      for ( Enumeration e = m_transferObjects.elements(); e.hasMoreElements(); )
        ( (Transfer) e.nextElement() ).copyUp( m_panelWorkingTransferDataObject );
  	}
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  
  /**
   * An exception here skips the remaining transfers, yet APPLY_STATE still commits the working
   * object.
   */
  private void copyDownPanel()
  {
    try
    {
      for ( Enumeration e = m_transferObjects.elements(); e.hasMoreElements(); )
        ( (Transfer) e.nextElement() ).copyDown( m_panelWorkingTransferDataObject );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Fires at most one VALIDATION_FAILED, at the first transfer returning false or on an exception.
   * Nothing is fired when all pass or when no transfer is registered.
   */
  protected void validatePanel()
  {
    try
    {
      for ( Enumeration e = m_transferObjects.elements(); e.hasMoreElements(); )
        if ( ! ( (Transfer) e.nextElement() ).validate() )
        {
          fireCWPanelEvent( new CWPanelEvent( this, CWPanelEvent.VALIDATION_FAILED ) );
          break;
        }
  	}
    catch ( Exception e )
    {
      e.printStackTrace();
      // data that could not be checked is not valid
      fireCWPanelEvent( new CWPanelEvent( this, CWPanelEvent.VALIDATION_FAILED ) );
    }
  }

  /**
   * <code>CWPanel.fireCWPanelEvent</code> fires a <code>CWPanelEvent</code> 
   * event to all observers
   *
   * @param CWPanelEvent event is the event to be delivered.
   */
  protected void fireCWPanelEvent( CWPanelEvent event )
  {
    // A listener that throws stops delivery to the later listeners; the exception is only printed.
    try
    {
      for ( Enumeration e = m_panelObservers.elements(); e.hasMoreElements(); )
        ( (CWPanelEventListener) e.nextElement() ).acceptPanelEvent( event );
    }
    catch ( Exception e ) { e.printStackTrace(); }
  }
  /**
   * <code>CWPanel.fireCWWindowEvent</code> fires a <code>CWWindowEvent</code> event
   * to all observers.
   * 
   * @param CWWindowEvent event is the event to be delivered.
   */
  protected void fireCWWindowEvent( CWWindowEvent event )
  {
    // As with panel events, a throwing listener stops delivery to the later listeners.
    try
    {
      for ( Enumeration e = m_windowObservers.elements(); e.hasMoreElements(); )
        ( (CWWindowEventListener) e.nextElement() ).acceptWindowEvent( event );
    }
    catch ( Exception e ) { e.printStackTrace(); }
  }
  //------------------------------------------------------------------
  // inner class to respond to CWWindowEvent
  //------------------------------------------------------------------
  class WindowEventListener implements CWWindowEventListener
  {
    // propagate window events to listeners
    public void acceptWindowEvent( CWWindowEvent event )
    {
      // The panel does its own work before forwarding, so window listeners see it already
      // populated, applied or validated.
      switch ( event.getID() )
      {
      case CWWindowEvent.SHOWING:
        initPanel();
        // The working object is refreshed only here.
        m_panelWorkingTransferDataObject = m_panelTransferDataObject;
        CWPanel.this.copyUpPanel();
        break;
      
      case CWWindowEvent.APPLY_STATE:
        CWPanel.this.copyDownPanel();
        // The commit happens even if copyDownPanel caught an exception.
        m_panelTransferDataObject = m_panelWorkingTransferDataObject;
        break;
      
      case CWWindowEvent.VALIDATE_PANEL:
        CWPanel.this.validatePanel();
        break;
        
      case CWWindowEvent.CLOSED:
        break;
      }
      // Every event id, including ids not handled above, is forwarded.
      CWPanel.this.fireCWWindowEvent( event );
   }
  }
}
