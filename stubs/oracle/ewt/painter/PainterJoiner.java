/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.painter;

/** Draws two painters next to each other, the second after the first. */
public class PainterJoiner implements Painter
{
  final Painter m_first;
  final Painter m_second;
  final int m_position;

  public PainterJoiner(Painter first, Painter second, int position)
  {
    m_first = first;
    m_second = second;
    m_position = position;
  }

  /** whether p, or the painter it aligns, joins two painters */
  public static boolean joins(Painter p)
  {
    if (p instanceof AlignmentPainter)
      p = ((AlignmentPainter) p).m_content;
    return p instanceof PainterJoiner;
  }
}
