package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Supports state broadcast messages.
**
*/
public class MsgState extends Msg {
	/*
	** The state will have the following values:
	** <ul>
	** <li>BNET -  is broadcast Net mode.
	** <li>BLOCAL - is broadcast Local mode.
	** <li>BOFF - broadcast is disabled.
	** </ul>
	*/
	public String   m_state = null;   // Broadcast state
	/**
	 * MsgParser never sets this field.
	 */
	public String   m_sourceGuid = null;
	/**
	 * MsgParser does not check m_state against these values.
	 */
	public static final String BNET   = "BNET";
	public static final String BLOCAL = "BLOCAL";
	public static final String BOFF   = "BOFF";
	/*
	** Constructor.
	*/
	public MsgState() {
		m_req = MsgTypes.TYPE_STATE;
	}
}
