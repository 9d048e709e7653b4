/*
 * Holds the English texts of a demo dialog and a demo frame. Each key is the dotted names of
 * window, panel, container and component followed by a property such as text, mnemonic or tooltip.
 * For example, DemoDialog.DemoPanel.Fields.Name.text matches the label DemoPanel names Name inside
 * its container Fields.
 */
package oracle.repos.tools.cws.uitest.res;

import java.util.ListResourceBundle;

/** test data: the texts of the demo dialog and frame of uitest */
public class Resource extends ListResourceBundle
{
	protected Object[][] getContents()
	{
		// Each row pairs a key with its value; the {0} in Greeting is a placeholder for an
		// argument.
		return new Object[][] {
			{ "DemoDialog.title", "Demo dialog" },
			{ "DemoDialog.DemoPanel.Fields.Name.text", "Name:" },
			{ "DemoDialog.DemoPanel.Fields.Name.mnemonic", "N" },
			{ "DemoDialog.DemoPanel.Fields.Name.tooltip", "What it is called" },
			{ "DemoDialog.DemoPanel.Fields.Agree.text", "I agree" },
			{ "DemoDialog.DemoPanel.Fields.Agree.mnemonic", "A" },
			{ "DemoDialog.DemoPanel.Fields.Info.text", "First line\nSecond line" },
			{ "DemoDialog.DemoPanel.ButtonBar.Ok.tooltip", "Save and close" },
			{ "DemoPanel.Fields.Name.text", "shorter key, not read" },
			{ "Agree.tooltip", "read through the shortest key" },
			{ "DemoFrame.title", "Demo frame" },
			{ "DemoFrame.DemoPanel.Menus.File.text", "File" },
			{ "DemoFrame.DemoPanel.Menus.File.mnemonic", "F" },
			{ "DemoFrame.DemoPanel.Menus.File.FileMenu.Open.text", "Open..." },
			{ "DemoFrame.DemoPanel.Menus.File.FileMenu.Open.mnemonic", "O" },
			{ "DemoFrame.DemoPanel.Tools.Bold.tooltip", "Bold text" },
			{ "DemoFrame.DemoPanel.Tools.Wrap.tooltip", "Wrap lines" },
			{ "Greeting", "Hello {0}" },
		};
	}
}
