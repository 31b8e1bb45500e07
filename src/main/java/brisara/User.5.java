package brisara;

import java.io.Serializable;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;

public class User implements Serializable {

	long no; // 受給者証番号
	String name; // 氏名
	String kana; // カナ
	String parentName = ""; // 保護者
	String parentKana = ""; // カナ
	String ken; // 都道府県
	String city; // 市町村
	int cityNo; // 市町村番号
	int syotokuKubun; // 所得区分

	// サービス提供
	int serviceSyuruiCode = 46; // サービス種類コード

	Calendar serviceStartDate; // 開始年月日
	int serviceEnd = 0; // サービス終了
	Calendar serviceEndDate; // サービス終了年月日

	int serviceSyuruiCode1 = -1; // サービス種類コード(複数サービス提供者)
	Calendar service1StartDate = null; // 開始年月日
	int service1End = 0; // サービス終了
	Calendar service1EndDate; // サービス終了年月日

	int serviceSyuruiCode2 = -1; // サービス種類コード(複数サービス提供者)
	Calendar service2StartDate = null; // 開始年月日
	int service2End = 0; // サービス終了
	Calendar service2EndDate; // サービス終了年月日

	// 契約
	int keiyakuGensoku = 1; // 契約原則
	int keiyakuRyou = 0; // 契約支給量
	int keiyakuNo = 1; // 契約番号

	Calendar keiyakuStartDate; // 契約開始年月日
	int keiyakuEnd = 0; // 契約終了
	Calendar keiyakuEndDate; // 契約終了年月日

	int keiyaku1Gensoku = 1; // 契約原則(複数サービス提供者)
	int keiyaku1Ryou = 0; // 契約支給量
	int keiyaku1No = 1; // 契約番号

	Calendar keiyaku1StartDate; // 契約開始年月日
	int keiyaku1End = 0; // 契約終了
	Calendar keiyaku1EndDate; // 契約終了年月日

	int keiyaku2Gensoku = 1; // 契約原則(複数サービス提供者)
	int keiyaku2Ryou = 0; // 契約支給量
	int keiyaku2No = 1; // 契約番号

	Calendar keiyaku2StartDate; // 契約開始年月日
	int keiyaku2End = 0; // 契約終了
	Calendar keiyaku2EndDate; // 契約終了年月日

	boolean noSyoki = false; // 非初期加算
	boolean noSyoki1 = false; // 非初期加算

	// 障害程度区分
	int syogaiKubun = 0;
	int syogaiKubun1 = -1;
	Calendar syogaiKubun1Date;

	// 大規模住居減算
	int daikibo = 0;
	int daikibo1 = -1;
	Calendar daikibo1Date;

	// 夜間支援関係
	boolean yakan1 = true;
	boolean yakan2 = true;
	boolean yakan3 = true;
	int yakanCode1 = 0;
	int yakanCode2 = 0;
	int yakanCode3 = 0;
	int yakanCode11 = -1;
	Calendar yakanCode11Date;

	boolean tyoukikan = false;
	boolean tiikiseikatu = false;
	boolean seisinsyougai = false;
	boolean kyoudokoudou = false;

	boolean tokubetusien = true; // 特別支援
	boolean kobetukeikaku = true; // 個別計画

	int chiikiKubun = 0; // 地域区分
	int shokuinhaiti = 0; // 職員配置区分

	int yachin = 0; // 家賃
	boolean kyotaku = false; // 居宅介護

	Calendar tiikiikouNyuusyo1 = null;
	Calendar tiikiikouNyuusyo2 = null;
	Calendar tiikiikouTaisyo = null;

	int jougen = 0; // 上限額管理区分
	long jougenNo = 0; // 上限管理事業所番号
	String jougenName = ""; // 上限管理事業所名称

	boolean jougenHukuJidou = false;

	static int jougenNum = 8;
	long[] jougenNos = new long[jougenNum]; // 事業所番号
	String[] jougenNames = new String[jougenNum]; // 名称

	boolean rehabili = false; // リハビリテーション加算

	int ketteiCode = 461000; // 決定サービスコード

	int customJougen = 0; // カスタム上限額
	int tasiKeigen = 0; // 多子軽減

	boolean keikaku = false; // 計画案作成
	int keikakuGensan = 0; // 計画相談
	boolean tokubetutiiki = false; // 特別地域

	boolean hikoyou = false; // 非雇用契約

	boolean juusyouSinsin = false; // 重症心身
	boolean nantyou = false;

	boolean kasanH30 = false;
	Calendar kasanH30Date;

	boolean zaitaku = false; // 在宅
	int tanki = 0; // 短期入所

	Calendar taisyoDate = null; // 退所等年月日

