/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.repos.services.RDate;
import oracle.repos.services.ReposServiceException;
import oracle.repos.services.workarea.WorkareaService;

/**
 * A session on a repository, opened with "user/password@alias". The alias names
 * the repository's database: the system property oracle.repos.services.url.<alias>
 * gives its JDBC URL, else the environment variable CWS_REPOS_URL, in which
 * {alias} stands for the alias. An H2 database must exist already; an H2 file is
 * shared by the programs of this machine (AUTO_SERVER). What the API
 * keeps behind its calls (repository id, broadcast notifier, flags, server
 * deliverables, patches) sits in the tables repos_instance, repos_deliverables
 * and repos_patches (schema.sql).
 */
public class RepositoryConnection
{
  private final String m_connectString;
  final Connection m_jdbc;
  private Vector m_deliverables;
  private DeliverableVersion m_repositoryVersion;
  private WorkareaService m_workareaService;

  public RepositoryConnection(String connectString) throws ReposServiceException
  {
    m_connectString = connectString;
    int slash = connectString.indexOf('/');
    int at = connectString.lastIndexOf('@');
    if (slash < 1 || at < slash)
      throw new ReposServiceException("not a user/password@alias connect string: " + connectString);
    String alias = connectString.substring(at + 1);
    String url = System.getProperty("oracle.repos.services.url." + alias);
    if (url == null && System.getenv("CWS_REPOS_URL") != null)
      url = System.getenv("CWS_REPOS_URL").replace("{alias}", alias);
    if (url == null)
      throw new ReposServiceException("no repository database is set for " + alias);
    if (url.startsWith("jdbc:h2:") && url.toUpperCase().indexOf(";IFEXISTS=") < 0)
      url += ";IFEXISTS=TRUE";
    // a repository serves many sessions: the programs of this machine share an H2 file
    if (url.startsWith("jdbc:h2:file:") && url.toUpperCase().indexOf(";AUTO_SERVER=") < 0)
      url += ";AUTO_SERVER=TRUE";
    try
    {
      m_jdbc = DriverManager.getConnection(url, connectString.substring(0, slash),
                                           connectString.substring(slash + 1, at));
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("unable to connect to " + alias, e);
    }
  }

  public String getConnectString()
  {
    return m_connectString;
  }

  /** one value of the repository's own row */
  private String instance(String column) throws ReposServiceException
  {
    RepositoryCursor c = new RepositoryCursor(this);
    c.doQuery("select " + column + " from repos_instance");
    if (!c.fetch())
      throw new ReposServiceException("the repository has no repos_instance row");
    return c.getQueryString(1);
  }

  private boolean flag(String column)
  {
    try
    {
      return "Y".equals(instance(column));
    }
    catch (ReposServiceException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /** the notifier string (...(HOST=h)(PORT=p)...), or null when no network server is configured */
  public String getRepositoryBroadcastNotifier() throws ReposServiceException
  {
    return instance("broadcast_notifier");
  }

  /** the repository's 36-character GUID */
  public String getRepositoryUUID() throws ReposServiceException
  {
    return instance("repos_uuid");
  }

  public boolean isDesignerRepository() throws ReposServiceException
  {
    return "Y".equals(instance("designer_installed"));
  }

  public boolean isVersioningSupported()
  {
    return flag("versioning");
  }

  public boolean isPublicSynonymAccess()
  {
    return flag("public_synonyms");
  }

  /** appends each patch's name, install date (RDate) and status ("Y" success) */
  public void loadPatches(Vector names, Vector installDates, Vector statuses) throws ReposServiceException
  {
    Vector n = new Vector();
    Vector d = new Vector();
    Vector s = new Vector();
    try
    {
      java.sql.ResultSet rows = m_jdbc.createStatement().executeQuery(
        "select name, installed, status from repos_patches order by installed");
      while (rows.next())
      {
        n.addElement(rows.getString(1));
        Timestamp t = rows.getTimestamp(2);
        d.addElement(new RDate(t));
        s.addElement(rows.getString(3));
      }
      rows.getStatement().close();
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("unable to read the patches", e);
    }
    for (int i = 0; i < n.size(); i++)
    {
      names.addElement(n.elementAt(i));
      installDates.addElement(d.elementAt(i));
      statuses.addElement(s.elementAt(i));
    }
  }

  /** the server-side components (DeliverableVersion), read once */
  public synchronized Vector loadServerDeliverableVersions() throws ReposServiceException
  {
    if (m_deliverables == null)
    {
      Vector all = new Vector();
      RepositoryCursor c = new RepositoryCursor(this);
      c.doQuery("select name, version, status, is_repository from repos_deliverables order by name");
      while (c.fetch())
      {
        DeliverableVersion v = new DeliverableVersion(c.getQueryString(1), c.getQueryString(2), c.getQueryString(3));
        if ("Y".equals(c.getQueryString(4)))
          m_repositoryVersion = v;
        all.addElement(v);
      }
      m_deliverables = all;
    }
    return m_deliverables;
  }

  /** the repository's own deliverable: the same object as its element of loadServerDeliverableVersions() */
  public DeliverableVersion getRepositoryVersion() throws ReposServiceException
  {
    loadServerDeliverableVersions();
    return m_repositoryVersion;
  }

  public synchronized WorkareaService getWorkareaService() throws ReposServiceException
  {
    if (m_workareaService == null)
      m_workareaService = new WorkareaService(this);
    return m_workareaService;
  }
}
