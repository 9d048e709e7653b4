/*
 * Compiles a small regular-expression syntax into a finite automaton and runs that automaton over
 * strings. ConvertToFiniteAutomaton reads the pattern once. It adds numbered states and
 * event-labelled transitions to a CWMappedFA through the FABuilder calls, then marks the final
 * chain end as the accept state. The four match methods clone a CWAutomatonState rooted at
 * startState and feed it a bufferStart event, the characters and a bufferEnd event. The pattern
 * must be compiled first: while regExpString is null, every match method returns null.
 */
package oracle.repos.tools.cws.re;

import java.io.PrintStream;
import java.util.Stack;
import java.util.Vector;

public class CWRegularExpression implements RegExpConstants {

  /**
   * Builder anchors. m_innerFromState and m_innerToState bound the latest atom or closed group,
   * which is what a following '*', '?' or '+' acts on. m_outerFromState is the state that atom
   * hangs from, and a '|' alternative reuses it. m_outerToState is the current chain end, where
   * the next atom attaches.
   */
  private int m_outerFromState;
  private int m_innerFromState;
  private int m_innerToState;
  private int m_outerToState;
  /**
   * Set by '|', so the next ConnectSubExpr puts its atom in parallel between the same outer states
   * instead of appending it.
   */
  private boolean m_orOperatorFound;
  /**
   * Holds the anchors saved at each unclosed '(' or '<'; Pop restores them at the closer.
   */
  private Stack subExpStack = new Stack();
  /**
   * Stays null until ConvertToFiniteAutomaton runs.
   */
  private String regExpString;
  /**
   * Refers to _fa; all state and transition building goes through this interface.
   */
  private FABuilder pFABuild;
  private CWMappedFA _fa = new CWMappedFA();
  /**
   * Created lazily by the match methods and never stepped directly: they only call Lookahead on it
   * and step clones of it.
   */
  private CWAutomatonState baseState;
  /**
   * Next number handed to a '<' group, starting at 0.
   */
  private int subexpCounter;
  /**
   * Number returned by the latest Pop: -1 for a '(' group or for a closer with nothing pushed.
   */
  private int activeSubexp;

  /**
   * Compiles the expression and then freezes the automaton before any matching.
   */
  public CWRegularExpression(String expression) {
    pFABuild = _fa;
    subexpCounter = 0;
    ConvertToFiniteAutomaton(expression);
    _fa.Freeze();
  }

  /**
   * Leaves regExpString null, so the match methods return null until ConvertToFiniteAutomaton is
   * called.
   */
  public CWRegularExpression() {
    pFABuild = _fa;
    subexpCounter = 0;
  }

  /**
   * Starts a fresh clone of baseState at each position where it can begin. Returns the first run
   * that can no longer step while still valid and accepting, or null if no run does so. Runs are
   * checked in list order, oldest start first, so among runs that stop at the same position the
   * earliest start wins.
   */
  public CWAutomatonState firstMatchWithin(String s) {
    if (regExpString == null)
      return null;
    Vector runningStateList = new Vector();
    if (baseState == null)
      baseState = new CWAutomatonState(_fa, startState);
    boolean matched = false;
    boolean first = true;
    // an empty string is at its end from the start
    boolean last = (s.length() == 0);
    int stringLength = s.length();
    CWAutomatonState currentState = null;
    int secondPosition = 0;
    // Each character takes one iteration, plus a final one for bufferEnd: for "ab" the (useChar,
    // thisChar) pairs are (bufferStart,'a'), ('b','b') and (bufferEnd,'\0').
    while ((secondPosition < stringLength || last) && !matched) {
      char thisChar;
      if (last)
        thisChar = '\0';
      else
        thisChar = s.charAt(secondPosition);
      char useChar;
      if (first)
        useChar = bufferStart;
      else
      if (last)
        useChar = bufferEnd;
      else
        useChar = thisChar;
      // A run starts here if the base state can take the current event; at the first position it
      // also starts if the base state can take the first character directly.
      if ((baseState.Lookahead(useChar)) ||
          (useChar == bufferStart) && (baseState.Lookahead(thisChar))) {
        runningStateList.addElement((CWAutomatonState)baseState.clone());
      }
      for (int i = 0; i < runningStateList.size(); i++) {
        int currentStateIndex = i;
        currentState = (CWAutomatonState)runningStateList.elementAt(i);
        // useChar differs from thisChar only at the first position, where a run first consumes
        // bufferStart if it can, then the character, so a leading '^' transition is only taken
        // here.
        if ((last == false) && (useChar != thisChar) &&
            (currentState.Lookahead(useChar)))
          currentState.NextState(useChar);
        // When a run cannot step, it is returned if still valid and accepting, or dropped if
        // invalid; a valid non-accepting run stays in the list. The i-- stops the loop from
        // skipping the element that slides into the removed slot.
        if (!currentState.NextState(last == false ? thisChar : bufferEnd)) {
          if (currentState.IsValid()) {
            matched = currentState.IsAccept();
            if (matched) {
              return currentState;
            }
          } else {
            runningStateList.removeElementAt(currentStateIndex);
            i--;
          }
        }
      }
      // The bufferEnd step was the final one and no run matched.
      if (last)
        return null;
      // last becomes true after the final character, which keeps the loop going one more time even
      // though secondPosition then equals stringLength.
      last = (secondPosition + 1 == stringLength);
      secondPosition++;
      first = false;
    }
    return null;
  }

