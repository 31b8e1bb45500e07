package brisara;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;

/**
 * Per-day helpers of one statement for the day dialog and the record sheet: the note (備考), the
 * visit hours and the medical-coordination tier.
 */
class JissekiUtil {
	final KyuhuMeisai meisai;

	JissekiUtil(KyuhuMeisai meisai) {
		this.meisai = meisai;
	}

	/**
	 * The stored note of the day, or its default text when none is stored ("" = default).
	 */
	String getBikou(int day) {
		// Days are numbered from 1, and the arrays are indexed from 0.
		String bikou = meisai.calRowItem.bikous[day - 1];
		if (bikou != null && bikou.length() > 0) {
			return bikou;
		}
		return getDefaultBikou(day, meisai.jisseki[day - 1], meisai.jissekiJ[day - 1],
				meisai.sTimeJ.get(day), meisai.eTimeJ.get(day));
	}

	/**
	 * The note the day's values give: the absence addition, the 家庭連携 / 事業所内相談支援 time,
	 * and before April 2018 (no column on the sheet) the medical coordination. Parts are joined by
	 * "、".
	 */
	String getDefaultBikou(int day, int value, int valueJ, Calendar sJ, Calendar eJ) {
		ArrayList<String> list = new ArrayList<String>();
		if (value < 0) {
			list.add("欠席時対応加算");
		} else if (meisai.year < 2018 || (meisai.year == 2018 && meisai.month < 4)) {
			int iryou = getIryouNo(day, value);
			// Group homes (33/34) use their own medical flag, so the group-home count replaces the
			// day-service one.
			if (meisai.serviceSyuruiCode == 33 || meisai.serviceSyuruiCode == 34) {
				iryou = getIryouNoSyukuhaku(day, value);
			}
			if (iryou > 0) {
				// Only 1, 2 and 4 can reach here, and anything other than 4 or 2 is labelled Ⅰ.
				list.add("医療連携体制加算" + (iryou == 4 ? "Ⅳ" : iryou == 2 ? "Ⅱ" : "Ⅰ"));
			}
		}
		if (valueJ == 1 || valueJ == 2) {
			// If either time is missing, both are taken from the office's opening hours.
			if (sJ == null || eJ == null) {
				sJ = meisai.office.startTime;
				eJ = meisai.office.endTime;
			}
			// For example, 9:05 to 10:30 gives "（09:05～10:30）".
			Formatter fmt = new Formatter();
			fmt.format("（%02d:%02d～%02d:%02d）", sJ.get(Calendar.HOUR_OF_DAY), sJ.get(Calendar.MINUTE),
					eJ.get(Calendar.HOUR_OF_DAY), eJ.get(Calendar.MINUTE));
			list.add((valueJ == 1 ? "家庭連携加算" : "事業所内相談支援加算") + fmt.toString());
		}
		return String.join("、", list);
	}

	/**
	 * true: the day gets no row on the sheet (nothing recorded and no note).
	 */
	boolean isContinueBikou(int j, int jj, int day) {
		return j == 0 && jj == 0 && getBikou(day).length() == 0;
	}

	/**
	 * Length from s to e as {whole hours, 1 when a half hour or more is left over}.
	 */
	int[] getHoumonJikan(Calendar s, Calendar e) {
		// For example, 9:00–10:45 is 105 minutes and gives {1, 1}, while 9:00–10:20 gives {1, 0}.
		// An end before the start gives negative values.
		int min = e.get(Calendar.HOUR_OF_DAY) * 60 + e.get(Calendar.MINUTE)
				- s.get(Calendar.HOUR_OF_DAY) * 60 - s.get(Calendar.MINUTE);
		return new int[] { min / 60, min % 60 >= 30 ? 1 : 0 };
	}

	/**
	 * Medical tier of a day service or short-stay day: 4 for Ⅳ (0x8000), for 0x4 Ⅰ when this is
	 * the only user with it that day and Ⅱ when there are more, 0 for none or an absent day.
	 */
	int getIryouNo(int day, int j) {
		return iryouNo(day, j, 0x4, false);
	}

	/**
	 * The same for a group home (33/34), where the medical flag is 0x400000.
	 */
	int getIryouNoSyukuhaku(int day, int j) {
		return iryouNo(day, j, 0x400000, true);
	}

	private int iryouNo(int day, int j, int bit, boolean syukuhaku) {
		if (j < 0) {
			return 0;
		}
		// The Ⅳ flag wins over the Ⅰ/Ⅱ flag.
		if ((j & 0x8000) == 0x8000) {
			return 4;
		}
		if ((j & bit) != bit) {
			return 0;
		}
		// 同じ日に同じ加算を受けた利用者の数（宿泊型と通所型を分けて数える）
		CalendarTableModel calModel = meisai.calBox.calModel;
		int ninzuu = 0;
		for (int i = 0; i < calModel.calRowItems.size(); i++) {
			int code = calModel.users.get(i).serviceSyuruiCode;
			int v = calModel.calRowItems.get(i).jisseki[day - 1];
			// v > 0 keeps absent days out, since their negative values can carry any bit. This
			// user's own row is counted too, so a count above one means another user shares the
			// addition that day.
			if (v > 0 && (v & bit) == bit && (code == 33 || code == 34) == syukuhaku) {
				ninzuu++;
			}
		}
		return ninzuu > 1 ? 2 : 1;
	}
}
