/*
 * Shows two labels side by side: a label named Config, then either the JAR configuration string
 * or, when the shared version info is null, the missing-configuration text from the resources.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class ConfigTextPanel extends CWPanel
{
   private DlgData m_data;

   ConfigTextPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;
      // GridLayout with 0 rows and 2 columns places the labels in pairs and adds rows as needed.
      setLayout(new GridLayout(0, 2));
      setBorderPainter(new FixedBorderPainter(0, 10, 5, 10));
   }

   protected void initPanel()
   {
      LWLabel l = new LWLabel();
      l.setName("Config");

      add(l);

      //either configuration string or message telling that it cannot be obtained.
      String config = null;

      if (m_data.m_info != null)
         config = m_data.m_info.getJarConfiguration();
      else
         config = m_data.m_rp.getString("MissingConfig.text");

      add(new LWLabel(config));
   }
}
