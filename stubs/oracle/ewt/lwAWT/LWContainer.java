/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/** A lightweight container; a FlowLayout unless another layout is given. */
public class LWContainer extends LWComponent
{
  public LWContainer()
  {
    this(new FlowLayout());
  }

  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }
}
