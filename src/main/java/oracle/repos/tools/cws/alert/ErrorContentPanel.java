package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWButton;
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

        bb.addStandardWidget(b, 8);
        bb.addStandardWidget(m_bShowHide, Integer.MIN_VALUE);

        add(BorderLayout.CENTER, bb);
        add(BorderLayout.SOUTH, new ExpandedPanel("ExpandedPanel", m_med));
        add(BorderLayout.NORTH, new MessagePanel("MessagePanel", m_med));
    }

    void toggleShowHideButtonText() {
        String sTemp = null;
        char cTemp = 0;
        String sTemp1 = null;

        sTemp = m_bShowHide.getLabel();
        cTemp = m_bShowHide.getMnemonicChar();
        sTemp1 = (String)m_bShowHide.getToolTipValue();

        m_bShowHide.setLabel(m_bDummy.getLabel());
        m_bShowHide.setMnemonicChar(m_bDummy.getMnemonicChar());
        m_bShowHide.setToolTipValue((String)m_bDummy.getToolTipValue());

        m_bDummy.setLabel(sTemp);
        m_bDummy.setMnemonicChar(cTemp);
        m_bDummy.setToolTipValue(sTemp1);
    }
}
