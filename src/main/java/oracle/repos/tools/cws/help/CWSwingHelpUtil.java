/*
 * Provides F1 help for Swing windows with no state of its own. HelpKeyListener, registered on a
 * window, sends an unmodified F1 release to contextHelp and Shift+F1 to showWhatIsThisHelp.
 * Context help starts from the focus owner. What's-this help switches to a crosshair cursor and
 * runs its own event loop on the event dispatch thread until a mouse click or Escape picks a
 * target. Both paths then resolve a help object by walking up the parent chain and write it to the
 * trace log.
 */
package oracle.repos.tools.cws.help;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ewt.help.HelpCapable;
import oracle.repos.tools.cws.alert.Util;
import oracle.repos.tools.cws.log.CWLog;

public class CWSwingHelpUtil extends Object // state free
{
   // client property
   public static final String
   s_SWING_HELP_CLIENT_PROPERTY = "SwingHelpClientProperty";

   /**
    * Sets the crosshair before the grab and restores the default cursor in finally, so an
    * exception from the event loop still resets the cursor.
    */
   public static void showWhatIsThisHelp (
      Window window)
   throws Exception
   {
      Result result = null;

      try
      {
         window.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
         result = grabMouseEventUntilClick(window);
      }
      finally
      {
         window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

      // A null result means the grab ended on Escape or Cancel, or was not started on the event
      // dispatch thread.
      if (result == null)
      {
         return;
      }

      Component comp = result.comp;

      if (CWLog.TRACE_LEVEL_1)
      {
         CWLog.trace(
            1, CWSwingHelpUtil.class, 
            "I selected this component " + comp);
      }

      // The click coordinates are passed so a HelpContainer can choose a help object for the point
      // clicked.
      Object helpObject = getHelpObjectRecurse(comp, result.xpos, result.ypos);

      if (CWLog.TRACE_LEVEL_1)
      {
         CWLog.trace(
            1, CWSwingHelpUtil.class, 
            "helpObject is " + helpObject);
      }

      return;
   }
 
   public static void contextHelp (Window window)
   {
      if (CWLog.TRACE_LEVEL_1)
      {
         CWLog.trace(
            1, CWSwingHelpUtil.class, 
            "F1 context help");
      }

      Component focus = window.getFocusOwner();

      Object helpObject = null;

      if (focus != null)
      {
         if (CWLog.TRACE_LEVEL_4)
         {
            CWLog.trace(
               4, CWSwingHelpUtil.class, 
               "keyReleased: F1 help for " + focus.getName());
         }

         // With -1, -1 there is no position, because F1 help has no click point.
         helpObject = getHelpObjectRecurse(focus, -1, -1);
      }

      if (CWLog.TRACE_LEVEL_1)
      {
         CWLog.trace(
            1, CWSwingHelpUtil.class, 
            "Help object is " + helpObject);
      }


      return; 
   }

 
   /**
    * Asks component first, then each ancestor in turn; the first non-null answer wins, and null is
    * returned once the root has been asked. For example, a field with no client property inside a
    * panel that has one yields the panel's property. The starting component must be non-null.
    */
   private static Object getHelpObjectRecurse (
      Component component,
      int       xpos,
      int       ypos)
   {
      Component current = component;
      Object helpObject = null;

      while (true)
      {
         helpObject = getHelpObject(current, xpos, ypos);

         // The parent is taken before the exit test, so the root is asked before the loop stops.
         current = current.getParent();

         if (helpObject != null || current == null)
         {
            break;
         }
      }

      return helpObject;
   }


   /**
    * The order of the checks matters: a HelpContainer is asked by position even if it is also a
    * JComponent, and a JComponent never reaches the HelpCapable check, even when its property is
    * unset. A property value that is not a String fails the cast.
    */
   private static Object getHelpObject (
      Component component,
      int       xpos,
      int       ypos)
   {
      Object helpObject = null;

      if (component instanceof HelpContainer)
      {
         helpObject = ((HelpContainer)component).getHelpObject(xpos, ypos);
      }
      else if (component instanceof JComponent)
      {
         helpObject = (String)((JComponent)component).getClientProperty
            (s_SWING_HELP_CLIENT_PROPERTY);
      }
      else if (component instanceof HelpCapable)
      {
         helpObject = ((HelpCapable)component).getHelpTopic();
      }

      return helpObject;
   }


   /**
    * Carries the clicked deepest component and the click coordinates out of the event loop.
    */
   private static class Result
   {
      int xpos;
      int ypos;
      public Component comp;
   }

   /**
    * Pumps the system event queue itself, dispatching most events so the window stays live and
    * holding back mouse presses and releases until a click selects a component. Off the event
    * dispatch thread, or when the queue cannot be obtained, it returns null at once.
    */
   private static Result grabMouseEventUntilClick (
      Window window)
   throws Exception
   {
      boolean popupPending = false;
      boolean active = false;

      if (SwingUtilities.isEventDispatchThread())
      {
         EventQueue q = null;
         
         try
         {
            q = Toolkit.getDefaultToolkit().getSystemEventQueue();
         }
         catch (Exception e)
         {
            return null;
         }

         if (q == null)
         {
            return null;
         }

         // A click already waiting at the head of the queue is dispatched normally, so it is not
         // taken as the selection.
         AWTEvent event = q.peekEvent();

         if ((event instanceof MouseEvent) &&
             (event.getID() == MouseEvent.MOUSE_CLICKED))
         {
            q.getNextEvent(); // swallow this event
            Object source = event.getSource();
            dispatchEvent(source, event); // dispatch
         }

         do 
         {
            // getNextEvent blocks until an event arrives, so this loop replaces normal dispatch
            // while the grab lasts.
            AWTEvent sentEvent = q.getNextEvent();

            Object   source    = sentEvent.getSource();

            if (source instanceof Component)
            {
               if (sentEvent instanceof InputEvent)
               {
                  if (sentEvent instanceof KeyEvent)
                  {
                     KeyEvent ke = (KeyEvent)sentEvent;

                     // Escape or Cancel is consumed and leaves the loop, so the method returns
                     // null.
                     if (ke.getKeyCode() == KeyEvent.VK_CANCEL || 
                         ke.getKeyCode() == KeyEvent.VK_ESCAPE)
                     {
                        ke.consume();
                        break;
                     }
                     else
                     {
                        dispatchEvent(source, sentEvent);
                     }
                  }
                  else if (sentEvent instanceof MouseEvent)
                  {
                     MouseEvent me  = (MouseEvent)sentEvent;
                     int        id  = me.getID();
                     int        xpos = me.getX();
                     int        ypos = me.getY();

                     // Finds the innermost component under the pointer, with x and y as given in
                     // the source's coordinates.
                     Component component = SwingUtilities.
                        getDeepestComponentAt((Component)source, xpos, ypos);

                     // Mouse events over a JMenu pass through so menus can still open; active
                     // records that a menu may now be open.
                     if (component instanceof JMenu)
                     {
                        dispatchEvent(source, sentEvent);
                        active = true;
                        continue;
                     }
                     else if (((MouseEvent)sentEvent).isPopupTrigger())
                     {
                        // The popup trigger is delivered and the next mouse event is passed on
                        // too, so the popup receives its release.
                        dispatchEvent (source, sentEvent); // show popup
                        popupPending = true;
                        continue;
                     }
                     else if (popupPending)
                     {
                        dispatchEvent (source, sentEvent); // send release event
                        popupPending = false;
                        active = true;
                        continue;
                     }

                     // pass mouse moves over menu items
                     if (component instanceof JMenuItem && id == MouseEvent.MOUSE_MOVED)
                     {
                        // Mouse moves over menu items are delivered so item highlighting follows
                        // the pointer.
                        dispatchEvent(source, sentEvent);
                     }
                     else if (
                        (id != MouseEvent.MOUSE_PRESSED &&
                         id != MouseEvent.MOUSE_RELEASED &&
                         id != MouseEvent.MOUSE_CLICKED))
                     {
                        // Moves, drags, enter, exit and other non-button mouse events are
                        // swallowed.
                        me.consume();
                     }
                     else if (id == MouseEvent.MOUSE_CLICKED)
                     {
                        // The click is consumed so the component under it does not act on it; it
                        // only becomes the help target.
                        me.consume();

                        Result result = new Result();

                        result.comp = component;
                        result.xpos = me.getX();
                        result.ypos = me.getY();

                        // end active menu/popup
                        if (active)
                        {
                           // A synthetic Escape release is posted to the window to close a menu or
                           // popup left open during the grab.
                           q.postEvent
                              (new KeyEvent
                                  (window, KeyEvent.KEY_RELEASED,
                                   System.currentTimeMillis(),
                                   0, KeyEvent.VK_ESCAPE));
                        }

                        return result; 

                     }
                     else
                     {
                        // Presses and releases are consumed, so only the click that follows them
                        // ends the grab.
                        me.consume();
                     }
                  }
                  else // unknown input event
                  {
                     // Other input events are delivered unchanged.
                     dispatchEvent(source, sentEvent);
                  }
               }
               else // non input event
               {
                  // Non-input events such as paint and focus are delivered, so the window keeps
                  // repainting during the grab.
                  dispatchEvent(source, sentEvent);
               }
            }
            else // unknown source of the event
            {
               System.err.println("unable to dispatch event: " + sentEvent);
               continue;
            }
         }
         while (true);
      }

      // Reached after Escape or Cancel, or when not on the event dispatch thread.
      return null; 
   }

   /**
    * Delivers the event directly to the component, bypassing the queue; callers must pass a
    * Component source.
    */
   private static void dispatchEvent (
      Object source, AWTEvent sentEvent)
   {
      ((Component)source).dispatchEvent(sentEvent);
   }


   /**
    * m_context is the frame that alerts are shown against.
    */
   public static class HelpKeyListener implements KeyListener
   {
      private Frame m_context;

      public HelpKeyListener (Frame context)
      {
         m_context = context;
      }

      public void keyTyped (KeyEvent ke) {}
      public void keyPressed (KeyEvent ke) {}

      /**
       * Any Throwable is shown as an alert on m_context instead of propagating into AWT event
       * handling.
       */
      public void keyReleased (KeyEvent ke)
      {
         try
         {
            keyReleasedImpl(ke);
         }
         catch (Throwable t) // never throw an exception
         {
            Util.returnException(t).showAlert(m_context);
         }

         return; 
      }

      private void keyReleasedImpl (KeyEvent ke)
      throws Exception
      {
         if (CWLog.TRACE_LEVEL_2)
         {
            CWLog.trace(
               2, CWSwingHelpUtil.class, 
               "F1 key pressed with mod " + ke.getModifiers());
         }

         if (ke.getKeyCode() == KeyEvent.VK_F1)
         {
            // The listener must be registered on a Window; any other source fails this cast and is
            // reported as an alert.
            Window thisWindow = (Window)ke.getSource();

            // Modifiers are compared exactly, so combinations such as Ctrl+F1 or Shift+Ctrl+F1 do
            // nothing.
            if (ke.getModifiers() == 0)
            {
               contextHelp(thisWindow);
            }
            else if (ke.getModifiers() == InputEvent.SHIFT_MASK)
            {
               showWhatIsThisHelp(thisWindow);
            }
         }

         return; 
      }
   }

}
