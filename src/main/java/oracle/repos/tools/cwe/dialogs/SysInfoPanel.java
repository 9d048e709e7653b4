/*
 * Holds the system information panel with a right-aligned button bar of Partitions, Patches and
 * OK. The panel listens for its own button events. Partitions and Patches share BUTTON_USER, so
 * acceptButtonEvent tells them apart by the button object. Each click opens a new modal-style
 * dialog on the same DlgData, so data cached there, such as loaded patches, carries over between
 * dialogs.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWPanel;

/**
 * Content panel of the System Information dialog, with buttons
 * to show the patches and the partitions.
 */
class SysInfoPanel extends CWPanel implements CWButtonEventListener, Defs
{
  private DlgData m_data;
  /**
   * Kept as fields so acceptButtonEvent can tell which user button was pressed.
   */
  private LWButton m_bPatches = new LWButton();
  private LWButton m_bPartitions = new LWButton();


  SysInfoPanel(final DlgData data, final String name)
   {
     super(name);
     m_data = data;
     setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
     setLayout(new BorderLayout());
   }


  protected void initPanel()
   {
     add(BorderLayout.CENTER,
         new SysInfoMainPanel(m_data, "SysInfoMainPanel"));

     CWButtonBar bPanel = new CWButtonBar("ButtonBar");
     bPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
     LWButton bOk = new LWButton();

     bOk.setName("Ok");
     m_bPatches.setName("Patches");
     m_bPartitions.setName("Partitions");
     bOk.setDefault(true);

     // Buttons are added in display order, with the two user buttons placed before OK.
     bPanel.addStandardWidget(m_bPartitions, BUTTON_USER);
     bPanel.addStandardWidget(m_bPatches, BUTTON_USER);

     bPanel.addStandardWidget(bOk, BUTTON_OK);

     // Without this registration, Patches and Partitions would do nothing.
     addButtonEventListener(this);
     add(BorderLayout.SOUTH, bPanel);
   }


  public void acceptButtonEvent(CWButtonEvent e)
  {
    int id = e.getID();

    switch (id)
    {
      // Other event IDs and button IDs fall through and are ignored.
      case CWButtonEvent.ACTION_BUTTON:
        switch (e.getButtonID())
        {
          case BUTTON_USER:
            // Any BUTTON_USER button other than m_bPatches opens the partitions dialog.
            if (e.getButton().equals(m_bPatches) == true)
              new PatchesDlg(m_data).runDialog();
            else
              new PartitionsDlg(m_data).runDialog();
            break;
        }
    }
  }

}
