/*
 * Lays out the body of the broadcast settings dialog. A BCMainPanel, built on the same CWSettings,
 * fills the center. A right-aligned button bar along the bottom holds Ok, Cancel and Help, with Ok
 * as the default button. Reading and saving the choice is left to BCMainPanel.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.persist.settings.CWSettings;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;

class BCPanel extends CWPanel implements Defs {
    

    /**
     **
     ** Persistence settings.
     **
     **/
    
    CWSettings m_settings;
    
    
    
    /**
     **
     ** Constructor.
     **
     **/
    
    BCPanel(String name, CWSettings settings) {
        
        super(name);

        // Passed on unchanged to the BCMainPanel in initPanel, so both panels work on one settings
        // object.
        m_settings = settings;
        setLayout(new BorderLayout());
        setBorderPainter(new FixedBorderPainter( 10, 10, 10, 10));
    }
    
    
    
    /**
     **
     ** Initialize the panel.
     **
     **/
    
    protected void initPanel() {

        CWPanel         mp;
        CWButtonBar     bar;
        LWButton        b1;
        LWButton        b2;
        LWButton        b3;
         
        
        mp = new BCMainPanel( "MainPanel", m_settings);
        add("Center", mp);



        /*
         **
         ** First we need the button bar.
         **
         */

        bar = new CWButtonBar("ButtonBar");
        bar.setLayout( new FlowLayout(FlowLayout.RIGHT));
        
        b1                  = new LWButton();
        b2                  = new LWButton();
        b3                  = new LWButton();
        
      
        b1.setName( "Ok");
        b2.setName( "Cancel");
        b3.setName( "Help");
       

        ((PushButton) b1).setDefault(true);

        // Each button is tagged with its Defs bit: 8 for Ok, 4 for Cancel and 1024 for Help.
        bar.addStandardWidget(b1, BUTTON_OK);
        bar.addStandardWidget(b2, BUTTON_CANCEL);
        bar.addStandardWidget(b3, BUTTON_HELP);

        add( "South", bar);
    }
}
    
// eof
