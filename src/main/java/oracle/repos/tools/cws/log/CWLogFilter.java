/*
 * Plug-in that decides whether a trace call, given the arguments of CWLog.trace, is loggable.
 */
package oracle.repos.tools.cws.log;

public interface CWLogFilter extends CWLogPlugIn {
	public abstract boolean isTraceLoggable(int level, Object locator, CWLogCategory category, String message, Object extra);
}