  /**
   * Runs every start position like firstMatchWithin but continues to the end of s. Returns the
   * accepting run with the longest GetSubexp(0); the strict comparison keeps the earlier-found run
   * on a tie. Returns null when no run accepts.
   */
  public CWAutomatonState longestMatchWithin(String s) {
    if (regExpString == null) return null;
    Vector runningStateList = new Vector();
    if (baseState == null) baseState = new CWAutomatonState(_fa, startState);
    boolean first = true;
    // an empty string is at its end from the start
    boolean last = (s.length() == 0);
    int stringLength = s.length();
    CWAutomatonState currentState = null;
    CWAutomatonState returnState = null;
    int secondPosition = 0;
    while (secondPosition < stringLength ||
           last) {
      char thisChar;
      boolean accepted;
      if (last) thisChar = '\0';
      else thisChar = s.charAt(secondPosition);
      char useChar;
      if (first) useChar = bufferStart;
      else {
        if (last) useChar = bufferEnd;
        else useChar = thisChar;
      }
      if ((baseState.Lookahead(useChar)) ||
          (useChar == bufferStart) &&
          (baseState.Lookahead(thisChar)))
      {
        runningStateList.addElement((CWAutomatonState)baseState.clone());
      }
      for (int i = 0; i < runningStateList.size(); i++) {
        int currentStateIndex = i;
        currentState = (CWAutomatonState)runningStateList.elementAt(i);
        if ((last == false) && (useChar != thisChar) &&
            (currentState.Lookahead(useChar)))
          currentState.NextState(useChar);
        // Acceptance is sampled before the step, so a run that was accepting and dies on the next
        // character still counts as a match ending before that character.
        accepted = currentState.IsAccept();
        if (!currentState.NextState(last == false ? thisChar : bufferEnd)) {
          // Only dying runs are scored here; a run that cannot step but is still valid waits for
          // the end-of-input scan.
          if (!currentState.IsValid()) {
            if (accepted) {
              if (returnState == null) returnState = currentState;
              else {
                if (currentState.GetSubexp(0).length() > returnState.GetSubexp(0).length()) {
                  returnState = currentState;
                }
              }
            }
            runningStateList.removeElementAt(currentStateIndex);
            i--;
          }
        }
      }
      // After the bufferEnd step, surviving accepting runs are compared with the best dead run,
      // and the winner is returned.
      if (last) {
        for (int i = 0; i < runningStateList.size(); i++) {
          currentState = (CWAutomatonState)runningStateList.elementAt(i);
          accepted = currentState.IsAccept();
          if (accepted) {
            if (returnState == null) returnState = currentState;
            else {
              if (currentState.GetSubexp(0).length() > returnState.GetSubexp(0).length()) {
                returnState = currentState;
              }
            }
          }
        }
        return returnState;
      }
      last = ((secondPosition + 1) == stringLength);
      secondPosition++;
      first = false;
    }
    for (int i = 0; i < runningStateList.size(); i++) {
      currentState = (CWAutomatonState)runningStateList.elementAt(i);
      boolean accepted = currentState.IsAccept();
      if (accepted) {
        if (returnState == null) returnState = currentState;
        else {
          if (currentState.GetSubexp(0).length() > returnState.GetSubexp(0).length()) {
            returnState = currentState;
          }
        }
      }
    }
    return returnState;
  }


