package oracle.repos.tools.cws.bcast.bcserver;

import java.net.Socket;

import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAddTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAttach;
import oracle.repos.tools.cws.bcast.bcmsg.MsgDelTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgNotify;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSetRepos;
import oracle.repos.tools.cws.bcast.bcmsg.MsgStopServer;
import oracle.repos.tools.cws.log.CWLog;

/**
 * This class manages all messages for a net broadcast server.
 *
 */
public class NetConnectionManager extends ConnectionManager
{
  //***********************************************************************
  // PUBLIC
  //***********************************************************************

	/**
	 * Constructor.
	 *
	 * @param server server object (this will handle the server for this connection)
	 * @param connection socket associated with the socket
	 */
	public NetConnectionManager(Server server, Socket connection)
	{
		super(server,connection);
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
		// Holds no extra resources to release.
		return; // no cleanup necessary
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
		// Any RuntimeException is logged and not passed to the caller. Unlike the local manager,
		// nothing is relayed anywhere.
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

			// State and select-server messages are not handled here and fall to the default case.
			switch (msg.m_req)
			{
				case TYPE_ADDTARGETS:

					MsgAddTargets add_msg = (MsgAddTargets)msg;

					// add the targets
					this.addTargets(add_msg);

					break;

				case TYPE_DELTARGETS:

					MsgDelTargets del_msg = (MsgDelTargets)msg;

					// delete the identified targets
					this.delTargets(del_msg);

					break;

				case TYPE_ATTACH:

					MsgAttach attach_msg = (MsgAttach)msg;

					// attach to the client
					this.attach(attach_msg);

					break;

				case TYPE_NOTIFY:

					MsgNotify notify_msg = (MsgNotify)msg;

					// send a notify message
					this.notify(notify_msg);

					break;
					
				case TYPE_STOPSERVER:

					MsgStopServer stopMsg = (MsgStopServer)msg;

					// stop server
					this.stopServer(stopMsg);

					break;

				case TYPE_SETREPOS:

					MsgSetRepos repos_msg = (MsgSetRepos)msg;

					// associate a repository with the guid
					this.m_reposGuid = repos_msg.m_reposGuid;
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
}
