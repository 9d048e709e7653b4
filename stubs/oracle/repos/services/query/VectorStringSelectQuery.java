/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.query;

import java.util.Vector;

import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.services.connection.RepositoryCursor;

/** A query whose one column is read into a Vector of Strings. */
public class VectorStringSelectQuery
{
  private final RepositoryConnection m_connection;
  private final String m_sql;

  public VectorStringSelectQuery(RepositoryConnection connection, String sql)
  {
    m_connection = connection;
    m_sql = sql;
  }

  /** the values of the column over all rows, in result order */
  public Vector doQuery(int column) throws ReposServiceException
  {
    Vector values = new Vector();
    RepositoryCursor c = new RepositoryCursor(m_connection);
    c.doQuery(m_sql);
    while (c.fetch())
      values.addElement(c.getQueryString(column));
    return values;
  }
}
