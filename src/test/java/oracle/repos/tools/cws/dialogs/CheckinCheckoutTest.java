/*
 * Opens the check-in and check-out dialogs over a CWNoteHolder and checks both uses of it. The
 * holder's values decide what each dialog shows and enables, and OK writes the user's choices back
 * into the holder. Cancel leaves getOk false. Each dialog runs through Screens.start because
 * runDialog blocks. Parts are found by the dotted names of nested panels, and the Swing widget
 * inside each lightweight component is reached with Screens.inner. The last test checks the
 * tri-state box without showing it.
 */
package oracle.repos.tools.cws.dialogs;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.util.concurrent.Future;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.repos.tools.cws.Screens;

/** the check-in and check-out dialogs and the tri-state box, under a display */
public class CheckinCheckoutTest
{
	/**
	 * Returns the Swing check box wrapped by the lightweight checkbox at the given path.
	 */
	static JCheckBox box(Container d, String path)
	{
		return Screens.inner(Screens.find(d, path, LWCheckbox.class), JCheckBox.class);
	}

	/**
	 * Sets the text area's content on the event thread instead of sending keystrokes.
	 */
	static void type(final JTextArea area, final String text) throws Exception
	{
		Screens.onEdt(() -> area.setText(text));
	}

	@Test
	public void checkinShowsTheHoldersValuesAndOkReportsTheChoices() throws Exception
	{
		Frame owner = new Frame();
		// The text given to the constructor is the check-out notes that the dialog can reuse.
		CWNoteHolder notes = new CWNoteHolder("added the HIREDATE column");
		notes.setCIBranch("MAIN");
		// Automatic labelling and the use of check-out notes make the dialog below disable the
		// label field and make the notes read-only.
		notes.setAutoLabel(true);
		notes.setUseCONotes(true);
		final CWCheckinDialog d = new CWCheckinDialog(owner, "Check in EMP", true, notes);
		Future<Object> r = Screens.start(() -> { d.runDialog(); return null; });
		Screens.showing(CWCheckinDialog.class);
		// The window shows only "Check in ", so the title passed in does not become the window
		// title; the resources supply it.
		assertEquals("the title of the resources", "Check in ", d.getTitle());
		assertEquals("Current check-in branch: MAIN", Screens.find(d, "TopPanel.BranchPanel.BranchLabel", LWLabel.class).getText());
		assertEquals("Version Label:", Screens.find(d, "TopPanel.BranchPanel.VersionPanel.VersionLabel", LWLabel.class).getText());
		JTextField label = Screens.inner(Screens.find(d, "TopPanel.BranchPanel.VersionPanel.VersionField", LWTextField.class), JTextField.class);
		assertFalse("automatic labelling", label.isEnabled());
		// With automatic labelling the field shows fixed text instead of a label.
		assertEquals("Automatic labeling", label.getText());
		assertEquals("Check in notes:", Screens.find(d, "CommentsPanel.Comments", LWLabel.class).getText());
		JTextArea comments = Screens.inner(Screens.find(d, "CommentsPanel", Container.class), JTextArea.class);
		// Using check-out notes fills the comments with the holder's text and stops editing.
		assertEquals("the check-out notes", "added the HIREDATE column", comments.getText());
		assertFalse(comments.isEditable());
		assertTrue(box(d, "TopPanel.CheckPanel.CONotes").isSelected());
		assertEquals("Use check out notes", box(d, "TopPanel.CheckPanel.CONotes").getText());
		assertEquals("Check out after check in", box(d, "TopPanel.CheckPanel.COAfterCI").getText());
		assertEquals("Check in even if unchanged", box(d, "TopPanel.CheckPanel.Unchanged").getText());

		// Only COAfterCI is toggled, so the other flags keep the values the holder set.
		Screens.click(box(d, "TopPanel.CheckPanel.COAfterCI"));
		Screens.click(Screens.find(d, "ButtonPanel.Ok", LWButton.class));
		Screens.result(r);
		assertTrue(notes.getOk());
		assertEquals("added the HIREDATE column", notes.getText());
		assertTrue(notes.isCOAfterCI());
		assertFalse(notes.isCIUnchanged());
		assertTrue(notes.isUseCONotes());
		// With automatic labelling the field's text is not taken as a label, so the holder's label
		// stays null.
		assertNull("automatic: no label taken", notes.getVersionLabel());
		owner.dispose();
	}

