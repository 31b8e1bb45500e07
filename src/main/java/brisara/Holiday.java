/*
 * Gives a date's Japanese holiday name, or null. name() turns the Calendar into a LocalDate and
 * asks syukujitu() for a statutory holiday; failing that, it derives a substitute holiday or a
 * citizens' holiday from the neighbouring days. syukujitu() switches on the month and tests fixed
 * days, year-gated rules and nth Mondays, with bunjitu() giving the equinox days.
 */
package brisara;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Calendar;

/**
 * 国民の祝日（2000年以降の祝日法による）
 */
public class Holiday {

	/**
	 * その日の祝日名。振替休日、国民の休日を含む。休日でなければ null
	 */
	static String name(Calendar cal) {
		// Calendar.MONTH counts from 0, hence the +1.
		LocalDate d = LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
		String s = syukujitu(d);
		if (s != null) {
			return s;
		}
		// 振替休日：日曜の祝日から続く祝日の次の日
		for (LocalDate p = d.minusDays(1); syukujitu(p) != null; p = p.minusDays(1)) {
			if (p.getDayOfWeek() == DayOfWeek.SUNDAY) {
				return "振替休日";
			}
		}
		// 国民の休日：前日と翌日が祝日の日（2006年までは日曜を除く）
		if (syukujitu(d.minusDays(1)) != null && syukujitu(d.plusDays(1)) != null
				&& (d.getYear() >= 2007 || d.getDayOfWeek() != DayOfWeek.SUNDAY)) {
			return "国民の休日";
		}
		return null;
	}

	/**
	 * 祝日法の「国民の祝日」の名前。祝日でなければ null
	 */
	static String syukujitu(LocalDate d) {
		int y = d.getYear();
		int day = d.getDayOfMonth();
		// 第n月曜日（ハッピーマンデー）なら n、月曜でなければ 0
		int mon = d.getDayOfWeek() == DayOfWeek.MONDAY ? (day + 6) / 7 : 0;
		switch (d.getMonthValue()) {
		case 1:
			if (day == 1) return "元日";
			if (mon == 2) return "成人の日";
			break;
		case 2:
			if (day == 11) return "建国記念の日";
			if (day == 23 && y >= 2020) return "天皇誕生日";
			break;
		case 3:
			if (day == bunjitu(y, 20.8431)) return "春分の日";
			break;
		case 4:
			if (day == 29) return y >= 2007 ? "昭和の日" : "みどりの日";
			break;
		case 5:
			if (day == 1 && y == 2019) return "天皇の即位の日";
			if (day == 3) return "憲法記念日";
			if (day == 4 && y >= 2007) return "みどりの日";
			if (day == 5) return "こどもの日";
			break;
		case 7:
			// 2020年・2021年は東京オリンピック・パラリンピックのため移動
			if (y == 2020 ? day == 23 : y == 2021 ? day == 22 : y >= 2003 ? mon == 3 : day == 20) return "海の日";
			if (y == 2020 && day == 24 || y == 2021 && day == 23) return "スポーツの日";
			break;
		case 8:
			if (y == 2020 ? day == 10 : y == 2021 ? day == 8 : y >= 2016 && day == 11) return "山の日";
			break;
		case 9:
			if (y >= 2003 ? mon == 3 : day == 15) return "敬老の日";
			if (day == bunjitu(y, 23.2488)) return "秋分の日";
			break;
		case 10:
			if (mon == 2 && y != 2020 && y != 2021) return y >= 2020 ? "スポーツの日" : "体育の日";
			if (day == 22 && y == 2019) return "即位礼正殿の儀";
			break;
		case 11:
			if (day == 3) return "文化の日";
			if (day == 23) return "勤労感謝の日";
			break;
		case 12:
			if (day == 23 && y <= 2018) return "天皇誕生日";
			break;
		}
		return null;
	}

	/**
	 * 春分日・秋分日の日（1980〜2099年の近似式）
	 */
	static int bunjitu(int y, double base) {
		// For 2024 with 20.8431: (int)(20.8431 + 10.6565) = 31, minus 44/4 = 11, gives the 20th.
		return (int) (base + 0.242194 * (y - 1980)) - (y - 1980) / 4;
	}
}
