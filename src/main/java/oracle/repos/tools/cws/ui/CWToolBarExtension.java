/*
 * Lets toolbar buttons, checks and radios be named, given help and pressed alike.
 */
package oracle.repos.tools.cws.ui;

public interface CWToolBarExtension
{
  public String getName();
  public void setName( String name );
  public void setHelpText( String helpString );
  public void simulatePush();
}
