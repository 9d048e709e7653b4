/*
 * Shows one row that pairs a label named Version with a label holding the running JVM's
 * java.version system property.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class VersionTextPanel extends CWPanel
{
   VersionTextPanel(String s)
   {
      super(s);
      setLayout(new GridLayout(0, 2));
      setBorderPainter(new FixedBorderPainter(0, 10, 0, 10));
   }

   /* method initPanel ****************************************************/

   protected void initPanel()
   {
      LWLabel label;

      label = new LWLabel();
      label.setName("Version");
      // Index 0 puts the name label first, so it takes the left column of the two-column grid.
      add(label, 0);
      add(new LWLabel(System.getProperty("java.version")));
   }
}
