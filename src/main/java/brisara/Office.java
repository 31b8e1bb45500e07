/*
 * Holds one office's settings for a given month. getOffice reads the single settings row, then the
 * sorted code lists for service types, additions, rents, area grades and staffing, and returns the
 * filled object. createTables builds the same schema on a new database, with one DATE-keyed table
 * per DAY_TABLES entry, and seeds a default office. loadDays, calcTanjikanH27 and calcKikantyouka
 * then fill lists or fields from the database or from values already loaded, so startTime and
 * endTime must be set, as getOffice does, before calcTanjikanH27 runs. The is... predicates work
 * out the multi-service combination from takinou and syuruis.
 */
package brisara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * 事業所の設定。事業所テーブル（1行）と事業所の一覧テーブル、日の一覧テーブルから読む。
 * 設定を変えるときはこれらの表を H2 のシェルで書き換える。
 */
public class Office {
	/**
	 * 事業所の設定（1行）。多機能 1 は事業所のサービス種類のうち二つを一人が同じ月に併せて使える事業所
	 * （22・46、43・46、42・46、22/42・24、61/63・64）、0 は一つずつ（種類を移るときは切り替え）。
	 */
	final static String CREATE_OFFICE_TABLE = "CREATE TABLE 事業所テーブル"
		+ "(事業所番号          BIGINT NOT NULL, "
		+ "事業所名称          VARCHAR(100) NOT NULL, "
		+ "都道府県            VARCHAR(50), "
		+ "市町村              VARCHAR(50), "
		+ "地域区分            INT DEFAULT 0, "	// 1～7 級地、20 その他
		+ "多機能              INT DEFAULT 0, "
		+ "家賃                INT DEFAULT 0, "
		+ "共同生活援助類型    INT DEFAULT 1, "	// 0 外部サービス利用型、1 包括型、2 日中サービス支援型
		+ "重症心身障害児      INT DEFAULT 0, "	// 2 は新しい利用者を重症心身障害児とする
		+ "欠員減算            INT DEFAULT 0, "	// 0 なし、1 正当な理由なし、2 あり、3 3日目、4 5日目
		+ "職員配置            INT DEFAULT 0, "
		+ "定員                INT DEFAULT 10, "
		+ "特別支援加算61      INT DEFAULT 0, "
		+ "特別支援加算63      INT DEFAULT 0, "
		+ "送迎加算H27         INT DEFAULT 0, "
		+ "事業運営安定化      INT DEFAULT 0, "
		+ "移行時運営安定化    INT DEFAULT 0, "
		+ "おやつ              INT DEFAULT 0, "
		+ "期間長期化自動      INT DEFAULT 0, "
		+ "開始時刻            TIME DEFAULT '09:00:00', "
		+ "終了時刻            TIME DEFAULT '17:00:00', "
		+ "休業日開始時刻      TIME DEFAULT '09:00:00', "
		+ "休業日終了時刻      TIME DEFAULT '17:00:00')";
	/**
	 * One row per service type the office offers; the key stops a code being listed twice, and
	 * getOffice loads the codes in ascending order into syuruis.
	 */
	final static String CREATE_SYURUI_TABLE = "CREATE TABLE 事業所サービス種類テーブル"
		+ "(サービス種類コード  INT PRIMARY KEY)";
	/**
	 * Addition codes the office claims, loaded in ascending order into kasans and searched by
	 * isYakan1 and the ServiceCode30 lookups.
	 */
	final static String CREATE_KASAN_TABLE = "CREATE TABLE 事業所加算テーブル"
		+ "(加算コード          INT PRIMARY KEY)";
	/** 家賃の二つ目の選択肢（共同生活援助）。 */
	final static String CREATE_YACHIN_TABLE = "CREATE TABLE 事業所家賃テーブル"
		+ "(家賃                INT PRIMARY KEY)";
	/** 利用者ごとに選べる地域区分・職員配置（共同生活援助）。 */
	final static String CREATE_CHIIKIKUBUN_TABLE = "CREATE TABLE 事業所地域区分テーブル"
		+ "(地域区分            INT PRIMARY KEY)";
	/**
	 * Staffing choices, loaded into shokuinhaitis in ascending order.
	 */
	final static String CREATE_SHOKUINHAITI_TABLE = "CREATE TABLE 事業所職員配置テーブル"
		+ "(職員配置            INT PRIMARY KEY)";
	/** 日の一覧テーブル。一行が一日（列 年月日）。「非」の表は加算のない日、他は減算の日。 */
	final static String[] DAY_TABLES = {
		"非有資格者テーブル", "非指導員加配テーブル", "非指導員加配テーブル2", "非指導員加配テーブル3",
		"非指導員加配テーブル4", "非看護職員加配テーブル61", "非看護職員加配テーブル63",
		"非特別支援テーブル61", "非特別支援テーブル63", "非目標工賃達成指導員配置テーブル",
		"非夜間支援体制テーブル", "非夜間支援体制テーブル1", "非夜間支援体制テーブル2",
		"非夜間支援体制テーブル3", "非看護職員33テーブル", "非夜勤職員加配テーブル",
		"定員超過テーブル", "開所時間4減算テーブル", "開所時間6減算テーブル",
		"非延長支援加算テーブル", "非重度22テーブル",
	};

