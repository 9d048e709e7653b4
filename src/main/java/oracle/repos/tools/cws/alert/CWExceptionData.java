package oracle.repos.tools.cws.alert;

/**
 * Data object that is returned from a call to get an error message.
 */
public class CWExceptionData {
    /**
     * Any field may be null until stackMessage fills code, cause, action, message and type with
     * empty strings. m_buttons is never defaulted.
     */
    private String m_code;
    private String m_cause;
    private String m_action;
    private String m_message;
    private String m_buttons;
    private String m_type;

    //if we were looking for one error message and actually used
    //another, we store the message that we wanted here and leave
    //the other members to display the text of the message we found
    private String m_failedCode;
    /**
     * The resource bundle fallback sets failed code and failed resource. The .msg fallback sets
     * failed code and failed utility. When the wanted message was found, all three stay null.
     */
    private String m_failedUtility;
    private String m_failedResource;




    public String getMessage() {
        return m_message;
    }

    public void setMessage(String message) {
        m_message = message;
    }

    public String getCode() {
        return m_code;
    }

    public void setCode(String code) {
        m_code = code;
    }

    public String getCause() {
        return m_cause;
    }

    public void setCause(String cause) {
        m_cause = cause;
    }

    public String getAction() {
        return m_action;
    }

    public void setAction(String action) {
        m_action = action;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        m_type = type;
    }

    public String getButtons() {
        return m_buttons;
    }

    public void setButtons(String buttons) {
        m_buttons = buttons;
    }

    /** 
     * returns the code for the message that wasn't found,
     *  if the message found is not the desired message
      */
    public String getFailedCode() {
        return m_failedCode;
    }
    
    /** 
     * sets the code for the message that wasn't found,
     *  if the message found is not the desired message
     */
    public void setFailedCode(String failedCode) {
        m_failedCode = failedCode;
    }

    /** 
     * returns the utility name for the message that wasn't found,
     *  if the message found is not the desired message
      */
    public String getFailedUtility() {
        return m_failedUtility;
    }
    
    /** 
     * sets the utility name for the message that wasn't found,
     *  if the message found is not the desired message
     */
    public void setFailedUtility(String failedUtility) {
        m_failedUtility = failedUtility;
    }
    
    
    /** 
     * returns the resource bundle name for the resource file that wasn't 
     *  found, if the message found is not the desired message
      */
    public String getFailedResource() {
        return m_failedResource;
    }
    
    /** 
     * sets the resource bundle  name for the message that wasn't found,
     *  if the message found is not the desired message
     */
    public void setFailedResource(String failedResource) {
        m_failedResource = failedResource;
    }
    
}
