/*
 * Maps a service type code to its full or short name through parallel arrays: the code's index in
 * CODES picks the entry in NAMES or SHORT_NAMES, and a code not listed gives an empty string.
 */
package brisara;

/**
 * 障害福祉サービス種類コードの名前
 */
public class ServiceCode {

	/**
	 * NAMES and SHORT_NAMES must keep the same length and order as this array.
	 */
	static final int[] CODES = {22, 24, 33, 34, 35, 41, 42, 43, 44, 45, 46, 47, 52, 53, 54, 55, 61, 63, 64};

	static final String[] NAMES = {"生活介護", "短期入所", "共同生活援助", "宿泊型自立訓練", "自立生活援助",
			"自立訓練(機能訓練)", "自立訓練(生活訓練)", "就労移行支援", "就労移行支援(養成施設)", "就労継続支援Ａ型",
			"就労継続支援Ｂ型", "就労定着支援", "計画相談支援", "地域移行支援", "地域定着支援", "障害児相談支援",
			"児童発達支援", "放課後等デイサービス", "保育所等訪問支援"};

	/** 画面の見出し用の短い名前（実績入力画面の呼び方） */
	static final String[] SHORT_NAMES = {"生活介護", "短期入所", "共同生活援助", "宿泊型自立訓練", "自立生活援助",
			"機能訓練", "生活訓練", "就労移行", "就労移行(養成施設)", "就労継続Ａ",
			"就労継続Ｂ", "就労定着支援", "計画相談支援", "地域移行支援", "地域定着支援", "障害児相談支援",
			"児童発達支援", "放課後等デイサービス", "保育所等訪問支援"};

	/** サービス種類の名前。知らないコードは "" */
	static String getSyuruiName(int code) {
		return name(code, NAMES);
	}

	/** サービス種類の短い名前。知らないコードは "" */
	static String getShortName(int code) {
		return name(code, SHORT_NAMES);
	}

	private static String name(int code, String[] names) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] == code) {
				return names[i];
			}
		}
		return "";
	}
}
