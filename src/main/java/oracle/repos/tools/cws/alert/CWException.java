package oracle.repos.tools.cws.alert;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.ui.CWDialog;

/**
 * CWException collects alerts and turns them into a stack of error messages. The messages come
 * either from resource bundles or from .msg files, and can be shown to the user in an error
 * dialog box.<p>
 *
 * Messages are stacked so that the last one added appears at the top of the stack. Each message
 * has a Code, Message, Cause, Action and Type.
 */
public class CWException extends Exception implements CWAlertUI, Defs {
    /**
     * Messages looked up from the alerts, the most recent one first.
     */
    private Vector m_messages;

    /**
     * Collects up the alerts until showAlert is called and buildMessageStack
     */
    private Vector m_alerts;

    /**
     * The file separator is platform dependent.
     */
    private String m_fileSeparator;

    /**
     * Language suffix of the .msg files, derived from the language of the default locale.
     */
    private static String m_oracleCountryCode;

    static {

        // "us" covers English and any language not listed below. It is also the suffix of the
        // fallback file that getMessageFromMSG reads when the language-specific file fails.
        m_oracleCountryCode = "us";
        String lang = Locale.getDefault().getLanguage();

        // Only the language is compared, never the country, so all regions of a language share one
        // suffix. For example, every "zh" locale gives "zht". Several suffixes differ from the
        // language code ("da" gives "dk", "de" gives "d"), and .msg file names must match these
        // exact strings. This runs once at class load, so later changes to the default locale have
        // no effect.
        if (!lang.equals("en")) {
            if (lang.equals("ar")) {
                m_oracleCountryCode = "ar";
            } else

            if (lang.equals("ca")) {
                m_oracleCountryCode = "ca";
            } else

            if (lang.equals("cs")) {
                m_oracleCountryCode = "cs";
            } else

            if (lang.equals("da")) {
                m_oracleCountryCode = "dk";
            } else

            if (lang.equals("nl")) {
                m_oracleCountryCode = "nl";
            } else

            if (lang.equals("fi")) {
                m_oracleCountryCode = "sf";
            } else

            if (lang.equals("fr")) {
                m_oracleCountryCode = "f";
            } else

            if (lang.equals("de")) {
                m_oracleCountryCode = "d";
            } else

            if (lang.equals("el")) {
                m_oracleCountryCode = "el";
            } else

            if (lang.equals("he")) {
                m_oracleCountryCode = "iw";
            } else

            if (lang.equals("hu")) {
                m_oracleCountryCode = "hu";
            } else

            if (lang.equals("it")) {
                m_oracleCountryCode = "i";
            } else

            if (lang.equals("ja")) {
                m_oracleCountryCode = "ja";
            } else

            if (lang.equals("ko")) {
                m_oracleCountryCode = "ko";
            } else

            if (lang.equals("no")) {
                m_oracleCountryCode = "n";
            } else

            if (lang.equals("pl")) {
                m_oracleCountryCode = "pl";
            } else

            if (lang.equals("pt")) {
                m_oracleCountryCode = "pt";
            } else

            if (lang.equals("ro")) {
                m_oracleCountryCode = "ro";
            } else

            if (lang.equals("ru")) {
                m_oracleCountryCode = "ru";
            } else

            if (lang.equals("sk")) {
                m_oracleCountryCode = "sk";
            } else

            if (lang.equals("es")) {
                m_oracleCountryCode = "e";
            } else

            if (lang.equals("sv")) {
                m_oracleCountryCode = "s";
            } else

            if (lang.equals("zh")) {
                m_oracleCountryCode = "zht";
            } else

            if (lang.equals("tr")) { // turkish
                m_oracleCountryCode = "tr";
            }
        }
    }



    /**
     * Creates an exception with no alerts.
     */
    public CWException() {
        // Stays null until a message is first stacked; callers test for null to mean no messages.
        m_messages = null;
        m_alerts = new Vector();
        // The backslash is used only when the property is absent.
        m_fileSeparator = System.getProperty("file.separator", "\\");
    }

    /**
     * Copy constructor. Vector.clone is shallow, so alert and message objects are shared with exc.
     * A null exc throws NullPointerException. If exc has no alerts, the empty vector created above
     * is kept.
     */
    public CWException(CWException exc) {
        super();
        m_messages = null;
        m_alerts = new Vector();

        if (exc.m_messages != null) {
            m_messages = (Vector) exc.m_messages.clone();
        }

        if (exc.m_alerts != null) {
            m_alerts = (Vector) exc.m_alerts.clone();
        }

        m_fileSeparator = System.getProperty("file.separator", "\\");
    }

