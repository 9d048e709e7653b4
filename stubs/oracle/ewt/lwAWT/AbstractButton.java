/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.lwAWT;

/** Base of the EWT buttons and check boxes: holds the keyboard mnemonic. */
public abstract class AbstractButton extends LWComponent
{
  private char m_mnemonic;

  public void setMnemonicChar(char c)
  {
    m_mnemonic = c;
    if (m_inner instanceof javax.swing.AbstractButton)
      ((javax.swing.AbstractButton) m_inner).setMnemonic(Character.toUpperCase(c));
  }

  public char getMnemonicChar()
  {
    return m_mnemonic;
  }
}
