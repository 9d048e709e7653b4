/*
 * Shows a two-cell row: a label named "Status" and then the status text from m_data.m_info's
 * getJarStatus. When m_info is null, a resource text is shown instead.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class StatusTextPanel extends CWPanel
{
  private DlgData m_data;


  StatusTextPanel(final DlgData data, final String name)
  {
    super(name);
    m_data = data;
    // Zero rows and two columns means the grid grows by rows, with two cells per row.
    setLayout(new GridLayout(0, 2));
    setBorderPainter(new FixedBorderPainter(0, 10, 5, 10));
  }


  protected void initPanel()
  {
    LWLabel lbl = new LWLabel();
    lbl.setName("Status");
    // Inserted at index 0 so the named label comes before the value.
    add(lbl, 0);

    String statusStr = null;
    if (m_data.m_info != null)
       statusStr = m_data.m_info.getJarStatus();
    else
      statusStr = m_data.m_rp.getString("MissingStatus.text");

    add(new LWLabel(statusStr));
  }

}
