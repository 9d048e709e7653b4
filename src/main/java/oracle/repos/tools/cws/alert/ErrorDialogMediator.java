/*
 * Turns each CWExceptionData into a "code:  message" line and links the dialog's panels, which
 * register themselves through the setters. onShow() reads the saved expanded flag under the
 * "cws.alert" settings context and fills the report panel. A selected message shows its cause and
 * action. The copy button opens a popup menu whose items copy every message to the system
 * clipboard, with or without cause and action. The expanded flag is stored as the leaf "expanded".
 */
package oracle.repos.tools.cws.alert;

import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;

class ErrorDialogMediator implements ActionListener, CWButtonEventListener, Defs {
  private ErrorDialog        m_errorDialog;
  private ErrorContentPanel  m_contentPanel;
  private ExpandedPanel      m_expandedPanel;
  private RCAPanel           m_RCAPanel;
  private ReportPanel        m_reportPanel;
  private CausePanel         m_causePanel;
  private ActionPanel        m_actionPanel;
  private LWButton           m_focusButton;
         
  private PopupMenu          m_menu;

  /**
   * True only when the vector had at least one element; it guards getToplevelMessage() and the
   * listing in onShow().
   */
  private boolean            m_haveMessages = false;
  private boolean            m_expanded     = false;

  /**
   * Set only by readExpandedState(); while it is null, saveExpandedState() writes nothing.
   */
  private CWSettings         m_prop;
  private Vector             m_messages;
  /**
   * Matches m_messages index for index; stays null when the vector is empty.
   */
  private String[]           m_errorMessages;

  private CWResourcePicker   m_rp = new CWResourcePicker(CWAlert.class);

  /**
   * With an empty vector, both message fields stay null. Example: code 42 with message "Load
   * failed" becomes "42:  Load failed".
   */
  ErrorDialogMediator(Vector v) {
    int count= v.size();

    if (count > 0) {
      m_errorMessages= new String[count];
      CWExceptionData e;
      
      for (int i= 0; i < count; i++) {
        // An element that is not a CWExceptionData throws ClassCastException here.
        e= (CWExceptionData) v.elementAt(i);
        m_errorMessages[i]= new StringBuffer()
                                .append(e.getCode())
                                .append(":  ")
                                .append(e.getMessage())
                                .toString();
      }

      m_messages = v;
      m_haveMessages = true;
    }
  }

  void setFocusButton(LWButton theButton) {
    m_focusButton= theButton;
  }

  void setErrorDialog(ErrorDialog f) {
    m_errorDialog= f;
  }

  void setContentPanel(ErrorContentPanel cp) {
    m_contentPanel= cp;
  }

  void setExpandedPanel(ExpandedPanel ep) {
    m_expandedPanel= ep;
  }

  void setRCAPanel(RCAPanel p) {
    m_RCAPanel= p;
  }

  void setReportPanel(ReportPanel p) {
    m_reportPanel= p;
  }

  void setCausePanel(CausePanel p) {
    m_causePanel= p;
  }

  void setActionPanel(ActionPanel p) {
    m_actionPanel= p;
  }

  /**
   * The stored state is read first. The button text is toggled only when expanded, so it matches
   * the visible panel.
   */
  void onShow() {
    readExpandedState();

    if (m_expanded) {
      m_contentPanel.toggleShowHideButtonText();
    }

    m_expandedPanel.setVisible(m_expanded);
    m_focusButton.requestFocus();

    if (m_haveMessages) {
      m_reportPanel.listMessages(m_errorMessages);
    }
  }

  /**
   * msg indexes m_messages in the same order as the listed strings.
   */
  void messageSelected(int msg) {
    m_causePanel.displayCause(((CWExceptionData) m_messages.elementAt(msg)).getCause());
    m_actionPanel.displayAction(((CWExceptionData) m_messages.elementAt(msg)).getAction());
  }

  /**
   * Returns null when there are no messages; MessagePanel then shows nothing.
   */
  CWExceptionData getToplevelMessage() {
    if (m_haveMessages) {
      return (CWExceptionData) m_messages.elementAt(0);
    }
    else {
      return null;
    }
  }

