/*
 * Checks Holiday.name on fixed dates: named holidays, substitute and in-between rest days, a
 * one-off holiday, a moved holiday, and ordinary days that must give null.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class HolidayTest {

	static String name(int y, int m, int d) {
		Calendar cal = Calendar.getInstance();
		// Clearing first zeroes the time fields, so only the date is set. The month is passed
		// counting from 1 and turned into the 0-based Calendar month.
		cal.clear();
		cal.set(y, m - 1, d);
		return Holiday.name(cal);
	}

	@Test
	void namesHolidays() {
		assertEquals("元日", name(2019, 1, 1));
		assertEquals("成人の日", name(2019, 1, 14));
		assertEquals("春分の日", name(2019, 3, 21));
		assertEquals("秋分の日", name(2009, 9, 23));
		assertEquals("振替休日", name(2019, 5, 6));
		assertEquals("振替休日", name(2008, 5, 6));
		assertEquals("国民の休日", name(2019, 4, 30));
		assertEquals("国民の休日", name(2009, 9, 22));
		assertEquals("即位礼正殿の儀", name(2019, 10, 22));
		assertEquals("海の日", name(2020, 7, 23));
		assertNull(name(2019, 5, 7));
		// In 2020 海の日 falls on July 23, as asserted above, so July 20 has no name.
		assertNull(name(2020, 7, 20));
	}
}
