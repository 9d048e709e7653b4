/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

import javax.swing.border.Border;

/** The border painted around a component: a Swing border. */
public interface BorderPainter extends Border
{
}