  /**
   * Called by the popup menu items. The command is the item label, so the localized
   * "MenuMsgCauseAction" text selects the longer format.
   */
  public void actionPerformed(ActionEvent e) {
    String action= e.getActionCommand();
    boolean incCauseAction= action.equals(m_rp.getString("MenuMsgCauseAction"));

    Clipboard clipboard= Toolkit.getDefaultToolkit().getSystemClipboard();
    StringBuffer msgBuf= new StringBuffer();

    for (int i= 0; i < m_errorMessages.length; i++) {
      // Each entry is the ClipMsg prefix and the message line, optionally followed by cause and
      // action, and then a separator.
      msgBuf.append(m_rp.getString("ClipMsg"))
            .append(m_errorMessages[i]);

      if (incCauseAction) {
        msgBuf.append(m_rp.getString("ClipCause"))
              .append(((CWExceptionData) m_messages.elementAt(i)).getCause())
              .append(m_rp.getString("ClipAction"))
              .append(((CWExceptionData) m_messages.elementAt(i)).getAction());
      }

      msgBuf.append(m_rp.getString("ClipSeparator"));
    }

    // Place completed message in system clipboard
    StringSelection stringSelection= new StringSelection(msgBuf.toString());
    // A null owner means no notice is sent when another program takes over the clipboard.
    clipboard.setContents(stringSelection, null);
  }

  /**
   * Only action-button events with the BUTTON_USER id are handled. The buttons are told apart by
   * component name.
   */
  public void acceptButtonEvent(CWButtonEvent evt) {
    int type= evt.getID();
    int id= evt.getButtonID();

    switch (type) {
      case CWButtonEvent.ACTION_BUTTON:
        switch (id) {
          case BUTTON_USER:
          String name= evt.getButton().getName();

          if (name.equals("HideButton") || name.equals("ShowButton")) {
            // Show and Hide both flip the same flag, so the label shown on the button does not
            // matter.
            m_expanded= !m_expanded;
            dialogExpanded();
          }
          else if (name.equals("CopyButton")) {
            // Construct the menu
            //
            if (m_menu == null) {
              // The menu is built once, on the first click, and attached to the dialog so it can
              // be shown. Later clicks reuse it.
              m_menu= new PopupMenu();
              m_menu.add(m_rp.getString("MenuMsg"));
              m_menu.add(m_rp.getString("MenuMsgCauseAction"));
              m_menu.addActionListener(this);
              m_errorDialog.add(m_menu);
            }

            // Opens the menu just below the button: x = 0, y = the button's height.
            m_menu.show(evt.getButton(), 0, evt.getButton().getSize().height);
          }
            break;
        }
        break;
    }
  }

  void dialogExpanded() {
    m_contentPanel.toggleShowHideButtonText();
    m_expandedPanel.setVisible(m_expanded);
    // Repacking makes the dialog grow or shrink to fit the shown or hidden expanded panel.
    m_errorDialog.pack();
  }

  void saveExpandedState() {
    if (m_prop != null) {
      try {
        // An existing leaf is overwritten and a missing one is added, then the settings are saved.
        // Any exception is swallowed, leaving the stored state unchanged.
        CWILeaf leaf= m_prop.createLeafObject("expanded");
        leaf.addValue(m_expanded);

        if (m_prop.doesLeafExist("expanded"))
          m_prop.writeObjectToContainer(leaf);
        else
          m_prop.addObjectToContainer(leaf);

        m_prop.save();
      }
      catch (Exception e) {
        // Die quietly...
      }
    }
  }

  void readExpandedState() {
    try {
      // Each call creates a fresh settings object, which saveExpandedState() later reuses.
      m_prop= new CWSettings();
      m_prop.makeContext("cws.alert");
      CWILeaf leaf= (CWILeaf) m_prop.readObjectFromContainer("expanded");
      m_expanded= ((Boolean) leaf.getValue()).booleanValue();
    }
    catch (Exception e) {
      // Any failure, such as a missing leaf or a value that is not a Boolean, falls back to
      // collapsed.
      m_expanded= false;
    }
  }
}
