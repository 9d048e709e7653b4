/*
 * Holds one icon request: a base name, a size code and several state flags. Opened and closed
 * exclude each other. getName appends the flags to the base name. equals and hashCode use greyed,
 * size and that decorated name, ignoring case. The two paths and the disc flag are not part of
 * equality, but clone copies them.
 */
package oracle.repos.tools.cws.icon;

/**
	Helper for holding icon specifications
*/
public class CWIconSpec
{
	/**
	 * Size codes stored in m_dimensions; setSize accepts any int without checking it.
	 */
	public static final int SIZE_16X16 = 0;
	public static final int SIZE_32X32 = 1;
	
	private String m_name;
	private int m_dimensions = SIZE_16X16;
	private boolean m_greyed = false;
	private boolean m_opened = false;
	private boolean m_closed = false;
	private boolean m_mapped = false;
	private boolean m_reload = false;
	
	/**
	 * Package-private data outside equals and hashCode, so two specs can be equal while naming
	 * different paths.
	 */
	String m_preferredPath;
	String m_alternativePath;
	boolean		m_discResource = false;
////////////////////////////////////////////////////////
//		CONSTRUCTOR
////////////////////////////////////////////////////////
	public CWIconSpec(String name)
	{
		super();
		this.m_name = name;
	}

	public CWIconSpec()
	{
		super();
	}
	
////////////////////////////////////////////////////////
//		PUBLIC METHODS
////////////////////////////////////////////////////////
	public void setName(String name)
	{ m_name = name; }
	
	public void setSize(int size)
	{ m_dimensions = size; }
	
	public void setGreyed(boolean bGreyed)
	{ m_greyed = bGreyed; }
	
	public void setOpened(boolean bOpened)
	throws IllegalStateException
	{ 
		// Setting true while the other state is already true throws; clearing is always allowed,
		// so to switch from closed to opened, clear closed first.
		if(bOpened && m_closed)
			throw new IllegalStateException("CWIconSpec::setOpened - icon state is already set Closed");
		m_opened = bOpened; 
	}
	
	public void setClosed(boolean bClosed)
	throws IllegalStateException
	{ 
		if(bClosed && m_opened)
			throw new IllegalStateException("CWIconSpec::setClosed - icon state is already set Open");
		m_closed= bClosed; 
	}
	
	public void setMapped(boolean bMapped)
	{ m_mapped = bMapped; }
	
	public void setReload(boolean bReload)
	{ m_reload = bReload; }
	
	public boolean equals(Object object)
	{
		boolean ret = false;
		// Names are compared after decoration, so "Tree" opened equals "tree" opened, but it does
		// not equal "tree" closed or plain "tree".
		if(object instanceof CWIconSpec)
			if(((CWIconSpec)object).getGreyed() == m_greyed &&
				((CWIconSpec)object).getSize() == m_dimensions &&
				((CWIconSpec)object).getName().equalsIgnoreCase(getName()))
				ret = true;
		return ret;
	}
	
	public int hashCode()
	{
		int ret = 0;
		int flags = 0;
		// Only greyed and size are added into the hash here; the open, closed, mapped and reload
		// flags reach it through the decorated name.
		if(m_greyed)
			flags = 0x8800;
		else
			flags = 0x7700;

		// The name is lower-cased before hashing, which keeps the hash in line with the
		// case-insensitive name test in equals.
		ret = hashString(getName().toLowerCase())+m_dimensions+flags;

		return ret;
	}

	public Object clone()
	{
		// The constructor sets the name, and the lines below copy the other nine fields one by
		// one.
		CWIconSpec specClone = new CWIconSpec( m_name);
		specClone.m_alternativePath = m_alternativePath; 
		specClone.m_closed = m_closed;
		specClone.m_mapped = m_mapped;
		specClone.m_reload = m_reload;
		specClone.m_dimensions = m_dimensions;
		specClone.m_greyed = m_greyed; 
		specClone.m_opened = m_opened;
		specClone.m_preferredPath = m_preferredPath; 
		specClone.m_discResource = m_discResource;
		return specClone;
	}

////////////////////////////////////////////////////////
//		DEFAULT METHODS
////////////////////////////////////////////////////////
	void setReadFromDisc(boolean bValue)
	{ m_discResource = bValue; }
	
	boolean getReadFromDisc()
	{ return m_discResource; }
	
	String getName()
	{
		String ret = m_name;
		
		// decorate the name with the state flags
		if(m_closed)
			ret = ret + "$c";
		else if(m_opened)
			ret = ret + "$o";

		if(m_mapped)
			ret = ret + "$m";
		if(m_reload)
			ret = ret + "$r";
		return ret;
	}

	String getUndecoratedName()
	{ return m_name; }

	int getSize()
	{ return m_dimensions; }

	boolean getGreyed()
	{ return m_greyed; }
	
	boolean getOpened()
	{ return m_opened; }
	
	boolean getClosed()
	{ return m_closed; }
	
	boolean getMapped()
	{ return m_mapped; }
	
	boolean getReload()
	{ return m_reload; }
	
////////////////////////////////////////////////////////
//		PRIVATE METHODS
////////////////////////////////////////////////////////
	private int hashString(String name)
	{
	    // For each byte, the byte (signed) is added to the running value, and the result is then
	    // rotated left by 8 bits: the shift moves three bytes up and the masked top byte wraps to
	    // the bottom. A null name returns the starting value unchanged.
	    int hashFactor = 12648430;
	    int steppingFactor = 0xFF000000;
	    int bitShift = steppingFactor;
	    if (name != null)
		{
			int intTmp;
			// getBytes uses the platform default charset, so names with non-ASCII characters can
			// hash differently on different platforms.
			byte[] iconName = name.getBytes();
			for (int i = 0; i < iconName.length;
				i++) {
					intTmp = hashFactor + iconName[i];
					hashFactor = (intTmp << 8)
						+ ((intTmp &
							bitShift) >>>
							24);
				}
		}
		return hashFactor;
	}

}
