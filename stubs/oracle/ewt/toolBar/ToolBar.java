/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.toolBar;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JToolBar;

/** A tool bar of items; the radio items of one bar are exclusive. */
public class ToolBar extends JToolBar
{
  private final Vector<ToolBarItem> m_items = new Vector<ToolBarItem>();
  private final ButtonGroup m_radios = new ButtonGroup();

  public ToolBar()
  {
  }

  public JButton add(Action a)
  {
    if (!(a instanceof ToolBarItem))
      return super.add(a);
    ToolBarItem item = (ToolBarItem) a;
    m_items.addElement(item);
    AbstractButton b = item.createButton();
    if (item instanceof ToolBarRadio)
      m_radios.add(b);
    b.setHideActionText(b.getIcon() != null);
    add(b);
    return (b instanceof JButton) ? (JButton) b : null;
  }

  public ToolBarItem[] getItems()
  {
    ToolBarItem[] items = new ToolBarItem[m_items.size()];
    m_items.copyInto(items);
    return items;
  }
}
