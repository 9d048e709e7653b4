/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import oracle.ewt.painter.BorderPainter;

/** The look and feel, and the group box painter. */
public class UIManager extends javax.swing.UIManager
{
  /** "Generic" is the cross-platform look and feel */
  public static void setLookAndFeelByName(String name) throws Exception
  {
    if ("Generic".equalsIgnoreCase(name))
      setLookAndFeel(getCrossPlatformLookAndFeelClassName());
    else
      throw new IllegalArgumentException("unknown look and feel " + name);
  }

  /** an etched box titled title */
  public static BorderPainter createGroupBoxPainter(String title)
  {
    return createGroupBoxPainter(null, title);
  }

  /** an etched box titled title, with inner inside it */
  public static BorderPainter createGroupBoxPainter(BorderPainter inner, String title)
  {
    return new GroupBox(title, inner);
  }

  static class GroupBox extends CompoundBorder implements BorderPainter
  {
    GroupBox(String title, Border inner)
    {
      super(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title), inner);
    }
  }
}
