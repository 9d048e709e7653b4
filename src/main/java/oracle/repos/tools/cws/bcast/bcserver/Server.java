package oracle.repos.tools.cws.bcast.bcserver;

import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Vector;

import oracle.repos.tools.cws.bcast.bcmsg.MsgBroadcast;
import oracle.repos.tools.cws.bcast.bcmsg.MsgState;
import oracle.repos.tools.cws.bcast.bcmsg.MsgStopServer;
import oracle.repos.tools.cws.log.CWLog;

/**
 Description:
 
 Server owns the listening socket and manages the Connection instances that
 accept and serve the clients. Its constructor keeps one Connection waiting
 for a client, drops disconnected ones, and returns once the subclass asks to
 close after a client disconnects, or when no client has connected before the
 initial timeout runs out.
 
 
 | Responsibilities                              | Collaborators             |
 | ----------------------------------------------+---------------------------+
 | Listen for client connections and create      | Connection                |
 | connection objects for each client socket   X |                           | 
 | Send broadcast, state, and server stop        |                           |
 | messages to clients on request              X |                           | 
 | 
***
 **/
public abstract  class Server {

    /*
     **
     ** The listening socket object.
     **
     */
    protected ServerSocket              m_socket; 

    
    /*
     **
     ** A collection of all connections made.
     **
     */
    protected Vector                    m_allConnections                    = new Vector(); 
    

    /*
     **
     ** Constructor.
     **
     */
    public Server (                 int                 portNumber
                 ,                  int                 numConnections
                 ,                  int                 initTimeout             ) {
        
        // The constructor does not return until the server stops. The accept and sleep loop below
        // runs on the calling thread, so whoever creates a Server is blocked for its whole life.
        if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Server starting");
        
        /*
         **
         ** Variables.
         **
         */
        
        Thread                          connection;
        // Counts one-second cycles since the last forced garbage collection.
        int                             cycles                      = 0;
        Enumeration                     elements;
        boolean                         closed;
        Connection                      existing;

        
        /*
         **
         ** Create a listening socket on the port number prescribed by portNumber.
         **
         */
        
        try {
            
            /*
             **
             ** Create the server socket.
             **
             */
            
            if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Creating new SocketServer");
            // The second argument is the ServerSocket backlog, the queue length for pending
            // connects. It does not cap how many clients are served over time.
            m_socket = new ServerSocket(portNumber, numConnections);
            
        } catch (Exception e) {
            
            if (CWLog.TRACE_LEVEL_3) {
                CWLog.trace(3, this, "FAILED to create SocketServer");
                CWLog.trace(3, this, e.getMessage());
            }
            
            // On failure the object is still constructed, with m_socket left null and no
            // Connection started.
            return;
        }




        /*
         **
         ** Cycle, creating a new Connection instance whenever none is waiting
         ** for a client and then falling into a sleep cycle.
         **
         */

        while (true == true) {

            
            /*
             **
             ** Check to see if there are any available connections waiting for calls
             ** (state 0 or 1). If not, then we need to create one and fire it up.
             **
             */

            closed = true;
            // First scan. closed is true only if no Connection is in ACCEPT or STARTUP, so at most
            // one spare Connection waits for a client at a time.
            elements = m_allConnections.elements();
            while (elements.hasMoreElements()) {

                existing = (Connection) elements.nextElement();
                if (existing.m_state == Connection.STATE_ACCEPT ||
                    existing.m_state == Connection.STATE_STARTUP     ) {

                    closed = false;
                    break;
                }
            }
            

            
            if (closed == true) {
                
                if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Creating new Connection object");
                // Each Connection shares the one listening socket.
                connection = new Connection(this, m_socket);
                // Daemon threads do not keep the JVM alive. setDaemon must come before start(), or
                // Thread throws IllegalThreadStateException.
                connection.setDaemon(true);
                // listed before it runs: a queued client's state message must reach it too
                m_allConnections.addElement(connection);

                connection.start();
            }



            /*
             **
             **  Scan the list of known connections and check on each's state:
             **  2 is connected, 3 is disconnected.
             **
             */

            closed = false;
            // Second scan. closed now means a DISCONNECTED Connection was found and removed.
            elements = m_allConnections.elements();
            while (elements.hasMoreElements()) {

                existing = (Connection) elements.nextElement();
                if (existing.m_state == Connection.STATE_CONNECTED) {

                    // Any connected client cancels the initial timeout for good, since the
                    // countdown below only runs while initTimeout is above 0.
                    initTimeout = -1;

                } else if (existing.m_state == Connection.STATE_DISCONNECTED) {

                    if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Deleting DISCONNECTED Connection object");
                    // Removing an element invalidates this enumeration, so the loop breaks at
                    // once. Only one disconnected Connection is dropped per cycle; others go on
                    // later cycles.
                    m_allConnections.removeElement(existing);
                    closed = true;
                    
                    break;
                }
            }
            
            

            /*
             **
             ** A client has disconnected; if the subclass wants the server to
             ** close in that case, close the listening socket and stop.
             **
             */

            if (closed == true && this.closeOnClientDisconnected() == true) {

                // closeOnClientDisconnected is only asked when a disconnect was seen this cycle.
                if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Server closing down......goodbye.");
                try {
                    m_socket.close();
                } catch (Exception e) {
                    if (CWLog.TRACE_LEVEL_3) CWLog.trace(3, this, e.getMessage());
                }
                // The connection list is dropped as the server stops.
                m_allConnections = null;
                return;
            }



            /*
             **
             ** Sleep for one second and then re-do this process again.
             **
             */

            try {
                
                Thread.currentThread().sleep(1000);
                // With the test ++cycles > 30, a collection is forced on the 31st cycle, so about
                // every 31 seconds.
                if (++cycles > 30) {

                    cycles = 0;
                    Runtime.getRuntime().gc();
                }
                
            } catch (Exception e) {
                
                // An interrupted sleep only shortens this cycle; the loop carries on.
                if (CWLog.TRACE_LEVEL_3) CWLog.trace(3, this, e.getMessage());
            }
            

            
            /*
             **
             ** While no client has connected yet, count down the initial timeout
             ** (one step per cycle). When it runs out, close the listening
             ** socket and stop.
             **
             */

            if (initTimeout > 0 && --initTimeout == 0) {

                // initTimeout is measured in cycles of about one second. For example, 60 gives up
                // after 60 cycles with no client connected. A value of 0 or below never times out.
                if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Timed out waiting for first client to connect - closing down");
                try {
                    m_socket.close();
                } catch (Exception e) {

                    if (CWLog.TRACE_LEVEL_3) CWLog.trace(3, this, e.getMessage());
                }
                
                return;
            }
        }
    }
    

    
    /**
     **
     ** Tells whether the server closes down when a client disconnects.
     ** To be implemented by the subclass.
     **
     **/
    
