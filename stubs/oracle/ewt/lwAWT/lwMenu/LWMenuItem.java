/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import oracle.ewt.lwAWT.LWComponent;

/** A menu item; its action events have this item as their source. */
public class LWMenuItem extends LWComponent
{
  public LWMenuItem()
  {
    final JMenuItem item = new JMenuItem();
    setInner(item);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        fireAction(new ActionEvent(LWMenuItem.this, ActionEvent.ACTION_PERFORMED,
                                   item.getActionCommand(), e.getWhen(), e.getModifiers()));
      }
    });
  }

  void fireAction(ActionEvent ev)
  {
    ActionListener[] ls = listenerList.getListeners(ActionListener.class);
    for (int i = 0; i < ls.length; i++)
      ls[i].actionPerformed(ev);
  }

  public void setLabel(String label)
  {
    ((JMenuItem) m_inner).setText(label);
  }

  public void setMnemonicChar(char c)
  {
    ((JMenuItem) m_inner).setMnemonic(Character.toUpperCase(c));
  }

  public void addActionListener(ActionListener l)
  {
    listenerList.add(ActionListener.class, l);
  }
}
