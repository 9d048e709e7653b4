package oracle.repos.tools.cws.log;

import sun.tools.debug.Agent;

public class CWAgentPwd
{
    public static void main(String args[])
    {
        StringBuffer buff = new StringBuffer();
        
        buff.append("Agent Password is : ");        
        buff.append(Agent.getAgentPassword());
        
        Class cls = cwLogClass != null ? cwLogClass : (cwLogClass = loadClass("oracle.repos.tools.cws.log.CWLog"));
        
        CWLog.trace(1,cls,null,buff.toString(),null);
    }
    
    static Class cwLogClass = null;
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