	/**
	 * Connection that load queries through; getOffice sets it before any load call.
	 */
	DataBase db;
	/**
	 * Month this object was read for; month runs from 1 to 12.
	 */
	int year;
	int month;
	long no;
	String name;
	String ken;
	String city;
	/**
	 * Raw column value; ServiceCode30.getTanka uses it when the user has no grade of their own.
	 */
	int chiikiKubun;
	/**
	 * True only when the 多機能 column is exactly 1; each of the five office-level combination checks
	 * requires it.
	 */
	boolean takinou;
	/**
	 * Service type codes, ascending and without duplicates; load clears and refills this list.
	 */
	Vector<Integer> syuruis = new Vector<Integer>();
	Vector<Integer> kasans = new Vector<Integer>();
	Vector<Integer> yachins = new Vector<Integer>();
	Vector<Integer> chiikiKubuns = new Vector<Integer>();
	Vector<Integer> shokuinhaitis = new Vector<Integer>();
	/**
	 * Raw 家賃 column value, copied without change.
	 */
	int yachin;
	int houkatu;
	int juusyouSinsin;
	/**
	 * The 欠員減算 value; ServiceCode30.getCodeStr switches to its shortage codes when this is 3 or 4.
	 */
	int ketuin;
	int shokuinhaiti;
	int teiin;
	int tokubetusien61;
	int tokubetusien63;
	int sougeiH27;
	int jigyouAntei;
	int ikoujiAntei;
	boolean oyatu;
	boolean kikantyoukaAuto;
	/**
	 * Only the hour and minute are read, by calcTanjikanH27.
	 */
	Calendar startTime;
	Calendar endTime;
	/** 休業日の開所時間 */
	Calendar startTime2;
	Calendar endTime2;
	/** 開所時間の区分（平成27年4月から）：4 は4時間未満、6 は6時間未満、0 はそれ以上 */
	int tanjikanH27;
	/** 利用期間が標準を超えた利用者（kikantyoukaAuto のとき） */
	ArrayList<User> kikantyoukaUsers = new ArrayList<User>();

