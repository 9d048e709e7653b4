/*
 * Collects the lock and version-dependency choices plus comments for checking an object out, and
 * writes them into a CWNoteHolder. The constructor builds the layout and routes OK and Cancel
 * through two separate adapter classes to yesButton_actionPerformed and
 * cancelButton_actionPerformed. runDialog must be called for each use: it applies the resource
 * picker, presets the check boxes from the holder, centres the dialog and shows it. OK stores the
 * states and text, then calls setOk and hides the dialog. Cancel only hides it.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.helpers.CWPlatform;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWCheckoutDialog extends BufferedDialog
{
    LWComponent topPanel = new LWComponent();
    LWComponent buttonPanel = new LWComponent();
    LWComponent checkPanel = new LWComponent();
    LWComponent labelPanel = new LWComponent();

    LWLabel objectNameLabel = new LWLabel();
    LWLabel commentsLabel = new LWLabel();

    LWButton yesButton = new LWButton();
    LWButton cancelButton = new LWButton();
    LWButton helpButton = new LWButton();

    LWCheckbox reserveCheckBox = new LWCheckbox();
    LWCheckbox dependCheckBox = new LWCheckbox();

    LWTextArea commentsTextArea = new LWTextArea();

    /**
     * Read by runDialog to preset the check boxes and written by yesButton_actionPerformed.
     * setCWNoteHolder can swap it between runs.
     */
    CWNoteHolder notes;

    /**
     * Null until the first runDialog, after which it marks the listener as attached.
     */
    CommentListener commentListener;

    /* Comes from system resources */
    CWResourcePicker m_rp;

    public static final int CICO_DIALOG_WIDTH = 450;
    public static final int CICO_DIALOG_HEIGHT = 250;

    void yesButton_actionPerformed(ActionEvent e) {
        // If runDialog disabled the lock box because the holder was already locked, the box is
        // ticked, so the lock is kept.
        notes.setLocked(reserveCheckBox.getState());
        notes.setText(commentsTextArea.getText());
        notes.setVersionDependency(dependCheckBox.getState());
        // The ok flag is set only after all values are stored, and only on this path.
        notes.setOk();
        setVisible(false);
    }

    void cancelButton_actionPerformed(ActionEvent e) {
        // The holder is not touched, so the caller's values stay as they were.
        setVisible(false);
    }

    public void runDialog()
    {
         // Resources are applied on every run here, rather than once at the end of the
         // constructor.
         m_rp.start(this);

        // An object that is already locked forces the box on and stops the user from clearing it.
        if (notes.getLocked())
        {
            reserveCheckBox.setState(true);
            reserveCheckBox.setEnabled(false);
        }

        // Always reset from the holder, unlike the lock box, which is only changed when the holder
        // is locked.
        dependCheckBox.setState(notes.isVersionDependency());

        // Set before getBounds so the centring below uses 450x250.
        setSize(CICO_DIALOG_WIDTH, CICO_DIALOG_HEIGHT);

        Dimension pdsize = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle ddrect = getBounds();

        // For example, on a 1280x1024 screen the dialog goes to (640-225, 512-125) = (415, 387).
        setLocation(pdsize.width/2-ddrect.width/2, pdsize.height/2-ddrect.height/2);

        setResizable(false);

        // keep the focus in the comments area
        // (added once, also when the dialog is run again)
        if (commentListener == null)
            commentsTextArea.addComponentListener(commentListener = new CommentListener(this));
        // Asks for focus straight away. The listener also asks again when the area is resized
        // while visible.
        commentsTextArea.requestFocus();

        // Blocks until OK or Cancel hides the dialog when it is modal.
        setVisible(true);
    }

    /**
     * Construct the dialog.
     * @param noteHolder user supplied comments and handler
     * @param title is the title of the dialog.
     */
    public CWCheckoutDialog(java.awt.Frame owner, String title, boolean modal, CWNoteHolder noteHolder)
    {
        super(owner, title, modal);                // create dialog

    // register help file and IDs for help contexts.
         if (CWSystem.getOS() == CWSystem.OS_WINDOWS)
                try
                {
                    // On Windows the help key, the Help button and the dialog are bound to the
                    // context 131236. Any exception is swallowed.
                    CWIHelpBroker helpBroker=CWPlatform.getHelpBroker(this, getWinHelpFileName());
                    helpBroker.enableHelpKey();
                    helpBroker.enableHelpOnButton(helpButton, "131236");
                    helpBroker.enableHelp(this,"131236");
                }catch(Exception e ){}

        // Stored only after the help setup, which does not read it.
        this.notes = noteHolder;

        m_rp = new CWResourcePicker(CWCheckinDialog.class);

        this.setName("CheckoutDialog");

        yesButton.setName("Ok");
        cancelButton.setName("Cancel");
        helpButton.setName("Help");
        reserveCheckBox.setName("Lock");
        dependCheckBox.setName("Depend");
        objectNameLabel.setName("Label");

        // Each button gets its own small adapter that forwards to the matching method of this
        // dialog.
        cancelButton.addActionListener(new CWCheckout_cancelButton_actionAdapter (this));

        yesButton.addActionListener(new CWCheckout_yesButton_actionAdapter(this));

        topPanel.setLayout(new BorderLayout());
        buttonPanel.setLayout(new FlowLayout());
        checkPanel.setLayout(new BorderLayout());
        labelPanel.setLayout(new BorderLayout());
        // Comments fill the centre, the label and check boxes take the top, and the buttons take
        // the bottom.
        this.setLayout(new BorderLayout());
        topPanel.setName("TopPanel");
        this.add(commentsTextArea, "Center");
        commentsTextArea.setTextWrapper(WordWrapper.getTextWrapper());
        checkPanel.setName("CheckPanel");
        checkPanel.add(reserveCheckBox, "North");
        checkPanel.add(dependCheckBox, "South");
        labelPanel.setName("LabelPanel");
        // The label sits at the bottom of the left side of the top strip, next to the two check
        // boxes on the right.
        labelPanel.add(objectNameLabel, "South");
        topPanel.add(checkPanel, "East");
        topPanel.add(labelPanel, "West");
        buttonPanel.setName("ButtonPanel");
        buttonPanel.add(yesButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        this.add(topPanel, "North");
        this.add(buttonPanel, "South");
    }


    /**
     * Construct the dialog with an empty note holder.
     * @param title is the title of the dialog.
     */
    public CWCheckoutDialog(java.awt.Frame owner, String title, boolean modal)
    {
        // Starts with a new holder. Callers that need its values afterwards can pass their own
        // holder to the other constructor or to setCWNoteHolder.
        this(owner, title, modal, new CWNoteHolder());
    }


    // reads the WinHelp file name from the settings; null if it cannot be read
    public String getWinHelpFileName()
    {
        // Looks up the leaf HELP72_RON in the context chelp72. If any step throws, null is
        // returned.
        String ascContext = "chelp72";
        String descContext = "HELP72_RON";
        String fileName = null;
        try
         {  CWSettings wp = new CWSettings();
            wp.setContext(ascContext);
            fileName = (String) ( (CWILeaf) wp.readObjectFromContainer(descContext)).getValue();
         } catch (Exception e1) { }
        return fileName;
    }


    /**
     * The method to set the note holder
     * @param noteHolder sets user supplied comments and handler
     */
    public void setCWNoteHolder( CWNoteHolder noteHolder )
    {
       // Used from the next runDialog on. A lock box disabled in an earlier run stays disabled.
       this.notes = noteHolder;
    }


    /**
    *
    * Puts the focus into the comments area whenever it is resized while visible.
    */

    static class CommentListener extends ComponentAdapter
    {
        private CWCheckoutDialog owner;

        public void componentResized(ComponentEvent e)
        {
            // Focus is only pulled back while the area is visible.
            if (owner.commentsTextArea.isVisible())
                owner.commentsTextArea.requestFocus();
        }

        CommentListener(CWCheckoutDialog o)
        {
            this.owner = o;
        }
    }
}
