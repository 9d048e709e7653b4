/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.button;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.CompoundBorder;

/**
 * A push button on a Swing JButton. Action events reach the listeners with
 * this button as their source.
 */
public class PushButton extends oracle.ewt.lwAWT.AbstractButton
{
  private boolean m_default;

  public PushButton()
  {
    final JButton b = new JButton();
    setInner(b);
    b.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ActionEvent ev = new ActionEvent(PushButton.this, ActionEvent.ACTION_PERFORMED,
                                         b.getActionCommand(), e.getWhen(), e.getModifiers());
        ActionListener[] ls = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < ls.length; i++)
          ls[i].actionPerformed(ev);
      }
    });
  }

  protected JButton button()
  {
    return (JButton) m_inner;
  }

  /** the default button of its window is pressed by Enter and drawn with a dark outline */
  public void setDefault(boolean b)
  {
    if (b != m_default)
      button().setBorder(b ? BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.DARK_GRAY),
                                                                 button().getBorder())
                           : ((CompoundBorder) button().getBorder()).getInsideBorder());
    m_default = b;
    button().setDefaultCapable(b);
  }

  public boolean isDefault()
  {
    return m_default;
  }

  public void setLabel(String label)
  {
    button().setText(label);
  }

  public String getLabel()
  {
    return button().getText();
  }

  public void addActionListener(ActionListener l)
  {
    listenerList.add(ActionListener.class, l);
  }

  public void setActionCommand(String cmd)
  {
    button().setActionCommand(cmd);
  }
}
