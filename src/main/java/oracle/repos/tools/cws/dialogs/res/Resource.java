/*
 * Supplies the display strings for the dialogs package as a ListResourceBundle, so
 * ResourceBundle.getBundle finds it under its full class name. Each row pairs a string key with a
 * string value. Most keys are dotted paths of component names ending in a property suffix such as
 * text, mnemonic, tooltip or title. For example, the Patches button named in SysInfoPanel, inside
 * a bar named ButtonBar, lines up with SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text, whose
 * value is API Patches.... Shorter keys such as Vendor.text or Version.text line up with labels
 * named Vendor and Version.
 */
package oracle.repos.tools.cws.dialogs.res;

import java.util.ListResourceBundle;

/**
  * Resources for the dialogs package.
  *
 */
public class Resource extends ListResourceBundle
{
   /**
    * ListResourceBundle calls getContents when the bundle first needs its entries and copies each
    * pair into its own lookup map, so the order of rows does not affect lookups. If a key appeared
    * twice, the later row would replace the earlier one in that map. A null key or value in any
    * row would make that loading step throw NullPointerException.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * String translations for this package.
    */
   static final Object[][] contents =
   {
      { "CopyrightDialog.title",                                 "Restricted Rights Legend" },
      { "BroadcastDialog.BroadcastPanel.ButtonBar.Help.helpsource",   "0x23E80" },
      { "BroadcastDialog.BroadcastPanel.MainPanel.GroupboxTitle.text", "Broadcast Notification" },
      { "ContextDialog.Panel1.Panel2.Apply.text",                "Apply" },
      { "BroadcastDialog.BroadcastPanel.MainPanel.disabled.text",     "Disabled" },
      { "AboutDialog.AboutPanel.ButtonBar.SysInfo.text",              "System Info..." },
      { "BroadcastDialog.BroadcastPanel.MainPanel.disabled.tooltip",  "Turn off broadcasting" },
      { "BroadcastDialog.BroadcastPanel.MainPanel.desktop.text",      "Desktop Only" },
      { "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text",          "API Patches..." },
      { "AboutDialog.AboutPanel.ButtonBar.Copyright.mnemonic",        "C" },
      { "PBDialog.title",                                        "Progress" },
      { "CheckoutDialog.TopPanel.CheckPanel.Depend.mnemonic",         "V" },
      { "CheckinDialog.TopPanel.CheckPanel.COAfterCI.text",           "Check out after check in" },
      { "CopyrightDialog.CopyrightPanel.Message.text",           "Copyright \u00A9 1995, 2000 Example Corp. All rights reserved.\n\nThe Programs (which include both the software and documentation) contain proprietary information of Example Corp; they are provided under a license agreement containing restrictions on use and disclosure and are also protected by copyright, patent  and other intellectual and industrial property laws. Reverse engineering, disassembly or decompilation of the Programs is prohibited.\n\nThe information contained in this document is subject to change without notice. If you find any problems in the documentation, please report them to us in writing. Example Corp does not warrant that this document is error free. Except as may be expressly permitted in your license agreement for these Programs, no part of these Programs may be reproduced or transmitted in any form or by any means, electronic or mechanical, for any purpose, without the express written permission of Example Corp\n\nIf the Programs are delivered to the US Government or anyone licensing or using the Programs on behalf of the US Government, the following notice is applicable:\n\nRESTRICTED RIGHTS NOTICE\nPrograms delivered subject to the DOD FAR Supplement are 'commercial computer software' and use, duplication and disclosure of the Programs including documentation, shall be subject to the licensing restrictions set forth in the applicable Example license agreement. Otherwise, Programs delivered subject to the Federal Acquisition Regulations are 'restricted computer software' and use, duplication and disclosure of the Programs shall be subject to the restrictions in FAR 52.227-19, Commercial Computer Software - Restricted Rights (June, 1987). Example Corp, 1 Sample Way, Sample City, CA  00000.\n\nThe Programs are not intended for use in any nuclear, aviation, mass transit, medical, or other inherently dangerous applications. It shall be licensee's responsibility to take all appropriate fail-safe, back up, redundancy and other measures to ensure the safe use of such applications if the Programs are used for such purposes, and Example disclaims liability for any damages caused  by such use of the Programs.\n\nExample is a registered trademark, and SQL*Plus, SQL*Net, CASE*Dictionary, Example Forms, Example Reports, Example Forms Generator, Example Reports Generator, Example WebServer Generator, Server Generator, Example Designer, Process Modeler, Systems Modeler, Systems Designer, Repository Administrator, Example Exchange are trademarks or registered trademarks of Example Corp. All other company or product names mentioned are used for identification purposes only and may be identification purposes only and may be trademarks of their respective owners." },
      { "PatchesDialog.title",                                   "API Patches" },
      { "ClientListTitle.text",                                  "Client Side" },
      { "Vendor.text",                                           "Java Vendor:" },
      { "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.mnemonic",      "A" },
      { "CheckinDialog.TopPanel.BranchPanel.VersionPanel.VersionField.text",   "Automatic labeling" },
      { "AboutDialog.AboutPanel.ButtonBar.Copyright.tooltip",         "click for copyright information" },
      { "PBDialog.PBPanel.PBCancel.text",                        "Cancel" },
      { "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.tooltip",       "click for API patch information" },
      { "ContextDialog.Label.text",                              "Select workarea:" },
      { "CheckinDialog.title",                                   "Check in " },
      { "CheckoutDialog.TopPanel.CheckPanel.Lock.mnemonic",           "L" },
      { "CheckoutDialog.TopPanel.CheckPanel.Depend.text",             "Version dependencies" },
      { "UndoCheckoutDialog.WarningArea.text",                   "Are you sure you want to undo the checkout for this object? All repository changes will be lost!" },
      { "CheckinDialog.TopPanel.BranchPanel.VersionPanel.VersionLabel.text",   "Version Label:" },
      { "ContextDialog.Panel1.Panel2.Apply.mnemonic",                 "A" },
      { "AboutDialog.title",                                     "About" },
      { "CheckoutDialog.title",                                  "Check out " },
      { "ServerListTitle.text",                                  "Server Side" },
      { "ContextDialog.Panel1.Panel2.Close.mnemonic",                 "C" },
      { "BBDialog.title",                                        "Busy" },
      { "AboutDialog.AboutPanel.ButtonBar.SysInfo.mnemonic",          "S" },
      { "CheckoutDialog.TopPanel.CheckPanel.Depend.tooltip",          "Version Dependencies" },
      { "BroadcastDialog.BroadcastPanel.MainPanel.net.text",          "Network" },
      { "BroadcastDialog.title",                                 "Broadcast Options" },
      { "GroupboxTitle",                                         "Java System Information" },
      { "CheckinDialog.TopPanel.CheckPanel.CONotes.text",             "Use check out notes" },
      { "VersionText",                                           "Version" },
      { "CheckinDialog.TopPanel.BranchPanel.BranchLabel.text",        "Current check-in branch:" },
      { "BroadcastDialog.BroadcastPanel.MainPanel.net.tooltip",       "Broadcast to network" },
      { "CheckoutDialog.TopPanel.LabelPanel.Label.text",              "Check out notes:" },
      { "ContextDialog.Panel1.Panel2.Close.text",                     "Close" },
      { "CheckoutDialog.TopPanel.CheckPanel.Lock.text",               "Lock" },
      { "AboutDialog.AboutPanel.ButtonBar.SysInfo.tooltip",           "click for system information" },
      { "MissingVersionText",                                    "JAR version unknown" },
      { "CheckinDialog.CommentsPanel.Comments.text",                  "Check in notes:" },
      { "CheckoutDialog.TopPanel.CheckPanel.Lock.tooltip",            "Lock check out" },
      { "AboutDialog.AboutPanel.ButtonBar.Copyright.text",            "Copyright..." },
      { "Copyright.text",                                        "Copyright \u00A9 2000, Example Corp. All Rights Reserved." },
      { "BroadcastDialog.BroadcastPanel.MainPanel.desktop.tooltip",   "Broadcast to this workstation only" },
      { "Jar.text",                                              "Java Archive (JAR):" },
      { "UndoCheckoutDialog.title",                              "Undo Checkout " },
      { "CheckinDialog.TopPanel.CheckPanel.Unchanged.text",           "Check in even if unchanged" },
      { "Version.text",                                          "Java Version:" },
      { "SysInfoDialog.title",                                   "System Information" },
      { "BBDialog.BBPanel.BBCancel.text",                        "Cancel" },
      { "","" },
   };
}
