/*
 * Holds a fixed lookup table from six-digit service codes to a display name and a unit count, and
 * answers name and unit-count queries against it. The table is a static HashMap filled by init1.
 * getName and getTanisuu each call init first, so the table is built on the first query and reused
 * afterwards because the static done flag stays true. Each entry is a two-element String array:
 * index 0 holds the name and index 1 holds the unit count as decimal text, which getTanisuu
 * parses. getInstance hands out one shared instance, but since the map and flag are static, every
 * instance sees the same table.
 */
package brisara.r01;

import java.util.HashMap;
import java.util.Map;

import brisara.ServiceCodeIF;

/**
 * r01月　障害福祉サービス
 */
public class Map35 implements ServiceCodeIF {

	/** サービスコードと単位数を名前とセットしたmap */
	static public Map<String, String[]> map;

	/**
	 * Static, so it is shared by every instance; once it is true, init skips init1 and the
	 * existing map is reused.
	 */
	static boolean done = false;

	/**
	 * Instance cached by getInstance; it stays null until the first call.
	 */
	static ServiceCodeIF codeIf = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ServiceCodeIF getInstance() {
		if (codeIf == null) {
			codeIf = new Map35();
		}
		return codeIf;
	}

	/**
	 * サービスコードをもとに名前を取得する。
	 */
	@Override
	public String getName(String cd) {
		// Builds the table before the lookup; without this, map would still be null on the first
		// query and map.get would throw.
		init();
		String[] ss = map.get(cd);
		// An unknown code yields an empty string rather than null, so getName("999999") returns
		// "".
		if (ss == null)
			return "";
		else
			return ss[0];
	}

	/**
	 * サービスコードをもとに単位数を取得する
	 */
	@Override
	public int getTanisuu(String cd) {
		// Same reason as in getName: map is null until init has run once.
		init();
		// Any exception from the lookup or the parse is swallowed here and ends in the final
		// return 0.
		try {
			String[] ss = map.get(cd);
			if (ss == null) {
				return 0;
			} else {
				// Slot 1 is decimal text, so for code "351111" the stored "1556" parses to 1556.
				return Integer.parseInt(ss[1]);
			}
		} catch (Exception ex) {
		}
		// Reached only after a caught exception; a missing code, unparsable text and a real zero
		// all give 0, so callers cannot tell them apart.
		return 0;
	}

	/**
	 * Public, so a caller may load the table ahead of the first query; repeat calls do nothing
	 * once done is set.
	 */
	public void init() {
		if (!done) {
			init1();
			// Set only after init1 returns, so a fully built map is in place whenever done reads
			// true.
			done = true;
		}
	}

