/*
 * Toggle button with the same hover-only bevel border as the rollover push button, except that a
 * selected button keeps its border painted and lowered. The mouse handlers defer to the selection
 * state: releasing restores the raised bevel, and leaving hides the border, only when the button
 * is not selected. The bevel is replaced only on Windows under the native look and feel; elsewhere
 * only border painting changes.
 */
package oracle.repos.tools.cws.ui;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import oracle.repos.tools.cws.helpers.CWSystem;

public class CWRolloverToggleButton extends JToggleButton implements MouseListener {

   public CWRolloverToggleButton() {
      super();
      init();
   }

   public CWRolloverToggleButton(Icon icon) {
      super(icon);
      init();
   }

   public CWRolloverToggleButton(String text) {
      super(text);
      init();
   }

   public CWRolloverToggleButton(String text, Icon icon) {
      super(text, icon);
      init();
   }

   public CWRolloverToggleButton(Action a) {
      super(a);
      init();
   }

   private void init() {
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

   /**
    * When ToggleButton is selected, set permanent border
    */
   public void setSelected(boolean b) {
      // Selecting shows a painted, lowered border that stays after the mouse leaves; deselecting
      // hides it and restores the raised bevel used on the next hover.
      super.setSelected(b);
      if (b) {
         this.setBorderPainted(true);
         setLFBorder(false);
      }
      else {
         this.setBorderPainted(false);
         setLFBorder(true);
      }
   }

   // just need to implement these to create rollover effect
   public void mouseClicked(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
      setLFBorder(false);
   }

   public void mouseReleased(MouseEvent e) {
      // A selected button stays lowered after release.
      if (!isSelected())
         setLFBorder(true);
   }

   public void mouseEntered(MouseEvent e) {
      if (this.isEnabled()) {
         this.setBorderPainted(true);
      }
   }

   public void mouseExited(MouseEvent e) {
      // Leaves the border of a selected button visible.
      if (!isSelected())
         this.setBorderPainted(false);
   }
}
