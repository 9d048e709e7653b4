package oracle.repos.tools.cws.bcast.bcclient;

/** Net-based broadcast client. */

public class NetClient extends Client
{
	/** Construct the BCClient communicator implementation. */
	public NetClient(IClientCustomer customer)
	{
		// All behaviour comes from Client. This only passes the customer on.
		super(customer);
	} // constructor

} // class NetClient