  /**
   * Drives a single run over all of s, bracketed by bufferStart and bufferEnd, and returns it only
   * if it is accepting afterwards. Returns null as soon as a step leaves the run invalid.
   */
  public CWAutomatonState exactMatch(String s) {
    if (regExpString == null)
      return null;
    if (baseState == null)
      baseState = new CWAutomatonState(_fa, startState);
    boolean first = true;
    boolean last = false;
    int stringLength = s.length();
    int secondPosition = 0;
    CWAutomatonState currentState = (CWAutomatonState)baseState.clone();
    // For an empty s the body never runs because last starts false, so neither buffer event is fed
    // and only the unstepped clone's acceptance decides.
    while (secondPosition < stringLength ||
           last) {
      char thisChar;
      if (last)
        thisChar = '\0';
      else
        thisChar = s.charAt(secondPosition);
      char useChar;
      if (first)
        useChar = bufferStart;
      else {
        if (last)
          useChar = bufferEnd;
        else
          useChar = thisChar;
      }
      // bufferStart is fed on the first step only if the run can take it.
      if ((last == false) && (useChar != thisChar) &&
          (currentState.Lookahead(useChar)))
        currentState.NextState(useChar);
      currentState.IsAccept();
      if (!currentState.NextState(last == false ? thisChar : bufferEnd)) {
        if (!currentState.IsValid())
          return null;
      }
      // The bufferEnd step has been taken; stop and check acceptance.
      if (last)
        break;
      last = ((secondPosition + 1) == stringLength);
      secondPosition++;
      first = false;
    }
    if (currentState.IsAccept()) {
      return currentState;
    }
    return null;
  }

  /**
   * Like exactMatch, but returns the run at the first step where it cannot advance yet is valid
   * and accepting, so the match may end before s does. Returns null if the run becomes invalid or
   * is still advancing after bufferEnd, and also for an empty s, since the loop never runs.
   */
  public CWAutomatonState prefixMatch(String s) {
    if (regExpString == null)
      return null;
    if (baseState == null)
      baseState = new CWAutomatonState(_fa, startState);
    boolean first = true;
    boolean last = false;
    int stringLength = s.length();
    int secondPosition = 0;
    CWAutomatonState currentState = (CWAutomatonState)baseState.clone();
    while (secondPosition < stringLength ||
           last) {
      char thisChar;
      if (last)
        thisChar = '\0';
      else
        thisChar = s.charAt(secondPosition);
      char useChar;
      if (first)
        useChar = bufferStart;
      else {
        if (last)
          useChar = bufferEnd;
        else
          useChar = thisChar;
      }
      if ((last == false) && (useChar != thisChar) &&
          (currentState.Lookahead(useChar)))
        currentState.NextState(useChar);
      currentState.IsAccept();
      if (!currentState.NextState(last == false ? thisChar : bufferEnd)) {
        if (!currentState.IsValid())
          return null;
        if (currentState.IsAccept()) {
          return currentState;
        }
      }
      if (last)
        break;
      last = ((secondPosition + 1) == stringLength);
      secondPosition++;
      first = false;
    }
    return null;
  }


