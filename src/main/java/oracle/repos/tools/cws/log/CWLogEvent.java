/*
 * Mutable record of one log entry: public fields hold its number, level, message, category, class
 * and thread, and a private Hashtable holds named string extras.
 */
package oracle.repos.tools.cws.log;

import java.util.Enumeration;
import java.util.Hashtable;

public class CWLogEvent
{

    public void clearExtras()
    {
        m_extras.clear();
    }

    public Enumeration extraValues()
    {
        return m_extras.elements();
    }

    public Enumeration extraKeys()
    {
        return m_extras.keys();
    }

    /**
     * Returns null for a key that was never put.
     */
    public String getExtra(String key)
    {
        return (String)m_extras.get(key);
    }

    public int getExtraSize()
    {
        return m_extras.size();
    }

    /**
     * Hashtable rejects null keys and values, so a null key or value throws NullPointerException.
     */
    public void putExtra(String key, String value)
    {
        m_extras.put(key, value);
    }

    public CWLogEvent()
    {
        m_extras = new Hashtable();
    }

    public long m_id;
    public int m_level;
    public String m_message;
    public String m_categoryName;
    public int m_categoryFlags;
    public String m_className;
    public int m_packageNameLength;
    public int m_threadHash;
    public String m_threadName;
    private Hashtable m_extras;
}
