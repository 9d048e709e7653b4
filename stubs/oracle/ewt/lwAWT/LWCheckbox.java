/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * A check box, or a radio button when it belongs to a group. Item events come
 * from user toggles only, with this check box as their source.
 */
public class LWCheckbox extends AbstractButton implements ItemSelectable
{
  private boolean m_quiet;

  public LWCheckbox()
  {
    this("", false, null);
  }

  public LWCheckbox(String label)
  {
    this(label, false, null);
  }

  public LWCheckbox(String label, boolean state)
  {
    this(label, state, null);
  }

  public LWCheckbox(String label, LWCheckboxGroup group, boolean state)
  {
    this(label, state, group);
  }

  public LWCheckbox(String label, boolean state, LWCheckboxGroup group)
  {
    JToggleButton b = (group == null) ? new JCheckBox(label) : new JRadioButton(label);
    if (group != null)
      group.m_group.add(b);
    setInner(b);
    b.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (m_quiet)
          return;
        ItemEvent ev = new ItemEvent(LWCheckbox.this, ItemEvent.ITEM_STATE_CHANGED,
                                     LWCheckbox.this, e.getStateChange());
        ItemListener[] ls = listenerList.getListeners(ItemListener.class);
        for (int i = 0; i < ls.length; i++)
          ls[i].itemStateChanged(ev);
      }
    });
    setState(state);
  }

  private JToggleButton box()
  {
    return (JToggleButton) m_inner;
  }

  public boolean getState()
  {
    return box().isSelected();
  }

  /** sets the state without an item event; in a group the others are cleared */
  public void setState(boolean state)
  {
    m_quiet = true;
    try
    {
      box().setSelected(state);
    }
    finally
    {
      m_quiet = false;
    }
  }

  public void setLabel(String label)
  {
    box().setText(label);
  }

  private String getLabel()
  {
    return box().getText();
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
    return getState() ? new Object[] { getLabel() } : null;
  }
}
