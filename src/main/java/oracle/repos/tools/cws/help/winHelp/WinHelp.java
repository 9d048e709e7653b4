package oracle.repos.tools.cws.help.winHelp;

import java.awt.Component;

/**
 *  Java interface to the WinHelp API.
 *
 */
public class WinHelp {
	// values for show_state, as per msdn docs on ShowWindow
	public final static int SW_HIDE = 0;
	public final static int SW_MINIMIZE = 6;
	public final static int SW_RESTORE = 9;
	public final static int SW_SHOW = 5;
	public final static int SW_SHOWMAXIMIZED = 3;
	public final static int SW_SHOWMINIMIZED = 2;
	public final static int SW_SHOWMINNOACTIVE = 7;
	public final static int SW_SHOWNA = 8;
	public final static int SW_SHOWNOACTIVATE = 4;
	public final static int SW_SHOWNORMAL = 1;


	/**
	 *  Loads the native WinHelp library; called before every native call.
	 */
	private static void initialise() {
		// System.loadLibrary finds "jrwhlp61" through java.library.path. Once it has loaded in
		// this class loader, later calls return without reloading. A missing library throws
		// UnsatisfiedLinkError, an Error, on every call that reaches here. The WinHelp broker
		// therefore sees the failure on its first help request, not when it is created.
		System.loadLibrary( "jrwhlp61" );
	}


	/**
	 *  This command is passed a pointer to a null-terminated string
	 *  that specifies the macro command to execute. The macro command
	 *  can be any help macro that the Help Macro Descriptions describes.
	 *  To add your own commands for use by this command, create
	 *  an external macro function.
	 *  <br>
	 *  Use this command to emulate button clicks in a secondary window.
	 *  <br>
	 *  WinHelp executes the command and returns. That is, it does not
	 *  wait until the Help window is closed to return control to your
	 *  program.
	 *
	 * @param owner    the window handle of the calling parent window
	 * @param command  the macro
	 * @param data	   the path to the help file
	 */
	public static boolean helpCommand( Component owner,
			String command, 
			String data ) {
		initialise();
		// getHWnd always returns 0, so every native call gets owner 0 whatever component is
		// passed, and a null owner is accepted.
		return helpCommand( getHWnd( owner ), command, data );
	}


	/**
	 * Each public wrapper has a private native twin of the same name taking the window handle as
	 * an int. The wrapper must call initialise first so the native code is linked before the call.
	 */
	private static native boolean helpCommand( int owner,
			String command, String data );


	/**
	 *  Starts WinHelp to display the table of contents of the specified
	 *  Help file.
	 *
	 * @param owner		the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 * @return 			true/false depending on succcess of the function
	 */
	public static boolean helpContents( Component owner, String fileName ) {
		initialise();
		// The boolean is whatever the native call returns. No argument is checked here, so a null
		// fileName reaches native code as it is.
		return helpContents( getHWnd( owner ), fileName );
	}


	private static native boolean helpContents( int owner, String fileName );


	/**
	 *  Starts WinHelp and displays the topic identified by the specified
	 *  context identifier.<br>
	 *  The help system remains open on the dislpayed topic until the user
	 *  chooses another topic or closes the Help window. Don't use a while
	 *  loop to cycle through helpContext commands and expect the application
	 *  that calls WinHelp to regain control between help topic displays.
	 *  The application that makes calls to WinHelp is not able to regain
	 *  control and continue processing until the help system has been
	 *  closed.
	 *
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param contextID the id of the help topic
	 */
	public static boolean helpContext( Component owner,
			String fileName, int contextID ) {
		initialise();
		// contextID is the numeric topic id. The WinHelp broker gets it from numString2Int.
		return helpContext( getHWnd( owner ), fileName, contextID );
	}


	private static native boolean helpContext( int owner,
			String fileName, int contextID );


	/**
	 *  When a help file as "Context Help on objects" enabled, and this is
	 *  "on", the usual behaviour of the help file is to provide "what's this"
	 *  context-sensitive help on menu selections (with or without context menus
	 *  enabled). This function provides programatic support for that feature.
	 *  Consequently, this function is not meant to resemble the little "what's
	 *  this" query help button found on some windows.
	 */
	public static boolean helpContextMenu( Component owner,
			String fileName, int[] hwnds, int[] ids ) {
		initialise();
		// hwnds and ids are handed over unchanged, with no length or null check made here.
		return helpContextMenu( getHWnd( owner ), fileName, hwnds, ids );
	}


	private static native boolean helpContextMenu( int owner,
			String fileName, int[] hwnds, int[] ids );


