/*
 * Window event ids acted on by CWPanel: SHOWING loads a panel, APPLY_STATE writes it back,
 * VALIDATE_PANEL checks it, and CLOSED is only passed on.
 */
package oracle.repos.tools.cws.ui;

public class CWWindowEvent extends oracle.ewt.event.EwtEvent
{
  public static final int SHOWING           = 2;
  public static final int CLOSED            = 3;
  public static final int APPLY_STATE       = 4;
  public static final int VALIDATE_PANEL    = 5;

  public CWWindowEvent(Object source, int id)
  {
    super(source, id);
  }
}
