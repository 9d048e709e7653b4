package oracle.repos.tools.cws.bcast.bcmsg;

import java.util.Vector;

import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.log.CWLog;

/*
** Defines methods to assist in the breaking up of an array of broadcast
** messages.
**
*/
public class MsgParser implements MsgTags, MsgTypes {
	/**
	 * The whole text handed to the constructor; parseMessage reads it and never changes it.
	 */
	protected String  m_msg     = null;  // Array of message elements.

	/*
	** Constructs a MsgParser for a string containing one, or more messages.
	*/
	public MsgParser(String msg) {
		m_msg = msg;
	}
	/*
	** Parses a message. A null is returned on error. A class derived from the
	** Msg class is returned on success.
	*/
	public Msg parseMessage() {
		// Every RuntimeException, ParseException included, ends here, so callers only ever see
		// null for a bad message.
		try {
			if (CWLog.TRACE_LEVEL_5) {
				CWLog.trace(5, this, "Parsing message '"+
					m_msg+"'");
			}
			/*
			** Create an iterator for the message, verify it's tagged as a
			** message. If so, get the message body and parse it.
			*/
			TextIterator  tmsg = new TextIterator(m_msg);
			// The msg tag must be the first recognized tag; leading text and unrecognized tags
			// before it are skipped.
			if (getNextTagType(tmsg) != TYPE_MSG) {
				throw new ParseException("INVALID message parsed");
			}
			tmsg.m_openTag  = TAG_MSG;
			tmsg.m_closeTag = TAG_X_MSG;
			// Narrows the iterator to the content of the first msg section; setText throws if that
			// section has no close tag, and text after it is ignored.
			tmsg.setText(getTaggedSection(tmsg));
			return(parseMsgBody(tmsg));
		}catch(RuntimeException exc) {
			if (CWLog.TRACE_LEVEL_3) {
				CWLog.trace(3, this, exc.getMessage());
			}
		}
		return(null);
	}
	/*
	** Interrogates, and parses the message body. A ParseException is thrown
	** if an error is encountered.
	*/
	Msg parseMsgBody(TextIterator tmsg) {
		boolean       done = false;
		int           t;
		String        section;

		if (CWLog.TRACE_LEVEL_5) {
			CWLog.trace(5, this, "Parsing message body");
		}
		// Throws when the body text is null or the index is -1.
		tmsg.validate();
		// The switch leaves the index on the type tag, so the getTaggedSection calls that follow
		// start from it.
		switch((t = getNextTagType(tmsg))) {
		case TYPE_BROADCAST:
			{
				MsgBroadcast  bmsg = new MsgBroadcast();
				/*
				** Parse the broadcast message, get its data.
				*/
				tmsg.m_openTag  = TAG_BROADCAST;
				tmsg.m_closeTag = TAG_X_BROADCAST;
				tmsg.setText(getTaggedSection(tmsg));
				// The data tag must be the first recognized tag in the broadcast section. A data
				// section with no content is accepted; only a missing one fails.
				if (getNextTagType(tmsg) == TYPE_NDATA) {
					/*
					** If there is data, use the data as the data.
					*/
					tmsg.m_openTag  = TAG_NDATA;
					tmsg.m_closeTag = TAG_X_NDATA;
					bmsg.m_data     = getTaggedSection(tmsg);
				}
				if (bmsg.m_data == null) {
					throw new ParseException(
						"INVALID broadcast message parsed - no data");
				}
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Broadcast message parsed ok");
				}
				return(bmsg);
			}
		case TYPE_ADDTARGETS:
			{
				MsgAddTargets  amsg = new MsgAddTargets();

				tmsg.m_openTag  = TAG_ADDTARGETS;
				tmsg.m_closeTag = TAG_X_ADDTARGETS;
				tmsg.setText(getTaggedSection(tmsg));
				// Set once for the whole loop; each getTaggedSection call moves the index past one
				// name section.
				tmsg.m_openTag  = TAG_NAME;
				tmsg.m_closeTag = TAG_X_NAME;
				/*
				** Loop through the targets, building a list of them.
				*/
				Vector           items = new Vector();
				done = false;
				// Ends when no further name section is found or the index reached the end and
				// became -1. For "<name>a</name><name>b</name>" the calls return "a", then "b"
				// with the index at 28 of 28 set to -1, then null. Text between name sections is
				// ignored.
				while(!done) {
					section = getTaggedSection(tmsg);
					if (section != null) {
						/*
						** Each target is added to the vector of strings.
						*/
						items.addElement(section);
					}else{
						done = true;
					}
				}
				// At least one target is required; duplicate names are all kept.
				if (items.size() == 0) {
					throw new ParseException("INVALID AddTarget message parsed"+
						" - no targets");
				}
				amsg.m_appClassNames = CWStringHelpers.vector2Array(items);
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"AddTargets message parsed ok");
				}
				return(amsg);
			}
		case TYPE_DELTARGETS:
			{
				MsgDelTargets dmsg = new MsgDelTargets();

				tmsg.m_openTag  = TAG_DELTARGETS;
				tmsg.m_closeTag = TAG_X_DELTARGETS;
				tmsg.setText(getTaggedSection(tmsg));
				// Same name loop as for AddTargets.
				tmsg.m_openTag  = TAG_NAME;
				tmsg.m_closeTag = TAG_X_NAME;
				/*
				** Loop through the targets, building a list of them.
				*/
				Vector           items = new Vector();
				done = false;
				while(!done) {
					section = getTaggedSection(tmsg);
					if (section != null) {
						/*
						** Each target is added to the vector of strings.
						*/
						items.addElement(section);
					}else{
						done = true;
					}
				}
				if (items.size() == 0) {
					throw new ParseException("INVALID DelTarget message parsed"+
						" - no targets");
				}
				dmsg.m_appClassNames = CWStringHelpers.vector2Array(items);
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"DelTargets message parsed ok");
				}
				return(dmsg);
			}
		case TYPE_ATTACH:
			{
				MsgAttach  amsg = new MsgAttach();

				/*
				** Parse the attach message, first get the parts. The parts
				** are: guid, and name.
				*/
				tmsg.m_openTag  = TAG_ATTACH;
				tmsg.m_closeTag = TAG_X_ATTACH;
				tmsg.setText(getTaggedSection(tmsg));
				// The guid must be the first recognized tag in the attach section and the name
				// must come after it; the reverse order fails in getGuid.
				amsg.m_guid         = getGuid(tmsg);
				amsg.m_appClassName = getName(tmsg);
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Attach message parsed ok");
				}
				return(amsg);
			}
		case TYPE_NOTIFY:
		case TYPE_ANOTIFY:
		case TYPE_LNOTIFY:
		case TYPE_ALNOTIFY:
			{
				MsgNotify   nmsg = new MsgNotify();

				// The outer case limits t to the four notify types, so the default branch never
				// runs.
				switch(t) {
				default:
					break;
				case TYPE_NOTIFY:
					tmsg.m_openTag  = TAG_NOTIFY;
					tmsg.m_closeTag = TAG_X_NOTIFY;
					break;
				case TYPE_LNOTIFY:
					nmsg.m_localOnly = true;
					tmsg.m_openTag   = TAG_LNOTIFY;
					tmsg.m_closeTag  = TAG_X_LNOTIFY;
					break;
				case TYPE_ANOTIFY:
					nmsg.m_sendToAll = true;
					tmsg.m_openTag   = TAG_ANOTIFY;
					tmsg.m_closeTag  = TAG_X_ANOTIFY;
					break;
				case TYPE_ALNOTIFY:
					nmsg.m_localOnly = true;
					nmsg.m_sendToAll = true;
					tmsg.m_openTag   = TAG_ALNOTIFY;
					tmsg.m_closeTag  = TAG_X_ALNOTIFY;
					break;
				}
				// setText throws when the notify section has no close tag.
				tmsg.setText(getTaggedSection(tmsg));
				if (getNextTagType(tmsg) == TYPE_NDATA) {
					/*
					** If there is data, use the data as the data.
					*/
					tmsg.m_openTag  = TAG_NDATA;
					tmsg.m_closeTag = TAG_X_NDATA;
					nmsg.m_data     = getTaggedSection(tmsg);
				}
				if (nmsg.m_data == null) {
					throw new ParseException(
						"INVALID notify message parsed - no data");
				}
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Notify message parsed ok");
				}
				return(nmsg);
			}
		case TYPE_STOPSERVER:
			{
				// A stop server message carries no content, so nothing after its tag is read.
				MsgStopServer  smsg = new MsgStopServer();

				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Parsed Stop Server message");
				}
				return(smsg);
			}
		case TYPE_STATE:
			{
				MsgState  smsg = new MsgState();

				/*
				** Parse the state message, get the state.
				*/
				tmsg.m_openTag  = TAG_STATE;
				tmsg.m_closeTag = TAG_X_STATE;
				// Read straight from the current text without setText; the value is not checked
				// against the MsgState constants.
				smsg.m_state    = getTaggedSection(tmsg);
				if (smsg.m_state == null) {
					throw new ParseException("INVALID state message");
				}
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Parsed state message");
				}
				return(smsg);
			}
		case TYPE_SELSERVER:
			{
				MsgSelServer  smsg = new MsgSelServer();

				/*
				** Parse the select server message, get the address.
				*/
				tmsg.m_openTag         = TAG_SELSERVER;
				tmsg.m_closeTag        = TAG_X_SELSERVER;
				// Any non-null content, even one that is empty, is accepted as the address.
				smsg.m_serverAddress   = getTaggedSection(tmsg);
				if (smsg.m_serverAddress == null) {
					throw new ParseException("INVALID Select Server message");
				}
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"Parsed Select Server message");
				}
				return(smsg);
			}
		case TYPE_SETREPOS:
			{
				MsgSetRepos  rmsg = new MsgSetRepos();

				/*
				** Parse the SetRepos message, first get the parts. The parts
				** are: the guid of the repository to use.
				*/
				tmsg.m_openTag  = TAG_SETREPOS;
				tmsg.m_closeTag = TAG_X_SETREPOS;
				tmsg.setText(getTaggedSection(tmsg));
				// Only the first guid section is read; anything after it is ignored.
				rmsg.m_reposGuid   = getGuid(tmsg);
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this,
						"SetRepos message parsed ok");
				}
				return(rmsg);
			}
		default:							   // Invalid message body.
			throw new ParseException("INVALID message type");
		}
	}
	/*
	** Extracts the name field from the tagged string.
	*/
	String getName(TextIterator tiName) {
		// Throws instead of returning null when the first recognized tag from the index is not a
		// name tag or its section cannot be read.
		String  name = null;

		tiName.m_openTag  = TAG_NAME;
		tiName.m_closeTag = TAG_X_NAME;
		if (getNextTagType(tiName) == TYPE_NAME) {
			name = getTaggedSection(tiName);
		}
		if (name == null) {
			throw new ParseException("INVALID message parsed - no name");
		}
		return(name);
	}
	/*
	** Extracts the guid from the tagged string.
	*/
	String getGuid(TextIterator tiGuid) {
		// Throws instead of returning null when the first recognized tag from the index is not a
		// guid tag or its section cannot be read.
		String  guid = null;

		tiGuid.m_openTag  = TAG_GUID;
		tiGuid.m_closeTag = TAG_X_GUID;
		if (getNextTagType(tiGuid) == TYPE_GUID) {
			guid = getTaggedSection(tiGuid);
		}
		if (guid == null) {
			throw new ParseException("INVALID message parsed - no guid");
		}
		return(guid);
	}
	/*
	** Returns the content of the next tagged section from the iterator's
	** index. A null return means NO such section. The iterator's index is
	** moved past the section found.
	*/
	String getTaggedSection(TextIterator iter) {
		int             index = -1;
		int             base = -1;
		int             cpos;

		// A used-up iterator (index -1) or null text gives null here, the same as a missing tag.
		try {
			iter.validate();
		}catch (ParseException exc) {
			return (null);
		}
		/*
		** Retrieve the content of a given tagged section. If any part of the
		** open or close tags are not found, return null.
		*/
		if ((base=iter.m_text.indexOf(iter.m_openTag,iter.m_index)) == -1) {
			if (CWLog.TRACE_LEVEL_3) {
				CWLog.trace(3, this,
					"INVALID iterator open index");
			}
			return(null);
		}
		// Content starts right after the open tag; an open tag at 14 with length 6 puts the
		// content at 20.
		index = base + iter.m_openTag.length();
		// The close tag is looked up from the same start index as the open tag, so the content
		// ends at the first close tag at or after that index.
		if ((cpos=iter.m_text.indexOf(iter.m_closeTag, iter.m_index))==-1) {
			return(null);
		}
		// An index of -1 marks the text as used up; the next call fails validate and returns null,
		// which ends the target loops.
		iter.m_index = cpos + iter.m_closeTag.length();
		if (iter.m_index >= iter.m_text.length()) {
			iter.m_index = -1;
		}
		return(iter.m_text.substring(index, cpos));
	}
	/*
	** Returns the next tagged section including its open and close tags, or
	** null if there is none.
	*/
	String getNextGroup(TextIterator iter) {
		// Unlike getTaggedSection, the result keeps both tags, and the tags must be set or null is
		// returned.
		String  group = null;
		int     cpos;

		try {
			iter.validate();
		}catch (ParseException exc) {
			return (group);
		}
		/*
		** Retrieve the next occurrence of tagged section in the string.
		*/
		if (!iter.tagsSet()) {
			if (CWLog.TRACE_LEVEL_3) {
				CWLog.trace(3, this,
					"INVALID text iterator");
			}
			return(group);
		}
		// The index moves to the open tag before the close tag is checked; a missing close tag
		// then sets it to -1.
		iter.m_index = iter.m_text.indexOf(iter.m_openTag, iter.m_index);
		if (iter.m_index == -1) {
			if (CWLog.TRACE_LEVEL_5) {
				CWLog.trace(5, this,
					"Tag '"+iter.m_openTag+"' not found in string '"+
						iter.m_text+"'");
			}
			return(group);
		}
		cpos = iter.m_text.indexOf(iter.m_closeTag, iter.m_index);
		if (cpos == -1) {
			if (CWLog.TRACE_LEVEL_5) {
				CWLog.trace(5, this,
					"Tag '"+iter.m_openTag+"' not found in string '"+
						iter.m_text+"'");
			}
			iter.m_index = -1;
			return (group);
		}
		// For "<guid>x</guid>" from 0, cpos 7 becomes 14, the group is all 14 characters and the
		// index becomes -1.
		cpos += iter.m_closeTag.length();
		group = iter.m_text.substring(iter.m_index, cpos);
		if (cpos >= iter.m_text.length()) {
			iter.m_index = -1;
		}else{
			iter.m_index = cpos;
		}
		return(group);
	}
	/*
	** Returns the integer corresponding to the type of the next recognized
	** tag at or after the iterator's index, leaving the index on that tag.
	** A -1 is returned if no recognized tag is found.
	*/
	int getNextTagType(TextIterator tiTag) {
		// A failed validate gives TYPE_INVALID rather than an exception.
		try {
			tiTag.validate();
		}catch (ParseException exc) {
			return(TYPE_INVALID);
		}
		/*
		** If we are not pointing at a tag, currently, move to the next tag
		** position.
		*/
		while(true) {
			// Only positions holding '<' are tested, in the fixed order below. A '<' that starts
			// no recognized tag, close tags included, is stepped over.
			tiTag.m_index = tiTag.m_text.indexOf(CHAR_BEGIN_TAG, tiTag.m_index);
			if (tiTag.m_index == -1) {
				if (CWLog.TRACE_LEVEL_5) {
					CWLog.trace(5, this, "No tag found in '"+
						tiTag.m_text+"'");
				}
				return(TYPE_INVALID);
			}
			/*
			** See if we are at the beginning of any recognizable tag, if so,
			** return.
			*/
			if (tiTag.m_text.startsWith(TAG_MSG, tiTag.m_index)) {
				return(TYPE_MSG);
			}else
			if (tiTag.m_text.startsWith(TAG_NDATA, tiTag.m_index)) {
				return(TYPE_NDATA);
			}else
			if (tiTag.m_text.startsWith(TAG_GUID, tiTag.m_index)) {
				return(TYPE_GUID);
			}else
			if (tiTag.m_text.startsWith(TAG_NAME, tiTag.m_index)) {
				return(TYPE_NAME);
			}else
			if (tiTag.m_text.startsWith(TAG_BROADCAST, tiTag.m_index)) {
				return(TYPE_BROADCAST);
			}else
			if (tiTag.m_text.startsWith(TAG_ADDTARGETS, tiTag.m_index)) {
				return(TYPE_ADDTARGETS);
			}else
			if (tiTag.m_text.startsWith(TAG_DELTARGETS, tiTag.m_index)) {
				return(TYPE_DELTARGETS);
			}else
			if (tiTag.m_text.startsWith(TAG_ATTACH, tiTag.m_index)) {
				return(TYPE_ATTACH);
			}else
			if (tiTag.m_text.startsWith(TAG_NOTIFY, tiTag.m_index)) {
				return(TYPE_NOTIFY);
			}else
			if (tiTag.m_text.startsWith(TAG_ANOTIFY, tiTag.m_index)) {
				return(TYPE_ANOTIFY);
			}else
			if (tiTag.m_text.startsWith(TAG_LNOTIFY, tiTag.m_index)) {
				return(TYPE_LNOTIFY);
			}else
			if (tiTag.m_text.startsWith(TAG_ALNOTIFY, tiTag.m_index)) {
				return(TYPE_ALNOTIFY);
			}else
			if (tiTag.m_text.startsWith(TAG_SELSERVER, tiTag.m_index)) {
				return(TYPE_SELSERVER);
			}else
			if (tiTag.m_text.startsWith(TAG_STOPSERVER, tiTag.m_index)) {
				return(TYPE_STOPSERVER);
			}else
			if (tiTag.m_text.startsWith(TAG_SETREPOS, tiTag.m_index)) {
				return(TYPE_SETREPOS);
			}else
			if (tiTag.m_text.startsWith(TAG_STATE, tiTag.m_index)) {
				return(TYPE_STATE);
			}
			// Steps one character so the next indexOf finds the following '<'.
			tiTag.m_index++;
		}
	}
}
