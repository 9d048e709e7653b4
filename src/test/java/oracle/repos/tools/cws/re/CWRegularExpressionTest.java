package oracle.repos.tools.cws.re;

import static org.junit.Assert.*;

import org.junit.Test;

public class CWRegularExpressionTest
{
	@Test
	public void matchesExactPrefixAndWithin()
	{
		CWRegularExpression re = new CWRegularExpression("ab*c");
		assertEquals("abbbc", re.exactMatch("abbbc").GetSubexp(0));
		assertNull(re.exactMatch("abbbcd"));
		assertEquals("abbbc", re.prefixMatch("abbbcd").GetSubexp(0));
		assertNull(re.prefixMatch("xabc"));
		assertEquals("abc", re.firstMatchWithin("xxabcyy").GetSubexp(0));
		assertNull(re.firstMatchWithin("xxacbyy".replace("c", "d")));
	}

	@Test
	public void capturesAngleBracketSubexpressions()
	{
		CWRegularExpression re = new CWRegularExpression("<[a-z]+>=<[0-9]+>");
		CWAutomatonState st = re.exactMatch("key=123");
		assertEquals(2, st.GetSubexpCount());
		assertEquals("key", st.GetSubexp(1));
		assertEquals("123", st.GetSubexp(2));
		CWAutomatonState in = new CWRegularExpression("a<b*>c").longestMatchWithin("xxabbcyy");
		assertEquals("abbc", in.GetSubexp(0));
		assertEquals("bb", in.GetSubexp(1));
	}

	@Test
	public void anchorsAndWildcards()
	{
		assertNotNull(new CWRegularExpression("h.llo").prefixMatch("hello world"));
		assertNotNull(new CWRegularExpression("abc$").firstMatchWithin("xxabc"));
		assertNull(new CWRegularExpression("abc$").firstMatchWithin("xxabcx"));
		assertNull(new CWRegularExpression("^abc").firstMatchWithin("xabc"));
	}
}
