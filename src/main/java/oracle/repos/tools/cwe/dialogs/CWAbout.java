/*
 * Public entry point for the About dialog. The constructor fills one shared data holder with the
 * application name, parent frame, repository connection, icon and the JAR version info of the
 * given class, then hands that holder to the about panel. On first show the application name is
 * appended to the title.
 */
package oracle.repos.tools.cwe.dialogs;

import java.awt.Frame;
import java.awt.Image;

import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.ui.CWDialog;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.version.CWJarVersion;

public class CWAbout extends CWDialog
{
  private DlgData m_data;

  public CWAbout(final Frame pFrame
                ,final String pAppName
                ,final RepositoryConnection pRc
                ,final Class pClass
                ,final Image pImage
                )
  {
    // the texts are this package's, whichever class opens the dialog
    super("AboutDialog", pFrame, new CWResourcePicker(CWAbout.class));

    m_data = new DlgData();

    m_data.m_appName = pAppName;
    m_data.m_frame = pFrame;
    m_data.m_repositoryConnection = pRc;
    m_data.m_icon = pImage;
    // m_info may be null; in that case the configuration panel shows the missing-configuration
    // text instead.
    m_data.m_info = CWJarVersion.GetJarVersion(pClass);

    final CWPanel panel = new AboutPanel(m_data, "AboutPanel");

    add(panel);
  }

  protected void firstShow()
    throws IllegalStateException
  {
    super.firstShow();
    pack();
    setTitle(getTitle() + " " + m_data.m_appName);
  }
}
