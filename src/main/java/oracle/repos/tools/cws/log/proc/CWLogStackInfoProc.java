package oracle.repos.tools.cws.log.proc;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.log.CWLogEvent;
import oracle.repos.tools.cws.log.CWLogProcessor;
import oracle.repos.tools.cws.log.CWStackInspector;

/**
 * CWLogStackInfoProc is a basic Trace processor which injects stack-trace
 * data into the log event.
 * <p>
 * Options are:
 *  <div align="start"><table border="1" cellpadding="3" cellspacing="0" width="96%" id="Table1">
 *    <tr>
 *      <td><b>Option</b></td>
 *      <td><b>Values</b></td>
 *      <td><b>Effect</b></td>
 *   </tr>
 *   <tr>
 *     <td valign="middle"> bufferSize</td>
 *       <td>
 *       number from   1000 to 1000000<br>
 *       default is 2000</td>
 *      <td valign="top">
 *       Set the character-based size of the temp buffer
 *       where the stack-trace is built for processing
 *       (you can use larger settings if you have a
 *       deep stack in the lines processed)</td>
 *    </tr>
 * </table></div>
 */
public class CWLogStackInfoProc implements CWLogProcessor
{

    /**
     * Created only in initialize, so processTrace called before initialize dereferences null.
     */
    private CWStackInspector m_stackInspector;

    /**
     * Initialize the LogProcessor, with settings from the Hashtable.
     *
     * @param settings the property settings for this processor
     * @param PW a PrintStream which the processor should use to
     *           output anything worth knowing from its initialization
     */
    public void initialize( Hashtable settings, PrintStream PW )
    {
        StringBuffer valbuf= new StringBuffer();

        // This default applies when no bufferSize key is supplied.
        int bufsize= 2000;

        Enumeration keys= settings.keys();

        while( keys.hasMoreElements() )
        {
            String key= (String)keys.nextElement();
            String val= (String)settings.get(key);

            if( key.equals("bufferSize") )
            {
                // A non-numeric value makes parseInt throw, and initialize ends before the
                // inspector is created.
                bufsize= Integer.parseInt(val);
                valbuf.append(" ");
                valbuf.append(key);
                valbuf.append("=");
                valbuf.append(val);
                valbuf.append("\n");
            }
            else
            if( PW!=null )
            {
                PW.print("CWLogStackInfoProc did not recognise \"");
                PW.print(key);
                PW.print("=");
                PW.print(val);
                PW.println("\"");
            }
        }

        // Clamps to 1000..1000000, so 500 becomes 1000 and 5000000 becomes 1000000.
        bufsize= Math.max( bufsize, 1000 );
        bufsize= Math.min( bufsize, 1000000 );

        m_stackInspector= new CWStackInspector( bufsize );

        if( PW!=null )
        {
            // Unrecognised keys add nothing to valbuf, so it is empty unless bufferSize was given.
            if( valbuf.length()==0 )
                PW.println("CWLogStackInfoProc initialized OK");
            else
            {
                PW.println("CWLogStackInfoProc has initialized with these settings:");
                PW.println(valbuf.toString());
            }
        }
    }

    /**
     * Unused assert method.
     */
    public void processAssert(  CWLogEvent logEvent,Object obj, String msg )
    {}

    /**
     * Processes a trace, this implementation will simply retrieve a stacktrace
     * and save it into the event's extra data
     */
    public void processTrace(   
                             CWLogEvent logEvent,
                             int level, 
                             Object obj,
                             CWLogCategory group, 
                             String msg, 
                             Object data )
    {
        m_stackInspector.inspectStack();

        // store stacktrace as an extra parameter of the event
        logEvent.putExtra( "STACK_TRACE", m_stackInspector.getLines(5,Integer.MAX_VALUE));
    }

}
