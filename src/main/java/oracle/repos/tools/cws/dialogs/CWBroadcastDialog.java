/*
 * Dialog for the broadcast setting. It hosts a BCPanel over its own CWSettings and tries to attach
 * a help broker whose name is read from those settings. getState reads the stored broadcast state
 * and reports BOFF when that read throws.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Frame;

import oracle.repos.tools.cws.bcast.bcclient.CWBroadcastSvc;
import oracle.repos.tools.cws.bcast.bcclient.Client;
import oracle.repos.tools.cws.helpers.CWPlatform;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;
import oracle.repos.tools.cws.ui.CWDialog;

public class  CWBroadcastDialog extends CWDialog {
        
    /**
     **
     **  Dialog creation.
     **
     **/

    public  CWBroadcastDialog(Frame frame)  {

        super("BroadcastDialog", frame);

        // m_settings is already set here even though it is declared below, because field
        // initializers run right after the super call returns.
        add( new BCPanel( "BroadcastPanel", m_settings));

        try{
            // Any RuntimeException from switching context, reading, the CWILeaf cast or
            // getHelpBroker is swallowed, so the dialog is still built when the help lookup fails.
            m_settings.setContext ("chelp72.help72_ron"); 
            setHelpBroker(CWPlatform.getHelpBroker(this, (String)((CWILeaf)m_settings.read()).getValue()));
        } catch(RuntimeException e){}
    }
    

    /**
     **
     ** Persistence settings.
     **
     **/
    
    CWSettings m_settings =new CWSettings();
    
        
    /**
     **
     **  This method returns the current state setting.
     **
     **/
    
    public int getState() {
        
        int     state;
        
        
        
        /*
         **
         ** Read the settings.
         **
         */
        
        try {
            
            state = CWBroadcastSvc.readStateSetting(m_settings);
            
        } catch (Exception e) {
            
            // disabled
            state  = Client.BOFF;
        }
        
        
        
        /*
         **
         **  Return the state
         **
         */
           
        return state;
    }
}
// eof
