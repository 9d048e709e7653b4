/*
 * Lists installed products as a sorted three-column table of name, version and status inside a
 * titled group box. On Windows, readProductVersions reads subkeys of the registry root
 * software.oracle under local machine; elsewhere it reads a properties file. Each subkey that
 * holds all three product_* leaves becomes one row in three parallel vectors. Subkeys whose names
 * start with "rssis" are instead stored in DlgData's partition and configuration vectors, which
 * every read resets first. Any other code that reads those vectors therefore sees the result of
 * the last time this panel was initialised.
 */
package oracle.repos.tools.cwe.dialogs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.persist.CWIContainer;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.CWIObject;
import oracle.repos.tools.cws.persist.CWIPersist;
import oracle.repos.tools.cws.persist.properties.CWProperties;
import oracle.repos.tools.cws.persist.registry.CWRegistry;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;

class ProductPanel extends CWPanel
{
  private DlgData m_data;
  /**
   * m_product, m_version and m_status are parallel: index i in each belongs to the same product
   * row.
   */
  private Vector m_product;
  private Vector m_version;
  private Vector m_status;


  ProductPanel(final DlgData data, final String name)
  {
    super(name);
    m_product = new Vector();
    m_version = new Vector();
    m_status = new Vector();
    m_data = data;

    String msg = m_data.m_rp.getString("ProductGroupbox.title");
    BorderPainter groupBox = UIManager.
                              createGroupBoxPainter(new FixedBorderPainter(
                                                        10, 10, 10, 10), msg);
    setBorderPainter(new FixedBorderPainter(groupBox, 10, 10, 10, 10));
  }


  protected void initPanel()
  {
    ArrayOneDDataSource colList;

    colList = new ArrayOneDDataSource(3);
    colList.setData(0, m_data.m_rp.getString("Product.text"));
    colList.setData(1, m_data.m_rp.getString("Version.text"));
    colList.setData(2, m_data.m_rp.getString("Status.text"));

    // Must run before the row count is taken, because it fills the three vectors.
    readProductVersions();

    int maxCnt = m_product.size();
    SortableTwoDDataSource data = new SortableTwoDDataSource(3, maxCnt);

    for (int i=0; i<maxCnt; i++)
    {
      data.setData(0, i, m_product.elementAt(i));
      data.setData(1, i, m_version.elementAt(i));
      data.setData(2, i, m_status.elementAt(i));
    }

    CWSortableSpreadTable table;
    table = new CWSortableSpreadTable(data, colList, null);
    // Sorted by product name as soon as it is built, unlike PatchesPanel, which waits for its
    // first paint.
    table.sortOnColumn(0);

    table.setColumnWidth(0, 150);
    table.setColumnWidth(1, 80);
    table.setColumnWidth(2, 130);
    table.setHorizontalSeparatorsVisible(false);
    table.setVerticalSeparatorsVisible(false);
    table.getGrid().setPreferredRowsOnScreen(7);

    table.getGrid().setEnabled(false);
    add(table.getScrollableTable());
  }


  /**
   * Fills the product vectors and DlgData's partition data from persisted settings. Problems are
   * handled quietly: a missing file or a leaf root yields no rows, and any other exception stops
   * the scan but keeps the rows read so far.
   */
  private void readProductVersions()
  {
    try
    {
      CWIPersist k = null;

      // Cleared first, so partitions from an earlier read never remain; both stay null if no
      // "rssis" key is found.
      m_data.m_partition = null;
      m_data.m_configuration = null;

      if (CWSystem.getOS() == CWSystem.OS_WINDOWS)
      {
        k = new CWRegistry();
        ((CWRegistry)k).setRoot(CWRegistry.KEY_LOCAL_MACHINE, "software.oracle");
      }
      else
      {
        // If the file can't be opened the method returns with empty vectors, and the table shows
        // no rows.
        try { k = new CWProperties("/var/opt/oracle/repository.ora", false); }
        catch (IOException ex) { return; }
      }

      CWIObject rk, rv;

      rk = k.read();

      // A root that is a single value has no subkeys to scan.
      if (rk.isLeaf() == true)
        return;

      Enumeration e;
      e = ((CWIContainer)rk).getContent();

      while (e.hasMoreElements() == true)
      {
        rk = (CWIObject) e.nextElement();

        // Plain values at the top level are skipped; only subkeys can hold the product fields.
        if (rk.isContainer() == false)
          continue;

        String keyName;
        keyName = rk.getName();

        // set a new registry context
        k.setContext(keyName);

        // make sure all the fields we need are in this same key
        if ( (k.doesLeafExist("product_name")    == false) ||
             (k.doesLeafExist("product_version") == false) ||
             (k.doesLeafExist("product_status")  == false))
          continue;

        String sProduct = null;
        String sVersion = null;
        String sStatus = null;

        rv = k.readObjectFromContainer("product_name");
        // If product_name isn't a string, the whole subkey is skipped; a non-string version or
        // status only falls back to the resource text.
        if (((CWILeaf)rv).getDataType() == CWILeaf.DATA_STRING)
        {
          sProduct = (String)((CWILeaf)rv).getValue();

          rv = k.readObjectFromContainer("product_version");
          if (((CWILeaf)rv).getDataType() == CWILeaf.DATA_STRING)
            sVersion = (String)((CWILeaf)rv).getValue();
          else
            sVersion = m_data.m_rp.getString("MissingProductVersion.text");

          rv = k.readObjectFromContainer("product_status");
          if (((CWILeaf)rv).getDataType() == CWILeaf.DATA_STRING)
            sStatus = (String)((CWILeaf)rv).getValue();
          else
            sStatus = m_data.m_rp.getString("MissingProductStatus.text");

          // keys starting with "rssis" are collected as partitions,
          // not listed as products
          if (keyName.startsWith("rssis"))
          {
            // The first "rssis" key creates both vectors, with room for 5, so they stay null when
            // there are no partitions.
            if (m_data.m_partition == null)
            {
              m_data.m_partition = new Vector(5);
              m_data.m_configuration = new Vector(5);
            }

            // The product name is stored as the partition and the version as its configuration;
            // the status is not kept.
            m_data.m_partition.addElement(sProduct);
            m_data.m_configuration.addElement(sVersion);

            continue;
          }

          m_product.addElement(sProduct);
          m_version.addElement(sVersion);
          m_status.addElement(sStatus);
        }
      }
    }
    catch (Exception e)
    {
      // setSize pads with nulls or truncates; for example, if the status vector holds 2 entries
      // and product holds 3, product is cut to 2.
      int size = m_status.size();

      // keep the columns the same length as the status column
      m_product.setSize(size);
      m_version.setSize(size);
    }
  }
}
