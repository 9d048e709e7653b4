/*
 * Shows a dialog built from a vector of exception data, passing it to an ErrorDialogMediator that
 * holds the dialog's state and handles its buttons. On first show the mediator fills the panels,
 * then the dialog packs, locks its size and centers itself on the screen. closedown() has the
 * mediator persist the expanded or collapsed state.
 */
package oracle.repos.tools.cws.alert;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWDialog;

class ErrorDialog extends CWDialog implements Defs {
  static int m_panelWidth  = 575;
  static int m_panelHeight = 100;
  private ErrorDialogMediator m_med;

  /**
   * A null vector is rejected here; an empty one is accepted and leaves the dialog without
   * messages.
   */
  ErrorDialog(Frame f, Vector messageVector) throws IllegalArgumentException {
    super("ExceptionDialog", f);

    if (messageVector == null) {
      throw new IllegalArgumentException(
        "ErrorDialog: null message vector");
    }

    // The mediator must exist before the content panel is built, because that panel receives it in
    // its constructor.
    m_med= new ErrorDialogMediator(messageVector);
    m_med.setErrorDialog(this);

    addButtonEventListener(m_med);
    add(new ErrorContentPanel("Content", m_med));
  }

  /**
   * Call when the dialog closes so the current expanded state is saved for the next dialog.
   */
  void closedown() {
    m_med.saveExpandedState();
  }

  protected void firstShow() throws IllegalStateException {
    super.firstShow();

    // The mediator will handle specific postInit() work
    //
    m_med.onShow();

    pack(); // Recalculates the component sizes according to layout managers

    setResizable(false);

    Dimension d= getSize();
    d.width++;
    setSize(d);

    // Center the dialog
    //
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle r= getBounds();
    // Example: on a 1280x1024 screen, a 600x300 dialog is placed at (640-300, 512-150) = (340,
    // 362).
    setLocation( (screenSize.width / 2) - (r.width / 2),
                 (screenSize.height / 2 ) - (r.height /2));
  }
}
