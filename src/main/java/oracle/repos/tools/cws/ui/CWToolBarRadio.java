/*
 * A toolbar radio item that implements CWToolBarExtension. Its name lives in a private field, and
 * simulatePush presses it through activate.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Image;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.toolBar.ToolBarRadio;

public class CWToolBarRadio
       extends  ToolBarRadio
  implements    CWToolBarExtension
{
  /**
   * Null after the id constructors until setName is called.
   */
  private String name;

  public CWToolBarRadio( String name )
  {
    super();
    this.setName( name );
  }

  public CWToolBarRadio(int id, Image widgetImage)
  { super( id, widgetImage ); }

  public CWToolBarRadio(int id, ImageSet imageSet)
  { super( id, imageSet ); }

  public void setName( String name )
  { this.name = name; }

  public String getName()
  { return name; }

  @Override
  public void setHelpText( String helpString )
  { super.setHelpText( helpString ); }

  /**
   * Presses the radio from code through activate.
   */
  @Override
  public void simulatePush()
  { activate(); }
}
