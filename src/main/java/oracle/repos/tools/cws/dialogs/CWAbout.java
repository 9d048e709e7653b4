package oracle.repos.tools.cws.dialogs;

import java.awt.Frame;

import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.ui.CWDialog;

public class  CWAbout extends CWDialog {
    
    
    
    /**
     **
     ** The data shared with the about dialogs
     **
     **/
    
    private DlgData             m_data = new DlgData();
    
    
    
    /**
     **
     **  The constructor for the about dialog.
     **
     **/
    
    public CWAbout(                 Frame                       f
                   ,                String                      name
                   ,                RepositoryConnection        rc
                   ,                Class                       cl      ) {
        
        super("AboutDialog", f);
        
        m_data.m_appName = name;
        m_data.m_class = cl;
        m_data.m_frame = f;
        m_data.m_repositoryConnection = rc;
        
        add(new AboutPanel(m_data, "AboutPanel"));
    }
    
    
    
    /**
     **
     ** Initialize the dialog.
     **
     **/
    
    protected void firstShow() throws IllegalStateException {
        
        super.firstShow();
        pack();
        
        setTitle ( getTitle() + " " + m_data.m_appName);
    }
}

// eof