	/**
	 * Day-of-month numbers in the form loadDays writes: ascending, one entry per listed date of
	 * the month.
	 */
	ArrayList<Integer> noYuusikakuDays = new ArrayList<Integer>();
	ArrayList<Integer> noSidouinKahai61Days1 = new ArrayList<Integer>();
	ArrayList<Integer> noSidouinKahai61Days2 = new ArrayList<Integer>();
	ArrayList<Integer> noSidouinKahai63Days1 = new ArrayList<Integer>();
	ArrayList<Integer> noSidouinKahai63Days2 = new ArrayList<Integer>();
	ArrayList<Integer> noKangosyokuin61Days = new ArrayList<Integer>();
	ArrayList<Integer> noKangosyokuin63Days = new ArrayList<Integer>();
	ArrayList<Integer> noTokubetusien61Days = new ArrayList<Integer>();
	ArrayList<Integer> noTokubetusien63Days = new ArrayList<Integer>();
	ArrayList<Integer> noMokuhyouSidouinDays = new ArrayList<Integer>();
	ArrayList<Integer> noYakanDays = new ArrayList<Integer>();
	ArrayList<Integer> noYakanDays1 = new ArrayList<Integer>();
	ArrayList<Integer> noYakanDays2 = new ArrayList<Integer>();
	ArrayList<Integer> noYakanDays3 = new ArrayList<Integer>();
	ArrayList<Integer> noKango33Days = new ArrayList<Integer>();
	ArrayList<Integer> noYakinDays = new ArrayList<Integer>();
	ArrayList<Integer> teityouDays = new ArrayList<Integer>();
	ArrayList<Integer> kaisyo4Days = new ArrayList<Integer>();
	ArrayList<Integer> kaisyo6Days = new ArrayList<Integer>();
	ArrayList<Integer> noEnchoDays = new ArrayList<Integer>();
	ArrayList<Integer> noJuudo22Days = new ArrayList<Integer>();

	/**
	 * 新しいデータベースに事業所の表を作り、既定の事業所（東京都東大和市、63・64、9:00～17:00）を入れる。
	 */
	static void createTables(DataBase db) throws SQLException {
		// Every table must exist before the seed inserts below; if a table already exists,
		// executeUpdate throws and the SQLException propagates.
		db.s.executeUpdate(CREATE_OFFICE_TABLE);
		db.s.executeUpdate(CREATE_SYURUI_TABLE);
		db.s.executeUpdate(CREATE_KASAN_TABLE);
		db.s.executeUpdate(CREATE_YACHIN_TABLE);
		db.s.executeUpdate(CREATE_CHIIKIKUBUN_TABLE);
		db.s.executeUpdate(CREATE_SHOKUINHAITI_TABLE);
		for (String table : DAY_TABLES) {
			// A DATE primary key allows each date at most once per table, so no day can be listed
			// twice.
			db.s.executeUpdate("CREATE TABLE " + table + "(年月日 DATE PRIMARY KEY)");
		}
		// Columns not named here take their DEFAULT values, so the seeded office opens 09:00 to
		// 17:00 with capacity 10.
		PreparedStatement ps = db.con.prepareStatement(
				"INSERT INTO 事業所テーブル(事業所番号, 事業所名称, 都道府県, 市町村, 地域区分, 多機能) VALUES(?,?,?,?,?,?)");
		ps.setLong(1, 1300000001L);
		ps.setString(2, "サンプル事業所");
		ps.setString(3, "東京都");
		ps.setString(4, "東大和市");
		ps.setInt(5, 4);
		// 多機能 is 1, which together with codes 63 and 64 makes is61364 true for the seeded office.
		ps.setInt(6, 1);
		ps.executeUpdate();
		ps.close();
		// The statement is reused, with one bound parameter per inserted code.
		ps = db.con.prepareStatement("INSERT INTO 事業所サービス種類テーブル VALUES(?)");
		for (int syurui : new int[] {63, 64}) {
			ps.setInt(1, syurui);
			ps.executeUpdate();
		}
		ps.close();
	}

