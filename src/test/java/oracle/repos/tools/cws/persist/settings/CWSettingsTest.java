/*
 * Checks that CWSettings writes to a per-user file under Programs.userHome() and reads through to
 * a shared file under ORACLE_HOME. A value in the user file wins over the same key in the shared
 * file. Each test writes with one instance and reads back with a new one, so the values must come
 * from disk.
 */
package oracle.repos.tools.cws.persist.settings;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.persist.CWILeaf;

public class CWSettingsTest
{
	static File netFile()
	{
		// If ORACLE_HOME is unset, getenv returns null and the File resolves the child path on its
		// own, relative to the working folder.
		return new File(System.getenv("ORACLE_HOME"), "repadm61/repository.ora");
	}

	@Test
	public void valueWrittenIsReadByANewSettings() throws Exception
	{
		Programs.userHome();
		CWSettings s = new CWSettings();
		s.setContext("cwstest.write");
		CWILeaf colour = s.createLeafObject("Colour");
		colour.addValue("light blue");
		s.writeObjectToContainer(colour);
		CWILeaf count = s.createLeafObject("Count");
		count.addValue(7);
		s.writeObjectToContainer(count);

		CWSettings r = new CWSettings();
		r.setContext("cwstest.write");
		assertEquals("light blue", ((CWILeaf) r.readObjectFromContainer("Colour")).getValue());
		assertEquals(Integer.valueOf(7), ((CWILeaf) r.readObjectFromContainer("Count")).getValue());
		// The context and leaf name join into a dotted key in the user file, for example
		// cwstest.write.Colour.
		assertTrue(Programs.read(new File(Programs.userHome(), ".repository.ora")).contains("cwstest.write.Colour=light blue"));
	}

	@Test
	public void readFallsThroughToTheNetFileAndUserWins() throws Exception
	{
		Programs.userHome();
		Programs.write(netFile(), "cwstest.net.Server=netserver\ncwstest.net.Shared=fromnet\n");
		CWSettings s = new CWSettings();
		s.setContext("cwstest.net");
		CWILeaf shared = s.createLeafObject("Shared");
		shared.addValue("fromuser");
		s.writeObjectToContainer(shared);

		CWSettings r = new CWSettings();
		r.setContext("cwstest.net");
		assertEquals("netserver", ((CWILeaf) r.readObjectFromContainer("Server")).getValue());
		// "Server" exists only in the net file and is read from there, while the user's "Shared"
		// overrides the net file's value.
		assertEquals("fromuser", ((CWILeaf) r.readObjectFromContainer("Shared")).getValue());
		assertTrue(r.doesLeafExist("Server"));
		assertFalse(r.doesLeafExist("Nowhere"));
		try
		{
			// A leaf found in neither file is reported with IllegalArgumentException, while
			// doesLeafExist just returns false.
			r.readObjectFromContainer("Nowhere");
			fail("a leaf in no file");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
