/*
 * Runs UI and database checks for one office that offers kinds 22, 24 and 33, on an in-memory
 * database shared by all tests. Setup writes the office's kinds and staffing rows directly with
 * SQL before the calendar and the user list are built, because both read that state when they are
 * created. The tests change users through User.updateUser and the edit dialogs, drive dialog
 * buttons on the event thread, and then read the results back. Users and rows added by one test
 * stay for the others, so rows are found by number through rowNoHash rather than by position.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The slips of the first commit that gave wrong results (runs under Xvfb).
 */
class MendedSlipsTest {
	static Main main;
	static CalendarBox box;
	static EdittableUserTable list;

	@BeforeAll
	static void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			main = new Main();
			main.db = new DataBase(main, "jdbc:h2:mem:slips");
			try {
				// The office's kinds are written before CalendarBox is built, because the box
				// reads them when it is created.
				for (int syurui : new int[] {22, 24, 33})
					main.db.s.executeUpdate("INSERT INTO 事業所サービス種類テーブル VALUES(" + syurui + ")");
				main.db.s.executeUpdate("INSERT INTO 事業所職員配置テーブル VALUES(1), (0)");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			User.addUser(main.db, CalendarBoxTest.user(1234500022L, "かえで 三郎", 22));
			User.addUser(main.db, CalendarBoxTest.user(1234500035L, "ひのき 五郎", 33));
			box = new CalendarBox(main);
			list = new EdittableUserTable(main);
		});
	}

	@Test
	void updateUserMovesChangeRowsAndClearsOldManagedOffices() throws Exception {
		CalendarTableModel m = box.calModel;
		User old = CalendarBoxTest.user(1234500033L, "けやき 四郎", 33);
		old.kana = "ケヤキ";
		old.keiyakuStartDate = Calendar.getInstance();
		old.jougen = 2;
		old.daikibo1 = 1;
		old.daikibo1Date = Calendar.getInstance();
		old.daikibo1Date.add(Calendar.MONTH, 1);
		old.daikibo = 1;
		old.syogaiKubun = 3;
		old.syogaiKubun1 = 4;
		old.syogaiKubun1Date = Calendar.getInstance();
		old.syogaiKubun1Date.add(Calendar.MONTH, -1);
		assertEquals(0, User.addUser(main.db, old));
		// This row is stored under the old number with value 2 and dated last month; after the
		// change it must move to the new number.
		main.db.s.executeUpdate("INSERT INTO 大規模住居減算利用者更新テーブル VALUES(1234500033, 132209, 2, DATEADD(MONTH, -1, CURRENT_DATE))");

		// a new number: the change-month row moves with the user
		User changed = CalendarBoxTest.user(1234500034L, "けやき 四郎", 33);
		changed.kana = old.kana;
		changed.keiyakuStartDate = old.keiyakuStartDate;
		changed.jougen = 2;
		changed.daikibo1 = 1;
		changed.daikibo1Date = old.daikibo1Date;
		changed.syogaiKubun = 4;
		changed.tiikiikouNyuusyo2 = changed.kankeiKikanRenkei1Date = old.keiyakuStartDate;
		// Changing the number from 1234500033 to 1234500034 has to carry every row stored under
		// the old key.
		assertEquals(0, User.updateUser(main.db, old, changed, m.year, m.month));

		// and so do the rows written under the old key (宿泊型 H30, 関係機関連携) and the base 区分
		// and 大規模 that govern the months before their earlier change
		User.getUsers(main, m.year, m.month);
		User u = main.users.get(main.db.rowNoHash.get("1234500034 132209"));
		assertNotNull(u.tiikiikouNyuusyo2);
		assertNotNull(u.kankeiKikanRenkei1Date);
		Calendar before = Calendar.getInstance();
		before.add(Calendar.MONTH, -2);
		// Two months back is before both the 区分 change and the 大規模 change of last month, so the
		// base values 3 and 1 of the old user apply there.
		User.getUsers(main, before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1);
		u = main.users.get(main.db.rowNoHash.get("1234500034 132209"));
		assertEquals(3, u.syogaiKubun);
		assertEquals(1, u.daikibo);

		// managed offices of the V41 table are cleared too
		main.db.s.executeUpdate("INSERT INTO 上限額被管理事業所テーブルV41 VALUES(1234500034, 132209, 1300000099, '管理事業所')");
		User.getUsers(main, m.year, m.month);
		assertEquals(1300000099L, main.users.get(main.db.rowNoHash.get("1234500034 132209")).jougenNos[0]);
		// Updating the user onto itself clears the managing offices, so jougenNos[0] goes back to
		// 0.
		assertEquals(0, User.updateUser(main.db, changed, changed, m.year, m.month));
		User.getUsers(main, m.year, m.month);
		assertEquals(0, main.users.get(main.db.rowNoHash.get("1234500034 132209")).jougenNos[0]);
	}

	@Test
	void updateRowsWithAnEndFlagButNoEndDateLoadAsNotEnded() throws Exception {
		CalendarTableModel m = box.calModel;
		assertEquals(0, User.addUser(main.db, CalendarBoxTest.user(1234500023L, "くすのき 五郎", 22)));
		// These rows have end flag 1 but a NULL end date. Loading them must leave serviceEnd and
		// keiyakuEnd at 0.
		main.db.s.executeUpdate("INSERT INTO サービス種類更新テーブル VALUES(1234500023, 132209, 22, DATEADD(MONTH, -1, CURRENT_DATE), 1, NULL)");
		main.db.s.executeUpdate("INSERT INTO 契約更新テーブル VALUES(1234500023, 132209, 1, 0, 1, DATEADD(MONTH, -1, CURRENT_DATE), 1, NULL)");
		User.getUsers(main, m.year, m.month);
		User u = main.users.get(main.db.rowNoHash.get("1234500023 132209"));
		assertEquals(0, u.serviceEnd);
		assertEquals(0, u.keiyakuEnd);
	}

	@Test
	void incomeAndStaffingRadiosSetTheirValues() throws Exception {
		UserEditDialog d = new UserEditDialog(new JDialog(), list, main.users.get(0));
		SwingUtilities.invokeAndWait(() -> {
			d.show();
			// a child's 一般1 is relabelled for an adult
			d.tanki18ijou.doClick();
			// syotoku takes the index of the clicked radio, so it becomes 4.
			d.syotokuRadio[4].doClick();
			CalendarBoxTest.button(d.dialog.getContentPane(), UserEditDialog.HAITI33_1).doClick();
			// The later of the two staffing clicks decides shokuinhaiti, so it ends at 0.
			CalendarBoxTest.button(d.dialog.getContentPane(), UserEditDialog.HAITI33_0).doClick();
			d.dialog.dispose();
		});
		assertEquals(4, d.syotoku);
		assertEquals(0, d.shokuinhaiti);
	}

	@Test
	void okWithAnEmptyManagingOfficeNumberSavesNothing() throws Exception {
		int users = main.users.size();
		UserEditDialog d = new UserEditDialog(new JDialog(), list);
		SwingUtilities.invokeAndWait(() -> {
			d.show();
			d.numberField.setText("1234500099");
			d.nameField.setText("すぎ 五郎");
			if (!d.check63.isSelected())
				d.check63.doClick();
			d.syotokuRadio[5].doClick();
			d.jougenCheck.doClick();
			d.jougenTa.doClick();
			// jougenTa is chosen but the managing office number is empty, so OK must stop at the
			// message.
			d.jougenNoField.setText("");
		});
		// OK is queued because the message dialog keeps the event thread busy until it is closed;
		// the test thread then finds the dialog by polling.
		SwingUtilities.invokeLater(d.okButton::doClick);
		JDialog m = CalendarBoxTest.dialog(w -> w.getContentPane().getComponent(0) instanceof JOptionPane);
		assertEquals("受給者証番号・上限額管理事業所番号をご確認ください。",
				((JOptionPane) m.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(() -> {
			m.dispose();
			d.dialog.dispose();
		});
		// The user count is unchanged, so nothing was saved.
		assertEquals(users, main.users.size());
	}

	@Test
	void combinedDayKeepsThe24FlagsInTheir24Part() throws Exception {
		CalendarTableModel m = box.calModel;
		int row = main.db.rowNoHash.get("1234500022 132209"), day = 5;
		User u = m.users.get(row);
		u.serviceSyuruiCode1 = 24;
		u.service1StartDate = u.serviceStartDate;
		// syuruiJisseki is 2 for day 5 and 1 for day 6. Day 5 is the combined day and day 6
		// belongs to 24 alone.
		m.calRowItems.get(row).syuruiJisseki[day - 1] = 2;
		m.calRowItems.get(row).syuruiJisseki[day] = 1;
		m.office.kasans.add(246060);
		SwingUtilities.invokeAndWait(() -> {
			CalendarEditDialog22424 d = new CalendarEditDialog22424(new JDialog(), box, row, day);
			d.value = 0x10000;
			CalendarBoxTest.button(d, "欠：欠席時対応").doClick();
			// Choosing the absence clears the 0x0c000000 bits of the 24 part.
			assertEquals(0, d.value & 0x0c000000);
			d.value = 0x10000 | 0x04000000;
			d.radio10.doClick();
			// radio10 clears the whole 0x0fff0000 range of the 24 part.
			assertEquals(0, d.value & 0x0fff0000);
			// the single-use box and its bit go together
			for (AbstractButton b : new AbstractButton[] {d.radio10, d.radio0, CalendarBoxTest.button(d, CalendarEditDialog.SERVICE1)}) {
				CalendarBoxTest.button(d, CalendarEditDialog.SERVICE2).doClick();
				if (!d.tandoku24Check.isSelected())
					d.tandoku24Check.doClick();
				b.doClick();
				assertEquals(d.tandoku24Check.isSelected(), (d.value & 0x08000000) != 0);
			}
			// 24 alone keeps its options through サービス費Ⅰ and Ⅱ
			CalendarEditDialog22424 d1 = new CalendarEditDialog22424(new JDialog(), box, row, day + 1);
			CalendarBoxTest.button(d1, CalendarEditDialog.SERVICE1).doClick();
			d1.kinkyuu24Check.doClick();
			CalendarBoxTest.button(d1, CalendarEditDialog.SERVICE2).doClick();
			// kinkyuu24Check set under SERVICE1 must survive the switch to SERVICE2, giving
			// 0x4401.
			assertEquals(0x4401, d1.value);
			d1.tandoku24Check.doClick();
			CalendarBoxTest.button(d1, CalendarEditDialog.SERVICE1).doClick();
			assertEquals(0x401, d1.value);

			// a base absence keeps the 24 part's trips
			Calendar t = Calendar.getInstance();
			// The base part is marked absent with 0xf000ffff. The day also carries a 24 part with
			// transport values of 2.
			m.setValueAt(0xf000ffff | 0x10000 | 0x1000000, t, t, null, 0, 0, 2, 0, 0, null, null, "", new int[3], 0, 2, 0, row, day + 2);
			new CalendarEditDialog22424(new JDialog(), box, row, day + 2).okButton.doClick();
			// Pressing OK on the absent day still writes 2 outbound trips to the 24 part.
			assertEquals(2, main.db.getSougeiOu1(u.no, u.cityNo, m.year, m.month, day + 2));
		});
	}

	@Test
	void groupHomeBoxesFollowTheDayWhenTrialUseStartsOrEnds() throws Exception {
		// 1234500035 is the user of kind 33 added in setup.
		int row = main.db.rowNoHash.get("1234500035 132209");
		SwingUtilities.invokeAndWait(() -> {
			CalendarEditDialog d = new CalendarEditDialog(new JDialog(), box, row, 3);
			CalendarBoxTest.button(d, CalendarEditDialog.SYUKUHAKU).doClick();
			d.nittyuuCheck1.doClick();
			CalendarBoxTest.button(d, CalendarEditDialog.TAIKEN).doClick();
			// Switching to TAIKEN leaves only 0x0400 and unticks nittyuuCheck1.
			assertEquals(0x0400, d.value);
			assertFalse(d.nittyuuCheck1.isSelected());
			d.nittyuuCheck1.doClick();
			CalendarBoxTest.button(d, CalendarEditDialog.SYUKUHAKU).doClick();
			// Going back to SYUKUHAKU gives 0x10000 and again leaves nittyuuCheck1 unticked.
			assertEquals(0x10000, d.value);
			assertFalse(d.nittyuuCheck1.isSelected());
		});
	}
}
