/*
 * Builds the cause page of the error dialog: a read-only, word-wrapped text area inside a scroll
 * box, with a blank label on its west side as an inset. The constructor registers the panel with
 * the mediator, and initPanel creates the child widgets. initPanel must run before displayCause,
 * since the text area and scroll box exist only after it.
 */
package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;
import java.awt.Dimension;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

/**
 * The text on the cause page is embedded in a panel to allow insets.
 */
class CausePanel extends CWPanel {
    private ErrorDialogMediator m_med;
    private LWTextArea m_cause;
    private ScrollBox  m_causeScrollBox;

    CausePanel(String name, ErrorDialogMediator med) {
        super(name);
        m_med = med;
        m_med.setCausePanel(this);
        setLayout(new BorderLayout());
        setBorderPainter(CWHelpers.getPanelBorder());
    }

    public void initPanel() {
        LWLabel causeTxt = new LWLabel(" ", 0);
        causeTxt.setName("CauseText");
        add(BorderLayout.WEST, causeTxt);

        m_cause = new LWTextArea();
        m_cause.setTextWrapper(WordWrapper.getTextWrapper());
        m_cause.setEditable(false);
        m_causeScrollBox = new ScrollBox(m_cause);
        m_causeScrollBox.setHDisplayPolicy(0);
        m_causeScrollBox.setVDisplayPolicy(0);
        // Wraps the scroll box's existing border painter, so the text gains 5-pixel insets on
        // every side and the original border is kept.
        m_causeScrollBox.setBorderPainter(new FixedBorderPainter(
                                            m_causeScrollBox.getBorderPainter(),
                                            5,5,5,5));
        add(BorderLayout.CENTER, m_causeScrollBox);
    }

    void displayCause(String cause) {
        m_cause.setText(cause);
        // re-lay out the scroll box for the new text
        m_causeScrollBox.validate();
    }

    /**
     * The size comes from static fields of ErrorDialog, not from the text, so a long cause scrolls
     * instead of enlarging the panel.
     */
    public Dimension getPreferredSize() {
        return new Dimension(ErrorDialog.m_panelWidth, ErrorDialog.m_panelHeight);
    }
}
