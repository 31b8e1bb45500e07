package brisara;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * The embedded H2 database: the users' settings (User), the office (Office) and the monthly
 * records of every user. A new database gets every table, the default office and two sample users.
 */
class DataBase {
	Connection con;
	/** Made on con, so it joins con's transactions. */
	Statement s;
	/** "受給者証番号 市町村番号" → row of the user in main.users and in the row items. */
	Hashtable<String, Integer> rowNoHash = new Hashtable<String, Integer>();
	Main main;

	/**
	 * These run in this order, before CREATES, and only for a new database.
	 */
	static final String[] USER_CREATES = {
		User.CREATE_USERS_TABLE, User.CREATE_KANA_TABLE, User.CREATE_PARENT_TABLE,
		User.CREATE_CUSTOM_JOUGEN_TABLE, User.CREATE_TASIKEIGEN_TABLE, User.CREATE_JUUSYOUSINSIN_TABLE,
		User.CREATE_JOUGEN_HUKU_JIDOU_TABLE, User.CREATE_SYUKUHAKU_USERS_TABLE,
		User.CREATE_SYUKUHAKU_USERS_H30_TABLE, User.CREATE_SYUKUHAKU_USERS_TABLE2,
		User.CREATE_YACHIN_USERS_TABLE, User.CREATE_KYOTAKU_USERS_TABLE, User.CREATE_TIIKISEIKATU_TABLE,
		User.CREATE_SEISINKYOUDO_TABLE, User.CREATE_NO_YAKAN_USER_TABLE1, User.CREATE_NO_YAKAN_USER_TABLE2,
		User.CREATE_NO_YAKAN_USER_TABLE3, User.CREATE_NO_TOKUBETUSIEN_USER_TABLE,
		User.CREATE_NO_KOBETUKEIKAKU_USER_TABLE, User.CREATE_JOUGEN_OFFICE_TABLE,
		User.CREATE_JOUGEN_OFFICE_R01_TABLE, User.CREATE_REHABILI_TABLE, User.CREATE_SYOGAIKUBUN_TABLE,
		User.CREATE_UPDATED_SYOGAIKUBUN_TABLE, User.CREATE_UPDATED_SERVICESYURUI_TABLE,
		User.CREATE_UPDATED_KEIYAKU_TABLE, User.CREATE_NO_SYOKIKASAN_TABLE, User.CREATE_KETTEICODE_TABLE,
		User.CREATE_KEIKAKU_TABLE, User.CREATE_HIKOYOU_TABLE, User.CREATE_KANKEIKIKANRENKEI1_TABLE,
		User.CREATE_KANKEIKIKANRENKEI2_TABLE, User.CREATE_KANKEIKIKANRENKEI1_H30_TABLE,
		User.CREATE_KANKEIKIKANRENKEI2_H30_TABLE, User.CREATE_KITAKUJISIEN_TABLE,
		User.CREATE_USER_KASAN_H30_TABLE, User.CREATE_ZAITAKU_TABLE, User.CREATE_TANKI_TABLE,
		User.CREATE_TAISYO_TABLE, User.CREATE_DAIKIBO_USER_TABLE, User.CREATE_UPDATED_DAIKIBO_USER_TABLE,
		User.CREATE_UPDATED_YAKAN1_TABLE,
	};

