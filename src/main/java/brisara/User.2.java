package brisara;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A user of the service. Holds the SQL table-creation constants and the user's
 * personal, service, contract, and support-status fields.
 */
public class User implements Serializable {

    /**
     * Every table keys rows on (受給者証番号, 市町村番号), so the same 受給者証番号 can appear once under each city
     * number.
     */
    final static String CREATE_NO_KOBETUKEIKAKU_USER_TABLE =
            "CREATE TABLE 非個別計画利用者テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "非個別計画   INT DEFAULT 0, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";

    /**
     * Adding a third key column lets one user have several managing offices, one row for each
     * 事業所番号.
     */
    final static String CREATE_JOUGEN_OFFICE_TABLE =
            "CREATE TABLE 上限額被管理事業所テーブルV41("
                    + "受給者証番号 BIGINT NOT NULL, "
                    + "市町村番号   INT NOT NULL, "
                    + "事業所番号   BIGINT NOT NULL, "
                    + "事業所名称   VARCHAR(50), "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 事業所番号))";
    /**
     * Unlike the V41 table, this one carries a 項番 column, but 項番 is not part of the primary key,
     * so a user can hold each office only once no matter what 項番 it has.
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
    final static String CREATE_SYOGAIKUBUN_TABLE =
            "CREATE TABLE 障害程度区分テーブルV41("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "障害程度区分 INT DEFAULT 0, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号))";
    final static String CREATE_UPDATED_SYOGAIKUBUN_TABLE =
            "CREATE TABLE 障害程度区分更新テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT NOT NULL, "
                    + "障害程度区分 INT DEFAULT 0, "
                    + "更新年月日   DATE NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 更新年月日))";
    /**
     * Keyed by start date, so a user can have one row for each service start date; サービス終了 is an
     * int flag kept next to the nullable end date.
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
     * 契約開始年月日 has no NOT NULL here, yet it is part of the primary key, so whether a null start
     * date is accepted depends on the database's primary-key rules.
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
     * The 1 and 2 tables differ only by name and are keyed by fiscal year (年度); the H30 pair below
     * is keyed by a 年月 DATE instead, which gives one row per month.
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
    final static String CREATE_KITAKUJISIEN_TABLE =
            "CREATE TABLE 帰宅時支援加算テーブル("
                    + "受給者証番号 BIGINT, "
                    + "市町村番号   INT  NOT NULL, "
                    + "年月         DATE NOT NULL, "
                    + "加算         INT  NOT NULL, "
                    + "PRIMARY KEY (受給者証番号, 市町村番号, 年月))";
    /**
     * Only one row per user, so kasanH30Date holds a single date rather than a history.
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
     * 夜間コード1 defaults to -1 in the table, which matches the yakanCode11 field's initial -1, and it
     * differs from the 0 defaults used for the other code columns.
     */
    final static String CREATE_UPDATED_YAKAN1_TABLE =
            "CREATE TABLE 夜間支援1更新テーブル("
            + "受給者証番号 BIGINT, "
            + "市町村番号   INT NOT NULL, "
            + "夜間コード1  INT DEFAULT -1, "
            + "更新年月日   DATE NOT NULL, "
            + "PRIMARY KEY (受給者証番号, 市町村番号, 更新年月日))";
    /**
     * Together with cityNo, this is the key for every table above.
     */
    long no;
    String name;
    String kana;
    /**
     * These default to empty strings rather than null, unlike name and kana.
     */
    String parentName = "";
    String parentKana = "";
    String ken;
    String city;
    int cityNo;
    int syotokuKubun;
    /**
     * 46 matches the leading digits of the ketteiCode default 461000; keep the two in step if
     * either one changes.
     */
    int serviceSyuruiCode = 46;
    Calendar serviceStartDate;
    int serviceEnd = 0;
    Calendar serviceEndDate;
    /**
     * The numbered service, contract and kubun slots start at -1 or a null date, while the base
     * values start at 0 or 46, so -1 or a null start date marks a slot that was never set.
     */
    int serviceSyuruiCode1 = -1;
    Calendar service1StartDate = null;
    int service1End = 0;
    Calendar service1EndDate;
    int serviceSyuruiCode2 = -1;
    Calendar service2StartDate = null;
    int service2End = 0;
    Calendar service2EndDate;
    /**
     * keiyakuNo starts at 1, but the 契約番号 column defaults to 0, so a row inserted without that
     * column will not match a freshly built User.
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
    Calendar tiikiikouNyuusyo2 = null;
    Calendar tiikiikouTaisyo = null;
    int jougen = 0;
    long jougenNo = 0;
    String jougenName = "";
    boolean jougenHukuJidou = false;
    boolean jougenHukuJidouKasan = false;
    static int jougenNum = 8;
    /**
     * Both arrays are sized from jougenNum when each User is built, so a later change to the
     * static count does not resize arrays in Users that already exist; every User gets the count
     * in effect at its own construction.
     */
    long[] jougenNos = new long[jougenNum];
    String[] jougenNames = new String[jougenNum];
    boolean rehabili = false;
    /**
     * This is the value that would go in 決定サービスコード, which is declared NOT NULL.
     */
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
}
