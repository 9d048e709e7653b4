/*
 * Represents one operation to be replayed on a broadcast client: an operation type code plus
 * optional object RID, new-version GID, container, parent and element-type GIDs, and an element
 * type name. Its String constructor and toString share one 470-character layout: six 38-character
 * ID fields, a 240-character name and the operation code. CWBroadcastLog places these records back
 * to back and slices them using m_textEntryLength. Both constructors set the operation type
 * through setOpType, which rejects codes outside 0x00 to 0x10.
 */
package oracle.repos.tools.cws.bcast.bcclient;

import oracle.repos.services.GID;
import oracle.repos.services.RID;
import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/**
 * Broadcast Client Library Log Item class
 *
 * This class implements single log item - operation needed to repeat on a broadcast client
 *
 * @see oracle.repos.tools.cws.bcast.bcclient.CWBroadcastLog
 */

public class CWBroadcastLogItem
{

     /****************************************************************************************************************
     * Operation types
     ****************************************************************************************************************/

     private final static int OpType_Lower = 0x00;

     /**
      * The codes run without gaps from 0x00 to 0x10; Unknown equals the lower bound, so setOpType
      * accepts it.
      */
     public final static int OpType_Unknown = 0x00;
     public final static int OpType_Create = 0x01;
     public final static int OpType_Update = 0x02;
     public final static int OpType_Delete = 0x03;
     public final static int OpType_Select = 0x04;
     public final static int OpType_CreateChild = 0x05;                   // Child object creation on update
     public final static int OpType_CheckIn = 0x06;
     public final static int OpType_CheckOut = 0x07;
     public final static int OpType_UndoCheckOut = 0x08;
     public final static int OpType_Purge = 0x09;
     public final static int OpType_CompileWorkarea = 0x0A;
     public final static int OpType_Load = 0x0B;
     public final static int OpType_Merge = 0x0C;
     public final static int OpType_Restore = 0x0D;
     public final static int OpType_WasteBasketEmptied = 0x0E;
     public final static int OpType_CreateAssociation = 0x0F;
     public final static int OpType_DeleteAssociation = 0x10;

     /**
      * Equals DeleteAssociation; a new code above 0x10 would be rejected by setOpType unless this
      * bound is raised.
      */
     private final static int OpType_Upper = 0x10;


     /****************************************************************************************************************
     * Class members
     ****************************************************************************************************************/

     RID              m_objectId;
     GID              m_objectNewIVID;
     GID              m_containerIRID;
     GID              m_parentIRID;
     GID              m_rmElementType;
     String           m_elementTypeName;

     /**
      * Stays Unknown only until a constructor calls setOpType.
      */
     private int      m_opType = OpType_Unknown;


    /**
     * 470 = 6 * 38 + 240 + 2, the width written by toString; CWBroadcastLog uses it both to slice
     * records and to check the total length.
     */
    static int m_textEntryLength = 470;


    /****************************************************************************************************************
     * Class Constructors
     ****************************************************************************************************************/

     public CWBroadcastLogItem(int inOpType)
     {
          // An out-of-range code throws IllegalArgumentException, so no item is created.
          this.setOpType(inOpType);
     }

