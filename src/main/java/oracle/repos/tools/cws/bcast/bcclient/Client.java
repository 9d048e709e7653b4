package oracle.repos.tools.cws.bcast.bcclient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import oracle.repos.tools.cws.bcast.bcmsg.Msg;
import oracle.repos.tools.cws.bcast.bcmsg.MsgBuilder;
import oracle.repos.tools.cws.bcast.bcmsg.MsgTypes;
import oracle.repos.tools.cws.log.CWLog;

/**
* The Broadcast Message Client implementation.
*
* <p>Provides the constructor and required API to build a new Broadcast Message
* <p>Client.  Connects to a central server and supports four states BNET, BLOCAL,
* <p>BOFF and BINOP.
*
* @see         IClientCustomer
*
*/

public class Client implements MsgTypes {
    /**
     * Link states of the socket. They are separate from the broadcast states BNET to BINOP below.
     */
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_DISCONNECTED = 1;
    public int m_state = STATE_DISCONNECTED;

    protected Socket m_clientSocket;
    protected Connection m_connection;
    protected InetAddress m_serverAddr;
    protected int m_serverPort;
    protected DataOutputStream m_output;
    protected IClientCustomer m_customer;

    /** BNET, BLOCAL, BOFF and BINOP states */
    public static final int BNET = 0;
    public static final int BLOCAL = 1;
    public static final int BOFF = 2;
    public static final int BINOP = 3;

    /**
    * Constructor
    */
    public Client(IClientCustomer customer)
    {
        this.m_customer = customer;
        this.m_state = STATE_DISCONNECTED;
        if (CWLog.TRACE_LEVEL_5)
            CWLog.trace(5, this, "CLIENT Disconnected");
    }

    /**
    * Reconnect
    */
    public void reconnect()
    {
        // Reuses the address and port recorded by the last connect. Port 0 counts as unset.
        if(m_serverAddr == null || m_serverPort == 0)
        {
            throw new IllegalStateException("reconnect - invalid server information");
        }
        connect(m_serverAddr, m_serverPort);
    }

    /**
    * Attempt to connect to a server on the given address:port.  Create the connection
    *
    * @param   serverAddr      InetAddress to connect to
    * @param   serverPort      Port number to connect to
    */

    public synchronized void connect(InetAddress serverAddr, int serverPort) {
        // a live link is left alone: the cleanup below is for this call's own socket
        if(this.m_clientSocket != null) {
            throw new ClientException("ERROR - Client cannot connect. Was already connected");
        }
        try
        {
            // Recorded before the socket attempt, so reconnect() retries them even after a failed
            // connect.
            this.m_serverAddr = serverAddr;
            this.m_serverPort = serverPort;

            m_clientSocket = new Socket(serverAddr, serverPort);

            if (this.m_clientSocket == null) {
                throw new ClientException("FAILED to create socket");
            } else {
                if (CWLog.TRACE_LEVEL_5)
                    CWLog.trace(5, this, "Created new client socket ok.");
            }

            m_output = new DataOutputStream(m_clientSocket.getOutputStream());

            if (this.m_output == null) {
                throw new ClientException("FAILED to open output stream");
            } else {
                if (CWLog.TRACE_LEVEL_5)
                    CWLog.trace(5, this, "Opened output stream ok.");
            }

            m_connection = new Connection(this, m_customer, m_clientSocket);
            // A daemon reader thread does not keep the JVM alive. STATE_CONNECTED is set only
            // after the thread has started.
            m_connection.setDaemon(true);
            m_connection.start();
            if (CWLog.TRACE_LEVEL_5)
                CWLog.trace(5, this, "Connection started up ok.");

            m_state = STATE_CONNECTED;
            if (CWLog.TRACE_LEVEL_5)
                CWLog.trace(5, this, "CLIENT Connected");
        } catch (Exception e) {
            // Any failure unwinds the stream, the socket and the thread and ends in one
            // ClientException. This leaves the client disconnected, so connect can be tried again.
            if (CWLog.TRACE_LEVEL_5)
                CWLog.trace(5, this, e.getMessage());
            if (this.m_output != null) {
                try { this.m_output.close(); }
                catch (IOException ie) {
                    if (CWLog.TRACE_LEVEL_3)
                        CWLog.trace(3, this, ie.getMessage());
                }
                this.m_output = null;
            }
            if (this.m_clientSocket != null) {
                try { m_clientSocket.close(); }
                catch (IOException ie) {
                    if (CWLog.TRACE_LEVEL_3)
                        CWLog.trace(3, this, ie.getMessage());
                }
                m_clientSocket = null;
            }
            if (m_connection != null) {
                if (m_connection.isAlive()) m_connection.stop();
                m_connection = null;
            }

            this.m_state = STATE_DISCONNECTED;

            if (CWLog.TRACE_LEVEL_5)
                CWLog.trace(5, this, "CLIENT Disconnected");
            throw new ClientException("FAILED to connect");
        }
    }

