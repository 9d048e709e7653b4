package oracle.repos.tools.cws.bcast.bcmsg;

/*
** Internal class for this package defining a tagged message items object.
*/
class TextIterator {
	String  m_text = null;
	/**
	 * The caller sets these before each getTaggedSection call; only getNextGroup checks them
	 * through tagsSet.
	 */
	String  m_openTag = null;
	String  m_closeTag = null;
	/**
	 * -1 means the text is used up; validate rejects it, so every helper returns null or
	 * TYPE_INVALID from then on.
	 */
	int     m_index = 0;

	/*
	** Constructor.
	*/
	TextIterator(String text) {
		m_text = text;
	}
	/*
	** Resets the internal variables for the new text.
	*/
	void setText(String text) {
		// A null here, such as a missing section from getTaggedSection, makes validate throw.
		m_text  = text;
		m_index = 0;
		validate();
	}
	/*
	** Validates the internal values for sanity. A ParseException is thrown
	** if the validation checks fail.
	*/
	void validate() {
		if (m_text == null) {
			throw new ParseException("INVALID TextIterator - no text");
		}
		if (m_index == -1) {
			throw new ParseException("INVALID TextIterator - index");
		}
	}
	/*
	** Returns true if the open and close tags are set.
	*/
	boolean tagsSet() {
		if (m_openTag == null || m_closeTag == null) {
			return(false);
		}
		return(true);
	}
}
