package oracle.repos.tools.cws.help;

/**
 * Answers help by position. CWSwingHelpUtil asks this before a client property or HelpCapable,
 * passing -1, -1 for keyboard requests.
 */
public interface HelpContainer
{
   /**
   Returns the help object at the given position
    */
   public Object getHelpObject (int xpos, int ypos);

}
