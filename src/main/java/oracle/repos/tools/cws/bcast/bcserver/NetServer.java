package oracle.repos.tools.cws.bcast.bcserver;

import java.util.ResourceBundle;

import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

/**
 * Network broadcast server used to replicate information between multiple applications on
 * different machines on a network.
 * <p>
 *
 * The NetServer application reads the settings from the cws.broadcast context. Parameter values specified at the command
 * line will be used in priority over the settings with the cws.broadcast context. If any parameters are specified at the command line
 * they will be written to the settings so they will populate as defaults the next time the server is started.
 *
 */
public class NetServer extends Server
{
	/**
	 * Default constructor method, no additional action required.
	 *
	 * @param port port number to communicate on
	 * @param numThreads number of connections to allow in the thread pool
	 */
    public NetServer(int port, int numThreads)
	{
		// Unlike LocalServer, no client timeout is supplied; -1 is passed in its place.
		super(port, numThreads, -1);
	}

	/**
	 * Indicates if we want the server to close down when the last attached client disconnects.
	 * As all net connections are asynchronously managed, there is no concept of a primary client.
	 *
	 * @return	boolean shutdown flag
	 */
	boolean closeOnClientDisconnected()
	{
		// Always false, so the net server keeps running after its last client leaves.
		return false;
	}

	/**
	 * Starts up the net broadcast server initialized with the command line parameters or the
	 * settings identified in the cws.broadcast context.
	 * <p>
	 * The following settings are used:
	 * <ul>
	 * <li><b>ServerPort</b> - Port number that will be used (command line: -p)
	 * <li><b>ServerNumConnections</b> - Maximum number of application connections to support (command line: -c)
	 * </ul>
	 *
	 * @param args command line parameters
	 *
	 */
	public static void main(String[] args)
	{
	    // net server default settings
	    int port = 0;
	    int maxServers = 0;

	    // check if params where in the calling line arguments
	    ResourceBundle bundle = null;

	    try 
        {
        	// A value must be attached to its flag, as in "-p4000". With "-p 4000", "-p" parses an
        	// empty string and throws NumberFormatException. A later flag overrides an earlier
        	// one.
        	for(int i = 0; i < args.length; i++)
        	{
	        	if (args[i]!= null)
	        	{
		            if(args[i].startsWith("-p") || args[i].startsWith("-P"))
		            {
						port = new Integer(args[i].substring(2)).intValue();
		            }
		            if (args[i].startsWith("-c") || args[i].startsWith("-C"))
		            {
	                    maxServers = new Integer(args[i].substring(2)).intValue();
		            }		
	        	}
        	}        

    		// read the cws settings
    		CWSettings container = new CWSettings();
			container.makeContext("cws.broadcast");

            // A port of 0, whether given or absent, means it is read from the settings. If the
            // setting is missing or unreadable, the generic catch below reports it.
            if(port == 0)
            {
               //there is no parameter set: get it from the settings
               port = ((Integer)(((CWILeaf)container.readObjectFromContainer ("ServerPort")).getValue ())).intValue();
            }
            else
            {
            	//parameter was sent in calling line: save it to the settings
 			   CWILeaf portLeaf = container.createLeafObject("ServerPort");
			   // A command-line value is saved so that it becomes the default for the next start.
			   portLeaf.addValue(port);
               if(container.doesLeafExist("ServerPort"))
                  container.writeObjectToContainer(portLeaf);
               else
                  container.addObjectToContainer(portLeaf);

               container.save();
            }
            // Zero means no value was given, just as for the port.
            if(maxServers == 0)
            {
               //there is no parameter set: get it from the settings
               maxServers = ((Integer)(((CWILeaf)container.readObjectFromContainer ("ServerNumConnections")).getValue ())).intValue();
            }
            else
            {
            	//parameter was sent in calling line: save it to the settings
 			   CWILeaf maxLeaf = container.createLeafObject("ServerNumConnections");
			   maxLeaf.addValue(maxServers);
               if(container.doesLeafExist("ServerNumConnections"))
                  container.writeObjectToContainer(maxLeaf);
               else
                  container.addObjectToContainer(maxLeaf);
               container.save();
            }

			// startup a new net server with that port number
			new NetServer(port,maxServers);
			// The finally block still runs after this return, printing the usage text and exiting.
			return;
		}
        catch (NumberFormatException e)
        {
           // If proper port and connection parameters are not specified, print the usage
           // string to help the client.
		   bundle = new CWResourcePicker(NetServer.class);
		   // A malformed -p or -c value ends up here.
		   System.out.println(bundle.getString("BadParameters"));
        }
        catch (Exception e)
        {
           // If proper port and connection parameters are not specified, print the usage
           // string to help the client.
		   bundle = new CWResourcePicker(NetServer.class);
		   // Only a value still at 0 is reported as missing.
		   if (port == 0)
		   	System.out.println(bundle.getString("MissingPortParam"));
		   if (maxServers == 0)
		   	System.out.println(bundle.getString("MissingConnectionsParam"));
		}
        finally
		{
			   // bad parameters, or the server returned: it could not listen on its port
			   // (a server that listens never returns)
			   if (bundle == null)
				   bundle = new CWResourcePicker(NetServer.class);
			   System.out.println(bundle.getString("Usage"));
			   // Always exits with status 0, whether the server returned normally or the
			   // parameters were bad.
			   System.exit(0);
        }
	}
}
