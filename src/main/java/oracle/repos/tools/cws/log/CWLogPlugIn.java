/*
 * Base contract for plug-ins, each set up from a Hashtable of settings and a report stream.
 */
package oracle.repos.tools.cws.log;

import java.io.PrintStream;
import java.util.Hashtable;

public interface CWLogPlugIn {
	public abstract void initialize(Hashtable settings,
			PrintStream reportStream);
}
