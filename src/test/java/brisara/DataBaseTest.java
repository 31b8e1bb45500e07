/*
 * Exercises DataBase and the User static helpers on new in-memory H2 databases, giving each test
 * its own database name so no state is shared. open builds the office and loads this month's users
 * before any write; the tests then write users and day records and read them back through the
 * row-item getters.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class DataBaseTest {
	final Calendar now = Calendar.getInstance();
	/**
	 * y and m are the current year and month, with m counted from 1 as the database calls expect.
	 */
	final int y = now.get(Calendar.YEAR);
	final int m = now.get(Calendar.MONTH) + 1;

	/** A new in-memory database, its office and users of this month. */
	Main open(String name) {
		Main main = new Main();
		// Each name gives a separate in-memory database, so the users and days one test writes
		// never reach another test.
		main.db = new DataBase(main, "jdbc:h2:mem:" + name);
		main.office = Office.getOffice(main.db, y, m);
		User.getUsers(main, y, m);
		return main;
	}

	static User user(String name) {
		// The number 1234567890 and city 132209 are fixed, so adding this user twice is a
		// duplicate.
		User u = new User(1234567890L, name, "東京都", "東大和市", 132209, 1, 63, Calendar.getInstance(),
				null, Calendar.getInstance(), null, 0, 0, 0, 0L, "", new long[User.jougenNum], new String[User.jougenNum]);
		u.kana = "ツバキ";
		return u;
	}

	static Calendar time(int h, int min) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, h);
		cal.set(Calendar.MINUTE, min);
		return cal;
	}

	@Test
	void newDatabaseHoldsTheOfficeAndTheSampleUsers() {
		Main main = open("new");
		assertTrue(main.office.syuruis.contains(63) && main.office.syuruis.contains(64));
		assertEquals("東大和市", main.office.city);
		assertEquals(2, main.users.size());
		assertEquals("さくら 次郎", main.users.get(0).name);
		assertEquals("もみじ 桃代", main.users.get(1).name);
		// The key joins the user number and the city number with a space and maps to the user's
		// row index; this sample user is row 1.
		assertEquals(1, main.db.rowNoHash.get("9999999992 132209"));
	}

	@Test
	void userIsAddedReadChangedAndDeleted() {
		Main main = open("users");
		assertEquals(0, User.addUser(main.db, user("つばき 一郎")));
		// The second add has the same number and city and returns 1 instead of 0.
		assertEquals(1, User.addUser(main.db, user("つばき 一郎")));
		User.getUsers(main, y, m);
		assertEquals(3, main.users.size());
		// The added user follows the two sample users, so it is index 2.
		User old = main.users.get(2);
		assertEquals("つばき 一郎", old.name);
		assertEquals(0, User.updateUser(main.db, old, user("つばき 二郎"), y, m));
		User.getUsers(main, y, m);
		assertEquals("つばき 二郎", main.users.get(2).name);
		// every table of the user, the records included, must exist for the delete to commit
		assertEquals(0, User.delUser(main.db, main.users.get(2)));
		User.getUsers(main, y, m);
		assertEquals(2, main.users.size());
	}

	@Test
	void dayValuesTimesAndTransportAreReadBack() {
		Main main = open("days");
		DataBase db = main.db;
		User u = main.users.get(1);
		int[] day5 = {5};
		db.setJissekis(u.no, u.cityNo, y, m, day5, 0x20000301);
		db.setJikans(u.no, u.cityNo, y, m, day5, time(10, 0), time(15, 30));
		db.setSougeis(u.no, u.cityNo, y, m, day5, 2, -1); // -1: combo never built
		db.setBikous(u.no, u.cityNo, y, m, day5, "通院");
		db.setEnchoJisseki(u.no, u.cityNo, y, m, 5, -1);
		// bulk from the day before month end: the third entry is past it; day 2 of 3 has no record
		int end = now.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The bulk writes start at end-1 with values 1, 0 and 1, so only day end-1 holds a value
		// within this month.
		db.setJissekis(u.no, u.cityNo, y, m, end - 1, new int[] {1, 0, 1});
		db.setJikans(u.no, u.cityNo, y, m, end - 1, new Calendar[] {time(9, 0), time(9, 0), time(9, 0)},
				new Calendar[] {time(12, 0), time(12, 0), time(12, 0)}, new int[] {1, 0, 1});
		// Writing an empty note over day 5 makes that day read back as null.
		db.setBikous(u.no, u.cityNo, y, m, day5, "");

		ArrayList<CalendarRowItem> items = new ArrayList<CalendarRowItem>();
		// Index 1 matches main.users.get(1), the user written above. Index 0 is the other sample
		// user, who has no days.
		items.add(new CalendarRowItem(end));
		items.add(new CalendarRowItem(end));
		db.getJissekis(y, m, items);
		db.getJikans(y, m, items);
		db.getSougeiCount(y, m, items);
		db.getBikous(y, m, items);
		db.getEnchoJissekis(y, m, items);
		int[] nittyuu = new int[end];
		db.getNittyuu(y, m, nittyuu);

		CalendarRowItem item = items.get(1);
		assertEquals(0x20000301, item.jisseki[4]);
		assertEquals(10, item.sTime.get(5).get(Calendar.HOUR_OF_DAY));
		assertEquals(30, item.eTime.get(5).get(Calendar.MINUTE));
		assertEquals(2, db.getSougeiOu(u.no, u.cityNo, y, m, 5));
		assertEquals(0, db.getSougeiHk(u.no, u.cityNo, y, m, 5));
		assertEquals(2, item.sougeiCount);
		assertNull(item.bikous[4]);
		assertEquals(-1, item.enchoJisseki[4]);
		// nittyuu is indexed by day minus 1, so index 4 is day 5: one user is counted there.
		assertEquals(1, nittyuu[4]);
		assertEquals(1, item.jisseki[end - 2]);
		assertEquals(0, item.jisseki[end - 1]);
		// Times are keyed by the day number: day end-1 has a time, while day end had value 0 and
		// got no record.
		assertTrue(item.sTime.containsKey(end - 1) && !item.sTime.containsKey(end));
		assertEquals(0, items.get(0).jisseki[4]);
	}
}
