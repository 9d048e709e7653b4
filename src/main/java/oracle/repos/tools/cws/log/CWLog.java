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
    public static final long START_TIME_MILLIS = System.currentTimeMillis();
    public static boolean ASSERT;
    public static boolean TRACE_LEVEL_1;
    public static boolean TRACE_LEVEL_2;
    public static boolean TRACE_LEVEL_3;
    public static boolean TRACE_LEVEL_4;
    public static boolean TRACE_LEVEL_5;
    static int s_traceLevel;
    static CWLogProvider s_logProvider;
    static PrintStream s_reportStream;
    private static Vector s_listeners;
    private static boolean s_disableInitialization;
    private static boolean s_initializing;

    private CWLog()
    {
    }

    public static void assert_(Object obj, boolean flag, String s)
    {
        if(!ASSERT || flag || obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.assert_(obj, s);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static void assert__2(Object obj, boolean flag)
    {
        if(!ASSERT || flag || obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.assert_(obj, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static void trace(int traceLevel, Object obj, CWLogCategory lc, String s, Object extra)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, obj, lc, s, extra);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static void trace(int traceLevel, Object obj, String s, Object extra)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, obj, null, s, extra);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static void trace(int traceLevel, Object obj, CWLogCategory lc, String s)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, obj, lc, s, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static void trace(int traceLevel, Object obj, String s)
    {
        if(s_traceLevel < traceLevel || traceLevel <= 0)
        {
            return;
        }
        if(obj == null)
        {
            return;
        }
        try
        {
            s_logProvider.trace(traceLevel, obj, null, s, null);
        }
        catch(Throwable throwable)
        {
        }
    }

    public static boolean getAssertEnabled()
    {
        return ASSERT;
    }

    public static boolean setAssertEnabled(boolean flag)
    {
        boolean flag1 = ASSERT;
        ASSERT = s_logProvider != null && flag;
        if(ASSERT != flag1)
        {
            String s = "CWLog asserts are " + ((ASSERT == true) ? "enabled" : "disabled");
            if(TRACE_LEVEL_1)
            {
                Class cls = cwLogClass != null ? cwLogClass : (cwLogClass = loadClass("oracle.repos.tools.cws.log.CWLog"));
                CWLog.trace(1,cls,s);
            }
            if(s_reportStream != null)
            {
                s_reportStream.println(s);
            }
        }
        notifyListeners();
        return flag1;
    }

    public static int getTraceLevel()
    {
        return s_traceLevel;
    }

    public static int setTraceLevel(int i)
    {
        if(s_logProvider == null || i < 0)
        {
            i = 0;
        }
        if(i > 5)
        {
            i = 5;
        }
        TRACE_LEVEL_1 = i >= 1;
        TRACE_LEVEL_2 = i >= 2;
        TRACE_LEVEL_3 = i >= 3;
        TRACE_LEVEL_4 = i >= 4;
        TRACE_LEVEL_5 = i >= 5;
        int j = s_traceLevel;
        s_traceLevel = i;
        if(s_traceLevel != j)
        {
            String s = "CWLog trace level is " + i;
            if(TRACE_LEVEL_1)
            {
                Class cls = cwLogClass != null ? cwLogClass : (cwLogClass = loadClass("oracle.repos.tools.cws.log.CWLog"));
                CWLog.trace(1,cls,s);
            }
            if(s_reportStream != null)
            {
                s_reportStream.println(s);
            }
        }
        notifyListeners();
        return j;
    }

    public static CWLogProvider getLogProvider()
    {
        return s_logProvider;
    }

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

    public static boolean getCategoryFlag(CWLogCategory cwlogcategory)
    {
        if(s_logProvider != null)
        {
            return s_logProvider.getCategoryFlag(cwlogcategory);
        } else
        {
            return false;
        }
    }

    public static void addListener(CWLogSettingsListener cwlogsettingslistener)
    {
        if(s_listeners == null)
        {
            s_listeners = new Vector();
        }
        s_listeners.addElement(cwlogsettingslistener);
    }

    public static void removeListener(CWLogSettingsListener cwlogsettingslistener)
    {
        if(s_listeners != null)
        {
            s_listeners.removeElement(cwlogsettingslistener);
        }
    }

    private static void notifyListeners()
    {
        try
        {
            if(s_listeners != null && s_listeners.size() > 0)
            {
                CWLogSettingsListener acwlogsettingslistener[] = new CWLogSettingsListener[s_listeners.size()];
                s_listeners.copyInto(acwlogsettingslistener);
                for(int i = 0; i < acwlogsettingslistener.length; i++)
                {
                    acwlogsettingslistener[i].onCWLogSettingsChange();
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

    public static boolean initialize(Properties properties, PrintStream printstream)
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
            s_reportStream = printstream;
            if(properties == null)
            {
                properties = getPropertiesFromFile("oracle.repos.CWLog.properties");
            }
            if(properties == null)
            {
                properties = new Properties();
            }
            if(properties.getProperty("enableAssert") == null)
            {
                properties.put("enableAssert", "true");
            }
            if(properties.getProperty("traceLevel") == null)
            {
                properties.put("traceLevel", "3");
            }
            if(properties.getProperty("logProviderClassName") == null)
            {
                properties.put("logProviderClassName", "oracle.repos.tools.cws.log.rsj.CWLogRSJ");
            }
            try
            {
                Class cls = Class.forName(properties.getProperty("logProviderClassName"));
                CWLogProvider cwlogprovider = (CWLogProvider)cls.newInstance();
                cwlogprovider.initialize(properties, printstream);
                s_logProvider = cwlogprovider;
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
                boolean flag = false;
                int i = 0;
                try
                {
                    flag = Boolean.valueOf(properties.getProperty("enableAssert")).booleanValue();
                }
                catch(Throwable throwable1) { }
                try
                {
                    i = Integer.parseInt(properties.getProperty("traceLevel"));
                }
                catch(Throwable throwable2) { }
                // Force both setters below to see a change and report the new settings
                ASSERT = !flag;
                s_traceLevel = -1;
                setAssertEnabled(flag);
                setTraceLevel(i);
                if(s_reportStream != null)
                {
                    s_reportStream.println("CWLog diagnostic service started OK");
                }
            }
            notifyListeners();
        }
        s_initializing = false;
        if(s_logProvider == null)
        {
            return false;
        } else
        {
            return true;
        }
    }

    private static Properties getPropertiesFromFile(String s)
    {
        if(s_reportStream != null)
        {
            s_reportStream.println("CWLog is checking for file '" + s + "'");
        }
        Properties properties = null;
        FileInputStream fileinputstream = null;
        String s1 = System.getProperty("file.separator", "\\");
        if(s.indexOf(s1) < 0)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog assuming file in java home as not file seperator");
            }
            String s2 = System.getProperty("java.home", "");
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append(s2);
            stringbuffer.append(s1);
            stringbuffer.append("lib");
            stringbuffer.append(s1);
            stringbuffer.append(s);
            s = stringbuffer.toString();
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog has changes filename to '" + s + "'");
            }
        }
        try
        {
            fileinputstream = new FileInputStream(s);
            properties = new Properties();
            properties.load(fileinputstream);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog checked for file '" + s + "' - not found");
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

    static 
    {
        try
        {
            if(System.getProperty("oracle.repos.CWLog.diag") != null)
            {
                s_reportStream = System.err;
                s_reportStream.println("CWLog internal diagnostics enabled");
            } else
            {
                s_reportStream = null;
            }
            String s = System.getProperty("oracle.repos.CWLog.config");
            if(s_reportStream != null)
            {
                s_reportStream.println("CWLog has found oracle.repos.CWLog.config=" + s);
            }
            if(s == null || s.length() < 1)
            {
                initialize(null, s_reportStream);
            } else
            if(s.equalsIgnoreCase("disable"))
            {
                s_disableInitialization = true;
            } else
            {
                initialize(getPropertiesFromFile(s), s_reportStream);
            }
        }
        catch(Throwable throwable) { }
    }
}
