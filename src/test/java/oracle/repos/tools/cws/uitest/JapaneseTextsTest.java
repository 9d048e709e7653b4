/*
 * Runs real dialogs under the Japanese default locale and checks that their titles, button labels,
 * tooltips, group-box titles and message texts equal the entries of the matching _ja resource
 * classes. Each test builds a dialog, opens it either directly or through Screens.start, and waits
 * until it shows. It then compares each text with ja() for a key formed from the dialog's name and
 * the component's dotted path. Finally it closes the dialog with a click or dismissDialog and
 * passes the Future to Screens.result. Dialogs opened from a button are located by name through
 * dialog().
 */
package oracle.repos.tools.cws.uitest;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.Repositories;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.alert.CWException;
import oracle.repos.tools.cws.alert.Util;
import oracle.repos.tools.cws.dialogs.CWBroadcastDialog;
import oracle.repos.tools.cws.dialogs.CWBusyBar;
import oracle.repos.tools.cws.dialogs.CWCheckinDialog;
import oracle.repos.tools.cws.dialogs.CWCheckoutDialog;
import oracle.repos.tools.cws.dialogs.CWNoteHolder;
import oracle.repos.tools.cws.dialogs.CWProgressBar;
import oracle.repos.tools.cws.help.nullHelp.CWHelpBroker;
import oracle.repos.tools.cws.ui.CWDialog;

/** the screens under a Japanese locale (and a display) show the texts of their _ja bundles */
public class JapaneseTextsTest
{
	/**
	 * Base names of the three resource families read by ja(), which loads the class named by the
	 * base plus "_ja".
	 */
	static final String CWS = "oracle.repos.tools.cws.dialogs.res.Resource";
	static final String CWE = "oracle.repos.tools.cwe.dialogs.res.Resource";
	static final String ALERT = "oracle.repos.tools.cws.alert.res.Resource";

	/**
	 * Sets the JVM default locale once before any test runs, so bundle lookups that use the
	 * default locale pick the Japanese variants.
	 */
	@BeforeClass
	public static void japanese()
	{
		Locale.setDefault(Locale.JAPANESE);
	}

	/** the text the _ja bundle itself holds for the key (not its English parent) */
	static String ja(String bundle, String key) throws Exception
	{
		// handleGetObject consults only this class's own table and never a parent bundle. A key
		// missing from the _ja class therefore returns null and fails the assertion below, rather
		// than yielding the English text.
		Object value = ((ListResourceBundle) Class.forName(bundle + "_ja").getDeclaredConstructor().newInstance()).handleGetObject(key);
		assertNotNull(bundle + "_ja has " + key, value);
		return (String) value;
	}

	/** the showing dialog of that name */
	static Dialog dialog(String name) throws Exception
	{
		// Polls up to 200 rounds 50 ms apart, about 10 seconds, for a showing Dialog with that
		// component name. A match is returned only after a further 200 ms pause and
		// Screens.callerWaits(); if no round finds it, the test fails.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && name.equals(w.getName()))
				{
					Thread.sleep(200);
					Screens.callerWaits();
					return (Dialog) w;
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + name);
	}

	static String label(Container c, String path)
	{
		// path is the dotted component names below c, e.g. "PBPanel.PBCancel" for the progress
		// bar's cancel button.
		return Screens.find(c, path, LWButton.class).getLabel();
	}

	static String boxTitle(Component c)
	{
		Border b = ((JComponent) c).getBorder();
		// Steps inward through nested CompoundBorders until the outer layer is a TitledBorder, as
		// the stub group-box painter builds it. For example, CompoundBorder(TitledBorder, inner)
		// stops at once and yields its title. A border with no such layer ends in an exception at
		// the casts below.
		while (b instanceof CompoundBorder && !(((CompoundBorder) b).getOutsideBorder() instanceof TitledBorder))
			b = ((CompoundBorder) b).getInsideBorder();
		return ((TitledBorder) ((CompoundBorder) b).getOutsideBorder()).getTitle();
	}

