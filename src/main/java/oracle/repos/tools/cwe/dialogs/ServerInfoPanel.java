/*
 * Fills a titled table with the server's deliverables and their versions and statuses. The title
 * shows the server name, which is cached in DlgData. initPanel loads the deliverables from the
 * repository connection, skips any whose version is empty, and records the repository's own
 * version in DlgData.m_reposVersion. A ServerTextPanel sits below the table.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.services.connection.DeliverableVersion;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;

/**
 * Panel used in the SysInfoMainPanel that shows the server name
 * in its title, and then lists the versions and status of
 * the server deliverables.
 */
class ServerInfoPanel extends CWPanel
{
  private DlgData m_data;


  ServerInfoPanel(final DlgData data, final String name)
  {
    super(name);
    m_data = data;
    // Derived once and cached in DlgData; this path requires a connection.
    if ( m_data.m_serverName == null )
     {
       final String connectString = m_data.m_repositoryConnection.getConnectString();
       // Takes the text after the first '@'; for example "name@server" gives "server". With no
       // '@', indexOf returns -1, so the whole string is used.
       m_data.m_serverName = connectString.substring( connectString.indexOf( '@' ) + 1 );
     }
    String msg = m_data.m_rp.getString("ServerList.title") + m_data.m_serverName;
    BorderPainter groupBox = UIManager.
                              createGroupBoxPainter(new FixedBorderPainter(
                                                        10, 10, 10, 10), msg);
    setBorderPainter(new FixedBorderPainter(groupBox, 10, 10, 10, 10));
    setLayout(new BorderLayout());
  }


  protected void initPanel()
   {
     ArrayOneDDataSource colList;

     // Describe the Spread Table Headers
     colList = new ArrayOneDDataSource(3);
     colList.setData(0, m_data.m_rp.getString("Component.text"));
     colList.setData(1, m_data.m_rp.getString("Version.text"));
     colList.setData(2, m_data.m_rp.getString("Status.text"));

     // Stays null when there is no connection, and the table is built from that.
     SortableTwoDDataSource data = null;

     if (m_data.m_repositoryConnection != null)
     {
       RepositoryConnection c = m_data.m_repositoryConnection;

       try
       {
         Vector v = c.loadServerDeliverableVersions();
         Enumeration e = v.elements();
         DeliverableVersion q = c.getRepositoryVersion();
         // The grid starts with one row per deliverable, and rows with an empty version are
         // removed. So i advances only when a row is filled. For example, with 3 deliverables
         // where the second has an empty version, row 1 is removed and the third is written to row
         // 1, leaving 2 rows.
         data = new SortableTwoDDataSource(3, v.size());
         DeliverableVersion dlv = null;
         String version = null;
         String status = null;

         for (int i=0; e.hasMoreElements() == true; )
         {
           dlv = (DeliverableVersion)e.nextElement();

           version = dlv.getVersion();
           if (version.length() == 0)
           {
             data.removeRows(i, 1);
             continue;
           }

           data.setData(0, i, dlv.getName());
           data.setData(1, i, version);
           status = dlv.getStatus();

           // An identity comparison: m_reposVersion is set only when the list contains the very
           // object that getRepositoryVersion returned.
           if (dlv == q)
           {
             m_data.m_reposVersion = dlv.getVersion();
           }

           data.setData(2, i, status);
           i++;
         }
       }
       catch (Exception ex)
       {
         // On any failure, rows already filled are dropped and an empty table is shown.
         data = new SortableTwoDDataSource(3, 0);
       }
     }

     CWSortableSpreadTable table;
     table = new CWSortableSpreadTable(data, colList, null);
     table.sortOnColumn(0);

     table.setColumnWidth(0, 150);
     table.setColumnWidth(1, 80);
     table.setColumnWidth(2, 130);
     table.setHorizontalSeparatorsVisible(false);
     table.setVerticalSeparatorsVisible(false);
     table.getGrid().setPreferredRowsOnScreen(5);

     table.getGrid().setEnabled(false);
     add(BorderLayout.CENTER, table.getScrollableTable());
     add(BorderLayout.SOUTH, new ServerTextPanel(m_data, "ServerTextPanel"));
   }

}
