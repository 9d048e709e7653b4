/*
 * Common base for named tree nodes: it keeps a non-empty name and a type code that subclasses set
 * to container or leaf, and isLeaf and isContainer answer from that code.
 */
package oracle.repos.tools.cws.persist;

public abstract class BaseObject implements CWIObject
{
	public static final int TYPE_INVALID = 0;
	public static final int TYPE_CONTAINER = 1;
	public static final int TYPE_LEAF = 2;
	//
	//***** Attributes *****
	//
	protected String m_objectName;
	/**
	 * Starts at 0, TYPE_INVALID, until a subclass constructor sets it, and while it is invalid
	 * both isLeaf and isContainer return false.
	 */
	protected int m_objectType;

	public BaseObject(String paramObjectName)
	{
		// Null and empty names are rejected here and in setName, so getName never returns null or
		// empty.
		if( (paramObjectName != null) && (!paramObjectName.equals("")) )
		{
			m_objectName = paramObjectName;
		}
		else
		{
			throw new IllegalArgumentException("BaseObject: invalid object name");
		}
	}

	 /**
	  *Set object name
	  */
	 public void setName(String paramName)
	 {
		if( (paramName != null) && (!paramName.equals("")) )
		{
			m_objectName = paramName;
		}
		else
		{
			throw new IllegalArgumentException("setName: invalid object name");
		}
	}

	//
	// ***** Start CWIObject Interface *****
	//

	/**
	 * Get object name
	 */
	public String getName()
	{
		return m_objectName;
	}

	/**
	 * Is object a leaf
	 */
	public boolean isLeaf()
	{
		if(m_objectType != TYPE_LEAF)
		{
			return false;
		}
		return true;
	}

	/**
	 * Is object a container
	 */
	public boolean isContainer()
	{
		if(m_objectType != TYPE_CONTAINER)
		{
			return false;
		}
		return true;
	}
	//
	// ***** End CWIObject Interface *****
	//

}
