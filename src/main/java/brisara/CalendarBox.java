/*
 * Shows one month as a grid of users by days, with two dialog columns and a one-row totals table
 * below, and routes every edit through dialogs or the copy and paste commands. The constructor
 * wires the two models together and shares one column model between the grid and the totals, so
 * widths set in init apply to both. A single renderer turns each cell's value into a mark, a
 * number or a label. Double-click and Enter both call open with the clicked or lead cell, while
 * Ctrl+C stores a source range in the copy fields that paste later reads, together with transport
 * counts fetched from the database for the source month.
 */
package brisara;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The month's calendar: one row per user, one column per day, the amounts and the two dialog
 * columns, with the per-day totals below.
 */
class CalendarBox extends JPanel {
	final Main main;
	final CalendarTableModel calModel;
	final SumTableModel sumModel;
	final JTable table;
	final JTable sumTable;
	final JLabel monthLabel = new JLabel();
	/** Background of each column: holidays, Sundays and Saturdays as the headers colour them. */
	Color[] colors = new Color[0];

	// コピー元
	CalendarRowItem copyItem;
	User copyUser;
	/**
	 * copyYear and copyMonth are the month shown at copy time, so paste reads that month's
	 * transport rows; copyFirst..copyLast is an inclusive range of days.
	 */
	int copyYear, copyMonth, copyFirst, copyLast;

