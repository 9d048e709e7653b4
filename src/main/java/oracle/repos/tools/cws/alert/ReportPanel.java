/*
 * Shows a caption label above a four-row list of message strings and passes each selected row's
 * index to the mediator. The constructor registers the panel with the mediator, and initPanel must
 * run before listMessages or any selection event, because it creates m_list.
 */
package oracle.repos.tools.cws.alert;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.repos.tools.cws.ui.CWHelpers;
import oracle.repos.tools.cws.ui.CWPanel;

class ReportPanel extends CWPanel
	implements ItemListener
{
    private ErrorDialogMediator m_med;
    private LWList m_list;
    
    ReportPanel (String name, ErrorDialogMediator med)
    {
    	super(name);
    	m_med = med;
    	// The mediator is handed this panel before its list exists.
    	m_med.setReportPanel (this);
    	setLayout (new BorderLayout ());
  
        setBorderPainter (CWHelpers.getPanelBorder ());
    }
    
    public void initPanel ()
    {
    	LWLabel lwLabel = new LWLabel (" ",0);
    	lwLabel.setName ("ReportText");
    	add ("North",lwLabel);
    	m_list = new LWList (4);
        m_list.addItemListener (this);
        
        m_list.setBorderPainter (new FixedBorderPainter (m_list.getBorderPainter(),5,5,5,5));
        
        add ("Center",m_list);
    }
    
    public void itemStateChanged (ItemEvent itemevent)
    {
        // Deselection events are ignored, so only a newly selected row is forwarded.
        if (itemevent.getStateChange () == ItemEvent.SELECTED)
        {
            int i = m_list.getSelectedIndex();
            m_med.messageSelected(i);
        }
    }
    
    void listMessages(String[] msgs)
    {
        int ct = msgs.length;
        
        for (int i=0; i< ct; i++)
        {
             m_list.addItem(msgs[i]);
        }
       
        // Row 0 is selected and reported even when msgs is empty.
        m_list.select(0);
        
        m_med.messageSelected(0);
    }
   
}
