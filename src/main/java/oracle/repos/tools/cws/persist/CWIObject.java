package oracle.repos.tools.cws.persist;

/**
 * Shared view of leaves and containers. The name carries the identity used in every lookup.
 */
public interface CWIObject
{

	//
	//***** Start CWIObject Interface *****
	//

	/**
	 * Set object name
	 */
	public void setName(String objectName);

	/**
	 * Get object name
	 */
	public String getName();

	/**
	 * Is object a leaf
	 */
	public boolean isLeaf();

	/**
	 * Is object a container
	 */
	public boolean isContainer();
	//
	// ***** End CWIObject Interface *****
	//
}