	// 月ごと・日ごとの記録。User はこれらを受給者証番号と市町村番号でだけ付け替え・削除する。
	static final String KEY = "(受給者証番号 BIGINT, 市町村番号 INT NOT NULL, 年 INT NOT NULL, 月 INT NOT NULL, ";
	/**
	 * KEY leaves the column list open. Each CREATE adds its own columns and closes with DAY_KEY or
	 * MONTH_KEY.
	 */
	static final String DAY_KEY = ", PRIMARY KEY (受給者証番号, 市町村番号, 年, 月, 日))";
	static final String MONTH_KEY = ", PRIMARY KEY (受給者証番号, 市町村番号, 年, 月))";
	static final String[] CREATES = {
		// 実績 and the day's options (夜間 -1/0/1, 延長 and 特別支援 -1/0/1, 種類 0/1/2)
		"CREATE TABLE 実績テーブルV41" + KEY + "日 INT NOT NULL, 実績 INT DEFAULT 0, 夜間1 INT DEFAULT 0, "
			+ "夜間2 INT DEFAULT 0, 夜間3 INT DEFAULT 0, 延長 INT DEFAULT 0, 特別支援 INT DEFAULT 0, "
			+ "種類 INT DEFAULT 0" + DAY_KEY,
		"CREATE TABLE 時間テーブルV41" + KEY + "日 INT NOT NULL, 開始時間 TIME, 終了時間 TIME" + DAY_KEY,
		"CREATE TABLE 居宅介護時間テーブル" + KEY + "日 INT NOT NULL, 開始時間 TIME NOT NULL, 終了時間 TIME, "
			+ "人数 INT DEFAULT 1, PRIMARY KEY (受給者証番号, 市町村番号, 年, 月, 日, 開始時間))",
		// 家庭連携加算 (1) / 事業所内相談支援 (2) and its times
		"CREATE TABLE 児童実績テーブル" + KEY + "日 INT NOT NULL, 実績J INT DEFAULT 0, 開始時間 TIME, 終了時間 TIME" + DAY_KEY,
		"CREATE TABLE 送迎テーブル" + KEY + "日 INT NOT NULL, 往 INT DEFAULT 0, 復 INT DEFAULT 0" + DAY_KEY,
		// 22424: the transport of the short stay (24)
		"CREATE TABLE 送迎テーブル1" + KEY + "日 INT NOT NULL, 往 INT DEFAULT 0, 復 INT DEFAULT 0" + DAY_KEY,
		"CREATE TABLE 備考テーブル" + KEY + "日 INT NOT NULL, 備考 VARCHAR" + DAY_KEY,
		// 0 planned, 1 not
		"CREATE TABLE 未計画テーブルV41" + KEY + "未計画 INT DEFAULT 0" + MONTH_KEY,
		// copays of the cap management; NULL = not set
		"CREATE TABLE 上限額管理テーブルV41" + KEY + "負担額2 INT, 調整後 INT" + MONTH_KEY,
		"CREATE TABLE 上限額管理テーブル2V41" + KEY + "上限額管理後 INT" + MONTH_KEY,
		// days of 施設外支援 to add to the month's count
		"CREATE TABLE 施設外差分テーブルV41" + KEY + "差分 INT DEFAULT 0" + MONTH_KEY,
		// the plan of 52/55 users and its additions
		"CREATE TABLE 計画相談支援テーブル1" + KEY + "サービス INT DEFAULT 0, 年月日 DATE, 初回 INT DEFAULT 0, "
			+ "支援費番号 INT DEFAULT 1, 経過的 INT DEFAULT 0" + MONTH_KEY,
		"CREATE TABLE 計画相談支援テーブル2" + KEY + "加算 INT NOT NULL, PRIMARY KEY (受給者証番号, 市町村番号, 年, 月, 加算))",
		"CREATE TABLE 実費算定額テーブル" + KEY + "算定額 INT DEFAULT 0" + MONTH_KEY,
		"CREATE TABLE 複数児童上限額管理加算テーブル" + KEY + "加算 INT DEFAULT 0" + MONTH_KEY,
	};
	/**
	 * The parameter order is 年 then 月. USER_MONTH puts the user's number and city number first,
	 * and USER_DAY adds 日 last. Queries add further conditions with AND.
	 */
	static final String MONTH = " WHERE 年=? AND 月=?";
	static final String USER_MONTH = " WHERE 受給者証番号=? AND 市町村番号=? AND 年=? AND 月=?";
	static final String USER_DAY = USER_MONTH + " AND 日=?";

	/**
	 * Opens the database file named by the system property brisara.db (a path without ".mv.db"),
	 * by default ~/brisara/brisara.
	 */
	DataBase(Main main) {
		this(main, "jdbc:h2:" + System.getProperty("brisara.db",
				System.getProperty("user.home") + "/brisara/brisara"));
	}

