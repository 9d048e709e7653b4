package oracle.repos.tools.cws.help.nullHelp;

import java.awt.Window;

import oracle.repos.tools.cws.alert.CWAlert;
import oracle.repos.tools.cws.alert.CWAlertData;
import oracle.repos.tools.cws.help.CWIHelpDriver;

public class CWHelpDriver implements CWIHelpDriver {

   /**
    * Constructor for CWHelpDriver.
    */
   public CWHelpDriver( ) {
   }

   /**
    * Constructor for CWHelpDriver. The argument is ignored.
    */
   public CWHelpDriver( String vendorId ) {
   }

   /**
    * Does nothing; there is no help system to configure.
    * @param String helpsetName Ignored.
    */
   public void setHelpFile(String helpsetName) {
   }

   /**
    * Does nothing; there is no help system to configure.
    * @param boolean usePopUp Ignored.
    */
   public void setPopUpHelp(boolean usePopUp) {
   }

   /**
    * Tells the user that no help is available.
    *
    * @param Component currentWindow Ignored.
    *
    * @param String smartID Ignored.
    */
   public void whatsThis(Window currentWindow, String smartID){
	   // Every help request ends in the same alert, whatever window or ID is given.
	   giveUserBadNews();
   }

   /**
    * Tells the user that no help is available.
    *
    * @param Component currentWindow Ignored.
    * @param String smartID Ignored.
    */
   public void helpButton(Window currentWindow, String smartID){
	   giveUserBadNews();
   }

   /**
    * Tells the user that no help is available.
    * @param Component currentWindow Ignored.
    * @param String smartID Ignored.
    */
   public void help(Window currentWindow, String smartID){
	   giveUserBadNews();
   }

   /**
    * The one-argument overloads pass a null window and end in the same alert.
    */
   public void whatsThis(String smartID){
	   whatsThis(null, smartID);
   }

   public void helpButton(String smartID){
	   helpButton(null, smartID);
   }

   public void help(String smartID){
	   help(null, smartID);
   }

   /**
    * Tells the user that no help is available.
    * @param Component currentWindow Ignored.
    */
   public void showContents(Window currentWindow){
	   giveUserBadNews();
   }

   // Shows the "no help system" alert from the help resource bundle.
   private void giveUserBadNews( ) {
	  CWAlertData cda = new CWAlertData();
	  cda.setPackageName("oracle.repos.tools.cws.help");
	  cda.setKey("nullHelpSystem");
	  CWAlert cwe = new CWAlert( cda );
	  // The alert gets a null parent window, so the window passed to the public methods is never
	  // used.
	  cwe.showAlert( null);
   }

   /**
    * Requests help through a CWHelpBroker.
    */
   public static void main( String[] argv ) {
      // Builds a CWHelpBroker with a null argument and asks for help with an empty ID.
      CWHelpBroker m_broker = new CWHelpBroker( null );
      m_broker.help( "");
   }
}
