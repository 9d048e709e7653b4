/*
 * Exercises the ErrorDialog that CWException.showAlert opens, message lookup in a utility's msg
 * file, and the sample dialog of Util.main. Dialog tests start showAlert on a worker with
 * Screens.start and wait for the dialog with Screens.showing. They then walk its named component
 * paths, built from the CONTENT and RCA prefixes, click buttons and read the returned value from
 * the Future. The expanded state is written to .repository.ora under the user home, so order
 * matters: the second show in the first test expects the state the first one left behind.
 */
package oracle.repos.tools.cws.alert;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.Screens;

/** the error dialog of a CWException, under a display */
public class CWExceptionTest
{
	static final String CONTENT = "Content.";
	/**
	 * Path prefix of the cause and action panels inside the expanded area; text appends a panel
	 * name to it.
	 */
	static final String RCA = "Content.ExpandedPanel.RCAPanel.";

	/**
	 * Finds the named panel under RCA and returns the first JTextArea inside it, which holds the
	 * cause or action text.
	 */
	static JTextArea text(ErrorDialog d, String panel)
	{
		return Screens.inner(Screens.find(d, RCA + panel, java.awt.Container.class), JTextArea.class);
	}

	/** the code shown beside the icon */
	static String code(ErrorDialog d)
	{
		return ((LWLabel) Screens.find(d, "Content.MessagePanel", java.awt.Container.class).getComponent(1)).getText();
	}

	/**
	 * Shows e over a fresh owner frame on a worker; a button must be pressed before Screens.result
	 * on the returned Future can finish.
	 */
	static Future<Integer> show(final CWException e)
	{
		final Frame owner = new Frame();
		return Screens.start((Callable<Integer>) () -> e.showAlert(owner));
	}

	@Test
	public void showsTheTopMessageAndOnRequestTheCausesActionsAndCopies() throws Exception
	{
		Programs.userHome();
		// An IOException wrapped first, then an alert added for a NullPointerException, gives two
		// messages: the added one leads with code BME-99003, and the IOException's BME-99002 comes
		// second in the list.
		CWException e = Util.returnException(new java.io.IOException("disk full"));
		e.addAlert(Util.getError(new NullPointerException("no table")));
		// Passing a CWException back to returnException gives the same object, not a new wrapper.
		assertSame(e, Util.returnException(e));
		Future<Integer> r = Screens.start(() -> e.showAlert(new Frame(), "Example error"));
		ErrorDialog d = Screens.showing(ErrorDialog.class);
		assertEquals("the caller's title", "Example error", d.getTitle());
		assertEquals("BME-99003:  ", code(d));
		assertFalse("collapsed", Screens.find(d, "Content.ExpandedPanel", java.awt.Container.class).isVisible());

		LWButton showHide = Screens.find(d, "Content.ButtonBar.ShowButton", LWButton.class);
		assertEquals("Show Cause/Action >>", showHide.getLabel());
		Screens.click(showHide);
		assertTrue(Screens.find(d, "Content.ExpandedPanel", java.awt.Container.class).isVisible());
		assertEquals("Hide Cause/Action <<", showHide.getLabel());
		assertEquals("Reported Messages", Screens.find(d, RCA + "ReportPanel.ReportText", LWLabel.class).getText());
		JList list = Screens.inner(Screens.find(d, RCA + "ReportPanel", java.awt.Container.class), JList.class);
		assertEquals(2, list.getModel().getSize());
		assertTrue(list.getModel().getElementAt(1).toString().startsWith("BME-99002:  An input or output operation"));
		assertTrue(text(d, "CausePanel").getText().contains("de-reference an invalid pointer"));
		// Selecting the second entry switches the cause panel to that message, whose cause then
		// includes the wrapped exception's class and text.
		Screens.onEdt(() -> list.setSelectedIndex(1));
		assertTrue(text(d, "CausePanel").getText().contains("java.io.IOException: disk full"));
		assertTrue(text(d, "ActionPanel").getText().startsWith("Contact Oracle support"));

		// Copy To Clipboard, then the first item of its menu: the messages only
		LWButton copy = Screens.find(d, "Content.ExpandedPanel.CopyButtonBar.CopyButton", LWButton.class);
		assertEquals("Copy To Clipboard", copy.getLabel());
		// The button opens a menu; the pauses let it appear before Down and Enter pick its first
		// item, and let the copy reach the system clipboard before it is read.
		Screens.click(copy);
		Thread.sleep(500);
		Screens.key(KeyEvent.VK_DOWN);
		Screens.key(KeyEvent.VK_ENTER);
		Thread.sleep(500);
		String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// The copy opens with a Message heading underlined by dashes and holds both codes.
		assertTrue(clip, clip.startsWith("Message\n-------\nBME-99003:  "));
		assertTrue(clip, clip.contains("BME-99002:  An input or output"));
		assertFalse(clip, clip.contains("Cause\n-----"));

		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		// Ok makes showAlert return 8.
		assertEquals(Integer.valueOf(8), Screens.result(r));
		// Having been expanded, the dialog has stored true under cws.alert.expanded in the user's
		// settings file.
		String settings = Programs.read(new File(Programs.userHome(), ".repository.ora"));
		assertTrue(settings, settings.contains("cws.alert.expanded=<B>true"));

		// shown again: expanded from the start
		r = show(e);
		d = Screens.showing(ErrorDialog.class);
		assertTrue(Screens.find(d, "Content.ExpandedPanel", java.awt.Container.class).isVisible());
		assertEquals("Hide Cause/Action <<", Screens.find(d, "Content.ButtonBar.ShowButton", LWButton.class).getLabel());
		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		Screens.result(r);
	}