	/**
	 * year 年 month 月（1～12）の事業所を読む。
	 */
	static Office getOffice(DataBase db, int year, int month) {
		// db must be set before the load calls below, which query through o.db.
		Office o = new Office();
		o.db = db;
		o.year = year;
		o.month = month;
		try {
			PreparedStatement ps = db.con.prepareStatement("SELECT * FROM 事業所テーブル");
			ResultSet rs = ps.executeQuery();
			// Only the first row is read; createTables seeds exactly one.
			rs.next();
			o.no = rs.getLong("事業所番号");
			o.name = rs.getString("事業所名称");
			o.ken = rs.getString("都道府県");
			o.city = rs.getString("市町村");
			o.chiikiKubun = rs.getInt("地域区分");
			// Any value other than 1, including the default 0, yields false; the same holds for
			// おやつ and 期間長期化自動 below.
			o.takinou = rs.getInt("多機能") == 1;
			o.yachin = rs.getInt("家賃");
			o.houkatu = rs.getInt("共同生活援助類型");
			o.juusyouSinsin = rs.getInt("重症心身障害児");
			o.ketuin = rs.getInt("欠員減算");
			o.shokuinhaiti = rs.getInt("職員配置");
			o.teiin = rs.getInt("定員");
			o.tokubetusien61 = rs.getInt("特別支援加算61");
			o.tokubetusien63 = rs.getInt("特別支援加算63");
			o.sougeiH27 = rs.getInt("送迎加算H27");
			o.jigyouAntei = rs.getInt("事業運営安定化");
			o.ikoujiAntei = rs.getInt("移行時運営安定化");
			o.oyatu = rs.getInt("おやつ") == 1;
			o.kikantyoukaAuto = rs.getInt("期間長期化自動") == 1;
			o.startTime = getTime(rs, "開始時刻");
			o.endTime = getTime(rs, "終了時刻");
			o.startTime2 = getTime(rs, "休業日開始時刻");
			o.endTime2 = getTime(rs, "休業日終了時刻");
			// Closing the statement also closes its ResultSet, as JDBC requires.
			ps.close();
		} catch (SQLException e) {
			// Database errors surface unchecked, so callers never receive a partly filled Office.
			throw new RuntimeException(e);
		}
		// ORDER BY 1 sorts each list in ascending order by its only column.
		o.load("SELECT サービス種類コード FROM 事業所サービス種類テーブル ORDER BY 1", o.syuruis);
		o.load("SELECT 加算コード FROM 事業所加算テーブル ORDER BY 1", o.kasans);
		o.load("SELECT 家賃 FROM 事業所家賃テーブル ORDER BY 1", o.yachins);
		o.load("SELECT 地域区分 FROM 事業所地域区分テーブル ORDER BY 1", o.chiikiKubuns);
		o.load("SELECT 職員配置 FROM 事業所職員配置テーブル ORDER BY 1", o.shokuinhaitis);
		return o;
	}

	private static Calendar getTime(ResultSet rs, String column) throws SQLException {
		// A fresh Calendar carrying the instant of the SQL TIME value; later code reads only its
		// hour and minute.
		Calendar cal = Calendar.getInstance();
		cal.setTime(rs.getTime(column));
		return cal;
	}

