/*
 * Maps six-digit service codes to a display name and an integer unit count, through the two
 * lookups that ServiceCodeIF requires. The table sits in one static HashMap built by init1, and
 * each lookup first calls init so the table is filled on first use. Each entry is a two-slot
 * String array: slot 0 holds the name and slot 1 holds the count as decimal text, which getTanisuu
 * parses on every call. An unknown code gives an empty name and a count of 0, so callers cannot
 * tell a missing code from one whose count is zero.
 */
package brisara.r01;

import java.util.HashMap;
import java.util.Map;

import brisara.ServiceCodeIF;

/**
 * All instances read the same static table, so the instance from getInstance and any made with new
 * give identical answers.
 */
public class Map64 implements ServiceCodeIF
{
    /**
     * This stays null until init1 runs, so code that reads this public field directly must first
     * call a lookup or init1 itself.
     */
    public static Map<String,String[]> map;
    /**
     * Set only after init1 has finished filling the table, so a later init call skips the rebuild.
     */
    static boolean done = false;
    /**
     * Holds the single instance once getInstance has made it.
     */
    static ServiceCodeIF codeIf = null;
    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static ServiceCodeIF getInstance() {
        if ( codeIf == null ) {
            codeIf = new Map64();
        }
        return codeIf;
    }
    @Override
    public String getName(String code) {
        init();
        String ret = "";
        // A code that is absent, or null, gives null here, and the method then returns the empty
        // string.
        String[] info = map.get(code);
        if ( info == null ) {
            return ret;
        }
        // Slot 0 is the name, so getName("641112") returns "保訪・複数支援".
        ret = info[0];
        return ret;

    }
    @Override
    public int getTanisuu(String code) {
        init();
        int ret = 0;
        // The catch turns a count that is not decimal text into 0, so 0 means either an unknown
        // code or an unreadable count.
        try {
            String[] info = map.get(code);
            if ( info == null ) {
                return ret;
            }
            // For example, getTanisuu("641111") reads "991" and returns 991, and
            // getTanisuu("646020") returns 200.
            ret = Integer.parseInt(info[1]);

        } catch ( Exception ex ) {
            // an unparsable unit count yields 0
        }
        return ret;
    }
    /**
     * Builds the table at most once, since done is static and stays true after the first build.
     */
    public void init() {
        if (!done) {
            init1();
            // This flag is set only after init1 returns, so if init1 threw, the next lookup would
            // try the build again.
            done = true;
        }
    }
    /**
     * Calling this directly always replaces the map with a new one, even after the table has been
     * built.
     */
    public static void init1() {
        // A new map is assigned before any entry is added, so a rebuild never keeps old entries.
        map = new HashMap<>();


        // Each block has the same shape: put a fresh two-slot array under the code, then fetch
        // that array back to fill the name and then the count; putting an existing code again
        // would replace the earlier array.
        String code = "641111";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪";
        map.get(code)[1] = "991";

        // Within the 6411 group, each code whose name adds 複数支援 has a smaller count than the
        // matching code without it, for example 991 for 641111 and 922 for 641112.
        code = "641112";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・複数支援";
        map.get(code)[1] = "922";

        // Names are built from segments joined by 「・」, and 拘束減 lowers the count only slightly
        // here: 986 against 991 for 641111.
        code = "641121";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・拘束減";
        map.get(code)[1] = "986";

        code = "641122";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・拘束減・複数支援";
        map.get(code)[1] = "917";

        code = "641113";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画１";
        map.get(code)[1] = "694";

        code = "641114";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画１・複数支援";
        map.get(code)[1] = "645";

        code = "641123";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画１・拘束減";
        map.get(code)[1] = "689";

        code = "641124";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画１・拘束減・複数支援";
        map.get(code)[1] = "641";

        // The 未計画２ entries have smaller counts than the 未計画１ ones, for example 496 here against
        // 694 for 641113.
        code = "641125";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画２";
        map.get(code)[1] = "496";

        code = "641126";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画２・複数支援";
        map.get(code)[1] = "461";

        code = "641127";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画２・拘束減";
        map.get(code)[1] = "491";

        code = "641128";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・未計画２・拘束減・複数支援";
        map.get(code)[1] = "457";

        // The 専門職員 entries start from a higher count, 1670, and follow the same order of suffixes
        // as the entries above.
        code = "641115";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員";
        map.get(code)[1] = "1670";

        code = "641116";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・複数支援";
        map.get(code)[1] = "1553";

        code = "641131";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・拘束減";
        map.get(code)[1] = "1665";

        code = "641132";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・拘束減・複数支援";
        map.get(code)[1] = "1548";

        code = "641117";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画１";
        map.get(code)[1] = "1169";

        code = "641118";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画１・複数支援";
        map.get(code)[1] = "1087";

        code = "641133";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画１・拘束減";
        map.get(code)[1] = "1164";

        code = "641134";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画１・拘束減・複数支援";
        map.get(code)[1] = "1083";

        code = "641135";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画２";
        map.get(code)[1] = "835";

        code = "641136";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画２・複数支援";
        map.get(code)[1] = "777";

        code = "641137";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画２・拘束減";
        map.get(code)[1] = "830";

        code = "641138";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・未計画２・拘束減・複数支援";
        map.get(code)[1] = "772";

        // Codes 646020, 645350, 645351 and 645370 carry single-segment names ending in 加算, with
        // fixed counts from 150 to 280.
        code = "646020";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪初回加算";
        map.get(code)[1] = "200";

        code = "645350";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪家庭連携加算１";
        map.get(code)[1] = "187";

        code = "645351";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪家庭連携加算２";
        map.get(code)[1] = "280";

        code = "645370";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪上限額管理加算";
        map.get(code)[1] = "150";

        // The 6491 group repeats counts already in the table; for example 649111 holds 694, the
        // same count as 641113.
        code = "649111";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１";
        map.get(code)[1] = "694";

        code = "649112";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・複数支援";
        map.get(code)[1] = "645";

        code = "649113";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・拘束減";
        map.get(code)[1] = "689";

        code = "649114";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・拘束減・複数支援";
        map.get(code)[1] = "641";

        code = "649115";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画１";
        map.get(code)[1] = "486";

        code = "649116";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画１・複数支援";
        map.get(code)[1] = "452";

        code = "649117";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画１・拘束減";
        map.get(code)[1] = "481";

        code = "649118";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画１・拘束減・複数支援";
        map.get(code)[1] = "447";

        code = "649119";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画２";
        map.get(code)[1] = "347";

        code = "649120";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画２・複数支援";
        map.get(code)[1] = "323";

        code = "649121";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画２・拘束減";
        map.get(code)[1] = "342";

        code = "649122";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠１・未計画２・拘束減・複数支援";
        map.get(code)[1] = "318";

        // From 649123 the 責欠２ entries begin at 496, the same count as 641125, and go down to 226
        // at 649134.
        code = "649123";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２";
        map.get(code)[1] = "496";

        code = "649124";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・複数支援";
        map.get(code)[1] = "461";

        code = "649125";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・拘束減";
        map.get(code)[1] = "491";

        code = "649126";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・拘束減・複数支援";
        map.get(code)[1] = "457";

        code = "649127";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画１";
        map.get(code)[1] = "347";

        code = "649128";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画１・複数支援";
        map.get(code)[1] = "323";

        code = "649129";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画１・拘束減";
        map.get(code)[1] = "342";

        code = "649130";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画１・拘束減・複数支援";
        map.get(code)[1] = "318";

        code = "649131";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画２";
        map.get(code)[1] = "248";

        code = "649132";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画２・複数支援";
        map.get(code)[1] = "231";

        code = "649133";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画２・拘束減";
        map.get(code)[1] = "243";

        code = "649134";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・責欠２・未計画２・拘束減・複数支援";
        map.get(code)[1] = "226";

        // The 6492 group combines 専門職員 with 責欠; 649211 holds 1169, the same count as 641117.
        code = "649211";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１";
        map.get(code)[1] = "1169";

        code = "649212";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・複数支援";
        map.get(code)[1] = "1087";

        code = "649213";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・拘束減";
        map.get(code)[1] = "1164";

        code = "649214";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・拘束減・複数支援";
        map.get(code)[1] = "1083";

        code = "649215";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画１";
        map.get(code)[1] = "818";

        code = "649216";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画１・複数支援";
        map.get(code)[1] = "761";

        code = "649217";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画１・拘束減";
        map.get(code)[1] = "813";

        code = "649218";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画１・拘束減・複数支援";
        map.get(code)[1] = "756";

        code = "649219";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画２";
        map.get(code)[1] = "585";

        code = "649220";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画２・複数支援";
        map.get(code)[1] = "544";

        code = "649221";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画２・拘束減";
        map.get(code)[1] = "580";

        code = "649222";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠１・未計画２・拘束減・複数支援";
        map.get(code)[1] = "539";

        // The 責欠２ entries of this group begin at 835, the same count as 641135.
        code = "649223";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２";
        map.get(code)[1] = "835";

        code = "649224";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・複数支援";
        map.get(code)[1] = "777";

        code = "649225";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・拘束減";
        map.get(code)[1] = "830";

        code = "649226";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・拘束減・複数支援";
        map.get(code)[1] = "772";

        code = "649227";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画１";
        map.get(code)[1] = "585";

        code = "649228";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画１・複数支援";
        map.get(code)[1] = "544";

        code = "649229";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画１・拘束減";
        map.get(code)[1] = "580";

        code = "649230";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画１・拘束減・複数支援";
        map.get(code)[1] = "539";

        code = "649231";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画２";
        map.get(code)[1] = "418";

        code = "649232";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画２・複数支援";
        map.get(code)[1] = "389";

        code = "649233";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画２・拘束減";
        map.get(code)[1] = "413";

        // This is the last entry in the table, so any code not put above makes getName return ""
        // and getTanisuu return 0.
        code = "649234";
        map.put(code, new String[2]);
        map.get(code)[0] = "保訪・専門職員・責欠２・未計画２・拘束減・複数支援";
        map.get(code)[1] = "384";


    }
}
