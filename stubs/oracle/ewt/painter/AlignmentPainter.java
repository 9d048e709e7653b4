/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

/** Draws its content painter aligned in the component. */
public class AlignmentPainter implements Painter
{
  final Painter m_content;

  public AlignmentPainter(Painter content)
  {
    m_content = content;
  }
}
