package oracle.repos.tools.cwe.dialogs;

import oracle.repos.tools.cws.ui.CWDialog;

/**
 * This class displays a Dialog for System Information
 * about the client and the repository server.
 */
class SysInfoDlg extends CWDialog
{
  /**
   * The dialog uses the frame held in data, and every nested panel shares this same DlgData.
   */
  SysInfoDlg(final DlgData data)
  {
    super("SysInfoDialog", data.m_frame);
    add(new SysInfoPanel(data, "SysInfoPanel"));
  }

}
