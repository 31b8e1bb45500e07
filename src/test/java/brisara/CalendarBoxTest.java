/*
 * Drives the calendar window on the Swing event thread over one shared in-memory database: the two
 * sample users plus one 64 user added at setup. The tests cover day editing, row swapping, adding
 * users, copy and paste, and the statement's cap amount. Each test reads results both from the
 * live models and after setCalendar reloads them from the database, so a value held only in memory
 * fails the reload checks. All tests share the same box and rows, so a test that changes the row
 * order swaps the rows back before it ends.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The calendar on an in-memory database holding the two sample users (runs under Xvfb).
 */
class CalendarBoxTest {
	/**
	 * Shared by every test, so what one test writes to a row, such as days or the cap amount, is
	 * still there in the tests that run after it.
	 */
	static Main main;
	static CalendarBox box;

	@BeforeAll
	static void open() throws Exception {
		// The frame is built on the event thread and the setup waits for it, so every test starts
		// with the box complete.
		SwingUtilities.invokeAndWait(() -> {
			main = new Main();
			main.db = new DataBase(main, "jdbc:h2:mem:ui");
			// 保育所等訪問支援 has its code table in the source, so its days have amounts.
			User.addUser(main.db, user(1234500064L, "うめ 一郎", 64));
			box = new CalendarBox(main);
		});
	}

