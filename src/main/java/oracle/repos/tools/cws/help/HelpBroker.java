package oracle.repos.tools.cws.help;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.repos.tools.cws.log.CWLog;

/**
Abstraction to talk to the help driver
 */
public abstract class HelpBroker 
   implements CWIHelpDriver, CWIHelpBroker
{
   /**
    * m_helpIds maps components to F1 topics, and m_helpSources maps help buttons to topics. Both
    * are created on first use and dropped by setTopLevel.
    */
   private Hashtable m_helpIds;
   private Hashtable m_helpSources;
   private Vector    m_whatsThisSources;
   private HelpKeyListener         m_helpKeyListener;
   private HelpActionListener      m_helpActionListener;
   private HelpMouseListener       m_helpMouseListener;
   /**
    * The top level's cursor when the mode starts. It is restored to every container that had no
    * cursor of its own.
    */
   private Cursor                  m_currentCursor;
   private Cursor                  m_whatsThisCursor;
   private Hashtable               m_savedCursors = new Hashtable();

   protected Container             m_topLevel;
   /**
    * True from pressing a What's this button until a press on a container, a typed key or F1.
    */
   private boolean                 m_listeningForWhatsThis = false;

   /**
    * True exactly when activeMenuComponent is non-null; see setActiveMenuItem.
    */
   private boolean                 activeMenuItem = false;
   private Component               activeMenuComponent;

	/** Create a <code>HelpBroker</code> to handle events and
	 *  commands for the given top-level container.
	 *  @param topLevel the top-level component this
	 *  broker will handle help for.
	 */
	public HelpBroker(Container topLevel)
   {
      // No listener is registered here; enableHelpKey must be called for F1 help.
      m_topLevel = topLevel;
		return; 
	}

	/** Change the <top-level> component to be the given container.
	 *  @param topLevel the new top-level component to handle
	 */
	public void setTopLevel (Container topLevel)
   {
      // the old top level no longer asks this broker for help
      if (m_listeningForWhatsThis)
         whatsThisYouWrigglers(m_topLevel, false);
      // This must run before m_topLevel is replaced, because the listener was added to the old top
      // level.
      if (m_helpKeyListener != null)
         m_topLevel.removeKeyListener(m_helpKeyListener);

      m_topLevel       = topLevel;
      m_listeningForWhatsThis = false;

      // All registrations go with the old top level, so the enable methods must be called again
      // for the new one.
      m_helpIds           = null;
      m_helpSources       = null;
      m_whatsThisSources  = null;
      m_helpKeyListener   = null;
      m_helpActionListener = null;
      m_helpMouseListener = null;

		return; 
	}

   public void enableHelpKey ()
   {
      // The listener is kept so setTopLevel can remove it again.
      m_helpKeyListener = new HelpKeyListener();
      m_topLevel.addKeyListener(m_helpKeyListener);
		return; 
   }

   /** Tie a help string to a component.
	 *  This method ties a help topic (an HTML tag, for example) to
	 *  to a component in a Frame. When you press F1 with this component
	 *  having focus, you get help for this topic by invoking
	 *  the <code>help()</code> method on the Help Driver.
	 *  @param component a component that has focus (or sub of a group who)
	 *  @param helpId the topic to point the help viewer to.
	 */
	public void enableHelp (Component component, String helpId)
   {
      // Registering a component again replaces its topic. A null component makes Hashtable.put
      // throw NullPointerException.
      if (helpId == null)
      {
         if (CWLog.TRACE_LEVEL_2)
         {
            CWLog.trace(
               2, HelpBroker.class, 
               "enableHelp: invalid help id");
         }

         throw new IllegalArgumentException
            ("enableHelp: invalid help id");
      }

      if (m_helpIds == null)
      {
         m_helpIds = new Hashtable();
      }

      m_helpIds.put(component, helpId);
		return; 
	}

   /** Tie a help string to a button.
	 *  This method ties a help topic to a button, such as a help button on a dialog.
	 *  @param button a PushButton or LWMenuItem
	 *  @param helpId the topic to point the help viewer to.
	 */
	public void enableHelpOnButton (Component button, String helpId)
   {
      if (helpId == null)
      {
         if (CWLog.TRACE_LEVEL_2)
         {
            CWLog.trace(
               2, HelpBroker.class, 
               "enableHelpOnButton: invalid help id");
         }

         throw new IllegalArgumentException
            ("enableHelpOnButton: invalid help id");
      }

      // PushButton and LWMenuItem are handled the same way and share one action listener; any
      // other type is rejected.
      if (button instanceof PushButton)
      {
         if (m_helpSources == null)
         {
            m_helpSources = new Hashtable();
         }
         m_helpSources.put(button, helpId);

         if (m_helpActionListener == null)
         {
            m_helpActionListener = new HelpActionListener();
         }

         ((PushButton)button).addActionListener(m_helpActionListener);
      }
      else if (button instanceof LWMenuItem)
      {
         if (m_helpSources == null)
         {
            m_helpSources = new Hashtable();
         }
         m_helpSources.put(button, helpId);

         if (m_helpActionListener == null)
         {
            m_helpActionListener = new HelpActionListener();
         }

         ((LWMenuItem)button).addActionListener(m_helpActionListener);
      }
      else
      {
         if (CWLog.TRACE_LEVEL_2)
         {
            CWLog.trace(
               2, HelpBroker.class, 
               "enableHelpOnButton: not a PushButton");
         }
   
         throw new IllegalArgumentException
            ("enableHelpOnButton: not a PushButton");
      }
		return; 
	}

   /** Demand a "What's this" button
	 *  This method ties a WhatsThis help button to cause mouse
	 *  clicks on components to display the appropriate help.
	 *  @param button a PushButton or LWMenuItem
	 */
	public void enableWhatsThisOnButton (Component button)
   {
      // What's this buttons are not put in m_helpSources. HelpActionListener tells them apart by
      // membership in m_whatsThisSources.
      if (button instanceof PushButton)
      {
         if (m_helpActionListener == null)
         {
            m_helpActionListener = new HelpActionListener();
         }
   
         ((PushButton)button).addActionListener(m_helpActionListener);
   
         if (m_whatsThisSources == null)
         {
            m_whatsThisSources  = new Vector();
            // The cursor is created with the vector, so it exists whenever a What's this button
            // does.
            m_whatsThisCursor   = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
         }
   
         m_whatsThisSources.addElement(button);
      }
      else if (button instanceof LWMenuItem)
      {
         if (m_helpActionListener == null)
         {
            m_helpActionListener = new HelpActionListener();
         }
   
         ((LWMenuItem)button).addActionListener(m_helpActionListener);
   
         if (m_whatsThisSources == null)
         {
            m_whatsThisSources  = new Vector();
            m_whatsThisCursor   = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
         }
   
         m_whatsThisSources.addElement(button);
      }
      else
      {
         if (CWLog.TRACE_LEVEL_2)
         {
            CWLog.trace(
               2, HelpBroker.class, 
               "enableWhatsThisOnButton: not a PushButton or LWMenuItem");
         }

         throw new IllegalArgumentException
            ("enableWhatsThisOnButton: not a "+
             "PushButton or LWMenuItem");
      }
		return; 
	}

   public abstract void setHelpFile (String hfn);

   public CWIHelpDriver getHelpDriver ()
   {
		return this; 
   }

   public abstract void whatsThis (String topic);
   public abstract void helpButton (String topic);
   public abstract void help (String topic);

   public abstract void setPopUpHelp (boolean popUp);

   /**
    * Visits every Container in the tree. true saves each container's own cursor, sets the hand
    * cursor and adds the mouse listener; false undoes all three. m_listeningForWhatsThis keeps the
    * calls alternating.
    */
   private void whatsThisYouWrigglers 
      (Container mainContainer, boolean wt)
   {
      if (wt)
      {
         // a container with a cursor of its own gets it back at the end
         if (mainContainer.isCursorSet())
            m_savedCursors.put(mainContainer, mainContainer.getCursor());
         mainContainer.setCursor(m_whatsThisCursor);
         mainContainer.addMouseListener(m_helpMouseListener);
      }
      else
      {
         Cursor saved = (Cursor)m_savedCursors.remove(mainContainer);
         // A container with no saved cursor gets the cursor the top level had when the mode
         // started.
         mainContainer.setCursor(saved != null ? saved : m_currentCursor);
         mainContainer.removeMouseListener(m_helpMouseListener);
      }

      Component[] comps = mainContainer.getComponents();
      if (comps == null)
      {
         return;
      }

      int count = comps.length;

      for (int i = 0; i < count; i++)
      {
         if (comps[i] instanceof Container)
         {
            whatsThisYouWrigglers((Container)comps[i], wt);
         }
      }

		return; 
   }

   /**
    * Walks up from the component until a registered topic is found or the top level is passed.
    * Returns null when there is no match or nothing is registered.
    */
   private String getHelpId (Component component)
   {
      String helpId = null;
      if (m_helpIds == null)
      {
			return helpId; 
      }

      while ((helpId = (String)m_helpIds.get(component)) == null)
      {
         Component nextComp = component.getParent();

         // Checked after the lookup, so a topic registered on the top level itself is still found.
         if (component == m_topLevel)
         {
            if (CWLog.TRACE_LEVEL_4)
            {
               CWLog.trace(
                  4, HelpBroker.class, 
                  "getHelpId: no help found for this component");
            }

            break;
         }

         component = nextComp;
      }

		return helpId; 
   }


   // ===========================================================
   // 
   // Inner classes
   // 
   // ===========================================================
   class HelpKeyListener implements KeyListener
   {
      /**
       * Any typed key leaves What's this mode without showing help.
       */
      public void keyTyped (KeyEvent ke)
      {
         if (m_listeningForWhatsThis)
         {
            m_listeningForWhatsThis = false;
            whatsThisYouWrigglers(m_topLevel, false);
         }
         
         return; 
      }

      public void keyPressed (KeyEvent ke) 
      {
         try
         {
            String topic = null; 
            // F1 first leaves What's this mode, then shows help.
            if (ke.getKeyCode() == KeyEvent.VK_F1)
            {
               if (m_listeningForWhatsThis)
               {
                  m_listeningForWhatsThis = false;
                  whatsThisYouWrigglers(m_topLevel, false);
               }

               Window thisWindow = (Window)ke.getSource();
               Component focus = thisWindow.getFocusOwner();

               if (focus != null)
               {
                  if (CWLog.TRACE_LEVEL_4)
                  {
                     CWLog.trace(
                        4, HelpBroker.class, 
                        "keyPressed: F1 help for " + focus.getName());
                  }
   
                  topic = getHelpId(focus);
               }

               // An active menu item replaces the focus owner's topic, even when the menu item has
               // none.
               if (activeMenuItem)
               {
                  focus = activeMenuComponent;

                  if (focus != null)
                  {
                     if (CWLog.TRACE_LEVEL_4)
                     {
                        CWLog.trace(
                           4, HelpBroker.class, 
                           "Menu item active " + focus.getName());
                     }
      
                     topic = getHelpId(focus);
                  }
               }

               // help is called with null when no topic was found.
               help(topic);
            }
         }
         // never throw an exception
         catch (Exception e)
         {
            if (CWLog.TRACE_LEVEL_2)
            {
               CWLog.trace(
                  2, HelpBroker.class, 
                  "keyPressed: F1 help threw exception!");
            }
         }

         return;
      }

      public void keyReleased (KeyEvent ke)
      {
         return;
      }
   }

   class HelpActionListener implements ActionListener
   {
      public void actionPerformed (ActionEvent event)
      {
         Component source = (Component)event.getSource();

         if (m_whatsThisSources != null && 
             m_whatsThisSources.contains(source))
         {
            // Created once per broker and added to every container in the tree.
            if (m_helpMouseListener == null)
            {
               m_helpMouseListener = new HelpMouseListener(HelpBroker.this);
            }

            // pressed again before a component was clicked: already listening
            if (!m_listeningForWhatsThis)
            {
               // Read before the walk changes the cursor, so leaving the mode can restore it.
               m_currentCursor = m_topLevel.getCursor();
               m_listeningForWhatsThis = true;
               whatsThisYouWrigglers(m_topLevel, true);
            }
         }
         else // bring up help
         {
            if (CWLog.TRACE_LEVEL_4)
            {
               CWLog.trace(
                  4, HelpBroker.class, 
                  "actionPerformed: Help button pressed "+source.getName());
            }

            // the help sources are forgotten when the top level changes
            String topic = (m_helpSources == null) ? null : (String)m_helpSources.get(source);
            helpButton (topic); 
         }
         return;
      }
   }

   /**
    * Static, so it reaches the broker through the explicit helpBroker reference.
    */
   static class HelpMouseListener extends MouseAdapter
   implements MouseListener
   {
      public void mousePressed (MouseEvent me)
      {
         me.consume();

         // A press after the mode has ended is ignored.
         if (!helpBroker.m_listeningForWhatsThis)
         {
            return;
         }

         // The mode ends and the listeners are removed before the topic is looked up, so one press
         // ends the mode.
         helpBroker.m_listeningForWhatsThis = false;
         helpBroker.whatsThisYouWrigglers(helpBroker.m_topLevel, false);

         Component source = (Component)me.getSource();
         if (CWLog.TRACE_LEVEL_4)
         {
            CWLog.trace(
               4, HelpBroker.class, 
               "mousePressed: What's this help for " + source.getName());
         }

         String topic = helpBroker.getHelpId(source);
         helpBroker.whatsThis (topic);

			return; 
      }

      private HelpBroker helpBroker;
      HelpMouseListener (HelpBroker helpBroker)
      {
         this.helpBroker = helpBroker;

         return; 
      }
   }

   /**
   Activeness of the menu item
    */
   public void setActiveMenuItem (Component menuItem)
   {
      // A non-null item makes F1 use this item's topic in place of the focus owner's; null goes
      // back to the focus owner.
      if (menuItem == null)
      {
         activeMenuItem = false;
      }
      else
      {
         activeMenuItem = true;
      }

      activeMenuComponent = menuItem;

		return; 
   }

}