	/**
	 * Opens the database at a JDBC URL. A database without the users' table is new: it gets every
	 * table, the default office and the two sample users. The program cannot go on without it, so a
	 * failure is thrown unchecked.
	 */
	DataBase(Main main, String url) {
		this.main = main;
		try {
			con = DriverManager.getConnection(url);
			s = con.createStatement();
			// Only the users' table is looked for. When it exists no table is created, even if
			// others are absent.
			ResultSet rs = con.getMetaData().getTables(null, null, User.USERS_TABLE, null);
			boolean created = rs.next();
			rs.close();
			if (!created) {
				// User tables come first, then the monthly tables, then Office.createTables, and
				// the sample users last, once the tables exist.
				for (String[] sqls : new String[][] {USER_CREATES, CREATES}) {
					for (String sql : sqls) {
						s.executeUpdate(sql);
					}
				}
				Office.createTables(this);
				User.createSampleUsers(this);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Stands for the licence server. This source holds no licence verification, so every office is
	 * refused.
	 */
	boolean isLicensed(Office office) {
		return false;
	}

	private interface Fill {
		void fill(CalendarRowItem item, ResultSet rs) throws SQLException;
	}

	/**
	 * Runs a query on the month (parameters 年, 月) and hands each row to the item of its user,
	 * found through rowNoHash; rows of users not shown are skipped.
	 */
	private void read(String sql, int y, int m, ArrayList<CalendarRowItem> items, Fill f) {
		// The sql must have exactly the two parameters 年 and 月. On a failure the error is printed
		// and the rest of the month is not read, so items keep what was already filled.
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setInt(1, y);
			ps.setInt(2, m);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// The key must be built the way rowNoHash's keys are: the number as a plain long,
				// one space, then the city number. A user in the hash but past the end of items is
				// skipped.
				Integer r = rowNoHash.get(rs.getLong("受給者証番号") + " " + rs.getInt("市町村番号"));
				if (r != null && r < items.size()) {
					f.fill(items.get(r), rs);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** First column of the first row, 0 when there is none. */
	private int value(String sql, Object... v) {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < v.length; i++) {
				ps.setObject(i + 1, v[i]);
			}
			ResultSet rs = ps.executeQuery();
			// getInt reads a NULL, such as SUM over no rows, as 0. A failure also gives 0.
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private void update(String sql, Object... v) {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < v.length; i++) {
				ps.setObject(i + 1, v[i]);
			}
			// Failures are printed with the statement and not thrown, so callers get no sign of
			// them.
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			System.err.println(sql);
		}
	}

	/** Sets columns of a day's row, making the row when there is none. Days past month end are not kept. */
	private void merge(String table, String columns, long no, int c, int y, int m, int d, Object... v) {
		// For example, day 29 of February 2023 is dropped. Paste and the multi-day setters may
		// send such days.
		if (d > YearMonth.of(y, m).lengthOfMonth()) {
			return;
		}
		Object[] a = Arrays.copyOf(new Object[] {no, c, y, m, d}, 5 + v.length);
		System.arraycopy(v, 0, a, 5, v.length);
		// H2's MERGE ... KEY updates the row with these key values or inserts one. Columns not
		// listed keep their values, or get their defaults on a new row. With two values the list
		// ends "VALUES(?, ?, ?, ?, ?, ?, ?)".
		update("MERGE INTO " + table + "(受給者証番号, 市町村番号, 年, 月, 日, " + columns
				+ ") KEY(受給者証番号, 市町村番号, 年, 月, 日) VALUES(?, ?, ?, ?, ?" + ", ?".repeat(v.length) + ")", a);
	}

	private void delete(String table, long no, int c, int y, int m, int d) {
		// A day with no row is not an error.
		update("DELETE FROM " + table + USER_DAY, no, c, y, m, d);
	}

	static LocalTime time(Calendar cal) {
		// Only the hour and minute are kept. A null stays null and is stored as NULL.
		return cal == null ? null : LocalTime.of(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	}

	/** The day at the stored hour and minute. */
	static Calendar cal(int y, int m, int d, ResultSet rs, String column) throws SQLException {
		// The column must not be NULL, and getJikans and getJissekiJs filter such rows first.
		// Seconds and milliseconds come out as 0.
		LocalTime t = rs.getObject(column, LocalTime.class);
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(y, m - 1, d, t.getHour(), t.getMinute());
		return cal;
	}

	// ---- 月の読み込み（items の行は rowNoHash で探す）

	void getJissekis(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 実績テーブルV41" + MONTH, y, m, items,
				(item, rs) -> item.jisseki[rs.getInt("日") - 1] = rs.getInt("実績"));
	}

	void getJikans(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 時間テーブルV41" + MONTH + " AND 開始時間 IS NOT NULL AND 終了時間 IS NOT NULL", y, m, items,
				(item, rs) -> {
					int d = rs.getInt("日");
					item.sTime.put(d, cal(y, m, d, rs, "開始時間"));
					item.eTime.put(d, cal(y, m, d, rs, "終了時間"));
				});
	}

	void getJikanKs(int y, int m, ArrayList<CalendarRowItem> items) {
		// Ordered by start so each day's list is in time order. Rows are appended to any list
		// already there.
		read("SELECT * FROM 居宅介護時間テーブル" + MONTH + " ORDER BY 開始時間", y, m, items, (item, rs) -> {
			int d = rs.getInt("日");
			KyotakuTime t = new KyotakuTime();
			t.sCal = cal(y, m, d, rs, "開始時間");
			t.eCal = cal(y, m, d, rs, "終了時間");
			t.ninzuu = rs.getInt("人数");
			item.kyotakuTimes.computeIfAbsent(d, k -> new ArrayList<KyotakuTime>()).add(t);
		});
	}

	void getJissekiJs(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 児童実績テーブル" + MONTH, y, m, items, (item, rs) -> {
			int d = rs.getInt("日");
			item.jissekiJ[d - 1] = rs.getInt("実績J");
			// 実績J is kept even without times, and the times only when both are set.
			if (rs.getObject("開始時間") != null && rs.getObject("終了時間") != null) {
				item.sTimeJ.put(d, cal(y, m, d, rs, "開始時間"));
				item.eTimeJ.put(d, cal(y, m, d, rs, "終了時間"));
			}
		});
	}

