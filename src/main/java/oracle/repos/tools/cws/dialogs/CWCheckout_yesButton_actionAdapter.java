package oracle.repos.tools.cws.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Forwards OK button actions to the check out dialog.
*/
class CWCheckout_yesButton_actionAdapter implements ActionListener {
  /**
   * Forwards an OK action to the dialog, which stores the notes and hides.
   */
  CWCheckoutDialog adaptee;

  CWCheckout_yesButton_actionAdapter(CWCheckoutDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.yesButton_actionPerformed(event);
  }
}
