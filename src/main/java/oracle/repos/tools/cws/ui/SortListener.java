/*
 * A column header input handler that sorts the owning table on the clicked column.
 */
package oracle.repos.tools.cws.ui;

import java.awt.event.MouseEvent;

import oracle.ewt.header.Header;
import oracle.ewt.header.NullInputHandler;

class SortListener extends NullInputHandler
{
  CWSortableSpreadTable m_table;
  Header                m_header;
  
  SortListener( CWSortableSpreadTable table )
  {
    m_table = table;
    // The header is taken once, when the handler is created, and this handler is installed on it.
    m_header = m_table.getColumnHeader();
    m_header.setItemInputHandler( this );
  }
  
  public void mouseClicked( MouseEvent event, Header header, int item )
  {
    // Clicks from any other header are ignored; only the header this handler was installed on
    // triggers a sort.
    if ( m_header.equals( header ) )
      m_table.sortOnColumn( item );
  }
}
