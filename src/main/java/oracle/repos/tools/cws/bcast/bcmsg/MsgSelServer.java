package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Supports select server broadcast messages.
**
*/
public class MsgSelServer extends Msg {
	/**
	 * Non-null when built by MsgParser, though it may be empty.
	 */
	public String   m_serverAddress = null;   // Server address.
	/*
	** Constructor.
	*/
	public MsgSelServer() {
		m_req = MsgTypes.TYPE_SELSERVER;
	}
}