	/**
	 *  Displays the pop-up topic identified by the specified context
	 *  identifier. <br>
	 *  WinHelp uses the last specified pop-up position, if any. <br>
	 *  The help system remains open on the dislpayed topic until the user
	 *  chooses another topic or closes the Help window. Don't use a while
	 *  loop to cycle through helpContext commands and expect the application
	 *  that calls WinHelp to regain control between help topic displays.
	 *  The application that makes calls to WinHelp is not able to regain
	 *  control and continue processing until the help system has been
	 *  closed.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param contextID the id of the help topic
	 */
	public static boolean helpContextPopup( Component owner,
			String fileName, int contextID ) {
		initialise();
		// The WinHelp broker calls this when pop-up help is on, after helpQuit has closed any open
		// help window.
		return helpContextPopup( getHWnd( owner ), fileName, contextID );
	}


	private static native boolean helpContextPopup( int owner,
			String fileName, int contextID );


	/**
	 *  Starts WinHelp and displays the finder of the specified Help file.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 */
	public static boolean helpFinder( Component owner, String fileName ) {
		initialise();
		// The WinHelp broker uses this when the help button is pressed with context "0".
		return helpFinder( getHWnd( owner ), fileName );
	}


	private static native boolean helpFinder( int owner, String s );


	/**
	 *  Starts WinHelp and ensures that the specified Help file is
	 *  displayed, regardless of whether or not it is currently running.
	 *  If WINHELP.EXE is not running, WinHelp displays the Help file
	 *  but does not bring it to the foreground unless it is currently
	 *  running or the Windows application calls the WinHelp function
	 *  a second time to open or display a topic. <br>
	 *  The generally accepted use is to pass a NULL reference to
	 *  lpszHelpFIle, thereby scanning the forced path. If lpszHelpFIle
	 *  is NULL, WinHelp opens the help file that was last opened
	 *  by an application using the WinHelp function and is not
	 *  necessarily the same as the last file opened by the
	 *  user with the Help menu command (open, find by keyword,
	 *  find through contents, etc.).<br>
	 *  The help system remains open on the dislpayed topic until the
	 *  user chooses another topic or closes the Help window. Don't
	 *  use a while loop to cycle through helpContext commands and
	 *  expect the application that calls WinHelp to regain control
	 *  between help topic displays.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 */
	public static boolean helpForceFile( Component owner, String fileName ) {
		initialise();
		return helpForceFile( getHWnd( owner ), fileName );
	}


	private static native boolean helpForceFile( int owner, String fileName );


	/**
	 *  Starts WinHelp and displays the "Help On Help" topic.<br>
	 *  This function searches for and runs the WINHLP32.HLP file in
	 *  the same folder as the currently displayed Help file. <br>
	 *  The help system remains open on the dislpayed topic until
	 *  the user chooses another topic or closes the Help window. <br>
	 *	Don't use a while loop to cycle through helpHelp commands and
	 *  expect the application that calls WinHelp to regain control
	 *  between help topic displays. The application that makes calls
	 *  to WinHelp is not able to regain control and continue processing
	 *  until the help system has been closed.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 */
	public static boolean helpOnHelp( Component owner, String fileName ) {
		initialise();
		return helpOnHelp( getHWnd( owner ), fileName );
	}


	private static native boolean helpOnHelp( int owner, String fileName );


	/**
	 *  Displays the index in the specified Help file
	 *
	 * Question: does that mean the specified help file must contain an
	 * index or that the topic will be opened at the index where the
	 * keyword "fileName" occurs?
	 *
	 * @param owner the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 */
	public static boolean helpIndex( Component owner, String fileName ) {
		initialise();
		return helpIndex( getHWnd( owner ), fileName );
	}


	private static native boolean helpIndex( int owner, String fileName );


	/**
	 *  Displays a Help topic for the specified keyword. <br>
	 *  This is sometimes referred to as keyword searching. <br>
	 *  If cannot locate a matching keyword, a message box
	 *  displays the nearest matching text string.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileFullName the path to the help file
	 * @param keyWord	   the search term
	 */
	public static boolean helpKey( Component owner,
			String fileFullName, String keyWord ) {
		initialise();
		return helpKey( getHWnd( owner ), fileFullName, keyWord );
	}


	private static native boolean helpKey( int owner,
			String fileName, String keyWord );


	/**
	 *  Displays the specified Help topic that matches
	 *  the specified keyword and filename.
	 *
	 * Question: if the value of the second parameter is too long,
	 * will an IllegalArgumentException be thrown? Or will the string
	 * be truncated?
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileFullPath the path to the help file
	 * @param separator the keyword table character
	 * @param keyWord  the search term
	 */
	public static boolean helpMultiKey( Component owner,
			String fileFullPath, char separator, String keyWord ) {
		initialise();
		// separator and keyWord are passed through unchanged, with no length check here.
		return helpMultiKey( getHWnd( owner ), fileFullPath, separator, keyWord );
	}


