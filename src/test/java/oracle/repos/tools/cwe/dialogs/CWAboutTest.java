package oracle.repos.tools.cwe.dialogs;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.Repositories;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;

/** the About dialog family over a repository of the services stand-in, under a display */
public class CWAboutTest
{
	/** the workstation settings file, where the installed products are read from */
	static final File WORKSTATION = new File("/var/opt/oracle/repository.ora");
	/**
	 * The file's previous bytes, or null when it did not exist, so restore can delete the test
	 * copy instead of leaving it behind.
	 */
	static byte[] s_saved;
	static File s_db;

	@BeforeClass
	public static void products() throws Exception
	{
		// Read before the write below overwrites the file.
		s_saved = WORKSTATION.exists() ? Files.readAllBytes(WORKSTATION.toPath()) : null;
		// Three products: the designer entry is the only one the About product table is expected
		// to show, while the two rssis_ entries feed the Partitions dialog.
		Programs.write(WORKSTATION, "designer.product_name=Oracle Designer\ndesigner.product_version=6.0.3\n"
			+ "designer.product_status=Production\nrssis_core.product_name=Core Repository\n"
			+ "rssis_core.product_version=6.1\nrssis_core.product_status=Installed\n"
			+ "rssis_des.product_name=Designer Extensions\nrssis_des.product_version=6.0\n"
			+ "rssis_des.product_status=Installed\n");
		s_db = Repositories.create(null);
		// Sets the rows the dialogs display. One deliverable has an empty version, which System
		// Info must leave out. Patch B is the earlier and failed one ('N'), and Patch A the later
		// and successful one ('Y').
		Repositories.exec(s_db, "update repos_instance set designer_installed = 'Y', versioning = 'Y', public_synonyms = 'N'",
			"insert into repos_deliverables values ('Repository API', '6.1.0.2', 'Production', 'Y'), "
			+ "('Check In/Out', '6.1.0.1', 'Beta', 'N'), ('Old Tool', '', 'Removed', 'N')",
			"insert into repos_patches values ('Patch B', timestamp '2001-05-06 11:00:00', 'N'), "
			+ "('Patch A', timestamp '2001-07-08 12:00:00', 'Y')");
		// Sets a system property, so every RepositoryConnection opened in this JVM afterwards
		// reaches this file.
		Repositories.useInThisJvm(s_db);
	}

	@AfterClass
	public static void restore() throws Exception
	{
		if (s_saved == null)
			WORKSTATION.delete();
		else
			Files.write(WORKSTATION.toPath(), s_saved);
	}

	/**
	 * Reads one column of the first CWSortableSpreadTable found in c; String.valueOf turns a null
	 * cell into "null", and a table with no rows gives an empty list.
	 */
	static List<String> rows(Container c, int column)
	{
		CWSortableSpreadTable t = Screens.inner(c, CWSortableSpreadTable.class);
		List<String> values = new Vector<String>();
		for (int r = 0; r < t.getRowCount(); r++)
			values.add(String.valueOf(t.getValueAt(r, column)));
		return values;
	}

	/** the title of the group box around a panel */
	static String boxTitle(Component c)
	{
		// Steps inward through nested CompoundBorders until one has a TitledBorder outside. For
		// Compound(Empty, Compound(Titled "Component", x)) one step gives "Component". A panel
		// with no such compound border fails with a ClassCastException.
		Border b = ((JComponent) c).getBorder();
		while (b instanceof CompoundBorder && !(((CompoundBorder) b).getOutsideBorder() instanceof TitledBorder))
			b = ((CompoundBorder) b).getInsideBorder();
		return ((TitledBorder) ((CompoundBorder) b).getOutsideBorder()).getTitle();
	}

	static void ok(Container d, String path) throws Exception
	{
		// Polls up to 100 times 50 ms, about 5 seconds, for the dialog to hide, then asserts that
		// it did.
		Screens.clickLater(Screens.find(d, path, LWButton.class));
		for (int i = 0; i < 100 && d.isShowing(); i++)
			Thread.sleep(50);
		assertFalse(d.isShowing());
	}

