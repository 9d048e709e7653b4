package oracle.repos.tools.cws.bcast.bcserver;

import java.net.InetAddress;
import java.net.Socket;

import oracle.repos.tools.cws.bcast.bcclient.Client;
import oracle.repos.tools.cws.bcast.bcclient.IClientCustomer;
import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAddTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAttach;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgDelTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgNotify;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSelServer;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSetRepos;
import oracle.repos.tools.cws.bcast.bcmsg.MsgState;
import oracle.repos.tools.cws.bcast.bcmsg.MsgStopServer;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
 * This class manages all messages for a local broadcast server.
 *
 */
public class LocalConnectionManager extends ConnectionManager implements IClientCustomer
{
	/**
	 * Connection to the net server, driven by this manager. closedown() sets it to null, so
	 * nothing may use it after that.
	 */
	Client         			m_netClient;
	/**
	 * Null until a server is selected, and reset to null by a "0,0" selection.
	 * connectToNetServer() refuses to run while it is null.
	 */
	InetAddress    			m_netServerAddress;
	/**
	 * Zero means no port is selected. It is always set and cleared together with
	 * m_netServerAddress.
	 */
	int           	 		m_netServerPort;
	// local server state: 0 = BNET, 1 = BLOCAL, 2 = BOFF
	int         			m_state = Client.BOFF;

  //***********************************************************************
  // PUBLIC
  //***********************************************************************

	/**
	 * Constructor.
	 *
	 * @param server server object (this will handle the server for this connection)
	 * @param connection socket associated with the socket
	 */
	public LocalConnectionManager(Server server, Socket connection)
	{
		super(server,connection);
		// This manager is passed as the customer, so messages from the net server come back
		// through handleClientMessage().
		this.m_netClient = new Client(this);
	}

	/**
	 * This is the handler for messages coming from the net client.
	 *
	 * @param msg message received
	 * @param messageHash hash code of the raw message string
	 */
	public void handleClientMessage(Msg msg, int messageHash)
	{
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this,"Processing Net Server message");

