/*
 * Read interface over a built automaton: target states for an event, the accept state, the highest
 * state, subexpression membership and boundary crossings, and a dump.
 */
package oracle.repos.tools.cws.re;

import java.io.PrintStream;

public interface FAQuerier {
  boolean ToStatesForEvent(int state, int e, CWFastSet S);
  int GetAcceptState();
  void Dump(PrintStream ps);
  int GetMaxState();
  boolean StatesInsideSubexp(int subexpNr, CWFastSet toState);
  boolean SubexpBoundaryCrossed(CWFastSet fromState, CWFastSet toState,
                                CWFastSet activeSubexp);
  int GetSubexpCount();
}
