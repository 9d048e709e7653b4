package oracle.repos.tools.cws.alert;

import java.awt.Frame;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.repos.tools.cws.log.CWLog;

/** This static utility class creates CWAlertDatas (error messages) from plain
java exceptions.

@see CWLog
@see CWAlertData
 */
public abstract class Util {

    /**
     * Each value is the key prefix of a group of entries in MessageResource, such as
     * "NoSuchMethod" for "NoSuchMethod.message", so renaming a constant means renaming that group
     * too.
     */
    public static final String s_GERROR = "GenericUnspecifiedError";
    public static final String s_IOEXCEPTION = "IOException";
    public static final String s_NULLPOINTEREXCEPTION = "NullPointerException";
    public static final String s_RUNTIMEEXCEPTION = "RuntimeException";
    public static final String s_CLASSMISSINGEXCEPTION = "ClassNotFoundException";
    public static final String s_INCOMPATIBLECLASSCHANGERROR = "IncompatibleClassChangeError";
    public static final String s_LINKAGEERROR = "LinkageError";
    public static final String s_VIRTUALMACHINEERROR = "VirtualMachineError";
    public static final String s_NOSUCHMETHODERROR = "NoSuchMethod";

    /**
     * Returns a generic error alert using the given text as its cause parameter.
     */
    public static CWAlertData getError(String causeParam) {
        return getError(s_GERROR, causeParam);
    }

    /**
     * Creates an alert for the given key of this package's message resources.
     * You can include {0} parameters into this using the causeParam String.
     *
     */
    public static CWAlertData getError(String key, String causeParam) {
        CWAlertData alert = new CWAlertData();
        String packageName = "oracle.repos.tools.cws.alert";
        alert.setPackageName(packageName);
        alert.setKey(key);
        // The cause parameter is the only element, so it fills {0} in the message text.
        alert.setCauseParams(new String[]{causeParam});
        return alert;
    }

    /**
     * Returns alert data describing the given throwable, with its stack trace
     * as the cause parameter.
     *
     */
    public static CWAlertData getError(Throwable t) {
        // Java only gives us a stack trace so, unfortunately, we have
        // to throw away all the info carefully put into this nice
        // throwable object.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // t must not be null, because its full stack trace becomes the cause parameter.
        t.printStackTrace(printWriter);
        String key = s_GERROR;

        try {
            // Rethrowing lets the catch clauses choose a key by type, so each subclass must stay
            // ahead of its supertype: NullPointerException before RuntimeException, and
            // NoSuchMethodError before IncompatibleClassChangeError before LinkageError. An
            // OutOfMemoryError gets the VirtualMachineError key.
            throw t;
        } catch (IOException e) {
            key = s_IOEXCEPTION;
        } catch (NullPointerException e) {
            key = s_NULLPOINTEREXCEPTION;
        } catch (RuntimeException e) {
            key = s_RUNTIMEEXCEPTION;
        } catch (ClassNotFoundException e) {
            key = s_CLASSMISSINGEXCEPTION;
        } catch (Exception e) {
            key = s_GERROR;
        } catch (NoSuchMethodError e) {
            key = s_NOSUCHMETHODERROR;
        } catch (IncompatibleClassChangeError e) {
            key = s_INCOMPATIBLECLASSCHANGERROR;
        } catch (LinkageError e) {
            key = s_LINKAGEERROR;
        } catch (VirtualMachineError e) {
            key = s_VIRTUALMACHINEERROR;
        } catch (ThreadDeath e) {
            // We should never be trying to trap threadDeath.
            throw (e);
        } catch (Error e) {
            key = s_GERROR;
        } catch (Throwable e) {
            key = s_GERROR;
        }
        // The guard skips building the trace string when level 1 tracing is off.
        if (CWLog.TRACE_LEVEL_1) {
            CWLog.trace(1, Util.class, "Converting throwable \n" + writer.toString());
        }
        return getError(key, writer.toString());
    }

    /**
     * Throws the CWException returned by returnException for the given
     * throwable.
     *
     */
    public static void throwException(Throwable t) throws CWException {
        throw returnException(t);
    }

    /**
     * This method returns a CWException that wraps the given throwable, if the
     * throwable is not already a CWException. If the throwable is a
     * CWException it is returned unchanged.
     *
     */
    public static CWException returnException(Throwable t) {
        // An existing CWException is returned as is, so it keeps its own alerts instead of being
        // wrapped in a generic stack-trace alert.
        if (t instanceof CWException) {
            if (CWLog.TRACE_LEVEL_1) {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                t.printStackTrace(printWriter);
                CWLog.trace(1, Util.class, "Returning CWExcpetion \n" + writer.toString());
            }
            return (CWException) t;
        }
        return new CWException(getError(t));
    }

    /**
     * Throw an exception with the given packagename/key
     *
     */
    public static void throwException(String packageName, String key)
            throws CWException {
        // No cause parameters are set, so this alert carries only the package name and key.
        CWAlertData alert = new CWAlertData();
        alert.setPackageName(packageName);
        alert.setKey(key);
        CWException ex = new CWException();
        ex.addAlert(alert);
        throw (ex);
    }

    /**
     * Local test method
     *
     */
    public static void main(String args[]) {
        // The frame is the parent for showAlert, and System.exit ends the run because a shown
        // frame keeps the AWT event thread alive. Each getError call below exercises one branch of
        // the key mapping.
        Frame f = new Frame("Test");
        f.setVisible(true);
        CWException cwe = new CWException();
        cwe.addAlert(getError(
                new IOException("Pants")));
        cwe.addAlert(getError(
                new NullPointerException("Pants")));
        cwe.addAlert(getError(
                new RuntimeException("Pants")));
        cwe.addAlert(getError(
                new ClassNotFoundException("Pants")));
        cwe.addAlert(getError(
                new Exception("Pants")));
        cwe.addAlert(getError(
                new IncompatibleClassChangeError("Pants")));
        cwe.addAlert(getError(
                new LinkageError("Pants")));
        cwe.addAlert(getError(
                new OutOfMemoryError("Pants")));
        cwe.addAlert(getError(
                new NoSuchMethodError("Pants")));

        cwe.showAlert(f);
        System.exit(9);
    }
}
