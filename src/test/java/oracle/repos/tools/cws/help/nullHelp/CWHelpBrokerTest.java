/*
 * Checks that, without a help system, the help broker and driver answer each request with one
 * alert. The requests come through both classes' main methods, the platform's broker and direct
 * help calls. Each request runs on another thread because the alert blocks;
 * noHelpAlertShowsAndCloses checks the alert's text, presses OK and waits for the request to end.
 * The last test enters What's-this mode and checks that a typed key gives back the window's cursor
 * and leaves no extra mouse listeners.
 */
package oracle.repos.tools.cws.help.nullHelp;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JTextPane;

import org.junit.Test;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.helpers.CWPlatform;

/** without a help system the null broker tells the user so (under a display) */
public class CWHelpBrokerTest
{
	/**
	 * Waits for the alert, compares its exact text, presses OK and then waits on the request's
	 * Future.
	 */
	static void noHelpAlertShowsAndCloses(Future<?> r) throws Exception
	{
		BaseAlert a = Screens.showing(BaseAlert.class);
		assertEquals("There is no help avaliable for this program on this platform",
			Screens.inner(a, JTextPane.class).getText());
		Screens.click(Screens.find(a, "ButtonBar.Ok", LWButton.class));
		Screens.result(r);
	}

	@Test
	public void mainAndThePlatformsBrokerShowTheNoHelpAlert() throws Exception
	{
		noHelpAlertShowsAndCloses(Screens.start(() -> { CWHelpBroker.main(new String[0]); return null; }));

		// On Unix the platform returns this package's null broker, which acts as its own help
		// driver.
		final CWIHelpBroker broker = CWPlatform.getHelpBroker(null, "designer.hlp");
		assertTrue("on Unix the null broker", broker instanceof CWHelpBroker);
		assertSame(broker, broker.getHelpDriver());
		noHelpAlertShowsAndCloses(Screens.start(() -> { broker.getHelpDriver().help("topic"); return null; }));
	}

	@Test
	public void theDriversMainAndItsStringFormsTellTheUser() throws Exception
	{
		noHelpAlertShowsAndCloses(Screens.start(() -> { CWHelpDriver.main(new String[0]); return null; }));
		noHelpAlertShowsAndCloses(Screens.start(() -> { new CWHelpDriver().help("topic"); return null; }));
	}

	@Test
	public void pressingWhatsThisTwiceStillGivesTheWindowBackAfterwards() throws Exception
	{
		Frame f = new Frame();
		Panel inside = new Panel();
		final LWButton whatsThis = new LWButton();
		f.add(inside);
		f.add(whatsThis);
		CWHelpBroker broker = new CWHelpBroker(f);
		broker.enableHelpKey();
		broker.enableWhatsThisOnButton(whatsThis);
		// Pressed twice before the mode is left; the checks after the key show that a second entry
		// leaves no extra listeners behind.
		Screens.onEdt(() -> Screens.inner(whatsThis, JButton.class).doClick());
		Screens.onEdt(() -> Screens.inner(whatsThis, JButton.class).doClick());
		// While the mode is on, the child panel shows the hand cursor.
		assertEquals(Cursor.HAND_CURSOR, inside.getCursor().getType());
		// a key leaves What's-this mode
		f.getKeyListeners()[0].keyTyped(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
		// The typed key is passed straight to the frame's first key listener; after it, the
		// frame's cursor is the default again.
		assertEquals(Cursor.DEFAULT_CURSOR, f.getCursor().getType());
		assertEquals("no listener is left to swallow the clicks", 0, inside.getMouseListeners().length);
		f.dispose();
	}
}
