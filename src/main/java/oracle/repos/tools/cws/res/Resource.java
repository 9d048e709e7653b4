/*
 * Supplies the English labels and one-letter mnemonics for the standard dialog buttons as a list
 * resource bundle. Keys take the form "<Button>.text" for the label and "<Button>.mnemonic" for
 * its shortcut letter. The bundle looks entries up by key, so the order of the rows does not
 * matter.
 */
package oracle.repos.tools.cws.res;

import java.util.ListResourceBundle;

public class Resource extends ListResourceBundle
  {
     /**
      * ListResourceBundle calls this to build its lookup table; it hands back the shared static
      * array itself.
      */
     public Object[][] getContents()
      { return contents; }
      /**
       * Every row is a key and value pair of strings.
       */
      static final Object[][] contents = 
      {
      { "Ignore.text",    "Ignore" },
      { "Finish.text",    "Finish" },
      { "Edit.mnemonic",  "E" },
      { "More.mnemonic",  "M" },
      { "Yes.text",       "Yes" },
      { "Abort.mnemonic", "A" },
      { "Add.mnemonic",   "A" },
      { "Delete.mnemonic", "D" },
      { "Edit.text",   "Edit" },
      { "More.text",   "More" },
      { "Yes.mnemonic","Y" },
      { "Apply.mnemonic", "A" },
      { "Abort.text",   "Abort" },
      { "Close.text",   "Close" },
      { "Ok.text",   "OK" },
      { "Delete.text",   "Delete" },
      { "Apply.text",   "Apply" },
      { "No.text",   "No" },
      { "Help.mnemonic", "H" },
      { "Help.text",   "Help" },
      { "Cancel.text",   "Cancel" },
      { "Add.text",   "Add" },
      { "Retry.text",   "Retry" },
      { "No.mnemonic", "N" },
      { "Ignore.mnemonic", "I" },
      { "Retry.mnemonic", "R" },
      { "Close.mnemonic", "C" },
      { "Finish.mnemonic", "F" }
      };
  }
