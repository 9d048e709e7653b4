/*
 * Fills a Swing dialog's texts from an in-memory bundle by component names. One call to start sets
 * the title, menu texts and mnemonics, a tooltip, labels and buttons, table headers and combo box
 * items. Keys run from the dialog's name down through named parts. The tests also fix how a lookup
 * falls back to a shorter key, what a named button with no text anywhere receives, and that a
 * lookup leaves the caller's StringBuffer unchanged.
 */
package oracle.repos.tools.cws.international;

import static org.junit.Assert.*;

import java.util.ListResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/** a Swing dialog filled from a bundle (a display is needed for the JDialog) */
public class CWSwingResourcePickerTest
{
	/**
	 * Keys are dotted paths of component names that end in a kind such as text, mnemonic or
	 * tooltip, or in a column or item index.
	 */
	static final ListResourceBundle TEXTS = new ListResourceBundle()
	{
		protected Object[][] getContents()
		{
			return new Object[][] {
				{ "SwingDialog.title", "Swing dialog" },
				{ "SwingDialog.menubar.File.text", "File" },
				{ "SwingDialog.menubar.File.mnemonic", "F" },
				{ "SwingDialog.menubar.File.Open.text", "Open..." },
				{ "SwingDialog.Root.tooltip", "the root pane" },
				{ "Name.text", "Name:" },
				{ "Apply.text", "Apply now" },
				{ "Columns.0", "Name" },
				{ "Columns.1", "Size" },
				{ "Kinds.0", "red" },
			};
		}
	};

	@Test
	public void fillsTheMenuBarAndTheChildrenOfADialog()
	{
		JDialog d = new JDialog();
		d.setName("SwingDialog");
		// The root pane is named so that SwingDialog.Root.tooltip applies to it.
		d.getRootPane().setName("Root");
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu();
		file.setName("File");
		JMenuItem open = new JMenuItem();
		open.setName("Open");
		file.add(open);
		bar.add(file);
		d.setJMenuBar(bar);
		JLabel name = new JLabel();
		name.setName("Name");
		JButton ok = new JButton();
		ok.setName("Ok");
		JButton apply = new JButton();
		apply.setName("Apply");
		JButton odd = new JButton();
		odd.setName("Odd");
		d.getContentPane().setLayout(new java.awt.FlowLayout());
		d.getContentPane().add(name);
		d.getContentPane().add(ok);
		d.getContentPane().add(apply);
		d.getContentPane().add(odd);
		// The table's own headers x and y are replaced from Columns.0 and Columns.1.
		JTable table = new JTable(new Object[][] { { "a", "1" } }, new Object[] { "x", "y" });
		table.setName("Columns");
		d.getContentPane().add(table);
		JComboBox kinds = new JComboBox();
		kinds.setName("Kinds");
		d.getContentPane().add(kinds);

		new CWSwingResourcePicker(TEXTS).start(d);
		assertEquals("Swing dialog", d.getTitle());
		assertEquals("File", file.getText());
		assertEquals('F', file.getMnemonic());
		assertEquals("Open...", open.getText());
		assertEquals("after the menu bar the dialog's own keys", "the root pane", d.getRootPane().getToolTipText());
		assertEquals("Name:", name.getText());
		assertEquals("OK", ok.getText());
		assertEquals("below named panes, the default texts come first", "Apply", apply.getText());
		// Odd has no key in either bundle, so its text becomes a marker naming the key it looked
		// for.
		assertEquals("a named button with no text is marked", "!NLS Odd.text", odd.getText());
		assertEquals("Size", table.getColumnModel().getColumn(1).getHeaderValue());
		// Replacing the headers must not touch the data: column 1 still shows 1.
		assertEquals("each column shows its own data", "1", table.getValueAt(0, 1));
		// A one-element array lets the anonymous listener count calls.
		final int[] added = { 0 };
		kinds.getModel().addListDataListener(new ListDataListener()
		{
			public void intervalAdded(ListDataEvent e) { added[0]++; }
			public void intervalRemoved(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) {}
		});
		((CustomComboBoxModel) kinds.getModel()).addElement("blue");
		// start left a CustomComboBoxModel holding Kinds.0; adding blue must give two items and
		// fire one intervalAdded.
		assertEquals(2, kinds.getItemCount());
		assertEquals("the combo box hears of the new value", 1, added[0]);
		d.dispose();
	}

	@Test
	public void aLookUpLeavesTheCallersBufferAsItWas()
	{
		CWSwingResourcePicker rp = new CWSwingResourcePicker(TEXTS);
		// The lookup builds its key from the buffer's path, the name and the kind, and the buffer
		// must read the same afterwards.
		StringBuffer buffer = new StringBuffer("SwingDialog.menubar.File");
		assertEquals("File", rp.getStringResource("File", buffer, "text"));
		assertEquals("SwingDialog.menubar.File", buffer.toString());
		StringBuffer shortKey = new StringBuffer("Some.Path.Name");
		// Some.Path.Name.text is not in the bundle, so the short key Name.text is used.
		assertEquals("Name:", rp.getStringResource("Name", shortKey, "text"));
		assertEquals("Some.Path.Name", shortKey.toString());
		// A name with no key gives null here, not the marker text that start puts on buttons.
		assertNull(rp.getStringResource("Nothing", new StringBuffer("Nothing"), "text"));
	}
}
