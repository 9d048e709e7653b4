package oracle.repos.tools.cwe.dialogs.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle creates this bundle reflectively through the implicit public no-argument
 * constructor. The class must therefore stay public, and it must not gain a constructor that only
 * takes arguments.
 */
public class Resource_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, on the first getString, getObject or key enumeration,
     * and copies each pair into an internal HashMap. Element 0 of a pair is the String key and
     * element 1 is the value. A null key or null value makes that load throw NullPointerException.
     * If a key appears twice, the later pair overwrites the earlier one in the map. The map is
     * built only once, so changes made to the array after the first lookup are never seen through
     * the bundle.
     */
    public Object[][] getContents()
    {
      // Returns the shared static array itself, not a copy. Every instance of this bundle
      // therefore hands out the same rows.
      return contents;
    }

    static final Object[][] contents =
    {
       {
          "CopyrightDialog.title", "\u5236\u9650\u4ed8\u6a29\u5229\u306e\u8aac\u660e"
       },
       {
          "ServerList.title", "\u30b5\u30fc\u30d0\u30fc\u306b\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u6e08\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8:"
       },
       {
          "PatchesDialog.title", "\u30ea\u30dd\u30b8\u30c8\u30ea\u30fb\u30d1\u30c3\u30c1"
       },
       {
          "MissingConfig.text", "JAR\u30b3\u30f3\u30d5\u30a3\u30b0\u30ec\u30fc\u30b7\u30e7\u30f3\u4e0d\u660e"
       },
       {
          "NonVersioned.text", ": \u4f7f\u7528\u4e0d\u53ef"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.SysInfo.tooltip", "\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068\u30b7\u30b9\u30c6\u30e0\u60c5\u5831\u304c\u898b\u3089\u308c\u307e\u3059"
       },
       {
          "Copyright.ButtonBar.Ok.tooltip", "\u30af\u30ea\u30c3\u30af\u3057\u3066\u30af\u30ed\u30fc\u30ba\u3057\u307e\u3059"
       },
       {
          "SysInfoDialog.title", "\u30B7\u30B9\u30C6\u30E0\u60C5\u5831"
       },
       {
          "PartitionBox.title", "\u30B5\u30FC\u30D0\u30FC\u4E0A\u3067\u5FC5\u8981\u3068\u3055\u308C\u308B\u3001\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u6E08\u306E\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3: "
       },
       {
          "Component.text", "\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.SysInfo.mnemonic", "S"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.Copyright.text", "\u8457\u4F5C\u6A29(C)..."
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.mnemonic", "t"
       },
       {
          "PublicSynonym.text", ": \u30D1\u30D6\u30EA\u30C3\u30AF"
       },
       {
          "ComponentGroupbox.title", "\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8"
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30C3\u30C1\u60C5\u5831\u304C\u898B\u3089\u308C\u307E\u3059"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.Copyright.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u8457\u4F5C\u6A29\u60C5\u5831\u304C\u898B\u3089\u308C\u307E\u3059"
       },
       {
          "Version.text", "\u30D0\u30FC\u30B8\u30E7\u30F3"
       },
       {
          "Status.text", "\u30B9\u30C6\u30FC\u30BF\u30B9"
       },
       {
          "SysInfoPanel.ButtonBar.Ok.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u30AF\u30ED\u30FC\u30BA\u3057\u307E\u3059"
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.text", "\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3(R)..."
       },
       {
          "SysInfoPanel.ButtonBar.Ok.mnemonic", "O"
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.mnemonic", "r"
       },
       {
          "Installed.text", "\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u6E08"
       },
       {
         "Copyright.text", "Copyright ? 1995, 2004 Oracle Corporation. All Rights Reserved."
       },
       {
          "InstallDate.text", "\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u65E5"
       },
       {
          "Patches.text", "\u30D1\u30C3\u30C1"
       },
       {
          "Copyright.ButtonBar.Ok.mnemonic", "O"
       },
       {
          "NotInstalled.text", "\u672A\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB"
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Partitions.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3\u60C5\u5831\u304C\u898B\u3089\u308C\u307E\u3059"
       },
       {
          "MissingProductStatus.text", "\u4E0D\u660E"
       },
       {
          "StatusFailed.text", "\u5931\u6557"
       },
       {
          "Config.text", "\u30B3\u30F3\u30D5\u30A3\u30B0\u30EC\u30FC\u30B7\u30E7\u30F3"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.Copyright.mnemonic", "C"
       },
       {
          "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text", "\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30C3\u30C1(T)..."
       },
       {
          "MissingVersion.text", "JAR\u30D0\u30FC\u30B8\u30E7\u30F3\u4E0D\u660E"
       },
       {
          "AboutPanel.ButtonBar.Ok.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u30AF\u30ED\u30FC\u30BA\u3057\u307E\u3059"
       },
       {
          "MissingProductVersion.text", "\u4E0D\u660E"
       },
       {
          "CopyrightDialog.CopyrightPanel.Message.text", "Copyright ? 1995, 2004 Oracle Corporation. All rights reserved.\n\n\u30d7\u30ed\u30b0\u30e9\u30e0(\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u304a\u3088\u3073\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u542b\u3080)\u306e\u4f7f\u7528\u3001\u8907\u88fd\u307e\u305f\u306f\u958b\u793a\u306f\u3001\u30aa\u30e9\u30af\u30eb\u793e\u3068\u306e\u5951\u7d04\u306b\u8a18\u3055\u308c\u305f\u5236\u7d04\u6761\u4ef6\u306b\u5f93\u3046\u3082\u306e\u3068\u3057\u307e\u3059\u3002\u8457\u4f5c\u6a29\u3001\u7279\u8a31\u6a29\u304a\u3088\u3073\u305d\u306e\u4ed6\u306e\u77e5\u7684\u8ca1\u7523\u6a29\u306b\u95a2\u3059\u308b\u6cd5\u5f8b\u306b\u3088\u308a\u4fdd\u8b77\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n\n\u5f53\u30d7\u30ed\u30b0\u30e9\u30e0\u306e\u30ea\u30d0\u30fc\u30b9\u30fb\u30a8\u30f3\u30b8\u30cb\u30a2\u30ea\u30f3\u30b0\u7b49\u306f\u7981\u6b62\u3055\u308c\u3066\u304a\u308a\u307e\u3059\u3002\n\n\u3053\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u60c5\u5831\u306f\u3001\u4e88\u544a\u306a\u3057\u306b\u5909\u66f4\u3055\u308c\u308b\u3053\u3068\u304c\u3042\u308a\u307e\u3059\u3002\u30aa\u30e9\u30af\u30eb\u793e\u306f\u672c\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u7121\u8b2c\u6027\u3092\u4fdd\u8a3c\u3057\u307e\u305b\u3093\u3002\n\n* \u30aa\u30e9\u30af\u30eb\u793e\u3068\u306f\u3001Oracle Corporation (\u7c73\u56fd\u30aa\u30e9\u30af\u30eb)\u307e\u305f\u306f\u65e5\u672c\u30aa\u30e9\u30af\u30eb\u682a\u5f0f\u4f1a\u793e(\u65e5\u672c\u30aa\u30e9\u30af\u30eb)\u3092\u6307\u3057\u307e\u3059\u3002\n\n\u5371\u967a\u306a\u7528\u9014\u3078\u306e\u4f7f\u7528\u306b\u3064\u3044\u3066\n\u30aa\u30e9\u30af\u30eb\u793e\u88fd\u54c1\u306f\u3001\u539f\u5b50\u529b\u3001\u822a\u7a7a\u7523\u696d\u3001\u5927\u91cf\u8f38\u9001\u3001\u533b\u7642\u3042\u308b\u3044\u306f\u305d\u306e\u4ed6\u306e\u5371\u967a\u304c\u4f34\u3046\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u7528\u9014\u3068\u3057\u3066\u958b\u767a\u3055\u308c\u3066\u304a\u308a\u307e\u305b\u3093\u3002\u30aa\u30e9\u30af\u30eb\u793e\u88fd\u54c1\u3092\u4e0a\u8ff0\u306e\u3088\u3046\u306a\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306b\u4f7f\u7528\u3059\u308b\u3053\u3068\u306b\u3064\u3044\u3066\u306e\u5b89\u5168\u78ba\u4fdd\u306f\u3001\u9867\u5ba2\u5404\u4f4d\u306e\u8cac\u4efb\u3068\u8cbb\u7528\u306b\u3088\u308a\u884c\u3063\u3066\u304f\u3060\u3055\u3044\u3002\u4e07\u4e00\u304b\u304b\u308b\u7528\u9014\u3067\u306e\u4f7f\u7528\u306b\u3088\u308a\u30af\u30ec\u30fc\u30e0\u3084\u640d\u5bb3\u304c\u767a\u751f\u3044\u305f\u3057\u307e\u3057\u3066\u3082\u3001\u65e5\u672c\u30aa\u30e9\u30af\u30eb\u682a\u5f0f\u4f1a\u793e\u3068\u958b\u767a\u5143\u3067\u3042\u308bOracle Corporation (\u7c73\u56fd\u30aa\u30e9\u30af\u30eb)\u304a\u3088\u3073\u305d\u306e\u95a2\u9023\u4f1a\u793e\u306f\u4e00\u5207\u8cac\u4efb\u3092\u8ca0\u3044\u304b\u306d\u307e\u3059\u3002 \u5f53\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u7c73\u56fd\u56fd\u9632\u7dcf\u7701\u306e\u7c73\u56fd\u653f\u5e9c\u6a5f\u95a2\u306b\u63d0\u4f9b\u3059\u308b\u969b\u306b\u306f\u3001\u300eRestricted Rights\u300f\u3068\u5171\u306b\u63d0\u4f9b\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u3053\u306e\u5834\u5408\u6b21\u306eNotice \u304c\u9069\u7528\u3055\u308c\u307e\u3059\u3002\n\nRestricted Rights Notice\nPrograms delivered subject to the DOD FAR Supplement are \"commercial computersoftware\" and use, duplication, and disclosure of the Programs, includingdocumentation, shall be subject to the licensing restrictions set forth inthe applicable Oracle license agreement. Otherwise, Programs delivered subject tothe Federal Acquisition Regulations are \"restricted computer software\" and use,duplication, and disclosure of the Programs shall be subject to the restrictionsin FAR 52.227-19, Commercial Computer Software - Restricted Rights (June, 1987).Oracle Corporation, 100 Sample Road, Exampleville, ZZ 00000.\n\n\u3053\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u8a18\u8f09\u3055\u308c\u3066\u3044\u308b\u305d\u306e\u4ed6\u306e\u4f1a\u793e\u540d\u304a\u3088\u3073\u88fd\u54c1\u540d\u306f\u3001\u3042\u304f\u307e\u3067\u305d\u306e\u88fd\u54c1\u304a\u3088\u3073\u4f1a\u793e\u3092\u8b58\u5225\u3059\u308b\u76ee\u7684\u306b\u306e\u307f\u4f7f\u7528\u3055\u308c\u3066\u304a\u308a\u3001\u305d\u308c\u305e\u308c\u306e\u6240\u6709\u8005\u306e\u5546\u6a19\u307e\u305f\u306f\u767b\u9332\u5546\u6a19\u3067\u3059\u3002"
       },
       {
          "ClientList.title", "\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8\u306B\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u6E08\u306E\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8"
       },
       {
          "Versioned.text", ": \u4F7F\u7528\u53EF\u80FD"
       },
       {
          "SynonymAccess.text", "\u30B7\u30CE\u30CB\u30E0\u30FB\u30A2\u30AF\u30BB\u30B9"
       },
       {
          "ReposVersioning.text", "\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D0\u30FC\u30B8\u30E7\u30CB\u30F3\u30B0"
       },
       {
          "Product.text", "\u88FD\u54C1"
       },
       {
          "PrivateSynonym.text", ": \u30D7\u30E9\u30A4\u30D9\u30FC\u30C8"
       },
       {
          "PartitionsDialog.title", "\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3"
       },
       {
          "JavaVersion.text", "Java\u30D0\u30FC\u30B8\u30E7\u30F3"
       },
       {
          "MissingStatus.text", "JAR\u30B9\u30C6\u30FC\u30BF\u30B9\u4E0D\u660E"
       },
       {
          "Partition.text", "\u30EA\u30DD\u30B8\u30C8\u30EA\u30FB\u30D1\u30FC\u30C6\u30A3\u30B7\u30E7\u30F3"
       },
       {
          "AboutDialog.title", "\u30D0\u30FC\u30B8\u30E7\u30F3\u60C5\u5831"
       },
       {
          "AboutDialog.AboutPanel.ButtonBar.SysInfo.text", "\u30B7\u30B9\u30C6\u30E0\u60C5\u5831(S)..."
       },
       {
          "StatusSuccess.text", "\u6210\u529F"
       },
       {
          "AboutPanel.ButtonBar.Ok.mnemonic", "O"
       },
       {
          "Required.text", "\u5FC5\u9808"
       },
       {
          "ProductGroupbox.title", "\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u6E08\u88FD\u54C1"
       }
    };
}