	@Test
	public void showsTheApplicationTheJarAndTheProductsThenSystemInfoPatchesPartitionsAndCopyright() throws Exception
	{
		Frame owner = new Frame();
		Image icon = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		RepositoryConnection conn = new RepositoryConnection(Repositories.CONNECT);
		// CWDialog.class selects the jar whose version, status and configuration the version panel
		// is expected to show.
		final CWAbout about = new CWAbout(owner, "App", conn, CWDialog.class, icon);
		// runDialog blocks in its modal loop, so it runs on a worker; showing returns once the
		// dialog is up and that worker waits.
		Future<Integer> result = Screens.start(about::runDialog);
		Screens.showing(CWAbout.class);
		assertEquals("About App", about.getTitle());
		Container component = Screens.find(about, "AboutPanel.MainPanel.ComponentPanel", Container.class);
		assertEquals("Component", boxTitle(component));
		LWLabel name = (LWLabel) component.getComponent(0);
		assertEquals("App", name.getText());
		assertNotNull(Screens.inner(name, javax.swing.JLabel.class).getIcon());
		Container version = Screens.find(component, "VersionTextPanel", Container.class);
		assertEquals("Status", Screens.find(version, "StatusTextPanel.Status", LWLabel.class).getText());
		assertEquals("Production", ((LWLabel) Screens.find(version, "StatusTextPanel", Container.class).getComponent(1)).getText());
		assertEquals("6.1", ((LWLabel) Screens.find(version, "VerTextPanel", Container.class).getComponent(1)).getText());
		assertEquals("Java 17", ((LWLabel) Screens.find(version, "ConfigTextPanel", Container.class).getComponent(1)).getText());
		assertTrue(Screens.find(component, "Copyright", LWLabel.class).getText().startsWith("Copyright \u00a9"));
		Container products = Screens.find(about, "AboutPanel.MainPanel.ProductPanel", Container.class);
		assertEquals("Installed Products", boxTitle(products));
		// Only one of the three products in the settings file reaches the product table.
		assertEquals(List.of("Oracle Designer"), rows(products, 0));
		assertEquals(List.of("6.0.3"), rows(products, 1));

		// Copyright...
		Screens.clickLater(Screens.find(about, "AboutPanel.ButtonBar.Copyright", LWButton.class));
		CopyrightDlg copyright = Screens.showing(CopyrightDlg.class);
		assertEquals("Restricted Rights Legend", copyright.getTitle());
		assertTrue(Screens.inner(Screens.find(copyright, "CopyrightPanel.Message", MultiLineLabel.class), JTextPane.class).getText()
			.contains("RESTRICTED RIGHTS NOTICE"));
		// Each child dialog is closed with its own Ok before the next button is pressed on its
		// parent.
		ok(copyright, "CopyrightPanel.ButtonBar.Ok");

		// System Info...
		Screens.clickLater(Screens.find(about, "AboutPanel.ButtonBar.SysInfo", LWButton.class));
		SysInfoDlg sysInfo = Screens.showing(SysInfoDlg.class);
		assertEquals("System Information", sysInfo.getTitle());
		Container client = Screens.find(sysInfo, "SysInfoPanel.SysInfoMainPanel.ClientInfoPanel", Container.class);
		assertTrue(rows(client, 0).contains("cws.jar Common Widget Set"));
		assertTrue(rows(client, 0).contains("Java Version"));
		assertTrue(rows(client, 1).contains(System.getProperty("java.version")));
		Container server = Screens.find(sysInfo, "SysInfoPanel.SysInfoMainPanel.ServerInfoPanel", Container.class);
		assertEquals("Components Installed on Server: local", boxTitle(server));
		// Listed in name order, the reverse of their insert order, without the deliverable that
		// has an empty version.
		assertEquals("a component without version is left out", List.of("Check In/Out", "Repository API"), rows(server, 0));
		assertEquals(List.of("Beta", "Production"), rows(server, 2));
		Container text = Screens.find(server, "ServerTextPanel", Container.class);
		// The lines follow the flags set in products(): versioning 'Y' and public_synonyms 'N'.
		assertEquals("\n: Enabled \n: Private", Screens.inner((MultiLineLabel) text.getComponent(1), JTextPane.class).getText());

		// Repository Patches...
		Screens.clickLater(Screens.find(sysInfo, "SysInfoPanel.ButtonBar.Patches", LWButton.class));
		PatchesDlg patches = Screens.showing(PatchesDlg.class);
		assertEquals("Repository Patches", patches.getTitle());
		// Default order is by name; the status column turns 'Y' into Successful and 'N' into
		// Failed.
		assertEquals("sorted by name", List.of("Patch A", "Patch B"), rows(patches, 0));
		assertEquals(List.of("Successful", "Failed"), rows(patches, 2));
		final CWSortableSpreadTable table = Screens.inner(patches, CWSortableSpreadTable.class);
		// Sorting runs on the event thread; by install date the earlier Patch B comes first.
		Screens.onEdt(() -> table.sortOnColumn(1));
		assertEquals("by install date", List.of("Patch B", "Patch A"), rows(patches, 0));
		// The timestamp is shown as year-month-day hours:minutes:seconds.
		assertEquals("2001-05-06 11:00:00", rows(patches, 1).get(0));
		ok(patches, "PatchesPanel.ButtonBar.Ok");

		// Repository Partitions...: the designer partition is installed, then not
		Screens.clickLater(Screens.find(sysInfo, "SysInfoPanel.ButtonBar.Partitions", LWButton.class));
		PartitionsDlg partitions = Screens.showing(PartitionsDlg.class);
		assertEquals(List.of("Core Repository", "Designer Extensions"), rows(partitions, 0));
		assertEquals(List.of("6.1", "6.0"), rows(partitions, 1));
		assertEquals(List.of("6.1.0.2", "6.1.0.2"), rows(partitions, 2));
		ok(partitions, "PartitionsPanel.ButtonBar.Ok");
		// The Partitions dialog is opened anew after the update, so the second row now reads Not
		// Installed; the flag is set back afterwards for the later tests on this repository.
		Repositories.exec(s_db, "update repos_instance set designer_installed = 'N'");
		Screens.clickLater(Screens.find(sysInfo, "SysInfoPanel.ButtonBar.Partitions", LWButton.class));
		partitions = Screens.showing(PartitionsDlg.class);
		assertEquals(List.of("6.1.0.2", "Not Installed"), rows(partitions, 2));
		ok(partitions, "PartitionsPanel.ButtonBar.Ok");
		Repositories.exec(s_db, "update repos_instance set designer_installed = 'Y'");

		ok(sysInfo, "SysInfoPanel.ButtonBar.Ok");
		// A plain click is enough because Ok ends the About dialog's modal loop instead of opening
		// another, and runDialog must then return 8.
		Screens.click(Screens.find(about, "AboutPanel.ButtonBar.Ok", LWButton.class));
		assertEquals(Integer.valueOf(8), Screens.result(result));
		owner.dispose();
	}

