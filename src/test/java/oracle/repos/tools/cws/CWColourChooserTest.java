/*
 * CWColourChooser's constructor shows a modal JDialog and returns only once the dialog closes, so
 * it runs on a worker thread. The test waits for the dialog and checks that its title and starting
 * colour are the ones passed in. Choosing blue and pressing OK must make getColor return blue. A
 * second chooser closed with Cancel must return null.
 */
package oracle.repos.tools.cws;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.Test;

import oracle.ewt.lwAWT.BufferedFrame;

/** the colour chooser under a display */
public class CWColourChooserTest
{
	/**
	 * Depth-first search for a JButton with that exact text; it returns the first match in
	 * component order, or null.
	 */
	static JButton find(java.awt.Container c, String text)
	{
		for (java.awt.Component k : c.getComponents())
		{
			if (k instanceof JButton && text.equals(((JButton) k).getText()))
				return (JButton) k;
			if (k instanceof java.awt.Container)
			{
				JButton b = find((java.awt.Container) k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void returnsThePickedColourOrNullWhenCancelled() throws Exception
	{
		final BufferedFrame owner = new BufferedFrame();
		Future<CWColourChooser> r = Screens.start(() -> new CWColourChooser(owner, "Background", Color.RED));
		JDialog d = Screens.showing(JDialog.class);
		assertEquals("Background", d.getTitle());
		final JColorChooser chooser = Screens.inner(d, JColorChooser.class);
		assertEquals(Color.RED, chooser.getColor());
		// The colour is changed on the event thread, as Swing requires.
		Screens.onEdt(() -> chooser.setColor(Color.BLUE));
		// The button text comes from UIManager, so the lookup matches whatever the look and feel
		// labels the button.
		Screens.click(find(d, UIManager.getString("ColorChooser.okText")));
		assertEquals(Color.BLUE, Screens.result(r).getColor());

		r = Screens.start(() -> new CWColourChooser(owner, "Background", Color.RED));
		d = Screens.showing(JDialog.class);
		Screens.click(find(d, UIManager.getString("ColorChooser.cancelText")));
		// Cancel yields null, not the RED the dialog started with.
		assertNull(Screens.result(r).getColor());
		owner.dispose();
	}
}
