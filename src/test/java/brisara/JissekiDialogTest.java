/*
 * Checks the PDF record sheets that JissekiDialog and PrintJisseki write for users of one shared
 * in-memory database, plus the per-day counts JissekiUtil gives. Days are recorded through the
 * calendar model as the day dialog does. The PDF bytes go to memory and are read back with
 * PdfReader, and page text is matched with and without whitespace. Users added by earlier tests
 * stay in the database, so a test that reads the newest user takes the last row.
 */
package brisara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The record sheet of a sample user (放課後等デイサービス) of the new in-memory database, written by
 * JissekiDialog (runs under Xvfb).
 */
class JissekiDialogTest {
	static Main main;
	static CalendarTableModel model;

	@BeforeAll
	static void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			main = new Main();
			main.db = new DataBase(main, "jdbc:h2:mem:print");
			// Only the model of the calendar box is kept; the model's year and month set the days
			// the tests record and print.
			model = new CalendarBox(main).calModel;
		});
	}

	/** Records a day as the day dialog's OK does. */
	static void record(int row, int day, int value, int valueJ, Calendar sJ, Calendar eJ, String bikou) {
		// Every recorded day starts at 10:00 and ends at 15:00. valueJ, sJ and eJ carry the
		// family-cooperation entry that the sheet prints with its times.
		model.setValueAt(value, DataBaseTest.time(10, 0), DataBaseTest.time(15, 0), null, 0, 0, valueJ, sJ, eJ, bikou,
				new int[3], 0, 0, 0, row, day);
	}

	@Test
	void sheetHasTheUserTheOfficeAndARowForEachRecordedDay() throws Exception {
		record(0, 3, 0x1, 0, null, null, "");
		record(0, 10, 0x1, 1, DataBaseTest.time(16, 0), DataBaseTest.time(17, 30), "");
		// Value -1 on day 17 is what the sheet shows as 欠席.
		record(0, 17, -1, 0, null, null, "");
		record(0, 24, 0x1, 0, null, null, "通院のため早退");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new JissekiDialog(model, 0).write(out);
		PdfReader reader = new PdfReader(out.toByteArray());
		assertEquals(1, reader.getNumberOfPages());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		// The extracted text breaks words across lines, so phrases are matched against a copy with
		// all whitespace removed.
		String flat = text.replaceAll("\\s", "");

		assertTrue(flat.contains("放課後等デイサービス提供実績記録票"), text);
		// The parentheses may come out of the extraction half-width or full-width, so both forms
		// are accepted.
		assertTrue(flat.contains("さくら三郎(さくら次郎)") || flat.contains("さくら三郎（さくら次郎）"), text);
		assertTrue(flat.contains("1300000001"), text);
		// Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7, so index 0 is
		// unused.
		String[] youbi = {"", "日", "月", "火", "水", "木", "金", "土"};
		Calendar c = Calendar.getInstance();
		c.clear();
		for (int day : new int[] {3, 10, 17, 24}) {
			c.set(model.year, model.month - 1, day);
			// A day row shows the day number, then its weekday. For example, day 3 on a Monday
			// must appear as 3 followed by 月.
			assertTrue(text.matches("(?s).*(^|\\s)" + day + "\\s*" + youbi[c.get(Calendar.DAY_OF_WEEK)] + "\\s.*"),
					day + "\n" + text);
		}
		c.set(model.year, model.month - 1, 4);
		// Day 4 was never recorded, so it has no row on the sheet.
		assertFalse(text.matches("(?s).*(^|\\s)4\\s*" + youbi[c.get(Calendar.DAY_OF_WEEK)] + "\\s.*"), text);
		// 欠席の日、家庭連携の時間数と既定の備考、入力した備考
		assertTrue(flat.contains("欠席"), text);
		assertTrue(flat.contains("家庭連携加算(16:00～17:30)"), text);
		// 16:00 to 17:30 gives 1.5 hours.
		assertTrue(flat.contains("1.5"), text);
		assertTrue(flat.contains("通院のため早退"), text);
	}

	@Test
	void aUserOfTwoServicesGetsASheetForEach() throws Exception {
		User u = new User(1234567890L, "やまだ 花子", "東京都", "東大和市", 132209, 1, 63,
				Calendar.getInstance(), null, null, null, 0, 0, 0, 0L, "",
				new long[User.jougenNum], new String[User.jougenNum]);
		// The second service, 64, starts on day 1 of this month, so both services fall in the
		// month and each gets its own page.
		u.serviceSyuruiCode1 = 64;
		u.service1StartDate = Calendar.getInstance();
		u.service1StartDate.set(Calendar.DATE, 1);
		assertEquals(0, User.addUser(main.db, u));
		SwingUtilities.invokeAndWait(() -> model.setCalendar(model.year, model.month));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new JissekiDialog(model, model.getRowCount() - 1).write(out);
		PdfReader reader = new PdfReader(out.toByteArray());
		assertEquals(2, reader.getNumberOfPages());
		assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains("放課後等デイサービス提供実績記録票"));
		assertTrue(new PdfTextExtractor(reader).getTextFromPage(2).contains("保育所等訪問支援提供実績記録票"));
	}

	@Test
	void medicalTierCountsTheUsersOfTheDay() {
		// util is bound to row 0's statement. The counts below also see row 1, because recording
		// there raises day 5's count from 1 to 2.
		JissekiUtil util = new JissekiUtil(model.meisais.get(0));
		record(0, 5, 0x1 | 0x4, 0, null, null, "");
		assertEquals(1, util.getIryouNo(5, 0x1 | 0x4));
		record(1, 5, 0x1 | 0x4, 0, null, null, "");
		assertEquals(2, util.getIryouNo(5, 0x1 | 0x4));
		assertEquals(4, util.getIryouNo(6, 0x1 | 0x8000));
		assertEquals(0, util.getIryouNo(5, -1));
		// The times 9:00 to 9:45 give {0, 1}.
		assertArrayEquals(new int[] {0, 1}, util.getHoumonJikan(DataBaseTest.time(9, 0), DataBaseTest.time(9, 45)));
	}

	@Test
	void aGroupHomeMonthOverTwoPagesPrintsEachDayOnItsOwnPage() throws Exception {
		User u = CalendarBoxTest.user(1234567891L, "すみれ 一郎", 33);
		// The service ends on day 20, so both recorded days, 8 and 12, fall before the end.
		u.serviceEnd = 1;
		u.serviceEndDate = Calendar.getInstance();
		u.serviceEndDate.set(Calendar.DATE, 20);
		assertEquals(0, User.addUser(main.db, u));
		SwingUtilities.invokeAndWait(() -> model.setCalendar(model.year, model.month));
		int row = model.getRowCount() - 1;
		record(row, 8, 0x1, 0, null, null, "");
		record(row, 12, 0x1, 0, null, null, "");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document(PageSize.A4);
		PrintJisseki print = new PrintJisseki(doc, PdfWriter.getInstance(doc, out));
		print.year = model.year;
		print.month = model.month;
		print.db = model.db;
		// The ranges 0 to 10 and 10 to month end split the month across two pages: day 8 must
		// appear only on page 1 and day 12 only on page 2.
		print.out(model.meisais.get(row), 0, 10, false);
		doc.newPage();
		print.out(model.meisais.get(row), 10, model.getGetumatu(), false);
		doc.close();
		PdfReader reader = new PdfReader(out.toByteArray());
		String page1 = new PdfTextExtractor(reader).getTextFromPage(1);
		String page2 = new PdfTextExtractor(reader).getTextFromPage(2);
		String day = "(?s).*\\s%d\\s*[日月火水木金土]\\s.*";
		assertTrue(page1.matches(String.format(day, 8)) && !page1.matches(String.format(day, 12)), page1);
		assertTrue(page2.matches(String.format(day, 12)) && !page2.matches(String.format(day, 8)), page2);
	}
}
