/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.alert;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWButton;

/**
 * An alert with the standard buttons its mask asks for: Yes 1, OK 8, Abort 0x80
 * (Yes slot); No 2, Retry 0x40 (No slot); Cancel 4, Close 0x10, Ignore 0x20,
 * Apply 0x200, Finish 0x100 (Cancel slot); Help 0x400. Any of them but Help
 * dismisses it.
 */
public class Alert extends BaseAlert
{
  private static final int[] MASKS = { 1, 8, 0x80, 2, 0x40, 4, 0x10, 0x20, 0x200, 0x100, 0x400 };
  private static final String[] NAMES = { "Yes", "Ok", "Abort", "No", "Retry", "Cancel", "Close",
                                          "Ignore", "Apply", "Finish", "Help" };
  private static final String[] LABELS = { "Yes", "OK", "Abort", "No", "Retry", "Cancel", "Close",
                                           "Ignore", "Apply", "Finish", "Help" };
  private static final String[] SLOTS = { "Yes", "Yes", "Yes", "No", "No", "Cancel", "Cancel",
                                          "Cancel", "Cancel", "Cancel", "Help" };

  public Alert(Window owner, int alertType, int buttonMask)
  {
    this(owner, "", alertType, buttonMask);
  }

  public Alert(Window owner, String message, int alertType, int buttonMask)
  {
    super(owner, alertType);
    setMessage(message);
    ActionListener dismiss = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (!"Help".equals(((Component) e.getSource()).getName()))
          dismissAlert((Component) e.getSource());
      }
    };
    for (int i = 0; i < MASKS.length; i++)
    {
      if ((buttonMask & MASKS[i]) != 0)
      {
        LWButton b = new LWButton();
        b.setName(NAMES[i]);
        b.setLabel(LABELS[i]);
        b.addActionListener(dismiss);
        addUserButton(SLOTS[i], b);
        if (getDefaultComponent() == null)
          setDefaultComponent(b);
      }
    }
  }
}
