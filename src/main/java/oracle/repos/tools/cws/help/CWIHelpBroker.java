package oracle.repos.tools.cws.help;

import java.awt.Component;
import java.awt.Container;

/**
Abstract help broker
 */
public interface CWIHelpBroker
{
   /**
   Set help file
    */
   public void setHelpFile (String helpFile);

   /**
   Set top-level container before enabling help
    */
   public void setTopLevel (Container topLevel);

   /**
   Remember which menu item is active.
    */
   public void setActiveMenuItem (Component menuItem);

   /**
   Enable help for the entire top-level;
   the top-level must have been set before by setTopLevel
    */
   public void enableHelpKey ();

   /**
   Enable help for a destination window component;
   the top-level must have been set before by setTopLevel
    */
   public void enableHelp (Component component, String helpId);
   
   /**
   Enable help on a button or menu 
   */
   public void enableHelpOnButton (Component component, String helpId);

   /**
    * In HelpBroker, pressing the button starts "What's this" mode, where the next pressed
    * container shows its help.
    */
   public void enableWhatsThisOnButton (Component component);

   public void setPopUpHelp (boolean popUp);

   /**
   Returns a reference to the underlying help driver
    */
   public CWIHelpDriver getHelpDriver ();
}