  /**
   * Turns each atom into a fresh state pair joined by one transition and chains it after
   * m_outerToState; quantifiers add extra edges around the latest pair. Handles literals, '.',
   * sets, the \d \w \s classes and their negations, '(' ')' groups, numbered '<' '>' groups, '|',
   * '*', '?', '+', and '^' and '$' at the pattern's ends.
   */
  public void ConvertToFiniteAutomaton(String expression) {

    //store expression
    regExpString = expression;

    int i;
    char chExp;
    boolean escape = false;
    boolean inSet = false;
    boolean firstInSet = true;
    boolean complementSet = false;
    boolean setRange = false;
    char lastSetChar = 0;

    // Reused for every set and emptied after each AddSetExpression.
    CWFastSet oSet = new CWFastSet(numberOfRealEvents);

    m_outerFromState = -1;
    m_innerFromState = -1;
    m_innerToState = -1;
    m_outerToState = -1;
    m_orOperatorFound = false;

    //create a state automaton for
    //the first part of the expression
    m_innerToState = 0;
    // State 0 is the start. An empty edge to a new state gives the first atom a chain end to
    // attach after; for an empty pattern, that end becomes the accept state.
    m_outerToState = NewState();
    AddEmptyTransition(m_innerToState, m_outerToState);

    // True only while the first pattern character is handled, which is when '^' becomes
    // bufferStart.
    boolean firstTime = true;

    for (i = 0; i < expression.length(); i++) {

      chExp = expression.charAt(i);

      // Non-special characters and the character after a backslash are handled here; special
      // characters go to the switch below.
      if (escape || !SpecialChar(chExp, inSet)) {

        if (escape) {
          escape = false;
          // n, r and t become control characters; any other character is kept, so a backslash
          // before '.' gives a literal dot.
          chExp = TranslateCh(chExp);
          if (!inSet) {
            String preDefinedSet = "";
            // only the negated classes below complement their set
            complementSet = false;
            switch (chExp) {
              case 'd':
                preDefinedSet = "0123456789";
                break;
              case 'D':
                preDefinedSet = "0123456789";
                complementSet = true;
                break;
              case 'w':
                preDefinedSet =
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
                break;
              case 'W':
                preDefinedSet =
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
                complementSet = true;
                break;
              case 's':
                preDefinedSet = " \t\n\r";
                break;
              case 'S':
                preDefinedSet = " \t\n\r";
                complementSet = true;
                break;
            }
            if (preDefinedSet.length() > 0) {
              //we already know, that we are not in a set, so
              //it is save to edge into a set
              //reuse of oSet
              firstInSet = false;
              for (int idx = 0; idx < preDefinedSet.length(); idx++) {
                oSet.Append(preDefinedSet.charAt(idx));
              }
              // Only \s also carries bufferStart and bufferEnd, so it can match at either end of
              // the input.
              if (chExp == 's') {
                oSet.Append(bufferStart);
                oSet.Append(bufferEnd);
              }
              AddSetExpression(oSet, complementSet);
              oSet.Empty();
              firstTime = false;
              continue;
            }
          }
        }

        // Inside a set, the character is only collected; its transitions are added at ']'.
        if (inSet) {

          if (firstInSet) {
            firstInSet = false;
          }

          if (setRange) {
            // Completes a range: after 'a' and '-', the character 'c' appends 'a' through 'c',
            // adding 'a' a second time.
            for (int charInRange = lastSetChar; charInRange <= (int) chExp;
                 charInRange++) {
              oSet.Append(charInRange);
            }
            setRange = false;
          } else {
            oSet.Append(chExp);
          }
          lastSetChar = chExp;

        } else {
          //create a new state in the automaton
          m_innerFromState = NewState();
          m_innerToState = NewState();
          AddTransition(m_innerFromState, chExp, m_innerToState);
          // Appends the new pair to the chain, or places it beside the previous atom after '|'.
          ConnectSubExpr();
          m_orOperatorFound = false;
          escape = false;

        }
        firstTime = false;
        continue;
      }

      switch (chExp) {

        // Opens an unnumbered group: saves the anchors with number -1 and makes the new state the
        // chain end, so atoms inside attach from it.
        case '(':

          m_innerFromState = NewState();
          Push( -1); // Subexpression nr = -1 => no subexpression
          m_outerToState = m_innerFromState;
          m_orOperatorFound = false;
          break;

        // The group's last chain end becomes the inner end, and Pop restores the group's start as
        // m_innerFromState, so the whole group is connected, and later quantified, as one atom.
        case ')':

          m_innerToState = m_outerToState;
          activeSubexp = Pop();
          ConnectSubExpr();

          break;
        case '<': { // start of subexpression

          //create a new state in the automaton
          m_innerFromState = NewState();
          // Groups are numbered in order of their '<', from 0.
          activeSubexp = subexpCounter++;
          Push(activeSubexp);
          m_outerToState = m_innerFromState;
          m_orOperatorFound = false;
          break;

        }
        case '>': { // end of subexpression

          m_innerToState = m_outerToState;
          activeSubexp = Pop();

          // Pop gives -1 for an empty stack or a group opened with '(', and then nothing is
          // registered or connected. Otherwise the group is registered by its start state and
          // joined with openSubexp and closeSubexp events.
          if (activeSubexp >= 0) {
            pFABuild.AddSubExpression(activeSubexp, m_innerFromState);
            ConnectSubExpr(true);
          }

        }
        break;
        case '|':

          // '|' affects only the next atom: in "ab|c", 'c' is placed beside 'b', so the result is
          // 'a' followed by 'b' or 'c'.
          m_orOperatorFound = true;
          break;

        case '*':

          // '*' adds an empty edge that skips the latest atom, and an optionalEvent edge from its
          // end back to its start.
          AddEmptyTransition(m_innerFromState, m_innerToState);
          AddTransition(m_innerToState, optionalEvent, m_innerFromState);
          break;

        case '?':

          // '?' adds only a skip edge, labelled optionalEvent.
          AddTransition(m_innerFromState, optionalEvent, m_innerToState);
          m_orOperatorFound = false;
          break;

        case '+':

          // '+' adds only the edge from the atom's end back to its start; no skip edge is added.
          AddTransition(m_innerToState, optionalEvent, m_innerFromState);
          break;

        case '\\':

          escape = true;
          break;

        case '[':

          if (!inSet) {
            inSet = true;
            complementSet = false;
            firstInSet = true;
          }
          break;

        case ']':

          // A ']' right after '[' or '[^' is ignored and the set stays open; a leading '-' does
          // not clear firstInSet either.
          if (inSet && !firstInSet) {
            AddSetExpression(oSet, complementSet);
            oSet.Empty();
            inSet = false;
            firstInSet = true;
          }
          break;
        case '.':
          //create a new state in the automaton
          m_innerFromState = NewState();
          m_innerToState = NewState();
          AddTransition(m_innerFromState, anyEvent, m_innerToState);
          ConnectSubExpr();
          m_orOperatorFound = false;
          break;

        case '-':

          if (inSet) {
            if (firstInSet) {
              //set this character in the set
              oSet.Append(chExp);
              lastSetChar = chExp;
            } else {
              //a range such as [a-z]
              if (setRange == false) {
                //start of a range
                setRange = true;
              } else {
                // A second '-' after a range start appends lastSetChar through '-' itself.
                for (int charInRange = lastSetChar; charInRange <= (int)chExp;
                     charInRange++) {
                  oSet.Append(charInRange);
                }
                setRange = false;
              }
            }
          }
          break;

        case '$':
          // '$' is the bufferEnd event only as the last pattern character; elsewhere it is a
          // literal '$'.
          if (i + 1 == expression.length()) {
            //end of expression;
            AddEventExpression(bufferEnd);
          } else
            AddEventExpression(chExp);
          m_orOperatorFound = false;
          break;

        case '^':
          if (inSet) {
            if (firstInSet)
              complementSet = true;
            else {
              oSet.Append(chExp);
              lastSetChar = chExp;
            }
            break;
          }
          // Outside a set, '^' is bufferStart only as the first pattern character, and a literal
          // '^' elsewhere.
          if (firstTime)
            AddEventExpression(bufferStart);
          else
            AddEventExpression(chExp);
          m_orOperatorFound = false;
          break;
      }

      firstTime = false;

    }

    // The chain end after the last atom is the accept state.
    SetAcceptState(m_outerToState);

  }

