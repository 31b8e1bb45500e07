/*
 * Builds one user's benefit statement for a month. The constructor copies the row's day arrays and
 * derives the contract start, the last day of the initial-addition window and the discharge date.
 * count() then walks the days through dayValue(), filling the counters and the kihon map.
 * makeLines() turns those counts into Line rows and yen amounts and ends with calcHutan(), so the
 * three must run in this order. KyuhuMeisaiMulti reuses this class by clearing the totals and
 * summing one instance per service.
 */
package brisara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一人の利用者の月の給付費明細書：行の実績から数えた回数、明細の行と金額。
 */
class KyuhuMeisai {

	/**
	 * 明細書の一行：サービスコード、名称、単位数、回数とサービス単位数（単位数×回数）。
	 */
	static class Line {
		final String code;
		final String name;
		final int tanisuu;
		final int kaisuu;
		final int santei;

		/**
		 * Name and unit count come from ServiceCodeR01 tables; e.g. 500 units used 3 times gives
		 * santei 1500.
		 */
		Line(String code, int kaisuu) {
			this.code = code;
			this.name = ServiceCodeR01.getName(code);
			this.tanisuu = ServiceCodeR01.getTanisuu(code);
			this.kaisuu = kaisuu;
			this.santei = tanisuu * kaisuu;
		}
	}

	// 短期入所の日ごとの事業所加算（福祉専門職員配置等、常勤看護職員等配置、栄養士）
	static final int[] KASAN24 = {246811, 246812, 246741, 246742, 246743, 246744, 245150, 245160};

	DataBase db;
	int year;
	int month;
	Office office;
	User user;
	CalendarRowItem calRowItem;
	int[] nittyuuNinzuu;
	CalendarBox calBox;
	int serviceSyuruiCode;

	/**
	 * Indexed by day-1; a negative value marks an absence and 0 marks no record.
	 */
	int[] jisseki;
	int[] jissekiJ;
	/**
	 * Keyed by the 1-based day; a missing entry makes minutes() fall back to the office hours.
	 */
	Hashtable<Integer, Calendar> sTime;
	Hashtable<Integer, Calendar> eTime;
	Hashtable<Integer, Calendar> sTimeJ;
	Hashtable<Integer, Calendar> eTimeJ;
	int mikeikaku;
	/** 夜間支援等体制加算Ⅰ～Ⅲを受ける利用者か */
	boolean yakan1, yakan2, yakan3;
	/** 外泊（帰宅）の日数 */
	int kitakuKikan;
	/** 前の月までの体験利用の日数 */
	int oldTaikenCount;
	/** 利用開始日と初期加算の30日目 */
	Calendar serviceStartCal;
	Calendar syokiGendo30;
	/** 退院・退所月（53）：退所日がこの月か、その日 */
	boolean taiin53;
	Calendar taiin53Cal;

	/** 明細の行と、処遇改善・計画相談を除く単位数の合計、単価（1/100円） */
	ArrayList<Line> lines = new ArrayList<Line>();
	int tanisuuGoukei;
	int tanka;

	/** 利用者負担額、総費用額、特定障害者特別給付費、処遇改善加算、計画相談支援費（円） */
	int riyousyaHutan, souHiyou, tokubetuHi, syoguuKaizen, keikakuhi;

	int sougeiCount, syokujiCount, taikenCount, hontaiRiyouNissuu, riyouCount;
	int houmon1Count, houmon2Count, houmon3Count, houmonJissekiCount;
	int iryou1Count, iryou2Count, iryou4Count, kinkyuu24Count;
	int jkgCount, jkgCount2, jkgTaikenCount, jkgTaiken2Count;
	int yakanCount1, yakanCount2, yakanCount3;
	int nyuuinJissekiCount, kitakuJissekiCount, nittyuuJissekiCount, nittyuu1Count, nittyuu2JissekiCount;
	int tiikiikouCount, santei53Count, syokai53Count, santei47Count, tokuti47Count;
	int doukou35Count, syokai35Count, syokai64Count;
	int kateiRenkeiJissekiCount, jigyousyonaiCount, gaiSienCount, ikoujunbi1Count, syokiCount;
	/** 基本コードごとの日数 */
	LinkedHashMap<String, Integer> kihon = new LinkedHashMap<String, Integer>();
	// 単独型加算（長時間）と家庭連携加算（1時間未満・以上）の回数
	int tandokuCount, katei1Count, katei2Count;

