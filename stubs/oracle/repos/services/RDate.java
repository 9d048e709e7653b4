/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A date of the repository, ordered in time and shown as yyyy-MM-dd HH:mm:ss. */
public class RDate implements Comparable<RDate>
{
  private final Date m_date;

  public RDate(Date date)
  {
    m_date = new Date(date.getTime());
  }

  public int compareTo(RDate other)
  {
    return m_date.compareTo(other.m_date);
  }

  public String toString()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(m_date);
  }
}