    /**
     * Allows one error to exist right at birth.
     * @param data
     * @exception IllegalArgumentException
     */
    public CWException(CWAlertData data) throws IllegalArgumentException {
        this();
        addAlert(data);
    }

    /*
    ----------- "CWAlertUI" -------------
    */
    /**
     * Use CWAlertData to give any number of identifying arguments to a CWException.
     * These are used in location and retrieval of error constants. One or more of
     * the parameters is usually required.
     * @param alertData a copy of it is stored.
     * @exception IllegalArgumentException
     */
    public void addAlert(CWAlertData alertData) throws IllegalArgumentException {
        // A null alert is rejected here rather than failing later during lookup.
        if (alertData == null) {
            throw new IllegalArgumentException("addAlert - null argument");
        }
        // store a copy so later changes by the caller don't affect it
        CWAlertData ad = (CWAlertData)alertData.clone();
        // Alerts are kept oldest first; buildMessageStack inserts each result at index 0, so the
        // newest alert ends up on top.
        m_alerts.addElement(ad);
    }

    /**
     * By calling this method, the stack of errors is used to generate an error dialog box.
     * @param parent a feel for the characteristics of the dialog.
     * @return the button pressed, or 8 if the dialog box could not be put up.
     */
    public int showAlert(Frame parent) {
        // The stack is rebuilt from the alerts on every call, so alerts added since an earlier
        // call are included.
        buildMessageStack();

        // m_messages is null only when no message has ever been stacked. An "Empty" alert from
        // this package's bundle is then added so the dialog has something to show. It stays in
        // m_alerts, so later calls show it as well.
        if (m_messages == null) {
            CWAlertData ad = new CWAlertData();
            ad.setKey("Empty");
            ad.setClass(CWException.class);
            addAlert(ad);
            buildMessageStack();
        }

        ErrorDialog errorDialog;
        int buttonPressed;

        try {
            errorDialog = new ErrorDialog(parent, m_messages);
            buttonPressed = errorDialog.runDialog();
            errorDialog.closedown();
        } catch (Throwable se) {
            // Any failure creating or running the dialog, including errors, is returned as
            // BUTTON_OK, so callers go on as if the user acknowledged it.
            buttonPressed = BUTTON_OK;
        }
        return buttonPressed;
    }

    /**
     * By calling this method, the stack of errors is used to generate an error dialog box.
     * @param parent a feel for the characteristics of the dialog.
     * @param title appears in title of dialog box.
     * @return the button pressed, or 8 if the dialog box could not be put up.
     */
    public int showAlert(Frame parent, String title) {
        // Same as showAlert(Frame), but the title is set before the dialog runs.
        buildMessageStack();

        if (m_messages == null) {
            CWAlertData ad = new CWAlertData();
            ad.setKey("Empty");
            ad.setClass(CWException.class);
            addAlert(ad);
            buildMessageStack();
        }

        ErrorDialog errorDialog;
        int buttonPressed;

        try {
            errorDialog = new ErrorDialog(parent, m_messages);
            errorDialog.setTitle(title);
            buttonPressed = errorDialog.runDialog();
            errorDialog.closedown();
        } catch (Throwable se) {
            buttonPressed = BUTTON_OK;
        }
        return buttonPressed;
    }

    /**
     * Retrieve the error message stack. The elements are
     * oracle.repos.tools.cws.alert.CWExceptionData objects.
     * @return Enumeration of oracle.repos.tools.cws.alert.CWExceptionData, or null if there are no messages.
     */
    public Enumeration getAlerts() {
        // The Enumeration walks the live vector; the next getAlerts, getMessage or showAlert call
        // empties and refills it.
        buildMessageStack();

        if (m_messages != null) {
            return m_messages.elements();
        } else {
            return null;
        }
    }

    /**
     * Return the first error message stacked. To go through the message stack, call getAlerts().
     * @return the first error message stacked, or null if the stack is empty.
     */
    public String getMessage() {
        // Rebuilt on each call so the message reflects all alerts added so far. Element 0 is the
        // most recently added alert that produced a message.
        buildMessageStack();

        // The size check is needed because an earlier build can leave an empty, non-null vector.
        if ((m_messages != null) && (m_messages.size() > 0)) {
            CWExceptionData ml;
            ml = (CWExceptionData)m_messages.elementAt(0);
            return ml.getMessage();
        } else {
            if (CWLog.TRACE_LEVEL_2) { 
                CWLog.trace(2, 
                    CWException.class,
                    "getMessage() called on empty error stack");
            }
            return null;
        }
    }

