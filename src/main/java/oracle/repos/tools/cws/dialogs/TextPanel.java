package oracle.repos.tools.cws.dialogs;

import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWPanel;

class TextPanel extends CWPanel {
    private DlgData m_data;

    TextPanel(DlgData data, String s) {
        super(s);
        m_data = data;
        setLayout(new EqualColumnLayout(10));
        setBorderPainter(new FixedBorderPainter(0, 20, 0, 20));
    }

    /* method initPanel ****************************************************/

    protected void initPanel() {
        add(new JarTextPanel(m_data, "JarTextPanel"));
        add(new VersionTextPanel("VersionTextPanel"));
        add(new VendorTextPanel("VendorTextPanel"));
        LWLabel copy = new LWLabel();
        copy.setName("Copyright");
        add(copy);
    }
}
