package oracle.repos.tools.cws.help.nullHelp;

import static org.junit.Assert.*;

import java.util.concurrent.Future;

import javax.swing.JTextPane;

import org.junit.Test;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.Screens;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.helpers.CWPlatform;

/** without a help system the null broker tells the user so (under a display) */
public class CWHelpBrokerTest
{
	static void noHelpAlertShowsAndCloses(Future<?> r) throws Exception
	{
		BaseAlert a = Screens.showing(BaseAlert.class);
		assertEquals("There is no help avaliable for this program on this platform",
			Screens.inner(a, JTextPane.class).getText());
		Screens.click(Screens.find(a, "ButtonBar.Ok", LWButton.class));
		Screens.result(r);
	}

	@Test
	public void mainAndThePlatformsBrokerShowTheNoHelpAlert() throws Exception
	{
		noHelpAlertShowsAndCloses(Screens.start(() -> { CWHelpBroker.main(new String[0]); return null; }));

		final CWIHelpBroker broker = CWPlatform.getHelpBroker(null, "designer.hlp");
		assertTrue("on Unix the null broker", broker instanceof CWHelpBroker);
		assertSame(broker, broker.getHelpDriver());
		noHelpAlertShowsAndCloses(Screens.start(() -> { broker.getHelpDriver().help("topic"); return null; }));
	}

	@Test
	public void theDriversMainAndItsStringFormsTellTheUser() throws Exception
	{
		noHelpAlertShowsAndCloses(Screens.start(() -> { CWHelpDriver.main(new String[0]); return null; }));
		noHelpAlertShowsAndCloses(Screens.start(() -> { new CWHelpDriver().help("topic"); return null; }));
	}
}
