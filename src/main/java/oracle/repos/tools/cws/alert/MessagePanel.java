/*
 * Shows the top-level message, the first in the vector. It holds an icon chosen by alert type, the
 * code, and the message text word-wrapped. The panel's width is fixed to ErrorDialog.m_panelWidth.
 */
package oracle.repos.tools.cws.alert;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

class MessagePanel extends CWPanel {
  private ErrorDialogMediator  m_med;

  MessagePanel(String name, ErrorDialogMediator med) {
    super(name);
    // Only reads from the mediator and does not register with it.
    m_med= med;

    setLayout(new FlowLayout(FlowLayout.LEFT));
    setBorderPainter(CWHelpers.getPanelBorder());
  }

  /**
   * Builds the sub components of this panel from the top level message.
   */
  public void initPanel() {
    CWExceptionData topLevelMessage= m_med.getToplevelMessage();

    // Without messages the panel stays empty.
    if (topLevelMessage != null) {
      // A blank-text label carries the alert icon.
      LWLabel   iconLabel  = new LWLabel("   ", 0);
      Image     alertImage = null;
      String    alertType  = topLevelMessage.getType();

      // Assign the appropriate image
      //
      if (Defs.ALERT_INFO.equals(alertType)) {
        alertImage= 
          getUIDefaults().getImage("Alert.informationImage");
      }
      else if (Defs.ALERT_ERROR.equals(alertType)) {
        alertImage= getUIDefaults().getImage("Alert.errorImage");
      }
      else {
        alertImage= getUIDefaults().getImage("Alert.warningImage");
      }

      iconLabel.setImage(alertImage);
      add(iconLabel);

      LWLabel codeLabel = new LWLabel(topLevelMessage.getCode() + ":  ");
      add(codeLabel);

      MultiLineLabel messageLabel= new MultiLineLabel(WordWrapper.getTextWrapper(),
                                         topLevelMessage.getMessage());
      messageLabel.setPreferredAspectRatio(0.0f);
      messageLabel.setAlignment(1);
      // Example: 2 * 575 / 3 = 1150 / 3 = 383 pixels with integer division.
      messageLabel.setWrapWidth(2 * ErrorDialog.m_panelWidth / 3);
      // Locking keeps that wrap width regardless of the layout's size.
      messageLabel.setWrappingLocked(true);
      add(messageLabel);
    }
  }

  /**
   * The width is always the shared dialog width, 575 by default. Only the height comes from the
   * layout.
   */
  public Dimension getPreferredSize() {
    Dimension d= super.getPreferredSize();
    return(new Dimension(ErrorDialog.m_panelWidth, d.height));
  }
}
