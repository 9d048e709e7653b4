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

  private static String m_utilDataName 		= "_UTILITY_MSG_DATA";
  private static String m_utilDataKey 		= "repcom61";
  private static String m_fileKey 			= "[root]";
  private static String m_cause 			= "*Cause";
  private static String m_action 			= "*Action";
  
  private int m_key;
  
  
  static { 

      try {
	      CWSettings cwsettings  = new CWSettings();
	      cwsettings.makeContext("cws.alert");
	
	      CWILeaf cwileaf = null;
	
	      if (cwsettings.doesLeafExist("utilDataName"))
	      {
	          cwileaf = (CWILeaf)cwsettings.readObjectFromContainer("utilDataName");
	          m_utilDataName = (String)cwileaf.getValue();
	      }
	
	      if (cwsettings.doesLeafExist("utilDataKey"))
	      {
	          cwileaf = (CWILeaf)cwsettings.readObjectFromContainer("utilDataKey");
	          m_utilDataKey = (String)cwileaf.getValue();
	      }
	
	      if (cwsettings.doesLeafExist("fileKey"))
	      {
	          cwileaf = (CWILeaf)cwsettings.readObjectFromContainer("fileKey");
	          m_fileKey = (String)cwileaf.getValue();
	      }
	
	      if (cwsettings.doesLeafExist("cause"))
	      {
	          cwileaf = (CWILeaf)cwsettings.readObjectFromContainer("cause");
	          m_cause = (String)cwileaf.getValue();
	      }
	
	      if (cwsettings.doesLeafExist("action"))
	      {
	          cwileaf = (CWILeaf)cwsettings.readObjectFromContainer("action");
	          m_action = (String)cwileaf.getValue();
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
  CWSettings cwsettings  = new CWSettings();
  String cwdataString = new StringBuffer().append(utilMsgKey).append(m_utilDataName).toString();
  
  cwsettings.setContext(m_utilDataKey);
  
  if (CWLog.TRACE_LEVEL_4)
      CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class,
                    new StringBuffer().append("getMsgFileAndPrefix: reading value ").append(cwdataString).append(" from context ").append(m_utilDataKey).toString());
  
  CWILeaf cwfileleaf = (CWILeaf)cwsettings.readObjectFromContainer(cwdataString);
  
  Object obj = null;
  
	Enumeration enumeration = cwfileleaf.getValues();
	
	String value = "";
	
	if (enumeration.hasMoreElements())
	    value = (String)enumeration.nextElement();
	else
	{
	    if (CWLog.TRACE_LEVEL_2)
	        CWLog.trace(2, oracle.repos.tools.cws.alert.MsgSupport.class, "Exception: Settings value empty");
	    throw new IllegalArgumentException("Settings value empty");
	}
  
  int i = value.indexOf(',');
  String s1 = value.substring(0, i);
  
  String s3 = value.substring(i + 1);
      
  if (CWLog.TRACE_LEVEL_4)
      CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class,
                    new StringBuffer().append("getMsgFileAndPrefix: reading value ").append(s3).append(" from context ").append(m_fileKey).toString());
  
  cwsettings.setContext(m_fileKey);
 
  cwfileleaf = (CWILeaf)cwsettings.readObjectFromContainer(s3);

	enumeration = cwfileleaf.getValues();	
	
	if (enumeration.hasMoreElements())
	    value = (String)enumeration.nextElement();
	else
	{
	    if (CWLog.TRACE_LEVEL_2)
	        CWLog.trace(2, oracle.repos.tools.cws.alert.MsgSupport.class, "Exception: Settings value empty");
	    throw new IllegalArgumentException("Settings value empty");
	}
  
  rc = new String[] 
  {
    value,
    s1
  };
  
  return rc;
    
}

 
/**
 * Given the name of the MSG file and the alert data structure, return the alert
 * data from the MSG file.
 * @param MsgFileName the msgFile that contain the alert data.
 * @param cwalertdata alert data from the alert service.
 * @param prefix the file prefix value to prepend to the alert key.
 * @return the read-in alert data structure.
 * @exception java.io.IOException thrown if reading the message block fails.
 */
