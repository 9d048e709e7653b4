/*
 * Supplies the Japanese-locale strings for a set of dialogs as a key/value table that the standard
 * ResourceBundle machinery reads. ListResourceBundle calls getContents when the bundle is first
 * queried and builds its lookup map from the returned pairs, so callers go through getString or
 * getObject with a key rather than reading the array. Keys name a dialog, then its nested panels
 * and a component, and end in a property such as text, mnemonic, tooltip, title or help.
 * ResourceBundle.getBundle picks this class for a Japanese locale by its _ja suffix, and a key
 * absent here falls through to a parent bundle if the lookup found one.
 */
package oracle.repos.tools.cws.dialogs.res;

import java.util.ListResourceBundle;

/**
 * The class is public so ResourceBundle.getBundle can load it reflectively, and that loading also
 * needs a public no-argument constructor, which the implicit default constructor supplies. The
 * simple name must stay the base name plus the _ja suffix, or locale lookup will not select this
 * bundle.
 */
public class Resource_ja extends ListResourceBundle
{
  /**
   * Each row must be a two-element array whose first element is a String key and whose second is
   * non-null. When the superclass builds its map, a non-String key raises a ClassCastException and
   * a null key or value raises a NullPointerException, so one bad row breaks every lookup in this
   * bundle, not just its own.
   */
  public Object[][] getContents()
  {
    // This returns the shared static table itself rather than a copy. Any change made through the
    // returned rows would therefore be seen by every later caller, including a bundle that has not
    // yet built its map. The superclass only reads the array.
    return contents;
  }

