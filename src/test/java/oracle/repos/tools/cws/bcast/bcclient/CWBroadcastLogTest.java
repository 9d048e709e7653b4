/*
 * Checks the text form of CWBroadcastLog. A log with header fields and entries is written with
 * toString, read back with the String constructor and compared field by field. The second test
 * covers the select flag, which a Select entry sets and which leaves the read-back log without a
 * container. It also covers the exceptions for a wrong tag, truncated text, and a log with no
 * application or repository id.
 */
package oracle.repos.tools.cws.bcast.bcclient;

import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

import oracle.repos.services.GID;
import oracle.repos.services.RID;

public class CWBroadcastLogTest
{
	static final String APP = "11111111-2222-3333-4444-555555555555";
	static final String REPOS = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";

	@Test
	public void toTextAndBackKeepsEveryField()
	{
		CWBroadcastLog log = new CWBroadcastLog();
		// The two ids go straight into the fields; toString throws IllegalStateException without
		// them, as the second test shows.
		log.m_uuidApp = APP;
		log.m_uuidRepos = REPOS;
		log.m_reposInitTime = 1234567;
		log.setContainerId(new RID("12345678901234567890123456789012345678", "42"));
		log.setWorkareaId(new GID("7001"));
		// One entry with every field set and one with only its type, to show that unset fields
		// come back as null.
		CWBroadcastLogItem full = new CWBroadcastLogItem(CWBroadcastLogItem.OpType_CheckIn);
		full.setObjectId(new RID("500", "501"));
		full.setObjectNewIVID(new GID("502"));
		full.setContainerId(new GID("503"));
		full.setParentId(new GID("504"));
		full.setElementType(new GID("505"));
		full.setElementTypeName("Module Definition");
		log.addEntry(full);
		log.addEntry(new CWBroadcastLogItem(CWBroadcastLogItem.OpType_DeleteAssociation));

		String text = log.toString();
		// The text has fixed widths: 206 characters of header and 470 per entry, so two entries
		// give 1146.
		assertEquals(206 + 2 * 470, text.length());
		// The header starts with an eight-character tag, followed by the application and
		// repository ids exactly as given.
		assertTrue(text.startsWith("ORACWB10" + APP + REPOS));

		CWBroadcastLog back = new CWBroadcastLog(text);
		assertEquals(APP, back.m_uuidApp);
		assertEquals(REPOS, back.m_uuidRepos);
		assertEquals(1234567, back.m_reposInitTime);
		assertEquals(log.getContainerId(), back.getContainerId());
		assertEquals(new GID("7001"), back.getWorkareaId());
		assertFalse(back.m_selectList);
		Enumeration e = back.getEntries();
		CWBroadcastLogItem item = (CWBroadcastLogItem) e.nextElement();
		assertEquals(CWBroadcastLogItem.OpType_CheckIn, item.getOpType());
		assertEquals(new RID("500", "501"), item.getObjectId());
		assertEquals(new GID("502"), item.getObjectNewIVID());
		assertEquals(new GID("503"), item.getContainerId());
		assertEquals(new GID("504"), item.getParentId());
		assertEquals(new GID("505"), item.getElementType());
		assertEquals("Module Definition", item.getElementTypeName());
		CWBroadcastLogItem empty = (CWBroadcastLogItem) e.nextElement();
		assertEquals(CWBroadcastLogItem.OpType_DeleteAssociation, empty.getOpType());
		assertNull(empty.getObjectId());
		assertNull(empty.getElementType());
		assertNull(empty.getElementTypeName());
		assertFalse(e.hasMoreElements());
		// Writing the read-back log again gives the same text, so the round trip loses nothing.
		assertEquals(text, back.toString());
	}

	@Test
	public void aSelectMakesTheLogLocalAndBadTextIsRefused()
	{
		CWBroadcastLog log = new CWBroadcastLog();
		log.m_uuidApp = APP;
		log.m_uuidRepos = REPOS;
		log.addEntry(new CWBroadcastLogItem(CWBroadcastLogItem.OpType_Select));
		// Adding a Select entry sets m_selectList.
		assertTrue(log.m_selectList);
		String text = log.toString();
		assertNull("no container", new CWBroadcastLog(text).getContainerId());
		// A tag other than the written one, and text one character short, each raise
		// IllegalArgumentException.
		for (String bad : new String[] { "ORACWB11" + text.substring(8), text.substring(0, text.length() - 1) })
		{
			try
			{
				new CWBroadcastLog(bad);
				fail(bad);
			}
			catch (IllegalArgumentException expected)
			{
			}
		}
		try
		{
			new CWBroadcastLog().toString();
			fail("no app or repository id");
		}
		catch (IllegalStateException expected)
		{
		}
	}
}