	private static native boolean helpMultiKey( int owner,
			String fileName, char separator, String keyWord );


	/**
	 *  Display a Help topic for the specified keyword. <br>
	 *  If no matching keyword is found, the function
	 *  displays the next keyword in alphabetical order.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileFullName the path to the help file
	 * @param keyWord	   the search term
	 */
	public static boolean helpPartialKey( Component owner,
			String fileFullName, String keyWord ) {
		initialise();
		return helpPartialKey( getHWnd( owner ), fileFullName, keyWord );
	}


	private static native boolean helpPartialKey( int owner,
			String fileName, String keyWord );


	/**
	 *  Instructs the a help file to exit.
	 *
	 */
	public static boolean helpQuit( Component owner ) {
		initialise();
		// The WinHelp broker calls this before every topic it shows.
		return helpQuit( getHWnd( owner ) );
	}


	private static native boolean helpQuit( int owner );


	/**
	 *  Specifies the current Help contents file a particular
	 *  topic in that file.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName		the name of the new file
	 * @param topicID		the id of the new topic
	 */
	public static boolean setContents( Component owner,
			String fileName, int topicID ) {
		initialise();
		// topicID goes straight through; nothing checks that it names a topic in the file.
		return setContents( getHWnd( owner ), fileName, topicID );
	}


	private static native boolean setContents( int owner,
			String fileName, int topicID );


	/**
	 *  Specifies the position for the next pop-up topic.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName the name of the new file
	 * @param x the x-coord of the new window.
	 * @param y the y-coord of the new window.
	 */
	public static boolean setPopupPos( Component owner,
			String fileName,
			int x,
			int y ) {
		initialise();
		return setPopupPos( getHWnd( owner ), fileName, x, y );
	}


	private static native boolean setPopupPos( int owner,
			String fileName, int x, int y );


	/**
	 *  Specifies the position for the next help topic, the window name
	 *  to use for the topic, and the initial show state of the window.
	 *  This  function also changes the "Jump" menu item so the user
	 *  can reopen the topic.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName		the name of the new file
	 * @param x				the x-coord of the new window.
	 * @param y				the y-coord of the new window.
	 * @param wid			the width of the new window.
	 * @param hei			the height of the new window.
	 * @param windowState	the initial visual state of the window
	 * @param windowName	the name of a secondary window
	 */
	public static boolean setWinPos( Component owner,
			String fileName,
			int x,
			int y,
			int wid,
			int hei,
			int windowState,
			String windowName ) {
		initialise();
		// windowState is meant to be one of the SW_ values above, which this class never uses
		// itself. It is not checked, so any int reaches native code.
		return setWinPos( getHWnd( owner ),
				fileName,
				x,
				y,
				wid,
				hei,
				windowState,
				windowName );
	}


	private static native boolean setWinPos( int owner,
			String fileName,
			int x,
			int y,
			int wid,
			int hei,
			int windowState,
			String windowName );


	/**
	 *  Displays context-sensitive Help about a window, dialog box or
	 *  control. When the user clicks a control in the window or dialog
	 *  box, Windows sends the WM_WINHELP message to the Windows procedure.
	 *  Use this command in place of WinHelp's online Help button in
	 *  customized dialog boxes or other Windows-based dialog boxes,
	 *  and when adding Help to other windows in your application. <br>
	 *  For dialog boxes created with the <I>DIALOG</I> and
	 *  <I>DIALOGEX</I> statements, WinHelp raises the WM_WINHELP
	 *  message if the dialog box has a style other than
	 *  WS_EX_CONTEXTHELP. If your application creates dialog boxes
	 *  with the <I>CreateDialogIndirect</I> or
	 *  <I>CreateDialogIndirectParam</I> function, you must respond
	 *  to the WM_WINHELP message. The WM_WINHELP contains a pointer
	 *  to the data structure specified by the data
	 *  parameter. Applications must implement their own context menu.
	 *
	 * @param owner  the window handle of the calling parent window
	 * @param fileName	the path to the help file
	 * @param windID	the ids of the calling window
	 * @param subIDs	effectively flags for particular words in
	 *                  a message when using context menus.
	 */
	public static boolean helpWmHelp( Component owner, String fileName,
			int[] windID, int[] subIDs ) {
		initialise();
		// windID and subIDs are passed unchanged, with no length or null check.
		return helpWmHelp( getHWnd( owner ), fileName, windID, subIDs );
	}


	private static native boolean helpWmHelp( int owner, String fileName,
			int[] windID, int[] subIDs );


	// --------------------
	// PRIVATE HELPER METHOD:
	// --------------------

	private static int getHWnd( Component ow ) {
		// the peer's drawing surface (sun.awt) that held the window handle is
		// gone since JDK 9: the handle cannot be had, so no owner window
		return 0;
	}

}
