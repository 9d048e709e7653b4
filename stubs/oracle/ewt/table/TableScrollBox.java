/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.table;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

/** A scroll box around a table and its column header. */
public class TableScrollBox extends ScrollBox
{
  public TableScrollBox(SpreadTable table, int hPolicy, int vPolicy)
  {
    super(table);
    setHDisplayPolicy(hPolicy);
    setVDisplayPolicy(vPolicy);
  }
}
