/*
 * Checks CWProperties on files of dotted keys, with <I> and <B> type prefixes on values. Each test
 * writes a file, changes it through one CWProperties, saves, and checks the result through a fresh
 * instance or the raw text. The checks cover a deleted leaf, a pruned context, a context rooted at
 * a key prefix, a missing context and a failed write.
 */
package oracle.repos.tools.cws.persist.properties;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.persist.CWILeaf;

public class CWPropertiesTest
{
	@Test
	public void deletedLeafAndPrunedContextStayGoneAfterSave() throws Exception
	{
		File f = new File(Programs.tempDir("props"), "app.ora");
		Programs.write(f, "ui.colour=red\nui.size=<I>3\nold.a=1\nold.deep.b=2\nkept.c=<B>true\n");
		// Contexts are the dotted key prefixes: "ui" holds colour and size, and "old" holds a and
		// the nested deep.b.
		CWProperties p = new CWProperties(f.getPath(), false);
		p.setContext("ui");
		p.deleteObjectFromContainer("colour");
		p.setContext("old");
		// Pruning "old" removes its nested "old.deep" keys too; the saved text has no "old." key
		// left.
		p.prune();
		p.save();

		CWProperties r = new CWProperties(f.getPath(), false);
		r.setContext("ui");
		assertFalse(r.doesLeafExist("colour"));
		// The <I> prefix reads back as an Integer, so the value is 3 and not the string "3".
		assertEquals(Integer.valueOf(3), ((CWILeaf) r.readObjectFromContainer("size")).getValue());
		// "[ROOT]" selects the top level, where the first key parts appear as containers.
		r.setContext("[ROOT]");
		assertFalse(r.doesContainerExist("old"));
		assertTrue(r.doesContainerExist("kept"));
		String text = Programs.read(f);
		assertFalse(text, text.contains("old.") || text.contains("colour"));
		assertTrue(text, text.contains("kept.c=<B>true"));
	}

	@Test
	public void savingUnderARootContextKeepsTheOtherKeys() throws Exception
	{
		File f = new File(Programs.tempDir("props"), "app.ora");
		Programs.write(f, "mine.x=1\nmine.y=2\nother.z=3\n");
		// With the root context "mine", leaf names are relative to it, so deleting "x" removes
		// mine.x. Saving still keeps keys outside the root, such as other.z.
		CWProperties p = new CWProperties(f.getPath(), "mine", false);
		p.deleteObjectFromContainer("x");
		p.save();
		String text = Programs.read(f);
		assertFalse(text, text.contains("mine.x"));
		assertTrue(text, text.contains("mine.y=2"));
		assertTrue(text, text.contains("other.z=3"));
	}

	@Test
	public void aMissingContextLeavesTheCurrentOneAndAFailedWriteIsReported() throws Exception
	{
		File f = new File(Programs.tempDir("props"), "app.ora");
		Programs.write(f, "ui.size=<I>3\n");
		CWProperties p = new CWProperties(f.getPath(), false);
		p.setContext("ui");
		try
		{
			p.setContext("nowhere");
			fail("no such context");
		}
		catch (IllegalArgumentException expected)
		{
		}
		// The failed setContext left the context at "ui", so "size" is still found there.
		assertEquals(Integer.valueOf(3), ((CWILeaf) p.readObjectFromContainer("size")).getValue());

		// the disk is full
		f.delete();
		// Writes to the Linux device /dev/full fail with a no-space error, so save must report an
		// IOException and not fail silently.
		java.nio.file.Files.createSymbolicLink(f.toPath(), new File("/dev/full").toPath());
		try
		{
			p.save();
			fail("the write failed");
		}
		catch (java.io.IOException expected)
		{
		}
	}
}
