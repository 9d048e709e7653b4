package oracle.repos.tools.cws.persist;

import java.util.Enumeration;

/**
 * A container holds leaves and nested containers, all seen through CWIObject and found by name.
 */
public interface CWIContainer extends CWIObject
{
	/**
	 * Get an enumeration of objects implementing CWIObject contained within this container
	 */
	public Enumeration getContent();

	/**
	 * Check if a contained object is a leaf (@todo: remove that method)
	 */
	public boolean XXXisLeaf(String paramObjectName);

	/**
	 * Check if a contained object is a container (@todo: remove that method)
	 */
	public boolean XXXisContainer(String paramObjectName);

}
