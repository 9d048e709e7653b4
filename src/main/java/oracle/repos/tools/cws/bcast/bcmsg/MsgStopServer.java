package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Supports stop server messages.
**
*/
public class MsgStopServer extends Msg {
	/*
	** Constructor.
	*/
	public MsgStopServer() {
		// No fields of its own; MsgParser reads nothing past its tag.
		m_req = MsgTypes.TYPE_STOPSERVER;
	}
}
