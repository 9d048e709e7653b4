/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services;

/** A versioned object reference: the object id (IRID) and its version id (IVID). */
public class RID
{
  private final GID m_irid;
  private final GID m_ivid;

  public RID(String irid, String ivid)
  {
    m_irid = new GID(irid);
    m_ivid = new GID(ivid);
  }

  public GID getIRID()
  {
    return m_irid;
  }

  public GID getIVID()
  {
    return m_ivid;
  }

  public boolean equals(Object o)
  {
    return (o instanceof RID) && ((RID) o).m_irid.equals(m_irid) && ((RID) o).m_ivid.equals(m_ivid);
  }

  public int hashCode()
  {
    return m_irid.hashCode() * 31 + m_ivid.hashCode();
  }
}
