package oracle.repos.tools.cws.bcast.bcmsg;

/** Associate one/more Targets from a Source/Recipient with a GUID and application class. */
public class MsgAttach extends Msg
{
	/** The GUID sent with the attach request. */
	public String m_guid;

	/** A registered app class name. */
	public String m_appClassName;

	public MsgAttach()
	{
		// Setting the request type here makes MsgBuilder take its attach case and cast to
		// MsgAttach.
		m_req = MsgTypes.TYPE_ATTACH;
	} // constructor
} // class MsgAttach
