package oracle.repos.tools.cws.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Forwards cancel button actions to the check out dialog.
*/

class CWCheckout_cancelButton_actionAdapter implements ActionListener {
  /**
   * Forwards a cancel action to the dialog, which hides it and writes nothing.
   */
  CWCheckoutDialog adaptee;

  CWCheckout_cancelButton_actionAdapter(CWCheckoutDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.cancelButton_actionPerformed(event);
  }
}
