package oracle.repos.tools.cws.bcast.bcmsg;

/** Notify the indicated targets. m_data is the payload of the notification. */
public class MsgNotify extends Msg
{
	/** Local only. */
	public boolean m_localOnly = false;

    /** Send to all targets. */
    public boolean m_sendToAll = false;

	/** true if this message should only be sent back to the sender. false otherwise. */
	public boolean m_toSenderOnly = false;

	/** Data that should accompany this message. */
	public String m_data;

	public MsgNotify()
	{
		// MsgBuilder picks one of four notify tags from m_localOnly and m_sendToAll.
		// m_toSenderOnly does not affect the built string.
		m_req = MsgTypes.TYPE_NOTIFY;
	} // constructor
} // class MsgNotify
