/*
 * Checks the jar version listing: exactly one jar, cws.jar, is reported with its version, status,
 * component and configuration. A class inside it maps to that version, while a class in no listed
 * jar, or null, maps to null. It also runs CWJniJarVersion as a separate program and compares what
 * it prints.
 */
package oracle.repos.tools.cws.version;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.ui.CWDialog;

/** the JAR-* entries of the jars on the class path */
public class CWJarVersionTest
{
	@Test
	public void theBuiltJarIsListedWithItsValues()
	{
		assertEquals(1, CWJarVersion.getVersionCount());
		CWJarVersionInfo info = (CWJarVersionInfo) CWJarVersion.getJarVersionInfo().nextElement();
		assertEquals("cws.jar", info.getJarName());
		assertEquals("6.1", info.getJarVersion());
		assertEquals("Production", info.getJarStatus());
		assertEquals("Common Widget Set", info.getJarComponent());
		assertEquals("Java 17", info.getJarConfiguration());
		assertEquals("6.1", CWJarVersion.GetJarVersion(CWDialog.class).getJarVersion());
		assertNull("not in a jar of the class path", CWJarVersion.GetJarVersion(CWJarVersionTest.class));
		assertNull(CWJarVersion.GetJarVersion(null));
	}

	@Test
	public void jniJarVersionPrintsTheJarsAndTheJavaVersion() throws Exception
	{
		String out = Programs.run(Programs.tempDir("ver"), "oracle.repos.tools.cws.version.CWJniJarVersion");
		assertEquals("cws.jar Common Widget Set\n6.1\nProduction\nJava Version\n" + System.getProperty("java.version")
			+ "\nProduction (" + System.getProperty("java.vendor") + ")\n", out);

		// with the extra listing, the jars without JAR-* entries come too, named and dated
		String extra = Programs.output(Programs.start(Programs.tempDir("ver"), List.of("-Doracle.repos.CWAbout.extra=1"),
			"oracle.repos.tools.cws.version.CWJniJarVersion"), 60);
		// (?s) lets .+ and .* span lines. The extra listing inserts an h2 jar line (its name, then
		// a space) and a line ending in a 20xx year between the cws.jar lines and the Java Version
		// section.
		assertTrue(extra, extra.matches("(?s)cws\\.jar Common Widget Set\n6\\.1\nProduction\nh2-[0-9.]+\\.jar \n.+ 20\\d\\d\n\nJava Version\n.*"));
	}
}
