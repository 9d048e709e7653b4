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

		// The message open tag goes in before the type is checked, so an unknown type must return
		// null rather than leave a half-built string.
		buffer.append(TAG_MSG);

		// Each case casts m_msg to the subclass whose constructor sets that m_req value. An object
		// carrying a different m_req would throw ClassCastException.
		switch(m_msg.m_req) {
			// Broadcast a message to the broadcast targets (targets which are listeners).
			case TYPE_BROADCAST : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Broadcast message");

				MsgBroadcast msg = (MsgBroadcast)m_msg;

				buffer.append(TAG_BROADCAST);

				// m_data is appended unchanged. A null value is written as the text "null".
				buffer.append(TAG_NDATA).append(msg.m_data).append(TAG_X_NDATA);

				buffer.append(TAG_X_BROADCAST);
			}	break;

			// Add targets to all targetClasses which listen to any of the application class names in appClassNames.
			case TYPE_ADDTARGETS : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building AddTargets message");

				MsgAddTargets msg = (MsgAddTargets)m_msg;

				buffer.append(TAG_ADDTARGETS);

				// Each class name gets its own name element. An empty array gives the add-targets
				// tags with nothing between them, and a null array throws NullPointerException.
				for ( int i = 0; i < msg.m_appClassNames.length; i++ )
					buffer.append(TAG_NAME).append( msg.m_appClassNames[i] ).append(TAG_X_NAME);

				buffer.append(TAG_X_ADDTARGETS);
			} break;

			// Delete targets from all targetClasses which listen to any of the application class names in appClassNames.
			case TYPE_DELTARGETS : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building DelTargets message");

				MsgDelTargets msg = (MsgDelTargets)m_msg;

				buffer.append(TAG_DELTARGETS);

				for ( int i = 0; i < msg.m_appClassNames.length; i++ )
					buffer.append(TAG_NAME).append(msg.m_appClassNames[i]).append(TAG_X_NAME);

				buffer.append(TAG_X_DELTARGETS);
			} break;

			// Associate one/more Targets from a Source/Recipient
			// with a GUID and application class name.
			case TYPE_ATTACH : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Attach message");

				MsgAttach msg = (MsgAttach)m_msg;

				buffer.append(TAG_ATTACH);
				buffer.append(TAG_GUID).append(msg.m_guid).append(TAG_X_GUID);
				buffer.append(TAG_NAME).append(msg.m_appClassName).append(TAG_X_NAME);
				buffer.append(TAG_X_ATTACH);
			} break;

			// Issue a notification. The tag depends on the local-only and send-to-all flags.
			case TYPE_NOTIFY : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Notify message");

				MsgNotify msg = (MsgNotify)m_msg;

				// Local only and to all.
				if ( msg.m_localOnly && msg.m_sendToAll )
				{
					buffer.append(TAG_ALNOTIFY);		// all local
					buffer.append(TAG_NDATA).append(msg.m_data).append(TAG_X_NDATA);
					buffer.append(TAG_X_ALNOTIFY);
				}
				else if ( msg.m_localOnly )
				{ 	// local only
					buffer.append(TAG_LNOTIFY);
					buffer.append(TAG_NDATA).append(msg.m_data).append(TAG_X_NDATA);
					buffer.append(TAG_X_LNOTIFY);
				}
				// To all.
				else if ( msg.m_sendToAll )
				{
					buffer.append(TAG_ANOTIFY);
					buffer.append(TAG_NDATA).append(msg.m_data).append(TAG_X_NDATA);
					buffer.append(TAG_X_ANOTIFY);
				}
				// Neither flag set.
				else
				{ 	buffer.append(TAG_NOTIFY);
					buffer.append(TAG_NDATA).append(msg.m_data).append(TAG_X_NDATA);
					buffer.append(TAG_X_NOTIFY);
				}
			} 	break;

			// Stop the BC server.
			case TYPE_STOPSERVER : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Stop Server message");

				// Stop carries no payload, only its open and close tags.
				buffer.append(TAG_STOPSERVER);
				buffer.append(TAG_X_STOPSERVER);
			} break;

			// Server or client state change.
			case TYPE_STATE : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building State message");

				MsgState state = (MsgState)m_msg;

				// The state value sits directly inside the state tag, with no inner element around
				// it.
				buffer.append(TAG_STATE).append(state.m_state).append(TAG_X_STATE);
			} break;

			// Select the server by its address.
			case TYPE_SELSERVER : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building Select Server message");

				MsgSelServer msg = (MsgSelServer)m_msg;

				// The server address sits directly inside the select tag, with no inner element
				// around it.
				buffer.append(TAG_SELSERVER).append(msg.m_serverAddress).append(TAG_X_SELSERVER);
			} break;

			// repos GUID
			case TYPE_SETREPOS : {
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Building SetRepos message");

				MsgSetRepos msg = (MsgSetRepos)m_msg;

				buffer.append(TAG_SETREPOS);
				buffer.append(TAG_GUID).append(msg.m_reposGuid).append(TAG_X_GUID);
				buffer.append(TAG_X_SETREPOS);
			} break;

			// Unknown request type.
			default :
				// Returning here skips the closing message tag, so callers must check for null.
				return(null);
		} // case

		buffer.append(TAG_X_MSG);

		// Get and finish off the message.
		msgString = buffer.toString();

		if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Built message '" + msgString+ "'");

		return(msgString);
	} // buildMessage()

} // class MsgBuilder
