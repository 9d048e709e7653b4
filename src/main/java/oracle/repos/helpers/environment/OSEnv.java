/*
 * Gives Java callers native routines for expanding environment variables, managing registry keys
 * and values, creating and deleting services, and starting a JVM, all supplied by the library
 * loaded in the static initializer. The registry calls come in two sets: one taking only path
 * strings, and a CW-prefixed set whose extra int picks a hive using the constants declared here.
 */
package oracle.repos.helpers.environment;

import oracle.repos.tools.cws.log.CWLog;

public class OSEnv
{

  public OSEnv() {
  }

  public static native String EvaluateEnvVar(String s);

  public static native boolean createRegistryKey(String s, String s1);

  public static native boolean deleteRegistryKey(String s);

  public static native Object[] enumRegistryKey(String s);

  public static native Object[] enumRegistryValue(String s);

  public static native boolean setRegistryValue(String s, String s1, String s2);

  public static native String evaluateRegistryValue(String s, String s1);

  public static native boolean deleteRegistryValue(String s, String s1);

  /**
   * Returns evaluateRegistryValue's result for the same arguments unchanged.
   */
  public static String EvaluateRegistryVar(String s, String s1)
  {
    return evaluateRegistryValue(s, s1);
  }

  // hive specific methods
  public static native boolean CWcreateRegistryKey(int whichHive, String s, String s1);
  public static native boolean CWdeleteRegistryKey(int whichHive, String s);
  public static native Object[] CWenumRegistryKey(int whichHive, String s);
  public static native Object[] CWenumRegistryValue(int whichHive, String s);
  public static native boolean CWsetRegistryValue(int whichHive, String s, String s1, String s2);
  public static native String CWevaluateRegistryValue(int whichHive, String s, String s1);
  public static native boolean CWdeleteRegistryValue(int whichHive, String s, String s1);
  /**
   * Same delegation as EvaluateRegistryVar, but the hive selector is passed through to the
   * hive-aware native call.
   */
  public static String CWEvaluateRegistryVar(int whichHive, String s, String s1)
  {
    return CWevaluateRegistryValue(whichHive, s, s1);
  }

  public static native boolean CWvalidateRegistryKey(int whichHive, String s);

  // registry hive identifiers
  public final static int HKLM = 0;
  public final static int HKC  = 1;
  public final static int HKCU = 2;
  public final static int HKU  = 3;
  public final static int HKCC = 4;
  public final static int HKDD = 5;

  public static native boolean createService(String svcName, String name, String path, String description);
  public static native boolean deleteService(String svcName);
  public static native String serviceGetLastError();
  public static native void jniRunJVM(String[] CDRootPath);


  static {
    try {
      // The name is mapped to the platform's file naming before lookup, so on Windows the JVM
      // searches java.library.path for jrnenv.dll.
      System.loadLibrary("jrnenv");
    }
    catch(Throwable nativeLibLoadFailed) {
      // Load failure is swallowed so class initialization still succeeds; any native method called
      // afterwards throws UnsatisfiedLinkError, and the failure is reported only when level-2
      // tracing is on.
      if(CWLog.TRACE_LEVEL_2)
        CWLog.trace(2, OSEnv.class, "Static initializer: FAILED to load JRNENV.DLL");
    }
  }

}
