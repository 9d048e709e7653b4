/*
 * Drives WinHelp for a help file given at construction. help and whatsThis show a topic as a
 * pop-up or a regular window, depending on the pop-up flag, and helpButton shows either a topic or
 * the finder. Before each display, the current help window is closed. Context IDs arrive as
 * decimal or 0x-prefixed hex strings and are turned into ints.
 */
package oracle.repos.tools.cws.help.winHelp;

import java.awt.Container;

import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.help.CWIHelpDriver;
import oracle.repos.tools.cws.help.HelpBroker;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
 *  Help broker that shows help through the Windows WinHelp system.
 */
public class CWHelpBroker extends HelpBroker
		implements CWIHelpBroker, CWIHelpDriver {
	/**
	 * The constructor and setHelpFile keep this path non-null.
	 */
	private String m_helpfile;
	/**
	 * Chooses pop-up windows in help and whatsThis; helpButton ignores it.
	 */
	private boolean m_popUpHelp = false;


	/**
	 * A null file throws IllegalArgumentException, which CWPlatform answers by returning the null
	 * broker.
	 */
	public CWHelpBroker( Container topLevelComponent, String helpfile ) {
		super( topLevelComponent );

		// make sure that we have, what we need !!!
		if ( helpfile == null ) {
			if ( CWLog.TRACE_LEVEL_2 ) {
				CWLog.trace( 2, CWHelpBroker.class,
						"Exception - CWHelpBroker: null filename" );
			}
			throw new IllegalArgumentException( "CWHelpBroker: null filename" );
		}

		m_helpfile = helpfile;
	}


	/**
	 * The flag is accepted and ignored.
	 */
	public void setContentsHelp( boolean enabled ) {
	}


	public void setHelpFile( String filename ) {
		if ( filename == null ) {
			if ( CWLog.TRACE_LEVEL_2 ) {
				CWLog.trace( 2, CWHelpBroker.class,
						"Exception - setHelpFile: null filename" );
			}
			throw new IllegalArgumentException( "setHelpFile: null filename" );
		}

		m_helpfile = filename;
	}


	public void setPopUpHelp( boolean enabled ) {
		m_popUpHelp = enabled;
	}


	public void whatsThis( String contextID ) {
		if ( m_popUpHelp ) {
			popUpHelp( contextID );
		} else {
			regularHelp( contextID );
		}
	}


	/**
	 *  Shows the help for the given context; the context "0" opens the
	 *  contents instead.
	 */
	public void helpButton( String contextID ) {
		// Only the exact string "0" opens the finder, so "0x0" still goes to regularHelp; a null
		// contextID throws NullPointerException here.
		if ( !contextID.equals( "0" ) ) {
			regularHelp( contextID );
		} else {
			contentHelp();
		}
	}


	public void help( String contextID ) {
		if ( m_popUpHelp ) {
			popUpHelp( contextID );
		} else {
			regularHelp( contextID );
		}
	}


	private void popUpHelp( String contextID ) {
		closeHelpWin();
		// numString2Int gives 26 for "0x1A" and 42 for "42". Any other form throws
		// NumberFormatException after the old window has already been closed.
		WinHelp.helpContextPopup( m_topLevel, m_helpfile,
				CWStringHelpers.numString2Int( contextID ) );
	}


	private void regularHelp( String contextID ) {
		closeHelpWin();
		WinHelp.helpContext( m_topLevel, m_helpfile,
				CWStringHelpers.numString2Int( contextID ) );
	}


	private void contentHelp() {
		closeHelpWin();
		// The finder needs no context ID, so nothing is parsed here.
		WinHelp.helpFinder( m_topLevel, m_helpfile );
	}


	private void closeHelpWin() {
		// getHWnd always returns 0, so every quit is sent for owner handle 0.
		WinHelp.helpQuit( m_topLevel );
		try {
			// An interrupt only cuts the pause short, since the exception is swallowed.
			Thread.sleep( 50 );
			//give time for win to close before continuing
		} catch ( Exception e ) { }
	}
}
