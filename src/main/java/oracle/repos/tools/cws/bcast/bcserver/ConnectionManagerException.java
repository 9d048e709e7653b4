/*
 * Unchecked exception thrown when a Notify arrives before a repository ID is known.
 */
package oracle.repos.tools.cws.bcast.bcserver;

/**
 * General server exception
**/
class ConnectionManagerException  extends RuntimeException
{
 ConnectionManagerException(String message)
 {
  // ConnectionManager.run logs this message at trace level 3 and keeps reading.
  super(message);
 }
}
