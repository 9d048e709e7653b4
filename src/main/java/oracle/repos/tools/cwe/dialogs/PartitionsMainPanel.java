/*
 * Fills a read-only three-column table of partition name, required configuration and installed
 * version from the shared dialog data. The table sits inside a group box titled with the server
 * name. m_partition and m_configuration are read in step by index, so the configuration vector
 * must have at least as many entries as the partition vector. Without a partition list the table
 * is created with no rows.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;

import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.services.ReposServiceException;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.CWSortableSpreadTable;

class PartitionsMainPanel extends CWPanel
{
  private DlgData m_data;

  PartitionsMainPanel
    (DlgData data
    ,String name
    )
  {
    super(name);

    m_data = data;
    // The server name is appended directly after the resource text with no separator; a null
    // server name would show as "null".
    String t = m_data.m_rp.getString("PartitionBox.title") + m_data.m_serverName;
    BorderPainter gb = UIManager.createGroupBoxPainter
                                      (new FixedBorderPainter(10, 10, 10, 10), t);
    setBorderPainter(new FixedBorderPainter(gb, 10, 10, 10, 10));

    setLayout(new BorderLayout());
  }

  protected void initPanel()
  {    //set the headers
    ArrayOneDDataSource ads = new ArrayOneDDataSource(3);
    ads.setData(0, m_data.m_rp.getString("Partition.text"));
    ads.setData(1, m_data.m_rp.getString("Required.text"));
    ads.setData(2, m_data.m_rp.getString("Installed.text"));

    //collect the data
	SortableTwoDDataSource tds = null;
	if(m_data.m_partition != null)
	{
		//only if there is any data
		int length = m_data.m_partition.size();
	 	tds = new SortableTwoDDataSource(3, length);
	 	for (int i = 0; i < length; i++)
	 	{
    	 	String s = (String)m_data.m_partition.elementAt(i);
	    		tds.setData(0, i, s);
	    		tds.setData(1, i, m_data.m_configuration.elementAt(i));

    		   	//Designer configuration only if 'designer' partition installed
	    		if (s.indexOf("esigner") != -1)
	    		{
	    			try
	    			{
	    				if (m_data.m_repositoryConnection.isDesignerRepository())
	      					tds.setData(2, i, m_data.m_reposVersion);
		  			else
	      				tds.setData(2, i, m_data.m_rp.getString("NotInstalled.text"));
	    			}
	    			catch (ReposServiceException re)
	    			{
  			      		//installed column is left empty
	    			}
	    		}
	    		else
       			tds.setData(2, i, m_data.m_reposVersion);
	 	}
	}
	else
	{
		tds = new SortableTwoDDataSource(3,0);
	}

    CWSortableSpreadTable t = new CWSortableSpreadTable(tds, ads, null);
    t.sortOnColumn(0);
    t.setColumnWidth(0, 150);
    t.setColumnWidth(1, 150);
    t.setColumnWidth(2, 150);
    t.setHorizontalSeparatorsVisible(false);
    t.setVerticalSeparatorsVisible(false);

    t.getGrid().setPreferredRowsOnScreen(5);
    t.getGrid().setEnabled(false);

    add("Center", t.getScrollableTable());
  }
}