	/**
	 * Covers the whole month, from day 1 to jisseki.length, under the user's first service code.
	 */
	KyuhuMeisai(DataBase db, int y, int m, Office office, User user, CalendarRowItem item,
			int[] nittyuuNinzuu, CalendarBox calBox) {
		this(db, y, m, office, user, item, nittyuuNinzuu, calBox, user.serviceSyuruiCode, 1,
				item.jisseki.length, user.serviceStartDate, user.keiyakuStartDate);
	}

	/**
	 * The statement of one service over the days first..last of the month.
	 */
	KyuhuMeisai(DataBase db, int y, int m, Office office, User user, CalendarRowItem item,
			int[] nittyuuNinzuu, CalendarBox calBox, int syurui, int first, int last,
			Calendar serviceStart, Calendar keiyakuStart) {
		this.db = db;
		year = y;
		month = m;
		this.office = office;
		this.user = user;
		calRowItem = item;
		this.nittyuuNinzuu = nittyuuNinzuu;
		this.calBox = calBox;
		serviceSyuruiCode = syurui;
		jisseki = item.jisseki;
		jissekiJ = item.jissekiJ;
		sTime = item.sTime;
		eTime = item.eTime;
		sTimeJ = item.sTimeJ;
		eTimeJ = item.eTimeJ;
		mikeikaku = item.mikeikaku;
		// A user flag counts only when the office also holds the matching addition code.
		yakan1 = user.yakan1 && office.kasans.contains(user.yakanCode1);
		yakan2 = user.yakan2 && office.kasans.contains(user.yakanCode2);
		yakan3 = user.yakan3 && office.kasans.contains(335640);

		// The contract start wins over the service start; with neither, the first of the statement
		// month is used.
		serviceStartCal = keiyakuStart != null ? keiyakuStart : serviceStart;
		if (serviceStartCal == null) {
			serviceStartCal = Calendar.getInstance();
			serviceStartCal.clear();
			serviceStartCal.set(y, m - 1, 1);
		}
		syokiGendo30 = (Calendar) serviceStartCal.clone();
		// Adding 29 days makes a 30-day window counted inclusively; e.g. a start on 10 May ends on
		// 8 June.
		syokiGendo30.add(Calendar.DATE, 29);
		// Without a leaving date, taiin53Cal falls back to the start date and taiin53 stays false.
		taiin53Cal = user.taisyoDate != null ? user.taisyoDate : serviceStartCal;
		taiin53 = user.taisyoDate != null && User.isThisMonth(user.taisyoDate, y, m);
		// Only services 22 and 41 to 46 look up earlier trial days.
		if (syurui == 22 || syurui >= 41 && syurui <= 46) {
			oldTaikenCount = getOldTaikenCount();
		}

		// makeLines() reads the counters that count() fills, so it must come second.
		count(first, last);
		makeLines();
	}

