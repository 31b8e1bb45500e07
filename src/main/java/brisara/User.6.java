package brisara;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

public class User implements Serializable {
	long no; // 受給者証番号(Integerでは不足してしまう)
	String name; //氏名
	String parentName = "";
	String ken;
	String city;
	int cityNo;
	int syotokuKubun;
	int serviceSyuruiCode = 46;
	Calendar serviceStartDate;
	int serviceEnd = 0;
	Calendar serviceEndDate;
	int keiyakuRyou = 0;
	int keiyakuNo = 1;
	Calendar keiyakuStartDate;
	int keiyakuEnd = 0;
	Calendar keiyakuEndDate;
	Calendar kankeiKikanRenkei1Date;
	Calendar kankeiKikanRenkei2Date;
	int kitakujisien = 0;
	int jougen = 0;
	long jougenNo = 0;
	String jougenName = "";
	static int jougenNum = 8;
	/**
	 * Both arrays are sized by jougenNum at construction, so changing jougenNum later does not
	 * resize arrays that already exist.
	 */
	long[] jougenNos = new long[jougenNum];
	String[] jougenNames = new String[jougenNum];
	// 重症心身障害児
	boolean juusyouSinsin = false;

	static void updateUserDBNo(DataBase db, User oldUser, User newUser, String tableName)
			throws Exception {
		// Nothing to move when both parts of the key (受給者証番号, 市町村番号) are unchanged; without this
		// check the DELETE below would remove the user's own rows.
		if (oldUser.no == newUser.no && oldUser.cityNo == newUser.cityNo) {
			return;
		}
		String fieldString =
			"受給者証番号 = " + newUser.no +" " +
			",市町村番号   = " + newUser.cityNo + " ";
		String oldWhere =
			" WHERE 受給者証番号=" + oldUser.no +
			" AND 市町村番号="   + oldUser.cityNo ;
		String newWhere =
			" WHERE 受給者証番号=" + newUser.no +
			" AND 市町村番号="   + newUser.cityNo ;
		String sqlString = "";
		// Order matters: rows already under the new key are deleted first, so the UPDATE that
		// moves the old rows onto that key cannot collide with them. No transaction is opened
		// here, so a failing UPDATE leaves the delete in place.
		try { // その後 oldWhereを生かして古いレコードを更新
			sqlString = "DELETE FROM "  + tableName + newWhere;
			db.s.executeUpdate(sqlString);
			sqlString = "UPDATE "  + tableName +
			" SET " + fieldString +
			oldWhere;
			db.s.executeUpdate(sqlString);
		} catch (Exception e) {
			System.err.println(sqlString);
			throw e;
		}
	}

	static int delUser(DataBase db, User u) {
		return delUser(db, u, true);
	}

