/*
 * Reports the host OS as one of two constants, finds a temporary folder, and reads the product
 * base folder from settings. The base folder is read in two passes: the first looks under
 * "cws.general" for optional overrides of the container and leaf names, and the second reads the
 * folder value from that container and leaf. getTempFolder relies on getOS only when neither
 * environment variable is set.
 */
package oracle.repos.tools.cws.helpers;

import oracle.repos.helpers.environment.OSEnv;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWSystem
{
	
	/**
	 * Values returned by getOS; any os.name that does not start with "windows" counts as Unix.
	 */
	public static final int OS_WINDOWS = 0;
	public static final int OS_UNIX = 1;

	/**
		Get the current OS
	*/
	public static synchronized int getOS()
	{
		int ret = OS_WINDOWS;
        // Lower-casing lets names such as "Windows XP" match the "windows" prefix test below.
        String OSName = System.getProperties().getProperty("os.name").toLowerCase();

        if(CWLog.TRACE_LEVEL_4)
			CWLog.trace(
				4,
				 CWSystem.class,
				"OS name '"+ OSName +"'");
			
        if(OSName.startsWith("windows"))
        {
			if(CWLog.TRACE_LEVEL_4)
				CWLog.trace(
					4,
					 CWSystem.class,
					"Result: Windows");
			ret = CWSystem.OS_WINDOWS;
        }
        else
		{
			if(CWLog.TRACE_LEVEL_4)
				CWLog.trace(
					4,
					 CWSystem.class,
					"Result: Unix");
			ret = CWSystem.OS_UNIX;
		}
        return ret;
	}
	
	/**
		Get the base folder for the product
	*/
	public static synchronized String getSystemFolder()
	throws Exception
	{
		// getSystemFolderImpl is private and called only here, so every read of the base folder
		// passes through this synchronized method.
		return getSystemFolderImpl();
	}

	public static String getTempFolder()
	{
		String retVal = null;
		// The assignment inside the condition keeps the value, so TEMP wins over TMP and the OS
		// default is used only when both are null.
		if((retVal = OSEnv.EvaluateEnvVar("TEMP")) != null)
			return retVal;
		else if((retVal = OSEnv.EvaluateEnvVar("TMP")) != null)
			return retVal;
		else
			switch(CWSystem.getOS())
			{
				case CWSystem.OS_WINDOWS:
					retVal = "c:\\temp";
					break;
					
				case CWSystem.OS_UNIX:
					retVal = "/usr/tmp";
					break;
					
				// getOS returns only the two constants above, so this branch is not reached by the
				// shown code.
				default:
					throw new IllegalStateException("Which OS");
			}
		return retVal;
	}
	
	/**
		Get the base folder for the product
	*/
	private static String getSystemFolderImpl()
	throws Exception
	{
		// These defaults stay in force when an override leaf is absent or the first try block
		// fails at any point.
		String settingsContainer = "Repcom61";
		String settingsLeaf = "Repcom61";
		
		try
		{
			CWSettings tempSettings = new CWSettings();
			tempSettings.makeContext("cws.general");
			CWILeaf tempLeaf = null;
			
			// Each override is checked on its own, so a settings store may replace just the
			// container, just the leaf, or both.
			if(tempSettings.doesLeafExist("systemContainer"))
			{
				tempLeaf = (CWILeaf)tempSettings.readObjectFromContainer("systemContainer"); 
				settingsContainer = (String)tempLeaf.getValue();
			}
			if(tempSettings.doesLeafExist("systemFolderLeaf"))
			{
				tempLeaf = (CWILeaf)tempSettings.readObjectFromContainer("systemFolderLeaf"); 
				settingsLeaf = (String)tempLeaf.getValue();
			}
			
		}
		catch(Exception e)
		{
			// ignore and fall back to the default container and leaf
		}
		
		try
		{
			// The second pass uses the container name chosen above as its context and reads the
			// leaf whose name was chosen above.
			CWSettings settings = new CWSettings();
			settings.setContext(settingsContainer);
			CWILeaf leaf = (CWILeaf)settings.readObjectFromContainer(settingsLeaf);
			return (String)leaf.getValue();
		}
		catch(Exception e)
		{
			// log
			if(CWLog.TRACE_LEVEL_1)
				CWLog.trace(
						1, 
						 CWSystem.class, 
						CWLogCategory.STARTUP_DETAILS, 
						"Registry information is missing.");
			// The exception is rethrown, so there is no default base folder and callers of
			// getSystemFolder see the failure.
			throw e;
		}
		
	}
	
	/**
	 * debug purposes only
	*/
	public static void main(String args[])
	throws Exception
	{
		System.err.println(CWSystem.getSystemFolder());
		System.err.println(CWSystem.getTempFolder());
	}

}