	/**
	 * Saves newUser's data under the row keyed by oldUser's number and city number, moving the
	 * keys to newUser's values when they differ. minYear/minMonth give the target month (month
	 * 1-12). Returns 0 on success, 2 if no old row exists, 1 if the new key already belongs to
	 * another row, and -1 on any exception, after rolling back when the write phase has begun.
	 */
	static int updateUser(DataBase db, User oldUser, User newUser, int minYear, int minMonth) {

		final Office office = db.main.office;

		// 更新するテーブル
		// メインのテーブル
		// 非初期加算テーブル
		// サービス種類更新テーブル
		// 契約更新テーブル

		// 障害程度区分更新テーブル
		// 大規模住居減算利用者更新テーブル
		// 夜間支援1更新テーブル

		// 上限額被管理事業所テーブル
		// カナテーブル
		// 保護者テーブル

		// カスタム上限テーブル
		// 多子軽減テーブル
		// 重症心身障害児テーブル
		// 複数児童上限額管理テーブル
		// リハビリテーション加算テーブル

		// 非雇用契約テーブル
		// 利用者加算H30テーブル
		// 在宅利用者テーブル
		// 短期入所テーブル
		// 退所等年月日テーブル
		// 計画相談支援テーブル
		// 決定サービスコードテーブル
		// 宿泊型利用者テーブル
		// 家賃利用者テーブル
		// 居宅介護利用者テーブル
		// 地域生活テーブル
		// 精神強度テーブル
		// 非夜間支援利用者テーブル
		// 非特別支援利用者テーブル
		// 非個別計画利用者テーブル

		// 実績テーブル
		// 送迎テーブル
		// 上限額管理テーブル
		// 上限額管理テーブル2
		// 時間テーブル
		// 居宅介護時間テーブル
		// 施設外差分テーブル
		// 未計画テーブル
		// 計画相談支援テーブル1
		// 計画相談支援テーブル2
		// 実費算定額テーブル
		// 児童実績テーブル
		// 関係機関連携1テーブル
		// 関係機関連携2テーブル
		// 関係機関連携1H30テーブル
		// 関係機関連携2H30テーブル
		// 帰宅時支援加算テーブル

		String sql = "";
		// Both rows are keyed by 受給者証番号 plus 市町村番号. whereUser matches rows still under the old
		// key, and whereNewUser matches rows already moved to the new key.
		String whereUser = " WHERE 受給者証番号=" + oldUser.no + " AND 市町村番号=" + oldUser.cityNo;
		String whereNewUser = " WHERE 受給者証番号=" + newUser.no + " AND 市町村番号=" + newUser.cityNo;

		sql = "SELECT * FROM 利用者テーブルV41" + whereUser;

		try {

			ResultSet rs = db.s.executeQuery(sql);

			if (!rs.next()) {// 旧データが存在しない
				rs.close() ;
				return 2;
			}

			rs.close() ;

			// 受給者証番号でチェック
			if (oldUser.no != newUser.no || oldUser.cityNo != newUser.cityNo) {

				sql = "SELECT * FROM 利用者テーブルV41" + whereNewUser;

				rs = db.s.executeQuery(sql);

				if (rs.next()) {
					rs.close() ;
					return 1;
				}
				rs.close() ;

			}

		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(sql);
			return -1;
		}

		try {

			// Every write below is one transaction; commit comes after the last rename, and
			// rollback is in the catch.
			db.con.setAutoCommit(false);

			// This UPDATE moves the main row to the new key, so later statements on 利用者テーブルV41
			// must use whereNewUser.
			sql = "UPDATE 利用者テーブルV41 SET 受給者証番号         = " + newUser.no
					+ " ,氏名                 =?"
					+ ",都道府県             =?"
					+ ",市町村               =?"
					+ ",市町村番号           = " + newUser.cityNo
					+ " ,所得区分             = " + newUser.syotokuKubun
					+ " ,上限額管理           = " + newUser.jougen
					+ " ,上限額管理事業所番号 = " + newUser.jougenNo
					+ " ,上限額管理事業所名称 =? "
					+ whereUser;

			PreparedStatement ps = db.con.prepareStatement(sql);
			ps.setString(1, String.valueOf(newUser.name));
			ps.setString(2, String.valueOf(newUser.ken));
			ps.setString(3, String.valueOf(newUser.city));
			ps.setString(4, String.valueOf(newUser.jougenName));
			ps.executeUpdate();
			ps.close();

			// 非初期加算テーブル　↓------------//
			Calendar checkCal = ( Calendar ) newUser.serviceStartDate.clone() ;
			checkCal.add(Calendar.DATE, 30) ;

			Calendar tCal = Calendar.getInstance() ;
			// clear() drops the current time of day, so the comparison uses midnight on the 1st.
			tCal.clear();
			tCal.set(Calendar.YEAR, minYear ) ;
			tCal.set(Calendar.MONTH, minMonth - 1 ) ;
			tCal.set(Calendar.DATE, 1 ) ;

			if ( tCal.before( checkCal ) ) {
				// Dates are written as unpadded 'Y-M-D' literals. For example, 10 March 2019
				// becomes '2019-3-10'.
				String defaultDate = "'" + newUser.serviceStartDate.get(Calendar.YEAR) + "-" + ( newUser.serviceStartDate.get(Calendar.MONTH) + 1 ) + "-" + newUser.serviceStartDate.get(Calendar.DATE) + "'" ;
				// The row for this start date is deleted first, so toggling noSyoki off removes it
				// and toggling on never duplicates it.
				sql = "DELETE FROM 非初期加算テーブル" + whereUser + " AND サービス開始年月日=" + defaultDate ;
				db.s.executeUpdate( sql ) ;
				if(newUser.noSyoki) {
					sql = "INSERT INTO 非初期加算テーブル VALUES (" + newUser.no + "," + newUser.cityNo + " ," + defaultDate + ")";
					db.s.executeUpdate(sql);
				}
			}

			// A second service exists only when serviceSyuruiCode1 is positive; -1 is its unset
			// value.
			if (newUser.serviceSyuruiCode1 > 0) {
				checkCal = ( Calendar ) newUser.service1StartDate.clone() ;
				checkCal.add(Calendar.DATE, 30) ;
				tCal = Calendar.getInstance() ;
				tCal.set(Calendar.YEAR, minYear ) ;
				tCal.set(Calendar.MONTH, minMonth - 1 ) ;
				tCal.set(Calendar.DATE, 1 ) ;
				if ( tCal.before( checkCal ) ) {
					String defaultDate = "'" + newUser.service1StartDate.get(Calendar.YEAR) + "-" + ( newUser.service1StartDate.get(Calendar.MONTH) + 1 ) + "-" + newUser.service1StartDate.get(Calendar.DATE) + "'" ;
					sql = "DELETE FROM 非初期加算テーブル" + whereUser + " AND サービス開始年月日=" + defaultDate ;
					db.s.executeUpdate( sql ) ;
					if(newUser.noSyoki1) {
						sql = "INSERT INTO 非初期加算テーブル VALUES (" + newUser.no + "," + newUser.cityNo + " ," + defaultDate + ")";
						db.s.executeUpdate(sql);
					}
				}
			}

			// ----------- ↑//

			// サービス種類更新テーブル　↓------------//

			// 受給者証番号を更新
			boolean multi = false;
			updateUserDBNo(db, oldUser, newUser, "サービス種類更新テーブル");

			// 複数サービス提供者でないとき、対象月より前の更新履歴があれば
			// 利用者テーブルではなく更新テーブルに書き込む。
			if (!isMultiServiceUser(office, newUser)) {
				sql = "SELECT サービス種類更新テーブル.サービス開始年月日 as サービス種類コード更新年月日  FROM サービス種類更新テーブル"
						+ whereNewUser
						+ " ORDER BY "
						+ "サービス種類更新テーブル"
						+ ".サービス開始年月日";
				ResultSet rs = db.s.executeQuery(sql);

				while (rs.next()) {

					Date changeDate = rs.getDate("サービス種類コード更新年月日") ;
					Calendar calendar = Calendar.getInstance() ;
					calendar.setTime(changeDate);
					int changeYear = calendar.get( Calendar.YEAR ) ;
					int changeMonth = calendar.get( Calendar.MONTH ) + 1 ;

					// This is true when the change is in an earlier year, or in the same year with
					// an earlier month. With a 2019/4 target, 2019-03 and 2018-12 qualify, but
					// 2019-04 does not.
					if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
						multi = true ; // 対象月より前の更新がある
						break;
					}
				}
				rs.close() ;

			}

			if (multi) {
				int minApplyYear = newUser.serviceStartDate.get(Calendar.YEAR);
				int minApplyMonth = newUser.serviceStartDate
						.get(Calendar.MONTH)
						+ 1;
				// Deleting the start month's row first keeps at most one history row per user and
				// month.
				sql = "DELETE FROM サービス種類更新テーブル"
						+ whereNewUser
						+ "  AND YEAR(サービス開始年月日)=" + minApplyYear
						+ "  AND MONTH(サービス開始年月日)=" + minApplyMonth;
				db.s.executeUpdate(sql);

				String endDateStr = "NULL";

				if (newUser.serviceEnd == 1) {

					endDateStr = "'" + newUser.serviceEndDate.get(Calendar.YEAR)
							+ "-"
							+ (newUser.serviceEndDate.get(Calendar.MONTH) + 1)
							+ "-"
							+ newUser.serviceEndDate.get(Calendar.DATE)
							+ "'";
				}

				sql = "INSERT INTO サービス種類更新テーブル VALUES ("
						+ newUser.no
						+ ","
						+ newUser.cityNo
						+ ","
						+ newUser.serviceSyuruiCode
						+ ",'"
						+ minApplyYear
						+ "-"
						+ minApplyMonth
						+ "-"
						+ newUser.serviceStartDate.get(Calendar.DATE)
						+ "',"
						+ newUser.serviceEnd
						+ ","
						+ endDateStr
						+ ")";

				db.s.executeUpdate(sql);
			} else {

				sql = "UPDATE 利用者テーブルV41 SET サービス種類コード   = "
						+ newUser.serviceSyuruiCode
						+ " ,サービス開始年月日   ='"
						+ newUser.serviceStartDate.get(Calendar.YEAR) + "-"
						+ (newUser.serviceStartDate.get(Calendar.MONTH) + 1)
						+ "-" + newUser.serviceStartDate.get(Calendar.DATE)
						+ "',サービス終了 = " + newUser.serviceEnd + whereNewUser;
				db.s.executeUpdate(sql);

				if (newUser.serviceEnd == 1) {
					sql = "UPDATE 利用者テーブルV41 SET サービス終了年月日 ='"
							+ newUser.serviceEndDate.get(Calendar.YEAR)
							+ "-"
							+ (newUser.serviceEndDate.get(Calendar.MONTH) + 1)
							+ "-"
							+ newUser.serviceEndDate.get(Calendar.DATE)
							+ "' "
							+ whereNewUser;
					db.s.executeUpdate(sql);
				}
			}

			//サービス種類更新テーブル1

			if( newUser.serviceSyuruiCode1 > 0 ) {
				int minApplyYear = newUser.service1StartDate.get(Calendar.YEAR);
				int minApplyMonth = newUser.service1StartDate.get(Calendar.MONTH)
						+ 1;
				// For a multi-service user every history row is deleted and rebuilt from the
				// fields below. For other users only the row for service 1's start month is
				// replaced.
				sql = "DELETE FROM サービス種類更新テーブル" + whereNewUser;

				if( ! newUser.isMultiServiceUser( office ) ) {
					sql += "  AND YEAR(サービス開始年月日)=" + minApplyYear
							+ "  AND MONTH(サービス開始年月日)=" + minApplyMonth;
				}

				db.s.executeUpdate(sql);

				String endDateStr = "NULL";

				if (newUser.service1End == 1) {

					endDateStr = "'"
							+ newUser.service1EndDate.get(Calendar.YEAR)
							+ "-"
							+ (newUser.service1EndDate.get(Calendar.MONTH) + 1)
							+ "-"
							+ newUser.service1EndDate.get(Calendar.DATE)
							+ "'";
				}

				sql = "INSERT INTO サービス種類更新テーブル VALUES ("
						+ newUser.no
						+ ","
						+ newUser.cityNo
						+ ","
						+ newUser.serviceSyuruiCode1
						+ ",'"
						+ minApplyYear
						+ "-"
						+ minApplyMonth
						+ "-"
						+ newUser.service1StartDate.get(Calendar.DATE)
						+ "',"
						+ newUser.service1End
						+ ","
						+ endDateStr
						+ ")";
				db.s.executeUpdate(sql);

				// A third service row is written only for offices where is61364() holds and
				// serviceSyuruiCode2 is positive.
				if (office.is61364() && newUser.serviceSyuruiCode2 > 0) {

					//サービス種類更新テーブル2

					String startDateStr = "'"
							+ newUser.service2StartDate.get(Calendar.YEAR)
							+ "-"
							+ (newUser.service2StartDate.get(Calendar.MONTH) + 1)
							+ "-"
							+ newUser.service2StartDate.get(Calendar.DATE)
							+ "'";

					endDateStr = "NULL";

					if (newUser.service2End == 1) {

						endDateStr = "'"
								+ newUser.service2EndDate.get(Calendar.YEAR)
								+ "-"
								+ (newUser.service2EndDate.get(Calendar.MONTH) + 1)
								+ "-"
								+ newUser.service2EndDate.get(Calendar.DATE)
								+ "'";
					}

					sql = "INSERT INTO サービス種類更新テーブル VALUES ("
							+ newUser.no
							+ ","
							+ newUser.cityNo
							+ ","
							+ newUser.serviceSyuruiCode2
							+ ","
							+ startDateStr
							+ ","
							+ newUser.service2End
							+ ","
							+ endDateStr
							+ ")";

					db.s.executeUpdate(sql);
				}

			} else {

				// Without a second service, a single-service user loses only the target month's
				// history row, while a multi-service user loses all history rows.
				sql = "DELETE FROM サービス種類更新テーブル" + whereNewUser;

				if( ! newUser.isMultiServiceUser( office ) ) {
					sql += "  AND YEAR(サービス開始年月日)=" + minYear
							+ "  AND MONTH(サービス開始年月日)=" + minMonth;
				}

				db.s.executeUpdate(sql);
			}

			// ----------- ↑//


			// 契約更新テーブル　↓------------//

			// 受給者証番号を更新
			updateUserDBNo(db, oldUser, newUser, "契約更新テーブル");

			// The contract section mirrors the service section and uses the same multi flag.
			// History rows are keyed by the contract start month.
			int contractYear = newUser.keiyakuStartDate.get(Calendar.YEAR);
			int contractMonth = newUser.keiyakuStartDate.get(Calendar.MONTH) + 1;
			String startDateStr = "'" + contractYear
					+ "-" + contractMonth
					+ "-" + newUser.keiyakuStartDate.get(Calendar.DATE)
					+ "'";

			String endDateStr = "null";
			if( newUser.keiyakuEnd == 1 ) {
				endDateStr = "'" + newUser.keiyakuEndDate.get(Calendar.YEAR)
						+ "-" + ( newUser.keiyakuEndDate.get(Calendar.MONTH) + 1 )
						+ "-" + newUser.keiyakuEndDate.get(Calendar.DATE)
						+ "'";
			}

			if (multi) {

				sql = "DELETE FROM 契約更新テーブル"
						+ whereNewUser
						+ "  AND YEAR(契約開始年月日)=" + contractYear
						+ "  AND MONTH(契約開始年月日)=" + contractMonth;
				db.s.executeUpdate(sql);

				sql = "INSERT INTO 契約更新テーブル VALUES ("
						+ newUser.no
						+ ","
						+ newUser.cityNo
						+ ","
						+ newUser.keiyakuGensoku
						+ ","
						+ newUser.keiyakuRyou
						+ ","
						+ newUser.keiyakuNo
						+ " , " + startDateStr
						+ " , "+ newUser.keiyakuEnd
						+ " , " + endDateStr
						+ ")" ;

				db.s.executeUpdate(sql);

			} else {
				sql = "UPDATE 利用者テーブルV41 SET 契約開始年月日 = "+ startDateStr + ","
						+ "契約原則   = " + newUser.keiyakuGensoku + ","
						+ "契約支給量 = " + newUser.keiyakuRyou + ","
						+ "契約番号   = " + newUser.keiyakuNo + ","
						+ "契約終了   = " + newUser.keiyakuEnd + " "
						+ whereNewUser;
				db.s.executeUpdate(sql);

				if ( newUser.keiyakuEnd == 1 ) {
					sql = "UPDATE 利用者テーブルV41 SET" + " "
							+ "契約終了年月日 = " + endDateStr + " " + whereNewUser;
					db.s.executeUpdate(sql);
				}

			}

			// A non-null keiyaku1StartDate marks a second contract, the same way a positive
			// serviceSyuruiCode1 marks a second service.
			if( newUser.keiyaku1StartDate != null ) {
				contractYear = newUser.keiyaku1StartDate.get(Calendar.YEAR);
				contractMonth = newUser.keiyaku1StartDate.get(Calendar.MONTH) + 1;
				startDateStr = "'" + contractYear
						+ "-" + contractMonth
						+ "-" + newUser.keiyaku1StartDate.get(Calendar.DATE)
						+ "'";

				endDateStr = "null";
				if( newUser.keiyaku1End == 1 ) {
					endDateStr = "'" + newUser.keiyaku1EndDate.get(Calendar.YEAR)
							+ "-" + ( newUser.keiyaku1EndDate.get(Calendar.MONTH) + 1 )
							+ "-" + newUser.keiyaku1EndDate.get(Calendar.DATE)
							+ "'";
				}

				sql = "DELETE FROM 契約更新テーブル"
						+ whereNewUser ;

				if( ! isMultiServiceUser(office, newUser) ) {
					sql += "  AND YEAR(契約開始年月日)=" + contractYear
							+ "  AND MONTH(契約開始年月日)=" + contractMonth;
				}

				db.s.executeUpdate(sql);

				sql = "INSERT INTO 契約更新テーブル VALUES ("
						+ newUser.no
						+ ","
						+ newUser.cityNo
						+ ","
						+ newUser.keiyaku1Gensoku
						+ ","
						+ newUser.keiyaku1Ryou
						+ ","
						+ newUser.keiyaku1No
						+ " , " + startDateStr
						+ " , " + newUser.keiyaku1End
						+ " , " + endDateStr
						+ ")" ;

				db.s.executeUpdate(sql);

				// The third contract is kept only under the same office condition as the third
				// service.
				if (office.is61364() && newUser.keiyaku2StartDate != null) {
					startDateStr = "'" + newUser.keiyaku2StartDate.get(Calendar.YEAR)
							+ "-" + ( newUser.keiyaku2StartDate.get(Calendar.MONTH) + 1 )
							+ "-" + newUser.keiyaku2StartDate.get(Calendar.DATE)
							+ "'";

					endDateStr = "null";
					if( newUser.keiyaku2End == 1 ) {
						endDateStr = "'" + newUser.keiyaku2EndDate.get(Calendar.YEAR)
								+ "-" + ( newUser.keiyaku2EndDate.get(Calendar.MONTH) + 1 )
								+ "-" + newUser.keiyaku2EndDate.get(Calendar.DATE)
								+ "'";
					}

					sql = "INSERT INTO 契約更新テーブル VALUES ("
							+ newUser.no
							+ ","
							+ newUser.cityNo
							+ ","
							+ newUser.keiyaku2Gensoku
							+ "," + newUser.keiyaku2Ryou
							+ "," + newUser.keiyaku2No
							+ " , " + startDateStr
							+ " , " + newUser.keiyaku2End
							+ " , " + endDateStr
							+ ")" ;

					db.s.executeUpdate(sql) ;

				}

			} else {

				sql = "DELETE FROM 契約更新テーブル"
						+ whereNewUser ;

				if( ! isMultiServiceUser(office, newUser) ) {
					sql += "  AND YEAR(契約開始年月日)=" + minYear
							+ "  AND MONTH(契約開始年月日)=" + minMonth;
				}

				db.s.executeUpdate(sql);

			}




			// ----------- ↑//


			// 障害程度区分更新テーブル　↓------------//
			// 受給者証番号を更新
			String tableName = "障害程度区分更新テーブル";
			updateUserDBNo(db, oldUser, newUser, tableName);

			boolean sameLaterYear = false ;

			int lastYear = -1 ;
			int lastMonth = -1 ;

			Calendar calendar = Calendar.getInstance() ;

			// Rows come back ordered by date, so after the loop lastYear/lastMonth hold the latest
			// change before the target month.
			sql = "SELECT 更新年月日 FROM " + tableName + whereNewUser + " ORDER BY 更新年月日" ;

			ResultSet rs = db.s.executeQuery(sql) ;

            while (rs.next()) {
            	Date updateDate = rs.getDate("更新年月日") ;
       			calendar.setTime( updateDate ) ;
       			int changeYear = calendar.get( Calendar.YEAR ) ;
       			int changeMonth = calendar.get( Calendar.MONTH ) + 1 ;
       			if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
       				sameLaterYear = true ;
       				lastYear = changeYear ;
       				lastMonth = changeMonth ;
       			}
            }
            rs.close() ;

