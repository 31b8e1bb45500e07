/*
 * Resolves service codes, their names and unit counts by reading the first two digits of a code
 * and picking a per-type map singleton, falling back to ServiceCode30 when no map matches.
 * getCodeStr builds the six-digit code itself for types 24 and 35 from office, user and
 * billing-detail fields plus three flags, and hands every other type to ServiceCode30. The
 * remaining methods pass their arguments straight to ServiceCode30.
 */
package brisara;

import java.util.Calendar;
import java.util.Vector;

public class ServiceCodeR01
{
    /**
     * getName and getTanisuu share one lookup rule: a null from getCodeIF means ServiceCode30
     * answers instead of a map.
     */
    static String getName(String service)
    {
        ServiceCodeIF m = getCodeIF(service);
        if (m == null) {
            return ServiceCode30.getName(service);
        }
        return m.getName(service);
    }

    static int getTanisuu(String service)
    {
        ServiceCodeIF m = getCodeIF(service);
        if (m == null) {
            return ServiceCode30.getTanisuu(service);
        }
        return m.getTanisuu(service);
    }

    /**
     * Parses the first two characters as an integer, so "241111" gives 24 and Map24. A null code,
     * a code shorter than two characters or a non-numeric prefix throws inside the try, and the
     * exception is caught. That case, like a prefix with no matching case, leaves m null.
     */
    static ServiceCodeIF getCodeIF(String service)
    {
        ServiceCodeIF m = null;

        try {
            int code2 = Integer.parseInt( service.substring(0, 2) );
            switch (code2) {

            case 22: m = brisara.r01.Map22.getInstance(); break;
            case 24: m = brisara.r01.Map24.getInstance(); break;
            case 33: m = brisara.r01.Map33.getInstance(); break;
            case 34: m = brisara.r01.Map34.getInstance(); break;
            case 35: m = brisara.r01.Map35.getInstance(); break;
            case 41: m = brisara.r01.Map41.getInstance(); break;
            case 42: m = brisara.r01.Map42.getInstance(); break;
            case 43: m = brisara.r01.Map43.getInstance(); break;
            case 44: m = brisara.r01.Map44.getInstance(); break;
            case 45: m = brisara.r01.Map45.getInstance(); break;
            case 46: m = brisara.r01.Map46.getInstance(); break;
            case 47: m = brisara.r01.Map47.getInstance(); break;
            case 52: m = brisara.r01.Map52.getInstance(); break;
            case 53: m = brisara.r01.Map53.getInstance(); break;
            case 54: m = brisara.r01.Map54.getInstance(); break;
            case 55: m = brisara.r01.Map55.getInstance(); break;
            case 61: m = brisara.r01.Map61.getInstance(); break;
            case 63: m = brisara.r01.Map63.getInstance(); break;
            case 64: m = brisara.r01.Map64.getInstance(); break;

            }

        }
        catch (Exception e) {
            // 不正なコードは null を返し、呼び出し側で ServiceCode30 に委ねる
        }

        return m;
    }

