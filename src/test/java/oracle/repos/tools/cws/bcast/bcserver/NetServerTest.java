/*
 * Starts the network broadcast server as a child process and checks it from outside. Clients of
 * one repository must hear each other's notifications through it, the server must outlive its
 * clients, and it must write its port and connection limit to the settings file in its home
 * folder. Bad, missing or unusable arguments must make it print messages and the usage text. The
 * case with a port but no count uses a fresh folder, so no saved count can supply the missing
 * value.
 */
package oracle.repos.tools.cws.bcast.bcserver;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcserver.LocalServerTest.App;

public class NetServerTest
{
	/**
	 * Class name passed to Programs.start and Programs.run together with the command-line
	 * arguments.
	 */
	static final String NETSERVER = "oracle.repos.tools.cws.bcast.bcserver.NetServer";
	/**
	 * The in-use case compares the first characters of the output to exactly this string, so it
	 * must match the server's usage text character for character.
	 */
	static final String USAGE = "Usage:\n\tNetServer -pNNNN -cNNNN";

	@Test
	public void servesOnThePortGivenAndSavesTheValues() throws Exception
	{
		File home = Programs.tempDir("nsrv");
		// A free port keeps the test from colliding with another listener; -c5 sets the client
		// limit that is read back from the settings file later.
		int port = Programs.freePort();
		Process server = Programs.start(home, NETSERVER, "-p" + port, "-c5");
		try
		{
			// Two apps are on REPOS-1 and one is on REPOS-2; only b shares a's repository, so
			// other is the control that must hear nothing.
			App a = new App(port, "aaaaaaaa-0000-0000-0000-000000000001", "app.One", "REPOS-1");
			a.targets("app.Two");
			App b = new App(port, "bbbbbbbb-0000-0000-0000-000000000002", "app.Two", "REPOS-1");
			App other = new App(port, "cccccccc-0000-0000-0000-000000000003", "app.Two", "REPOS-2");
			// Returns the broadcast b received, and null means nothing reached b, which the next
			// assertion treats as a failure.
			MsgBroadcast got = a.notifyUntilHeardBy(b, "net change");
			assertNotNull("B receives A's notify through the net server", got);
			assertEquals("net change", got.m_data);
			// Waits for the time given by the second argument and expects no broadcast, because
			// the notification belongs to REPOS-1 only.
			assertNull(other.next(MsgBroadcast.class, 1));
			a.m_client.disconnect();
			b.m_client.disconnect();
			other.m_client.disconnect();
			// Checked after all three clients disconnect, so the server must stay up with no
			// client open.
			assertTrue("the net server stays up without clients", server.isAlive());

			String settings = Programs.read(new File(home, ".repository.ora"));
			assertTrue(settings, settings.contains("cws.broadcast.ServerPort=<I>" + port));
			assertTrue(settings, settings.contains("cws.broadcast.ServerNumConnections=<I>5"));
		}
		finally
		{
			// destroyForcibly in finally ends the child process even when an assertion fails,
			// because the server does not stop on its own.
			server.destroyForcibly();
		}
	}

	@Test
	public void badOrMissingValuesPrintTheirTextsAndUsage() throws Exception
	{
		File home = Programs.tempDir("nsrv");
		// A non-numeric port makes parsing fail, and the output must carry both the parse message
		// and the usage text.
		String bad = Programs.run(home, NETSERVER, "-pabc", "-c5");
		assertTrue(bad, bad.contains("Unable to parse command line. Invalid parameters."));
		assertTrue(bad, bad.contains(USAGE));

		String none = Programs.run(home, NETSERVER);
		assertTrue(none, none.contains("Please specify a port number to listen on."));
		assertTrue(none, none.contains("Please specify the maximum number of clients to support."));
		assertTrue(none, none.contains(USAGE));

		// Binding to port 0 takes some free port and holds it, so the server cannot listen there;
		// try-with-resources releases the port afterwards.
		try (java.net.ServerSocket taken = new java.net.ServerSocket(0))
		{
			String inUse = Programs.run(home, NETSERVER, "-p" + taken.getLocalPort(), "-c5");
			// After leading whitespace is trimmed, the output must begin with the usage text
			// itself.
			assertEquals("a port in use ends with the usage", USAGE, inUse.trim().substring(0, USAGE.length()));
		}

		// a port but no count, in no settings either
		String noCount = Programs.run(Programs.tempDir("nsrv"), NETSERVER, "-p" + Programs.freePort());
		// With only a port given, only the count message appears, so the two arguments are checked
		// separately.
		assertFalse(noCount, noCount.contains("Please specify a port number"));
		assertTrue(noCount, noCount.contains("Please specify the maximum number of clients to support."));
	}
}
