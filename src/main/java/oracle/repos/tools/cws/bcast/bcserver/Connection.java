package oracle.repos.tools.cws.bcast.bcserver;

import java.net.ServerSocket;
import java.net.Socket;

import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgState;
import oracle.repos.tools.cws.log.CWLog;

/**
 * Establishes connection with client and hands off work to ConnectionManager.
**/
class Connection extends Thread
{
 /**
  * Connection states.
 **/
 static final int STATE_STARTUP = 0;
 static final int STATE_ACCEPT = 1;
 static final int STATE_CONNECTED = 2;
 static final int STATE_DISCONNECTED = 3;

 /**
  * Current Connection state.
 **/
 protected int m_state = STATE_STARTUP;

 /**
  * TCP/IP server socket.
 **/
 protected ServerSocket m_serverSocket;

 /**
  * TCP/IP client socket.
 **/
 protected Socket m_clientSocket;

 /**
  * Connection manager.
 **/
 protected ConnectionManager m_connMgr;

 /**
  * Server this connection belongs to.
 **/
 protected Server m_server;

 /**
  * Constructor.
 **/
 Connection(Server server, ServerSocket serverSocket)
 {
  m_server = server;
  m_serverSocket = serverSocket;
 }

 /**
  * Run thread.
 **/
 public void run()
 {
  try
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "Connection starting. State ACCEPT");
   }

   // Now wait for client to connect
   m_state = STATE_ACCEPT;
   // Blocks until one client connects. Each Connection serves a single client, and the thread ends
   // when that client goes. If accept fails, the client socket stays null and the finally block
   // skips the close.
   m_clientSocket = m_serverSocket.accept();

   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "Client connected. State CONNECTED");
   }

   // Run connection manager until connection lost
   m_state = STATE_CONNECTED;
   // Only a LocalServer gets a LocalConnectionManager, so only local connections receive state
   // changes.
   if (m_server instanceof LocalServer)
   {
    m_connMgr = new LocalConnectionManager(m_server, m_clientSocket);
   }
   else
   {
    m_connMgr = new NetConnectionManager(m_server, m_clientSocket);
   }
   // Runs on this thread and returns only once the connection is lost or stream setup fails.
   m_connMgr.run();
  }
  catch (Exception ex)
  {
   if (CWLog.TRACE_LEVEL_3)
   {
    CWLog.trace(3, this, ex.getMessage());
   }
  }
  finally
  {
   // connection is dead. Close client socket
   try
   {
    if (m_clientSocket != null)
    {
     if (CWLog.TRACE_LEVEL_5)
     {
      CWLog.trace(5, this,
                  "Closing connection. State DISCONNECTED");
     }
     m_clientSocket.close();
    }
   }
   catch (Exception ex)
   {
    if (CWLog.TRACE_LEVEL_3)
    {
     CWLog.trace(3, this, ex.getMessage());
    }
   }

   // terminate
   m_state = STATE_DISCONNECTED;
  }
 }

 /**
  * Send broadcast message to client. It is possible that the connection
  * is dead.
 **/
 void broadcast(MsgBroadcast msg)
 {
  // Ignore if connection dead
  if (m_connMgr != null)
  {
   m_connMgr.broadcast(msg);
  }
 }

 /**
  * Only passed on to LocalConnectionManager instances.
 **/
 void stateChange(MsgState msg)
 {
  // Before a client connects, m_connMgr is null and the state change is dropped.
  if (m_connMgr != null && m_connMgr instanceof LocalConnectionManager)
  {
   ((LocalConnectionManager)m_connMgr).stateChange(msg);
  }
 }
}