	@Test
	public void theCwsAboutIsTheSameDialogWithoutAnIcon() throws Exception
	{
		Frame owner = new Frame();
		// The cws-package constructor takes no icon, so the name label's inner JLabel must have
		// none.
		final oracle.repos.tools.cws.dialogs.CWAbout about = new oracle.repos.tools.cws.dialogs.CWAbout(owner, "Old App",
			new RepositoryConnection(Repositories.CONNECT), CWDialog.class);
		Future<Integer> result = Screens.start(about::runDialog);
		Screens.showing(oracle.repos.tools.cws.dialogs.CWAbout.class);
		assertEquals("About Old App", about.getTitle());
		LWLabel name = (LWLabel) Screens.find(about, "AboutPanel.MainPanel.ComponentPanel", Container.class).getComponent(0);
		assertEquals("Old App", name.getText());
		assertNull(Screens.inner(name, javax.swing.JLabel.class).getIcon());
		assertEquals("System Info...", Screens.find(about, "AboutPanel.ButtonBar.SysInfo", LWButton.class).getLabel());
		assertEquals(List.of("Oracle Designer"), rows(Screens.find(about, "AboutPanel.MainPanel.ProductPanel", Container.class), 0));
		Screens.click(Screens.find(about, "AboutPanel.ButtonBar.Ok", LWButton.class));
		assertEquals(Integer.valueOf(8), Screens.result(result));
		owner.dispose();
	}

	@Test
	public void withoutAConnectionThePatchesListIsEmpty() throws Exception
	{
		// Only m_frame is set and no connection, and the patches table must then come up with no
		// rows.
		DlgData data = new DlgData();
		data.m_frame = new Frame();
		final PatchesDlg patches = new PatchesDlg(data);
		Future<Integer> result = Screens.start(patches::runDialog);
		Screens.showing(PatchesDlg.class);
		assertEquals(List.of(), rows(patches, 0));
		ok(patches, "PatchesPanel.ButtonBar.Ok");
		assertEquals(Integer.valueOf(8), Screens.result(result));
		data.m_frame.dispose();
	}
}
