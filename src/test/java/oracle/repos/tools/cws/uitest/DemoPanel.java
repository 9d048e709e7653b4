/*
 * Builds a test panel in the shape of the project's panels: a two-column grid holding a named
 * label, a text field, a checkbox and a multi-line label, above a right-aligned bar with OK and
 * Cancel. The constructor gives the Data object to CWPanel and registers a Transfer that copies
 * m_value into the field, copies the field's text back, and accepts only non-empty text.
 */
package oracle.repos.tools.cws.uitest;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.repos.tools.cws.ui.CWButtonBar;
import oracle.repos.tools.cws.ui.CWPanel;
import oracle.repos.tools.cws.ui.transfer.Transfer;

/** test panel built as the project's panels are: a value saved through a Transfer, OK and Cancel */
public class DemoPanel extends CWPanel
{
	/** the data the panel edits */
	public static class Data
	{
		public String m_value;
	}

	/**
	 * Set only in initPanel, so the Transfer's three methods rely on initPanel having run before
	 * them.
	 */
	public LWTextField m_field;

	public DemoPanel(Data data)
	{
		super("DemoPanel");
		setLayout(new BorderLayout());
		setTransferDataObject(data);
		registerTransfer(new Transfer()
		{
			public void copyUp(Object to)
			{
				m_field.setText(((Data) to).m_value);
			}

			public void copyDown(Object from)
			{
				((Data) from).m_value = m_field.getText();
			}

			public boolean validate()
			{
				return m_field.getText().length() > 0;
			}
		});
	}

	protected void initPanel()
	{
		// GridLayout(0, 2) fixes two columns and adds rows as needed, so the four components make
		// two rows: Name beside the field, then Agree beside Info.
		LWContainer fields = new LWContainer(new GridLayout(0, 2));
		fields.setName("Fields");
		LWLabel name = new LWLabel();
		name.setName("Name");
		fields.add(name);
		m_field = new LWTextField();
		fields.add(m_field);
		LWCheckbox agree = new LWCheckbox();
		agree.setName("Agree");
		fields.add(agree);
		MultiLineLabel info = new MultiLineLabel();
		info.setName("Info");
		fields.add(info);
		add("Center", fields);

		CWButtonBar bar = new CWButtonBar("ButtonBar");
		bar.setLayout(new FlowLayout(FlowLayout.RIGHT));
		LWButton ok = new LWButton();
		ok.setName("Ok");
		((PushButton) ok).setDefault(true);
		LWButton cancel = new LWButton();
		cancel.setName("Cancel");
		bar.addStandardWidget(ok, BUTTON_OK);
		bar.addStandardWidget(cancel, BUTTON_CANCEL);
		add("South", bar);
	}
}
