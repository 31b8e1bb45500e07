package brisara;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

/**
 * Holds one recipient row and its dated follow-up records; addUser spreads these fields over many
 * tables keyed by (no, cityNo).
 */
public class User implements Serializable{
	long no;
	String name;
	String kana;
	String parentName="";
	String parentKana="";
	String ken;
	String city;
	int cityNo;
	int syotokuKubun;

	/**
	 * The main service type; 33 and 34 trigger the lodging-type inserts, 22 and 41 the
	 * decision-code insert.
	 */
	int serviceSyuruiCode = 46;
	Calendar serviceStartDate;
	int serviceEnd = 0;
	Calendar serviceEndDate;

	/**
	 * -1 means no second service period; addUser writes one only when this is above 0, and then
	 * reads service1StartDate without a null check.
	 */
	int serviceSyuruiCode1 = -1;
	Calendar service1StartDate = null;
	int service1End = 0;
	Calendar service1EndDate;
	/**
	 * Only read when serviceSyuruiCode1 is also above 0, so a third period needs a second one
	 * before it.
	 */
	int serviceSyuruiCode2 = -1;
	Calendar service2StartDate = null;
	int service2End = 0;
	Calendar service2EndDate;

	/**
	 * When keiyakuStartDate is null, addUser stores serviceStartDate as the contract start.
	 */
	int keiyakuGensoku = 1;
	int keiyakuRyou = 0;
	int keiyakuNo = 1;
	Calendar keiyakuStartDate;
	int keiyakuEnd = 0;
	Calendar keiyakuEndDate;

	int keiyaku1Gensoku = 1;
	int keiyaku1Ryou = 0;
	int keiyaku1No = 1;
	Calendar keiyaku1StartDate;
	int keiyaku1End = 0;
	Calendar keiyaku1EndDate;

	int keiyaku2Gensoku = 1;
	int keiyaku2Ryou = 0;
	int keiyaku2No = 1;
	Calendar keiyaku2StartDate;
	int keiyaku2End = 0;
	Calendar keiyaku2EndDate;

	boolean noSyoki = false;
	boolean noSyoki1 = false;

	int syogaiKubun = 0;

	int syogaiKubun1 = -1;
	Calendar syogaiKubun1Date;

	int daikibo = 0;
	int daikibo1 = -1;
	Calendar daikibo1Date;

	boolean yakan1 = true;
	boolean yakan2 = true;
	boolean yakan3 = true;
	int yakanCode1 = 0;
	int yakanCode2 = 0;
	int yakanCode3 = 0;

	int yakanCode11 = -1;
	Calendar yakanCode11Date;

	Calendar kankeiKikanRenkei1Date;
	Calendar kankeiKikanRenkei2Date;

	boolean tyoukikan = false;
	boolean tiikiseikatu = false;
	boolean seisinsyougai = false;
	boolean kyoudokoudou = false;
	int kitakujisien = 0;
	boolean tokubetusien = true;
	boolean kobetukeikaku = true;

	int chiikiKubun = 0;

	int shokuinhaiti = 0;

	int yachin = 0;

	boolean kyotaku = false;

	Calendar tiikiikouNyuusyo1 = null;
	Calendar tiikiikouNyuusyo2 = null; // nullなら対象外
	Calendar tiikiikouTaisyo = null;

	int jougen = 0;
	long jougenNo = 0;
	String jougenName = "";
	boolean jougenHukuJidou = false;
	/**
	 * jougenNos and jougenNames are sized from this at construction, so changing it later does not
	 * resize existing arrays; addUser loops over jougenNum and would overrun them.
	 */
	static int jougenNum = 8;
	long jougenNos[] = new long[jougenNum];
	String jougenNames[] = new String[jougenNum];

	boolean rehabili = false;

	int ketteiCode = 461000;
	int customJougen = 0;
	int tasiKeigen = 0;
	boolean keikaku = false;
	int keikakuGensan = 0;
	boolean tokubetutiiki = false;
	boolean hikoyou = false;