	/**
	 * Removes every row for the user from all listed tables. Returns 0 on success and -1 after a
	 * rollback. With sync false, row numbers and rowNoHash are left unchanged.
	 */
	static int delUser(DataBase db, User u, boolean sync) {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		String[] tableNames = {
			"利用者テーブルV41",
			"非初期加算テーブル",
			"上限額被管理事業所テーブルV41",
			"上限額被管理事業所テーブルR01",
			"リハビリテーション加算テーブルV41",
			"障害程度区分テーブルV41",
			"決定サービスコードテーブルV41",
			"実績テーブルV41",
			"時間テーブルV41",
			"居宅介護時間テーブル",
			"送迎テーブル",
			"上限額管理テーブルV41",
			"上限額管理テーブル2V41",
			"未計画テーブルV41",
			"宿泊型利用者テーブル",
			"宿泊型利用者H30テーブル",
			"宿泊型利用者テーブル2",
			"家賃利用者テーブル",
			"居宅介護利用者テーブル",
			"カナテーブル",
			"カスタム上限テーブル",
			"計画相談支援テーブル",
			"計画相談支援テーブル1",
			"計画相談支援テーブル2",
			"非雇用契約テーブル",
			"地域生活テーブル",
			"精神強度テーブル",
			"非夜間支援利用者テーブル1",
			"非夜間支援利用者テーブル2",
			"非夜間支援利用者テーブル3",
			"非特別支援利用者テーブル",
			"非個別計画利用者テーブル",
			"大規模住居減算利用者テーブル",
			"保護者テーブル",
			"関係機関連携1テーブル",
			"関係機関連携2テーブル",
			"関係機関連携1H30テーブル",
			"関係機関連携2H30テーブル",
			"利用者加算H30テーブル",
			"在宅利用者テーブル",
			"短期入所テーブル",
			"退所等年月日テーブル",
			"帰宅時支援加算テーブル",
			"実費算定額テーブル",
			"児童実績テーブル",
			"障害程度区分更新テーブル",
			"大規模住居減算利用者更新テーブル",
			"夜間支援1更新テーブル",
			"サービス種類更新テーブル",
			"契約更新テーブル",
			"多子軽減テーブル",
			"重症心身障害児テーブル",
			"複数児童上限額管理テーブル",
			"複数児童上限額管理加算テーブル",
			"備考テーブル",
		};
		try {
			// All per-table deletes and the row-number shift run in one transaction, so a failure
			// part way rolls back every table together.
			db.con.setAutoCommit(false);
			for (String tableName : tableNames) {
				String sqlString = "DELETE FROM " + tableName + userStr;
				db.s.executeUpdate(sqlString);
			}
			if (sync) {
				// The key format "no cityNo" (one space) must match the keys stored in rowNoHash.
				String UserKey = 
						Long.toString(u.no)
						+
						" " 
						+
						Long.toString(u.cityNo);
				
				// Throws if the key is absent from rowNoHash, because unboxing a null Integer
				// fails; the catch then rolls back and returns -1.
				int rowNo = db.rowNoHash.get(UserKey);
				// 行番号のずれを補正
				String sqlString = "SELECT * FROM 利用者テーブルV41 WHERE 行番号 > " + rowNo;
				ResultSet rsuser = db.s.executeQuery(sqlString);
				// A second Statement is needed because executing updates on db.s would close the
				// ResultSet still being iterated.
				Statement s1 = db.con.createStatement();
				while (rsuser.next()) {
					long userNo = rsuser.getLong("受給者証番号");
					int userCityNo = rsuser.getInt("市町村番号");
					int newRowNo = rsuser.getInt("行番号") - 1;
					s1.executeUpdate("UPDATE 利用者テーブルV41 SET 行番号=" + newRowNo +
									" WHERE 受給者証番号=" + userNo +
									" AND   市町村番号=" + userCityNo);
				}
				s1.close();
				rsuser.close();
			}
			db.con.commit();
			db.con.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				db.con.rollback();
				db.con.setAutoCommit(true);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return -1;
		}
		// The in-memory map is adjusted only after commit, so it never changes when the database
		// change was rolled back.
		if (sync) {
			String UserKey = 
					Long.toString(u.no) +
					" " + 
					Long.toString(u.cityNo);
			int rowNo = db.rowNoHash.get(UserKey);
			db.rowNoHash.remove(UserKey);
			Enumeration keys = db.rowNoHash.keys();
			while (keys.hasMoreElements()) {
				String k = (String)keys.nextElement();
				int v = db.rowNoHash.get(k);
				// Mirrors the SQL shift above so rowNoHash keeps matching 行番号 in 利用者テーブルV41.
				if (v > rowNo) db.rowNoHash.put(k, v - 1);
			}
		}
		return 0;
	}

	void saveKankeiKikanRenkeiDates(DataBase db, int nendo) throws Exception {
		saveKankeiKikanRenkeiDates(db, nendo, this);
	}

