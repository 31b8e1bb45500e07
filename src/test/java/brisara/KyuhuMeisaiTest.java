/*
 * Builds KyuhuMeisai statements the way the calendar does, without a window or, in most tests, a
 * database. Each meisai call appends a user and a row, then reruns updateMeisais over all rows.
 * The tests check the lines of code, name, units, count and total, plus the cost and the copay.
 * The cost is the units times the rate for the office's 4級地, rounded down, and the copay here is a
 * tenth of it, rounded down. That rate is 10.54 for 24 and 10.84 for 35 and 64.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/**
 * Statements built as the calendar builds them (CalendarTableModel.updateMeisais), in June 2019 at
 * an office of 4級地.
 */
class KyuhuMeisaiTest {
	final Main main = new Main();
	final CalendarTableModel model = new CalendarTableModel(null, main);
	final Office office = new Office();

	KyuhuMeisaiTest() {
		// The office and the model share the year and month; the office's chiikiKubun of 4 sets
		// the unit price.
		office.year = model.year = 2019;
		office.month = model.month = 6;
		office.chiikiKubun = 4;
		model.office = office;
		model.calRowItems = new ArrayList<CalendarRowItem>();
		model.meisais = new ArrayList<KyuhuMeisai>();
		// June has 30 days, so the daily count array has one slot for each day.
		model.nittyuuNinzuu = new int[30];
	}

