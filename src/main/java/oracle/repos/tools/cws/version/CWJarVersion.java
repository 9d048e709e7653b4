/*
 * Collects version details from the manifests of jar files on the class path. When the class
 * loads, the static initializer runs buildInfoList once and fills a shared list. The list gets one
 * entry per jar whose manifest supplies all five attributes, and getJarVersionInfo and
 * getVersionCount read it. GetJarVersion instead rescans the class path on every call and returns
 * the details of the first jar that contains the given class. Each manifest is copied into memory
 * so the jar can be closed before it is parsed.
 */
package oracle.repos.tools.cws.version;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.repos.tools.cws.helpers.CWFilenameHelper;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.helpers.CWStringTokeniser;

/**
 * This class is used to ascertain the version of any classes on the local machine.
 */

public class CWJarVersion
{
    /**
     * Filled by the static initializer, so it is non-null once the class has loaded.
     */
    private static Vector m_jarList = null;

	/**
	 * Manifest attribute names, matched as line prefixes in readManifestVersionInfo.
	 */
	private static String JAR_NAME = "JAR-Name";
	private static String JAR_VERSION = "JAR-Version";
	private static String JAR_STATUS = "JAR-Status";
	private static String JAR_COMPONENT = "JAR-Component";
	private static String JAR_CONFIGURATION = "JAR-Configuration";

	/**
	 * At most this many characters of a manifest are parsed. An attribute further on is not found,
	 * and the jar then counts as incomplete.
	 */
	private final static int READ_SIZE = 200;

    static
    {
        buildInfoList();
    }

	private static void buildInfoList()
	{
		// Keeps a second call from rebuilding the list.
		if (m_jarList!=null)
		{
			return;
		}

		m_jarList = new Vector();

		String 			classpath = System.getProperty("java.class.path");
        CWStringTokeniser 
						tokens = new CWStringTokeniser(classpath, File.pathSeparator);

		for (int t=0; t<tokens.numberOfTokens(); t++)
		{
			String token = tokens.getToken(t);

			if (checkForJar(token))
			{
				// A jar with no readable manifest is skipped, even when the extra property is set.
				InputStream ins = getManifestStream(token);

				if (ins!=null)
				{
					CWJarVersionInfo info = readManifestVersionInfo(ins);
					
					// If the manifest lacks any of the five attributes, the jar is skipped unless
					// the system property oracle.repos.CWAbout.extra is set. With it set, an entry
					// is built from the file name after the last separator and the file's
					// modification time; for example, /lib/a.jar gives a.jar. The other fields
					// become empty strings so that isComplete passes.
					if (info==null)
					{
						if (System.getProperty("oracle.repos.CWAbout.extra")!=null)
						{
							try
							{
								info = new CWJarVersionInfo();
								info.m_jarName = token.substring(token.lastIndexOf(File.separator)+1);
								File f = new File(token);
								Date d = new Date(f.lastModified());
								info.m_jarVer = d.toString();
								info.m_jarStatus = "";
								info.m_jarComponent = "";
								info.m_jarConfiguration = "";
							}
							catch (Throwable exc)
							{
								exc.printStackTrace();
								continue;
							}
						}
						else
						{
							continue;
						}
					}

					if (info.isComplete()) m_jarList.addElement(info);
				}
			}
		}
	}

	public static CWJarVersionInfo GetJarVersion(Class clazz)
	{
		if (clazz==null)
		{
			return null;
		}
		CWJarVersionInfo info = null;
		// The class name is turned into a zip entry path; for example, a.b.C becomes a/b/C.class.
		String 	name = CWStringHelpers.substitute(clazz.getName(), ".", "/"),
				entryName = name+".class";

		// Search the class path for the jar holding the class

		String 			classpath = System.getProperty("java.class.path");
        CWStringTokeniser 
						tokens = new CWStringTokeniser(classpath, File.pathSeparator);

		for (int t=0; t<tokens.numberOfTokens(); t++)
		{
			String token = tokens.getToken(t);

			if (checkForJar(token))
			{
				if (checkJarForEntry(token, entryName))
				{
					InputStream ins = getManifestStream(token);
					if (ins!=null) info = readManifestVersionInfo(ins);
					// The search stops at the first jar holding the class. If that jar's manifest
					// is missing or incomplete, null is returned rather than trying later jars.
					break;
				}
			}
		}
		return info;
	}

