/*
 * Sets the Generic look and feel, printing any failure and continuing. On the first call it also
 * starts one daemon thread that does nothing but wait.
 */
package oracle.repos.tools.cws.ui;

import oracle.ewt.UIManager;

public class CWUi {

	/**
	 * True until the first call starts the thread; it is never set back.
	 */
	private static boolean s_needToLaunchDaemon = true;

	public static void setReposLookAndFeel() {
    try {
      UIManager.getLookAndFeel();
  		UIManager.setLookAndFeelByName( "Generic" );
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    if (s_needToLaunchDaemon) {
    	  DaemonThread t = new DaemonThread();
        // As a daemon, the thread does not keep the JVM running once other threads end.
        t.setDaemon(true);
        t.start();
    	  s_needToLaunchDaemon = false;
    }
	}

    private static class DaemonThread extends Thread {
    	public DaemonThread() {super("CWUi Daemon");}

    	private Class c = UIManager.class;
    	private Class cwui = CWUi.class;

    	  // Joins itself, so the thread waits until interrupted.
    	  public void run() {
           try {
               // The thread waits on itself, so this returns only if the thread is interrupted.
               join();
           } catch (InterruptedException e) {
           }
        }
    }
}
