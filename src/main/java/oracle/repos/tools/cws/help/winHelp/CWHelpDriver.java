package oracle.repos.tools.cws.help.winHelp;

import java.awt.Window;

import oracle.repos.tools.cws.help.CWIHelpDriver;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
 * CWHelpDriver  Object to encapsulate call functions to the old Winhelp.exe interface
 * The CWHelpDriver class provides help driver services for a client.  The instance of the
 * CWHelpDriver is tied to a specific helpset file.
 */
public class CWHelpDriver implements CWIHelpDriver {

   //instance data
   private String m_helpfile = null;

   /**
    * Constructor for CWHelpDriver.
    * @ param helpsetName The absolute path to the location of the help set.
    */
   public CWHelpDriver( String helpsetName) {

      // A null path is rejected here so the help calls below never run without a file; the trace
      // names CWHelpBroker, not this class.
      if( null == helpsetName ) {
         if(CWLog.TRACE_LEVEL_2)
            CWLog.trace( 2,  CWHelpBroker.class, "Exception - CWHelpBroker: null filename");
         throw new IllegalArgumentException("CWHelpBroker: null filename");
      }

      m_helpfile = helpsetName;

   }

   /**
    * Encapsulated method used to get help about what this button is for.
    * @ Window window  The Window context which has requested this behavior.
    * @ String helpID The help context ID.
    */
   public void whatsThis(Window window, String helpID){
	  this.regularHelp( window, helpID );
   }

   /**
    * Encapsulated method used to call help from the help button.
    * @ Window window  The Window context which has requested this behavior.
    * @ String helpID The help context ID.
    */
   public void helpButton(Window window, String helpID){
	   this.regularHelp( window, helpID );
   }

   /**
    * Encapsulated method used to call help from the help menu.
    * @ Window window  The Window context which has requested this behavior.
    * @ String helpID The help context ID.
    */
   public void help(Window window, String helpID){
	   this.regularHelp( window, helpID );
   }

   /**
    * Overloads without a window pass null as the window context.
    */
   public void whatsThis(String helpID){
	  whatsThis( null, helpID );
   }

   public void helpButton(String helpID){
	  helpButton( null, helpID );
   }

   public void help(String helpID){
	  help( null, helpID );
   }

   /**
    * Encapsulated method used to get contents of the help file.
    * @ Window window  The Window context which has requested this behavior.
    */
   public void showContents(Window window){
	   this.contentHelp( window );
   }

   private void popUpHelp( Window win, String id ) {
      // Every help request first quits any open help window for this window, then opens the new
      // topic.
      this.closeHelpWin( win );
      // The help ID string goes through CWStringHelpers.numString2Int, so IDs for this driver are
      // numeric strings.
      WinHelp.helpContextPopup( win, m_helpfile, CWStringHelpers.numString2Int( id ) );
   }

   private void regularHelp( Window win, String id ) {
      this.closeHelpWin( win );
      WinHelp.helpContext( win, m_helpfile, CWStringHelpers.numString2Int( id ) );
   }

   private void contentHelp( Window win ) {
      this.closeHelpWin( win );
      // Shows the help file's contents finder rather than a single topic.
      WinHelp.helpFinder( win, m_helpfile );
   }

   /**
    * This is called before any help is shown.
    * A simple way to hide ('close') the current help window.
    */
   private void closeHelpWin( Window win ) {
      WinHelp.helpQuit( win );
      //  pause briefly after quitting help
      try {
         // Waits 50 ms after quitting before the next help call. An interrupt only cuts the wait
         // short and is ignored.
         Thread.sleep( 50 );
      } catch ( Exception ignore ) {
      }
   }
}
