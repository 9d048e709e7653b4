/*
 * Dialog, parented to the shared data's frame, that shows the partitions panel built from that
 * data.
 */
package oracle.repos.tools.cwe.dialogs;

import oracle.repos.tools.cws.ui.CWDialog;

class PartitionsDlg extends CWDialog
{
   PartitionsDlg(DlgData data)
   {
      super("PartitionsDialog", data.m_frame);

      add(new PartitionsPanel(data, "PartitionsPanel"));
   }
}
