/*
 * One entrusted home-care visit: start and end time and the head count.
 */
package brisara;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 受託居宅介護の1回分（開始・終了時刻と利用人数）
 */
public class KyotakuTime implements Serializable {
	Calendar sCal;
	Calendar eCal;
	int ninzuu;
}
