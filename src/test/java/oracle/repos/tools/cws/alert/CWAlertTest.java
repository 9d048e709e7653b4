/*
 * Drives CWAlert under a real display. Each test builds an alert, either from a class and key or
 * from CWAlertData, and passes it to show. show starts showAlert on a worker through
 * Screens.start, finds the BaseAlert, checks its text and button bar, presses the first named
 * button and returns what showAlert gave back. The static s_icon carries the last alert's icon
 * from one show call to the next, so a test can compare the types of two alerts.
 */
package oracle.repos.tools.cws.alert;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.swing.JTextPane;

import org.junit.Test;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.uitest.DemoPanel;

/** keyed alerts under a display: text, type and buttons from a MessageResource */
public class CWAlertTest
{
	/** the icon of the alert shown last */
	static java.awt.Image s_icon;

	/** shows the alert, checks it, presses the named button; returns what showAlert returned */
	static int show(final CWAlert alert, String message, String... buttons) throws Exception
	{
		// A fresh owner frame for each call, disposed once the result is in, so no window outlives
		// the helper.
		final Frame owner = new Frame();
		// showAlert blocks until a button is pressed, so it runs through Screens.start and the
		// test thread stays free to inspect and click.
		Future<Integer> r = Screens.start((Callable<Integer>) () -> alert.showAlert(owner));
		BaseAlert a = Screens.showing(BaseAlert.class);
		s_icon = a.getIcon();
		assertEquals(message, Screens.inner(a, JTextPane.class).getText());
		for (String b : buttons)
			assertNotNull(b, Screens.find(a, "ButtonBar." + b, LWButton.class));
		// Counting the bar's children makes sure no button beyond the named ones is shown; buttons
		// must not be empty, since buttons[0] is clicked next.
		assertEquals(buttons.length, Screens.find(a, "ButtonBar", java.awt.Container.class).getComponentCount());
		Screens.click(Screens.find(a, "ButtonBar." + buttons[0], LWButton.class));
		int pressed = Screens.result(r);
		owner.dispose();
		return pressed;
	}

	@Test
	public void aKeyedAlertShowsTheTextAndButtonsOfItsClassBundle() throws Exception
	{
		String[] params = { "3", "5" };
		// Key "Saved" with params 3 and 5 gives the text "Saved 3 of 5 objects"; pressing Ok makes
		// showAlert return 8.
		assertEquals(8, show(new CWAlert(DemoPanel.class, "Saved", params), "Saved 3 of 5 objects", "Ok", "Cancel"));
		java.awt.Image caution = s_icon;
		show(new CWAlert(DemoPanel.class, "Read", null), "Read", "Ok", "Cancel");
		assertSame("texts read at run time give the same type", caution, s_icon);
	}

	@Test
	public void anUnknownKeyGivesTheDefaultAlert() throws Exception
	{
		CWAlertData data = new CWAlertData();
		data.setPackageName("oracle.repos.tools.cws.uitest");
		data.setKey("NoSuchAlert");
		// An unknown key does not throw: the alert falls back to a fixed text with an Ok button
		// only, and still returns 8.
		assertEquals(8, show(new CWAlert(data), "Unable to read error message text", "Ok"));
		try
		{
			// A CWAlertData with neither package nor key set is refused by the constructor with
			// IllegalArgumentException.
			new CWAlert(new CWAlertData());
			fail("no resource bundle named");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
