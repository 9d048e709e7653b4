package oracle.repos.tools.cws.log;

public interface CWLogProcessor extends CWLogPlugIn {
	public abstract void processAssert(CWLogEvent cwlogevent,
			Object obj, String s);

	public abstract void processTrace(CWLogEvent cwlogevent,
			int i, Object obj, CWLogCategory lc, String s,
			Object extra);
}
