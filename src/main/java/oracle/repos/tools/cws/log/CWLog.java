/*
 * Static front end that loads one pluggable CWLogProvider by class name and passes assert and
 * trace calls to it, dropping them by the assert flag and trace level. The static block runs at
 * class load and reads two system properties: one sends CWLog's own diagnostics to System.err, the
 * other disables setup, names a properties file, or is absent so a default file is tried.
 * initialize fills in missing settings, creates the provider by reflection, then applies settings
 * through setAssertEnabled and setTraceLevel, which report changes and notify listeners. All state
 * is static and unsynchronized, and throwables from the provider are swallowed.
 */
package oracle.repos.tools.cws.log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Vector;

public class CWLog
{
    public static final String SYSTEM_PROP_KEY = "oracle.repos.CWLog.config";
    public static final String DIAG_PROP_KEY = "oracle.repos.CWLog.diag";
    public static final String SYSTEM_PROP_VAL_DISABLE = "disable";
    public static final String PROP_FILENAME = "oracle.repos.CWLog.properties";
    public static final String PROP_KEY_ENABLE_ASSERT = "enableAssert";
    public static final String PROP_KEY_TRACE_LEVEL = "traceLevel";
    public static final String PROP_KEY_CLASS_NAME = "logProviderClassName";
    public static final String DEFAULT_ENABLE_ASSERT = "true";
    public static final String DEFAULT_TRACE_LEVEL = "3";
    public static final String DEFAULT_PROVIDER = "oracle.repos.tools.cws.log.rsj.CWLogRSJ";
    /**
     * Declared before the static block, so it is fixed before any initialization or tracing runs.
     */
    public static final long START_TIME_MILLIS = System.currentTimeMillis();
    /**
     * ASSERT and the TRACE_LEVEL_n flags are public so callers can test them before building a
     * message; only the setters keep them in step, with TRACE_LEVEL_n true when the level is at
     * least n.
     */
    public static boolean ASSERT;
    public static boolean TRACE_LEVEL_1;
    public static boolean TRACE_LEVEL_2;
    public static boolean TRACE_LEVEL_3;
    public static boolean TRACE_LEVEL_4;
    public static boolean TRACE_LEVEL_5;
    /**
     * Kept in 0..5 by setTraceLevel, except for the -1 that initialize sets just before calling
     * it.
     */
    static int s_traceLevel;
    /**
     * Null before a provider loads, after a failed load and after shutdown; calls through it in
     * assert_ and trace sit inside catch-all blocks.
     */
    static CWLogProvider s_logProvider;
    /**
     * Target for CWLog's own status messages; null silences them.
     */
    static PrintStream s_reportStream;
    private static Vector s_listeners;
    /**
     * Set only by the static block when the config property is "disable"; every later initialize
     * then skips loading and returns false.
     */
    private static boolean s_disableInitialization;
    /**
     * Re-entrancy guard: an initialize call made while another is running returns true at once and
     * changes nothing.
     */
    private static boolean s_initializing;

    private CWLog()
    {
    }

    /**
     * Forwards only when asserts are on, the condition is false and a locator is given; for
     * example assert_(this, n > 0, "n") with n = -1 and ASSERT true passes "n" to the provider.
     */
    public static void assert_(Object locator, boolean condition, String message)
    {
        if(!ASSERT || condition || locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.assert_(locator, message);
        }
        catch(Throwable throwable)
        {
        }
    }

    /**
     * Same as the three-argument form but passes a null message.
     */
    public static void assert_(Object locator, boolean condition)
    {
        if(!ASSERT || condition || locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.assert_(locator, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    /**
     * Only levels 1 through the current trace level pass: with s_traceLevel 3, level 4 is dropped
     * and level 0 is always dropped; a null locator is dropped too.
     */
    public static void trace(int traceLevel, Object locator, CWLogCategory category, String message, Object extra)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, locator, category, message, extra);
        }
        catch(Throwable throwable)
        {
        }
    }

