package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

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
				for (int syurui : new int[] {22, 24, 33})
					main.db.s.executeUpdate("INSERT INTO 事業所サービス種類テーブル VALUES(" + syurui + ")");
				main.db.s.executeUpdate("INSERT INTO 事業所職員配置テーブル VALUES(1), (0)");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			User.addUser(main.db, CalendarBoxTest.user(1234500022L, "かえで 三郎", 22));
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
		assertEquals(0, User.addUser(main.db, old));

		// a new number: the change-month row moves with the user
		User changed = CalendarBoxTest.user(1234500034L, "けやき 四郎", 33);
		changed.kana = old.kana;
		changed.keiyakuStartDate = old.keiyakuStartDate;
		changed.jougen = 2;
		changed.daikibo1 = 1;
		changed.daikibo1Date = old.daikibo1Date;
		assertEquals(0, User.updateUser(main.db, old, changed, m.year, m.month));

		// managed offices of the V41 table are cleared too
		main.db.s.executeUpdate("INSERT INTO 上限額被管理事業所テーブルV41 VALUES(1234500034, 132209, 1300000099, '管理事業所')");
		User.getUsers(main, m.year, m.month);
		assertEquals(1300000099L, main.users.get(main.db.rowNoHash.get("1234500034 132209")).jougenNos[0]);
		assertEquals(0, User.updateUser(main.db, changed, changed, m.year, m.month));
		User.getUsers(main, m.year, m.month);
		assertEquals(0, main.users.get(main.db.rowNoHash.get("1234500034 132209")).jougenNos[0]);
	}

	@Test
	void incomeAndStaffingRadiosSetTheirValues() throws Exception {
		UserEditDialog d = new UserEditDialog(new JDialog(), list, main.users.get(0));
		SwingUtilities.invokeAndWait(() -> {
			d.show();
			// a child's 一般1 is relabelled for an adult
			d.tanki18ijou.doClick();
			d.syotokuRadio[4].doClick();
			CalendarBoxTest.button(d.dialog.getContentPane(), UserEditDialog.HAITI33_1).doClick();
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
			d.jougenNoField.setText("");
		});
		SwingUtilities.invokeLater(d.okButton::doClick);
		JDialog m = CalendarBoxTest.dialog(w -> w.getContentPane().getComponent(0) instanceof JOptionPane);
		assertEquals("受給者証番号・上限額管理事業所番号をご確認ください。",
				((JOptionPane) m.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(() -> {
			m.dispose();
			d.dialog.dispose();
		});
		assertEquals(users, main.users.size());
	}

	@Test
	void combinedDayKeepsThe24FlagsInTheir24Part() throws Exception {
		CalendarTableModel m = box.calModel;
		int row = main.db.rowNoHash.get("1234500022 132209"), day = 5;
		User u = m.users.get(row);
		u.serviceSyuruiCode1 = 24;
		u.service1StartDate = u.serviceStartDate;
		m.calRowItems.get(row).syuruiJisseki[day - 1] = 2;
		SwingUtilities.invokeAndWait(() -> {
			CalendarEditDialog22424 d = new CalendarEditDialog22424(new JDialog(), box, row, day);
			d.value = 0x10000;
			CalendarBoxTest.button(d, "欠：欠席時対応").doClick();
			assertEquals(0, d.value & 0x0c000000);
			d.value = 0x10000 | 0x04000000;
			d.radio10.doClick();
			assertEquals(0, d.value & 0x0fff0000);
		});
	}
}
