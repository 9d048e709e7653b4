/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.graphics;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.GrayFilter;

/** Image helpers. */
public class ImageUtils
{
  /** a greyed copy of the image */
  public static Image createDisabledImage(Image image)
  {
    return GrayFilter.createDisabledImage(image);
  }

  /** waits until the image is loaded; true if it loaded without error */
  public static boolean loadImage(Image image)
  {
    MediaTracker tracker = new MediaTracker(new Canvas());
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      return false;
    }
    return !tracker.isErrorID(0);
  }
}
