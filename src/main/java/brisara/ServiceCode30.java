/*
 * Builds service codes and unit prices from the KyuhuMeisai, Office and User values passed in.
 * getCodeStr picks a type-64 base code, either from CODE64 or from the shortage arithmetic, and
 * getCode parses it to an int. getTanka chooses a price row from the code's leading two digits and
 * a column from the area grade. The addition lookups scan the office's kasans, filtering by the
 * code's type prefix and by names from ServiceCodeR01.
 */
package brisara;

import java.util.Vector;

/**
 * 平成30年4月からのサービスコードのうち ServiceCodeR01 が作らないもの（基本コード、計画相談・加配の
 * コード）と、1単位の単価。平成30年の名称・単位数の表はこのソースにないので、名称は ""、単位数は 0。
 */
class ServiceCode30 {
	/** 地域区分（1～7 級地、20 その他）。単価の表はこの順。 */
	static final int[] KYUUTI = {1, 2, 3, 4, 5, 6, 7, 20};
	/** 1単位の単価（1/100円）、人件費割合70%：自立生活援助、保育所等訪問支援 */
	static final int[] TANKA70 = {1140, 1112, 1105, 1084, 1070, 1042, 1021, 1000};
	/** 1単位の単価（1/100円）、人件費割合45%：短期入所 */
	static final int[] TANKA45 = {1090, 1072, 1068, 1054, 1045, 1027, 1014, 1000};

	/** 保育所等訪問支援の基本コード [専門職員][拘束減][未計画 0/1/2]。複数支援は +1。 */
	static final int[][][] CODE64 = {
		{{641111, 641113, 641125}, {641121, 641123, 641127}},
		{{641115, 641117, 641135}, {641131, 641133, 641137}},
	};

	static String getName(String service) {
		return "";
	}

	static int getTanisuu(String service) {
		return 0;
	}

	/**
	 * 基本コード。表がソースにあるのは 64（保育所等訪問支援）だけで、他の種類は "0"。64 では
	 * kasanGengaku が複数支援、kasanSenmon が専門職員、kasanKouzou が拘束減。
	 */
	static String getCodeStr(KyuhuMeisai km, boolean kasanGengaku, boolean kasanSenmon, boolean kasanKouzou) {
		// Any other type gets the string "0", which getCode parses to 0.
		if (km.serviceSyuruiCode != 64) {
			return "0";
		}
		// mikeikaku values above 2 share the last column; for example, 5 becomes 2.
		int mikeikaku = Math.min(km.mikeikaku, 2);
		int code;
		// Example: kasanSenmon false, ketuin 4, mikeikaku 1 and kasanKouzou true give 649111 + 12
		// + 4 + 2 = 649129.
		if (km.office.ketuin == 3 || km.office.ketuin == 4) {
			// 責欠１（3日目から）・責欠２（5日目から）は ServiceCodeR01 の 35 と同じ欠員減算の値
			code = (kasanSenmon ? 649211 : 649111) + (km.office.ketuin == 4 ? 12 : 0)
					+ mikeikaku * 4 + (kasanKouzou ? 2 : 0);
		} else {
			// Example: kasanSenmon true, kasanKouzou false and mikeikaku 2 pick CODE64[1][0][2] =
			// 641135.
			code = CODE64[kasanSenmon ? 1 : 0][kasanKouzou ? 1 : 0][mikeikaku];
		}
		// The multi-support flag adds 1 in both branches, so 641135 becomes 641136.
		if (kasanGengaku) {
			code++;
		}
		return Integer.toString(code);
	}

	static int getCode(KyuhuMeisai km, boolean kasanGengaku, boolean kasanSenmon, boolean kasanKouzou) {
		return Integer.parseInt(getCodeStr(km, kasanGengaku, kasanSenmon, kasanKouzou));
	}

	/**
	 * 計画相談支援（52/55）の行のコード：行に記録された加算コード。基本コードは 52/55 の表がソースに
	 * ないので作らない。
	 */
	static Vector<Integer> getKeikakuCodes(KyuhuMeisai km) {
		// Returns a new Vector copied from the row's list, so changing the result leaves
		// keikakuKasans unchanged.
		return new Vector<Integer>(km.calRowItem.keikakuKasans);
	}

	/**
	 * 事業所の加算のうち、利用者のサービス種類の指導員等加配加算のコード（hasSenmon のときは専門職の
	 * もの）。名称は表から読むので、表が空の種類では何も返さない。
	 */
	static int[] getSidouinkahaiCodes(Office o, User u, boolean hasSenmon) {
		Vector<Integer> codes = new Vector<Integer>();
		for (int code : o.kasans) {
			String name = ServiceCodeR01.getName(Integer.toString(code));
			// code / 10000 gives a six-digit code's leading two digits, which are compared with
			// the user's type; the 専門 test must equal hasSenmon, so each call returns only one of
			// the two groups.
			if (code / 10000 == u.serviceSyuruiCode && name.contains("指導員") && name.contains("加配")
					&& name.contains("専門") == hasSenmon) {
				codes.add(code);
			}
		}
		// Copied into an int array in kasans order, which is ascending when kasans came from
		// Office.getOffice.
		int[] ret = new int[codes.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = codes.get(i);
		}
		return ret;
	}

	/**
	 * 事業所の加算のうち、利用者のサービス種類の看護職員加配加算のコード、なければ 0。
	 */
	static int getKangosyokuinCode(Office o, User u, boolean hasSenmon) {
		// Returns the first match in kasans order; hasSenmon does not affect the result.
		for (int code : o.kasans) {
			String name = ServiceCodeR01.getName(Integer.toString(code));
			if (code / 10000 == u.serviceSyuruiCode && name.contains("看護職員") && name.contains("加配")) {
				return code;
			}
		}
		return 0;
	}

	/**
	 * サービスコードの種類と事業所（共同生活援助では利用者）の地域区分による1単位の単価（1/100円）。
	 * 単価の表のない種類は 0。区分が表にないときは「その他」。
	 */
	static int getTanka(int code, KyuhuMeisai km) {
		int[] tanka;
		// Example: 641111 / 10000 = 64, which selects TANKA70.
		switch (code / 10000) {
		case 35:
		case 64:
			tanka = TANKA70;
			break;
		case 24:
			tanka = TANKA45;
			break;
		default:
			return 0;
		}
		// A user grade above 0 overrides the office's; with user 0 and office 4, index 3 gives
		// 1084.
		int kubun = km.user.chiikiKubun > 0 ? km.user.chiikiKubun : km.office.chiikiKubun;
		for (int i = 0; i < KYUUTI.length; i++) {
			if (KYUUTI[i] == kubun) {
				return tanka[i];
			}
		}
		// A grade not in KYUUTI, such as 0, falls back to the last column, which is 1000.
		return tanka[KYUUTI.length - 1];
	}
}
