/*
 * STAND-IN for Oracle's Bali toolkit (oracle.bali), beside the EWT one: see README, stubs/.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.plaf.basic.BasicProgressBarUI;

/** The "Oracle look" of the busy bar: the plain one here. */
public class OracleEWTBusyBarUI extends BasicProgressBarUI
{
}