    /**
    * Disconnect cleanly from the server
    */

    public synchronized void disconnect()
    {
        // Calling this when already disconnected does nothing.
        if(this.m_clientSocket == null || this.m_state == STATE_DISCONNECTED){
            return;
        }
        try {
            m_output.close();
        } catch (IOException e) {
            if (CWLog.TRACE_LEVEL_3)
                CWLog.trace(3, this, e.getMessage());
        }
        this.m_output = null;
        try {
            if (CWLog.TRACE_LEVEL_5)
                CWLog.trace(5, this, "Closing client socket");
            m_clientSocket.close();
        } catch (Exception e) {
            if (CWLog.TRACE_LEVEL_3) {
                CWLog.trace(3, this, "FAILED to cleanly close client socket");
                CWLog.trace(3, this, e.getMessage());
            }
        }
        m_clientSocket = null;
        // the reader thread itself disconnects when the server drops the link: it ends by itself
        if (m_connection.isAlive() && m_connection != Thread.currentThread()) m_connection.stop();
        this.m_connection = null;
        // the server address is kept for reconnect()
        m_state = STATE_DISCONNECTED;
        if (CWLog.TRACE_LEVEL_5)
            CWLog.trace(5, this, "CLIENT Disconnected");
    }

    /**
    * Send a message
    *
    * @param   msg          Message to be sent.
    *
    * @return               hashcode of the sent message
    */

    public int sendMessage(Msg msg)
    {
        // Requires a connected client. Write failures are only logged, so a returned hash does not
        // mean the message arrived.
        String msgString;

        if(this.m_clientSocket == null)
        {
            throw new ClientException("FAILED to send message. No connection");
        }
        if(this.m_connection == null)
        {
            throw new ClientException("FAILED to send message. Invalid internal state");
        }
        if(m_state == STATE_DISCONNECTED)
        {
            throw new ClientException("FAILED to send message. Client is disconnected");
        }
        msgString = new MsgBuilder(msg).buildMessage();

        if (CWLog.TRACE_LEVEL_5) {
            CWLog.trace(5, this, "Sending message '" + msgString + "'");
        }
        writeMessage(msgString);

        return msgString.hashCode();
    }

    // long messages are sent in portions, each but the last marked with "<more>";
    // writeUTF takes 65535 bytes at most, and a character takes up to three
    void writeMessage(String msg)
    {
        // 21843 characters at up to three bytes each is 65529 bytes, and the six-byte "<more>"
        // brings a portion to 65535. A 50000-character message goes out as 21843, 21843 and 6314
        // characters.
        int portionLength = (65535 - 6) / 3;

        try
        {
            while(msg.length() > portionLength)
            {
                StringBuffer portion = new StringBuffer(msg.substring(0, portionLength));

                portion.append("<more>");
                m_output.writeUTF(portion.toString());
                msg = msg.substring(portionLength);
            }
            m_output.writeUTF(msg);
        }
        catch(Exception e)
        {
            // just log; the socket is assumed to have been closed or died

            if (CWLog.TRACE_LEVEL_3)
            {
                CWLog.trace(3, this, "FAILED to write message");
                CWLog.trace(3, this, e.getMessage());
            }
        }
    }
}
