/*
 * Tests CWLogStreamDriver directly and through CWLogger. output() feeds four hand-built events
 * into a driver configured from name/value pairs and returns the file it wrote, so each filter and
 * show setting can be checked against a known input. The telnet test starts a telnet_server output
 * and connects a client socket. It toggles the output with keystrokes and checks that the server
 * thread ends when the client leaves.
 */
package oracle.repos.tools.cws.log.driver;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.log.CWLogEvent;
import oracle.repos.tools.cws.log.CWLogger;

public class CWLogStreamDriverTest
{
	/**
	 * Fills in the event fields that the driver reads, without going through a logger.
	 */
	static CWLogEvent event(int level, String className, String thread, String category, int flags, String message)
	{
		CWLogEvent e = new CWLogEvent();
		e.m_level = level;
		e.m_className = className;
		// The package length is the index of the last dot. For "app.core.Engine" that is 8, so the
		// driver shows "app.core" as the package and "Engine" as the class.
		e.m_packageNameLength = className.lastIndexOf('.');
		e.m_threadName = thread;
		e.m_categoryName = category;
		e.m_categoryFlags = flags;
		e.m_message = message;
		e.putExtra("STACK_TRACE", "\tat " + className + ".doWork(Some.java:42)\n");
		return e;
	}

	/** what a driver with these settings writes for the standard events */
	static String output(String... settings) throws Exception
	{
		File out = new File(Programs.tempDir("drv"), "out.log");
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("output", out.getPath());
		// Settings come in name/value pairs, so an odd count would index past the end of the
		// array.
		for (int i = 0; i < settings.length; i += 2)
			h.put(settings[i], settings[i + 1]);
		CWLogStreamDriver d = new CWLogStreamDriver();
		d.initialize(h, null);
		d.open();
		// The four events differ in level (1, 3, 4, 1), thread and category, so each filter below
		// keeps a different subset.
		CWLogEvent[] events = {
			event(1, "app.core.Engine", "main", null, 0, "started"),
			event(3, "app.core.Engine", "worker-1", "SQL_CLIENT", 32, "select done"),
			event(4, "app.ui.Window", "AWT-EventQueue-0", "TIMING", 131072, "painted"),
			event(1, "app.ui.Window", "main", "ASSERT", 4096, "assert failed"),
		};
		for (CWLogEvent e : events)
		{
			// Each event is placed in the first slot of the driver's own event array before the
			// driver is asked to process it.
			d.getLogEventArray()[0] = e;
			d.processLogEvents(1, 0);
		}
		// The driver is closed before the file is read, so every line it wrote is in the file.
		d.close();
		return Programs.read(out);
	}

	@Test
	public void filtersLetThroughOnlyWhatTheyMatch() throws Exception
	{
		String all = output();
		for (String m : new String[] { "started", "select done", "painted", "assert failed" })
			assertTrue(all, all.contains(m));

		String levels = output("ifMaxLevel", "3");
		// ifMaxLevel 3 keeps the level-3 event and drops the level-4 one.
		assertTrue(levels.contains("select done") && !levels.contains("painted"));

		String noAsserts = output("ifAssert", "false");
		assertTrue(noAsserts.contains("started") && !noAsserts.contains("assert failed"));

		assertTrue(output("ifPackageClassMatches", "app\\.ui\\..*").contains("painted"));
		assertFalse(output("ifNotPackageClassMatches", "app\\.ui\\..*").contains("painted"));

		String threads = output("ifThreadNameMatches", "worker.*");
		assertTrue(threads.contains("select done") && !threads.contains("started") && !threads.contains("painted"));
		String notMain = output("ifNotThreadNameMatches", "main");
		// The patterns must match the whole name, so "main" excludes only the threads named
		// exactly main.
		assertTrue(notMain.contains("select done") && notMain.contains("painted") && !notMain.contains("started"));

		String sql = output("ifCategoryMatches", "SQL.*");
		assertTrue(sql.contains("select done") && !sql.contains("started") && !sql.contains("painted"));
		String notTiming = output("ifNotCategoryMatches", "TIMING");
		assertTrue(notTiming.contains("started") && notTiming.contains("select done") && !notTiming.contains("painted"));

		String msg = output("ifMessageMatches", ".*done");
		assertTrue(msg.contains("select done") && !msg.contains("started"));
		String notMsg = output("ifNotMessageMatches", "s.*");
		// "s.*" matches both "started" and "select done", so the negated filter drops them and
		// keeps "painted".
		assertTrue(notMsg.contains("painted") && !notMsg.contains("started") && !notMsg.contains("select done"));

		// Every event carries the same fake doWork frame, so the method filters act on all four
		// events alike.
		assertTrue(output("ifMethodMatches", "doWork").contains("started"));
		assertFalse(output("ifNotMethodMatches", "do.*").contains("started"));
	}

