/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.graphics;

/** A set of images, one per state of a widget. */
public class ImageSet
{
}
