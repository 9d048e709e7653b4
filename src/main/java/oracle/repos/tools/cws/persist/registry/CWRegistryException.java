/*
 * Unchecked error for failed registry operations, traced at level 2 when that level is enabled.
 */
package oracle.repos.tools.cws.persist.registry;

import oracle.repos.tools.cws.log.CWLog;

public class CWRegistryException extends RuntimeException {
  public CWRegistryException(Object source,String methodName) {
    super(methodName);
    if (CWLog.TRACE_LEVEL_2 )
      CWLog.trace(2,source,"Exception: "+methodName);
  }
}
