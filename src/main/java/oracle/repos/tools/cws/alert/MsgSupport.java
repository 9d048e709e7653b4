package oracle.repos.tools.cws.alert;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.Enumeration;

import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.helpers.CWStringTokeniser;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class MsgSupport implements Defs
{

  /**
   * These defaults apply unless the static block finds an override under the cws.alert context.
   */
  private static String m_utilDataName 		= "_UTILITY_MSG_DATA";
  private static String m_utilDataKey 		= "repcom61";
  private static String m_fileKey 			= "[root]";
  private static String m_cause 			= "*Cause";
  private static String m_action 			= "*Action";
  
  /**
   * Numeric alert code that the file search compares key lines against. readExceptionData sets it
   * before the file is read.
   */
  private int m_key;
  
  
  static { 

      // Any failure while reading settings is swallowed. Values already overridden stay, and the
      // rest keep their defaults.
      try {
	      CWSettings settings  = new CWSettings();
	      settings.makeContext("cws.alert");
	
	      CWILeaf leaf = null;
	
	      if (settings.doesLeafExist("utilDataName"))
	      {
	          leaf = (CWILeaf)settings.readObjectFromContainer("utilDataName");
	          m_utilDataName = (String)leaf.getValue();
	      }
	
	      if (settings.doesLeafExist("utilDataKey"))
	      {
	          leaf = (CWILeaf)settings.readObjectFromContainer("utilDataKey");
	          m_utilDataKey = (String)leaf.getValue();
	      }
	
	      if (settings.doesLeafExist("fileKey"))
	      {
	          leaf = (CWILeaf)settings.readObjectFromContainer("fileKey");
	          m_fileKey = (String)leaf.getValue();
	      }
	
	      if (settings.doesLeafExist("cause"))
	      {
	          leaf = (CWILeaf)settings.readObjectFromContainer("cause");
	          m_cause = (String)leaf.getValue();
	      }
	
	      if (settings.doesLeafExist("action"))
	      {
	          leaf = (CWILeaf)settings.readObjectFromContainer("action");
	          m_action = (String)leaf.getValue();
	      }
      }
      catch (Exception exception) { }
    }
	

/**
 * Given the alert key, this method returns an array of strings. The array
 * will always have two elements. Element 0 contains the MSG file name read
 * from the file context. Element 1 contains the prefix stored for the alert
 * key in the utility data context.
 *
 * @param utilMsgKey the alert key that is to be converted.
 * @return a string array of the above format.
 */
String[] getMsgFileAndPrefix (String utilMsgKey)
{
  String[] rc;
  CWSettings settings  = new CWSettings();
  String cwdataString = utilMsgKey + m_utilDataName;
  
  settings.setContext(m_utilDataKey);
  
  if (CWLog.TRACE_LEVEL_4)
      CWLog.trace(4, MsgSupport.class,
                    "getMsgFileAndPrefix: reading value " + cwdataString + " from context " + m_utilDataKey);
  
  CWILeaf leaf = (CWILeaf)settings.readObjectFromContainer(cwdataString);
  
	Enumeration enumeration = leaf.getValues();
	
	String value = "";
	
	if (enumeration.hasMoreElements())
	    value = (String)enumeration.nextElement();
	else
	{
	    if (CWLog.TRACE_LEVEL_2)
	        CWLog.trace(2, MsgSupport.class, "Exception: Settings value empty");
	    throw new IllegalArgumentException("Settings value empty");
	}
  
  // Only the first stored value is used, and it must hold a comma. Text before the first comma is
  // the prefix, and the rest is the key of the file entry. For "ABC,msgs" the prefix is "ABC" and
  // "msgs" is looked up under m_fileKey. Without a comma, substring throws
  // StringIndexOutOfBoundsException.
  int i = value.indexOf(',');
  String prefix = value.substring(0, i);
  
  String fileKey = value.substring(i + 1);
      
  if (CWLog.TRACE_LEVEL_4)
      CWLog.trace(4, MsgSupport.class,
                    "getMsgFileAndPrefix: reading value " + fileKey + " from context " + m_fileKey);
  
  settings.setContext(m_fileKey);
 
  leaf = (CWILeaf)settings.readObjectFromContainer(fileKey);

	enumeration = leaf.getValues();	
	
	if (enumeration.hasMoreElements())
	    value = (String)enumeration.nextElement();
	else
	{
	    if (CWLog.TRACE_LEVEL_2)
	        CWLog.trace(2, MsgSupport.class, "Exception: Settings value empty");
	    throw new IllegalArgumentException("Settings value empty");
	}
  
  // Callers rely on this order: file name first, prefix second.
  rc = new String[] 
  {
    value,
    prefix
  };
  
  return rc;
    
}

 
/**
 * Given the name of the MSG file and the alert data structure, return the alert
 * data from the MSG file.
 * @param msgFileName the msgFile that contain the alert data.
 * @param alertData alert data from the alert service.
 * @param prefix the file prefix value to prepend to the alert key.
 * @return the read-in alert data structure.
 * @exception java.io.IOException thrown if reading the message block fails.
 */
CWExceptionData readExceptionData(String msgFileName, CWAlertData alertData, String prefix)
	throws FileNotFoundException, IOException
{
   String key = alertData.getKey();
   int i = key.length();
   
   // Only the first five characters form the numeric code. A non-numeric code throws
   // NumberFormatException.
   if( i > 5 )
		key = key.substring(0,5);
		
   // This must be set before readFileBlock, because its search compares key lines against m_key.
   m_key = Integer.parseInt(key);

   // A missing or unreadable file, or any failure in the search, comes back as null.
   String s = readFileBlock(msgFileName);
   
   if( s == null )
   {
     String msg = "Unable to read message block for code " + key + " from MSG file " + msgFileName;
     if (CWLog.TRACE_LEVEL_2)
         CWLog.trace(2, MsgSupport.class, "Exception: " + msg);
     throw new RuntimeException(msg);
   }
   BufferedReader reader = new BufferedReader(new StringReader(s));
   
	// i still holds the original key length. Padding to five digits matches the key lines in the
	// file: "42" becomes "00042", while m_key stays 42.
	for(; i < 5; i = key.length())
		key = "0" + key;

    if (CWLog.TRACE_LEVEL_4)
        CWLog.trace(4, MsgSupport.class,
                    "readExceptionData: searching for message " + key + " in MSG file " + msgFileName);

    CWExceptionData data = new CWExceptionData();
           
    data.setCode(prefix + "-" + key);
           
    boolean actionFound = false;
    
   // Only the first line of at least six characters that starts with the padded key is processed.
   // The outer loop breaks after it whether or not the message was complete.
   while( (s = reader.readLine()) != null )
   	if( s.length() >= 6 && key.equals(s.substring(0, 5)) )
     {
        if (CWLog.TRACE_LEVEL_4)
            CWLog.trace(4, MsgSupport.class, "readExceptionData: found message: " + s);
      
		    i = s.indexOf(',');
		
		    if( i != -1 )
		    {
		        int j = s.indexOf(',', i+1);
		        if( j != -1 )
		        {
		            String temp = s.substring(i+1, j).trim();
		
		            // A type field starting with '1' is a warning; anything else is an error.
		            switch( temp.charAt(0) )
		            {
		            case '1':
		                data.setType(ALERT_WARNING);
		                break;
		
		            default:
		                data.setType(ALERT_ERROR);
		                break;
		            }
		
		            int k = s.indexOf('"');
		            if( k != -1 )
		            {
		                // Message text runs from the first double quote up to, but not including,
		                // the last character, so the line is expected to end with the closing
		                // quote.
		                String desc = s.substring(k+1, s.length()-1);
		                
		                desc = doParameters(desc, alertData.getMsgParams());
		                
		                data.setMessage(desc);
		                
		                boolean findCause = false;
		                
		      			while( (s = reader.readLine()) != null )
		      			{
		         				// The first line containing the cause marker ends this search. If
		         				// that line has no colon, findCause stays false and the method
		         				// throws.
		         				i = s.indexOf(m_cause);
		        				if( i == -1 )
		        					continue;
		        				
		        				i = s.indexOf(':');
		        				if( i != -1 )
		        				{
		        					i++;
		        					String cause = null;
		        					if( i >= s.length() )
		        						cause = "";
		        					else
		        						cause = getMsgText(s, i);
		        						
		        					while( (s = reader.readLine()) != null )
		        					{
		        					    // Continuation lines carry their text after "//". The
		        					    // first line without "//", or with the action marker, ends
		        					    // the cause and is left in s.
		        					    i = s.indexOf("//");
		        					    
		        					    if ((i != -1) && (s.indexOf(m_action) == -1))
				        					cause = cause + "\n" + getMsgText(s, i+2);
				        					else
				        					    break;
		        					}
		        					
		        					data.setCause(doParameters(cause, alertData.getCauseParams()));
		        					
		        					findCause = true;
		        				}
		                    
		                    if (CWLog.TRACE_LEVEL_4)
		                        CWLog.trace(4, MsgSupport.class, "readExceptionData: found cause: " + data.getCause());
		            	
		         		  break;
		      	    }
		      	    
		      			if( !findCause)
		      			{
		      			    String msg = "Unable to find '*Cause :' text in message '" + key + "' file " + msgFileName;
		                if (CWLog.TRACE_LEVEL_2)
		                    CWLog.trace(2, MsgSupport.class, "Exception: " + msg);
		      			    throw new RuntimeException(msg);
		      			}
		      			
		        // The line that ended the cause is taken as the action line without checking for
		        // the action marker. At end of input, or with no colon, actionFound stays false
		        // and the method throws below.
		        i = (s == null) ? -1 : s.indexOf(':');
		        
		        if( i != -1 )
		        {
		          i++;
		          String action = null;
		          if( i >= s.length() )
		            action = "";
		          else
		            action = getMsgText(s, i);
		          boolean good = true;
		          
		          // Action continuation stops at the first line without "//"; that line is
		          // consumed and dropped.
		          while( good && ((s = reader.readLine()) != null) )
		          {
		            i = s.indexOf("//");
		            if( i != -1 )
		              action = action + "\n" + getMsgText(s, i+2);
		            else
		              good = false;
		          }

		              action = doParameters(action, alertData.getActionParams());
		              
		              data.setAction(action);
		              
		              actionFound = true;
		              
		              if (CWLog.TRACE_LEVEL_4)
		                  CWLog.trace(4, MsgSupport.class, "readExceptionData: found action: " + data.getAction());
		              
		            }
		                
		        break;
		         }
		      }
      }
     }

   
  if (!actionFound)
  {
      String msg = "Unable to build message " + key + " from MSG file " + msgFileName;
      if (CWLog.TRACE_LEVEL_2)
          CWLog.trace(2, MsgSupport.class, "Exception: " + msg);
      throw new RuntimeException(msg);
  }
  
  return data;
}
 
 
/**
 * Eliminates white space (' ' or tab) that preceeds a line cause, action, or msg
 * text from the MSG file.
 *
 * @param s the string with the start of the white space.
 * @param i the start of the white space.
 * @return a string with any leading white space eliminated.
 */
String getMsgText(String s, int i)
{
   char c;

   if( i >= s.length() )
      return "";

   // Only spaces and tabs are skipped, and an all-blank tail gives "". For ("*Cause:  x", 7) the
   // result is "x".
   for(c = s.charAt(i); c == ' ' || c == '\t'; c = s.charAt(i))
      if( ++i >= s.length() )
         return "";

   return s.substring(i);
}

/**
 * Fills placeholders from params. Null, empty, or more than 100 params leave s unchanged.
 */
String doParameters(String s, String params[])
{
    if (params == null)
        return s;
	
    int paramCount = params.length;
  
  if( paramCount == 0 )
    return s;

  if( paramCount > 100 )
  {
	      if (CWLog.TRACE_LEVEL_3)
	          CWLog.trace(3, MsgSupport.class, "doMsgParameters: parameter limit exceeded, unable to process message");
    return s;
  }
  
  // Any plain %s selects sequential filling. Numbered %n!s placeholders are used only when no %s
  // is present.
  int i = s.indexOf("%s");
  
  if( i == -1 )
  {
      // Numbered parameters such as %1!s
      StringParam stringParam = new StringParam(s);

      String result = stringParam.getLeadString();
      for(i = 0; i < stringParam.numberOfParams(); i++)
      {
          // Numbered indices are zero-based. An index with no matching param drops the placeholder
          // and keeps the surrounding text. For "%0!s of %1!s" with {"3","5"} the result is "3 of
          // 5".
          if( stringParam.getParam(i) < paramCount )
              result = result + params[stringParam.getParam(i)];

          result = result + stringParam.getString(i);
      }

      return result;
  }
  
  CWStringTokeniser tokeniser = new CWStringTokeniser(s, "%s");

  String result = tokeniser.getToken(0);
  for(i = 1; i < tokeniser.numberOfTokens(); i++)
  {
      // The i-th %s takes params[i-1]. Once params run out, further placeholders are dropped, and
      // surplus params are ignored.
      if( i <= paramCount )
          result = result + params[i-1];
      
      result = result + tokeniser.getToken(i);
     
  }

	return result;  	
}
     
  
/**
 * Returns the text around m_key, or null on any exception, including a missing file or a
 * NumberFormatException from a malformed key line.
 */
String readFileBlock(String msgFileName)
{
	try
	{
	    try (RandomAccessFile file = new RandomAccessFile(msgFileName, "r"))
	    {
	        return getMsg(file, file.length());
	    }
	}
	catch( Exception exception )
	{
	    return null;
	}
}

// Narrows the file down to a small block around m_key and reads it.
String getMsg(RandomAccessFile file, long length)
{
	try
	{
		// Binary search: while the block is over 1000 bytes, keep the half that can hold m_key.
		// This assumes key lines appear in ascending numeric order.
		if( length > 1000 )
		{
			return getMsg(file, halveBlockSize(file, length));
		}
		else
		{
            // Reads up to 2000 bytes, twice the largest final block, so lines after a key near the
            // end of the block are included. A short read leaves zero bytes at the end of the
            // text.
            byte buffer[] = new byte[2000];
			file.read(buffer);
			return new String(buffer);
		}
	}
	catch( IOException e )
	{
		return null;
	}
}

// Positions the file at the half of the current block that may hold m_key.
long halveBlockSize(RandomAccessFile file, long length)
{
	try
	{
        long start = file.getFilePointer();
        long half = length/2;
		// readNextKey moves the file pointer, so both branches seek explicitly. A next key above
		// m_key puts the target in the first half. For example, with start 0 and length 4000, the
		// probe is at 2000. A next key of 1500 with m_key 1200 seeks back to 0, and the block
		// length becomes 2000.
		file.seek(start + half);
		int i = readNextKey(file);
		if( i > m_key)
			file.seek(start);
		else
			file.seek(start + half);
		return half;
	}
	catch( IOException e )
	{
		// A length of 0 ends the narrowing at the current position.
		return 0L;
	}
}

// Returns the number of the next line that starts with a digit.
int readNextKey(RandomAccessFile file)
{
	try
	{
        // Scans 500-byte chunks for a newline followed by a digit. Newlines at offset 493 or later
        // are not used; the next chunk is read instead.
        byte buffer[] = new byte[500];
      // no key line follows before the end: the key is in the first half
      if( file.read(buffer) == -1 )
          return Integer.MAX_VALUE;
      String s = new String(buffer);
      int i = 0;
      do
	      i = s.indexOf('\n', i + 1);
	   while( i != -1 && i < 493 && (s.charAt(i + 1) < '0' || s.charAt(i + 1) > '9') );
	   if( i == -1 || i >= 493 )
	       return readNextKey(file);
	   int j = s.indexOf(',', i + 1);
      // The key is the digits up to the next comma, so "00042,..." gives 42.
      return Integer.parseInt(s.substring(i + 1, j));
	}
	catch( IOException e )
	{
		// 0 makes the caller keep the second half.
		return 0;
	}
}
       
}
