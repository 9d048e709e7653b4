package oracle.repos.tools.cws.ui;

import oracle.ewt.event.EwtEvent;
import oracle.ewt.lwAWT.LWButton;

/**
* Fires an event signifying that a button was pressed. Current event ID supported
* is the following:
*
* <li>ACTION_BUTTON - a button ID and a button action may be associated with
*				this event.
**/

public class CWButtonEvent extends EwtEvent
{
   /**
    * On a close action, this ID becomes the window's close button ID.
    */
   private int m_buttonID;
   /**
    * Bit flags. CWBaseWindow tests BUTTON_ACTION_SAVE and BUTTON_ACTION_CLOSE, so one click may
    * both save and close.
    */
   private int m_buttonAction;
   /**
    * Stays null unless setButton() is called.
    */
   private LWButton m_button;

/**
* An CWButtonEvent with this ID indicates that a button has been clicked.
* Check the associated button action to determine what actions should
* take place as a result.
**/

   public static final int ACTION_BUTTON = 1;

/**
* Sets the identifier of the button that fired this event.
*
* @param button The button ID.
**/
   public void setButtonID(int button) { m_buttonID = button; }

/**
* Returns the identifier of the button that fired this event.
*
* @return The button ID.
**/
   public int getButtonID() { return m_buttonID; }

/**
* Sets the action associated with this CWButtonEvent.
*
* @param val One or more action flags combined with binary or.
**/
   public void setButtonAction(int val) { m_buttonAction = val; }

/**
* Gets the action associated with this CWButtonEvent.
*
* @return One or more action flags combined with binary or.
**/
   public int getButtonAction() { return m_buttonAction; }

/**
* Sets the LWButton that will generate this event.
*/

   public void setButton(LWButton button) { m_button = button; }

/**
* Gets the button that fired this event.
*/
   public LWButton getButton() { return m_button; }

/**
* Constructor.
*/
   public CWButtonEvent(Object source, int eventID)
   { super (source, eventID); }
}
