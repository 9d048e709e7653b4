/*
 * Shows one row that pairs a label named Vendor, given no text here, with a label holding the
 * running JVM's java.vendor system property.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class VendorTextPanel extends CWPanel
{
   VendorTextPanel(String s)
   {
      super(s);
      // Zero rows and two columns let rows be added as needed.
      setLayout(new GridLayout(0, 2));
      setBorderPainter(new FixedBorderPainter(0, 10, 10, 10));
   }

   /* method initPanel ****************************************************/

   protected void initPanel()
   {
      LWLabel label;

      label = new LWLabel();
      label.setName("Vendor");
      add(label);
      add(new LWLabel(System.getProperty("java.vendor")));
   }
}
