/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.header;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/** A table's column header: a click on an item goes to its item input handler. */
public class Header extends JTableHeader
{
  private NullInputHandler m_handler;

  public Header(TableColumnModel columns)
  {
    super(columns);
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int view = columnAtPoint(e.getPoint());
        if (m_handler != null && view >= 0)
          m_handler.mouseClicked(e, Header.this, getColumnModel().getColumn(view).getModelIndex());
      }
    });
  }

  public void setItemInputHandler(NullInputHandler h)
  {
    m_handler = h;
  }
}
