/*
 * Runs the CW dialog and frame framework under a display, using the DemoPanel test panel. The
 * tests check the labels, mnemonics and tooltips that come from resources, and the button and
 * window events each run reports. listen() records button ids and window event ids in lists that
 * belong to each test. Because runDialog blocks until the dialog closes, it is started through
 * Screens.start, and the test acts on the window while it waits. runFrame, by contrast, returns at
 * once.
 */
package oracle.repos.tools.cws.uitest;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.toolBar.ToolBar;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWFrame;
import oracle.repos.tools.cws.ui.CWMenu;
import oracle.repos.tools.cws.ui.CWMenuBar;
import oracle.repos.tools.cws.ui.CWPopupMenu;
import oracle.repos.tools.cws.ui.CWRolloverButton;
import oracle.repos.tools.cws.ui.CWToolBarButton;
import oracle.repos.tools.cws.ui.CWToolBarCheck;
import oracle.repos.tools.cws.ui.CWUi;
import oracle.repos.tools.cws.ui.CWWindowEvent;
import oracle.repos.tools.cws.ui.CWWindowEventListener;

/** the dialog framework under a display: labels from resources, buttons, transfers, listeners */
public class CWDialogTest
{
	static class DemoDialog extends CWDialog
	{
		DemoDialog()
		{
			super("DemoDialog", null);
		}
	}

	static class DemoFrame extends CWFrame
	{
		DemoFrame()
		{
			super("DemoFrame");
		}
	}

	/**
	 * Button ids in the order the listener received them; OK reports 8 in these tests.
	 */
	final List<Integer> m_buttons = new Vector<Integer>();
	/**
	 * Window event ids in order, compared against the expected life cycle.
	 */
	final List<Integer> m_events = new Vector<Integer>();

	DemoDialog dialog(DemoPanel.Data data)
	{
		DemoDialog d = new DemoDialog();
		d.add(new DemoPanel(data));
		// Listeners are added before the dialog runs, so the SHOWING event is recorded too.
		listen(d);
		return d;
	}

	void listen(oracle.repos.tools.cws.ui.CWIWindow w)
	{
		w.addButtonEventListener(new CWButtonEventListener()
		{
			public void acceptButtonEvent(CWButtonEvent e)
			{
				m_buttons.add(e.getButtonID());
			}
		});
		w.addWindowEventListener(new CWWindowEventListener()
		{
			public void acceptWindowEvent(CWWindowEvent e)
			{
				m_events.add(((AWTEvent) e).getID());
			}
		});
	}

	/**
	 * Sets the text of the field's inner JTextField on the event thread, as Swing components
	 * should be changed there.
	 */
	static void type(final java.awt.Container field, final String text) throws Exception
	{
		Screens.onEdt(new Runnable()
		{
			public void run()
			{
				Screens.inner(field, JTextField.class).setText(text);
			}
		});
	}

	@Test
	public void okValidatesSavesAndReturnsItsIdWithTheTextsFromTheResources() throws Exception
	{
		CWUi.setReposLookAndFeel();
		// After setReposLookAndFeel the Swing look and feel in use is Metal.
		assertEquals("Metal", javax.swing.UIManager.getLookAndFeel().getID());
		DemoPanel.Data data = new DemoPanel.Data();
		data.m_value = "alpha";
		final DemoDialog d = dialog(data);
		Future<Integer> result = Screens.start(d::runDialog);
		Screens.showing(DemoDialog.class);

		assertEquals("Demo dialog", d.getTitle());
		LWLabel name = Screens.find(d, "DemoPanel.Fields.Name", LWLabel.class);
		assertEquals("Name:", name.getText());
		// The mnemonic is checked on the inner Swing label, where it is applied.
		assertEquals('N', Screens.inner(name, JLabel.class).getDisplayedMnemonic());
		assertEquals("What it is called", name.getToolTipValue());
		LWCheckbox agree = Screens.find(d, "DemoPanel.Fields.Agree", LWCheckbox.class);
		assertEquals("I agree", Screens.inner(agree, JCheckBox.class).getText());
		assertEquals("read through the shortest key", agree.getToolTipValue());
		assertEquals("First line\nSecond line", Screens.inner(Screens.find(d, "DemoPanel.Fields.Info", MultiLineLabel.class), JTextPane.class).getText());
		LWButton ok = Screens.find(d, "DemoPanel.ButtonBar.Ok", LWButton.class);
		assertEquals("OK", ok.getLabel());
		assertEquals("Save and close", ok.getToolTipValue());
		assertEquals("Cancel", Screens.find(d, "DemoPanel.ButtonBar.Cancel", LWButton.class).getLabel());

		DemoPanel panel = Screens.find(d, "DemoPanel", DemoPanel.class);
		assertEquals("alpha", panel.m_field.getText());
		type(panel.m_field, "beta");
		Screens.click(ok);
		// OK validates the panel, stores the field into data and closes the dialog, and runDialog
		// returns 8.
		assertEquals(Integer.valueOf(8), Screens.result(result));
		assertEquals("beta", data.m_value);
		assertFalse(d.isShowing());
		assertEquals(List.of(8), m_buttons);
		// The order shows that validation happens before the state is applied, and both happen
		// before the close.
		assertEquals(List.of(CWWindowEvent.SHOWING, CWWindowEvent.VALIDATE_PANEL, CWWindowEvent.APPLY_STATE,
			CWWindowEvent.CLOSED), m_events);
	}

