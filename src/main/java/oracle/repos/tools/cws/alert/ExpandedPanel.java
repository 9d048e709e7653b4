/*
 * Builds the hideable lower part of the error dialog: the RCA panel at the top and a right-aligned
 * copy button at the bottom. It registers itself with the mediator, which toggles its visibility.
 */
package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.icon.CWIcon;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;

class ExpandedPanel extends CWPanel {
  private ErrorDialogMediator  m_med;

  ExpandedPanel(String name, ErrorDialogMediator med) {
    super(name);
    m_med = med;
    // This must happen before the mediator's onShow(), which calls setVisible on this panel.
    m_med.setExpandedPanel(this);

    setLayout(new BorderLayout());
  }

  /**
   * Builds the sub components of this panel.
   */
  public void initPanel() {
    add(BorderLayout.NORTH, new RCAPanel("RCAPanel",
                                         m_med));

    CWButtonBar buttonBar = new CWButtonBar("CopyButtonBar");
    buttonBar.setLayout(new FlowLayout(FlowLayout.RIGHT));

    LWButton b = new LWButton();
    // The mediator recognizes this button only by the name "CopyButton".
    b.setName("CopyButton");
    // The painter draws the button's text and its down-pointer image together.
    b.setPainter(new AlignmentPainter(
                         new PainterJoiner(
                                  new TruncatingTextPainter(),
                                  new ImageSetPainter(),
                                  13)));

    b.setImage(CWIcon.gimmage("DownPointer"));

    // The BUTTON_USER id routes clicks to the mediator's user-button branch.
    buttonBar.addStandardWidget(b, Defs.BUTTON_USER);

    add(BorderLayout.SOUTH, buttonBar);
  }
}
