/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.table;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.header.Header;

/** A table over a data source, titled by the column headers. It is its own grid. */
public class SpreadTable extends JTable
{
  public SpreadTable(SortableTwoDDataSource data, OneDDataSource columnHeaders, OneDDataSource rowHeaders)
  {
    super(data);
    setAutoCreateColumnsFromModel(false);
    for (int i = 0; columnHeaders != null && i < columnHeaders.getItemCount()
                    && i < getColumnModel().getColumnCount(); i++)
      getColumnModel().getColumn(i).setHeaderValue(columnHeaders.getElementAt(i));
  }

  protected JTableHeader createDefaultTableHeader()
  {
    return new Header(columnModel);
  }

  public Header getColumnHeader()
  {
    return (Header) getTableHeader();
  }

  public SpreadTable getGrid()
  {
    return this;
  }

  public void setColumnWidth(int column, int width)
  {
    getColumnModel().getColumn(column).setPreferredWidth(width);
  }

  public void setHorizontalSeparatorsVisible(boolean b)
  {
    setShowHorizontalLines(b);
  }

  public void setVerticalSeparatorsVisible(boolean b)
  {
    setShowVerticalLines(b);
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    int width = 0;
    for (int i = 0; i < getColumnModel().getColumnCount(); i++)
      width += getColumnModel().getColumn(i).getPreferredWidth();
    setPreferredScrollableViewportSize(new Dimension(width, rows * getRowHeight()));
  }
}