	@Test
	public void progressBusyBroadcastCheckinAndCheckout() throws Exception
	{
		Frame owner = new Frame();
		// This bar and the busy bar are opened by calling runDialog on the test thread and closed
		// with dismissDialog(4). The later dialogs are opened through Screens.start and closed by
		// clicking Cancel.
		CWProgressBar pb = new CWProgressBar(owner, 0, 10);
		pb.runDialog();
		Screens.showing(CWProgressBar.class);
		assertEquals(ja(CWS, "PBDialog.title"), pb.getTitle());
		assertEquals(ja(CWS, "PBDialog.PBPanel.PBCancel.text"), label(pb, "PBPanel.PBCancel"));
		pb.dismissDialog(4);

		CWBusyBar bb = new CWBusyBar(owner);
		bb.runDialog();
		Screens.showing(CWBusyBar.class);
		assertEquals(ja(CWS, "BBDialog.title"), bb.getTitle());
		assertEquals(ja(CWS, "BBDialog.BBPanel.BBCancel.text"), label(bb, "BBPanel.BBCancel"));
		bb.dismissDialog(4);

		final CWBroadcastDialog bc = new CWBroadcastDialog(owner);
		Future<Integer> r = Screens.start(bc::runDialog);
		Screens.showing(CWBroadcastDialog.class);
		// Keys put the dialog name before the component path. For state "net", the key is
		// BroadcastDialog.BroadcastPanel.MainPanel.net.text, while find uses
		// BroadcastPanel.MainPanel.net.
		String main = "BroadcastDialog.BroadcastPanel.MainPanel.";
		assertEquals(ja(CWS, "BroadcastDialog.title"), bc.getTitle());
		for (String state : new String[] { "disabled", "desktop", "net" })
		{
			LWCheckbox box = Screens.find(bc, "BroadcastPanel.MainPanel." + state, LWCheckbox.class);
			// The visible text is read from the JRadioButton the checkbox wraps; the tooltip is
			// read from the checkbox itself.
			assertEquals(ja(CWS, main + state + ".text"), Screens.inner(box, JRadioButton.class).getText());
			assertEquals(ja(CWS, main + state + ".tooltip"), box.getToolTipValue());
		}
		assertEquals(ja(CWS, main + "GroupboxTitle.text"), boxTitle(Screens.find(bc, "BroadcastPanel.MainPanel", Container.class)));
		Screens.click(Screens.find(bc, "BroadcastPanel.ButtonBar.Cancel", LWButton.class));
		Screens.result(r);

		final CWCheckinDialog ci = new CWCheckinDialog(owner, "", true, new CWNoteHolder());
		Future<Object> c = Screens.start(() -> { ci.runDialog(); return null; });
		Screens.showing(CWCheckinDialog.class);
		assertEquals(ja(CWS, "CheckinDialog.title"), ci.getTitle());
		// As with the broadcast states, the checkbox text comes from the Swing JCheckBox inside
		// the LWCheckbox.
		assertEquals(ja(CWS, "CheckinDialog.TopPanel.CheckPanel.CONotes.text"),
			Screens.inner(Screens.find(ci, "TopPanel.CheckPanel.CONotes", LWCheckbox.class), javax.swing.JCheckBox.class).getText());
		assertEquals(ja(CWS, "CheckinDialog.CommentsPanel.Comments.text"), Screens.find(ci, "CommentsPanel.Comments", LWLabel.class).getText());
		Screens.click(Screens.find(ci, "ButtonPanel.Cancel", LWButton.class));
		Screens.result(c);

		final CWCheckoutDialog co = new CWCheckoutDialog(owner, "", true, new CWNoteHolder());
		c = Screens.start(() -> { co.runDialog(); return null; });
		Screens.showing(CWCheckoutDialog.class);
		assertEquals(ja(CWS, "CheckoutDialog.TopPanel.CheckPanel.Lock.text"),
			Screens.inner(Screens.find(co, "TopPanel.CheckPanel.Lock", LWCheckbox.class), javax.swing.JCheckBox.class).getText());
		Screens.click(Screens.find(co, "ButtonPanel.Cancel", LWButton.class));
		Screens.result(c);
		owner.dispose();
	}

