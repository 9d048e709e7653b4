/*
 * Button that keeps its border hidden until the mouse is over it, giving a rollover look. It
 * registers itself as its own mouse listener: init hides the border, entering an enabled button
 * paints it, leaving hides it, and press and release switch between a lowered and a raised bevel.
 * That bevel, built from the current background with white and dark gray shading, is set only on
 * Windows under the native look and feel; on other setups the existing border is just shown or
 * hidden.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import oracle.repos.tools.cws.helpers.CWSystem;

public class CWRolloverButton extends JButton implements MouseListener {

   public CWRolloverButton() {
      super();
      init();
   }

   public CWRolloverButton(Icon icon) {
      super(icon);
      init();
   }

   public CWRolloverButton(String text) {
      super(text);
      init();
   }

   public CWRolloverButton(String text, Icon icon) {
      super(text, icon);
      init();
   }

   public CWRolloverButton(Action a) {
      super(a);
      init();
   }

   private void init() {
      // Starts raised so that the first hover shows a raised edge.
      setLFBorder(true);
      setBorderPainted(false);
      this.addMouseListener(this);
   }

   /**
    * Set the LookAndFeel border for the button
    */
   private void setLFBorder(boolean raised) {
      Color c = this.getBackground();
      if ((CWSystem.getOS() == CWSystem.OS_WINDOWS) &&
          (UIManager.getLookAndFeel().isNativeLookAndFeel())) {
         if (raised) {
            this.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED,
               c, Color.white, Color.darkGray, c));
         } else {
            this.setBorder(new javax.swing.border.BevelBorder(BevelBorder.LOWERED,
               c, Color.white, Color.darkGray, c));
         }
      }
   }

   // just need to implement these to create rollover effect

   public void mouseClicked(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
      setLFBorder(false);
   }

   public void mouseReleased(MouseEvent e) {
      setLFBorder(true);
   }

   public void mouseEntered(MouseEvent e) {
      if (isEnabled())
         setBorderPainted(true);
   }

   public void mouseExited(MouseEvent e) {
      setBorderPainted(false);
   }
}
