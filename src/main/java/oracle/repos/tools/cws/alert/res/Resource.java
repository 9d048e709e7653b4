/*
 * Holds the fixed labels, mnemonics and tooltips of the exception dialog, each keyed by a dotted
 * component path, plus Clip entries holding the Message, Cause and Action headings and a separator
 * line.
 */
package oracle.repos.tools.cws.alert.res;

import java.util.ListResourceBundle;

/** Resource bundle with the static and support text of the alert dialog.
 */
public class Resource extends ListResourceBundle {

    /**
     * Same contract as any ListResourceBundle: each row is a String key and its value, matched
     * exactly, so renaming a component path here breaks its lookup unless the caller asks for the
     * new key.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * The mnemonic values S, H and C each appear in their button's text. The Cause and Action
     * label values end in padded blank lines that belong to the value itself.
     */
    static final Object[][] contents = {
        {"ExceptionDialog.Content.ButtonBar.ShowButton.text", "Show Cause/Action >>"},
        {"ExceptionDialog.Content.ButtonBar.ShowButton.mnemonic", "S"},
        {"ExceptionDialog.Content.ButtonBar.ShowButton.tooltip", "Click to view error stack"},
        {"ExceptionDialog.Content.ButtonBar.HideButton.text", "Hide Cause/Action <<"},
        {"ExceptionDialog.Content.ButtonBar.HideButton.mnemonic", "H"},
        {"ExceptionDialog.Content.ButtonBar.HideButton.tooltip", "Click to hide error stack"},
        {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.ReportPanel.ReportText.text", "Reported Messages"},
        {"ClipMsg", "Message\n-------\n"},
        {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.CausePanel.CauseText.text", "Cause:     \n \n \n \n \n "},
        {"ClipCause", "\n\nCause\n-----\n"},
        {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.ActionPanel.ActionText.text", "Action:     \n \n \n \n \n "},
        {"ClipAction", "\n\nAction\n------\n"},
        // Separator
        {"ClipSeparator", "\n\n"
            + "________________________________________________________________________________"
            + "\n\n"},
        {"MenuMsg", "All Messages"},
        {"MenuMsgCauseAction", "All Message/Cause/Actions"},
        {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.text", "Copy To Clipboard"},
        {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.mnemonic", "C"},
        {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.tooltip", "Copy all reported messages to the Clipboard"}
        };
} // Resource
