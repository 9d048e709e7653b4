/*
 * Checks that CWAgentPwd, run in a child JVM under a JDWP debug agent, writes the agent's option
 * string to its trace. trace() builds a log configuration in a temp folder and points the child at
 * it through a system property. It then waits for the child and returns what the stream driver
 * wrote to the log file.
 */
package oracle.repos.tools.cws.log;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;

public class CWAgentPwdTest
{
	static String trace(String... jvmOptions) throws Exception
	{
		File home = Programs.tempDir("agent");
		File out = new File(home, "agent.log");
		File config = new File(home, "oracle.repos.CWLog.properties");
		Programs.write(config, "logProviderClassName=oracle.repos.tools.cws.log.CWLogger\ntraceLevel=1\n"
			+ "CWLogger.driver.0=oracle.repos.tools.cws.log.driver.CWLogStreamDriver\n"
			+ "CWLogger.driver.0.output=" + out.getPath() + "\n");
		// List.of gives an immutable list, so it is copied into an ArrayList before the caller's
		// options are added; the config property always comes first.
		List<String> options = new java.util.ArrayList<String>(List.of("-Doracle.repos.CWLog.config=" + config.getPath()));
		options.addAll(List.of(jvmOptions));
		Programs.output(Programs.start(home, options, "oracle.repos.tools.cws.log.CWAgentPwd"), 60);
		return Programs.read(out);
	}

	@Test
	public void tracesTheOptionsOfTheDebugAgentItRunsUnder() throws Exception
	{
		// suspend=n lets the child run without waiting for a debugger to attach, and a free port
		// keeps the agent's listener from clashing with another process.
		String agent = "transport=dt_socket,server=y,suspend=n,address=127.0.0.1:" + Programs.freePort();
		String with = trace("-agentlib:jdwp=" + agent);
		assertTrue(with, with.contains("TRACE1 CWLog"));
		// The whole agent string must follow the label and end the line, so the trace carries the
		// option text unchanged.
		assertTrue(with, with.contains("Agent Password is : " + agent + "\n"));
	}
}