	@Test
	public void checkinWithALabelAndCheckoutNotesOnRequest() throws Exception
	{
		Frame owner = new Frame();
		// No branch, label or note flags are set, so the label field starts enabled and empty and
		// the notes are editable.
		CWNoteHolder notes = new CWNoteHolder("from the check-out");
		final CWCheckinDialog d = new CWCheckinDialog(owner, "Check in DEPT", true, notes);
		Future<Object> r = Screens.start(() -> { d.runDialog(); return null; });
		Screens.showing(CWCheckinDialog.class);
		JTextField label = Screens.inner(Screens.find(d, "TopPanel.BranchPanel.VersionPanel.VersionField", LWTextField.class), JTextField.class);
		assertTrue(label.isEnabled());
		assertEquals("", label.getText());
		JTextArea comments = Screens.inner(Screens.find(d, "CommentsPanel", Container.class), JTextArea.class);
		assertTrue(comments.isEditable());
		Screens.onEdt(() -> label.setText("release 2"));
		// Ticking CONotes copies the check-out text in and makes the area read-only; the second
		// click makes it editable again.
		Screens.click(box(d, "TopPanel.CheckPanel.CONotes"));
		assertEquals("from the check-out", comments.getText());
		assertFalse(comments.isEditable());
		Screens.click(box(d, "TopPanel.CheckPanel.CONotes"));
		assertTrue(comments.isEditable());
		// Written after the box is unticked, so these notes, not the check-out text, end up in the
		// holder.
		type(comments, "own notes");
		Screens.click(box(d, "TopPanel.CheckPanel.Unchanged"));
		Screens.click(Screens.find(d, "ButtonPanel.Ok", LWButton.class));
		Screens.result(r);
		assertEquals("own notes", notes.getText());
		assertEquals("release 2", notes.getVersionLabel());
		assertTrue(notes.isCIUnchanged());

		// A holder made without text and then cancelled must still report getOk false.
		CWNoteHolder cancelled = new CWNoteHolder();
		final CWCheckinDialog c = new CWCheckinDialog(owner, "Check in", true, cancelled);
		r = Screens.start(() -> { c.runDialog(); return null; });
		Screens.showing(CWCheckinDialog.class);
		Screens.click(Screens.find(c, "ButtonPanel.Cancel", LWButton.class));
		Screens.result(r);
		assertFalse(cancelled.getOk());
		owner.dispose();
	}

	@Test
	public void checkoutLocksWhenTheHolderSaysAndReportsTheChoices() throws Exception
	{
		Frame owner = new Frame();
		CWNoteHolder notes = new CWNoteHolder();
		// A new holder asks for version dependencies unless told otherwise.
		assertTrue("version dependencies by default", notes.isVersionDependency());
		// A locked holder shows Lock ticked and disabled, so the user cannot unlock it here.
		notes.setLocked(true);
		final CWCheckoutDialog d = new CWCheckoutDialog(owner, "Check out EMP", true, notes);
		Future<Object> r = Screens.start(() -> { d.runDialog(); return null; });
		Screens.showing(CWCheckoutDialog.class);
		assertEquals("Check out notes:", Screens.find(d, "TopPanel.LabelPanel.Label", LWLabel.class).getText());
		JCheckBox lock = box(d, "TopPanel.CheckPanel.Lock");
		assertEquals("Lock", lock.getText());
		assertTrue(lock.isSelected());
		assertFalse("fixed", lock.isEnabled());
		JCheckBox depend = box(d, "TopPanel.CheckPanel.Depend");
		assertEquals("Version dependencies", depend.getText());
		assertTrue(depend.isSelected());
		// The notes area is found without a path.
		type(Screens.inner(d, JTextArea.class), "new column");
		Screens.click(depend);
		Screens.click(Screens.find(d, "ButtonPanel.Ok", LWButton.class));
		Screens.result(r);
		assertTrue(notes.getOk());
		assertTrue(notes.getLocked());
		assertEquals("new column", notes.getText());
		// Unticking Depend turns version dependencies off in the holder.
		assertFalse(notes.isVersionDependency());

		// An unlocked holder leaves Lock enabled and clear; Cancel must keep the holder's text.
		CWNoteHolder open = new CWNoteHolder("kept");
		final CWCheckoutDialog c = new CWCheckoutDialog(owner, "Check out", true, open);
		r = Screens.start(() -> { c.runDialog(); return null; });
		Screens.showing(CWCheckoutDialog.class);
		assertTrue(box(c, "TopPanel.CheckPanel.Lock").isEnabled());
		assertFalse(box(c, "TopPanel.CheckPanel.Lock").isSelected());
		Screens.click(Screens.find(c, "ButtonPanel.Cancel", LWButton.class));
		Screens.result(r);
		assertFalse(open.getOk());
		assertEquals("kept", open.getText());
		owner.dispose();
	}

	@Test
	public void triStateShowsTheMixedStateUntilTheUserClicks() throws Exception
	{
		CWTriState t = new CWTriState("Locked", true);
		// The mixed state is shown in italics.
		t.setTriState(true);
		assertTrue(t.isTriState());
		assertEquals(Font.ITALIC, t.getFont().getStyle());
		// A state set by the program does not leave the mixed state; only a user click does.
		t.setState(false);
		assertTrue("a state set by the program keeps it", t.isTriState());
		// The click ends the mixed state, returns the font to plain and turns the false state into
		// true.
		Screens.click(t);
		assertFalse(t.isTriState());
		assertEquals(Font.PLAIN, t.getFont().getStyle());
		assertTrue(t.getState());
	}
}