	@Test
	public void aMessageIsLookedUpInTheMsgFileOfItsUtility() throws Exception
	{
		// Builds a msg file of 29 entries, each a five-digit number, a type and a quoted text
		// followed by // *Cause and // *Action lines; the last has type 1, an empty comment line
		// and twelve more cause lines.
		File dir = new File(Programs.tempDir("msg"), "MsgFiles");
		StringBuilder msg = new StringBuilder();
		for (int i = 1; i <= 28; i++)
			msg.append(String.format("%05d, 0, \"Message %d\"\n// *Cause: Cause %d.\n// *Action: Action %d.\n", i, i, i, i));
		msg.append("00029, 1, \"Last message\"\n// *Cause: The first line,\n//\n");
		for (int i = 0; i < 12; i++)
			msg.append("// and a line of the cause that goes on for a while\n");
		msg.append("// *Action: Do this.\n");
		Programs.write(new File(dir, "tstus.msg"), msg.toString());
		File settings = new File(Programs.userHome(), ".repository.ora");
		// Points utility TST at the directory through one indirection: its entry names
		// TST_MSG_DIR, whose value is the directory holding tstus.msg.
		Programs.write(settings, Programs.read(settings) + "\nrepcom61.TST_UTILITY_MSG_DATA=TST,TST_MSG_DIR\nTST_MSG_DIR=" + dir + "\n");

		CWAlertData data = new CWAlertData();
		data.setUtilityCode("TST");
		// Key 29 comes back padded to five digits behind the utility code, as TST-00029.
		data.setKey("29");
		CWExceptionData last = (CWExceptionData) new CWException(data).getAlerts().nextElement();
		assertEquals("TST-00029", last.getCode());
		assertEquals("Last message", last.getMessage());
		// The 1 in the last entry's line is read back as type W.
		assertEquals("W", last.getType());
		// Cause lines lose their // prefix and are joined with newlines, so the bare // line
		// becomes the empty line between the first two.
		assertTrue(last.getCause(), last.getCause().startsWith("The first line,\n\nand a line"));
		assertEquals("Do this.", last.getAction());
	}

	@Test
	public void anEmptyExceptionShowsTheEmptyAlert() throws Exception
	{
		Future<Integer> r = show(new CWException());
		ErrorDialog d = Screens.showing(ErrorDialog.class);
		// An exception with no alerts still opens a dialog, with code 00002 and no utility prefix.
		assertEquals("00002:  ", code(d));
		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		assertEquals(Integer.valueOf(8), Screens.result(r));
		// An empty exception has no message.
		assertNull(new CWException().getMessage());
	}

	@Test
	public void utilsMainShowsItsSampleDialog() throws Exception
	{
		// Runs Util's main in its own JVM; the sleep gives it time to draw its dialog.
		Process p = Programs.start(Programs.tempDir("util"), "oracle.repos.tools.cws.alert.Util");
		Thread.sleep(4000);
		// the dialog stands in the middle of the screen
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		// Grabs a 100 by 40 area around the screen's centre; the mask drops the alpha byte, so any
		// pixel that is not pure black counts as drawn.
		BufferedImage middle = new Robot().createScreenCapture(new Rectangle(screen.width / 2 - 50, screen.height / 2 - 20, 100, 40));
		boolean drawn = false;
		for (int x = 0; x < middle.getWidth() && !drawn; x++)
			for (int y = 0; y < middle.getHeight() && !drawn; y++)
				drawn = (middle.getRGB(x, y) & 0xffffff) != 0;
		assertTrue("a dialog is drawn", drawn);
		// Enter presses the dialog's default button, after which the program must exit within 20
		// seconds with status 9.
		Screens.key(KeyEvent.VK_ENTER);
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(9, p.exitValue());
	}
}
