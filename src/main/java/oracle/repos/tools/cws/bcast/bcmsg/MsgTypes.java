/*
 * Gives each tag that MsgParser.getNextTagType recognises an integer code; body codes also set
 * m_req in the Msg subclasses and pick the parseMsgBody case, so the values must stay distinct.
 */
package oracle.repos.tools.cws.bcast.bcmsg;

/**
** Integer constants defining the types of tagged format messages.
**
*/
public interface MsgTypes {
	/*
	** Integers defining the message types.
	*/
	public static final int  TYPE_INVALID     = -1;
	/**
	 * parseMessage rejects text whose first recognised tag is not this one.
	 */
	public static final int  TYPE_MSG         = 0;
	public static final int  TYPE_BROADCAST   = 100;
	public static final int  TYPE_ADDTARGETS  = 101;
	public static final int  TYPE_DELTARGETS  = 102;
	public static final int  TYPE_ATTACH      = 103;
	public static final int  TYPE_NOTIFY      = 104;
	public static final int  TYPE_LNOTIFY     = 105;
	public static final int  TYPE_ANOTIFY     = 106;
	public static final int  TYPE_ALNOTIFY    = 107;
	public static final int  TYPE_STOPSERVER  = 108;
	public static final int  TYPE_STATE       = 200;
	public static final int  TYPE_SELSERVER   = 201;
	public static final int  TYPE_SETREPOS    = 202;
	/**
	 * Field codes, checked by getGuid, getName and the data branches rather than chosen as a body
	 * kind.
	 */
	public static final int  TYPE_GUID        = 400;
	public static final int  TYPE_NAME        = 401;
	public static final int  TYPE_NDATA       = 402;
}
