/*
 * A dialog that lists the repository's workarea names and makes the selected one the context
 * workarea of a given connection. The constructor only builds the components: a label at the top,
 * the list in the middle and a Close, Apply and Help row at the bottom right. init() must run
 * before the dialog is shown, because it fills the list from the query and selects the first
 * entry. Selecting an item enables Apply. Apply calls setWorkareaContext() and disables itself
 * only when that succeeds. Close and the window's close box both just hide the dialog.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.services.query.VectorStringSelectQuery;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.helpers.CWPlatform;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWContextDialog extends BufferedDialog
{
    // List of workareas to select the context from
    LWList      was;
    LWButton closeButton = new LWButton();
    /**
     * Enabled by any selection change and disabled after a successful apply.
     */
    LWButton applyButton = new LWButton();
    LWButton helpButton  = new LWButton();
    /**
     * Holds buttonPanel2 on its east side, which right-aligns the button row within the south
     * area.
     */
    LWComponent buttonPanel = new LWComponent();
    LWComponent buttonPanel2 = new LWComponent();
    LWLabel   waLabel = new LWLabel();  
    /**
     * init() queries the workarea names through this connection, and setWorkareaContext() sets the
     * context through its workarea service.
     */
    RepositoryConnection m_connection;
    /**
     * Name of the last workarea applied successfully; it stays null until an apply succeeds.
     */
    String workarea;
    
 
    CWResourcePicker m_rp = new CWResourcePicker(CWContextDialog.class);

    private static final String sSET_CONTEXT = "begin jr_context.set_workarea(?); end;";

    /**
     * The size used by runDialog(); the user can still resize the dialog afterwards.
     */
    public static final int CONTEXT_DIALOG_WIDTH = 250;
    public static final int CONTEXT_DIALOG_HEIGHT = 300;

    /**
     * Hides the dialog without applying the selection; the dialog is not disposed, so it can be
     * shown again.
     */
    class    CloseActionListener implements ActionListener {
        public void  actionPerformed(ActionEvent e) {
            setVisible(false);
        }
    };

  /**
   *
   * Apply to database button and stuff...
   *
   */
    class    ApplyActionListener implements ActionListener {
        /**
         * On failure Apply stays enabled, so the user can retry the same selection.
         */
        public void  actionPerformed(ActionEvent e) {
            if (setWorkareaContext())
            {
                applyButton.setEnabled(false);
            }
        }
    };

    // another workarea is selected: it can be applied
    class    SelectItemListener implements ItemListener {
        public void  itemStateChanged(ItemEvent e) {
            applyButton.setEnabled(true);
        }
    };

  /**
   * Takes no action itself; on Windows the constructor attaches help to the button through the
   * help broker.
   */
  class HelpActionListener implements ActionListener {
    public void  actionPerformed(ActionEvent e) {
    }
  };

  /**
   * Static listener that holds the dialog explicitly; closing the window hides it just as the
   * Close button does.
   */
  static class WL extends WindowAdapter {
    private CWContextDialog owner;
    public void windowClosing( WindowEvent e ) {
        owner.setVisible( false );
    }

    WL(CWContextDialog owner) {
        this.owner = owner;
    }
  }

    /** Sizes the dialog, centers it on the screen and shows it. */
    public void runDialog() {      
        m_rp.start(this);

         // getBounds() below reads this size, so the size must be set before centering.
         setSize(CONTEXT_DIALOG_WIDTH,CONTEXT_DIALOG_HEIGHT);
        Dimension dimensions = Toolkit.getDefaultToolkit().getScreenSize();
        // Get Bounds
        Rectangle boundaries = this.getBounds();
        // Centers the dialog; for example, a 1280x1024 screen and a 250x300 dialog give the
        // location (640-125, 512-150) = (515, 362).
        this.setLocation(
                        dimensions.width/2 - boundaries.width/2,
                        dimensions.height/2 - boundaries.height/2
        );

        setResizable(true);
        this.setVisible(true);
    }

    //--------------------------------------------------------
    /**
     *  Constructor for the popup dialog box that comes up when we are
     *  selecting the context workarea
     *  @param f Frame parent
     *  @param title Title of the dialog
     */
    public CWContextDialog(RepositoryConnection connection, Frame f, String title) {
        // Builds the components and the layout only; the list stays empty until init() is called.
        super(f,title,true);
        setName("ContextDialog");
        
        // Keep the database connection.
        m_connection = connection;

        BorderLayout layout = new BorderLayout();
        layout.setHgap(2);
        setLayout(layout);
        
        closeButton.setName("Close");
        closeButton.addActionListener(new  CloseActionListener());
        
        applyButton.setName("Apply");
        applyButton.addActionListener(new  ApplyActionListener());
        
        helpButton.setName("Help");
        helpButton.addActionListener(new HelpActionListener());
        
        buttonPanel2.setName("Panel2");
        buttonPanel2.setLayout(new FlowLayout());
        buttonPanel.setName("Panel1");
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel2.add(closeButton);
        buttonPanel2.add(applyButton);
        buttonPanel2.add(helpButton);
        waLabel.setName("Label");
        // The list is created with 8 as its row count.
        was = new LWList(8);
        was.addItemListener(new SelectItemListener());
 
        // Help on Win32
        if (CWSystem.getOS() == CWSystem.OS_WINDOWS)
        {
            // Any exception while setting up help is swallowed, so the dialog is still built, only
            // without help.
            try
            {
                CWIHelpBroker broker = CWPlatform.getHelpBroker(this, getWinHelpFileName());
                broker.enableHelpKey();
                // The same help id is passed for the Help button and for the whole dialog.
                broker.enableHelpOnButton(helpButton, "500004");
                broker.enableHelp(this, "500004");
            }
            catch(Exception e)
            {
                // ignore
            }
        }

        // put the label in the NORTH,
        // the list in the CENTER, and the buttons in the SOUTH 
        buttonPanel.add(buttonPanel2,"East");
        add(buttonPanel, "South");
        add(was,"Center");
        add(waLabel, "North");
        addWindowListener(new WL(this));
    }

    /**
     * Appends every name returned from i$sdd_workareas in query order, then selects the first
     * entry; a failing query throws ReposServiceException before any name is added.
     */
    public void init() throws ReposServiceException 
    {
        Enumeration wareaNames = new VectorStringSelectQuery(m_connection, "select name from i$sdd_workareas").doQuery(1).elements();
        while (wareaNames.hasMoreElements())
        {
            // Each element is cast to String, one workarea name per row.
            was.add((String)wareaNames.nextElement());
        }

        was.select(0);
    }

    /**
     * Returns true only if the service call throws nothing; any exception is printed to standard
     * output and false is returned.
     */
    boolean setWorkareaContext()
    {
        String name = was.getSelectedItem();
        boolean isSuccess = false;

        try
        {
            m_connection.getWorkareaService().setContextWorkarea(name);
            isSuccess = true;
            // Assigned after the service call, so workarea keeps the previous name when setting
            // the context fails.
            workarea = name;
        }
        catch(Exception e)
        {
            System.out.println("\nContext set error" + e); 
        }

        return isSuccess;
    }

    /**
     * Reads the help file name stored under key HELP72_RON in the settings context chelp72; any
     * failure, including a missing entry or a failed cast, returns null.
     */
    public String getWinHelpFileName()
    {
        final String contextName = "chelp72";
        final String helpKey = "HELP72_RON";
        String helpFlatFileName = null; 

        try
        {
            CWSettings cs = new CWSettings();
            cs.setContext(contextName);
            helpFlatFileName = (String)((CWILeaf) cs.readObjectFromContainer(helpKey)).getValue();
        }
        catch(Exception e)
        {
            // ignore
        }

        return helpFlatFileName;
    }
    
}
