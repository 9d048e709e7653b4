package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Supports set repos broadcast messages.
**
*/
public class MsgSetRepos extends Msg {
	/**
	 * Non-null when built by MsgParser; taken from the first guid section.
	 */
	public String   m_reposGuid = null;   // Guid of the repository to select.
	/*
	** Constructor.
	*/
	public MsgSetRepos() {
		m_req = MsgTypes.TYPE_SETREPOS;
	}
}
