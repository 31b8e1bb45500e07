package brisara;

import java.io.Serializable;

/**
 * Holds only DDL strings and table names as package-private constants; the class has no fields or
 * instance state, so serializing an instance writes no data.
 */
public class User implements Serializable{
	/**
	 * The table name in this DDL must stay identical to USERS_TABLE, or code that creates the
	 * table and code that queries it will point at different tables.
	 */
	final static String CREATE_USERS_TABLE = "CREATE TABLE 利用者テーブルV41"
		+ "(行番号                INT NOT NULL, "
		+ "受給者証番号          BIGINT, "
		+ "氏名                  VARCHAR(50), "
		+ "都道府県              VARCHAR(50), "
		+ "市町村                VARCHAR(50), "
		+ "市町村番号            INT NOT NULL, "
		+ "所得区分              INT DEFAULT 1, "
		+ "サービス種類コード    INT DEFAULT 46, "
		+ "サービス開始年月日    DATE NOT NULL, "
		+ "サービス終了          INT DEFAULT 0, "
		+ "サービス終了年月日    DATE, "
		+ "契約原則              INT DEFAULT 1, "
		+ "契約支給量            INT DEFAULT 0, "
		+ "契約番号              INT DEFAULT 0, "
		+ "契約開始年月日        DATE, "
		+ "契約終了              INT DEFAULT 0, "
		+ "契約終了年月日        DATE, "
		+ "上限額管理            INT DEFAULT 0, "
		+ "上限額管理事業所番号  BIGINT, "
		+ "上限額管理事業所名称  VARCHAR(50), "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	/**
	 * Every auxiliary table below shares the same two-column primary key, which means at most one
	 * row per user and municipality in each table.
	 */
	final static String CREATE_KANA_TABLE = "CREATE TABLE カナテーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "カナ                  VARCHAR(50), "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_PARENT_TABLE = "CREATE TABLE 保護者テーブル"
		+ "(受給者証番号 BIGINT, "
		+ "市町村番号   INT NOT NULL, "
		+ "氏名         VARCHAR(50), "
		+ "カナ         VARCHAR(50), "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	/**
	 * カスタム上限 is NOT NULL with no default, so a row cannot be inserted without an explicit value.
	 */
	final static String CREATE_CUSTOM_JOUGEN_TABLE = "CREATE TABLE カスタム上限テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "カスタム上限          INT NOT NULL, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_TASIKEIGEN_TABLE = "CREATE TABLE 多子軽減テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "対象区分              INT NOT NULL, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";

	final static String CREATE_JUUSYOUSINSIN_TABLE = "CREATE TABLE 重症心身障害児テーブル"
		+ "(受給者証番号   BIGINT, "
		+ "市町村番号     INT NOT NULL, "
		+ "重症心身障害児 INT NOT NULL, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";

	final static String CREATE_JOUGEN_HUKU_JIDOU_TABLE = "CREATE TABLE 複数児童上限額管理テーブル"
		+ "(受給者証番号 BIGINT, "
		+ "市町村番号   INT NOT NULL, "
		+ "複数児童     INT NOT NULL, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";

	/**
	 * This table and the H30 table both have a column named 入所中算定日, kept separately per table; a
	 * change written to one is not seen in the other.
	 */
	final static String CREATE_SYUKUHAKU_USERS_TABLE = "CREATE TABLE 宿泊型利用者テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "サービス開始年月日    DATE NOT NULL, "
		+ "サービス終了          INT DEFAULT 0, "
		+ "サービス終了年月日    DATE, "
		+ "長期間                INT DEFAULT 0, "
		+ "入所中算定日          DATE, "
		+ "退所後算定日          DATE, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_SYUKUHAKU_USERS_H30_TABLE = "CREATE TABLE 宿泊型利用者H30テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "入所中算定日          DATE, "
		+ "夜間コード1           INT DEFAULT 0, "
		+ "夜間コード2           INT DEFAULT 0, "
		+ "夜間コード3           INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_SYUKUHAKU_USERS_TABLE2 = "CREATE TABLE 宿泊型利用者テーブル2"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "地域区分              INT DEFAULT 0, "
		+ "職員配置              INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_YACHIN_USERS_TABLE = "CREATE TABLE 家賃利用者テーブル"
		+ "(受給者証番号 BIGINT, "
		+ "市町村番号   INT NOT NULL, "
		+ "家賃         INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_KYOTAKU_USERS_TABLE = "CREATE TABLE 居宅介護利用者テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "居宅介護              INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";	
	final static String CREATE_TIIKISEIKATU_TABLE = "CREATE TABLE 地域生活テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "地域生活              INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_SEISINKYOUDO_TABLE = "CREATE TABLE 精神強度テーブル"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "精神障害              INT DEFAULT 0, "
		+ "強度行動              INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	/**
	 * The three 非夜間支援 tables have identical columns and differ only by the suffix in the name;
	 * each one matches the constant of the same number further down.
	 */
	final static String CREATE_NO_YAKAN_USER_TABLE1 = "CREATE TABLE 非夜間支援利用者テーブル1"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "非夜間支援            INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_NO_YAKAN_USER_TABLE2 = "CREATE TABLE 非夜間支援利用者テーブル2"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "非夜間支援            INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_NO_YAKAN_USER_TABLE3 = "CREATE TABLE 非夜間支援利用者テーブル3"
		+ "(受給者証番号          BIGINT, "
		+ "市町村番号            INT NOT NULL, "
		+ "非夜間支援            INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
	final static String CREATE_NO_TOKUBETUSIEN_USER_TABLE = "CREATE TABLE 非特別支援利用者テーブル"
		+ "(受給者証番号 BIGINT, "
		+ "市町村番号   INT NOT NULL, "
		+ "非特別支援   INT DEFAULT 0, "
		+ "PRIMARY KEY (受給者証番号, 市町村番号))";
    
