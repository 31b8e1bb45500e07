/*
 * Loads, adds, updates and deletes users whose settings live in a base row of 利用者テーブルV41 plus side
 * and history tables keyed by (受給者証番号, 市町村番号). getUsers joins all of them for one target month and
 * folds dated changes into current values or pending slots. It fills main.users and maps each key
 * text "no cityNo" in db.rowNoHash to the list position, which is also the stored 行番号. addUser,
 * updateUser and delUser run their writes with auto-commit off and adjust rowNoHash only after a
 * commit. Static helpers compare dates by year and month and derive ketteiCode and multi-service
 * status from service codes and Office flags.
 */
package brisara;

import java.io.Serializable;
import java.util.Calendar;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.sql.PreparedStatement;
import java.util.Enumeration;

/**
 * One user of the office and the user tables: the DDL strings and table names, the user's settings
 * as fields, and the methods that load, add, update and delete users in the database.
 */
public class User implements Serializable{
	/**
	 * Base table with one row per user key. addUser inserts positionally, so its VALUES list
	 * follows this column order exactly. 行番号 holds the user's position in main.users; getUsers
	 * rewrites it through updateRowNo when it differs, and delUser closes the gap after a
	 * deletion.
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
	 * Side tables such as this one hold at most one row per user key and are joined with LEFT
	 * OUTER JOIN in getUsers. A user without a row therefore reads back null text or, through
	 * getInt, 0. Most writers insert a row only when the value differs from that default.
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
	 * カスタム上限 is the value getJougen returns for 所得区分 6.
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

	/**
	 * 重症心身障害児 holds 1 or 2. getUsers maps 1 to juusyouSinsin and 2 to nantyou. The writers store 1
	 * when juusyouSinsin is set, and otherwise 2 when nantyou is set.
	 */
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
	 * Second copy of the service period. For service codes 33 and 34, getUsers takes start, end
	 * flag and end date from this table instead of the base row, and addUser and updateUser write
	 * it from the same serviceStartDate and serviceEnd fields. It also carries 長期間 and the two 算定日
	 * dates.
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
	/**
	 * 夜間コード1 here is the base value, and dated changes go to 夜間支援1更新テーブル. updateUser edits this
	 * row in place under the old key, then moves it together with the monthly tables.
	 */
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
	/**
	 * 家賃 0, which is also what a missing row reads as, makes getUsers use office.yachin.
	 */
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
	 * Rows in the three 非夜間支援 tables are written with 1 only to switch the matching yakan flag
	 * off. A missing row leaves yakan1, yakan2 or yakan3 true.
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
	 * The SQL in this file writes table names as literals rather than through these constants.
	 * Renaming a table therefore means changing every literal as well.
	 */
	final static String USERS_TABLE = "利用者テーブルV41";
	final static String KANA_TABLE = "カナテーブル";
	final static String PARENT_TABLE = "保護者テーブル";
	final static String SYUKUHAKU_USERS_TABLE = "宿泊型利用者テーブル";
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


    final static String CREATE_NO_KOBETUKEIKAKU_USER_TABLE =
            "CREATE TABLE 非個別計画利用者テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "非個別計画   INT DEFAULT 0, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";

