/*
 * Plug-in contract with open, a CWLogEvent array, processLogEvents over two ints, and close.
 */
package oracle.repos.tools.cws.log;

public interface CWLogDriver extends CWLogPlugIn
{
    public abstract int open();
    
    public abstract CWLogEvent[] getLogEventArray();

    public abstract void processLogEvents(int i, int j);

    public abstract void close();
}
