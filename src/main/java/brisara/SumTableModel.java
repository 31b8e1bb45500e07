package brisara;

import javax.swing.table.AbstractTableModel;

/**
 * The one-row total under the calendar: per day the number of users with a record, and the totals
 * of the amount columns. Its columns are those of the calendar.
 */
class SumTableModel extends AbstractTableModel {
	final CalendarTableModel calModel;
	int[] sums = new int[0];

	SumTableModel(CalendarTableModel calModel) {
		this.calModel = calModel;
	}

	/** Recomputes every column. */
	void init() {
		init(1, calModel.getGetumatu());
	}

	/** Recomputes the days firstDay..lastDay and the amount totals. */
	void init(int firstDay, int lastDay) {
		int getumatu = calModel.getGetumatu();
		// The array is rebuilt only when the column count changes. Otherwise the sums for days
		// outside firstDay..lastDay are kept.
		if (sums.length != calModel.getColumnCount())
			sums = new int[calModel.getColumnCount()];
		// Column d is day d, and jisseki is 0-based. Days past getumatu are skipped, for example
		// 29 to 31 in a 28-day month.
		for (int d = firstDay; d <= lastDay && d <= getumatu; d++) {
			int n = 0;
			for (CalendarRowItem item : calModel.calRowItems)
				if (item.jisseki[d - 1] != 0)
					n++;
			sums[d] = n;
		}
		// 負担額・合計金額
		for (int c = getumatu + 1; c <= getumatu + 2; c++) {
			int sum = 0;
			for (int r = 0; r < calModel.getRowCount(); r++)
				sum += (Integer) calModel.getValueAt(r, c);
			sums[c] = sum;
		}
		fireTableRowsUpdated(0, 0);
	}

	public int getRowCount() {
		return 1;
	}

	public int getColumnCount() {
		return sums.length;
	}

	public Object getValueAt(int row, int column) {
		if (column == 0)
			return "合計";
		if (column > sums.length - 3)
			return "";
		return sums[column];
	}
}
