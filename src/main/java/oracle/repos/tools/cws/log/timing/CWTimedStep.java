package oracle.repos.tools.cws.log.timing;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;

/**
 * <p>Single access point for logging repetitive actions that may (or may not) need
 * timing.</p>
 * <p><b>Note:</b> it is the caller's responsibility to match calls
 * to startTimedStep with stopTimedStep accordingly or response times will be
 * skewed. The accumulation that occurs relies on this matching taking place
 *</p>
 * <p>Simple use:
 * <ul>
 *   <li><code>CWTimedStep.instance().startTimedStep(<b><i>step_key</i></b>);</code></li>
 *   <li><code>CWTimedStep.instance().stopTimedStep(<b><i>step_key</i></b>, [<b>Comment</b>])</code></li>
 * </ul>
 * </p>
 * <p>
 * If the <b><i>step_key</i></b> step is repeated across consecutive calls then accumulation of
 * the executions of the step can be done by passing in <code>true</code> as the
 * second parameter of <code>startTimedStep</code> and <code>false</code> as the third
 * parameter of <code>stopTimedStep</code>, then calling <code>dumpAccumulatedDetails</code>.</p>
 **/
public class CWTimedStep
{
    // Singleton instance
    private static CWTimedStep m_instance;

    // POJO storing method call data
    private class TimedStepDetails
    {

        /** Step start time */
        private long m_startTime;

        /** Step elapsed time */
        private long m_elapsedTime;

        /** Step key */
        private String m_name;

        /** Accumulation flag */
        private boolean m_accumulator;

        /**
         * <p>calculate elapsed time</p>
         */
        void stopStep()
        {
            // Adds rather than assigns, so an accumulating step sums every start-to-stop interval.
            m_elapsedTime += System.currentTimeMillis() - m_startTime;
        }

        /**
         * <p>Getter.</p>
         * @return step name
         */
        String getName()
        {
            return m_name;
        }

        /**
         * <p>Getter.</p>
         * @return accumulation flag
         */
        boolean isAccumulator()
        {
            return m_accumulator;
        }

        /**
         * <p>Setter.</p>
         * @param startTime the start time to set
         */
        void setStartTime(long startTime)
        {
            m_startTime = startTime;
        }

        /**
         * <p>Constructor</p>
         * @param startTime   - start time in millis
         * @param mname       - step name
         * @param accumulate  - accumulation flag
         */
        TimedStepDetails(long startTime, String mname, boolean accumulate)
        {
            m_startTime = startTime;
            m_accumulator = accumulate;
            m_name = mname;
        }

        /**
         * <p>display elapsed time</p>
         * @param comment
         */
        void dump(String comment)
        {
            if (CWLog.TRACE_LEVEL_1) {
                // The entry is still in m_steps while it dumps, so indentation is 3 spaces for
                // each other open step; size 3 gives 6 spaces.
                int size = m_steps.size();
                StringBuffer buffer = new StringBuffer();
                for (int x=1; x < size; x++) {
                    buffer.append("   ");
                }
                buffer.append("'");
                buffer.append(m_name);
                buffer.append("' : ");
                buffer.append(m_elapsedTime);
                if (comment != null) {
                    buffer.append(" ");
                    buffer.append(comment);
                }
                CWLog.trace(1,
                            CWTimedStep.class,
                            CWLogCategory.TIMING, buffer.toString());
                // A separator follows only when no other step is open.
                if (size == 1)
                    CWLog.trace(1,
                            CWTimedStep.class,
                            CWLogCategory.TIMING, "--------------------------------------------------------------");
            }
        }

    } // END: class TimedStepDetails

    // Keep track of method calls
    private Hashtable m_steps = new Hashtable();

    // Prevent instantiation from outside this class
    protected CWTimedStep()
    {}

    // Create an instance
    protected static synchronized void createInstance()
    {
        if (m_instance == null)
            m_instance = new CWTimedStep();
    }

    /**
     * <p>Access point</p>
     * @return singleton access point
     */
    public static CWTimedStep instance()
    {
        // Checked without a lock; createInstance checks again under its lock.
        if (m_instance == null)
            createInstance();
        return m_instance;
    }

    /**
     * <p>Equivalent to startTimedStep( key, false ). No accumulation of the called step
     * takes place
     * </p>
     * @param key method key for stepping
     */
    public void startTimedStep(String key)
    {
        startTimedStep(key, false);
    }

    /**
     * <p>Separate calls to this method from the the call to stop step,
     * with calls to stopTimedStep.</p>
     * <p><b>Note:</b>, any query calls, that are set not to accumulate will have any
     * accrued data lost if the stopTimedStep for that query is not called</p>
     * @param key method key for stepping
     * @param accumulate flag to indicate repeated calling
     */
    public void startTimedStep(String key, boolean accumulate)
    {
        // With TIMING off nothing is recorded, so a stop after TIMING is switched on finds no
        // entry.
        if (CWLog.getCategoryFlag(CWLogCategory.TIMING))
        {
            long startTime = System.currentTimeMillis();
            TimedStepDetails detail = (TimedStepDetails)m_steps.get(key);
            // An existing entry keeps its original accumulate flag and elapsed total; only the
            // start time is reset.
            if (detail == null) {
                detail = new TimedStepDetails(startTime, key, accumulate);
                m_steps.put(key, detail);
            }
            else
                detail.setStartTime(startTime);
        }
    }

    /**
     * <p>Equivalent to (key, comment, true)</p>
     * @param key method key for stepping
     * @param comment comment to append to trace output
     */
    public void stopTimedStep(String key, String comment)
    {
        stopTimedStep(key, comment, true);
    }

    /**
     *
     * Separate calls to this method from the the call to start step,
     * with calls to stopTimedStep.
     * @param key method key for stepping
     * @param comment comment to append to trace output
     * @param finish finishing condition
     *
     * <p><b>Note:</b>, any query calls, that are set not to accumulate will have any
     * accrued data lost if the stopTimedStep for that query is not called</p>
     */
    public void stopTimedStep(String key, String comment, boolean finish)
    {
        if (CWLog.getCategoryFlag(CWLogCategory.TIMING))
        {
            TimedStepDetails detail  = (TimedStepDetails)m_steps.get(key);
            // A stop without a matching start is ignored.
            if (detail != null){
                detail.stopStep();
                // With finish false the entry stays so that later runs keep adding to it.
                if (finish) {   
                    detail.dump(comment);
                    m_steps.remove( key );
                }
            }
        }
    }

    /**
     * <p>Equivalent to (null)</p>
     */
    public void dumpAccumulatedDetails()
    {
        dumpAccumulatedDetails(null);
    }

    /**
     * <p>
     * Dumps all accumulated results
     * </p>
     * @param comment comment to append to trace output
     */
    public void dumpAccumulatedDetails(String comment)
    {
        if (CWLog.getCategoryFlag(CWLogCategory.TIMING))
        {
            Enumeration timedQueries = m_steps.elements();
            while (timedQueries.hasMoreElements())
            {
                TimedStepDetails detail = (TimedStepDetails)timedQueries.nextElement();
                // Non-accumulating entries stay until their own stopTimedStep with finish true.
                if (detail.isAccumulator()) {
                   detail.dump(comment);
                   m_steps.remove(detail.getName());
                }
            }
        }
    }
}
