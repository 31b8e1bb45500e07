package brisara;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class User implements Serializable {

	long no;			//受給者番号
	String kana;
	String parentName = "";
	String parentKana = "";
	int cityNo;			//市町村番号

	/**
	 * 46 is the default service type; ketteiCode 461000 below starts with the same digits.
	 */
	int serviceSyuruiCode = 46;		//サービス種類コード
	Calendar serviceStartDate;			//サービス開始年月日
	int serviceEnd = 0;
	Calendar serviceEndDate;		//サービス終了年月日

	/**
	 * -1 in a *1 or *2 slot means no update is present. Slot 1 holds an update pending in the
	 * billing month, and in 61364 mode slot 2 holds the paired second service.
	 */
	int serviceSyuruiCode1 = -1; //サービス種類コード更新
	Calendar service1StartDate = null; //サービス種類更新開始年月日
	int service1End = 0;
	Calendar service1EndDate; //サービス種類更新終了年月日

	int serviceSyuruiCode2 = -1; //サービス種類コード更新
	Calendar service2StartDate = null; //サービス種類更新開始年月日
	int service2End = 0;
	Calendar service2EndDate; //サービス種類更新終了年月日


	int keiyakuGensoku = 1; //契約原則
	int keiyakuRyou = 0; //契約支給量
	int keiyakuNo = 1; //契約番号
	Calendar keiyakuStartDate; //契約開始年月日
	int keiyakuEnd = 0;
	Calendar keiyakuEndDate; //契約終了年月日

	int keiyaku1Gensoku = 1; //契約原則
	int keiyaku1Ryou = 0; //契約支給量
	int keiyaku1No = 1; //契約番号
	Calendar keiyaku1StartDate; //契約開始年月日
	/**
	 * keiyaku1 mirrors the keiyaku block for the contract row paired with serviceSyuruiCode1;
	 * getUsers leaves it at these defaults (principle 1, quantity 0, number 1) when no update
	 * applies.
	 */
	int keiyaku1End = 0;
	Calendar keiyaku1EndDate; //契約終了年月日

	int keiyaku2Gensoku = 1; //契約原則
	int keiyaku2Ryou = 0; //契約支給量
	int keiyaku2No = 1; //契約番号
	Calendar keiyaku2StartDate; //契約開始年月日
	int keiyaku2End = 0;
	Calendar keiyaku2EndDate; //契約終了年月日

	boolean noSyoki = false;
	boolean noSyoki1 = false;
	
	int syogaiKubun = 0; //障害程度区分
	/**
	 * -1 means no pending update. When the update falls in the billing month, the new value and
	 * its date are kept here; otherwise the value is moved into syogaiKubun.
	 */
	int syogaiKubun1 = -1; //障害程度区分更新
	Calendar syogaiKubun1Date;

	int daikibo = 0; //大規模住居減算
	int daikibo1 = -1;
	Calendar daikibo1Date;

	boolean yakan1 = true;	//夜間支援1
	boolean yakan2 = true;
	boolean yakan3 = true;

	int yakanCode1 = 0;		//夜間コード1
	int yakanCode2 = 0;		//夜間コード2
	int yakanCode3 = 0;		//夜間コード3
	int yakanCode11 = -1;		//夜間コード1更新
	Calendar yakanCode11Date;		//夜間コード1更新年月日

	Calendar kankeiKikanRenkei1Date;
	Calendar kankeiKikanRenkei2Date;
	
	boolean tyoukikan = false; //長期間
	boolean tiikiseikatu = false; //地域生活

	boolean seisinsyougai = false; //精神障害
	boolean kyoudokoudou = false; //強度行動

	int kitakujisien = 0; //帰宅時支援加算
	boolean tokubetusien = true; //特別支援
	boolean kobetukeikaku = true; //個別計画

	int chiikiKubun = 0; //地域区分
	int shokuinhaiti = 0; //職員配置
	int yachin = 0;
	boolean kyotaku = false;
	Calendar tiikiikouNyuusyo1 = null;
	Calendar tiikiikouNyuusyo2 = null;
	Calendar tiikiikouTaisyo = null;
	

	boolean jougenHukuJidou = false;	//上限額管理、複数児童
	/**
	 * This is the size of the managed-office arrays; extra managed offices beyond 8 are dropped.
	 */
	static int jougenNum = 8;

	boolean rehabili = false;	//リハビリテーション加算
	int ketteiCode = 461000;	//決定コード
	int customJougen = 0;		//カスタム上限額
	int tasiKeigen = 0;		//多子軽減
	boolean keikaku = false; //支援あり
	int keikakuGensan = 0; //減算
	boolean tokubetutiiki = false; //特別地域
	boolean hikoyou = false;	//雇用契約なし
	boolean juusyouSinsin = false;	//重症心身障害児
	boolean nantyou = false;
	boolean kasanH30 = false;
	Calendar kasanH30Date;
	boolean zaitaku = false;
	int tanki=0;			//短期入所
	Calendar taisyoDate = null;			//退所等年月日

	/**
	 * Rebuilds main.users and db.rowNoHash for the given billing year and month (1 to 12). Rows of
	 * the same recipient are merged into one User; the users loaded are in 行番号 order.
	 */
	static void getUsers(Main main, int year, int month) {
		Main.splash("利用者設定を読み込み中です...");
		Office office = main.office;
		DataBase db = main.db;
		{
			ArrayList<User> users = main.users;
			users.clear();
			db.rowNoHash = new Hashtable<String, Integer>();

			// The fiscal year starts in April, so January to March belong to the previous year.
			// For example, 2019-02 gives nendo 2018.
			int nendo = year;
			if (month < 4) {
				nendo = year - 1;
			}
			// The month is not zero-padded, for example "2019-4-1". The 年月 join columns are
			// compared against this exact text.
			String thisMonth = "" + year + "-" + month + "-1";
			try {
				ResultSet s = db.s
						.executeQuery("SELECT 利用者テーブルV41.行番号 as 行番号, " + "利用者テーブルV41.受給者証番号 as 受給者証番号, "
								+ "利用者テーブルV41.氏名 as 氏名, " + "カナテーブル.カナ as カナ, "		
								+ "保護者テーブル.氏名 as 保護者氏名, " + "保護者テーブル.カナ as 保護者カナ, "		
								+ "利用者テーブルV41.都道府県 as 都道府県, " 
								+ "利用者テーブルV41.市町村 as 市町村, "		
								+ "利用者テーブルV41.市町村番号 as 市町村番号, " 
								+ "利用者テーブルV41.所得区分 as 所得区分, "
								+ "利用者テーブルV41.サービス種類コード as サービス種類コード, "
								+ "利用者テーブルV41.サービス開始年月日 as サービス開始年月日, "
								+ "利用者テーブルV41.サービス終了 as サービス終了, "
								+ "利用者テーブルV41.サービス終了年月日 as サービス終了年月日, "
								+ "宿泊型利用者テーブル.サービス開始年月日 as サービス開始年月日1, "
								+ "宿泊型利用者テーブル.サービス終了 as サービス終了1, "
								+ "宿泊型利用者テーブル.サービス終了年月日 as サービス終了年月日1, "
								+ "サービス種類更新テーブル.サービス種類コード as サービス種類コード更新, "
								+ "サービス種類更新テーブル.サービス開始年月日 as サービス種類コード更新年月日, "
								+ "サービス種類更新テーブル.サービス終了 as サービス種類コード更新終了, "
								+ "サービス種類更新テーブル.サービス終了年月日 as サービス種類コード更新終了年月日, "
								+ "利用者テーブルV41.契約原則 as 契約原則, "
								+ "利用者テーブルV41.契約開始年月日 as 契約開始年月日, " 
								+ "利用者テーブルV41.契約支給量 as 契約支給量, "
								+ "利用者テーブルV41.契約番号 as 契約番号, "
								+ "利用者テーブルV41.契約終了 as 契約終了, "
								+ "利用者テーブルV41.契約終了年月日 as 契約終了年月日, "
								+ "契約更新テーブル.契約原則 as 契約更新原則, "
								+ "契約更新テーブル.契約開始年月日 as 契約更新開始年月日, "
								+ "契約更新テーブル.契約支給量 as 契約更新支給量, "
								+ "契約更新テーブル.契約番号 as 契約更新番号, "
								+ "契約更新テーブル.契約終了 as 契約更新終了, "
								+ "契約更新テーブル.契約終了年月日 as 契約更新終了年月日, "
								+ "障害程度区分テーブルV41.障害程度区分 as 障害程度区分, "
								+ "障害程度区分更新テーブル.障害程度区分 as 障害程度区分更新, "
								+ "障害程度区分更新テーブル.更新年月日 as 障害程度区分更新年月日, "
								+ "大規模住居減算利用者テーブル.大規模住居減算 as 大規模住居減算, "
								+ "大規模住居減算利用者更新テーブル.大規模住居減算 as 大規模住居減算更新, "
								+ "大規模住居減算利用者更新テーブル.更新年月日 as 大規模住居減算更新年月日, "
								+ "夜間支援1更新テーブル.夜間コード1 as 夜間コード1更新, "
								+ "夜間支援1更新テーブル.更新年月日 as 夜間コード1更新年月日, "
								+ "カスタム上限テーブル.カスタム上限 as カスタム上限, "
								+ "多子軽減テーブル.対象区分 as 多子軽減対象区分, "
								+ "重症心身障害児テーブル.重症心身障害児 as 重症心身障害児, "
								+ "決定サービスコードテーブルV41.決定サービスコード as 決定サービスコード, "
								+ "関係機関連携1テーブル.年月日 as 関係機関連携1, "
								+ "関係機関連携2テーブル.年月日 as 関係機関連携2, "
								+ "関係機関連携1H30テーブル.年月日 as 関係機関連携1H30, "
								+ "関係機関連携2H30テーブル.年月日 as 関係機関連携2H30, "
								+ "利用者加算H30テーブル.年月日 as 利用者加算H30, "
								+ "在宅利用者テーブル.在宅利用者 as 在宅利用者, "
								+ "短期入所テーブル.短期入所 as 短期入所, "
								+ "退所等年月日テーブル.退所等年月日 as 退所等年月日, "
								+ "宿泊型利用者テーブル.長期間 as 長期間, "
								+ "宿泊型利用者テーブル.入所中算定日 as 入所中算定日1, "
								+ "宿泊型利用者テーブル.退所後算定日 as 退所後算定日, "
								+ "宿泊型利用者H30テーブル.入所中算定日 as 入所中算定日2, "
								+ "宿泊型利用者H30テーブル.夜間コード1 as 夜間コード1, "
								+ "宿泊型利用者H30テーブル.夜間コード2 as 夜間コード2, "
								+ "宿泊型利用者H30テーブル.夜間コード3 as 夜間コード3, "
								+ "非夜間支援利用者テーブル1.非夜間支援 as 非夜間1, "
								+ "非夜間支援利用者テーブル2.非夜間支援 as 非夜間2, "
								+ "非夜間支援利用者テーブル3.非夜間支援 as 非夜間3, "
								+ "宿泊型利用者テーブル2.地域区分 as 地域区分, "
								+ "宿泊型利用者テーブル2.職員配置 as 職員配置, "
								+ "家賃利用者テーブル.家賃 as 家賃, "
								+ "居宅介護利用者テーブル.居宅介護 as 居宅介護, "
								+ "帰宅時支援加算テーブル.加算 as 帰宅時支援加算, "
								+ "地域生活テーブル.地域生活 as 地域生活, "
								+ "精神強度テーブル.精神障害 as 精神障害, "
								+ "精神強度テーブル.強度行動 as 強度行動, "
								+ "非特別支援利用者テーブル.非特別支援 as 非特別支援, "
								+ "非個別計画利用者テーブル.非個別計画 as 非個別計画, "
								+ "リハビリテーション加算テーブルV41.リハビリテーション加算 as リハビリテーション加算, " 
								+ "非雇用契約テーブル.雇用契約なし as 雇用契約なし, "
								+ "計画相談支援テーブル.支援あり as 支援あり, "
								+ "計画相談支援テーブル.特別地域 as 特別地域, "
								+ "計画相談支援テーブル.減算 as 減算, "
								+ "利用者テーブルV41.上限額管理 as 上限額管理, "
								+ "利用者テーブルV41.上限額管理事業所番号 as 上限額管理事業所番号, "
								+ "利用者テーブルV41.上限額管理事業所名称 as 上限額管理事業所名称, "
								+ "複数児童上限額管理テーブル.複数児童 as 複数児童 "

							+" FROM 利用者テーブルV41 "
							+ "LEFT OUTER JOIN カナテーブル "
							+ " ON (利用者テーブルV41.受給者証番号=カナテーブル.受給者証番号" 
							+ "   AND 利用者テーブルV41.市町村番号=カナテーブル.市町村番号) "

							+ " LEFT OUTER JOIN 保護者テーブル "
							+ " ON (利用者テーブルV41.受給者証番号=保護者テーブル.受給者証番号" 
							+ "   AND 利用者テーブルV41.市町村番号=保護者テーブル.市町村番号) "

							+ " LEFT OUTER JOIN リハビリテーション加算テーブルV41 "
							+ " ON (利用者テーブルV41.受給者証番号=リハビリテーション加算テーブルV41.受給者証番号" 
							+ "   AND 利用者テーブルV41.市町村番号=リハビリテーション加算テーブルV41.市町村番号) "

							+ " LEFT OUTER JOIN 障害程度区分テーブルV41 "
							+ " ON (利用者テーブルV41.受給者証番号=障害程度区分テーブルV41.受給者証番号 "
							+ " AND 利用者テーブルV41.市町村番号=障害程度区分テーブルV41.市町村番号) "

							+ " LEFT OUTER JOIN カスタム上限テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=カスタム上限テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=カスタム上限テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 多子軽減テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=多子軽減テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=多子軽減テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 重症心身障害児テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=重症心身障害児テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=重症心身障害児テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 決定サービスコードテーブルV41 " 
							+ " ON (利用者テーブルV41.受給者証番号=決定サービスコードテーブルV41.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=決定サービスコードテーブルV41.市町村番号) " 

							+ " LEFT OUTER JOIN 計画相談支援テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=計画相談支援テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=計画相談支援テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 宿泊型利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=宿泊型利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=宿泊型利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 宿泊型利用者H30テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=宿泊型利用者H30テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=宿泊型利用者H30テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 宿泊型利用者テーブル2 " 
							+ " ON (利用者テーブルV41.受給者証番号=宿泊型利用者テーブル2.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=宿泊型利用者テーブル2.市町村番号) " 

							+ " LEFT OUTER JOIN 家賃利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=家賃利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=家賃利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 居宅介護利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=居宅介護利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=居宅介護利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 非雇用契約テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=非雇用契約テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非雇用契約テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 地域生活テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=地域生活テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=地域生活テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 精神強度テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=精神強度テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=精神強度テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 非夜間支援利用者テーブル1 " 
							+ " ON (利用者テーブルV41.受給者証番号=非夜間支援利用者テーブル1.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非夜間支援利用者テーブル1.市町村番号) " 

							+ " LEFT OUTER JOIN 非夜間支援利用者テーブル2 " 
							+ " ON (利用者テーブルV41.受給者証番号=非夜間支援利用者テーブル2.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非夜間支援利用者テーブル2.市町村番号) " 

							+ " LEFT OUTER JOIN 非夜間支援利用者テーブル3 " 
							+ " ON (利用者テーブルV41.受給者証番号=非夜間支援利用者テーブル3.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非夜間支援利用者テーブル3.市町村番号) " 

							+ " LEFT OUTER JOIN 非特別支援利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=非特別支援利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非特別支援利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 非個別計画利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=非個別計画利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=非個別計画利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 大規模住居減算利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=大規模住居減算利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=大規模住居減算利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 関係機関連携1テーブル "
							+ " ON (利用者テーブルV41.受給者証番号=関係機関連携1テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=関係機関連携1テーブル.市町村番号 " 
							+ " AND 関係機関連携1テーブル.年度="+nendo+") " 

							+ " LEFT OUTER JOIN 関係機関連携2テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=関係機関連携2テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=関係機関連携2テーブル.市町村番号 " 
							+ " AND 関係機関連携2テーブル.年度="+nendo+") " 

							+ " LEFT OUTER JOIN 関係機関連携1H30テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=関係機関連携1H30テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=関係機関連携1H30テーブル.市町村番号 " 
							+ " AND 関係機関連携1H30テーブル.年月=\'"+thisMonth+"\') " 

							+ " LEFT OUTER JOIN 関係機関連携2H30テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=関係機関連携2H30テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=関係機関連携2H30テーブル.市町村番号 " 
							+ " AND 関係機関連携2H30テーブル.年月=\'"+thisMonth+"\') " 

							+ " LEFT OUTER JOIN 帰宅時支援加算テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=帰宅時支援加算テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=帰宅時支援加算テーブル.市町村番号 " 
							+ " AND 帰宅時支援加算テーブル.年月=\'"+thisMonth+"\') " 

							+ " LEFT OUTER JOIN 利用者加算H30テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=利用者加算H30テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=利用者加算H30テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 在宅利用者テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=在宅利用者テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=在宅利用者テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 短期入所テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=短期入所テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=短期入所テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 退所等年月日テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=退所等年月日テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=退所等年月日テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 障害程度区分更新テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=障害程度区分更新テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=障害程度区分更新テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 大規模住居減算利用者更新テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=大規模住居減算利用者更新テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=大規模住居減算利用者更新テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 夜間支援1更新テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=夜間支援1更新テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=夜間支援1更新テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN サービス種類更新テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=サービス種類更新テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=サービス種類更新テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 契約更新テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=契約更新テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=契約更新テーブル.市町村番号) " 

							+ " LEFT OUTER JOIN 複数児童上限額管理テーブル " 
							+ " ON (利用者テーブルV41.受給者証番号=複数児童上限額管理テーブル.受給者証番号 " 
							+ " AND 利用者テーブルV41.市町村番号=複数児童上限額管理テーブル.市町村番号) "
		
							+ " ORDER BY 利用者テーブルV41.行番号, 障害程度区分更新テーブル.更新年月日, 大規模住居減算利用者更新テーブル.更新年月日, 夜間支援1更新テーブル.更新年月日, サービス種類更新テーブル.サービス開始年月日, 契約更新テーブル.契約開始年月日");


				// pos is the index the next new User will get in users. It also becomes that
				// user's rewritten 行番号.
				int pos = 0;
				// 同じ受給者の直前の行（終了済みサービス）
				long beforeNo = 0;	
				int beforeCityNo = 0;
				int beforeSyuruiCode = -1;
				Calendar beforeServiceStartDate = null;
				int beforeServiceEnd = 0;
				Calendar beforeServiceEndDate = null;
				int beforeKeiyakuGensoku = 1; //契約原則
				int beforeKeiyakuRyou = 0; //契約支給量
				int beforeKeiyakuNo = 1; //契約番号
				Calendar beforeKeiyakuStartDate = null; //契約開始年月日
				int beforeKeiyakuEnd = 0;
				Calendar beforeKeiyakuEndDate = null; //契約終了年月日

				// 同じ受給者の直前の行のサービス種類更新
				int savedSyuruiCode = -1;
				Calendar savedSyuruiStartDate = null;
				int savedSyuruiEnd = 0;
				Calendar savedSyuruiEndDate = null;
				int savedKeiyakuGensoku = 1; //契約原則
				int savedKeiyakuRyou = 0; //契約支給量
				int savedKeiyakuNo = 1; //契約番号
				Calendar savedKeiyakuStartDate = null; //契約開始年月日
				int savedKeiyakuEnd = 0;
				Calendar savedKeiyakuEndDate = null; //契約終了年月日
				int savedState = -1;

				while (s.next()) {
					int rowNo = s.getInt("行番号");
					String userName = s.getString("氏名");
					String pref = s.getString("都道府県");
					String city = s.getString("市町村");
					int syotokuKubun = s.getInt("所得区分");
					long no = s.getLong("受給者証番号");
					int cityNo = s.getInt("市町村番号");
					// The key is "recipient number + space + city number", for example "123 45". A
					// hit means this recipient was already built from an earlier row. This row
					// then only contributes updates and never creates a second User.
					Integer r = db.rowNoHash.get(Long.toString(no)+" "+Long.toString(cityNo));
					User user = null;
					if(r != null) {
						user = users.get(r);
					}
					
					int syuruiCode = s.getInt("サービス種類コード");
					Calendar startDate = Calendar.getInstance();
					int endDate = 0;
					Calendar endPreYear = null;

					int keiyakuGensoku = s.getInt("契約原則"); 
					int keiyakuRyou = 0; 
					int keiyakuNo = 1; 
					int keiyakuEnd = 0;
					Calendar keiyakuEndDate = null; //契約終了年月日

					// An office offering only type 52 or only type 55 forces that code, whatever
					// is stored for the user.
					if(office.syuruis.size() == 1) {
						if(office.syuruis.contains(52)) {
							syuruiCode = 52;
						}
						if(office.syuruis.contains(55)) {
							syuruiCode = 55;
						}
					}

					String col1 = "サービス開始年月日";
					String col2 = "サービス終了";
					String col3 = "サービス終了年月日";
					// Codes 33 and 34 take their service dates from the 宿泊型 table instead of the
					// main user table.
					if(syuruiCode == 33
					|| syuruiCode == 34) {
						col1 = "サービス開始年月日1";
						col2 = "サービス終了1";
						col3 = "サービス終了年月日1";
					}
					// The start date column is assumed non-null; a null here throws and ends the
					// program through the catch below.
					startDate.setTime(s.getDate(col1));

					endDate = s.getInt(col2);
					// An end flag of 1 without an end date is treated as not ended (0), so later
					// code can rely on endPreYear being set whenever endDate is 1.
					if(endDate == 1) {
						java.sql.Date d = s.getDate(col3);
						if(d != null) {
							endPreYear = Calendar.getInstance();
							endPreYear.setTime(d);
						} else {
							endDate = 0;
						}
					}

					java.sql.Date ukebari = s.getDate("契約開始年月日"); 
					Calendar ukebariDate = null; 

					if(ukebari != null) {
						ukebariDate = Calendar.getInstance();				
						ukebariDate.setTime(ukebari);
					} else {
						// With no contract start date, the contract is taken to start on the
						// service start date.
						ukebariDate = (Calendar)startDate.clone();
					}

					if(keiyakuGensoku == 0) {
						keiyakuRyou = s.getInt("契約支給量"); 
					}
					
					keiyakuNo = s.getInt("契約番号"); 
					keiyakuEnd = s.getInt("契約終了"); 
					java.sql.Date uketorikaiDate = s.getDate("契約終了年月日"); 
					// An end flag without a date is cleared; otherwise setTime would receive null.
					if(uketorikaiDate == null) {
						keiyakuEnd = 0;
					}
					if(keiyakuEnd == 1) {
						keiyakuEndDate = Calendar.getInstance();	
						keiyakuEndDate.setTime(uketorikaiDate);
					}

					// サービス種類更新・契約更新
					int syuruiUpdateCode = -1;
					Calendar syuruiUpdateDate = null;
					int syuruiUpdateEnd = 0;
					Calendar syuruiUpdateEndDate = null;
					int keiyakuUpdateGensoku = 1; //契約原則
					Calendar keiyakuUpdateStartDate = null; //契約開始年月日
					int keiyakuUpdateRyou = 0; //契約支給量
					int keiyakuUpdateNo = 1; //契約番号
					int keiyakuUpdateEnd = 0;
					Calendar keiyakuUpdateEndDate = null; //契約終了年月日

					int service2SyuruiCode = -1;
					Calendar service2StartDate = null;
					int service2End = 0;
					Calendar service2EndDate = null;
					int keiyakuGensoku2 = 1; //契約原則
					Calendar keiyakuStartDate2 = null; //契約開始年月日
					int keiyakuRyou2 = 0; //契約支給量
					int keiyakuNo2 = 1; //契約番号
					int keiyakuEnd2 = 0;
					Calendar keiyakuEndDate2 = null; //契約終了年月日

					java.sql.Date syuruiDate = s.getDate("サービス種類コード更新年月日");
					boolean newSyurui = false;
					if(syuruiDate != null) {
						syuruiUpdateDate = Calendar.getInstance();	
						syuruiUpdateDate.setTime(syuruiDate);
						syuruiUpdateCode = s.getInt("サービス種類コード更新");		
						syuruiUpdateEnd = s.getInt("サービス種類コード更新終了");		
	
						newSyurui = isMultiServiceUser(office, syuruiCode, syuruiUpdateCode, syuruiUpdateCode);

						java.sql.Date date1 = s.getDate("契約更新開始年月日");
						if(date1 != null) {
							keiyakuUpdateStartDate = Calendar.getInstance();	
							keiyakuUpdateStartDate.setTime(date1);
							keiyakuUpdateGensoku = s.getInt("契約更新原則");
							if(keiyakuUpdateGensoku == 0) {
								keiyakuUpdateRyou = s.getInt("契約更新支給量");
							}
							keiyakuUpdateNo = s.getInt("契約更新番号");
							keiyakuUpdateEnd = s.getInt("契約更新終了");
							if(keiyakuUpdateEnd == 1) {
								keiyakuUpdateEndDate = Calendar.getInstance();	
								keiyakuUpdateEndDate.setTime(s.getDate("契約更新終了年月日"));
							}
							// A contract update dated after the billing month is discarded unless
							// this is a multi-service pairing. In that case future-dated pairs are
							// kept.
							if(!newSyurui && afterThisMonth(keiyakuUpdateStartDate, year,month)) {
								keiyakuUpdateGensoku = 1;
								keiyakuUpdateStartDate = null;
								keiyakuUpdateRyou = 0;
								keiyakuUpdateNo = 1;
								keiyakuUpdateEnd = 0;
								keiyakuUpdateEndDate = null;
							}
						}

						if(syuruiUpdateEnd == 1) {
							syuruiUpdateEndDate = Calendar.getInstance();	
							syuruiUpdateEndDate.setTime(s.getDate("サービス種類コード更新終了年月日"));
							
							if(newSyurui && endDate == 1) {
								boolean nowEnded = false;
								boolean updateEnded = false;
								// endPreYear is non-null because endDate is 1. syuruiUpdateEndDate
								// was just set above.
								Calendar nowEndCalendar = (Calendar) endPreYear.clone();
								Calendar updateEndCalendar = (Calendar) syuruiUpdateEndDate.clone();
								// In 61364 mode, ends are judged one month later: always for the
								// current service, and for the update only when its code is 63.
								if(office.is61364()) {
									nowEndCalendar.add(Calendar.MONTH,1);
									if(syuruiUpdateCode == 63) {
										updateEndCalendar.add(Calendar.MONTH,1);
									}
								}
								if(beforeThisMonth(nowEndCalendar,year,month)) {
									nowEnded = true;
								}
								if(beforeThisMonth(updateEndCalendar,year,month)) {
									updateEnded = true;
								}

								// 両方とも終了済み
								if(nowEnded && updateEnded) {
									// Outside 61364 mode, a row whose current and updated services
									// have both ended is dropped. In 61364 mode it is saved once
									// per recipient (guarded by beforeNo) for pairing with a later
									// row, and the row is still skipped.
									if(!office.is61364()) {
										continue;
									}
									if(user == null) {
										if(beforeNo != no) {
											savedState = -1;
											beforeNo = no;
											beforeCityNo = cityNo;
											savedSyuruiCode = syuruiUpdateCode;
											savedSyuruiStartDate = syuruiUpdateDate;
											savedSyuruiEnd = syuruiUpdateEnd;
											savedSyuruiEndDate = syuruiUpdateEndDate;
											savedKeiyakuGensoku = keiyakuUpdateGensoku;
											savedKeiyakuRyou = keiyakuUpdateRyou;
											savedKeiyakuNo = keiyakuUpdateNo;
											savedKeiyakuStartDate = keiyakuUpdateStartDate;
											savedKeiyakuEnd = keiyakuUpdateEnd;
											savedKeiyakuEndDate = keiyakuUpdateEndDate;
										}
										continue;
									}
								}
							}
						}
						// The same rule applies to the service-type update. syuruiUpdateEndDate is
						// deliberately left as is; only the code, date and end flag are reset.
						if(!newSyurui && afterThisMonth(syuruiUpdateDate, year,month)) {
							syuruiUpdateCode = -1;
							syuruiUpdateDate = null;
							syuruiUpdateEnd = 0;
						}
					}

					// 支援更新テーブル
					int syogaiKubun = s.getInt("障害程度区分");
					int daikibo = s.getInt("大規模住居減算"); 
					int yakanCode1 = s.getInt("夜間コード1"); 

					int syogaiKubun1 = -1;
					Calendar syogaiKubun1Date = null;
					java.sql.Date countDate = s.getDate("障害程度区分更新年月日");
					if(countDate != null) {
						syogaiKubun1Date = Calendar.getInstance();				
						syogaiKubun1Date.setTime(countDate);
						// Dated updates after the billing month are ignored. The same rule is
						// applied to daikibo and yakanCode1 below.
						if(afterThisMonth(syogaiKubun1Date,year,month)) {
							syogaiKubun1Date = null;
						} else {
							syogaiKubun1 = s.getInt("障害程度区分更新"); 
						}
					}
					int daikibo1 = -1;
					Calendar daikibo1Date = null;
					countDate = s.getDate("大規模住居減算更新年月日");
					if(countDate != null) {
						daikibo1Date = Calendar.getInstance();				
						daikibo1Date.setTime(countDate);
						if(afterThisMonth(daikibo1Date,year,month)) {
							daikibo1Date = null;
						} else {
							daikibo1 = s.getInt("大規模住居減算更新"); 
						}
					}

					int yakanCode11 = -1;		//夜間コード1更新
					Calendar yakanCode11Date = null;		//夜間コード1更新年月日
					countDate = s.getDate("夜間コード1更新年月日");
					if(countDate != null) {
						yakanCode11Date = Calendar.getInstance();				
						yakanCode11Date.setTime(countDate);
						if(afterThisMonth(yakanCode11Date,year,month)) {
							yakanCode11Date = null;
						} else {
							yakanCode11 = s.getInt("夜間コード1更新"); 
						}
					}					

					// 既に読み込んだ利用者の更新行
					if(user != null) {

					// Update rows for a known user: an update in this month goes to the *1 slots
					// as pending. An older update replaces the base values and leaves slot 1 empty
					// (code -1) while keeping the start date.
					if(syuruiUpdateDate != null) {
						if(office.is61364()) {
							// If slot 2 has never been used (-1), it is marked 0 when this row's
							// update code differs from slot 1, which opens it for the next row.
							// Only a later row with 64 or 63 fills it.
							if(user.serviceSyuruiCode2 < 0) {
								if(user.serviceSyuruiCode1 != syuruiUpdateCode){
									user.serviceSyuruiCode2 = 0;
								}
							} else {
								if(syuruiUpdateCode == 64) {
									user.serviceSyuruiCode2 = syuruiUpdateCode;
									user.service2StartDate = syuruiUpdateDate;
									user.service2End = syuruiUpdateEnd;
									user.service2EndDate = syuruiUpdateEndDate;
									user.keiyaku2Gensoku = keiyakuUpdateGensoku; //契約原則
									user.keiyaku2StartDate = keiyakuUpdateStartDate; //契約開始年月日
									user.keiyaku2Ryou = keiyakuUpdateRyou; //契約支給量
									user.keiyaku2No = keiyakuUpdateNo; //契約番号
									user.keiyaku2End = keiyakuUpdateEnd;
									user.keiyaku2EndDate = keiyakuUpdateEndDate; //契約終了年月日
								} else if(syuruiUpdateCode == 63) {
									user.serviceSyuruiCode2 = user.serviceSyuruiCode1;
									user.service2StartDate =  user.service1StartDate;
									user.service2End =  user.service1End;
									user.service2EndDate =  user.service1EndDate;
									user.keiyaku2Gensoku =  user.keiyaku1Gensoku; //契約原則
									user.keiyaku2StartDate =  user.keiyaku1StartDate; //契約開始年月日
									user.keiyaku2Ryou =  user.keiyaku1Ryou; //契約支給量
									user.keiyaku2No =  user.keiyaku1No; //契約番号
									user.keiyaku2End =  user.keiyaku1End;
									user.keiyaku2EndDate =  user.keiyaku1EndDate; //契約終了年月日

									user.serviceSyuruiCode1 = syuruiUpdateCode;
									user.service1StartDate = syuruiUpdateDate;
									user.service1End = syuruiUpdateEnd;
									user.service1EndDate = syuruiUpdateEndDate;
									user.keiyaku1Gensoku = keiyakuUpdateGensoku; //契約原則
									user.keiyaku1StartDate = keiyakuUpdateStartDate; //契約開始年月日
									user.keiyaku1Ryou = keiyakuUpdateRyou; //契約支給量
									user.keiyaku1No = keiyakuUpdateNo; //契約番号
									user.keiyaku1End = keiyakuUpdateEnd;
									user.keiyaku1EndDate = keiyakuUpdateEndDate; //契約終了年月日
								}
							}
						} else {
							if(isThisMonth(syuruiUpdateDate,year,month)) {
								user.serviceSyuruiCode1 = syuruiUpdateCode;
								user.service1StartDate = syuruiUpdateDate;
								user.service1End = syuruiUpdateEnd;
								user.service1EndDate = syuruiUpdateEndDate;
							} else {
								user.serviceSyuruiCode = syuruiUpdateCode;
								user.serviceStartDate = syuruiUpdateDate;
								user.serviceEnd = syuruiUpdateEnd;
								user.serviceEndDate = syuruiUpdateEndDate;
								user.setKetteiCode();

								user.serviceSyuruiCode1 = -1;
								user.service1StartDate = syuruiUpdateDate;
								user.service1End = 0;
								user.service1EndDate = null;
							}
						}
					}
					
					
					// user is non-null inside this block, so the contract update is applied to the
					// existing user only outside 61364 mode. In 61364 mode the contract travels
					// together with the service-type update above.
					if(keiyakuUpdateStartDate != null && !office.is61364()) {
						if(isThisMonth(keiyakuUpdateStartDate,year,month)) {
							user.keiyaku1Gensoku = keiyakuUpdateGensoku; //契約原則
							user.keiyaku1StartDate = keiyakuUpdateStartDate; //契約開始年月日
							user.keiyaku1Ryou = keiyakuUpdateRyou; //契約支給量
							user.keiyaku1No = keiyakuUpdateNo; //契約番号
							user.keiyaku1End = keiyakuUpdateEnd;
							user.keiyaku1EndDate = keiyakuUpdateEndDate; //契約終了年月日
						} else {
							user.keiyakuGensoku = keiyakuUpdateGensoku; //契約原則
							user.keiyakuStartDate = keiyakuUpdateStartDate; //契約開始年月日
							user.keiyakuRyou = keiyakuUpdateRyou; //契約支給量
							user.keiyakuNo = keiyakuUpdateNo; //契約番号
							user.keiyakuEnd = keiyakuUpdateEnd;
							user.keiyakuEndDate = keiyakuUpdateEndDate; //契約終了年月日

							user.keiyaku1Gensoku = 1; //契約原則
							user.keiyaku1StartDate = keiyakuUpdateStartDate; //契約開始年月日
							user.keiyaku1Ryou = 0; //契約支給量
							user.keiyaku1No = 1; //契約番号
							user.keiyaku1End = 0;
							user.keiyaku1EndDate = null; //契約終了年月日
						}
					}

					if(syogaiKubun1Date != null) {
						if(isThisMonth(syogaiKubun1Date,year,month)) {
							user.syogaiKubun1 = syogaiKubun1;
							user.syogaiKubun1Date = syogaiKubun1Date;
						} else {
							user.syogaiKubun = syogaiKubun1;
							user.syogaiKubun1 = -1;
							user.syogaiKubun1Date = syogaiKubun1Date;
						}
					}
					if(daikibo1Date != null) {
						if(isThisMonth(daikibo1Date,year,month)) {
							user.daikibo1 = daikibo1;
							user.daikibo1Date = daikibo1Date;
						} else {
							user.daikibo = daikibo1;
							user.daikibo1 = -1;
							user.daikibo1Date = daikibo1Date;
						}
					}
					

					if(yakanCode11Date != null) {
						if(isThisMonth(yakanCode11Date,year,month)) {
							user.yakanCode11 = yakanCode11;
							user.yakanCode11Date = yakanCode11Date;
						} else {
							user.yakanCode1 = yakanCode11;
							user.yakanCode11 = -1;
							user.yakanCode11Date = yakanCode11Date;
						}
					}
					// No new User is created for a row of an already loaded recipient.
					continue;
					}

					if(syuruiUpdateDate != null) {
						// For a new user, an update dated before this month becomes the base
						// service. An update in this month stays in slot 1 as pending. A
						// multi-service pairing always stays in slot 1.
						if(!isThisMonth(syuruiUpdateDate,year,month) && !newSyurui) {
							syuruiCode 			= syuruiUpdateCode;
							startDate 			= syuruiUpdateDate;
							endDate 				= syuruiUpdateEnd;
							endPreYear 		= syuruiUpdateEndDate;

							syuruiUpdateCode 	= -1;
							syuruiUpdateEnd 		= 0;
							syuruiUpdateEndDate = null;
						} else if(beforeNo == no && beforeCityNo == cityNo) {

						// In 61364 mode, the first row seen after parking (savedState -1) is
						// skipped so that the pair can be assembled from the following row. Update
						// code 64 takes slot 2 itself and moves the saved values into slot 1. Code
						// 63 keeps itself in slot 1 and puts the saved values into slot 2.
						if(office.is61364()) {
							if(savedState < 0) {
								savedState = 0;
								continue;
							}
							if(syuruiUpdateCode == 64) {
								service2SyuruiCode = syuruiUpdateCode;
								service2StartDate = syuruiUpdateDate;
								service2End = syuruiUpdateEnd;
								service2EndDate = syuruiUpdateEndDate;
								keiyakuGensoku2 = keiyakuUpdateGensoku; //契約原則
								keiyakuStartDate2 = keiyakuUpdateStartDate; //契約開始年月日
								keiyakuRyou2 = keiyakuUpdateRyou; //契約支給量
								keiyakuNo2 = keiyakuUpdateNo; //契約番号
								keiyakuEnd2 = keiyakuUpdateEnd;
								keiyakuEndDate2 = keiyakuUpdateEndDate;

								syuruiUpdateCode 	= savedSyuruiCode;
								syuruiUpdateDate 	= savedSyuruiStartDate;
								syuruiUpdateEnd 		= savedSyuruiEnd;
								syuruiUpdateEndDate = savedSyuruiEndDate;
								keiyakuUpdateGensoku 	= savedKeiyakuGensoku;
								keiyakuUpdateStartDate= savedKeiyakuStartDate;
								keiyakuUpdateRyou 		= savedKeiyakuRyou;
								keiyakuUpdateNo 			= savedKeiyakuNo;
								keiyakuUpdateEnd 		= savedKeiyakuEnd;
								keiyakuUpdateEndDate 	= savedKeiyakuEndDate;
							} else if(syuruiUpdateCode == 63) {
								service2SyuruiCode = savedSyuruiCode;
								service2StartDate = savedSyuruiStartDate;
								service2End = savedSyuruiEnd;
								service2EndDate = savedSyuruiEndDate;

								keiyakuGensoku2 = savedKeiyakuGensoku; //契約原則
								keiyakuStartDate2 = savedKeiyakuStartDate; //契約開始年月日
								keiyakuRyou2 = savedKeiyakuRyou; //契約支給量
								keiyakuNo2 = savedKeiyakuNo; //契約番号
								keiyakuEnd2 = savedKeiyakuEnd;
								keiyakuEndDate2 = savedKeiyakuEndDate;
							}

						} else {
							// 直前の行のサービスを引き継ぐ
							syuruiCode		=	beforeSyuruiCode;					//サービスコード
							startDate		=	beforeServiceStartDate;		//開始年月日
							endDate			=	beforeServiceEnd;				//終了
							endPreYear		=	beforeServiceEndDate;				//終了年月日
							keiyakuGensoku	=	beforeKeiyakuGensoku;
							ukebariDate		=	beforeKeiyakuStartDate;
							keiyakuRyou		=	beforeKeiyakuRyou;
							keiyakuNo 		= 	beforeKeiyakuNo; 
							keiyakuEnd		=	beforeKeiyakuEnd;
							keiyakuEndDate	=	beforeKeiyakuEndDate;
						}
						}
					}
					if(keiyakuUpdateStartDate != null) {
						
						// The same promotion applies to the contract: an update not in this month
						// becomes the base contract, and the update slot is reset to its defaults.
						if(!isThisMonth(keiyakuUpdateStartDate,year,month) && !newSyurui) {
							keiyakuGensoku		= keiyakuUpdateGensoku;
							ukebariDate 	= keiyakuUpdateStartDate; //契約開始年月日
							keiyakuRyou		= keiyakuUpdateRyou;
							keiyakuNo			= keiyakuUpdateNo;
							keiyakuEnd			= keiyakuUpdateEnd; 
							keiyakuEndDate		= keiyakuUpdateEndDate; 
		
							keiyakuUpdateGensoku		= 1;
							keiyakuUpdateStartDate 	= null;
							keiyakuUpdateRyou			= 0;
							keiyakuUpdateNo			= 1;
							keiyakuUpdateEnd			= 0; 
							keiyakuUpdateEndDate	= null; 
		
						}
					}
					// 終了済みのサービスは次の行に引き継ぐ
					if(endDate == 1 && !newSyurui) { 
						// endPreYear is non-null here, because endDate is reset to 0 whenever the
						// end date column is null. A row that reaches this point with endDate 1
						// therefore always has a date to clone.
						Calendar nowEndCalendar = (Calendar) endPreYear.clone();
						// For codes 61 and 63 the end counts one month later, and for 33 and 34 it
						// counts 30 days later. A service ended on 15 March, checked in April,
						// still counts for April under 61, so the row is not carried over.
						if(syuruiCode == 61||syuruiCode == 63) {
							nowEndCalendar.add(Calendar.MONTH,1);
						}
						if(syuruiCode == 33||syuruiCode == 34) {
							nowEndCalendar.add(Calendar.DAY_OF_MONTH, 30);
						}

						// The ended row is parked in the before* variables only if it ended before
						// this month. It is also parked if no update starts on the 1st of this
						// month. An update starting on the 1st leaves it as a normal user with
						// that update.
						if(
						beforeThisMonth(nowEndCalendar,year,month)
						&& (
						syuruiUpdateCode <= 0
						|| syuruiUpdateDate == null
						|| !isThisMonth(syuruiUpdateDate,year,month)
						|| syuruiUpdateDate.get(Calendar.DAY_OF_MONTH) != 1
						)
						){
							// These values are picked up by the next row of the same recipient and
							// city, in the else branch of the syurui update block. That only works
							// because the query orders rows by 行番号 and then by update dates.
							beforeNo		= no;
							beforeCityNo	= cityNo;
							beforeSyuruiCode	= syuruiCode;
							beforeServiceStartDate = startDate;
							beforeServiceEnd = endDate;
							beforeServiceEndDate = endPreYear;
							beforeKeiyakuGensoku = keiyakuGensoku; //契約原則
							beforeKeiyakuRyou = keiyakuRyou;
							beforeKeiyakuNo = keiyakuNo;
							beforeKeiyakuStartDate = ukebariDate;
							beforeKeiyakuEnd = keiyakuEnd;
							beforeKeiyakuEndDate = keiyakuEndDate;
							continue;
						}
					}
					if(syogaiKubun1Date != null) {
						if(!isThisMonth(syogaiKubun1Date,year,month)) {
							syogaiKubun	= syogaiKubun1;
							syogaiKubun1 = -1;
						}
					}
					if(daikibo1Date != null) {
						if(!isThisMonth(daikibo1Date,year,month)) {
							daikibo	= daikibo1;
							daikibo1 = -1;
						}
					}
					if(yakanCode11Date != null) {
						if(!isThisMonth(yakanCode11Date,year,month)) {
							yakanCode1	= yakanCode11;
							yakanCode11 = -1;
						}
					}

					int yakanCode2 = 0;
					int yakanCode3 = 0;

					boolean yakan1 = true;
					boolean yakan2 = true;
					boolean yakan3 = true;
					boolean tyoukikan = false;
					boolean tiikiseikatu = false;
					boolean seisinsyougai = false;
					boolean kyoudokoudou = false;
					boolean tokubetusien = true;
					boolean kobetukeikaku = true;
					int chiikiKubun = 0;
					int shokuinhaiti = 0;
					int yachin = 0;
					boolean kyotaku = false;

					Calendar tiikiikouNyuusyo1 = null;
					Calendar tiikiikouNyuusyo2 = null;
					Calendar tiikiikouTaisyo = null;

					if(syuruiCode == 34
					|| syuruiCode == 33) {
						if(s.getInt("長期間") == 1) {
							tyoukikan = true;
						}
						if(s.getInt("地域生活") == 1) {
							tiikiseikatu = true;
						}
						if(s.getInt("精神障害") == 1) {
							seisinsyougai = true;
						}
						if(s.getInt("強度行動") == 1) {
							kyoudokoudou = true;
						}
						// 非夜間支援利用者テーブル
						if(s.getInt("非夜間1") == 1) {
							yakan1 = false;
						}					
						if(s.getInt("非夜間2") == 1) {
							yakan2 = false;
						}
						if(s.getInt("非夜間3") == 1) {
							yakan3 = false;
						}
						
						chiikiKubun = s.getInt("地域区分");
						shokuinhaiti = s.getInt("職員配置");
						yachin = s.getInt("家賃");
						// A rent of 0 falls back to the office default rent.
						if(yachin == 0) yachin = office.yachin;
						if(s.getInt("居宅介護") == 1) {
							kyotaku = true;
						}
						yakanCode2 = s.getInt("夜間コード2"); 
						yakanCode3 = s.getInt("夜間コード3"); 

						// Night-support codes that the office does not list as kasans are cleared.
						// Empty codes then fall back to the first matching office kasan: 335641,
						// then 335642, then 335620 to 335628. Code 2 uses 335630 to 335638, and
						// code 3 uses 335640.
						if(!office.kasans.contains(yakanCode1)) {
							yakanCode1 = 0;
						}
						if(!office.kasans.contains(yakanCode2)) {
							yakanCode2 = 0;
						}
						if(!office.kasans.contains(yakanCode3)) {
							yakanCode3 = 0;
						}
						// 未設定なら事業所の加算から選ぶ
							if(yakanCode1 == 0){
								if(office.kasans.contains(335641)) {
									yakanCode1 = 335641;
								} else if(office.kasans.contains(335642)) {
									yakanCode1 = 335642;
								} else {
									for(int i=0;i<9;i++){
										if(office.kasans.contains(335620+i)) {
											yakanCode1 = 335620 + i;
											break;
										}
									}
								}
							}
							if(yakanCode2 == 0){
								for(int i=0;i<9;i++){
									if(office.kasans.contains(335630+i)) {
										yakanCode2 = 335630 + i;
										break;
									}
								}
							}
							if(yakanCode3 == 0){
								if(office.kasans.contains(335640)) {
									yakanCode3 = 335640;
								}
							}
					}

					java.sql.Date nyuusyo1Date = s.getDate("入所中算定日1");
					java.sql.Date nyuusyo2Date = s.getDate("入所中算定日2");
					java.sql.Date taisyoSanteiDate = s.getDate("退所後算定日");
					if(nyuusyo1Date != null) {
						tiikiikouNyuusyo1 = Calendar.getInstance();
						tiikiikouNyuusyo1.setTime(nyuusyo1Date);
					}
					if(nyuusyo2Date != null) {
						tiikiikouNyuusyo2 = Calendar.getInstance();
						tiikiikouNyuusyo2.setTime(nyuusyo2Date);
					}
					if(taisyoSanteiDate != null) {
						tiikiikouTaisyo = Calendar.getInstance();
						tiikiikouTaisyo.setTime(taisyoSanteiDate);
					}

					java.sql.Date kankeiRenkei1Date = null;
					java.sql.Date kankeiRenkei2Date = null;
					java.sql.Date kasanH30SqlDate = null;

					boolean kasanH30 = false;
					boolean zaitaku = false;
					Calendar kasanH30Date = null;

					Calendar kankeiKikanRenkei1Date = null;
					Calendar kankeiKikanRenkei2Date = null;
					// 2018年4月以降はH30テーブル
					if(year >= 2018 && (year != 2018 || month >= 4)) {
						kankeiRenkei1Date = s.getDate("関係機関連携1H30");
						if(kankeiRenkei1Date != null) {
							kankeiKikanRenkei1Date = Calendar.getInstance();
							kankeiKikanRenkei1Date.setTime(kankeiRenkei1Date);
						}
						kankeiRenkei2Date = s.getDate("関係機関連携2H30");
						if(kankeiRenkei2Date != null) {
							kankeiKikanRenkei2Date = Calendar.getInstance();
							kankeiKikanRenkei2Date.setTime(kankeiRenkei2Date);
						}
						kasanH30SqlDate = s.getDate("利用者加算H30");
						if(kasanH30SqlDate != null) {
							kasanH30 = true;

							kasanH30Date = Calendar.getInstance();
							kasanH30Date.setTime(kasanH30SqlDate);
						}
						if(s.getInt("在宅利用者") > 0) {
							zaitaku = true;
						}
					} else {
						kankeiRenkei1Date = s.getDate("関係機関連携1");
						if(kankeiRenkei1Date != null) {
							kankeiKikanRenkei1Date = Calendar.getInstance();
							kankeiKikanRenkei1Date.setTime(kankeiRenkei1Date);
						}
						kankeiRenkei2Date = s.getDate("関係機関連携2");
						if(kankeiRenkei2Date != null) {
							kankeiKikanRenkei2Date = Calendar.getInstance();
							kankeiKikanRenkei2Date.setTime(kankeiRenkei2Date);
						}
					}


					int tanki = s.getInt("短期入所");
					
					Calendar taisyoYMD = null;
					java.sql.Date d = s.getDate("退所等年月日");
					if(d != null) {
						taisyoYMD = Calendar.getInstance();
						taisyoYMD.setTime(d);
					}
					int kitakujisien = s.getInt("帰宅時支援加算");

					if(s.getInt("非特別支援") == 1) {
						tokubetusien = false;
					}
					if(s.getInt("非個別計画") == 1) {
						kobetukeikaku = false;
					}

					String userKana = s.getString("カナ");
					if(userKana == null) userKana = "";
					String guardName = s.getString("保護者氏名");
					String guardKana = s.getString("保護者カナ");
					if(guardName == null) guardName = "";
					if(guardKana == null) guardKana = "";
					boolean rehabili = false;	//リハビリテーション加算
					if(s.getInt("リハビリテーション加算") == 1) {
						rehabili = true;
					}
					boolean hikoyou = false;	//雇用契約なし
					if(s.getInt("雇用契約なし") == 1) {
						hikoyou = true;
					}
					int customJougen = s.getInt("カスタム上限");		//カスタム上限額
					int tasiKeigen = s.getInt("多子軽減対象区分");		//多子軽減
					int jusyouSinsin = s.getInt("重症心身障害児");

					int ketteiCode = s.getInt("決定サービスコード");		//決定コード
					// A stored decision code is used only if its leading digits match the service
					// type. For example, 461000/10000 = 46 matches code 46. Otherwise the code is
					// recomputed.
					if(
					ketteiCode == 0
					|| ketteiCode/10000 != syuruiCode
					) {
						ketteiCode = getKetteiCode(syuruiCode, jusyouSinsin, tanki);
					}

					boolean keikaku = false; //支援あり
					boolean tokubetutiiki = false; //特別地域
					int keikakuGensan = 0; //減算
					if(main.office.syuruis.contains(52)
					|| main.office.syuruis.contains(55)
					|| main.office.syuruis.contains(35)) {
						
						if(s.getInt("支援あり") == 1) {
							keikaku = true;
						}
						
						if(s.getInt("特別地域") == 1) {
							tokubetutiiki = true;
						}
						
						keikakuGensan = s.getInt("減算"); 
					}

					int jougenKanri = s.getInt("上限額管理");

					long jigyosyoNo = s.getLong("上限額管理事業所番号");
					String jigyosyoName = s.getString("上限額管理事業所名称");

					boolean jougenHukuJidou = false;		//上限管理　複数児童	
					if(s.getInt("複数児童") > 0) jougenHukuJidou = true;

					long[] jigyosyoNos2 = new long[jougenNum];
					String[] jigyosyoNames2 = new String[jougenNum];

					// Management type 2 loads up to jougenNum (8) managed offices, ordered by 項番,
					// from R01. Extra rows are ignored and unused array slots stay null or 0.
					if(jougenKanri == 2) {
						Statement s2 = db.con.createStatement();
						ResultSet rs2 = s2.executeQuery("SELECT * FROM 上限額被管理事業所テーブルR01 WHERE 受給者証番号="+no+" AND 市町村番号="+cityNo+" ORDER BY 項番");
						int pos2 = 0;
						while(rs2.next()) {
							if(pos2 >= jougenNum) {
								break;
							}
							jigyosyoNos2[pos2] = rs2.getLong("事業所番号");
							jigyosyoNames2[pos2] = rs2.getString("事業所名称");
							pos2++;
						}
						rs2.close();

						// R01に無ければV41から読む
						if(pos2 == 0) {
							rs2 = s2.executeQuery("SELECT * FROM 上限額被管理事業所テーブルV41"
													+ " WHERE 受給者証番号="+no
													+ " AND 市町村番号="+cityNo
													);

							int jougenPos = 0;
							while(rs2.next()) {
								if(jougenPos >= jougenNum) {
									break;
								}
								jigyosyoNos2[jougenPos] = rs2.getLong("事業所番号");
								jigyosyoNames2[jougenPos] = rs2.getString("事業所名称");
								jougenPos++;
							}

							rs2.close();

						}

						s2.close();
					} 


					// A contract number of 0 is stored as 1, the default used throughout.
					if(keiyakuNo == 0) keiyakuNo = 1;
					User newUser = new User(no, userName, pref, city, cityNo, syotokuKubun,
						syuruiCode, startDate, 
						endPreYear, ukebariDate,
						keiyakuEndDate, 
						keiyakuRyou, keiyakuNo, 
						jougenKanri, jigyosyoNo, jigyosyoName,
						jigyosyoNos2, jigyosyoNames2
					);

					newUser.keiyakuGensoku = keiyakuGensoku; //契約原則
					newUser.rehabili = rehabili;	

					newUser.ketteiCode = ketteiCode;		//決定コード	
					newUser.kana = userKana;
					newUser.parentName = guardName;
					newUser.parentKana = guardKana;
					newUser.jougenHukuJidou = jougenHukuJidou;

					newUser.syogaiKubun = syogaiKubun;
					newUser.syogaiKubun1 = syogaiKubun1;
					newUser.syogaiKubun1Date = syogaiKubun1Date;


					newUser.serviceSyuruiCode1 = syuruiUpdateCode;
					newUser.service1StartDate = syuruiUpdateDate;
					newUser.service1End = syuruiUpdateEnd;
					newUser.service1EndDate = syuruiUpdateEndDate;
					newUser.keiyaku1Gensoku = keiyakuUpdateGensoku; //契約原則
					newUser.keiyaku1Ryou = keiyakuUpdateRyou; //契約支給量
					newUser.keiyaku1No = keiyakuUpdateNo; //契約番号
					newUser.keiyaku1StartDate = keiyakuUpdateStartDate; //契約開始年月日
					newUser.keiyaku1End = keiyakuUpdateEnd;
					newUser.keiyaku1EndDate = keiyakuUpdateEndDate; //契約終了年月日

					newUser.serviceSyuruiCode2 = service2SyuruiCode;
					newUser.service2StartDate = service2StartDate;
					newUser.service2End = service2End;
					newUser.service2EndDate = service2EndDate;
					newUser.keiyaku2Gensoku = keiyakuGensoku2; //契約原則
					newUser.keiyaku2Ryou = keiyakuRyou2; //契約支給量
					newUser.keiyaku2No = keiyakuNo2; //契約番号
					newUser.keiyaku2StartDate = keiyakuStartDate2; //契約開始年月日
					newUser.keiyaku2End = keiyakuEnd2;
					newUser.keiyaku2EndDate = keiyakuEndDate2; //契約終了年月日

					newUser.customJougen = customJougen;
					newUser.tasiKeigen = tasiKeigen;
					// The 重症心身障害児 column value 1 sets juusyouSinsin and value 2 sets nantyou. Any
					// other value leaves both false.
					if(jusyouSinsin == 1) {
						newUser.juusyouSinsin = true;
					} else {
						newUser.juusyouSinsin = false;
					}

					if(jusyouSinsin == 2) {
						newUser.nantyou = true;
					} else {
						newUser.nantyou = false;
					}
					
					newUser.tyoukikan = tyoukikan;
					newUser.tiikiseikatu = tiikiseikatu;
					newUser.seisinsyougai = seisinsyougai;
					newUser.kyoudokoudou = kyoudokoudou;
					newUser.yakan1 = yakan1;
					newUser.yakan2 = yakan2;
					newUser.yakan3 = yakan3;
					newUser.yakanCode1 = yakanCode1;
					newUser.yakanCode2 = yakanCode2;
					newUser.yakanCode3 = yakanCode3;
					newUser.yakanCode11 = yakanCode11; 
					newUser.yakanCode11Date = yakanCode11Date; 

					newUser.tokubetusien = tokubetusien;
					newUser.kobetukeikaku = kobetukeikaku;
					newUser.daikibo = daikibo;
					newUser.daikibo1 = daikibo1;
					newUser.daikibo1Date = daikibo1Date;
					newUser.chiikiKubun = chiikiKubun;
					newUser.shokuinhaiti = shokuinhaiti;
					newUser.yachin = yachin;
					newUser.kyotaku = kyotaku;
					newUser.tiikiikouNyuusyo1 = tiikiikouNyuusyo1;
					newUser.tiikiikouNyuusyo2 = tiikiikouNyuusyo2;
					newUser.tiikiikouTaisyo = tiikiikouTaisyo;
					newUser.keikaku = keikaku;
					newUser.keikakuGensan = keikakuGensan;
					newUser.tokubetutiiki = tokubetutiiki;
					newUser.hikoyou = hikoyou;
		
					newUser.kankeiKikanRenkei1Date = kankeiKikanRenkei1Date;
					newUser.kankeiKikanRenkei2Date = kankeiKikanRenkei2Date;
				

					newUser.kasanH30 = kasanH30;
					newUser.kasanH30Date = kasanH30Date;
					newUser.zaitaku = zaitaku;

					newUser.tanki = tanki;		//短期入所
					newUser.taisyoDate = taisyoYMD;		//退所等年月日
					
					newUser.kitakujisien = kitakujisien;

					users.add(newUser);
					// pos is this user's index in users, so the hash can look the user up again
					// for later update rows. When the stored 行番号 differs, it is rewritten to match
					// pos.
					db.rowNoHash.put(Long.toString(no)+" "+Long.toString(cityNo), pos);
					if(rowNo != pos) {
						updateRowNo(db, newUser, pos);
					}
					pos++;
				}
				s.close();
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
	
			// 非初期加算の確認
			try {
				for(User u: users) {
					// noSyoki is checked only while the billing month's first day is within 30
					// days of the service start. For a start on 10 March, the first day of April
					// is before 9 April, so the check is made.
					Calendar newServiceStart = (Calendar) u.serviceStartDate.clone();
					newServiceStart.add(Calendar.DAY_OF_MONTH, 30);
					Calendar targetDate = Calendar.getInstance();
					targetDate.set(Calendar.YEAR, year);
					targetDate.set(Calendar.MONTH, month-1);
					targetDate.set(Calendar.DAY_OF_MONTH, 1);
		
					String date = "'"+u.serviceStartDate.get(Calendar.YEAR)+"-"+(u.serviceStartDate.get(Calendar.MONTH)+1)+"-"+u.serviceStartDate.get(Calendar.DAY_OF_MONTH)+"'";
					String query = "SELECT * FROM 非初期加算テーブル WHERE 受給者証番号="+u.no+" AND 市町村番号="+u.cityNo+" AND サービス開始年月日="+date;
					if(targetDate.before(newServiceStart)
					) {				
						Statement s = db.con.createStatement();
						ResultSet rs = s.executeQuery(query);
						if(rs.next()) {
							u.noSyoki = true;
						}
						rs.close();
						s.close();
					}
					
					// Slot 1 is checked the same way only when it holds a real service code (>0),
					// so service1StartDate is set.
					if(u.serviceSyuruiCode1 > 0) {
						newServiceStart = (Calendar) u.service1StartDate.clone();
						newServiceStart.add(Calendar.DAY_OF_MONTH, 30);
						targetDate = Calendar.getInstance();
						targetDate.set(Calendar.YEAR, year);
						targetDate.set(Calendar.MONTH, month-1);
						targetDate.set(Calendar.DAY_OF_MONTH, 1);
					if(targetDate.before(newServiceStart)
					) {				
						date = "'"+u.service1StartDate.get(Calendar.YEAR)+"-"+(u.service1StartDate.get(Calendar.MONTH)+1)+"-"+u.service1StartDate.get(Calendar.DAY_OF_MONTH)+"'";
					
							Statement s = db.con.createStatement();
							ResultSet rs = s.executeQuery(
								"SELECT * FROM 非初期加算テーブル WHERE 受給者証番号="+u.no+" AND 市町村番号="+u.cityNo+" AND サービス開始年月日="+date);
							if(rs.next()) {
								u.noSyoki1 = true;
							}
							rs.close();
							s.close();
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Every loaded user starts out selected, with one entry per user in the same order.
			main.selectUsers = new ArrayList<Boolean>(users.size());
			for(int i=0;i<users.size();i++) {
				main.selectUsers.add(true);
			}
		}
	}

	static int addUser(DataBase db, User user) {
		// The new row number is the current count of loaded recipients, that is, the next free
		// position.
		return addUser(db, user, db.rowNoHash.size());
	}

}
