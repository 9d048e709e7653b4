/*
 * STAND-IN for the JDK 1.1 remote debugging agent (sun.tools.debug.Agent), which no JDK has
 * now (see README, stubs/). Its password is, here, the options of the debug agent (JDWP)
 * that this JVM was started with.
 */
package sun.tools.debug;

import java.lang.management.ManagementFactory;

public class Agent
{
  /** the options of -agentlib:jdwp=..., or null when no debug agent runs */
  public static String getAgentPassword()
  {
    for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments())
    {
      if (arg.startsWith("-agentlib:jdwp="))
        return arg.substring("-agentlib:jdwp=".length());
    }
    return null;
  }
}
