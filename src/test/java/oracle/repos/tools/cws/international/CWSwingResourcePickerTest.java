package oracle.repos.tools.cws.international;

import static org.junit.Assert.*;

import java.util.ListResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

/** a Swing dialog filled from a bundle (a display is needed for the JDialog) */
public class CWSwingResourcePickerTest
{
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
			};
		}
	};

	@Test
	public void fillsTheMenuBarAndTheChildrenOfADialog()
	{
		JDialog d = new JDialog();
		d.setName("SwingDialog");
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

		new CWSwingResourcePicker(TEXTS).start(d);
		assertEquals("Swing dialog", d.getTitle());
		assertEquals("File", file.getText());
		assertEquals('F', file.getMnemonic());
		assertEquals("Open...", open.getText());
		assertEquals("after the menu bar the dialog's own keys", "the root pane", d.getRootPane().getToolTipText());
		assertEquals("Name:", name.getText());
		assertEquals("OK", ok.getText());
		assertEquals("below named panes, the default texts come first", "Apply", apply.getText());
		assertEquals("a named button with no text is marked", "!NLS Odd.text", odd.getText());
		d.dispose();
	}

	@Test
	public void aLookUpLeavesTheCallersBufferAsItWas()
	{
		CWSwingResourcePicker rp = new CWSwingResourcePicker(TEXTS);
		StringBuffer buffer = new StringBuffer("SwingDialog.menubar.File");
		assertEquals("File", rp.getStringResource("File", buffer, "text"));
		assertEquals("SwingDialog.menubar.File", buffer.toString());
		StringBuffer shortKey = new StringBuffer("Some.Path.Name");
		assertEquals("Name:", rp.getStringResource("Name", shortKey, "text"));
		assertEquals("Some.Path.Name", shortKey.toString());
		assertNull(rp.getStringResource("Nothing", new StringBuffer("Nothing"), "text"));
	}
}
