/*
 * Holds what is needed to build one alert: where to find the message bundle, the error key, and
 * the parameters for the message, cause and action texts. CWAlert reads the picker first; when it
 * is absent, CWAlert tries the class, then the package name, then the object reference, and stores
 * the picker it makes back here.
 */
package oracle.repos.tools.cws.alert;

import oracle.repos.tools.cws.international.CWResourcePicker;

/**
 * CWAlertData
 *
 *    This class is used to populate basic information used to build an alert
 *    message to show to the user
 *
 *    clone() makes a copy that also copies the parameter arrays.
 */

public class CWAlertData {
  //
  // MEMBERS
  //
  private CWResourcePicker m_rp;
  private Object m_objectRef;
  private String m_packageName;
  private Class m_cls;
  private String m_utilityCode;
  private String m_errorKey;
  private String[] m_paramsMsg;
  private String[] m_paramsCause;
  private String[] m_paramsAction;
  private String m_msgText;

  // SETTERS
  //
  public void setRP(CWResourcePicker rp) {
    m_rp = rp;
  }

  public void setObjectRef(Object objectRef) {
    m_objectRef = objectRef;
  }

  /**
   * Sets the value that getResClass returns; CWAlert uses it as the bundle's class.
   */
  public void setClass(Class cls) {
    m_cls = cls;
  }

  public void setPackageName(String packageName) {
    m_packageName = packageName;
  }

  public void setUtilityCode(String utilityCode) {
    m_utilityCode = utilityCode;
  }

  public void setKey(String errorKey) {
    m_errorKey = errorKey;
  }

  /**
   * The array is stored, not copied, so later changes by the caller show through here and in
   * getMsgParams; the same holds for the cause and action setters.
   */
  public void setMsgParams(String[] paramsMsg) {
    m_paramsMsg = paramsMsg;
  }

  public void setCauseParams(String[] paramsCause) {
    m_paramsCause = paramsCause;
  }

  public void setActionParams(String[] paramsAction) {
    m_paramsAction = paramsAction;
  }

  public void setErrorMessageText(String msgText) {
    this.m_msgText = msgText;
  }

  //
  // CLONE
  //
  protected Object clone() {
    // Built with a constructor rather than super.clone, so Cloneable is not needed. The picker and
    // the other references are shared with the copy. Each non-null parameter array gets a new
    // array of the same length holding the same strings, and a null array stays null.
    CWAlertData c = new CWAlertData();
    int i;

    c.m_rp = m_rp;
    c.m_objectRef = m_objectRef;
    c.m_packageName = m_packageName;
    c.m_cls = m_cls;
    c.m_utilityCode = m_utilityCode;
    c.m_errorKey = m_errorKey;
    c.m_msgText = m_msgText;

    if (m_paramsMsg != null) {
      c.m_paramsMsg = new String[m_paramsMsg.length];
      for(i = 0; i < m_paramsMsg.length; i++)
        c.m_paramsMsg[i] = m_paramsMsg[i];
    }

    if (m_paramsCause != null) {
      c.m_paramsCause = new String[m_paramsCause.length];
      for(i = 0; i < m_paramsCause.length; i++)
        c.m_paramsCause[i] = m_paramsCause[i];
    }

    if (m_paramsAction != null) {
      c.m_paramsAction = new String[m_paramsAction.length];
      for(i = 0; i < m_paramsAction.length; i++)
        c.m_paramsAction[i] = m_paramsAction[i];
    }

    return c;
  }

  // GETTERS
  CWResourcePicker getRP() {
    return m_rp;
  }

  Class getResClass() {
    return m_cls;
  }

  Object getObjectRef() {
    return m_objectRef;
  }

  String getPackageName() {
    return m_packageName;
  }

  String getUtilityCode() {
    return m_utilityCode;
  }

  public String getKey() {
    return m_errorKey;
  }

  public String[] getMsgParams() {
    return m_paramsMsg;
  }

  public String[] getCauseParams() {
    return m_paramsCause;
  }

  public String[] getActionParams() {
    return m_paramsAction;
  }

  public String getErrorMessageText() {
    return m_msgText;
  }
}
