/*
 * Pairs an icon spec with a timestamp; equality and hashing follow the wrapped spec.
 */
package oracle.repos.tools.cws.icon;

/**
	Cache element helper class
*/
class CacheElement
{
	CWIconSpec m_spec;
	long m_creationTime;
	
	CacheElement(CWIconSpec spec)
	{
		m_spec = spec;
		m_creationTime = System.currentTimeMillis();
	}
	
	public boolean equals(Object object)
	{
		boolean ret = false;
		if(object instanceof CacheElement)
		{
			// A match also resets this element's timestamp to now, so an equality test changes
			// state.
			ret = m_spec.equals(((CacheElement)object).m_spec);
			if(ret)
				m_creationTime = System.currentTimeMillis();
		}
		return ret;
	}
	
	public int hashCode()
	{ return m_spec.hashCode(); }
	
}
