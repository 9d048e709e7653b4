/*
 * Hands out a single shared panel border painter with a 5-pixel margin on each side.
 */
package oracle.repos.tools.cws.ui;

import oracle.ewt.painter.FixedBorderPainter;

public class CWHelpers
{
   private static FixedBorderPainter m_panelBorder = 
        				new FixedBorderPainter(5, 5, 5, 5);
   /**
    * Every caller receives the same painter instance.
    */
   public static FixedBorderPainter getPanelBorder()
   {
      return m_panelBorder;
   }
}
