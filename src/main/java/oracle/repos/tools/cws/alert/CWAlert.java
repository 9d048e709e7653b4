/*
 * Turns an error key and its parameters into a modal message box. A CWResourcePicker looks the key
 * up in the message bundle and yields CWExceptionData holding the text, the button set name and
 * the severity type. The constructors differ only in how that picker is found: from a given
 * picker, object, class or package name, or from the fields of a CWAlertData. showAlert maps the
 * button and type names to CWMessageBox flags, builds the box and runs it, returning the dialog
 * result.
 */
package oracle.repos.tools.cws.alert;

import java.awt.Frame;

import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.dialogs.CWMessageBox;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.log.CWLog;

/**
 * CWAlert
 *
 *    This class loads a string resource and uses it to build and display an
 *    alert message.
 */

public class CWAlert implements CWAlertUI, Defs {
  //
  //  Internal data structs
  //
  protected CWExceptionData m_exceptionData;
  /**
   * Null until buildMessageBox runs; addUserButton and runMessageBox throw IllegalStateException
   * before then.
   */
  protected CWMessageBox m_messageBox;
  private CWAlertData m_alertData = new CWAlertData();

  //
  // Resource file name
  //
  final static String m_resName="MessageResource"; 

  CWAlert(CWExceptionData exceptionData) {
    m_exceptionData=exceptionData;
  }

  public CWAlert(CWResourcePicker picker, String errorKey, String[] msgParams) {
    m_alertData.setKey(errorKey);
    m_alertData.setMsgParams(msgParams);
    m_exceptionData=picker.getExceptionStringResource(m_alertData);
  }
  public CWAlert(Object objectRef, 
		 String errorKey, 
		 String[] msgParams) {
    m_alertData.setKey(errorKey);
    m_alertData.setMsgParams(msgParams);
    // The picker is built from the object with the bundle name in m_resName; the key and
    // parameters reach it inside m_alertData.
    m_exceptionData=(new 
                     CWResourcePicker(objectRef,
                                   m_resName)).getExceptionStringResource(m_alertData);
  }

  public CWAlert(Class resClass, 
		 String errorKey, 
		 String[] msgParams) {
    m_alertData.setKey(errorKey);
    m_alertData.setMsgParams(msgParams);
    m_exceptionData=(new 
                     CWResourcePicker(resClass,
                                   m_resName)).getExceptionStringResource(m_alertData);
  }

  public CWAlert(String packageName,
                 String errorKey, 
		 String[] msgParams) {
    m_alertData.setKey(errorKey);
    m_alertData.setMsgParams(msgParams);
    m_exceptionData=(new 
                     CWResourcePicker(packageName,
                                      m_resName)).getExceptionStringResource(m_alertData);
  }

  /**
   * Chooses the bundle source in a fixed order: an existing picker, then the class, then the
   * package name, then the object reference. With none set it throws IllegalArgumentException. The
   * picker it builds is stored back into the caller's alertData, so that object keeps it after
   * this returns.
   */
  public CWAlert(CWAlertData alertData) throws IllegalArgumentException{
    if (alertData.getRP() == null) {
      if (alertData.getResClass() == null) {
        if (alertData.getPackageName() == null) {
          if (alertData.getObjectRef() == null)  {
	    if (CWLog.TRACE_LEVEL_2) CWLog.trace(2,CWAlert.class, "Exception: No resource bundle specified");
            throw new IllegalArgumentException("No resource bundle specified");
          } else {
            alertData.setRP(new 
                              CWResourcePicker(alertData.getObjectRef(),
 					       m_resName));
          }
        } else
          alertData.setRP(new 
			    CWResourcePicker(alertData.getPackageName(),
					     m_resName));
      } else
        alertData.setRP(new
			  CWResourcePicker(alertData.getResClass(),
					   m_resName));
    }

    m_exceptionData=(alertData.getRP()).getExceptionStringResource(alertData);

    // Fall back to the default message when the key gave no text
    if (m_exceptionData.getMessage().equals("")) {
      // The fallback looks up the key Default in the bundle next to this class, not the caller's
      // bundle, and passes no message parameters.
      CWAlertData defaultData = new CWAlertData();
      defaultData.setKey("Default");
      m_exceptionData=(new 
                       CWResourcePicker(CWAlert.class,
                                     m_resName)).getExceptionStringResource(defaultData);
    }
  }

  public int showAlert(Frame frame){
    int retval=0;

    // An IllegalStateException from either step is swallowed, and the method then returns 0, the
    // initial value.
    try {
      buildMessageBox(frame);
      retval=runMessageBox();
    } catch (IllegalStateException e) {
    }
    // Trace output is written only after the dialog has closed.
    if (CWLog.TRACE_LEVEL_3) CWLog.trace(3,CWAlert.class, "Message:"+m_exceptionData.getMessage());
    if (CWLog.TRACE_LEVEL_3) CWLog.trace(3,CWAlert.class, "Type:   "+m_exceptionData.getType());

    return retval;
  }

    void buildMessageBox (Frame frame) {
        int buttons=string2Buttons(m_exceptionData.getButtons());
        int type=string2Type(m_exceptionData.getType());

        m_messageBox=new CWMessageBox(frame, m_exceptionData.getMessage(), type, buttons );
    }

    /**
     * Works only between buildMessageBox and runMessageBox. Because showAlert builds and runs in
     * one call, extra buttons need those three methods called in order by the caller.
     */
    void addUserButton (String name, LWButton button) throws IllegalStateException {
        if (m_messageBox!=null) {
            m_messageBox.addUserButton(name, button);
        }
        else throw new IllegalStateException("Message box object not yet constructed");
    }

    int runMessageBox() throws IllegalStateException {
        if (m_messageBox!=null) {
            return m_messageBox.runDialog();
        }
        else throw new IllegalStateException("Message box object not yet constructed");
    }

    // Maps the button set name to the message box button flags
    private int string2Buttons(String value) {
	// For example, ALERT_OC gives BUTTON_OK | BUTTON_CANCEL. A null or unrecognised name falls to
	// the last branch and gives yes and no. Putting the constant on the left of equals keeps a
	// null value from throwing.
	int buttons=0;
        if (ALERT_ARI.equals(value)) {
        buttons|=BUTTON_ABORT;
        buttons|=BUTTON_RETRY;
        buttons|=BUTTON_IGNORE;
        } else if (ALERT_O.equals(value)) {
             buttons|=BUTTON_OK;
        } else if (ALERT_OC.equals(value)) {
             buttons|=BUTTON_OK;
             buttons|=BUTTON_CANCEL;
        } else if (ALERT_RC.equals(value)) {
             buttons|=BUTTON_RETRY;
             buttons|=BUTTON_CANCEL;
        } else if (ALERT_YN.equals(value)) {
             buttons|=BUTTON_YES;
             buttons|=BUTTON_NO;
        } else if (ALERT_YNC.equals(value)) {
             buttons|=BUTTON_YES;
             buttons|=BUTTON_NO;
             buttons|=BUTTON_CANCEL;
        } else { //default
             buttons|=BUTTON_YES;
             buttons|=BUTTON_NO;
        }
        return buttons;
    }

    // Maps the type code to the message box type
    private int string2Type(String value) {
	// Anything other than the error or warning codes, null included, yields the note type.
	int type=CWMessageBox.TYPE_NOTE;
        if (ALERT_ERROR.equals(value))
		type=CWMessageBox.TYPE_STOP;
	else if (ALERT_WARNING.equals(value))
		type=CWMessageBox.TYPE_CAUTION;
        return type;
    }

}
