package oracle.repos.tools.cws.re;

import java.io.PrintStream;

/**
 * A class for storing state queried in the automaton. A user should use one
 * object of this class per string that is queried.
 * <p>
 * 
 * A sample query would look like:
 * 
 * <pre>
 * String str = &quot;somestring&quot;;
 * 
 * while (state.NextState(str.charAt(0))) {
 *     System.out.println(&quot;AutomatonExample: subexp for &quot; + str + &quot;: &quot;
 *             + state.GetSubexp(0));
 *     str = str.substring(1);
 * }
 * if (state.IsAccept()) {
 *     System.out.println(&quot;AutomatonExample: found : &quot; + str);
 * } else {
 *     System.out.println(&quot;AutomatonExample: not found: &quot; + str);
 * } 
 * </pre>
 * 
 */

public class CWAutomatonState implements RegExpConstants, Cloneable {

    /** Temp storage for sub expression matching */
    private class match implements Cloneable {

        /** Text matched so far */
        public StringBuffer text;
        /** True if a subexpression boundary was open before the transition */
        public boolean openBound;
        /** True if the subexpression has been left after matching */
        public boolean matched;

        /**
         * Default constructor
         */
        public match() {
            // A fresh match has no text and is not yet marked as matched.
            text = new StringBuffer();
            openBound = false;
            matched = false;
        }

        /**
         * @return Clone of object
         */
        @Override
        public Object clone() {
            try {
                match m = (match) super.clone();
                // The buffer is copied so that text appended to a clone never shows up in the
                // original.
                m.text = new StringBuffer(text.toString());
                return m;
            }
            catch (CloneNotSupportedException e) {
                return (null);
            }
        }

    }

    /** Querier for this state */
    private FAQuerier parent;

    /** Current state in the machine */
    private CWFastSet currentState;

    /** Number of sub expressions */
    private int subexpCount;

    /** Matched sub expression values */
    private match[] matches;

    // Temp storage as class variables

    /** temp storage */
    private CWFastSet PerformTransitionSet_nextState;
    /** temp storage */
    private CWFastSet PerformTransitionSet_inSet;
    /** temp storage */
    private CWFastSet PerformTransitionSet_outSet;
    /** temp storage */
    private CWFastSet TraverseEvents_toset;

    /**
     * Constructor
     * @param parent querying automaton
     * @param initState Initial state for the matching
     */
    public CWAutomatonState(FAQuerier parent, int initState) {
        this.parent = parent;
        subexpCount = this.parent.GetSubexpCount();

        currentState = new CWFastSet(this.parent.GetMaxState());

        // Temp storage
        PerformTransitionSet_nextState = new CWFastSet(this.parent
                .GetMaxState());
        PerformTransitionSet_inSet = new CWFastSet(subexpCount);
        PerformTransitionSet_outSet = new CWFastSet(subexpCount);
        TraverseEvents_toset = new CWFastSet(this.parent.GetMaxState());

        // Slot 0 holds the full match. Subexpression k, as numbered by the querier from 0, is
        // stored at slot k+1.
        matches = new match[subexpCount + 1];
        for (int i = 0; i < subexpCount + 1; i++) {
            matches[i] = new match();
        }

        currentState.Append(initState);
        // Using the same set as source and target gives the full empty-event closure in one call.
        // The loop in TraverseEvents re-reads the count, so states appended during the pass are
        // traversed too. Duplicates are never added, so the pass ends.
        TraverseEvents(currentState, currentState,
                emptyEvent);

    }

    /**
     * @return A clone for this state machine
     */
    @Override
    public Object clone() {
        try {
            // The querier stays shared with the clone. Every set and match is copied, including
            // the scratch sets, so the two objects can advance independently.
            CWAutomatonState clone = (CWAutomatonState) super.clone();
            clone.matches = new match[matches.length];
            for (int i = 0; i < matches.length; i++) {
                clone.matches[i] = (match) matches[i].clone();
            }
            clone.currentState = (CWFastSet) currentState.clone();
            clone.PerformTransitionSet_nextState = (CWFastSet) PerformTransitionSet_nextState
                    .clone();
            clone.PerformTransitionSet_inSet = (CWFastSet) PerformTransitionSet_inSet
                    .clone();
            clone.PerformTransitionSet_outSet = (CWFastSet) PerformTransitionSet_outSet
                    .clone();
            clone.TraverseEvents_toset = (CWFastSet) TraverseEvents_toset
                    .clone();
            return clone;
        }
        catch (CloneNotSupportedException e) {
            return (null);
        }
    }

    /**
     * @return True if current state corresponds to an accepted expression
     */
    public boolean IsAccept() {
        if (currentState.Find(parent.GetAcceptState()) == -1) {
            return false;
        }
        return true;
    }

