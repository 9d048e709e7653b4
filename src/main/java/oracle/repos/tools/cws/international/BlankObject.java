package oracle.repos.tools.cws.international;

import oracle.repos.tools.cws.log.CWLog;

/**
 * This class is used as a place holder for the blank entry in
 * the combo boxes used by the CustomComboBoxModel.
 */

class BlankObject {
	/**
	 * Return an empty string for the toString value.
	 *
	 * @return The toString value
	 */

	public String toString() {
    	// This logs at trace level 4 on every call and yields empty text, so the entry shows
    	// blank.
    	if (CWLog.TRACE_LEVEL_4) CWLog.trace(4, this, "Programmer Error in CustomComboBoxModel");		
		return("");
	}
}
