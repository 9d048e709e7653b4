/*
 * Prints the debug agent password as a level-1 CWLog trace message, using CWLog.class as the
 * locator.
 */
package oracle.repos.tools.cws.log;

import sun.tools.debug.Agent;

public class CWAgentPwd
{
    public static void main(String args[])
    {
        StringBuffer buff = new StringBuffer();
        
        buff.append("Agent Password is : ");        
        buff.append(Agent.getAgentPassword());
        
        CWLog.trace(1,CWLog.class,null,buff.toString(),null);
    }
}