    /*
    ----------- private methods -------------
    */
    /**
     * Get message from resource bundle.
     * @param alertData
     * @return the message data found, or the default message if the key was not found.
     */
    private CWExceptionData getMessageFromRP(CWAlertData alertData) throws IllegalArgumentException {
        CWExceptionData data;
        
        if (CWLog.TRACE_LEVEL_5) {
            CWLog.trace(5, 
                CWException.class,
                "getMessageFromRP: code " + alertData.getKey());
        }

        // Validate the arguments
        if (alertData.getKey() == null) {
            if (CWLog.TRACE_LEVEL_2) {
                CWLog.trace(2, 
                    CWException.class,
                    "Exception: No error key specified");
            }
            throw new IllegalArgumentException("No error key specified");
        }

        // The bundle source is chosen in this order: explicit picker, resource class, package
        // name, object reference. The first non-null one wins. The picker is stored on the alert,
        // which is the copy held in m_alerts, so later rebuilds reuse it.
        if (alertData.getRP() == null) {
            if (alertData.getResClass() == null) {
                if (alertData.getPackageName() == null) {
                    if (alertData.getObjectRef() == null) {
                        if (CWLog.TRACE_LEVEL_2) { 
                            CWLog.trace(2, 
                                CWException.class,
                                "Exception: No resource bundle specified");
                        }
                        throw new IllegalArgumentException("No resource bundle specified");
                    }
                    alertData.setRP(new CWResourcePicker(alertData.getObjectRef(), "MessageResource"));
                } else
                    alertData.setRP(new CWResourcePicker(alertData.getPackageName(), "MessageResource"));
            } else
                alertData.setRP(new CWResourcePicker(alertData.getResClass(), "MessageResource"));
        }

        //if we can't find it in the RB whose name we were given, use
        //the default message from this package's RB
        data = alertData.getRP().getExceptionStringResource(alertData);
        
        // A null code means the key was not in the bundle. The "Default" message from this
        // package's bundle is used instead, with the missing key and bundle name as cause
        // parameters.
        if(data.getCode() == null){
            //we didn't find the right item, so create a new event for 
            //the default message
            CWAlertData simpleAlertData = new CWAlertData();
            simpleAlertData.setKey("Default");
            simpleAlertData.setCauseParams(new String[]{alertData.getKey(),
                                                        alertData.getRP().getResourceName()});
            CWResourcePicker defaultRP =
                new CWResourcePicker(CWException.class,
                                     "MessageResource");
            // No further fallback is tried if this lookup also finds nothing.
            data = defaultRP.getExceptionStringResource(simpleAlertData);                                                        

            // Records what was sought, while the other fields carry the default message's text.
            data.setFailedCode(alertData.getKey());
            data.setFailedResource(alertData.getRP().getResourceName());
        }
        
        return data;
    }

    /**
     * Get message from .msg file.
     * @param alertData error code and utility code
     * @return the message data found, the default message if no .msg file could be read,
     * or null if even that failed.
     */
    private CWExceptionData getMessageFromMSG(CWAlertData alertData) throws IllegalArgumentException {
        CWExceptionData data = null;
        
        if (CWLog.TRACE_LEVEL_5) {
            CWLog.trace(5, 
                CWException.class,
                "getMessageFromMSG: code " + alertData.getKey() + "utility " + alertData.getUtilityCode());
        }

        // Validate the arguments
        if ((alertData.getKey() == null) || (alertData.getUtilityCode() == null)) {
            if (CWLog.TRACE_LEVEL_2) { 
                CWLog.trace(2, 
                    CWException.class,
                    "Exception: Invalid error/utility code specified");
            }
            throw new IllegalArgumentException("Invalid error/utility code specified");
        }
        
        // A utility code is required in addition to the key; either being null throws before any
        // file is touched.
        MsgSupport ms = new MsgSupport();
        
        //get the message directory and prefix for this utility
        String fileName = null;

        String[] pairs = null;

        // pairs[0] is the message directory and pairs[1] the message prefix for this utility.
        pairs = ms.getMsgFileAndPrefix(alertData.getUtilityCode());
        
        String prefix = pairs[1];

        try {
            //first try the file for the current language
            try {
                //now, try to read the file
                fileName = pairs[0];
                // The name is the directory, separator, utility code, suffix and ".msg", all lower
                // case. For example, utility "ABC" under a German locale gives "abcd.msg".
                // Locale.ENGLISH keeps the lower-casing independent of the default locale.
                fileName = fileName + m_fileSeparator + (alertData.getUtilityCode() + m_oracleCountryCode + ".msg").toLowerCase(Locale.ENGLISH);

                if (CWLog.TRACE_LEVEL_4) { 
                    CWLog.trace(4, 
                        CWException.class,
                        "getMessageFromMSG: reading file " + fileName);
                }
                data = ms.readExceptionData(fileName, alertData, prefix);
            } catch (Exception e) {
                try {
                    //we didn't find the correct country-specific file; read
                    //the US file.
                    fileName = pairs[0];
                    // For English and unlisted languages, this reads the same file a second time.
                    fileName = fileName + m_fileSeparator + (alertData.getUtilityCode() + "us" + ".msg").toLowerCase(Locale.ENGLISH);

                    if (CWLog.TRACE_LEVEL_4) { 
                        CWLog.trace(4, 
                            CWException.class,
                            "getMessageFromMSG: reading file " + fileName);
                    }
                    data = ms.readExceptionData(fileName, alertData, prefix);
                } catch (Exception e1) {
                    //no .msg file could be read; use the default message
                    //from this package's RB
                    CWAlertData simpleAlertData = new CWAlertData();
                    simpleAlertData.setKey("Default");
                    simpleAlertData.setClass(CWException.class);
                    // fileName is the US path here, so the cause names the last file tried.
                    simpleAlertData.setCauseParams(new String[]{alertData.getKey(), fileName});

                    // If this lookup throws, the outer catch returns data, which is still null.
                    data = getMessageFromRP(simpleAlertData);
                    data.setFailedCode(alertData.getKey());
                    data.setFailedUtility(alertData.getUtilityCode());
                }
            }
        } catch (Throwable ex) {
            // give up and return whatever was found so far
        }

        return data;
    }

