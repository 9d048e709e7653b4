/*
 * Stands in as the help broker where no help system exists. The setters accept their input and
 * ignore it. Each help request, whatever the topic, shows a new alert built from this package's
 * name and the nullHelpSystem key.
 */
package oracle.repos.tools.cws.help.nullHelp;

import java.awt.Container;

import oracle.repos.tools.cws.alert.CWAlert;
import oracle.repos.tools.cws.alert.CWAlertData;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.help.CWIHelpDriver;
import oracle.repos.tools.cws.help.HelpBroker;

/**
 *  Help broker used where no help system is available; every help request
 *  just tells the user so.
 */
public class CWHelpBroker extends HelpBroker
		implements CWIHelpBroker, CWIHelpDriver {
	public CWHelpBroker( Container topLevelComponent ) {
		super( topLevelComponent );
	}

	/**
	 * The name is not used. This constructor takes a Container and a String, which is the form
	 * CWPlatform looks up by reflection.
	 */
	public CWHelpBroker( Container topLevelComponent, String topLevelName ) {
		super( topLevelComponent );
	}

	public void setHelpFile( String filename ) {
	}


	public void setPopUpHelp( boolean enabled ) {
	}


	public void whatsThis( String topic ) {
		giveUserBadNews();
	}


	public void helpButton( String topic ) {
		giveUserBadNews();
	}


	public void help( String topic ) {
		giveUserBadNews();
	}


	private void giveUserBadNews() {
		CWAlertData info = new CWAlertData();
		info.setPackageName( "oracle.repos.tools.cws.help" );
		info.setKey( "nullHelpSystem" );
		( new CWAlert( info ) ).showAlert( null );
	}


	public static void main( String[] args ) {
		// Calls help with an empty topic to show the alert once.
		new CWHelpBroker( null ).help( "" );
	}
}
