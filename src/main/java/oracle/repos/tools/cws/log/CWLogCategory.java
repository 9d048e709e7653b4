/*
 * Defines the categories given to CWLog.trace and CWLog.getCategoryFlag: each constant is an Obj
 * holding a name and one single-bit value taken from CppFlags.
 */
package oracle.repos.tools.cws.log;

public interface CWLogCategory
{
    /**
     * Only some CppFlags values have a category constant; each constant's name matches its flag's
     * name.
     */
    public static final CWLogCategory STARTUP_DETAILS = new Obj("STARTUP_DETAILS",CppFlags.STARTUP_DETAILS);
    public static final CWLogCategory VERSION_INFO = new Obj("VERSION_INFO",CppFlags.VERSION_INFO);
    public static final CWLogCategory TRANSACTIONS = new Obj("TRANSACTIONS",CppFlags.TRANSACTIONS);
    public static final CWLogCategory SQL_CLIENT = new Obj("SQL_CLIENT",CppFlags.SQL_CLIENT);
    public static final CWLogCategory SQL_BIND = new Obj("SQL_BIND",CppFlags.SQL_BIND);
    public static final CWLogCategory MEM_SOURCE = new Obj("MEM_SOURCE",CppFlags.MEM_SOURCE);
    public static final CWLogCategory MEM_TARGET = new Obj("MEM_TARGET",CppFlags.MEM_TARGET);
    public static final CWLogCategory MEM_INTERNAL = new Obj("MEM_INTERNAL",CppFlags.MEM_INTERNAL);
    public static final CWLogCategory TIMING = new Obj("TIMING",CppFlags.TIMING);
    public static final CWLogCategory USER_PREFERENCES = new Obj("USER_PREFERENCES",CppFlags.USER_PREFERENCES);
    public static final CWLogCategory USER_MESSAGES = new Obj("USER_MESSAGES",CppFlags.USER_MESSAGES);

    public abstract String getName();

    /**
     * Returns the CppFlags bit value given to the constructor.
     */
    public abstract int getDesignerCategory();


    /**
     * Has no setters, so name and bit value stay as given to the constructor.
     */
    public static class Obj implements CWLogCategory
    {

        public String getName()
        {
            return m_name;
        }

        public int getDesignerCategory()
        {
            return m_designerCategory;
        }

        private String m_name;
        private int m_designerCategory;

        public Obj(String name, int designerCategory)
        {
            m_name = name;
            m_designerCategory = designerCategory;
        }
    }


    /**
     * Each value is a distinct power of two, so values can be OR-ed into one mask: SQL_CLIENT |
     * SQL_BIND is 96.
     */
    public static interface CppFlags
    {

        public static final int STARTUP_DETAILS = 1;
        public static final int VERSION_INFO = 2;
        public static final int SQL_SERVER = 4;
        public static final int TRANSACTIONS = 8;
        public static final int RM_DEBUG = 16;
        public static final int SQL_CLIENT = 32;
        public static final int SQL_BIND = 64;
        public static final int SQL_QUERY_RESULT = 128;
        public static final int FUNCT_FLOW = 256;
        public static final int FUNCT_TRACE = 512;
        public static final int FUNCT_HIGH_LEVEL = 1024;
        public static final int FUNCT_LOW_LEVEL = 2048;
        public static final int ASSERT = 4096;
        public static final int MEM_REFERENCE = 8192;
        public static final int MEM_SOURCE = 16384;
        public static final int MEM_TARGET = 32768;
        public static final int MEM_INTERNAL = 65536;
        public static final int TIMING = 131072;
        public static final int USER_PREFERENCES = 262144;
        public static final int USER_MESSAGES = 524288;
        public static final int RESERVED30 = 1073741824;
        /**
         * This value equals Integer.MIN_VALUE, so any mask with this bit set is negative; test
         * bits with "& flag != 0", not "> 0".
         */
        public static final int RESERVED31 = 0x80000000;
    }

}
