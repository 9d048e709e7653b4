/*
 * Starts RunServer as a separate JVM against a fresh H2 repository file, passing an option that
 * points the alias "local" at that file. The first test starts the server on the port named in the
 * repository's notifier and checks its banner. It then has one App send a broadcast through the
 * server to another, and stops the server with a second invocation. The second test drives each
 * failing case: bad arguments, missing, incomplete or foreign notifier settings, an unreachable
 * repository, and stopping when no server runs. In each case it compares the exact text printed.
 */
package oracle.repos.tools.cwe.bcast.bcserver;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.Repositories;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcserver.LocalServerTest.App;

public class RunServerTest
{
	static final String RUNSERVER = "oracle.repos.tools.cwe.bcast.bcserver.RunServer";

	/**
	 * Each process gets a new temporary HOME, and the URL option makes its "local" alias open db.
	 */
	static Process start(File db, String... args) throws Exception
	{
		return Programs.start(Programs.tempDir("run"), List.of(Repositories.urlOption(db)), RUNSERVER, args);
	}

	static String run(File db, String... args) throws Exception
	{
		// Waits up to 60 seconds and returns stdout and stderr together, since Programs.start
		// merges the two streams.
		return Programs.output(start(db, args), 60);
	}

	@Test
	public void startsOnTheRepositorysNotifierAndStopsWhenAsked() throws Exception
	{
		// freePort binds port 0 and closes the socket again; the notifier then names this
		// machine's address and that port, so the server must listen there.
		int port = Programs.freePort();
		File db = Repositories.create(Repositories.notifier(port));
		// "7" is the connection limit, echoed back as the third banner line.
		Process server = start(db, Repositories.CONNECT, "start", "7");
		try
		{
			// The server keeps running, so its output is read line by line as it prints; each
			// readLine blocks until a line arrives.
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			assertEquals("Network Broadcast Server started", out.readLine());
			assertEquals("Listening on port :" + port, out.readLine());
			assertEquals("Number of supported connections :7", out.readLine());

			// a targets the name "app.Two", which is b's name; both carry the repository UUID
			// stored by create.
			App a = new App(port, "aaaaaaaa-0000-0000-0000-000000000001", "app.One", Repositories.UUID);
			a.targets("app.Two");
			App b = new App(port, "bbbbbbbb-0000-0000-0000-000000000002", "app.Two", Repositories.UUID);
			MsgBroadcast got = a.notifyUntilHeardBy(b, "through RunServer");
			assertNotNull(got);
			assertEquals("through RunServer", got.m_data);

			// A second invocation with "STOP" in capitals must print exactly five dots with no
			// newline, and the first process must end within 10 seconds.
			String stop = run(db, Repositories.CONNECT, "STOP");
			assertEquals(".....", stop);
			assertTrue("the server ends", server.waitFor(10, TimeUnit.SECONDS));
		}
		finally
		{
			// Kills the server even after a failed assertion, so it does not keep the port; it is
			// harmless once the process has ended.
			server.destroyForcibly();
		}
	}

	@Test
	public void eachErrorPrintsItsText() throws Exception
	{
		// Checked against three invocations: no arguments, only the connect string, and the
		// unknown command "restart". Each must begin with this usage text.
		String invalidArgs = "Invalid invocation:\nUsage: CKRN61 name/password@server START";
		// The instance row gets a null notifier, which is the "No Network Broadcast Server" case
		// below.
		File db = Repositories.create(null);
		assertTrue(run(db).startsWith(invalidArgs));
		assertTrue(run(db, Repositories.CONNECT).startsWith(invalidArgs));
		assertTrue(run(db, Repositories.CONNECT, "restart").startsWith(invalidArgs));

		assertEquals("No Network Broadcast Server:\nThis Repository does not have the Network Broadcast Server configuration details.\n",
			run(db, Repositories.CONNECT, "start"));

		String invalidConfig = "Unable to run Network Broadcast Server:\nThe Network Broadcast Server configuration details in this Repository are invalid.\n";
		// A notifier without PORT, and then one without HOST, each count as invalid configuration.
		Repositories.exec(db, "update repos_instance set broadcast_notifier = '(ADDRESS=(PROTOCOL=TCP)(PORT=5000))'");
		assertEquals(invalidConfig, run(db, Repositories.CONNECT, "start"));
		Repositories.exec(db, "update repos_instance set broadcast_notifier = '(ADDRESS=(PROTOCOL=TCP)(HOST=127.0.0.1))'");
		assertEquals(invalidConfig, run(db, Repositories.CONNECT, "start"));

		// a documentation address (TEST-NET-1), only compared, never reached
		Repositories.exec(db, "update repos_instance set broadcast_notifier = '(ADDRESS=(PROTOCOL=TCP)(HOST=192.0.2.1)(PORT=5000))'");
		// The host in the notifier differs from this machine's address, so the server refuses to
		// start.
		assertEquals("Wrong Workstation:\nThe Network Broadcast Server host address for this Repository does not match this workstation's address.\n",
			run(db, Repositories.CONNECT, "start"));

		String noConnection = "Unable to run Network Broadcast Server:\nUnable to connect to the specified Repository.\n";
		// The alias "elsewhere" has no URL option, and the wrong password fails too; both give the
		// same message.
		assertEquals(noConnection, run(db, "repos/repos@elsewhere", "start"));
		assertEquals(noConnection, run(db, "repos/wrong@local", "start"));

		// A valid notifier on a free port where nothing listens, so "stop", in lower case here,
		// finds no server.
		Repositories.exec(db, "update repos_instance set broadcast_notifier = '" + Repositories.notifier(Programs.freePort()) + "'");
		assertEquals("Unable to connect to Network Broadcast Server:\nServer may already have closed down.\n",
			run(db, Repositories.CONNECT, "stop"));
	}
}
