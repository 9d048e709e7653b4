package oracle.repos.tools.cws.uitest.res;

import java.util.ListResourceBundle;

/** test data: an alert of the uitest package */
public class MessageResource extends ListResourceBundle
{
	protected Object[][] getContents()
	{
		// The new String values equal, but are never the same object as, the literals "W" and
		// "OkCancel".
		return new Object[][] {
			{ "Saved.code", "UIT-00001" },
			{ "Saved.type", "W" },
			{ "Saved.message", "Saved {0} of {1} objects" },
			{ "Saved.cause", "Some objects were locked by {0}." },
			{ "Saved.action", "Ask {0} to check them in." },
			{ "Saved.button", "OkCancel" },
			// texts read at run time, not the literals
			{ "Read.type", new String("W") },
			{ "Read.message", "Read" },
			{ "Read.button", new String("OkCancel") },
		};
	}
}