	/**
	 * Stores the dates for fiscal year nendo by delete-then-insert, so a null date clears the
	 * year's row. The key comes from u, but the inserted values and the null checks use this
	 * object's fields.
	 */
	void saveKankeiKikanRenkeiDates(DataBase db, int nendo, User u) throws Exception {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		String sqlString = "DELETE FROM 関係機関連携1テーブル" + userStr
			+ " AND 年度=" + nendo;
		db.s.executeUpdate(sqlString);
		if (kankeiKikanRenkei1Date != null) {
			sqlString = "INSERT INTO 関係機関連携1テーブル VALUES ("
			+ no + "," + cityNo + "," + nendo +
			",'" + kankeiKikanRenkei1Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei1Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei1Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
		sqlString = "DELETE FROM 関係機関連携2テーブル" + userStr
			+ " AND 年度=" + nendo;
		db.s.executeUpdate(sqlString);
		if (kankeiKikanRenkei2Date != null) {
			sqlString = "INSERT INTO 関係機関連携2テーブル VALUES ("
			+ no + "," + cityNo + "," + nendo +
			",'" + kankeiKikanRenkei2Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei2Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei2Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
	}
	
	void saveKankeiKikanRenkeiDates(DataBase db, String yearMonth) throws Exception {
		saveKankeiKikanRenkeiDates(db, yearMonth, this);
	}

	/**
	 * Monthly version keyed by the yearMonth string; it follows the same delete-then-insert rule
	 * and mixes u with this in the same way.
	 */
	void saveKankeiKikanRenkeiDates(DataBase db, String yearMonth, User u) throws Exception {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		String sqlString = "DELETE FROM 関係機関連携1H30テーブル" + userStr
			+ " AND 年月='" + yearMonth + "'";
		db.s.executeUpdate(sqlString);
		if (kankeiKikanRenkei1Date != null) {
			sqlString = "INSERT INTO 関係機関連携1H30テーブル VALUES ("
			+ no + "," + cityNo + ",'" +
			yearMonth +
			"','" + kankeiKikanRenkei1Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei1Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei1Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
		sqlString = "DELETE FROM 関係機関連携2H30テーブル" + userStr
			+ " AND 年月='" + yearMonth + "'";
		db.s.executeUpdate(sqlString);
		if (kankeiKikanRenkei2Date != null) {
			sqlString = "INSERT INTO 関係機関連携2H30テーブル VALUES ("
			+ no + "," + cityNo + ",'" +
			yearMonth +
			"','" + kankeiKikanRenkei2Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei2Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei2Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
	}
	
	void saveKitakujisien(DataBase db, String yearMonth) throws Exception {
		saveKitakujisien(db, yearMonth, this);
	}

	void saveKitakujisien(DataBase db, String yearMonth, User u) throws Exception {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		String sqlString = "DELETE FROM 帰宅時支援加算テーブル" + userStr
			+ " AND 年月='" + yearMonth + "'";
		db.s.executeUpdate(sqlString);
		// A kitakujisien of 0 or less leaves no row for the month, because only the delete runs.
		if (u.kitakujisien > 0) {
			sqlString = "INSERT INTO 帰宅時支援加算テーブル VALUES ("
			+ u.no + "," + u.cityNo + ",'" +
			yearMonth +
			"'," + u.kitakujisien + ")";
			db.s.executeUpdate(sqlString);
		}
	}

	/**
	 * Returns 0 on success and -1 on any SQL error. A missing user matches no row and is not
	 * reported as an error.
	 */
	static int updateRowNo(DataBase db, User u, int rowNo) {
		String userStr = 
		" WHERE 受給者証番号=" + u.no +
		" AND 市町村番号="   + u.cityNo;
		String sqlString = "UPDATE 利用者テーブルV41 SET 行番号=" + rowNo + userStr;
		try {
			Statement s1 = db.con.createStatement();
			s1.executeUpdate(sqlString);
			s1.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(sqlString);
			return -1;
		}
		return 0;
	}

	

	// ｻﾝﾌﾟﾙ利用者2名を作成
	static void createSampleUsers(DataBase db) {
		// Replaces rowNoHash with an empty map, so any existing user-to-row mapping is dropped
		// before the samples are added.
		db.rowNoHash = new Hashtable<String, Integer>();
		Calendar now = java.util.Calendar.getInstance();
		// The parse goes through a String because 9999999991 exceeds the int range, which is why
		// no is a long.
		User user = new User(java.lang.Long.parseLong("9999999991"),
		"さくら 次郎",
		"東京都",
		"東大和市",
		132209,
		1,
		63,
		now,
		null,
		null,
		null,
		0,
		0,
		0,
		0L,
		"",
		new long[jougenNum],
		new String[jougenNum]);
			user.juusyouSinsin = true;
			user.parentName = "さくら 三郎";
		addUser(db, user);

		User user2 = new User(java.lang.Long.parseLong("9999999992"),
		"もみじ 桃代",
		"東京都",
		"東大和市",
		132209,
		1,
		63,
		now,
		null,
		null,
		null,
		0,
		0,
		0,
		0L,
		"",
		new long[jougenNum],
		new String[jougenNum]);
		user2.juusyouSinsin = true;
		user2.parentName = "もみじ 菊代";
		addUser(db, user2);
	}

	public User() {
	}

	public User(long no,
	String name,
	String ken,
	String city,
	int cityNo,
	int syotokuKubun,
	int serviceSyuruiCode,
	Calendar serviceStartDate,
	Calendar serviceEndDate,
	Calendar keiyakuStartDate,
	Calendar keiyakuEndDate,
	int keiyakuRyou,
	int keiyakuNo,
	int jougen,
	long jougenNo,
	String jougenName,
	long[] jougenNos,
	String[] jougenNames) {
		update(no, 
		name,
		ken,
		city,
		cityNo,
		syotokuKubun,
		serviceSyuruiCode,
		serviceStartDate,
		serviceEndDate,
		keiyakuStartDate,
		keiyakuEndDate,
		keiyakuRyou,
		keiyakuNo,
		jougen,
		jougenNo,
		jougenName,
		jougenNos,
		jougenNames);
	}

	/**
	 * A null end date sets the matching flag to 0 and leaves the existing end-date field
	 * unchanged. The arrays are stored by reference.
	 */
	private void update(long no,
	String name,
	String ken,
	String city,
	int cityNo,
	int syotokuKubun,
	int serviceSyuruiCode,
	Calendar serviceStartDate,
	Calendar serviceEndDate,
	Calendar keiyakuStartDate,
	Calendar keiyakuEndDate,
	int keiyakuRyou,
	int keiyakuNo,
	int jougen,
	long jougenNo,
	String jougenName,
	long[] jougenNos,
	String[] jougenNames) {
		this.no = no;
		this.name = name;
		this.ken = ken;
		this.city = city;
		this.cityNo = cityNo;
		this.syotokuKubun = syotokuKubun;
		this.serviceSyuruiCode = serviceSyuruiCode;
		this.serviceStartDate = serviceStartDate;
		if (serviceEndDate == null) {
			this.serviceEnd = 0;
		} else {
			this.serviceEnd = 1;
			this.serviceEndDate = serviceEndDate;
		}
		this.keiyakuStartDate = keiyakuStartDate;
		if (keiyakuEndDate == null) {
			this.keiyakuEnd = 0;
		} else {
			this.keiyakuEnd = 1;
			this.keiyakuEndDate = keiyakuEndDate;
		}
		this.keiyakuRyou = keiyakuRyou;
		this.keiyakuNo = keiyakuNo;
		this.jougen = jougen;
		this.jougenNo = jougenNo;
		this.jougenName = jougenName;
		this.jougenNos = jougenNos;
		this.jougenNames = jougenNames;
		// Runs last, because it may depend on the fields assigned above.
		setKetteiCode();
		return;
	}

}
