/*
 * A checkbox with an extra "mixed" display state that is shown only by an italic label font.
 * setTriState() switches the flag and the font style together. Every constructor attaches a
 * listener that routes item events to onItemEvent(), which clears the state and restores the plain
 * font.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWComponent;

public class CWTriState extends LWCheckbox
{
	/**
	 * Not tied to the checked state; it only records whether the italic mixed look is shown.
	 */
	private boolean m_bTriState = false;
	
	public CWTriState()
	{
		super();
		// Every item event on the checkbox leaves the mixed state.
		addItemListener(new ItemListener()
		                {
				                public void itemStateChanged(ItemEvent e)
                     {
                     	onItemEvent(e);
                     }
		                });
	}

	public CWTriState(String text)
	{
		super(text);
		addItemListener(new ItemListener()
		                {
		                	public void itemStateChanged(ItemEvent e)
		                	{
		                		onItemEvent(e);
		                	}
		                });
	}

	public CWTriState(String label, boolean state)
	{
		super(label, state);
		addItemListener(new ItemListener()
		                {
			                public void itemStateChanged(ItemEvent e)
                     {
                     	onItemEvent(e);
                     }
		                });

	}

	public CWTriState(String label, boolean state, LWCheckboxGroup group)
	{
		super(label, state, group);
		addItemListener(new ItemListener()
		                {
			                public void itemStateChanged(ItemEvent e)
                     {
                     	onItemEvent(e);
                     }
		                });
		
	}
	
	public CWTriState(String text, LWCheckboxGroup group, boolean state)
	{
		super(text, group, state);
		addItemListener(new ItemListener()
		                {
		                	public void itemStateChanged(ItemEvent e)
		                	{
		                		onItemEvent(e);
		                	}
		                });
	}
	
	public void setTriState(boolean bTriState)
	{
		m_bTriState = bTriState;
		// Keeps the font family and size and changes only the style; for example, a bold 12-point
		// font becomes italic 12-point, then plain 12-point once cleared.
		Font txtFont = getFont();
		if (bTriState)
			setFont(
			       new Font(txtFont.getFamily(), Font.ITALIC, txtFont.getSize()));
		else
			setFont(
			       new Font(txtFont.getFamily(), Font.PLAIN, txtFont.getSize()));
	}

	public boolean isTriState()
	{
		return m_bTriState;
	}
	
	/**
	 * Protected so that a subclass can override how item events affect the mixed state.
	 */
	protected void onItemEvent(ItemEvent e)
	{
		setTriState(false);
	}

}
