package oracle.repos.tools.cws.log;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The default <code>CWLogProvider</code> implementation.
 * This implementation delivers "plug-ins" for the three
 * logging interfaces:
 *   <ol>
 *   <li><code>CWLogFilter</code> Filters are asked for advice first during
 *       a call to an entry point</li>
 *   <li><code>CWLogProcessor</code> Processors are offered a chance to add
 *       information to the log event prior to delivery</li>
 *   <li><code>CWLogDriver</code> Drivers are the plug-ins that actually
 *       process the log events</li>
 *   </ol>
 */
public class CWLogger implements CWLogProvider {
    /**
     * Where report messages are sent (may be <code>null</code>)
     */
    protected PrintStream m_reportStream;

    /**
     * The array of known <code>CWLogFilter</code> plug-ins
     */
    protected CWLogFilter[] m_logFilters;

    /**
     * The array of known <code>CWLogProcessor</code> plug-ins
     */
    protected CWLogProcessor[] m_logProcessors;

    /**
     * The array of known <code>CWLogDriver</code> plug-ins
     */
    protected CWLogDriver[] m_logDrivers;

    /**
     * The identifier of the next message we will create.
     */
    protected long m_nextLogEventId;

    /**
     * Used to synchronize filling in and delivering the log event.
     */
    protected Object m_queueLock;

    /**
     * The set of <code>CWLogEvent</code> objects that the processors operate
     * upon and that are delivered to the log drivers.
     */
    protected CWLogEvent[] m_logEvents;

    /**
     * <code>CWStackInspector</code> used to collect stack trace information
     */
    protected CWStackInspector m_stackInspector;


