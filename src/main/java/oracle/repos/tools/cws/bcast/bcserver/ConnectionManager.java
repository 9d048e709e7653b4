package oracle.repos.tools.cws.bcast.bcserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Vector;

import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAddTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAttach;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBuilder;
import oracle.repos.tools.cws.bcast.bcmsg.MsgDelTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgNotify;
import oracle.repos.tools.cws.bcast.bcmsg.MsgParser;
import oracle.repos.tools.cws.bcast.bcmsg.MsgStopServer;
import oracle.repos.tools.cws.bcast.bcmsg.MsgTags;
import oracle.repos.tools.cws.bcast.bcmsg.MsgTypes;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
 * Manages a connection to a client.
 * This is abstract. A different implementation will be provided for network
 * and local connections.
**/
abstract class ConnectionManager implements MsgTypes, MsgTags
{
 /**
  * TCP/IP client socket.
 **/
 protected Socket m_clientSocket;

 /**
  * Server instance.
 **/
 protected Server m_server;

 /**
  * Application details.
 **/
 String m_clientClassName;
 /**
  * These stay null until an Attach arrives, and until then broadcast and notify ignore this
  * client.
  */
 String m_clientGuid;
 String m_reposGuid;
 /**
  * Class names this client's notifications are sent to. It holds no duplicates and is cleared on
  * every Attach.
  */
 Vector m_targetClassNames = new Vector();

 /**
  * UTF-8 Stream for reading from socket.
 **/
 protected DataInputStream m_input;

 /**
  * UTF-8 Stream for writing to socket.
 **/
 protected DataOutputStream m_output;

 /**
  * Constructor.
 **/
 ConnectionManager(Server server, Socket clientSocket)
 {
  m_server = server;
  m_clientSocket = clientSocket;
 }

 /**
  * Opens the socket streams and processes client messages until the
  * connection is lost.
 **/
 void run()
 {
  try
  {
   // Get stream to read from socket
   m_input = new DataInputStream(m_clientSocket.getInputStream());
   if (m_input == null)
   {
    if (CWLog.TRACE_LEVEL_2)
    {
     CWLog.trace(2, this, "FAILED to open input stream");
    }
    return;
   }

   // Get stream to write to socket
   m_output = new DataOutputStream(m_clientSocket.getOutputStream());
   if (m_output == null)
   {
    if (CWLog.TRACE_LEVEL_2)
    {
     CWLog.trace(2, this, "FAILED to open output stream");
    }
    return;
   }

   // Wait for messages from client
   String msgStr;
   Msg msg;
   while (true)
   {
    // make sure connection is still alive
    msgStr = readMessage();
    // Null means the client closed or a read failed. closedown runs only on this path.
    if (msgStr == null)
    {
     if (CWLog.TRACE_LEVEL_5)
     {
      CWLog.trace(5, this, "Connection dead ++++++");
     }
     closedown();    
     return;
    }

    // Got a client message. Process it
    msg = new MsgParser(msgStr).parseMessage();
    // A failure while processing one message, such as a ConnectionManagerException from notify, is
    // logged and the loop keeps reading.
    try
    {
     processMessage(msg);
    }
    catch (Exception ex)
    {
     if (CWLog.TRACE_LEVEL_3)
     {
      CWLog.trace(3, this, ex.getMessage());
     }
    }
   }
  }
  catch (Exception ex)
  {
   if (CWLog.TRACE_LEVEL_3)
   {
    CWLog.trace(3, this, ex.getMessage());
   }
  }
 }

 /**
  * Process message from client. Subclasses provide specific processing.
 **/
 abstract void processMessage(Msg msg);

 /**
  * Connection has closed down. Subclasses do processing.
 **/
 abstract void closedown();