    /**
     * @return True if valid state to perform transition from.
     */
    public boolean IsValid() {
        if (currentState.IsEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Check if can transition for event
     * 
     * @param event
     *            Event to look for
     * @return True if there exists a transition
     */
    public boolean NextState(int event) {
        PerformTransitionSet(event);
        // This returns false both on a dead state and on reaching acceptance. Callers must check
        // IsAccept or IsValid to tell the two apart.
        if (!IsValid() || IsAccept()) {
            return false;
        }
        return true;
    }

    /**
     * Look ahead if event can be found. If the state machine does not
     * transition to other states on the event, it returns false.
     * 
     * @param event
     * @return True if the event exists as a transition from the current state.
     */
    public boolean Lookahead(int event) {
        boolean ret = false;

        if (IsValid()) {
            // This uses the transition scratch set and clears it again afterwards, so the current
            // state is left unchanged.
            TraverseEvents(currentState, PerformTransitionSet_nextState,
                    event);

            ret = !PerformTransitionSet_nextState.IsEmpty();
            PerformTransitionSet_nextState.Empty();
        }
        return ret;
    }

    /**
     * @return Number of sub expressions
     */
    public int GetSubexpCount() {
        return subexpCount;
    }

    /**
     * Get output of Nth sub expression. To get the full match, use GetSubexp(0)
     * 
     * @param N
     *            Nth sub expression
     * @return String corresponding to the sub expression
     */
    public String GetSubexp(int N) {
        // N equal to the count is still in range because slots are offset by one. A negative N
        // throws. Slot 0 is returned even if nothing has been matched yet.
        if (N > GetSubexpCount()) return ("");
        if (N != 0 && !matches[N].matched) return ("");
        return (matches[N].text.toString());
    }

    /**
     * Print the states that are in the current set
     * 
     * @param out
     *            Where to dump
     */
    public void Dump(PrintStream out) {
        out.println("+++ AutomatonState states -");
        for (int i = 0; i < currentState.GetCount(); i++) {
            out.print(Integer.toString(currentState.elementAt(i)) + "; ");
        }
        out.print("\n");
        return;
    }

    /**
     * Perform a transition.
     * 
     * @param event
     *            Event to match
     */
    private void PerformTransitionSet(int event) {

        if (!IsValid()) return;

        for (int i = 1; i <= subexpCount; i++) {
            matches[i].openBound = false;
        }

        // Marks the subexpressions being entered from the current states. Their text is restarted
        // below, so only the text since the latest entry is kept.
        if (parent.SubexpBoundaryCrossed(currentState,
                PerformTransitionSet_inSet, PerformTransitionSet_outSet)) {
            for (int i = 0; i < PerformTransitionSet_inSet.GetCount(); i++) {
                matches[PerformTransitionSet_inSet.elementAt(i) + 1].openBound = true;
            }
        }
        PerformTransitionSet_inSet.Empty();
        // These scratch sets are reused just below and must not carry entries over.
        PerformTransitionSet_outSet.Empty();

        TraverseEvents(currentState, PerformTransitionSet_nextState,
                event);

        // Buffer start and end events extend the current set instead of replacing it
        if (event == bufferStart || event == bufferEnd) {
            currentState.Append(PerformTransitionSet_nextState);
        }
        else {
            // This is a copy rather than a reference, because the scratch set is emptied and
            // reused further down.
            currentState = (CWFastSet) PerformTransitionSet_nextState.clone();
        }

        for (int i = 0; i < currentState.GetCount(); i++) {

            // The full match grows by one character per transition, not once per state. Nothing is
            // appended if the transition left no states. Buffer markers are never appended.
            if (i == 0 && (event != bufferStart) && (event != bufferEnd))
                matches[0].text.append((char) event);

            if (parent.StatesInsideSubexp(currentState.elementAt(i),
                    PerformTransitionSet_inSet)) {
                for (int j = 0; j < PerformTransitionSet_inSet.GetCount(); j++) {
                    if (matches[PerformTransitionSet_inSet.elementAt(j) + 1].openBound) {
                        matches[PerformTransitionSet_inSet.elementAt(j) + 1].text
                                .setLength(0);
                        matches[PerformTransitionSet_inSet.elementAt(j) + 1].matched = false;
                    }
                    if ((event != bufferStart) && (event != bufferEnd)) matches[PerformTransitionSet_inSet
                            .elementAt(j) + 1].text.append((char) event);
                }
            }
            // Cleared for each state, so each membership query starts from an empty set.
            PerformTransitionSet_inSet.Empty();
        }

        PerformTransitionSet_nextState.Empty();
        // Adds every state reachable through empty events after the character was consumed.
        TraverseEvents(currentState, currentState, emptyEvent);

        if (parent.SubexpBoundaryCrossed(currentState,
                PerformTransitionSet_inSet, PerformTransitionSet_outSet)) {
            for (int i = 0; i < PerformTransitionSet_outSet.GetCount(); i++) {
                // GetSubexp returns an empty string for a subexpression until this marks it as
                // left.
                matches[PerformTransitionSet_outSet.elementAt(i) + 1].matched = true;
            }

        }

        PerformTransitionSet_inSet.Empty();
        PerformTransitionSet_outSet.Empty();

    }

    /**
     * Traverse the states in fromset and add the ending nodes that are reached
     * 
     * @param fromset
     *            Set of states to consume the event input
     * @param toset
     *            states to which the fromset states are mapped to for event
     * @param event
     *            Event to match
     */
    private void TraverseEvents(CWFastSet fromset, CWFastSet toset,
            int event) {

        for (int i = 0; i < fromset.GetCount(); i++) {
            parent.ToStatesForEvent(fromset.elementAt(i), event,
                    TraverseEvents_toset);
            toset.Append(TraverseEvents_toset);
            TraverseEvents_toset.Empty();
        }

        return;

    }

}
