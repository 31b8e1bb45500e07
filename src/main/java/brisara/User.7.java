package brisara;

import java.io.Serializable;
import java.util.Calendar;

public class User implements Serializable {

    long no;		// 利用者No
    String name;		// 名前
    String kana;		// 名前（カナ）
    String parentName = "";		//保護者名
    String parentKana = "";		//保護者名（カナ）
    String ken;		// 都道府県
    String city;		// 市町村名
    int cityNo;			// 市町村番号
    int syotokuKubun;	// 所得区分
    // サービス種類、提供開始、終了
    int serviceSyuruiCode = 46;
    Calendar serviceStartDate;
    int serviceEnd = 0;	//有効期間の終了日の有無
    Calendar serviceEndDate;	//有効期間の終了日
    int serviceSyuruiCode1 = -1;
    Calendar service1StartDate = null;
    int service1End = 0;	//有効期間の終了日の有無
    Calendar service1EndDate;	//有効期間の終了日
    int serviceSyuruiCode2 = -1;
    Calendar service2StartDate = null;
    int service2End = 0;	//有効期間の終了日の有無
    Calendar service2EndDate;	//有効期間の終了日

    int keiyakuGensoku = 1;
    int keiyakuRyou = 0;	//契約量
    int keiyakuNo = 1;
    Calendar keiyakuStartDate;	//契約開始日
    Calendar keiyakuEndDate;	//契約終了日

    int keiyaku1Gensoku = 1;//複数サービスの時のみ
    int keiyaku1Ryou = 0;	//契約量
    int keiyaku1No = 1;
    Calendar keiyaku1StartDate;	//契約開始日
    int keiyaku1End = 0;	//契約終了日の有無
    Calendar keiyaku1EndDate;	//契約終了日

    int keiyaku2Gensoku = 1;//複数サービスの時のみ
    int keiyaku2Ryou = 0;	//契約量
    int keiyaku2No = 1;
    Calendar keiyaku2StartDate;	//契約開始日
    int keiyaku2End = 0;	//契約終了日の有無
    Calendar keiyaku2EndDate;	//契約終了日

    boolean noSyoki = false;
    boolean noSyoki1 = false;

    int syogaiKubun = 0;	//障害区分
    int syogaiKubun1 = -1;	//変更後の障害区分
    Calendar syogaiKubun1Date;	//障害区分の変更日
    int daikibo = 0;	//大規模減算
    int daikibo1 = -1;	//変更後の大規模減算
    Calendar daikibo1Date;	//大規模減算の変更日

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
    boolean tiikiseikatu = false;   //地域生活支援拠点等加算
    boolean seisinsyougai = false;
    boolean kyoudokoudou = false; //強度行動障害
    int kitakujisien = 0;
    boolean tokubetusien = true;
    boolean kobetukeikaku = true;
    int chiikiKubun = 0;	//地域区分
    int shokuinhaiti = 0;	//職員配置
    int yachin = 0;    //家賃
    boolean kyotaku = false;
    int jougen = 0;	//上限の有無
    long jougenNo = 0;
    String jougenName = "";
    boolean jougenHukuJidou = false;
    long jougenNos[] = new long[jougenNum];
    String jougenNames[] = new String[jougenNum];
    boolean rehabili = false;
    int ketteiCode = 461000;
    int customJougen = 0;  //所得区分6の時の上限
    int tasiKeigen = 0;

    //加算
    boolean keikaku = false;
    int keikakuGensan = 0;
    boolean tokubetutiiki = false;
    boolean hikoyou = false;
    boolean juusyouSinsin = false;	//重症心身障害
    boolean nantyou = false;	//難聴
    boolean kasanH30 = false;
    Calendar kasanH30Date;
    boolean zaitaku = false;
    int tanki = 0;
    Calendar taisyoDate = null;

    void update(User user) {
        // The basic fields go through the longer update overload. The fields below it are copied
        // one by one. Calendar and array references are shared with the source, not copied.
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
        // The second start date is copied only when a second service is set (code > 0). Otherwise
        // the old value stays. The third start date below is always copied.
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
        // The month counts from 1 here. For example, year 2010 and month 3 gives 1500 for class 2,
        // while month 4 gives 0.
        switch (syotokuKubun) {
            case 1:
                return 0;
            case 2:
            case 3:
                if(year<2010||(year==2010&&month<4)){
                    return 1500;
                }else{
                    return 0;
                }
            case 4:
                // Short stay (24) counts as the 4600 group only when tanki is 1.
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
        // If both flags are set, juusyouSinsin wins, so the class is 1 and nantyou is ignored.
        int juusyou = 0;
        if (juusyouSinsin) {
            juusyou = 1;
        } else if (nantyou) {
            juusyou = 2;
        }

        ketteiCode = getKetteiCode(serviceSyuruiCode, juusyou, tanki);
    }

    // 決定コード = サービス種類 * 10000 + 区分ごとの値
    static int getKetteiCode(int serviceSyuruiCode, int juusyouSinsin, int Tanki) {
        // The default is code * 10000 + 1000. For example, 46 gives 461000, the field's initial
        // value. For 61, class 1 gives 613000 and class 2 gives 612000. For 63, class 1 gives
        // 632000. For 24, short stay gives 244000.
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
                if (Tanki == 1) {
                    tmpKetteiCode = serviceSyuruiCode * 10000 + 4000;
                }
                break;
        }
        return tmpKetteiCode;
    }

