/*
 * Runs applications against each other through the broadcast service: in desktop mode over a local
 * relay, and in network mode through a separately started network server. A last test checks what
 * the client tells a relay about the repository's notifier. Each App queues what its service hands
 * to handleBroadcastMsg, and heard resends a change log until the receiver's queue yields one.
 * settings rewrites .repository.ora, so it must be called before app or netApp for each relay port
 * and mode.
 */
package oracle.repos.tools.cws.bcast.bcclient;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import oracle.repos.services.GID;
import oracle.repos.services.RID;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.Repositories;

/** applications telling each other of changes through the broadcast servers */
public class CWBroadcastSvcTest
{
	static final String REPOS_1 = Repositories.UUID;
	static final String REPOS_2 = "99999999-8888-7777-6666-555555555555";

	/** an application: keeps what its broadcast service hands it */
	static class App implements CWIBroadcastSvcUser
	{
		/**
		 * Filled on the service's thread and drained by the test with a timeout.
		 */
		final BlockingQueue<Object> m_got = new LinkedBlockingQueue<Object>();
		CWBroadcastSvc m_svc;

		public void handleBroadcastMsg(Object msg)
		{
			m_got.add(msg);
		}

		Object next(int seconds) throws InterruptedException
		{
			return m_got.poll(seconds, TimeUnit.SECONDS);
		}
	}

	/** the user settings: the local relay's port and the broadcast state (0 net, 1 desktop, 2 off) */
	public static void settings(int port, int state) throws Exception
	{
		// Replaces the whole settings file. State 2 turns notification off, state 0 turns network
		// notification on as well, and state 1 turns on only the local one; for example
		// settings(port, 1) writes UseBroadcastNotification 1 and UseNetworkNotification 0.
		Programs.write(new File(Programs.userHome(), ".repository.ora"),
			"repcom61.BroadcastLocalPort=<I>" + port + "\n"
			+ "repcom61.BroadcastLocalTimeout=<I>20\n"
			+ "repcom61.UseBroadcastNotification=<I>" + (state == 2 ? 0 : 1) + "\n"
			+ "repcom61.UseNetworkNotification=<I>" + (state == 0 ? 1 : 0) + "\n");
	}

	/**
	 * Creates the service under a class name, which is what targets match, and binds it to a
	 * repository by id.
	 */
	static App app(String className, String repos) throws Exception
	{
		App a = new App();
		a.m_svc = new CWBroadcastSvc(a, className);
		a.m_svc.setConnection(repos);
		return a;
	}

	/**
	 * Takes the log from the sender's service and adds one Update entry for object 1001/1002 in
	 * work area 77, the values the receiving side checks.
	 */
	static CWBroadcastLog change(App from, String typeName)
	{
		CWBroadcastLog log = from.m_svc.getBroadcastLog();
		log.setWorkareaId(new GID("77"));
		CWBroadcastLogItem item = new CWBroadcastLogItem(CWBroadcastLogItem.OpType_Update);
		item.setObjectId(new RID("1001", "1002"));
		item.setElementTypeName(typeName);
		log.addEntry(item);
		return log;
	}

	/** sends a change log until the receiver hears it (a server takes in one client a second); what it heard */
	static CWBroadcastLog heard(App sender, String typeName, App receiver) throws InterruptedException
	{
		// Up to 15 tries of about a second each; once one is heard, a second's wait and clearing
		// the queue drop copies of earlier tries still on their way.
		for (int i = 0; i < 15; i++)
		{
			sender.m_svc.broadcastLog(change(sender, typeName));
			CWBroadcastLog got = received(receiver, 1);
			if (got != null)
			{
				Thread.sleep(1000);
				receiver.m_got.clear();
				return got;
			}
		}
		return null;
	}

	/** the change log that reached the application, or null */
	static CWBroadcastLog received(App a, int seconds) throws InterruptedException
	{
		Object msg = a.next(seconds);
		// parseMessage turns the raw message back into a log and, as shown below, refuses one of
		// another repository.
		return msg == null ? null : a.m_svc.parseMessage(msg);
	}