	void getBikous(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 備考テーブル" + MONTH, y, m, items,
				(item, rs) -> item.bikous[rs.getInt("日") - 1] = rs.getString("備考"));
	}

	void getMikeikakus(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 未計画テーブルV41" + MONTH, y, m, items,
				(item, rs) -> item.mikeikaku = rs.getInt("未計画"));
	}

	/**
	 * Here and in the next two readers, a NULL row is skipped and the item's field is left as it
	 * was.
	 */
	void getHutanMaru2(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 上限額管理テーブルV41" + MONTH + " AND 負担額2 IS NOT NULL", y, m, items,
				(item, rs) -> item.hutanMaru2 = rs.getInt("負担額2"));
	}

	void getTyouseigo(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 上限額管理テーブルV41" + MONTH + " AND 調整後 IS NOT NULL", y, m, items,
				(item, rs) -> item.tyouseigo = rs.getInt("調整後"));
	}

	void getJougengo(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 上限額管理テーブル2V41" + MONTH + " AND 上限額管理後 IS NOT NULL", y, m, items,
				(item, rs) -> item.jougengo = rs.getInt("上限額管理後"));
	}

	/** Records the month's cap-management amounts of a user; -1 (blank) stores no value. */
	void setJougenKanri(long no, int c, int y, int m, int hutanMaru2, int tyouseigo, int jougengo) {
		// Any negative value, not only -1, is stored as NULL, which the readers above skip.
		update("MERGE INTO 上限額管理テーブルV41(受給者証番号, 市町村番号, 年, 月, 負担額2, 調整後)"
				+ " KEY(受給者証番号, 市町村番号, 年, 月) VALUES(?, ?, ?, ?, ?, ?)",
				no, c, y, m, hutanMaru2 < 0 ? null : hutanMaru2, tyouseigo < 0 ? null : tyouseigo);
		update("MERGE INTO 上限額管理テーブル2V41(受給者証番号, 市町村番号, 年, 月, 上限額管理後)"
				+ " KEY(受給者証番号, 市町村番号, 年, 月) VALUES(?, ?, ?, ?, ?)", no, c, y, m, jougengo < 0 ? null : jougengo);
	}

	/** Transports of the month (往 + 復). */
	void getSougeiCount(int y, int m, ArrayList<CalendarRowItem> items) {
		// Users with no row keep their sougeiCount as it was.
		read("SELECT 受給者証番号, 市町村番号, SUM(往 + 復) AS 回数 FROM 送迎テーブル" + MONTH
				+ " GROUP BY 受給者証番号, 市町村番号", y, m, items, (item, rs) -> item.sougeiCount = rs.getInt("回数"));
	}

	void getSougeiCount1(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT 受給者証番号, 市町村番号, SUM(往 + 復) AS 回数 FROM 送迎テーブル1" + MONTH
				+ " GROUP BY 受給者証番号, 市町村番号", y, m, items, (item, rs) -> item.sougeiCount1 = rs.getInt("回数"));
	}

	/** One user's transports of the month from 送迎テーブル (sougeiCount) or 送迎テーブル1 (sougeiCount1). */
	void getSougeiCount(long no, int c, int y, int m, CalendarRowItem item, String table) {
		// No row gives 0. Any table name other than 送迎テーブル1 sets sougeiCount.
		int n = value("SELECT SUM(往 + 復) FROM " + table + USER_MONTH, no, c, y, m);
		if (table.equals("送迎テーブル1")) {
			item.sougeiCount1 = n;
		} else {
			item.sougeiCount = n;
		}
	}

	/** The plans of the office's month (52/55). */
	void getKeikaku(Office office, ArrayList<CalendarRowItem> items) {
		// This reads the office's month, not a y and m argument. A NULL date leaves keikakuCal as
		// it was, and 経過的 is true only for 1.
		read("SELECT * FROM 計画相談支援テーブル1" + MONTH, office.year, office.month, items, (item, rs) -> {
			item.keikakuService = rs.getInt("サービス");
			Date date = rs.getDate("年月日");
			if (date != null) {
				item.keikakuCal.setTime(date);
			}
			item.keikakuSyokai = rs.getInt("初回");
			item.keikakuSienhiNo = rs.getInt("支援費番号");
			item.keikakuKeikateki = rs.getInt("経過的") == 1;
		});
		read("SELECT * FROM 計画相談支援テーブル2" + MONTH + " ORDER BY 加算", office.year, office.month, items,
				(item, rs) -> item.keikakuKasans.add(rs.getInt("加算")));
	}

	/** Per day (index day-1), the users with 日中支援 (Ⅰ or Ⅱ, bits 0x60000000). */
	void getNittyuu(int y, int m, int[] perDay) {
		// 1610612736 is 0x60000000, and 実績 > 0 leaves out absences. perDay needs an entry for
		// every day, and days with no such user keep their value.
		try (PreparedStatement ps = con.prepareStatement("SELECT 日, COUNT(*) FROM 実績テーブルV41" + MONTH
				+ " AND 実績 > 0 AND BITAND(実績, 1610612736) <> 0 GROUP BY 日")) {
			ps.setInt(1, y);
			ps.setInt(2, m);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				perDay[rs.getInt(1) - 1] = rs.getInt(2);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	void getYakanJissekis(int y, int m, ArrayList<CalendarRowItem> items) {
		// Each of these readers reads the month's whole 実績 table again. 夜間1 to 夜間3 go to indexes 0
		// to 2.
		read("SELECT * FROM 実績テーブルV41" + MONTH, y, m, items, (item, rs) -> {
			for (int k = 0; k < 3; k++) {
				item.yakanJisseki[k][rs.getInt("日") - 1] = rs.getInt("夜間" + (k + 1));
			}
		});
	}

	void getEnchoJissekis(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 実績テーブルV41" + MONTH, y, m, items,
				(item, rs) -> item.enchoJisseki[rs.getInt("日") - 1] = rs.getInt("延長"));
	}

	void getTokubetusienJissekis(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 実績テーブルV41" + MONTH, y, m, items,
				(item, rs) -> item.tokubetusienJisseki[rs.getInt("日") - 1] = rs.getInt("特別支援"));
	}

	void getSyuruiJissekis(int y, int m, ArrayList<CalendarRowItem> items) {
		read("SELECT * FROM 実績テーブルV41" + MONTH, y, m, items,
				(item, rs) -> item.syuruiJisseki[rs.getInt("日") - 1] = rs.getInt("種類"));
	}

	// ---- 一日の送迎回数（無ければ 0）

	int getSougeiOu(long no, int c, int y, int m, int d) {
		return value("SELECT 往 FROM 送迎テーブル" + USER_DAY, no, c, y, m, d);
	}

	int getSougeiHk(long no, int c, int y, int m, int d) {
		return value("SELECT 復 FROM 送迎テーブル" + USER_DAY, no, c, y, m, d);
	}

	int getSougeiOu1(long no, int c, int y, int m, int d) {
		return value("SELECT 往 FROM 送迎テーブル1" + USER_DAY, no, c, y, m, d);
	}

	int getSougeiHk1(long no, int c, int y, int m, int d) {
		return value("SELECT 復 FROM 送迎テーブル1" + USER_DAY, no, c, y, m, d);
	}

	// ---- 書き込み：days の各日に同じ値

	void setJissekis(long no, int c, int y, int m, int[] days, int v) {
		// The same v goes to every day, and merge skips days past the month end.
		for (int d : days) {
			merge("実績テーブルV41", "実績", no, c, y, m, d, v);
		}
	}

	void setJikans(long no, int c, int y, int m, int[] days, Calendar from, Calendar to) {
		for (int d : days) {
			// A null time is stored as NULL, and getJikans then skips the day.
			merge("時間テーブルV41", "開始時間, 終了時間", no, c, y, m, d, time(from), time(to));
		}
	}

	void delJikans(long no, int c, int y, int m, int[] days) {
		for (int d : days) {
			delete("時間テーブルV41", no, c, y, m, d);
		}
	}

	void setJikanKs(long no, int c, int y, int m, int[] days, ArrayList<KyotakuTime> times) {
		for (int d : days) {
			setJikanKs(no, c, y, m, d, times);
		}
	}

	/** Replaces the day's 居宅介護 times. */
	private void setJikanKs(long no, int c, int y, int m, int d, ArrayList<KyotakuTime> times) {
		// The old times are deleted first, so null times or a day past the month end leave the day
		// with none. The INSERT follows the table's column order. Two entries with the same start
		// on one day break the primary key: the failure is printed and that entry is not stored.
		delete("居宅介護時間テーブル", no, c, y, m, d);
		if (times != null && d <= YearMonth.of(y, m).lengthOfMonth()) {
			for (KyotakuTime t : times) {
				update("INSERT INTO 居宅介護時間テーブル VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
						no, c, y, m, d, time(t.sCal), time(t.eCal), t.ninzuu);
			}
		}
	}

	void delJikanKs(long no, int c, int y, int m, int[] days) {
		for (int d : days) {
			delete("居宅介護時間テーブル", no, c, y, m, d);
		}
	}

	void setJissekiJs(long no, int c, int y, int m, int[] days, Calendar from, Calendar to, int v) {
		for (int d : days) {
			setJissekiJ(no, c, y, m, d, from, to, v);
		}
	}

	private void setJissekiJ(long no, int c, int y, int m, int d, Calendar from, Calendar to, int v) {
		// A v of 0 or less deletes the row, times included.
		if (v > 0) {
			merge("児童実績テーブル", "実績J, 開始時間, 終了時間", no, c, y, m, d, v, time(from), time(to));
		} else {
			delete("児童実績テーブル", no, c, y, m, d);
		}
	}

	/** Counts of -1 come from combos never built and are kept as 0. */
	void setSougeis(long no, int c, int y, int m, int[] days, int ou, int hk) {
		for (int d : days) {
			merge("送迎テーブル", "往, 復", no, c, y, m, d, Math.max(ou, 0), Math.max(hk, 0));
		}
	}

	void setSougeis1(long no, int c, int y, int m, int[] days, int ou, int hk) {
		for (int d : days) {
			merge("送迎テーブル1", "往, 復", no, c, y, m, d, Math.max(ou, 0), Math.max(hk, 0));
		}
	}

	/** An empty note is not kept: the day then shows its default note. */
	void setBikous(long no, int c, int y, int m, int[] days, String bikou) {
		for (int d : days) {
			setBikou(no, c, y, m, d, bikou);
		}
	}

	private void setBikou(long no, int c, int y, int m, int d, String bikou) {
		if (bikou == null || bikou.isEmpty()) {
			delete("備考テーブル", no, c, y, m, d);
		} else {
			merge("備考テーブル", "備考", no, c, y, m, d, bikou);
		}
	}

	// ---- 一日の加算（v: 0 既定、1 あり、-1 なし。種類: 0/1/2）

	/** level 0..2 = 夜間支援体制加算Ⅰ..Ⅲ. */
	void setYakanJisseki(long no, int c, int y, int m, int d, int level, int v) {
		// MERGE sets only this column, so the day's 実績 and its other options keep their values.
		merge("実績テーブルV41", "夜間" + (level + 1), no, c, y, m, d, v);
	}

	void setEnchoJisseki(long no, int c, int y, int m, int d, int v) {
		merge("実績テーブルV41", "延長", no, c, y, m, d, v);
	}

	void setTokubetusienJisseki(long no, int c, int y, int m, int d, int v) {
		merge("実績テーブルV41", "特別支援", no, c, y, m, d, v);
	}

	void setSyuruiJisseki(long no, int c, int y, int m, int d, int v) {
		merge("実績テーブルV41", "種類", no, c, y, m, d, v);
	}

	// ---- 書き込み：配列の j 番目が start+j 日

	void setJissekis(long no, int c, int y, int m, int start, int[] v) {
		// Here and below, the first array gives the count, and the other arrays must be at least
		// as long.
		for (int j = 0; j < v.length; j++) {
			merge("実績テーブルV41", "実績", no, c, y, m, start + j, v[j]);
		}
	}

	/** Times are kept for the days with a record and dropped for the others. */
	void setJikans(long no, int c, int y, int m, int start, Calendar[] from, Calendar[] to, int[] jisseki) {
		for (int j = 0; j < jisseki.length; j++) {
			if (jisseki[j] > 0) {
				merge("時間テーブルV41", "開始時間, 終了時間", no, c, y, m, start + j, time(from[j]), time(to[j]));
			} else {
				delete("時間テーブルV41", no, c, y, m, start + j);
			}
		}
	}

	void setJikanKs(long no, int c, int y, int m, int start, ArrayList<KyotakuTime>[] times, int[] jisseki) {
		for (int j = 0; j < jisseki.length; j++) {
			// Times are kept only for days with a record, and other days lose theirs.
			setJikanKs(no, c, y, m, start + j, jisseki[j] > 0 ? times[j] : null);
		}
	}

	void setJissekiJs(long no, int c, int y, int m, int start, Calendar[] from, Calendar[] to, int[] v) {
		for (int j = 0; j < v.length; j++) {
			setJissekiJ(no, c, y, m, start + j, from[j], to[j], v[j]);
		}
	}

	void setSougeis(long no, int c, int y, int m, int start, int[] ou, int[] hk) {
		for (int j = 0; j < ou.length; j++) {
			setSougeis(no, c, y, m, new int[] {start + j}, ou[j], hk[j]);
		}
	}

	void setSougeis1(long no, int c, int y, int m, int start, int[] ou, int[] hk) {
		for (int j = 0; j < ou.length; j++) {
			setSougeis1(no, c, y, m, new int[] {start + j}, ou[j], hk[j]);
		}
	}

	void setBikous(long no, int c, int y, int m, int start, String[] bikou) {
		for (int j = 0; j < bikou.length; j++) {
			setBikou(no, c, y, m, start + j, bikou[j]);
		}
	}

	// ---- 施設外支援

	/**
	 * Days of 施設外支援 (0x10) the user had: from April of the fiscal year through this month, or,
	 * when yearBefore, over the twelve months ending with this month.
	 */
	int getSisetugaiSienRuikei(User u, int y, int m, boolean yearBefore) {
		// Months are counted as y * 12 + m - 1. For June 2024, to = 24293 and from = 24291 (April
		// 2024), or 24282 (July 2023) with yearBefore. For February 2024 from is April 2023.
		// BETWEEN includes both ends.
		int to = y * 12 + m - 1;
		int from = yearBefore ? to - 11 : (m < 4 ? y - 1 : y) * 12 + 3;
		// Only days with 実績 > 0 and bit 16 (0x10) count, so absences are left out.
		return value("SELECT COUNT(*) FROM 実績テーブルV41 WHERE 受給者証番号=? AND 市町村番号=?"
				+ " AND 年 * 12 + 月 - 1 BETWEEN ? AND ? AND 実績 > 0 AND BITAND(実績, 16) <> 0",
				u.no, u.cityNo, from, to);
	}

	/** Days of 施設外支援 entered by hand for the month (e.g. those not in the records). */
	int getSisetugaiSienDelta(long no, int c, int y, int m) {
		// Gives 0 when the month has no row.
		return value("SELECT 差分 FROM 施設外差分テーブルV41" + USER_MONTH, no, c, y, m);
	}
}
