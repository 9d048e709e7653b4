/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.help;

/** A component that knows its help topic. */
public interface HelpCapable
{
  public Object getHelpTopic();
}