	static User user(long no, String name, int code) {
		// Setting the start to day 1 of the current month means the service covers every day the
		// calendar shows.
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DATE, 1);
		return new User(no, name, "東京都", "東大和市", 132209, 4, code, start, null, null, null,
				0, 0, 0, 0L, "", new long[User.jougenNum], new String[User.jougenNum]);
	}

	/** Finds the open dialog that answers p, or waits for it. */
	static JDialog dialog(Predicate<JDialog> p) throws Exception {
		// Polls up to 100 times at 100 ms, about ten seconds in total, before it fails the test.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && p.test((JDialog) w))
					return (JDialog) w;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	/** Finds the open day dialog, or waits for it. */
	static CalendarEditDialog dayDialog() throws Exception {
		// The day dialog has no distinguishing title, so it is recognised by a CalendarEditDialog
		// placed as the first component of its content pane.
		return (CalendarEditDialog) dialog(d -> d.getContentPane().getComponent(0) instanceof CalendarEditDialog)
				.getContentPane().getComponent(0);
	}

	static AbstractButton button(Container c, String text) {
		// Searches depth-first and returns the first button whose text matches exactly, or null
		// when no button in the tree matches.
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && ((AbstractButton) k).getText().equals(text))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton r = button((Container) k, text);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	@Test
	void okInDayDialogWritesTheDay() throws Exception {
		CalendarTableModel m = box.calModel;
		int row = 2, day = 3;
		assertEquals(64, m.users.get(row).serviceSyuruiCode);
		// The amount column sits two past getGetumatu(); in a 30-day month that is column 32. The
		// capital test uses one past it for the copay.
		int amount = m.getGetumatu() + 2;
		Object before = m.getValueAt(row, amount);
		// The call is queued rather than waited on, so the test thread stays free to poll for the
		// dialog that open shows.
		SwingUtilities.invokeLater(() -> box.open(row, day));
		CalendarEditDialog d = dayDialog();
		SwingUtilities.invokeAndWait(() -> {
			button(d, "算定日").doClick();
			d.okButton.doClick();
		});
		assertNotEquals(before, m.getValueAt(row, amount));
		assertEquals(1, box.sumModel.getValueAt(0, day));
		assertEquals("○", CalendarBox.getMark(((int[]) m.getValueAt(row, day))[0], 0, 64));

		// Reloading from the database shows the day was stored, not only set in the model. Row 0,
		// which was never touched, must stay 0 on the same day.
		SwingUtilities.invokeAndWait(() -> m.setCalendar(m.year, m.month));
		assertTrue(m.calRowItems.get(row).jisseki[day - 1] > 0);
		assertEquals(0, m.calRowItems.get(0).jisseki[day - 1]);
	}

	@Test
	void rowsSwappedAcrossARowKeepTheirOrderAfterReload() throws Exception {
		CalendarTableModel m = box.calModel;
		SwingUtilities.invokeAndWait(() -> {
			// Rows 0 and 2 are not adjacent, so this swap crosses row 1. The second swap restores
			// the order that the other tests rely on.
			m.swapRows(0, 2);
			List<String> shown = m.users.stream().map(u -> u.name).toList();
			m.setCalendar(m.year, m.month);
			assertEquals(shown, m.users.stream().map(u -> u.name).toList());
			m.swapRows(0, 2);
		});
	}

	@Test
	void userAddedInTheListIsInCalendarAndDatabase() throws Exception {
		User u = user(1234567890L, "やまだ 花子", 63);
		EdittableUserTable list = new EdittableUserTable(main);
		CalendarTableModel m = box.calModel;
		// addUser returns 0 on success; adding the same number again returns 1, as DataBaseTest
		// checks.
		SwingUtilities.invokeAndWait(() -> assertEquals(0, list.addUser(u)));
		int row = m.getRowCount() - 1;
		assertEquals("やまだ 花子", m.getValueAt(row, 0));
		// The calendar row count must match main.selectUsers, so the new user was added to both.
		assertEquals(m.getRowCount(), main.selectUsers.size());

		SwingUtilities.invokeAndWait(() -> m.setCalendar(m.year, m.month));
		assertEquals("やまだ 花子", m.getValueAt(m.getRowCount() - 1, 0));
	}

	@Test
	void pastedDaysAreWrittenOnTheSelectedRow() throws Exception {
		CalendarTableModel m = box.calModel;
		SwingUtilities.invokeAndWait(() -> {
			Calendar t = Calendar.getInstance();
			// Marks row 0, day 7 with 0x101. The earlier setValueAt arguments carry that day's
			// remaining fields, including a transport value of 1.
			m.setValueAt(0x101, t, t, null, 1, 0, 0, null, null, "", new int[3], 0, 0, 0, 0, 7);
			box.table.changeSelection(0, 7, false, false);
			// Extending the selection from column 7 to column 8 copies days 7 and 8. Pasting at
			// column 20 puts day 7's value on day 20 and the empty day 8 on day 21.
			box.table.changeSelection(0, 8, false, true);
			box.copy();
			box.table.changeSelection(1, 20, false, false);
			box.paste();
			m.setCalendar(m.year, m.month);
		});
		assertEquals(0x101, m.calRowItems.get(1).jisseki[19]);
		assertEquals(0, m.calRowItems.get(1).jisseki[20]);
		// The transport count given on day 7 is written with the pasted day 20 too, not only its
		// day value.
		assertEquals(1, main.db.getSougeiOu(m.users.get(1).no, m.users.get(1).cityNo, m.year, m.month, 20));
	}

	/** Opens the row's statement dialog, enters the 上限額管理後 amount and saves. */
	static void saveJougengo(CalendarTableModel m, int row, String amount) throws Exception {
		// Setting null in the second-to-last column opens the statement dialog. It is queued so
		// the dialog can then be found by its title.
		SwingUtilities.invokeLater(() -> m.setValueAt(null, row, m.getColumnCount() - 2));
		JDialog d = dialog(w -> w.getTitle().startsWith("明細書"));
		SwingUtilities.invokeAndWait(() -> {
			// The amount field is found from the save button's layout: its grandparent's first
			// child, and the sixth component of that child.
			NumberTextField field = (NumberTextField) ((Container) button(d, "保存").getParent()
					.getParent().getComponent(0)).getComponent(5);
			field.setText(amount);
			button(d, "保存").doClick();
		});
		// The empty task runs after any events queued by the save, so the models are updated
		// before the caller asserts.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	void capManagementAmountSavedInTheStatementReplacesTheCopay() throws Exception {
		CalendarTableModel m = box.calModel;
		// The copay column is one past getGetumatu(); in a 30-day month that is column 31.
		int row = 2, hutan = m.getGetumatu() + 1;
		User u = m.users.get(row);
		// Writing day 12 with 0x1 gives the row a service day and so a positive copay to replace.
		main.db.setJissekis(u.no, u.cityNo, m.year, m.month, new int[] {12}, 0x1);
		SwingUtilities.invokeAndWait(() -> m.setCalendar(m.year, m.month));
		int before = (Integer) m.getValueAt(row, hutan);
		int sum = (Integer) box.sumModel.getValueAt(0, hutan);
		assertTrue(before > 0);
		saveJougengo(m, row, "0");
		// Saving 0 takes this row's old copay out of the sum row at once, without a reload.
		assertEquals(sum - before, box.sumModel.getValueAt(0, hutan));
		SwingUtilities.invokeAndWait(() -> m.setCalendar(m.year, m.month));
		assertEquals(0, m.getValueAt(row, hutan));
		// Saving an empty amount removes the override, so after the reload the computed copay
		// comes back.
		saveJougengo(m, row, "");
		SwingUtilities.invokeAndWait(() -> m.setCalendar(m.year, m.month));
		assertEquals(before, m.getValueAt(row, hutan));
	}
}
