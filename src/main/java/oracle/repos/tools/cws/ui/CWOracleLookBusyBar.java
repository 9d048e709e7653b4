/*
 * BusyBar whose constructor installs the Oracle-look UI delegate in place of the default one.
 */
package oracle.repos.tools.cws.ui;

import oracle.bali.ewt.busyBar.BusyBar;
import oracle.bali.ewt.elaf.oracle.OracleEWTBusyBarUI;

public class CWOracleLookBusyBar extends BusyBar {

   public CWOracleLookBusyBar() {
      super();
      setUI(new OracleEWTBusyBarUI());
   }
}
