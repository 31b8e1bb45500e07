/*
 * Orders visits by sCal through Calendar.compareTo.
 */
package brisara;

import java.util.Comparator;

/**
 * 受託居宅介護の時間を開始時刻順に並べる
 */
public class KyotakuTimeComparator implements Comparator<KyotakuTime> {
	@Override
	public int compare(KyotakuTime a, KyotakuTime b) {
		return a.sCal.compareTo(b.sCal);
	}
}
