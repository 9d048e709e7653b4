/*
 * Splits dot-separated paths held in a ContextData in place. Each method returns false and leaves
 * the data unchanged when there is no dot.
 */
package oracle.repos.tools.cws.persist;

public class BasePersist
{
	protected boolean removeCommonName( ContextData paramContextData )
	{
		int specialCharPos = 0;
		boolean retVal = false;

		// Splits at the last dot: "a.b.c" gives commonName "c" and context "a.b".
		specialCharPos = paramContextData.context.lastIndexOf('.');
		if ( specialCharPos != -1 )
		{
			paramContextData.commonName = paramContextData.context.substring( (specialCharPos + 1) );
			paramContextData.context = paramContextData.context.substring(0,specialCharPos);
			retVal = true;
		}
		return retVal;
	}

	protected boolean removeTopContainer( ContextData paramContextData )
	{
		int specialCharPos = 0;
		boolean retVal = false;

		// Splits at the first dot: "a.b.c" gives topContainer "a" and context "b.c".
		specialCharPos = paramContextData.context.indexOf('.');

		if ( specialCharPos != -1 ) {
			paramContextData.topContainer = paramContextData.context.substring(0,specialCharPos);
			paramContextData.context = paramContextData.context.substring( (specialCharPos + 1) );
			retVal= true;
		}
		return retVal;
	}

}
