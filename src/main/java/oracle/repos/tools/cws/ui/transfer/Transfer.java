/*
 * Contract for copying values into an object with copyUp and out of one with copyDown, plus a
 * validity check.
 */
package oracle.repos.tools.cws.ui.transfer;

public interface Transfer
{
    public void copyUp(Object to) throws Exception;

    public void copyDown(Object from) throws Exception;

    public boolean validate(); 
}