CWExceptionData readExceptionData(String MsgFileName, CWAlertData cwalertdata, String prefix)
	throws FileNotFoundException, IOException
{
   String key = cwalertdata.getKey();
   int i = key.length();
   
   if( i > 5 )
		key = key.substring(0,5);
		
   m_key = Integer.parseInt(key);

   String s = readFileBlock(MsgFileName);
   
   if( s == null )
   {
     String msg = new StringBuffer().append("Unable to read message block for code ").append(key).append(" from MSG file ").append(MsgFileName).toString();
     if (CWLog.TRACE_LEVEL_2)
         CWLog.trace(2, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("Exception: ").append(msg).toString());
     throw new RuntimeException(msg);
   }
   StringReader stringreader = new StringReader(s);
   BufferedReader bufferedreader = new BufferedReader(stringreader);
   
	for(; i < 5; i = key.length())
		key = new StringBuffer().append("0").append(key).toString();

    if (CWLog.TRACE_LEVEL_4)
        CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class,
                    new StringBuffer().append("readExceptionData: searching for message ").append(key).append(" in MSG file ").append(MsgFileName).toString());

    CWExceptionData cwexceptiondata = new CWExceptionData();
           
    cwexceptiondata.setCode(new StringBuffer().append(prefix).append("-").append(key).toString());
           
    Object obj1 = null;
    boolean flag = false;
    
   while( (s = bufferedreader.readLine()) != null )
   	if( s.length() >= 6 && key.equals(s.substring(0, 5)) )
     {
        if (CWLog.TRACE_LEVEL_4)
            CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("readExceptionData: found message: ").append(s).toString());
      
		    i = s.indexOf(',');
		
		    if( i != -1 )
		    {
		        int j = s.indexOf(',', i+1);
		        if( j != -1 )
		        {
		            String temp = s.substring(i+1, j).trim();
		
		            switch( temp.charAt(0) )
		            {
		            case 49: // '1'
		                cwexceptiondata.setType("W");
		                break;
		
		            default:
		                cwexceptiondata.setType("E");
		                break;
		            }
		
		            int k = s.indexOf('"');
		            if( k != -1 )
		            {
		                String desc = s.substring(k+1, s.length()-1);
		                
		                desc = doParameters(desc, cwalertdata.getMsgParams());
		                
		                cwexceptiondata.setMessage(desc);
		                
		                boolean findCause = false;
		                
		      			while( (s = bufferedreader.readLine()) != null )
		      			{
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
		        						
		        					while( (s = bufferedreader.readLine()) != null )
		        					{
		        					    i = s.indexOf("//");
		        					    
		        					    if ((i != -1) && (s.indexOf(m_action) == -1))
				        					cause = new StringBuffer().append(cause).append("\n").append(getMsgText(s, i+2)).toString();
				        					else
				        					    break;
		        					}
		        					
		        					cwexceptiondata.setCause(doParameters(cause, cwalertdata.getCauseParams()));
		        					
		        					findCause = true;
		        				}
		                    
		                    if (CWLog.TRACE_LEVEL_4)
		                        CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("readExceptionData: found cause: ").append(cwexceptiondata.getCause()).toString());
		            	
		         		  break;
		      	    }
		      	    
		      			if( !findCause)
		      			{
		      			    String msg = new StringBuffer().append("Unable to find '*Cause :' text in message '").append(key).append("' file ").append(MsgFileName).toString();
		                if (CWLog.TRACE_LEVEL_2)
		                    CWLog.trace(2, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("Exception: ").append(msg).toString());
		      			    throw new RuntimeException(msg);
		      			}
		      			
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
		          
		          while( good && ((s = bufferedreader.readLine()) != null) )
		          {
		            i = s.indexOf("//");
		            if( i != -1 )
		              action = new StringBuffer().append(action).append("\n").append(getMsgText(s, i+2)).toString();
		            else
		              good = false;
		          }

		              action = doParameters(action, cwalertdata.getActionParams());
		              
		              cwexceptiondata.setAction(action);
		              
		              flag = true; // Action found.
		              
		              if (CWLog.TRACE_LEVEL_4)
		                  CWLog.trace(4, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("readExceptionData: found action: ").append(cwexceptiondata.getAction()).toString());
		              
		            }
		                
		        break;
		         }
		      }
      }
     }

   
  if (!flag)
  {
      String msg = new StringBuffer().append("Unable to build message ").append(key).append(" from MSG file ").append(MsgFileName).toString();
      if (CWLog.TRACE_LEVEL_2)
          CWLog.trace(2, oracle.repos.tools.cws.alert.MsgSupport.class, new StringBuffer().append("Exception: ").append(msg).toString());
      throw new RuntimeException(msg);
  }
  
  return cwexceptiondata;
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

   for(c = s.charAt(i); c == ' ' || c == '\t'; c = s.charAt(i))
      if( ++i >= s.length() )
         return "";

   return s.substring(i);
}

