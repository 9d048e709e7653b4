package oracle.repos.tools.cws.helpers;

import java.util.Vector;

import oracle.repos.tools.cws.log.CWLog;

/**
 *  A simple string tokeniser that splits a text on a (possibly multi
 *  character) delimiter.
 * <br>
 *  Consecutive delimiters are not collapsed; they yield empty tokens.
 * <br>
 *  If the text or the delimiter is zero length, the only token is the
 *  text passed in. If either is null, there are no tokens.
 *
 */
public class CWStringTokeniser {
	private Vector m_tokens;
	private String m_text;
	private String m_delimiter;
	private int m_delimiterLength;


	/**
	 *  Constructor for the CWStringTokeniser object
	 *
	 * @param text       the text to split
	 * @param delimiter  the delimiter between tokens
	 */
	public CWStringTokeniser( String text, String delimiter ) {
		m_tokens = new Vector();
		// A null text or delimiter leaves no tokens. An empty one gives the text itself as the
		// only token.
		if( text == null || delimiter == null ) {
			return;
		} else if ( text.equals("") || delimiter.equals("") ) {
			m_tokens.addElement( text );
			return;
		}
		if ( CWLog.TRACE_LEVEL_4 ) {
			CWLog.trace( 4, CWStringTokeniser.class, "Tokenising '" + text + "' using delimiter '" + delimiter + "'" );
		}

		m_text = text;
		m_delimiter = delimiter;
		m_delimiterLength = delimiter.length();

		// deals with first token
		m_tokens.addElement( munchText() );

		// deal with remaining tokens
		while ( m_text.indexOf( m_delimiter ) != -1 ) {
			// Each round drops one delimiter, then takes one token. A trailing delimiter therefore
			// gives a final empty token: "a,,b," split on "," gives "a", "", "b", "".
			munchDelimiter();
			m_tokens.addElement( munchText() );
		}
	}


	/**
	 * @return    the number of tokens
	 */
	public int numberOfTokens() {
		return m_tokens.size();
	}


	/**
	 * @param token  the index of the token
	 * @return       the token at that index
	 */
	public String getToken( int token ) {
		// An index outside 0 to numberOfTokens() - 1 throws ArrayIndexOutOfBoundsException.
		return ( String ) m_tokens.elementAt( token );
	}


	/**
	 *  Removes the leading delimiter from the remaining text.
	 *
	 */
	private void munchDelimiter() {
		m_text = m_text.substring( m_delimiterLength );
	}


	/**
	 *  Removes and returns the text up to the next delimiter.
	 *
	 * @return    the next token
	 */
	private String munchText() {
		int end = m_text.indexOf( m_delimiter );
		if ( end == -1 ) {
			end = m_text.length();
		} else if ( end == 0 ) {
			// The text is left unchanged here, and the next munchDelimiter removes the delimiter.
			// So ",a" gives "" then "a".
			return "";
		}
		String retrn = m_text.substring( 0, end );
		m_text = m_text.substring( end, m_text.length() );
		if ( CWLog.TRACE_LEVEL_4 ) {
			CWLog.trace( 4, CWStringTokeniser.class, retrn );
		}
		return retrn;
	}
}
