/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;

/** A top-level java.awt.Frame, so that the resource picker sees its named children. */
public class BufferedFrame extends Frame
{
  public BufferedFrame()
  {
  }
}
