/*
 * Exercises CWRegularExpression's match modes, its angle-bracket subexpressions, its anchors, its
 * character classes and its automaton. exactMatch must consume the whole input, prefixMatch must
 * start at position 0, and firstMatchWithin and longestMatchWithin search the whole string. A
 * failed match returns null, and subexpression 0 of a result is the whole matched text.
 */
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
		// The trailing "d" is left over, so an exact match fails while a prefix match of the same
		// text succeeds.
		assertNull(re.exactMatch("abbbcd"));
		assertEquals("abbbc", re.prefixMatch("abbbcd").GetSubexp(0));
		assertNull(re.prefixMatch("xabc"));
		assertEquals("abc", re.firstMatchWithin("xxabcyy").GetSubexp(0));
		// The replace turns the text into "xxadbyy", which has no "c" to end "ab*c", so there is
		// no match.
		assertNull(re.firstMatchWithin("xxacbyy".replace("c", "d")));
	}

	@Test
	public void capturesAngleBracketSubexpressions()
	{
		// Angle brackets capture: the two groups are numbered 1 and 2 in order, after the whole
		// match at 0.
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
		// "$" needs the match to end at the end of the input, and "^" needs it to start at
		// position 0.
		assertNull(new CWRegularExpression("abc$").firstMatchWithin("xxabcx"));
		assertNull(new CWRegularExpression("^abc").firstMatchWithin("xabc"));
	}

	@Test
	public void predefinedClassesAndSetsAfterANegatedOne()
	{
		assertNotNull(new CWRegularExpression("\\D\\d").exactMatch("a1"));
		assertNull(new CWRegularExpression("\\D\\d").exactMatch("ab"));
		// Checks that a class after a negated set is still read correctly: [^a] takes "b" and \d
		// takes "1".
		assertNotNull(new CWRegularExpression("[^a]\\d").exactMatch("b1"));
		// Characters outside the listed ranges must not match, even though they are letters.
		assertNull("a character outside the sets", new CWRegularExpression("[a-z]+").firstMatchWithin("\u65e5\u672c"));
	}

	@Test
	public void anyCharacterAmongManyAlternatives()
	{
		// The last alternative uses "." for the first character, so "az" matches through it and
		// "ax" matches none.
		CWRegularExpression re = new CWRegularExpression("(ab)|(cd)|(ef)|(gh)|(.z)");
		assertNotNull(re.exactMatch("az"));
		assertNotNull(re.exactMatch("gh"));
		assertNull(re.exactMatch("ax"));
		CWMappedFA fa = new CWRegularExpression("ab").fa();
		// The set is sized to the number of states, and each state's successors are added into it.
		// An "ab" automaton has at least one transition, so the set is not empty.
		CWFastSet targets = new CWFastSet(fa.GetMaxState());
		for (int s = 0; s < fa.GetMaxState(); s++)
			fa.ToStatesFromState(s, targets);
		assertFalse(targets.IsEmpty());
	}
}
