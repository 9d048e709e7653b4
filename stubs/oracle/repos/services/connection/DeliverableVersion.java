/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.connection;

/** A server-side component of the repository, with its version and status. */
public class DeliverableVersion
{
  private final String m_name;
  private final String m_version;
  private final String m_status;

  DeliverableVersion(String name, String version, String status)
  {
    m_name = name;
    m_version = (version == null) ? "" : version;
    m_status = status;
  }

  public String getName()
  {
    return m_name;
  }

  /** the version, "" when none is installed */
  public String getVersion()
  {
    return m_version;
  }

  public String getStatus()
  {
    return m_status;
  }
}
