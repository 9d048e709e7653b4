/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.workarea;

import java.util.Vector;

import oracle.repos.services.GID;
import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.services.connection.RepositoryCursor;

/**
 * The workareas of a repository. The session's context workarea is kept, as the
 * repository keeps it, in the session: here the H2 session variable
 * @CONTEXT_WORKAREA of the connection.
 */
public class WorkareaService
{
  private final RepositoryConnection m_connection;

  public WorkareaService(RepositoryConnection connection)
  {
    m_connection = connection;
  }

  /** the workarea's check-in branch, or the zero GID when it has none */
  public GID getCheckinBranch(GID workareaId) throws ReposServiceException
  {
    Vector binds = new Vector();
    binds.addElement(workareaId.toString());
    RepositoryCursor c = new RepositoryCursor(m_connection);
    c.doQuery("select checkin_branch_id from i$sdd_workareas where irid = ?", binds);
    GID branch = c.fetch() ? c.getQueryGID(1) : null;
    return (branch == null) ? GID.referenceGIDZero() : branch;
  }

  /** makes the named workarea the session's context workarea */
  public void setContextWorkarea(String workareaName) throws ReposServiceException
  {
    Vector binds = new Vector();
    binds.addElement(workareaName);
    RepositoryCursor c = new RepositoryCursor(m_connection);
    c.doQuery("select name from i$sdd_workareas where name = ?", binds);
    if (!c.fetch())
      throw new ReposServiceException("no workarea " + workareaName);
    c.doQuery("select set(@CONTEXT_WORKAREA, ?)", binds);
  }
}