  public void Dump(PrintStream ps) {
    ps.println("RegularExpression::exp " + regExpString);
  }

  public int NewState() {
    return pFABuild.NewState();
  }

  public void AddTransition(int from, int event, int to) {
    pFABuild.AddTransition(from, event, to);
  }

  public void AddEmptyTransition(int from, int to) {
    pFABuild.AddEmptyTransition(from, to);
  }

  public void SetAcceptState(int state) {
    pFABuild.SetAcceptState(state);
  }

  private char TranslateCh(char in) {
    char out = in;
    switch (out) {
      case 'n':
        out = '\n';
        break;
      case 'r':
        out = '\r';
        break;
      case 't':
        out = '\t';
        break;
    }
    return out;
  }

  /**
   * Makes one state pair with a transition for each member of S. A complemented set instead gets a
   * transition for each code from 0 to 255 that is not in S, so anyEvent, bufferStart and
   * bufferEnd are never among them.
   */
  private void AddSetExpression(CWFastSet S, boolean complement) {
    m_innerFromState = NewState();
    m_innerToState = NewState();
    if (complement) {
      for (int idx = 0; idx < 256; idx++) {
        if (S.Find(idx) == -1)
          AddTransition(m_innerFromState, idx, m_innerToState);
      }
    } else {
      for (int idx = 0; idx < S.GetCount(); idx++)
        AddTransition(m_innerFromState, S.elementAt(idx), m_innerToState);
    }
    ConnectSubExpr();
  }