	/** 一列の問い合わせの結果を list に入れ直す。 */
	private void load(String sql, List<Integer> list, int... params) {
		// Clearing first makes repeated calls replace the list rather than append to it, so a
		// reload leaves no stale entries.
		list.clear();
		try {
			PreparedStatement ps = db.con.prepareStatement(sql);
			// The params bind in order to the ? placeholders, one int each; with no params, sql
			// must contain no placeholders.
			for (int i = 0; i < params.length; i++) {
				ps.setInt(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(rs.getInt(1));
			}
			ps.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** 日の一覧テーブル tableName から year 年 month 月の日を list に読む。 */
	void loadDays(int year, int month, ArrayList<Integer> list, String tableName) {
		// The table name cannot be bound as a parameter, so it is concatenated; only year and
		// month are bound, and the days come back in ascending order.
		load("SELECT DAY(年月日) FROM " + tableName
				+ " WHERE YEAR(年月日)=? AND MONTH(年月日)=? ORDER BY 1", list, year, month);
	}

	/** 加算のない日（「非」の表）を読む。一覧が空なら毎日加算がある。 */
	void loadNoDays(int year, int month, ArrayList<Integer> list, String tableName) {
		// Runs the same query as loadDays; only the name marks what the list means.
		loadDays(year, month, list, tableName);
	}

	/** 平成27年4月からの開所時間の区分を tanjikanH27 に出す。 */
	void calcTanjikanH27(int year, int month) {
		// Minutes between opening and closing on the same day; for example, 9:00 to 12:30 gives
		// 750 - 540 = 210.
		int jikan = endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE)
				- startTime.get(Calendar.HOUR_OF_DAY) * 60 - startTime.get(Calendar.MINUTE);
		// Reset first, so months before April 2015 always end with 0.
		tanjikanH27 = 0;
		if (year * 100 + month >= 201504) {
			// 210 is under 240, so the example gives 4; 9:00 to 14:00 (300 minutes) gives 6, and
			// 9:00 to 17:00 gives 0. A closing time before opening gives a negative value and
			// therefore 4.
			if (jikan < 4 * 60) {
				tanjikanH27 = 4;
			} else if (jikan < 6 * 60) {
				tanjikanH27 = 6;
			}
		}
	}

	/**
	 * 宿泊型自立訓練（34）で、月の初めに利用期間が標準の2年（長期間の支援が必要な人は3年）を超えている
	 * 利用者を kikantyoukaUsers に集める。
	 */
	void calcKikantyouka(int year, int month, ArrayList<User> users) {
		// Cleared first, so the list holds only users found by this call.
		kikantyoukaUsers.clear();
		Calendar first = Calendar.getInstance();
		// clear() zeroes the time fields, so first is exactly midnight on day 1; Calendar months
		// are 0-based, hence month - 1.
		first.clear();
		first.set(year, month - 1, 1);
		for (User u : users) {
			if (u.serviceSyuruiCode == 34) {
				Calendar limit = (Calendar) u.serviceStartDate.clone();
				// Example: a start of 2020-03-15 without tyoukikan gives a limit of 2022-03-15,
				// which is before 2022-04-01, so the user counts from April 2022; in March 2022
				// the first of the month is not after the limit, so the user does not count.
				limit.add(Calendar.YEAR, u.tyoukikan ? 3 : 2);
				if (limit.before(first)) {
					kikantyoukaUsers.add(u);
				}
			}
		}
	}

	// 多機能事業所の組み合わせ
	boolean is22424() {
		// Needs 24 plus either 22 or 42; an office with both 22 and 42 also passes.
		return takinou && syuruis.contains(24) && (syuruis.contains(22) || syuruis.contains(42));
	}

	boolean is2246() {
		return takinou && syuruis.contains(22) && syuruis.contains(46);
	}

	boolean is4346() {
		return takinou && syuruis.contains(43) && syuruis.contains(46);
	}

	boolean is4246() {
		return takinou && syuruis.contains(42) && syuruis.contains(46);
	}

	boolean is61364() {
		// Needs 64 plus either 61 or 63; an office with both 61 and 63 also passes.
		return takinou && syuruis.contains(64) && (syuruis.contains(61) || syuruis.contains(63));
	}

	boolean isMultiServiceOffice() {
		// True when any of the five combinations holds; an office may match more than one.
		return is22424() || is2246() || is4346() || is4246() || is61364();
	}

	/** 夜間支援等体制加算Ⅰのどれかがある。 */
	boolean isYakan1() {
		// Checks the nine consecutive codes 335620 through 335628, then two separate codes.
		for (int i = 0; i < 9; i++) {
			if (kasans.contains(335620 + i)) {
				return true;
			}
		}
		return kasans.contains(335641) || kasans.contains(335642);
	}

	boolean is22424User(User u) {
		// The rule for this pair is in User.is22424User, which receives this office.
		return u.is22424User(this);
	}

	boolean is2246User(User u) {
		// The user's first service must be 22 and the second 46; the reverse order does not match.
		return is2246() && u.serviceSyuruiCode == 22 && u.serviceSyuruiCode1 == 46;
	}

	boolean is4346User(User u) {
		// The first service must be 43 and the second 46; the reverse order does not match.
		return is4346() && u.serviceSyuruiCode == 43 && u.serviceSyuruiCode1 == 46;
	}

	boolean is4246User(User u) {
		return u.is4246User(this);
	}

	/** 61・63 と 64（61・63 の併用を含む）。二つ目のサービスがあれば併用。 */
	boolean is61364User(User u) {
		// Any second service code above 0 counts, whichever codes the user has.
		return is61364() && u.serviceSyuruiCode1 > 0;
	}
}
