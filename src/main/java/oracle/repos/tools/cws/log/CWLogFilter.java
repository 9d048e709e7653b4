package oracle.repos.tools.cws.log;

public interface CWLogFilter extends CWLogPlugIn {
	public abstract boolean isTraceLoggable(int i, Object obj, CWLogCategory lc, String s, Object extra);
}
