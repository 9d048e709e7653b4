/*
 * Japanese resource bundle holding the text, mnemonics and tooltips of an exception dialog, plus
 * the headings and separators used when its messages are copied to the clipboard.
 * ListResourceBundle calls getContents and builds its key lookup from the key/value pairs. Most
 * dialog keys appear twice, once short and once with the "ExceptionDialog.Content." prefix, and
 * both forms carry the same Japanese value, so a change to one text has to be made in both rows.
 */
package oracle.repos.tools.cws.alert.res;

import java.util.ListResourceBundle;

public class Resource_ja extends ListResourceBundle
{
   /**
    * Returns the static table itself rather than a copy, so every lookup through this bundle reads
    * the same rows.
    */
   public Object[][] getContents()
   {
      return m_contents;
   }

   /**
    * Each row is a key followed by its value. A mnemonic value must match the letter in
    * parentheses in its text. For example, "CausePanel.CauseText.mnemonic" is "U" for "原因(U):",
    * and "MenuMsg.mnemonic" is "L" for "(L)". The Clip* values wrap the copied text in newlines
    * and dashed underlines, and ClipSeparator puts a rule between blank lines. The expanded Cause
    * and Action labels end in five extra " " lines.
    */
   static final Object[][] m_contents =
   {
      {"CausePanel.CauseText.text"                                          ,"原因(U):"},
      {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.tooltip"             ,"レポートされたメッセージをすべてクリップボードにコピーします"},
      {"ExceptionDialog.Content.ButtonBar.ShowButton.mnemonic"                              ,"S"},
      {"ExceptionDialog.Content.ButtonBar.ShowButton.tooltip"                               ,"クリックするとエラー・スタックが表示されます"},
      {"MenuMsgCauseAction"                                                 ,"すべてのメッセージ/原因/アクション(M)"},
      {"ExpandedPanel.CopyButtonBar.CopyButton.mnemonic"                    ,"C"},
      {"MenuMsg"                                                            ,"すべてのメッセージ(L)"},
      {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.ReportPanel.ReportText.text"         ,"レポートされたメッセージ"},
      {"ClipSeparator"                                                      ,"\n\n________________________________________________________________________________\n\n"},
      {"ButtonBar.ShowButton.mnemonic"                                      ,"S"},
      {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.ActionPanel.ActionText.text"         ,
         "アクション:     \n \n \n \n \n "},
      {"ExceptionDialog.Content.ExpandedPanel.RCAPanel.CausePanel.CauseText.text"           ,
         "原因:     \n \n \n \n \n "},
      {"ReportPanel.ReportText.text"                                        ,"レポートされたメッセージ(R)"},
      {"ActionPanel.ActionText.text"                                        ,"アクション(A):"},
      {"ButtonBar.ShowButton.tooltip"                                       ,"クリックするとエラー・スタックが表示されます"},
      {"ButtonBar.HideButton.text"                                          ,"原因/アクションを非表示(H) <<"},
      {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.mnemonic"            ,"C"},
      {"ExceptionDialog.Content.ButtonBar.HideButton.mnemonic"                              ,"H"},
      {"CausePanel.CauseText.mnemonic"                                      ,"U"},
      {"ButtonBar.HideButton.tooltip"                                       ,"クリックするとエラー・スタックが非表示になります"},
      {"ClipCause"                                                          ,"\n\n原因\n-----\n"},
      {"ExpandedPanel.CopyButtonBar.CopyButton.text"                        ,"クリップボードにコピー(C)"},
      {"ActionPanel.ActionText.mnemonic"                                    ,"A"},
      {"ButtonBar.HideButton.mnemonic"                                      ,"H"},
      {"ClipAction"                                                         ,"\n\nアクション\n------\n"},
      {"ExceptionDialog.Content.ButtonBar.HideButton.tooltip"                               ,"クリックするとエラー・スタックが非表示になります"},
      {"ReportPanel.ReportText.mnemonic"                                    ,"R"},
      {"ExpandedPanel.CopyButtonBar.CopyButton.tooltip"                     ,"レポートされたメッセージをすべてクリップボードにコピーします"},
      {"MenuMsg.mnemonic"                                                   ,"L"},
      {"ExceptionDialog.Content.ButtonBar.HideButton.text"                                  ,"原因/アクションを非表示(H) <<"},
      {"ExceptionDialog.Content.ExpandedPanel.CopyButtonBar.CopyButton.text"                ,"クリップボードにコピー(C)"},
      {"ClipMsg"                                                            ,"メッセージ\n-------\n"},
      {"MenuMsgCauseAction.mnemonic"                                        ,"M"},
      {"ButtonBar.ShowButton.text"                                          ,"原因/アクションを表示(S) >>"},
      {"ExceptionDialog.Content.ButtonBar.ShowButton.text"                                  ,"原因/アクションを表示(S) >>"}
   };

}
