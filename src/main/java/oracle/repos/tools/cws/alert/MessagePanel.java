package oracle.repos.tools.cws.alert;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

class MessagePanel extends CWPanel {
  private ErrorDialogMediator  m_med;

  MessagePanel(String name, ErrorDialogMediator med) {
    super(name);
    m_med= med;

    setLayout(new FlowLayout(FlowLayout.LEFT));
    setBorderPainter(CWHelpers.getPanelBorder());
  }

  /**
   * Builds the sub components of this panel from the top level message.
   */
  public void initPanel() {
    CWExceptionData topLevelMessage= m_med.getToplevelMessage();

    if (topLevelMessage != null) {
      LWLabel   iconLabel  = new LWLabel("   ", 0);
      Image     alertImage = null;
      String    alertType  = topLevelMessage.getType();

      // Assign the appropriate image
      //
      if ("I".equals(alertType)) {
        alertImage= 
          getUIDefaults().getImage("Alert.informationImage");
      }
      else if ("E".equals(alertType)) {
        alertImage= getUIDefaults().getImage("Alert.errorImage");
      }
      else {
        alertImage= getUIDefaults().getImage("Alert.warningImage");
      }

      iconLabel.setImage(alertImage);
      add(iconLabel);

      LWLabel label0 = new LWLabel(new StringBuffer()
                                         .append(topLevelMessage.getCode())
                                         .append(":  ")
                                         .toString());
      add(label0);

      MultiLineLabel label1= new MultiLineLabel(WordWrapper.getTextWrapper(),
                                         topLevelMessage.getMessage());
      label1.setPreferredAspectRatio(0.0f);
      label1.setAlignment(1);
      label1.setWrapWidth(2 * ErrorDialog.m_panelWidth / 3);
      label1.setWrappingLocked(true);
      add(label1);
    }
  }

  public Dimension getPreferredSize() {
    Dimension d= super.getPreferredSize();
    return(new Dimension(ErrorDialog.m_panelWidth, d.height));
  }
}
