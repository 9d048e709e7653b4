package oracle.repos.tools.cws.ui;

import oracle.ewt.UIManager;

public class CWUi {

	private static boolean s_needToLaunchDaemon = true;

	static Class uiManagerClass;
	static Class cwUiClass;

	public static void setReposLookAndFeel() {
    try {
      UIManager.getLookAndFeel();
  		UIManager.setLookAndFeelByName( "Generic" );
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    if (s_needToLaunchDaemon) {
    	  DaemonThread t = new DaemonThread();
        t.setDaemon(true);
        t.start();
    	  s_needToLaunchDaemon = false;
    }
	}

    static Class loadClass(String name) {
	    try {
	    	return Class.forName(name);
	    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
	    }
    }

    private static class DaemonThread extends Thread {
    	public DaemonThread() {super("CWUi Daemon");}

    	private Class c = uiManagerClass != null ? uiManagerClass : (uiManagerClass = loadClass("oracle.ewt.UIManager"));
    	private Class cwui = cwUiClass != null ? cwUiClass : (cwUiClass = loadClass("oracle.repos.tools.cws.ui.CWUi"));

    	  // Joins itself, so the thread waits until interrupted.
    	  public void run() {
           try {
               join();
           } catch (InterruptedException e) {
           }
        }
    }
}
