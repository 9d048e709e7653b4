package oracle.repos.tools.cws.bcast.bcmsg;

/** Defines the encapsulated Message from a client to the server. Unlike the string messages, the structured messages contain all the
 *  processing information in one structure/object. */
public abstract class Msg implements MsgTags, MsgTypes
{
	/** Which request this is.*/
	public int m_req = -1;

} // class Msg
