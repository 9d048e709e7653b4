package oracle.repos.tools.cwe.dialogs;

import oracle.ewt.layout.EqualColumnLayout;
import oracle.repos.tools.cws.ui.CWPanel;

/**
 * Panel that shows the client information and the
 * server information side by side.
 */
class SysInfoMainPanel extends CWPanel
{
  private DlgData m_data;


  SysInfoMainPanel(final DlgData data, final String name)
  {
    super(name);
    m_data = data;
    setLayout(new EqualColumnLayout(10));
  }


  /**
   * The client panel is added first, so it takes the first column.
   */
  protected void initPanel()
  {
    add(new ClientInfoPanel(m_data, "ClientInfoPanel"));
    add(new ServerInfoPanel(m_data, "ServerInfoPanel"));
  }


}
