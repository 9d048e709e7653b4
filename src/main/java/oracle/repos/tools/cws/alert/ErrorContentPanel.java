/*
 * Lays out the error dialog's content: the message panel on top, a right-aligned button bar in the
 * centre and the expanded details panel below. The constructor registers the panel with the
 * mediator. initPanel then creates the buttons and both child panels, and each child panel
 * receives the same mediator. The show/hide button changes its text by swapping label, mnemonic
 * and tool tip with a hidden twin, so initPanel must run before toggleShowHideButtonText.
 */
package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWButton;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

/**
 * Content panel of the error dialog: the message, the button bar and the
 * expandable details panel.
 */
class ErrorContentPanel extends CWPanel {
    private ErrorDialogMediator m_med;
    private LWButton m_bShowHide;
    private LWButton m_bDummy;

    ErrorContentPanel(String name, ErrorDialogMediator med) {
        super(name);
        m_med = med;
        m_med.setContentPanel(this);
        setLayout(new BorderLayout());
        setBorderPainter(CWHelpers.getPanelBorder());
    }

    public void initPanel() {
        CWButtonBar   bb = new CWButtonBar("ButtonBar");
        bb.setLayout(new FlowLayout(FlowLayout.RIGHT));

        LWButton b = new LWButton();
        m_bShowHide = new LWButton();
        m_bDummy = new LWButton();

        b.setName("Ok");

        b.setDefault(true);
        m_med.setFocusButton(b);

        m_bShowHide.setName("ShowButton");
        m_bDummy.setName("HideButton");
        m_bDummy.setVisible(false);

        // the hidden button only holds the text of the other state of the show/hide button
        bb.add(m_bDummy);

        bb.addStandardWidget(b, Defs.BUTTON_OK);
        bb.addStandardWidget(m_bShowHide, Defs.BUTTON_USER);

        add(BorderLayout.CENTER, bb);
        add(BorderLayout.SOUTH, new ExpandedPanel("ExpandedPanel", m_med));
        add(BorderLayout.NORTH, new MessagePanel("MessagePanel", m_med));
    }

    /**
     * Swapping rather than assigning makes the method its own inverse. Two calls restore the
     * original label, mnemonic and tool tip, so callers need not track which state is shown.
     */
    void toggleShowHideButtonText() {
        String label = m_bShowHide.getLabel();
        char mnemonic = m_bShowHide.getMnemonicChar();
        Object toolTip = m_bShowHide.getToolTipValue();

        m_bShowHide.setLabel(m_bDummy.getLabel());
        m_bShowHide.setMnemonicChar(m_bDummy.getMnemonicChar());
        m_bShowHide.setToolTipValue(m_bDummy.getToolTipValue());

        m_bDummy.setLabel(label);
        m_bDummy.setMnemonicChar(mnemonic);
        m_bDummy.setToolTipValue(toolTip);
    }
}
