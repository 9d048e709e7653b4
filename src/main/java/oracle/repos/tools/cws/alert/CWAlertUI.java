package oracle.repos.tools.cws.alert;

import java.awt.Frame;

/**
 * CWAlertUI
 *
 *   This interface is implemented by classes that can show an alert.
 *
 *   It defines a single method - showAlert() - which shows the alert and
 *   returns the result of the dialog.
 */

public interface CWAlertUI {
  /**
   * Returns the dialog's result. CWAlert returns 0 when its message box could not be run.
   */
  public int showAlert(Frame aFrame);
}
