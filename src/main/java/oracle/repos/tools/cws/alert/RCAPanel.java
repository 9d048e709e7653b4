package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;

import oracle.repos.tools.cws.ui.CWPanel;

/**
 * The details of the error dialog: the reported messages, and the cause and
 * the action of the one selected.
 */
class RCAPanel extends CWPanel {
  private ErrorDialogMediator m_med;

  RCAPanel(String name, ErrorDialogMediator med) {
    super(name);
    m_med = med;
    m_med.setRCAPanel(this);

    setLayout(new BorderLayout());
  }

  /**
   * Builds the report, cause and action panels.
   */
  public void initPanel() {
    add(BorderLayout.NORTH, new ReportPanel("ReportPanel", m_med));
    add(BorderLayout.CENTER, new CausePanel("CausePanel", m_med));
    add(BorderLayout.SOUTH, new ActionPanel("ActionPanel", m_med));
  }
}
