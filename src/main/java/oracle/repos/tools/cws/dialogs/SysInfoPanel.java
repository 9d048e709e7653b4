/*
 * Builds the system information panel, with the main information panel in the centre and a
 * right-aligned button bar below it. The panel listens to its own button events and opens a
 * PatchesDlg on the same DlgData when Patches is pressed.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWPanel;

class SysInfoPanel extends CWPanel implements CWButtonEventListener, Defs {
    /**
     * Shared dialog data, passed on to the main panel and to every PatchesDlg opened from this
     * panel.
     */
    private DlgData m_data;

    SysInfoPanel(DlgData data, String s) {
        super(s);
        m_data = data;
        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        setLayout(new BorderLayout());
    }

    /* method initPanel ****************************************************/

    protected void initPanel() {
        CWButtonBar bbar;
        LWButton ok, patches;

        add("Center", new SysInfoMainPanel(m_data, "SysInfoMainPanel"));

        bbar = new CWButtonBar("ButtonBar");
        bbar.setLayout(new FlowLayout(FlowLayout.RIGHT));
        ok = new LWButton();
        patches = new LWButton();
        ok.setName("Ok");
        patches.setName("Patches");
        ((PushButton)ok).setDefault(true);
        // the patches button id is matched in acceptButtonEvent
        bbar.addStandardWidget(patches, Integer.MIN_VALUE);
        // Ok is added with id 8, which acceptButtonEvent does not match, so a press of Ok falls to
        // its default branch here.
        bbar.addStandardWidget(ok, 8);
        addButtonEventListener(this);
        add("South", bbar);
    }


    /* method acceptButtonEvent ********************************************/

    public void acceptButtonEvent(CWButtonEvent buttonevent) {
        // Only events whose ID is 1 and that come from the button with id Integer.MIN_VALUE build
        // a new PatchesDlg. Every other event or button returns without action.
        switch(buttonevent.getID()) {
        case 1:
            switch(buttonevent.getButtonID()) {
            case Integer.MIN_VALUE:
                (new PatchesDlg(m_data)).runDialog();
                return;
            default:
                return;
            }
        }
    }

}
