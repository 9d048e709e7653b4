/*
 * Back end that CWLog creates by class name, initializes with the filled-in properties, sends
 * asserts and traces to until shutdown, and asks for its report stream and category flags.
 */
package oracle.repos.tools.cws.log;

import java.io.PrintStream;
import java.util.Properties;

public interface CWLogProvider {
	/**
	 * An exception thrown here makes CWLog drop this provider and report that diagnostics are
	 * disabled.
	 */
	public abstract void initialize(Properties properties,
			PrintStream reportStream);

	public abstract void shutdown();

	public abstract void assert_(Object locator, String message);

	public abstract void trace(int level, Object locator, CWLogCategory category,
			String message, Object extra);

	public abstract PrintStream getReportStream();

	public abstract boolean getCategoryFlag(CWLogCategory category);
}
