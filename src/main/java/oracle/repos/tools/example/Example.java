package oracle.repos.tools.example;

import java.awt.Frame;

import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cwe.dialogs.CWAbout;
import oracle.repos.tools.cws.alert.Util;

/**
 * What a repository application does with the widget set: it opens a
 * repository connection, shows the About dialog of its own jar over that
 * connection, and shows the error dialog of an exception it caught.
 *
 * <p>Usage: Example [user/password@alias] (repos/repos@local by default)
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    // Only the first argument is used. Any further ones are ignored.
    run(args.length > 0 ? args[0] : "repos/repos@local");
    // Reached only when run returns normally. An exception leaves main without exiting.
    System.exit(0);
  }

  static void run(String connectString) throws Exception
  {
    Frame frame = new Frame("Example");
    try
    {
      RepositoryConnection connection = new RepositoryConnection(connectString);

      // The class passed chooses the jar whose About is shown. The null means no icon.
      new CWAbout(frame, "Example", connection, Example.class, null).runDialog();

      try
      {
        // a repository whose alias no setting names
        new RepositoryConnection("repos/repos@nowhere");
      }
      catch (Exception e)
      {
        // The error dialog for the caught exception is shown over the same frame.
        Util.returnException(e).showAlert(frame);
      }
    }
    finally
    {
      // also when the About dialog threw: the frame goes, and its dialogs with it
      frame.dispose();
    }
  }
}