	CalendarBox(Main main) {
		super(new BorderLayout());
		this.main = main;
		main.calBox = this;
		calModel = new CalendarTableModel(this, main);
		sumModel = new SumTableModel(calModel);
		// sumModel.init runs after calModel.init, the model the sum model was built on.
		calModel.setSumModel(sumModel);
		calModel.init();
		sumModel.init();

		table = new JTable(calModel) {
			public boolean isCellEditable(int row, int column) {
				return false; // 日付け・明細書・実績記録票はダイヤログで
			}
		};
		// Shares the grid's column model, so the totals stay aligned under the day columns; its
		// header is removed below.
		sumTable = new JTable(sumModel, table.getColumnModel());
		// One renderer serves both tables. An int[] holds the three arguments of getMark and is
		// centred. Strings are left-aligned in the name column and centred elsewhere. The last two
		// columns always read 表示. Other values after month end get grouping, e.g. 12345 becomes
		// 12,345, and day values stay right-aligned.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int col) {
				int align = RIGHT;
				if (v instanceof int[]) {
					int[] values = (int[]) v;
					v = getMark(values[0], values[1], values[2]);
					align = CENTER;
				} else if (v instanceof String) {
					align = col == 0 ? LEFT : CENTER;
				} else if (col >= t.getColumnCount() - 2) {
					v = "表示";
					align = CENTER;
				} else if (col > calModel.getGetumatu()) {
					v = String.format("%,d", v);
				}
				super.getTableCellRendererComponent(t, v, sel, focus, row, col);
				setHorizontalAlignment(align);
				// Selected cells keep the selection colour; the others take their column's colour,
				// or the table background when colors is shorter than the column count or holds
				// null.
				if (!sel)
					setBackground(col < colors.length && colors[col] != null ? colors[col] : t.getBackground());
				return this;
			}
		};
		table.setDefaultRenderer(Object.class, renderer);
		sumTable.setDefaultRenderer(Object.class, renderer);
		table.setCellSelectionEnabled(true);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(22);
		sumTable.setRowHeight(22);
		// The totals row takes no clicks or selection; all interaction stays on the grid.
		sumTable.setEnabled(false);
		sumTable.setTableHeader(null);

		// rowAtPoint and columnAtPoint give -1 outside the cells, which open rejects.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					open(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()));
			}
		});
		// Put in the table's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map under these keystrokes, so
		// they take over the table's own Enter, Ctrl+C and Ctrl+V handling.
		bind("open", KeyEvent.VK_ENTER, 0, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				open(table.getSelectionModel().getLeadSelectionIndex(),
						table.getColumnModel().getSelectionModel().getLeadSelectionIndex());
			}
		});
		// The returned actions also back the toolbar buttons, which take their text from the
		// action names.
		Action copy = bind("copy", KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK, new AbstractAction("コピー") {
			public void actionPerformed(ActionEvent e) {
				copy();
			}
		});
		Action paste = bind("paste", KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK, new AbstractAction("貼り付け") {
			public void actionPerformed(ActionEvent e) {
				paste();
			}
		});

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
		top.add(button("＜ 前月", e -> addMonth(-1)));
		top.add(monthLabel);
		top.add(button("翌月 ＞", e -> addMonth(1)));
		top.add(button("利用者一覧", e -> new EdittableUserTable(main).showDialog()));
		top.add(button("↑", e -> moveRow(-1)));
		top.add(button("↓", e -> moveRow(1)));
		top.add(new JButton(copy));
		top.add(new JButton(paste));
		add(top, BorderLayout.NORTH);

		JScrollPane sp = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(sp, BorderLayout.CENTER);
		JScrollPane sumSp = new JScrollPane(sumTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Tall enough for the single totals row plus the scroll pane's border.
		sumSp.setPreferredSize(new Dimension(0, sumTable.getRowHeight() + 4));
		add(sumSp, BorderLayout.SOUTH);
		init();
	}

	private Action bind(String name, int key, int modifiers, Action action) {
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key, modifiers), name);
		table.getActionMap().put(name, action);
		return action;
	}

	private static JButton button(String text, ActionListener l) {
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	/**
	 * After a month change: the month's label, the column widths and the day colours.
	 */
	void init() {
		int y = calModel.year, m = calModel.month;
		// The label reads era, era year and month, then the Western year in brackets.
		monthLabel.setText(Main.getGengou(y, m) + Main.getNen(y, m) + "年" + m + "月（" + y + "年）");
		int getumatu = calModel.getGetumatu();
		TableColumnModel cm = table.getColumnModel();
		// Rebuilt to the current column count, since the number of day columns changes with the
		// month.
		colors = new Color[cm.getColumnCount()];
		for (int c = 0; c < cm.getColumnCount(); c++) {
			// Column 0 holds names at 110 pixels, day columns 1..getumatu get 28, and the columns
			// after month end get 72.
			int w = c == 0 ? 110 : c <= getumatu ? 28 : 72;
			cm.getColumn(c).setPreferredWidth(w);
			String h = calModel.getColumnName(c);
			// Only day columns are coloured, from markers in the header text: "red" gives pink,
			// "blue" light blue, and anything else null, so the renderer falls back to the table
			// background.
			if (c >= 1 && c <= getumatu)
				colors[c] = h.contains("\"red\"") ? new Color(255, 225, 225) : h.contains("\"blue\"") ? new Color(225, 235, 255) : null;
		}
		repaint();
	}

	private void addMonth(int n) {
		// Cloned so the model's calendar is untouched; Calendar.add carries into the year, so
		// December plus 1 gives January of the next year, and the zero-based month is turned back
		// into 1..12.
		Calendar c = (Calendar) calModel.getCalendar().clone();
		c.add(Calendar.MONTH, n);
		calModel.setCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	/**
	 * Opens the day dialog, or on the last two columns the statement or record-sheet dialog.
	 */
	void open(int row, int col) {
		// Column 0 is the name column and has no dialog.
		if (row < 0 || row >= calModel.getRowCount() || col < 1)
			return;
		// Columns after month end hold no day; they go to the model's setValueAt with null, and
		// only when the model allows editing.
		if (col > calModel.getGetumatu()) {
			if (calModel.isCellEditable(row, col))
				calModel.setValueAt(null, row, col);
			return;
		}
		User user = calModel.users.get(row);
		// Users with service codes 52 or 55 get no day dialog.
		if (user.serviceSyuruiCode == 52 || user.serviceSyuruiCode == 55)
			return;
		// The column number is the day, so the title reads e.g. the name followed by 4月15日.
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this),
				user.name + "　" + calModel.month + "月" + col + "日", Dialog.ModalityType.APPLICATION_MODAL);
		// Users the office marks as 22424 get their own day editor.
		dialog.add(calModel.office.is22424User(user) ? new CalendarEditDialog22424(dialog, this, row, col)
				: new CalendarEditDialog(dialog, this, row, col));
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		// The dialog is modal, so this returns only after it closes; focus then goes back to the
		// table so the key bindings work again.
		dialog.setVisible(true);
		requestFocusInWindow();
	}

	/**
	 * Focus requests on the panel go to the table, where the keystrokes are bound.
	 */
	public boolean requestFocusInWindow() {
		return table.requestFocusInWindow();
	}

	/** Moves the selected user one row up (-1) or down (1). */
	void moveRow(int d) {
		int row = table.getSelectedRow();
		int to = row + d;
		if (row < 0 || to < 0 || to >= calModel.getRowCount())
			return;
		// The pair is passed low index first. Moving row 3 up swaps rows 2 and 3, and the
		// selection follows to row 2 in the same column, or in column 0 when none was selected.
		calModel.swapRows(Math.min(row, to), Math.max(row, to));
		table.changeSelection(to, Math.max(table.getSelectedColumn(), 0), false, false);
	}

	/** Keeps the selected day cells of the selected row. */
	void copy() {
		int row = table.getSelectedRow();
		int[] cols = table.getSelectedColumns();
		int getumatu = calModel.getGetumatu();
		// Only the first selected row is kept. getSelectedColumns is ascending, so the range runs
		// from the first to the last selected column, including unselected ones between. A
		// selection starting outside the day columns copies nothing.
		if (row < 0 || cols.length == 0 || cols[0] < 1 || cols[0] > getumatu)
			return;
		// The model's row object itself is kept, so paste reads its contents as they are at paste
		// time.
		copyItem = calModel.calRowItems.get(row);
		copyUser = calModel.users.get(row);
		copyYear = calModel.year;
		copyMonth = calModel.month;
		copyFirst = cols[0];
		copyLast = Math.min(cols[cols.length - 1], getumatu);
	}

	/** Writes the copied days onto the selected rows from the selected day on. */
	@SuppressWarnings("unchecked")
	void paste() {
		int[] rows = table.getSelectedRows();
		int start = table.getSelectedColumn();
		int getumatu = calModel.getGetumatu();
		if (copyItem == null || rows.length == 0 || start < 1 || start > getumatu)
			return;
		// n is the copied length cut to the days left from start: days 10..14 pasted at day 29 of
		// a 30-day month give min(5, 2) = 2.
		int n = Math.min(copyLast - copyFirst + 1, getumatu - start + 1);
		int[] jissekis = new int[n], jissekiJs = new int[n], encho = new int[n], syurui = new int[n];
		int[] ou = new int[n], hk = new int[n], ou1 = new int[n], hk1 = new int[n];
		int[][] yakan = new int[n][3];
		Calendar[] from = new Calendar[n], to = new Calendar[n], fromJ = new Calendar[n], toJ = new Calendar[n];
		ArrayList<KyotakuTime>[] timeK = new ArrayList[n];
		String[] bikou = new String[n];
		DataBase db = calModel.db;
		User u = copyUser;
		// Slot j holds source day copyFirst+j; the row item's arrays are indexed by day-1 and its
		// maps by day.
		for (int j = 0; j < n; j++) {
			int d = copyFirst + j;
			jissekis[j] = copyItem.jisseki[d - 1];
			from[j] = copyItem.sTime.get(d);
			to[j] = copyItem.eTime.get(d);
			timeK[j] = copyItem.kyotakuTimes.get(d);
			jissekiJs[j] = copyItem.jissekiJ[d - 1];
			fromJ[j] = copyItem.sTimeJ.get(d);
			toJ[j] = copyItem.eTimeJ.get(d);
			bikou[j] = copyItem.bikous[d - 1] == null ? "" : copyItem.bikous[d - 1];
			for (int l = 0; l < 3; l++)
				yakan[j][l] = copyItem.yakanJisseki[l][d - 1];
			encho[j] = copyItem.enchoJisseki[d - 1];
			syurui[j] = copyItem.syuruiJisseki[d - 1];
			// Transport counts are not held in the row item, so they are read for the copied user
			// and the copied month.
			ou[j] = db.getSougeiOu(u.no, u.cityNo, copyYear, copyMonth, d);
			hk[j] = db.getSougeiHk(u.no, u.cityNo, copyYear, copyMonth, d);
			ou1[j] = db.getSougeiOu1(u.no, u.cityNo, copyYear, copyMonth, d);
			hk1[j] = db.getSougeiHk1(u.no, u.cityNo, copyYear, copyMonth, d);
		}
		// The same days are written onto every selected row, starting at day start.
		calModel.setValueAt(jissekis, from, to, timeK, ou, hk, ou1, hk1, jissekiJs, fromJ, toJ,
				bikou, yakan, encho, syurui, rows, start);
		// getSelectedRows is ascending, so this spans the first to the last selected row; only the
		// pasted days' totals are recomputed.
		calModel.fireTableRowsUpdated(rows[0], rows[rows.length - 1]);
		sumModel.init(start, start + n - 1);
	}

	/**
	 * The mark of a day, as the day dialogs name their choices: ○ attended, 訪 visit, 欠 absent,
	 * 体 trial, and so on. code is the day's service code from the model.
	 */
	static String getMark(int v, int j, int code) {
		// Zero means no attendance; j then picks 家 for 1, 相 for 2, else blank.
		if (v == 0)
			return j == 1 ? "家" : j == 2 ? "相" : "";
		if (v < 0)
			return "欠";
		// Example: code 224 with v = 0x30001. The low bits 1 go through code 22, which falls past
		// the switch to ○. The bits 0x10000 and 0x20000 then add ◎, giving ○◎.
		if (code > 100) // 224, 424, 614, 634: 24 or 64 above the low 16 bits
			return getMark(v & 0xffff, 0, code / 10) + ((v & 0x10000) == 0 ? "" : code / 10 >= 61 ? "訪" : (v & 0x20000) != 0 ? "◎" : "〇");
		switch (code) {
		case 24:
			return (v & 0x4000) != 0 ? "◎" : "〇";
		case 33:
		case 34:
			if ((v & 0x400) != 0)
				return "体";
			// Bits 16..18 pick one character, so u1 = 2 gives 入; when u1 is 0, bit 0x10000000
			// gives 地 and otherwise the mark is blank.
			int u1 = (v >> 16) & 7;
			return u1 == 0 ? ((v & 0x10000000) != 0 ? "地" : "") : "○入外４５６７".substring(u1 - 1, u1);
		case 35:
		case 47:
		case 53:
		case 54:
		case 64:
			return code == 53 && (v & 0xb0000) != 0 ? "体" : "○";
		}
		// Other codes test their flags in this order, so a day with both 0x400 and 0x8 shows 体.
		if ((v & 0x4000) != 0)
			return "◎"; // 休業日
		if ((v & 0x400) != 0)
			return "体";
		if ((v & 0x8) != 0)
			return "訪";
		if ((v & 0x20) != 0)
			return "視";
		if ((v & 0x10) != 0)
			return "外";
		if ((v & 0x40) != 0)
			return "就";
		return "○";
	}

	static int getGetumatu(int y, int m) {
		Calendar c = Calendar.getInstance();
		// Cleared first so the current time fields play no part; February of a leap year gives 29.
		c.clear();
		c.set(y, m - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	static int getGetumatu(Calendar cal) {
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
