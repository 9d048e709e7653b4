/*
 * Contract for dialogs that show one panel and report their closing button ID.
 */
package oracle.repos.tools.cws.ui;

public interface CWIDialog extends IContainer
{
	   
   void setPanel(CWPanel panel) throws IllegalStateException;

   int runDialog();

   void dismissDialog(int buttonID);

   void setAutoDispose(boolean y);
	   
}
