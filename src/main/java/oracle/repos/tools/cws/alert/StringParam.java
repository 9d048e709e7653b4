/*
 * Splits a message holding numbered placeholders such as %1!s into a leading text and an ordered
 * list of SPPair entries, each a parameter number with the text after it. Parsing consumes m_text:
 * munchText cuts off the text up to the next placeholder, and munchParam cuts off the placeholder
 * itself. For "a %1!s b" the lead is "a " and one pair holds 1 and " b".
 */
package oracle.repos.tools.cws.alert;

import java.util.Vector;

class StringParam
{
    Vector m_sp = new Vector();
    String m_leadString;
    String m_text;
    
    StringParam(String s)
    {
        m_text = s;
        m_leadString = munchText();
        
        while(findParam(m_text) != -1)
        {
            SPPair spair = new SPPair();

            spair.param = munchParam();
            spair.text = munchText();
            
            m_sp.addElement(spair);
            
        }
    }
  
    int numberOfParams()
    {
        return m_sp.size();
    }
    
    String getLeadString()
    {
        return m_leadString;
    }
    
    String getString(int i)
    {
        return ((SPPair)m_sp.elementAt(i)).text;
    }
    
    int getParam( int i)
    {
        return ((SPPair)m_sp.elementAt(i)).param;
    }

    // Finds the start of the next parameter of the form %n!s.
    int findParam(String s)
    {
        int j = 0;
        
        while(true)
        {
            int i = s.indexOf('%');
            if(i == -1)
                return -1;
            
            int k = s.indexOf("!s");
            if(k == -1)
                return -1;
            
            // A '%' counts only when the first "!s" after it starts at most three characters
            // later, as in %12!s; otherwise the search restarts at that "!s", and j keeps the
            // offset into the original string.
            if(k - i <= 3)
                return j + i;
            
            s = s.substring(k);
            j += k;
        }
    }
    
    int findText(String s)
    {
        return s.indexOf("!s") + 2;
    }
    
    int param2Int(String s)
    {
        String s1 = s.substring(1);
        
        return atoi(s1.substring(0, s1.indexOf("!s")));
    }
    
    int atoi(String s)
    {
        int j = 0;
        
        for(int k = 0; k < s.length(); k++)
        {
            // Every character shifts the total, but only digits add to it, so "1x" gives 10.
            j *= 10;
            if(Character.isDigit((s.charAt(k))))
                j += Character.digit((s.charAt(k)), 10);
        }
        
        return j;
    }
    
    int munchParam()
    {
        int i = param2Int(m_text);
        
        m_text = m_text.substring(findText(m_text), m_text.length());
        
        return i;
    }
    
    String munchText()
    {
        int i = findParam(m_text);
        
        if(i == -1)
            i = m_text.length();
        else if (i == 0)
            return "";
        
        String s1 = m_text.substring(0,i);
        
        m_text = m_text.substring(i, m_text.length());
        
        return s1;
    }
    
}
