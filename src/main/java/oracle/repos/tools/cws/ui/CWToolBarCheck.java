/*
 * A toolbar check item that implements CWToolBarExtension. It stores its name in a private field
 * and can be pressed from code through activate.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Image;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.toolBar.ToolBarCheck;

public class CWToolBarCheck
       extends  ToolBarCheck
  implements    CWToolBarExtension
{
  /**
   * Null after either id constructor until setName assigns it.
   */
  private String name;

  public CWToolBarCheck( String name )
  {
    super();
    this.setName( name );
  }

  public CWToolBarCheck(int id, Image widgetImage)
  { super( id, widgetImage ); }

  public CWToolBarCheck(int id, ImageSet imageSet)
  { super( id, imageSet ); }

  public void setName( String name )
  { this.name = name; }

  public String getName()
  { return name; }

  @Override
  public void setHelpText( String helpString )
  { super.setHelpText( helpString ); }

  /**
   * A programmatic press; what activate does to the check state is up to ToolBarCheck.
   */
  @Override
  public void simulatePush()
  { activate(); }
}
