package oracle.repos.tools.cws.dialogs;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.repos.tools.cws.ui.CWPanel;

/** Panel holding the progress bar and a cancel button. */
class CWProgressPanel extends CWPanel {
  private ProgressBar m_bar;
  private LWButton m_button;

  CWProgressPanel(String id, BoundedRangeModelImpl range) {
    super(id);
    m_bar = new ProgressBar(range);
  }

  /**
   * The cancel button exists only after initPanel runs, while the bar is created in the
   * constructor. The button is registered as the standard cancel widget and made the default.
   */
  public void  initPanel() {
    add(m_bar);
    m_button = new LWButton();
    (m_button).setName("PBCancel");
    addStandardWidget(m_button, BUTTON_CANCEL);
    (m_button).setDefault(true);
  }

};

// end of CWProgressPanel class
