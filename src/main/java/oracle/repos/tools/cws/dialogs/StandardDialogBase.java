/*
 * Holds the AWT dialog a subclass installs through setDialog and turns that dialog's component
 * shown and hidden events into CWWindowEvent SHOWING and CLOSED, sent to every registered window
 * listener in the order they were added. The event source is this object, not the Dialog. m_rp
 * labels the widgets of any container it is started on, and for a container with a root pane it
 * adds a second, Swing pass. Button listeners are only kept and removed here. Until setDialog
 * runs, getDialog returns null and no window events fire.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;

import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.international.CWSwingResourcePicker;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWIWindow;
import oracle.repos.tools.cws.ui.CWWindowEvent;
import oracle.repos.tools.cws.ui.CWWindowEventListener;

/**
 * Base of the standard dialogs (the message boxes): the dialog shown, the
 * resource picker that labels it, and its window listeners, which hear when
 * the dialog shows and closes. The button pressed is what runDialog() returns.
 */
public abstract class StandardDialogBase implements CWIWindow
{
    /** labels the dialog: its EWT widgets, and the Swing ones of a Swing dialog */
    protected CWResourcePicker m_rp = new CWResourcePicker(getClass())
    {
        // The base picker runs first; only a RootPaneContainer (a JDialog or JFrame, say) also
        // gets a CWSwingResourcePicker that wraps this picker and starts on the same container.
        public void start(Container c)
        {
            super.start(c);
            if (c instanceof RootPaneContainer)
                new CWSwingResourcePicker(this).start(c);
        }
    };

    private Dialog m_dialog;
    private Vector m_windowObservers = new Vector();
    private Vector m_buttonObservers = new Vector();

    /**
     * Each call attaches a new adapter to the dialog it is given, so the window events follow that
     * dialog and not whatever m_dialog holds later.
     */
    protected void setDialog(Dialog dialog)
    {
        m_dialog = dialog;
        dialog.addComponentListener(new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                fireCWWindowEvent(new CWWindowEvent(StandardDialogBase.this, CWWindowEvent.SHOWING));
            }

            public void componentHidden(ComponentEvent e)
            {
                fireCWWindowEvent(new CWWindowEvent(StandardDialogBase.this, CWWindowEvent.CLOSED));
            }
        });
    }

    protected Dialog getDialog()
    {
        return m_dialog;
    }

    /** the JOptionPane message type of a CWMessageBox type */
    protected int type2Swing(int alertType)
    {
        // TYPE_CAUTION, for example, gives WARNING_MESSAGE; any value outside the three named
        // types, unknown ones included, falls to PLAIN_MESSAGE.
        switch (alertType)
        {
            case CWMessageBox.TYPE_STOP:
                return JOptionPane.ERROR_MESSAGE;
            case CWMessageBox.TYPE_CAUTION:
                return JOptionPane.WARNING_MESSAGE;
            case CWMessageBox.TYPE_NOTE:
                return JOptionPane.INFORMATION_MESSAGE;
            default:
                return JOptionPane.PLAIN_MESSAGE;
        }
    }

    public void addWindowEventListener(CWWindowEventListener l)
    {
        // Vector keeps duplicates, so a listener added twice hears each event twice, and one
        // removeWindowEventListener call drops only its first entry.
        m_windowObservers.addElement(l);
    }

    public void removeWindowEventListener(CWWindowEventListener l)
    {
        m_windowObservers.removeElement(l);
    }

    public void addButtonEventListener(CWButtonEventListener l)
    {
        m_buttonObservers.addElement(l);
    }

    public void removeButtonEventListener(CWButtonEventListener l)
    {
        m_buttonObservers.removeElement(l);
    }

    private void fireCWWindowEvent(CWWindowEvent e)
    {
        // Listeners are called synchronously on the thread that delivered the component event, in
        // the order they were added.
        for (Enumeration en = m_windowObservers.elements(); en.hasMoreElements(); )
            ((CWWindowEventListener) en.nextElement()).acceptWindowEvent(e);
    }
}
