/*
 * Acts as an output stream that forwards written bytes to a single telnet client. The constructor
 * starts a daemon thread that binds the port, waits for one connection and then reads the client's
 * bytes: '+' turns forwarding on, '-' turns it off, and end of stream turns it off for good.
 * Writes from other threads check the volatile m_outputEnabled flag and are dropped while no
 * client is connected or forwarding is off. Only one client is ever accepted, and the thread ends
 * after that client leaves.
 */
package oracle.repos.tools.cws.log.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * CWLogStreamTelnetServer is an OutputStream which can be used
 * to "divert" output to a telnet connection, allowing a telnet
 * client to receive and display output.
 */
public class CWLogStreamTelnetServer extends OutputStream
                                     implements Runnable
   {  public CWLogStreamTelnetServer (      int portNumber,
                                      final PrintStream reportStream)
      {  m_reportStream = reportStream;
         m_portNumber = portNumber;
         m_reportPrefix = "CWLogStreamTelnetServer[" + portNumber + "]";
         // The thread starts at once, so bind and accept errors surface only in run's report and
         // never reach the caller. As a daemon, it does not keep the JVM alive.
         m_thread = new Thread(this, m_reportPrefix + " daemon");
         m_thread.setDaemon(true);
         m_thread.start();
      }


      public void run ()
      {  try
         {  m_serverSocket = new ServerSocket(m_portNumber);
            m_socket = m_serverSocket.accept();
            m_inputStream = m_socket.getInputStream();
            m_outputStream = m_socket.getOutputStream();
            // m_outputStream is assigned before this volatile write, so a writer that sees the
            // flag true also sees the stream.
            m_outputEnabled = true;

            if (m_reportStream != null)
               m_reportStream.println(m_reportPrefix + " has connected");

            // read all requests from telnet connection
            // (+) - enable output to the connection
            // (-) - disable output to the connection
            for (int b; ;)
            {  b = m_inputStream.read();
               if (b == -1)
               {  // the client has left
                  m_outputEnabled = false;
                  if (m_reportStream != null)
                     m_reportStream.println(m_reportPrefix + " has disconnected");
                  break;
               }
               if (b == '+')
               {  m_outputEnabled = true;
                  if (m_reportStream != null)
                     m_reportStream.println(m_reportPrefix + " enabled");
               }
               if (b == '-')
               {  m_outputEnabled = false;
                  if (m_reportStream != null)
                     m_reportStream.println(m_reportPrefix + " disabled");
               }
            }
         }
         catch (Throwable t)
         {  if (m_reportStream != null)
            {  m_reportStream.println("CWLogStreamTelnetServer aborting:");
               t.printStackTrace(m_reportStream);
            }

         }
      }



// OutputStream Methods:
   public void close () throws java.io.IOException
      {  flush();
         m_outputEnabled = false;
         // the thread ends when its sockets are closed below
         m_thread.interrupt();
         if (m_socket != null)
         {  m_socket.close();
         }
         if (m_serverSocket != null)
         {  m_serverSocket.close();
         }
      }

   public void flush () throws java.io.IOException
      {  // no client may have connected yet
         if (m_outputStream != null)
            m_outputStream.flush();
      }

   /**
    * Writes made before a client connects or while output is disabled return silently, so that
    * data is lost rather than buffered.
    */
   public void write (byte[] data) throws java.io.IOException
      {  if (m_outputEnabled)
            m_outputStream.write(data);
      }

   public void write (int b) throws java.io.IOException
      {  if (m_outputEnabled)
            m_outputStream.write(b);
      }

   public void write (byte[] data,
                      int    off,
                      int    len) throws java.io.IOException
      {  if (m_outputEnabled)
            m_outputStream.write(data, off, len);
      }


      protected Thread            m_thread;
      protected PrintStream       m_reportStream;
      protected int               m_portNumber;
      protected ServerSocket      m_serverSocket;
      protected Socket            m_socket;
      protected OutputStream      m_outputStream;
      protected InputStream       m_inputStream;
      /**
       * Written by the reader thread and read by writer threads, hence volatile.
       */
      protected volatile boolean  m_outputEnabled;
      protected String            m_reportPrefix;
   }