	/** 前の月までの体験利用（0x400）の日数 */
	int getOldTaikenCount() {
		// Months are compared as 年*12+月, e.g. May 2024 gives 24293, so every earlier month of any
		// year is included; rows with a positive 実績 and bit 0x400 set are counted.
		try (PreparedStatement ps = db.con.prepareStatement("SELECT COUNT(*) FROM 実績テーブルV41"
				+ " WHERE 受給者証番号=? AND 市町村番号=? AND 年 * 12 + 月 < ? AND 実績 > 0 AND BITAND(実績, CAST(? AS INT)) <> 0")) {
			ps.setLong(1, user.no);
			ps.setInt(2, user.cityNo);
			ps.setInt(3, year * 12 + month);
			ps.setInt(4, 0x400);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}

	static int ymd(Calendar c) {
		// Packs a date as yyyymmdd, e.g. 2024-05-10 gives 20240510, so that dates compare as
		// integers.
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
	}

	/** s から e までの分。どちらかが無ければ事業所の開所時間。 */
	int minutes(Calendar s, Calendar e) {
		if (s == null || e == null) {
			s = office.startTime;
			e = office.endTime;
		}
		// E.g. 9:30 to 10:15 gives 45; an end earlier than the start gives a negative count.
		return e.get(Calendar.HOUR_OF_DAY) * 60 + e.get(Calendar.MINUTE)
				- s.get(Calendar.HOUR_OF_DAY) * 60 - s.get(Calendar.MINUTE);
	}

	/**
	 * この明細のサービスの日の値。多機能事業所で二つのサービスを使う利用者では、他のサービスの日は 0、
	 * 両方の日（種類 2）はこのサービスの値だけ（実績記録票と同じ分け方）。
	 */
	int dayValue(int d) {
		int v = jisseki[d - 1];
		// A user with a single service keeps the raw value.
		if (!user.isMultiServiceUser(office)) {
			return v;
		}
		// The day's kind: 0 is the first service, 1 the second and 2 both.
		int syurui = calRowItem.syuruiJisseki[d - 1];
		int ended = user.chkEndedBefore(year, month, d, office);
		// A non-negative result of chkEndedBefore replaces the recorded kind.
		if (ended >= 0) {
			syurui = ended;
		}
		int code0 = user.serviceSyuruiCode;
		int code1 = user.serviceSyuruiCode1;
		// For such a user, the second code is serviceSyuruiCode2, and a statement for 63 treats 63
		// as the first code.
		if (user.is613User()) {
			code1 = user.serviceSyuruiCode2;
			if (serviceSyuruiCode == 63) {
				code0 = 63;
			}
		}
		// The day belongs to the other service, so it contributes nothing here.
		if (syurui == 0 && serviceSyuruiCode != code0 || syurui == 1 && serviceSyuruiCode != code1) {
			return 0;
		}
		// 22+24 の基本サービスの欠席日（負の値）も 24 の分は残る
		if (syurui == 2 && (v > 0 || office.is22424User(user))) {
			if (office.is61364User(user)) {
				if (serviceSyuruiCode == 64) {
					// 64 の値は 0x10000（算定）・0x20000（複数支援）・0x40000（初回）
					v = (v & 0x40000) | (v >> 16 & 3);
				} else {
					// Clears bits 16 to 18 (mask 0x70000) so that the other service keeps only its
					// own flags.
					v &= 0xfff8ffff;
				}
			} else if (office.is22424User(user)) {
				v = serviceSyuruiCode == user.serviceSyuruiCode
						? CalendarEditDialog22424.clearHigh24Values(v)
						: CalendarEditDialog22424.move24ValuesToLow(v);
			}
		}
		return v;
	}

	/**
	 * k from 0 to 2 selects the addition; a day value of 1 forces it, 0 applies it unless the
	 * office lists the day, and any other value refuses it.
	 */
	boolean isYakan(int k, int d) {
		boolean yakan = k == 0 ? yakan1 : k == 1 ? yakan2 : yakan3;
		ArrayList<Integer> noDays = k == 0 ? office.noYakanDays1 : k == 1 ? office.noYakanDays2 : office.noYakanDays3;
		int v = calRowItem.yakanJisseki[k][d - 1];
		return yakan && (v == 1 || v == 0 && !noDays.contains(d));
	}

	void count(int first, int last) {
		int s = serviceSyuruiCode;
		boolean nittyuu = s == 22 || s >= 41 && s <= 46 || s == 61 || s == 63;
		boolean syukuhaku = s == 33 || s == 34;
		// Picks the meal bit by service: 0x2000 for 61, 0x200000 for 33 and 34, and 0x2 for 24 and
		// day services other than 63; 0 turns meal counting off.
		int syokuji = s == 61 ? 0x2000 : syukuhaku ? 0x200000 : nittyuu && s != 63 || s == 24 ? 0x2 : 0;
		boolean iryou = s == 24 || s >= 42 && s <= 46 || s == 61 || s == 63 || syukuhaku;
		boolean senmon64 = office.kasans.contains(641115);
		boolean kousoku64 = office.kasans.contains(641121);
		// 初期加算（短期利用加算）の欄は二つ目のサービスでは二つ目の欄
		boolean noSyoki = s == user.serviceSyuruiCode1 ? user.noSyoki1 : user.noSyoki;
		JissekiUtil util = new JissekiUtil(this);
		int kitaku = 0;
		// last is clamped to the array length, so a too-large bound cannot overrun.
		for (int d = first; d <= Math.min(last, jisseki.length); d++) {
			int v = dayValue(d);
			// For service 64 on a day shared by both services, the J value is ignored.
			int vJ = s == 64 && calRowItem.syuruiJisseki[d - 1] == 2 ? 0 : jissekiJ[d - 1];
			if (vJ == 1) {
				kateiRenkeiJissekiCount++;
				// A visit of under 60 minutes counts as tier 1 and anything longer as tier 2.
				if (minutes(sTimeJ.get(d), eTimeJ.get(d)) < 60) {
					katei1Count++;
				} else {
					katei2Count++;
				}
			} else if (vJ == 2) {
				jigyousyonaiCount++;
			}
			// 欠席（負の値）と記録のない日は利用に数えない
			if (v <= 0) {
				continue;
			}
			// Any bit of 0x479 makes the day a use day.
			boolean riyou = (v & 0x479) != 0;
			if (riyou) {
				riyouCount++;
				// The day is packed like ymd(); e.g. 12 May 2024 gives 20240512, and it is checked
				// against both window ends inclusively.
				if (!noSyoki && ymd(serviceStartCal) <= year * 10000 + month * 100 + d
						&& year * 10000 + month * 100 + d <= ymd(syokiGendo30)) {
					syokiCount++;
				}
			}
			// Bit 1 marks a base-service day, and kihon counts days per code returned by
			// getCodeStr.
			if ((v & 1) == 1) {
				hontaiRiyouNissuu++;
				if (s != 35) {
					String code = ServiceCodeR01.getCodeStr(this,
							s == 24 ? (v & 0x4000) != 0 : (v & 2) != 0,
							senmon64,
							s == 24 ? office.teityouDays.contains(d) : kousoku64);
					kihon.merge(code, 1, Integer::sum);
				}
			}
			if (syokuji != 0 && (v & syokuji) == syokuji && user.syotokuKubun != 5) {
				syokujiCount++;
			}
			if (iryou) {
				// The tier also depends on how many other users have the same flag that day.
				int no = syukuhaku ? util.getIryouNoSyukuhaku(d, v) : util.getIryouNo(d, v);
				if (no == 1) {
					iryou1Count++;
				} else if (no == 2) {
					iryou2Count++;
				} else if (no == 4) {
					iryou4Count++;
				}
			}
			if (s == 24 || nittyuu) {
				// The two pickup bits each add one, so a single day can count twice.
				sougeiCount += ((v & 0x100) != 0 ? 1 : 0) + ((v & 0x200) != 0 ? 1 : 0);
			}
			if (s == 24) {
				if ((v & 0x400) != 0) {
					kinkyuu24Count++;
				}
				if ((v & 0x800) != 0) {
					tandokuCount++;
				}
			} else if (nittyuu) {
				if ((v & 0x400) != 0) {
					taikenCount++;
				}
				if ((v & 8) != 0) {
					houmonJissekiCount++;
					if (minutes(sTime.get(d), eTime.get(d)) < 60) {
						houmon1Count++;
					} else {
						houmon2Count++;
					}
				}
				if ((v & 0x20) != 0) {
					houmon3Count++;
				}
				if ((v & 0x10) != 0) {
					gaiSienCount++;
					if (s == 43) {
						ikoujunbi1Count++;
					}
				}
			} else if (syukuhaku) {
				// u1 is taken from bits 16 to 18 and u2 from bits 19 to 20; u1 of 3 or more counts
				// as a day away.
				int u1 = (v >> 16) & 7;
				int u2 = (v >> 19) & 3;
				boolean taiken = (v & 0x400) != 0;
				if (taiken) {
					taikenCount++;
				}
				if (u1 >= 3) {
					kitakuKikan++;
				}
				if ((v & 0x800000) != 0) {
					if (s == 34) {
						nittyuuJissekiCount++;
					} else if (taiken) {
						// The count is split by trial use and by whether u1 is 2 or more.
						if (u1 >= 2) jkgTaiken2Count++; else jkgTaikenCount++;
					} else {
						if (u1 >= 2) jkgCount2++; else jkgCount++;
					}
				}
				if ((v & 0x20000000) != 0) {
					nittyuu1Count++;
				}
				if ((v & 0x40000000) != 0) {
					nittyuu2JissekiCount++;
				}
				if ((v & 0x1000000) != 0) {
					nyuuinJissekiCount++;
				}
				if ((v & 0x2000000) != 0) {
					kitaku++;
				}
				if ((v & 0x10000000) != 0) {
					tiikiikouCount++;
				}
				// 夜間支援は住居にいる日と、入院・外泊から戻った日
				if (u1 <= 1 || u1 <= 3 && u2 == 2) {
					yakanCount1 += isYakan(0, d) ? 1 : 0;
					yakanCount2 += isYakan(1, d) ? 1 : 0;
					yakanCount3 += isYakan(2, d) ? 1 : 0;
				}
			} else if (s == 35) {
				doukou35Count += (v & 2) != 0 ? 1 : 0;
				syokai35Count += (v & 0x40000) != 0 ? 1 : 0;
			} else if (s == 47) {
				santei47Count += v & 1;
				tokuti47Count += (v & 0x40000) != 0 ? 1 : 0;
			} else if (s == 53) {
				santei53Count += v & 1;
				syokai53Count += (v & 0x40000) != 0 ? 1 : 0;
			} else if (s == 64) {
				syokai64Count += (v & 0x40000) != 0 ? 1 : 0;
			}
		}
		// 帰宅時支援は利用者の設定（kitakuOption のとき）か、外泊3日以上のとき
		if (syukuhaku && (calBox.main.kitakuOption ? user.kitakujisien > 0 : kitakuKikan >= 3)) {
			kitakuJissekiCount = kitaku;
		}
	}

	void addLine(String code, int kaisuu) {
		// Zero counts and code "0" give no line; the cap addition relies on this for services it
		// has no code for.
		if (kaisuu > 0 && !code.equals("0")) {
			lines.add(new Line(code, kaisuu));
		}
	}

	void addLine(int code, int kaisuu) {
		addLine(Integer.toString(code), kaisuu);
	}

	/**
	 * 数えた回数から明細の行と金額を作る。単位数の表のないコード（ソースにない種類の表、単位数の
	 * 書かれていないコード）は 0 単位なので、その金額は 0 円。
	 */
	void makeLines() {
		int s = serviceSyuruiCode;
		// Service 35 gets one base line a month whatever the number of days.
		if (s == 35 && hontaiRiyouNissuu > 0) {
			kihon.put(ServiceCodeR01.getCodeStr(this, false, false, false), 1);
		}
		for (Map.Entry<String, Integer> e : kihon.entrySet()) {
			addLine(e.getKey(), e.getValue());
		}
		if (s == 24) {
			// 246060 needs the office addition; the lines after it are added unconditionally, and
			// zero counts drop out in addLine.
			if (office.kasans.contains(246060)) {
				addLine(246060, hontaiRiyouNissuu);
			}
			addLine(246045, syokiCount);
			addLine(246061, tandokuCount);
			addLine(245070, syokujiCount);
			addLine(246590, sougeiCount);
			addLine(246065, iryou1Count);
			addLine(246066, iryou2Count);
			addLine(246068, iryou4Count);
			addLine(246605, kinkyuu24Count);
			// Each office-held code in KASAN24 is charged for every base-service day.
			for (int code : KASAN24) {
				if (office.kasans.contains(code)) {
					addLine(code, hontaiRiyouNissuu);
				}
			}
		} else if (s == 35 && hontaiRiyouNissuu > 0) {
			addLine(356020, syokai35Count > 0 ? 1 : 0);
			addLine(355400, doukou35Count > 0 ? 1 : 0);
			addLine(356015, user.tokubetutiiki ? 1 : 0);
			for (int code : new int[] {356037, 356035, 356036}) {
				if (office.kasans.contains(code)) {
					addLine(code, 1);
				}
			}
		} else if (s == 64) {
			addLine(646020, syokai64Count > 0 ? 1 : 0);
			addLine(645350, katei1Count);
			addLine(645351, katei2Count);
		}
		// 上限額管理加算（自事業所が上限額を管理するとき、月1回）
		if (user.jougen == 2 && !lines.isEmpty()) {
			addLine(s == 24 ? 245010 : s == 35 ? 355010 : s == 64 ? 645370 : 0, 1);
		}
		// Summed before the treatment-improvement and planning lines are added, so tanisuuGoukei
		// excludes them.
		for (Line l : lines) {
			tanisuuGoukei += l.santei;
		}
		// The unit price is taken from the first line's code; with no lines it is 0.
		tanka = lines.isEmpty() ? 0 : ServiceCodeR01.getTanka(Integer.parseInt(lines.get(0).code), this);

		// 処遇改善加算：事業所の加算のうちこの種類の処遇改善のコード、月1回
		int syoguu = 0;
		if (!lines.isEmpty()) {
			for (int code : office.kasans) {
				// code / 10000 gives the service kind, e.g. 246xxx gives 24.
				if (code / 10000 == s && ServiceCodeR01.getName(Integer.toString(code)).contains("処遇改善")) {
					Line l = new Line(Integer.toString(code), 1);
					lines.add(l);
					syoguu += l.santei;
				}
			}
		}
		int keikaku = 0;
		if (s == 52 || s == 55) {
			for (int code : ServiceCodeR01.getKeikakuCodes(this)) {
				Line l = new Line(Integer.toString(code), 1);
				lines.add(l);
				keikaku += l.santei;
			}
			// Services 52 and 55 may have only planning lines, so their price comes from the first
			// of those.
			if (tanka == 0 && !lines.isEmpty()) {
				tanka = ServiceCodeR01.getTanka(Integer.parseInt(lines.get(0).code), this);
			}
		}
		// 単位数×単価の円未満は切り捨て
		souHiyou = (int) ((long) tanisuuGoukei * tanka / 100);
		syoguuKaizen = (int) ((long) syoguu * tanka / 100);
		keikakuhi = (int) ((long) keikaku * tanka / 100);
		// tokubetuHi（特定障害者特別給付費）の額はソースの表にないので 0 のまま
		calcHutan();
	}

	/**
	 * 利用者負担額：総費用額の1割（円未満切り捨て）を所得区分の上限額までとし、上限額管理の結果
	 * （負担額２、調整後、上限額管理後）が記録されていればそれに置き換える。
	 */
	void calcHutan() {
		// E.g. 138264 + 0 gives 13826; a cap of 9300 lowers it to 9300, and a negative cap means
		// none.
		riyousyaHutan = (souHiyou + syoguuKaizen) / 10;
		int jougen = user.getJougen(year, month);
		if (jougen >= 0 && riyousyaHutan > jougen) {
			riyousyaHutan = jougen;
		}
		// -1 means not recorded; checked in this order, jougengo wins over tyouseigo, which wins
		// over hutanMaru2.
		if (calRowItem.hutanMaru2 != -1) {
			riyousyaHutan = calRowItem.hutanMaru2;
		}
		if (calRowItem.tyouseigo != -1) {
			riyousyaHutan = calRowItem.tyouseigo;
		}
		if (calRowItem.jougengo != -1) {
			riyousyaHutan = calRowItem.jougengo;
		}
	}
}
