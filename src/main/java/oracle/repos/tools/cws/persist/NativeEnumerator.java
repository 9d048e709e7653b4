package oracle.repos.tools.cws.persist;

import java.util.Enumeration;

/*Creates an enumerator of the vector which is normally filled from persistence data (i.e. strings containing parts of the persistence name for
 * integer and boolean values) returning native Objects */
final class NativeEnumerator implements Enumeration
{
	Enumeration m_enum;
	Leaf m_leaf;

	/**
	 * Walks the leaf's stored strings in order and converts each one when it is fetched, using the
	 * leaf's data type, so callers never see the prefixes.
	 */
	NativeEnumerator(Leaf paramLeaf)
	{
		m_leaf = paramLeaf;
		m_enum = m_leaf.getValuesAsString();
	}

	public boolean hasMoreElements()
	{
		return(m_enum.hasMoreElements());
	}

	public Object nextElement()
	{
		return(m_leaf.string2Native((String)m_enum.nextElement()));
	}
}
