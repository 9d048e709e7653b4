/*
 * The contract shared by CWMenu, CWMenuBar, CWPopupMenu and CWPanel. As each IWidgetContainer
 * child is added, the container calls setParentWindow and then setSupercontainer on it.
 */
package oracle.repos.tools.cws.ui;

import oracle.ewt.lwAWT.LWComponent;

public interface IWidgetContainer extends CWIWindow
{
  /**
   * CWPanel uses this to register its window listener on the given window; the menu classes ignore
   * it.
   */
  public void                setParentWindow( IWidgetContainer window );
  public void                setSupercontainer( IWidgetContainer supercontainer );
  public void                setSubcontainer( IWidgetContainer subcontainer );
  public LWComponent         addStandardWidget( LWComponent component, int actionID );
  public void                addWidgetContainerEventListener( WidgetContainerEventListener listener );
  public void                removeWidgetContainerEventListener( WidgetContainerEventListener listener );
}
