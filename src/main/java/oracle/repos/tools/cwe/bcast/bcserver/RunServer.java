/*
 * Command-line entry point that reads a repository's broadcast notifier and parses the server host
 * and port from it. It then either starts a NetServer on that port or sends a stop message to the
 * running server. Arguments are the repository id, then start or stop, then an optional maximum
 * connection count for start. Start is refused unless the notifier's host resolves to the local
 * host's address. Every outcome prints a localized message from the RunServer bundle and ends the
 * JVM with status 0.
 */
package oracle.repos.tools.cwe.bcast.bcserver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.bcast.bcclient.Client;
import oracle.repos.tools.cws.bcast.bcmsg.MsgStopServer;
import oracle.repos.tools.cws.bcast.bcserver.NetServer;
import oracle.repos.tools.cws.international.CWResourcePicker;

/** RunServer start/stop a local broadcast server for a configured server URL. <br>
 *  The input for the connection is repository id <br>
 */

public class RunServer
{
  public static void main(String[] args)
  {
    // validate arguments and determine startup/stop
    if( (args.length < 2) || (args[0] == null) || (args[1] == null) )
    {
      ResourceBundle bundle = new CWResourcePicker(RunServer.class);
      System.out.println(bundle.getString("InvalidArgs"));
      System.exit(0);
    }

    // Matching ignores case, so START or Stop are accepted too.
    boolean isStop  = args[1].equalsIgnoreCase("stop");
    boolean isStart = args[1].equalsIgnoreCase("start");
    if (!isStart && !isStop)
    {
      ResourceBundle bundle = new CWResourcePicker(RunServer.class);
      System.out.println(bundle.getString("InvalidArgs"));
      System.exit(0);
    }

    try
    {
      RepositoryConnection reposConnection = new RepositoryConnection(args[0]);

      String sNotifier = reposConnection.getRepositoryBroadcastNotifier();
      if (sNotifier == null)
      {
        ResourceBundle bundle = new CWResourcePicker(RunServer.class);
        System.out.println(bundle.getString("NoServerConfigured"));
        System.exit(0);
      }

      int startHostNameIndex = sNotifier.indexOf("HOST=");
      if (startHostNameIndex == -1)
      {
        ResourceBundle bundle = new CWResourcePicker(RunServer.class);
        System.out.println(bundle.getString("InvalidConfigInfo"));
        System.exit(0);
      }
      // The closing ')' is not checked; if none follows HOST=, substring receives -1 and throws
      // StringIndexOutOfBoundsException, which the generic catch reports as UnknownError.
      int endHostNameIndex   = sNotifier.indexOf(')', startHostNameIndex);
      InetAddress serverIP = InetAddress.getByName(sNotifier.substring((startHostNameIndex + "HOST=".length()),  endHostNameIndex));

      int startPortNumberIndex = sNotifier.indexOf("PORT=");
      if (startPortNumberIndex == -1)
      {
        ResourceBundle bundle = new CWResourcePicker(RunServer.class);
        System.out.println(bundle.getString("InvalidConfigInfo"));
        System.exit(0);
      }
      int endPortNumberIndex   = sNotifier.indexOf(')', startPortNumberIndex);
      // A non-numeric port makes parseInt throw NumberFormatException, which also ends in
      // UnknownError.
      int serverPort = Integer.parseInt(sNotifier.substring((startPortNumberIndex + "PORT=".length()),  endPortNumberIndex));

      if (isStart)
      {
        // Equality compares addresses, so a host name in the notifier matches when it resolves to
        // the same address that getLocalHost returns.
        if (!InetAddress.getLocalHost().equals(serverIP))
        {
          ResourceBundle bundle = new CWResourcePicker(RunServer.class);
          System.out.println(bundle.getString("WrongAddress"));
          System.exit(0);
        }
        else
        {
          int maxConns = 100;
          // A missing or unparseable third argument leaves the default of 100.
          if (args.length > 2) try { maxConns = Integer.parseInt(args[2]); } catch (Exception e){ } // use default
          ResourceBundle bundle = new CWResourcePicker(RunServer.class);
          System.out.println(bundle.getString("StartingServer"));
          System.out.println(bundle.getString("ServerPort") + Integer.toString(serverPort));
          System.out.println(bundle.getString("ServerConns") + Integer.toString(maxConns));
          // Once this constructor returns, control leaves the try and the finally block calls
          // System.exit(0).
          NetServer server = new NetServer(serverPort, maxConns);
        }
      }
      else if (isStop)
      {
        Client client = new Client(null);
        try {
          client.connect(serverIP, serverPort);
          MsgStopServer msg = new MsgStopServer();

          client.sendMessage(msg);
          // Prints one dot per second for five seconds after the stop message is sent, then
          // returns.
          for (int i = 0; i < 5; i++)
          {
            System.out.print(".");
            Thread.sleep(1000);
          }
          // The return still runs the finally block, so the process exits here as well.
          return;
        } catch (Exception e) {
          ResourceBundle bundle = new CWResourcePicker(RunServer.class);
          System.out.println(bundle.getString("UnableToConnect"));
        }
      }
    } catch (ReposServiceException rose) {
      ResourceBundle bundle = new CWResourcePicker(RunServer.class);
      System.out.println(bundle.getString("NoConnection"));
    } catch (UnknownHostException ex) {
      ResourceBundle bundle = new CWResourcePicker(RunServer.class);
      System.out.println(bundle.getString("WrongAddress"));
    } catch (Exception e) {
      ResourceBundle bundle = new CWResourcePicker(RunServer.class);
      System.out.println(bundle.getString("UnknownError"));
    } finally {
      // Because this runs on every path, callers cannot tell success from failure by the exit
      // status.
      System.exit(0);  
    }
  }

}
