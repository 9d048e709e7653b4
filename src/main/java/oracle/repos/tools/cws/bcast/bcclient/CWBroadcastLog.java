/*
 * Holds one broadcast log: a header (application and repository identifiers, container RID,
 * workarea GID, repository init time) and an ordered Vector of CWBroadcastLogItem entries, and
 * converts the whole log to and from one fixed-width string. The string constructor reads the
 * header fields at fixed offsets and checks the declared entry count against the string length. It
 * then cuts consecutive slices of CWBroadcastLogItem.m_textEntryLength characters and parses each
 * one into an item. toString writes the same fields in the same order with the same widths, then
 * appends each item's own toString, so one method's output can be read back by the other.
 */
package oracle.repos.tools.cws.bcast.bcclient;

import java.util.Enumeration;
import java.util.Vector;

import oracle.repos.services.GID;
import oracle.repos.services.RID;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
* Broadcast Client Library Log class
*
* This class implements a log of object updates.
* It provides methods to construct the log dynamically, as well as
* convert to/from string format.
*
* @see oracle.repos.tools.cws.bcast.bcclient.CWBroadcastLogItem
*/

public class CWBroadcastLog
{

     /****************************************************************************************************************
     * Class members
     ****************************************************************************************************************/

      RID              m_containerId;
      GID              m_workareaId;
      long             m_reposInitTime;
      String           m_uuidApp;
      String           m_uuidRepos;

      /**
       * Set to true by addEntry as soon as any Select entry is added, including entries parsed
       * from a string; clear() does not reset it.
       */
      boolean          m_selectList = false;

      /**
       * Entries in the order they were added; toString writes them in this order.
       */
      Vector           m_log = new Vector();
      /**
       * Entry count read from the header by the string constructor; toString writes m_log.size()
       * instead of this value.
       */
      int              m_logEntries;

      /**
       * Its length, 8, is the width of the first header field.
       */
      static String    m_magic = "ORACWB10";
      /**
       * Totals 8 + 36 + 36 + 38 + 38 + 38 + 8 + 4 = 206 characters; the string constructor uses it
       * only for the length check before reading items.
       */
      static int       m_textHeaderLength =
                       m_magic.length()       // magic word
                       + 36                   // iRID for application
                       + 36                   // iRID for repository
                       + 38                   // iRID for container
                       + 38                   // iVID for container
                       + 38                   // iRID for workarea
                       + 8                    // timestamp for repository init
                       + 4;                   // number of log entries


    /****************************************************************************************************************
     * Class constructor - reconstruct Log from String
     ****************************************************************************************************************/

     CWBroadcastLog(){}