    /**
     * Older list of offices under this user's 上限額管理. getUsers reads it only when 上限額被管理事業所テーブルR01
     * has no rows for the key, and updateUser deletes it and rewrites only R01.
     */
    final static String CREATE_JOUGEN_OFFICE_TABLE =
            "CREATE TABLE 上限額被管理事業所テーブルV41("
                    + "受給者証番号 BIGINT NOT NULL, "
                    + "市町村番号   INT NOT NULL, "
                    + "事業所番号   BIGINT NOT NULL, "
                    + "事業所名称   VARCHAR(50), "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 事業所番号))";
    /**
     * 項番 orders the offices and comes from the index in jougenNos. It is not part of the key, so
     * one office can appear only once per user.
     */
    final static String CREATE_JOUGEN_OFFICE_R01_TABLE =
            "CREATE TABLE 上限額被管理事業所テーブルR01("
                    + "受給者証番号 BIGINT NOT NULL, "
                    + "市町村番号   INT NOT NULL, "
                    + "項番         INT NOT NULL, "
                    + "事業所番号   BIGINT NOT NULL, "
                    + "事業所名称   VARCHAR(50), "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 事業所番号))";
    final static String CREATE_REHABILI_TABLE =
            "CREATE TABLE リハビリテーション加算テーブルV41("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "リハビリテーション加算 INT DEFAULT 1, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    /**
     * A row exists only when 障害程度区分 is above 0, and a missing row loads as 0.
     */
    final static String CREATE_SYOGAIKUBUN_TABLE =
            "CREATE TABLE 障害程度区分テーブルV41("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "障害程度区分 INT DEFAULT 0, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    /**
     * Dated changes to 障害程度区分. getUsers takes a row dated in the target month as the pending value
     * syogaiKubun1, takes an earlier row as the current value, and drops later ones.
     */
    final static String CREATE_UPDATED_SYOGAIKUBUN_TABLE =
            "CREATE TABLE 障害程度区分更新テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "障害程度区分 INT DEFAULT 0, "
                    + "更新年月日   DATE NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 更新年月日))";
    /**
     * Rows keyed by start date carry either a dated change of the single service or the second and
     * third services of a multi-service user. getUsers decides which through isMultiServiceUser
     * and the office flags.
     */
    final static String CREATE_UPDATED_SERVICESYURUI_TABLE =
            "CREATE TABLE サービス種類更新テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "サービス種類コード INT DEFAULT 0, "
                    + "サービス開始年月日    DATE NOT NULL, "
                    + "サービス終了          INT DEFAULT 0, "
                    + "サービス終了年月日    DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, サービス開始年月日))";
    /**
     * Contract history keyed by 契約開始年月日. It is read alongside サービス種類更新テーブル and, like it, either
     * promoted to the base contract or kept in the keiyaku1/keiyaku2 slots.
     */
    final static String CREATE_UPDATED_KEIYAKU_TABLE =
            "CREATE TABLE 契約更新テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "契約原則              INT DEFAULT 1, "
                    + "契約支給量            INT DEFAULT 0, "
                    + "契約番号              INT DEFAULT 0, "
                    + "契約開始年月日        DATE, "
                    + "契約終了              INT DEFAULT 0, "
                    + "契約終了年月日        DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 契約開始年月日))";
    /**
     * The start date in the key gives each service period its own row. The first service and the
     * service in slot 1 therefore carry separate noSyoki flags.
     */
    final static String CREATE_NO_SYOKIKASAN_TABLE =
            "CREATE TABLE 非初期加算テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "サービス開始年月日    DATE NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, サービス開始年月日))";
    final static String CREATE_KETTEICODE_TABLE =
            "CREATE TABLE 決定サービスコードテーブルV41("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "決定サービスコード INT NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_KEIKAKU_TABLE =
            "CREATE TABLE 計画相談支援テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "支援あり     INT NOT NULL, "
                    + "減算         INT NOT NULL, "
                    + "特別地域     INT NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_HIKOYOU_TABLE =
            "CREATE TABLE 非雇用契約テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "雇用契約なし INT NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    /**
     * Keyed by 年度, the year in which an April-to-March period starts. It is used for months before
     * April 2018; from then on the H30 tables, keyed by the first day of the month, take over.
     */
    final static String CREATE_KANKEIKIKANRENKEI1_TABLE =
            "CREATE TABLE 関係機関連携1テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "年度         INT NOT NULL, "
                    + "年月日       DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年度))";
    final static String CREATE_KANKEIKIKANRENKEI2_TABLE =
            "CREATE TABLE 関係機関連携2テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "年度         INT NOT NULL, "
                    + "年月日       DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年度))";
    final static String CREATE_KANKEIKIKANRENKEI1_H30_TABLE =
            "CREATE TABLE 関係機関連携1H30テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "年月         DATE NOT NULL, "
                    + "年月日       DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年月))";
    final static String CREATE_KANKEIKIKANRENKEI2_H30_TABLE =
            "CREATE TABLE 関係機関連携2H30テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "年月         DATE NOT NULL, "
                    + "年月日       DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年月))";
    /**
     * One row per month, keyed by the first day of that month as written by saveKitakujisien.
     */
    final static String CREATE_KITAKUJISIEN_TABLE =
            "CREATE TABLE 帰宅時支援加算テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT  NOT NULL, "
                    + "年月         DATE NOT NULL, "
                    + "加算         INT  NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年月))";
    /**
     * A row exists only when kasanH30 is set, and its date becomes kasanH30Date.
     */
    final static String CREATE_USER_KASAN_H30_TABLE =
            "CREATE TABLE 利用者加算H30テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "年月日       DATE, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_ZAITAKU_TABLE =
            "CREATE TABLE 在宅利用者テーブル("
            + "受給者証番号 BIGINT, "
            + "市町村番号   INT NOT NULL, "
            + "在宅利用者   INT, "
            + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_TANKI_TABLE =
            "CREATE TABLE 短期入所テーブル("
            + "受給者証番号 BIGINT, "
            + "市町村番号   INT NOT NULL, "
            + "短期入所     INT DEFAULT 0, "
            + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_TAISYO_TABLE =
            "CREATE TABLE 退所等年月日テーブル("
            + "受給者証番号 BIGINT, "
            + "市町村番号   INT NOT NULL, "
            + "退所等年月日 DATE, "
            + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_DAIKIBO_USER_TABLE =
            "CREATE TABLE 大規模住居減算利用者テーブル("
            + "受給者証番号   BIGINT, "
            + "市町村番号     INT NOT NULL, "
            + "大規模住居減算 INT DEFAULT 0, "
            + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_UPDATED_DAIKIBO_USER_TABLE =
            "CREATE TABLE 大規模住居減算利用者更新テーブル("
            + "受給者証番号   BIGINT, "
            + "市町村番号     INT NOT NULL, "
            + "大規模住居減算 INT DEFAULT 0, "
            + "更新年月日   DATE NOT NULL, "
            + "PRIMARY KEY (受給者証番号, 市町村番号, 更新年月日))";
    /**
     * 夜間コード1 defaults to -1 here, the same value yakanCode11 uses for no pending change.
     */
    final static String CREATE_UPDATED_YAKAN1_TABLE =
            "CREATE TABLE 夜間支援1更新テーブル("
            + "受給者証番号 BIGINT, "
            + "市町村番号   INT NOT NULL, "
            + "夜間コード1  INT DEFAULT -1, "
            + "更新年月日   DATE NOT NULL, "
            + "PRIMARY KEY (受給者証番号, 市町村番号, 更新年月日))";
    /**
     * User key, together with cityNo, in every table here and in db.rowNoHash as the text "no
     * cityNo".
     */
    long no;
    String name;
    String kana;
    String parentName = "";
    String parentKana = "";
    String ken;
    String city;
    int cityNo;
    int syotokuKubun;
    int serviceSyuruiCode = 46;
    /**
     * Must be set before addUser or updateUser, since both format it directly into SQL dates.
     */
    Calendar serviceStartDate;
    /**
     * 1 only when serviceEndDate holds a date. The constructor sets it from whether an end date is
     * given, and getUsers clears it when the end date column is null.
     */
    int serviceEnd = 0;
    Calendar serviceEndDate;
    /**
     * Service in slot 1, -1 when there is none. Code tests it with > 0, so 0 also counts as empty.
     * It holds either a change in the target month or, for multi-service users, the second
     * service.
     */
    int serviceSyuruiCode1 = -1;
    Calendar service1StartDate = null;
    int service1End = 0;
    Calendar service1EndDate;
    /**
     * Third service slot, filled only for offices where is61364() holds; -1 when empty. getUsers
     * sets it to 0 when a later row brings a code different from slot 1, so the next such row can
     * fill or shift the slots.
     */
    int serviceSyuruiCode2 = -1;
    Calendar service2StartDate = null;
    int service2End = 0;
    Calendar service2EndDate;
    /**
     * 契約原則. Only when it is 0 does getUsers read 契約支給量 into keiyakuRyou; otherwise keiyakuRyou
     * stays 0.
     */
    int keiyakuGensoku = 1;
    int keiyakuRyou = 0;
    /**
     * getUsers turns a stored 0 into 1 before building the User.
     */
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
    /**
     * Whether a 非初期加算テーブル row matches serviceStartDate (noSyoki) or service1StartDate (noSyoki1).
     * getUsers looks them up only within 30 days of each start.
     */
    boolean noSyoki = false;
    boolean noSyoki1 = false;
    int syogaiKubun = 0;
    /**
     * -1 when no change is pending; otherwise the 障害程度区分 starting on syogaiKubun1Date in the
     * target month. daikibo1 and yakanCode11 follow the same rule.
     */
    int syogaiKubun1 = -1;
    Calendar syogaiKubun1Date;
    int daikibo = 0;
    int daikibo1 = -1;
    Calendar daikibo1Date;
    /**
     * True unless a 非夜間支援 row says otherwise. yakanCode1 to yakanCode3 hold the chosen 夜間 codes
     * for service codes 33 and 34.
     */
    boolean yakan1 = true;
    boolean yakan2 = true;
    boolean yakan3 = true;
    int yakanCode1 = 0;
    int yakanCode2 = 0;
    int yakanCode3 = 0;
    int yakanCode11 = -1;
    Calendar yakanCode11Date;
    /**
     * Stored per month from April 2018 and per 年度 before that. getUsers loads only the date for
     * the target month or its fiscal year.
     */
    Calendar kankeiKikanRenkei1Date;
    Calendar kankeiKikanRenkei2Date;
    boolean tyoukikan = false;
    boolean tiikiseikatu = false;
    boolean seisinsyougai = false;
    boolean kyoudokoudou = false;
    /**
     * Amount for the target month; 0 means no row.
     */
    int kitakujisien = 0;
    /**
     * Stored inverted. A row with 1 in 非特別支援 or 非個別計画 makes these false, and false is the only
     * value the writers store.
     */
    boolean tokubetusien = true;
    boolean kobetukeikaku = true;
    int chiikiKubun = 0;
    int shokuinhaiti = 0;
    int yachin = 0;
    boolean kyotaku = false;
    /**
     * tiikiikouNyuusyo1 and tiikiikouTaisyo go to 宿泊型利用者テーブル and tiikiikouNyuusyo2 to
     * 宿泊型利用者H30テーブル. A null field is written as SQL null.
     */
    Calendar tiikiikouNyuusyo1 = null;
    Calendar tiikiikouNyuusyo2 = null;
    Calendar tiikiikouTaisyo = null;
    /**
     * 上限額管理 value. getUsers loads the managed offices into jougenNos and jougenNames only when it
     * is 2.
     */
    int jougen = 0;
    long jougenNo = 0;
    String jougenName = "";
    boolean jougenHukuJidou = false;
    boolean jougenHukuJidouKasan = false;
    /**
     * Length of jougenNos and jougenNames, and the cap on how many offices getUsers reads. The
     * arrays are sized when an object is created, so a change affects only objects created
     * afterwards.
     */
    static int jougenNum = 8;
    long[] jougenNos = new long[jougenNum];
    String[] jougenNames = new String[jougenNum];
    boolean rehabili = false;
    /**
     * Equals getKetteiCode(46, 0, 0) = 46 * 10000 + 1000 = 461000, matching the default
     * serviceSyuruiCode. The 18-argument constructor recomputes it through setKetteiCode.
     */
    int ketteiCode = 461000;
    int customJougen = 0;
    int tasiKeigen = 0;
    boolean keikaku = false;
    int keikakuGensan = 0;
    boolean tokubetutiiki = false;
    boolean hikoyou = false;
    boolean juusyouSinsin = false;
    /**
     * Both come from one 重症心身障害児 value. When both are true the writers store 1, so juusyouSinsin
     * wins.
     */
    boolean nantyou = false;
    boolean kasanH30 = false;
    Calendar kasanH30Date;
    boolean zaitaku = false;
    /**
     * 短期入所 value. A value of 1 changes the ketteiCode for code 24 and the 所得区分 4 ceiling in
     * getJougen.
     */
    int tanki = 0;
    Calendar taisyoDate = null;










	




	



	



	/**
	 * Rebuilds main.users for the month year/month. Rows come back ordered by 行番号 and then by
	 * history dates, so all rows of one user are adjacent. The first kept row builds the User, and
	 * later rows, found through db.rowNoHash, only patch its current values and slots. Rows whose
	 * service ended before the month are dropped, with their values held in the before* variables
	 * for the user's next row. Afterwards the 非初期加算 flags are looked up and main.selectUsers is
	 * reset to all true.
	 */
	static void getUsers(Main main, int year, int month) {
		Main.splash("利用者設定を読み込み中です...");
		Office office = main.office;
		DataBase db = main.db;
		{
			ArrayList<User> users = main.users;
			users.clear();
			// A fresh map, so keys of users removed since the last load disappear. It is refilled
			// with list positions as users are added.
			db.rowNoHash = new Hashtable<String, Integer>();

			// Fiscal year starting in April: year 2019 with month 3 gives nendo 2018, and month 4
			// gives 2019. It selects the 関係機関連携 rows used before April 2018.
			int nendo = year;
			if (month < 4) {
				nendo = year - 1;
			}
			// Unpadded first day of the target month, such as "2019-4-1", compared with the 年月
			// DATE columns of the monthly tables.
			String thisMonth = "" + year + "-" + month + "-1";
			try {
				// The history tables (サービス種類更新, 契約更新, 障害程度区分更新, 大規模住居減算利用者更新, 夜間支援1更新) are joined
				// on the key alone. A user with several rows in them therefore comes back once per
				// combination, and the ORDER BY sorts those rows by date so the loop applies them
				// in order. The monthly tables are filtered to nendo or thisMonth inside the ON
				// clause, which keeps users that have no row for that period.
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


				// Count of users built so far. It becomes the new user's index in users, the value
				// stored in rowNoHash and the 行番号 written back.
				int pos = 0;
				// 同じ受給者の直前の行（終了済みサービス）
				long beforeNo = 0;	
				// beforeNo and beforeCityNo name the user whose last ended row was skipped. A
				// following row for the same key, whose service update is in the target month or
				// belongs to a multi-service user, reads these values back.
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
				// Filled only for offices where is61364() holds. The values come from the update
				// columns of a row whose base and update services both ended, before any User
				// exists for that key.
				Calendar savedSyuruiStartDate = null;
				int savedSyuruiEnd = 0;
				Calendar savedSyuruiEndDate = null;
				int savedKeiyakuGensoku = 1; //契約原則
				int savedKeiyakuRyou = 0; //契約支給量
				int savedKeiyakuNo = 1; //契約番号
				Calendar savedKeiyakuStartDate = null; //契約開始年月日
				int savedKeiyakuEnd = 0;
				Calendar savedKeiyakuEndDate = null; //契約終了年月日
				// -1 right after saved* is filled. The next row for the same key only sets it to 0
				// and is skipped. From then on, a row with update code 64 or 63 combines its own
				// values with saved* into the second and third slots.
				int savedState = -1;

				while (s.next()) {
					int rowNo = s.getInt("行番号");
					String userName = s.getString("氏名");
					String pref = s.getString("都道府県");
					String city = s.getString("市町村");
					int syotokuKubun = s.getInt("所得区分");
					long no = s.getLong("受給者証番号");
					int cityNo = s.getInt("市町村番号");
					// Non-null when an earlier row already built this user, for example under the
					// key "9999999991 132209". Such a row only patches the existing User and never
					// adds a second one.
					Integer r = db.rowNoHash.get(Long.toString(no)+" "+Long.toString(cityNo));
					User user = null;
					if(r != null) {
						user = users.get(r);
					}
					
					int syuruiCode = s.getInt("サービス種類コード");
					Calendar startDate = Calendar.getInstance();
					int serviceEnd = 0;
					Calendar serviceEndDate = null;

					int keiyakuGensoku = s.getInt("契約原則"); 
					int keiyakuRyou = 0; 
					int keiyakuNo = 1; 
					int keiyakuEnd = 0;
					Calendar keiyakuEndDate = null; //契約終了年月日

					// An office whose only service type is 52 or 55 forces that code, whatever the
					// row holds.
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
					// Service codes 33 and 34 take their period from 宿泊型利用者テーブル, through the
					// aliased columns ending in 1.
					if(syuruiCode == 33
					|| syuruiCode == 34) {
						col1 = "サービス開始年月日1";
						col2 = "サービス終了1";
						col3 = "サービス終了年月日1";
					}
					startDate.setTime(s.getDate(col1));

					serviceEnd = s.getInt(col2);
					// An end flag of 1 without an end date is treated as not ended (0), so later
					// code can rely on serviceEndDate being set whenever serviceEnd is 1.
					if(serviceEnd == 1) {
						java.sql.Date d = s.getDate(col3);
						if(d != null) {
							serviceEndDate = Calendar.getInstance();
							serviceEndDate.setTime(d);
						} else {
							serviceEnd = 0;
						}
					}

					// A missing contract start falls back to a copy of the service start. addUser
					// uses the same fallback when keiyakuStartDate is null.
					java.sql.Date keiyakuStartSqlDate = s.getDate("契約開始年月日"); 
					Calendar keiyakuStartDate = null; 

					if(keiyakuStartSqlDate != null) {
						keiyakuStartDate = Calendar.getInstance();				
						keiyakuStartDate.setTime(keiyakuStartSqlDate);
					} else {
						keiyakuStartDate = (Calendar)startDate.clone();
					}

					// 契約支給量 is read only when 契約原則 is 0; any other 原則 leaves keiyakuRyou at 0.
					if(keiyakuGensoku == 0) {
						keiyakuRyou = s.getInt("契約支給量"); 
					}
					
					keiyakuNo = s.getInt("契約番号"); 
					keiyakuEnd = s.getInt("契約終了"); 
					java.sql.Date keiyakuEndSqlDate = s.getDate("契約終了年月日"); 
					// An end flag without a date is cleared first, so the date below is set only
					// when it exists.
					if(keiyakuEndSqlDate == null) {
						keiyakuEnd = 0;
					}
					if(keiyakuEnd == 1) {
						keiyakuEndDate = Calendar.getInstance();	
						keiyakuEndDate.setTime(keiyakuEndSqlDate);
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
					// newSyurui marks an update belonging to a multi-service user. Such updates
					// are kept even when they lie after the target month.
					boolean newSyurui = false;
					if(syuruiDate != null) {
						syuruiUpdateDate = Calendar.getInstance();	
						syuruiUpdateDate.setTime(syuruiDate);
						syuruiUpdateCode = s.getInt("サービス種類コード更新");		
						syuruiUpdateEnd = s.getInt("サービス種類コード更新終了");		
						// An end flag without a date is cleared, as for the main service columns above.
						if(s.getDate("サービス種類コード更新終了年月日") == null) syuruiUpdateEnd = 0;
	
						// The third argument is not read by that overload, so only the base code
						// and the update code decide.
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
							if(s.getDate("契約更新終了年月日") == null) keiyakuUpdateEnd = 0;
							if(keiyakuUpdateEnd == 1) {
								keiyakuUpdateEndDate = Calendar.getInstance();	
								keiyakuUpdateEndDate.setTime(s.getDate("契約更新終了年月日"));
							}
							// For a single-service user, a contract change starting after the
							// target month does not apply yet, so every contract update value goes
							// back to its default.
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
							
							// Only a multi-service user with both periods ended can be dropped by
							// this block.
							if(newSyurui && serviceEnd == 1) {
								boolean nowEnded = false;
								boolean updateEnded = false;
								// serviceEndDate is non-null because serviceEnd is 1. syuruiUpdateEndDate
								// was just set above.
								Calendar nowEndCalendar = (Calendar) serviceEndDate.clone();
								Calendar updateEndCalendar = (Calendar) syuruiUpdateEndDate.clone();
								// For is61364() offices the base end counts one month later, and
								// so does the update end when its code is 63. An end of 2019-03-15
								// becomes 2019-04-15, which is not before April 2019, so the
								// service still counts for that month.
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
									// Other offices drop the row. is61364() offices drop it too,
									// but if no User exists yet for this key, they first stash its
									// update values in saved*, once per new key, for the following
									// rows.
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
						// A single-service change dated after the target month is set aside, so
						// the month uses the base service.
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
					// A change dated after the target month is discarded; otherwise its value is
					// read. Whether it is pending or already current is decided further down by
					// isThisMonth.
					java.sql.Date updateDate = s.getDate("障害程度区分更新年月日");
					if(updateDate != null) {
						syogaiKubun1Date = Calendar.getInstance();				
						syogaiKubun1Date.setTime(updateDate);
						if(afterThisMonth(syogaiKubun1Date,year,month)) {
							syogaiKubun1Date = null;
						} else {
							syogaiKubun1 = s.getInt("障害程度区分更新"); 
						}
					}
					int daikibo1 = -1;
					Calendar daikibo1Date = null;
					updateDate = s.getDate("大規模住居減算更新年月日");
					if(updateDate != null) {
						daikibo1Date = Calendar.getInstance();				
						daikibo1Date.setTime(updateDate);
						if(afterThisMonth(daikibo1Date,year,month)) {
							daikibo1Date = null;
						} else {
							daikibo1 = s.getInt("大規模住居減算更新"); 
						}
					}

					int yakanCode11 = -1;		//夜間コード1更新
					Calendar yakanCode11Date = null;		//夜間コード1更新年月日
					updateDate = s.getDate("夜間コード1更新年月日");
					if(updateDate != null) {
						yakanCode11Date = Calendar.getInstance();				
						yakanCode11Date.setTime(updateDate);
						if(afterThisMonth(yakanCode11Date,year,month)) {
							yakanCode11Date = null;
						} else {
							yakanCode11 = s.getInt("夜間コード1更新"); 
						}
					}					

					// 既に読み込んだ利用者の更新行
					if(user != null) {

					// This block patches the existing User and ends with continue, so a repeated
					// row never reaches the constructor below.
					if(syuruiUpdateDate != null) {
						// Slot logic for is61364() offices. While slot 2 is still below 0, a code
						// different from slot 1 only marks it 0. After that, a 64 row fills slot
						// 2, and a 63 row moves slot 1 with its contract into slot 2 and takes
						// slot 1 itself.
						if(office.is61364()) {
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
							// For other offices, a change starting in the target month becomes the
							// pending slot 1. An earlier change becomes the base service and
							// ketteiCode is recomputed; slot 1 is emptied with -1 but keeps the
							// start date.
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
					
					
					// Contract changes follow the same rule as the service, but only for offices
					// where is61364() is false. For those offices the slot logic above carries
					// contracts along with the services.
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

					// With target April 2019, a change dated 2019-04-10 becomes syogaiKubun1 with
					// its date, while one dated 2019-02-01 replaces syogaiKubun and leaves
					// syogaiKubun1 at -1. Rows arrive sorted by date, so later changes overwrite
					// earlier ones.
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
					continue;
					}

					// First row of a user. A single-service change from before the target month
					// becomes the base service and the update slot is emptied, while its start
					// date stays in syuruiUpdateDate.
					if(syuruiUpdateDate != null) {
						if(!isThisMonth(syuruiUpdateDate,year,month) && !newSyurui) {
							syuruiCode 			= syuruiUpdateCode;
							startDate 			= syuruiUpdateDate;
							serviceEnd 				= syuruiUpdateEnd;
							serviceEndDate 		= syuruiUpdateEndDate;

							syuruiUpdateCode 	= -1;
							syuruiUpdateEnd 		= 0;
							syuruiUpdateEndDate = null;
						} else if(beforeNo == no && beforeCityNo == cityNo) {

						// Reached when the update is in the target month or belongs to a
						// multi-service user, and the previous row of this key was skipped as
						// ended. Its values are combined with this row here.
						if(office.is61364()) {
							if(savedState < 0) {
								savedState = 0;
								continue;
							}
							// For code 64, this row becomes the third service and the stashed row
							// becomes slot 1. For code 63, the stashed row becomes the third
							// service and this row stays in slot 1.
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
							serviceEnd			=	beforeServiceEnd;				//終了
							serviceEndDate		=	beforeServiceEndDate;				//終了年月日
							keiyakuGensoku	=	beforeKeiyakuGensoku;
							keiyakuStartDate		=	beforeKeiyakuStartDate;
							keiyakuRyou		=	beforeKeiyakuRyou;
							keiyakuNo 		= 	beforeKeiyakuNo; 
							keiyakuEnd		=	beforeKeiyakuEnd;
							keiyakuEndDate	=	beforeKeiyakuEndDate;
						}
						}
					}
					// For a single-service user, a contract change that does not start in the
					// target month becomes the base contract. A change in the target month stays
					// as the pending slot.
					if(keiyakuUpdateStartDate != null) {
						
						if(!isThisMonth(keiyakuUpdateStartDate,year,month) && !newSyurui) {
							keiyakuGensoku		= keiyakuUpdateGensoku;
							keiyakuStartDate 	= keiyakuUpdateStartDate; //契約開始年月日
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
					if(serviceEnd == 1 && !newSyurui) { 
						// serviceEndDate is non-null here, because serviceEnd is reset to 0 whenever the
						// end date column is null. A row that reaches this point with serviceEnd 1
						// therefore always has a date to clone.
						Calendar nowEndCalendar = (Calendar) serviceEndDate.clone();
						// Grace period before an ended service stops counting: codes 61 and 63 add
						// one month, and 33 and 34 add 30 days. A code 33 service ended 2019-03-20
						// reaches 2019-04-19, so April 2019 keeps the row; one ended 2019-02-10
						// reaches 2019-03-12 and is skipped.
						if(syuruiCode == 61||syuruiCode == 63) {
							nowEndCalendar.add(Calendar.MONTH,1);
						}
						if(syuruiCode == 33||syuruiCode == 34) {
							nowEndCalendar.add(Calendar.DAY_OF_MONTH, 30);
						}

						// An ended row is skipped unless an update with a positive code starts on
						// the 1st of the target month. The skipped row's values go into before* so
						// the user's next row can inherit them.
						if(
						beforeThisMonth(nowEndCalendar,year,month)
						&& (
						syuruiUpdateCode <= 0
						|| syuruiUpdateDate == null
						|| !isThisMonth(syuruiUpdateDate,year,month)
						|| syuruiUpdateDate.get(Calendar.DAY_OF_MONTH) != 1
						)
						){
							beforeNo		= no;
							beforeCityNo	= cityNo;
							beforeSyuruiCode	= syuruiCode;
							beforeServiceStartDate = startDate;
							beforeServiceEnd = serviceEnd;
							beforeServiceEndDate = serviceEndDate;
							beforeKeiyakuGensoku = keiyakuGensoku; //契約原則
							beforeKeiyakuRyou = keiyakuRyou;
							beforeKeiyakuNo = keiyakuNo;
							beforeKeiyakuStartDate = keiyakuStartDate;
							beforeKeiyakuEnd = keiyakuEnd;
							beforeKeiyakuEndDate = keiyakuEndDate;
							continue;
						}
					}
					// On a user's first row, a change from an earlier month becomes the current
					// value, and one in the target month stays pending.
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

					// The 宿泊型 settings are read only for codes 33 and 34; other users keep the
					// defaults declared above.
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
						
						// 地域区分 and 職員配置 come from 宿泊型利用者テーブル2, and a missing row gives 0.
						chiikiKubun = s.getInt("地域区分");
						shokuinhaiti = s.getInt("職員配置");
						yachin = s.getInt("家賃");
						// 家賃 0, including a missing row, falls back to the office's yachin.
						if(yachin == 0) yachin = office.yachin;
						if(s.getInt("居宅介護") == 1) {
							kyotaku = true;
						}
						yakanCode2 = s.getInt("夜間コード2"); 
						yakanCode3 = s.getInt("夜間コード3"); 

						// Stored 夜間 codes that office.kasans does not contain are cleared. Each
						// empty code then takes the first candidate the office offers, in the
						// fixed order below, and stays 0 if the office offers none.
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
									// Tries nine consecutive codes starting at 335620 and stops at
									// the first one office.kasans contains.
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
						// 利用者加算H30 counts as set whenever its row has a date. Before April 2018
						// this flag and zaitaku stay false.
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


					// Reads 0 when no row exists. It feeds getKetteiCode for code 24 below.
					int tanki = s.getInt("短期入所");
					
					Calendar taisyoYMD = null;
					java.sql.Date d = s.getDate("退所等年月日");
					if(d != null) {
						taisyoYMD = Calendar.getInstance();
						taisyoYMD.setTime(d);
					}
					// Only the target month's row can supply this value, because the join filters
					// on thisMonth.
					int kitakujisien = s.getInt("帰宅時支援加算");

					if(s.getInt("非特別支援") == 1) {
						tokubetusien = false;
					}
					if(s.getInt("非個別計画") == 1) {
						kobetukeikaku = false;
					}

					// Missing kana and guardian names become empty text, which updateUser relies
					// on when it calls length().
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

					// A stored code is kept only when its leading digits match the service, as in
					// 461000 / 10000 = 46. A stored 221000 on a user now coded 24 gives 22, so it
					// is recomputed, as is a missing row, which reads as 0.
					int ketteiCode = s.getInt("決定サービスコード");		//決定コード
					if(
					ketteiCode == 0
					|| ketteiCode/10000 != syuruiCode
					) {
						ketteiCode = getKetteiCode(syuruiCode, jusyouSinsin, tanki);
					}

					boolean keikaku = false; //支援あり
					boolean tokubetutiiki = false; //特別地域
					int keikakuGensan = 0; //減算
					// The 計画相談支援 columns are read only when the office's syuruis include 52, 55 or
					// 35; otherwise the flags stay off even if a row exists.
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

					// The office number and name on the base row are loaded for every 上限額管理 value,
					// not only for 2.
					long jigyosyoNo = s.getLong("上限額管理事業所番号");
					String jigyosyoName = s.getString("上限額管理事業所名称");

					boolean jougenHukuJidou = false;		//上限管理　複数児童	
					if(s.getInt("複数児童") > 0) jougenHukuJidou = true;

					long[] jigyosyoNos2 = new long[jougenNum];
					String[] jigyosyoNames2 = new String[jougenNum];

					// 上限額管理 2 loads the managed offices into fixed arrays of jougenNum entries,
					// ordered by 項番, and ignores rows beyond jougenNum. Only when R01 has none
					// does it read the V41 table, whose query has no ORDER BY.
					if(jougenKanri == 2) {
						// getUsers is still reading the main result set here, so these lookups run
						// on a statement of their own created from db.con.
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


					if(keiyakuNo == 0) keiyakuNo = 1;
					// The constructor sets serviceEnd and keiyakuEnd from whether the end dates
					// are null and computes a ketteiCode. The loaded code then overwrites it
					// below.
					User newUser = new User(no, userName, pref, city, cityNo, syotokuKubun,
						syuruiCode, startDate, 
						serviceEndDate, keiyakuStartDate,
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


					// Slot 1 gets the update values, which are -1 and nulls when no update
					// applies. Slot 2 stays -1 unless the is61364() logic above filled it.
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

					// The list position becomes the value for this key in rowNoHash. If the stored
					// 行番号 differs, it is rewritten: stored rows 0, 1 and 3 load at positions 0, 1
					// and 2, and the third gets 行番号 2.
					users.add(newUser);
					db.rowNoHash.put(Long.toString(no)+" "+Long.toString(cityNo), pos);
					if(rowNo != pos) {
						updateRowNo(db, newUser, pos);
					}
					pos++;
				}
				s.close();
			} catch (Exception e) {
				// Any failure while loading prints the stack trace and ends the process with
				// status 1.
				e.printStackTrace();
				System.exit(1);
			}
	
			// 非初期加算の確認
			try {
				for(User u: users) {
					// The lookup runs only while the 1st of the target month is before start plus
					// 30 days. A start of 2019-03-10 gives 2019-04-09, so April 2019 queries, and
					// May 2019 leaves noSyoki false.
					Calendar newServiceStart = (Calendar) u.serviceStartDate.clone();
					newServiceStart.add(Calendar.DAY_OF_MONTH, 30);
					Calendar targetDate = Calendar.getInstance();
					targetDate.set(Calendar.YEAR, year);
					targetDate.set(Calendar.MONTH, month-1);
					targetDate.set(Calendar.DAY_OF_MONTH, 1);
		
					// The date is written in the same unpadded 'Y-M-D' form addUser uses for
					// サービス開始年月日.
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
					
					// The same 30-day test for slot 1, which sets noSyoki1.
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
				// Errors here only print. The users already loaded stay in place, with the flags
				// found so far.
				e.printStackTrace();
			}

			// main.selectUsers runs parallel to main.users, with one true per user.
			main.selectUsers = new ArrayList<Boolean>(users.size());
			for(int i=0;i<users.size();i++) {
				main.selectUsers.add(true);
			}
		}
	}

	/**
	 * Appends the user. rowNoHash.size() equals the number of loaded users, so with five users the
	 * new row gets 行番号 5.
	 */
	static int addUser(DataBase db, User user) {
		return addUser(db, user, db.rowNoHash.size());
	}




























	// 既に登録済みなら1、失敗なら-1、登録できたら0を返す
	static int addUser(DataBase db, User one, int rowNo) {
		// Duplicate check by key, outside the transaction below. A failing query returns -1 before
		// anything is written.
		String where =" WHERE 受給者証番号="+one.no + " AND 市町村番号=" + one.cityNo;
		String sql = "SELECT * FROM 利用者テーブルV41"+where;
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

		Statement st = null;
		try {
			// Every insert below runs with auto-commit off. They are committed together at the end
			// or rolled back on the first failure.
			db.con.setAutoCommit(false); 
			st = db.con.createStatement();
			// Dates are written unpadded, with the 0-based Calendar month plus 1, for example
			// '2019-4-1'.
			String serviceStart = "'"+one.serviceStartDate.get(Calendar.YEAR)+"-"+(one.serviceStartDate.get(Calendar.MONTH)+1)
					+"-"+one.serviceStartDate.get(Calendar.DATE)+"'";
			String serviceEnd = "null";
			if(one.serviceEnd==1) {
				serviceEnd = "'"+one.serviceEndDate.get(Calendar.YEAR)+"-"+(one.serviceEndDate.get(Calendar.MONTH)+1)
						+"-"+one.serviceEndDate.get(Calendar.DATE)+"'";
			}

			String keiyaku1String = "null";
			String keiyakuEnd = "null";
			String keiyakuStart;
			// Without a contract start, the service start is stored, matching the fallback in
			// getUsers.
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

			// VALUES follow the column order of CREATE_USERS_TABLE. Text passes through
			// String.valueOf, so a null field is stored as the text "null", and single quotes are
			// doubled for the SQL literal.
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

			st.executeUpdate(sql);

			// A failing insert of the 非初期加算 row is ignored, so it does not stop the rest of the
			// user from being stored.
			if(one.noSyoki) {
				sql = "INSERT INTO 非初期加算テーブル VALUES ("
						+one.no+","+one.cityNo+" ,"
						+serviceStart+")";
				try {
					st.executeUpdate(sql);
				}catch(Exception ex) {}
			}
			
			// Slot 1, and slot 2 nested inside it, go to the update tables only when slot 1 holds
			// a code above 0. A slot 2 without slot 1 is not stored.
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
				db.s.executeUpdate(sql);

				if(one.noSyoki1) {
					sql = "INSERT INTO 非初期加算テーブル VALUES ("
							+one.no+","+one.cityNo+" ,"
							+serviceStart1+")";
					st.executeUpdate(sql);
				}

				// Slot 1's contract is written only when it has a start date, which becomes part
				// of its key.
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

			// Only a 障害程度区分 above 0 gets a row; getUsers reads a missing one back as 0.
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


			// Codes 33 and 34 always get their 大規模住居減算 and 宿泊型利用者H30 rows, even with default
			// values. updateUser only UPDATEs the H30 row, so it has to exist from here on.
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

				String tiikiikouNyuusyo2 = "null";
				if(one.tiikiikouNyuusyo2 != null) {
					tiikiikouNyuusyo2 = "'"+one.tiikiikouNyuusyo2.get(Calendar.YEAR)+"-"+(one.tiikiikouNyuusyo2.get(Calendar.MONTH)+1)
							+"-"+one.tiikiikouNyuusyo2.get(Calendar.DATE)+"'";
				}

				sql = "INSERT INTO 宿泊型利用者H30テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+tiikiikouNyuusyo2+","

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

			// Index i becomes 項番 and empty entries are skipped. {111, 0, 222} stores 項番 0 and 2
			// and reloads as {111, 222, 0, ...}.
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


			// juusyouSinsin is stored as 1 and checked first; nantyou is stored as 2 only when
			// juusyouSinsin is false.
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
				// 2018-05-02 goes to 関係機関連携1H30テーブル under 年月 '2018-5-1'. 2018-03-20 goes to
				// 関係機関連携1テーブル under 年度 2017, because March belongs to the fiscal year begun the
				// April before.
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
				// The month comes from the office's current year and month, not from a user field.
				String ym = ""+db.main.office.year+"-"+db.main.office.month+"-1";
				sql = "INSERT INTO 帰宅時支援加算テーブル VALUES ("+one.no+","+one.cityNo+",'"+ym+"',"+one.kitakujisien+")";
				st.executeUpdate(sql);
			}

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

			// A row is needed only when some 計画相談支援 value differs from its default.
			if(one.keikaku || one.keikakuGensan > 0 || one.tokubetutiiki) {
				sql = "INSERT INTO 計画相談支援テーブル VALUES ("+one.no+","+one.cityNo
						+","+Integer.toString(one.keikaku?1:0)
						+","+one.keikakuGensan
						+","+Integer.toString(one.tokubetutiiki?1:0)+")";
				st.executeUpdate(sql);
			}

			// ketteiCode is stored only for codes 22 and 41. For other codes the missing row reads
			// as 0, so getUsers recomputes the code.
			if(one.serviceSyuruiCode == 22 || one.serviceSyuruiCode == 41) {
				sql = "INSERT INTO 決定サービスコードテーブルV41 VALUES ("+one.no+","+one.cityNo+","+one.ketteiCode+")";
				st.executeUpdate(sql);
			}

			// The 宿泊型 period copy repeats serviceStartDate and serviceEnd, so both tables hold the
			// same period.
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
						
				int tiikiseikatu = 0;
				if(one.tiikiseikatu)	tiikiseikatu = 1;
				sql = "INSERT INTO 地域生活テーブル VALUES ("
						+one.no+","
						+one.cityNo+","
						+tiikiseikatu+")";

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

			// These two flags apply to any service code, unlike the 非夜間 tables, which are written
			// only for 33 and 34.
			if(!one.tokubetusien) {
				sql = "INSERT INTO 非特別支援利用者テーブル VALUES ("+one.no+","+one.cityNo+",1)";
				st.executeUpdate(sql);
			}

			if(!one.kobetukeikaku) {
				sql = "INSERT INTO 非個別計画利用者テーブル VALUES ("+one.no+","+one.cityNo+",1)";
				st.executeUpdate(sql);
			}

			// The key is added to rowNoHash only after this commit succeeds.
			db.con.commit();
			db.con.setAutoCommit(true);
			st.close();
		} catch(Exception e) {
			// On failure the inserts are rolled back, auto-commit is restored, rowNoHash is left
			// unchanged and -1 is returned.
			e.printStackTrace();
			System.err.println(sql);
			try {
				db.con.rollback();
				db.con.setAutoCommit(true);	
				if(st != null) st.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return - 1;
		}

		db.rowNoHash.put(Long.toString(one.no)+" "+Long.toString(one.cityNo), rowNo);
		
		return 0;
	}




	// サービス提供




	// 契約







	// 障害程度区分

	// 大規模住居減算

	// 夜間支援関係


















	static int updateUser(DataBase db, User oldUser, User newUser, int minYear, int minMonth) {

		// Rewrites oldUser's data as newUser for target month minYear/minMonth, including a change
		// of key. Returns 2 when the old key has no base row, 1 when a changed key is already
		// taken, -1 on failure after a rollback, and 0 on success. History tables are edited so
		// that changes dated before the target month keep governing it. Single-row side tables are
		// deleted under the old key and inserted under the new one.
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
		// whereUser addresses rows not yet moved. whereNewUser is used on tables after
		// updateUserDBNo has moved them, or after the base row has been re-keyed.
		String whereUser = " WHERE 受給者証番号=" + oldUser.no + " AND 市町村番号=" + oldUser.cityNo;
		String whereNewUser = " WHERE 受給者証番号=" + newUser.no + " AND 市町村番号=" + newUser.cityNo;

		sql = "SELECT * FROM 利用者テーブルV41" + whereUser;

		try {

			ResultSet rs = db.s.executeQuery(sql);

			// Both existence checks run before the transaction starts, so a return of 1 or 2
			// writes nothing.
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

			db.con.setAutoCommit(false);

			// The base row's key changes here, first, so later statements on 利用者テーブルV41 use
			// whereNewUser. Text goes through ? parameters, and numbers are concatenated.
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
			// Same 30-day window as getUsers, measured from the 1st of the target month, with tCal
			// cleared so no time of day remains. The row is deleted under the old key and added
			// again under the new key when noSyoki is set.
			checkCal.add(Calendar.DATE, 30) ;

			Calendar tCal = Calendar.getInstance() ;
			tCal.clear();
			tCal.set(Calendar.YEAR, minYear ) ;
			tCal.set(Calendar.MONTH, minMonth - 1 ) ;
			tCal.set(Calendar.DATE, 1 ) ;

			if ( tCal.before( checkCal ) ) {
				String defaultDate = "'" + newUser.serviceStartDate.get(Calendar.YEAR) + "-" + ( newUser.serviceStartDate.get(Calendar.MONTH) + 1 ) + "-" + newUser.serviceStartDate.get(Calendar.DATE) + "'" ;
				sql = "DELETE FROM 非初期加算テーブル" + whereUser + " AND サービス開始年月日=" + defaultDate ;
				db.s.executeUpdate( sql ) ;
				if(newUser.noSyoki) {
					sql = "INSERT INTO 非初期加算テーブル VALUES (" + newUser.no + "," + newUser.cityNo + " ," + defaultDate + ")";
					db.s.executeUpdate(sql);
				}
			}

			// Slot 1's start date gets the same check, for noSyoki1.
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
			boolean earlierServiceChange = false;
			// Moving the history rows first lets the query below find them under the new key.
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

					// True only for a year and month strictly before the target. With target
					// 2019-04, a change in 2019-03 or 2018-12 counts, and one in 2019-04 does not.
					if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
						earlierServiceChange = true ; // 対象月より前の更新がある
						break;
					}
				}
				rs.close() ;

			}

			// When an earlier change is on record, the base row stays as it is, and the edited
			// service is written as a history row in its own start month, replacing any row of
			// that month. Otherwise the base row's service columns are rewritten.
			if (earlierServiceChange) {
				int minApplyYear = newUser.serviceStartDate.get(Calendar.YEAR);
				int minApplyMonth = newUser.serviceStartDate
						.get(Calendar.MONTH)
						+ 1;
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

				// The end date column is written only when serviceEnd is 1; getUsers reads that
				// column only when the flag is 1.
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
				// A multi-service user's rows are all deleted, since slot 1 and slot 2 are
				// rewritten in full. A single-service user loses only the row in slot 1's start
				// month.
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

				// Slot 2 is stored only for offices where is61364() holds.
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

				// With slot 1 empty, a single-service user loses only the target month's change,
				// and a multi-service user loses them all.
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

			// The contract section mirrors the service section and uses the same earlierServiceChange flag.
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

			if (earlierServiceChange) {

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
				// Contract columns on the base row. The end date is written only when keiyakuEnd
				// is 1.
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

			// Slot 1's contract mirrors the slot 1 service. A multi-service user loses all
			// contract history before the insert; anyone else loses only the row of its start
			// month.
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

			boolean earlierChange = false ;

			int lastYear = -1 ;
			int lastMonth = -1 ;

			Calendar calendar = Calendar.getInstance() ;

			// Rows are read in date order, so lastYear/lastMonth end at the latest change before
			// the target month. Changes in 2018-10, 2019-02 and 2019-05 with target 2019-04 leave
			// 2019-02.
			sql = "SELECT 更新年月日 FROM " + tableName + whereNewUser + " ORDER BY 更新年月日" ;

			ResultSet rs = db.s.executeQuery(sql) ;

            while (rs.next()) {
            	Date updateDate = rs.getDate("更新年月日") ;
       			calendar.setTime( updateDate ) ;
       			int changeYear = calendar.get( Calendar.YEAR ) ;
       			int changeMonth = calendar.get( Calendar.MONTH ) + 1 ;
       			if( changeYear <= minYear && ( changeYear != minYear || changeMonth < minMonth ) ) {
       				earlierChange = true ;
       				lastYear = changeYear ;
       				lastMonth = changeMonth ;
       			}
            }
            rs.close() ;

			// When such a change exists, the value is written onto that history row, because it
			// governs the target month, and the base row only moves to the new key. Otherwise the
			// base table is rewritten, and a zero 区分 leaves no row there.
			if( earlierChange ) {
				sql = "UPDATE " + tableName + " SET 障害程度区分 = " + newUser.syogaiKubun
						+ whereNewUser
						+ "  AND YEAR(更新年月日)=" + lastYear
						+ "  AND MONTH(更新年月日)=" + lastMonth;
				db.s.executeUpdate(sql);
				// The base row keeps its old value and only moves to the new key.
				updateUserDBNo(db, oldUser, newUser, "障害程度区分テーブルV41");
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

			// The target month's history row is removed, then the pending change is written back.
			// Deleting by month first leaves at most one row for that month.
			sql = "DELETE FROM " + tableName
					+ whereNewUser
					+ "  AND YEAR(更新年月日)=" + minYear
					+ "  AND MONTH(更新年月日)=" + minMonth;
			db.s.executeUpdate(sql);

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
				// 大規模住居減算 and 夜間支援1 history are handled only for codes 33 and 34, with the same
				// earlier-change rule as 障害程度区分.
				updateUserDBNo(db, oldUser, newUser, tableName);

				earlierChange = false ;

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
	       				earlierChange = true ;
	       				lastYear = changeYear ;
	       				lastMonth = changeMonth ;
	       			}
	            }
	            rs.close() ;

				if( earlierChange ) {
					sql = "UPDATE " + tableName + " SET 大規模住居減算 = " + newUser.daikibo
							+ whereNewUser
							+ "  AND YEAR(更新年月日)=" + lastYear
							+ "  AND MONTH(更新年月日)=" + lastMonth;
					db.s.executeUpdate(sql);
					updateUserDBNo(db, oldUser, newUser, "大規模住居減算利用者テーブル");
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

					sql = "DELETE FROM " + tableName + whereNewUser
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

				earlierChange = false ;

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
	       				earlierChange = true ;
	       				lastYear = changeYear ;
	       				lastMonth = changeMonth ;
	       			}
	            }
	            rs.close() ;

				if( earlierChange ) {
					sql = "UPDATE " + tableName + " SET 夜間コード1 = " + newUser.yakanCode1
							+ whereNewUser
							+ "  AND YEAR(更新年月日)=" + lastYear
							+ "  AND MONTH(更新年月日)=" + lastMonth;
					db.s.executeUpdate(sql);

				} else {

					// Without an earlier change, the base 夜間コード1 lives in 宿泊型利用者H30テーブル and is
					// updated under the old key. The key moves later with the monthly tables.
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

					sql = "DELETE FROM " + tableName + whereNewUser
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

				// The H30 row is updated, not inserted, so a user without one gains nothing here.
				String startStr = "null";
				if(newUser.tiikiikouNyuusyo2 != null) {
					startStr = "'" + newUser.tiikiikouNyuusyo2.get(Calendar.YEAR) + "-" + (newUser.tiikiikouNyuusyo2.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouNyuusyo2.get(Calendar.DATE) + "'";
				}
				sql = "UPDATE 宿泊型利用者H30テーブル" + " SET "
						+ " 入所中算定日 = " + startStr + ", "
						+ "夜間コード2  = " + newUser.yakanCode2 + ", "
						+ "夜間コード3  = " + newUser.yakanCode3 + " " + whereUser;

				db.s.executeUpdate(sql);
			}

			// ----------- ↑//

			// 上限額被管理事業所テーブル　↓------------//

			sql = "DELETE FROM 上限額被管理事業所テーブルV41" + whereUser ;
			// Both office tables are cleared but only R01 is rewritten, so the V41 fallback in
			// getUsers no longer applies to this user.
			db.s.executeUpdate(sql);
			sql = "DELETE FROM 上限額被管理事業所テーブルR01" + whereUser ;

			db.s.executeUpdate(sql);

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
			// kana, parentName and parentKana must not be null here; getUsers loads missing ones
			// as empty text.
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
			// Most side tables that follow use the same pattern: delete under the old key, then
			// insert under the new key only when the value differs from its default.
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
			// Target 2019-04 gives dateStr "2019-4-1" and the H30 tables; target 2018-03 gives
			// nendo 2017. The rows are written under the old key and move with the monthly tables
			// below.
			if( minYear >= 2018 && ( minYear != 2018 || minMonth >= 4 ) ) {
				newUser.saveKankeiKikanRenkeiDates(db, dateStr, oldUser);
			} else {
				int nendo = minYear;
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

			// These tables are cleared for every service code and refilled below only for the
			// codes that use them. Changing the code away from 33 or 34 therefore removes them.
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

			// The period copy is also written for codes 61 and 63, though getUsers reads it back
			// only for 33 and 34.
			if( newUser.serviceSyuruiCode == 34
					|| newUser.serviceSyuruiCode == 33
					|| newUser.serviceSyuruiCode == 61
					|| newUser.serviceSyuruiCode == 63 ) {
				String sStart = "'" + newUser.serviceStartDate.get(Calendar.YEAR) + "-" + (newUser.serviceStartDate.get(Calendar.MONTH) + 1) + "-" + newUser.serviceStartDate.get(Calendar.DATE) + "'";
				String sEnd = "null";
				if ( newUser.serviceEnd == 1 ) {
					sEnd = "'" + newUser.serviceEndDate.get(Calendar.YEAR) + "-" + (newUser.serviceEndDate.get(Calendar.MONTH) + 1) + "-" + newUser.serviceEndDate.get(Calendar.DATE) + "'";
				}
				String sNyuusyo = "null";
				if(newUser.tiikiikouNyuusyo1 != null) {
					sNyuusyo = "'" + newUser.tiikiikouNyuusyo1.get(Calendar.YEAR) + "-" + (newUser.tiikiikouNyuusyo1.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouNyuusyo1.get(Calendar.DATE) + "'";
				}
				String sTaisyo = "null";
				if( newUser.tiikiikouTaisyo != null ) {
					sTaisyo = "'" + newUser.tiikiikouTaisyo.get(Calendar.YEAR) + "-" + (newUser.tiikiikouTaisyo.get(Calendar.MONTH) + 1) + "-" + newUser.tiikiikouTaisyo.get(Calendar.DATE) + "'";
				}
				int c = 0;
				if( newUser.tyoukikan ) { c = 1; }

				sql = "INSERT INTO 宿泊型利用者テーブル VALUES ("
					+ newUser.no + "," + newUser.cityNo
					+ "," + sStart
					+ " , " + newUser.serviceEnd
					+ " , " + sEnd + " , " + c + " , " + sNyuusyo + " , " + sTaisyo
					+ ")";

				db.s.executeUpdate(sql);
			}

			// Codes 33 and 34 get their remaining side rows back. 家賃 is written even when it is 0,
			// which getUsers reads as the office default.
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
			// old number to the new one, as do those of 宿泊型利用者H30テーブル, updated above under the
			// old key.
			String[] movedTables = {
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
					, "宿泊型利用者H30テーブル"
					} ;

			for (String table : movedTables) {
				updateUserDBNo(db, oldUser, newUser, table);
			}

			// rowNoHash is re-keyed only after the commit, and the position stays the same: "111
			// 1" at index 4 becomes "222 1" at index 4.
			db.con.commit();
			db.con.setAutoCommit(true);

			// 番号の同期を取る
			if (oldUser.no != newUser.no || oldUser.cityNo != newUser.cityNo) {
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
			// On failure the transaction is rolled back, auto-commit is restored, rowNoHash stays
			// unchanged and -1 is returned.
			e.printStackTrace();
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

	/**
	 * Moves the user's rows in tableName from oldUser's key to newUser's key.
	 */
	// 重症心身障害児

	static void updateUserDBNo(DataBase db, User oldUser, User newUser, String tableName)
			throws Exception {
		// With an unchanged key there is nothing to move.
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
		try { // その後 oldWhereを生かして古いレコードを更新
			// Rows already under the new key are deleted first, so the UPDATE cannot collide with
			// them on the primary key, and the old key's rows take their place. Errors are printed
			// and rethrown so the caller rolls back.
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

	/**
	 * Deletes the user and closes the gap in 行番号 and rowNoHash.
	 */
	static int delUser(DataBase db, User u) {
		return delUser(db, u, true);
	}

	/**
	 * Deletes the key from every listed table in one transaction; if any DELETE fails, all are
	 * rolled back and -1 is returned. With sync false only the rows go, and 行番号 and rowNoHash are
	 * left alone.
	 */
	static int delUser(DataBase db, User u, boolean sync) {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		// The list mixes base, history, monthly and side tables. Every row for the key goes,
		// whatever its date.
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
			db.con.setAutoCommit(false);
			for (String tableName : tableNames) {
				String sqlString = "DELETE FROM " + tableName + userStr;
				db.s.executeUpdate(sqlString);
			}
			if (sync) {
				String userKey = 
						Long.toString(u.no)
						+
						" " 
						+
						Long.toString(u.cityNo);
				
				// The key must be in rowNoHash. If it is missing, unboxing the null throws inside
				// the try, so the deletes roll back and -1 is returned.
				int rowNo = db.rowNoHash.get(userKey);
				// 行番号のずれを補正
				String sqlString = "SELECT * FROM 利用者テーブルV41 WHERE 行番号 > " + rowNo;
				ResultSet rsuser = db.s.executeQuery(sqlString);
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
		// The map is shifted the same way after the commit, so rowNoHash keeps matching the
		// shifted 行番号.
		if (sync) {
			String userKey = 
					Long.toString(u.no) +
					" " + 
					Long.toString(u.cityNo);
			int rowNo = db.rowNoHash.get(userKey);
			db.rowNoHash.remove(userKey);
			Enumeration keys = db.rowNoHash.keys();
			while (keys.hasMoreElements()) {
				String k = (String)keys.nextElement();
				int v = db.rowNoHash.get(k);
				if (v > rowNo) db.rowNoHash.put(k, v - 1);
			}
		}
		return 0;
	}

	/**
	 * Uses this user's own key.
	 */
	void saveKankeiKikanRenkeiDates(DataBase db, int nendo) throws Exception {
		saveKankeiKikanRenkeiDates(db, nendo, this);
	}

	/**
	 * Stores the dates for fiscal year nendo by delete-then-insert, so a null date clears the
	 * year's row. The key comes from u, but the inserted dates and the null checks use this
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
			+ u.no + "," + u.cityNo + "," + nendo +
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
			+ u.no + "," + u.cityNo + "," + nendo +
			",'" + kankeiKikanRenkei2Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei2Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei2Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
	}
	
	/**
	 * Uses this user's own key.
	 */
	void saveKankeiKikanRenkeiDates(DataBase db, String yearMonth) throws Exception {
		saveKankeiKikanRenkeiDates(db, yearMonth, this);
	}

	/**
	 * Monthly form used from April 2018. The 年月 key yearMonth, such as "2019-4-1", replaces 年度,
	 * under the same delete-then-insert rule, with dates from this object and the key from u.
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
			+ u.no + "," + u.cityNo + ",'" +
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
			+ u.no + "," + u.cityNo + ",'" +
			yearMonth +
			"','" + kankeiKikanRenkei2Date.get(Calendar.YEAR) + "-"
			+ (kankeiKikanRenkei2Date.get(Calendar.MONTH) + 1) + "-"
			+ kankeiKikanRenkei2Date.get(Calendar.DAY_OF_MONTH) + "')";
			db.s.executeUpdate(sqlString);
		}
	}
	
	/**
	 * Uses this user's own key and amount.
	 */
	void saveKitakujisien(DataBase db, String yearMonth) throws Exception {
		saveKitakujisien(db, yearMonth, this);
	}

	/**
	 * Replaces the month's 帰宅時支援加算 row for u's key. The row is deleted first and written back only
	 * when u.kitakujisien is above 0, so 0 clears the month.
	 */
	void saveKitakujisien(DataBase db, String yearMonth, User u) throws Exception {
		String userStr = 
			" WHERE 受給者証番号=" + u.no +
			" AND 市町村番号="   + u.cityNo;
		String sqlString = "DELETE FROM 帰宅時支援加算テーブル" + userStr
			+ " AND 年月='" + yearMonth + "'";
		db.s.executeUpdate(sqlString);
		if (u.kitakujisien > 0) {
			sqlString = "INSERT INTO 帰宅時支援加算テーブル VALUES ("
			+ u.no + "," + u.cityNo + ",'" +
			yearMonth +
			"'," + u.kitakujisien + ")";
			db.s.executeUpdate(sqlString);
		}
	}

	/**
	 * Sets one user's 行番号. It creates its own statement from db.con because getUsers calls it
	 * while its main result set is still open. Failures print and return -1, and getUsers does not
	 * check the result.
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
		// Creates two sample users with code 63 through addUser. rowNoHash is reset first, so they
		// take 行番号 0 and 1, and both share the Calendar now as serviceStartDate. juusyouSinsin is
		// set after the constructor, so the in-memory ketteiCode stays 631000, while getUsers
		// later computes 632000 from the stored 重症心身障害児 1.
		db.rowNoHash = new Hashtable<String, Integer>();
		Calendar now = Calendar.getInstance();
		// 9999999991 exceeds the int range, which is why no is a long.
		User user = new User(9999999991L,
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

		User user2 = new User(9999999992L,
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

	/**
	 * Leaves every field at its declared default: serviceStartDate stays null and ketteiCode stays
	 * 461000.
	 */
	public User() {
	}

	/**
	 * Fills the core fields through update. Calendars and jougen arrays are kept as the same
	 * objects the caller passed, so later changes through the caller's references show up in this
	 * User.
	 */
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
	 * A null end date sets the matching flag to 0 and leaves the date field as it was; the code
	 * here uses a date only when its flag is 1. setKetteiCode runs with the current juusyouSinsin,
	 * nantyou and tanki, which are still false and 0 in a new object, so code 61 gives 611000.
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
		setKetteiCode();
		return;
	}



    // サービス種類、提供開始、終了








    //加算

    void update(User user) {
        // Takes the other user's state by reference. ketteiCode is copied after update has
        // recomputed it, so the source's code wins. service1StartDate is taken only when slot 1
        // holds a code; otherwise the old start date stays.
        update(user.no, user.name, user.ken, user.city, user.cityNo, user.syotokuKubun, user.serviceSyuruiCode, user.serviceStartDate, user.serviceEndDate, user.keiyakuStartDate, user.keiyakuEndDate, user.keiyakuRyou, user.keiyakuNo, user.jougen, user.jougenNo, user.jougenName, user.jougenNos, user.jougenNames);
        keiyakuGensoku = user.keiyakuGensoku;
        rehabili = user.rehabili;
        ketteiCode = user.ketteiCode;
        tyoukikan = user.tyoukikan;
        hikoyou = user.hikoyou;
        tiikiseikatu = user.tiikiseikatu;
        seisinsyougai = user.seisinsyougai;
        kyoudokoudou = user.kyoudokoudou;
        noSyoki = user.noSyoki;
        noSyoki1 = user.noSyoki1;
        yakan1 = user.yakan1;
        yakan2 = user.yakan2;
        yakan3 = user.yakan3;
        yakanCode1 = user.yakanCode1;
        yakanCode2 = user.yakanCode2;
        yakanCode3 = user.yakanCode3;
        yakanCode11 = user.yakanCode11;
        yakanCode11Date = user.yakanCode11Date;
        tokubetusien = user.tokubetusien;
        kobetukeikaku = user.kobetukeikaku;
        daikibo = user.daikibo;
        daikibo1 = user.daikibo1;
        daikibo1Date = user.daikibo1Date;
        chiikiKubun = user.chiikiKubun;
        shokuinhaiti = user.shokuinhaiti;
        yachin = user.yachin;
        kyotaku = user.kyotaku;
        kana = user.kana;
        parentName = user.parentName;
        parentKana = user.parentKana;
        syogaiKubun = user.syogaiKubun;
        syogaiKubun1 = user.syogaiKubun1;
        syogaiKubun1Date = user.syogaiKubun1Date;
        jougenHukuJidou = user.jougenHukuJidou;
        kankeiKikanRenkei1Date = user.kankeiKikanRenkei1Date;
        kankeiKikanRenkei2Date = user.kankeiKikanRenkei2Date;
        kasanH30 = user.kasanH30;
        kasanH30Date = user.kasanH30Date;
        zaitaku = user.zaitaku;
        tanki = user.tanki;
        taisyoDate = user.taisyoDate;
        kitakujisien = user.kitakujisien;
        // 二つ目のサービス
        serviceSyuruiCode1 = user.serviceSyuruiCode1;
        if (serviceSyuruiCode1 > 0) {
            service1StartDate = user.service1StartDate;  	//有効期間の開始日
        }
        service1End = user.service1End;	//有効期間の終了日の有無
        service1EndDate = user.service1EndDate;	//有効期間の終了日
        keiyaku1Gensoku = user.keiyaku1Gensoku;
        keiyaku1Ryou = user.keiyaku1Ryou;	//契約量
        keiyaku1No = user.keiyaku1No;
        keiyaku1StartDate = user.keiyaku1StartDate;	//契約開始日
        keiyaku1End = user.keiyaku1End;	//契約終了日の有無
        keiyaku1EndDate = user.keiyaku1EndDate;	//契約終了日
        // 三つ目のサービス
        serviceSyuruiCode2 = user.serviceSyuruiCode2;
        service2StartDate = user.service2StartDate;	//有効期間の開始日
        service2End = user.service2End;	//有効期間の終了日の有無
        service2EndDate = user.service2EndDate;	//有効期間の終了日
        keiyaku2Gensoku = user.keiyaku2Gensoku;
        keiyaku2Ryou = user.keiyaku2Ryou;	//契約量
        keiyaku2No = user.keiyaku2No;
        keiyaku2StartDate = user.keiyaku2StartDate;	//契約開始日
        keiyaku2End = user.keiyaku2End;	//契約終了日の有無
        keiyaku2EndDate = user.keiyaku2EndDate;	//契約終了日

        customJougen = user.customJougen;
        tasiKeigen = user.tasiKeigen;

        //加算
        juusyouSinsin = user.juusyouSinsin;
        nantyou = user.nantyou;

        keikaku = user.keikaku;
        keikakuGensan = user.keikakuGensan;

        tokubetutiiki = user.tokubetutiiki;

    }


    /**
     * 所得区分に基づき、上限を返します。該当しない所得区分では -1。
     */
// 所得区分 1 0
// 　　　　 2,3 2010年4月より前は 1500、以降は 0
// 　　　　 4 サービス種類により 4600 または 9300
// 　　　　 5 37200
// 　　　　 6 customJougen
    int getJougen(int year, int month) {
        switch (syotokuKubun) {
            case 1:
                return 0;
            case 2:
            case 3:
                // For 所得区分 2 and 3, March 2010 gives 1500, and April 2010 or later gives 0.
                if(year<2010||(year==2010&&month<4)){
                    return 1500;
                }else{
                    return 0;
                }
            case 4:
                // For 所得区分 4, code 24 gives 4600 only when tanki is 1 and 9300 otherwise, while
                // codes 61, 63, 64 and 55 always give 4600.
                if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63 || serviceSyuruiCode == 64 || serviceSyuruiCode == 55 || (serviceSyuruiCode == 24 && tanki == 1)) {
                    return 4600;
                } else {
                    return 9300;
                }
            case 5:
                return 37200;
            case 6:
                return customJougen;
            default:
                return -1;

        }

    }

    /**
     * サービス種類、重症心身・難聴の区分、短期から決定コードを設定します。
     */
    void setKetteiCode() {
        // juusyouSinsin maps to 1 and wins over nantyou, which maps to 2.
        int juusyou = 0;
        if (juusyouSinsin) {
            juusyou = 1;
        } else if (nantyou) {
            juusyou = 2;
        }

        ketteiCode = getKetteiCode(serviceSyuruiCode, juusyou, tanki);
    }

    // 決定コード = サービス種類 * 10000 + 区分ごとの値
    static int getKetteiCode(int serviceSyuruiCode, int juusyouSinsin, int tanki) {
        // Base value serviceSyuruiCode * 10000 + 1000. Code 61 gives 613000 for 1, 612000 for 2
        // and 611000 otherwise. Code 63 changes only for 1, to 632000. Code 24 with tanki 1 gives
        // 244000. getUsers relies on code / 10000 giving the service code back.
        int tmpKetteiCode = serviceSyuruiCode * 10000 + 1000;
        switch (serviceSyuruiCode) {
            case 61:
                if (juusyouSinsin == 1) {
                    tmpKetteiCode = serviceSyuruiCode * 10000 + 3000;
                } else if (juusyouSinsin == 2) {
                    tmpKetteiCode = serviceSyuruiCode * 10000 + 2000;
                }
                break;

            case 63:
                if (juusyouSinsin == 1) {
                    tmpKetteiCode = serviceSyuruiCode * 10000 + 2000;
                }
                break;

            case 24:
                if (tanki == 1) {
                    tmpKetteiCode = serviceSyuruiCode * 10000 + 4000;
                }
                break;
        }
        return tmpKetteiCode;
    }

    //該当月(年と月のみ)にあるか
    static boolean isThisMonth(Calendar date, int year, int intMonth) {
        // The day is ignored and Calendar's 0-based month is shifted, so 2019-04-30 matches (2019,
        // 4).
        return date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 == intMonth;
    }
    //翌月以降か
    static boolean afterThisMonth(Calendar date, int year, int intMonth) {
        // 2019-05-01 is after (2019, 4), and 2019-04-30 is not. Any later year counts.
        return date.get(Calendar.YEAR) > year || (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 > intMonth);
    }
    //前月以前か
    static boolean beforeThisMonth(Calendar date, int year, int intMonth) {
        // 2019-03-31 is before (2019, 4), as is any earlier year; no date in April 2019 is.
        return date.get(Calendar.YEAR) < year || (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 < intMonth);
    }

    boolean isMultiServiceUser(Office office) {
        return isMultiServiceUser(office, this);
    }

    @SuppressWarnings("all")
    static boolean isMultiServiceUser(Office office, User u) {
        // Reads the codes from u. Its slot 2 is passed on but not used.
        return isMultiServiceUser(office, u.serviceSyuruiCode, u.serviceSyuruiCode1, u.serviceSyuruiCode2);
    }

    @SuppressWarnings("all")
    static boolean isMultiServiceUser(Office office, int serviceSyuruiCode, int serviceSyuruiCode1, int serviceSyuruiCode2) {

        // The third parameter is not read. Each office flag pairs with one combination of base and
        // slot 1 codes: 22, 43 or 42 with 46, and 22 or 42 with 24. For is61364() offices, any
        // slot 1 code above 0 is enough.
        return (office.is2246() && serviceSyuruiCode == 22 && serviceSyuruiCode1 == 46)
                || (office.is4346() && serviceSyuruiCode == 43 && serviceSyuruiCode1 == 46)
                || (office.is4246() && serviceSyuruiCode == 42 && serviceSyuruiCode1 == 46)
                || (office.is61364() && serviceSyuruiCode1 > 0)
                || (office.is22424() && ((serviceSyuruiCode == 22) || (serviceSyuruiCode == 42)) && serviceSyuruiCode1 == 24);
    }

    @SuppressWarnings("all")
    boolean is22424User(Office office) {

        // Same test as the is22424() clause of isMultiServiceUser, for callers holding a User.
        return office.is22424()
                && (serviceSyuruiCode == 22 || serviceSyuruiCode == 42)
                && serviceSyuruiCode1 == 24;
    }

    //４２４６のときに使う
    boolean is4246User(Office office) {

        // Same test as the is4246() clause of isMultiServiceUser.
        return office.is4246() && serviceSyuruiCode == 42 && serviceSyuruiCode1 == 46;
    }

    boolean is613User() {

        // Ignores the office and slot 2.
        return serviceSyuruiCode == 61 && serviceSyuruiCode1 == 63;
    }

    //指定日に利用していない（終了済みまたは未開始の）サービスを返す
    //1：一つ目のサービス、0：二つ目のサービス、-1：該当なし
    int chkEndedBefore(int year, int month, int day, Office office) {

        // A single-service user always gets -1.
        if (!isMultiServiceUser(office)) {
            return -1;
        }

        //61と63のみで三つ目のサービスがない場合
        if (is613User() && this.serviceSyuruiCode2 < 0) {
            // 61 with 63 and no third service returns 0 for every date.
            return 0;
        }

        Calendar thisDate = Calendar.getInstance();
        thisDate.clear();
        // thisDate is cleared first, so the comparisons use midnight of the given day.
        thisDate.set(year, month - 1, day);
        int end = serviceEnd;
        int end1 = service1End;

        Calendar endDate = null;
        Calendar endDate1 = null;

        // End dates are cloned, so the one-month extension below leaves the User's own dates
        // unchanged.
        if (end == 1) {
            endDate = (Calendar) serviceEndDate.clone();
        }

        if (end1 == 1) {
            endDate1 = (Calendar) service1EndDate.clone();
        }

        Calendar startDate = serviceStartDate;
        Calendar startDate1 = service1StartDate;

        //三つ目のサービスがある場合は、二つ目と三つ目で比較する
        if (office.is61364() && this.serviceSyuruiCode2 > 0) {
            // With a third service, slot 1 is compared with slot 2. Once the date reaches slot 1's
            // start, slot 1 also takes the place of the base service.
            end1 = this.service2End;
            if (end1 == 1) {
                endDate1 = (Calendar) service2EndDate.clone();
            }
            startDate1 = service2StartDate;

            if (thisDate.compareTo(service1StartDate) >= 0) {
                end = service1End;
                endDate = null;
                if (end == 1) {
                    endDate = (Calendar) service1EndDate.clone();
                }
                startDate = service1StartDate;
            }
        }

        //61364の事業所では終了日を一か月延ばして判定する
        if (end == 1 && office.is61364()) {
            // Only the first compared service is extended, by one month; the second keeps its end
            // date.
            endDate.add(Calendar.MONTH, 1);
        }

        // An ended first service is checked before the second. At a 61364 office, a base end of
        // 2019-03-31 moves to 2019-04-30, so 2019-05-01 returns 1.
        if (end == 1 && thisDate.compareTo(endDate) > 0) {
            return 1;
        } else if (end1 == 1 && thisDate.compareTo(endDate1) > 0) {
            return 0;
        } else {
            // When neither has ended, the one that starts later is reported while the date is
            // still before its start. A base start of 2019-01-01 with slot 1 from 2019-04-01 gives
            // 0 for 2019-03-15 and -1 for 2019-04-02.
            if (startDate.compareTo(startDate1) < 0) {
                if (thisDate.compareTo(startDate1) < 0) {
                    return 0;
                }
            } else {
                if (thisDate.compareTo(startDate) < 0) {
                    return 1;
                }
            }
        }
        return -1;
    }

}
