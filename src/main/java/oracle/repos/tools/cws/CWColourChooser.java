/*
 * Shows a modal Swing colour picker over the given frame during construction and keeps the result
 * for getColor.
 */
package oracle.repos.tools.cws;

import java.awt.Color;

import javax.swing.JColorChooser;

import oracle.ewt.lwAWT.BufferedFrame;

/**
 * A wrapper around the Swing colour chooser dialog
 */
public class CWColourChooser {
  /**
   * Stays null when the user cancels or the dialog throws.
   */
  Color chosen;

  public CWColourChooser(BufferedFrame src, String txt, Color col) {
    try {
      chosen=JColorChooser.showDialog(src,txt,col);
    } catch (Exception sn) {
      System.out.println("Dead");
    }
  }

  public Color getColor() {
    return chosen;
  }
}
