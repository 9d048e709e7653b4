/*
 * Configures, filters and formats trace events, then writes each accepted event as a text line to
 * standard output, standard error, a file or a telnet client. initialize reads the settings table
 * into the show and if fields, and open picks the destination from the output setting.
 * processLogEvents tests the event in the driver's single event slot against those fields and
 * writes one line for it, and close releases the destination. Before open runs, output goes to
 * System.out; after close, m_out is null until open is called again.
 */
package oracle.repos.tools.cws.log.driver;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.log.CWLogDriver;
import oracle.repos.tools.cws.log.CWLogEvent;
import oracle.repos.tools.cws.re.CWRegularExpression;

/**
 * CWLogStreamDriver is a CWLogDriver implementation which
 * can be used to send CWLogEvents to System.out, System.err
 * or a file.
 *
 * It can also "divert" its output to CWLogStreamTelnetServer
 * to allow a telnet client to "tune in" to the output.
 */
public class CWLogStreamDriver implements CWLogDriver
   {  public void initialize (Hashtable   ht_settings, 
                              PrintStream reportStream)
      {  m_reportStream = reportStream;

         // Clears the shared buffer, which here collects the recognised settings for the closing
         // report.
         m_sb.setLength(0);
         String key = null;
         String value = null;

         for (Enumeration e = ht_settings.keys(); e.hasMoreElements();)
         {  key = (String) e.nextElement();
            value = (String) ht_settings.get(key);

  // A matched key sets its field and breaks out of this labelled block to the diagnostic append
  // below. A key that matches none falls through to the report and the continue, so it never
  // appears in the summary.
  RECOGNISED:
            {  if (key.equals("output"))
               {  m_outputName = value;
                  break RECOGNISED;
               }

               if (key.equals("showClass"))
               {  m_showClass = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showPackage"))
               {  m_showPackage = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showMethod"))
               {  m_showMethod = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showLine"))
               {  m_showLine = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showThreadHash"))
               {  m_showThreadHash = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showThreadName"))
               {  m_showThreadName = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("showCategory"))
               {  m_showCategory = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("ifMaxLevel"))
               {  m_ifMaxLevel = Integer.parseInt(value);
                  break RECOGNISED;
               }

               if (key.equals("ifAssert"))
               {  m_ifAssert = value.equalsIgnoreCase("true");
                  break RECOGNISED;
               }

               if (key.equals("ifPackageClassMatches"))
               {  m_ifPackageClassMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifNotPackageClassMatches"))
               {  m_ifNotPackageClassMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifMethodMatches"))
               {  m_ifMethodMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifNotMethodMatches"))
               {  m_ifNotMethodMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifThreadNameMatches"))
               {  m_ifThreadNameMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifNotThreadNameMatches"))
               {  m_ifNotThreadNameMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifCategoryMatches"))
               {  m_ifCategoryMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifNotCategoryMatches"))
               {  m_ifNotCategoryMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifMessageMatches"))
               {  m_ifMessageMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (key.equals("ifNotMessageMatches"))
               {  m_ifNotMessageMatches = new CWRegularExpression(value);
                  break RECOGNISED;
               }

               if (m_reportStream != null)
               {  m_reportStream.print("CWLogStreamDriver did not recognise \"");
                  m_reportStream.print(key);
                  m_reportStream.print("=");
                  m_reportStream.print(value);
                  m_reportStream.println("\"");
               }

               continue;
            }

            // append to diagnostic message
            m_sb.append(" ");
            m_sb.append(key);
            m_sb.append("=");
            m_sb.append(value);
            m_sb.append("\n");
         }

         // When no key is recognised, including when the table is empty, the report says
         // initialized OK; otherwise it lists each recognised pair, one per line.
         if (m_reportStream != null)
         {  if (m_sb.length() == 0)
               m_reportStream.println("CWLogStreamDriver initialized OK");
            else
            {  m_reportStream.println("CWLogStreamDriver has initialized with these settings:");
               m_reportStream.println(m_sb.toString());
            }
         }
      }




      /**
       * Always returns 0, even when the requested destination could not be opened, because any
       * failure falls back to System.out.
       */
      public int open ()
      {  
    	 try
         {  
            // Names are checked in this order: "stdout:", then "stderr:", then a "telnet_server:"
            // prefix, and anything else is taken as a file path.
            if (m_outputName.equals("stdout:"))
            {  
            	m_out = new PrintWriter(System.out, true);
               m_outNeedsClosing = false;
               // The finally block still runs after this return, but it finds m_out set and does
               // nothing.
               return 0;
            }

            if (m_outputName.equals("stderr:"))
            {  
            	m_out = new PrintWriter(System.err, true);
               m_outNeedsClosing = false;
            }
            else if (m_outputName.startsWith("telnet_server:"))
            {  
            	// 14 is the length of "telnet_server:", so "telnet_server:4000" yields port 4000;
            	// a non-numeric port throws and falls back to System.out.
            	int portNumber = Integer.parseInt(m_outputName.substring(14));
               // The server binds its port on its own thread, so a port already in use is reported
               // there rather than caught here.
               CWLogStreamTelnetServer server = new CWLogStreamTelnetServer(portNumber, m_reportStream);
               m_out = new PrintWriter(server, true);
               m_outNeedsClosing = true;
            }
            else 
            {  
            	FileOutputStream fos;
               // A leading plus means append, so "+trace.log" appends to trace.log, while
               // "trace.log" truncates it.
               if (m_outputName.startsWith("+"))
               {  fos = new FileOutputStream(m_outputName.substring(1), true);
               }
               else
               {  fos = new FileOutputStream(m_outputName, false);
               }
               // Autoflush is on, so each println in processLogEvents flushes the finished line.
               m_out = new PrintWriter(fos, true);
               m_outNeedsClosing = true;
            }
         }
         catch (Throwable t)
         {  m_out = null; // reported below
	}
         finally
         {  if (m_out == null)
            {  if (m_reportStream != null)
               {  m_reportStream.print("CWLogStreamDriver failed to open ");
                  m_reportStream.print(m_outputName);
                  m_reportStream.println("\n- will use System.out instead.");
               }
               m_out = new PrintWriter(System.out, true);
               m_outNeedsClosing = false;
            }
         }
         
         return 0;
      } 
      
      

      
      
      /**
       * Returns the driver's one-element event array; processLogEvents reads only slot 0 of it.
       */
      public CWLogEvent[] getLogEventArray()
      {  return m_logEvents;
      }


      /**
       * Drops the event at the first filter it fails; otherwise it builds and writes one line.
       * Filters run in this order: level, assert, class, thread name, category, message, then
       * method, so the stack trace is parsed only for events that passed the rest.
       */
      public void processLogEvents (final int firstIndex, final int numberOfValidEvents)
      {  CWLogEvent event = m_logEvents[0];

         // With the default m_ifMaxLevel of 5, an event at level 6 is dropped and one at level 5
         // passes.
         if (event.m_level > m_ifMaxLevel)
            return;

         // Assertion events are dropped only when ifAssert is false.
         if (!m_ifAssert && (event.m_categoryFlags & CWLogCategory.CppFlags.ASSERT) != 0)
            return;

         // A null result from exactMatch counts as no match, so a positive pattern drops events
         // that do not match and a Not pattern drops those that do. m_className is passed as is,
         // while thread name, category and message are matched as "" when null.
         if (m_ifPackageClassMatches != null)
         {  if (m_ifPackageClassMatches.exactMatch(event.m_className) == null)
               return;
         }

         if (m_ifNotPackageClassMatches != null)
         {  if (m_ifNotPackageClassMatches.exactMatch(event.m_className) != null)
               return;
         }

         if (m_ifThreadNameMatches != null)
         {  if (m_ifThreadNameMatches.exactMatch(event.m_threadName == null ? "" : event.m_threadName) == null)
               return;
         }

         if (m_ifNotThreadNameMatches != null)
         {  if (m_ifNotThreadNameMatches.exactMatch(event.m_threadName == null ? "" : event.m_threadName) != null)
               return;
         }

         if (m_ifCategoryMatches != null)
         {  if (m_ifCategoryMatches.exactMatch(event.m_categoryName == null ? "" : event.m_categoryName) == null)
               return;
         }

         if (m_ifNotCategoryMatches != null)
         {  if (m_ifNotCategoryMatches.exactMatch(event.m_categoryName == null ? "" : event.m_categoryName) != null)
               return;
         }

         if (m_ifMessageMatches != null)
         {  if (m_ifMessageMatches.exactMatch(event.m_message == null ? "" : event.m_message) == null)
               return;
         }

         if (m_ifNotMessageMatches != null)
         {  if (m_ifNotMessageMatches.exactMatch(event.m_message == null ? "" : event.m_message) != null)
               return;
         }

         // Method info is filled only when a show flag or a method filter needs it; otherwise
         // m_methodInfo keeps an earlier event's values, which nothing below reads.
         if (m_showMethod || m_showLine || m_ifMethodMatches != null || m_ifNotMethodMatches != null)
            getMethodInfo(event, m_methodInfo);

         if (m_ifMethodMatches != null)
         {  if (m_methodInfo[0] != null)
            if (m_ifMethodMatches.exactMatch(m_methodInfo[0]) == null)
               return;
         }

         if (m_ifNotMethodMatches != null)
         {  if (m_methodInfo[0] != null)
            if (m_ifNotMethodMatches.exactMatch(m_methodInfo[0]) != null)
               return;
         }

         m_sb.setLength(0);

         // Lines look like "TRACE3 Foo run():42 |main| {io}", followed by the indented message.
         m_sb.append("TRACE");
         m_sb.append(event.m_level);

         if (m_showPackage || m_showClass)
         {  m_sb.append(' ');
            if (m_showPackage && m_showClass)
               m_sb.append(event.m_className);
            else
            {  int k = event.m_packageNameLength;
               if (m_showPackage)
                  m_sb.append(event.m_className.substring(0, k));
               else
                  m_sb.append(event.m_className.substring(k + 1));
            }
         }

         // Joins the line number to the method, as in "run():42"; without a method it is written
         // as " :42".
         boolean firstCharWasNotSpace = true;

         if (m_showMethod)
         {  m_sb.append(' ');
            m_sb.append(m_methodInfo[0] == null ? "?" : m_methodInfo[0]);
            m_sb.append("()");
            firstCharWasNotSpace = false;
         }

         if (m_showLine)
         {  if (firstCharWasNotSpace)
               m_sb.append(' ');
            m_sb.append(':');
            m_sb.append(m_methodInfo[1] == null ? "?" : m_methodInfo[1]);
         }

         // Produces " |1f3a:main|", " |1f3a|" or " |main|", depending on which thread fields are
         // shown; the hash is written in hex.
         if (m_showThreadHash || m_showThreadName)
         {  m_sb.append(" |");
            if (m_showThreadHash)
            {  m_sb.append(Integer.toHexString(event.m_threadHash));
               if (m_showThreadName)
                  m_sb.append(':');
            }
            if (m_showThreadName)
               m_sb.append(event.m_threadName == null ? "(no name)" : event.m_threadName);
            m_sb.append('|');
         }

         if (m_showCategory)
         {  if (event.m_categoryName != null)
            {  m_sb.append(" {");
               m_sb.append(event.m_categoryName);
               m_sb.append("}");
            }
         }

         if (event.m_message != null)
         {  m_sb.append(INDENTS[event.m_level]);
            m_sb.append(event.m_message);
         }

         // output longer than m_buffer is truncated
         int ix = Math.min(m_sb.length(), m_buffer.length);

         // Only the copied prefix of m_sb goes out, and println then adds the platform line
         // separator after it.
         m_sb.getChars(0, ix, m_buffer, 0);

         m_out.write(m_buffer, 0, ix);
         m_out.println();
      }





      /**
       * Only destinations that open created are closed; System.out and System.err stay open. After
       * this, processLogEvents fails on the null m_out until open is called again.
       */
      public void close ()
      {  if (m_outNeedsClosing)
         {  m_out.flush();
            m_out.close();
         }
         m_out = null;
         m_outNeedsClosing = false;
      }




      /**
       * Parses the event's STACK_TRACE extra, such as "com.x.Foo.run(Foo.java:42)", into the
       * method name "run" in slot 0 and the line text "42" in slot 1. Either slot stays null when
       * its part is not found or the extra is absent.
       */
      protected void getMethodInfo (final CWLogEvent event,
                                    final String[]   methodInfo)
      {  methodInfo[0] = null;
         methodInfo[1] = null;

         String stackTrace = event.getExtra("STACK_TRACE");
         if (stackTrace != null)
         {  int i = stackTrace.indexOf('(');
            if (i > 0)
            {  int k = -1;
               // Scans back from the '(' to the nearest dot, so the method name is the text
               // between them; j stops at 1, so a dot at index 0 is not found.
               for (int j = i - 1; j > 0; j--)
               {  if (stackTrace.charAt(j) == '.')
                  {  k = j;
                     break;
                  }
               }
               if (k > -1)
                  methodInfo[0] = stackTrace.substring(k + 1, i);
            }
            // The line text is parsed only when showLine is set, so the method filters alone leave
            // slot 1 null. The colon must lie between the '(' and the first ')' after it.
            if (i > 0 && m_showLine)
            {  int ix = stackTrace.indexOf(')', i);
               if (ix > i)
               {  int  k = stackTrace.indexOf(':', i);
                  if (k > i && k < ix)
                     methodInfo[1] = stackTrace.substring(k + 1, ix);
               }
            }
         }
      }


      /**
       * The single slot that callers fill through getLogEventArray and processLogEvents reads.
       */
      protected CWLogEvent[]      m_logEvents = new CWLogEvent[1];

      /**
       * Lets processLogEvents write before open has been called.
       */
      protected PrintWriter       m_out = new PrintWriter(System.out, true); // sane default
      /**
       * True only when open created the writer over a file or a telnet server, telling close to
       * close it.
       */
      protected boolean           m_outNeedsClosing;

      protected PrintStream       m_reportStream;
      /**
       * Reused by initialize and by every processLogEvents call, so these must not run at the same
       * time on one driver.
       */
      private StringBuffer        m_sb = new StringBuffer(2000);
      /**
       * Its length of 2000 is the most characters written for one event.
       */
      private char[]              m_buffer = new char[2000];
      /**
       * Slot 0 holds the method name and slot 1 the line number text, as filled by getMethodInfo.
       */
      private String[]            m_methodInfo = new String[2];

      /**
       * Defaults when initialize gives no key: class, method, line, thread name and category
       * shown, levels up to 5, assertions included, and no pattern filters.
       */
      protected String            m_outputName = "stdout:";
      protected boolean           m_showClass  = true;
      protected boolean           m_showPackage = false;
      protected boolean           m_showMethod = true;
      protected boolean           m_showLine = true;
      protected boolean           m_showThreadHash = false;
      protected boolean           m_showThreadName = true;
      protected boolean           m_showCategory = true;
      protected int               m_ifMaxLevel = 5;
      protected boolean           m_ifAssert   = true;
      protected CWRegularExpression m_ifPackageClassMatches;
      protected CWRegularExpression m_ifNotPackageClassMatches;
      protected CWRegularExpression m_ifMethodMatches;
      protected CWRegularExpression m_ifNotMethodMatches;
      protected CWRegularExpression m_ifThreadNameMatches;
      protected CWRegularExpression m_ifNotThreadNameMatches;
      protected CWRegularExpression m_ifCategoryMatches;
      protected CWRegularExpression m_ifNotCategoryMatches;
      protected CWRegularExpression m_ifMessageMatches;
      protected CWRegularExpression m_ifNotMessageMatches;

      protected static final String[] INDENTS = {"\r\n",
                                                 "\r\n.",
                                                 "\r\n..",
                                                 "\r\n...",
                                                 "\r\n....",
                                                 "\r\n....."};

   }
