/*
 * Wraps an EWT BaseAlert as a message box whose buttons are chosen by OR'd button flags.
 * doBaseAlert() sorts the buttons into three slots (yes-like, no-like, cancel-like), plus a
 * separate Help button. Each slot remembers one button and the flag it came from. id2Component()
 * and component2ID() translate between those flags and the buttons for setting the default,
 * dismissing and reporting which button was pressed. A shared AlertDismisser closes the alert for
 * every button except Help.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.alert.BaseAlert;
import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.ui.CWIDialog;
import oracle.repos.tools.cws.ui.CWPanel;

public class CWMessageBox extends StandardDialogBase implements CWIDialog,
        Defs
{
    /**
     * type2EWT() maps these to 0..3 for BaseAlert; any other value is treated like TYPE_MISC.
     */
    public static final int TYPE_STOP = 1;
    public static final int TYPE_CAUTION = 2;
    public static final int TYPE_NOTE = 3;
    public static final int TYPE_MISC = 4;

    /**
     * Created only by the public constructors, through doBaseAlert().
     */
    private BaseAlert m_alert;
    /**
     * Kept apart from the slots so that AlertDismisser can skip it; it is never mapped to an id.
     */
    private LWButton m_buttonH;
    /**
     * Each slot keeps the last button created for it: OK and Abort reuse the Yes slot, Retry
     * reuses the No slot, and Close, Ignore, Apply and Finish reuse the Cancel slot.
     */
    private LWButton m_buttonYes;
    private LWButton m_buttonNo;
    private LWButton m_buttonCancel;
    /**
     * Flag recorded for each slot, or BUTTON_USER for a user button; an unused slot keeps 0.
     */
    private int m_idYes;
    private int m_idNo;
    private int m_idCancel;

    /** For subclasses that build a dialog of their own. */
    protected CWMessageBox()
    {
    }

    /**
     * Constructs a customized version of the BasicAlert instance.
     * alertType should be one of TYPE_STOP, TYPE_CAUTION, TYPE_NOTE or
     * TYPE_MISC. buttons should be the OR'd values of the button flags
     * YES, NO, CANCEL, OK, CLOSE, RETRY, ABORT, IGNORE, FINISH, APPLY, HELP.
     */
    public CWMessageBox(Frame parent, int alertType, int buttons)
    {
        // Must come before setDialog(), because it creates m_alert.
        doBaseAlert(parent, alertType, buttons);
        setDialog(m_alert);
    }

    public CWMessageBox(Frame parent, String message, int alertType, int buttons)
    {
        this(parent, alertType, buttons);
        m_alert.setMessage(message);
    }

    public void setDefaultButton(int buttonID)
    {
        m_alert.setDefaultComponent(id2Component(buttonID));
    }

    public int getDefaultButton()
    {
        // A default that is in no slot maps to BUTTON_USER; a null default matches the first slot
        // that is still null.
        return component2ID(m_alert.getDefaultComponent());
    }

    /** Adds another button onto the button list. */
    public void addUserButton(String name, LWButton button)
    {
        // The names Yes, No and Cancel take over that slot with the id BUTTON_USER. No dismiss
        // listener is attached, so the caller must dismiss the alert itself, for example with
        // dismissDialog().
        m_alert.addUserButton(name, button);
        if ("Yes".equals(name))
        {
            m_buttonYes = button;
            m_idYes = BUTTON_USER;
        }
        else if ("No".equals(name))
        {
            m_buttonNo = button;
            m_idNo = BUTTON_USER;
        }
        else if ("Cancel".equals(name))
        {
            m_buttonCancel = button;
            m_idCancel = BUTTON_USER;
        }
    }

    /** Sets the icon of the alert box */
    public void setIcon(Image icon)
    {
        m_alert.setIcon(icon);
    }

    /** Gets the icon of the alert box */
    public Image getIcon()
    {
        return m_alert.getIcon();
    }

    /**
     * Runs the dialog and returns the id corresponding to the button
     * pressed.
     */
    public int runDialog()
    {
        m_rp.start(m_alert);
        m_alert.setVisible(true);
        // The pressed component is mapped back to its slot's id; a component in no slot, such as
        // Help, gives BUTTON_USER.
        return component2ID(m_alert.getPressed());
    }

    /** Dismisses the dialog as if the given component had been pressed. */
    public void dismissDialog(Component comp)
    {
        m_alert.dismissAlert(comp);
    }

    /**
     * Dismisses the dialog box using a component that you have parameterized
     * with the int id in case you didn't register a listener on the client
     * buttons
     */
    public void dismissDialog(int id)
    {
        // An id that matches no slot passes null to dismissAlert().
        m_alert.dismissAlert(id2Component(id));
    }

    public void setPanel(CWPanel panel) throws IllegalStateException
    {
    }

    public void setAutoDispose(boolean isAuto)
    {
    }

    public void enableHelpKey()
    {
    } // not necessary

    public void setHelpBroker(CWIHelpBroker broker)
    {
    } // not necessary

    public void setWindowCursor(Cursor cursor)
    {
    } // not necessary

    /**
     * Flags are tested in a fixed order, and a later flag in the same slot overwrites an earlier
     * one. For example, YES|OK puts both buttons on the alert, but the slot keeps Ok with
     * BUTTON_OK, so the Yes button then maps to BUTTON_USER.
     */
    private void doBaseAlert(Frame parent, int alertType, int buttons)
    {
        m_alert = new BaseAlert(parent, type2EWT(alertType));
        // One listener is shared by every button created here.
        AlertDismisser listener = new AlertDismisser(m_alert);
        if ((buttons & BUTTON_YES) != 0)
        {
            m_buttonYes = new LWButton();
            m_buttonYes.setName("Yes");
            m_alert.addUserButton("Yes", m_buttonYes);
            m_buttonYes.addActionListener(listener);
            m_idYes = BUTTON_YES;
        }

        if ((buttons & BUTTON_OK) != 0)
        {
            m_buttonYes = new LWButton();
            m_buttonYes.setName("Ok");
            // Registered under the Yes name, the same as the Yes and Abort buttons.
            m_alert.addUserButton("Yes", m_buttonYes);
            m_buttonYes.addActionListener(listener);
            m_idYes = BUTTON_OK;
        }

        if ((buttons & BUTTON_ABORT) != 0)
        {
            m_buttonYes = new LWButton();
            m_buttonYes.setName("Abort");
            m_alert.addUserButton("Yes", m_buttonYes);
            m_buttonYes.addActionListener(listener);
            m_idYes = BUTTON_ABORT;

        }

        if ((buttons & BUTTON_NO) != 0)
        {
            m_buttonNo = new LWButton();
            m_buttonNo.setName("No");
            m_alert.addUserButton("No", m_buttonNo);
            m_buttonNo.addActionListener(listener);
            m_idNo = BUTTON_NO;
        }

        if ((buttons & BUTTON_RETRY) != 0)
        {
            m_buttonNo = new LWButton();
            m_buttonNo.setName("Retry");
            m_alert.addUserButton("No", m_buttonNo);
            m_buttonNo.addActionListener(listener);
            m_idNo = BUTTON_RETRY;
        }

        if ((buttons & BUTTON_CANCEL) != 0)
        {
            m_buttonCancel = new LWButton();
            m_buttonCancel.setName("Cancel");
            m_alert.addUserButton("Cancel", m_buttonCancel);
            m_buttonCancel.addActionListener(listener);
            m_idCancel = BUTTON_CANCEL;
        }

        if ((buttons & BUTTON_CLOSE) != 0)
        {
            m_buttonCancel = new LWButton();
            m_buttonCancel.setName("Close");
            m_alert.addUserButton("Cancel", m_buttonCancel);
            m_buttonCancel.addActionListener(listener);
            m_idCancel = BUTTON_CLOSE;
        }

        if ((buttons & BUTTON_IGNORE) != 0)
        {
            m_buttonCancel = new LWButton();
            m_buttonCancel.setName("Ignore");
            m_alert.addUserButton("Cancel", m_buttonCancel);
            m_buttonCancel.addActionListener(listener);
            m_idCancel = BUTTON_IGNORE;
        }

        if ((buttons & BUTTON_APPLY) != 0)
        {
            m_buttonCancel = new LWButton();
            m_buttonCancel.setName("Apply");
            m_alert.addUserButton("Cancel", m_buttonCancel);
            m_buttonCancel.addActionListener(listener);
            m_idCancel = BUTTON_APPLY;
        }

        if ((buttons & BUTTON_FINISH) != 0)
        {
            m_buttonCancel = new LWButton();
            m_buttonCancel.setName("Finish");
            m_alert.addUserButton("Cancel", m_buttonCancel);
            m_buttonCancel.addActionListener(listener);
            m_idCancel = BUTTON_FINISH;
        }

        if ((buttons & BUTTON_HELP) != 0)
        {
            m_buttonH = new LWButton();
            m_buttonH.setName("Help");
            m_alert.addUserButton("Help", m_buttonH);
            m_buttonH.addActionListener(listener);
        }

        // the cancel-type button is the default
        m_alert.setDefaultComponent(m_buttonCancel);
    }

    /**
     * For example, TYPE_NOTE (3) maps to 2, and an unknown value such as 0 maps to 3, the same as
     * TYPE_MISC.
     */
    private int type2EWT(int alertType)
    {
        switch (alertType)
        {
            case TYPE_STOP:
                return 0;
            case TYPE_CAUTION:
                return 1;
            case TYPE_NOTE:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Inverse of type2EWT(): 0, 1 and 2 give STOP, CAUTION and NOTE, and any other value gives
     * TYPE_MISC.
     */
    private int type2CW(int alertType)
    {
        switch (alertType)
        {
            case 0:
                return TYPE_STOP;
            case 1:
                return TYPE_CAUTION;
            case 2:
                return TYPE_NOTE;
            default:
                return TYPE_MISC;
        }
    }

    // just a table lookup
    Component id2Component(int buttonID)
    {
        // The checks are not exclusive, so when two slots share an id (for example, both user
        // buttons with BUTTON_USER), Cancel wins over No and No over Yes. An id that matches no
        // slot returns null.
        LWButton b = null;
        if (buttonID == m_idYes)
        {
            b = m_buttonYes;
        }
        if (buttonID == m_idNo)
        {
            b = m_buttonNo;
        }
        if (buttonID == m_idCancel)
        {
            b = m_buttonCancel;
        }

        return b;
    }

    // just a table lookup
    int component2ID(Component component)
    {
        // Stops at the first matching slot, in Yes, No, Cancel order.
        int buttonID = BUTTON_USER;
        if (component == m_buttonYes)
        {
            buttonID = m_idYes;
        }
        else if (component == m_buttonNo)
        {
            buttonID = m_idNo;
        }
        else if (component == m_buttonCancel)
        {
            buttonID = m_idCancel;
        }

        return buttonID;
    }

    // dismisses the alert when any button other than help is pressed
    private class AlertDismisser implements ActionListener
    {
        //member variable which the Dismisser works on
        private BaseAlert m_alert;

        public AlertDismisser(BaseAlert alert)
        {
            m_alert = alert;
        }

        /**
         * The source is cast to Component, because every listener registration here is on an
         * LWButton.
         */
        public void actionPerformed(ActionEvent ev)
        {
            // the help button does not dismiss the alert
            if (ev.getSource() != m_buttonH)
            {
                m_alert.dismissAlert((Component) ev.getSource());
            }
        }
    }
}
// End of CWMessageBox class
