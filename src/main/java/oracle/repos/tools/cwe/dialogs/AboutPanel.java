package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWButtonEvent;
import oracle.repos.tools.cws.ui.CWButtonEventListener;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWPanel;

class AboutPanel extends CWPanel implements CWButtonEventListener, Defs
{
   private DlgData m_data;

   AboutPanel
      (DlgData data
      ,String name
      )
   {
      super(name);

      m_data = data;
      setLayout(new BorderLayout());
      setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
   }

   protected void initPanel()
   {
      add("Center", new MainPanel(m_data, "MainPanel"));

      CWButtonBar bar;
      LWButton ok;
      LWButton sysInfo;
      LWButton copyright;

      bar = new CWButtonBar("ButtonBar");
      bar.setLayout(new FlowLayout(FlowLayout.RIGHT));

      ok        = new LWButton();
      sysInfo   = new LWButton();
      copyright = new LWButton();

      ok.setName("Ok");
      sysInfo.setName("SysInfo");
      copyright.setName("Copyright");
      ((PushButton)ok).setDefault(true);

      //BUTTON_USER places the button on the left side, BUTTON_OK on the right
      bar.addStandardWidget(copyright, BUTTON_USER);
      bar.addStandardWidget(sysInfo,  BUTTON_USER);
      bar.addStandardWidget(ok, BUTTON_OK);

      // Registering itself routes the bar's button clicks to acceptButtonEvent below.
      addButtonEventListener(this);
      add("South", bar);
   }

   public void acceptButtonEvent(CWButtonEvent be)
   {
      switch (be.getID())
      {
         case CWButtonEvent.ACTION_BUTTON:

            switch (be.getButtonID())
            {
               case BUTTON_USER:

                  if (be.getButton().getName().equals("SysInfo"))
                  {
                    CWDialog d = new SysInfoDlg(m_data);

                    d.runDialog();
                  }
                  else
                  {
                     CWDialog d = new CopyrightDlg(m_data.m_frame);

                     d.runDialog();
                  }

                  break;
            }

            break;
      }
   }
}
