/*
 * Shared state and event numbers: startState is state 0. The events from 256 up are the empty,
 * any, buffer-edge, optional and subexpression events, placed alongside the character codes that
 * transitions also carry.
 */
package oracle.repos.tools.cws.re;

public interface RegExpConstants {
  public static final int startState = 0;
  public static final int invalidState = -1;
  public static final int emptyEvent = 256;
  public static final int anyEvent = 257;
  public static final int bufferStart = 258;
  public static final int bufferEnd = 259;
  public static final int numberOfRealEvents = 260;
  public static final int optionalEvent = 261;
  public static final int openSubexp = 262;
  public static final int closeSubexp = 263;
}
