/*
 * Relays button, window and container events between nested widget containers, and turns clicks on
 * registered buttons into typed button events. setSupercontainer subscribes this container to the
 * supercontainer's window events, so window events flow downward. The supercontainer's
 * setSubcontainer then subscribes it to this container's button and container events, so those
 * flow upward one level per container. addStandardWidget tags each button with an action command
 * built from its id and adds it to the owner. A what's-this button or menu item is only
 * remembered, and it is announced to container observers when a SHOWING window event arrives.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.repos.tools.cws.defs.Defs;

class WidgetContainer implements IWidgetContainer, Defs
{
    /**
     * Observers are notified in the order they were added. A Vector accepts duplicates, so an
     * observer added twice is notified twice.
     */
    private Vector              m_buttonObservers          = new Vector();
    private Vector              m_windowObservers          = new Vector();
    private Vector              m_widgetContainerObservers = new Vector();

    /**
     * One instance of each listener is shared by every link this container joins, and each one
     * feeds this container's fire methods.
     */
    private ActionEventListener m_actionEventListener      = new ActionEventListener();
    private WindowEventListener m_windowEventListener      = new WindowEventListener();
    private WidgetContainerListener 
                                m_widgetListener           = new WidgetContainerListener();
    private ButtonEventListener m_buttonEventListener      = new ButtonEventListener();

    /**
     * Set only by addStandardWidget for BUTTON_WHATSTHIS. While it is null, SHOWING fires no
     * what's-this event for it.
     */
    private LWButton            m_whatsThisButton;
    private LWMenuItem          m_whatsThisMenu;

    /**
     * Must be an AWT Container at runtime, because addStandardWidget casts it to add widgets.
     */
    private LWComponent         m_owner;

    WidgetContainer(LWComponent owner)
    {
        m_owner = owner;
    }

    public void setParentWindow(IWidgetContainer parent)
    {
    }

    /**
     * Window events from supercont now reach this container's observers. supercont.setSubcontainer
     * makes supercont listen to this container's button and container events.
     */
    public void setSupercontainer(IWidgetContainer supercont)
    {
        supercont.addWindowEventListener(m_windowEventListener);
        supercont.setSubcontainer(this);
    }

    /**
     * Child button and container events are re-fired to this container's own observers. Window
     * events are not pushed down from here; the child subscribes to them itself in
     * setSupercontainer.
     */
    public void setSubcontainer(IWidgetContainer subcont)
    {
        subcont.addButtonEventListener(m_buttonEventListener);
        subcont.addWidgetContainerEventListener(m_widgetListener);
    }

    // -----------------------------
    // Event (add/remove) listeners
    // -----------------------------

    public void addButtonEventListener(CWButtonEventListener obs)
    {
        m_buttonObservers.addElement(obs);
    }

    public void removeButtonEventListener(CWButtonEventListener obs)
    {
        // removeElement drops only the first matching entry, so a listener added twice stays
        // registered once.
        m_buttonObservers.removeElement(obs);
    }

    public void addWindowEventListener(CWWindowEventListener obs)
    {
        m_windowObservers.addElement(obs);
    }

    public void removeWindowEventListener(CWWindowEventListener obs)
    {
        m_windowObservers.removeElement(obs);
    }

    public void addWidgetContainerEventListener(WidgetContainerEventListener obs)
    {
        m_widgetContainerObservers.addElement(obs);
    }

    public void removeWidgetContainerEventListener(WidgetContainerEventListener obs)
    {
        m_widgetContainerObservers.removeElement(obs);
    }

    // ---------------------------------------------------------------------
    // Implement addWidget _without_ having to call CWGridBagHelper
    // (i.e. this file will be independent on the type of layout manager used.
    // ---------------------------------------------------------------------

    public LWComponent addStandardWidget(LWComponent wid, int compwhat)
    {
        String s;
        // Only buttons other than what's-this get an action listener. Menu items are added
        // untouched, apart from the what's-this menu being remembered.
        if (wid instanceof LWButton)
        {
            switch (compwhat)
            {
                // The what's-this button gets no action command or listener, so clicking it raises
                // no CWButtonEvent here.
                case BUTTON_WHATSTHIS:
                    m_whatsThisButton = (LWButton) wid;
                    break;
                default:
                    // The id is encoded as the action command so that ActionEventListener can turn
                    // it back into an int with buttonString2Int.
                    s = CWBaseWindowDefs.buttonInt2String(compwhat);
                    ((LWButton) wid).setActionCommand(s);
                    ((LWButton) wid).addActionListener(m_actionEventListener);
                    break;
            }
        }
        else if (wid instanceof LWMenuItem)
        {
            switch (compwhat)
            {
                case BUTTON_WHATSTHIS:
                    m_whatsThisMenu = (LWMenuItem) wid;
                    break;

                default:
                    break;
            }
        }
        // Container.add returns the component it was given, so the caller gets wid back.
        return (LWComponent) ((Container) m_owner).add(wid);
    }

    // --------------
    // Fire methods
    // --------------

	private void fireCWButtonEvent(CWButtonEvent e)
    {
        // The catch wraps the whole loop, so an exception from one observer stops delivery to the
        // observers after it. The exception is printed, not rethrown.
        try
        {
		    for (Enumeration en=m_buttonObservers.elements(); en.hasMoreElements(); ) ((CWButtonEventListener)en.nextElement()).acceptButtonEvent(e);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

	private void fireCWWindowEvent(CWWindowEvent e)
    {
        // Same delivery rule as fireCWButtonEvent: a failing window observer ends the loop.
        try
        {
		    for (Enumeration en=m_windowObservers.elements(); en.hasMoreElements(); ) ((CWWindowEventListener)en.nextElement()).acceptWindowEvent(e);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

	/**
	 * Same delivery rule: a failing container observer ends the loop.
	 */
	private void fireWidgetContainerEvent(WidgetContainerEvent e)
    {
        try
        {
		    for (Enumeration en=m_widgetContainerObservers.elements(); en.hasMoreElements(); ) ((WidgetContainerEventListener)en.nextElement()).acceptWidgetContainerEvent(e);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    // ---------------------------
    // Define some inner classes
    // ---------------------------

    class WindowEventListener implements CWWindowEventListener
    {
        public void acceptWindowEvent(CWWindowEvent e)
        {
            switch (e.getID())
            {
	            // On SHOWING, the stored what's-this button and menu are announced first, each as
	            // its own event whose source is this inner listener.
	            case CWWindowEvent.SHOWING:
		            if (m_whatsThisButton!=null)
		            {
			            WidgetContainerEvent wce = new WidgetContainerEvent(this, WidgetContainerEvent.WHATS_THIS_BUTTON);
			            wce.setWhatButton(m_whatsThisButton);
			            fireWidgetContainerEvent(wce);
		            }
                    if (m_whatsThisMenu!=null)
                    {
                        WidgetContainerEvent wce = new WidgetContainerEvent(this, WidgetContainerEvent.WHATS_THIS_MENU);
                        wce.setWhatMenu(m_whatsThisMenu);
                        fireWidgetContainerEvent(wce);
                    }
		            break;
            }
            // Runs for every window event id, not only SHOWING, and passes the event down to this
            // container's window observers.
            fireCWWindowEvent(e);
        }
    }

    class ButtonEventListener implements CWButtonEventListener
    {
        public void acceptButtonEvent(CWButtonEvent v)
        {
            // Forwards a child's button event unchanged, so it climbs one container level per
            // relay.
            fireCWButtonEvent(v);
        }
    }

    class WidgetContainerListener implements WidgetContainerEventListener
    {
        public void acceptWidgetContainerEvent(WidgetContainerEvent wce)
        {
            fireWidgetContainerEvent(wce);
        }
    }

    class ActionEventListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The cast holds because this listener is attached only to LWButtons in
            // addStandardWidget.
            LWButton button = (LWButton) e.getSource();
            
            // The event's source is this inner listener, not the button; the button travels
            // through setButton.
            CWButtonEvent bevent = new CWButtonEvent(this, CWButtonEvent.ACTION_BUTTON);
            bevent.setButton(button);

            int bid = CWBaseWindowDefs.buttonString2Int(e.getActionCommand());
            bevent.setButtonID(bid);

            // Figure out which (original) bit is set, then get the corresponding action
            
            int whichBit = bid;
            // Scans the id's bits from the lowest upward and takes the BUTTON_ACTION entry at the
            // index of the first set bit. For example, id 4 (binary 100) gives BUTTON_ACTION[2].
            // If no bit below BUTTON_ACTION.length is set, the action stays 0.
            int whichAction = 0;
            for (int j=0; j<BUTTON_ACTION.length; j++)
            {
                if ((whichBit&0x01)!=0)
                {
                    whichAction = BUTTON_ACTION[j];
                    break;
                }
                whichBit >>>= 1;
            }
            bevent.setButtonAction(whichAction);

            fireCWButtonEvent(bevent);
        }
    }
}
