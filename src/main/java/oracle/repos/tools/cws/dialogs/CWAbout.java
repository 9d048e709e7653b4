package oracle.repos.tools.cws.dialogs;

import java.awt.Frame;

import oracle.repos.services.connection.RepositoryConnection;

/**
 **
 ** The about dialog: the one of the extension (oracle.repos.tools.cwe.dialogs),
 ** without an application icon.
 **
 **/

public class  CWAbout extends oracle.repos.tools.cwe.dialogs.CWAbout {
    
    
    
    /**
     **
     **  The constructor for the about dialog.
     **
     **/
    
    public CWAbout(                 Frame                       f
                   ,                String                      name
                   ,                RepositoryConnection        rc
                   ,                Class                       cl      ) {
        
        // The final null is the icon argument, so no icon is shown. The other arguments are passed
        // through unchanged.
        super(f, name, rc, cl, null);
    }
}

// eof
