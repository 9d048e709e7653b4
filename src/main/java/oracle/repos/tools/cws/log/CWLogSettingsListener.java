/*
 * Callback CWLog runs after each call to either setter, after initialize and after shutdown; it
 * gets no arguments, so it must read the settings back from CWLog.
 */
package oracle.repos.tools.cws.log;

public interface CWLogSettingsListener {
	public abstract void onCWLogSettingsChange();
}