	@Test
	public void desktopModeReachesTheTargetsOfTheSameRepositoryThroughTheRelayItStarts() throws Exception
	{
		int port = Programs.freePort();
		settings(port, 1);
		App editor = app("app.Editor", REPOS_1);   // no relay runs: this one starts it
		App other = app("app.Other", REPOS_1);
		App elsewhere = app("app.Viewer", REPOS_2);
		App viewer = app("app.Viewer", REPOS_1);
		// Having started the relay itself, the service is in desktop state BLOCAL.
		assertEquals(Client.BLOCAL, editor.m_svc.getState());
		// Only class app.Viewer is a target, and of the two viewers only the one on REPOS_1 should
		// hear.
		editor.m_svc.addTargets(new String[] { "app.Viewer" });

		// the relay takes in its clients in turn: the last one hearing shows all are in
		CWBroadcastLog got = heard(editor, "Table", viewer);
		assertNotNull("the target hears the change", got);
		assertEquals(new GID("77"), got.getWorkareaId());
		CWBroadcastLogItem item = (CWBroadcastLogItem) got.getEntries().nextElement();
		assertEquals(new RID("1001", "1002"), item.getObjectId());
		assertEquals("Table", item.getElementTypeName());
		assertEquals(CWBroadcastLogItem.OpType_Update, item.getOpType());
		// getSrcIsMe tells a log sent by this service from one sent by another.
		assertFalse(viewer.m_svc.getSrcIsMe(got));
		assertTrue(editor.m_svc.getSrcIsMe(got));
		// The full second here gives a stray delivery time to arrive; the checks after it can then
		// use zero.
		assertNull("not a target", other.next(1));
		assertNull("another repository", elsewhere.next(0));
		assertNull("not the sender", editor.next(0));

		// a log of another repository is refused by the receiver
		try
		{
			// A header of the editor's repository followed by an entry's text forms a log that the
			// REPOS_2 service rejects.
			elsewhere.m_svc.parseMessage(editor.m_svc.getBroadcastLog().toString() + item.toString());
			fail("a log of another repository");
		}
		catch (IllegalArgumentException expected)
		{
		}

		// off: nothing goes out; the sender asking for its copy gets it once
		editor.m_svc.addTargets(new String[] { "app.Editor" });
		// With BOFF set on the sender's service, its broadcasts no longer reach other
		// applications.
		editor.m_svc.setState(Client.BOFF);
		editor.m_svc.broadcastLog(change(editor, "View"));
		assertNull(viewer.next(1));
		// With the true flag and app.Editor as a target, the sender is handed its own copy even
		// while off.
		editor.m_svc.broadcastLog(change(editor, "Index"), true);
		assertEquals("Index", ((CWBroadcastLogItem) received(editor, 5).getEntries().nextElement()).getElementTypeName());
		assertNull("once", editor.next(2));
		assertNull(viewer.next(0));

		// Each service is closed so none stays attached after the test.
		for (App a : List.of(editor, viewer, other, elsewhere))
			a.m_svc.closeDown();
	}

	@Test
	public void networkModeCrossesRelaysAndFallsBackWhenTheServerStops() throws Exception
	{
		int netPort = Programs.freePort();
		// A repository whose notifier points at netPort becomes the one this JVM connects to, and
		// the network server process starts against it.
		File db = Repositories.create(Repositories.notifier(netPort));
		Repositories.useInThisJvm(db);
		Process server = Programs.start(Programs.tempDir("run"), List.of(Repositories.urlOption(db)),
			"oracle.repos.tools.cwe.bcast.bcserver.RunServer", Repositories.CONNECT, "start");
		try
		{
			// Reading one line of the server's output blocks until the server has printed
			// something, so the clients below find it up.
			new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream())).readLine();
			int relay1 = Programs.freePort();
			// Each settings call chooses the relay for the services created after it: editor and
			// neighbour share relay1, and remote sits behind relay2.
			settings(relay1, 0);
			App editor = netApp("app.Editor");
			App neighbour = netApp("app.Viewer");
			int relay2 = Programs.freePort();
			settings(relay2, 0);
			App remote = netApp("app.Viewer");
			editor.m_svc.addTargets(new String[] { "app.Viewer" });

			assertNotNull("across the relays", heard(editor, "Across", remote));
			assertNotNull("through the network server", heard(editor, "Across", neighbour));

