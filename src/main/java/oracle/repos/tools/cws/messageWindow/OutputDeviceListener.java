/*
 * Callbacks that a device fires with an OutputDeviceEvent on double-click, context menu, help and
 * menu command.
 */
package oracle.repos.tools.cws.messageWindow;

public interface OutputDeviceListener
{
	public boolean onDoubleClick(OutputDeviceEvent ev);
	public void onShowContextMenu(OutputDeviceEvent ev);
	public boolean onHelp (OutputDeviceEvent ev);
	/**
	 * Some context menu command is clicked
	 */
	public void onMenuCommand(OutputDeviceEvent ev);

}
