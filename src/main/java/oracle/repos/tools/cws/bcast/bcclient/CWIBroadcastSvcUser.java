package oracle.repos.tools.cws.bcast.bcclient;

/**
* The interface which broadcast service clients must implement
*/
public interface CWIBroadcastSvcUser
{
  /**
   * bMsg is either a CWBroadcastLog delivered to self or the raw String of a broadcast.
   * parseMessage turns either one into a log.
   */
  public void handleBroadcastMsg(Object bMsg);
}
