/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** A menu title that opens its popup menu of items below it when chosen. */
public class LWMenu extends LWMenuItem
{
  private LWPopupMenu m_subMenu;

  public LWMenu()
  {
    ((JMenuItem) m_inner).addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (m_subMenu != null)
        {
          JPopupMenu popup = new JPopupMenu();
          popup.add(m_subMenu);
          popup.show(LWMenu.this, 0, getHeight());
        }
      }
    });
  }

  public LWMenu(String label, LWPopupMenu subMenu)
  {
    this();
    setLabel(label);
    setSubMenu(subMenu);
  }

  public void setSubMenu(LWPopupMenu subMenu)
  {
    m_subMenu = subMenu;
  }

  public LWPopupMenu getSubMenu()
  {
    return m_subMenu;
  }
}