  /**
   * Rows are key/value pairs in no particular order, because lookup goes through a hash map. If a
   * key were listed twice, the later row would silently replace the earlier one. Every value here
   * is a String, so getString can be used for any key without a ClassCastException, including
   * entries ending in help or helpsource, which hold identifiers kept as strings. The array
   * reference is final, but its rows and their elements can still be replaced. Mnemonic entries
   * hold a single letter that matches the parenthesised letter in the paired text entry. For
   * example, CheckoutDialog.TopPanel.CheckPanel.Lock.mnemonic is L and its text ends in (L), so
   * editing one means editing the other.
   */
  static final Object[][] contents =
    {
	
	{ "BroadcastDialog.BroadcastPanel.MainPanel.GroupboxTitle.text", "\u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8\u901A\u77E5" },
	{ "CopyrightDialog.title", "\u5236\u9650\u4ed8\u6a29\u5229\u306e\u8aac\u660e" },
	{ "CheckinDialog.CommentsPanel.Comments.text", "\u30C1\u30A7\u30C3\u30AF\u30A4\u30F3\u6CE8\u8A18(C):" },
	{ "ServerListTitle.text", "\u30B5\u30FC\u30D0\u30FC\u5074" },
	{ "CheckinDialog.title", "\u30C1\u30A7\u30C3\u30AF\u30A4\u30F3" },
	{ "CheckinDialog.TopPanel.BranchPanel.VersionPanel.VersionField.text", "\u81ea\u52d5\u30e9\u30d9\u30eb\u4ed8\u3051" },
	{ "UndoCheckoutDialog.help", "141101" },
	{ "PatchesDialog.title", "API\u30D1\u30C3\u30C1" },
	{ "UndoCheckoutDialog.title", "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u3092\u5143\u306B\u623B\u3059" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Lock.text", "\u30ED\u30C3\u30AF(L)" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.disabled.text", "\u4F7F\u7528\u4E0D\u53EF" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Depend.tooltip", "\u30D0\u30FC\u30B8\u30E7\u30F3\u4F9D\u5B58\u6027" },
	{ "SysInfoDialog.title", "\u30B7\u30B9\u30C6\u30E0\u60C5\u5831" },
	{ "CheckoutDialog.title", "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8" },
	{ "CheckinDialog.TopPanel.CheckPanel.CONotes.mnemonic", "U" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Depend.text", "\u30D0\u30FC\u30B8\u30E7\u30F3\u4F9D\u5B58\u6027(V)" },
	{ "UndoCheckoutDialog.WarningArea.text", "\u3053\u306e\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306B\u5BFE\u3059\u308B\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u3092\u5143\u306B\u623B\u3057\u3066\u3088\u308D\u3057\u3044\u3067\u3059\u304B? \u30EA\u30DD\u30B8\u30C8\u30EA\u306B\u5BFE\u3059\u308B\u5909\u66F4\u306F\u3059\u3079\u3066\u5931\u308F\u308C\u307E\u3059!" },
	{ "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.mnemonic", "A" },
	{ "Vendor.text", "Java\u30D9\u30F3\u30C0\u30FC:" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.net.text", "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF" },
	{ "CheckinDialog.TopPanel.CheckPanel.COAfterCI.mnemonic", "O" },
	{ "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.tooltip", "\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068API\u30D1\u30C3\u30C1\u60C5\u5831\u304C\u898B\u3089\u308C\u307E\u3059" },
	{ "PBDialog.PBPanel.PBCancel.text", "\u53D6\u6D88" },
	{ "BroadcastDialog.BroadcastPanel.ButtonBar.Help.helpsource", "0x23E80" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Lock.tooltip", "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u3092\u30ED\u30C3\u30AF" },
	{ "Version.text", "Java\u30D0\u30FC\u30B8\u30E7\u30F3:" },
	{ "BBDialog.title", "\u30D3\u30B8\u30FC" },
	{ "CheckinDialog.TopPanel.CheckPanel.COAfterCI.text", "\u30C1\u30A7\u30C3\u30AF\u30A4\u30F3\u306E\u5F8C\u306B\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8(O)" },
	{ "CheckoutDialog.TopPanel.LabelPanel.Label.text", "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u6CE8\u8A18(C):" },
	{ "ClientListTitle.text", "\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8\u5074" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.desktop.tooltip", "\u3053\u306E\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u306E\u307F\u306B\u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8" },
	{ "Copyright.text", "Copyright ? 2004, Oracle Corporation. All Rights Reserved." },
	{ "CheckinDialog.TopPanel.BranchPanel.BranchLabel.text", "\u73FE\u5728\u306E\u30C1\u30A7\u30C3\u30AF\u30A4\u30F3\u30FB\u30D6\u30E9\u30F3\u30C1:" },
	{ "CheckinDialog.TopPanel.CheckPanel.Unchanged.text", "\u5909\u66F4\u306E\u306A\u3044\u5834\u5408\u3082\u30C1\u30A7\u30C3\u30AF\u30A4\u30F3(I)" },
	{ "ContextDialog.Panel1.Panel2.Apply.mnemonic", "A" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Depend.mnemonic", "V" },
	{ "ContextDialog.help", "500004" },
	{ "ContextDialog.Panel1.Panel2.Close.mnemonic", "C" },
	{ "CheckinDialog.TopPanel.CheckPanel.Unchanged.mnemonic", "I" },
	{ "MissingVersionText", "JAR\u30D0\u30FC\u30B8\u30E7\u30F3\u4E0D\u660E" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.desktop.text", "\u30C7\u30B9\u30AF\u30C8\u30C3\u30D7\u306E\u307F" },
	{ "CheckoutDialog.TopPanel.CheckPanel.Lock.mnemonic", "L" },
	{ "ContextDialog.Label.text", "\u30EF\u30FC\u30AF\u30A8\u30EA\u30A2\u3092\u9078\u629E:" },
	{ "CheckinDialog.help", "131237" },
	{ "SysInfoDialog.SysInfoPanel.ButtonBar.Patches.text", "API\u30D1\u30C3\u30C1(A)..." },
	{ "PBDialog.title", "\u9032\u6357" },
	{ "CheckoutDialog.help", "131236" },
	{ "ContextDialog.Panel1.Panel2.Apply.text", "\u9069\u7528(A)" },
	{ "BroadcastDialog.title", "\u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3" },
	{ "CopyrightDialog.CopyrightPanel.Message.text", "Copyright ? 1995, 2004 Oracle Corporation. All rights reserved.\n\n\u30D7\u30ED\u30B0\u30E9\u30E0(\u30BD\u30D5\u30C8\u30A6\u30A7\u30A2\u304A\u3088\u3073\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u3092\u542B\u3080)\u306E\u4F7F\u7528\u3001\u8907\u88FD\u307E\u305F\u306F\u958B\u793A\u306F\u3001\u30AA\u30E9\u30AF\u30EB\u793E\u3068\u306E\u5951\u7D04\u306B\u8A18\u3055\u308C\u305F\u5236\u7D04\u6761\u4EF6\u306B\u5F93\u3046\u3082\u306E\u3068\u3057\u307E\u3059\u3002\u8457\u4F5C\u6A29\u3001\u7279\u8A31\u6A29\u304A\u3088\u3073\u305D\u306E\u4ED6\u306E\u77E5\u7684\u8CA1\u7523\u6A29\u306B\u95A2\u3059\u308B\u6CD5\u5F8B\u306B\u3088\u308A\u4FDD\u8B77\u3055\u308C\u3066\u3044\u307E\u3059\u3002\n\n\u5F53\u30D7\u30ED\u30B0\u30E9\u30E0\u306E\u30EA\u30D0\u30FC\u30B9\u30FB\u30A8\u30F3\u30B8\u30CB\u30A2\u30EA\u30F3\u30B0\u7B49\u306F\u7981\u6B62\u3055\u308C\u3066\u304A\u308A\u307E\u3059\u3002\n\n\u3053\u306E\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u306E\u60C5\u5831\u306F\u3001\u4E88\u544A\u306A\u3057\u306B\u5909\u66F4\u3055\u308C\u308B\u3053\u3068\u304C\u3042\u308A\u307E\u3059\u3002\u30AA\u30E9\u30AF\u30EB\u793E\u306F\u672C\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u306E\u7121\u8B2C\u6027\u3092\u4FDD\u8A3C\u3057\u307E\u305B\u3093\u3002\n\n* \u30AA\u30E9\u30AF\u30EB\u793E\u3068\u306F\u3001Oracle Corporation (\u7C73\u56FD\u30AA\u30E9\u30AF\u30EB)\u307E\u305F\u306F\u65E5\u672C\u30AA\u30E9\u30AF\u30EB\u682A\u5F0F\u4F1A\u793E(\u65E5\u672C\u30AA\u30E9\u30AF\u30EB)\u3092\u6307\u3057\u307E\u3059\u3002\n\n\u5371\u967A\u306A\u7528\u9014\u3078\u306E\u4F7F\u7528\u306B\u3064\u3044\u3066\n\u30AA\u30E9\u30AF\u30EB\u793E\u88FD\u54C1\u306F\u3001\u539F\u5B50\u529B\u3001\u822A\u7A7A\u7523\u696D\u3001\u5927\u91CF\u8F38\u9001\u3001\u533B\u7642\u3042\u308B\u3044\u306F\u305D\u306E\u4ED6\u306E\u5371\u967A\u304C\u4F34\u3046\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u7528\u9014\u3068\u3057\u3066\u958B\u767A\u3055\u308C\u3066\u304A\u308A\u307E\u305B\u3093\u3002\u30AA\u30E9\u30AF\u30EB\u793E\u88FD\u54C1\u3092\u4E0A\u8FF0\u306E\u3088\u3046\u306A\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306B\u4F7F\u7528\u3059\u308B\u3053\u3068\u306B\u3064\u3044\u3066\u306E\u5B89\u5168\u78BA\u4FDD\u306F\u3001\u9867\u5BA2\u5404\u4F4D\u306E\u8CAC\u4EFB\u3068\u8CBB\u7528\u306B\u3088\u308A\u884C\u3063\u3066\u304F\u3060\u3055\u3044\u3002\u4E07\u4E00\u304B\u304B\u308B\u7528\u9014\u3067\u306E\u4F7F\u7528\u306B\u3088\u308A\u30AF\u30EC\u30FC\u30E0\u3084\u640D\u5BB3\u304C\u767A\u751F\u3044\u305F\u3057\u307E\u3057\u3066\u3082\u3001\u65E5\u672C\u30AA\u30E9\u30AF\u30EB\u682A\u5F0F\u4F1A\u793E\u3068\u958B\u767A\u5143\u3067\u3042\u308BOracle Corporation (\u7C73\u56FD\u30AA\u30E9\u30AF\u30EB)\u304A\u3088\u3073\u305D\u306E\u95A2\u9023\u4F1A\u793E\u306F\u4E00\u5207\u8CAC\u4EFB\u3092\u8CA0\u3044\u304B\u306D\u307E\u3059\u3002 \u5F53\u30D7\u30ED\u30B0\u30E9\u30E0\u3092\u7C73\u56FD\u56FD\u9632\u7DCF\u7701\u306E\u7C73\u56FD\u653F\u5E9C\u6A5F\u95A2\u306B\u63D0\u4F9B\u3059\u308B\u969B\u306B\u306F\u3001\u300ERestricted Rights\u300F\u3068\u5171\u306B\u63D0\u4F9B\u3057\u3066\u304F\u3060\u3055\u3044\u3002\u3053\u306E\u5834\u5408\u6B21\u306ENotice \u304C\u9069\u7528\u3055\u308C\u307E\u3059\u3002\n\nRestricted Rights Notice\nPrograms delivered subject to the DOD FAR Supplement are \"commercial computersoftware\" and use, duplication, and disclosure of the Programs, includingdocumentation, shall be subject to the licensing restrictions set forth inthe applicable Oracle license agreement. Otherwise, Programs delivered subject tothe Federal Acquisition Regulations are \"restricted computer software\" and use,duplication, and disclosure of the Programs shall be subject to the restrictionsin FAR 52.227-19, Commercial Computer Software - Restricted Rights (June, 1987).Oracle Corporation, 100 Sample Street, Exampleville, CA 00000.\n\n\u3053\u306E\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u306B\u8A18\u8F09\u3055\u308C\u3066\u3044\u308B\u305D\u306E\u4ED6\u306E\u4F1A\u793E\u540D\u304A\u3088\u3073\u88FD\u54C1\u540D\u306F\u3001\u3042\u304F\u307E\u3067\u305D\u306E\u88FD\u54C1\u304A\u3088\u3073\u4F1A\u793E\u3092\u8B58\u5225\u3059\u308B\u76EE\u7684\u306B\u306E\u307F\u4F7F\u7528\u3055\u308C\u3066\u304A\u308A\u3001\u305D\u308C\u305E\u308C\u306E\u6240\u6709\u8005\u306E\u5546\u6A19\u307E\u305F\u306F\u767B\u9332\u5546\u6A19\u3067\u3059\u3002" },
	{ "CheckinDialog.TopPanel.BranchPanel.VersionPanel.VersionLabel.text", "\u30D0\u30FC\u30B8\u30E7\u30F3\u30FB\u30E9\u30D9\u30EB:" },
	{ "CheckinDialog.TopPanel.CheckPanel.CONotes.text", "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u6CE8\u8A18\u3092\u4F7F\u7528(U)" },
	{ "BBDialog.BBPanel.BBCancel.text", "\u53D6\u6D88" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.disabled.tooltip", "\u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8\u3092\u30AA\u30D5" },
	{ "BroadcastDialog.BroadcastPanel.MainPanel.net.tooltip", "\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u306B\u30D6\u30ED\u30FC\u30C9\u30AD\u30E3\u30B9\u30C8" },
	{ "CheckoutDialog.TopPanel.LabelPanel.Label.mnemonic", "C" },
	{ "Jar.text", "Java\u30A2\u30FC\u30AB\u30A4\u30D6(JAR):" },
	{ "GroupboxTitle", "Java\u30B7\u30B9\u30C6\u30E0\u60C5\u5831" },
	{ "ContextDialog.Panel1.Panel2.Close.text", "\u9589\u3058\u308B(C)" },
	{ "VersionText", "\u30D0\u30FC\u30B8\u30E7\u30F3" },
	{ "", "" },
	{ "CheckinDialog.CommentsPanel.Comments.mnemonic", "C" },

	

    };
}
