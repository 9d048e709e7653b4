/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.button.PushButton;

/**
 * A java.awt.Dialog (not a JDialog, whose unnamed root pane would hide the
 * named children from the resource picker). Every event of the dialog goes
 * through processEventImpl(), and so do the key events aimed at its children
 * while it shows; Enter presses the default button.
 */
public class BufferedDialog extends Dialog
{
  private final KeyEventDispatcher m_keys = new KeyEventDispatcher()
  {
    public boolean dispatchKeyEvent(KeyEvent e)
    {
      Component c = e.getComponent();
      if (c == null || c == BufferedDialog.this || !isShowing()
          || SwingUtilities.getWindowAncestor(c) != BufferedDialog.this)
        return false;
      processEventImpl(e);
      if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER
          && !e.isConsumed() && !(c instanceof javax.swing.JTextArea) && isShowing())
      {
        PushButton b = findDefault(BufferedDialog.this);
        if (b != null && b.isEnabled())
        {
          ((javax.swing.AbstractButton) b.getComponent(0)).doClick();
          return true;
        }
      }
      return false;
    }
  };

  public BufferedDialog(Window owner, boolean modal)
  {
    this(owner, "", modal);
  }

  public BufferedDialog(Window owner, String title, boolean modal)
  {
    super(owner, title, modal ? Dialog.DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
  }

  public void addNotify()
  {
    super.addNotify();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(m_keys);
  }

  public void removeNotify()
  {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(m_keys);
    super.removeNotify();
  }

  protected final void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  /** the dialog's event hook: subclasses override it and call super */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  static PushButton findDefault(Container c)
  {
    Component[] comps = c.getComponents();
    for (int i = 0; i < comps.length; i++)
    {
      if (comps[i] instanceof PushButton && ((PushButton) comps[i]).isDefault() && comps[i].isShowing())
        return (PushButton) comps[i];
      if (comps[i] instanceof Container)
      {
        PushButton b = findDefault((Container) comps[i]);
        if (b != null)
          return b;
      }
    }
    return null;
  }
}
