package oracle.repos.tools.cwe.dialogs;

import java.awt.Frame;

import oracle.repos.tools.cws.ui.CWDialog;

class CopyrightDlg extends CWDialog
{
   CopyrightDlg(Frame f)
   {
      super("CopyrightDialog", f);

      add(new CopyrightPanel("CopyrightPanel"));
   }
}