    /**
     * Returns the code as a decimal string. For types 24 and 35 it adds fixed offsets to a base
     * code. Each flag or field moves only its own digits.
     */
    static String getCodeStr(KyuhuMeisai km,
                             boolean kasanGengaku,
                             boolean kasanSenmon,
                             boolean kasanKouzou)
    {
        Office o = km.office;
        User u = km.user;

        int mikeikaku = km.mikeikaku; // 0:計画 1:未計画
        int syuruiCode = km.serviceSyuruiCode;
        int year = o.year;  // 実績記録が作られた年・月
        int month = o.month;
        int code = 0;

        // A staff shortage (ketuin > 0) takes precedence over kasanKouzou, adding 8000 instead of
        // 7000. kasanGengaku then adds 20, and the last digit comes from the disability class.
        if (syuruiCode == 24) {
            // 短期入所
            int syogaiKubun = u.syogaiKubun;
            int tankiCode = u.tanki;

            switch(tankiCode) {

            case 0: { // 18歳以上
                code = 241111;
                if (o.ketuin > 0) {
                    code = 241111 + 7000 + 1000;
                }
                else if (kasanKouzou) {
                    code = 241111 + 7000;
                }

                if (kasanGengaku) {
                    code += 20;
                }

                // Example: class 4 with a shortage and kasanGengaku gives 241111 + 8000 + 20 + 2 =
                // 249133.
                if (syogaiKubun < 2) syogaiKubun = 2;
                // syogaiKubun == 2 → +4
                // syogaiKubun == 6 → +0
                code = code + (6 - syogaiKubun);
            }
            break;

            case 1: { // 障害児
                code = 241121;
                if (o.ketuin > 0) {
                    code = 241121 + 7000 + 1000;
                }
                else if (kasanKouzou) {
                    code = 241121 + 7000;
                }

                if (kasanGengaku) {
                    code += 20;
                }

                // Class is clamped to 1–3. Example: class 2 with only kasanKouzou gives 241121 +
                // 7000 + 1 = 248122.
                if (syogaiKubun > 3) syogaiKubun = 3;
                if (syogaiKubun < 1) syogaiKubun = 1;
                // syogaiKubun == 1 → +2  障害支援区分1
                // syogaiKubun == 3 → +0  障害支援区分3
                code = code + (3 - syogaiKubun);
            }
            break;

            // Any other tanki value leaves code at 0, so "0" is returned.
            default:
                break;
            }

            return Integer.toString(code);
        }
        else if (syuruiCode == 35) {
            // 自立生活援助
            boolean overOneYear = false;
            if (u.taisyoDate != null) {
                // The clone keeps add() from moving the user's own taisyoDate.
                Calendar oneYearAfter = (Calendar)u.taisyoDate.clone();
                oneYearAfter.add( Calendar.YEAR, 1 ); //退所等から1年未満であるか否か

                int expTYear = oneYearAfter.get(Calendar.YEAR);
                // Calendar months are zero-based, so +1 gives 1–12 for comparison with month.
                int expTMonth = oneYearAfter.get(Calendar.MONTH) + 1;

                // Compares by year and month only, so the one-year point counts as reached from
                // the start of the anniversary month. Example: a 退所等 in 2019-05 sets overOneYear
                // from 2020-05 on.
                if(year >= expTYear) {
                    if((year==expTYear && month >=expTMonth)
                        || (year > expTYear))
                        overOneYear = true;
                }
            }

            // Example: over one year, shokuinhaiti 2, ketuin 3 and mikeikaku 1 give 351211 + 20 +
            // 6 + 2 = 351239.
            code = 351111; // 基本 退所等から1年未満
            if(overOneYear) code = 351211; // 退所等から1年以上

            // 世話人・生活支援員配置
            switch(o.shokuinhaiti) {
            case 2 : // 基準の1.7
                code += 20;
                break;
            case 1 : // 基準以上
            default:
                break;
            }

            // 欠員減算
            switch(o.ketuin) {
            case 1 : // 正当な理由なし
                break;
            case 3 : // 3日目
                code += 6;
                break;
            case 4 : // 5日目
                code += 12;
                break;
            case 2 : // 正当な理由あり
            default:
                break;
            }

            // mikeikaku is 0 or 1, so this adds 0 or 2.
            code += mikeikaku * 2; // 未計画

            return Integer.toString(code);
        }
        else {
            // All other service types keep ServiceCode30's rules, with the same flags.
            return ServiceCode30.getCodeStr(km,
                                            kasanGengaku,
                                            kasanSenmon,
                                            kasanKouzou);
        }
    }

    /**
     * Delegates unchanged to ServiceCode30 without the type 24 and 35 branches used in getCodeStr,
     * as do the methods below.
     */
    static int getCode(KyuhuMeisai km,
                       boolean kasanGengaku,
                       boolean kasanSenmon,
                       boolean kasanKouzou)
    {
        return ServiceCode30.getCode(km,
                                     kasanGengaku,
                                     kasanSenmon,
                                     kasanKouzou);
    }

    static Vector<Integer> getKeikakuCodes(KyuhuMeisai km)
    {
        return ServiceCode30.getKeikakuCodes(km);
    }

    static int[] getSidouinkahaiCodes(Office o, User u, boolean hasSenmon)
    {
        return ServiceCode30.getSidouinkahaiCodes(o, u, hasSenmon);
    }

    static int getKangosyokuinCode(Office o, User u, boolean hasSenmon)
    {
        return ServiceCode30.getKangosyokuinCode(o, u, hasSenmon);
    }

    /**
     * The unit price for any code, including one built above, comes from ServiceCode30.
     */
    static int getTanka(int code, KyuhuMeisai km)
    {
        return ServiceCode30.getTanka(code, km);
    }
}
