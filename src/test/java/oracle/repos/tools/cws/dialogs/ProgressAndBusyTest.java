/*
 * Shows the modeless progress and busy dialogs and records every button event they send in
 * m_buttons. The progress bar's value and percentage must follow setCurrent, and bad ranges or
 * values must throw IllegalArgumentException. The busy bars are checked for motion by comparing
 * screen captures of the bar over time, which needs a real screen. Cancel on either dialog must
 * send button ID 4 once and hide the dialog.
 */
package oracle.repos.tools.cws.dialogs;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWOracleLookBusyBar;

/** the progress and busy dialogs under a display */
public class ProgressAndBusyTest
{
	/**
	 * A Vector, whose synchronized methods let IDs added on the event thread be read safely by the
	 * test thread; listen fills it.
	 */
	final List<Integer> m_buttons = new Vector<Integer>();

	/**
	 * Adds a listener that appends each button ID the dialog reports.
	 */
	void listen(CWDialog d)
	{
		d.addButtonEventListener(new CWButtonEventListener()
		{
			public void acceptButtonEvent(CWButtonEvent e)
			{
				m_buttons.add(e.getButtonID());
			}
		});
	}

	/**
	 * Captures the bar's pixels with Robot; the bar must be showing, or getLocationOnScreen
	 * throws.
	 */
	static BufferedImage shot(JProgressBar bar) throws Exception
	{
		Point p = bar.getLocationOnScreen();
		return new Robot().createScreenCapture(new Rectangle(p.x, p.y, bar.getWidth(), bar.getHeight()));
	}

	/**
	 * Returns at the first pixel that differs; b is read over a's width and height.
	 */
	static boolean differ(BufferedImage a, BufferedImage b)
	{
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return true;
		return false;
	}

	/** whether the bar's picture changes by itself */
	static boolean animates(JProgressBar bar) throws Exception
	{
		// Takes up to 20 captures 100 ms apart, so a bar is judged still after about two seconds
		// without change.
		BufferedImage first = shot(bar);
		for (int i = 0; i < 20; i++)
		{
			Thread.sleep(100);
			if (differ(first, shot(bar)))
				return true;
		}
		return false;
	}

	@Test
	public void progressBarFollowsSetCurrentAndCancelIsHeard() throws Exception
	{
		Frame owner = new Frame();
		CWProgressBar pb = new CWProgressBar(owner, 10, 110);
		listen(pb);
		// runDialog returns 0 at once because the dialog is modeless, so no extra thread is
		// needed.
		assertEquals("modeless: returns at once", 0, pb.runDialog());
		Screens.showing(CWProgressBar.class);
		assertEquals("Progress", pb.getTitle());
		assertEquals(10, pb.getMin());
		assertEquals(110, pb.getMax());
		// The current value starts at the minimum, 10.
		assertEquals(10, pb.getCurrent());

		JProgressBar bar = Screens.inner(pb, JProgressBar.class);
		pb.setCurrent(60);
		assertEquals(60, pb.getCurrent());
		assertEquals(60, bar.getValue());
		// 60 in the range 10 to 110 is 50 of 100 steps, so the bar is 0.5 complete.
		assertEquals(0.5, bar.getPercentComplete(), 0.001);

		LWButton cancel = Screens.find(pb, "PBPanel.PBCancel", LWButton.class);
		assertEquals("Cancel", cancel.getLabel());
		Screens.click(cancel);
		assertEquals(List.of(4), m_buttons);
		assertFalse(pb.isShowing());
		owner.dispose();
	}

	@Test
	public void progressBarRefusesBadRanges()
	{
		Frame owner = new Frame();
		try
		{
			// A maximum of 3 below a minimum of 9 is refused when the bar is made.
			new CWProgressBar(owner, 9, 3);
			fail("a range that ends before it starts");
		}
		catch (IllegalArgumentException expected)
		{
		}
		try
		{
			// setCurrent refuses -1, which is below the range.
			new CWProgressBar(owner, 0, 10).setCurrent(-1);
			fail("a negative value");
		}
		catch (IllegalArgumentException expected)
		{
		}
		owner.dispose();
	}

	@Test
	public void busyBarAnimatesAndCancelIsHeard() throws Exception
	{
		Frame owner = new Frame();
		CWBusyBar bb = new CWBusyBar(owner);
		listen(bb);
		assertEquals(0, bb.runDialog());
		Screens.showing(CWBusyBar.class);
		assertEquals("Busy", bb.getTitle());
		JProgressBar bar = Screens.inner(bb, JProgressBar.class);
		// An indeterminate JProgressBar animates by itself, which animates detects from the
		// screen.
		assertTrue(bar.isIndeterminate());
		assertTrue("the busy bar moves", animates(bar));

		Screens.click(Screens.find(bb, "BBPanel.BBCancel", LWButton.class));
		assertEquals(List.of(4), m_buttons);
		assertFalse(bb.isShowing());

		// the Oracle-look busy bar runs the same way
		Frame f = new Frame();
		CWOracleLookBusyBar look = new CWOracleLookBusyBar();
		// The lookalike busy bar installs its own look-specific UI.
		assertTrue(look.getUI() instanceof oracle.bali.ewt.elaf.oracle.OracleEWTBusyBarUI);
		f.add(look);
		f.setSize(200, 60);
		f.setVisible(true);
		// The pause lets the frame appear before the first capture.
		Thread.sleep(300);
		assertTrue(animates(look));
		f.dispose();
		owner.dispose();
	}
}
