/*
 * Collects the comments and options for checking an object in and writes them into a shared
 * CWNoteHolder. The constructor builds the component tree and wires the listeners once. Each use
 * then needs runDialog, which fills the branch label, version field and comments from the holder,
 * centres the dialog and shows it. OK copies the text area, the three check box states and, unless
 * auto-labelling is on, the version text into the holder, calls setOk and hides the dialog. Cancel
 * only hides it, so the holder keeps whatever it held before.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.helpers.CWPlatform;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

public class CWCheckinDialog extends BufferedDialog
{
    LWComponent topPanel = new LWComponent();
    LWComponent buttonPanel = new LWComponent();
    LWComponent checkPanel = new LWComponent();
    LWComponent branchPanel = new LWComponent();
    LWComponent labelPanel = new LWComponent();
    LWComponent commentsPanel = new LWComponent();
    LWComponent versionPanel = new LWComponent();

    LWLabel objectNameLabel = new LWLabel();
    LWLabel commentsLabel = new LWLabel();
    LWLabel branchLabel = new LWLabel();
    LWLabel versionLabel = new LWLabel();

    LWTextField versionField = new LWTextField();

    LWButton yesButton = new LWButton();
    LWButton cancelButton = new LWButton();
    LWButton helpButton = new LWButton();

    LWCheckbox conotesCheckBox = new LWCheckbox();    // use check out notes during check in
    LWCheckbox coafterciCheckBox = new LWCheckbox();
    LWCheckbox unchangedCheckBox = new LWCheckbox();

    LWTextArea commentsTextArea = new LWTextArea();

    /* Comes from system resources */
    CWResourcePicker m_rp;

    /**
     * The branch label's text as it was on the first runDialog, before the branch name is
     * appended. It is null until then.
     */
    String backup;

    /**
     * Stays null until runDialog first registers the listener, and is then used to tell whether it
     * is already attached.
     */
    CommentListener commentListener;

    /**
     * Shared with the caller: runDialog reads it, OK writes into it, and setCWNoteHolder may
     * replace it between runs.
     */
    CWNoteHolder notes;

    /**
     * Applied in runDialog before centring, because the centring step reads the size back through
     * getBounds.
     */
    public static final int CICO_DIALOG_WIDTH = 450;
    public static final int CICO_DIALOG_HEIGHT = 250;

    class OKActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // When the check-out notes box is ticked, this text is the holder's own text copied in
            // by runDialog or CONotesItemListener, since the area is read-only then.
            notes.setText(commentsTextArea.getText());
            notes.setOk();
            notes.setUseCONotes(conotesCheckBox.getState());
            notes.setCOAfterCI(coafterciCheckBox.getState());
            notes.setCIUnchanged(unchangedCheckBox.getState());
            // In auto-label mode runDialog disables the version field, so its text is not passed
            // on.
            if (! notes.isAutoLabel())
                notes.setVersionLabel(versionField.getText());
            // For a modal dialog this returns control to the code waiting in runDialog.
            setVisible(false);
        }
    }

    class CancelActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Nothing is written to the holder, so setOk is not called on this path.
            setVisible(false);
        }
    }

    class CONotesItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent ee)
        {
            // Ticking copies the holder's current text in and locks the area. Unticking only
            // unlocks it, leaving the copied text there to edit.
            if (conotesCheckBox.getState())
            {
                commentsTextArea.setText(notes.getText());
                commentsTextArea.setEditable(false);
            }
            else
                commentsTextArea.setEditable(true);
        }
    }

    public void runDialog()
    {
        // Must come before getBounds below, or the centring would use the size the dialog had
        // before.
        setSize(CICO_DIALOG_WIDTH, CICO_DIALOG_HEIGHT);

        // the label's own text, kept so that a later run does not add the branch twice
        if (backup == null)
            backup = branchLabel.getText();
        // For example, label text "Branch:" and branch "main" give "Branch: main" on every run,
        // not "Branch: main main".
        branchLabel.setText(backup + " " + notes.getCIBranch());

        // Otherwise the field is cleared so a label typed in an earlier run is not offered again.
        if (notes.isAutoLabel())
            versionField.setEnabled(false);
        else
            versionField.setText("");

        // Gives the same state as ticking the box: the holder's text is shown and cannot be
        // edited.
        if (notes.isUseCONotes())
        {
            conotesCheckBox.setState(true);
            commentsTextArea.setText(notes.getText());
            commentsTextArea.setEditable(false);
        }

        Dimension pdsize = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle ddrect = getBounds();
        // Centres on screen. On a 1024x768 screen the 450x250 dialog goes to (512-225, 384-125) =
        // (287, 259).
        setLocation(pdsize.width/2-ddrect.width/2, pdsize.height/2-ddrect.height/2);

        setResizable(false);

        // Focus goes to the comments only when they can be edited.
        if (!notes.isUseCONotes())
        {
            // added once, also when the dialog is run again
            if (commentListener == null)
                commentsTextArea.addComponentListener(commentListener = new CommentListener(this));
            commentsTextArea.requestFocus();
        }

        // For a modal dialog this blocks until OK or Cancel hides the dialog.
        setVisible(true);
    }

    /**
     * Construct the dialog.
     * @param noteHolder user supplied comments and handler
     * @param title is the title of the dialog.
     */
    public CWCheckinDialog(java.awt.Frame owner, String title, boolean modal, CWNoteHolder noteHolder)
    {
        super(owner, title, modal);

        this.notes = noteHolder;

        // register help file and IDs for help contexts.
         if (CWSystem.getOS() == CWSystem.OS_WINDOWS)
                try
                {
                    // Help is only wired on Windows. Any exception here is swallowed, and the
                    // dialog then runs without help.
                    CWIHelpBroker helpBroker=CWPlatform.getHelpBroker(this, getWinHelpFileName());
                    helpBroker.enableHelpKey();
                    helpBroker.enableHelpOnButton(helpButton, "131237");
                    helpBroker.enableHelp(this,"131237");
                }catch(Exception e ){}

        try
        {
            // Any exception while the tree is built is only printed, which leaves the dialog
            // partly built.
            m_rp = new CWResourcePicker(CWCheckinDialog.class);
            setName("CheckinDialog");
            yesButton.setName("Ok");
            cancelButton.setName("Cancel");
            helpButton.setName("Help");
            cancelButton.addActionListener(new CancelActionListener());
            yesButton.addActionListener(new OKActionListener());
            commentsLabel.setName("Comments");
            topPanel.setLayout(new BorderLayout());
            topPanel.setName("TopPanel");
            buttonPanel.setLayout(new FlowLayout());
            buttonPanel.setName("ButtonPanel");
            commentsPanel.setName("CommentsPanel");
            commentsPanel.setLayout(new BorderLayout());
            commentsTextArea.setTextWrapper(WordWrapper.getTextWrapper());
            // The text area fills the centre with word wrapping, and its label sits above it.
            commentsPanel.add(commentsTextArea, "Center");
            commentsPanel.add(commentsLabel, "North");
            buttonPanel.add(yesButton);
            buttonPanel.add(cancelButton);
            buttonPanel.add(helpButton);
            conotesCheckBox.setName("CONotes");
            conotesCheckBox.addItemListener(new CONotesItemListener());
            coafterciCheckBox.setName("COAfterCI");
            unchangedCheckBox.setName("Unchanged");
            checkPanel.setName("CheckPanel");
            checkPanel.setLayout(new EqualColumnLayout());
            checkPanel.add(conotesCheckBox);
            checkPanel.add(coafterciCheckBox);
            checkPanel.add(unchangedCheckBox);
            branchPanel.setName("BranchPanel");
            branchPanel.setLayout(new EqualColumnLayout());
            branchLabel.setName("BranchLabel");
            branchPanel.add(branchLabel);
            versionPanel.setName("VersionPanel");
            versionPanel.setLayout(new FlowLayout());
            versionLabel.setName("VersionLabel");
            versionPanel.add(versionLabel);
            versionField.setName("VersionField");
            versionPanel.add(versionField);
            branchPanel.add(versionPanel);
            // Branch and version go on the left of the top strip and the check boxes on the right.
            topPanel.add(branchPanel, "Center");
            topPanel.add(checkPanel, "East");
            // The comments panel takes the centre, so it gets the space left over in the 450x250
            // size.
            add(topPanel, "North");
            add(buttonPanel, "South");
            add(commentsPanel, "Center");

            // Runs last, after every component has been named and added.
            m_rp.start(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Construct the dialog with an empty note holder.
     * @param title is the title of the dialog.
     */
    public CWCheckinDialog(java.awt.Frame owner, String title, boolean modal)
    {
        this(owner, title, modal, new CWNoteHolder());
    }

    /**
     * The method to set the note holder
     * @param noteHolder sets user supplied comments and handler
     */
    public void setCWNoteHolder( CWNoteHolder noteHolder )
    {
       // This takes effect at the next runDialog or OK. The stored branch label text and the field
       // states from earlier runs are kept.
       this.notes = noteHolder;
    }



    // reads the WinHelp file name from the settings; null if it cannot be read
    public String getWinHelpFileName()
    {
        // Reads the leaf HELP72_RON under the context chelp72. Any exception, including a failed
        // cast, leaves fileName null.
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
        Puts the focus into the comments area whenever it is resized while visible.
    */

    static class CommentListener extends ComponentAdapter
    {
        /**
         * The owning dialog, kept so the listener can reach its package-private text area.
         */
        private CWCheckinDialog owner;

        public void componentResized(ComponentEvent e)
        {
            // A resize while the area is hidden is ignored.
            if (owner.commentsTextArea.isVisible())
                owner.commentsTextArea.requestFocus();
        }

        CommentListener(CWCheckinDialog o)
        {
            this.owner = o;
        }
    }
}
