package oracle.repos.tools.cws.log;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The <code>CWStackInspector</code> is a class that provides a means for quickly
 * filling in an internal character buffer with the text generated from
 * a stack trace and accessing this information (in a copy-free manner)
 * by the caller.  This implementation is NOT synchronized and should be used
 * only when coupled with some explicit synchronization.
 * <p>The basic idea is to create a <code>CWStackInspector</code>
 * instance and tell it to inspect the stack.  Once the
 * inspection is completed, the <code>getCharBuffer</code>,
 * <code>getCharCount</code> and <code>getLines</code>
 * methods can be used to access the text.
 */
public class CWStackInspector {

    /**
     * The character buffer into which we will dump our stack inspection information
     */
    protected char[] m_chars;

    /**
     * The index of the end of the text in the current stack inspection.
     */
    protected int m_nChars;

    /**
     * Nested class that can interface the <code>m_chars</code> buffer
     * (and related control information) with the <code>PrintWriter</code>
     * instance
     */
    private static class MyWriter extends Writer {
        private CWStackInspector owner;

        //
        // Zap the index so as to prepare for a new set of characters
        // getting moved to the internal buffer
        //
        void rewind () {
            // Only the count is reset; old characters stay in m_chars but are not valid past
            // m_nChars.
            owner.m_nChars = 0;
            return;
        }


        /**
         * Closes the writer (a no operation)
         */
        public void close () {
        }


        /**
         * Flushes the writer (a no operation)
         */
        public void flush () {
        }


        /**
         * Copies this character into our working buffer
         * @param c the character to be copied (will be ignored if
         *        the buffer is "full")
         */
        public void write (char c) {

            //
            // Copy this character into our buffer, but only if
            // it has room for a character
            //
            if (owner.m_nChars < owner.m_chars.length) {
                // Characters beyond capacity are dropped, so m_nChars never exceeds m_chars.length
                // and long text is truncated.
                owner.m_chars[owner.m_nChars++] = c;
            }
        }


        /**
         * Copies a subset of the characters sent into this
         * buffer (characters beyond its capacity are dropped)
         * @param buffer the buffer containing the characters to be
         *        transferred to our working buffer
         * @param index the index of the first character to be
         *        transferred to the working buffer
         * @param count the number of characters to be transferred
         *        (assuming there is room for them all)
         */
        public void write (char[] buffer, int index, int count) {

            //
            // Make sure we have one or more characters to push
            //
            if (count > 0) {

                //
                // Determine how much room is left in our buffer
                //
                int n = Math.min (count, owner.m_chars.length - owner.m_nChars);

                //
                // Move "n" characters (if we want any)
                //
                if (n > 0) {
                    // n is the smaller of count and the room left, e.g. 10 requested with 4 free
                    // copies 4. With the buffer full n is 0 and nothing is copied.
                    System.arraycopy (buffer,
                                      index,
                                      owner.m_chars,
                                      owner.m_nChars,
                                      n);
                    owner.m_nChars += n;
                }
            }
        }


        /**
         * Create a <code>MyWriter</code> instance that will know its owner
         */
        MyWriter (CWStackInspector myOwner) {
            owner = myOwner;
        }

    }


    /**
     * Cached <code>MyWriter</code> instance that fills the
     * character buffer; it is rewound before each inspection
     */
    protected MyWriter m_myWriter;

    /**
     * The <code>PrintWriter</code> wrapping <code>m_myWriter</code>,
     * used to print the stack trace into the buffer
     */
    protected PrintWriter m_printWriter;

    /**
     * The <code>Throwable</code> instance used to create a call stack
     * dump.  It is reused: its stack trace is filled in again for
     * each inspection.
     */
    protected Throwable m_throwable;


    /**
     * Allocate a <code>CWStackInspector</code> instance
     * with the given buffer size
     * @param bufferSize the size of the internal buffer
     *        used to hold the stack trace text
     *        (at least 1; longer text is truncated)
     */
    public CWStackInspector (int bufferSize) {
        super ();

        //
        // Grab a buffer in which to place the text --- it
        // is never resized
        //
        m_chars = new char[Math.max (1, bufferSize)];

        //
        // Create the MyWriter instance, which writes into
        // this object's buffer
        //
        m_myWriter = new MyWriter (this);
        // All stack trace text passes through this PrintWriter into m_chars by way of m_myWriter.
        m_printWriter = new PrintWriter (m_myWriter);

        //
        // Save the <code>Throwable</code> instance that will
        // be used as the source of stack trace information
        //
        m_throwable = new Throwable ();
    }


    /**
     * Inspect the current thread's stack --- this is the main entry point
     * called from user code and the one that copies the stack trace text
     * into the buffer
     */
    public void inspectStack () {
        //
        // Rewind the buffer before writing the new text
        //
        m_myWriter.rewind ();

        //
        // Just hurry up and fill in the stack trace
        //
        m_throwable.fillInStackTrace ();

        //
        // Print the stack trace into our modest little buffer
        //
        m_throwable.printStackTrace (m_printWriter);
        // The flush makes sure all the text is in m_chars before m_nChars is read.
        m_printWriter.flush ();

        return;
    }


