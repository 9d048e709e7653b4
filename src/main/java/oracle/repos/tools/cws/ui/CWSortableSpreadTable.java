/*
 * A spread table whose rows are re-sorted when a column header is clicked. A SortListener
 * installed during construction catches header clicks and calls sortOnColumn. That method flips a
 * column's direction on repeated clicks and then asks the sortable data source to sort. When a
 * CWPanel is supplied, a wait cursor is shown through it while the sort runs.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Cursor;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class CWSortableSpreadTable extends SpreadTable
{
  //==========================================================================
  // Data members and inner classes
  //==========================================================================

  SortableTwoDDataSource m_data;
  /**
   * One direction flag per column, all set to true (ascending) in construct; a flag keeps its
   * value after the user switches to another column.
   */
  boolean[]              m_ascending;
  /**
   * -1 means no column has been sorted yet, so the first click on any column sorts ascending.
   */
  int                    m_lastColumnSelected = -1;
  /**
   * Taken once from the column header data source; later changes to the header count are not
   * reflected.
   */
  int                    m_numCols;
  /**
   * Null when the three-argument constructor is used, in which case no cursor change happens.
   */
  CWPanel                m_panel;
  
  //==========================================================================
  // Construction
  //==========================================================================
  public CWSortableSpreadTable(
    SortableTwoDDataSource tableDataSource,
    OneDDataSource columnHeaderDataSource,
    OneDDataSource rowHeaderDataSource)
  {
    super( tableDataSource, columnHeaderDataSource, rowHeaderDataSource );
    construct( null, tableDataSource, columnHeaderDataSource, rowHeaderDataSource );
  }

  public CWSortableSpreadTable( CWPanel panel,
    SortableTwoDDataSource tableDataSource,
    OneDDataSource columnHeaderDataSource,
    OneDDataSource rowHeaderDataSource)
  {
    super( tableDataSource, columnHeaderDataSource, rowHeaderDataSource );
    construct( panel, tableDataSource, columnHeaderDataSource, rowHeaderDataSource );
  }

  /**
   * Shared setup for both constructors, run after the superclass has built the table.
   */
  private void construct( CWPanel panel, SortableTwoDDataSource tableDataSource,
      OneDDataSource columnHeaderDataSource, OneDDataSource rowHeaderDataSource )
  {
    m_panel = panel;
    m_data = tableDataSource;
    
    m_numCols = columnHeaderDataSource.getItemCount();
    m_ascending = new boolean[m_numCols];
    
    for ( int i=0; i<m_numCols; i++ )
      m_ascending[i] = true;
    
    // SortListener installs itself as the column header's item input handler in its constructor,
    // so the reference need not be kept.
    new SortListener( this );
  }
  
  //==========================================================================
  // Public methods
  //==========================================================================
  public TableScrollBox getScrollableTable()
  {
    // Builds a new scroll box around this table on each call.
    return new TableScrollBox( this, 0, 0 );
  }
  
  public void sortOnColumn( int column )
  {
    if ( column >= m_numCols ) throw new IllegalArgumentException( "sortOnColumn - invalid column number" );
    
    // Worked case: click column 2 and it sorts ascending. Click 2 again and it flips to
    // descending. Click 0, then 2, and column 2 stays descending, because its flag only flips when
    // the click repeats the previous column.
    if ( column == m_lastColumnSelected )
      m_ascending[column] = ! m_ascending[column];

    if ( m_panel != null )
    {
      // Cursor requests go through CWPanel.setWindowCursor, which fires a SET_CURSOR panel event
      // to the panel's observers.
      m_panel.setWindowCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      m_data.sort( column, m_ascending[column] );
      m_panel.setWindowCursor( Cursor.getDefaultCursor() );
    }
    else
    {
      m_data.sort( column, m_ascending[column] );
    }
    
    // Recorded after the sort, so the next click can be compared with this column.
    m_lastColumnSelected = column;
  }

}
