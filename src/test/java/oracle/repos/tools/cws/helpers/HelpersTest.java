/*
 * Checks the string helpers on small inputs: substitution of multi-character patterns, left
 * padding that never truncates, stripping that gives null for a string of padding only, hex
 * parsing, tokenising where adjacent delimiters give an empty token, and splitting a file name
 * into name and extension.
 */
package oracle.repos.tools.cws.helpers;

import static org.junit.Assert.*;

import org.junit.Test;

public class HelpersTest
{
	@Test
	public void substitutesPadsAndStrips()
	{
		assertEquals("a<SP>b<SP>c", CWStringHelpers.substitute("a b c", " ", "<SP>"));
		assertEquals("x.y", CWStringHelpers.substitute("x<DOT>y", "<DOT>", "."));
		assertEquals("   42", CWStringHelpers.makePaddedString(42, 5, ' '));
		// A width of 3 below the length of 7 returns the string unshortened.
		assertEquals("toolong", CWStringHelpers.makePaddedString("toolong", 3, ' '));
		assertEquals("42", CWStringHelpers.stripPadding("   42", ' '));
		assertNull(CWStringHelpers.stripPadding("    ", ' '));
		// The 0x prefix makes the text parse as hex, so "ff" gives 255.
		assertEquals(255, CWStringHelpers.numString2Int("0xff"));
	}

	@Test
	public void tokenisesOnMultiCharacterDelimiters()
	{
		CWStringTokeniser t = new CWStringTokeniser("one<BR>two<BR><BR>four", "<BR>");
		assertEquals(4, t.numberOfTokens());
		assertEquals("two", t.getToken(1));
		// Two delimiters in a row give an empty token, so the string has four tokens in all.
		assertEquals("", t.getToken(2));
		assertEquals("four", t.getToken(3));
		assertEquals(1, new CWStringTokeniser("single", ",").numberOfTokens());
	}

	@Test
	public void splitsFileNames()
	{
		CWFilenameHelper f = new CWFilenameHelper("tool.EXE");
		assertEquals("tool", f.m_name);
		assertEquals("EXE", f.m_extension);
		assertTrue(f.m_isExe);
		CWFilenameHelper n = new CWFilenameHelper("README");
		assertFalse(n.m_hasExtension);
		assertEquals("README", n.m_name);
	}
}
