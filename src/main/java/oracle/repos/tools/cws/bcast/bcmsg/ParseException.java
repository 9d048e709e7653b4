package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Internal class for this package defining exceptions.
*/
class ParseException extends RuntimeException {
	/*
	** Constructor.
	*/
	ParseException(String item) {
		// Unchecked, so the parse helpers throw it with no throws clause; parseMessage turns it
		// into a null result.
		super(item);
	}
}
