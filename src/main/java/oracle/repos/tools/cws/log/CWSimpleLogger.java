package oracle.repos.tools.cws.log;

import java.io.PrintStream;
import java.util.Properties;

/**
 * The <code>CWSimpleLogger</code> is a very simple
 * <code>CWLogProvider</code> implementation that writes
 * messages to a <code>PrintStream</code>.
 * It supports the indentation of log messages (based on trace
 * levels).
 */
public class CWSimpleLogger implements CWLogProvider {
    /**
     * <code>CWStackInspector</code> used to collect the stack
     * trace for an assert
     */
    protected CWStackInspector m_stackInspector;

    /**
     * The <code>PrintStream</code> to which messages are sent
     */
    protected PrintStream m_output;

    //
    // Constructor
    //
    public CWSimpleLogger () {
        // The defaults are a 2000-character stack buffer and System.out.
        this (2000, System.out);
        return;
    }

    protected CWSimpleLogger (int stackInspectSize,
                              PrintStream output) {
        //
        // Save the stack inspector object --- we allocate
        // its buffer at setup time
        //
        m_stackInspector = new CWStackInspector (stackInspectSize);

        //
        // Save the print stream reference
        //
        m_output = output;

        // Done
        return;
    }


    /**
     * See {@link CWLogProvider#getReportStream}
     */
    public PrintStream getReportStream () {
        // This is read without the lock, so it may return a stream that changePrintStream has just
        // replaced.
        return m_output;
    }


    /**
     * See {@link CWLogProvider#getCategoryFlag}
     * This "simple provider" does not approach the problem from
     * the category perspective.
     */
    public boolean getCategoryFlag (CWLogCategory categoryId) {
        return false;
    }


    /**
     * Change the <code>PrintStream</code> to which messages will be sent.
     *
     * @param printStream where output is to be sent
     * @return the print stream in use when this
     *         method was called
     */
    public synchronized PrintStream changePrintStream (PrintStream printStream) {

        //
        // Remember the current stream, allowing it to be returned
        //
        PrintStream temp = m_output;

        //
        // Replace the outgoing stream
        //
        m_output = printStream;
        return temp;
    }


    /**
     * See {@link CWLogProvider#assert_}
     */
    public synchronized void assert_ (Object locator, String message) {

        //
        // Put together the vital information
        //
        m_output.print ("\n** Assert failed");
        if (message != null && message.length() > 0) {
            m_output.print (" : ");
            m_output.println (message);
        }
        else {
            m_output.println ("!");
        }

        //
        // OK, inspect the stack for the "real" information
        //
        m_stackInspector.inspectStack ();

        //
        // Skip the first lines so that we are not seeing ourselves
        //
        m_output.println (m_stackInspector.getLines (4, 100));
        m_output.flush ();
    }


    /**
     * Simplest way for "indent" of a level
     */
    protected String[] m_indents = {
        null,
        "",
        "  ",
        "    ",
        "      ",
        "        "
    };


    /**
     * See {@link CWLogProvider#trace}
     * @param level the trace level, used as an index into the indents
     * @param locator identifies the code location that caused
     *        this event
     * @param categoryId the category, printed if provided
     * @param message a buffer containing a message
     * @param extra optional data (not used by this provider)
     */
    public synchronized void trace (int level,
                                    Object locator,
                                    CWLogCategory categoryId,
                                    String message,
                                    Object extra) {
        // level must be 0 to 5, the range of m_indents. Each level above 1 adds two spaces, e.g.
        // level 3 prints four.
        m_output.print (m_indents[level]);

        //
        // Include the category, if provided
        //
        if (categoryId != null) {
            m_output.print ("[");
            m_output.print (categoryId.getName ());
            m_output.print ("] ");
        }

        //
        // Cut the identity of the class that called from the locator
        //
        Class th = ((locator instanceof Class) ? (Class) locator : locator.getClass());
        // The locator must not be null here. A Class names itself; any other object names its
        // runtime class.
        String className = th.getName ();
        int i = className.lastIndexOf ('.');
        // Keeps only the simple name, e.g. "a.b.Foo" prints "Foo"; a name with no dot is printed
        // whole.
        if (i > 0) {
            className = className.substring (i+1);
        }
        m_output.print (className);
        if (message != null) {
            m_output.print (" : ");
            m_output.print (message);
        }
        m_output.println ();
        // Each message is flushed at once, so it appears even when the stream buffers.
        m_output.flush ();
    }


    /**
     * No properties are honored by this <code>CWLogProvider</code>
     * implementation, but we do use the <code>PrintStream</code>
     * reference to print a diagnostic message
     * @param properties handle to the <code>Properties</code>
     *        given to this object at "allocation" time
     * @param reportStream where report messages are
     *        sent during initialization and during usage
     */
    public void initialize (Properties properties,
                            PrintStream reportStream) {
        //
        // If our "caller" cares, let them know we are in use
        //
        if (reportStream != null) {
            // The properties are ignored; the notice is printed only when a report stream is
            // given.
            reportStream.println ("CWSimpleLogger is providing diagnostics");
        }
    }


    /**
     * Nothing needs to be done to shut down this provider
     */
    public void shutdown () {
    }

}
