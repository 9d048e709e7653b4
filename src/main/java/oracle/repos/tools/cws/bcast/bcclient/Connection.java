package oracle.repos.tools.cws.bcast.bcclient;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgParser;
import oracle.repos.tools.cws.log.CWLog;

/** How we recieve messages from the remote broadcast server. This runs as a Thread. */
class Connection extends Thread
{
	/** The Java socket that is feeding us data from the broadcast server. */
	protected Socket          m_clientSocket;

	/** The input side of the socket, a standard Java data input stream handler. */
	protected DataInputStream m_input;

	/** The Client that created us. */
	protected Client          m_client;

	/** The client customer that will want to know about any messages from the server. */
	protected IClientCustomer m_customer;


	/** Start up the connection of broadcast info. We just wrap the socket. */
	Connection(Client client, IClientCustomer customer, Socket clientSocket)
	{
		// ClientException is thrown without a throws clause, so it is unchecked and callers of
		// this constructor need not catch it.
		try {
		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this, "Constructing client connection object");

		m_client       = client;
		m_customer     = customer;
		m_clientSocket = clientSocket;

		// Note that the DataInputStream wraps the parts of the socket.
		m_input = new DataInputStream(m_clientSocket.getInputStream());

		if (m_input == null) throw new ClientException("FAILED to get data stream. Not connected");

		if (CWLog.TRACE_LEVEL_5)
			CWLog.trace(5,this, "Data stream ok. Connected for Rx");
		} catch (IOException e )
		{	if ( CWLog.TRACE_LEVEL_3 )
			{
				CWLog.trace (3, this, "IOException caught");
				CWLog.trace(3,this, e.getMessage());
			}
			// Any IOException from getInputStream is turned into a ClientException, so the object
			// is never built without an input stream.
			throw new ClientException("FAILED to connect (no data input stream)");
		}
	}

	/** Run the message receiver. We will recieve notifications from the BC server until the stream ends. */
	public void run()
	{
		String msgString;

		// Recieve messages until the stream ends.
		while(true)
		{
			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this, "Waiting to receive message");

			// Get the next string that comes from the data stream.
			msgString = readMessage();

			if (CWLog.TRACE_LEVEL_5)
				CWLog.trace(5,this, "Received message '" + msgString + "'");

			// A null message means the data stream ended or could not be read.
			if (msgString == null) break;		// while(true)

			// Convert the XML string message into the internal message structure.
			MsgParser   parser = new MsgParser(msgString);
			Msg         msg    = parser.parseMessage();

			// Exceptions from the customer are logged and swallowed, so one failing handler call
			// does not end the receive loop.
			try {
			// Pass the message to the customer along with the hash code of the raw message string.
				m_customer.handleClientMessage(msg, msgString.hashCode());
			} catch ( Exception e ) {
				if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace ( 3,this, e.getMessage() );
			}
		} // while(true)

		if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Client connection gone disconnected.");

		// The connection is gone: close the input channel and tell the Client.
		try {
				// The input stream is closed before the Client is told, and the Client is told
				// even if closing fails.
				m_input.close();
		} catch ( IOException e ) {
			if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace ( 3,this, e.getMessage() );
		}

		m_client.disconnect();
	} // run()

	/** Get the next message from the data stream. This can be used to provide synchronous receipts. */
	String readMessage()
	{
		String msgString = null;

		// readUTF expects a two-byte length prefix, so a single part carries at most 65535 encoded
		// bytes.
		try {
			// Read full string. If this message had to be broken up for transmission then the parts are joined here.
			msgString = m_input.readUTF();

			// A message ending in "<more>" continues in the next string read from the stream.
			if (msgString.endsWith("<more>"))
			{
				// Each "<more>" part adds one nested call. If any later part fails, the whole
				// message is dropped as null.
				String tailOfMsg = readMessage();
				if (tailOfMsg == null) return(null);

				// Trim the "<more>" tag and append the rest of the message.
				msgString = msgString.substring(0, msgString.length() - 6) + tailOfMsg;

				// For example, "abc<more>" followed by "def" joins to "abcdef", since 6 is the
				// length of "<more>".
				if (CWLog.TRACE_LEVEL_5) CWLog.trace(5,this, "Full message = '" + msgString + "'");
			}
		} catch (Exception e) {
			// Something bad happened on the socket. We cannot recover.
			if (CWLog.TRACE_LEVEL_3) {
				CWLog.trace(3,this, "FAILED to read socket. Abnormal termination");
				CWLog.trace(3,this, e.getMessage());
			}
			// Any exception, including end of stream, becomes null, which run treats as the end of
			// the connection.
			msgString = null;
		}

		return(msgString);
	} // readMessage()
} // class Connection
