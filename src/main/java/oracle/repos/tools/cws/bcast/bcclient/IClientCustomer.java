package oracle.repos.tools.cws.bcast.bcclient;

import oracle.repos.tools.cws.bcast.bcmsg.Msg;

/** Typically a broadcast client will want to know about messages from a broadcast server. Classes that
 *  want to customize client behaviour can implement this interface to receive these messages. */
public interface IClientCustomer {
	/** Client message received callback. */
	void handleClientMessage(Msg msg, int messageHash);
}
