package oracle.repos.tools.cws.version;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.repos.tools.cws.international.CWResourcePicker;

/**
 * This class is used to get version information from the java property manager,
 * and returns the versions & build info in an array (suitable to display in 
 * gui list box)
 */

public class CWJniJarVersion
{
	public static void main(String args[])
	{
		String v[] = getJarVersions();
		for (int x=0; x<v.length; x++) 
			System.out.println(v[x]);
	}

	/**
	 * Returns three strings per listed jar (name with component, version, status), then three for
	 * the Java runtime. For example, two jars give 9 entries.
	 */
	public static String[] getJarVersions()
	{
		ResourceBundle 	bundle = new CWResourcePicker(CWJniJarVersion.class);
		int 			numJavaProps = 0;
		Properties 		prop = System.getProperties();
		Enumeration 	elem = prop.propertyNames();

		while (elem.hasMoreElements())
		{
			numJavaProps++;
			elem.nextElement();
		}

		Object	info;
		int		i = 0;

		// Sized from the same list the loop walks, which is built only once, so the count matches.
		String vals[] = new String[3*
			(CWJarVersion.getVersionCount()+1)];

		for (elem = CWJarVersion.getJarVersionInfo();
			 elem.hasMoreElements(); )
		{
			info = elem.nextElement();
			CWJarVersionInfo ji = (CWJarVersionInfo) info;
			vals[i++] =
				ji.getJarName()+" "+ji.getJarComponent();
			vals[i++] = ji.getJarVersion();
			vals[i++] = ji.getJarStatus();
		}

		// Throws MissingResourceException if the bundle lacks this key.
		String javaVersion = bundle.getString("JavaVersion.text");
		vals[i++] = javaVersion;
		vals[i++] = prop.getProperty("java.version");
		vals[i++] =
			"Production"+" ("+System.getProperty("java.vendor")+")";

		return vals;
	}
}
