package oracle.repos.tools.cwe.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.repos.tools.cws.defs.Defs;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;

class CopyrightPanel extends CWPanel implements Defs
{
   CopyrightPanel(String name)
   {
      super(name);

      setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
      setLayout(new BorderLayout());
   }

   protected void initPanel()
   {
      MultiLineLabel cr = new MultiLineLabel();

      cr.setName("Message");
      cr.setTextWrapper(WordWrapper.getTextWrapper());
      cr.setPreferredAspectRatio(0);
      cr.setAlignment(1);
      // Wrapping at 650 keeps long text within a fixed width instead of one long line.
      cr.setWrapWidth(650);

      //Add a group box border around the long text
      String t = "";
      // The group box gets an empty title, so only its border is drawn around the text.
      BorderPainter gb = UIManager.createGroupBoxPainter(t);
      cr.setBorderPainter(new FixedBorderPainter(gb, 10, 10, 10, 10));

      add("Center", cr);

      LWButton ok = new LWButton();
      ok.setName("Ok");
      ((PushButton)ok).setDefault(true);

      CWButtonBar bar = new CWButtonBar("ButtonBar");
      bar.setLayout(new FlowLayout(FlowLayout.RIGHT));

      // The Ok button is the bar's only widget, added as the standard OK button.
      bar.addStandardWidget(ok, BUTTON_OK);

      add("South", bar);
   }
}