     /**
      * The input needs at least 468 characters, otherwise substring throws; the operation code is
      * read from all the characters after offset 468.
      */
     public CWBroadcastLogItem(String inLogItem)
     {

          if ( CWLog.TRACE_LEVEL_5 ) CWLog.trace(5, this, "CWBroadcastLogItem(String) constructor");

          int        offset          = 0;
          String     subStr = null;
          String     stripped = null;

          // Stage 1. Read object ID
          int start = offset;
          offset += 38;                // iRID
          subStr = inLogItem.substring(start, offset);
          // Trim padding
          stripped = CWStringHelpers.stripPadding(subStr, ' ');

          start = offset;
          offset += 38;                // iVID
          subStr = inLogItem.substring(start, offset);
          // Trim padding
          String ivid = CWStringHelpers.stripPadding(subStr, ' ');
          // Both halves must be present to build the object RID; otherwise m_objectId stays null.
          if ( stripped != null && ivid != null )
          {
               // Make RID
               m_objectId =  new RID(stripped, ivid);
          }

          // Next Object IVID
          start = offset;
          offset += 38;
          subStr = inLogItem.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          // Each GID field that strips to null leaves its member null, and toString then writes 38
          // blanks for it.
          if ( stripped != null )
          {
               // Make GID
               m_objectNewIVID =  new GID(stripped);
          }

          // Container iRID
          start = offset;
          offset += 38;
          subStr = inLogItem.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          if ( stripped != null )
          {
               // Make GID
               m_containerIRID =  new GID(stripped);
          }

          // Parent iRID
          start = offset;
          offset += 38;
          subStr = inLogItem.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          if ( stripped != null )
          {
               // Make GID
               m_parentIRID =  new GID(stripped);
          }

          // RM Element Type iRID
          start = offset;
          offset += 38;
          subStr = inLogItem.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          if ( stripped != null )
          {
               // Make GID
               m_rmElementType =  new GID(stripped);
          }

          // Element Type Name
          start = offset;
          offset += 240;
          subStr = inLogItem.substring(start, offset);
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          // Whatever stripPadding returns is stored as is, so the name may be null when the field
          // is blank.
          m_elementTypeName = stripped;

          // Operation Type
          subStr = inLogItem.substring(offset);
          // With a 470-character record this is a 2-character field; Integer.parseInt reads it as
          // decimal, so for example CompileWorkarea (0x0A) must appear as 10.
          stripped = CWStringHelpers.stripPadding(subStr, ' ');
          if ( stripped == null )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "CWBroadcastLog - invalid Operation Type");
               throw new IllegalArgumentException("CWBroadcastLog- invalid string");
          }
          // Non-numeric text throws NumberFormatException, and setOpType then checks the range.
          this.setOpType(Integer.parseInt(stripped));

          return;

     }

    /****************************************************************************************************************
     * Set/get methods for Class members
     ****************************************************************************************************************/

     public int getOpType()
     {
          return(this.m_opType);
     }

     public RID getObjectId()
     {
          return(this.m_objectId);
     }

     public GID getObjectNewIVID()
     {
          return(this.m_objectNewIVID);
     }

     public GID getContainerId()
     {
          return(this.m_containerIRID);
     }

     public GID getParentId()
     {
          return(this.m_parentIRID);
     }

     public GID getElementType()
     {
          return(this.m_rmElementType);
     }

     public String getElementTypeName()
     {
          return(this.m_elementTypeName);
     }

     public void setOpType(int inOpType)
     {
          // Valid codes are 0 to 16 inclusive; for example, 17 throws.
          if ( inOpType < OpType_Lower || inOpType > OpType_Upper )
          {
               if ( CWLog.TRACE_LEVEL_3 ) CWLog.trace(3, this, "setOpType - invalid Op Type");
               throw new IllegalArgumentException("Invalid Op Type");
          }
          this.m_opType = inOpType;
     }

     public void setObjectId(RID inRid)
     {
          this.m_objectId = inRid;
     }
     
     public void setObjectNewIVID(GID inGid)
     {
          this.m_objectNewIVID = inGid;
     }

     public void setContainerId(GID inGid)
     {
          this.m_containerIRID = inGid;
     }
     
     public void setParentId(GID inGid)
     {
          this.m_parentIRID = inGid;
     }
     
     public void setElementType(GID inGid)
     {
          this.m_rmElementType = inGid;
     }

     public void setElementTypeName(String inStr)
     {
          this.m_elementTypeName = inStr;
     }

    /****************************************************************************************************************
     * toString - convert log entry to String
     ****************************************************************************************************************/

     public String toString()
     {

          if ( CWLog.TRACE_LEVEL_5 ) CWLog.trace(5, this, "toString");

          // 480 leaves room for the 470 characters the record always takes.
          StringBuffer          lStrBuf = new StringBuffer( 480 );

          // Object ID
          if ( m_objectId == null )
          {
               // 76 blank characters cover both the iRID and iVID fields of the missing object ID,
               // keeping later offsets aligned.
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 76, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_objectId.getIRID().toString(), 38, ' '));
               lStrBuf.append(CWStringHelpers.makePaddedString( m_objectId.getIVID().toString(), 38, ' '));
          }

          // New object IVID
          if ( m_objectNewIVID == null )
          {
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 38, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_objectNewIVID.toString(), 38, ' '));
          }

          // Container iRID
          if ( m_containerIRID == null )
          {
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 38, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_containerIRID.toString(), 38, ' '));
          }

          // Parent iRID
          if ( m_parentIRID == null )
          {
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 38, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_parentIRID.toString(), 38, ' '));
          }

          // Element type iRID
          if ( m_rmElementType == null )
          {
               // Next come the element type name padded to 240 characters and the operation code
               // padded to 2, matching the offsets the String constructor reads.
               lStrBuf.append(CWStringHelpers.makePaddedString( null, 38, ' '));
          }
          else
          {
               // Make string form
               lStrBuf.append(CWStringHelpers.makePaddedString( m_rmElementType.toString(), 38, ' '));
          }

          // Element Type Name
          lStrBuf.append(CWStringHelpers.makePaddedString( m_elementTypeName, 240, ' '));

          // Operation Type
          lStrBuf.append(CWStringHelpers.makePaddedString( m_opType, 2, ' '));

          // Item is complete, make string
          return(lStrBuf.toString());

     }

}
