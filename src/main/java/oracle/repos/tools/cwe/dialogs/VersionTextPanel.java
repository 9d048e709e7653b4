/*
 * Places the status, version and configuration panels side by side in equal columns, in that
 * order. All three share one DlgData, and a 30-pixel bottom border separates them from whatever
 * sits below.
 */
package oracle.repos.tools.cwe.dialogs;

import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class VersionTextPanel extends CWPanel
{
  private DlgData m_data;


  VersionTextPanel(final DlgData data, final String name)
  {
    super(name);
    m_data = data;
    // Each of the three child panels gets an equal column, with 2 pixels between them.
    setLayout(new EqualColumnLayout(2));
    setBorderPainter(new FixedBorderPainter(0, 0, 30, 0));
  }


  protected void initPanel()
  {
    add(new StatusTextPanel(m_data, "StatusTextPanel"));
    add(new VerTextPanel(m_data, "VerTextPanel"));
    add(new ConfigTextPanel(m_data, "ConfigTextPanel"));
  }

}