	public static Enumeration getJarVersionInfo()
	{
		return m_jarList.elements();
	}

	public static int getVersionCount()
	{
		return m_jarList.size();
	}

	/**
	 * Accepts only names whose extension is jar, ignoring case. Names without an extension, such
	 * as directories, return false.
	 */
	private static boolean checkForJar(String filename)
    {
        boolean ok = true;

        CWFilenameHelper helper = new CWFilenameHelper(filename);

        if (helper.m_hasExtension)
        {
            if (!helper.m_extension.equalsIgnoreCase("jar"))
                ok = false;
        }
        else
            ok = false;

        return ok;
    }

	/**
	 * A file that cannot be opened as a zip counts as not containing the entry.
	 */
	private static boolean checkJarForEntry(String jarname, String entry)
    {
        try
        {
            File jarFile = new File(jarname);
			if (jarFile==null) return false;

            ZipFile zf = new ZipFile(jarFile);
			if (zf==null) return false;

            ZipEntry ze = zf.getEntry(entry);
            zf.close();
            if (ze==null)
                return false;
        }
        catch (IOException ioe)
        {
            return false;
        }
        return true;
    }

	private static InputStream getManifestStream(String jarname)
	{
		try
        {
            File jarFile = new File(jarname);
			if (jarFile==null) return null;

            ZipFile zf = new ZipFile(jarFile);
			if (zf==null) return null;

			// Zip entry lookup is case-sensitive, so the lower-case name is tried first, then the
			// standard upper-case one.
			ZipEntry ze = zf.getEntry("meta-inf/manifest.mf");
			if (ze==null)
			{
				ze = zf.getEntry("META-INF/MANIFEST.MF");
				if (ze==null) { zf.close(); return null; }
			}
            // read it whole, so that the jar is closed again
            InputStream ins = zf.getInputStream(ze);
            byte[] manifest = ins.readAllBytes();
            zf.close();
            return new ByteArrayInputStream(manifest);
        }
        catch (IOException ioe)
        {
        }
		return null;
	}

	private static CWJarVersionInfo readManifestVersionInfo(InputStream ins)
	{
		try
		{
			InputStreamReader reader = new InputStreamReader(ins);
			char	buf[] = new char[READ_SIZE];

			if (reader!=null && buf!=null)
			{
				// A manifest that yields no characters returns null.
				if (reader.read(buf, 0, READ_SIZE)==-1)
				{
					return null;
				}

				// At this point, the buffer holds the start of the
				// manifest, so extract the salient bits
				// of information
			
				CWJarVersionInfo retInfo = new CWJarVersionInfo();
				String str = new String(buf);
				// manifest lines end with CR LF
				String newline = "\r\n";
				CWStringTokeniser tokens = 
					new CWStringTokeniser(str, newline);

				for (int i=0; i<tokens.numberOfTokens(); i++)
				{
					String token = tokens.getToken(i);
					// Each value is the text after the first ": " on its line; for example,
					// "JAR-Version: 2.1" yields "2.1".
					if (token.startsWith(JAR_NAME))
						retInfo.m_jarName = token.substring(token.indexOf(": ")+2);
					else if (token.startsWith(JAR_VERSION))
						retInfo.m_jarVer = token.substring(token.indexOf(": ")+2);
					else if (token.startsWith(JAR_STATUS))
						retInfo.m_jarStatus = token.substring(token.indexOf(": ")+2);
					else if (token.startsWith(JAR_COMPONENT))
						retInfo.m_jarComponent = token.substring(token.indexOf(": ")+2);
					else if (token.startsWith(JAR_CONFIGURATION))
						retInfo.m_jarConfiguration= token.substring(token.indexOf(": ")+2);
				}

				// Returns null unless all five attributes were found within the characters read.
				return (retInfo.isComplete()?retInfo:null);
			}
		}
		catch (IOException ioe)
		{
		}
		return null;
	}
}
