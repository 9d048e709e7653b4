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
      int result = 0;
   
      if (SBUTTON_YES.equals(text))
         result = 1;
      else if (SBUTTON_NO.equals(text))
         result = 2;
      else if (SBUTTON_CANCEL.equals(text))
         result = 4;
      else if (SBUTTON_HELP.equals(text))
         result = 1024;
      else if (SBUTTON_WHAT.equals(text))
         result = 2048;
      else if (SBUTTON_OK.equals(text))
         result = 8;
      else if (SBUTTON_CLOSE.equals(text))
         result = 16;
      else if (SBUTTON_IGNORE.equals(text))
         result = 32;
      else if (SBUTTON_RETRY.equals(text))
         result = 64;
      else if (SBUTTON_ABORT.equals(text))
         result = 128;
      else if (SBUTTON_USER.equals(text))
         result = Integer.MIN_VALUE;
      
      return result;
   }

   static String buttonInt2String(int value)
   {
      String result = null;
   
      if (value == 1)
         result = SBUTTON_YES;
      else if (value == 2)
         result = SBUTTON_NO;
      else if (value == 4)
         result = SBUTTON_CANCEL;
      else if (value == 1024)
         result = SBUTTON_HELP;
      else if (value == 2048)
         result = SBUTTON_WHAT;
      else if (value == 8)
         result = SBUTTON_OK;
      else if (value == 16)
         result = SBUTTON_CLOSE;
      else if (value == 32)
         result = SBUTTON_IGNORE;
      else if (value == 64)
         result = SBUTTON_RETRY;
      else if (value == 128)
         result = SBUTTON_ABORT;
      else if (value == Integer.MIN_VALUE)
         result = SBUTTON_USER;
      
      return result;
      }

}
