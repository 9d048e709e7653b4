package oracle.repos.tools.cws.ui;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.LWComponent;

/**
* The CWButtonBar class is a button bar that takes part in the widget
* container chain. It can be placed on CWPanels and CWDialogs.
*
* <p>To cause this button bar to respond to clicks on its children the
* addStandardWidget() method should be called to add components to this button
* bar.
**/

public class CWButtonBar extends ButtonBar
		      	 implements IWidgetContainer
{
   /**
    * Every IWidgetContainer and listener call below is forwarded to this helper, except
    * setParentWindow, which is ignored. It is created during field initialisation, before the
    * constructor body runs.
    */
   private WidgetContainer m_wc = new WidgetContainer(this);

/**
* Constructor.
* @param name The name of this button bar.
**/

   public CWButtonBar(String name)
   {
      super();
      setName(name);
   }

   /** No-op for this class */
   public void setParentWindow(IWidgetContainer parent)
   {
   }

   public void setSupercontainer(IWidgetContainer parent)
   {
      m_wc.setSupercontainer(parent);
   }

   public void setSubcontainer(IWidgetContainer child)
   {
      m_wc.setSubcontainer(child);
   }

   public void addButtonEventListener(CWButtonEventListener l)
   {
      m_wc.addButtonEventListener(l);
   }

   public void removeButtonEventListener(CWButtonEventListener l)
   {
      m_wc.removeButtonEventListener(l);
   }

   public void addWindowEventListener(CWWindowEventListener l)
   {
      m_wc.addWindowEventListener(l);
   }

   public void removeWindowEventListener(CWWindowEventListener l)
   {
      m_wc.removeWindowEventListener(l);
   }

   public void addWidgetContainerEventListener(WidgetContainerEventListener l)
   {
      m_wc.addWidgetContainerEventListener(l);
   }
   
   public void removeWidgetContainerEventListener(WidgetContainerEventListener l)
   {
      m_wc.removeWidgetContainerEventListener(l);
   }

   public LWComponent addStandardWidget(LWComponent widget, int widgetID)
   {
      return m_wc.addStandardWidget(widget, widgetID);
   }
}
