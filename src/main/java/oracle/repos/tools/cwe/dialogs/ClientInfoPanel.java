/*
 * Shows a read-only, sortable three-column table of component, version and status. It has one row
 * per JAR reported by CWJarVersion and a last row for the running Java version and vendor. The
 * constructor draws a titled group box border using the shared resource picker, and initPanel
 * builds the headers, fills the rows and sorts on the component column.
 */
package oracle.repos.tools.cwe.dialogs;

import java.util.Enumeration;

import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;
import oracle.repos.tools.cws.version.CWJarVersion;
import oracle.repos.tools.cws.version.CWJarVersionInfo;

//This panel shows the client JARs version info.
class ClientInfoPanel extends CWPanel
{
   private DlgData m_data;

   ClientInfoPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;

      String t = m_data.m_rp.getString("ClientList.title");
      BorderPainter gb = UIManager.createGroupBoxPainter
                                         (new FixedBorderPainter(10, 10, 10, 10), t);
      setBorderPainter(new FixedBorderPainter(gb, 10, 10, 0, 10));
   }

   protected void initPanel()
   {
      //set the headers
      ArrayOneDDataSource ads = new ArrayOneDDataSource(3);
      ads.setData(0, m_data.m_rp.getString("Component.text"));
      ads.setData(1, m_data.m_rp.getString("Version.text"));
      ads.setData(2, m_data.m_rp.getString("Status.text"));

      //collect the data
      Enumeration jarInfo = CWJarVersion.getJarVersionInfo();
      // Rows are sized as the version count plus one to leave room for the Java row. This relies
      // on the enumeration yielding at most getVersionCount entries, and after the loop i is the
      // index of that extra row.
      SortableTwoDDataSource tds = new SortableTwoDDataSource(3, (1+CWJarVersion.getVersionCount()));
      int i = 0;

      //JAR version information
      while (jarInfo.hasMoreElements())
      {
         CWJarVersionInfo info = (CWJarVersionInfo)jarInfo.nextElement();
         tds.setData(0, i, info.getJarName() + " " + info.getJarComponent());
         tds.setData(1, i, info.getJarVersion());
         tds.setData(2, i, info.getJarStatus());

         i++;
      }

      //Java versionning
      tds.setData(0, i, m_data.m_rp.getString("JavaVersion.text"));
      tds.setData(1, i, System.getProperty("java.version"));
      tds.setData(2, i, "Production (" + System.getProperty("java.vendor") + ")");

      CWSortableSpreadTable t = new CWSortableSpreadTable(tds, ads, null);
      // Sorting on column 0 orders rows by the component label, so the Java row is placed by its
      // label text rather than staying last.
      t.sortOnColumn(0);
      t.setColumnWidth(0, 150);
      t.setColumnWidth(1, 80);
      t.setColumnWidth(2, 130);
      t.setHorizontalSeparatorsVisible(false);
      t.setVerticalSeparatorsVisible(false);

      t.getGrid().setPreferredRowsOnScreen(7);
      // The grid is disabled, so rows are only displayed and cannot be selected or edited.
      t.getGrid().setEnabled(false);

      add(t.getScrollableTable());
   }
}
