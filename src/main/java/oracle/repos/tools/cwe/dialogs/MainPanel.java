/*
 * Stacks the component panel above the product panel, giving both the same shared dialog data.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;

import oracle.repos.tools.cws.ui.CWPanel;

class MainPanel extends CWPanel
{
   private DlgData m_data;

   MainPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;
      setLayout(new BorderLayout());
   }

   protected void initPanel()
   {
      add("North", new ComponentPanel(m_data, "ComponentPanel"));
      add("Center", new ProductPanel(m_data, "ProductPanel"));
   }
}
