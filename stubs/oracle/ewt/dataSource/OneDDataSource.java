/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.dataSource;

import javax.swing.ListModel;

/** A list of items (column titles). */
public interface OneDDataSource extends ListModel<Object>
{
  public int getItemCount();
}
