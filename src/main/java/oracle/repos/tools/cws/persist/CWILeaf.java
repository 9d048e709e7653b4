package oracle.repos.tools.cws.persist;

import java.util.Enumeration;

/**
 * A leaf holds values of one data type, named by the DATA_ constants. Leaf reports 0 until the
 * first value sets the type.
 */
public interface CWILeaf extends CWIObject
{
	/**
	 * Constant for data type integer
	 */
	public static final int DATA_INT = 1;

	/**
	 * Constant for data type string
	 */
	public static final int DATA_STRING = 2;

	/**
	 * Constant for data type boolean
	 */
	public static final int DATA_BOOLEAN = 3;

	/**
	 * What kind of data is stored?
	 */
	public int getDataType();

	/**
	 * Get an enumeration of values as native data types (Integer,Strings, Boolean)
	 */
	public Enumeration getValues();

	/**
	 * only necessary for file based persistance
	 */
	public Object getValue();

	/**
	 * Add an value to this leaf.
	 */
	public void addValue(int paramValue);

	/**
	 * Add an value to this leaf.
	 */
	public void addValue(String paramValue);

	/**
	 * Add an value to this leaf.
	 */
	public void addValue(boolean paramValue);

	/**
	 * Remove all values from this leaf
	 */
	public void clear();
}
