package oracle.repos.tools.cwe.dialogs;

import java.awt.Frame;
import java.awt.Image;
import java.util.Vector;

import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.tools.cws.international.CWResourcePicker;
import oracle.repos.tools.cws.version.CWJarVersionInfo;

/**
 * State shared by every panel of the About dialog. The caller fills the fields; only m_rp is set
 * here.
 */
class DlgData
{
  Frame                   m_frame;                    //Dialog's parent
  Image                   m_icon;                     //program icon
  String                  m_appName;                  //application name
  CWJarVersionInfo        m_info;                     //jar version info
  Vector                  m_partition;                //partition names
  /**
   * Read by index alongside m_partition, so it must hold at least as many entries.
   */
  Vector                  m_configuration;            //partition configuration
  String                  m_reposVersion;             //Repository version
  String                  m_serverName;               //server name
  Vector                  m_patches;                  //patches info
  Vector                  m_installedDate;            //installation dates
  Vector                  m_status;                   //patch status
  CWResourcePicker        m_rp;                       //Application String resources
  RepositoryConnection    m_repositoryConnection;     //Repository connection

  /**
   * Strings come from the CWAbout bundle whichever application opens the dialog.
   */
  DlgData()
  {
    //String resources are picked from the CWAbout bundle
    m_rp = new CWResourcePicker(CWAbout.class);
  }
}