	/**
	 * 名前とサービスコード、単位数をpushするルーチン
	 */
	public static void init1() {
		// Assigns a fresh map on every call, so calling init1 directly replaces the whole table;
		// the done flag is not changed here. Each entry is added by putting an empty two-slot
		// array under the code and then filling slot 0 with the name and slot 1 with the unit
		// count. A later put with the same code would overwrite the earlier entry.
		map = new HashMap<String, String[]>();
		// Codes 351111 to 351128 form an eighteen-entry group. Each odd code is followed by a
		// "・期間超" variant with a slightly smaller count, for example 1556 then 1478.
		String s = "351111";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１";
		map.get(s)[1] = "1556";

		s = "351112";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・期間超";
		map.get(s)[1] = "1478";

		s = "351113";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・未計画";
		map.get(s)[1] = "1089";

		s = "351114";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・未計画・期間超";
		map.get(s)[1] = "1035";

		s = "351115";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・未計画２";
		map.get(s)[1] = "778";

		s = "351116";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・未計画２・期間超";
		map.get(s)[1] = "739";

		s = "351117";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠";
		map.get(s)[1] = "1089";

		s = "351118";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠・期間超";
		map.get(s)[1] = "1035";

		s = "351119";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠・未計画";
		map.get(s)[1] = "762";

		s = "351120";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠・未計画・期間超";
		map.get(s)[1] = "724";

		s = "351121";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠・未計画２";
		map.get(s)[1] = "545";

		s = "351122";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠・未計画２・期間超";
		map.get(s)[1] = "518";

		s = "351123";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２";
		map.get(s)[1] = "778";

		s = "351124";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２・期間超";
		map.get(s)[1] = "739";

		s = "351125";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２・未計画";
		map.get(s)[1] = "545";

		s = "351126";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２・未計画・期間超";
		map.get(s)[1] = "518";

		s = "351127";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２・未計画２";
		map.get(s)[1] = "389";

		s = "351128";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ１・責欠２・未計画２・期間超";
		map.get(s)[1] = "370";

		// Codes 351131 to 351148 repeat the same eighteen name suffixes under "Ⅰ２". Its base count
		// of 1089 equals that of 351113 and 351117 in the first group.
		s = "351131";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２";
		map.get(s)[1] = "1089";

		s = "351132";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・期間超";
		map.get(s)[1] = "1035";

		s = "351133";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・未計画";
		map.get(s)[1] = "762";

		s = "351134";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・未計画・期間超";
		map.get(s)[1] = "724";

		s = "351135";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・未計画２";
		map.get(s)[1] = "545";

		s = "351136";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・未計画２・期間超";
		map.get(s)[1] = "518";

		s = "351137";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠";
		map.get(s)[1] = "762";

		s = "351138";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠・期間超";
		map.get(s)[1] = "724";

		s = "351139";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠・未計画";
		map.get(s)[1] = "533";

		s = "351140";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠・未計画・期間超";
		map.get(s)[1] = "506";

		s = "351141";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠・未計画２";
		map.get(s)[1] = "381";

		s = "351142";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠・未計画２・期間超";
		map.get(s)[1] = "362";

		s = "351143";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２";
		map.get(s)[1] = "545";

		s = "351144";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２・期間超";
		map.get(s)[1] = "518";

		s = "351145";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２・未計画";
		map.get(s)[1] = "382";

		s = "351146";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２・未計画・期間超";
		map.get(s)[1] = "363";

		s = "351147";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２・未計画２";
		map.get(s)[1] = "273";

		s = "351148";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅰ２・責欠２・未計画２・期間超";
		map.get(s)[1] = "259";

		// Groups 351211–351228 and 351231–351248 follow the same suffix layout under "Ⅱ１" and
		// "Ⅱ２", each with its own unit counts.
		s = "351211";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１";
		map.get(s)[1] = "1165";

		s = "351212";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・期間超";
		map.get(s)[1] = "1107";

		s = "351213";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・未計画";
		map.get(s)[1] = "816";

		s = "351214";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・未計画・期間超";
		map.get(s)[1] = "775";

		s = "351215";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・未計画２";
		map.get(s)[1] = "583";

		s = "351216";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・未計画２・期間超";
		map.get(s)[1] = "554";

		s = "351217";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠";
		map.get(s)[1] = "816";

		s = "351218";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠・期間超";
		map.get(s)[1] = "775";

		s = "351219";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠・未計画";
		map.get(s)[1] = "571";

		s = "351220";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠・未計画・期間超";
		map.get(s)[1] = "542";

		s = "351221";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠・未計画２";
		map.get(s)[1] = "408";

		s = "351222";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠・未計画２・期間超";
		map.get(s)[1] = "388";

		s = "351223";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２";
		map.get(s)[1] = "583";

		s = "351224";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２・期間超";
		map.get(s)[1] = "554";

		s = "351225";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２・未計画";
		map.get(s)[1] = "408";

		s = "351226";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２・未計画・期間超";
		map.get(s)[1] = "388";

		s = "351227";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２・未計画２";
		map.get(s)[1] = "292";

		s = "351228";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ１・責欠２・未計画２・期間超";
		map.get(s)[1] = "277";

		s = "351231";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２";
		map.get(s)[1] = "816";

		s = "351232";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・期間超";
		map.get(s)[1] = "775";

		s = "351233";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・未計画";
		map.get(s)[1] = "571";

		s = "351234";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・未計画・期間超";
		map.get(s)[1] = "542";

		s = "351235";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・未計画２";
		map.get(s)[1] = "408";

		s = "351236";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・未計画２・期間超";
		map.get(s)[1] = "388";

		s = "351237";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠";
		map.get(s)[1] = "571";

		s = "351238";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠・期間超";
		map.get(s)[1] = "542";

		s = "351239";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠・未計画";
		map.get(s)[1] = "400";

		s = "351240";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠・未計画・期間超";
		map.get(s)[1] = "380";

		s = "351241";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠・未計画２";
		map.get(s)[1] = "286";

		s = "351242";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠・未計画２・期間超";
		map.get(s)[1] = "272";

		s = "351243";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２";
		map.get(s)[1] = "408";

		s = "351244";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２・期間超";
		map.get(s)[1] = "388";

		s = "351245";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２・未計画";
		map.get(s)[1] = "286";

		s = "351246";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２・未計画・期間超";
		map.get(s)[1] = "272";

		s = "351247";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２・未計画２";
		map.get(s)[1] = "204";

		s = "351248";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助Ⅱ２・責欠２・未計画２・期間超";
		map.get(s)[1] = "194";

		// The remaining codes, in the 355xxx and 356xxx ranges, are single entries rather than
		// pairs. They are not in numeric order, which makes no difference to a HashMap lookup.
		s = "356015";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助特地加算";
		map.get(s)[1] = "230";

		s = "356037";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助福祉専門職員配置等加算Ⅰ";
		map.get(s)[1] = "450";

		s = "356035";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助福祉専門職員配置等加算Ⅱ";
		map.get(s)[1] = "300";

		s = "356036";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助福祉専門職員配置等加算Ⅲ";
		map.get(s)[1] = "180";

		s = "356020";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助初回加算";
		map.get(s)[1] = "500";

		s = "355400";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助同行支援加算";
		map.get(s)[1] = "500";

		// This is the last entry; any code not put in this method gets "" from getName and 0 from
		// getTanisuu.
		s = "355010";
		map.put(s, new String[2]);
		map.get(s)[0] = "自立生活援助上限額管理加算";
		map.get(s)[1] = "150";

	}
}
