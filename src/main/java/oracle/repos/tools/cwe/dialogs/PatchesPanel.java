/*
 * Shows the patches recorded in the repository as a three-column table of patch, install date and
 * status, with an OK button bar underneath. initPanel loads the patch data into three parallel
 * vectors held in the shared DlgData. It does this only when there is a connection and nothing is
 * cached yet, so a later PatchesPanel on the same DlgData reuses the result. The table is sorted
 * by its first column on the first paint, not when it is built.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.Vector;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.services.RDate;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;

class PatchesPanel extends CWPanel implements Defs
{
  private DlgData m_data;
  private CWSortableSpreadTable m_table;
  /**
   * Set by the first paint so the sort on column 0 runs only once, not on every repaint.
   */
  private boolean m_sorted = false;


  PatchesPanel(final DlgData data, final String name)
   {
     super(name);
     m_data = data;
     setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
     setLayout(new BorderLayout());
   }


  protected void initPanel()
   {
     ArrayOneDDataSource colList;

     colList = new ArrayOneDDataSource(3);
     colList.setData(0, m_data.m_rp.getString("Patches.text"));
     colList.setData(1, m_data.m_rp.getString("InstallDate.text"));
     colList.setData(2, m_data.m_rp.getString("Status.text"));

     // A failed load leaves m_patches null, so the next panel built on this DlgData tries again; a
     // successful load, even an empty one, is never repeated.
     if ((m_data.m_repositoryConnection != null) &&
         (m_data.m_patches == null))
     {
       try
       {
         m_data.m_patches = new Vector();
         m_data.m_installedDate = new Vector();
         m_data.m_status = new Vector();

         // The three vectors are filled in parallel: index i in each describes the same patch.
         m_data.m_repositoryConnection.loadPatches(m_data.m_patches, 
                                                   m_data.m_installedDate,
                                                   m_data.m_status);
       }
       catch (Exception e)
       {
         // none is shown, and the next dialog asks again
         m_data.m_patches = null;
       }
     }

     RDate d;
     // without a connection there are no patches to show
     int maxCnt = (m_data.m_patches == null) ? 0 : m_data.m_patches.size();
     // One row per patch; for example 4 patches give a 3 by 4 grid, and no connection gives 0
     // rows.
     SortableTwoDDataSource data = new SortableTwoDDataSource(3, maxCnt);

     for (int i=0; i<maxCnt; i++)
     {
       data.setData(0, i, m_data.m_patches.elementAt(i));

       // Install dates are kept as RDate objects rather than text, so column 1 gets its own
       // comparator below.
       d = (RDate)m_data.m_installedDate.elementAt(i);
       data.setData(1, i, d);

       // Only the exact string "Y" shows the success text; any other value, such as "N" or "y",
       // shows the failed text.
       if (m_data.m_status.elementAt(i).equals("Y"))
         data.setData(2, i, m_data.m_rp.getString("StatusSuccess.text"));
       else
         data.setData(2, i, m_data.m_rp.getString("StatusFailed.text"));
     }

     data.setColumnComparator(1, new DateComp());
     // This panel passes itself as the first argument, unlike the other tables in these dialogs.
     m_table = new CWSortableSpreadTable(this, data, colList, null);

     m_table.setColumnWidth(0, 140);
     m_table.setColumnWidth(1, 140);
     m_table.setColumnWidth(2, 100);
     m_table.setHorizontalSeparatorsVisible(false);
     m_table.setVerticalSeparatorsVisible(false);
     m_table.getGrid().setPreferredRowsOnScreen(9);

     // The grid is disabled, so it shows the rows but takes no input.
     m_table.getGrid().setEnabled(false);
     add(BorderLayout.CENTER, m_table.getScrollableTable());

     CWButtonBar bPanel = new CWButtonBar("ButtonBar");
     bPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
     LWButton bOk = new LWButton();

     bOk.setName("Ok");
     bOk.setDefault(true);

     bPanel.addStandardWidget(bOk, BUTTON_OK);
     add(BorderLayout.SOUTH, bPanel);
   }


  /**
   * Sorts only after the first paint, by which time m_table exists because initPanel has run.
   */
  public void paint(Graphics g)
  {
    super.paint(g);

    // sort once the table is first shown
    if (m_sorted == false)
    {
      m_table.sortOnColumn(0);
      m_sorted = true;
    }
  }

}
