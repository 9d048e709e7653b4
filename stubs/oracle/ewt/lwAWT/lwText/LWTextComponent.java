/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT.lwText;

import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

/** Base of the text widgets: forwards to a Swing text component. */
public abstract class LWTextComponent extends LWComponent
{
  protected abstract JTextComponent text();

  public void setText(String t)
  {
    text().setText(t);
  }

  public String getText()
  {
    return text().getText();
  }

  public void setEditable(boolean b)
  {
    text().setEditable(b);
  }
}
