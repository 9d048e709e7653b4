/*
 * Supplies the help system's texts as a list bundle, where the nullHelpSystem keys hold an alert's
 * type, button label and message.
 */
package oracle.repos.tools.cws.help.res;

import java.util.ListResourceBundle;

/**
 * Resources specific to the help system.
 *
 */
public class MessageResource extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}


	/**
	 * The contents.
	 */
	static final Object[][] contents = {
			{"nullHelpSystem.type", "I "},
			{"nullHelpSystem.button", "Ok"},
			{"nullHelpSystem.message", "There is no help avaliable for this program on this platform"},
			{"", ""}
			};

}
