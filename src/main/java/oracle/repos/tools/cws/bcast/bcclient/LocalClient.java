package oracle.repos.tools.cws.bcast.bcclient;

/** LocalClient is the local broadcast client. */
public class LocalClient extends Client {

	/** Initialize the local client for the given customer. */
	public LocalClient(IClientCustomer customer)
	{
		// All behaviour comes from Client. This only passes the customer on.
		super(customer);
	} // constructor
} // class LocalClient
