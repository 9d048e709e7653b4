/*
 * Shared constants for the dialog toolkit, picked up by classes that implement the interface.
 * Button IDs are each a distinct bit, so any set of them fits in one int mask; alert kinds are
 * named by short strings; and button-bar actions form a second, separate bit set that
 * BUTTON_ACTION maps each button onto.
 */
package oracle.repos.tools.cws.defs;

public interface Defs {

    
    /**
     **
     ** Alert buttons 
     **
     **/

    public static final int BUTTON_YES 				= 1;
    /**
     * Each value doubles the one before, so BUTTON_NO is bit 1, BUTTON_HELP bit 10 and
     * BUTTON_WHATSTHIS bit 11.
     */
    public static final int BUTTON_NO 				= 2;
    public static final int BUTTON_CANCEL 			= 4;
    public static final int BUTTON_OK 				= 8;
    public static final int BUTTON_CLOSE 			= 16;
    public static final int BUTTON_IGNORE 			= 32;
    public static final int BUTTON_RETRY 			= 64;
    public static final int BUTTON_ABORT 			= 128;
    public static final int BUTTON_FINISH 			= 256;
    public static final int BUTTON_APPLY 			= 512;
    public static final int BUTTON_HELP 			= 1024;
    public static final int BUTTON_WHATSTHIS 		        = 2048;
    /**
     * Only the sign bit is set, so as an int this value is negative (Integer.MIN_VALUE);
     * AboutPanel passes the same literal 0x80000000 for its custom buttons.
     */
    public static final int BUTTON_USER                         = 0x80000000;



    /**
     **
     ** Alert combinations
     **
     **/
        
    public static final String ALERT_ARI                        = "AbortRetryIgnore";
    public static final String ALERT_O                          = "Ok";
    public static final String ALERT_OC                         = "OkCancel";
    public static final String ALERT_RC                         = "RetryCancel";
    public static final String ALERT_YN                         = "YesNo";
    public static final String ALERT_YNC                        = "YesNoCancel";


    /**
     * Single-letter codes for the kind of alert: error, warning and information.
     */
    public static final String ALERT_ERROR              	= "E";
    public static final String ALERT_WARNING            	= "W";
    public static final String ALERT_INFO               	= "I";
        
        


    /**
     **
     **  Dialog Button bar actions:
     **
     **/

    public static final int BUTTON_ACTION_SAVE         = 0x1;
    /**
     * Action bits, distinct from the button bits above: save is 1, close 2, help 4 and what's-this
     * 8, so a value of 3 means save and close.
     */
    public static final int BUTTON_ACTION_CLOSE        = 0x2;
    public static final int BUTTON_ACTION_HELP         = 0x4;
    public static final int BUTTON_ACTION_WHAT         = 0x8;
        
    /**
     * Short aliases holding the same values as the four action bits above.
     */
    public static final int BAS = Defs.BUTTON_ACTION_SAVE;
    public static final int BAC = Defs.BUTTON_ACTION_CLOSE;
    public static final int BAH = Defs.BUTTON_ACTION_HELP;
    public static final int BAW = Defs.BUTTON_ACTION_WHAT;
        
        

         /**
          **
          ** For alerts, this is a list of the actions that most of the buttons
          ** perform for us. Those with 2 only close; OK (3) both saves
          ** and closes.
          **
          **/

    public static final int YES_ACTION                         = 2;
    /**
     * APPLY (1) saves without closing, while HELP (4) and WHAT (8) carry only their own bit and
     * neither save nor close. BUTTON_ACTION lists these in the same order as the BUTTON_ bits, so
     * entry i belongs to the button whose value is 1 << i; for example, OK is 8 = 1 << 3, and
     * entry 3 is OK_ACTION.
     */
    public static final int NO_ACTION                          = 2;
    public static final int CANCEL_ACTION                      = 2;
    public static final int OK_ACTION                          = 3;
    public static final int CLOSE_ACTION                       = 2;
    public static final int IGNORE_ACTION                      = 2;
    public static final int RETRY_ACTION                       = 2;
    public static final int ABORT_ACTION                       = 2;
    public static final int FINISH_ACTION                      = 2;
    public static final int APPLY_ACTION                       = 1;
    public static final int HELP_ACTION                        = 4;
    public static final int WHAT_ACTION                        = 8;


    /**
     **
     ** This array is used to determine what combination of actions will be
     ** performed by the button based on the pressed enum index value.
     **
     **/

    public static final int BUTTON_ACTION[]= {

            /* YES            */  YES_ACTION,
            /* NO                 */  NO_ACTION,
            /* CANCEL             */  CANCEL_ACTION,
            /* OK                 */  OK_ACTION,
            /* CLOSE              */  CLOSE_ACTION,
            /* IGNORE             */  IGNORE_ACTION,
            /* RETRY              */  RETRY_ACTION,
            /* ABORT              */  ABORT_ACTION,
            /* FINISH             */  FINISH_ACTION,
            /* APPLY              */  APPLY_ACTION,
            /* HELP               */  HELP_ACTION,
            /* WHATSTHIS          */  WHAT_ACTION,
            };
   
 }