	boolean juusyouSinsin = false;
	boolean nantyou = false;
	boolean kasanH30 = false;
	Calendar kasanH30Date;

	boolean zaitaku = false;

	int tanki = 0;

	Calendar taisyoDate = null;

	// 既に登録済みなら1、失敗なら-1、登録できたら0を返す
	static int addUser(DataBase db, User one, int rowNo) {
		String where =" WHERE 受給者証番号="+one.no + " AND 市町村番号=" + one.cityNo;
		String sql = "SELECT * FROM 利用者テーブルV41"+where;
		// Any failure of the duplicate check returns -1 before autocommit is changed, so there is
		// nothing to roll back.
		try {
			ResultSet rs = db.s.executeQuery(sql);
			if(rs.next()) {
				rs.close();
				return 1;
			}
			rs.close();
		} catch(Exception ex) {
			ex.printStackTrace();
			System.err.println(sql);
			return - 1;
		}

		try {
			// Autocommit must be off before the first insert; commit or rollback below turns it
			// back on.
			db.con.setAutoCommit(false); 
			Statement st = db.con.createStatement();
			// Calendar.MONTH is zero-based, hence +1; a date of 5 March gives 'Y-3-5' with no zero
			// padding. serviceStartDate must not be null here.
			String serviceStart = "'"+one.serviceStartDate.get(Calendar.YEAR)+"-"+(one.serviceStartDate.get(Calendar.MONTH)+1)
					+"-"+one.serviceStartDate.get(Calendar.DATE)+"'";
			String serviceEnd = "null";
			// An end flag of 1 means the end date is set and must be non-null; any other value
			// stores SQL null.
			if(one.serviceEnd==1) {
				serviceEnd = "'"+one.serviceEndDate.get(Calendar.YEAR)+"-"+(one.serviceEndDate.get(Calendar.MONTH)+1)
						+"-"+one.serviceEndDate.get(Calendar.DATE)+"'";
			}

			String keiyaku1String = "null";
			String keiyakuEnd = "null";
			String keiyakuStart;
			if(one.keiyakuStartDate == null) {
				keiyakuStart = serviceStart;
			}else {
				keiyakuStart = "'" + one.keiyakuStartDate.get(Calendar.YEAR) + "-" + (one.keiyakuStartDate.get(Calendar.MONTH)+1)
						+ "-" + one.keiyakuStartDate.get(Calendar.DATE) + "'";
			}

			if(one.keiyakuEnd==1) {
				keiyakuEnd = "'"+one.keiyakuEndDate.get(Calendar.YEAR)+"-"+(one.keiyakuEndDate.get(Calendar.MONTH)+1)
						+"-"+one.keiyakuEndDate.get(Calendar.DATE)+"'";
			}

			// Text columns double single quotes; String.valueOf turns a null name into the text
			// "null" rather than SQL NULL.
			sql = "INSERT INTO 利用者テーブルV41 VALUES ("
					+rowNo+" , "
					+one.no+" ,'"
					+String.valueOf(one.name).replace("'", "''")+"','"
					+String.valueOf(one.ken).replace("'", "''")+"','"
					+String.valueOf(one.city).replace("'", "''")+"', "
					+one.cityNo+" , "
					+one.syotokuKubun+" , "

					+one.serviceSyuruiCode+" , "
					+serviceStart+" , "
					+one.serviceEnd+" , "
					+serviceEnd+" , "

					+one.keiyakuGensoku+" , "
					+one.keiyakuRyou+" , "
					+one.keiyakuNo+" , "
					+keiyakuStart+" , "

					+one.keiyakuEnd+" , "
					+keiyakuEnd+" , "

					+one.jougen+" , "
					+one.jougenNo+" ,'"
					+String.valueOf(one.jougenName).replace("'", "''")+"')";

			// This main row is written before any dependent table, so a failure here aborts before
			// other tables are touched.
			st.executeUpdate(sql);

			if(one.noSyoki) {
				sql = "INSERT INTO 非初期加算テーブル VALUES ("
						+one.no+","+one.cityNo+" ,"
						+serviceStart+")";
				// A failure of this insert is swallowed and the transaction continues; the
				// noSyoki1 insert below has no such guard and rolls everything back on failure.
				try {
					st.executeUpdate(sql);
				}catch(Exception ex) {}
			}
			
			if(one.serviceSyuruiCode1 > 0) {
				String serviceStart1 = "'"+one.service1StartDate.get(Calendar.YEAR)+"-"+(one.service1StartDate.get(Calendar.MONTH)+1)
						+"-"+one.service1StartDate.get(Calendar.DATE)+"'";
				String service1End = "NULL";
				if(one.service1End==1) {
					service1End =  "'"+one.service1EndDate.get(Calendar.YEAR)+"-"+(one.service1EndDate.get(Calendar.MONTH)+1)
							+"-"+one.service1EndDate.get(Calendar.DATE)+"'";
				}
				sql = "INSERT INTO サービス種類更新テーブル VALUES ("
						+one.no+","+one.cityNo+","
						+one.serviceSyuruiCode1+","
						+serviceStart1+","
						+one.service1End+","
						+service1End+")";
				// Runs on db.s, not st; it joins the same transaction only as long as both
				// statements share db.con.
				db.s.executeUpdate(sql);

				if(one.noSyoki1) {
					sql = "INSERT INTO 非初期加算テーブル VALUES ("
							+one.no+","+one.cityNo+" ,"
							+serviceStart1+")";
					st.executeUpdate(sql);
				}

				// The contract row for the second period is optional; without a start date no row
				// is written for it.
				if(one.keiyaku1StartDate != null) {
					int y = one.keiyaku1StartDate.get(Calendar.YEAR);
					int m = one.keiyaku1StartDate.get(Calendar.MONTH) + 1;
					String keiyaku1Start =  "'"+y+"-"+m+"-"+one.keiyaku1StartDate.get(Calendar.DATE)+"'";
					String keiyaku1End = "null";
					if(one.keiyaku1End==1) {
						keiyaku1End = "'"+one.keiyaku1EndDate.get(Calendar.YEAR)+"-"+(one.keiyaku1EndDate.get(Calendar.MONTH)+1)
								+"-"+one.keiyaku1EndDate.get(Calendar.DATE)+"'";
					}

					sql = "INSERT INTO 契約更新テーブル VALUES ("
							+one.no+","+one.cityNo+","
							+one.keiyaku1Gensoku+","
							+one.keiyaku1Ryou+","
							+one.keiyaku1No+" , "

							+keiyaku1Start+" , "
							+one.keiyaku1End+" , "
							+keiyaku1End+")";
					db.s.executeUpdate(sql);
				}

				if(one.serviceSyuruiCode2 > 0) {
					String serviceStart2 = "'"+one.service2StartDate.get(Calendar.YEAR)+"-"+(one.service2StartDate.get(Calendar.MONTH)+1)
							+"-"+one.service2StartDate.get(Calendar.DATE)+"'";
					String service2End = "NULL";
					if(one.service2End==1) {
						service2End =  "'"+one.service2EndDate.get(Calendar.YEAR)+"-"+(one.service2EndDate.get(Calendar.MONTH)+1)
								+"-"+one.service2EndDate.get(Calendar.DATE)+"'";
					}
					sql = "INSERT INTO サービス種類更新テーブル VALUES ("
							+one.no+","+one.cityNo+","
							+one.serviceSyuruiCode2+","
							+serviceStart2+","
							+one.service2End+","
							+service2End+")";
					db.s.executeUpdate(sql);

					if(one.keiyaku2StartDate != null) {
						String keiyaku2Start =  "'"+one.keiyaku2StartDate.get(Calendar.YEAR)+"-"+(one.keiyaku2StartDate.get(Calendar.MONTH)+1)
								+"-"+one.keiyaku2StartDate.get(Calendar.DATE)+"'";
						String keiyaku2End = "null";
						if(one.keiyaku2End==1) {
							keiyaku2End = "'"+one.keiyaku2EndDate.get(Calendar.YEAR)+"-"+(one.keiyaku2EndDate.get(Calendar.MONTH)+1)
									+"-"+one.keiyaku2EndDate.get(Calendar.DATE)+"'";
						}

						sql = "INSERT INTO 契約更新テーブル VALUES ("
								+one.no+","+one.cityNo+","
								+one.keiyaku2Gensoku+","
								+one.keiyaku2Ryou+","
								+one.keiyaku2No+" , "

								+keiyaku2Start+" , "
								+one.keiyaku2End+" , "
								+keiyaku2End+")";
						db.s.executeUpdate(sql);
					}
				}
			}

			if(one.syogaiKubun > 0) {
				sql = "INSERT INTO 障害程度区分テーブルV41 VALUES ("+one.no+","+one.cityNo+","+one.syogaiKubun+")";
				st.executeUpdate(sql);
			}

			if(one.syogaiKubun1Date != null) {
				int y = one.syogaiKubun1Date.get(Calendar.YEAR);
				int m = one.syogaiKubun1Date.get(Calendar.MONTH) + 1;
				int d = one.syogaiKubun1Date.get(Calendar.DATE);
				sql = "INSERT INTO 障害程度区分更新テーブル VALUES ("
						+one.no+","+one.cityNo+","
						+one.syogaiKubun1+",'"
						+y+"-"+m+"-"+d+"')";
				st.executeUpdate(sql);
			}


			// Lodging-type users get a large-residence row even when daikibo is 0, so every 33/34
			// user has one.
			if(one.serviceSyuruiCode == 33 || one.serviceSyuruiCode == 34) {
				sql = "INSERT INTO 大規模住居減算利用者テーブル VALUES ("
						+one.no+","+one.cityNo+","
						+one.daikibo+")";
				st.executeUpdate(sql);	

				if(one.daikibo1Date != null) {
					int y = one.daikibo1Date.get(Calendar.YEAR);
					int m = one.daikibo1Date.get(Calendar.MONTH) + 1;
					sql = "INSERT INTO 大規模住居減算利用者更新テーブル VALUES ("
							+one.no+","+one.cityNo+","
							+one.daikibo1+",'"
							+y+"-"+m+"-"+one.daikibo1Date.get(Calendar.DATE)+"')";
					st.executeUpdate(sql);	
				}

				String sql4tanki2 = "null";
				// null leaves the column SQL null, which marks the user as out of scope.
				if(one.tiikiikouNyuusyo2 != null) {
					sql4tanki2 = "'"+one.tiikiikouNyuusyo2.get(Calendar.YEAR)+"-"+(one.tiikiikouNyuusyo2.get(Calendar.MONTH)+1)
							+"-"+one.tiikiikouNyuusyo2.get(Calendar.DATE)+"'";
				}

				sql = "INSERT INTO 宿泊型利用者H30テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+sql4tanki2+","

						+one.yakanCode1+","
						+one.yakanCode2+","
						+one.yakanCode3+")";
				st.executeUpdate(sql);

				if(one.yakanCode11Date != null) {
					int y = one.yakanCode11Date.get(Calendar.YEAR);
					int m = one.yakanCode11Date.get(Calendar.MONTH) + 1;
					sql = "INSERT INTO 夜間支援1更新テーブル VALUES ("
							+one.no+","
							+one.cityNo+","
							+one.yakanCode11+",'"

							+y+"-"+m+"-"+one.yakanCode11Date.get(Calendar.DATE)+"')";
					db.s.executeUpdate(sql);
				}
			}

			// Slot index i is stored with each office, so gaps in jougenNos keep their original
			// positions; an entry of 0 or less is skipped.
			for(int i=0; i<User.jougenNum; i++) {
				if(one.jougenNos[i] > 0) {
					sql = "INSERT INTO 上限額被管理事業所テーブルR01 VALUES ("
							+one.no+" , "
							+one.cityNo+" , "
							+i+" , "
							+one.jougenNos[i]+" ,'"
							+String.valueOf(one.jougenNames[i]).replace("'", "''")+"')";
					st.executeUpdate(sql);
				}
			}

			// カナテーブル
			if(one.kana != null && one.kana.length()>0) {
				sql = "INSERT INTO カナテーブル VALUES ("+one.no+","+one.cityNo+" ,'"+one.kana.replace("'", "''")+"')";
				st.executeUpdate(sql);
			}

			// If only one of the two names is set, the other is stored as given: "" or the text
			// "null".
			if((one.parentName != null && one.parentName.length()>0)
					|| (one.parentKana != null && one.parentKana.length()>0)) {
				sql = "INSERT INTO 保護者テーブル VALUES ("+one.no+","+one.cityNo+" ,'"
						+String.valueOf(one.parentName).replace("'", "''")+"','"
						+String.valueOf(one.parentKana).replace("'", "''")+"')";
				st.executeUpdate(sql);				
			}

			if(one.customJougen > 0) {
				sql = "INSERT INTO カスタム上限テーブル VALUES ("+one.no+","+one.cityNo+","+one.customJougen+")";
				st.executeUpdate(sql);
			}
			if(one.tasiKeigen > 0) {
				sql = "INSERT INTO 多子軽減テーブル VALUES ("+one.no+","+one.cityNo+","+one.tasiKeigen+")";
				st.executeUpdate(sql);
			}


			// juusyouSinsin wins over nantyou; only one row, with 1 or 2, is ever written.
			if(one.juusyouSinsin) {
				sql = "INSERT INTO 重症心身障害児テーブル VALUES ("+one.no+","+one.cityNo+", 1)";
				st.executeUpdate(sql);
			}else if(one.nantyou) {
				sql = "INSERT INTO 重症心身障害児テーブル VALUES ("+one.no+","+one.cityNo+", 2)";
				st.executeUpdate(sql);
			}

			if(one.jougenHukuJidou) {
				sql = "INSERT INTO 複数児童上限額管理テーブル VALUES ("+one.no+","+one.cityNo+", 1)";
				st.executeUpdate(sql);
			}

			if(one.rehabili) {
				sql = "INSERT INTO リハビリテーション加算テーブルV41 VALUES ("+one.no+","+one.cityNo+" , 1)";
				st.executeUpdate(sql);
			}

			if(one.hikoyou) {
				sql = "INSERT INTO 非雇用契約テーブル VALUES ("+one.no+","+one.cityNo+" , 1)";
				st.executeUpdate(sql);
			}

			// 2018年4月以降はH30テーブル、それより前は年度で登録
			if(one.kankeiKikanRenkei1Date != null) {
				int y = one.kankeiKikanRenkei1Date.get(Calendar.YEAR);
				int m = one.kankeiKikanRenkei1Date.get(Calendar.MONTH)+1;
				int d = one.kankeiKikanRenkei1Date.get(Calendar.DATE);
				// True from April 2018 on. Rows from then on store the first of the month plus the
				// date; earlier ones store the fiscal year starting in April, so 2018-03-15 gives
				// year 2017.
				if(y>=2018 && (y!=2018 || m>=4)) {
					String ym = ""+y+"-"+m+"-1";
					sql = "INSERT INTO 関係機関連携1H30テーブル VALUES ("
							+one.no+","
							+one.cityNo+",'"
							+ym+"','"
							+y+"-"+m+"-"+d+"')";
				}else {
					int year = y;
					if(m < 4)	year--;
					sql = "INSERT INTO 関係機関連携1テーブル VALUES ("
							+one.no+","
							+one.cityNo+","
							+year+",'"
							+y+"-"+m+"-"+d+"')";
				}
				st.executeUpdate(sql);
			}
			if(one.kankeiKikanRenkei2Date != null) {
				int y = one.kankeiKikanRenkei2Date.get(Calendar.YEAR);
				int m = one.kankeiKikanRenkei2Date.get(Calendar.MONTH)+1;
				int d = one.kankeiKikanRenkei2Date.get(Calendar.DATE);
				if(y>=2018 && (y!=2018 || m>=4)) {
					String ym = ""+y+"-"+m+"-1";
					sql = "INSERT INTO 関係機関連携2H30テーブル VALUES ("
							+one.no+","
							+one.cityNo+",'"
							+ym+"','"
							+y+"-"+m+"-"+d+"')";
				}else {
					int year = y;
					if(m < 4)	year--;
					sql = "INSERT INTO 関係機関連携2テーブル VALUES ("
							+one.no+","
							+one.cityNo+","
							+year+",'"
							+y+"-"+m+"-"+d+"')";
				}
				st.executeUpdate(sql);
			}

			if(one.kitakujisien > 0) {
				// Keyed by the office's current year and month, not by any date on the user.
				String ym = ""+db.main.office.year+"-"+db.main.office.month+"-1";
				sql = "INSERT INTO 帰宅時支援加算テーブル VALUES ("+one.no+","+one.cityNo+",'"+ym+"',"+one.kitakujisien+")";
				st.executeUpdate(sql);
			}

			// kasanH30Date must be set whenever kasanH30 is true.
			if(one.kasanH30) {
				int y = one.kasanH30Date.get(Calendar.YEAR);
				int m = one.kasanH30Date.get(Calendar.MONTH) + 1;
				int d = one.kasanH30Date.get(Calendar.DATE);
				sql = "INSERT INTO 利用者加算H30テーブル VALUES (" +one.no+","+one.cityNo+",'"+y+"-"+m+"-"+d+"')";
				st.executeUpdate(sql);
			}

			if(one.zaitaku) {
				sql = "INSERT INTO 在宅利用者テーブル VALUES ("+one.no+","+one.cityNo+",1)";
				st.executeUpdate(sql);
			}

			if(one.tanki > 0) {
				sql = "INSERT INTO 短期入所テーブル VALUES ("+one.no+","+one.cityNo+","+one.tanki+")";
				st.executeUpdate(sql);
			}

			if(one.taisyoDate != null) {
				int y = one.taisyoDate.get(Calendar.YEAR);
				int m = one.taisyoDate.get(Calendar.MONTH)+1;
				int d = one.taisyoDate.get(Calendar.DATE);
				sql = "INSERT INTO 退所等年月日テーブル VALUES ("+one.no+","+one.cityNo+",'"+y+"-"+m+"-"+d+"')";
				st.executeUpdate(sql);
			}

			// One row carries all three settings as 0/1 flags and the reduction value.
			if(one.keikaku || one.keikakuGensan > 0 || one.tokubetutiiki) {
				sql = "INSERT INTO 計画相談支援テーブル VALUES ("+one.no+","+one.cityNo
						+","+Integer.toString(one.keikaku?1:0)
						+","+one.keikakuGensan
						+","+Integer.toString(one.tokubetutiiki?1:0)+")";
				st.executeUpdate(sql);
			}

			if(one.serviceSyuruiCode == 22 || one.serviceSyuruiCode == 41) {
				sql = "INSERT INTO 決定サービスコードテーブルV41 VALUES ("+one.no+","+one.cityNo+","+one.ketteiCode+")";
				st.executeUpdate(sql);
			}

			// The 33/34 tables below are always filled for those types, with 0 as the default for
			// unset options.
			if(one.serviceSyuruiCode == 34 || one.serviceSyuruiCode == 33) {
				String sqlStart ="'"+one.serviceStartDate.get(Calendar.YEAR)+"-"+(one.serviceStartDate.get(Calendar.MONTH)+1)
						+"-"+one.serviceStartDate.get(Calendar.DATE)+"'";

				String sqlEnd ="null";
				if(one.serviceEnd==1) {
					sqlEnd ="'"+one.serviceEndDate.get(Calendar.YEAR)+"-"+(one.serviceEndDate.get(Calendar.MONTH)+1)
							+"-"+one.serviceEndDate.get(Calendar.DATE)+"'";
				}

				String tiikiikouNyuusyo1 = "null";
				if(one.tiikiikouNyuusyo1 != null)
					tiikiikouNyuusyo1 ="'"+one.tiikiikouNyuusyo1.get(Calendar.YEAR)+"-"+(one.tiikiikouNyuusyo1.get(Calendar.MONTH)+1)
					+"-"+one.tiikiikouNyuusyo1.get(Calendar.DATE)+"'";

				String tiikiikouTaisyo = "null";
				if(one.tiikiikouTaisyo != null)
					tiikiikouTaisyo ="'"+one.tiikiikouTaisyo.get(Calendar.YEAR)+"-"+(one.tiikiikouTaisyo.get(Calendar.MONTH)+1)
					+"-"+one.tiikiikouTaisyo.get(Calendar.DATE)+"'";

				int tiikiikouTyoukikan = 0;
				if(one.tyoukikan)	tiikiikouTyoukikan = 1;
				sql = "INSERT INTO 宿泊型利用者テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+sqlStart+" , "
						+one.serviceEnd+" , "
						+sqlEnd+" , "
						+tiikiikouTyoukikan+" , "
						+tiikiikouNyuusyo1+" , "

						+tiikiikouTaisyo+")";
				st.executeUpdate(sql);

				sql = "INSERT INTO 宿泊型利用者テーブル2 VALUES ("
						+one.no+","
						+one.cityNo+","
						
						+one.chiikiKubun+","
						+one.shokuinhaiti+")";
				st.executeUpdate(sql);

				// 家賃
				sql = "INSERT INTO 家賃利用者テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						
						+one.yachin+")";
				st.executeUpdate(sql);

				int kyotaku = 0;
				if(one.kyotaku)	kyotaku = 1;
				sql = "INSERT INTO 居宅介護利用者テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+ kyotaku+")";

				db.s.executeUpdate(sql);
						
				int nanyou = 0;
				if(one.tiikiseikatu)	nanyou = 1;
				sql = "INSERT INTO 地域生活テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+nanyou+")";

				st.executeUpdate(sql);

				int seisin = 0;int kyoudou = 0;
				if(one.seisinsyougai)	seisin = 1;
				if(one.kyoudokoudou)	kyoudou = 1;
				sql = "INSERT INTO 精神強度テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+seisin
						+","+kyoudou+")";

				st.executeUpdate(sql);

				// 非夜間支援利用者
				if(!one.yakan1) {
					sql = "INSERT INTO 非夜間支援利用者テーブル1 VALUES ("+one.no+","+one.cityNo+",1)";
					st.executeUpdate(sql);
				}

				if(!one.yakan2) {
					sql = "INSERT INTO 非夜間支援利用者テーブル2 VALUES ("+one.no+","+one.cityNo+",1)";
					st.executeUpdate(sql);
				}

				if(!one.yakan3) {
					sql = "INSERT INTO 非夜間支援利用者テーブル3 VALUES ("+one.no+","+one.cityNo+",1)";
					st.executeUpdate(sql);
				}
			}

			if(!one.tokubetusien) {
				sql = "INSERT INTO 非特別支援利用者テーブル VALUES ("+one.no+","+one.cityNo+",1)";
				st.executeUpdate(sql);
			}

			if(!one.kobetukeikaku) {
				sql = "INSERT INTO 非個別計画利用者テーブル VALUES ("+one.no+","+one.cityNo+",1)";
				st.executeUpdate(sql);
			}

			// Commit comes before restoring autocommit so all inserts land together.
			db.con.commit();
			db.con.setAutoCommit(true);
			st.close();
		} catch(Exception e) {
			e.printStackTrace();
			System.err.println(sql);
			try {
				db.con.rollback();
				db.con.setAutoCommit(true);	
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return - 1;
		}

		// Only reached after a successful commit, so a failed add never appears in this map.
		db.rowNoHash.put(Long.toString(one.no)+" "+Long.toString(one.cityNo), rowNo);
		
		return 0;
	}

}
