/*
 * Drives the broadcast options dialog through a running broadcast service. The port of a relay
 * socket is saved in the settings as the service's port, so each state the service reports reaches
 * the relay as a stat message the test can read. The dialog runs on another thread through
 * Screens.start and is found once it is showing. OK must save both flags and move the service to
 * the network state. Cancel must leave the settings text and the service state unchanged.
 */
package oracle.repos.tools.cws.dialogs;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.util.concurrent.Future;

import javax.swing.JRadioButton;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.bcast.bcclient.CWBroadcastSvc;
import oracle.repos.tools.cws.bcast.bcclient.CWBroadcastSvcTest;
import oracle.repos.tools.cws.bcast.bcclient.CWIBroadcastSvcUser;
import oracle.repos.tools.cws.bcast.bcclient.Client;

/** the broadcast options dialog under a display, run by the broadcast service */
public class CWBroadcastDialogTest
{
	/**
	 * Finds the named checkbox under BroadcastPanel.MainPanel and returns the Swing radio button
	 * inside it, whose text and selection the test reads.
	 */
	static JRadioButton radio(CWBroadcastDialog d, String name)
	{
		return Screens.inner(Screens.find(d, "BroadcastPanel.MainPanel." + name, LWCheckbox.class), JRadioButton.class);
	}

	/**
	 * Reads the file again on every call, so changes saved by OK are seen.
	 */
	static String settings() throws Exception
	{
		return Programs.read(new File(Programs.userHome(), ".repository.ora"));
	}

	@Test
	public void showsTheSavedStateAndOkSavesAndSwitchesToTheNewOne() throws Exception
	{
		CWBroadcastSvcTest.Relay relay = new CWBroadcastSvcTest.Relay();
		// Writes the relay's port and 1 into the settings before the service is made, so the
		// service starts from those values.
		CWBroadcastSvcTest.settings(relay.m_socket.getLocalPort(), 1);
		final CWBroadcastSvc svc = new CWBroadcastSvc(new CWIBroadcastSvcUser()
		{
			public void handleBroadcastMsg(Object msg)
			{
			}
		}, "app.Editor");
		// The service's first report is the desktop-only state, which matches the saved settings
		// and the desktop radio button that is selected below.
		assertEquals("<msg><stat>BLOCAL</stat></msg>", relay.next("<stat>"));
		final Frame owner = new Frame();

		// runBroadcastDialog blocks until the dialog closes, so it runs on another thread and its
		// Future is awaited after a button press.
		Future<Object> run = Screens.start(() -> { svc.runBroadcastDialog(owner); return null; });
		CWBroadcastDialog d = Screens.showing(CWBroadcastDialog.class);
		assertEquals("Broadcast Options", d.getTitle());
		assertEquals("Disabled", radio(d, "disabled").getText());
		assertEquals("Desktop Only", radio(d, "desktop").getText());
		assertEquals("Network", radio(d, "net").getText());
		assertEquals("Broadcast to network", Screens.find(d, "BroadcastPanel.MainPanel.net", LWCheckbox.class).getToolTipValue());
		assertTrue("the saved state", radio(d, "desktop").isSelected());
		assertFalse(radio(d, "net").isSelected());

		Screens.click(radio(d, "net"));
		// Selecting net clears desktop, so the options act as one button group.
		assertFalse("one of the group", radio(d, "desktop").isSelected());
		Screens.click(Screens.find(d, "BroadcastPanel.ButtonBar.Ok", LWButton.class));
		Screens.result(run);
		// The network choice is saved as two flags, and both must be 1.
		assertTrue(settings().contains("repcom61.UseBroadcastNotification=<I>1"));
		assertTrue(settings().contains("repcom61.UseNetworkNotification=<I>1"));
		assertEquals(Client.BNET, svc.getState());
		// The switch also reaches the relay as a new state message.
		assertEquals("<msg><stat>BNET</stat></msg>", relay.next("<stat>"));

		// Cancel changes nothing
		String saved = settings();
		// The second run opens with net selected from the saved state; picking Disabled and then
		// Cancel must leave the file text identical to saved.
		run = Screens.start(() -> { svc.runBroadcastDialog(owner); return null; });
		d = Screens.showing(CWBroadcastDialog.class);
		assertTrue(radio(d, "net").isSelected());
		Screens.click(radio(d, "disabled"));
		Screens.click(Screens.find(d, "BroadcastPanel.ButtonBar.Cancel", LWButton.class));
		Screens.result(run);
		assertEquals(saved, settings());
		assertEquals(Client.BNET, svc.getState());
		// closeDown and dispose stop the service and the owner window, so they do not outlive the
		// test.
		svc.closeDown();
		owner.dispose();
	}
}