     /**
      * The input must start with the magic word and hold at least the 206-character header; a
      * shorter string makes substring throw StringIndexOutOfBoundsException before the length
      * check is reached.
      */
     CWBroadcastLog(String inLog)
     {

          if ( CWLog.TRACE_LEVEL_5 ) CWLog.trace(5, this, "CWBroadcastLog(String) constructor");

          int        offset        = 0;
          String     subStr        = null;
          RID        contIRid      = null;
          GID        wrkArIRid     = null;
          String     reposInitTime = null;
          String     entriesNumber = null;

          // Stage 1. Read header

          // Magic

          int start = offset;
          // Each field follows the same pattern: mark start, advance offset by the field width,
          // then take substring(start, offset), so the widths here must match those written by
          // toString.
          offset += m_magic.length();

          // Check magic string
          subStr = inLog.substring(start, offset);
          // A wrong magic word rejects the string before any field is stored.
          if ( ! subStr.equals(m_magic) )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "CWBroadcastLog - invalid MAGIC number");
               throw new IllegalArgumentException("CWBroadcastLog- invalid string");
          }

          start = offset;
          offset += 36;
          // Both 36-character IDs are stored without stripping padding, so they are written back
          // unchanged by toString.
          subStr = inLog.substring(start, offset);
          // Store new value
          m_uuidApp = subStr;

          start= offset;
          offset += 36;
          subStr = inLog.substring(start, offset);
          // Store new value
          m_uuidRepos = subStr;

          start = offset;
          offset += 38;
          subStr = inLog.substring(start, offset);
          // Trim padding
          String stripped = CWStringHelpers.stripPadding(subStr, ' ');
          String ivid = null;

          start = offset;   
          offset += 38;                // iVID
          subStr = inLog.substring(start, offset);
          // Trim padding
          ivid = CWStringHelpers.stripPadding(subStr, ' ');
          // The container RID is built only when both the 38-character iRID and the 38-character
          // iVID yield a non-null stripped value; otherwise it stays unset.
          if ( stripped != null && ivid != null )
          {
               // Make RID                    
               contIRid = new RID(stripped, ivid);
          }

          start = offset;
          offset += 38;
          subStr = inLog.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          // A workarea field that strips to null leaves the workarea unset rather than failing.
          if ( stripped != null )
          {
               // Make GID
               wrkArIRid = new GID(stripped);
          }

          start = offset;
          offset += 8;
          subStr = inLog.substring(start, offset);
          // Trim padding
          reposInitTime = CWStringHelpers.stripPadding(subStr, ' ');
          if ( reposInitTime == null )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "CWBroadcastLog - invalid Repos init time");
               throw new IllegalArgumentException("CWBroadcastLog- invalid string");
          }

          // Repository timestamp
          m_reposInitTime = Long.parseLong(reposInitTime);

          start = offset;
          offset += 4;
          subStr = inLog.substring(start, offset);
          // Trim padding
          entriesNumber = CWStringHelpers.stripPadding(subStr, ' ');
          if ( entriesNumber == null )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "CWBroadcastLog - invalid number of log entries");
               throw new IllegalArgumentException("CWBroadcastLog- invalid string");
          }

          // Check if we have enough data to read all items
          m_logEntries = Integer.parseInt(entriesNumber);
          // Example: 3 entries need 206 + 470 * 3 = 1616 characters, so a 1500-character string is
          // rejected here; extra trailing characters beyond exLen are ignored.
          int exLen = m_textHeaderLength + CWBroadcastLogItem.m_textEntryLength* m_logEntries;
          if ( exLen > inLog.length() )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "CWBroadcastLog - not enough data");
               throw new IllegalArgumentException("CWBroadcastLog - not enough data");
          }

          // Store values read from Header string

          // Container RID
          if ( contIRid != null )
          {
               // Container and workarea stay null when absent, and toString then writes blank
               // padding for them.
               m_containerId = contIRid;
          }

          // Workarea GID
          if ( wrkArIRid != null )
          {
               m_workareaId = wrkArIRid;
          }

          // Stage 2. read items
          for ( int i = 0; i < m_logEntries; i++ )
          {
               // Item slices start right after the header at offset 206 and follow each other with
               // no separator.
               int itemStart = offset;
               int itemEnd = itemStart +CWBroadcastLogItem.m_textEntryLength;
               // Going through addEntry keeps m_selectList correct for parsed logs too.
               this.addEntry(new CWBroadcastLogItem(inLog.substring(itemStart, itemEnd)));
               offset = itemEnd;
          }

          return;

     }

    /****************************************************************************************************************
     * Set/get methods for Class members
     ****************************************************************************************************************/

     public void setContainerId(RID containerId)
     {
          this.m_containerId = containerId;
     }

     public void setWorkareaId(GID workareaId)
     {
          this.m_workareaId = workareaId;
     }

     public RID getContainerId()
     {
          return(this.m_containerId);
     }

     public GID getWorkareaId()
     {
          return(this.m_workareaId);
     }

    /****************************************************************************************************************
     * addEntry - add new log item
     ****************************************************************************************************************/

     public void addEntry(CWBroadcastLogItem inEntry)
     {

          // Check if we have SELECT
          if ( inEntry.getOpType() == CWBroadcastLogItem.OpType_Select )
          {
               m_selectList = true;
          }

          m_log.addElement(inEntry);   
          return;   
     }

    /****************************************************************************************************************
     * Clears the log
     ****************************************************************************************************************/

     public void clear()
     {
          // Only the entries are removed; the header fields, m_logEntries and m_selectList keep
          // their values.
          m_log.removeAllElements();   
     }

    /****************************************************************************************************************
     * getEntries - return log as Java Enumeration
     ****************************************************************************************************************/

    public Enumeration getEntries()
     {
          // Enumerates the entries in the order they were added.
          return m_log.elements();
     }

    /****************************************************************************************************************
     * toString - convert log to String
     ****************************************************************************************************************/

    public String toString()
     {

          if ( CWLog.TRACE_LEVEL_5 ) CWLog.trace(5, this, "toString");

          // Both IDs are required because they have no blank-padding fallback; in the shown code
          // only the string constructor assigns them.
          if ( m_uuidApp == null || m_uuidRepos == null )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "toString - null app or repos ID");
               throw new IllegalStateException("toString - null app or repos ID");
          }

          // The capacity is an initial size only; the buffer grows for longer logs.
          StringBuffer          lStrBuf = new StringBuffer( 700 );

          CWBroadcastLogItem    entry = null;

          // Head
          lStrBuf.append(m_magic);
          // Appended without padding, so each ID must be exactly 36 characters for the string
          // constructor to read the output back.
          lStrBuf.append(m_uuidApp);
          lStrBuf.append(m_uuidRepos);

          if ( m_containerId == null )
          {
               // 76 blank characters stand in for the two 38-character container fields, iRID and
               // iVID.
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 76, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_containerId.getIRID().toString(), 38, ' '));
               lStrBuf.append(CWStringHelpers.makePaddedString( m_containerId.getIVID().toString(), 38, ' '));
          }

          if ( m_workareaId == null )
          {
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 38, ' '));
          }
          else
          {
               lStrBuf.append(CWStringHelpers.makePaddedString( m_workareaId.toString(), 38, ' '));
          }

          // The widths 8 and 4 match those read by the string constructor.
          lStrBuf.append(CWStringHelpers.makePaddedString( m_reposInitTime, 8, ' '));
          lStrBuf.append(CWStringHelpers.makePaddedString( m_log.size(), 4, ' '));

          // Body
          for ( int i =0; i < m_log.size(); i++ )
          {
               entry = (CWBroadcastLogItem) m_log.elementAt(i);
               // Each item contributes one fixed-width record, which the string constructor cuts
               // back out by m_textEntryLength.
               lStrBuf.append(entry.toString());
          }

          // Log is created, make string
          return(lStrBuf.toString());

     }

}
