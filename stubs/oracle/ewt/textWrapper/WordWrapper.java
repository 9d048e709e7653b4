/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.textWrapper;

/** Breaks lines at word boundaries. */
public class WordWrapper
{
  private static final WordWrapper s_wrapper = new WordWrapper();

  private WordWrapper()
  {
  }

  public static WordWrapper getTextWrapper()
  {
    return s_wrapper;
  }
}
