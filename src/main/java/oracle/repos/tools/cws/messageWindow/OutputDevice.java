package oracle.repos.tools.cws.messageWindow;

/**
 * Message ids from addText count per device, start at 0 and restart after clearAllText. getText,
 * getClientData and both selectText methods take those ids. A device holds only one listener. Menu
 * items are deleted by command string but checked or enabled by menu text.
 */
public interface OutputDevice
{

	/**
	 * Set a listener to this device - We only allow one
	 * @param listener
	 */
	public void addDeviceListener(OutputDeviceListener listener);
	/**
	 * Remove a listener from this device - We only allow one
	 * @param listener
	 */
	public void removeDeviceListener(OutputDeviceListener listener );
	/**
	 * Activate (e.g. select panel) this device
	 */
	public void setActive();
	/**
	 * A tab must be able to destroy itself to cleanup resources
	 */
	public void destroy();
	/**
	 * Add text to this device. Return the message ID (sequence no relative to this device)
	 * or -1 if error.
	 */
	public int addText(String message, Object clientData);
	/**
	 * Return text
	 * @param index the index as returned by addText()
	 */
	public String getText(int index);
	/**
	 * Retrieve client Data for line idx (return null if invalid index)
	 * @param index the index as returned by addText()
	 */
	public Object getClientData(int index);
	/**
	 * Removes all text. This should reset line counter to begin at 0
	 * again
	 */
	public void clearAllText();
	/**
	 * Select one line of text
	 * @param index the index as returned by addText()
	 */
	public boolean selectText(int index);
	/**
	 * Select a range of text.
	 */
	public boolean selectText(int index, int from, int to);
	/**
	 * Add a menu item.
	 */
	public void addMenuItem(String label, String command);
	/**
	 * Delete the item
	 */
	public void deleteMenuItem(String commandToDelete);
	/**
	 * clear all menu items
	 */
	public void clearAllMenuItems();
	/**
	 * Set the state of the  menu item
	 */
	public void setMenuItemChecked(String menuText,boolean state);
	/**
	 * Enable Menuitem
	 */
	public void setMenuItemEnabled(String menuText, boolean enable);
	/**
	 * Show a tooltip
	 */
	public void showToolTip(String text);

}
