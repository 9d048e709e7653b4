/*
 * Drives CWLog through the settings store. setDiag writes a trace-flags leaf and a trace-file
 * leaf, then tells CWLogRSJ that the settings may have changed so that it reads them again. The
 * tests then trace at various levels and categories and read the trace file. Each test resets the
 * flags to 0 in a finally block, so the trace level is back to 0 for whatever runs next.
 */
package oracle.repos.tools.cws.log.rsj;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.log.timing.CWTimedStep;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWLogRSJTest
{
	/**
	 * Uses write for a leaf that already exists and add for a new one, so setDiag works on both
	 * the first and later runs.
	 */
	static void put(CWSettings s, CWILeaf leaf)
	{
		if (s.doesLeafExist(leaf.getName()))
			s.writeObjectToContainer(leaf);
		else
			s.addObjectToContainer(leaf);
	}

	static void setDiag(int flags, String file)
	{
		CWSettings s = new CWSettings();
		CWILeaf level = s.createLeafObject("DESIGNER2000_TRACE_LEVEL");
		level.addValue(flags);
		put(s, level);
		CWILeaf name = s.createLeafObject("DESIGNER2000_TRACE_FILE");
		name.addValue(file);
		put(s, name);
		// Without this notice the log provider keeps the flags it read before.
		CWLogRSJ.settingsMayHaveChanged(null);
	}

	@Test
	public void tracesReachTheSettingsFileAtTheAllowedLevel() throws Exception
	{
		Programs.userHome();
		File trace = new File(Programs.tempDir("rsj"), "trace.log");
		try
		{
			// FUNCT_FLOW (level 3) with the SQL_CLIENT category
			setDiag(0x100 | 0x20, trace.getPath());
			assertTrue(CWLog.getLogProvider() instanceof CWLogRSJ);
			// These flags select level 3, so the level-3 trace below is written and the level-4
			// one is not.
			assertEquals(3, CWLog.getTraceLevel());
			CWLog.trace(3, this, "level three");
			CWLog.trace(4, this, "level four");
			CWLog.trace(2, CWLogRSJTest.class, CWLogCategory.SQL_CLIENT, "sql shown");
			// Only the SQL_CLIENT category was enabled, so a SQL_BIND trace is filtered out even
			// at level 2.
			CWLog.trace(2, CWLogRSJTest.class, CWLogCategory.SQL_BIND, "bind hidden");
			CWLog.trace(2, this, "with data", Integer.valueOf(42));
			String text = Programs.read(trace);
			assertTrue(text, text.contains("CWLogRSJTest 0 level three"));
			assertFalse(text.contains("level four"));
			assertTrue(text.contains("sql shown"));
			assertFalse(text.contains("bind hidden"));
			// The data object is written after the message, separated by a space.
			assertTrue(text.contains("with data 42"));
		}
		finally
		{
			setDiag(0, trace.getPath());
		}
		// Once the flags are reset to 0, the trace level reads 0 again.
		assertEquals(0, CWLog.getTraceLevel());
	}

	@Test
	public void timedStepsAreTracedUnderTheTimingCategory() throws Exception
	{
		Programs.userHome();
		File trace = new File(Programs.tempDir("rsj"), "timing.log");
		try
		{
			// FUNCT_HIGH_LEVEL (level 1) with the TIMING category
			setDiag(0x400 | 0x20000, trace.getPath());
			// startTimedStep with true and stopTimedStep with false make the "query" steps
			// accumulate: nothing is written for them until dumpAccumulatedDetails.
			CWTimedStep steps = CWTimedStep.instance();
			steps.startTimedStep("load");
			steps.stopTimedStep("load", "3 rows");
			steps.startTimedStep("query", true);
			steps.stopTimedStep("query", null, false);
			steps.startTimedStep("query", true);
			steps.stopTimedStep("query", null, false);
			assertFalse("accumulating", Programs.read(trace).contains("'query'"));
			steps.dumpAccumulatedDetails("in all");
			String text = Programs.read(trace);
			// A single step writes its name, a duration and the stop text. The dump writes a line
			// of dashes and then one summed line for "query" with the dump text.
			assertTrue(text, text.matches("(?s).*CWTimedStep 0 'load' : \\d+ 3 rows\n"
				+ "CWTimedStep 0 -+\n"
				+ "CWTimedStep 0 'query' : \\d+ in all\n.*"));

			// without the category nothing is timed
			setDiag(0x400, trace.getPath());
			steps.startTimedStep("hidden");
			steps.stopTimedStep("hidden", null);
			assertFalse(Programs.read(trace).contains("hidden"));
		}
		finally
		{
			setDiag(0, trace.getPath());
		}
	}
}
