package oracle.repos.tools.cws.helpers;

import java.awt.Container;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.log.CWLog;

/**
 *  This class offers methods that can be used to sort out
 *  the implementation of a particular feature. These methods work primarily
 *  through reflection.
 *
 */
public class CWPlatform {

	public final static String s_WIN_HELP_CLASS = "oracle.repos.tools.cws.help.winHelp.CWHelpBroker";
	public final static String s_UNIX_HELP_CLASS = "oracle.repos.tools.cws.help.unixHelp.CWHelpBroker";
	public final static String s_NULL_HELP_CLASS = "oracle.repos.tools.cws.help.nullHelp.CWHelpBroker";

	/**
	 * Every broker class needs a public constructor with exactly these parameter types. A class
	 * without one falls back to the null help broker.
	 */
	private final static Class[] s_helpBrokerParameters = new Class[] { Container.class, String.class};

	/**
	 *  Returns a helpBroker instance for use with the current operating
	 *  system.<br>
	 *  Windows and Unix have their own help brokers; all other systems
	 *  get the null help broker.
	 *
	 */
	public synchronized static CWIHelpBroker getHelpBroker( Container topLevelComponent, String helpFile ) {
		// Each call makes a fresh broker; nothing is cached between calls.
		if ( CWSystem.getOS() == CWSystem.OS_WINDOWS ) {
			return createNewHelpBroker( s_WIN_HELP_CLASS, topLevelComponent, helpFile );
		} else if ( CWSystem.getOS() == CWSystem.OS_UNIX ) {
			return createNewHelpBroker( s_UNIX_HELP_CLASS, topLevelComponent, helpFile );
		} else {
			return createNewHelpBroker( s_NULL_HELP_CLASS, topLevelComponent, helpFile );
		}
	}


	/**
	 *  Re-returns instance of a "null"- CWIHelpBroker - i.e. a helpBroker interface
	 *  that does nothing, except inform the user that they shouldn't have tried
	 *  getting help :).
	 * <br>
	 *  Note: used internally incase the actual help system throws up at runtime.
	 *  This returned constructor should be guaranteed never to throw up!
	 *
	 */
	public synchronized static CWIHelpBroker getNullHelpBroker( Container topLevelComponent ) {
		// The null help broker ignores its help file argument.
		return createNewHelpBroker( s_NULL_HELP_CLASS, topLevelComponent, " " );
	}


	/**
	 *  Safely tries to create a new help broker for you. First tries to
	 *  create a help broker using the class name and parameters passed in.
	 *  If this directly fails (for any reason, such as no help files,) then
	 *  a NULL help broker is created.
	 * <br>
	 *  Although this method does return a help broker, it's possible that the
	 *  help broker returned doesn't point to a real help-file.
	 *
	 */
	private static CWIHelpBroker createNewHelpBroker( String className,
			Container topLevelComponent,
			String helpFile ) {
		// Any Throwable gives the null help broker instead: a missing class, a missing
		// constructor, a constructor that throws or a class of the wrong type. null is returned
		// only when that fails too. getHelpBroker already holds the class lock when
		// getNullHelpBroker takes it again, and this works because the lock is reentrant.
		try {
			return createNewHelpBrokerImpl( className, topLevelComponent, helpFile );
		} catch ( Throwable e ) {
			if ( CWLog.TRACE_LEVEL_2 ) {
				CWLog.trace( 2, CWPlatform.class, "CWPlatform failed to create NewHelpBroker: clazz=" + className + " helpFile=" + helpFile  );
			}
			try {
				return getNullHelpBroker( topLevelComponent );
			} catch ( Throwable f ) {
				if ( CWLog.TRACE_LEVEL_2 ) {
					CWLog.trace( 2, CWPlatform.class, "CWPlatform failed to create NullHelpBroker" );
				}
				// we are doomed: lets just hope that we are lucky
				return null;
			}
		}
	}


	private static CWIHelpBroker createNewHelpBrokerImpl( String className,
			Container topLevelComponent,
			String helpFile ) throws Exception {
		Class clazz = Class.forName( className );
		if ( CWLog.TRACE_LEVEL_2 ) {
			CWLog.trace( 2, CWPlatform.class, "Trying to create " + clazz );
		}
		if ( CWLog.TRACE_LEVEL_2 ) {
			CWLog.trace( 2, CWPlatform.class, "Looking for constructor " + s_helpBrokerParameters[0] + " : " + s_helpBrokerParameters[1] );
		}
		// getConstructor finds public constructors only and needs an exact parameter match.
		final Constructor constructor = clazz.getConstructor( s_helpBrokerParameters );
		Object brokerInstance = null;
		try {
			brokerInstance = constructor.newInstance( new Object[] { topLevelComponent, helpFile } );
		} catch ( InvocationTargetException e ) {
			if ( CWLog.TRACE_LEVEL_2 ) {
				CWLog.trace( 2, CWPlatform.class, "Failed to get help instance for: " + helpFile );
			}
			// An exception thrown inside the constructor is rethrown unwrapped, so callers see the
			// constructor's own exception. An Error stays wrapped in the
			// InvocationTargetException.
			if ( e.getTargetException() instanceof Exception ) {
				throw ( Exception ) e.getTargetException();
			} else {
				throw e;
			}
		}
		// A class that does not implement CWIHelpBroker throws ClassCastException here, which
		// createNewHelpBroker also catches.
		return ( CWIHelpBroker ) brokerInstance;
	}

	public static void main( String[] argv ) {
		System.err.println( createNewHelpBroker( s_WIN_HELP_CLASS, null, " " ) );
		System.err.println( createNewHelpBroker( s_UNIX_HELP_CLASS, null, " " ) );
		System.err.println( createNewHelpBroker( s_NULL_HELP_CLASS, null, " " ) );
		System.err.println( getHelpBroker( null, " " ) );
		System.err.println( getNullHelpBroker( null ) );
	}
}
