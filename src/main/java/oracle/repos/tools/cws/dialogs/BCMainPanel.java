/*
 * Shows the broadcast setting as three grouped checkboxes (disabled, desktop and net) inside a
 * titled group box. initPanel reads the stored state through CWBroadcastSvc and checks the
 * matching box. validatePanel maps the checked box back to a state and writes it to the same
 * CWSettings, so each of the two methods undoes the other.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Dimension;

import oracle.ewt.UIManager;
import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.bcast.bcclient.CWBroadcastSvc;
import oracle.repos.tools.cws.bcast.bcclient.Client;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;
import oracle.repos.tools.cws.ui.CWPanel;

class BCMainPanel extends CWPanel {
    
    /**
     **
     ** Controls.
     **
     **/

    LWCheckbox m_disabled;
    LWCheckbox m_desktop;
    LWCheckbox m_net;
    

    /**
     **
     ** Resource picker for international text
     **
     **/

        CWResourcePicker        m_rp = new CWResourcePicker( CWBroadcastDialog.class);
    
    
    
    /**
     **
     ** Persistence roots.
     **
     **/
    
    CWSettings              m_settings;
    
    CWILeaf                 m_leafBroadcast;
    CWILeaf                 m_leafNet;
    
    
    
    /**
     **
     ** Constructor.
     **
     **/
    
    BCMainPanel(String name, CWSettings settings) {
    
        super(name);

        m_settings = settings;

        EqualColumnLayout equalLayout = new EqualColumnLayout(5);
        equalLayout.setLayoutAlignment(0);
        equalLayout.setPerpendicularAlignment(0);
        setLayout(equalLayout);

        String title = this.m_rp.getString("BroadcastDialog.BroadcastPanel.MainPanel.GroupboxTitle.text");
        // The group-box painter is wrapped once more, adding an extra inset of 10 on one side
        // only.
        BorderPainter gb = UIManager.createGroupBoxPainter(new FixedBorderPainter(10, 10, 10, 10), title);
        setBorderPainter(new FixedBorderPainter(gb, 0, 0, 10, 0));
    }
    
    
    
    /**
     **
     ** Initialize this Panel.
     **
     **/
    
    protected void initPanel(){

        LWCheckboxGroup group = new LWCheckboxGroup();
        
        // All three boxes share one group and start unchecked with empty labels; the switch below
        // then checks exactly one of them.
        m_disabled = new LWCheckbox("", false, group);
        m_disabled.setName( "disabled");
        this.add(m_disabled);

        m_desktop = new LWCheckbox("", false, group);
        m_desktop.setName( "desktop");
        this.add(m_desktop);

        m_net = new LWCheckbox("", false, group);
        m_net.setName( "net");
        this.add(m_net);

        int iState = CWBroadcastSvc.readStateSetting( m_settings);
        
        // Any value other than BNET or BLOCAL, whether BOFF or an unknown value, checks the
        // disabled box.
        switch( iState) {
            
            case Client.BNET:     m_net.setState( true);
                        break;

            case Client.BLOCAL:     m_desktop.setState( true);
                        break;

            default:    m_disabled.setState( true);
                        break;
        }
    }
    
    
    
    /**
     **
     ** Validate.
     **
     **/
    
    protected void validatePanel() {

        // Net is tested before desktop; if neither is checked, the state falls back to BOFF, which
        // is also what the disabled box stands for.
        int     iState;
        
        
        /*
         **
         ** Get the state of the controls.
         **
         */
        
        if( m_net.getState() == true) 
            iState = Client.BNET;
        
        else if( m_desktop.getState() == true) 
            iState = Client.BLOCAL;
        
        else
            iState = Client.BOFF;
        
        
        // The state is written on every validation, even when the choice did not change.
        CWBroadcastSvc.writeStateSettings( m_settings, iState);
    }
    

    
    /**
     **
     ** Preferred size, with a fixed width of 300.
     **
     **/
    
    public Dimension getPreferredSize () {
        
        // Only the height comes from the layout; for example, a computed 240 by 90 becomes 300 by
        // 90.
        Dimension dim = super.getPreferredSize();
        Dimension ret = new Dimension( 300, dim.height);
        return ret;
    }
}
    
// eof