    /**
     * Overload that passes a null category.
     */
    public static void trace(int traceLevel, Object locator, String message, Object extra)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, locator, null, message, extra);
        }
        catch(Throwable throwable)
        {
        }
    }

    /**
     * Overload that passes a null extra.
     */
    public static void trace(int traceLevel, Object locator, CWLogCategory category, String message)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, locator, category, message, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    /**
     * Overload that passes null for both category and extra.
     */
    public static void trace(int traceLevel, Object locator, String message)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(locator == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, locator, null, message, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static boolean getAssertEnabled()
    {
        return ASSERT;
    }

    /**
     * Without a provider asserts stay off whatever flag is given; listeners are notified even when
     * nothing changed, and the previous flag is returned.
     */
    public static boolean setAssertEnabled(boolean flag)
    {
        boolean oldFlag = ASSERT;
        ASSERT = s_logProvider != null && flag;
        if(ASSERT != oldFlag)
        {
            String s = "CWLog asserts are " + (ASSERT ? "enabled" : "disabled");
            if(TRACE_LEVEL_1)
            {
                CWLog.trace(1,CWLog.class,s);
            }
            if(s_reportStream != null)
            {
                s_reportStream.println(s);
            }
        }
        notifyListeners();
        return oldFlag;
    }

    public static int getTraceLevel()
    {
        return s_traceLevel;
    }

    /**
     * Clamps the level: 7 becomes 5, -2 becomes 0, and any level becomes 0 when no provider is
     * loaded; returns the previous level.
     */
    public static int setTraceLevel(int level)
    {
        if(s_logProvider == null || level < 0)
        {
            level = 0;
        }
        if(level > 5)
        {
            level = 5;
        }
        // The public flags are updated before s_traceLevel, so the change message below is traced
        // under the new level.
        TRACE_LEVEL_1 = level >= 1;
        TRACE_LEVEL_2 = level >= 2;
        TRACE_LEVEL_3 = level >= 3;
        TRACE_LEVEL_4 = level >= 4;
        TRACE_LEVEL_5 = level >= 5;
        int oldLevel = s_traceLevel;
        s_traceLevel = level;
        if(s_traceLevel != oldLevel)
        {
            String s = "CWLog trace level is " + level;
            if(TRACE_LEVEL_1)
            {
                CWLog.trace(1,CWLog.class,s);
            }
            if(s_reportStream != null)
            {
                s_reportStream.println(s);
            }
        }
        notifyListeners();
        return oldLevel;
    }

    public static CWLogProvider getLogProvider()
    {
        return s_logProvider;
    }

    /**
     * The provider's stream wins over CWLog's own while a provider is loaded.
     */
    public static PrintStream getReportStream()
    {
        if(s_logProvider != null)
        {
            return s_logProvider.getReportStream();
        } else
        {
            return s_reportStream;
        }
    }

    public static boolean getCategoryFlag(CWLogCategory category)
    {
        if(s_logProvider != null)
        {
            return s_logProvider.getCategoryFlag(category);
        } else
        {
            return false;
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per notification.
     */
    public static void addListener(CWLogSettingsListener listener)
    {
        if(s_listeners == null)
        {
            s_listeners = new Vector();
        }
        s_listeners.addElement(listener);
    }

    public static void removeListener(CWLogSettingsListener listener)
    {
        if(s_listeners != null)
        {
            // removeElement removes only the first matching entry.
            s_listeners.removeElement(listener);
        }
    }

    private static void notifyListeners()
    {
        try
        {
            if(s_listeners != null && s_listeners.size() > 0)
            {
                // Works on a snapshot, so listeners that add or remove listeners do not disturb
                // this pass; a throw from one listener skips the remaining ones.
                CWLogSettingsListener listeners[] = new CWLogSettingsListener[s_listeners.size()];
                s_listeners.copyInto(listeners);
                for(int i = 0; i < listeners.length; i++)
                {
                    listeners[i].onCWLogSettingsChange();
                }

            }
        }
        catch(Throwable throwable)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("Error notifying CWLogSettingsListeners:");
                s_reportStream.println(throwable.toString());
            }
        }
    }

    /**
     * Returns true only when a provider ends up loaded. A second call shuts the current provider
     * down first; when setup is disabled nothing loads and false is returned.
     */
    public static boolean initialize(Properties properties, PrintStream reportStream)
    {
        if(s_initializing)
        {
            return true;
        }
        if(s_logProvider != null)
        {
            shutdown();
        }
        if(!s_disableInitialization)
        {
            s_initializing = true;
            s_reportStream = reportStream;
            if(properties == null)
            {
                // PROP_FILENAME contains no separator, so getPropertiesFromFile looks for it under
                // java.home/lib.
                properties = getPropertiesFromFile(PROP_FILENAME);
            }
            if(properties == null)
            {
                properties = new Properties();
            }
            // Defaults are written into the Properties object itself, so a caller's object gains
            // these keys.
            if(properties.getProperty(PROP_KEY_ENABLE_ASSERT) == null)
            {
                properties.put(PROP_KEY_ENABLE_ASSERT, DEFAULT_ENABLE_ASSERT);
            }
            if(properties.getProperty(PROP_KEY_TRACE_LEVEL) == null)
            {
                properties.put(PROP_KEY_TRACE_LEVEL, DEFAULT_TRACE_LEVEL);
            }
            if(properties.getProperty(PROP_KEY_CLASS_NAME) == null)
            {
                properties.put(PROP_KEY_CLASS_NAME, DEFAULT_PROVIDER);
            }
            try
            {
                // The class needs a no-argument constructor that newInstance can reach; any
                // failure here leaves the provider null.
                Class cls = Class.forName(properties.getProperty(PROP_KEY_CLASS_NAME));
                CWLogProvider provider = (CWLogProvider)cls.newInstance();
                provider.initialize(properties, reportStream);
                // Assigned only after provider.initialize returns, so a provider whose setup
                // throws never becomes current.
                s_logProvider = provider;
            }
            catch(Throwable throwable)
            {
                if(s_reportStream != null)
                {
                    s_reportStream.println("CWLog failed to initialize provider - diagnostics disabled");
                    s_reportStream.println(throwable.toString());
                }
                s_logProvider = null;
            }
            if(s_logProvider != null)
            {
                boolean enableAssert = false;
                int traceLevel = 0;
                try
                {
                    // Any value other than "true" in any letter case gives false.
                    enableAssert = Boolean.valueOf(properties.getProperty(PROP_KEY_ENABLE_ASSERT)).booleanValue();
                }
                catch(Throwable throwable1) { }
                try
                {
                    // A value that does not parse, such as "abc", leaves the level at 0, which
                    // turns tracing off.
                    traceLevel = Integer.parseInt(properties.getProperty(PROP_KEY_TRACE_LEVEL));
                }
                catch(Throwable throwable2) { }
                // Force both setters below to see a change and report the new settings
                ASSERT = !enableAssert;
                s_traceLevel = -1;
                setAssertEnabled(enableAssert);
                setTraceLevel(traceLevel);
                if(s_reportStream != null)
                {
                    s_reportStream.println("CWLog diagnostic service started OK");
                }
            }
            // Runs even when the provider failed to load, so listeners still hear of the attempt.
            notifyListeners();
        }
        // Cleared in both paths so later calls are not mistaken for nested ones.
        s_initializing = false;
        if(s_logProvider == null)
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Returns null when the file is missing or cannot be read, which initialize treats like no
     * file.
     */
    private static Properties getPropertiesFromFile(String fileName)
    {
        if(s_reportStream != null)
        {
            s_reportStream.println("CWLog is checking for file '" + fileName + "'");
        }
        Properties properties = null;
        FileInputStream fileinputstream = null;
        // Falls back to a backslash when file.separator is unset.
        String separator = System.getProperty("file.separator", "\\");
        // A bare name such as "oracle.repos.CWLog.properties" becomes
        // <java.home>/lib/oracle.repos.CWLog.properties; a name containing the separator is used
        // as given.
        if(fileName.indexOf(separator) < 0)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog assuming file in java home as not file seperator");
            }
            fileName = System.getProperty("java.home", "") + separator + "lib" + separator + fileName;
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog has changes filename to '" + fileName + "'");
            }
        }
        try
        {
            fileinputstream = new FileInputStream(fileName);
            properties = new Properties();
            properties.load(fileinputstream);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog checked for file '" + fileName + "' - not found");
            }
            properties = null;
        }
        catch(Throwable throwable)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("Error reading properties file:");
                s_reportStream.println(throwable.toString());
            }
            properties = null;
        }
        finally
        {
            // Closed whether loading succeeded or failed; a close error is ignored.
            if(fileinputstream != null)
            {
                try
                {
                    fileinputstream.close();
                }
                catch(IOException ioexception) { }
            }
        }
        return properties;
    }

    /**
     * Leaves ASSERT, the trace level and the TRACE_LEVEL_n flags as they were, and notifies
     * listeners even when no provider was loaded.
     */
    public static void shutdown()
    {
        if(s_logProvider != null)
        {
            s_logProvider.shutdown();
            s_logProvider = null;
        }
        if(s_reportStream != null)
        {
            s_reportStream.println("CWLog diagnostic service has shutdown");
        }
        notifyListeners();
    }

    /**
     * Catches every throwable so that loading CWLog never fails from this block.
     */
    static 
    {
        try
        {
            if(System.getProperty(DIAG_PROP_KEY) != null)
            {
                s_reportStream = System.err;
                s_reportStream.println("CWLog internal diagnostics enabled");
            } else
            {
                s_reportStream = null;
            }
            String config = System.getProperty(SYSTEM_PROP_KEY);
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog has found oracle.repos.CWLog.config=" + config);
            }
            // An empty value is treated like an unset one and triggers the default file lookup.
            if(config == null || config.length() < 1)
            {
                initialize(null, s_reportStream);
            } else
            if(config.equalsIgnoreCase(SYSTEM_PROP_VAL_DISABLE))
            {
                s_disableInitialization = true;
            } else
            {
                initialize(getPropertiesFromFile(config), s_reportStream);
            }
        }
        catch(Throwable throwable) { }
    }
}
