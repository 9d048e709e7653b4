package oracle.repos.tools.cws.persist;

/*
 * everything involved with the object tree (APIs to XML, flat file)
 */
/*
 * if there is no method in the ObjectTree / Container class which adds an
 * object to a container (since the object has to be empty at this time), an
 * IllegalArgumentException is thrown (one possible form is:
 *
 * - addObjectTocontainer(...) BUT:
 *
 * a) The decission whether check or no check for an empty object is
 * made by the calling class
 *
 * b) An empty object has no attributes - so why two methods for addObject?
 */
public interface IObjectTree
{
	/**
	 * Paths are dotted. ObjectTree resolves them from its root container, and "[ROOT]", compared
	 * ignoring case, names the root itself.
	 */
	public void createContainer( String context, String containerName) ;
	public Container readContainer( String context) ;
	public void deleteContainer (String context);
	public boolean isContainer (String context);

	public void createLeaf( String context, Leaf object) ;
	public Leaf readLeaf( String context) ;
	public void writeLeaf(String context,Leaf paramObject) ;
	public void deleteLeaf( String context) ;
	public boolean isLeaf (String context);
}
