/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services;

import java.math.BigInteger;

/**
 * A repository id: a non-negative number of up to 38 digits, written in decimal,
 * which is also its database form. Zero is the "no id" value.
 */
public class GID
{
  private static final GID s_zero = new GID("0");
  private final BigInteger m_value;

  public GID(String id)
  {
    m_value = new BigInteger(id.trim());
    if (m_value.signum() < 0 || id.trim().length() > 38)
      throw new IllegalArgumentException("not a GID: " + id);
  }

  public static GID referenceGIDZero()
  {
    return s_zero;
  }

  public boolean equals(Object o)
  {
    return (o instanceof GID) && ((GID) o).m_value.equals(m_value);
  }

  public int hashCode()
  {
    return m_value.hashCode();
  }

  public String toString()
  {
    return m_value.toString();
  }
}
