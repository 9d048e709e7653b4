/*
 * Carries one output-device event to listeners: the event id, the device it came from, the message
 * id that addText returned, the caret and mark positions, and a context-menu command. The device
 * is stored as the EventObject source and read back by getTab, and every value is fixed at
 * construction.
 */
package oracle.repos.tools.cws.messageWindow;

import java.util.EventObject;

public class OutputDeviceEvent extends EventObject
{

	/**
	 * Builds a one-line trace of the fields, printing "null" for a missing tab or menu item.
	 */
	public String toString()
	{
		StringBuffer tracebuffer = new StringBuffer(50);

		tracebuffer.append("OutputDeviceEvent[");
		tracebuffer.append("event_id=");
		tracebuffer.append(m_eventId);
		tracebuffer.append(";tab=");
		tracebuffer.append((getTab() == null ? "null" : getTab().toString()));
		tracebuffer.append(";message id=");
		tracebuffer.append(getMessageID());
		tracebuffer.append(";caret=");
		tracebuffer.append(getCaretPosition());
		tracebuffer.append(";makr=");
		tracebuffer.append(getMarkPosition());
		tracebuffer.append(";Menuitem=");
		tracebuffer.append((getMenuItem() == null ? "null" : getMenuItem()));
		tracebuffer.append(']');

		return tracebuffer.toString();
	}
	// *******************************************************************************
	//		ZUSAETZLICHE KONSTANTEN
	// *******************************************************************************
	/**
	 * Eventid constant, returned to caller.
	 */
	public final static int s_EVENT_HELP = 1;
	public final int s_EVENT_DOUBLECLICK = 2;
	public final int s_EVENT_SHOWCONTEXTMENU = 3;
	public final int s_EVENT_MENUCOMMAND = 4;

	private int m_eventId;
	private OutputDevice m_device;
	private int m_messageId;
	private int m_caret = -1;
	private int m_mark = -1;
	private String m_menu;

	public OutputDeviceEvent(int eventId,OutputDevice device,int messageID,
			int caret, int mark, String menuItem)
	{
		// The device becomes the EventObject source, so it must not be null, because EventObject
		// rejects a null source with IllegalArgumentException.
		super(device);
		m_eventId = eventId;
		m_messageId = messageID;
		m_caret = caret;
		m_mark = mark;
		m_menu = menuItem;
	}

	public int getMessageID()
	{
		return this.m_messageId;
	}

	public OutputDevice getTab()
	{
		// The cast holds because the constructor only accepts an OutputDevice as source.
		return (OutputDevice)getSource();
	}

	public int getCaretPosition()
	{
		return m_caret;
	}

	public int getMarkPosition()
	{
		return m_mark;
	}
	public String getMenuItem()
	{
		return m_menu;
	}

}
