package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

/**
 * Panel of the error dialog that shows the action text
 */
class ActionPanel extends CWPanel {
  /**
   * The mediator for dialog panels
   */
  private ErrorDialogMediator m_med;
  /**
   * The gadgets
   */
  private LWTextArea m_action;
  private ScrollBox m_actionScrollBox;

  /**
   * Create a panel
   */
  ActionPanel(String lbl, ErrorDialogMediator med) {
    super(lbl);

    m_med=med;
    // The panel registers itself with the mediator during construction, so med must not be null.
    m_med.setActionPanel(this);
    setLayout(new BorderLayout());
    setBorderPainter(CWHelpers.getPanelBorder());
  }

  /**
   * initialise the panel
   */
  public void initPanel() {
    //
    // Create the action label
    //
    LWLabel actionTxt=new LWLabel(" ", 0);
    // The one-space label reserves a left-hand column. The name lets the label be found by name.
    actionTxt.setName("ActionText");

    add(BorderLayout.WEST, actionTxt);
    m_action=new LWTextArea();
    m_action.setEditable(false);
    m_action.setTextWrapper(WordWrapper.getTextWrapper());
    //
    // Create the scroll box and add a border
    //
    m_actionScrollBox=new ScrollBox(m_action);
    m_actionScrollBox.setHDisplayPolicy(0);
    m_actionScrollBox.setVDisplayPolicy(0);
    // Wraps the scroll box's existing border painter and adds a 5-pixel inset on each side, so the
    // original border is kept.
    m_actionScrollBox.setBorderPainter(new FixedBorderPainter(
        m_actionScrollBox.getBorderPainter(), 5, 5, 5, 5));
    add(BorderLayout.CENTER, m_actionScrollBox);
  }

  /**
   * Set the action into the gadget
   */
  void displayAction(String action) {
    // Only valid after initPanel(). Before that, m_action is null.
    m_action.setText(action);
    // Revalidates so the scroll box lays out again for the new text length.
    m_actionScrollBox.validate();
  }
}
