/*
 * STAND-IN for Oracle's repository services API (oracle.repos.services), a client of the
 * repository database server; neither can be had. This small replacement does the work over
 * JDBC to an embedded H2 database (schema.sql beside it): see README, stubs/.
 */
package oracle.repos.services.util;

import java.nio.ByteBuffer;
import java.util.UUID;

/** Makes globally unique ids, written as 36 characters (8-4-4-4-12 hex digits). */
public class Guidgen
{
  public static byte[] uuidCreate()
  {
    UUID u = UUID.randomUUID();
    return ByteBuffer.allocate(16).putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
  }

  public static String toString(byte[] uuid)
  {
    ByteBuffer b = ByteBuffer.wrap(uuid);
    return new UUID(b.getLong(), b.getLong()).toString();
  }
}
