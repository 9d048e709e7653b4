/*
 * Declares the three help requests, each taking a topic string, that a help driver answers.
 */
package oracle.repos.tools.cws.help;

/**
Abstract help driver interface
 */
public interface CWIHelpDriver
{
   public void help (String buttonTopic);

   public void helpButton (String buttonTopic);

   public void whatsThis (String buttonTopic);
}
