/*
 * Reads the repository's broadcast notifier string and extracts the server host and port, then
 * passes them with the repository UUID to the inherited setConnection. When the notifier is absent
 * or lacks either field, it uses the UUID-only setConnection instead.
 */
package oracle.repos.tools.cwe.bcast.bcclient;

import java.net.UnknownHostException;

import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.bcast.bcclient.CWIBroadcastSvcUser;

/**
 * Specialization class for connection setup.
 */
public class CWBroadcastSvc extends oracle.repos.tools.cws.bcast.bcclient.CWBroadcastSvc
{
  public CWBroadcastSvc(CWIBroadcastSvcUser iBCastSvcSubscriber, String appClassName) {
    super(iBCastSvcSubscriber, appClassName);
  }

  public CWBroadcastSvc(CWIBroadcastSvcUser iBCastSvcSubscriber, String appClassName, String appID) {
    super(iBCastSvcSubscriber, appClassName, appID);
  }

  public void setConnection(RepositoryConnection repConnection) throws UnknownHostException, ReposServiceException {

    String sNotifier = repConnection.getRepositoryBroadcastNotifier();
    if (sNotifier == null)
    {
      // no notifier configured, use the CWBroadcastSvc:setConnection() with the repository UUID instead
      super.setConnection(repConnection.getRepositoryUUID());
      return;
    }

    int startHostNameIndex = sNotifier.indexOf("HOST=");
    int endHostNameIndex   = sNotifier.indexOf(')', startHostNameIndex);
    int startPortNumberIndex = sNotifier.indexOf("PORT=");
    int endPortNumberIndex   = sNotifier.indexOf(')', startPortNumberIndex);

    // A negative start makes indexOf(')', start) search from position 0, so the end indexes alone
    // would not reveal a missing key; the start checks are what detect it.
    if (startHostNameIndex == -1 || endHostNameIndex == -1 || startPortNumberIndex == -1 || endPortNumberIndex == -1)
    {
      // cannot find server ip and port
      super.setConnection(repConnection.getRepositoryUUID());
      return;
    }

    // For the notifier (HOST=node1)(PORT=1521), the host is substring(6, 11), giving node1, and
    // the port is substring(18, 22), giving 1521.
    String ipAddress = sNotifier.substring((startHostNameIndex + "HOST=".length()), endHostNameIndex);
    String portNumber = sNotifier.substring((startPortNumberIndex + "PORT=".length()), endPortNumberIndex);
    // The port stays a string; no numeric check is made before it reaches the superclass.
    super.setConnection(repConnection.getRepositoryUUID(), ipAddress, portNumber);
  }
}
