package oracle.repos.tools.cws.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Provides common file helper methods.
 *
 */
public class CWFileHelpers {

	/**
	 * Copies one byte per read and write, unbuffered. Any IOException, such as a missing input,
	 * gives false. An existing output file is truncated on open, so it may be left empty or partly
	 * written.
	 */
	public static boolean copyFile( String inname, String outname ) {
		FileInputStream fis  = null;
		FileOutputStream fos = null;
		int c;

		try {
			fis = new FileInputStream( inname );
			fos = new FileOutputStream( outname );
			while ( ( c = fis.read() ) != -1 ) {
				fos.write( c );
			}
			fis.close();
			fos.close();

			return true;
		} catch ( IOException e ) {
			return false;
		} finally {
			// closed again after a failure part way; a second close does nothing
			try { if ( fis != null ) fis.close(); } catch ( IOException e ) {}
			try { if ( fos != null ) fos.close(); } catch ( IOException e ) {}
		}

	}

	/**
	 *  Returns an unused temporary file name with the extension ".tmp".
	 *
	 * @return                    the temporary file
	 * @exception IOException  Description of the Exception
	 */
	public static File getTempFileName() throws IOException {
		return getTempFileName( ".tmp" );
	}


	/**
	 *  Gets a temporary filename, specifying the type of file as the
	 *  extension.
	 *
	 * @param fileExtension  the extension appended to the file name
	 */
	public static File getTempFileName( String fileExtension )
			 throws IOException {
		// A missing temp folder is created. If that fails, IllegalStateException is thrown rather
		// than IOException.
		File tmpDir = new File( CWSystem.getTempFolder() );

		if( ! (tmpDir.exists() || tmpDir.mkdirs() )) {
			throw new IllegalStateException( "Cannot make temporary directory, doesn't exist" );
		}

		File tmpFile = null;
		while (tmpFile == null) {
			// The name is "jr", then the hex bits of a random double, then the extension: 0.5
			// gives "jr3fe0000000000000.tmp".
			String random = Long.toHexString( Double.doubleToLongBits( Math.random() ) );
			tmpFile = new File( tmpDir, "jr" + random + fileExtension );
			// Only an existing file is skipped. Nothing is created, so the name is not held until
			// the caller creates the file.
			if( tmpFile.exists() ) {
				tmpFile = null;
			}
		}
		return tmpFile;
	}


	/**
	 *  Tests getTempFileName().
	 *
	 */
	public static void main( String[] args ) throws Exception {
		System.err.println( getTempFileName() );
		System.err.println( getTempFileName() );
		System.err.println( getTempFileName() );
		System.err.println( getTempFileName() );
		System.err.println( getTempFileName() );
	}

}