  /**
   * Adds an atom whose single transition carries event c; it is used for the anchors and for
   * literal '^' and '$'.
   */
  private void AddEventExpression(int c) {
    m_innerFromState = NewState();
    m_innerToState = NewState();
    AddTransition(m_innerFromState, c, m_innerToState);
    ConnectSubExpr();
  }


  /**
   * Outside a set, the grouping, quantifier, '.', '$' and '[' characters are special; inside one,
   * only '-' and ']' are. A backslash and '^' are special in both places.
   */
  private static boolean SpecialChar(char c, boolean inSet) {
    boolean special = false;
    switch (c) {
      case '.':
      case '$':
      case '|':
      case '(':
      case ')':
      case '?':
      case '*':
      case '+':
      case '<':
      case '>':
      case '[':
        special = !inSet;
        break;
      case '-':
      case ']':
        special = inSet;
        break;
      case '\\':
      case '^':
        special = true;
        break;
    }
    return special;
  }

  /**
   * True for a character that is special either inside or outside a set.
   */
  public static boolean isMeta(char c) {
    return SpecialChar(c, false) || SpecialChar(c, true);
  }

  private void ConnectSubExpr() {
    ConnectSubExpr(false);
  }

  /**
   * Without '|', the old chain end becomes m_outerFromState and a new end is made after the atom.
   * With '|', the atom goes between the existing outer states. With cut, the links carry
   * openSubexp and closeSubexp instead of emptyEvent; the or-flag is cleared either way.
   */
  private void ConnectSubExpr(boolean cut) {

    int c = cut ? openSubexp : emptyEvent;
    int c2 = cut ? closeSubexp : emptyEvent;

    if (m_orOperatorFound) {
      AddTransition(m_outerFromState, c,
                              m_innerFromState);
      AddTransition(m_innerToState, c2, m_outerToState);
    } else {
      m_outerFromState = m_outerToState;
      AddTransition(m_outerFromState, c,
                              m_innerFromState);
      m_outerToState = NewState();
      AddTransition(m_innerToState, c2, m_outerToState);
    }
    m_orOperatorFound = false;
  }

  /**
   * Saves the anchors that a group body overwrites; m_innerToState is not saved because the closer
   * sets it.
   */
  private void Push(int subExprNr) {
    subExpStack.push(new subExpState(m_innerFromState,
                                     m_outerFromState,
                                     m_outerToState,
                                     m_orOperatorFound,
                                     subExprNr));
  }

  private int Pop() {
    // With nothing pushed, the anchors are left unchanged and -1 is returned.
    if (subExpStack.empty()) return -1;
    subExpState oSubExpState = (subExpState)subExpStack.pop();
    m_innerFromState = oSubExpState.m_innerFromState;
    m_outerFromState = oSubExpState.m_outerFromState;
    m_outerToState = oSubExpState.m_outerToState;
    m_orOperatorFound = oSubExpState.m_orOperatorFound;
    return oSubExpState.m_subExpNr;
  }

  public CWMappedFA fa() {
    return _fa;
  }

  /**
   * Snapshot of the builder anchors taken at a group opener.
   */
  private class subExpState {
    public int m_innerFromState;
    public int m_outerFromState;
    public int m_outerToState;
    public boolean m_orOperatorFound;
    public int m_subExpNr;

    public subExpState(int innerFromState, int outerFromState, int outerToState, boolean orOperatorFound, int subExpNr) {
      m_innerFromState = innerFromState;
      m_outerFromState = outerFromState;
      m_outerToState = outerToState;
      m_orOperatorFound = orOperatorFound;
      m_subExpNr = subExpNr;
    }
  }


}
