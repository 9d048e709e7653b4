/*
 * Panel for the busy dialog. initPanel adds an EWT BusyBar and starts its animation at speed 50,
 * then adds a Cancel button tagged BUTTON_CANCEL and makes it the default button.
 */
package oracle.repos.tools.cws.dialogs;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.meter.BusyBar;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWPanel;

class CWBusyPanel extends CWPanel {
    
    
    
    /**
     **
     **  The busybar.
     **
     **/
    
    private BusyBar m_bar;
    
    
    
    /**
     **
     **  The cancel button
     **
     **/
    
    private LWButton m_button;
    
    
    
    /**
     **
     **  Constructor
     **
     **/

    CWBusyPanel(String name) {

        super(name);
    }
    
    
    
    /**
     **
     **  Initialize the panel.
     **
     **/

    public void initPanel() {

        m_bar = new BusyBar();
        add(m_bar);
        m_bar.setSpeed (50);
        m_bar.start();
        
        m_button = new LWButton();
        m_button.setName( "BBCancel");
        addStandardWidget( m_button, Defs.BUTTON_CANCEL);
        ((PushButton) m_button).setDefault(true);
    }
}
// eof
