/*
 * Japanese-locale button captions and mnemonic letters, one key per entry in a ListResourceBundle.
 * Most captions end with their mnemonic in parentheses, matching the .mnemonic entry of the same
 * prefix, so Help.text "ヘルプ(H)" pairs with Help.mnemonic "H"; Cancel and Ok have only a caption.
 */
package oracle.repos.tools.cws.res;

import java.util.ListResourceBundle;

/**
 * Java locale resource class for Cws. Represents $LANG_ja
 */


public class Resource_ja extends ListResourceBundle {
   /**
    * Returns the key/value pairs of this bundle.
    * @return Object[][]
    */
   public Object[][] getContents() {
      return contents;
   }
   /**
    * Entries are looked up by key, so their order in this table carries no meaning.
    */
   static final Object [][] contents =
   {
      /* Button labels and mnemonics */
      { "Apply.mnemonic", "A" },
      { "Close.text", "閉じる(C)" },
      { "Edit.mnemonic", "E" },
      { "No.mnemonic", "N" },
      { "Help.text", "ヘルプ(H)" },
      { "Help.mnemonic", "H" },
      { "More.text", "詳細(M)" },
      { "Cancel.text", "取消" },
      { "Ok.text", "OK" },
      { "More.mnemonic", "M" },
      { "Yes.text", "はい(Y)" },
      { "Edit.text", "編集(E)" },
      { "Retry.text", "再試行(R)" },
      { "No.text", "いいえ(N)" },
      { "Add.mnemonic", "A" },
      { "Add.text", "追加(A)" },
      { "Ignore.text", "無視(I)" },
      { "Apply.text", "適用(A)" },
      { "Close.mnemonic", "C" },
      { "Ignore.mnemonic", "I" },
      { "Delete.mnemonic", "D" },
      { "Finish.text", "完了(F)" },
      { "Retry.mnemonic", "R" },
      { "Delete.text", "削除(D)" },
      { "Abort.mnemonic", "A" },
      { "Abort.text", "中止(A)" },
      { "Yes.mnemonic", "Y" },
      { "Finish.mnemonic", "F" }
   };
}
