/*
 * Runs CWSystem in child JVMs under two logging configurations and checks the text each configured
 * output receives. The first test sends the same traces to stdout and to a file, each with its own
 * show settings. The second test switches the provider to the simple logger.
 */
package oracle.repos.tools.cws.log;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;

public class CWLoggerTest
{
	@Test
	public void everyConfiguredOutputGetsTheTracesInTheShapeItAsksFor() throws Exception
	{
		File home = Programs.tempDir("logger");
		File file = new File(home, "trace.log");
		File config = new File(home, "oracle.repos.CWLog.properties");
		// traceLevel=4 lets the level-4 OS trace through. Driver 0 writes to stdout with default
		// settings; driver 1 writes to a file with the package shown and the thread name hidden.
		Programs.write(config,
			"logProviderClassName=oracle.repos.tools.cws.log.CWLogger\n"
			+ "traceLevel=4\n"
			+ "CWLogger.proc.0=oracle.repos.tools.cws.log.proc.CWLogStackInfoProc\n"
			+ "CWLogger.driver.0=oracle.repos.tools.cws.log.driver.CWLogStreamDriver\n"
			+ "CWLogger.driver.0.output=stdout:\n"
			+ "CWLogger.driver.1=oracle.repos.tools.cws.log.driver.CWLogStreamDriver\n"
			+ "CWLogger.driver.1.output=" + file.getPath() + "\n"
			+ "CWLogger.driver.1.showPackage=true\n"
			+ "CWLogger.driver.1.showThreadName=false\n");
		// no system folder setting: CWSystem traces its failure at level 1
		String out = Programs.output(Programs.start(home,
			Arrays.asList("-Doracle.repos.CWLog.config=" + config.getPath()),
			"oracle.repos.tools.cws.helpers.CWSystem"), 60);

		assertTrue(out, out.contains("TRACE4 CWSystem getOS():"));
		// The header ends with \r\n and the message is indented with one dot per level, so the
		// level-4 message gets four dots.
		assertTrue(out, out.contains(" |main|\r\n....OS name 'linux'"));
		assertTrue(out, out.contains("TRACE1 CWSystem getSystemFolderImpl():"));

		String traced = Programs.read(file);
		assertTrue(traced, traced.contains("TRACE1 oracle.repos.tools.cws.helpers.CWSystem getSystemFolderImpl():"));
		// The file output shows the category in braces on the header, and the level-1 message has
		// a single dot.
		assertTrue(traced, traced.contains("{STARTUP_DETAILS}\r\n.Registry information is missing."));
		// showThreadName=false removes the |main| part from every header in the file.
		assertFalse(traced.contains("|main|"));
	}

	@Test
	public void theSimpleLoggerIndentsByLevel() throws Exception
	{
		File home = Programs.tempDir("simple");
		File config = new File(home, "oracle.repos.CWLog.properties");
		Programs.write(config, "logProviderClassName=oracle.repos.tools.cws.log.CWSimpleLogger\ntraceLevel=4\n");
		String out = Programs.output(Programs.start(home,
			Arrays.asList("-Doracle.repos.CWLog.config=" + config.getPath()),
			"oracle.repos.tools.cws.helpers.CWSystem"), 60);
		// The simple logger writes one line per trace, with the class name after the indent and no
		// TRACE header.
		assertTrue(out, out.contains("\n      CWSystem : OS name 'linux'\n"));
		// A trace with a category puts the category name in square brackets where the indent of a
		// bare message would go.
		assertTrue(out, out.contains("\n[STARTUP_DETAILS] CWSystem : Registry information is missing.\n"));
	}
}
