/*
 * Runs the main of each small command in a child JVM with a new temporary HOME and checks what it
 * prints. For the system-folder command it first writes the user settings file in that HOME: once
 * with the default key, once naming another container and leaf, and once empty. The empty file
 * must make the output contain "Exception".
 */
package oracle.repos.tools.cws;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** the small commands, each started from its main as the README says */
public class CommandsTest
{
	@Test
	public void stackInspectorPrintsItsSelfTest() throws Exception
	{
		String out = Programs.run(Programs.tempDir("cmd"), "oracle.repos.tools.cws.log.CWStackInspector");
		assertTrue(out, out.contains("First stack trace:"));
		assertTrue(out, out.contains("at oracle.repos.tools.cws.log.CWStackInspector.main"));
		assertTrue(out, out.contains("Each inspectStack() took"));
	}

	@Test
	public void enumerationStackPrintsItsSequence() throws Exception
	{
		// Output must be exact: the four words, then the same four each prefixed with X.
		String out = Programs.run(Programs.tempDir("cmd"), "oracle.repos.tools.cws.international.EnumerationStack");
		assertEquals("one\ntwo\nthree\nfour\nXone\nXtwo\nXthree\nXfour\n", out);
	}

	@Test
	public void fileHelpersPrintsFiveTempNames() throws Exception
	{
		File home = Programs.tempDir("cmd");
		// Programs.start sets TMP to HOME/tmp, so each of the five names must be jr, hex digits
		// and .tmp inside that folder.
		String[] lines = Programs.run(home, "oracle.repos.tools.cws.helpers.CWFileHelpers").split("\n");
		assertEquals(5, lines.length);
		for (String l : lines)
			assertTrue(l, l.matches(new File(home, "tmp").getPath() + "/jr[0-9a-f]+\\.tmp"));
	}

	@Test
	public void systemPrintsTheSystemAndTempFolders() throws Exception
	{
		File home = Programs.tempDir("cmd");
		// With only this key the first line is the system folder and the second the temp folder.
		Programs.write(new File(home, ".repository.ora"), "Repcom61.Repcom61=/opt/oracle/repcom61\n");
		assertEquals("/opt/oracle/repcom61\n" + new File(home, "tmp").getPath() + "\n",
			Programs.run(home, "oracle.repos.tools.cws.helpers.CWSystem"));
		// another container and leaf named in cws.general
		Programs.write(new File(home, ".repository.ora"),
			"cws.general.systemContainer=tools\ncws.general.systemFolderLeaf=root\ntools.root=/srv/tools\n");
		// The cws.general keys choose container "tools" and leaf "root", so the value of
		// tools.root is printed first.
		assertTrue(Programs.run(home, "oracle.repos.tools.cws.helpers.CWSystem").startsWith("/srv/tools\n"));
		// no setting: the command fails
		Programs.write(new File(home, ".repository.ora"), "");
		// An empty settings file makes the command fail, so its output must mention an exception.
		assertTrue(Programs.run(home, "oracle.repos.tools.cws.helpers.CWSystem").contains("Exception"));
	}

	@Test
	public void platformPrintsTheHelpBrokersItMakes() throws Exception
	{
		// Five brokers: the first must be the winHelp broker and the other four the null broker.
		String[] lines = Programs.run(Programs.tempDir("cmd"), "oracle.repos.tools.cws.helpers.CWPlatform").split("\n");
		assertEquals(5, lines.length);
		assertTrue(lines[0], lines[0].startsWith("oracle.repos.tools.cws.help.winHelp.CWHelpBroker@"));
		for (int i = 1; i < 5; i++)
			assertTrue("on Linux the null broker: " + lines[i], lines[i].startsWith("oracle.repos.tools.cws.help.nullHelp.CWHelpBroker@"));
	}
}
