/*
 * Dialog, parented to the shared data's frame, that shows the patches panel built from that data.
 */
package oracle.repos.tools.cwe.dialogs;

import oracle.repos.tools.cws.ui.CWDialog;

class PatchesDlg extends CWDialog
{
   PatchesDlg(DlgData data)
   {
      super("PatchesDialog", data.m_frame);

      add(new PatchesPanel(data, "PatchesPanel"));
   }
}
