package oracle.repos.tools.cws.bcast.bcmsg;

/** Add all BroadcastTargets which listen to any of the application class names in m_appClassNames. */
public class MsgAddTargets extends Msg
{
	public String[]  m_appClassNames;

	public MsgAddTargets()
	{
		// Setting the request type here makes MsgBuilder take its add-targets case.
		m_req = MsgTypes.TYPE_ADDTARGETS;
	} // constructor
} // class MsgAddTargets
