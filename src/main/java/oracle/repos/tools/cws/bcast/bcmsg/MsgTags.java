/*
 * Holds the literal open and close tag strings that MsgParser matches with String.indexOf and
 * startsWith to cut a message such as <msg><bcst><ndat>text</ndat></bcst></msg> into nested
 * sections, plus the character that marks where a tag may begin. Every tag starts with
 * CHAR_BEGIN_TAG, which getNextTagType scans for before testing each open tag in turn.
 */
package oracle.repos.tools.cws.bcast.bcmsg;

/**
** Constants defining tag strings used in message parsing and creation.
**
*/
public interface MsgTags {
	/*
	** Message tags and values.
	*/
	public static final String   TAG_MORE      = "<more>";
	/**
	 * Each close tag is its open tag with a slash after '<', so getNextTagType, which tests only
	 * open tags, steps over close tags; a section's content must not contain its own close tag,
	 * because getTaggedSection ends the section at the first match.
	 */
	public static final String   TAG_MSG       = "<msg>";
	public static final String   TAG_X_MSG     = "</msg>";
	public static final String   TAG_NDATA     = "<ndat>";
	public static final String   TAG_X_NDATA   = "</ndat>";
	public static final String   TAG_NOTIFY    = "<ntfy>";
	public static final String   TAG_X_NOTIFY  = "</ntfy>";
	public static final String   TAG_ANOTIFY   = "<anfy>";
	public static final String   TAG_X_ANOTIFY = "</anfy>";
	public static final String   TAG_LNOTIFY   = "<lnfy>";
	public static final String   TAG_X_LNOTIFY = "</lnfy>";
	public static final String   TAG_ALNOTIFY  = "<alnt>";
	public static final String   TAG_X_ALNOTIFY= "</alnt>";
	public static final String   TAG_GUID      = "<guid>";
	public static final String   TAG_X_GUID    = "</guid>";
	public static final String   TAG_NAME      = "<name>";
	public static final String   TAG_X_NAME    = "</name>";
	public static final String   TAG_BROADCAST = "<bcst>";
	public static final String   TAG_X_BROADCAST = "</bcst>";
	public static final String   TAG_ADDTARGETS  = "<addt>";
	public static final String   TAG_X_ADDTARGETS= "</addt>";
	public static final String   TAG_DELTARGETS  = "<delt>";
	public static final String   TAG_X_DELTARGETS= "</delt>";
	public static final String   TAG_ATTACH    = "<atch>";
	public static final String   TAG_X_ATTACH  = "</atch>";
	public static final String   TAG_STATE      = "<stat>";
	public static final String   TAG_X_STATE    = "</stat>";
	public static final String   TAG_SELSERVER = "<sels>";
	public static final String   TAG_X_SELSERVER = "</sels>";
	public static final String   TAG_SETREPOS   = "<setr>";
	public static final String   TAG_X_SETREPOS = "</setr>";
	public static final String   TAG_STOPSERVER = "<stop>";
	public static final String   TAG_X_STOPSERVER = "</stop>";

	public static final char     CHAR_BEGIN_TAG  = '<';
}
