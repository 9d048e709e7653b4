/*
 * Runs the local broadcast server as its own process and talks to it through Client objects
 * wrapped in App. Each App attaches with a guid and class name, sets its repository, and queues
 * every message handed to handleClientMessage. The server reads its port and idle timeout from
 * .repository.ora in the home it is given, so startLocalServer writes that file before starting
 * it. Tests cover routing by target and repository, a notify to all, long payloads, shutdown after
 * the last client or the timeout, and a client's reconnect after a drop.
 */
package oracle.repos.tools.cws.bcast.bcserver;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.bcast.bcclient.Client;
import oracle.repos.tools.cws.bcast.bcclient.IClientCustomer;
import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAddTargets;
import oracle.repos.tools.cws.bcast.bcmsg.MsgAttach;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgNotify;
import oracle.repos.tools.cws.bcast.bcmsg.MsgSetRepos;
import oracle.repos.tools.cws.bcast.bcmsg.MsgState;

public class LocalServerTest
{
	/** an application attached to a broadcast server, keeping what it receives */
	public static class App implements IClientCustomer
	{
		/**
		 * Built with this App as its customer, so incoming messages reach handleClientMessage.
		 */
		public final Client m_client = new Client(this);
		public final BlockingQueue<Msg> m_received = new LinkedBlockingQueue<Msg>();

		public App(int port, String guid, String className, String repos) throws Exception
		{
			// the server may still be starting
			for (int i = 0; m_client.m_state != Client.STATE_CONNECTED; i++)
			{
				try
				{
					m_client.connect(InetAddress.getLoopbackAddress(), port);
				}
				catch (RuntimeException notYet)
				{
					if (i > 100)
						throw notYet;
					Thread.sleep(100);
				}
			}
			// Attach and repository are sent as soon as the link is up, so every App is known to
			// the server before a test sends anything.
			MsgAttach at = new MsgAttach();
			at.m_guid = guid;
			at.m_appClassName = className;
			m_client.sendMessage(at);
			MsgSetRepos rep = new MsgSetRepos();
			rep.m_reposGuid = repos;
			m_client.sendMessage(rep);
		}

		public void handleClientMessage(Msg msg, int hash)
		{
			m_received.add(msg);
		}

		public void send(Msg m)
		{
			m_client.sendMessage(m);
		}

		public void targets(String... names)
		{
			MsgAddTargets add = new MsgAddTargets();
			add.m_appClassNames = names;
			send(add);
		}

		public void state(String state)
		{
			MsgState st = new MsgState();
			st.m_state = state;
			send(st);
		}

		public void notify(String data)
		{
			MsgNotify n = new MsgNotify();
			n.m_data = data;
			send(n);
		}

		/** notifies until b, which may have attached after this one, receives the data */
		public MsgBroadcast notifyUntilHeardBy(App b, String data) throws InterruptedException
		{
			// Up to 50 notifies, each waiting a second at b, so a late attach of b is still
			// caught; further copies may follow in b's queue.
			for (int i = 0; i < 50; i++)
			{
				notify(data);
				MsgBroadcast got = b.next(MsgBroadcast.class, 1);
				if (got != null)
					return got;
			}
			return null;
		}

		/** the next message of that type, or null */
		public <T extends Msg> T next(Class<T> type, int seconds) throws InterruptedException
		{
			// The deadline is fixed once and each poll waits the time left, at least 1 ms, so
			// seconds 0 means a single 1 ms poll; messages of other types are dropped.
			long end = System.currentTimeMillis() + seconds * 1000L;
			Msg m;
			while ((m = m_received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null)
				if (type.isInstance(m))
					return type.cast(m);
			return null;
		}
	}

	static Process startLocalServer(File home, int port, int timeout) throws Exception
	{
		// The port and timeout go into the settings file in home before the process starts.
		Programs.write(new File(home, ".repository.ora"),
			"repcom61.BroadcastLocalPort=<I>" + port + "\nrepcom61.BroadcastLocalTimeout=<I>" + timeout + "\n");
		return Programs.start(home, "oracle.repos.tools.cws.bcast.bcserver.LocalServer");
	}