	/**
	 * These names must match the CREATE TABLE strings above character for character, including the
	 * full-width characters and the V41 suffix.
	 */
	final static String USERS_TABLE = "利用者テーブルV41";
	final static String KANA_TABLE = "カナテーブル";
	final static String PARENT_TABLE = "保護者テーブル";
	final static String SYUKUHAKU_USERS_TABLE = "宿泊型利用者テーブル";
	/**
	 * Several of these names have no CREATE statement in this class, so their tables must already
	 * exist before they are queried.
	 */
	final static String UPDATED_SERVICESYURUI_TABLE = "サービス種類更新テーブル";
	final static String UPDATED_KEIYAKU_TABLE = "契約更新テーブル";
	final static String SYOGAIKUBUN_TABLE = "障害程度区分テーブルV41";
	final static String UPDATED_SYOGAIKUBUN_TABLE = "障害程度区分更新テーブル";
	final static String DAIKIBO_USER_TABLE = "大規模住居減算利用者テーブル";
	final static String UPDATED_DAIKIBO_USER_TABLE = "大規模住居減算利用者更新テーブル";
	final static String UPDATED_YAKAN1_TABLE = "夜間支援1更新テーブル";
	final static String NO_SYOKIKASAN_TABLE = "非初期加算テーブル";
	final static String CUSTOM_JOUGEN_TABLE = "カスタム上限テーブル";
	final static String TASIKEIGEN_TABLE = "多子軽減テーブル";
	final static String SYUKUHAKU_USERS_H30_TABLE = "宿泊型利用者H30テーブル";
	final static String SYUKUHAKU_USERS_TABLE2 = "宿泊型利用者テーブル2";
	final static String YACHIN_USERS_TABLE = "家賃利用者テーブル";
	final static String KYOTAKU_USERS_TABLE = "居宅介護利用者テーブル";
	final static String TIIKISEIKATU_TABLE = "地域生活テーブル";
	final static String SEISINKYOUDO_TABLE = "精神強度テーブル";
	final static String NO_YAKAN_USER_TABLE1 = "非夜間支援利用者テーブル1";
	final static String NO_YAKAN_USER_TABLE2 = "非夜間支援利用者テーブル2";
	final static String NO_YAKAN_USER_TABLE3 = "非夜間支援利用者テーブル3";
	final static String NO_TOKUBETUSIEN_USER_TABLE = "非特別支援利用者テーブル";
	final static String NO_KOBETUKEIKAKU_USER_TABLE = "非個別計画利用者テーブル";
	final static String JOUGEN_OFFICE_TABLE = "上限額被管理事業所テーブルV41";
	final static String JOUGEN_OFFICE_R01_TABLE = "上限額被管理事業所テーブルR01";
	final static String JOUGEN_HUKU_JIDOU_TABLE = "複数児童上限額管理テーブル";
	//テーブルの名称を定義
	final static String REHABILI_TABLE = "リハビリテーション加算テーブルV41";
	final static String KETTEICODE_TABLE = "決定サービスコードテーブルV41";
	final static String KEIKAKU_TABLE = "計画相談支援テーブル";
	final static String HIKOYOU_TABLE = "非雇用契約テーブル";
	final static String KANKEIKIKANRENKEI1_TABLE = "関係機関連携1テーブル";
	final static String KANKEIKIKANRENKEI2_TABLE = "関係機関連携2テーブル";
	final static String KANKEIKIKANRENKEI1_H30_TABLE = "関係機関連携1H30テーブル";
	final static String KANKEIKIKANRENKEI2_H30_TABLE = "関係機関連携2H30テーブル";
	final static String KITAKUJISIEN_TABLE = "帰宅時支援加算テーブル";
	final static String USER_KASAN_H30_TABLE = "利用者加算H30テーブル";
	final static String ZAITAKU_TABLE = "在宅利用者テーブル";
	final static String TANKI_TABLE = "短期入所テーブル";
	final static String TAISYO_TABLE = "退所等年月日テーブル";
}
