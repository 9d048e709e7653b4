/*
 * A window interface that adds control of the cursor, a help broker and the help key.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Cursor;

import oracle.repos.tools.cws.help.CWIHelpBroker;

public interface IContainer extends CWIWindow
{
  public void setWindowCursor( Cursor cursor );
  public void setHelpBroker( CWIHelpBroker helpBroker );
  public void enableHelpKey();
}