	@Test
	public void relaysANotifyToTargetsOfTheSameRepositoryAndEndsWithItsLastClient() throws Exception
	{
		File home = Programs.tempDir("lsrv");
		int port = Programs.freePort();
		Process server = startLocalServer(home, port, 30);

		App a = new App(port, "aaaaaaaa-0000-0000-0000-000000000001", "app.Sender", "REPOS-1");
		// connecting again leaves the live link alone: what A sends below still arrives
		try
		{
			// A second connect on a live client throws but leaves the state connected.
			a.m_client.connect(InetAddress.getLoopbackAddress(), port);
			fail("already connected");
		}
		catch (RuntimeException expected)
		{
		}
		assertEquals(Client.STATE_CONNECTED, a.m_client.m_state);
		a.targets("app.Receiver");
		// other has the target class but repository REPOS-2, while b matches both.
		App other = new App(port, "cccccccc-0000-0000-0000-000000000003", "app.Receiver", "REPOS-2");
		App b = new App(port, "bbbbbbbb-0000-0000-0000-000000000002", "app.Receiver", "REPOS-1");
		// desktop mode; the state change reaching A shows B's details are in
		b.state(MsgState.BLOCAL);
		assertEquals("BLOCAL", a.next(MsgState.class, 10).m_state);

		a.notify("change log 1");
		MsgBroadcast got = b.next(MsgBroadcast.class, 10);
		assertNotNull("B receives A's notify", got);
		assertEquals("change log 1", got.m_data);
		// A short wait lets any wrong delivery reach other or a before their queues are checked
		// with zero wait.
		Thread.sleep(300);
		assertNull("another repository hears nothing", other.next(MsgBroadcast.class, 0));
		assertNull("the sender is not a target", a.next(MsgBroadcast.class, 0));
		// a long change log of Japanese names goes in portions, both ways
		StringBuilder names = new StringBuilder();
		// 12000 repeats of a three-character string give 36000 characters, 108000 bytes at three
		// UTF-8 bytes each, more than the 65535 bytes one readUTF string can hold.
		for (int i = 0; i < 12000; i++)
			names.append("\u65e5\u672c\u8a9e");
		a.notify(names.toString());
		got = b.next(MsgBroadcast.class, 10);
		assertNotNull("B receives the long notify", got);
		assertEquals(names.toString(), got.m_data);

		a.m_client.disconnect();
		b.m_client.disconnect();
		other.m_client.disconnect();
		assertTrue("the server ends with its last client", server.waitFor(10, TimeUnit.SECONDS));
		assertEquals(0, server.exitValue());
	}

	@Test
	public void offModeAnswersOnlyTheSenderOfANotifyToAll() throws Exception
	{
		File home = Programs.tempDir("lsrv");
		int port = Programs.freePort();
		Process server = startLocalServer(home, port, 30);
		App a = new App(port, "aaaaaaaa-0000-0000-0000-000000000001", "app.Both", "REPOS-1");
		// a names its own class as the target, so b shares both class and repository with it.
		a.targets("app.Both");
		App b = new App(port, "bbbbbbbb-0000-0000-0000-000000000002", "app.Both", "REPOS-1");
		Thread.sleep(300);
		MsgNotify all = new MsgNotify();
		all.m_sendToAll = true;
		all.m_data = "to all";
		// With m_sendToAll set, the broadcast comes back to a, the sender, while b gets nothing
		// within a second.
		a.send(all);
		assertEquals("to all", a.next(MsgBroadcast.class, 10).m_data);
		assertNull(b.next(MsgBroadcast.class, 1));
		a.m_client.disconnect();
		b.m_client.disconnect();
		assertTrue(server.waitFor(10, TimeUnit.SECONDS));
	}

	@Test
	public void aClientReconnectsAfterTheServerDroppedIt() throws Exception
	{
		// A bare ServerSocket on loopback accepts the client and closes the link at once, so the
		// client sees its peer drop.
		try (java.net.ServerSocket server = new java.net.ServerSocket(0, 5, InetAddress.getLoopbackAddress()))
		{
			App a = new App(server.getLocalPort(), "aaaaaaaa-0000-0000-0000-000000000001", "app.A", "REPOS-1");
			server.accept().close();
			// Waits up to 100 times 50 ms, five seconds, for the client to notice the closed link.
			for (int i = 0; i < 100 && a.m_client.m_state == Client.STATE_CONNECTED; i++)
				Thread.sleep(50);
			assertEquals(Client.STATE_DISCONNECTED, a.m_client.m_state);
			// reconnect connects to the same port again; the second accept takes the new link
			// before the socket closes.
			a.m_client.reconnect();
			assertEquals(Client.STATE_CONNECTED, a.m_client.m_state);
			server.accept().close();
		}
	}

	@Test
	public void endsWhenNoClientComesWithinTheTimeout() throws Exception
	{
		File home = Programs.tempDir("lsrv");
		// With a 2-second timeout and no client, the process must end within 15 seconds.
		Process server = startLocalServer(home, Programs.freePort(), 2);
		assertTrue(server.waitFor(15, TimeUnit.SECONDS));
	}
}