    /**
     * Inspect a supplied exception's stack, copying its stack
     * trace text into the buffer
     * @param throwable the exception whose stack trace is copied
     */
    public void inspectStack (Throwable throwable) {
        //
        // Rewind the buffer before writing the new text
        //
        m_myWriter.rewind ();

        //
        // Print the stack trace (with nested "cause" exceptions,
        // if any) into our modest little buffer
        //
        throwable.printStackTrace (m_printWriter);
        m_printWriter.flush ();

        return;
    }


    /**
     * Return the internal working buffer so that the caller can extract
     * the stack trace characters quickly (without having to go through
     * a per-character exposure of the buffer to the caller).  The caller
     * should use <code>getCharCount</code> to determine the number of
     * valid characters.
     * @return a char array containing the message characters from a
     *         recently invoked call to <code>inspectStack</code>
     */
    public char[] getCharBuffer () {
        // This is the live buffer, not a copy. The next inspection overwrites it, and only the
        // first getCharCount() characters are valid.
        return m_chars;
    }


    /**
     * Return the number of characters in the internal working buffer
     * set aside for the stack trace
     * @return count of characters in the work buffer (of course, this
     *         is not meaningful unless <code>inspectStack</code> has been
     *         called)
     */
    public int getCharCount () {
        return m_nChars;
    }


    /**
     * Because we may have a lot of "junk" dumped before the
     * stack entries of interest, this method exposes a subset of
     * the buffer: it skips "skipLines" lines and extracts at most
     * "maxLines" lines (without the final linefeed)
     * @param skipLines the number of linefeeds we ignore before saving
     *        information
     * @param maxLines the maximum number of lines to be returned
     * @return a subset of the buffer containing the stack inspector's
     *        last inspection as a <code>String</code> instance
     */
    public String getLines (int skipLines, int maxLines) {

        //
        // Set up our stop conditions
        //
        int skipLines2 = Math.max (0, skipLines);
        // A negative skip acts as 0 and a maxLines below 1 acts as 1, so any text after the
        // skipped lines yields at least one line.
        int maxLines2 = Math.max (1, maxLines);

        //
        // Initialize our start index s.t. we extract nothing (it may
        // be that we haven't found the first line of interest)
        //
        int foundIt = skipLines2 == 0 ? 0 : -1;
        // foundIt stays -1 until skipLines linefeeds have been seen, then holds the index just
        // after that linefeed. With fewer linefeeds, or no text after the last skipped one, the
        // result is "".
        int foundLines = 0;
        // If fewer than maxLines lines follow, the text runs to m_nChars and keeps any trailing
        // linefeed.
        int stopIt = m_nChars;

        //
        // Scan the buffer, which contains characters
        //
        for (int i=0; i<m_nChars; i++) {
            if (m_chars[i] == '\n') {

                //
                // Bump the "lines" counter
                //
                foundLines++;

                //
                // If we have previously fixed up "foundIt" then we start
                // counting the number of lines to return
                //
                if (foundIt >= 0) {

                    //
                    // Bump down the lines to return --- when this
                    // goes to zero, never mind the rest and move
                    // down to report
                    //
                    if (--maxLines2 <= 0) {
                        // stopIt is the linefeed that ends the last wanted line, so that linefeed
                        // is left out. E.g. "H\nA\nB\nC\n" with skipLines 1 and maxLines 2 gives
                        // foundIt 2 and stopIt 5, and returns "A\nB".
                        stopIt = i;
                        break;
                    }
                }
                else if (foundLines == skipLines2) {
                    foundIt = i + 1;
                }
            }
        }

        //
        // Are we done without finding any text of interest?
        //
        if (foundIt < 0 || foundIt >= m_nChars) {

            //
            // Sorry, we don't have any text
            //
            return "";
        }

        //
        // OK!  Report back the text from foundIt up to stopIt
        // (or the end of the detected stack dump)
        //
        String rc = new String (m_chars, foundIt, stopIt-foundIt);
        return rc;

    }


    public static void main (String[] args) {

        //
        // Instantiate a stack inspector for the test harness
        //
        System.out.println ("\n\nCWStackInspector test harness");
        CWStackInspector inspector = new CWStackInspector (2000);

        //
        // Inspect our stack --- it should be rather shallow !
        //
        inspector.inspectStack ();

        //
        // Now display
        //
        System.out.println ("\n\nFirst stack trace:");
        System.out.println (new String (inspector.getCharBuffer (), 0, inspector.getCharCount ()));

        //
        // Now trace it again with a wee bit more of a stack trace
        //
        long t2 = main2 (20, inspector);
        System.out.println ("\n\nSecond stack trace:");
        System.out.println (new String (inspector.getCharBuffer (), 0, inspector.getCharCount ()));

        //
        // Output the timing information (milliseconds for 1000 calls,
        // i.e. microseconds per call)
        //
        System.out.println ("\n\nEach inspectStack() took " + t2 + "us");
    }

    public static long main2 (int max, CWStackInspector inspector) {
        //
        // Recurse "max" levels deeper to lengthen the stack
        //
        if (max > 0) {
            // Each level adds one frame, so the timed inspections run 20 frames deeper than main.
            return main2 (max - 1, inspector);
        }

        //
        // Inspect the stack 1000 times
        //
        long t1 = System.currentTimeMillis ();
        // The buffer keeps the last of these 1000 inspections, which main prints.
        for (int i=0; i<1000; i++) {
            inspector.inspectStack ();
        }
        // This is the total in milliseconds for 1000 calls, which equals microseconds per call,
        // e.g. 150 ms means 150 us each.
        return System.currentTimeMillis () - t1;
    }

}
