/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

/** What draws the content of a component. */
public interface Painter
{
}