 /**
  * Send broadcast message back to client. It is possible that the
  * connection is dead.
 **/
 void broadcast(MsgBroadcast msg)
 {
  if (CWLog.TRACE_LEVEL_5)
  {
   CWLog.trace(5, this, "Broadcast message");
  }

  // Check we have client details (supplied by Attach).
  if (m_clientGuid == null || m_clientClassName == null)
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - App not Attached. No details.");
   }
   return;
  }

  // Check that broadcast is for the same repos instance as this client.
  if (msg.m_reposGuid == null)
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - Repos instance not identified.");
   }
   return;
  }
  if (m_reposGuid == null)
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - Repos instance not identified.");
   }
   return;
  }
  if (!m_reposGuid.equals(msg.m_reposGuid))
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - Different Repos instance.");
   }
   return;
  }

  // Ignore if this client sent the Notify (unless sent to all)
  if (!msg.m_sendToAll && m_clientGuid.equals(msg.m_sourceGuid))
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - this client sent the Notify");
   }
   return;
  }

  // Ignore if to sender only and this is not the sender
  if (msg.m_toSenderOnly && !m_clientGuid.equals(msg.m_sourceGuid))
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring - Notify is for sender only");
   }
   return;
  }

  // Check this client is in the target list
  boolean foundApp = false;
  // This client receives the broadcast only if its class name exactly equals one of the sender's
  // targets.
  for (int i = 0; i < msg.m_appClassNames.length; i++)
  {
   if (m_clientClassName.equals(msg.m_appClassNames[i]))
   {
    foundApp = true;
    break;
   }
  }

  // If not found then just ignore
  if (!foundApp)
  {
   return;
  }

  // Found a match for this client. Send the broadcast message to the client.
  if (CWLog.TRACE_LEVEL_5)
  {
   CWLog.trace(5, this,
               "Broadcasting to " + m_clientClassName);
  }
  writeMessage(msg);
 }

 /**
  * Gets next complete message from client. Real message could be split over
  * several messages so  keep testing for a message that ends with '<more>'
  * If client closes connection readUTF will throw an exception, which will
  * cause us to terminate.
 **/
 String readMessage()
 {
  String str = null;
  try
  {
   // Get first part of message
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "Waiting to receive message...");
   }
   str = m_input.readUTF();
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "Read message '" + str + "'");
   }

   // Get the continued message (if any)
   if (str.endsWith("<more>"))
   {
    String str2 = readMessage();
    if (str2 == null)
    {
     return null;
    }
    else
    {
     // Drops the 6-character marker before joining the parts.
     int len = str.length() - "<more>".length();
     str = str.substring(0, len) + str2;
     if (CWLog.TRACE_LEVEL_5)
     {
      CWLog.trace(5, this, "Full message = '" + str + "'");
     }
    }
   }

   return str;
  }
  catch (Exception ex)
  {
   // Client exited ungracefully
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "ABANDONED receive. Client closed connection");
    CWLog.trace(5, this, ex.getMessage());
   }
   return null;
  }
 }

 /**
  * Write message to client. Ensures that the message is not too large.
  * It splits messages longer than 21843 characters.
 **/
 boolean writeMessage(Msg msg)
 {
  String msgStr = new MsgBuilder(msg).buildMessage();
  if (msgStr != null)
  {
   return writeMessage(msgStr);
  }

  // Did not successfully build message
  return false;
 }

 /**
  * Write message to client. Ensures that the message is not too large.
  * It splits messages longer than 21843 characters (writeUTF takes 65535
  * bytes at most, and a character takes up to three).
 **/
 boolean writeMessage(String str)
 {
  try
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this, "Writing message '" + str + "'");
   }
   // Reserves 6 characters for "<more>" and allows up to 3 bytes per character. 21843 * 3 + 6 =
   // 65535, which is writeUTF's limit.
   int chunk = (65535 - 6) / 3;
   while (str.length() > chunk)
   {
    StringBuffer msg = new StringBuffer(str.substring(0, chunk));
    msg.append("<more>");
    m_output.writeUTF(msg.toString());

    // Continue
    str = str.substring(chunk);
   }

   // Now text remaining <= chunk
   m_output.writeUTF(str);
   // broadcast ignores this result, so a failed write to a dead client is only logged.
   return true;
  }
  catch (Exception ex)
  {
   if (CWLog.TRACE_LEVEL_3)
   {
    CWLog.trace(3, this, "FAILED to write message");
   CWLog.trace(3, this, ex.getMessage());
   }

   return false;
  }
 }

 /**
  * Process Notify message.
  * Create Broadcast message and send it to the server for broadcast.
 **/
 void notify(MsgNotify msg)
 {
  // Don't accept this message if not attached
  if (m_clientGuid == null || m_clientClassName == null)
  {
   if (CWLog.TRACE_LEVEL_5)
   {
    CWLog.trace(5, this,
                "Ignoring Notify - App not Attached. No details.");
   }
   return;
  }

  // Check that repos instance is set
  else if (m_reposGuid == null)
  {
   // Caught by the per-message handler in run, so the connection stays open.
   throw new ConnectionManagerException("ERROR - Received Notify but Repos ID is null. Ignored");
  }

  // Create Broadcast message to send back to server
  MsgBroadcast broadcast = new MsgBroadcast();
  broadcast.m_reposGuid = m_reposGuid;
  broadcast.m_data = msg.m_data;
  broadcast.m_sendToAll = msg.m_sendToAll;
  broadcast.m_toSenderOnly = msg.m_toSenderOnly;
  broadcast.m_sourceGuid = m_clientGuid;

  // Set clients we want to send to
  broadcast.m_appClassNames = CWStringHelpers.vector2Array(m_targetClassNames);

  // Only send if have valid broadcast
  if (broadcast.m_appClassNames != null)
  {
   // Send it to server for broadcast
   m_server.broadcastMsg(broadcast);
  }
 }

 /**
  * Process AddTargets message.
 **/
 void addTargets(MsgAddTargets msg)
 {
  String target;
  for (int i = 0; i < msg.m_appClassNames.length; i++)
  {
   // Add this app to the list (if not already there)
   target = msg.m_appClassNames[i];
   // indexOf compares with equals, which keeps the list free of duplicates.
   if(m_targetClassNames.indexOf(target) == -1)
   {
    if (CWLog.TRACE_LEVEL_5)
    {
     CWLog.trace(5, this,
                "Adding target '" + target + "' for app '" +
                m_clientClassName + "'");
    }

    m_targetClassNames.addElement(target);
   }
  }
 }

 /**
  * Process DelTargets message.
 **/
 void delTargets(MsgDelTargets msg)
 {
  int idx;
  for (int i = 0; i < msg.m_appClassNames.length; i++)
  {
   // Get index of target to remove
   idx = m_targetClassNames.indexOf(msg.m_appClassNames[i]);

   // Remove if found
   if (idx != -1)
   {
    if (CWLog.TRACE_LEVEL_5)
    {
     CWLog.trace(5, this,
                "Removing target '" + msg.m_appClassNames[i] +
                "' for app '" + m_clientClassName + "'");
    }
    // Removes only the first match, which is enough because addTargets never adds duplicates.
    m_targetClassNames.removeElementAt(idx);
   }
  }
 }

 /*
  * Process Attach message.
 **/
 void attach(MsgAttach msg)
 {
  // Add client details
  if (CWLog.TRACE_LEVEL_5)
  {
   CWLog.trace(5, this,
               "Attaching app '" + msg.m_appClassName + "'");
  }
  // A repeated Attach replaces the client identity. m_reposGuid is not set here.
  m_clientGuid = msg.m_guid;
  m_clientClassName = msg.m_appClassName;

  // Clear values so we can deal with multiple Attaches
  m_targetClassNames.removeAllElements();
 }

 /**
  * Process StopServer message.
 **/
 void stopServer(MsgStopServer msg)
 {
  // Forwarded even if the client has not attached.
  m_server.stopServerMsg(msg);
 }
}