    //該当月(年と月のみ)にあるか
    static boolean isThisMonth(Calendar date, int year, int intMonth) {
        // Calendar.MONTH counts from 0, so 1 is added to compare with a 1-12 month. The day and
        // time are ignored.
        return date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 == intMonth;
    }
    //翌月以降か
    static boolean afterThisMonth(Calendar date, int year, int intMonth) {
        // This is true only for a strictly later year and month. The same month gives false.
        return date.get(Calendar.YEAR) > year || (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 > intMonth);
    }
    //前月以前か
    static boolean beforeThisMonth(Calendar date, int year, int intMonth) {
        // This is true only for a strictly earlier year and month. The same month gives false.
        return date.get(Calendar.YEAR) < year || (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 < intMonth);
    }

    boolean isMultiServiceUser(Office office) {
        return isMultiServiceUser(office, this);
    }

    @SuppressWarnings("all")
    static boolean isMultiServiceUser(Office office, User u) {
        return isMultiServiceUser(office, u.serviceSyuruiCode, u.serviceSyuruiCode1, u.serviceSyuruiCode2);
    }

    @SuppressWarnings("all")
    static boolean isMultiServiceUser(Office office, int tmpServiceSyuruiCode, int tmpServiceSyuruiCode1, int tmpServiceSyuruiCode2) {

        // With 61364, any second service counts, whatever the first service is. The other office
        // types need exact code pairs.
        return (office.is2246() && tmpServiceSyuruiCode == 22 && tmpServiceSyuruiCode1 == 46)
                || (office.is4346() && tmpServiceSyuruiCode == 43 && tmpServiceSyuruiCode1 == 46)
                || (office.is4246() && tmpServiceSyuruiCode == 42 && tmpServiceSyuruiCode1 == 46)
                || (office.is61364() && tmpServiceSyuruiCode1 > 0)
                || (office.is22424() && ((tmpServiceSyuruiCode == 22) || (tmpServiceSyuruiCode == 42)) && tmpServiceSyuruiCode1 == 24);
    }

    @SuppressWarnings("all")
    boolean is22424User(Office office) {

        // The first service is 22 or 42 and the second is short stay (24), at an office flagged
        // 22424.
        return office.is22424()
                && (serviceSyuruiCode == 22 || serviceSyuruiCode == 42)
                && serviceSyuruiCode1 == 24;
    }

    //４２４６のときに使う
    boolean is4246User(Office office) {

        return office.is4246() && serviceSyuruiCode == 42 && serviceSyuruiCode1 == 46;
    }

    boolean is613User() {

        // This does not check the office type. Callers combine it with the office checks
        // themselves.
        return serviceSyuruiCode == 61 && serviceSyuruiCode1 == 63;
    }

    //指定日に利用していない（終了済みまたは未開始の）サービスを返す
    //1：一つ目のサービス、0：二つ目のサービス、-1：該当なし
    int chkEndedBefore(int year, int month, int day, Office office) {

        // Users who do not qualify as multi-service at this office always get -1, whatever the
        // dates.
        if (!isMultiServiceUser(office)) {
            return -1;
        }

        //61と63のみで三つ目のサービスがない場合
        if (is613User() && this.serviceSyuruiCode2 < 0) {
            return 0;
        }

        // clear() zeroes the time fields, so the comparisons with the start and end dates are made
        // at midnight of the given day. Calendar months count from 0, hence month - 1.
        Calendar thisDate = Calendar.getInstance();
        thisDate.clear();
        thisDate.set(year, month - 1, day);
        int end = serviceEnd;
        int end1 = service1End;

        Calendar endDate = null;
        Calendar endDate1 = null;

        // An end flag of 1 needs its end date to be set, or clone() throws a NullPointerException.
        // Dates are cloned so the add() below does not change the stored end date.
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
            end1 = this.service2End;
            if (end1 == 1) {
                endDate1 = (Calendar) service2EndDate.clone();
            }
            startDate1 = service2StartDate;

            // From the second service's start date on, that service takes the place of the first,
            // so the second and third services are compared. Before that date the first and third
            // services are compared.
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
            endDate.add(Calendar.MONTH, 1);
        }

        // The first service is checked before the second, so when both have ended before the given
        // date, 1 wins over 0.
        if (end == 1 && thisDate.compareTo(endDate) > 0) {
            return 1;
        } else if (end1 == 1 && thisDate.compareTo(endDate1) > 0) {
            return 0;
        } else {
            // Neither service has ended by the given date, so the later-starting one is checked
            // for not having started yet. If both start on the same day, startDate is not before
            // startDate1, so only the first service can give 1 here.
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
