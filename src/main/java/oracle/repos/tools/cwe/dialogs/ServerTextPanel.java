/*
 * Shows two labels side by side with equal column layout. The first gives the captions for
 * repository versioning and synonym access, and the second gives this connection's values for
 * each. Both texts start with a newline and put one line per item, so each value lines up with its
 * caption. initPanel reads the connection without a null check, so it needs a connection.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.Label;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.ui.CWPanel;

class ServerTextPanel extends CWPanel
{
  private DlgData m_data;


  ServerTextPanel(final DlgData data, final String name)
  {
    super(name);
    m_data = data;
    setLayout(new EqualRowLayout(10));
  }


  protected void initPanel()
  {
        String txt = "\n" + m_data.m_rp.getString("ReposVersioning.text");
        txt += '\n';
        txt += m_data.m_rp.getString("SynonymAccess.text");

        MultiLineLabel l1 = new MultiLineLabel(txt);
        l1.setAlignment(Label.CENTER);
        add(l1);

        txt = "\n";
        RepositoryConnection c = m_data.m_repositoryConnection;
        // Each flag picks one of two resource texts, so there is always exactly one line per
        // caption.
        if (c.isVersioningSupported())
          txt += m_data.m_rp.getString("Versioned.text");
        else
          txt += m_data.m_rp.getString("NonVersioned.text");
        txt += '\n';
        if (c.isPublicSynonymAccess())
          txt += m_data.m_rp.getString("PublicSynonym.text");
        else
          txt += m_data.m_rp.getString("PrivateSynonym.text");

        add(new MultiLineLabel(txt));
  }

}
