/*
 * Creates a repository with three workareas, makes this JVM use it, and runs the context workarea
 * dialog over a connection to it. The list must show the three names with the first selected.
 * Choosing the second and pressing Apply must disable Apply and set the session's context
 * workarea, which is read back by a query on the same connection. Close ends the dialog.
 */
package oracle.repos.tools.cws.dialogs;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.util.concurrent.Future;

import javax.swing.JList;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.services.connection.RepositoryCursor;
import oracle.repos.tools.cws.Repositories;
import oracle.repos.tools.cws.Screens;

/** the context workarea dialog over a repository of the services stand-in, under a display */
public class CWContextDialogTest
{
	@Test
	public void listsTheWorkareasAndApplySetsTheChosenOne() throws Exception
	{
		File db = Repositories.create(null);
		Repositories.exec(db, "insert into i$sdd_workareas(irid, name) values (11, 'GLOBAL_SHARED'), (12, 'SCOTT_WA'), (13, 'RELEASE_1')");
		Repositories.useInThisJvm(db);
		RepositoryConnection conn = new RepositoryConnection(Repositories.CONNECT);
		Frame owner = new Frame();
		final CWContextDialog d = new CWContextDialog(conn, owner, "Context workarea");
		// init is called before runDialog; runDialog blocks until Close is pressed, so it runs
		// through Screens.start.
		d.init();
		Future<Object> r = Screens.start(() -> { d.runDialog(); return null; });
		Screens.showing(CWContextDialog.class);
		assertEquals("Select workarea:", Screens.find(d, "Label", LWLabel.class).getText());
		final JList list = Screens.inner(d, JList.class);
		assertEquals(3, list.getModel().getSize());
		assertEquals("SCOTT_WA", list.getModel().getElementAt(1));
		assertEquals(0, list.getSelectedIndex());

		// The selection is changed on the event thread, as Swing requires.
		Screens.onEdt(() -> list.setSelectedIndex(1));
		LWButton apply = Screens.find(d, "Panel1.Panel2.Apply", LWButton.class);
		assertEquals("Apply", apply.getLabel());
		Screens.click(apply);
		// Apply turns itself off once the choice is applied, so a disabled button shows nothing is
		// pending.
		assertFalse("applied", apply.isEnabled());
		RepositoryCursor c = new RepositoryCursor(conn);
		// The query runs on the connection the dialog was given, so it sees the session setting
		// that Apply made.
		c.doQuery("select @CONTEXT_WORKAREA");
		assertTrue(c.fetch());
		assertEquals("SCOTT_WA", c.getQueryString(1));

		Screens.click(Screens.find(d, "Panel1.Panel2.Close", LWButton.class));
		Screens.result(r);
		assertFalse(d.isShowing());
		owner.dispose();
	}
}
