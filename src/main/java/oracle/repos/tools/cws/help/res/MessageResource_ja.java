/*
 * Japanese-locale strings for the no-help alert, kept under the nullHelpSystem button, type and
 * message keys and served through ListResourceBundle lookup.
 */
package oracle.repos.tools.cws.help.res;

import java.util.ListResourceBundle;

/**
 * Java locale resource storage class for CWS.  Represents $LANG_ja.
 */


public class MessageResource_ja extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Entries are found by key, so their order here carries no meaning.
     */
    static final Object[][] contents = {
           /* LocalString */
                  {  "nullHelpSystem.button", "Ok"},
                  {  "nullHelpSystem.type", "I "},
                  {  "nullHelpSystem.message", "このプラットフォームには、このプログラムで使用できるヘルプがありません"},
            {"",""}
        };
}
