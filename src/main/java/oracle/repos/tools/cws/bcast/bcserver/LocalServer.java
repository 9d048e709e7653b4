package oracle.repos.tools.cws.bcast.bcserver;

import java.util.Enumeration;

import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

/**
 * Local broadcast server used to replicate information between multiple applications on the
 * same machine.
 *
 */
public class LocalServer extends Server 
{
    //*********************************************************************
    // PUBLIC
	//*********************************************************************
	/**
	 * Default constructor method, no additional action required.
	 */
	public LocalServer(int port, int maxServers,int timeout)
	{
		// main() exits as soon as this constructor returns.
		super(port,maxServers,timeout);
	}

	/**
	 * Indicates any time we have no more clients associated with this server.
	 *
	 * @return	boolean shutdown flag
	 */
	boolean closeOnClientDisconnected()
	{
		// are there still some connections out there?
		Enumeration<Connection> connections = this.m_allConnections.elements();

		// Any state other than STATE_CONNECTED counts as gone. With no connections at all, this
		// returns true.
		while (connections.hasMoreElements())
		{
			Connection connection = connections.nextElement();

			// yes - connected to a client?
			if (connection.m_state == Connection.STATE_CONNECTED)
			{
				// yes, no need to shutdown server
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Found connected client. Server will not close down.");

				return false;
			}
		}

		// otherwise shutdown the server
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this,"Last client has disconnected. Server will close down.");

		return true;
	}

	/**
	 * Starts up the local broadcast server with the settings identified in the repcom61 settings context.
	 * <p>
	 * The following settings are read if present:
	 * <ul>
	 * <li><b>BroadcastLocalPort</b> - Port number that will be used
	 * <li><b>BroadcastLocalApps</b> - Maximum number of application connections to support
	 * <li><b>BroadcastLocalTimeout</b> - The number of seconds to wait between client connections before closing down.
	 * This number should typically be affected by how long it takes to startup an application. If the timeout is set too
	 * low, a client application will not connect. If it is set too high, the timer may not actually be necessary.
	 * In the least, this value should be at least 30 seconds.
	 * </ul>
	 *
	 * @param args not used
	 */
	public static void main(String[] args)
	{
		// localserver default settings
		int port = 53927;
		// Used for any setting that is absent.
		int maxServers = 10;
		int timeout = 30;

		// If a read fails partway, settings read before the failure keep their values and the rest
		// stay at the defaults. A leaf whose value is not an Integer also ends up here.
		try
		{
			// try and retrieve the settings
			CWSettings container = new CWSettings();

			container.setContext("repcom61");

			// if it exists
			if (container.doesLeafExist("BroadcastLocalPort"))
				// use the port number identified there
				port = ((Integer)(((CWILeaf)container.readObjectFromContainer("BroadcastLocalPort")).getValue())).intValue();

			if (container.doesLeafExist("BroadcastLocalApps"))
				// use the max server number identified there
				maxServers = ((Integer)(((CWILeaf)container.readObjectFromContainer("BroadcastLocalApps")).getValue())).intValue();

			if (container.doesLeafExist("BroadcastLocalTimeout"))
				// use the timeout number identified there
				timeout = ((Integer)(((CWILeaf)container.readObjectFromContainer("BroadcastLocalTimeout")).getValue())).intValue();
		}
		catch (Exception e)
		{
			// otherwise just use the defaults
			if (CWLog.TRACE_LEVEL_2)
				CWLog.trace(2,LocalServer.class,"LocalServer - Unable to read settings. Using defaults.");
		}

		// startup a new local server with that port number
		new LocalServer(port,maxServers,timeout);

	    // Ends the process, including any threads still running, once the server returns.
	    System.exit(0);
	}
}
