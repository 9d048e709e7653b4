/*
 * STAND-IN for Oracle's Bali toolkit (oracle.bali), beside the EWT one: see README, stubs/.
 */
package oracle.bali.share.sort;

/** Orders two objects. */
public interface Comparator extends java.util.Comparator<Object>
{
}
