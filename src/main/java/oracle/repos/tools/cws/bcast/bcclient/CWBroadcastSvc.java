/*
 * Connects an application to a local broadcast server over a Client socket link, so the
 * application can send and receive change notifications as CWBroadcastLog objects. Construction
 * connects to the server, starting it in a separate JVM if the first attempt fails. It then
 * attaches the app's class name and GUID and applies the saved off, local or network state.
 * setConnection picks the repository and network server, and broadcastLog sends a serialised log
 * as a notify message. Replies arrive through handleClientMessage, which drops echoes of this
 * app's own notifies by hash and hands everything else to the CWIBroadcastSvcUser.
 */
package oracle.repos.tools.cws.bcast.bcclient;

import java.awt.Frame;
import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.repos.helpers.environment.OSEnv;
import oracle.repos.services.GID;
import oracle.repos.services.RID;
import oracle.repos.services.util.Guidgen;
import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAddTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAttach;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBuilder;
import oracle.repos.tools.cws.bcast.bcmsg.MsgDelTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgNotify;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSelServer;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSetRepos;
import oracle.repos.tools.cws.bcast.bcmsg.MsgState;
import oracle.repos.tools.cws.bcast.bcmsg.MsgTypes;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.dialogs.CWBroadcastDialog;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWBroadcastSvc implements IClientCustomer, MsgTypes
{
  protected Client                 m_client;  
  protected CWIBroadcastSvcUser    m_svcUser;
  /**
   * Starts at BOFF, and setState ignores a request equal to the current state, so init sends no
   * state message when the saved setting is also off.
   */
  protected int                    m_state = Client.BOFF;
  protected String                 m_uuidRepos;
  protected String                 m_uuidApp;
  protected RID                    m_containerId;
  protected GID                    m_workareaId;
  /**
   * Hashes of echoes still expected back from notifies sent with sendToSelf; each matching
   * incoming broadcast removes one entry and is dropped. A Vector is used, so adds and removes are
   * synchronized.
   */
  protected java.util.Vector       m_messageHashes = new java.util.Vector();

  public CWBroadcastSvc(CWIBroadcastSvcUser user, String appClassName)
  {
    // A freshly generated UUID string becomes the app ID, so getSrcIsMe matches only logs stamped
    // by this instance.
    init(user, appClassName, Guidgen.toString(Guidgen.uuidCreate()));
  }

  public CWBroadcastSvc(CWIBroadcastSvcUser user, String appClassName, String appID)
  {
    init(user, appClassName, appID);
  }

  /**
   * Throws IllegalArgumentException for a null user, and IllegalStateException when the local host
   * can't be resolved or no local server can be reached.
   */
  void init(CWIBroadcastSvcUser user, String appClassName, String appID)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "CWBroadcastSvc(user, " + appClassName +") constructor");

    if( user == null )
    {
      if (CWLog.TRACE_LEVEL_3)
        CWLog.trace(3, this, "CWBroadcastSvc - NULL argument");

  		throw new IllegalArgumentException("CWBroadcastSvc- NULL argument");
    }
    m_svcUser = user;

    m_uuidApp = appID;
    m_client = new Client(this);

    InetAddress addr = null;
    try
    {
      addr = InetAddress.getLocalHost();
    }
    catch(UnknownHostException e)
    {
      throw new IllegalStateException("CWBroadcastSvc - Unable to start Broadcast service");
    }
    // If nothing is listening yet, a local server is launched in a new JVM and polled once a
    // second, up to five times, so startup can block for about five seconds.
    if( !connectToLServer(addr) )
    {
      try
      {
        if (CWLog.TRACE_LEVEL_5)
          CWLog.trace(5, this, "CWIBroadcastSvc - Failed to connect. Starting Local Client");

        String[] args = new String[1];
        args[0] = "oracle/repos/tools/cws/bcast/bcserver/LocalServer";

        OSEnv.jniRunJVM(args);

        int count;
        // count reaches 5 only if all five retries fail; a break leaves it lower, e.g. a connect
        // on the third try leaves count at 2.
        for( count = 0; count < 5; count++ )
        {
          Thread.sleep(1000);

          if( connectToLServer(addr) )
            break;
        }
        if( count == 5 )
          throw new IllegalStateException("CWBroadcastSvc - Unable to start Broadcast service");
      }
      catch(Exception e)
      {
        // Also catches the IllegalStateException thrown just above and any failure of jniRunJVM or
        // sleep; all of them leave as the same IllegalStateException.
        if (CWLog.TRACE_LEVEL_3)
          CWLog.trace(3, this, "CWIBroadcastSvc - unable to start Local Server");

        throw new IllegalStateException("CWBroadcastSvc - Unable to start Broadcast service");
      }
    }
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "CWIBroadcastSvc - attaching app details");

    // The attach must follow a successful connect, since sendMessage throws ClientException when
    // there is no socket.
    MsgAttach req = new MsgAttach();
    req.m_appClassName = appClassName;
    req.m_guid         = m_uuidApp;
    m_client.sendMessage(req);

    CWSettings settings = new CWSettings();
    // The saved setting becomes the live state; setState sends a MsgState only if it differs from
    // the initial BOFF.
    int state = readStateSetting(settings);
    setState(state); 
  }

  boolean connectToLServer(InetAddress addr)
  {
    // Default port, kept when the settings can't be read, the leaf is absent, or its value isn't
    // an Integer (the ClassCastException is caught below).
    int port = 53927;
    try
    {
      CWSettings  settings = new CWSettings();
      settings.setContext("repcom61");

      if( settings.doesLeafExist("BroadcastLocalPort") )
      {
        CWILeaf leaf = (CWILeaf)settings.readObjectFromContainer("BroadcastLocalPort");
        Integer iPort = (Integer)leaf.getValue();
        port = iPort.intValue();
      }
    }
    catch(Exception e)
    {
      if (CWLog.TRACE_LEVEL_2)
        CWLog.trace(2, this, "connectToLServer - Unable to read settings. Using defaults.");
    }

    try
    {
      if (CWLog.TRACE_LEVEL_5)
        CWLog.trace(5, this, "connectToLServer - connecting to Local Server");

      // Only ClientException is caught, so a failed attempt returns false; Client.connect clears
      // its socket on failure, which lets the retry loop in init call it again.
      m_client.connect(addr, port);
      return true;
    }
    catch(ClientException ce)
    {
      if (CWLog.TRACE_LEVEL_5)
        CWLog.trace(5, this, "connectToLServer - Failed to connect");

      return false;
    }
  }

  public void closeDown()
  {
    m_client.disconnect();
  }

  public void setConnection(String reposId)
  {
    try
    {
      // Passes "0" for both address and port, so the server selection sent is "0,0"; the declared
      // UnknownHostException is swallowed.
      setConnection(reposId, "0", "0");
    }
    catch(UnknownHostException e){}
  }

  public void setConnection(String reposId, String address, String port) throws UnknownHostException
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "setConnection - address:"+address+", port:"+port);

    if( reposId == null || address == null || port == null )
    {
      if (CWLog.TRACE_LEVEL_3)
        CWLog.trace(3, this, "setConnection - NULL argument");

  		throw new IllegalArgumentException("setConnection- NULL argument");
    }
    // Only the length is checked: 36 is the length of a hyphenated UUID string.
    if( reposId.length() != 36 )
    {
      if (CWLog.TRACE_LEVEL_3)
        CWLog.trace(3, this, "setConnection - invalid guid");

  		throw new IllegalArgumentException("setConnection- invalid guid");
    }

    // Stored before sending, because buildBroadcastLog compares incoming logs against it and
    // getBroadcastLog refuses to run without it, so setConnection must come before both.
    m_uuidRepos = reposId;
    MsgSetRepos req = new MsgSetRepos();
    req.m_reposGuid = m_uuidRepos;
    m_client.sendMessage(req);

    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "setConnection - connecting to Net Server");

    MsgSelServer selReq = new MsgSelServer();
    // Address and port are joined with a comma; the single-argument overload gives "0,0".
    selReq.m_serverAddress = address +","+port;
    m_client.sendMessage(selReq);
  }

  public void addTargets(String[] classes)
  {
    MsgAddTargets req = new MsgAddTargets();
    req.m_appClassNames = classes;
    m_client.sendMessage(req);
  }

  public void delTarget(String[] classes)
  {
    MsgDelTargets req = new MsgDelTargets();
    req.m_appClassNames = classes;
    m_client.sendMessage(req);
  }

  /**
   * Maps Client state constants to MsgState values; BINOP or any other value throws before m_state
   * changes.
   */
  public void setState(int state)
  {
    if( state == m_state )
      return;

    MsgState req = new MsgState();
    switch( state )
    {
      case Client.BNET:
        req.m_state = MsgState.BNET;
        break;

      case Client.BLOCAL:
        req.m_state = MsgState.BLOCAL;
        break;

      case Client.BOFF:
        req.m_state = MsgState.BOFF;
        break;

      default:
  		  throw new IllegalArgumentException("setState - Illegal state");
    }
    m_state = state;

    m_client.sendMessage(req);
  }

  public int getState()
  {
    return m_state;
  }

  public void runBroadcastDialog(Frame mf)
  {
    // Only the OK button applies the chosen state; nothing is written to the settings here.
    CWBroadcastDialog dialog = new CWBroadcastDialog(mf);
    int result = dialog.runDialog();
    if( result == Defs.BUTTON_OK )
    {
      int state = dialog.getState();
      setState(state);
    }
  }

  public void broadcastLog(CWBroadcastLog log)
  {
    broadcastLog(log, false);
  }

  /**
   * With sendToSelf, the user first receives this very log object, stamped with this app's ID, and
   * the notify is sent even when the state is BOFF; without sendToSelf, BOFF sends nothing.
   */
  public void broadcastLog(CWBroadcastLog log, boolean sendToSelf)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "broadcastLog");

    if( sendToSelf )
    {
    	if (CWLog.TRACE_LEVEL_5)
      	CWLog.trace(5, this, "broadcastLog - notifying sender directly");

      log.m_uuidApp = m_uuidApp;
      m_svcUser.handleBroadcastMsg(log);
    }
    if( m_state == Client.BOFF && sendToSelf == false )
    {
    	if (CWLog.TRACE_LEVEL_5)
            CWLog.trace(5, this, "broadcastLog - Notify not sent (BOFF)");
      return;
    }

    MsgNotify req = new MsgNotify();
    // m_sendToAll mirrors sendToSelf, so in that case the server also sends the notify back to
    // this client.
    req.m_sendToAll = sendToSelf;
    req.m_data = buildMsgString(log);
    req.m_localOnly = log.m_selectList;

    // an echo of this notify to all comes back as a broadcast message: keep its hash
    MsgBroadcast echo = new MsgBroadcast();
    echo.m_data = req.m_data;
    // The hash is taken over the MsgBroadcast the echo will arrive as. It must match the hash
    // passed to handleClientMessage, so that the echo is dropped rather than delivered to the user
    // a second time.
    if( sendToSelf )
      m_messageHashes.addElement(new Integer(new MsgBuilder(echo).buildMessage().hashCode()));

    m_client.sendMessage(req);
  }

  /**
   * handleBroadcastMsg gets either the CWBroadcastLog itself (the sendToSelf path) or the raw
   * broadcast string (the network path); this turns both into a log.
   */
  public CWBroadcastLog parseMessage(Object data)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "parseMessage");

    if( data instanceof CWBroadcastLog )
    {
      // it's a local message
      return (CWBroadcastLog)data;
    }
    else if( data instanceof String )
    {
      // it's a broadcast message
      return buildBroadcastLog((String)data);
    }
    else
    {
      // something is wrong!
  		throw new IllegalArgumentException("parseMessage - Invalid object type");
    }
  }

  /**
   * A null log throws; a log without an app ID counts as coming from another app.
   */
  public boolean getSrcIsMe(CWBroadcastLog log)
  {
    if( log == null )
  		throw new IllegalArgumentException("");

    if( log.m_uuidApp == null )
      return false;

    return m_uuidApp.equals(log.m_uuidApp);
  }

  public String getAppUUID()
  {
    return this.m_uuidApp;
  }

  /**
   * Builds a template log carrying this app's and repository's IDs. It throws until setConnection
   * has set the repository GUID; the container and workarea stay null unless their setters were
   * called.
   */
  public CWBroadcastLog getBroadcastLog()
  {
    if( m_uuidApp == null || m_uuidRepos == null )
    {
  		throw new IllegalStateException("getBroadcastLog - null app or repos uuid");
    }
    CWBroadcastLog log = new CWBroadcastLog();
    log.m_containerId = m_containerId;
    log.m_workareaId = m_workareaId;
    log.m_reposInitTime = 0;
    log.m_uuidApp = m_uuidApp;
    log.m_uuidRepos = m_uuidRepos;

    return log;
  }

  public void setWorkareaID(GID workareaId)
  {
    this.m_workareaId = workareaId;
  }

  public void setContainerID(RID containerId)
  {
    this.m_containerId = containerId;
  }

  /**
   * For broadcasts, hash is compared with the hashes stored by broadcastLog to recognise this
   * app's own echoes.
   */
  public void handleClientMessage(Msg msg, int hash)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "handleClientMessage - Received message from Broadcast Client");

    switch(msg.m_req)
    {
      case TYPE_BROADCAST:
      {
        // our own notification echoed back
        if( m_messageHashes.removeElement(new Integer(hash)) )
        {
          if (CWLog.TRACE_LEVEL_5)
            CWLog.trace(5, this, "handleClientMessage - Hash code matches. Ignoring message");

          return;
        }
        MsgBroadcast resp = (MsgBroadcast) msg;

        if (CWLog.TRACE_LEVEL_5)
          CWLog.trace(5, this, "handleClientMessage - Broadcast Message received.");

        m_svcUser.handleBroadcastMsg(resp.m_data);
        break;
      }
      case TYPE_STATE:
      {
        MsgState state = (MsgState) msg;

        if (CWLog.TRACE_LEVEL_5)
          CWLog.trace(5, this, "handleClientMessage - State mesage received - " + state.m_state);

        // A state message from the server overrides the local state without sending anything back;
        // unknown values fall back to BOFF.
        if( state.m_state.equals(MsgState.BLOCAL) )
          m_state = Client.BLOCAL;
        else if( state.m_state.equals(MsgState.BNET) )
          m_state = Client.BNET;
        else if( state.m_state.equals(MsgState.BOFF) )
          m_state = Client.BOFF;
        else
        {
          if (CWLog.TRACE_LEVEL_3)
            CWLog.trace(3, this, "handleClientMessage - ILLEGAL State mesage received. Going BOFF");

          m_state = Client.BOFF;
        }
        break;
      }
      default:
      {
        if (CWLog.TRACE_LEVEL_3)
          CWLog.trace(3, this, "handleClientMessage - Unexpected message from Net Server. Ignoring.");
      }
    }
  }

  /**
   * A UseBroadcastNotification of 1 together with a UseNetworkNotification of 1 gives BNET, 1 and
   * 0 gives BLOCAL, and anything else gives BOFF. The second leaf is read only when the first is
   * 1, and any RuntimeException, such as a missing leaf, yields BOFF.
   */
  public static int readStateSetting(CWSettings settings)
  {
    if( settings == null )
  		throw new IllegalArgumentException("Null CWSettings object");

    try
    {
      Integer one = new Integer(1);

      settings.setContext("repcom61");

      CWILeaf leaf = (CWILeaf)settings.readObjectFromContainer("UseBroadcastNotification");

      if( one.equals(leaf.getValue()) )
      {
        CWILeaf leaf1 = (CWILeaf)settings.readObjectFromContainer("UseNetworkNotification");
        if( one.equals(leaf1.getValue()) )
          return Client.BNET;
        else
          return Client.BLOCAL;
      }
      else
        return Client.BOFF;
    }
    catch(RuntimeException re)
    {
      return Client.BOFF;
    }
  }

  /**
   * Inverse of readStateSetting: BNET writes 1,1, BLOCAL writes 1,0, and every other value, BINOP
   * included, writes 0,0.
   */
  public static void writeStateSettings(CWSettings settings, int state)
  {
    if( settings == null )
  		throw new IllegalArgumentException("Null CWSettings object");

    try
    {
      int broadcast    = 0;
      int internet     = 0;

      if( state == Client.BNET )
      {
        broadcast    = 1;
        internet     = 1;
      }
      else if( state == Client.BLOCAL )
      {
        broadcast    = 1;
      }

      CWILeaf leaf = settings.createLeafObject("UseBroadcastNotification");
      leaf.addValue(broadcast);
      // The context is set before the existence checks, so both leaves land in the container that
      // readStateSetting reads.
      settings.setContext("repcom61");
         if( settings.doesLeafExist("UseBroadcastNotification") )
           settings.writeObjectToContainer(leaf);
         else
           settings.addObjectToContainer(leaf);


      CWILeaf leaf1 = settings.createLeafObject("UseNetworkNotification");
      leaf1.addValue(internet);
      if( settings.doesLeafExist("UseNetworkNotification") )
        settings.writeObjectToContainer(leaf1);
      else
        settings.addObjectToContainer(leaf1);

      settings.save();
    }
    catch(RuntimeException re){}
  }

  /**
   * The wire form is the log's toString; buildBroadcastLog parses it back through the
   * CWBroadcastLog(String) constructor.
   */
  protected String buildMsgString(CWBroadcastLog log)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "buildMsgString");

    return log.toString();
  }

  protected CWBroadcastLog buildBroadcastLog(String msgString)
  {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "buildBroadcastLog");

    // A string shorter than a header plus one entry is rejected before parsing.
    if( (CWBroadcastLog.m_textHeaderLength + CWBroadcastLogItem.m_textEntryLength) > msgString.length() )
    {
      if (CWLog.TRACE_LEVEL_3)
          CWLog.trace(3, this, "buildBroadcastLog - minimum length failure");

      throw new IllegalArgumentException("buildBroadcastLog - not enough data");
    }
    CWBroadcastLog log = new CWBroadcastLog(msgString);
    // Logs for another repository are rejected. m_uuidRepos is dereferenced here, so setConnection
    // must have run first.
    if( !m_uuidRepos.equals(log.m_uuidRepos) )
    {
      if (CWLog.TRACE_LEVEL_3)
        CWLog.trace(3, this, "buildBroadcastLog - Repos ID mismatch");

      throw new IllegalArgumentException("buildBroadcastLog - wrong Repos");
    }
    return log;
  }
}