			// When such a change exists, the value is written onto that history row, because it
			// governs the target month. Otherwise the base table is rewritten, and a zero 区分
			// leaves no row there.
			if( sameLaterYear ) {
				sql = "UPDATE " + tableName + " SET 障害程度区分 = " + newUser.syogaiKubun
						+ whereNewUser
						+ "  AND YEAR(更新年月日)=" + lastYear
						+ "  AND MONTH(更新年月日)=" + lastMonth;
				db.s.executeUpdate(sql);
			} else {

				sql = "DELETE FROM 障害程度区分テーブルV41" + whereUser;
				db.s.executeUpdate(sql);

				if ( newUser.syogaiKubun > 0) {
					sql = "INSERT INTO 障害程度区分テーブルV41 VALUES ("
							+ newUser.no + ","
							+ newUser.cityNo + ","
							+ newUser.syogaiKubun + ")";
					db.s.executeUpdate(sql);
				}

			}

			// Any history row dated in the target month itself is removed. A planned change is
			// then re-added below only if syogaiKubun1Date is set.
			sql = "DELETE FROM " + tableName
					+ whereNewUser
					+ "  AND YEAR(更新年月日)=" + minYear
					+ "  AND MONTH(更新年月日)=" + minMonth;
			db.s.executeUpdate(sql);

