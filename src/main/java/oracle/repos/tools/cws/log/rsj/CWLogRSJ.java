package oracle.repos.tools.cws.log.rsj;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Properties;

import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.log.CWLogCategory.CppFlags;
import oracle.repos.tools.cws.log.CWLogProvider;
import oracle.repos.tools.cws.log.CWStackInspector;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.CWIPersist;
import oracle.repos.tools.cws.persist.settings.CWSettings;

/**
 * This implementation of the CWLogProvider interface extracts trace
 * information from the DESIGNER2000_TRACE_LEVEL and
 * DESIGNER2000_TRACE_FILE settings. It then formats the accepted
 * diagnostics as they are passed into the log provider.
 */
public class CWLogRSJ
implements CWLogProvider
{
    /**
     * Accumulation of the trace flags whereby the settings
     * are filtered before the log event is allowed to be
     * trace
     */
    public static final int CPP_FLAGS_TO_FILTER_ON= 0x000fc068;

    /**
     * Set by the constructor and never cleared, so settingsMayHaveChanged acts only once an
     * instance exists.
     */
    static private CWLogRSJ s_instance;

    private String m_diagLogfile; // Container; Key, Value
    private int m_diagSettings; // Container; Key, Value
    private int m_traceLevel; // Setting
    private boolean m_enableAssert; // Setting
    private boolean m_useRMDG; // Setting

    private CWStackInspector m_stackInspector;

    private int m_lastLineNumber;
    private String m_lastMethodName;
    private StringBuffer m_lastMessage;
    private boolean m_traceMethodNames;

    private PrintStream m_reportStream;

    private static final String REG_VALUE_NAME_LEVEL= "DESIGNER2000_TRACE_LEVEL";
    private static final String REG_VALUE_NAME_FILE = "DESIGNER2000_TRACE_FILE";
    /**
     * Public constructor. N.B. This object may only be
     * instantiated once.
     */
    public CWLogRSJ()
    {
        // A second construction throws, because s_instance is never reset.
        if( s_instance!=null )
            throw new RuntimeException("Can't create more than one CWLogRSJ instance");

        s_instance= this;

        // Only on Windows does the trace file name get a "J" inserted, as readDiagSettings shows.
        m_useRMDG= CWSystem.getOS()==CWSystem.OS_WINDOWS;
        m_stackInspector= new CWStackInspector(3000);

        // This one buffer is reused by every assert and trace, which is why both fill it under
        // synchronized(this).
        m_lastMessage= new StringBuffer(2000);
    }

    /**
     * Procedural method which can be called when tracing settings
     * have changed. This has the effect of updating CWLog's trace
     * level and enable-assert settings, to reflect those in the settings.
     */
    public static void settingsMayHaveChanged( String[] args )
    {
        if( s_instance!=null )
        {
            s_instance.readDiagSettings();
            CWLog.setTraceLevel( s_instance.m_traceLevel );
            CWLog.setAssertEnabled( s_instance.m_enableAssert );
        }
    }

    /**
     * Overridden method to return the stream used for diagnostic
     * reporting, i.e. non-trace stuff.
     */
    public PrintStream getReportStream()
    {
        return m_reportStream;
    }

    /**
     * Overridden method to test for the acceptance of a
     * category flag.
     */
    public boolean getCategoryFlag( CWLogCategory categ )
    {
        // A null category gives 0, so it always passes the filter.
        int categprojectflag= categ==null
                ? 0
                : categ.getDesignerCategory();

        // Only bits in the filter mask are checked. A category of 0x8 gives 0x8 and must also be
        // set in m_diagSettings; a category of 0x1 gives 0 and is always accepted.
        int flags= categprojectflag & CPP_FLAGS_TO_FILTER_ON;

        // Categories outside the filtered flags are always traced
        if( flags!=0 && (flags & m_diagSettings)==0 )
            return false;

        return true;
    }

    /**
     * Procedural method used by the initialize and
     * settingsMayHaveChanged methods.
     */
    private void readDiagSettings()
    {
        // Any failure, such as a missing key, a non-leaf value or a wrong type, is caught. Values
        // read before it take effect and later ones keep their previous value.
        try
        {
            CWIPersist persist= new CWSettings();

            Object slevel= persist.readObjectFromContainer(REG_VALUE_NAME_LEVEL);
            slevel= ((CWILeaf)slevel).getValue();

            if( !(slevel instanceof Integer) )
                throw new IllegalArgumentException("Key DESIGNER2000_TRACE_LEVEL is not an Integer");

            m_diagSettings= ((Integer)slevel).intValue();

            if( m_reportStream!=null )
                m_reportStream.println("CWLogRSJ: DESIGNER2000_TRACE_LEVEL = 0x"+Integer.toHexString(m_diagSettings));

            slevel= persist.readObjectFromContainer(REG_VALUE_NAME_FILE);
            slevel= ((CWILeaf)slevel).getValue();

            if( !(slevel instanceof String) )
                throw new IllegalArgumentException("Key DESIGNER2000_TRACE_FILE is not a String");

            m_diagLogfile= (String)slevel;

            if( m_reportStream!=null )
                m_reportStream.println("CWLogRSJ: DESIGNER2000_TRACE_FILE = "+m_diagLogfile);

            if( m_diagLogfile!=null )
            {
                // With the Windows rename, "trace.log" becomes "traceJ.log" and "trace" becomes
                // "traceJ".
                int ixdot= m_diagLogfile.lastIndexOf('.');

                if( m_useRMDG )
                    m_diagLogfile= ixdot<0
                        ? m_diagLogfile+"J"
                        : m_diagLogfile.substring(0,ixdot)+"J"+m_diagLogfile.substring(ixdot);

                if( m_reportStream!=null )
                    m_reportStream.println("CWLogRSJ: Diagnostics will be written to '"+m_diagLogfile+"'" );
            }
        }
        catch( Throwable t )
        {
            if( m_reportStream!=null )
                m_reportStream.println("CWLogRSJ had problems reading settings");
        }

        // The checks run in rising order so the highest set flag wins; with FUNCT_HIGH_LEVEL and
        // FUNCT_FLOW both set, the level is 3.
        m_traceLevel= 0;

        if( (m_diagSettings & CppFlags.FUNCT_HIGH_LEVEL)!=0 )
            m_traceLevel= 1;

        if( (m_diagSettings & CppFlags.FUNCT_LOW_LEVEL)!=0 )
            m_traceLevel= 2;

        if( (m_diagSettings & CppFlags.FUNCT_FLOW)!=0 )
            m_traceLevel= 3;

        if( (m_diagSettings & CppFlags.FUNCT_TRACE)!=0 )
            m_traceLevel= 4;

        m_enableAssert= (m_diagSettings & CppFlags.ASSERT)!=0;

        // This bit controls whether trace captures a stack to find the method name and line.
        m_traceMethodNames= (m_diagSettings & CppFlags.RESERVED30)!=0;
    }

    public boolean serverSQLShouldBeTraced()
    {
        if( (m_diagSettings & CppFlags.SQL_SERVER)==0 )
            return false;

        return true;
    }

    /**
     * Overridden method. The purpose of the 'properties' arg
     * is to correctly set the initial settings for CWLog's
     * trace level and enableAssert values.
     */
    public void initialize(
        Properties properties,
        PrintStream reportStream )
    {
        // Must be set before readDiagSettings so that its report lines are printed.
        m_reportStream= reportStream;

        if( m_reportStream!=null )
            m_reportStream.println("CWLogRSJ is providing diagnostics");

        readDiagSettings();

        properties.put(CWLog.PROP_KEY_ENABLE_ASSERT, m_enableAssert ? "true":"false");
        properties.put(CWLog.PROP_KEY_TRACE_LEVEL, Integer.toString(m_traceLevel));
    }

    /**
     * Overridden method. Prepares for the
     * shutting-down of the log provider.
     */
    public void shutdown()
    {}

    /**
     * Overridden assert method. The 'who' parameter can be an
     * object or a class. This is useful because when tracing
     * in class methods there is often no object available.
     */
    public void assert_( Object who, String msg )
    {
        // who must not be null. A Class is named directly; any other object is named by its
        // runtime class.
        String className= (who instanceof Class ? (Class)who : who.getClass() ).getName();

        int ixdot= className.lastIndexOf('.');

        // Strips the package, so "a.b.Foo" becomes "Foo".
        if( ixdot>0 )
            className= className.substring(ixdot+1);

        // The stack inspector and the m_last fields are shared, so building and writing a message
        // must not interleave.
        synchronized( this )
        {
            m_lastMethodName= null;
            m_lastLineNumber= 0;

            m_lastMessage.setLength(0);
            m_lastMessage.append("Assert failed ");

            // Unlike trace, assert always captures the stack, whatever m_traceMethodNames is.
            m_stackInspector.inspectStack();
            getMethodAndLineFromStackTrace();

            if( m_lastMethodName!=null )
            {
                m_lastMessage.append("in ");
                m_lastMessage.append(m_lastMethodName);
                m_lastMessage.append("() ");
            }

            if( m_lastLineNumber>0 )
            {
                m_lastMessage.append("at line ");
                m_lastMessage.append(Integer.toString(m_lastLineNumber,10));
                m_lastMessage.append(' ');
            }

            if( msg!=null )
            {
                m_lastMessage.append(": ");
                m_lastMessage.append(msg);
            }

            writeTraceMessage(className,m_lastLineNumber,m_lastMessage.toString());
        }
    }

    /**
     * Overridden trace method. The 'who' parameter can be an
     * object or a class. This is useful because when tracing
     * in class methods there is often no object available.
     */
    public void trace( int level,
                        Object who,
                        CWLogCategory category,
                        String msg,
                        Object data )
    {
        int categprojectflag= category==null
                ? 0
                : category.getDesignerCategory();

        int flags= categprojectflag & CPP_FLAGS_TO_FILTER_ON;

        // Categories outside the filtered flags are always traced
        if( flags!=0 )
        {
            if( (flags & m_diagSettings)==0 )
                return;
        }

        String className= (who instanceof Class ? (Class)who : who.getClass() ).getName();

        int ixdot= className.lastIndexOf('.');

        if( ixdot>0 )
            className= className.substring(ixdot+1);

        synchronized( this )
        {
            m_lastMethodName= null;
            m_lastLineNumber= 0;

            m_lastMessage.setLength(0);

            if( m_traceMethodNames )
            {
                m_stackInspector.inspectStack();
                getMethodAndLineFromStackTrace();
            }

            if( m_lastMethodName!=null )
            {
                m_lastMessage.append(m_lastMethodName);
                m_lastMessage.append("() : ");
            }

            if( msg!=null )
                m_lastMessage.append(msg);

            if( data!=null )
            {
                if( msg!=null )
                    m_lastMessage.append(' ');

                // A failing toString is ignored; the message keeps what was already appended.
                try { m_lastMessage.append(data.toString()); }
                catch( Throwable t )
                {}

                if( data instanceof Throwable )
                {
                    String stack= null;

                    try
                    {
                        m_stackInspector.inspectStack((Throwable)data);
                        stack= m_stackInspector.getLines(24,100);
                        m_lastMessage.append("\r\n");
                        m_lastMessage.append(stack);
                    }
                    catch( Throwable t )
                    {}
                }
            }
            // Without method-name tracing the line number written is 0.
            writeTraceMessage(className,m_lastLineNumber,m_lastMessage.toString());
        }
    }

    private void getMethodAndLineFromStackTrace()
    {
        // Both callers call inspectStack and then this method at the same depth, so the fixed
        // index 4 selects the same frame for each. An added wrapper call would shift it.
        String methodLine= m_stackInspector.getLines(4,1);

        int ixlpar= methodLine.indexOf('(');
        int ixrpar= -1;
        int ixcolon= -1;

        if( ixlpar>0 )
        {
            int ixdot= -1;

            // Scans back from '(' to the last dot, so "at p.Cls.meth(Cls.java:42)" gives "meth". A
            // dot at index 0 is not considered.
            for( int i= ixlpar - 1; i>0; i-- )
                if( methodLine.charAt(i)=='.' )
                {
                    ixdot= i;
                    break;
                }

            if( ixdot>-1 )
                m_lastMethodName= methodLine.substring(ixdot+1,ixlpar);
        }

        if( ixlpar>0 )
        {
            ixrpar= methodLine.indexOf(')',ixlpar);

            if( ixrpar>ixlpar )
            {
                ixcolon= methodLine.indexOf(':',ixlpar);

                // The colon must lie inside the parentheses; "(Native Method)" has none, so the
                // line number stays 0.
                if( ixcolon>ixlpar && ixcolon<ixrpar )
                {
                    String ssnum= methodLine.substring(ixcolon+1,ixrpar);

                    try
                    {
                        m_lastLineNumber= Integer.parseInt(ssnum);
                    }
                    catch( NumberFormatException nfe )
                    {
                        m_lastLineNumber= 0;
                    }
                }
            }
        }
    }

    /**
     * Appends one trace line to the log file, ignoring any failure.
     */
    private void writeTraceMessage(
        String className,
        int lineNumber,
        String message )
    {
        try
        {
            // The file is reopened in append mode and closed for each message. A null file name
            // makes this throw, and the catch drops the message.
            FileOutputStream fos= new FileOutputStream(m_diagLogfile,true);
            PrintWriter pw= new PrintWriter(fos,false);

            pw.print(className);
            pw.print(' ');
            pw.print(lineNumber);
            pw.print(' ');
            pw.println(message);

            pw.close();
            fos.close();
        }
        catch( Throwable t )
        {}
    }
}
