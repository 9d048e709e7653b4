/*
 * Checks where a resource picker finds strings: first the bundle in the res subpackage of the
 * given class's package, then the shared default bundle, with MissingResourceException for a key
 * in neither. formatString fills {0} style placeholders.
 */
package oracle.repos.tools.cws.international;

import static org.junit.Assert.*;

import java.util.MissingResourceException;

import org.junit.Test;

import oracle.repos.tools.cws.uitest.DemoPanel;

public class CWResourcePickerTest
{
	@Test
	public void stringsComeFromThePackageBundleThenTheDefaultOne()
	{
		CWResourcePicker rp = new CWResourcePicker(DemoPanel.class);
		assertEquals("oracle.repos.tools.cws.uitest.res.Resource", rp.getResourceName());
		assertEquals("Hello {0}", rp.getString("Greeting"));
		assertEquals("OK", rp.getString("Ok.text"));
		// "you" fills placeholder {0} of the greeting.
		assertEquals("Hello you", rp.formatString(rp.getString("Greeting"), new Object[] { "you" }));
		assertEquals("C", rp.getStringResource("Close", "mnemonic"));
		try
		{
			rp.getString("No.such.key");
			fail("a key in no bundle");
		}
		catch (MissingResourceException expected)
		{
		}
	}

	@Test
	public void aPackageWithoutBundleUsesTheDefaultOne()
	{
		// A package with no bundle of its own reports the default bundle's name.
		CWResourcePicker rp = new CWResourcePicker("no.such.pkg");
		assertEquals("oracle.repos.tools.cws.res.Resource", rp.getResourceName());
		assertEquals("Retry", rp.getString("Retry.text"));
	}
}
