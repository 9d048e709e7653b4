/*
 * Holds one parameter number and the literal text that follows it.
 */
package oracle.repos.tools.cws.alert;

class SPPair
{
    
    String text;
    int param;
    
    
}