			// This deletes the change month's row before inserting, keeping one row per month.
			if( newUser.syogaiKubun1Date != null ) {

				int changeYear = newUser.syogaiKubun1Date.get(Calendar.YEAR) ;
				int changeMonth = newUser.syogaiKubun1Date.get(Calendar.MONTH) + 1 ;

				sql = "DELETE FROM " + tableName
						+ whereNewUser
						+ "  AND YEAR(更新年月日)=" + changeYear
						+ "  AND MONTH(更新年月日)=" + changeMonth;
				db.s.executeUpdate(sql);

				sql = "INSERT INTO " + tableName + " VALUES ("
						+ newUser.no + "," + newUser.cityNo + "," + newUser.syogaiKubun1 + ","
						+ "'" + changeYear + "-" + changeMonth + "-"	+ newUser.syogaiKubun1Date.get(Calendar.DATE) + "')";
				db.s.executeUpdate(sql);

			}

			// ----------- ↑//

			// 大規模住居減算利用者テーブル　↓------------//


			if( newUser.serviceSyuruiCode == 33 || newUser.serviceSyuruiCode  == 34 ) {

				// 受給者証番号を更新
				tableName = "大規模住居減算利用者更新テーブル";
				updateUserDBNo(db, oldUser, newUser, tableName);

				sameLaterYear = false ;

				lastYear = -1 ;
				lastMonth = -1 ;

				calendar = Calendar.getInstance() ;

				sql = "SELECT 更新年月日 FROM " + tableName + whereNewUser
						+ " ORDER BY 更新年月日" ;

				rs = db.s.executeQuery(sql) ;

	            while (rs.next()) {
	            	Date updateDate = rs.getDate("更新年月日") ;
	       			calendar.setTime( updateDate ) ;
	       			int changeYear = calendar.get( Calendar.YEAR ) ;
	       			int changeMonth = calendar.get( Calendar.MONTH ) + 1 ;
	       			if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
	       				sameLaterYear = true ;
	       				lastYear = changeYear ;
	       				lastMonth = changeMonth ;
	       			}
	            }
	            rs.close() ;