	@Test
	public void aFailedValidationKeepsItOpenAndEscapeCancels() throws Exception
	{
		DemoPanel.Data data = new DemoPanel.Data();
		data.m_value = "alpha";
		final DemoDialog d = dialog(data);
		Future<Integer> result = Screens.start(d::runDialog);
		Screens.showing(DemoDialog.class);
		DemoPanel panel = Screens.find(d, "DemoPanel", DemoPanel.class);
		// An empty field fails validation, so OK leaves the dialog open and runDialog has not
		// returned.
		type(panel.m_field, "");
		Screens.click(Screens.find(d, "DemoPanel.ButtonBar.Ok", LWButton.class));
		Thread.sleep(300);
		assertTrue("still open", d.isShowing());
		assertFalse(result.isDone());

		Screens.escape();
		// Escape closes the dialog like Cancel, with id 4. No APPLY_STATE is sent, so data keeps
		// "alpha".
		assertEquals(Integer.valueOf(4), Screens.result(result));
		assertEquals("alpha", data.m_value);
		assertFalse(m_events.contains(CWWindowEvent.APPLY_STATE));

		// shown again, Cancel closes it with its id
		result = Screens.start(d::runDialog);
		Screens.showing(DemoDialog.class);
		Screens.click(Screens.find(d, "DemoPanel.ButtonBar.Cancel", LWButton.class));
		assertEquals(Integer.valueOf(4), Screens.result(result));
		assertEquals("alpha", data.m_value);
	}

	/** the demo panel with a menu bar and a tool bar above it */
	static class FramePanel extends DemoPanel
	{
		FramePanel(Data data)
		{
			super(data);
		}

		/**
		 * Builds the demo panel first and then adds a menu bar to the north and a tool bar to the
		 * east. Their texts are looked up by the names set here.
		 */
		protected void initPanel()
		{
			super.initPanel();
			LWContainer top = new LWContainer(new FlowLayout(FlowLayout.LEFT));
			CWMenuBar menus = new CWMenuBar("Menus");
			CWPopupMenu fileMenu = new CWPopupMenu("FileMenu");
			LWMenuItem open = new LWMenuItem();
			open.setName("Open");
			fileMenu.addStandardWidget(open, BUTTON_USER);
			CWMenu file = new CWMenu("", fileMenu);
			file.setName("File");
			menus.add(file);
			add("North", menus);
			ToolBar tools = new ToolBar();
			tools.setName("Tools");
			tools.add(new CWToolBarButton("Bold"));
			tools.add(new CWToolBarCheck("Wrap"));
			add("East", tools);
		}
	}

	@Test
	public void aFrameRunsItsPanelAndLabelsItsMenusAndToolBar() throws Exception
	{
		DemoPanel.Data data = new DemoPanel.Data();
		data.m_value = "alpha";
		final DemoFrame f = new DemoFrame();
		f.add(new FramePanel(data));
		listen(f);
		f.setSize(500, 300);
		// runFrame returns 0 without waiting, so the test goes on while the frame is showing.
		assertEquals(0, f.runFrame());
		Screens.showing(DemoFrame.class);
		assertEquals("Demo frame", f.getTitle());
		// Menu and tool bar components are found under the panel's name, as in
		// DemoPanel.Menus.File.
		CWMenu file = Screens.find(f, "DemoPanel.Menus.File", CWMenu.class);
		assertEquals("File", Screens.inner(file, JMenuItem.class).getText());
		assertEquals('F', Screens.inner(file, JMenuItem.class).getMnemonic());
		LWMenuItem open = Screens.find(file.getSubMenu(), "Open", LWMenuItem.class);
		assertEquals("Open...", Screens.inner(open, JMenuItem.class).getText());
		ToolBar tools = Screens.find(f, "DemoPanel.Tools", ToolBar.class);
		// The tool bar items get their descriptions from the resources named by their button
		// names.
		assertEquals("Bold text", tools.getItems()[0].getValue(Action.SHORT_DESCRIPTION));
		assertEquals("Wrap lines", tools.getItems()[1].getValue(Action.SHORT_DESCRIPTION));

		DemoPanel panel = Screens.find(f, "DemoPanel", DemoPanel.class);
		type(panel.m_field, "gamma");
		Screens.click(Screens.find(f, "DemoPanel.ButtonBar.Ok", LWButton.class));
		// OK in a frame applies the field to data and hides the frame, like OK in a dialog.
		assertEquals("gamma", data.m_value);
		assertFalse(f.isShowing());
		assertEquals(List.of(8), m_buttons);
		f.dispose();
	}

	@Test
	public void aRolloverButtonShowsItsBorderOnlyUnderTheMouse()
	{
		CWRolloverButton b = new CWRolloverButton("Go");
		assertFalse(b.isBorderPainted());
		// Events are dispatched straight to the button, so no display or mouse is involved.
		b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		assertTrue(b.isBorderPainted());
		b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		assertFalse(b.isBorderPainted());
		b.setEnabled(false);
		b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		// A disabled button does not show its border even when the mouse enters it.
		assertFalse(b.isBorderPainted());
	}
}
