/*
 * Chains several enumerations into one, yielding every element of the most recently pushed
 * enumeration before falling back to those pushed earlier. Callers push all sources first and then
 * iterate; each hasMoreElements or nextElement call lazily pops exhausted enumerations through
 * verifyReady. The picker's getKeys pushes the default bundle's keys and then the main bundle's,
 * so main keys come out first.
 */
package oracle.repos.tools.cws.international;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.Vector;

/** Implement a stack of enumerations, allowing use to get an enumeration result as
 * image of the composition.
 */

public class EnumerationStack implements Enumeration {

    private Stack m_stack;
    /**
     * Enumeration being drained; null before the first pop and once every pushed enumeration is
     * exhausted.
     */
    private Enumeration m_current;

    public EnumerationStack() {
        // create new stack
        m_stack = new Stack();
    }

    public void push(Enumeration toShow) {
        m_stack.push(toShow);
    }

    /**
     * Loops rather than popping once so that empty enumerations in the middle of the stack are
     * skipped.
     */
    private void verifyReady() {
        if (m_current == null && !m_stack.empty()) {
            m_current = (Enumeration)m_stack.pop();
        }
        while (m_current != null && !m_current.hasMoreElements()) {
            if (!m_stack.empty()) {
                m_current = (Enumeration)m_stack.pop();
            } else {
                m_current = null;
            }
        }
    }

    /** Test whether there are any more elements.
     * @return True if more elements are present.
     */

    public boolean hasMoreElements() {
        verifyReady();
        if (m_current != null) return m_current.hasMoreElements();
        return false;
    }

    public Object nextElement() {
        verifyReady();
        if (m_current != null) return m_current.nextElement();
        throw new NoSuchElementException("No more to get");
    }

    /**
     * Pushes xelems then elems, so this prints one to four before Xone to Xfour.
     */
    public static void main(String[] args) {
        Vector elems = new Vector();
        elems.addElement("one");
        elems.addElement("two");
        elems.addElement("three");
        elems.addElement("four");
        Vector xelems = new Vector();
        xelems.addElement("Xone");
        xelems.addElement("Xtwo");
        xelems.addElement("Xthree");
        xelems.addElement("Xfour");
        EnumerationStack test = new EnumerationStack();
        test.push(xelems.elements());
        test.push(elems.elements());
        while (test.hasMoreElements()) {
            System.out.println(test.nextElement());
        }
    }
}
