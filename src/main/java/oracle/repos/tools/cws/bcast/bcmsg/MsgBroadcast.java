package oracle.repos.tools.cws.bcast.bcmsg;

/** m_data should be sent to all broadcast targets which are listeners/apps which are interested/registered to receive the broadcast. */
public class MsgBroadcast extends Msg
{
	/** A String representation of each application class that should receive the broadcast message. */
	public String[] m_appClassNames;

	/** The GUID of the source. */
	public String m_sourceGuid;

	/** The GUID of the repository. */
	public String m_reposGuid;

    /** Send to all targets. */
    public boolean m_sendToAll = false;

	/** true if this message should only be sent back to the sender (quasi-direct send). false otherwise. */
	public boolean m_toSenderOnly = false;

	/** This should be sent as the broadcast payload. */
	public String m_data;

	public MsgBroadcast()
	{
		// MsgBuilder writes only m_data for this type. The class names, GUIDs and flags set here
		// do not appear in the built string.
		m_req = MsgTypes.TYPE_BROADCAST;
	} // constructor
} // class MsgBroadcast
