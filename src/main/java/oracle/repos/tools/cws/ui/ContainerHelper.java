/*
 * An empty class with only a no-argument constructor.
 */
package oracle.repos.tools.cws.ui;

public class ContainerHelper
{
  public ContainerHelper()
  {
  }
}