    /**
     * Put the message on top of the message stack, replacing missing
     * parts with empty strings.
     * @param data
     */
    private void stackMessage(CWExceptionData data) {
        if (data == null) {
            if (CWLog.TRACE_LEVEL_2) { 
                CWLog.trace(2, 
                    CWException.class,
                    "stackMessage() illegal parameter.");
            }
            return;
        }

        if (m_messages == null) {
            m_messages = new Vector();
        }

        // Null fields become empty strings, so the dialog and trace never see null. This changes
        // the passed object itself.
        if (data.getAction() == null) {
            data.setAction("");
        }

        if (data.getCause() == null) {
            data.setCause("");
        }

        if (data.getCode() == null) {
            data.setCode("");
        }

        if (data.getMessage() == null) {
            data.setMessage("");
        }

        if (data.getType() == null) {
            data.setType("");
        }

        m_messages.insertElementAt(data, 0);

        if (CWLog.TRACE_LEVEL_2) {
            CWLog.trace(2, 
                CWException.class,
                "Code:   " + data.getCode());
            CWLog.trace(2, 
                CWException.class,
                "Message:" + data.getMessage());
            CWLog.trace(2, 
                CWException.class,
                "Cause:  " + data.getCause());
            CWLog.trace(2, 
                CWException.class,
                "Action: " + data.getAction());
            CWLog.trace(2, 
                CWException.class,
                "Type:   " + data.getType());
        }
    }

    /*
    This method takes the alert stack and processes it by looking up
    all of the alerts and storing them in a message stack.
    */
    private void buildMessageStack() {
        // The vector is cleared in place rather than replaced, so Enumerations returned earlier
        // see the rebuild.
        if (m_messages != null) {
            m_messages.removeAllElements();
        }

        Enumeration e = m_alerts.elements();

        while (e.hasMoreElements()) {
            // A RuntimeException, such as a missing key, skips only that alert; the remaining
            // alerts are still processed.
            try {
                addMessage((CWAlertData)e.nextElement());
            } catch (RuntimeException se) {
                if (CWLog.TRACE_LEVEL_2) { 
                    CWLog.trace(3, 
                        CWException.class,
                        "buildMessageStack() message not found");
                }
            }
        }
    }

    /**
     * Look up message, build message objects as needed, and stack in the 0 element.
     * @param alertData
     */
    private void addMessage(CWAlertData alertData) throws IllegalArgumentException {
        CWExceptionData data;

        // A utility code selects .msg files; without one, resource bundles are used.
        if (alertData.getUtilityCode() != null) {
            data = getMessageFromMSG(alertData);
        } else {
            data = getMessageFromRP(alertData);
        }

        if (data == null) {
            if (CWLog.TRACE_LEVEL_2) { 
                CWLog.trace(2, 
                    CWException.class,
                    "addMessage() message not found");
            }
            return;
        }

        //if the user included an error message text, it replaces the
        //message that was looked up
        if (alertData.getErrorMessageText() != null) {
            // Only the message text is replaced; code, cause, action and type still come from the
            // lookup.
            data.setMessage(alertData.getErrorMessageText());
        }

        // push this data onto the stack
        stackMessage(data);
    }
}
