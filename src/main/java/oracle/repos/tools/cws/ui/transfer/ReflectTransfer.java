/*
 * Base for transfers that move one property through reflected public accessors named set plus what
 * and get plus what. Subclasses implement the copy and validate methods using invokeGet and
 * invokeSet.
 */
package oracle.repos.tools.cws.ui.transfer;

import java.lang.reflect.Method;

/**
 * This simple class can be used if you have read and write methods for your attribute of interest
 */
public abstract class ReflectTransfer implements Transfer
{
    protected Method m_setMethod, m_getMethod;

    public ReflectTransfer(Class cls, String what, Class wt) throws Exception
    {
        // For example, what "Name" with wt String requires public setName(String) and getName().
        // If either is missing, getMethod throws NoSuchMethodException.
        m_setMethod = cls.getMethod("set"+what, new Class[] {wt}); 
        m_getMethod = cls.getMethod("get"+what, null); 
    }

    protected ReflectTransfer()
    {
    }

    protected Object invokeGet(Object to) throws Exception
    {
        return m_getMethod.invoke(to, null);
    }

    protected void invokeSet(Object to, Object value) throws Exception
    {
        Object setArray[] = new Object[] {value};
        m_setMethod.invoke(to, setArray);
    }

    public abstract void copyUp(Object to) throws Exception;

    public abstract void copyDown(Object out) throws Exception;

    public abstract boolean validate();
}
