package oracle.repos.tools.cws.persist;

/**
 * Reads, writes and container operations act on the current context, which setContext or
 * makeContext selects. createContainerObject also switches to the new container. prune drops the
 * in-memory tree without writing it. save writes the whole tree, and nothing is written before
 * that call.
 */
public interface CWIPersist
{

	//
	// ***** Start CWIPersist Interface *****
	//
	/**
	 * Set root context without file name
	 */
	public void setRoot(String rootContext ) throws Exception;

	/**
	 * Set root context with filename
	 */
	public void setRoot(String rootContext,String fileName) throws Exception;

	/**
	 * Sets a context
	 */
	public void setContext(String context) throws IllegalArgumentException;

	/**
	 * Makes a new context
	 */
	public void makeContext(String context) throws IllegalStateException;

	/**
	 * gets current context
	 */
	public String getContext();

	/**
	 * reads an object
	 */
	public CWIObject read() throws IllegalStateException;
	/**
	 * stores a leaf object
	 */
	public void write(CWILeaf object) throws IllegalStateException;

	/**
	 * removes all context information from object tree (without writing its content to disk
	 */
	public void prune();

	/**
	 * adds an object to the current container
	 */
	public void addObjectToContainer(CWILeaf object) throws IllegalArgumentException,IllegalStateException;

	/**
	 * adds an object to the current container
	 */
	public void addObjectToContainer(CWIContainer object) throws IllegalArgumentException,IllegalStateException;

	/**
	 * deletes an object from the current container
	 */
	public void deleteObjectFromContainer(String objectName) throws IllegalArgumentException,IllegalStateException;

	/**
	 * reads an object from the current container
	 */
	public CWIObject readObjectFromContainer(String objectName) throws IllegalArgumentException,IllegalStateException;

	/**
	 * writes an object to the current container (comparable with UPDATE in SQL)
	 */
	public void writeObjectToContainer(CWILeaf object) throws IllegalArgumentException,IllegalStateException;

	/**
	 * returns true if a leaf with the given name is member of the current container
	 */
	public boolean doesLeafExist(String objectName);

	/**
	 * returns true if a container with the given name is member of the current container
	 */
	public boolean doesContainerExist(String objectName);

	/**
	 * Create and return a leaf object and adds that object to this
	 * persistance in one.
	 */
	public CWILeaf createLeafObject(String objectName);

	/**
	 * Add new container in the current container and return that object,
	 * createContainer + setContext in one.
	 */
	public CWIContainer createContainerObject(String objectName);

	/**
	 * stores complete object tree to disk
	 */
	public void save() throws Exception;
	//
	// ***** End CWIPersist Interface *****
	//
}