    abstract boolean closeOnClientDisconnected();
    

    
    /**
     **
     ** Handling broadcast messages.
     **
     **/
    
    synchronized void broadcastMsg(MsgBroadcast m) {
        
        
        /*
         **
         ** Send the message to every connected Connection object.
         **
         */
        
        Enumeration elements = m_allConnections.elements();
        while(elements.hasMoreElements()) {
            
            
            Connection  connection = (Connection) elements.nextElement();
            // Only CONNECTED Connections get the message; waiting and disconnected ones are
            // skipped.
            if( connection.m_state == Connection.STATE_CONNECTED) {
                
                if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Sending broadcast to Connection object");
                // A failure on one Connection is swallowed so the rest still receive the
                // broadcast.
                try {
                    connection.broadcast(m);
                } catch (Exception e) {}
            }
        }
    }
    
        

    /**
     **
     ** Handling stop server messages.
     **
     **/
    
    synchronized void stopServerMsg(MsgStopServer m) {
        
        if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Server stopped. Closing JVM");
        // This ends the whole JVM, not only the server. The message's contents are not used.
        System.exit(0);
    }
    
    
    
    /**
     **
     ** Handling state messages.
     **
     **/
    
    synchronized void stateMsg(MsgState m) {
        
        
        /*
         **
         ** Send the message to every connected Connection object.
         **
         */
        
        Enumeration elements = m_allConnections.elements();
        while(elements.hasMoreElements()) {
            
            
            Connection  connection = (Connection) elements.nextElement();
            // Same rule as broadcastMsg: only CONNECTED Connections are sent the state change, and
            // a failure on one does not stop the others.
            if( connection.m_state == Connection.STATE_CONNECTED) {
                
                if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Sending state message to Connection object");
                try{
                    connection.stateChange(m);
                } catch(Exception e){}
            }
        }
    }
}
    
// eof
