/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

import javax.swing.ButtonGroup;

/** A radio group: the check boxes built with it are mutually exclusive. */
public class LWCheckboxGroup
{
  final ButtonGroup m_group = new ButtonGroup();

  public LWCheckboxGroup()
  {
  }
}
