package oracle.repos.helpers.environment;

import oracle.repos.tools.cws.log.CWLog;

public class OSEnv
{

  public OSEnv() {
  }

  public static native java.lang.String EvaluateEnvVar(java.lang.String s);

  public static native boolean createRegistryKey(java.lang.String s, java.lang.String s1);

  public static native boolean deleteRegistryKey(java.lang.String s);

  public static native Object[] enumRegistryKey(java.lang.String s);

  public static native Object[] enumRegistryValue(java.lang.String s);

  public static native boolean setRegistryValue(java.lang.String s, java.lang.String s1, java.lang.String s2);

  public static native java.lang.String evaluateRegistryValue(java.lang.String s, java.lang.String s1);

  public static native boolean deleteRegistryValue(java.lang.String s, java.lang.String s1);

  public static java.lang.String EvaluateRegistryVar(java.lang.String s, java.lang.String s1)
  {
    return evaluateRegistryValue(s, s1);
  }

  // hive specific methods
  public static native boolean CWcreateRegistryKey(int whichHive, java.lang.String s, java.lang.String s1);
  public static native boolean CWdeleteRegistryKey(int whichHive, java.lang.String s);
  public static native Object[] CWenumRegistryKey(int whichHive, java.lang.String s);
  public static native Object[] CWenumRegistryValue(int whichHive, java.lang.String s);
  public static native boolean CWsetRegistryValue(int whichHive, java.lang.String s, java.lang.String s1, java.lang.String s2);
  public static native java.lang.String CWevaluateRegistryValue(int whichHive, java.lang.String s, java.lang.String s1);
  public static native boolean CWdeleteRegistryValue(int whichHive, java.lang.String s, java.lang.String s1);
  public static java.lang.String CWEvaluateRegistryVar(int whichHive, java.lang.String s, java.lang.String s1)
  {
    return CWevaluateRegistryValue(whichHive, s, s1);
  }

  public static native boolean CWvalidateRegistryKey(int whichHive, java.lang.String s);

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


  static Class oseEnvClass;

  static {
    try {
      System.loadLibrary("jrnenv");
    }
    catch(Throwable nativeLibLoadFailed) {
      if(CWLog.TRACE_LEVEL_2)
        CWLog.trace(2, oseEnvClass != null ? oseEnvClass : (oseEnvClass = classForName("oracle.repos.helpers.environment.OSEnv")), "Static initializer: FAILED to load JRNENV.DLL");
    }
  }

  static Class classForName(String s) {
      try {
          return Class.forName(s);
      } catch(ClassNotFoundException classnotfoundexception) {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
  }

}
