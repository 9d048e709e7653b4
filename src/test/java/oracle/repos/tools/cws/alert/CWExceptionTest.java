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
	static final String RCA = "Content.ExpandedPanel.RCAPanel.";

	static JTextArea text(ErrorDialog d, String panel)
	{
		return Screens.inner(Screens.find(d, RCA + panel, java.awt.Container.class), JTextArea.class);
	}

	/** the code shown beside the icon */
	static String code(ErrorDialog d)
	{
		return ((LWLabel) Screens.find(d, "Content.MessagePanel", java.awt.Container.class).getComponent(1)).getText();
	}

	static Future<Integer> show(final CWException e)
	{
		final Frame owner = new Frame();
		return Screens.start((Callable<Integer>) () -> e.showAlert(owner));
	}

	@Test
	public void showsTheTopMessageAndOnRequestTheCausesActionsAndCopies() throws Exception
	{
		Programs.userHome();
		CWException e = Util.returnException(new java.io.IOException("disk full"));
		e.addAlert(Util.getError(new NullPointerException("no table")));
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
		Screens.onEdt(() -> list.setSelectedIndex(1));
		assertTrue(text(d, "CausePanel").getText().contains("java.io.IOException: disk full"));
		assertTrue(text(d, "ActionPanel").getText().startsWith("Contact Oracle support"));

		// Copy To Clipboard, then the first item of its menu: the messages only
		LWButton copy = Screens.find(d, "Content.ExpandedPanel.CopyButtonBar.CopyButton", LWButton.class);
		assertEquals("Copy To Clipboard", copy.getLabel());
		Screens.click(copy);
		Thread.sleep(500);
		Screens.key(KeyEvent.VK_DOWN);
		Screens.key(KeyEvent.VK_ENTER);
		Thread.sleep(500);
		String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(clip, clip.startsWith("Message\n-------\nBME-99003:  "));
		assertTrue(clip, clip.contains("BME-99002:  An input or output"));
		assertFalse(clip, clip.contains("Cause\n-----"));

		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		assertEquals(Integer.valueOf(8), Screens.result(r));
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
	public void anEmptyExceptionShowsTheEmptyAlert() throws Exception
	{
		Future<Integer> r = show(new CWException());
		ErrorDialog d = Screens.showing(ErrorDialog.class);
		assertEquals("00002:  ", code(d));
		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		assertEquals(Integer.valueOf(8), Screens.result(r));
		assertNull(new CWException().getMessage());
	}

	@Test
	public void utilsMainShowsItsSampleDialog() throws Exception
	{
		Process p = Programs.start(Programs.tempDir("util"), "oracle.repos.tools.cws.alert.Util");
		Thread.sleep(4000);
		// the dialog stands in the middle of the screen
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		BufferedImage middle = new Robot().createScreenCapture(new Rectangle(screen.width / 2 - 50, screen.height / 2 - 20, 100, 40));
		boolean drawn = false;
		for (int x = 0; x < middle.getWidth() && !drawn; x++)
			for (int y = 0; y < middle.getHeight() && !drawn; y++)
				drawn = (middle.getRGB(x, y) & 0xffffff) != 0;
		assertTrue("a dialog is drawn", drawn);
		Screens.key(KeyEvent.VK_ENTER);
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(9, p.exitValue());
	}
}
