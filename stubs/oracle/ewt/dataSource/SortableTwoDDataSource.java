/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.dataSource;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import oracle.bali.share.sort.Comparator;

/**
 * A grid of cells addressed column first: (column, row). Rows sort by one
 * column, with that column's comparator if it has one, else by the cells'
 * natural order (their text when they are not comparable); empty cells first.
 */
public class SortableTwoDDataSource extends DefaultTableModel
{
  private final Hashtable<Integer, Comparator> m_comparators = new Hashtable<Integer, Comparator>();

  public SortableTwoDDataSource(int columns, int rows)
  {
    super(rows, columns);
  }

  public void setData(int column, int row, Object value)
  {
    setValueAt(value, row, column);
  }

  public void removeRows(int start, int count)
  {
    for (int i = 0; i < count; i++)
      removeRow(start);
  }

  public void setColumnComparator(int column, Comparator c)
  {
    m_comparators.put(Integer.valueOf(column), c);
  }

  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  public void sort(final int column, final boolean ascending)
  {
    final java.util.Comparator<Object> cells = m_comparators.containsKey(Integer.valueOf(column))
      ? m_comparators.get(Integer.valueOf(column)) : new java.util.Comparator<Object>()
      {
        public int compare(Object a, Object b)
        {
          if (a instanceof Comparable && a.getClass().isInstance(b))
            return ((Comparable) a).compareTo(b);
          return a.toString().compareTo(b.toString());
        }
      };
    Vector<Vector> rows = getDataVector();
    Collections.sort(rows, new java.util.Comparator<Vector>()
    {
      public int compare(Vector r1, Vector r2)
      {
        Object a = r1.elementAt(column);
        Object b = r2.elementAt(column);
        int c = (a == null || b == null) ? (a == null ? (b == null ? 0 : -1) : 1) : cells.compare(a, b);
        return ascending ? c : -c;
      }
    });
    fireTableDataChanged();
  }
}
