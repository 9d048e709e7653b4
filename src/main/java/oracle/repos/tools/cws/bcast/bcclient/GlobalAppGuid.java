package oracle.repos.tools.cws.bcast.bcclient;

/** Holds the global application GUID, taken from the first of the given arguments, as a static. */
public class GlobalAppGuid
{
	private static String s_strGlobalAppGuid = null;

	public static void setGlobalAppGuid(String[] args)
	{
		// With no arguments the stored GUID is left unchanged, so it stays null until a call
		// supplies one.
		if (args.length > 0)
		{
			s_strGlobalAppGuid = args[0];
		}
	} // setGlobalAppGuid()

	public static String getGlobalAppGuid()
	{
		return s_strGlobalAppGuid;
	} // getGlobalAppGuid()
} // class GlobalAppGuid
