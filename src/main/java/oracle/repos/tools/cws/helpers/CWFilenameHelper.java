package oracle.repos.tools.cws.helpers;

/**
 *  A helper class to allow a filename to be expanded into its three
 *  component parts, namely the filename, the extension and whether
 *  the extension indicates that the file is an executable or not.
 *
 */
public class CWFilenameHelper {
	public String m_filename;
	public String m_name;
	public String m_extension;
	public boolean m_hasExtension = true;
	public boolean m_isExe = false;


	/**
	 * Constructor for the CWFilenameHelper object
	 *
	 * @param filename  the filename to split
	 */
	public CWFilenameHelper( String filename ) {
		m_filename = filename;

		// Splits at the last dot: "a.b.EXE" gives name "a.b", extension "EXE" and m_isExe true.
		// "a." gives an empty extension. A null filename throws NullPointerException.
		final int pos = filename.lastIndexOf( '.' );

		if ( pos == -1 ) {
			m_name = filename;
			m_hasExtension = false;
			return;
		}

		m_extension = filename.substring( pos + 1 );
		m_name = filename.substring( 0, pos );

		if ( m_extension.equalsIgnoreCase( "exe" ) ) {
			m_isExe = true;
		}
	}
}
