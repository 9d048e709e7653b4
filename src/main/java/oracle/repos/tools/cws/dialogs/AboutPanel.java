package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWPanel;

class AboutPanel extends CWPanel implements CWButtonEventListener, Defs {
    
    
    
    /**
     **
     ** The data shared with the about dialogs
     **
     **/
    
    private DlgData             m_data;
    
    
    
    /**
     **
     ** Constructor.
     **
     **/
    
    AboutPanel(DlgData data, String name) {
        
        super(name);
        // Kept for initPanel and acceptButtonEvent, which run after construction.
        m_data = data;
        
        setLayout(new BorderLayout());
        setBorderPainter(new FixedBorderPainter( 10, 10, 10, 10));
    }
    
    
    
    /**
     **
     ** Initialize the panel.
     **
     **/
    
    protected void initPanel() {

        CWPanel         mainPanel;
        CWButtonBar     buttonBar;
        LWButton        lwButton;
        LWButton        sysInfo;
        LWButton        copyright;


        mainPanel = new MainPanel(m_data, "MainPanel");
        add("Center", mainPanel);



        /*
         **
         ** First we need the button bar.
         **
         */

        buttonBar = new CWButtonBar("ButtonBar");
        buttonBar.setLayout( new FlowLayout(FlowLayout.RIGHT));
        
        lwButton            = new LWButton();
        sysInfo             = new LWButton();
        copyright           = new LWButton();
        
        lwButton.setName( "Ok");
        sysInfo.setName( "SysInfo");
        copyright.setName( "Copyright");
        

        ((PushButton) lwButton).setDefault(true);

        // Both custom buttons use the same ID 0x80000000 (the value of BUTTON_USER), so
        // acceptButtonEvent must tell them apart by the names set above.
        buttonBar.addStandardWidget( copyright, 0x80000000); // custom button
        buttonBar.addStandardWidget(sysInfo, 0x80000000);    // custom button
        buttonBar.addStandardWidget(lwButton, BUTTON_OK);

        addButtonEventListener(this);



        /*
         **
         ** Add the button to the panel.
         **
         */
        
        add( "South", buttonBar);
    }
    
    
    
    /**
     **
     ** The action listener entry point for button accept.
     **
     **/
    
    public  void acceptButtonEvent(CWButtonEvent event) {
        
        CWDialog dlg;
        
        
        // Only events whose ID is 1 are handled; all other event IDs are ignored.
        switch (event.getID()) {
            
            case 1: {
                
                switch( event.getButtonID()) {
                    
                    // Ok carries BUTTON_OK and falls to the default branch, so only the two custom
                    // buttons reach this code.
                    case 0x80000000:
                        {
                        
                        String tmp;
                        
                        
                        
                        /*
                         **
                         ** 1 - Custom "System Info" event
                         **
                         */
                        
                        tmp = (((LWComponent) event.getButton()).getName());
                        if ( tmp.equals( "SysInfo") == true) {
                            
                            dlg = new SysInfoDlg(m_data);
                            dlg.runDialog();
                            
                        /*
                         **
                         ** 2 - Custom Copyright event
                         **
                         */
                            
                        } else {

                            CWDialog cd;
                            
                            cd = new CopyrightDlg(m_data.m_frame);
                            cd.runDialog();
                        }
                        break;
                        }
                        
                        
                    
                    
                    default: break;
                }
                break;
                
                
            }
            
            
            default: break;
        }
    }
}


// eof
