/*
 * A popup menu that acts as a widget container. As a child is added through any add overload, a
 * child that is itself an IWidgetContainer is tied to this popup. Requests for listeners and
 * standard widgets go to a private WidgetContainer created with this popup as its owner. CWMenu
 * wires a popup to itself when it is used as that menu's submenu. setParentWindow here is empty,
 * so that link has no effect on the popup beyond its supercontainer.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Component;

import oracle.ewt.lwAWT.LWComponent;

public class CWPopupMenu extends  oracle.ewt.lwAWT.lwMenu.LWPopupMenu
  implements IWidgetContainer
{
  /**
   * Receives every IWidgetContainer request except setParentWindow, and serves as the
   * supercontainer for linked children.
   */
  private WidgetContainer m_wc = new WidgetContainer( this );

  
  public CWPopupMenu(String name)
  {
    super();
    this.setName( name );
  }
  
  /**
   * Each add overload links the component before calling the superclass add, so no overload skips
   * the link.
   */
  @Override
  public Component add(Component menu)
  {
    addComponent( menu );
    return super.add( menu );
  }
 
  @Override
  public Component add(String name, Component menu)
  {
    addComponent( menu );
    return super.add( name, menu );
  }
 
  @Override
  public Component add(Component menu,
           int            index)
  {
    addComponent( menu );
    return super.add( menu, index );
  }
 
  @Override
  public void add(Component menu, Object c)
  {
    addComponent( menu );
    super.add( menu, c );
  }
 
  @Override
  public void add(Component        menu,
          Object constraints,
          int            index)
  {
    addComponent( menu );
    super.add( menu, constraints, index );
  }
  
  /**
   * Only IWidgetContainer children are linked. Each gets this popup as its parent window and m_wc
   * as its supercontainer. Any other Component is added unchanged. A nested CWMenu therefore keeps
   * just the supercontainer, because its own setParentWindow is empty.
   */
  private void addComponent ( Component comp )
  {
    if ( comp instanceof IWidgetContainer )
    {
      ( (IWidgetContainer) comp ).setParentWindow( this );
      ( (IWidgetContainer) comp ).setSupercontainer( m_wc );
    }

  }
  
  //---------------------------------------------------------------------------
  // implement IWidgetContainer here
  //   simply pass all requests to contained WidgetContainer object
  //---------------------------------------------------------------------------
  @Override
  public void setParentWindow( IWidgetContainer window )
  {
  }
  /**
   * Set by CWMenu when this popup becomes its submenu, which gives the popup's delegate a link
   * back to the owning menu's delegate.
   */
  @Override
  public void setSupercontainer( IWidgetContainer supercontainer )
  { m_wc.setSupercontainer( supercontainer ); }
  @Override
  public void setSubcontainer( IWidgetContainer subcontainer )
  { m_wc.setSubcontainer( subcontainer ); }
  @Override
  public void addButtonEventListener( CWButtonEventListener listener )
  { m_wc.addButtonEventListener( listener ); }
  @Override
  public void removeButtonEventListener( CWButtonEventListener listener )
  { m_wc.removeButtonEventListener( listener ); }
  /**
   * Window listeners registered here, for example by a CWPanel child, are stored in the delegate.
   */
  @Override
  public void addWindowEventListener( CWWindowEventListener listener )
  { m_wc.addWindowEventListener( listener ); }
  @Override
  public void removeWindowEventListener( CWWindowEventListener listener )
  { m_wc.removeWindowEventListener( listener ); }
  @Override
  public void addWidgetContainerEventListener( WidgetContainerEventListener listener )
  { m_wc.addWidgetContainerEventListener( listener ); }
  @Override
  public void removeWidgetContainerEventListener( WidgetContainerEventListener listener )
  { m_wc.removeWidgetContainerEventListener( listener ); }
  /**
   * Passes the component and action id through and returns the delegate's result.
   */
  @Override
  public LWComponent addStandardWidget( LWComponent component, int actionID )
  { return m_wc.addStandardWidget( component, actionID ); }

  

}
