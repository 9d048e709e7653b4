/*
 * Shows a CWSortableSpreadTable in a frame and sorts it by clicking its headers with a Robot, so
 * it needs a display. The comparator set on column 1 orders codes by length and records the
 * frame's cursor each time it is called. The test checks that the cursor was the wait cursor
 * during sorting and the default one afterwards. The second test needs no window: sorting on a
 * column the table lacks is refused.
 */
package oracle.repos.tools.cws.ui;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.header.Header;
import oracle.repos.tools.cws.Screens;

/** the sortable table under a display: header clicks sort, a comparator decides its column */
public class CWSortableSpreadTableTest
{
	/**
	 * The code lengths 3, 1 and 5 sort differently from their alphabetical order, so the result
	 * shows which comparator ran.
	 */
	static final Object[][] ROWS = { { "pear", "ccc" }, { "apple", "a" }, { "fig", "bbbbb" } };

	static class SortFrame extends CWFrame
	{
		SortFrame()
		{
			super("SortFrame");
		}
	}

	/** the cursor of the window each time the comparator is asked */
	final List<Integer> m_cursors = new Vector<Integer>();
	/**
	 * Set before the panel is built, because the comparator reads the frame's cursor through this
	 * field.
	 */
	SortFrame m_frame;
	SortableTwoDDataSource m_data;
	CWSortableSpreadTable m_table;

	class TablePanel extends CWPanel
	{
		TablePanel()
		{
			super("TablePanel");
		}

		protected void initPanel()
		{
			ArrayOneDDataSource headers = new ArrayOneDDataSource(2);
			headers.setData(0, "Fruit");
			headers.setData(1, "Code");
			m_data = new SortableTwoDDataSource(2, ROWS.length);
			// setData takes the column first and then the row, while getValueAt takes the row
			// first.
			for (int r = 0; r < ROWS.length; r++)
				for (int c = 0; c < 2; c++)
					m_data.setData(c, r, ROWS[r][c]);
			// the codes sort by their length
			m_data.setColumnComparator(1, new oracle.bali.share.sort.Comparator()
			{
				public int compare(Object a, Object b)
				{
					m_cursors.add(m_frame.getCursor().getType());
					// Returns the difference of the lengths: negative, zero or positive as a is
					// shorter, equal or longer.
					return a.toString().length() - b.toString().length();
				}
			});
			m_table = new CWSortableSpreadTable(this, m_data, headers, null);
			m_table.getGrid().setPreferredRowsOnScreen(4);
			add(m_table.getScrollableTable());
		}
	}

	/**
	 * Reads a column from the data source in its current row order, which reflects the last sort.
	 */
	List<Object> column(int c)
	{
		List<Object> col = new Vector<Object>();
		for (int r = 0; r < m_data.getRowCount(); r++)
			col.add(m_data.getValueAt(r, c));
		return col;
	}

	void clickHeader(int column) throws Exception
	{
		Header h = m_table.getColumnHeader();
		// The header rectangle is relative to the header, so the header's screen position is added
		// to hit the middle of the column.
		Rectangle r = h.getHeaderRect(column);
		Point p = h.getLocationOnScreen();
		Robot robot = new Robot();
		robot.mouseMove(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits until the event queue is idle and then a little more, so the sort has finished
		// before the data is read.
		robot.waitForIdle();
		Thread.sleep(200);
	}

	@Test
	public void headerClicksSortAndReverseAndAComparatorDecidesItsColumn() throws Exception
	{
		m_frame = new SortFrame();
		m_frame.add(new TablePanel());
		m_frame.setSize(400, 250);
		m_frame.runFrame();
		Screens.showing(SortFrame.class);
		assertEquals("Fruit", m_table.getColumnModel().getColumn(0).getHeaderValue());

		clickHeader(0);
		assertEquals(List.of("apple", "fig", "pear"), column(0));
		assertEquals("apple", m_table.getValueAt(0, 0));
		// A second click on the same header reverses the order.
		clickHeader(0);
		assertEquals(List.of("pear", "fig", "apple"), column(0));

		clickHeader(1);
		// Ordered by length as 1, 3, 5, which alphabetical order would not give.
		assertEquals(List.of("a", "ccc", "bbbbb"), column(1));
		assertFalse(m_cursors.isEmpty());
		for (int c : m_cursors)
			assertEquals("the wait cursor while sorting", Cursor.WAIT_CURSOR, c);
		// The default cursor is back once sorting is done.
		assertEquals(Cursor.DEFAULT_CURSOR, m_frame.getCursor().getType());
		m_frame.dispose();
	}

	@Test
	public void aColumnOutsideTheTableIsRefused()
	{
		ArrayOneDDataSource headers = new ArrayOneDDataSource(1);
		headers.setData(0, "Only");
		SortableTwoDDataSource data = new SortableTwoDDataSource(1, 2);
		data.setData(0, 0, "b");
		data.setData(0, 1, null);
		// Built without a parent panel; the null cell shows that a table with empty data can still
		// be made.
		CWSortableSpreadTable t = new CWSortableSpreadTable(data, headers, null);
		try
		{
			t.sortOnColumn(1);
			fail("column 1 of a one-column table");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
