/*
 * Callback through which containers receive and relay what's-this widget announcements.
 */
package oracle.repos.tools.cws.ui;

import java.util.EventListener;

public interface WidgetContainerEventListener extends EventListener
{
    public void acceptWidgetContainerEvent(WidgetContainerEvent e);
}