String doParameters(String s, String s2[])
{
    if (s2 == null)
        return s;
	
    int j = s2.length;
  
  if( j == 0 )
    return s;

  if( j > 100 )
  {
	      if (CWLog.TRACE_LEVEL_3)
	          CWLog.trace(3, oracle.repos.tools.cws.alert.MsgSupport.class, "doMsgParameters: parameter limit exceeded, unable to process message");
    return s;
  }
  
  Object obj1 = null;
  int i = s.indexOf("%s");
  
  if( i == -1 )
  {
      // Numbered parameters such as %1!s
      StringParam stringparam = new StringParam(s);

      String s4 = stringparam.getLeadString();
      for(i = 0; i < stringparam.numberOfParams(); i++)
      {
          if( stringparam.getParam(i) < j )
              s4 = new StringBuffer().append(s4).append(s2[stringparam.getParam(i)]).toString();

          s4 = new StringBuffer().append(s4).append(stringparam.getString(i)).toString();
      }

      return s4;
  }
  
  CWStringTokeniser cwstringtokenizer = new CWStringTokeniser(s, "%s");

  String s3 = cwstringtokenizer.getToken(0);
  for(i = 1; i < cwstringtokenizer.numberOfTokens(); i++)
  {
      if( i <= j )
          s3 = new StringBuffer().append(s3).append(s2[i-1]).toString();
      
      s3 = new StringBuffer().append(s3).append(cwstringtokenizer.getToken(i)).toString();
     
  }

	return s3;  	
}
     
  
String readFileBlock(String MsgFileName)
{
	try
	{
	    try (RandomAccessFile randomaccessfile = new RandomAccessFile(MsgFileName, "r"))
	    {
	        long l = randomaccessfile.length();
	        return getMsg(randomaccessfile, l);
	    }
	}
	catch( Exception exception )
	{
	    return null;
	}
}

// Narrows the file down to a small block around m_key and reads it.
String getMsg(RandomAccessFile randomaccessfile, long l)
{
	try
	{
		if( l > (long)1000 )
		{
            long l1 = halveBlockSize(randomaccessfile, l);
			return getMsg(randomaccessfile, l1);
		}
		else
		{
            byte abyte0[] = new byte[2000];
			randomaccessfile.read(abyte0);
			return new String(abyte0);
		}
	}
	catch( IOException ioexception )
	{
		return null;
	}
}

// Positions the file at the half of the current block that may hold m_key.
long halveBlockSize(RandomAccessFile randomaccessfile, long l)
{
	try
	{
        long l1 = randomaccessfile.getFilePointer();
        long l2 = l/2;
		randomaccessfile.seek(l1 + l2);
		int i = readNextKey(randomaccessfile);
		if( i > m_key)
			randomaccessfile.seek(l1);
		else
			randomaccessfile.seek(l1 + l2);
		return l2;
	}
	catch( IOException ioexception )
	{
		return 0L;
	}
}

// Returns the number of the next line that starts with a digit.
int readNextKey(RandomAccessFile randomaccessfile)
{
	try
	{
        byte abyte0[] = new byte[500];
      // no key line follows before the end: the key is in the first half
      if( randomaccessfile.read(abyte0) == -1 )
          return Integer.MAX_VALUE;
      String s = new String(abyte0);
      int i = 0;
      do
	      i = s.indexOf('\n', i + 1);
	   while( i != -1 && i < 493 && (s.charAt(i + 1) < '0' || s.charAt(i + 1) > '9') );
	   if( i == -1 || i >= 493 )
	       return readNextKey(randomaccessfile);
	   int j = s.indexOf(',', i + 1);
      return Integer.parseInt(s.substring(i + 1, j));
	}
	catch( IOException ioexception )
	{
		return 0;
	}
}
       
}
