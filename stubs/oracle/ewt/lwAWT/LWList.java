/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A single-selection list of strings. A selection by the user gives an item
 * event with this list as its source; select() gives none.
 */
public class LWList extends LWContainer implements ItemSelectable
{
  private final DefaultListModel<String> m_items = new DefaultListModel<String>();
  private final JList<String> m_list = new JList<String>(m_items);
  private boolean m_quiet;

  public LWList(int rows)
  {
    super(new BorderLayout());
    m_list.setVisibleRowCount(rows);
    m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(m_list), BorderLayout.CENTER);
    m_list.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if (m_quiet || e.getValueIsAdjusting() || m_list.getSelectedIndex() < 0)
          return;
        ItemEvent ev = new ItemEvent(LWList.this, ItemEvent.ITEM_STATE_CHANGED,
                                     m_list.getSelectedValue(), ItemEvent.SELECTED);
        ItemListener[] ls = listenerList.getListeners(ItemListener.class);
        for (int i = 0; i < ls.length; i++)
          ls[i].itemStateChanged(ev);
      }
    });
  }

  public void addItem(String item)
  {
    m_items.addElement(item);
  }

  public void add(String item)
  {
    addItem(item);
  }

  public void select(int index)
  {
    m_quiet = true;
    try
    {
      m_list.setSelectedIndex(index);
    }
    finally
    {
      m_quiet = false;
    }
  }

  public int getSelectedIndex()
  {
    return m_list.getSelectedIndex();
  }

  public String getSelectedItem()
  {
    return m_list.getSelectedValue();
  }

  public void addItemListener(ItemListener l)
  {
    listenerList.add(ItemListener.class, l);
  }

  public void removeItemListener(ItemListener l)
  {
    listenerList.remove(ItemListener.class, l);
  }

  public Object[] getSelectedObjects()
  {
    return getSelectedIndex() < 0 ? null : new Object[] { getSelectedItem() };
  }
}
