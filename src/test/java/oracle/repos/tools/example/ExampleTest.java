/*
 * Runs the example application against a repository created for this JVM. It first shows an About
 * dialog titled "About Example" with version 6.1; after OK, it shows an error dialog whose code
 * label reads "BME-99001:  ".
 */
package oracle.repos.tools.example;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Future;

import org.junit.Test;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.repos.tools.cws.Repositories;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cwe.dialogs.CWAbout;

/** the example application, under a display */
public class ExampleTest
{
	static Dialog error() throws Exception
	{
		// Polls up to 200 rounds 50 ms apart, about 10 seconds, for any showing window named
		// ExceptionDialog, then casts it to Dialog.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && "ExceptionDialog".equals(w.getName()))
				{
					Screens.callerWaits();
					return (Dialog) w;
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no error dialog");
	}

	@Test
	public void showsItsAboutThenTheErrorOfACaughtException() throws Exception
	{
		Repositories.useInThisJvm(Repositories.create(null));
		Future<Object> r = Screens.start(() -> { Example.run(Repositories.CONNECT); return null; });
		CWAbout about = Screens.showing(CWAbout.class);
		assertEquals("About Example", about.getTitle());
		Container version = Screens.find(about, "AboutPanel.MainPanel.ComponentPanel.VersionTextPanel.VerTextPanel", Container.class);
		assertEquals("its own jar's version", "6.1", ((LWLabel) version.getComponent(1)).getText());
		Screens.click(Screens.find(about, "AboutPanel.ButtonBar.Ok", LWButton.class));

		Dialog d = error();
		Thread.sleep(300);
		// The code label is the second child, index 1, of the message panel; the expected text
		// keeps its two trailing spaces.
		LWLabel code = (LWLabel) Screens.find(d, "Content.MessagePanel", Container.class).getComponent(1);
		assertEquals("BME-99001:  ", code.getText());
		Screens.click(Screens.find(d, "Content.ButtonBar.Ok", LWButton.class));
		Screens.result(r);
	}
}
