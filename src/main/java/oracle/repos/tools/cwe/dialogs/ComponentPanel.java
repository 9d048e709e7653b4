package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class ComponentPanel extends CWPanel
{
   private DlgData m_data;

   ComponentPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;
      setLayout(new BorderLayout());

      String t = m_data.m_rp.getString("ComponentGroupbox.title");
      BorderPainter gb = UIManager.createGroupBoxPainter
                                        (new FixedBorderPainter(10, 10, 10, 10), t);
      setBorderPainter(new FixedBorderPainter(gb, 10, 10, 10, 10));
   }

   protected void initPanel()
   {
      LWLabel header = new LWLabel(m_data.m_appName);

      header.setImage(m_data.m_icon);

      add("North", header);
      add("Center", new VersionTextPanel(m_data, "VersionTextPanel"));

      LWLabel copyright = new LWLabel();
      // The label is created without text and only given its name.
      copyright.setName("Copyright");

      add("South", copyright);
   }
}
