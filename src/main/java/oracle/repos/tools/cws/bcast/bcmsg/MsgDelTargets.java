package oracle.repos.tools.cws.bcast.bcmsg;

/** Delete targets for the given application class names. Dual of MsgAddTargets. */
public class MsgDelTargets extends Msg
{
	public String[]  m_appClassNames;

	public MsgDelTargets()
	{
		// Setting the request type here makes MsgBuilder take its delete-targets case.
		m_req = MsgTypes.TYPE_DELTARGETS;
	} // constructor
} // class MsgDelTargets