				if( sameLaterYear ) {
					sql = "UPDATE " + tableName + " SET 大規模住居減算 = " + newUser.daikibo
							+ whereNewUser
							+ "  AND YEAR(更新年月日)=" + lastYear
							+ "  AND MONTH(更新年月日)=" + lastMonth;
					db.s.executeUpdate(sql);
				} else {

					sql = "DELETE FROM 大規模住居減算利用者テーブル" + whereUser;
					db.s.executeUpdate(sql);

					if ( newUser.daikibo > 0) {
						sql = "INSERT INTO 大規模住居減算利用者テーブル VALUES ("
								+ newUser.no + ","
								+ newUser.cityNo + ","
								+ newUser.daikibo + ")";
						db.s.executeUpdate(sql);
					}

				}

				sql = "DELETE FROM " + tableName
						+ whereNewUser
						+ "  AND YEAR(更新年月日)=" + minYear
						+ "  AND MONTH(更新年月日)=" + minMonth;
				db.s.executeUpdate(sql);

				if( newUser.daikibo1Date != null ) {

					int changeYear = newUser.daikibo1Date.get(Calendar.YEAR) ;
					int changeMonth = newUser.daikibo1Date.get(Calendar.MONTH) + 1 ;

					sql = "DELETE FROM " + tableName + whereUser
							+ "  AND YEAR(更新年月日)=" + changeYear
							+ "  AND MONTH(更新年月日)=" + changeMonth;
					db.s.executeUpdate(sql);

					sql = "INSERT INTO " + tableName + " VALUES ("
							+ newUser.no + "," + newUser.cityNo + "," + newUser.daikibo1 + ","
							+ "'" + changeYear + "-" + changeMonth + "-"	+ newUser.daikibo1Date.get(Calendar.DATE) + "')";

					db.s.executeUpdate(sql);

				}
			}

			// ----------- ↑//

			// 夜間支援1更新テーブル　↓------------//


			if( newUser.serviceSyuruiCode == 33 || newUser.serviceSyuruiCode  == 34 ) {

				// 受給者証番号を更新
				tableName = "夜間支援1更新テーブル";
				updateUserDBNo(db, oldUser, newUser, tableName);

				sameLaterYear = false ;

				lastYear = -1 ;
				lastMonth = -1 ;

				calendar = Calendar.getInstance() ;

				sql = "SELECT 更新年月日 FROM " + tableName + whereNewUser
						+ " ORDER BY 更新年月日" ;

				rs = db.s.executeQuery(sql) ;

	            while (rs.next()) {
	            	Date updateDate = rs.getDate("更新年月日") ;
	       			calendar.setTime( updateDate ) ;
	       			int changeYear = calendar.get( Calendar.YEAR ) ;
	       			int changeMonth = calendar.get( Calendar.MONTH ) + 1 ;
	       			if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
	       				sameLaterYear = true ;
	       				lastYear = changeYear ;
	       				lastMonth = changeMonth ;
	       			}
	            }
	            rs.close() ;

				if( sameLaterYear ) {
					sql = "UPDATE " + tableName + " SET 夜間コード1 = " + newUser.yakanCode1
							+ whereNewUser
							+ "  AND YEAR(更新年月日)=" + lastYear
							+ "  AND MONTH(更新年月日)=" + lastMonth;
					db.s.executeUpdate(sql);

				} else {

					// Without an earlier change, 夜間コード1 goes into 宿泊型利用者H30テーブル, which is still
					// matched under the old key here.
					sql = "UPDATE 宿泊型利用者H30テーブル SET 夜間コード1 = " + newUser.yakanCode1 + whereUser ;

					db.s.executeUpdate(sql);
				}

				sql = "DELETE FROM " + tableName
						+ whereNewUser
						+ "  AND YEAR(更新年月日)=" + minYear
						+ "  AND MONTH(更新年月日)=" + minMonth;
				db.s.executeUpdate(sql);

				if( newUser.yakanCode11Date != null ) {

					int changeYear = newUser.yakanCode11Date.get(Calendar.YEAR) ;
					int changeMonth = newUser.yakanCode11Date.get(Calendar.MONTH) + 1 ;

					sql = "DELETE FROM " + tableName + whereUser
							+ "  AND YEAR(更新年月日)=" + changeYear
							+ "  AND MONTH(更新年月日)=" + changeMonth;
					db.s.executeUpdate(sql);

					sql = "INSERT INTO " + tableName + " VALUES ("
							+ newUser.no + "," + newUser.cityNo + "," + newUser.yakanCode11 + ","
							+ "'" + changeYear + "-" + changeMonth + "-"	+ newUser.yakanCode11Date.get(Calendar.DATE) + "')";

					db.s.executeUpdate(sql);
				}
			}

			// ----------- ↑//



			// 宿泊型利用者H30テーブル　↓------------//

			if( newUser.serviceSyuruiCode == 33 || newUser.serviceSyuruiCode  == 34 ) {

				String startStr = "null";
				if(newUser.tiikiikouNyuusyo2 != null) {
					startStr = "'" + newUser.tiikiikouNyuusyo2.get(Calendar.YEAR) + "-" + (newUser.tiikiikouNyuusyo2.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouNyuusyo2.get(Calendar.DATE) + "'";
				}
				// This is a plain UPDATE, so it changes nothing if the user has no row in this
				// table.
				sql = "UPDATE 宿泊型利用者H30テーブル" + " SET "
						+ " 入所中算定日 = " + startStr + ", "
						+ "夜間コード2  = " + newUser.yakanCode2 + ", "
						+ "夜間コード3  = " + newUser.yakanCode3 + " " + whereUser;

				db.s.executeUpdate(sql);
			}

			// ----------- ↑//

			// 上限額被管理事業所テーブル　↓------------//

			sql = "DELETE FROM 上限額被管理事業所テーブルV41" + whereUser ;
			sql = "DELETE FROM 上限額被管理事業所テーブルR01" + whereUser ;

			db.s.executeUpdate(sql);

			// One row is stored for each positive office number, and the array index
			// 0..jougenNum-1 is saved as the slot number.
			for( int i = 0; i < jougenNum; i++ ) {
				if( newUser.jougenNos[i] > 0 ) {
					sql = "INSERT INTO 上限額被管理事業所テーブルR01 VALUES ("+ newUser.no + " , " + newUser.cityNo + " , " + i
							+ " , " + newUser.jougenNos[i]
							+ " ,?)";

					ps = db.con.prepareStatement(sql);
					ps.setString(1, String.valueOf(newUser.jougenNames[i]));
					ps.executeUpdate();
					ps.close();
				}
			}
			// ----------- ↑//


			// カナテーブル ↓------------//
			sql = "DELETE FROM カナテーブル" + whereUser;
			db.s.executeUpdate(sql);
			// kana must be non-null here; an empty kana leaves no row.
			if ( newUser.kana.length() > 0) {
				sql = "INSERT INTO カナテーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",?)";
				ps = db.con.prepareStatement(sql);
				ps.setString(1, newUser.kana);
				ps.executeUpdate();
				ps.close();
			}
			// ----------- ↑//

			// 保護者テーブル↓------------//
			sql = "DELETE FROM 保護者テーブル" + whereUser;
			db.s.executeUpdate(sql);
			// A row is written when either parent field is non-empty. Both fields must be
			// non-null.
			if ( newUser.parentName.length() > 0 || newUser.parentKana.length() > 0  ) {
				sql = "INSERT INTO 保護者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",?,?)";

				ps = db.con.prepareStatement(sql);
				ps.setString(1, newUser.parentName);
				ps.setString(2, String.valueOf(newUser.parentKana));
				ps.executeUpdate();
				ps.close();
			}

			// カスタム上限額テーブル
			sql = "DELETE FROM カスタム上限テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.customJougen > 0 ) {
				sql = "INSERT INTO カスタム上限テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.customJougen + ")";

				db.s.executeUpdate(sql);
			}

			// 多子軽減
			sql = "DELETE FROM 多子軽減テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.tasiKeigen > 0 ) {
				sql = "INSERT INTO 多子軽減テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.tasiKeigen + ")";

				db.s.executeUpdate(sql);
			}

			// 重症心身
			sql = "DELETE FROM 重症心身障害児テーブル" + whereUser;
			db.s.executeUpdate(sql);
			// juusyouSinsin takes precedence. It is stored as 1, nantyou as 2, and at most one row
			// is written.
			if ( newUser.juusyouSinsin ) {
				sql = "INSERT INTO 重症心身障害児テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ", 1)";

				db.s.executeUpdate(sql);
			} else if( newUser.nantyou ) {
				sql = "INSERT INTO 重症心身障害児テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ", 2)";

				db.s.executeUpdate(sql);
			}

			// 複数児童上限額管理
			sql = "DELETE FROM 複数児童上限額管理テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.jougenHukuJidou ) {
				sql = "INSERT INTO 複数児童上限額管理テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ", 1)";

				db.s.executeUpdate(sql);
			}

			// リハビリテーション加算
			sql = "DELETE FROM リハビリテーション加算テーブルV41" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.rehabili ) {
				sql = "INSERT INTO リハビリテーション加算テーブルV41 VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ " , 1)";

				db.s.executeUpdate(sql);
			}

			// 非雇用契約
			sql = "DELETE FROM 非雇用契約テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.hikoyou ) {
				sql = "INSERT INTO 非雇用契約テーブル VALUES (" + newUser.no
					+ "," + newUser.cityNo + " , 1)";

				db.s.executeUpdate(sql);
			}

			// 関係機関連携：2018年4月以降は対象月の日付、それより前は年度で保存する
			String dateStr = "" + minYear + "-" + minMonth + "-1" ;
			if( minYear >= 2018 && ( minYear != 2018 || minMonth >= 4 ) ) {
				newUser.saveKankeiKikanRenkeiDates(db, dateStr, oldUser);
			} else {
				int nendo = minYear;
				// January to March belong to the previous fiscal year. For example, 2018/3 gives
				// 2017 and 2017/4 gives 2017.
				if( minMonth < 4 ) {
					nendo = minYear - 1;
				}
				newUser.saveKankeiKikanRenkeiDates(db, nendo, oldUser);
			}
			newUser.saveKitakujisien(db, dateStr, oldUser);

			// 利用者加算H30
			sql = "DELETE FROM 利用者加算H30テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.kasanH30 ) {
				sql = "INSERT INTO 利用者加算H30テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",'" + newUser.kasanH30Date.get(Calendar.YEAR) + "-" + (newUser.kasanH30Date.get(Calendar.MONTH) + 1) + "-" + newUser.kasanH30Date.get(Calendar.DATE) + "')" ;

				db.s.executeUpdate(sql);
			}

			// 在宅利用者テーブル
			sql = "DELETE FROM 在宅利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.zaitaku ) {
				sql = "INSERT INTO 在宅利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo + ",1)" ;
				db.s.executeUpdate(sql);
			}

			// 短期入所テーブル
			sql = "DELETE FROM 短期入所テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.tanki > 0) {
				sql = "INSERT INTO 短期入所テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.tanki + ")" ;
				db.s.executeUpdate(sql);
			}

			// 退所等年月日テーブル
			sql = "DELETE FROM 退所等年月日テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.taisyoDate != null ) {
				sql = "INSERT INTO 退所等年月日テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",'" + newUser.taisyoDate.get(Calendar.YEAR) + "-" + (newUser.taisyoDate.get(Calendar.MONTH) + 1) + "-" + newUser.taisyoDate.get(Calendar.DATE) + "')" ;
				db.s.executeUpdate(sql);
			}

			// 計画相談支援テーブル
			sql = "DELETE FROM 計画相談支援テーブル" + whereUser;
			db.s.executeUpdate(sql);
			// The row exists only if at least one of its three values is set. The booleans are
			// stored as 1/0.
			if ( newUser.keikaku || newUser.keikakuGensan > 0 || newUser.tokubetutiiki ) {
				sql = "INSERT INTO 計画相談支援テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + Integer.toString( newUser.keikaku ? 1 : 0 )
					+ "," + newUser.keikakuGensan
					+ "," + Integer.toString( newUser.tokubetutiiki ? 1 : 0 )
					+ ")" ;
				db.s.executeUpdate(sql);
			}

			// 決定サービスコード テーブル
			sql = "DELETE FROM 決定サービスコードテーブルV41" + whereUser;
			db.s.executeUpdate(sql);
			if ( newUser.serviceSyuruiCode == 22 || newUser.serviceSyuruiCode == 41  ) {
				sql = "INSERT INTO 決定サービスコードテーブルV41 VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.ketteiCode + ")" ;
				db.s.executeUpdate(sql);
			}

			// These tables are cleared for every user, so switching away from codes 33/34 leaves
			// no stale rows. The rows are re-inserted below only for those codes.
			sql = "DELETE FROM 宿泊型利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 宿泊型利用者テーブル2" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 家賃利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 居宅介護利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 地域生活テーブル" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 精神強度テーブル" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 非夜間支援利用者テーブル1" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 非夜間支援利用者テーブル2" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 非夜間支援利用者テーブル3" + whereUser;
			db.s.executeUpdate(sql);

			sql = "DELETE FROM 非特別支援利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);
			// Only the negative case is stored; if no row exists, 特別支援 applies, which matches the
			// field default true.
			if ( !newUser.tokubetusien ) {
				sql = "INSERT INTO 非特別支援利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",1)" ;
				db.s.executeUpdate(sql);

			}

			sql = "DELETE FROM 非個別計画利用者テーブル" + whereUser;
			db.s.executeUpdate(sql);
			if ( !newUser.kobetukeikaku ) {
				sql = "INSERT INTO 非個別計画利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ ",1)" ;
				db.s.executeUpdate(sql);

			}

			// The 宿泊型 row is written for codes 33, 34, 61 and 63. The other per-user tables below
			// are written for 33 and 34 only.
			if( newUser.serviceSyuruiCode == 34
					|| newUser.serviceSyuruiCode == 33
					|| newUser.serviceSyuruiCode == 61
					|| newUser.serviceSyuruiCode == 63 ) {
				String sStart = "'" + newUser.serviceStartDate.get(Calendar.YEAR) + "-" + (newUser.serviceStartDate.get(Calendar.MONTH) + 1) + "-" + newUser.serviceStartDate.get(Calendar.DATE) + "'";
				String sEnd = "null";
				if ( newUser.serviceEnd == 1 ) {
					sEnd = "'" + newUser.serviceEndDate.get(Calendar.YEAR) + "-" + (newUser.serviceEndDate.get(Calendar.MONTH) + 1) + "-" + newUser.serviceEndDate.get(Calendar.DATE) + "'";
				}
				String sTaisyo = "null";
				if(newUser.tiikiikouNyuusyo1 != null) {
					sTaisyo = "'" + newUser.tiikiikouNyuusyo1.get(Calendar.YEAR) + "-" + (newUser.tiikiikouNyuusyo1.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouNyuusyo1.get(Calendar.DATE) + "'";
				}
				String sSyougai = "null";
				if( newUser.tiikiikouTaisyo != null ) {
					sSyougai = "'" + newUser.tiikiikouTaisyo.get(Calendar.YEAR) + "-" + (newUser.tiikiikouTaisyo.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouTaisyo.get(Calendar.DATE) + "'";
				}
				int c = 0;
				if( newUser.tyoukikan ) { c = 1; }

				sql = "INSERT INTO 宿泊型利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + sStart
					+ " , " + newUser.serviceEnd
					+ " , " + sEnd + " , " + c + " , " + sTaisyo + " , " + sSyougai
					+ ")";

				db.s.executeUpdate(sql);
			}

			if( newUser.serviceSyuruiCode == 34 || newUser.serviceSyuruiCode == 33 ) {
				sql = "INSERT INTO 宿泊型利用者テーブル2 VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.chiikiKubun + "," + newUser.shokuinhaiti + ")";
				db.s.executeUpdate(sql);

				sql = "INSERT INTO 家賃利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + newUser.yachin + ")";
				db.s.executeUpdate(sql);

				int k = 0;
				if( newUser.kyotaku ) { k = 1; }
				sql = "INSERT INTO 居宅介護利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo + "," + k + ")";
				db.s.executeUpdate(sql);

				int c = 0;
				if( newUser.tiikiseikatu ) { c = 1; }
				sql = "INSERT INTO 地域生活テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo + "," + c + ")";
				db.s.executeUpdate(sql);

				int c1 = 0;
				int c2 = 0;
				if( newUser.seisinsyougai ) { c1 = 1; }
				if( newUser.kyoudokoudou ) { c2 = 1 ; }
				sql = "INSERT INTO 精神強度テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + c1 + "," + c2 + ")";
				db.s.executeUpdate(sql);

				if( !newUser.yakan1 ) {
					sql = "INSERT INTO 非夜間支援利用者テーブル1 VALUES (" + newUser.no + "," + newUser.cityNo + ",1)";
					db.s.executeUpdate(sql);
				}

				if( !newUser.yakan2 ) {
					sql = "INSERT INTO 非夜間支援利用者テーブル2 VALUES (" + newUser.no + "," + newUser.cityNo + ",1)";
					db.s.executeUpdate(sql);
				}

				if( !newUser.yakan3 ) {
					sql = "INSERT INTO 非夜間支援利用者テーブル3 VALUES (" + newUser.no + "," + newUser.cityNo + ",1)";
					db.s.executeUpdate(sql);
				}

			}

			// These monthly record tables are never rewritten here. Only their keys move from the
			// old number to the new one.
			String[] tuple = {
					"実績テーブルV41"
					, "送迎テーブル"
					, "上限額管理テーブルV41"
					, "上限額管理テーブル2V41"
					, "時間テーブルV41"
					, "居宅介護時間テーブル"
					, "施設外差分テーブルV41"
					, "未計画テーブルV41"
					, "計画相談支援テーブル1"
					, "計画相談支援テーブル2"
					, "実費算定額テーブル"
					, "児童実績テーブル"
					, "関係機関連携1テーブル"
					, "関係機関連携2テーブル"
					, "関係機関連携1H30テーブル"
					, "関係機関連携2H30テーブル"
					, "帰宅時支援加算テーブル"
					} ;

			for (String string : tuple) {
				updateUserDBNo(db, oldUser, newUser, string);
			}

			// Auto-commit is restored only after a successful commit; the catch restores it after
			// rollback.
			db.con.commit();
			db.con.setAutoCommit(true);

			// 番号の同期を取る
			if (oldUser.no != newUser.no || oldUser.cityNo != newUser.cityNo) {
				// intValue() requires the old key to be present in rowNoHash.
				int row = db.rowNoHash.get(
						Long.toString(oldUser.no) + " "
								+ Long.toString(oldUser.cityNo)).intValue();
				db.rowNoHash.remove(Long.toString(oldUser.no) + " "
						+ Long.toString(oldUser.cityNo));
				db.rowNoHash.put(
						Long.toString(newUser.no) + " "
								+ Long.toString(newUser.cityNo),
						row);
			}


		} catch (Exception e) {
			e.printStackTrace();
			// The SQL text printed is the last statement built, which is usually the one that
			// failed.
			System.err.println(sql);
			try {
				db.con.rollback();
				db.con.setAutoCommit(true);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return -1;
		}

		return 0;
	}
}
