/*
 * Write interface the regular-expression compiler uses to add states, transitions, the accept
 * state and subexpression starts.
 */
package oracle.repos.tools.cws.re;

public interface FABuilder {
  int NewState();
  void AddTransition(int s1, int e, int s2);
  void AddEmptyTransition(int s1, int s2);
  void SetAcceptState(int s);
  void Freeze();
  void AddSubExpression(int subexpNr, int subexpState);
}
