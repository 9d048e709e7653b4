/*
 * Holds the five manifest version attributes of one jar. The fields are package-private so that
 * CWJarVersion can fill them directly, and isComplete reports whether all five are non-null.
 */
package oracle.repos.tools.cws.version;

public class CWJarVersionInfo
{
	String m_jarName, m_jarVer, m_jarStatus, m_jarComponent, m_jarConfiguration;

	public CWJarVersionInfo()
	{
	}

	public String getJarName()
	{
		return m_jarName;
	}

	public String getJarVersion()
	{
		return m_jarVer;
	}

	public String getJarStatus()
	{
		return m_jarStatus;
	}

	public String getJarComponent()
	{
		return m_jarComponent;
	}

	public String getJarConfiguration()
	{
		return m_jarConfiguration;
	}

	boolean isComplete()
	{
		if (m_jarName	!=null &&
			m_jarVer	!=null &&
			m_jarConfiguration!=null &&
			m_jarComponent	!=null &&
			m_jarStatus	!=null)
		{
			return true;
		}
		return false;
	}
}
