package oracle.repos.tools.cws.re;

/**
 * Class defining a fast integer set of values
 * 
 */
public class CWFastSet implements Cloneable {

    /** Capacity of this special set */
    private int size;
    /** Membership flag per value */
    private boolean[] set;
    /** Elements in insertion order */
    private int[] values;
    /** Number of elements in the set */
    private int count;

    /**
     * Constructor
     * @param size Size of set
     */
    public CWFastSet(int size) {
        // Holds integers in the range 0 to size-1. A flag array gives constant-time lookup, and a
        // value array keeps insertion order. The count can never exceed size.
        this.size = size;
        count = 0;
        set = new boolean[this.size];
        values = new int[this.size];
    }

    /**
     * Find if a value exists in the set
     * 
     * @param value Integer to look for
     * @return 1 if found, -1 if not found
     */
    public int Find(int value) {
        // Values at or above capacity are reported as absent. A negative value throws an index
        // exception.
        if (value < size) {
            if (set[value])
                return 1;
            else
                return -1;
        }
        return -1;
    }

    /**
     * Get the ith element of the set
     * 
     * @param index of set whose value to return
     * @return Integer value at index, or -1 if out of range
     */
    public int elementAt(int index) {
        if (index < count)
            return values[index];
        else
            return -1;
    }

    /**
     * Append 'value' to the set
     * 
     * @param value Append to set
     */
    public void Append(int value) {
        // Out-of-range values are dropped silently and are not an error.
        if (value >= size) return;

        if (!set[value]) {
            set[value] = true;
            values[count++] = value;
        }
    }

    /**
     * Append another set to this set
     * 
     * @param other Other set to append
     */
    public void Append(CWFastSet other) {
        // Reads from other directly. Appending a set to itself adds nothing, since every value is
        // already flagged.
        for (int i = 0; i < other.count; i++)
            if (other.values[i] < size && !set[other.values[i]]) {
                set[other.values[i]] = true;
                values[count++] = other.values[i];
            }
    }

    /**
     * @return Simple Clone for this object
     */
    @Override
    public Object clone() {

        CWFastSet clone = null;
        try {
            clone = (CWFastSet) super.clone();
            // Both arrays are copied so that the clone and the original change independently.
            clone.set = (boolean[]) set.clone();
            clone.values = (int[]) values.clone();
        }
        catch (CloneNotSupportedException e) {
            // On failure this returns null.
            System.out.println("*** FastSet.clone: exception - " + e);
        }
        return clone;

    }

    /**
     * @return Size of set
     */
    public int GetSize() {
        return size;
    }

    /**
     * @return True if the set has no elements
     */
    public boolean IsEmpty() {
        if (count != 0) return false;
        return true;
    }

    /**
     * @return Current count of elements in the set
     */
    public int GetCount() {
        return count;
    }

    /**
     * Empty this set
     */
    public void Empty() {
        // Only the flags of stored values are reset, so the cost follows the count, not the
        // capacity.
        for (int i = 0; i < count; i++) {
            set[values[i]] = false;
        }
        count = 0;
    }

}
