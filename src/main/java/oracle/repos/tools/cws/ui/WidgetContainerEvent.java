/*
 * Carries the what's-this widget a container announces. As WidgetContainer builds it, the id tells
 * which one is set: WHATS_THIS_BUTTON fills getWhatButton and WHATS_THIS_MENU fills getWhatMenu,
 * and the other getter returns null.
 */
package oracle.repos.tools.cws.ui;

import oracle.ewt.event.EwtEvent;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public class WidgetContainerEvent extends EwtEvent
{
    public final static int WHATS_THIS_BUTTON = 1;

	public final static int WHATS_THIS_MENU = 10;

	private LWButton m_whatButton;

	private LWMenuItem m_whatMenu;

    public WidgetContainerEvent(Object source, int id)
    {
        super(source, id);
    }

    public void setWhatButton(LWButton whatIsThis)
    {
        m_whatButton = whatIsThis;
    }

    public LWButton getWhatButton()
    {
        return m_whatButton;
    }

    public void setWhatMenu(LWMenuItem menu)
    {
	    m_whatMenu = menu;
    }

	public LWMenuItem getWhatMenu()
	{
		return m_whatMenu;
	}
}
