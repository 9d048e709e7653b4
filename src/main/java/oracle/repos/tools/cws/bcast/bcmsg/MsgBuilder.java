package oracle.repos.tools.cws.bcast.bcmsg;

import oracle.repos.tools.cws.log.CWLog;

/** Messages are sent from the client to, and received from, the Broadcast Server. They begin as structured messages so that we can manipulate them
 *  more easily. In order to get them out in a network publishable format we build a plain XML equivalent message.<BR><BR>

This tool will build the transmissable string form of a structured message.*/
public class MsgBuilder implements MsgTags, MsgTypes
{
	/** Current message being built. */
	protected Msg m_msg;

	/** Initialize the builder with the message to build. */
	public MsgBuilder(Msg msg)
	{
		m_msg = msg;
	} // constructor

	/** Create a string message from the structured message. Returns null for an unknown request type. */
	public String buildMessage()
	{
	StringBuffer buffer = new StringBuffer();
	String msgString;

		buffer.append("<msg>");

		switch(m_msg.m_req) {
			// Broadcast a message to the broadcast targets (targets which are listeners).
			case 100 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Broadcast message");

				MsgBroadcast msg;
				msg = (MsgBroadcast)m_msg;

				buffer.append("<bcst>");

				buffer.append("<ndat>").append(msg.m_data).append("</ndat>");

				buffer.append("</bcst>");
			}	break;

			// Add targets to all targetClasses which listen to any of the application class names in appClassNames.
			case 101 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building AddTargets message");

				MsgAddTargets msg;
				msg = (MsgAddTargets)m_msg;

				buffer.append("<addt>");

				for ( int i = 0; i < msg.m_appClassNames.length; i++ )
					buffer.append("<name>").append( msg.m_appClassNames[i] ).append("</name>");

				buffer.append("</addt>");
			} break;

			// Delete targets from all targetClasses which listen to any of the application class names in appClassNames.
			case 102 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building DelTargets message");

				MsgDelTargets msg;
				msg = (MsgDelTargets)m_msg;

				buffer.append("<delt>");

				for ( int i = 0; i < msg.m_appClassNames.length; i++ )
					buffer.append("<name>").append(msg.m_appClassNames[i]).append("</name>");

				buffer.append("</delt>");
			} break;

			// Associate one/more Targets from a Source/Recipient
			// with a GUID and application class name.
			case 103 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Attach message");

				MsgAttach msg;
				msg = (MsgAttach)m_msg;

				buffer.append("<atch>");
				buffer.append("<guid>").append(msg.m_guid).append("</guid>");
				buffer.append("<name>").append(msg.m_appClassName).append("</name>");
				buffer.append("</atch>");
			} break;

			// Issue a notification. The tag depends on the local-only and send-to-all flags.
			case 104 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Notify message");

				MsgNotify msg;
				msg = (MsgNotify)m_msg;

				// Local only and to all.
				if ( msg.m_localOnly && msg.m_sendToAll )
				{
					buffer.append("<alnt>");		// all local
					buffer.append("<ndat>").append(msg.m_data).append("</ndat>");
					buffer.append("</alnt>");
				}
				else if ( msg.m_localOnly )
				{ 	// local only
					buffer.append("<lnfy>");
					buffer.append("<ndat>").append(msg.m_data).append("</ndat>");
					buffer.append("</lnfy>");
				}
				// To all.
				else if ( msg.m_sendToAll )
				{
					buffer.append("<anfy>");
					buffer.append("<ndat>").append(msg.m_data).append("</ndat>");
					buffer.append("</anfy>");
				}
				// Neither flag set.
				else
				{ 	buffer.append("<ntfy>");
					buffer.append("<ndat>").append(msg.m_data).append("</ndat>");
					buffer.append("</ntfy>");
				}
			} 	break;

			// Stop the BC server.
			case 108 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Stop Server message");

				buffer.append("<stop>");
				buffer.append("</stop>");
			} break;

			// Server or client state change.
			case 200 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building State message");

				MsgState state;
				state = (MsgState)m_msg;

				buffer.append("<stat>").append(state.m_state).append("</stat>");
			} break;

			// Select the server by its address.
			case 201 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Select Server message");

				MsgSelServer state;
				state = (MsgSelServer)m_msg;

				buffer.append("<sels>").append(state.m_serverAddress).append("</sels>");
			} break;

			// repos GUID
			case 202 : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building SetRepos message");

				MsgSetRepos msg;
				msg = (MsgSetRepos)m_msg;

				buffer.append("<setr>");
				buffer.append("<guid>").append(msg.m_reposGuid).append("</guid>");
				buffer.append("</setr>");
			} break;

			// Unknown request type.
			default :
				return(null);
		} // case

		buffer.append("</msg>");

		// Get and finish off the message.
		msgString = buffer.toString();

		if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Built message '" + msgString+ "'");

		return(msgString);
	} // buildMessage()

} // class MsgBuilder
