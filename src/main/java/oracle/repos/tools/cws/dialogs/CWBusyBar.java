/*
 * Dialog that shows a CWBusyPanel, that is, an animated busy bar with a Cancel button.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Frame;

import oracle.repos.tools.cws.ui.CWDialog;

public class  CWBusyBar extends CWDialog {
    
    
    
    /**
     **
     **  The constructor.
     **
     **/
    
    public CWBusyBar( Frame frame) {

        super( "BBDialog", frame, false);

        // m_panel is non-null here because field initializers run as soon as the super call
        // returns.
        super.setPanel(m_panel);
    }
    
    
    /**
     **
     **  The panel.
     **
     **/
    
    protected CWBusyPanel m_panel = new CWBusyPanel("BBPanel");
    
}
// eof