    /**
     * Perform the necessary initialization of
     * a <code>CWLogger</code> instance.  Plug-in classes are
     * taken from the properties with the prefixes
     * "CWLogger.filter.", "CWLogger.proc." and "CWLogger.driver.";
     * the properties below each plug-in key (without that key)
     * become the plug-in initialization properties
     * @param properties reference to the properties provided
     *        to this <code>CWLogProvider</code> instance
     * @param reportStream where report messages are
     *        to be sent during initialization and
     *        during usage
     */
    public void initialize (Properties properties,
                            PrintStream reportStream) {
        int i;
        int k;

        //
        // Remember the report stream for later
        //
        m_reportStream = reportStream;

        //
        // Find and create the filter instances and
        // initialize each one
        //
        CWLogPlugIn[] tempPlugIns = createAndInitializePlugIns (properties, "CWLogger.filter.");

        //
        // How many filters were created and initialized successfully?
        // Create the log filter array
        //
        k = 0;
        // The counting pass and the copy pass must use the same test, or the copy overruns the
        // array or leaves null entries in it.
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogFilter) {
                k++;
            }
        }
        // Slots are scanned from 0, so filters keep ascending plug-in number order. A plug-in that
        // is not a CWLogFilter was still created and initialized, but it is dropped here without a
        // report.
        m_logFilters = new CWLogFilter [k];
        k = 0;
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogFilter) {
                m_logFilters[k++] = (CWLogFilter) tempPlugIns[i];
            }
        }

        //
        // Find and create the processor instances and
        // initialize each one
        //
        tempPlugIns = createAndInitializePlugIns (properties, "CWLogger.proc.");

        //
        // How many processors were created and initialized successfully?
        // Create the log processor array
        //
        k = 0;
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogProcessor) {
                k++;
            }
        }
        // This is the same two-pass compaction, so processors run in ascending plug-in number
        // order.
        m_logProcessors = new CWLogProcessor [k];
        k = 0;
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogProcessor) {
                m_logProcessors[k++] = (CWLogProcessor) tempPlugIns[i];
            }
        }

        //
        // Find and create the driver instances and
        // initialize each one
        //
        tempPlugIns = createAndInitializePlugIns (properties, "CWLogger.driver.");

        //
        // Open each driver and count the number that opened
        // successfully
        //
        k = 0;
        // Only drivers are opened. A driver whose open() throws is reported and its slot cleared,
        // so it never enters m_logDrivers and is never closed by shutdown.
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogDriver) {
                try {
                    ((CWLogDriver) tempPlugIns[i]).open();
                    k++;
                }
                catch (Throwable te) {
                    if (m_reportStream != null) {
                        m_reportStream.print ("Error opening CWLogDriver : ");
                        te.printStackTrace(m_reportStream);
                    }

                    //
                    // Release the reference to the bogus driver
                    //
                    tempPlugIns[i] = null;
                }
            }
        }

        //
        // Create the log driver array
        //
        m_logDrivers = new CWLogDriver [k];
        // k counts only drivers that opened, so it matches the array size computed above.
        k = 0;
        for (i=0; i<tempPlugIns.length; i++) {
            if (tempPlugIns[i] != null &&
                tempPlugIns[i] instanceof CWLogDriver) {
                m_logDrivers[k++] = (CWLogDriver) tempPlugIns[i];
            }
        }

        //
        // Create the log events that will be used at runtime.
        // Currently, this implementation does not support rollback.
        //
        m_logEvents = new CWLogEvent [1];
        // Only one event object exists, and every message refills it, so all access to it must
        // hold m_queueLock.
        for (i=0; i<m_logEvents.length; i++) {
            m_logEvents[i] = new CWLogEvent ();
        }

        //
        // Other miscellaneous initial values
        //
        m_nextLogEventId = 0;
        // trace and assert_ both synchronize on this object, so it must exist before either is
        // called.
        m_queueLock = new Object ();

        //
        // Save a "stack inspector" for collecting some stack trace text
        //
        m_stackInspector = new CWStackInspector (4000);
    }


    /**
     * See {@link CWLogProvider#getReportStream}
     */
    public PrintStream getReportStream () {
        return m_reportStream;
    }


    /**
     * See {@link CWLogProvider#getCategoryFlag}
     * This information is not available to the caller of this method.
     */
    public boolean getCategoryFlag (CWLogCategory categoryId) {
        return false;
    }


    /**
     * Perform the necessary shutdown and cleanup of
     * a <code>CWLogProvider</code> instance: every driver is
     * closed and all references are released.
     * <p>The method is not synchronized.
     */
    public void shutdown () {
        int i;

        //
        // Try to get the drivers to shutdown
        //
        for (i=0; i<m_logDrivers.length; i++) {
            // A failing close() is ignored so the remaining drivers are still closed.
            try {
                m_logDrivers[i].close ();
            }
            catch (Throwable te) {
                ;
            }
        }

        //
        // Release references, again in case the caller
        // is hanging on to the instance
        //
        m_logFilters = null;
        m_logProcessors = null;
        m_logDrivers = null;
        // Once these are null, trace and assert_ can no longer run, because they lock m_queueLock
        // and walk these arrays. This method takes no lock, so no log call may overlap it, and it
        // may not be called twice.
        m_queueLock = null;
        m_logEvents = null;
        m_reportStream = null;
        m_stackInspector = null;
    }


    /**
     * See {@link CWLogProvider#assert_}
     */
    public void assert_ (Object locator, String message) {
        // assert_ consults no filters, so every assertion is recorded and uses an id.
        synchronized (m_queueLock) {

            //
            // Get the log event to fill in
            //
            CWLogEvent logEvent = getNextLogEventToFillIn ();

            //
            // Initialize the "basic" information for the event
            // (the processors may add more)
            //
            logEvent.m_id = m_nextLogEventId++;   // assignment and bump in single statement
            // The id is taken under m_queueLock, so ids start at 0 and rise by one per event,
            // counted across trace and assert_ together.
            logEvent.m_level = 1;
            logEvent.m_message = message;
            logEvent.m_categoryName = "ASSERT";
            logEvent.m_categoryFlags = CWLogCategory.CppFlags.ASSERT;

            //
            // Save the name of the class instantiated by
            // the referent (allow for the fact that the
            // locator may be a class instance)
            //
            if (locator != null) {
                // Passing a Class names that class; any other object names its runtime class.
                Class th = ((locator instanceof Class) ? (Class) locator : locator.getClass());
                logEvent.m_className = th.getName ();
                // This is the length of the package prefix, e.g. "a.b.Foo" gives 3; a class in no
                // package gives -1.
                logEvent.m_packageNameLength = logEvent.m_className.lastIndexOf ('.');
            }
            else {
                logEvent.m_className = "?Unknown class name?";
                logEvent.m_packageNameLength = 1;
            }

            //
            // Save the name and hash code of the thread that called us
            //
            Thread th = Thread.currentThread ();
            logEvent.m_threadName = th.getName ();
            logEvent.m_threadHash = System.identityHashCode (th);

            //
            // Clear the set of extras before we offer the event
            // to the processors
            //
            logEvent.clearExtras ();

            //
            // Inspect the stack and save the line information
            // (skipping the first lines of the trace)
            //
            m_stackInspector.inspectStack ();
            // Skips the first four lines, which hold the trace header and the innermost frames.
            // Integer.MAX_VALUE keeps all the rest, but text beyond the inspector's 4000-character
            // buffer is already lost.
            String temp = m_stackInspector.getLines (4, Integer.MAX_VALUE);
            // This is added after clearExtras, so processors see STACK_TRACE already present.
            logEvent.putExtra ("STACK_TRACE", temp);

            //
            // Offer the event to each of the processors
            //
            for (int i=0; i<m_logProcessors.length; i++) {
                // A processor that throws is ignored, so later processors still run and the event
                // is still delivered.
                try {
                    m_logProcessors[i].processAssert (logEvent, locator, message);
                }
                catch (Throwable te) {
                    ;
                }
            }

            //
            // Deliver the log event to each of the drivers
            //
            deliverLogEvent ();
        }
    }


    /**
     * See {@link CWLogProvider#trace}
     */
    public void trace (int level,
                       Object locator,
                       CWLogCategory categoryId,
                       String message,
                       Object extra) {
        //
        // Call each of the filters with this information
        // to see if they want the event logged
        //
        for (int i=0; i<m_logFilters.length; i++) {
            // A filter that throws counts as having no opinion; only an explicit false suppresses
            // the event. A suppressed event uses no id and reaches no processor or driver. Filters
            // run before and outside the lock, so they may be called concurrently.
            boolean wantIt = true;
            try {
                wantIt = m_logFilters[i].isTraceLoggable (level, locator, categoryId, message, extra);
            }
            catch (Throwable te) {
                continue;
            }

            //
            // If anyone is unhappy, leave immediately
            //
            if (wantIt == false) {
                return;
            }
        }

        //
        // Grab the lock and do the heavy lifting
        //
        synchronized (m_queueLock) {

            //
            // Get the log event to fill in
            //
            CWLogEvent logEvent = getNextLogEventToFillIn ();

            //
            // Initialize the "basic" information for the event
            // (the processors may add more)
            //
            logEvent.m_id = m_nextLogEventId++;   // assignment and bump in single statement
            logEvent.m_level = level;
            logEvent.m_message = message;

            //
            // Save the name of the category associated with this
            // event
            //
            if (categoryId != null) {
                logEvent.m_categoryName = categoryId.getName ();
                logEvent.m_categoryFlags = categoryId.getDesignerCategory ();
            }
            else {
                // The event is reused, so each field is reset here; otherwise a category from the
                // previous event would survive.
                logEvent.m_categoryName = null;
                logEvent.m_categoryFlags = 0;
            }

            //
            // Save the name of the class instantiated by
            // the referent (allow for the fact that the
            // locator may be a class instance)
            //
            if (locator != null) {
                Class th = ((locator instanceof Class) ? (Class) locator : locator.getClass());
                logEvent.m_className = th.getName ();
                logEvent.m_packageNameLength = logEvent.m_className.lastIndexOf ('.');
            }
            else {
                logEvent.m_className = "?Unknown class name?";
                logEvent.m_packageNameLength = 1;
            }

            //
            // Save the name and hash code of the thread that called us
            //
            Thread th = Thread.currentThread ();
            logEvent.m_threadName = th.getName ();
            logEvent.m_threadHash = System.identityHashCode (th);

            //
            // Clear the set of extras before we offer the event
            // to the processors
            //
            logEvent.clearExtras ();

            //
            // Offer the event to each of the processors
            //
            for (int i=0; i<m_logProcessors.length; i++) {
                try {
                    m_logProcessors[i].processTrace (logEvent,
                                                     level,
                                                     locator,
                                                     categoryId,
                                                     message,
                                                     extra);
                }
                catch (Throwable te) {
                    ;
                }
            }

            //
            // Deliver the log event to each of the drivers
            //
            deliverLogEvent ();
        }
    }


    /**
     * Return the next <code>CWLogEvent</code> instance
     * into which the caller will place multiple
     * pieces of information, and then "deliver" that
     * <code>CWLogEvent</code> instance.
     * @return the <code>CWLogEvent</code> instance into
     *         which this logger will place message information
     *
     * <hr>
     * This method is not synchronized;
     * the caller should be holding a lock on <code>m_queueLock</code>.
     */
    private CWLogEvent getNextLogEventToFillIn () {

        //
        // In the non-rollback case, we will return the first
        // (and only) log event.
        //
        CWLogEvent rc = m_logEvents[0];

        //
        // Return the next "fill in" log event that the caller must
        // set up for processing
        //
        return rc;
    }


    /**
     * Deliver a recently prepared <code>CWLogEvent</code> to
     * each of the log drivers.
     *
     * <hr>
     * This method is not synchronized;
     * the caller should be holding a lock on <code>m_queueLock</code>.
     */
    private void deliverLogEvent () {

        //
        // In the non-rollback case, this method delivers the
        // single (zeroth) log event to each driver
        //
        int i;
        for (i=0; i<m_logDrivers.length; i++) {
            try {
                // A driver with a null or empty event array is skipped without a report. The array
                // is fetched again for every event.
                CWLogEvent[] logEventArray = m_logDrivers[i].getLogEventArray ();
                if (logEventArray != null && logEventArray.length > 0) {

                    //
                    // Simply deliver one event to the driver
                    //
                    logEventArray[0] = m_logEvents[0];
                    // Every driver gets the same shared event object, which the next log call
                    // refills.
                    m_logDrivers[i].processLogEvents (1, 0);
                }
            }
            catch (Throwable te) {
                // A driver that throws is ignored so the remaining drivers still receive the
                // event.
                ;
            }
        }
    }


    /**
     * See {@link CWLogProvider#getLogEvent}
     * This implementation of <code>CWLogProvider</code> always
     * returns <code>null</code>.
     */
    public CWLogEvent getLogEvent (long eventId) {
        return null;
    }


    /**
     * This method instantiates and initializes
     * any <code>CWLogPlugIn</code> instances that
     * will have a role in the base <code>CWLogger</code>
     * logging activity.
     * @param properties instance providing the initialization
     *        property values
     * @param prefix the initialization property value prefix
     *        used to find the appropriate set of properties
     * @return an array of 100 <code>CWLogPlugIn</code> slots,
     *        indexed by plug-in number (unused slots are <code>null</code>)
     */
    private CWLogPlugIn[] createAndInitializePlugIns (Properties properties,
                                                      String prefix) {
        Hashtable h;
        Enumeration e;
        String key;
        String subKey;
        String value;
        int i;
        int prefixLength;
        StringBuffer sb;
        String errorPfx;

        //
        // Create the plug-in array; the caller compresses
        // the results to a "real" array.
        //
        CWLogPlugIn[] relocPlugIns = new CWLogPlugIn [100];

        //
        // Loop through the "class" properties for this category of
        // plug-ins and instantiate each instance.  A plug-in class name
        // is specified as, for example, "CWLogger.filter.0".
        //
        prefixLength = prefix.length ();
        // Hashtable enumeration order is unspecified, so plug-ins are created in no fixed order;
        // only the plug-in number fixes a plug-in's position.
        e = properties.keys ();
        while (e.hasMoreElements ()) {

            //
            // Look for the keys with this prefix --- skip
            // the key if the plug-in identifier contains
            // another "dot"
            //
            key = (String) e.nextElement ();
            if (key.startsWith (prefix)) {

                //
                // Get the index value specified for this
                // instance
                //
                i = prefixLength;
                subKey = key.substring (i);

                //
                // Look for the next '.' --- if it is there, this is
                // a sub-property of a plug-in, not a class key
                //
                i = subKey.indexOf ('.');
                // E.g. with prefix "CWLogger.filter.", the key "CWLogger.filter.0.level" leaves
                // "0.level" and is a sub-property, while "CWLogger.filter.0" leaves "0" and names
                // a class.
                if (i > -1) {

                    //
                    // OK, this one is not interesting
                    //
                    continue;
                }

                //
                // Get the name of the class that will be instantiated
                //
                value = (String) properties.get (key);

                //
                // Prepare a string to be used as a prefix on all
                // error messages relating to handling this plug-in
                //
                sb = new StringBuffer ();
                sb.append ("CWLogger: Error in plugin property\n");
                sb.append ("- \"");
                sb.append (key);
                sb.append ("=");
                sb.append (value);
                sb.append ("\"\n- ");
                errorPfx = sb.toString ();

                //
                // OK, instantiate this class.  A bad index or class name
                // is reported and the name-value pair skipped
                //
                int plugInIndex = -1;
                try {
                    // A non-numeric index, or one outside 0 to 99, throws here and is reported as
                    // an instantiation failure. Two keys with the same number, such as "0" and
                    // "00", share one slot, and the one enumerated later replaces the other.
                    plugInIndex = Integer.parseInt (subKey);
                    Class clazz = Class.forName (value);
                    // The class needs an accessible no-argument constructor and must implement
                    // CWLogPlugIn; otherwise this throws and is reported like a bad index.
                    CWLogPlugIn plugIn = (CWLogPlugIn) clazz.newInstance ();

                    //
                    // Tentatively save it here
                    //
                    relocPlugIns[plugInIndex] = plugIn;
                }
                catch (Throwable te) {
                    if (m_reportStream != null) {
                        m_reportStream.print (errorPfx);
                        m_reportStream.print ("instantiation failed\n- ");
                        m_reportStream.println (te.toString ());
                    }

                    //
                    // Process the next name-value pair
                    //
                    continue;
                }

                //
                // Gather the "sub-property" values (the ones that are
                // preceded by this class key and a dot) for the plug-in
                //
                h = new Hashtable ();
                Enumeration e2 = properties.keys ();
                while (e2.hasMoreElements ()) {
                    String k2 = (String) e2.nextElement ();

                    //
                    // We are only interested in name-value pairs that
                    // describe properties specific to this plug-in instance
                    //
                    if (k2.startsWith (key + ".") == false ||
                        k2.length () <= key.length ()) {
                        continue;
                    }

                    //
                    // Strip the class key and the following separator
                    //
                    String shortName = k2.substring (key.length() + 1);
                    // E.g. "CWLogger.filter.0.file.name" is passed to the plug-in as "file.name";
                    // the class key itself is not included.
                    h.put (shortName, properties.get (k2));
                }

                //
                // Initialize the plug-in just created
                //
                try {
                    // A plug-in whose initialize throws is removed, so the caller only ever sees
                    // plug-ins that were both created and initialized.
                    relocPlugIns[plugInIndex].initialize (h, m_reportStream);
                }
                catch (Throwable te) {
                    if (m_reportStream != null) {
                        m_reportStream.print (errorPfx);
                        m_reportStream.print ("initialization failed\n- ");
                        m_reportStream.println (te.toString ());
                    }

                    //
                    // Remove the dud instance from the array
                    //
                    relocPlugIns[plugInIndex] = null;
                }
            }
        }

        //
        // OK, send back the array buffer (the caller will
        // scan for nulls)
        //
        return relocPlugIns;
    }

}
