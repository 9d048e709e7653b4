package oracle.repos.tools.cws.helpers;

import java.util.Vector;

/**
 *  A series of functions frequently used when manipulating strings.
 *
 */
public class CWStringHelpers {


	/**
	 *  Searches a string for a particular search string, and replaces
	 *  those occurrences with replacement text. The Search and replacement
	 *  strings are not required to be of the same length. The operation
	 *  is reentrant.
	 *
	 * @param src                   the source string.
	 * @param old							the string to search /replace for.
	 * @param replacement		   the string to replace occurrences of old with.
	 */
	public synchronized static String substitute(
			String src,
			String old,
			String replacement )
			 {
		// Matches are found left to right and do not overlap: "aaa" with "aa" replaced by "b"
		// gives "ba". Null arguments throw NullPointerException.
		final StringBuffer buf = new StringBuffer();
		int i = 0;
		final int oldlng = old.length();
		final int lng = src.length();

		while ( i < lng ) {

			if ( src.regionMatches( i, old, 0, oldlng ) ) {
				buf.append( replacement );
				// One less than the match length, since the i++ below adds the last step.
				i += oldlng - 1;
			}

			else {
				buf.append( src.charAt( i ) );
			}

			i++;
		}

		return buf.toString();
	}


	/**
	 *  Converts a string to an integer.<br>
	 *  The reason for this is hex's are sometimes sent as sequences of
	 *  four hex digits in the range of '0x0 - 0xFFFF'.
	 * <br>
	 *  The operation is reentrant.
	 *
	 * @param strNumber             the number to convert.
	 * @return                      an integer representing the string passed in.
	 * @exception NumberFormatException thrown if string does not represent
	 *                                  a number.
	 */
	public synchronized static int numString2Int( final String strNumber ) {
		// The "0x" prefix is matched ignoring case, so "0x1A", "0X1a" and "26" all give 26. "0" is
		// too short to match and is parsed as decimal. A value outside int, such as "0xFFFFFFFF",
		// throws NumberFormatException.
		if ( strNumber.regionMatches( true, 0, "0x", 0, 2 ) ) {
			return Integer.parseInt( strNumber.substring( 2 ), 16 );
		} else {
			return Integer.parseInt( strNumber );
		}
	}


	/**
	 *  Builds a String[] from the contents of a vector.
	 *
	 */
	public synchronized static String[] vector2Array( Vector vector ) {
		// Every element must be a String or ClassCastException is thrown; null elements stay null.
		final int elementCount = vector.size();
		final String[] outputArray = new String[elementCount];

		for ( int i = 0; i < elementCount; i++ ) {
			outputArray[i] = ( ( String ) vector.elementAt( i ) );
		}

		return outputArray;
	}


	/**
	 *  Pad the string buffer specified by the passed in parameter out with
	 *  the char specified until the string is the specified length.
	 *
	 */
	public static void padBuf( StringBuffer buf, int finalLength, char padChar ) {
		// Never shortens: a buffer already at or past finalLength is left as it is.
		for ( int i = buf.length(); i < finalLength; i++ ) {
			buf.append( padChar );
		}
	}


	/**
	 *  Makes a String of the specified length by prepending enough padding
	 *  characters to the passed in int.
	 *
	 * @param     num    The Int to create a string representation from.
	 * @param     len    The length of the created String.
	 * @param     padc    The character used to pad the created String.
	 * @return    A String of at least `len' characters, padded with padc if necessary.
	 */
	public static String makePaddedString( int num, int len, char padc ) {
		return makePaddedString( Integer.toString( num ), len, padc );
	}


	/**
	 *  Makes a String of the specified length by prepending enough padding
	 *  characters to the passed in long.
	 *
	 * @param     num    The long to create a string representation from.
	 * @param     len    The length of the created String.
	 * @param     padc    The character used to pad the created String.
	 * @return    A String of at least `len' characters, padded with padc if necessary.
	 */
	public static String makePaddedString( long num, int len, char padc ) {
		return makePaddedString( Long.toString( num ), len, padc );
	}


	/**
	 *  Makes a String of the specified length by prepending enough padding
	 *  characters to the passed in String. A null String counts as empty.
	 *
	 * @param     str    The String to pad.
	 * @param     length The length of the created String.
	 * @param     padc    The character used to pad the created String.
	 * @return    A String of at least `length' characters, padded with padc if necessary.
	 */
	public static String makePaddedString( String str, int length, char padc ) {

		StringBuffer result = new StringBuffer( length );

		// Padding goes before the whole text: (42, 5, '0') gives "00042" and (-42, 5, '0') gives
		// "00-42". A longer text makes bufLen negative and is returned whole, not cut.
		int bufLen = length - ( str == null ? 0 : str.length() );
		for ( int i = 0; i < bufLen; i++ ) {
			result.append( padc );
		}

		if ( str != null ) {
			result.append( str );
		}

		return result.toString();
	}


	/**
	 *  This function strips off compleatly, all of the padding characters,
	 *  pad, from the start of str until it reaches a non-pad character.
	 *  Returns null if the string consists only of pad chars or is empty.
	 *
	 */
	public static String stripPadding( final String str, final char pad ) {
		int i;
		for ( i = 0; i < str.length();  i++ ) {
			if ( str.charAt( i ) != pad ) {
				break;
			}
		}

		// Only leading pad is removed: ("0040", '0') gives "40". An empty or all-pad string gives
		// null rather than "".
		if ( str.length() <= i ) {
			return null;
		}

		return str.substring( i );
	}
}
