package oracle.repos.tools.cws;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Test helper for the screens (under Xvfb): runs a modal dialog on its own
 * thread, finds components by their name path, and acts as the user would:
 * clicks the Swing button that draws a widget, types keys with a Robot.
 */
public class Screens
{
	private static final ExecutorService s_runner = Executors.newCachedThreadPool();

	/** the thread that runs the last call started */
	private static volatile Thread s_caller;

	/** starts call (a modal runDialog(), say) on another thread */
	public static <T> Future<T> start(final Callable<T> call)
	{
		// Cleared first, so callerWaits never looks at the thread of an earlier call.
		s_caller = null;
		return s_runner.submit(new Callable<T>()
		{
			public T call() throws Exception
			{
				// Recorded on the worker thread once the call starts running.
				s_caller = Thread.currentThread();
				return call.call();
			}
		});
	}

	/** waits until the call started waits (in the modal loop of its dialog) or is done */
	public static void callerWaits() throws InterruptedException
	{
		// Waits at most 100 × 50 ms = 5 s. Returns at once when the call has not started yet.
		for (int i = 0; i < 100; i++)
		{
			Thread t = s_caller;
			// Any state other than RUNNABLE is taken as waiting in the modal loop, or done.
			if (t == null || t.getState() != Thread.State.RUNNABLE)
				return;
			Thread.sleep(50);
		}
	}

	public static <T> T result(Future<T> f) throws Exception
	{
		// After 20 s it throws TimeoutException, and the call keeps running.
		return f.get(20, TimeUnit.SECONDS);
	}

	/** the showing window whose class is type, waiting for it */
	public static <W extends Window> W showing(Class<W> type) throws Exception
	{
		// Polls up to 200 × 50 ms = 10 s, plus the time spent scanning windows.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
				{
					// A pause after the window first shows, before checking the caller.
					Thread.sleep(200);
					callerWaits();
					return type.cast(w);
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " shows");
	}

	/** the component at the dotted path of names below c */
	public static <C extends Component> C find(Container c, String path, Class<C> type)
	{
		Component at = c;
		for (String name : path.split("\\."))
			at = child((Container) at, name);
		if (at == null)
			throw new AssertionError("no " + path + " in " + c.getName());
		return type.cast(at);
	}

	static Component child(Container c, String name)
	{
		if (c == null)
			return null;
		// Only direct children are searched, and the first child with that name wins.
		for (Component k : c.getComponents())
			if (name.equals(k.getName()))
				return k;
		return null;
	}

	/** the first Swing component of that type in c's tree (the one a widget holds) */
	public static <C extends Component> C inner(Container c, Class<C> type)
	{
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container)
			{
				C found = inner((Container) k, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** the component of that name anywhere in c's tree */
	public static <C extends Component> C named(Container c, String name, Class<C> type)
	{
		for (Component k : c.getComponents())
		{
			if (name.equals(k.getName()) && type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container)
			{
				C found = named((Container) k, name, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** clicks the Swing button drawing this widget */
	public static void click(Container widget) throws Exception
	{
		// The widget may itself be the button.
		final javax.swing.AbstractButton b = widget instanceof javax.swing.AbstractButton
			? (javax.swing.AbstractButton) widget : inner(widget, javax.swing.AbstractButton.class);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// invokeAndWait returns only after doClick and its listeners finish, so buttons
				// that open a modal dialog need clickLater.
				b.doClick();
			}
		});
	}

	/** clicks the Swing button drawing this widget, without waiting: for buttons that open a modal dialog */
	public static void clickLater(Container widget)
	{
		// Unlike click, this searches only inside the widget, never the widget itself.
		final javax.swing.AbstractButton b = inner(widget, javax.swing.AbstractButton.class);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				b.doClick();
			}
		});
	}

	/** types a key into the focused window */
	public static void key(int keyCode) throws Exception
	{
		// Robot events go to whichever window has focus and need a display.
		Robot r = new Robot();
		r.keyPress(keyCode);
		r.keyRelease(keyCode);
		r.waitForIdle();
	}

	public static void escape() throws Exception
	{
		key(KeyEvent.VK_ESCAPE);
	}

	/** runs r on the event thread and waits */
	public static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
}
