package oracle.repos.tools.cws.persist;

import oracle.repos.tools.cws.log.CWLog;

/**
 * @todo: here should be added an interface allowing methods addObjectToContainerIfEmpty.
 * If that value is set to false or the described object is not an empty object, the
* "normal" add object method should be used.
 */

public class ObjectTree extends BasePersist implements IObjectTree
{
	/**
	 * The root is named "[ROOT]". Every path starts with one segment for it, which getContainer
	 * and getLeaf strip without checking the name.
	 */
	protected Container m_rootObject = new Container("[ROOT]");

	// ------- Start User-defined  API Methods ------- //

	/**
	 * create a container given parent container and given container object properties
	 * (name).
	 *
	 * @param parentName The parent container object id given as string
	 * @param childName New container id given as string
	 * @exception IllegalArgumentException occures if creating process fails.
	 */
	public void createContainer( String parentName, String childName)
	{
		Container parent;

		// parentName must resolve to an existing container, or IllegalArgumentException is passed
		// on. The child name is not checked for duplicates, and the child's parent stays unset.
		parent = this.readContainer(parentName);
		parent.addObject(new Container(childName));

		if(CWLog.TRACE_LEVEL_4)
		{
			CWLog.trace(4,ObjectTree.class,"Added container "+childName+" to "+parentName);
		}
	}

	/**
	 * Read a container object from the object tree.
	 *
	 * @param objectName container object id given as string
	 */
	public Container readContainer( String objectName)
	{
		return (Container)this.getContainer(objectName);
	}

	public void deleteContainer (String contextName)
	{
		Container parent;
		ContextData myContext = new ContextData();

		// The root name, compared ignoring case, replaces the whole tree with an empty root.
		if(contextName.equalsIgnoreCase("[ROOT]"))
		{
			// the tree is emptied, its root stays
			m_rootObject = new Container("[ROOT]");
		}
		else
		{
			// Splits off the last segment: "[ROOT].a.b" gives parent "[ROOT].a" and name "b". The
			// path needs at least one dot.
			myContext.context = contextName;
			removeCommonName(myContext);
			parent = this.readContainer(myContext.context);
			parent.deleteObject(parent.getContainer(myContext.commonName));
		}
		if(CWLog.TRACE_LEVEL_4)
		{
			CWLog.trace(4,ObjectTree.class,"Deleted container "+contextName);
		}
	}

	public boolean isContainer (String objectName)
	{
		try
		{
			// A lookup failure anywhere along the path gives false. A null name still throws
			// NullPointerException.
			return(this.getContainer(objectName).isContainer());
		}
		catch(IllegalArgumentException myException)
		{
			return(false);
		}
	}

	/**
	 * Add a leaf object to a container of the object tree.
	 *
	 * @param objectName A container object name given as string where the new leaf object be created.
	 * @param newLeaf The new leaf object that should be added
	 * @exception Throws IllegalArgumentException if creating process fails.
	 */
	public void createLeaf( String objectName, Leaf newLeaf)
	{
		Container parent;

		// The leaf is added as given, with no duplicate check.
		parent = this.readContainer(objectName);

		parent.addObject(newLeaf);

		if(CWLog.TRACE_LEVEL_4)
		{
			CWLog.trace(4,ObjectTree.class,"Added leaf "+newLeaf.getName()+" to "+objectName);
		}
	}

	/**
	 * Read a leaf object from the object tree.
	 *
	 * @param objectName leaf object id given as string
	 */

	public Leaf readLeaf( String objectName)
	{
		return (Leaf)this.getLeaf(objectName);
	}

	/**
	 * Write the specified leaf. We first search for the leaf.
	 * If we found our right leaf we remove it to put our new modfied
	 * one.
	 *
	 * @param absolutePath leaf object id given as string
	 */
	public void writeLeaf(String absolutePath,Leaf paramLeaf)
	{
		Container myParent = null;
		ContextData myContext = new ContextData();

		myContext.context = absolutePath;
		// Only the parent path is used. The old leaf is found by paramLeaf's own name, not by the
		// last segment of the path.
		removeCommonName(myContext); /*eliminate the (nonexistant) leaf) ...*/
		try
		{
			myParent = this.readContainer(myContext.context);
			// Replacing removes the old leaf and appends the new one, so the leaf moves to the end
			// of the container's order.
			myParent.deleteObject(myParent.getLeaf(paramLeaf.getName()));
			myParent.addObject(paramLeaf);
		}
		catch(IllegalArgumentException myException) /*no leaf with the given name*/
		{
			// A null parent means the path itself failed, so the error is passed on. Otherwise
			// there was no old leaf, and the new one is simply added.
			if (myParent == null) /*no parent container either*/
				throw myException;
			myParent.addObject(paramLeaf);
		}
	}


	/**
	 * Delete a leaf object. We first search for the leaf object
	 * and then remove it from its parent container.
	 *
	 * @param objectName leaf object id given as string
	 */
	public void deleteLeaf( String objectName)
	{
		Container parent;
		ContextData myContext = new ContextData();

		myContext.context = objectName;
		// "[ROOT].a.x" gives parent "[ROOT].a" and leaf name "x".
		removeCommonName(myContext);

		parent = this.readContainer(myContext.context);
		parent.deleteObject(parent.getLeaf(myContext.commonName));
		if(CWLog.TRACE_LEVEL_4)
		{
			CWLog.trace(4,ObjectTree.class,"Deleted leaf "+myContext.commonName+" from container "+myContext.context);
		}
	}

	public boolean isLeaf (String objectName)
	{
		try
		{
			return(this.getLeaf(objectName).isLeaf());
		}
		catch(IllegalArgumentException myException)
		{
			return(false);
		}
	}

	//helper methods

	/**
	 * Get Container object using it's string object id.
	 */
	private BaseObject getContainer(String objectName)
	{
		BaseObject myObject = null;
		ContextData myContext = new ContextData();

		// Path walk: "[ROOT].a.b.c" drops "[ROOT]", descends into a and then b, and then looks up
		// container c in b. A name without dots is looked up directly in the root.
		if(objectName.equalsIgnoreCase("[ROOT]"))
		{
			myObject = m_rootObject;
		}
		else
		{
			myContext.context = objectName;
			removeTopContainer( myContext );
			myObject = m_rootObject;
			// Each pass strips one leading segment and descends into it. An unknown segment throws
			// IllegalArgumentException.
			while (removeTopContainer(myContext) == true)
			{
				myObject = ((Container)myObject).getContainer( myContext.topContainer );
			}
			myObject = ((Container)myObject ).getContainer( myContext.context );
		}
		return myObject;
	}

	/**
	 * Get leaf object using it's string object id.
	 */
	private BaseObject getLeaf(String objectName)
	{
		BaseObject myObject = null;
		ContextData myContext = new ContextData();

		// For the root name the root container is returned, so isLeaf answers false and the cast
		// in readLeaf throws ClassCastException.
		if(objectName.equalsIgnoreCase("[ROOT]")) /* Slightly paranoidal ... */
		{
			myObject = m_rootObject;
		}
		else
		{
			myContext.context = objectName;
			removeTopContainer( myContext );
			myObject = m_rootObject;
			while (removeTopContainer(myContext) == true)
			{
				myObject = ((Container)myObject).getContainer( myContext.topContainer );
			}
			// Only the final segment is looked up as a leaf. Every segment before it must be a
			// container.
			myObject =((Container)myObject).getLeaf( myContext.context );
		}
		return myObject;
	}

}
