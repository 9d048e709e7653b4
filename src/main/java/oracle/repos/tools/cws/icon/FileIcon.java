package oracle.repos.tools.cws.icon;

import java.io.File;

import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.log.CWLog;

/**
 * Class to extract the associated icon for a file and save it as a GIF.
 */

public class FileIcon{
    private static boolean m_initialised = false;

	/*
	 * Load the native icon library when running on Windows.
	 */
	static {
        try {
            if (CWSystem.getOS() == CWSystem.OS_WINDOWS) {
                // m_initialised stays false off Windows or when loading fails, so every make
                // method then returns false without touching native code.
                System.loadLibrary("jricon61");
                m_initialised = true;
            }
		} catch (Throwable t) {
			if (CWLog.TRACE_LEVEL_2) {
				CWLog.trace(2, FileIcon.class, "Static initialisation: FAILED to load JRICON61.DLL");
			}
		}
	}
	/**
	 * Create a GIF for the specified file.
	 */

	static boolean makeFileGif(String fileName, String gifFile, String gifAltFile) {
        if (!m_initialised)
            return false;
		// A false native result is not final: if either GIF already exists on disk, the call still
		// counts as a success.
		if (jniMakeFileGif(fileName, gifFile, gifAltFile)) {
			return true;
		}

		// Also check the file system for the GIFs.
		if (new File(gifFile).exists()) {
			return true;
		}
		// Only one of the two files needs to exist to return true.
		if (new File(gifAltFile).exists()) {
			return true;
		}
		if (CWLog.TRACE_LEVEL_4) {
			CWLog.trace(4, FileIcon.class, "makeFileGif: FAILED to make GIFs for " + fileName + "\n");
		}

		return false;
	}

	/**
	 * Create two GIF files - the default for a file.
	 */

	static boolean makeDefaultFileGif(String gifFile, String gifAltFile) {
        if (!m_initialised)
            return false;
		if (jniMakeDefaultFileGif(gifFile, gifAltFile)) {
			return true;
		}

		// Also check the file system for the GIFs.
		if (new File(gifFile).exists()) {
			return true;
		}
		if (new File(gifAltFile).exists()) {
			return true;
		}
		if (CWLog.TRACE_LEVEL_4) {
			CWLog.trace(4, FileIcon.class, "makeDefaultFileGif: FAILED to make GIFs\n");
		}

		return false;
	}

	/**
	 * Create two GIF files - the default for an application.
	 */

	static boolean makeDefaultAppGif(String gifFile, String gifAltFile) {
        if (!m_initialised)
            return false;
		if (jniMakeDefaultAppGif(gifFile, gifAltFile)) {
			return true;
		}

		// Also check the file system for the GIFs.
		if (new File(gifFile).exists()) {
			return true;
		}
		if (new File(gifAltFile).exists()) {
			return true;
		}
		if (CWLog.TRACE_LEVEL_4) {
			CWLog.trace(4, FileIcon.class, "makeDefaultAppGif: FAILED to make GIFs\n");
		}

		return false;
	}

	/**
	 * Native methods.
	 */
    
	private static native boolean jniMakeFileGif(String fileName, String gifFile, String gifAltFile);
	private static native boolean jniMakeDefaultFileGif(String gifFile, String gifAltFile);
	private static native boolean jniMakeDefaultAppGif(String gifFile, String gifAltFile);
}
