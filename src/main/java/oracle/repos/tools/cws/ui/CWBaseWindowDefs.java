/*
 * Converts between the short string codes for the standard buttons and the integer BUTTON_ IDs
 * from Defs, in both directions. Both converters test the known values one after another in the
 * same order and fall back to a default when none matches.
 */
package oracle.repos.tools.cws.ui;

import oracle.repos.tools.cws.defs.Defs;

class CWBaseWindowDefs implements Defs
{
//----------------------------------------------------------------------
// Strings for explicit button descriptions.
//----------------------------------------------------------------------
   static final String SBUTTON_YES = "Y";
   static final String SBUTTON_NO = "N";
   static final String SBUTTON_CANCEL = "C";
   static final String SBUTTON_HELP = "H";
   static final String SBUTTON_WHAT = "W";
   static final String SBUTTON_OK = "O";
   /**
    * Close takes two letters because "C" already stands for Cancel.
    */
   static final String SBUTTON_CLOSE = "CL";
   static final String SBUTTON_IGNORE = "I";
   static final String SBUTTON_RETRY = "R";
   static final String SBUTTON_ABORT = "A";
   static final String SBUTTON_USER = "U";

/**
* Converts from one of the SBUTTON Strings to the corresponding
* button ID.
*
* @return Button ID, or 0 if the string is not known
* @param text One of the SBUTTON_ strings
* @see CWBaseWindowDefs#buttonInt2String(int)
**/
   static int buttonString2Int(String text)
   {
      // Stays 0 when the text matches no code. Each test calls equals on the constant, so a null
      // text also gives 0 instead of throwing.
      int result = 0;
   
      // Matching is exact and case-sensitive, so "y" or "Y " both give 0.
      if (SBUTTON_YES.equals(text))
         result = BUTTON_YES;
      else if (SBUTTON_NO.equals(text))
         result = BUTTON_NO;
      else if (SBUTTON_CANCEL.equals(text))
         result = BUTTON_CANCEL;
      else if (SBUTTON_HELP.equals(text))
         result = BUTTON_HELP;
      else if (SBUTTON_WHAT.equals(text))
         result = BUTTON_WHATSTHIS;
      else if (SBUTTON_OK.equals(text))
         result = BUTTON_OK;
      else if (SBUTTON_CLOSE.equals(text))
         result = BUTTON_CLOSE;
      else if (SBUTTON_IGNORE.equals(text))
         result = BUTTON_IGNORE;
      else if (SBUTTON_RETRY.equals(text))
         result = BUTTON_RETRY;
      else if (SBUTTON_ABORT.equals(text))
         result = BUTTON_ABORT;
      else if (SBUTTON_USER.equals(text))
         result = BUTTON_USER;
      
      return result;
   }

   /**
    * Inverse of buttonString2Int: returns the SBUTTON_ code for a BUTTON_ ID, for example "CL" for
    * BUTTON_CLOSE, or null for an ID not listed.
    */
   static String buttonInt2String(int value)
   {
      // Stays null when no BUTTON_ constant equals the value, so callers must handle null.
      String result = null;
   
      if (value == BUTTON_YES)
         result = SBUTTON_YES;
      else if (value == BUTTON_NO)
         result = SBUTTON_NO;
      else if (value == BUTTON_CANCEL)
         result = SBUTTON_CANCEL;
      else if (value == BUTTON_HELP)
         result = SBUTTON_HELP;
      else if (value == BUTTON_WHATSTHIS)
         result = SBUTTON_WHAT;
      else if (value == BUTTON_OK)
         result = SBUTTON_OK;
      else if (value == BUTTON_CLOSE)
         result = SBUTTON_CLOSE;
      else if (value == BUTTON_IGNORE)
         result = SBUTTON_IGNORE;
      else if (value == BUTTON_RETRY)
         result = SBUTTON_RETRY;
      else if (value == BUTTON_ABORT)
         result = SBUTTON_ABORT;
      else if (value == BUTTON_USER)
         result = SBUTTON_USER;
      
      return result;
      }

}
