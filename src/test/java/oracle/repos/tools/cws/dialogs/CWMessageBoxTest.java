/*
 * Runs message boxes and alerts on another thread and inspects the alert each one shows, finding
 * its buttons by name under ButtonBar. runDialog returns the flag of the pressed button, or the
 * flag passed to dismissDialog when the program closes the box. A user button put in a standard
 * button's slot makes runDialog return Integer.MIN_VALUE. The list box is checked through a plain
 * JDialog, and CWAlert through the button the alert reports as pressed.
 */
package oracle.repos.tools.cws.dialogs;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextPane;

import org.junit.Test;

import oracle.ewt.alert.Alert;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWFrame;

/** message boxes and the EWT alert under a display */
public class CWMessageBoxTest implements Defs
{
	/**
	 * Finds a button by its component name, which is not always its label: the OK button is named
	 * Ok.
	 */
	static LWButton button(BaseAlert a, String name)
	{
		return Screens.find(a, "ButtonBar." + name, LWButton.class);
	}

	@Test
	public void showsTheMessageTypeIconAndButtonsAndReturnsThePressedOne() throws Exception
	{
		Frame owner = new Frame();
		// The mask ORs Defs flags; with YES, NO, CANCEL and HELP set, the default starts as
		// CANCEL.
		final CWMessageBox box = new CWMessageBox(owner, "Save the changes?", CWMessageBox.TYPE_CAUTION,
			BUTTON_YES | BUTTON_NO | BUTTON_CANCEL | BUTTON_HELP);
		assertNotNull("the caution icon", box.getIcon());
		assertEquals("the cancel-type button is the default", BUTTON_CANCEL, box.getDefaultButton());
		// setDefaultButton replaces that default before the box is shown.
		box.setDefaultButton(BUTTON_YES);
		assertEquals(BUTTON_YES, box.getDefaultButton());

		Future<Integer> r = Screens.start(box::runDialog);
		BaseAlert a = Screens.showing(BaseAlert.class);
		assertEquals("Save the changes?", Screens.inner(a, JTextPane.class).getText());
		assertEquals("Yes", button(a, "Yes").getLabel());
		assertEquals("No", button(a, "No").getLabel());
		assertEquals("Cancel", button(a, "Cancel").getLabel());
		assertEquals("Help", button(a, "Help").getLabel());
		assertEquals('N', button(a, "No").getMnemonicChar());
		Screens.click(button(a, "Help"));
		// Help must leave the alert open; the pause gives any close time to happen before
		// isShowing is checked.
		Thread.sleep(200);
		assertTrue("Help does not close it", a.isShowing());
		Screens.click(button(a, "No"));
		// The NO flag is boxed so it compares equal to the Integer from the Future.
		assertEquals(Integer.valueOf(BUTTON_NO), Screens.result(r));

		// another run: closed from the program
		r = Screens.start(box::runDialog);
		Screens.showing(BaseAlert.class);
		// dismissDialog ends the running dialog from outside, and its argument becomes the result
		// of runDialog.
		box.dismissDialog(BUTTON_CANCEL);
		assertEquals(Integer.valueOf(BUTTON_CANCEL), Screens.result(r));
		owner.dispose();
	}

	@Test
	public void aUserButtonTakesTheSlotItIsGivenAndEndsTheDialog() throws Exception
	{
		Frame owner = new Frame();
		final CWMessageBox box = new CWMessageBox(owner, "Retry?", CWMessageBox.TYPE_STOP, BUTTON_RETRY | BUTTON_CANCEL);
		LWButton later = new LWButton();
		later.setName("Later");
		later.setLabel("Later");
		// The listener passes the button itself to dismissDialog, so the run ends with
		// Integer.MIN_VALUE instead of a button flag.
		later.addActionListener(e -> box.dismissDialog(later));
		// The first argument names the slot Later is placed in, although the mask here has no No
		// button.
		box.addUserButton("No", later);

		Future<Integer> r = Screens.start(box::runDialog);
		BaseAlert a = Screens.showing(BaseAlert.class);
		assertEquals("Later", button(a, "Later").getLabel());
		assertEquals("Cancel", button(a, "Cancel").getLabel());
		Screens.click(button(a, "Later"));
		assertEquals("a user button", Integer.valueOf(Integer.MIN_VALUE), Screens.result(r));
		owner.dispose();
	}

	@Test
	public void listBoxShowsItsListAndALabelledOk() throws Exception
	{
		Frame owner = new Frame();
		final CWListMessageBox box = new CWListMessageBox(owner, "These objects are locked:", CWMessageBox.TYPE_NOTE,
			List.of("Table EMP", "View DEPT_V"));
		Future<Integer> r = Screens.start(box::runDialog);
		// This box appears as a plain JDialog, not an alert, so its parts are found through the
		// content pane.
		JDialog d = Screens.showing(JDialog.class);
		JList list = Screens.inner(d.getContentPane(), JList.class);
		assertEquals(2, list.getModel().getSize());
		assertEquals("View DEPT_V", list.getModel().getElementAt(1));
		JButton ok = Screens.named(d, "Ok", JButton.class);
		assertEquals("OK", ok.getText());
		Screens.click(ok);
		// OK makes runDialog return 0.
		assertEquals(Integer.valueOf(0), Screens.result(r));
		assertFalse(d.isShowing());
		owner.dispose();
	}

	@Test
	public void cwAlertShowsTheButtonsOfItsMask() throws Exception
	{
		CWFrame frame = new CWFrame("Owner");
		final CWAlert alert = new CWAlert(frame, "Discard the draft?", 1, BUTTON_OK | BUTTON_CANCEL);
		// setVisible blocks while the alert is up, so it runs on another thread and the alert is
		// found as an Alert.
		Future<Object> r = Screens.start(() -> { alert.setVisible(true); return null; });
		BaseAlert a = Screens.showing(Alert.class);
		assertNotNull(a.getIcon());
		assertEquals("Discard the draft?", Screens.inner(a, JTextPane.class).getText());
		assertEquals("OK", button(a, "Ok").getLabel());
		assertEquals("Cancel", button(a, "Cancel").getLabel());
		Screens.click(button(a, "Cancel"));
		Screens.result(r);
		// After the alert closes, getPressed returns the same Cancel button instance that was
		// clicked.
		assertSame(button(a, "Cancel"), a.getPressed());
		frame.dispose();
	}
}
