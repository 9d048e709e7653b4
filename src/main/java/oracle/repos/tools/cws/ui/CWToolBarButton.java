/*
 * A toolbar push button that implements CWToolBarExtension. It keeps its name in its own field and
 * can be pressed from code by calling activate.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Image;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.toolBar.ToolBarButton;

public class CWToolBarButton
       extends  ToolBarButton
  implements    CWToolBarExtension
{
  /**
   * Stays null for buttons built with the id constructors until setName is called.
   */
  private String name;

  public CWToolBarButton( String name )
  {
    super();
    this.setName( name );
  }

  public CWToolBarButton(int id, Image widgetImage)
  { super( id, widgetImage ); }

  public CWToolBarButton(int id, ImageSet imageSet)
  { super( id, imageSet ); }

  public void setName( String name )
  { this.name = name; }

  public String getName()
  { return name; }

  @Override
  public void setHelpText( String helpString )
  { super.setHelpText( helpString ); }

  /**
   * Presses the button programmatically through the superclass activate.
   */
  @Override
  public void simulatePush()
  { activate(); }
}
