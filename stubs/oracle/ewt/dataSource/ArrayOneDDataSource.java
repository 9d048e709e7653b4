/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.dataSource;

import javax.swing.DefaultListModel;

/** A fixed number of item slots, each set with setData. */
public class ArrayOneDDataSource extends DefaultListModel<Object> implements OneDDataSource
{
  public ArrayOneDDataSource(int count)
  {
    setSize(count);
  }

  public void setData(int index, Object value)
  {
    set(index, value);
  }

  public int getItemCount()
  {
    return getSize();
  }
}
