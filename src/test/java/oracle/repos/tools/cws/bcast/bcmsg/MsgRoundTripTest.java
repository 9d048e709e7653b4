/*
 * Checks that MsgBuilder and MsgParser undo each other for each message class. roundTrip builds a
 * message's text, parses it back and compares class and m_req; each test then compares the class's
 * own fields. The second test shows that a wrong root or unknown element parses to null, and that
 * building an unknown Msg subclass gives null instead of throwing.
 */
package oracle.repos.tools.cws.bcast.bcmsg;

import static org.junit.Assert.*;

import org.junit.Test;

public class MsgRoundTripTest
{
	static Msg roundTrip(Msg m)
	{
		String text = new MsgBuilder(m).buildMessage();
		assertNotNull(text);
		Msg back = new MsgParser(text).parseMessage();
		assertNotNull(text, back);
		assertEquals(m.getClass(), back.getClass());
		// m_req, which every message carries, is checked here so callers only compare their own
		// fields.
		assertEquals(m.m_req, back.m_req);
		return back;
	}

	@Test
	public void everyMessageTypeSurvivesBuildAndParse()
	{
		MsgBroadcast b = new MsgBroadcast();
		b.m_data = "ORACWB10 payload";
		assertEquals("ORACWB10 payload", ((MsgBroadcast) roundTrip(b)).m_data);

		MsgAddTargets add = new MsgAddTargets();
		add.m_appClassNames = new String[] { "app.One", "app.Two" };
		assertArrayEquals(add.m_appClassNames, ((MsgAddTargets) roundTrip(add)).m_appClassNames);

		MsgDelTargets del = new MsgDelTargets();
		del.m_appClassNames = new String[] { "app.Two" };
		assertArrayEquals(del.m_appClassNames, ((MsgDelTargets) roundTrip(del)).m_appClassNames);

		MsgAttach at = new MsgAttach();
		at.m_guid = "12345678-1234-1234-1234-123456789012";
		at.m_appClassName = "app.One";
		MsgAttach at2 = (MsgAttach) roundTrip(at);
		assertEquals(at.m_guid, at2.m_guid);
		assertEquals(at.m_appClassName, at2.m_appClassName);

		// The two low bits of flags give all four combinations; for example flags 2 gives
		// m_localOnly false and m_sendToAll true.
		for (int flags = 0; flags < 4; flags++)
		{
			MsgNotify n = new MsgNotify();
			n.m_localOnly = (flags & 1) != 0;
			n.m_sendToAll = (flags & 2) != 0;
			n.m_data = "data" + flags;
			MsgNotify n2 = (MsgNotify) roundTrip(n);
			assertEquals(n.m_localOnly, n2.m_localOnly);
			assertEquals(n.m_sendToAll, n2.m_sendToAll);
			assertEquals(n.m_data, n2.m_data);
		}

		// A stop message sets no fields, so only class and m_req are checked.
		roundTrip(new MsgStopServer());

		MsgState st = new MsgState();
		st.m_state = MsgState.BLOCAL;
		// The BLOCAL constant is carried as the text BLOCAL.
		assertEquals("BLOCAL", ((MsgState) roundTrip(st)).m_state);

		MsgSelServer sel = new MsgSelServer();
		sel.m_serverAddress = "127.0.0.1,53928";
		assertEquals(sel.m_serverAddress, ((MsgSelServer) roundTrip(sel)).m_serverAddress);

		MsgSetRepos rep = new MsgSetRepos();
		rep.m_reposGuid = "abcdefab-1234-1234-1234-123456789012";
		assertEquals(rep.m_reposGuid, ((MsgSetRepos) roundTrip(rep)).m_reposGuid);
	}

	@Test
	public void malformedTextParsesToNull()
	{
		// Text without the msg root, and a msg holding an unknown element, both give null.
		assertNull(new MsgParser("<bcst><ndat>x</ndat></bcst>").parseMessage());
		assertNull(new MsgParser("<msg><zzzz></zzzz></msg>").parseMessage());
		// An anonymous Msg subclass that the builder does not know gives null.
		assertNull(new MsgBuilder(new Msg() {}).buildMessage());
	}
}
