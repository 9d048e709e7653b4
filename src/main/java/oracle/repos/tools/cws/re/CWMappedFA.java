package oracle.repos.tools.cws.re;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CWMappedFA implements RegExpConstants, FAQuerier,FABuilder {

   // get raw count of states whose adjacency listing must be maintained
    public int GetMaxState() {
        // Valid state ids run from 0 to one less than this count. The count starts at 1, so two
        // NewState calls make it 3.
        return m_nstates;
    }

    // create anew state in this model
    public int NewState() {
        // Returns the id before the increment. The first call returns 1, because state 0 exists
        // from construction.
        return (m_nstates++);
    }

    // update the model to add an event on an edge between the specified states
    public void AddTransition(int state, int evt, int target) {
        // Until Freeze, transitions live in a Vector per source state, in the order added. Adding
        // the same transition twice stores it twice.
        STrans transition = new STrans();
        transition.m_evt = evt;
        transition.m_state = target;

        Vector params = (Vector) m_transByFromState.get(new Integer(state));
        if (params == null) {
            params = new Vector();
            m_transByFromState.put(new Integer(state), params);
        }
        params.addElement(transition);

    }

    // update model to add an empty transition between the specified states
    public void AddEmptyTransition(int state, int target) {
        // An empty transition is an ordinary entry whose event is emptyEvent.
        AddTransition(state, emptyEvent, target);
    }

    // Register group by code + target state with super
    public void AddSubExpression(int subexpCode, int subexpEntryPoint)
    {
      // get set of all the states in this subexp
      CWFastSet temp = new CWFastSet(m_nstates);
      temp.Append(subexpEntryPoint);
      CWFastSet temp2 = new CWFastSet(m_nstates);
      // The bound is re-read on each pass, so states appended during the scan are scanned in turn.
      // The set ends up holding every state reachable from the entry point by any transition, not
      // only those before the subexp closes.
      for (int ii=0;ii<temp.GetCount();ii++) {
        ToStatesFromState(temp.elementAt(ii), temp2);
        temp.Append(temp2);
        temp2.Empty();
      }

      // now stash this set away
      if (subexpCode >= subexpStates.size())
        subexpStates.setSize(subexpCode+1);
      // The code indexes the vector directly, so a repeated code replaces the earlier set.
      subexpStates.setElementAt(temp, subexpCode);

    }

    // add a boundary transition, indicating the specified open/close of the specified subexp causes
    // a change into/out of the state indicated
    public void  AddBoundaryTransition(int state, int target, int subexpCode, int enterLeave)
    {
        // The array is sized by the state count at the first call, so every state passed in must
        // already exist.
        if (m_boundaries == null)
            m_boundaries = new BoundaryHolder[m_nstates];

        // see if there is already a list for this state, if so, extend it, else create one
        if (m_boundaries[state] != null) {
            // The array grows by exactly one slot per boundary, copying the existing entries each
            // time.
            Boundary[] newBnds = new Boundary[m_boundaries[state].size+1];
            System.arraycopy(m_boundaries[state].bounds, 0, newBnds, 0, m_boundaries[state].size);
            m_boundaries[state].bounds = newBnds;
        }
        else {
            m_boundaries[state] = new BoundaryHolder();
            m_boundaries[state].bounds = new Boundary[1];
        }

        // The post-increment gives the new slot's index and bumps the count in one step.
        int newBIx = m_boundaries[state].size++;
        m_boundaries[state].bounds[newBIx] = new Boundary();
        m_boundaries[state].bounds[newBIx].endState = target;
        m_boundaries[state].bounds[newBIx].subexp = subexpCode;
        m_boundaries[state].bounds[newBIx].type = enterLeave;
    }


    // define that the specified state is the final, 'accept' state for this model
    public void SetAcceptState(int state) {
        // Only one accept state is kept, and a later call replaces an earlier one. Freeze may move
        // it to the state a merge keeps.
        m_accState = state;
    }

    // freeze the state as all updates are done,
    // this allows one pass check, so states which are empty-only
    // transition can be eliminated
    public void Freeze()
    {
        // Firstly, generate an array where for every state, we know which
        // registered subexpressions that state is in
        m_statesInSubexp = new CWFastSet[m_nstates];
        // This count is returned by GetSubexpCount only after m_statesInSubexp exists, that is,
        // after Freeze.
        subexpCount = subexpStates.size();
        for (int ii=0;ii<subexpCount;ii++) {
            CWFastSet temp = (CWFastSet) subexpStates.elementAt(ii);
            for (int jj=0;jj<temp.GetCount();jj++) {
                // This inverts the per-subexp sets into a per-state set of codes. If subexp 0
                // holds states {2,3} and subexp 1 holds {3}, state 3 gets {0,1}.
                if (m_statesInSubexp[temp.elementAt(jj)] == null)
                    m_statesInSubexp[temp.elementAt(jj)] = new CWFastSet(subexpCount);
                m_statesInSubexp[temp.elementAt(jj)].Append(ii);
            }
        }
        // Only the per-state view is kept after this.
        subexpStates.removeAllElements();

        // convert transition table from a hashtable of vectors to an array of
        // arrays, indexed according to state, with the array containing all of
        // the transition definitions, id & target state.
        // Also, get an array in the opposite direction, so "incident transitions"
        // for a state can be determined
        m_transArr = new STransList[m_nstates];
        // These are incoming lists, local to Freeze. In them m_state holds the source state, not
        // the target.
        STransList[] pTrans = new STransList[m_nstates];

        for (int ii=0;ii<m_nstates;ii++)
        {
            Vector params=null;
            if ( (params = (Vector) m_transByFromState.get(new Integer(ii))) != null) {
                m_transArr[ii] = new STransList();
                m_transArr[ii].size = m_transArr[ii].maxSize = params.size();
                m_transArr[ii].trans = new STrans[m_transArr[ii].maxSize];
                int jj = 0;
                for (Enumeration enumArr = params.elements();enumArr.hasMoreElements();) {
                    STrans trans = (STrans) enumArr.nextElement();
                    m_transArr[ii].trans[jj] = new STrans();
                    m_transArr[ii].trans[jj].m_evt = trans.m_evt;
                    m_transArr[ii].trans[jj].m_state = trans.m_state;
                    if (pTrans[trans.m_state] == null) {
                        pTrans[trans.m_state] = new STransList();
                        // The first capacity is taken from the size of the source's list, then
                        // doubled when full. A capacity of 2 becomes 4 on the third incoming
                        // transition.
                        pTrans[trans.m_state].trans = new STrans[m_transArr[ii].maxSize];
                        pTrans[trans.m_state].maxSize = m_transArr[ii].maxSize;
                    }
                    if (pTrans[trans.m_state].size == pTrans[trans.m_state].maxSize) {
                        pTrans[trans.m_state].trans = copyRealloc(pTrans[trans.m_state].trans,
                                                                  pTrans[trans.m_state].maxSize,
                                                                  pTrans[trans.m_state].maxSize*2);
                        pTrans[trans.m_state].maxSize *= 2;
                    }
                    pTrans[trans.m_state].trans[pTrans[trans.m_state].size] = new STrans();
                    pTrans[trans.m_state].trans[pTrans[trans.m_state].size].m_evt = trans.m_evt;
                    pTrans[trans.m_state].trans[pTrans[trans.m_state].size].m_state = ii;
                    pTrans[trans.m_state].size++;
                    jj++;
                }
            }
            else
                m_transArr[ii] = null;
        }

        // Iterate over all of the states and eliminate all of
        // the entries which have (in & out) transition lists which specify
        // only an empty transition, linking the incoming transition's source
        // directly to the outgoing transition's target.
        // Keep iterating until a pass eliminates no state
        while (true) {
            int lessCount = 0;
            for (int ii=0;ii<m_nstates;ii++)
            {
                // Bypass a state only when it has exactly one outgoing and one incoming
                // transition, and both are empty.
                if (m_transArr[ii] != null && m_transArr[ii].size == 1 &&
                   pTrans[ii] != null && pTrans[ii].size == 1 &&
                    m_transArr[ii].trans[0].m_evt == emptyEvent &&
                   pTrans[ii].trans[0].m_evt == emptyEvent) {

                    // redirect the source's transition to ii so that
                    // it goes directly to ii's target
                    int jj=0;
                    // ii has exactly one incoming transition, so its source holds exactly one
                    // entry pointing at ii, and the scan stops on that entry.
                    while (jj < m_transArr[pTrans[ii].trans[0].m_state].size
                           && m_transArr[pTrans[ii].trans[0].m_state].trans[jj].m_state != ii)
                        jj++;
                    m_transArr[pTrans[ii].trans[0].m_state].trans[jj].m_state = m_transArr[ii].trans[0].m_state;

                    // and the target's incoming record likewise
                    jj=0;
                    // Likewise, the target has exactly one incoming record naming ii.
                    while (jj < pTrans[m_transArr[ii].trans[0].m_state].size
                           && pTrans[m_transArr[ii].trans[0].m_state].trans[jj].m_state != ii)
                        jj++;
                    pTrans[m_transArr[ii].trans[0].m_state].trans[jj].m_state = pTrans[ii].trans[0].m_state;

                    // Safe to remove ii, it has only one incoming and one
                    // outgoing transition.

                    // Nuke ALL the transitions, although possible to skip
                    if (pTrans[ii].size != 0) {
                        // clear only acts on a non-empty list, and it leaves the list object in
                        // place with size 0. Later passes therefore see an empty state rather than
                        // null, and never pick it again.
                        pTrans[ii].clear();
                    }
                    if (m_transArr[ii].size != 0) {
                        m_transArr[ii].clear();
                    }
                    // Dropping membership keeps the removed state out of the boundary search
                    // below.
                    m_statesInSubexp[ii] = null;    // state's not here now!

                    lessCount++;
                }
            }
            if (lessCount == 0)
                break;
        }

        // Merge a target state into its source state (ii) when ii has exactly one
        // transition to it, that transition is empty and the target has no
        // transition back to ii.
        // Keep iterating until a pass merges no state
        int[] countStates = new int[m_nstates];
        do
        {
            int lessCount = 0;
            for (int ii=0;ii<m_nstates;ii++)
            {
                if (m_transArr[ii] == null)
                    continue;
                // The counts are rebuilt for each source.
                for (int jj=0;jj<countStates.length;jj++)
                    countStates[jj] = 0;
                // A count of exactly 1 means ii has a single transition to that state. With a->5,
                // b->5 and empty->7, only state 7 is a candidate.
                for (int jj=0;jj<m_transArr[ii].size;jj++)
                    countStates[m_transArr[ii].trans[jj].m_state]++;
                for (int jj=0;jj<m_nstates;jj++) {
                    if (countStates[jj] != 1)
                        continue;

                    int state_m=jj;

                    // find ii's only transition to state_m, it must be empty
                    int ii_trans_m=0;
                    // The count is 1, so this search always finds the transition.
                    while (ii_trans_m < m_transArr[ii].size && m_transArr[ii].trans[ii_trans_m].m_state != state_m)
                        ii_trans_m++;
                    if (m_transArr[ii].trans[ii_trans_m].m_evt != emptyEvent)
                        continue;

                    // index of state_m's transition back to ii, if any
                    int state_m_trans_ii=0;

                    // A target with no outgoing list (null) can always be merged. A self loop is
                    // never merged, because state_m then has a transition back to ii.
                    while (m_transArr[state_m] != null && state_m_trans_ii < m_transArr[state_m].size &&
                           m_transArr[state_m].trans[state_m_trans_ii].m_state != ii)
                        state_m_trans_ii++;

                    // if state_m has no transition back to ii, the merge is safe
                    if (m_transArr[state_m] == null ||
                       state_m_trans_ii >= m_transArr[state_m].size) {
                        // Proved OK for merge, can do it NOW

                        int state_m_expand = m_transArr[state_m] != null ? m_transArr[state_m].size : 0;
                        // The list grows by just the number of transitions brought over from
                        // state_m.
                        if (m_transArr[ii].size+state_m_expand > m_transArr[ii].maxSize) {
                            m_transArr[ii].trans = copyRealloc(m_transArr[ii].trans, m_transArr[ii].maxSize, m_transArr[ii].maxSize+state_m_expand);
                            m_transArr[ii].maxSize += state_m_expand;
                        }

                        // states whose links to state_m have already been remapped to ii
                        CWFastSet iiIncCount = new CWFastSet(m_nstates);

                        // first step, bring all of the outgoing transitions of state_m
                        // forward to ii
                        for (int kk=0;m_transArr[state_m] != null && kk < m_transArr[state_m].size;kk++) {
                            // The STrans object itself moves into ii's list, so entries are shared
                            // until state_m's list is cleared.
                            m_transArr[ii].trans[m_transArr[ii].size] = m_transArr[state_m].trans[kk];
                            m_transArr[ii].size++;
                            // iiIncCount makes each neighbour's lists be rewritten once, even when
                            // state_m has several transitions to it.
                            if (iiIncCount.Find(m_transArr[state_m].trans[kk].m_state) == -1) {
                                for (int mm = 0;m_transArr[m_transArr[state_m].trans[kk].m_state] != null
                                                && mm<m_transArr[m_transArr[state_m].trans[kk].m_state].size;
                                                mm++) {
                                    // Any pointer at state_m in the neighbour's outgoing list now
                                    // points at ii.
                                    if (m_transArr[m_transArr[state_m].trans[kk].m_state].trans[mm].m_state == state_m)
                                        m_transArr[m_transArr[state_m].trans[kk].m_state].trans[mm].m_state = ii;
                                }
                                for (int mm = 0;pTrans[m_transArr[state_m].trans[kk].m_state] != null
                                                && mm<pTrans[m_transArr[state_m].trans[kk].m_state].size;
                                                mm++) {
                                    // The neighbour's incoming records for state_m's transitions
                                    // now name ii as their source, since ii owns those
                                    // transitions.
                                    if (pTrans[m_transArr[state_m].trans[kk].m_state].trans[mm].m_state == state_m)
                                        pTrans[m_transArr[state_m].trans[kk].m_state].trans[mm].m_state = ii;
                                }

                                iiIncCount.Append(m_transArr[state_m].trans[kk].m_state);
                            }
                        }
                        // ii may have no incoming list, for example a start state. pTrans[state_m]
                        // is never null here, because ii has a transition to state_m.
                        if (pTrans[ii] == null && pTrans[state_m] != null) {
                            pTrans[ii] = new STransList();
                            pTrans[ii].trans = new STrans[pTrans[state_m].size];
                            pTrans[ii].maxSize = pTrans[state_m].size;
                        }
                        if (pTrans[ii] != null &&
                           pTrans[ii].size+pTrans[state_m].size > pTrans[ii].maxSize) {
                            pTrans[ii].trans = copyRealloc(pTrans[ii].trans, pTrans[ii].maxSize, pTrans[ii].maxSize+pTrans[state_m].size);
                            pTrans[ii].maxSize += pTrans[state_m].size;
                        }
                        for (int kk=0;kk<pTrans[state_m].size;kk++) {
                            // This skips the single incoming record from ii, which is the empty
                            // transition being removed.
                            if (pTrans[state_m].trans[kk].m_state != ii) {
                                // A list emptied by clear has no array, so it is given room for
                                // one entry per state.
                                if (pTrans[ii].trans == null)
                                    pTrans[ii].trans = new STrans[m_nstates];
                                pTrans[ii].trans[pTrans[ii].size] = pTrans[state_m].trans[kk];
                                pTrans[ii].size++;
                                if (iiIncCount.Find(pTrans[state_m].trans[kk].m_state) == -1) {
                                    // This source has a transition to state_m, so its outgoing
                                    // list exists. Those transitions are repointed at ii.
                                    for (int mm=0;mm<m_transArr[pTrans[state_m].trans[kk].m_state].size;mm++) {
                                        if (m_transArr[pTrans[state_m].trans[kk].m_state].trans[mm].m_state == state_m)
                                            m_transArr[pTrans[state_m].trans[kk].m_state].trans[mm].m_state = ii;
                                    }
                                    iiIncCount.Append(pTrans[state_m].trans[kk].m_state);
                                }
                            }
                        }

                        // now remove the 'empty' from source

                        m_transArr[ii].size--;
                        // The last entry is moved into the empty transition's slot, so the list
                        // order is not kept.
                        m_transArr[ii].trans[ii_trans_m].m_state = m_transArr[ii].trans[m_transArr[ii].size].m_state;
                        m_transArr[ii].trans[ii_trans_m].m_evt = m_transArr[ii].trans[m_transArr[ii].size].m_evt;

                        // Nuke ALL the transitions, although possible to skip
                        if (pTrans[state_m].size != 0) {
                            // state_m keeps empty lists, so it is skipped from now on.
                            pTrans[state_m].clear();
                        }
                        if (m_transArr[state_m] != null && m_transArr[state_m].size != 0) {
                            m_transArr[state_m].clear();
                        }

                        // The accept state follows the merge.
                        if (state_m == m_accState)
                            m_accState = ii;
                        // check for state_m's entry in the "pointers to subexps for this state" array
                        if (m_statesInSubexp[state_m] != null) {
                            // pull all of state_m's subexp codes refs forward to ii
                            if (m_statesInSubexp[ii] == null) {
                                // The set is moved, not copied.
                                m_statesInSubexp[ii] = m_statesInSubexp[state_m];
                                m_statesInSubexp[state_m] = null;
                            }
                            else {
                                // just add them onto the state's set
                                m_statesInSubexp[ii].Append(m_statesInSubexp[state_m]);
                                m_statesInSubexp[state_m] = null;
                            }
                        }
                        lessCount++;
                    }
                }
            }
            if (lessCount == 0)
                break;
        } while(true);

        // Turn optional and subexp open/close transitions into empty ones,
        // recording a boundary transition for each subexp open/close with
        // its target state, direction and subexp code
        m_boundaries = new BoundaryHolder[m_nstates];

        int defToState = -1;

        CWFastSet inside, outside;
        // m_statesInSubexp was filled at the top of Freeze, so this count is valid here.
        outside = new CWFastSet(GetSubexpCount());
        inside = new CWFastSet(GetSubexpCount());

        // Any boundary added before Freeze is discarded by the new array above.
        for (int i=0; i<m_nstates;i++) {
            if (m_transArr[i] == null)
                continue;

            for (int j=0;j<m_transArr[i].size;j++) {
                // After this loop no optional, openSubexp or closeSubexp events remain. All of
                // them become empty transitions.
                if (m_transArr[i].trans[j].m_evt == optionalEvent) {
                    // fix up the optional stuff
                    m_transArr[i].trans[j].m_evt = emptyEvent;
                }
                else if (m_transArr[i].trans[j].m_evt == openSubexp) {
                    // find a 'safe' target state for this transition subexp
                    outside.Empty();
                    inside.Empty();
                    // outside gets the codes containing the target, and inside gets the codes
                    // containing the source. A code in outside but not in inside is the subexp
                    // being entered. A source in {0} and a target in {0,1} picks 1.
                    StatesInsideSubexp(m_transArr[i].trans[j].m_state, outside);
                    if (StatesInsideSubexp(i, inside)) {
                        // Yes, this state is inside the subexp being
                        // tracked.
                        // Nested expressions are possible, so, compare the set
                        // for the opening and this state's inside vector, and
                        // any one those that are in the subexp, but not in this
                        // state's inside state *must* be the one we start at.
                        for (int k=0;k<outside.GetCount();k++) {
                            if (inside.Find(outside.elementAt(k)) == -1) {
                                defToState = outside.elementAt(k);
                                break;
                            }
                        }
                    }
                    else {
                        // state (i) is outside the subexp state set we are looking for,
                        // and there is no intersect with the other subexp state set,
                        // the 'default' state is th first in the 'outside' (opening)
                        // set.
                        defToState = outside.elementAt(0);
                    }
                    // The chosen code is recorded as the boundary's subexp.
                    AddBoundaryTransition(i, m_transArr[i].trans[j].m_state, defToState, openSubexp);
                    m_transArr[i].trans[j].m_evt = emptyEvent;

                }
                else if (m_transArr[i].trans[j].m_evt == closeSubexp) {

                    inside.Empty();
                    outside.Empty();
                    // For a close, the roles swap. A source in {0,1} and a target in {0} picks 1,
                    // the subexp being left.
                    StatesInsideSubexp(i, outside);
                    if (StatesInsideSubexp(m_transArr[i].trans[j].m_state, inside)) {
                        for (int k=0;k<outside.GetCount();k++) {
                            if (inside.Find(outside.elementAt(k)) == -1) {
                                defToState = outside.elementAt(k);
                                break;
                            }
                        }
                    }
                    else {
                        // the target state is outside any subexp, the 'default'
                        // state is the first in the 'outside' set.
                        defToState = outside.elementAt(0);
                    }
                    AddBoundaryTransition(i, m_transArr[i].trans[j].m_state, defToState, closeSubexp);
                    m_transArr[i].trans[j].m_evt = emptyEvent;
                }

            }
        }


        // Only states with more than 4 transitions get a per-event table. Shorter lists are
        // scanned.
        int minEventsPerState = 4;
        for (int ii=0;ii<m_nstates;ii++) {
            if (m_transArr[ii] == null || m_transArr[ii].size <= minEventsPerState)
                continue;
            boolean bNeedsTargAr = false;

            // The table is indexed by event code and covers codes below numberOfRealEvents.
            m_transArr[ii].transByEvent = new STargetList[numberOfRealEvents];
            for (int jj=0;jj<m_transArr[ii].size;jj++) {
                // characters from numberOfRealEvents up are looked up in the transition list
                if (m_transArr[ii].trans[jj].m_evt >= numberOfRealEvents)
                    continue;
                if (m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt] == null) {
                    bNeedsTargAr = (jj<=0) ? false : true;
                    m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt] = new STargetList();
                }

                // at this point, if entry count >1 then will need to reallocate the array
                int[] targets = new int[m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt].size+1];
                int idx;
                for (idx = 0;idx < m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt].size;idx++) {
                    targets[idx] = m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt].targets[idx];
                }

                // now add it
                targets[idx] = m_transArr[ii].trans[jj].m_state;

                m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt].targets = targets;
                m_transArr[ii].transByEvent[m_transArr[ii].trans[jj].m_evt].size++;
            }

            // Without a table, lookups scan the transition list.
            if (bNeedsTargAr == false)
                m_transArr[ii].transByEvent = null;

        }

        // From here on, queries read m_transArr instead of m_transByFromState.
        m_finalised = true;

    }

    // adds the target states for the provided event from the specified state,
    // returns whether any were found
    public boolean ToStatesForEvent(int state, int evt, CWFastSet states) {

        boolean bOK = false;
        // Before Freeze, answers come from the raw vectors. This lets AddSubExpression call
        // ToStatesFromState while the model is built.
        if (m_finalised) {
            STransList transitionInfo = m_transArr[state];
            if (transitionInfo == null)
                return bOK;

            // the table holds the events below numberOfRealEvents; any other character takes the list below
            if (transitionInfo.transByEvent != null && evt < numberOfRealEvents && transitionInfo.transByEvent[evt] != null) {
                for (int ii=0;ii<transitionInfo.transByEvent[evt].size;ii++)
                    states.Append(transitionInfo.transByEvent[evt].targets[ii]);
                // a character also takes the any-character transitions
                if (evt != emptyEvent && transitionInfo.transByEvent[anyEvent] != null)
                    for (int ii=0;ii<transitionInfo.transByEvent[anyEvent].size;ii++)
                        states.Append(transitionInfo.transByEvent[anyEvent].targets[ii]);
            }
            else {
                for (int ii=0;ii<transitionInfo.size;ii++) {
                    if (transitionInfo.trans[ii].m_evt == evt
                       || (evt != emptyEvent && transitionInfo.trans[ii].m_evt == anyEvent))
                        states.Append(transitionInfo.trans[ii].m_state);
                }
            }
            // After Freeze, the result reports whether the caller's set is non-empty, including
            // entries it held before the call. Before Freeze, it reports only whether targets were
            // added.
            bOK = !states.IsEmpty();
        }
        else {
        Vector params=null;
        if ( (params = (Vector) m_transByFromState.get(new Integer(state))) != null) {
            for (Enumeration enumArr = params.elements();enumArr.hasMoreElements();) {
                STrans trans = (STrans) enumArr.nextElement();
                // A transition is taken when its event matches, or when it is anyEvent and the
                // query is not emptyEvent. anyEvent never answers an empty query.
                if (trans.m_evt != evt && (evt == emptyEvent || trans.m_evt != anyEvent))
                    continue;

                states.Append(trans.m_state);
                bOK = true;
            }
        }
        }
        return bOK;
    }

    // For the provided state, adds the targets of all its transitions
    public boolean ToStatesFromState(int state, CWFastSet first) {
        boolean bOK=false;
        if (m_finalised) {
            STransList transitionInfo = m_transArr[state];
            if (transitionInfo == null)
                return bOK;
            for (int ii=0;ii<transitionInfo.size;ii++)
                first.Append(transitionInfo.trans[ii].m_state);
            // As with ToStatesForEvent, this reflects the whole set after Freeze.
            bOK = !first.IsEmpty();
        }
        else {
            Vector params=null;
            if ( (params = (Vector) m_transByFromState.get(new Integer(state))) != null) {
                for (Enumeration enumArr = params.elements();enumArr.hasMoreElements();) {
                    STrans trans = (STrans) enumArr.nextElement();
                    first.Append(trans.m_state);
                    bOK = true;
                }
            }
        }
        return bOK;
    }

    // For the provided states, collects the codes of the subexps opened and
    // closed by boundary transitions between them.
    // Returns whether any boundary was crossed
    public boolean SubexpBoundaryCrossed(CWFastSet scanStates,
                                         CWFastSet sOpenSubexpCodes,
                                         CWFastSet sClosedSubexpCodes){
        boolean rslt = false;
        // m_boundaries is only built by Freeze or AddBoundaryTransition, so this must not run
        // before one of them.
        for (int ii=0;ii<scanStates.GetCount();ii++) {
            // quick check for scanwise next state
            if (m_boundaries[scanStates.elementAt(ii)] == null)
                continue;
            int nextState = scanStates.elementAt(ii);

            for (int jj=0;jj<m_boundaries[nextState].size;jj++) {
                if (scanStates.Find(m_boundaries[nextState].bounds[jj].endState) != 1)
                    continue;
                rslt = true;
                if (m_boundaries[nextState].bounds[jj].type == openSubexp)
                    sOpenSubexpCodes.Append(m_boundaries[nextState].bounds[jj].subexp);
                else
                    sClosedSubexpCodes.Append(m_boundaries[nextState].bounds[jj].subexp);
            }
        }

        return rslt;
    }

    // return the number of subexpressions this FA knows about
    public int GetSubexpCount() {
        // This returns 0 until Freeze has built m_statesInSubexp.
        if (m_statesInSubexp != null)
            return subexpCount;
        return 0;
    }

    // adds the codes of the subexps containing the provided state
    public boolean StatesInsideSubexp(int scanState, CWFastSet inSet) {
        boolean rslt = false;
        // m_statesInSubexp is built by Freeze, so this must run after it.
        if (m_statesInSubexp[scanState] != null) {
            rslt = true;
            inSet.Append(m_statesInSubexp[scanState]);
        }
        return rslt;
    }
    // return the accepting state for this automata
    public int GetAcceptState() {
        return m_accState;
    }

    // for debug, rough transition document for the mapped fa
    public void Dump(PrintStream strm) {
        strm.println("+++ MappedFA transitions -");
        for (int ii=0;ii<m_nstates;ii++) {
            strm.print( Integer.toString(ii) + ": ");
            if (m_transArr[ii] == null || m_transArr[ii].size == 0)
                strm.print("none");
            else {
                for (int jj=0;jj<m_transArr[ii].size;jj++) {

                    String sEvt;
                    switch (m_transArr[ii].trans[jj].m_evt) {
                        case emptyEvent :
                            sEvt = "null";
                            break;
                        case anyEvent :
                            sEvt = "any";
                            break;
                        case bufferStart :
                            sEvt = "bufferStart";
                            break;
                        case bufferEnd :
                            sEvt = "bufferEnd";
                            break;
                        case optionalEvent :
                            sEvt = "optional";
                            break;
                        case openSubexp :
                            sEvt = "openSubexp";
                            break;
                        case closeSubexp :
                            sEvt = "closeSubexp";
                            break;
                        default :
                            // control characters are shown in hex
                            if ((m_transArr[ii].trans[jj].m_evt >= 0 && m_transArr[ii].trans[jj].m_evt < ' ') || m_transArr[ii].trans[jj].m_evt == 127) {
                                String number = "0123456789ABCDEF";
                                char char1 = number.charAt((m_transArr[ii].trans[jj].m_evt >> 4) & 0xf);
                                char char2 = number.charAt((m_transArr[ii].trans[jj].m_evt) & 0xf);
                                sEvt  = "0x" + char1 + char2;
                            }
                            else
                                sEvt = "'" + (new Character((char) m_transArr[ii].trans[jj].m_evt)).toString() + "'";
                    }
                    strm.print(sEvt + " -> " + Integer.toString(m_transArr[ii].trans[jj].m_state) + "; ");
                }
            }
            strm.print('\n');
        }
        for (int ii=0;ii<m_nstates;ii++) {
            strm.print( Integer.toString(ii) +": Subexps - ");
            // This reads arrays built by Freeze.
            if (m_statesInSubexp[ii] != null) {
                for (int jj=0;jj<m_statesInSubexp[ii].GetCount();jj++) {
                    strm.print("$" + Integer.toString(m_statesInSubexp[ii].elementAt(jj)) + " ");
                }

            }
            else
                strm.print("none");

            strm.print("\t\tBoundaries - ");
            if (m_boundaries != null && m_boundaries[ii] != null) {
                for (int jj=0;jj<m_boundaries[ii].size;jj++) {
                    strm.print((m_boundaries[ii].bounds[jj].type == openSubexp) ? "into " : "out of ");
                    strm.print("$" + Integer.toString(m_boundaries[ii].bounds[jj].subexp) + " to " +
                               Integer.toString(m_boundaries[ii].bounds[jj].endState) + "; ");
                }
            }
            else
                strm.print("none");
            strm.print('\n');
        }
        strm.print('\n');
    }

   // private helper, used to copy and object array, hides System.arraycopy
    static STrans[] copyRealloc(STrans[] source, int oldBacklogLength, int newCapacity) {
        // oldBacklogLength entries are copied, so newCapacity must be at least that.
        STrans[] copyInto = new STrans[newCapacity];
        System.arraycopy(source, 0, copyInto, 0, oldBacklogLength);
        return copyInto;
    }

    private static void TRACE(String text) {
        System.out.println("+++ MappedFA." + text);
    }

    // represents a transition afrom some state to an event/state
    private class STrans {
        public int m_evt;
        public int m_state;
    }

    // target states for one event
    private class STargetList {
        public int size=0;
        public int[] targets=null;
    }

    // array of transitions for a state
    private class STransList {
        /**
         * size is the number of entries in use, and maxSize is the array's capacity.
         */
        public STrans[] trans=null;
        public int size=0;
        public int maxSize=0;
        public STargetList[] transByEvent = null;

        /**
         * maxSize and transByEvent are left as they were.
         */
        public void clear() {
            if (size > 0 && trans != null) {
                trans = null;
                size = 0;
            }
        }
    }

    // boundary transition
    private class Boundary {
        public int endState;
        public int subexp;
        public int type;
    }

    // Each 'state' can have multiple "boundary" marked transitions associated with
    // it, so an array is maintined, indexed by the state.
    // Each Boundary entry contains the target state of the state crossing, the
    // subexp code, and whether it is an enter or an exit clause.
    private class BoundaryHolder {
        public int size=0;    // boundaries entries
        public Boundary[] bounds=null;
    }

    // Vectors of transitions keyed by their source state, used until the model is frozen
    Hashtable m_transByFromState;

    // transitions of every state, built by Freeze
    public STransList[] m_transArr;
    int m_accState;
    int m_nstates;

    boolean m_finalised;

    // subexp membership and boundary transitions of every state
    CWFastSet[] m_statesInSubexp;
    BoundaryHolder[] m_boundaries;

    Vector subexpStates = new Vector();
    int subexpCount;

    public CWMappedFA() {
        m_transByFromState = new Hashtable();
        // This stays -1 until SetAcceptState is called.
        m_accState = -1;
        // State 0 exists from the start.
        m_nstates = 1;
        m_finalised = false;
        m_boundaries = null;
        m_statesInSubexp = null;
    }
}
