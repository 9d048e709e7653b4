/*
 * Thin subclass of the EWT Alert that accepts the toolkit's CWFrame or CWDialog as owner. Each of
 * its three constructors forwards its arguments unchanged to the matching Alert constructor and
 * adds no state or behavior of its own.
 */
package oracle.repos.tools.cws.dialogs;

import oracle.ewt.alert.Alert;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWFrame;

public class  CWAlert extends Alert {
    
    
    /**
     **
     **  Constructor, from a frame
     **
     **/
    
    public CWAlert(                  CWFrame frame
                   ,                 int         alertType         
                   ,                 int         mask             ) {                                                                                             
        
        // The only form that takes no message text.
        super( frame, alertType, mask);
    }
    
    
    
    /**
     **
     **  Constructor, from a dialog
     **
     **/
    
    public CWAlert(                 CWDialog d
                   ,                String msg    
                   ,                int alertType 
                   ,                int mask        ) {                                                                                             
        
        // Takes the same arguments as the frame form below, with a dialog as the owner.
        super( d, msg, alertType, mask);
    }
    
    
    
    /**
     **
     **  Constructor, from a frame
     **
     **/
    
    public CWAlert(                 CWFrame f
                   ,                String msg    
                   ,                int alertType 
                   ,                int mask        ) {                                                                                             
        
        super( f, msg, alertType, mask);
    }
}
// eof