			// the network server stops: the relay falls back to its own applications
			assertEquals(".....", Programs.output(Programs.start(Programs.tempDir("run"),
				List.of(Repositories.urlOption(db)), "oracle.repos.tools.cwe.bcast.bcserver.RunServer",
				Repositories.CONNECT, "stop"), 60));
			assertTrue(server.waitFor(10, TimeUnit.SECONDS));
			Thread.sleep(500);
			neighbour.m_got.clear();
			remote.m_got.clear();
			// With the server gone and the queues cleared, a new change still reaches neighbour on
			// the shared relay but not remote behind the other one.
			CWBroadcastLog local = heard(editor, "Local", neighbour);
			assertEquals("Local", ((CWBroadcastLogItem) local.getEntries().nextElement()).getElementTypeName());
			assertNull(remote.next(1));
			for (App a : List.of(editor, neighbour, remote))
				a.m_svc.closeDown();
		}
		finally
		{
			// Kills the server even if an assertion failed, so no process outlives the test.
			server.destroyForcibly();
		}
	}

	/**
	 * Like app, but with the network-mode service class of the cwe package and a repository
	 * connection instead of an id.
	 */
	static App netApp(String className) throws Exception
	{
		App a = new App();
		oracle.repos.tools.cwe.bcast.bcclient.CWBroadcastSvc svc = new oracle.repos.tools.cwe.bcast.bcclient.CWBroadcastSvc(a, className);
		a.m_svc = svc;
		svc.setConnection(new RepositoryConnection(Repositories.CONNECT));
		return a;
	}

	/** a local relay of the test's own, which keeps the messages it reads */
	public static class Relay extends Thread
	{
		/**
		 * Bound to any free port on the local host address with a backlog of 5; its port goes into
		 * settings, so the service connects here instead of starting a relay.
		 */
		public final ServerSocket m_socket;
		final BlockingQueue<String> m_msgs = new LinkedBlockingQueue<String>();

		public Relay() throws Exception
		{
			m_socket = new ServerSocket(0, 5, InetAddress.getLocalHost());
			setDaemon(true);
			start();
		}

		/**
		 * Accepts a single connection and queues each readUTF string until the stream ends or
		 * fails, which ends the thread.
		 */
		public void run()
		{
			try (Socket s = m_socket.accept())
			{
				DataInputStream in = new DataInputStream(s.getInputStream());
				while (true)
					m_msgs.add(in.readUTF());
			}
			catch (Exception ended)
			{
			}
		}

		/** the next message holding that tag */
		public String next(String tag) throws InterruptedException
		{
			String m;
			// Messages without the tag are dropped while searching; null comes back after five
			// seconds without any message.
			while ((m = m_msgs.poll(5, TimeUnit.SECONDS)) != null)
				if (m.contains(tag))
					return m;
			return null;
		}
	}

	@Test
	public void theRepositorysNotifierSelectsTheNetworkServer() throws Exception
	{
		// Each case pairs a notifier address with the expected sels text: host and port when both
		// are given, 0,0 when the notifier is null or names no port.
		String[][] cases = {
			{ "(ADDRESS=(PROTOCOL=TCP)(HOST=relay.example)(PORT=53928))", "relay.example,53928" },
			{ null, "0,0" },
			{ "(ADDRESS=(PROTOCOL=TCP)(HOST=relay.example))", "0,0" },
		};
		for (String[] c : cases)
		{
			File db = Repositories.create(c[0]);
			Repositories.useInThisJvm(db);
			Relay relay = new Relay();
			settings(relay.m_socket.getLocalPort(), 0);
			App a = new App();
			oracle.repos.tools.cwe.bcast.bcclient.CWBroadcastSvc svc = new oracle.repos.tools.cwe.bcast.bcclient.CWBroadcastSvc(a, "app.Editor");
			// Creating the service alone makes it attach under its class name and report state
			// BNET, before any connection is set.
			assertTrue(relay.next("<atch>").contains("<name>app.Editor</name>"));
			assertEquals("<msg><stat>BNET</stat></msg>", relay.next("<stat>"));
			svc.setConnection(new RepositoryConnection(Repositories.CONNECT));
			// setConnection then sends the repository id in a setr message and the server choice
			// in a sels message.
			assertEquals("<msg><setr><guid>" + REPOS_1 + "</guid></setr></msg>", relay.next("<setr>"));
			assertEquals("<msg><sels>" + c[1] + "</sels></msg>", relay.next("<sels>"));
			svc.closeDown();
		}
	}
}
