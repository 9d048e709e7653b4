/*
 * Shows a two-cell row: a label named "Version" and then the version text from m_data.m_info's
 * getJarVersion. When m_info is null, a resource text is shown instead.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class VerTextPanel extends CWPanel
{
  private DlgData m_data;


  VerTextPanel(final DlgData data, final String name)
   {
     super(name);
     m_data = data;
     setLayout(new GridLayout(0, 2));
     setBorderPainter(new FixedBorderPainter(0, 10, 5, 10));
   }


  protected void initPanel()
  {
    LWLabel lbl = new LWLabel();
    lbl.setName("Version");
    // Inserted at index 0 so the named label comes before the value.
    add(lbl, 0);

    String verStr = null;
    if (m_data.m_info != null)
      verStr = m_data.m_info.getJarVersion();
    else
      verStr = m_data.m_rp.getString("MissingVersion.text");

    add(new LWLabel(verStr));
  }

}