	@Test
	public void aboutSystemInfoAndCopyright() throws Exception
	{
		// Creates a repository and makes this JVM use it before the About dialog gets a
		// RepositoryConnection to Repositories.CONNECT.
		Repositories.useInThisJvm(Repositories.create(null));
		Frame owner = new Frame();
		final oracle.repos.tools.cwe.dialogs.CWAbout about = new oracle.repos.tools.cwe.dialogs.CWAbout(owner, "App",
			new RepositoryConnection(Repositories.CONNECT), CWDialog.class, null);
		Future<Integer> r = Screens.start(about::runDialog);
		Screens.showing(oracle.repos.tools.cwe.dialogs.CWAbout.class);
		assertEquals(ja(CWE, "AboutDialog.AboutPanel.ButtonBar.SysInfo.text"), label(about, "AboutPanel.ButtonBar.SysInfo"));
		assertEquals(ja(CWE, "AboutDialog.AboutPanel.ButtonBar.Copyright.tooltip"),
			Screens.find(about, "AboutPanel.ButtonBar.Copyright", LWButton.class).getToolTipValue());
		assertEquals(ja(CWE, "ComponentGroupbox.title"), boxTitle(Screens.find(about, "AboutPanel.MainPanel.ComponentPanel", Container.class)));
		assertEquals(ja(CWE, "ProductGroupbox.title"), boxTitle(Screens.find(about, "AboutPanel.MainPanel.ProductPanel", Container.class)));

		// The SysInfo button opens a further dialog; the click is queued with clickLater, and
		// dialog() then waits for that dialog by its name.
		Screens.clickLater(Screens.find(about, "AboutPanel.ButtonBar.SysInfo", LWButton.class));
		Dialog sysInfo = dialog("SysInfoDialog");
		assertEquals(ja(CWE, "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text"), label(sysInfo, "SysInfoPanel.ButtonBar.Patches"));
		assertEquals(ja(CWE, "SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.text"), label(sysInfo, "SysInfoPanel.ButtonBar.Partitions"));
		assertEquals(ja(CWE, "ClientList.title"), boxTitle(Screens.find(sysInfo, "SysInfoPanel.SysInfoMainPanel.ClientInfoPanel", Container.class)));
		// The server box's title is the bundle text with "local" appended.
		assertEquals(ja(CWE, "ServerList.title") + "local", boxTitle(Screens.find(sysInfo, "SysInfoPanel.SysInfoMainPanel.ServerInfoPanel", Container.class)));
		Screens.clickLater(Screens.find(sysInfo, "SysInfoPanel.ButtonBar.Ok", LWButton.class));

		Screens.clickLater(Screens.find(about, "AboutPanel.ButtonBar.Copyright", LWButton.class));
		Dialog copyright = dialog("CopyrightDialog");
		assertEquals(ja(CWE, "CopyrightDialog.CopyrightPanel.Message.text"),
			Screens.inner(Screens.find(copyright, "CopyrightPanel.Message", MultiLineLabel.class), JTextPane.class).getText());
		Screens.clickLater(Screens.find(copyright, "CopyrightPanel.ButtonBar.Ok", LWButton.class));
		Thread.sleep(300);
		Screens.click(Screens.find(about, "AboutPanel.ButtonBar.Ok", LWButton.class));
		Screens.result(r);
		owner.dispose();
	}

	@Test
	public void errorDialog() throws Exception
	{
		// the error dialog opens collapsed
		oracle.repos.tools.cws.Programs.write(new java.io.File(oracle.repos.tools.cws.Programs.userHome(), ".repository.ora"),
			"cws.alert.expanded=<B>false\n");
		// Util.returnException turns the RuntimeException into a CWException; its showAlert,
		// started through Screens.start, opens the dialog named ExceptionDialog.
		final CWException e = Util.returnException(new RuntimeException("x"));
		final Frame owner = new Frame();
		Future<Integer> r = Screens.start(() -> e.showAlert(owner));
		Dialog d = dialog("ExceptionDialog");
		// c is the key prefix only; the paths given to find leave out its leading ExceptionDialog.
		String c = "ExceptionDialog.Content.";
		assertEquals(ja(ALERT, c + "ButtonBar.ShowButton.text"), label(d, "Content.ButtonBar.ShowButton"));
		assertEquals(ja(ALERT, c + "ButtonBar.ShowButton.tooltip"), Screens.find(d, "Content.ButtonBar.ShowButton", LWButton.class).getToolTipValue());
		assertEquals(ja(ALERT, c + "ButtonBar.HideButton.text"), label(d, "Content.ButtonBar.HideButton"));
		assertEquals(ja(ALERT, c + "ExpandedPanel.CopyButtonBar.CopyButton.text"), label(d, "Content.ExpandedPanel.CopyButtonBar.CopyButton"));
		String rca = "Content.ExpandedPanel.RCAPanel.";
		assertEquals(ja(ALERT, c + "ExpandedPanel.RCAPanel.ReportPanel.ReportText.text"), Screens.find(d, rca + "ReportPanel.ReportText", LWLabel.class).getText());
		assertEquals(ja(ALERT, c + "ExpandedPanel.RCAPanel.CausePanel.CauseText.text"), Screens.find(d, rca + "CausePanel.CauseText", LWLabel.class).getText());
		assertEquals(ja(ALERT, c + "ExpandedPanel.RCAPanel.ActionPanel.ActionText.text"), Screens.find(d, rca + "ActionPanel.ActionText", LWLabel.class).getText());
		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		Screens.result(r);
		owner.dispose();
	}

	@Test
	public void noHelpAlertHasItsOneButton() throws Exception
	{
		// Asking the no-help broker for help shows an alert. Its ButtonBar must hold exactly one
		// component, the Ok button, and clicking it lets the started call finish.
		Future<Object> r = Screens.start(() -> { new CWHelpBroker(null).help(""); return null; });
		BaseAlert a = Screens.showing(BaseAlert.class);
		Container bar = Screens.find(a, "ButtonBar", Container.class);
		assertEquals(1, bar.getComponentCount());
		Screens.click(Screens.find(bar, "Ok", LWButton.class));
		Screens.result(r);
	}
}
