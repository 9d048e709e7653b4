package oracle.repos.tools.cwe.dialogs.res;

import java.util.ListResourceBundle;

/**
 * Acts as the default bundle for its base name; under the standard ResourceBundle search, classes
 * in this package named with a locale suffix are chosen first for matching locales, and keys they
 * lack fall back to this table.
 */
public class Resource extends ListResourceBundle {

  /**
   * Returns the shared static array itself, not a copy, so every call and every instance of this
   * class sees the same rows. ListResourceBundle expects each row to be a two-element key and
   * value pair, and a null key or value makes its lookup table construction throw
   * NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Lookup is by key, not by position, so a new string only needs a new row before the closing
   * pair, with a key that does not already appear. Spacing inside values, such as leading colons
   * and trailing blanks, is returned exactly as stored, so callers that join these values with
   * other text get that spacing unchanged. A key missing here and in any locale variant makes
   * getString throw MissingResourceException. The array reference is final but its rows are not,
   * so code in this package could still change entries at runtime.
   */
  static final Object[][] contents = {

    // LOCALIZE THIS
    {"CopyrightDialog.title", "Restricted Rights Legend"},

    // LOCALIZE THIS
    {"MissingProductVersion.text", "unknown"},

    // LOCALIZE THIS
    {"Required.text", "Required"},

    // LOCALIZE THIS
    {"Partition.text", "Repository Partition"},

    // LOCALIZE THIS
    {"StatusFailed.text", "Failed"},

    // LOCALIZE THIS
    {"PrivateSynonym.text", ": Private"},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.SysInfo.text", "System Info..."},

    // LOCALIZE THIS
    {"Config.text", "Configuration"},

    //LOCALIZE THIS
    {"PartitionsDialog.title", "Repository Partitions"},

    // LOCALIZE THIS
    {"Component.text", "Component"},

    // LOCALIZE THIS
    {"Versioned.text", ": Enabled "},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text", "Repository Patches..."},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.Copyright.mnemonic", "C"},

    // LOCALIZE THIS
    {"SynonymAccess.text", "Synonym Access"},

    // LOCALIZE THIS
    {"PartitionBox.title", "Required and Installed Repository Partitions on Server: "},

    // LOCALIZE THIS
    {"CopyrightDialog.CopyrightPanel.Message.text", "Copyright \u00a9 1995, 2000 Oracle Corporation. All rights reserved.\n\nThe Programs (which include both the software and documentation) contain proprietary information of Oracle Corporation; they are provided under a license agreement containing restrictions on use and disclosure and are also protected by copyright, patent  and other intellectual and industrial property laws. Reverse engineering, disassembly or decompilation of the Programs is prohibited.\n\nThe information contained in this document is subject to change without notice. If you find any problems in the documentation, please report them to us in writing. Oracle Corporation does not warrant that this document is error free. Except as may be expressly permitted in your license agreement for these Programs, no part of these Programs may be reproduced or transmitted in any form or by any means, electronic or mechanical, for any purpose, without the express written permission of Oracle Corporation\n\nIf the Programs are delivered to the US Government or anyone licensing or using the Programs on behalf of the US Government, the following notice is applicable:\n\nRESTRICTED RIGHTS NOTICE\nPrograms delivered subject to the DOD FAR Supplement are 'commercial computer software' and use, duplication and disclosure of the Programs including documentation, shall be subject to the licensing restrictions set forth in the applicable Oracle license agreement. Otherwise, Programs delivered subject to the Federal Acquisition Regulations are 'restricted computer software' and use, duplication and disclosure of the Programs shall be subject to the restrictions in FAR 52.227-19, Commercial Computer Software - Restricted Rights (June, 1987). Oracle Corporation, 500 Oracle Parkway, Redwood City, CA  94065.\n\nThe Programs are not intended for use in any nuclear, aviation, mass transit, medical, or other inherently dangerous applications. It shall be licensee's responsibility to take all appropriate fail-safe, back up, redundancy and other measures to ensure the safe use of such applications if the Programs are used for such purposes, and Oracle disclaims liability for any damages caused  by such use of the Programs.\n\nOracle is a registered trademark, and SQL*Plus, SQL*Net, CASE*Dictionary, Oracle Forms, Oracle Reports, Oracle Forms Generator, Oracle Reports Generator, Oracle WebServer Generator, Server Generator, Oracle Designer, Oracle Repository, Process Modeler, Systems Modeler, Systems Designer, Repository Administrator, Oracle Exchange are trademarks or registered trademarks of Oracle Corporation. All other company or product names mentioned are used for identification purposes only and may be identification purposes only and may be trademarks of their respective owners."},

    // LOCALIZE THIS
    {"PatchesDialog.title", "Repository Patches"},

    // LOCALIZE THIS
    {"Product.text", "Product"},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Patches.mnemonic", "t"},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.Copyright.tooltip", "click for copyright information"},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Patches.tooltip", "click for Repository patch information"},

    // LOCALIZE THIS
    {"Installed.text", "Installed"},

    // LOCALIZE THIS
    {"NonVersioned.text", ": Disabled "},

    // LOCALIZE THIS
    {"AboutDialog.title", "About"},

    // LOCALIZE THIS
    {"PublicSynonym.text", ": Public"},

    // LOCALIZE THIS
    {"ServerList.title", "Components Installed on Server: "},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.text", "Repository Partitions..."},

    // LOCALIZE THIS
    {"MissingConfig.text", "JAR configuration unknown"},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.SysInfo.mnemonic", "S"},

    // LOCALIZE THIS
    {"MissingStatus.text", "JAR status unknown"},

    // LOCALIZE THIS
    {"MissingProductStatus.text", "unknown"},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.tooltip", "click for Repository partition information"},

    // LOCALIZE THIS
    {"JavaVersion.text", "Java Version"},

    // LOCALIZE THIS
    {"MissingVersion.text", "JAR version unknown"},

    // LOCALIZE THIS
    {"ReposVersioning.text", "Repository Versioning"},

    // LOCALIZE THIS
    {"Patches.text", "Patch"},

    // LOCALIZE THIS
    {"SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.mnemonic", "r"},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.SysInfo.tooltip", "click for system information"},

    // LOCALIZE THIS
    {"AboutDialog.AboutPanel.ButtonBar.Copyright.text", "Copyright..."},

    // LOCALIZE THIS
    {"Copyright.text", "Copyright \u00a9 1995, 2000 Oracle Corporation. All Rights Reserved."},

    // LOCALIZE THIS
    {"ProductGroupbox.title", "Installed Products"},

    // LOCALIZE THIS
    {"Status.text", "Status"},

    // LOCALIZE THIS
    {"InstallDate.text", "Install Date"},

    // LOCALIZE THIS
    {"NotInstalled.text", "Not Installed"},

    // LOCALIZE THIS
    {"Version.text", "Version"},

    // LOCALIZE THIS
    {"StatusSuccess.text", "Successful"},

    // LOCALIZE THIS
    {"SysInfoDialog.title", "System Information"},

    // LOCALIZE THIS
    {"ClientList.title", "Components Installed on Client    "},

    // LOCALIZE THIS
    {"ComponentGroupbox.title", "Component"},

    // END OF MATERIAL TO LOCALIZE
    {"", ""}
  };
}
