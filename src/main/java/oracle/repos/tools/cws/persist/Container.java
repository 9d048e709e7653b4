package oracle.repos.tools.cws.persist;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named tree node holding leaves and containers in insertion order. Duplicate names are allowed,
 * and every lookup returns the first match.
 */
public final class Container extends BaseObject implements CWIContainer
{
	////
	//***** Attributes *****
	////
	private Container m_parent;
	private Vector m_content;

	public Container(String containerName)
	{
		super(containerName);
		m_content = new Vector();
		m_objectType = TYPE_CONTAINER;
	}

	/**
	 * Get an enumeration of objects implementing CWIObject contained within this container
	 */
	public Enumeration getContent()
	{
		return this.m_content.elements();
	}

	/**
	 * Check if a contained object is a leaf (@todo: remove that method)
	 */
	public boolean XXXisLeaf(String paramName)
	{
		// Exact, case-sensitive match, unlike the getX lookups below, which ignore case. An
		// unknown name throws IllegalArgumentException; it does not return false.
		for (Enumeration e=m_content.elements();e.hasMoreElements();)
		{
			BaseObject obj = (BaseObject)e.nextElement();
			if (obj.getName().equals(paramName))
				return obj.isLeaf();
		}
		throw new IllegalArgumentException("isLeaf - object not found");
	}

	/**
	 * Check if a contained object is a container (@todo: remove that method)
	 */
	public boolean XXXisContainer(String paramName)
	{

		for (Enumeration e=m_content.elements();e.hasMoreElements();)
		{
			BaseObject obj = (BaseObject)e.nextElement();
			if (obj.getName().equals(paramName))
				return obj.isContainer();
		}
		throw new IllegalArgumentException("isContainer - object not found");
	}

	/**
	 * Add an object to this container. We do _not_ set any context information here !
	 */
	public void addObject(BaseObject object)
	{
		// There is no duplicate-name check, and the added object's parent is not set.
		m_content.addElement(object);
	}
	/**
	 * Delete the given object
	 */
	public void deleteObject(BaseObject object) throws IllegalArgumentException
	{
		// Vector.removeElement compares with equals, which none of these object classes override.
		// Only the first occurrence of this very instance is removed.
		if (m_content.removeElement(object) != true)
			throw new IllegalArgumentException("deleteObject: can't delete object");

	}

	public BaseObject XXXgetObject(String object_id)
	{
		boolean was_found = false;
		BaseObject target = null,
		exelem = null;

		Enumeration myEnum = m_content.elements();

		while (myEnum.hasMoreElements())
		{
			exelem = (BaseObject)myEnum.nextElement();
			// Case-insensitive match on the name, whatever the kind of object.
			if(object_id.equalsIgnoreCase(exelem.getName()))
			{
				target = exelem;
				was_found = true;
				break;
			}
		}
		if(was_found == false)
			throw new IllegalArgumentException("getObject: can't find object");
		return target;

	}

	/*
	* Get CONTAINER object using it's string object id.
	*/
	public BaseObject getContainer(String object_id)
	{
		boolean was_found = false;
		BaseObject target = null,
		exelem = null;

		Enumeration myEnum = m_content.elements();

		while (myEnum.hasMoreElements())
		{
			exelem = (BaseObject)myEnum.nextElement();
			if(object_id.equalsIgnoreCase(exelem.getName()))
			{
				// A leaf with the same name is skipped and the search goes on, so a leaf and a
				// container can share a name.
				if(exelem.isContainer())
				{
					target = exelem;
					was_found = true;
					break;
				}
			}
		}
		if(was_found == false)
			throw new IllegalArgumentException("getContainer: can't find object");
		return target;
	}

	/*
	 * Get leaf object using it's string object id.
	 */
	public BaseObject getLeaf(String object_id)
	{
		boolean was_found = false;
		BaseObject target = null,
		exelem = null;

		Enumeration myEnum = m_content.elements();

		while (myEnum.hasMoreElements())
		{
			exelem = (BaseObject)myEnum.nextElement();
			if(object_id.equalsIgnoreCase(exelem.getName()))
			{
				// A container with the same name is skipped in the same way.
				if(exelem.isLeaf())
				{
					target = exelem;
					was_found = true;
					break;
				}
			}
		}
		if(was_found == false)
			throw new IllegalArgumentException("getLeaf: can't find object");
		return target;
	}

	/**
	 * Sets the parent container
	 */
	public void setParent(Container paramContainer)
	{
		m_parent = paramContainer;
	}

	/**
	 * Gets parent container
	 */
	public Container getParent()
	{
		return m_parent;
	}

	/**
	 * Create a copy of that object (the content vector is copied shallowly)
	 */
	public Object clone()
	{
		// The children are shared with the original, not copied, and the copy keeps the same
		// parent.
		Container ret = new Container(m_objectName);
		ret.m_objectType = this.m_objectType;
		ret.m_parent = this.m_parent;
		ret.m_content = (Vector)this.m_content.clone();
		return ret;
	}
}