	@Test
	public void showFlagsShapeTheLine() throws Exception
	{
		String line = output("ifMaxLevel", "3", "ifCategoryMatches", "SQL.*");
		// With default settings the header holds the short class name, the method with its line,
		// the thread in bars and the category in braces. The message follows after \r\n, indented
		// by three dots for level 3.
		assertTrue(line, line.startsWith("TRACE3 Engine doWork():42 |worker-1| {SQL_CLIENT}\r\n...select done"));
		line = output("ifMaxLevel", "3", "ifCategoryMatches", "SQL.*", "showPackage", "true", "showMethod", "false",
			"showLine", "false", "showThreadName", "false", "showCategory", "false");
		// With every optional part turned off and showPackage on, only the level and the fully
		// qualified class name remain.
		assertTrue(line, line.startsWith("TRACE3 app.core.Engine\r\n...select done"));
	}

	@Test
	public void telnetOutputReachesItsClientAndEndsWhenTheClientLeaves() throws Exception
	{
		int port = Programs.freePort();
		Properties p = new Properties();
		p.put("CWLogger.driver.0", "oracle.repos.tools.cws.log.driver.CWLogStreamDriver");
		// The telnet_server output makes the driver listen on this port from a daemon thread.
		// serverThread finds that thread by name.
		p.put("CWLogger.driver.0.output", "telnet_server:" + port);
		p.put("CWLogger.driver.0.showMethod", "false");
		p.put("CWLogger.driver.0.showLine", "false");
		CWLogger logger = new CWLogger();
		logger.initialize(p, null);
		Thread server = serverThread(port);
		assertNotNull(server);

		Socket client = null;
		// The listener may not be accepting yet, so connecting is retried every 100 ms. After the
		// attempt with i at 51 fails, the last IOException is thrown.
		for (int i = 0; client == null; i++)
		{
			try
			{
				client = new Socket(InetAddress.getLoopbackAddress(), port);
			}
			catch (java.io.IOException notYet)
			{
				if (i > 50)
					throw notYet;
				Thread.sleep(100);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
		OutputStream keys = client.getOutputStream();
		// Gives the server time to take on the client before the first trace is sent.
		Thread.sleep(500);

		logger.trace(2, this, CWLogCategory.TIMING, "first", null);
		// A trace with a category shows it in braces, and the two dots before the message mark
		// level 2.
		assertEquals("TRACE2 CWLogStreamDriverTest |main| {TIMING}", in.readLine());
		assertEquals("..first", in.readLine());

		// '-' sent from the client stops output to it, and '+' resumes it. The sleeps let the
		// server read each key before the next trace.
		keys.write('-');
		keys.flush();
		Thread.sleep(300);
		logger.trace(2, this, null, "hidden", null);
		keys.write('+');
		keys.flush();
		Thread.sleep(300);
		logger.trace(2, this, null, "second", null);
		// The next lines read are those of "second", so "hidden" never reached the client. With no
		// category the header has no braces.
		assertEquals("TRACE2 CWLogStreamDriverTest |main|", in.readLine());
		assertEquals("..second", in.readLine());

		client.close();
		// Closing the client socket must end the server thread, which is checked after waiting up
		// to 5000 ms.
		server.join(5000);
		assertFalse("the server thread ends with its client", server.isAlive());
		logger.shutdown();
	}

	/**
	 * Looks through all live threads for the telnet server's thread name and returns null if no
	 * such thread is running.
	 */
	static Thread serverThread(int port)
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("CWLogStreamTelnetServer[" + port + "] daemon"))
				return t;
		return null;
	}
}
