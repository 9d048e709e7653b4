/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services;

/** A repository service failed. */
public class ReposServiceException extends Exception
{
  public ReposServiceException(String message)
  {
    super(message);
  }

  public ReposServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
