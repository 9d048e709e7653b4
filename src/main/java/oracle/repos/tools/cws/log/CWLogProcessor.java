/*
 * Plug-in handed a CWLogEvent together with the arguments of each assert or trace call.
 */
package oracle.repos.tools.cws.log;

public interface CWLogProcessor extends CWLogPlugIn {
	public abstract void processAssert(CWLogEvent logEvent,
			Object locator, String message);

	public abstract void processTrace(CWLogEvent logEvent,
			int level, Object locator, CWLogCategory category, String message,
			Object extra);
}
