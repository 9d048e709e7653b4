/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.repos.services.GID;
import oracle.repos.services.ReposServiceException;

/** A query on a repository connection; columns are numbered from 1. */
public class RepositoryCursor
{
  private final RepositoryConnection m_connection;
  private ResultSet m_rows;

  public RepositoryCursor(RepositoryConnection connection)
  {
    m_connection = connection;
  }

  public void doQuery(String sql) throws ReposServiceException
  {
    doQuery(sql, new Vector());
  }

  /** runs the query with the binds, in order, for its ? marks */
  public void doQuery(String sql, Vector binds) throws ReposServiceException
  {
    close();
    try
    {
      PreparedStatement st = m_connection.m_jdbc.prepareStatement(sql);
      for (int i = 0; i < binds.size(); i++)
        st.setObject(i + 1, binds.elementAt(i));
      m_rows = st.executeQuery();
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("query failed: " + sql, e);
    }
  }

  /** moves to the next row; false after the last */
  public boolean fetch() throws ReposServiceException
  {
    try
    {
      return m_rows.next();
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("fetch failed", e);
    }
  }

  public String getQueryString(int column) throws ReposServiceException
  {
    try
    {
      return m_rows.getString(column);
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("no column " + column, e);
    }
  }

  /** releases the query's statement; the cursor may run another query afterwards */
  public void close() throws ReposServiceException
  {
    try
    {
      if (m_rows != null)
        m_rows.getStatement().close();
      m_rows = null;
    }
    catch (SQLException e)
    {
      throw new ReposServiceException("close failed", e);
    }
  }

  /** the column as an id, or null for SQL NULL */
  public GID getQueryGID(int column) throws ReposServiceException
  {
    String s = getQueryString(column);
    return (s == null) ? null : new GID(s);
  }
}
