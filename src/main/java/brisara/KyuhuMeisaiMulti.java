/*
 * Builds the statement of a user with several services in a month. The super constructor first
 * computes the first service over the whole month; its lines and amounts are then cleared while
 * its counters are kept. Each service gets its own KyuhuMeisai over a day range clipped by that
 * service's and contract's start and end dates, and its lines and amounts are added here. The
 * burden is recomputed once from the totals.
 */
package brisara;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 月に二つか三つのサービスを使う利用者の明細書。meisais はサービスごとの明細（0 が一つ目）で、
 * 明細の行と金額はその合計。回数は月全体を一つ目のサービスとして数えたもの。
 */
class KyuhuMeisaiMulti extends KyuhuMeisai {
	ArrayList<KyuhuMeisai> meisais = new ArrayList<KyuhuMeisai>();

	/**
	 * サービス i の明細は、serviceJogenLast[i] 日までのうち、サービスと契約の期間にある日を数える。
	 * 二つのサービスを並べて使う利用者は日ごとに種類で分かれているので、月の終わりまで数える。
	 */
	KyuhuMeisaiMulti(DataBase db, int y, int m, Office office, User user, CalendarRowItem item,
			int[] nittyuuNinzuu, CalendarBox calBox, int[] serviceSyurui, int[] serviceJogenLast,
			Calendar[] serviceStart, Calendar[] serviceEnd, Calendar[] keiyakuStart, Calendar[] keiyakuEnd) {
		super(db, y, m, office, user, item, nittyuuNinzuu, calBox);
		// Drops the super constructor's lines and amounts so that only the per-service sums
		// remain.
		lines.clear();
		tanisuuGoukei = souHiyou = syoguuKaizen = keikakuhi = tokubetuHi = 0;
		int ym = y * 100 + m;
		for (int i = 0; i < serviceSyurui.length; i++) {
			int first = 1;
			int last = user.isMultiServiceUser(office) ? item.jisseki.length : serviceJogenLast[i];
			for (Calendar c : new Calendar[] {serviceStart[i], keiyakuStart[i]}) {
				// A start after this month leaves the range empty; a start within it raises first,
				// e.g. a start on 10 May 2024 gives first = 10.
				if (c != null && ymd(c) / 100 > ym) {
					last = 0;
				} else if (c != null && ymd(c) / 100 == ym) {
					first = Math.max(first, c.get(Calendar.DATE));
				}
			}
			for (Calendar c : new Calendar[] {serviceEnd[i], keiyakuEnd[i]}) {
				// An end before this month empties the range; an end within it lowers last to that
				// day.
				if (c != null && ymd(c) / 100 < ym) {
					last = 0;
				} else if (c != null && ymd(c) / 100 == ym) {
					last = Math.min(last, c.get(Calendar.DATE));
				}
			}
			KyuhuMeisai k = new KyuhuMeisai(db, y, m, office, user, item, nittyuuNinzuu, calBox,
					serviceSyurui[i], first, last, serviceStart[i], keiyakuStart[i]);
			meisais.add(k);
			lines.addAll(k.lines);
			tanisuuGoukei += k.tanisuuGoukei;
			souHiyou += k.souHiyou;
			syoguuKaizen += k.syoguuKaizen;
			keikakuhi += k.keikakuhi;
			tokubetuHi += k.tokubetuHi;
		}
		// The burden is capped and overridden once for the combined total rather than per service.
		calcHutan();
	}
}
