/*
 * Wraps the partitions table in a padded panel, with a right-aligned bar holding one default Ok
 * button below it.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;

class PartitionsPanel extends CWPanel implements Defs
{
   private DlgData m_data;

   PartitionsPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;
      setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
      setLayout(new BorderLayout());
   }

   protected void initPanel()
   {
      // The table panel takes the center, so it gets the space left above the button bar.
      add("Center", new PartitionsMainPanel(m_data, "PartitionsMainPanel"));

      CWButtonBar bar;
      LWButton ok;

      bar = new CWButtonBar("ButtonBar");
      bar.setLayout(new FlowLayout(FlowLayout.RIGHT));

      ok = new LWButton();
      ok.setName("Ok");
      ((PushButton)ok).setDefault(true);

      bar.addStandardWidget(ok, BUTTON_OK);

      add("South", bar);
   }
}
