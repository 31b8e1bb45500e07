/*
 * Holds one calendar row's per-column data: stored values, remarks and option arrays. It also
 * keeps tables of start and end Calendar objects keyed by Integer, row-level counters and cached
 * plan fields.
 */
package brisara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

class CalendarRowItem implements Serializable{

  //基本サービスのみ
  int[] jisseki;//実績
  Hashtable<Integer,Calendar> sTime = new Hashtable<Integer,Calendar>();
  Hashtable<Integer,Calendar> eTime = new Hashtable<Integer,Calendar>();

  // ここから時間予防==================================================
  int[] jissekiJ;//実績(時間予防）
  Hashtable<Integer,Calendar> sTimeJ = new Hashtable<Integer,Calendar>();
  Hashtable<Integer,Calendar> eTimeJ = new Hashtable<Integer,Calendar>();
  Hashtable<Integer,ArrayList<KyotakuTime>> kyotakuTimes = new Hashtable<Integer,ArrayList<KyotakuTime>>();

  //ここから共通
  String[] bikous;

  //オプション系
  int[][]yakanJisseki;
  int[] enchoJisseki;
  int[] tokubetusienJisseki;
  //ここまで

  //利用給付への反映
  int mikeikaku = 0;
  int hutanMaru2 = -1;
  int tyouseigo = -1;
  int jougengo = -1;

  //送迎加算種類
  int sougeiCount = 0;
  int sougeiCount1 = 0;

  //ここから計画のキャッシュ
  int keikakuService = 0;
  Calendar keikakuCal = Calendar.getInstance();
  int keikakuSyokai = 0;
  int keikakuSienhiNo = 1;
  boolean keikakuKeikateki = false;
  Vector<Integer> keikakuKasans = new Vector<Integer>();

  //複数の時
  int[] syuruiJisseki;

  /**
   * Every per-column array gets the same length, and yakanJisseki has three rows of that length.
   * CalendarEditDialog22424 reads syuruiJisseki at col - 1 to pick syurui.
   */
  public CalendarRowItem(int columnCount){
	jisseki = new int[columnCount];
	jissekiJ = new int[columnCount];
	bikous = new String[columnCount];
	yakanJisseki = new int[3][columnCount];
	enchoJisseki = new int[columnCount];
	tokubetusienJisseki = new int[columnCount];
	syuruiJisseki = new int[columnCount];
  }
}
