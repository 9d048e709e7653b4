package oracle.repos.tools.cws.persist;

import java.util.Enumeration;
import java.util.Vector;

/**
 * @todo: this class should not go deeper the BaseObject - it is reserved
 * for persistence layer
 */
public class Leaf extends BaseObject implements CWILeaf
{
	//
	// ***** Attributes *****
	//

	/**
	 * Marker value for a not yet set data type
	 */
	protected int DATA_INVALID = 0;

	/**
	 * Attribute data type of the values of this leaf
	 */
	protected int m_dataType = 0;
	/**
	 * This Vector contains the data set of the leaf
	 */
	protected Vector m_data;

	/**
	 * The data type starts at 0 (DATA_INVALID), and the first value added fixes it.
	 */
	public Leaf(String paramName)
	{
		super(paramName);
		m_objectType = TYPE_LEAF;
		m_data = new Vector();
	}

	/**
	 * What kind of data is stored?
	 */
	public int getDataType()
	{
		return m_dataType;
	}

	/**
	 * Get an enumeration of values as native data types (Integer,Strings, Boolean)
	 */
	public Enumeration getValues()
	{
		return new NativeEnumerator(this);
	}

	/**
	 *only necessary for file based persistance
	 */

	public Object getValue()
	{
		 // Only the first stored value is returned. An empty leaf makes elementAt(0) throw
		 // ArrayIndexOutOfBoundsException.
		 return string2Native((String)this.m_data.elementAt(0));
	}

	/*
	 * Add a int value to the dataset
	 */

	public void addValue(int paramValue)
	{
		/*To facilitate future persistence, we don't store the int but rather a string containing the
		 * string representation of the int.
		 */
		setDataType(CWILeaf.DATA_INT);
		// Stored as "<I>" plus the decimal text, so 42 becomes "<I>42".
		m_data.addElement(int2String(paramValue));
	}

	/*
	 * Add a string value to the dataset
	 */
	public void addValue(String paramValue)
	{
		if(paramValue == null)
		{
			throw new IllegalArgumentException("addValue: null String is invalid");
		}
		setDataType(CWILeaf.DATA_STRING);
		// Strings are stored as given, without a prefix.
		this.m_data.addElement(paramValue);
	}

	/*
	* Add a boolean value to the dataset
	*/

	public void addValue(boolean paramValue)
	{
		/*To facilitate future persistence, we don't store the boolean but rather a string containing the
		 * string representation of this boolean.
		 */
		setDataType(CWILeaf.DATA_BOOLEAN);
		// Stored as "<B>" plus the text, so true becomes "<B>true".
		m_data.addElement(bool2String(paramValue));
	}

	/*
	 * Remove all values from this leaf
	 */
	public void clear()
	{
		// Only the values are removed. The data type stays fixed, so a cleared leaf still rejects
		// values of another type.
		m_data.removeAllElements();
	}

	/*
	 * For persistence only: Add a value that has been retrieved from a storage device as string representation.
	 * This string contains a control prefix defining the data type (<I> for integer, <B> for boolean, no prefix for strings)
	 */

	public void addValueAsString(String paramValue)
	{
		if(paramValue == null)
		{
			throw new IllegalArgumentException("addValueAsString: null String is invalid");
		}
		// Only the prefix picks the type. The string is stored unchanged, prefix included, so
		// string2Native can strip the prefix later.
		setDataType(identifyDataType(paramValue));
		m_data.addElement(paramValue);
	}

	/*
	 * For peristence only: The Vector is filled using addValueAsString and read using this method .
	 */
  public Enumeration getValuesAsString()
  {
	 return m_data.elements();
  }
  /*
   * For persistence only: returns a value like in getValue.
   */

	public String getValueAsString()
	{
		return (String)m_data.elementAt(0);
	}

	/**
	 * Create a copy of this leaf object
	 */
	public Object clone()
	{
		Leaf ret = new Leaf(m_objectName);
		ret.m_objectType = this.m_objectType;
		ret.m_dataType = this.m_dataType;
		// Only the Vector is copied, and its String elements are shared, so adding to one leaf
		// leaves the other unchanged.
		ret.m_data = (Vector)this.m_data.clone();
		return ret;
	}

	/*
	 * Set data type of this leaf; if a different data type is already set, an exception is raised
	 */
	final protected void setDataType(int type)
	{
		// The first call fixes the type. A later call with a different type throws
		// IllegalArgumentException, so one leaf never mixes types.
		if (m_dataType == DATA_INVALID)
		{
			m_dataType = type;
		}
		else
		{
			if(type != m_dataType)
			{
				throw new IllegalArgumentException("");
			}
		}
	}

	 /*
	  * Does this object have own data ?
	  */
	 protected boolean hasData()
	 {
		  if(m_data.isEmpty() == true)
		  {
				return false;
		  }
		  return true;
	 }

	 /**
	  * A value is boolean or int only when it begins with the exact prefix. Anything else,
	  * including an empty string, counts as a string.
	  */
	 int identifyDataType(String paramValue)
	 {
		if(paramValue.startsWith("<B>") == true)
		{
			return CWILeaf.DATA_BOOLEAN;
		}
		else if(paramValue.startsWith("<I>") == true)
		{
			 return CWILeaf.DATA_INT;
		}
		else /* otherwise, it's a standard string */
		{
			 return CWILeaf.DATA_STRING;
		}
	 }

	 Object string2Native(String paramValue)
	 {
		 // The conversion follows the leaf's type, not the prefix of each value.
		 switch(this.m_dataType)
		 {
			 case CWILeaf.DATA_BOOLEAN:
				return string2Bool(paramValue);
			 case CWILeaf.DATA_INT:
				return string2Int(paramValue);
			 case CWILeaf.DATA_STRING:
				return paramValue;
			 default: /* unknown data type: return the raw string */
				return paramValue;
		}
	 }

	 Integer string2Int(String paramValue)
	 {
		 // substring(3) drops "<I>". Parsing through Long accepts values outside int range, and
		 // intValue keeps the low 32 bits, so "<I>4294967297" gives 1. Text that is not numeric
		 // throws NumberFormatException.
		 return (new Integer(new Long(paramValue.substring(3)).intValue()));
	 }

	 Boolean string2Bool(String paramValue)
	 {
		 // Boolean(String) is true only for "true" in any letter case, so "<B>yes" gives false.
		 return (new Boolean(paramValue.substring(3)));
	 }

	 String int2String(int paramValue)
	 {
		 StringBuffer myBuffer = new StringBuffer("<I>");

		 myBuffer.append(paramValue);
		 return (myBuffer.toString());
	 }

	 String bool2String(boolean paramValue)
	 {
		 StringBuffer myBuffer = new StringBuffer("<B>");

		 myBuffer.append(paramValue);
		 return (myBuffer.toString());
	 }
}
