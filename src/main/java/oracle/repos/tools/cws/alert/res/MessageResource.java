/*
 * Supplies the alert package's message texts as a list resource bundle, keyed by an alert key plus
 * a field suffix such as code, type, message, cause, action or button. Util builds each
 * CWAlertData with package oracle.repos.tools.cws.alert and a key taken from its s_ constants, so
 * each key prefix here must equal one of those constants exactly. NoSuchMethodError, for example,
 * is stored under NoSuchMethod because that is the value of s_NOSUCHMETHODERROR. The error cause
 * texts carry a {0} slot for the single cause parameter Util sets, which for a converted throwable
 * is its printed stack trace.
 */
package oracle.repos.tools.cws.alert.res;

import java.util.ListResourceBundle;

/** Resource bundle holding the alert message texts of the alert package.
 */
public class MessageResource extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to build its key lookup, so every row must pair a String key
     * with a value, and a null key or value makes the lookup fail with a NullPointerException.
     * Keys are matched exactly and case-sensitively, so a key that Util produces but that has no
     * row here is not found in this bundle.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy.
        return contents;
    }
    /**
     * Each alert key has up to six rows, and only Default and Empty define a button row. The error
     * keys come from Util.getError(Throwable), which takes the first catch clause that matches. A
     * FileNotFoundException is an IOException, so it gets IOException and code BME-99002. An
     * OutOfMemoryError is a VirtualMachineError, which is why that action text mentions heap size.
     * A NoSuchMethodError is caught before its supertypes IncompatibleClassChangeError and
     * LinkageError, giving BME-99007. A checked exception with no clause of its own, such as
     * InterruptedException, ends in GenericUnspecifiedError with BME-99001. Default.cause, unlike
     * the error causes, names two parameters: {0} for the key and {1} for the resource.
     */
    static final Object[][] contents = {
        // Fallback used when the message text cannot be found
        {"Default.code", "00001"},
        {"Default.type", "E"},
        {"Default.message", "Unable to read error message text"},
        {"Default.cause", "The system has encountered an error but is unable to report it. "
            + "               The error message text cannot be found.               \n"
            + "key = {0}               \n"
            + "resource = {1}"},
        {"Default.action", "Check the message files are correctly installed."},
        {"Default.button", "Ok"},
        // If the exception stack is completely empty ....
        {"Empty.code", "00002"},
        {"Empty.type", "E"},
        {"Empty.message", "Nothing to display"},
        {"Empty.cause", "An error has occured, but the error stack is empty."},
        {"Empty.action", "This is an internal system error. "
            + "Submit a bug report."},
        {"Empty.button", "Ok"},
        // Generic error for any other throwable
        {"GenericUnspecifiedError.code", "BME-99001"},
        {"GenericUnspecifiedError.type", "E"},
        {"GenericUnspecifiedError.message", "Generic Unspecified Error (NLS Issue) "},
        {"GenericUnspecifiedError.cause", "An error occurred. The current activity may fail "
            + "and the system may have been left in an unstable state."
            + " The following is a stack trace at:\n\n{0}"},
        {"GenericUnspecifiedError.action", "If further errors occur, restart the application."},
        // If an IOException is thrown by a method which is not expecting it ...
        {"IOException.message", "An input or output operation could not be completed."},
        {"IOException.code", "BME-99002"},
        {"IOException.type", "E"},
        {"IOException.cause", "An error occurred during an input or output operation. It occurred at: "
            + "\n\n{0}"},
        {"IOException.action", "Contact Oracle support, giving the "
            + "information in this message."},
        // If a NullPointerException is thrown by a method which is not
        // expecting it ...
        {"NullPointerException.message", "An error occurred, so processing "
            + "could not continue."},
        {"NullPointerException.code", "BME-99003"},
        {"NullPointerException.type", "E"},
        {"NullPointerException.cause", "The application has tried to de-reference an invalid pointer. "
            + "This exception should have been dealt with programatically. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"NullPointerException.action", "If further errors occur, "
            + "you should restart the application.\n\nAlso, contact "
            + "Oracle support, "
            + "giving the information from this message."},
        {"RuntimeException.message", "A Java runtime exception has occurred."},
        {"RuntimeException.code", "BME-99004"},
        {"RuntimeException.type", "E"},
        {"RuntimeException.cause", "This exception should have been dealt with programatically. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"RuntimeException.action", "If further errors occur, "
            + "you should restart the application.\n\nAlso, contact "
            + "Oracle support, "
            + "giving the information from this message."},
        // If a ClassNotFoundException is thrown by a method which is not ...
        {"ClassNotFoundException.message", "The Java runtime was unable to resolve a class."},
        {"ClassNotFoundException.code", "BME-99005"},
        {"ClassNotFoundException.type", "E"},
        {"ClassNotFoundException.cause", "The class object required to carry out this action is missing. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"ClassNotFoundException.action", "If further errors occur, "
            + "you should restart the application.\n\nAlso, contact "
            + "Oracle support, "
            + "giving the information from this message."},
        // If an IncompatibleClassChangeError is thrown by a method which is ...
        {"IncompatibleClassChangeError.message", "The Java runtime cannot dynamically "
            + "link a class because it has changed."},
        {"IncompatibleClassChangeError.code", "BME-99006"},
        {"IncompatibleClassChangeError.type", "E"},
        {"IncompatibleClassChangeError.cause", "A class has been loaded that has changed in some way or "
            + "has become out of step with some library class. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"IncompatibleClassChangeError.action", "If further errors occur, "
            + "you should restart the application.\n\nAlso, contact "
            + "Oracle support, "
            + "giving the information in this message."},
        // If an NoSuchMethodError is thrown by a method which is ...
        {"NoSuchMethod.message", "The Java runtime cannot dynamically link "
            + "with a method because it is missing or has been lost."},
        {"NoSuchMethod.code", "BME-99007"},
        {"NoSuchMethod.type", "E"},
        {"NoSuchMethod.cause", "It is possible that the current instance of the VM has corrupted "
            + "its method table. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"NoSuchMethod.action", "Restart the tool but if further errors occur, "
            + "contact Oracle support, "
            + "giving the information in this message."},
        // If an LinkageError is thrown by a method which is ...
        {"LinkageError.message", "The Java runtime cannot dynamically link a class."},
        {"LinkageError.code", "BME-99008"},
        {"LinkageError.type", "E"},
        {"LinkageError.cause", "A class has been loaded that has changed in some way or "
            + "has become out of step with some library class. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"LinkageError.action", "If further errors occur, "
            + "you should restart the application.\n\nAlso, contact "
            + "Oracle support, "
            + "giving the information in this message.\n\n"
            + "It might be possible to upgrade the internal virtual machine."},
        // Here's a VirtualMachineError
        {"VirtualMachineError.message", "An error has occured in the Java VM."},
        {"VirtualMachineError.code", "BME-99009"},
        {"VirtualMachineError.type", "E"},
        {"VirtualMachineError.cause", "An operation has failed because an error has "
            + "occurred in the Java VM. "
            + "The current activity may "
            + "fail and the system may have been left in an unstable state. "
            + "The following is a stack trace.\n\n{0} "},
        {"VirtualMachineError.action", "If further errors occur, "
            + "you should restart the application.\n\nIf the error was "
            + "an OutOfMemoryError, try closing some components, such as "
            + "some diagrams, or increase the Java heap size.\n\nAlso, "
            + "contact Oracle support, "
            + "giving the information in this message."},
        // Required end of contents
        {"", ""}};
} // MessageResource