	static Calendar date(int m, int d) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2019, m - 1, d);
		return c;
	}

	static User user(int syurui, int syotokuKubun) {
		User u = new User();
		u.serviceSyuruiCode = syurui;
		u.syotokuKubun = syotokuKubun;
		u.syogaiKubun = 6;
		// A start on January 1 puts the whole of June inside the service.
		u.serviceStartDate = date(1, 1);
		return u;
	}

	/** The user's row with the given {day, value} pairs; returns its statement. */
	KyuhuMeisai meisai(User u, int... dayValues) {
		CalendarRowItem item = new CalendarRowItem(30);
		// Takes the values in day, value pairs and stores each value at its day minus 1. For
		// example, 3, -1 sets jisseki[2] to -1.
		for (int i = 0; i < dayValues.length; i += 2) {
			item.jisseki[dayValues[i] - 1] = dayValues[i + 1];
		}
		main.users.add(u);
		model.calRowItems.add(item);
		// updateMeisais rebuilds every statement, so the new row's statement is the last one.
		model.updateMeisais();
		return model.meisais.get(model.meisais.size() - 1);
	}

	static String lines(KyuhuMeisai k) {
		StringBuilder sb = new StringBuilder();
		for (KyuhuMeisai.Line l : k.lines) {
			sb.append(l.code).append(' ').append(l.name).append(' ').append(l.tanisuu).append('x')
					.append(l.kaisuu).append('=').append(l.santei).append('\n');
		}
		return sb.toString();
	}

	@Test
	void shortStayCountsUsedDaysAndNotTheAbsentOne() {
		// 1日：利用・食事・送迎往、2日：サービス費Ⅱ・送迎復、3日：欠席（全ビット）
		KyuhuMeisai k = meisai(user(24, 4), 1, 0x1 | 0x2 | 0x100, 2, 0x4001 | 0x200, 3, -1);
		assertEquals("241111 福祉短期入所Ⅰ６ 902x1=902\n"
				+ "241131 福祉短期入所Ⅱ６ 588x1=588\n"
				+ "245070 短期食事提供体制加算 48x1=48\n"
				+ "246590 短期送迎加算 186x2=372\n", lines(k));
		assertEquals(2, k.hontaiRiyouNissuu);
		assertEquals(1, k.syokujiCount);
		assertEquals(2, k.sougeiCount);
		// 1910 単位 × 10.54 円
		assertEquals(20131, k.souHiyou);
		assertEquals(2013, k.riyousyaHutan);
	}

	@Test
	void independentLivingIsMonthly() {
		KyuhuMeisai k = meisai(user(35, 4), 5, 0x1 | 0x40000, 12, 0x1 | 0x2);
		assertEquals("351111 自立生活援助Ⅰ１ 1556x1=1556\n"
				+ "356020 自立生活援助初回加算 500x1=500\n"
				+ "355400 自立生活援助同行支援加算 500x1=500\n", lines(k));
		// 2556 単位 × 10.84 円
		assertEquals(27707, k.souHiyou);
		assertEquals(2770, k.riyousyaHutan);
	}

	@Test
	void nurseryVisitCopayStopsAtTheCap() {
		office.kasans.add(641115); // 専門職員
		int[] days = new int[40];
		for (int d = 1; d <= 20; d++) {
			days[d * 2 - 2] = d;
			// Day 1 carries 0x40001 and day 3 carries 0x3, which give the first-visit and
			// multi-support lines. The other 18 days carry 0x1.
			days[d * 2 - 1] = d == 1 ? 0x40001 : d == 3 ? 0x3 : 0x1;
		}
		KyuhuMeisai k = meisai(user(64, 4), days);
		assertEquals("641115 保訪・専門職員 1670x19=31730\n"
				+ "641116 保訪・専門職員・複数支援 1553x1=1553\n"
				+ "646020 保訪初回加算 200x1=200\n", lines(k));
		// 31730 + 1553 + 200 = 33483 units, and 33483 × 10.84 = 362955.72, which rounds down to
		// 362955.
		assertEquals(362955, k.souHiyou);
		// 1割 36,295 円は児童の一般1の上限 4,600 円まで
		assertEquals(4600, k.riyousyaHutan);
		// A saved jougengo takes the place of the computed copay once the statements are rebuilt.
		model.calRowItems.get(0).jougengo = 3000;
		model.updateMeisais();
		assertEquals(3000, model.meisais.get(0).riyousyaHutan);
	}

	@Test
	void twoServicesSplitAtTheSecondStart() {
		User u = user(24, 1);
		u.serviceSyuruiCode1 = 35;
		u.service1StartDate = date(6, 10);
		KyuhuMeisaiMulti k = (KyuhuMeisaiMulti) meisai(u, 3, 0x1, 12, 0x1);
		assertEquals("241111 福祉短期入所Ⅰ６ 902x1=902\n", lines(k.meisais.get(0)));
		assertEquals("351111 自立生活援助Ⅰ１ 1556x1=1556\n", lines(k.meisais.get(1)));
		// Each part is rounded on its own: 902 × 10.54 gives 9507 and 1556 × 10.84 gives 16867.
		assertEquals(9507 + 16867, k.souHiyou);
		assertEquals(0, k.riyousyaHutan); // 生活保護
	}

	@Test
	void sideBySideServicesCountTheFirstServicePastTheSecondStart() {
		office.takinou = true;
		office.syuruis.add(63);
		office.syuruis.add(64);
		User u = user(63, 4);
		u.serviceSyuruiCode1 = 64;
		u.service1StartDate = date(6, 3);
		CalendarRowItem item = new CalendarRowItem(30);
		// Days 1 and 10 each carry two trips, so the first service counts 4, even though day 10 is
		// after the second service starts on day 3.
		item.jisseki[0] = item.jisseki[9] = 0x301; // 通所、送迎往復
		item.jisseki[2] = 0x1;
		// syuruiJisseki set to 1 bills day 3 to the second service; days with 0 stay with the
		// first.
		item.syuruiJisseki[2] = 1; // 訪問（64）
		main.users.add(u);
		model.calRowItems.add(item);
		model.updateMeisais();
		KyuhuMeisaiMulti k = (KyuhuMeisaiMulti) model.meisais.get(0);
		assertEquals(4, k.meisais.get(0).sougeiCount);
		assertEquals(2, k.meisais.get(0).hontaiRiyouNissuu);
		assertEquals(1, k.meisais.get(1).hontaiRiyouNissuu);
	}

	@Test
	void combinedDayWithTheBaseAbsentStillBillsTheShortStay() {
		office.takinou = true;
		office.syuruis.add(22);
		office.syuruis.add(24);
		User u = user(22, 4);
		u.serviceSyuruiCode1 = 24;
		u.service1StartDate = date(1, 1);
		CalendarRowItem item = new CalendarRowItem(30);
		item.jisseki[2] = 0xf000ffff | 0x10000; // 22 欠席、24 サービス費Ⅰ
		item.syuruiJisseki[2] = 2;
		// The constructor is called directly to build only the 24 part for days 1 to 30, from the
		// 24 start date.
		KyuhuMeisai k = new KyuhuMeisai(null, 2019, 6, office, u, item, model.nittyuuNinzuu, null, 24, 1, 30, u.service1StartDate, null);
		assertEquals("241111 福祉短期入所Ⅰ６ 902x1=902\n", lines(k));
	}

	@Test
	void earlierTrialDaysAreCounted() {
		// The earlier month's days are read from the database, so this test opens its own
		// database.
		DataBase db = new DataBase(main, "jdbc:h2:mem:taiken");
		User u = user(22, 4);
		// The May days 20 and 21 carry 0x401 and count as earlier trial days. Day 22 carries only
		// 0x1 and does not count.
		db.setJissekis(u.no, u.cityNo, 2019, 5, new int[] {20, 21}, 0x401);
		db.setJissekis(u.no, u.cityNo, 2019, 5, new int[] {22}, 0x1);
		CalendarRowItem item = new CalendarRowItem(30);
		item.jisseki[2] = 0x401;
		KyuhuMeisai k = new KyuhuMeisai(db, 2019, 6, office, u, item, model.nittyuuNinzuu, null);
		assertEquals(2, k.oldTaikenCount);
		assertEquals(1, k.taikenCount);
	}

	@Test
	void shortUseAdditionFollowsTheBoxOfItsService() {
		User u = user(24, 4);
		u.serviceStartDate = date(6, 1);
		// The addition appears on both used days; the absent day 3 does not count toward it.
		KyuhuMeisai k = meisai(u, 1, 0x1, 2, 0x1, 3, -1);
		assertEquals("241111 福祉短期入所Ⅰ６ 902x2=1804\n"
				+ "246045 短期利用加算 30x2=60\n", lines(k));
		// noSyoki drops the addition for the first service. When 24 is the second service,
		// noSyoki1 is the flag that governs it.
		u.noSyoki = true;
		model.updateMeisais();
		assertEquals("241111 福祉短期入所Ⅰ６ 902x2=1804\n", lines(model.meisais.get(0)));
		// 二つ目のサービスの短期入所は二つ目の欄
		u.serviceSyuruiCode = 35;
		u.serviceSyuruiCode1 = 24;
		u.service1StartDate = date(6, 1);
		u.noSyoki = false;
		model.updateMeisais();
		assertEquals("241111 福祉短期入所Ⅰ６ 902x2=1804\n"
				+ "246045 短期利用加算 30x2=60\n", lines(((KyuhuMeisaiMulti) model.meisais.get(0)).meisais.get(1)));
		u.noSyoki1 = true;
		model.updateMeisais();
		assertEquals("241111 福祉短期入所Ⅰ６ 902x2=1804\n", lines(((KyuhuMeisaiMulti) model.meisais.get(0)).meisais.get(1)));
	}
}
