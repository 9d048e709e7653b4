/*
 * Callbacks that CWBaseWindow makes on the dialog or frame that owns it.
 */
package oracle.repos.tools.cws.ui;

interface CWBaseWindowUser
{
   boolean saveAction();

   void closeAction();
   
   void dispose();

   void setVisible(boolean vis);

}
