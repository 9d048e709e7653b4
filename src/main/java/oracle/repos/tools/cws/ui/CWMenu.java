/*
 * A menu that also acts as a widget container, forwarding listener registration and
 * standard-widget requests to a private WidgetContainer built around itself. A CWPopupMenu given
 * to the constructor or to setSubMenu is linked to this menu: it gets this menu as its parent
 * window and the delegate as its supercontainer. setParentWindow does nothing here, so when this
 * menu is added to a CWMenuBar or CWPopupMenu, only its supercontainer link is recorded.
 */
package oracle.repos.tools.cws.ui;

import oracle.ewt.lwAWT.LWComponent;

public class CWMenu extends  oracle.ewt.lwAWT.lwMenu.LWMenu
  implements IWidgetContainer
{
  /**
   * Created with this menu as its owner; every IWidgetContainer call below except setParentWindow
   * is forwarded to it.
   */
  private WidgetContainer m_wc = new WidgetContainer( this );
  
  public CWMenu()
  {
    super();
  }

  public CWMenu ( String str, CWPopupMenu popupMenu)
  {
    super( str, popupMenu );
    // The popup is linked only after the superclass constructor has taken it, because super(...)
    // must run first.
    popupMenu.setParentWindow( this );
    popupMenu.setSupercontainer( m_wc );
  }
  
  /**
   * Links the sub menu to this menu and its delegate before the superclass receives it.
   */
  public void setSubMenu(CWPopupMenu subMenu)
  {
    subMenu.setParentWindow( this );
    subMenu.setSupercontainer( m_wc );
    super.setSubMenu( subMenu );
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
   * Stores the supercontainer in the delegate; CWMenuBar and CWPopupMenu call this through their
   * addComponent when this menu is added to them.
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
   * Returns whatever the delegate returns for the component and action id.
   */
  @Override
  public LWComponent addStandardWidget( LWComponent component, int actionID )
  { return m_wc.addStandardWidget( component, actionID ); }

  

}