		// Only broadcasts from the net server reach the local app. Every other message type from
		// the net server is dropped.
		switch (msg.m_req)
		{
			// Broadcast - always relay
			case TYPE_BROADCAST:

				MsgBroadcast broadcast_msg = (MsgBroadcast)msg;

				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Broadcast received and relayed to LClient.");
	
				// send the message to the local client
				this.writeMessage(broadcast_msg);
	
				break;
			// all other message types are ignored
			default:
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Ignoring Net Server mesage");
		
				break;
		}
	}

  //***********************************************************************
  // PROTECTED
  //***********************************************************************

	/**
	 * This method performs any necessary connection-specific cleanup.
	 * The method is called prior to the connection manager shutting down.
	 */
	void closedown()
	{
		// Disconnect before dropping the reference. After this, m_netClient is null.
		this.m_netClient.disconnect();
		this.m_netClient = null;
	}

  //***********************************************************************
  // PRIVATE
  //***********************************************************************

  	/**
  	 * Handles the processing of incoming messages. This is the primary message handler.
  	 *
  	 * @param msg message being handled
  	 */
  	protected synchronized void processMessage(Msg msg)
  	{
  		// RuntimeExceptions, including the ConnectionManagerException thrown for a targeted notify
  		// in BOFF or by selectServer(), are logged at level 3 and are not passed to the caller.
  		try
  		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Handling message");

			if (msg == null)
			{
				if (CWLog.TRACE_LEVEL_3)
					CWLog.trace(3,this,"INVALID message (null)");
	
				return;
			}
	
			switch (msg.m_req)
			{
				// AddTargs - if connected send, else ignore
				case TYPE_ADDTARGETS:
	
					MsgAddTargets add_msg = (MsgAddTargets)msg;
	
					// Targets are kept locally whether or not the relay is sent.
					// synchClientDetails() later sends the whole list on connect.
					this.addTargets(add_msg);
	
					// relay all target messages to the server
					this.relayMessage(add_msg);
	
					break;
	
				// DelTargs - if connected send, else ignore
				case TYPE_DELTARGETS:
	
					MsgDelTargets del_msg = (MsgDelTargets)msg;
	
					this.delTargets(del_msg);
	
					// relay all target messages to the server
					this.relayMessage(del_msg);
	
					break;
	
				// Attach - attach locally and relay if connected
				case TYPE_ATTACH:
	
					MsgAttach attach_msg = (MsgAttach)msg;
	
					this.attach(attach_msg);
	
					//relay the attach message to the Net Server
					this.relayMessage(attach_msg);
	
					break;
	
				// Notify - if connected send, else respond locally
				case TYPE_NOTIFY:
	
					MsgNotify notify_msg = (MsgNotify)msg;
	
					// BOFF - only notify "self" if the notify is for all
					if (this.m_state == Client.BOFF)
					{
						// In BOFF, a notify to all is narrowed to the sender only. A targeted
						// notify throws, and the catch below logs it.
						if (notify_msg.m_sendToAll)
						{					
							if (CWLog.TRACE_LEVEL_5)
								CWLog.trace(5,this,"LSERVER state BOFF - notify self only");
							
							// This changes the message itself before it is handed to notify().
							notify_msg.m_toSenderOnly = true;
							this.notify(notify_msg);
						}
						else
						{
							throw new ConnectionManagerException("ERROR - Received notify when state = BOFF. Message ignored.");
						}
					}
					else
					{
						// BLOCAL - local broadcast
						if (this.m_state == Client.BLOCAL)
						{
							if (CWLog.TRACE_LEVEL_5)
								CWLog.trace(5,this,"LSERVER state BLOCAL - Local Broadcast");
							
							this.notify(notify_msg);
						}
						else
						{
							// BNET - if notify is local only, or client not connected
							if (notify_msg.m_localOnly || this.m_netClient.m_state != Client.STATE_CONNECTED)
							{
								// Also taken in BNET when the net client is in any state other
								// than connected, not only when it is disconnected.
								if (CWLog.TRACE_LEVEL_5)
									CWLog.trace(5,this,"LSERVER state BNET - CLIENT Disconnected - Local broadcast");
								
								this.notify(notify_msg);
							}
							else
							{
								if (CWLog.TRACE_LEVEL_5)
									CWLog.trace(5,this,"LSERVER state BNET - CLIENT Connected - relaying");
								
								this.relayMessage(notify_msg);
							}
						}
					}
					break;
	
				// StopServer
				case TYPE_STOPSERVER:
	
					MsgStopServer stopMsg = (MsgStopServer)msg;

					this.stopServer(stopMsg);

					break;

				// StateChange
				case TYPE_STATE:
		
					// stateChange() compares m_sourceGuid with this client's guid so it does not
					// write a change back to the app that reported it.
					MsgState state_msg = (MsgState)msg;

					// tag the message with this client's guid
					state_msg.m_sourceGuid = this.m_clientGuid;

					if (CWLog.TRACE_LEVEL_5)
						CWLog.trace(5,this,"LSERVER setting state:= " + state_msg.m_state);
		
					// set up the state
					this.m_server.stateMsg(state_msg);
		
					break;
				
				// select server switches the server
				case TYPE_SELSERVER:
				
					MsgSelServer selsvr_msg = (MsgSelServer)msg;
					
					// change the server
					this.selectServer(selsvr_msg);
					
					break;
					
				// SetRepos - if connected send, else ignore
				case TYPE_SETREPOS:
	
					MsgSetRepos repos_msg = (MsgSetRepos)msg;
	
					// Stored before the relay so a later connection can resend it through
					// synchClientDetails().
					this.m_reposGuid = repos_msg.m_reposGuid;

					// relay the setrepos message to the Net Server
					this.relayMessage(repos_msg);
	
					break;
	
				// all other message types are ignored
				default:
					if (CWLog.TRACE_LEVEL_4)
						CWLog.trace(4,this,"Unable to handle message. Ignored.");
			}
  		}
	  	catch (RuntimeException e)
	  	{
	  		if (CWLog.TRACE_LEVEL_3)
	  			CWLog.trace(3,this,e.getMessage());
	  	}
  	
  	}

	/**
	 * Updates the server state information based upon a state change message.
	 *
	 * @param msg state change request message
	 */
	void stateChange(MsgState msg)
	{
		// Unknown state strings fall back to BOFF. The app is sent the message only when the state
		// actually changed. The net connection then follows the state: BOFF and BLOCAL disconnect,
		// and BNET connects. If no server has been selected, BNET makes connectToNetServer() throw
		// after m_state has already been updated.
		boolean	state_changed = false; // state change flag

		// update state information and set flag
		if (msg.m_state.equals(MsgState.BLOCAL))
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Received 'Local'");

			state_changed = (this.m_state != Client.BLOCAL);
			this.m_state = Client.BLOCAL;
		}
		else if (msg.m_state.equals(MsgState.BNET))
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Received 'Net'");

			state_changed = (this.m_state != Client.BNET);
			this.m_state = Client.BNET;
		}
		else if (msg.m_state.equals(MsgState.BOFF))
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Received 'Off'");

			state_changed = (this.m_state != Client.BOFF);
			this.m_state = Client.BOFF;
		}
		else
		{
			// invalid state information - go offline
			if (CWLog.TRACE_LEVEL_3)
				CWLog.trace(3,this,"INVALID State Received - going 'Off'");

			// Counts as a change only if the state was not already BOFF.
			state_changed = (this.m_state != Client.BOFF);
			this.m_state = Client.BOFF;
		}

		// a state change requires the state change message to be sent to the client.
		if (state_changed)
		{	
			// only send state messages to the local app if the change was not reported by it
			if (msg.m_sourceGuid != this.m_clientGuid)
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Sending State Change msg to " + this.m_clientClassName);
	
				// send the client the state change
				this.writeMessage(msg);
			}
			else
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Ignoring - this client sent the State Change");
			}
		}

		// should we go offline?
		if (this.m_state == Client.BOFF || this.m_state == Client.BLOCAL)
		{
			// yes - have we already gone offline?
			if (this.m_netClient.m_state == Client.STATE_CONNECTED)
			{
				// no - disconnect the client
				this.m_netClient.disconnect();
	
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"LClient going offline.");
			}
			else
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"LClient already offline. Nothing to do.");
			}
		}
		else if (this.m_state == Client.BNET)
		{
			// no - are we currently offline?
			if (this.m_netClient.m_state == Client.STATE_DISCONNECTED)
			{
				// yes - connect the client
				this.connectToNetServer();
	
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"LClient connecting - gone online");
			}
			else
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"WARNING - LClient already online");
			}
		}
	}

	/**
	 * Connects the net client to the server.
	 *
	 */
	void connectToNetServer()
	{
		// Requires both an address and a non-zero port. Details are synchronised right after
		// connect() so the net server learns the attach, the repos guid and the targets.
		if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Connecting to Net Server");

		if (this.m_netServerAddress == null || this.m_netServerPort == 0)
		{
			throw new ConnectionManagerException("ERROR - Cannot connect to Net Server. No IP address");
		}

		this.m_netClient.connect(this.m_netServerAddress, this.m_netServerPort);
		// This returns early if the client is still disconnected after connect().
		this.synchClientDetails();
	}

	/**
	 * Loads the client with all necessary information to perform a proper replication.
	 *
	 */
	void synchClientDetails()
	{		
		// Sends attach, then setrepos, then addtargets. Each one is sent only when its data is
		// known, and a missing item does not stop the others.
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this,"Synchronising client details");

		// is the Net client currently connected?
		if (this.m_netClient.m_state == Client.STATE_DISCONNECTED)
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Ignoring - NClient is Disconnected.");

			// no - ignore
			return;
		}

		// is the app attached to the local server?
		if (this.m_clientGuid == null || this.m_clientClassName == null)
		{
			// no - ignore
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Sync - App not Attached. Cannot sync details.");
		}
		else
		{
			// yes - send over the app details to the NClient
			MsgAttach attach_msg = new MsgAttach();

			attach_msg.m_guid = this.m_clientGuid;
			attach_msg.m_appClassName = this.m_clientClassName;

			this.m_netClient.sendMessage(attach_msg);
				
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Synchronised App details.");
		}

		// is the repos guid identified?
		if (this.m_reposGuid == null)
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Sync - Repos not identified. Cannot sync.");
		}
		else
		{
			// yes - send over the repos guid to the client
			MsgSetRepos setrepos_msg = new MsgSetRepos();

			setrepos_msg.m_reposGuid = this.m_reposGuid;
			this.m_netClient.sendMessage(setrepos_msg);
				
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Synchronised Repos guid");
		}

		// are there any targets?
		if (this.m_targetClassNames.isEmpty())
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Sync - Target list is empty.");
		}
		else
		{
			// yes - send over the target list to the client
			MsgAddTargets add_msg = new MsgAddTargets();
			// The whole target vector goes in a single AddTargets message.
			String[] targets = CWStringHelpers.vector2Array(this.m_targetClassNames);

			add_msg.m_appClassNames = targets;
			this.m_netClient.sendMessage(add_msg);

			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Synchronised targets");
		}
	}

	/**
	 * Relays a message from this local server to the current net server.
	 *
	 * @param msg message being relayed
	 */
	void relayMessage(Msg msg)
	{
		// Messages are dropped, not queued, while the client is disconnected. Only the attach,
		// repos and target state is restored later by synchClientDetails(). Any state other than
		// STATE_DISCONNECTED still reaches sendMessage().
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this,"Relaying message");

		// is the client (NClient) currently connected?
		if (this.m_netClient.m_state == Client.STATE_DISCONNECTED)
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this,"Ignoring - NClient is Disconnected.");

			// no - ignored
			return;
		}

		// yes - send the message to the server
		this.m_netClient.sendMessage(msg);
	}

	/**
	 * Switches the server used by the current local server.
	 * Based upon the server details in the message, replication will either go online/enabled, offline/disabled
	 * or reconnect to a different server.
	 *
	 * @param msg replication request
	 */
	void selectServer(MsgSelServer msg)
	{
		// The address has the form "host,port", split at the first comma. For example, "host,4000"
		// gives host "host" and port 4000, while "a,b,4000" gives the port text "b,4000" and
		// fails. "0,0" clears the selection. Any failure, such as a missing comma, bad port text
		// or unknown host, is rethrown as a ConnectionManagerException without the cause.
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this,"Select server");

		try
		{
			// is the server address a Null address (0,0)?
			if (msg.m_serverAddress.equals("0,0"))
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Select server - null server. Resetting details.");

				// yes - null server - reset details
				this.m_netServerAddress = null;
				this.m_netServerPort = 0;
				
				// is the NClient currently connected?
				if (this.m_netClient.m_state == Client.STATE_CONNECTED)
				{
					if (CWLog.TRACE_LEVEL_5)
						CWLog.trace(5,this,"Server changed. Disconnecting");

					// yes - disconnect the client
					this.m_netClient.disconnect();
				}
				
				// no more info required
				return;
			}

			// pick apart the address
			int comma_index = msg.m_serverAddress.indexOf(',');

			if (comma_index == -1)
			{					
				throw new ConnectionManagerException("ERROR - Invalid server address format in SelectServer message.");
			}

			// extract the address and port information
			String address = msg.m_serverAddress.substring(0,comma_index);
			String port = msg.m_serverAddress.substring(comma_index+1);
			// Non-numeric text, surrounding spaces included, throws NumberFormatException.
			int port_num = new Integer(port).intValue();
			// Resolves the host name before any state is changed, so a lookup failure leaves the
			// current server as it was.
			InetAddress inetAddress = InetAddress.getByName(address);

			// is this the first server being set up?
			if (this.m_netServerAddress == null)
			{
				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Setting server for first time");

				// yes - set local address and port
				this.m_netServerPort = port_num;
				this.m_netServerAddress = inetAddress;

				// is local server enabled?
				if (this.m_state == Client.BNET)
					// yes - connect to the Net Server
					this.connectToNetServer();
			}
			else
			{
				// no - has the server been changed?
				if (this.m_netServerAddress.equals(inetAddress) && this.m_netServerPort == port_num)
				{
					// no - ignore the message
					if (CWLog.TRACE_LEVEL_5)
						CWLog.trace(5,this,"Server unchanged. Request ignored.");

					// A repeated selection of the same server is ignored, even when the client is
					// not connected.
					return;
				}
				// yes - point to the new server
				this.m_netServerPort = port_num;
				this.m_netServerAddress = inetAddress;

				// is NClient currently not connected?
				if (this.m_netClient.m_state != Client.STATE_CONNECTED)
				{
					// yes - no more to do
					return;
				}

				if (CWLog.TRACE_LEVEL_5)
					CWLog.trace(5,this,"Server changed. Switching...");

				// disconnect the NClient
				this.m_netClient.disconnect();
				// Reconnecting also resynchronises details with the new server.
				this.connectToNetServer();
			}
		}
		catch (Exception e)
		{
			throw new ConnectionManagerException("ERROR - Cannot perform server select");
		}
	}
}
