/*
 * Edits one day of one user's calendar row: a vertical Box placed in a JDialog that decodes the
 * day's packed int value into radio buttons and check boxes chosen by the service code, keeps
 * value in step with the clicks, and on OK hands value, times, transport counts, note and
 * tri-state flags to calBox.calModel.setValueAt before disposing the dialog. The four-argument
 * constructor loads the shared state (model, user, row, day, value) through commonSetVars, picks
 * the service code for that day and calls init, which builds every panel from serviceSyuruiCode
 * and value. Switching the service kind changes serviceSyuruiCode and calls removeAll and init
 * again, so the rebuild starts from the current value, not the stored one. The class is its own
 * action, item and document listener, and actionPerformed dispatches on the event source or on the
 * action command, which is the label text of the clicked control.
 */
package brisara;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as the listener for its own buttons, combo boxes and minute fields; there is no separate
 * listener object, so each handler must tell controls apart by source or by label text.
 */
public class CalendarEditDialog extends Box implements ActionListener, ItemListener, DocumentListener {

	JPanel syuruiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	/**
	 * Service kind index handed to setValueAt: 0 for the first of a user's two codes, 1 for the
	 * second, 2 for the combined 614 or 634 code.
	 */
	int syurui = 0;

	JRadioButton radio22 = new JRadioButton("生活介護");
	JRadioButton radio42 = new JRadioButton("生活訓練");
	JRadioButton radio43 = new JRadioButton("就労移行");
	JRadioButton radio46 = new JRadioButton("就労継続Ｂ");

	JCheckBox check61 = new JCheckBox("児童発達支援");
	JCheckBox check63 = new JCheckBox("放課後等デイサービス");
	JCheckBox check64 = new JCheckBox("保育所等訪問支援");

	JCheckBox check22 = new JCheckBox("生活介護");
	JCheckBox check42 = new JCheckBox("生活訓練");
	JCheckBox check24 = new JCheckBox("短期入所");

	static final String NONE = "利用なし";
	/**
	 * Not final: init rewrites TUUSYO for zaitaku users of codes 43 to 46, and actionPerformed
	 * matches the clicked button's label against the current value, so label and comparison stay
	 * in step as long as both read this field.
	 */
	static       String TUUSYO = "○：通所";
	static final String HOUMON = "訪：訪問";
	static final String SIKAKU = "視：訪問(視覚)";
	static final String GAISIEN = "外：施設外支援";
	static final String GAISYUUROU = "就：施設外就労";
	static final String IKOUJUNBI1 = "外：移行準備支援Ⅰ";
	static final String IKOUJUNBI2 = "就：移行準備支援Ⅱ";
	static final String TAIKEN = "体：体験利用";
	static final String KESSEKI = "欠：欠席時対応";
	static final String SYOKUJI = "食事提供加算";
	static final String IRYOU = "医：医療連携体制加算ⅠⅡ";
	static final String IRYOU4 = "医：医療連携体制加算Ⅳ";
	/**
	 * SERVICE1 and SERVICE2 are static and reset at the start of each init; for code 24 with
	 * user.tanki == 1 they take other labels, which actionPerformed then matches. Being static, a
	 * change here is seen by every instance of the dialog.
	 */
	static String SERVICE1 = "〇：サービス費Ⅰ";
	static String SERVICE2 = "◎：サービス費Ⅱ";
	static final String SYUKUHAKU = "○：宿泊";
	static final String NYUUIN0 = "入：入院の初日";
	static final String NYUUIN1 = "入：入院の中日";
	static final String NYUUIN2 = "入：入院から共同生活住居に戻った日";
	static final String GAIHAKU0 = "外：外泊の初日";
	static final String GAIHAKU1 = "外：外泊の中日";
	static final String GAIHAKU2 = "外：外泊から共同生活住居に戻った日";
	static final String NYUUGAI = "４：入院→外泊";
	static final String GAINYUU = "５：外泊→入院";
	static final String NYUUKYOUGAI = "６：入院→共同生活住居に戻る→外泊";
	static final String GAIKYOUNYUU = "７：外泊→共同生活住居に戻る→入院";
	static final String NITTYUU = "日中支援あり";
	static final String NYUUIN = "入院時支援あり";
	static final String KITAKU = "帰宅時支援あり";
	static final String TYOUKINYUUIN = "長期入院時支援特別加算";
	static final String TYOUKIKITAKU = "長期帰宅時支援加算";
	static final String TIIKIIKOU = "地：地域移行加算";
	static final String NITTYUU1 = "日中支援(Ⅰ)あり";
	static final String NITTYUU2 = "日中支援(Ⅱ)あり";
	static final String YAKAN1 = "夜間支援等体制加算Ⅰ";
	static final String YAKAN2 = "夜間支援等体制加算Ⅱ";
	static final String YAKAN3 = "夜間支援等体制加算Ⅲ";

	static final String SOUGEIOU = "往";
	static final String SOUGEIHK = "復";

	/**
	 * ADD and DEL are both the button text and the action command that actionPerformed tests
	 * first, ahead of any source check, to add or remove a kyotaku time row.
	 */
	static final String ADD = "追加";
	static final String DEL = "削除";

	JDialog dialog;
	CalendarBox calBox;
	/**
	 * col is the day of the month, starting at 1: the per-day arrays in CalendarRowItem are read
	 * at col - 1, while the per-day maps such as sTime and kyotakuTimes are read with col itself.
	 */
	int row;
	int col;

	/**
	 * radio0 belongs to the plain radio list and radio10 to the group-home list; both carry the
	 * NONE label, so the NONE branch of actionPerformed tells them apart by source.
	 */
	JRadioButton radio0 = new JRadioButton(NONE);
	JRadioButton radio10 = new JRadioButton(NONE);

	JCheckBox kyuugyouCheck = new JCheckBox("◎：休業日");
	JCheckBox syokujiCheck = new JCheckBox(SYOKUJI);
	JCheckBox iryouCheck = new JCheckBox(IRYOU);
	JCheckBox iryou4Check = new JCheckBox(IRYOU4);
	JCheckBox oyatuCheck = new JCheckBox("おやつ");
	JCheckBox zaitakuCheck = new JCheckBox("在宅時生活支援サービス加算");
	/**
	 * Set by init when codes 43 to 46 belong to a user with user.zaitaku; it adds zaitakuCheck,
	 * whose state lives in bit 0x40000000 of value.
	 */
	boolean zaitakuUser = false;

	JCheckBox syokujiCheck1 = new JCheckBox(SYOKUJI);
	JCheckBox iryouCheck1 = new JCheckBox(IRYOU);
	JCheckBox iryou4Check1 = new JCheckBox(IRYOU4);
	JCheckBox nittyuuCheck = new JCheckBox(NITTYUU);
	JCheckBox nyuuinCheck = new JCheckBox(NYUUIN);
	JCheckBox kitakuCheck = new JCheckBox(KITAKU);
	JCheckBox tyoukiNyuuinCheck = new JCheckBox(TYOUKINYUUIN);
	JCheckBox tyoukiKitakuCheck = new JCheckBox(TYOUKIKITAKU);
	JCheckBox tiikiikouCheck = new JCheckBox(TIIKIIKOU);
	JCheckBox jkgCheck = new JCheckBox("住居外利用");
	JCheckBox nittyuuCheck1 = new JCheckBox(NITTYUU1);
	JCheckBox nittyuuCheck2 = new JCheckBox(NITTYUU2);
	JPanel kyotakuPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	JCheckBox kyotakuCheck = new JCheckBox("受託居宅介護");
	JPanel kyotakuPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	Box kyotakuBox = new Box(BoxLayout.Y_AXIS);
	/**
	 * Parallel lists: entry i of each list belongs to the same time row. createKyotakuTimePanel
	 * inserts at one index in all of them and in kyotakuBox, and the DEL branch removes the same
	 * index from all, so they keep equal lengths.
	 */
	ArrayList<JPanel> kyotakuTimePanels = new ArrayList<JPanel>();
	ArrayList<JComboBox> sHourComboKs = new ArrayList<JComboBox>();
	ArrayList<JComboBox> eHourComboKs = new ArrayList<JComboBox>();
	ArrayList<JComboBox> sMinComboKs = new ArrayList<JComboBox>();
	ArrayList<JComboBox> eMinComboKs = new ArrayList<JComboBox>();
	ArrayList<NumberTextField> ninzuuFieldKs = new ArrayList<NumberTextField>();

	JCheckBox santei53Check = new JCheckBox("算定日(本体報酬及び集中支援加算の対象)");
	JCheckBox syokai53Check = new JCheckBox("初回加算");
	JCheckBox kinkyu54Check = new JCheckBox("緊急時支援");
	JCheckBox kinkyu54Check2 = new JCheckBox("緊急時支援Ⅱ");
	JRadioButton radio53_0 = new JRadioButton("体験なし");
	JRadioButton radio53_1 = new JRadioButton("体験利用Ⅰ");
	JRadioButton radio53_4 = new JRadioButton("体験利用Ⅱ");
	JRadioButton radio53_2 = new JRadioButton("体験宿泊Ⅰ");
	JRadioButton radio53_3 = new JRadioButton("体験宿泊Ⅱ");

	JCheckBox santei47Check = new JCheckBox("算定日(本体報酬の対象となる支援を実施)");
	JCheckBox tokuti47Check = new JCheckBox("特別地域加算");

	JCheckBox santei64Check = new JCheckBox("算定日");
	JCheckBox hukusu64Check = new JCheckBox("複数支援");
	JCheckBox syokai64Check = new JCheckBox("初回加算");

	JCheckBox santei35Check = new JCheckBox("算定日");
	JCheckBox doukou35Check = new JCheckBox("同行支援加算");
	JCheckBox syokai35Check = new JCheckBox("初回加算");

	JCheckBox kinkyuu24Check = new JCheckBox("緊急短期入所受入加算");
	JCheckBox tandoku24Check = new JCheckBox("単独型加算（長時間）");

	/**
	 * yakan1 to yakan3 become true when init shows the matching night checkbox for this user;
	 * setSyukuhakuOptions restores selections only for tiers that are true.
	 */
	boolean yakan1 = false;
	boolean yakan2 = false;
	boolean yakan3 = false;
	/**
	 * Tri-state flag for the night boxes: stays false until the user clicks one or a stored
	 * non-zero entry is loaded, and only then does OK send 1 or -1 per box instead of 0.
	 */
	boolean yakanChecked = false;
	JPanel yakanPanel = new JPanel();
	/**
	 * Eleven boxes per tier; index 0 and 1 of tier one and index 2 to 10 of both tiers receive
	 * labels in init, and only the one matching the user's code is made visible.
	 */
	JCheckBox yakanCheck1s[] = new JCheckBox[11];
	JCheckBox yakanCheck2s[] = new JCheckBox[11];
	JCheckBox yakanCheck1 = new JCheckBox("夜間支援等体制加算Ⅰ");
	JCheckBox yakanCheck2 = new JCheckBox("夜間支援等体制加算Ⅰ");
	JCheckBox yakanCheck3 = new JCheckBox("夜間支援等体制加算Ⅲ");

	JPanel optionPanel = new JPanel();
	JPanel optionPanel0 = new JPanel();
	JPanel optionPanel1 = new JPanel();
	JPanel nyuuinPanel = new JPanel();
	JPanel kitakuPanel = new JPanel();
	JPanel taisyoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
	/**
	 * Recomputed at each init: true when the day falls after the user's end date for the codes
	 * listed there, and it replaces most of the dialog with taisyoPanel.
	 */
	boolean taisyo = false;
	/**
	 * tokubetusien marks that tokubetusienCheck is shown for this user and code;
	 * tokubetusienChecked records an explicit choice so OK sends 1 or -1 rather than 0.
	 */
	boolean tokubetusien = false;
	boolean tokubetusienChecked = false;
	JCheckBox tokubetusienCheck = new JCheckBox("特別支援加算");

	JLabel sougeiLabel0 = new JLabel("　 送迎加算　往");
	JLabel sougeiLabel1 = new JLabel("回　復");
	JLabel sougeiLabel2 = new JLabel("回");
	JComboBox sougeiOuCombo = new JComboBox();
	JComboBox sougeiHkCombo = new JComboBox();

	JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 5));
	JLabel sTimeLabel = new JLabel("　 開始時間 ");
	JLabel eTimeLabel = new JLabel("　 終了時間 ");
	JComboBox sHourCombo = new JComboBox();
	JComboBox eHourCombo = new JComboBox();
	JComboBox sMinCombo = new JComboBox();
	JComboBox eMinCombo = new JComboBox();
	JFormattedTextField sMinField = new JFormattedTextField(); // start minute field
	JFormattedTextField eMinField = new JFormattedTextField(); // end minute field

	JCheckBox enchoCheck = new JCheckBox("延長支援加算");
	/**
	 * Same tri-state scheme as tokubetusienChecked, for enchoCheck.
	 */
	boolean enchoChecked = false;
	int officeStartTime = 0; // office start time in minutes
	int officeEndTime = 0;   // office end time in minutes

	JCheckBox kateiRenkeiCheck = new JCheckBox("家庭連携加算");
	JCheckBox jigyousyonaiSoudanCheck = new JCheckBox("事業所内相談支援加算");
	JLabel sTimeLabelJ = new JLabel("　 開始時間 ");
	JLabel eTimeLabelJ = new JLabel("　 終了時間 ");
	JLabel sColonJ = new JLabel("：");
	JLabel eColonJ = new JLabel("：");
	JComboBox sHourComboJ = new JComboBox();
	JComboBox eHourComboJ = new JComboBox();
	JComboBox sMinComboJ = new JComboBox();
	JComboBox eMinComboJ = new JComboBox();

	JPanel bikouPanel;
	JTextField bikouField;
	JButton bikouButton = new JButton("編集");

	JButton okButton = new JButton("OK");
	JButton cancelButton = new JButton("キャンセル");
	private KyuhuMeisai meisai;
	DataBase db;
	int year;
	int month;
	Office office;
	User user;

	/**
	 * The code that init lays the dialog out for; it can change after construction when the user
	 * switches service kind.
	 */
	int serviceSyuruiCode;
	/**
	 * multiCode0 to multiCode2 hold the first, second and combined codes for users with two
	 * services; actionPerformed and initMultiServiceUser switch serviceSyuruiCode between them.
	 */
	int multiCode0 = 0;
	int multiCode1 = 0;
	int multiCode2 = 0;
	/**
	 * end0 and endDate0 start from the user's first service end flag and date; the 61/63 path in
	 * the constructor may replace them with the second service's values. init uses them to compute
	 * taisyo.
	 */
	int end0 = 0;
	Calendar endDate0;

	/**
	 * value is the day's packed int of flags, edited in place by the handlers and written by OK;
	 * valueJ is 0, 1 for kateiRenkeiCheck or 2 for jigyousyonaiSoudanCheck.
	 */
	int value;
	int valueJ;
	/**
	 * Transport counts: the selected indexes of sougeiOuCombo and sougeiHkCombo, set by calcValue
	 * just before OK writes them.
	 */
	int ou = 0;
	int hk = 0;
	Calendar sCal;
	Calendar eCal;
	Calendar sCalJ;
	Calendar eCalJ;
	/**
	 * Rebuilt from the row panels on OK and sorted by start time, or set to null when kyotakuCheck
	 * is off.
	 */
	ArrayList<KyotakuTime> kyotakuTimes = new ArrayList<KyotakuTime>();
	String bikou;
	private JissekiUtil util;
	CalendarRowItem calRowItem;

	/**
	 * Builds only the empty vertical box: the axis argument is not used and none of the dialog
	 * state is loaded. init reads office, user and calRowItem, so it needs commonSetVars to have
	 * run first.
	 */
	public CalendarEditDialog(int axis) {
		super(BoxLayout.Y_AXIS);
	}

	/**
	 * Loads the shared state for one cell: the model's database, year, month and office, the row's
	 * meisai, user and CalendarRowItem, the stored value and valueJ for the day, and the stored
	 * note through a JissekiUtil built on the row's meisai.
	 */
	void commonSetVars(JDialog dlg, CalendarBox cbox, int r, int c) {
		dialog = dlg;
		calBox = cbox;
		row = r;
		col = c;
		db = calBox.calModel.db;
		year = calBox.calModel.year;
		month = calBox.calModel.month;
		office = calBox.calModel.office;
		meisai = calBox.calModel.meisais.get(row);
		user = meisai.user;
		calRowItem = calBox.calModel.calRowItems.get(row);

		value = calRowItem.jisseki[col - 1];
		valueJ = calRowItem.jissekiJ[col - 1];
		// util is built from the row's meisai as stored in the model, before the constructor may
		// replace meisai with one of its inner entries.
		util = new JissekiUtil(meisai);
		bikou = util.getBikou(col);
	}

	/**
	 * Picks which service code and meisai apply on day c, prepares the multi-service state, then
	 * builds the panels with init. For users with two codes, calRowItem.syuruiJisseki[c - 1] says
	 * which one the day was stored under.
	 */
	public CalendarEditDialog(JDialog dlg, CalendarBox cbox, int r, int c) {
		super(BoxLayout.Y_AXIS);

		commonSetVars(dlg, cbox, r, c);
		serviceSyuruiCode = user.serviceSyuruiCode;

		// For a user with a second code, meisai is a KyuhuMeisaiMulti: the first inner entry
		// applies before the day of service1StartDate and the second from that day on. With a
		// start on the 15th, day 14 keeps entry 0 and the first code, day 15 takes entry 1 and
		// serviceSyuruiCode1.
		if (user.serviceSyuruiCode1 > 0) {
			KyuhuMeisaiMulti multiMeisai = (KyuhuMeisaiMulti) meisai;
			meisai = multiMeisai.meisais.get(0);
			if (user.service1StartDate.get(Calendar.DATE) <= c) {
				meisai = multiMeisai.meisais.get(1);
				serviceSyuruiCode = user.serviceSyuruiCode1;
			}
		}

		end0 = user.serviceEnd;
		endDate0 = user.serviceEndDate;

		// The 2246, 4346 and 4246 checks share one pattern: the two codes go to multiCode0 and
		// multiCode1, the stored syuruiJisseki picks the one for this day, and the pair's radio
		// buttons get this listener so a click rebuilds the dialog.
		if (office.is2246User(user)) {
			multiCode0 = user.serviceSyuruiCode; // 22
			multiCode1 = user.serviceSyuruiCode1; // 46

			if (calRowItem.syuruiJisseki[c - 1] == 0) {
				serviceSyuruiCode = user.serviceSyuruiCode; // 22
				syurui = 0; // 22
			} else {
				serviceSyuruiCode = user.serviceSyuruiCode1; // 46
				syurui = 1; // 46
			}
			radio22.addActionListener(this);
			radio46.addActionListener(this);
		}

		if (office.is4346User(user)) {
			multiCode0 = user.serviceSyuruiCode; // 43
			multiCode1 = user.serviceSyuruiCode1; // 46

			if (calRowItem.syuruiJisseki[c - 1] == 0) {
				serviceSyuruiCode = user.serviceSyuruiCode; // 43
				syurui = 0; // 43
			} else {
				serviceSyuruiCode = user.serviceSyuruiCode1; // 46
				syurui = 1; // 46
			}
			radio43.addActionListener(this);
			radio46.addActionListener(this);
		}

		if (office.is4246User(user)) {
			multiCode0 = user.serviceSyuruiCode; // 42
			multiCode1 = user.serviceSyuruiCode1; // 46

			if (calRowItem.syuruiJisseki[c - 1] == 0) {
				serviceSyuruiCode = user.serviceSyuruiCode; // 42
				syurui = 0; // 42
			} else {
				serviceSyuruiCode = user.serviceSyuruiCode1; // 46
				syurui = 1; // 46
			}
			radio42.addActionListener(this);
			radio46.addActionListener(this);
		}

		// 61364 users default to 61, 64 and combined 614; the 63 family replaces them when the
		// user's codes are 63 and 64, or for is613User when the day is on or after
		// service1StartDate, in which case the second service's end data also replaces end0 and
		// endDate0.
		if (office.is61364User(user)) {
			multiCode0 = 61;
			multiCode1 = 64;
			multiCode2 = 614;

			if (user.serviceSyuruiCode == 63 && user.serviceSyuruiCode1 == 64) { // 63, 64
				multiCode0 = 63;
				multiCode1 = 64;
				multiCode2 = 634;
			} else if (user.is613User()) {
				// clear() zeroes every field so only the date is set; Calendar months start at 0,
				// hence month - 1.
				Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(year, month - 1, c);
				if (cal.compareTo(user.service1StartDate) >= 0) { // 63, 64
					multiCode0 = 63;
					multiCode1 = 64;
					multiCode2 = 634;
					end0 = user.service1End;
					endDate0 = user.service1EndDate;
				}
			}

			// Stored kind 0, 1 or 2 picks the first, second or combined code; any other stored
			// number leaves serviceSyuruiCode as set above.
			switch (calRowItem.syuruiJisseki[c - 1]) {
			case 0:
				serviceSyuruiCode = multiCode0; // 61, 63
				syurui = 0;
				break;
			case 1:
				serviceSyuruiCode = multiCode1; // 64
				syurui = 1;
				break;
			case 2:
				serviceSyuruiCode = multiCode2; // 614, 634
				syurui = 2;
				break;
			default:
				break;
			}

			// Checkboxes rather than a button group, so 61 or 63 and 64 can be on together, which
			// maps to the combined code.
			check61.addActionListener(this);
			check63.addActionListener(this);
			check64.addActionListener(this);
		}

		init();
	}

	/**
	 * Builds every panel for the current serviceSyuruiCode and value. It runs once from the
	 * constructor and again after each removeAll when the service kind changes, so most panels are
	 * created fresh here, while the field-level controls it reuses keep whatever selection the
	 * previous pass left unless this pass sets them.
	 */
	private void init() {
		add(Box.createVerticalStrut(10));
		ButtonGroup syuruiGroup = new ButtonGroup();

		if (office.is2246User(user)) {
			syuruiGroup.add(radio22);
			syuruiGroup.add(radio46);
			initMultiServiceUser(radio22, radio46);
		}

		if (office.is4346User(user)) {
			syuruiGroup.add(radio43);
			syuruiGroup.add(radio46);
			initMultiServiceUser(radio43, radio46);
		}

		if (office.is4246User(user)) {
			syuruiGroup.add(radio42);
			syuruiGroup.add(radio46);
			initMultiServiceUser(radio42, radio46);
		}

		// For the 61/63 family the first box follows multiCode0: check63 when the day falls under
		// the 63 pair, otherwise check61.
		if (office.is61364User(user)) {
			JCheckBox c = check61;
			switch (multiCode0) {
			case 63:
				c = check63;
				break;
			default:
				break;
			}
			initMultiServiceUser(c, check64);
		}

		// 22424 users get check22 or check42 according to the user's first code, paired with
		// check24.
		if (office.is22424User(user)) {
			JCheckBox c = check22;
			switch (user.serviceSyuruiCode) {
			case 22:
				c = check22;
				break;
			case 42:
				c = check42;
				break;
			default:
				break;
			}
			initMultiServiceUser(c, check24);
		}

		// Example: with end0 == 1 and endDate0 on the 10th of this month, day 11 gives taisyo true
		// and day 10 false, since compareTo must be strictly greater.
		taisyo = false;
		taisyoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
		taisyoPanel.add(new JLabel(" "));

		if ((!office.is61364() || serviceSyuruiCode != 64)
				&& (serviceSyuruiCode == 33
				|| serviceSyuruiCode == 34
				|| serviceSyuruiCode == 61
				|| serviceSyuruiCode == 63
				|| serviceSyuruiCode == 614
				|| serviceSyuruiCode == 634) && end0 == 1) {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(year, month - 1, col);
			if (cal.compareTo(endDate0) > 0) {
				taisyo = true;
			}
		}

		JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		JPanel checkPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel checkPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel checkPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel checkPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		JPanel checkPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		String[] valueNames = new String[0];
		String[] valueNames1 = new String[0];

		// The static labels are reset on each pass, because an earlier pass for a zaitaku user or
		// a code 24 user with tanki == 1 may have changed them.
		SERVICE1 = "〇：サービス費Ⅰ";
		SERVICE2 = "◎：サービス費Ⅱ";
		TUUSYO = "○：通所";

		if ((serviceSyuruiCode == 43  || serviceSyuruiCode == 44 || serviceSyuruiCode == 45 || serviceSyuruiCode == 46) && user.zaitaku) {
			TUUSYO = "○：通所/在宅";
			zaitakuUser = true;
		}

		// Entry order matters: the selection code below relies on fixed indexes, such as 1 for
		// TUUSYO, 2 for HOUMON, the last for KESSEKI and the one before it for TAIKEN where the
		// list has it.
		switch (serviceSyuruiCode) {
		case 22:
			valueNames = new String[5];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			valueNames[3] = TAIKEN;
			valueNames[4] = KESSEKI;
			break;
		case 24:
			if (user.tanki == 1) {
				SERVICE1 = "〇：サービス費Ⅲ";
				SERVICE2 = "◎：サービス費Ⅳ";
			}
			valueNames = new String[3];
			valueNames[0] = NONE;
			valueNames[1] = SERVICE1;
			valueNames[2] = SERVICE2;
			break;
		case 33:
			valueNames1 = new String[13];
			valueNames1[0] = NONE;
			valueNames1[1] = SYUKUHAKU;
			valueNames1[2] = TAIKEN;
			valueNames1[3] = NYUUIN0;
			valueNames1[4] = NYUUIN1;
			valueNames1[5] = NYUUIN2;
			valueNames1[6] = GAIHAKU0;
			valueNames1[7] = GAIHAKU1;
			valueNames1[8] = GAIHAKU2;
			valueNames1[9] = NYUUGAI;
			valueNames1[10] = GAINYUU;
			valueNames1[11] = NYUUKYOUGAI;
			valueNames1[12] = GAIKYOUNYUU;
			break;
		case 34:
			valueNames1 = new String[12];
			valueNames1[0] = NONE;
			valueNames1[1] = SYUKUHAKU;
			valueNames1[2] = NYUUIN0;
			valueNames1[3] = NYUUIN1;
			valueNames1[4] = NYUUIN2;
			valueNames1[5] = GAIHAKU0;
			valueNames1[6] = GAIHAKU1;
			valueNames1[7] = GAIHAKU2;
			valueNames1[8] = NYUUGAI;
			valueNames1[9] = GAINYUU;
			valueNames1[10] = NYUUKYOUGAI;
			valueNames1[11] = GAIKYOUNYUU;
			break;
		case 41:
			valueNames = new String[6];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			valueNames[3] = SIKAKU;
			valueNames[4] = TAIKEN;
			valueNames[5] = KESSEKI;
			break;
		case 42:
			valueNames = new String[5];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			valueNames[3] = TAIKEN;
			valueNames[4] = KESSEKI;
			break;
		case 43:
			valueNames = new String[7];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			// Before month 4 of 2012, codes 43 and 44 list GAISIEN and GAISYUUROU, later
			// IKOUJUNBI1 and IKOUJUNBI2; actionPerformed gives each pair the same bits, 0x10 and
			// 0x40.
			if (year < 2012 || (year == 2012 && month < 4)) {
				valueNames[3] = GAISIEN;
				valueNames[4] = GAISYUUROU;
			} else {
				valueNames[3] = IKOUJUNBI1;
				valueNames[4] = IKOUJUNBI2;
			}
			valueNames[5] = TAIKEN;
			valueNames[6] = KESSEKI;
			break;
		case 44:
			valueNames = new String[6];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			if (year < 2012 || (year == 2012 && month < 4)) {
				valueNames[3] = GAISIEN;
			} else {
				valueNames[3] = IKOUJUNBI1;
			}
			valueNames[4] = TAIKEN;
			valueNames[5] = KESSEKI;
			break;
		// Codes 47, 53 and 54 get no radio list; each builds its own check panel further down.
		case 47:
		case 53:
		case 54:
			valueNames = new String[0];
			break;
		case 61:
		case 63:
		case 614:
		case 634:
			valueNames = new String[4];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			valueNames[3] = KESSEKI;
			break;
		default:
			valueNames = new String[7];
			valueNames[0] = NONE;
			valueNames[1] = TUUSYO;
			valueNames[2] = HOUMON;
			valueNames[3] = GAISIEN;
			valueNames[4] = GAISYUUROU;
			valueNames[5] = TAIKEN;
			valueNames[6] = KESSEKI;
			break;
		}

		// Lengths follow the two label arrays, so for any code one of them, or both, has length 0.
		JRadioButton buttons[] = new JRadioButton[valueNames.length];
		JRadioButton buttons1[] = new JRadioButton[valueNames1.length];
		ButtonGroup group = new ButtonGroup();
		ButtonGroup group1 = new ButtonGroup();

		// 共同生活援助の場合
		if (serviceSyuruiCode == 34 || serviceSyuruiCode == 33) {
			// radio10 takes slot 0 so the NONE handler can recognise it by source; the remaining
			// labels are spread over five row panels.
			int idx = 0;
			buttons1[idx] = radio10;
			buttons1[idx].addActionListener(this);

			group1.add(buttons1[idx]);
			checkPanel1.add(buttons1[idx]);
			idx++;

			// u1 is bits 16 to 18 and u2 bits 19 and 20 of value. NYUUIN0 stores u1 = 2 with u2 =
			// 1, NYUUIN1 u1 = 2 with u2 = 0, NYUUIN2 u1 = 2 with u2 = 2; the GAIHAKU entries use
			// u1 = 3 the same way, and u1 = 4 to 7 stand alone.
			int u1 = (value >> 16) & 7;
			int u2 = (value >> 19) & 3;
			if (serviceSyuruiCode == 33) {
				// For code 33 the rows hold indexes 0-2, 3-5, 6-8, 9-10 and 11-12, keeping each
				// stay kind's three days on one row.
				for (; idx < 3; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel1.add(buttons1[idx]);
				}
				for (; idx < 6; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel2.add(buttons1[idx]);
				}
				for (; idx < 9; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel3.add(buttons1[idx]);
				}
				for (; idx < 11; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel4.add(buttons1[idx]);
				}
				for (; idx < valueNames1.length; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel5.add(buttons1[idx]);
				}
				// A stored 0x0400 selects TAIKEN at index 2 ahead of the stay bits; code 34 has no
				// TAIKEN entry, so its branch below has no such check.
				if ((value & 0x0400) == 0x0400) {
					buttons1[2].setSelected(true);
				} else {

					// Example: value 0x20000 | 0x80000 gives u1 = 2, u2 = 1 and selects index 3,
					// NYUUIN0. A u2 of 3 under u1 2 or 3 matches no case here.
					switch (u1) {
					case 0x00:
						buttons1[0].setSelected(true);
						break;
					case 0x01:
						buttons1[1].setSelected(true);
						break;
					case 0x02:
						switch (u2) {
						case 0x00:
							buttons1[4].setSelected(true);
							break;
						case 0x01:
							buttons1[3].setSelected(true);
							break;
						case 0x02:
							buttons1[5].setSelected(true);
							break;
						}
						break;
					case 0x03:
						switch (u2) {
						case 0x00:
							buttons1[7].setSelected(true);
							break;
						case 0x01:
							buttons1[6].setSelected(true);
							break;
						case 0x02:
							buttons1[8].setSelected(true);
							break;
						}
						break;
					case 0x04:
						buttons1[9].setSelected(true);
						break;
					case 0x05:
						buttons1[10].setSelected(true);
						break;
					case 0x06:
						buttons1[11].setSelected(true);
						break;
					case 0x07:
						buttons1[12].setSelected(true);
						break;
					}
				}
			} else {
				// Code 34 lists the same entries without TAIKEN, so every index from NYUUIN0 on is
				// one lower than for 33: NYUUIN0 is index 2 and the rows hold 0-1, 2-4, 5-7, 8-9
				// and 10-11.
				for (; idx < 2; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel1.add(buttons1[idx]);
				}
				for (; idx < 5; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel2.add(buttons1[idx]);
				}
				for (; idx < 8; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel3.add(buttons1[idx]);
				}
				for (; idx < 10; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel4.add(buttons1[idx]);
				}
				for (; idx < valueNames1.length; idx++) {
					buttons1[idx] = new JRadioButton(valueNames1[idx]);
					buttons1[idx].addActionListener(this);
					group1.add(buttons1[idx]);
					checkPanel5.add(buttons1[idx]);
				}

				switch (u1) {
				case 0x00:
					buttons1[0].setSelected(true);
					break;
				case 0x01:
					buttons1[1].setSelected(true);
					break;
				case 0x02:
					switch (u2) {
					case 0x00:
						buttons1[3].setSelected(true);
						break;
					case 0x01:
						buttons1[2].setSelected(true);
						break;
					case 0x02:
						buttons1[4].setSelected(true);
						break;
					}
					break;
				case 0x03:
					switch (u2) {
					case 0x00:
						buttons1[6].setSelected(true);
						break;
					case 0x01:
						buttons1[5].setSelected(true);
						break;
					case 0x02:
						buttons1[7].setSelected(true);
						break;
					}
					break;
				case 0x04:
					buttons1[8].setSelected(true);
					break;
				case 0x05:
					buttons1[9].setSelected(true);
					break;
				case 0x06:
					buttons1[10].setSelected(true);
					break;
				case 0x07:
					buttons1[11].setSelected(true);
					break;
				}
			}
		}

		// Plain radio list for the remaining codes; 614 and 634 pass this test, so combined days
		// get both this list and the 64 panel built further down.
		if ((serviceSyuruiCode != 34
				&& serviceSyuruiCode != 33
				&& serviceSyuruiCode != 53
				&& serviceSyuruiCode != 54
				&& serviceSyuruiCode != 47
				&& serviceSyuruiCode != 35
				&& serviceSyuruiCode != 64)) {
			int idx = 0;
			buttons[idx] = radio0;
			buttons[idx].addActionListener(this);

			group.add(buttons[idx]);
			checkPanel.add(buttons[idx]);
			idx++;

			for (; idx < valueNames.length; idx++) {
				buttons[idx] = new JRadioButton(valueNames[idx]);
				buttons[idx].addActionListener(this);
				group.add(buttons[idx]);
				checkPanel.add(buttons[idx]);
			}

			// Code 24 reads bit 0 as used and 0x4000 as SERVICE2 over SERVICE1. Example: 0x4001
			// selects index 2, 0x0001 index 1, and 0x4000 without bit 0 index 0.
			if (serviceSyuruiCode == 24) {
				if ((value & 1) == 1) {
					int s = 0x4000;
					if ((value & s) == s) {
						buttons[2].setSelected(true);
					} else {
						buttons[1].setSelected(true);
					}
				} else {
					buttons[0].setSelected(true);
				}
			}

			else {
				// Meal (0x02) or medical (0x04) bits only make sense on an attended day, so bit 0
				// is forced on before the checks below; otherwise a stored 0x02 would fall through
				// every branch and select nothing. Outside-support and outside-work days (0x10,
				// 0x40) carry these bits without bit 0 and are left as they are.
				if (((value & 0x02) == 0x02 || (value & 0x04) == 0x04) && (value & 0x50) == 0) {
					value |= 1;
				}
				// The checks run in order and the first hit wins. A negative value comes from
				// KESSEKI, which sets the sign bit, and selects the last entry.
				if (value < 0) {
					buttons[valueNames.length - 1].setSelected(true);
				} else if ((value & 0xffff) == 0) {
					buttons[0].setSelected(true);
				} else if ((value & 0x0008) == 0x0008) {
					buttons[2].setSelected(true);
				} else if ((value & 0x0010) == 0x0010) {
					buttons[3].setSelected(true);
				} else if ((value & 0x0020) == 0x0020) {
					buttons[3].setSelected(true);
				} else if ((value & 0x0040) == 0x0040) {
					buttons[4].setSelected(true);
				} else if ((value & 0x0400) == 0x0400) {
					// 0x0400 selects the entry before KESSEKI; bit 0 alone, after the checks above
					// fail, selects TUUSYO. Example: 0x0103 has none of the bits 0x08 to 0x0400
					// tested above, so TUUSYO is chosen.
					buttons[valueNames.length - 2].setSelected(true);
				} else if ((value & 1) == 1) {
					buttons[1].setSelected(true);
				}
			}
		}

		// The option panels are created anew on each pass so that controls added by a previous
		// pass do not remain.
		optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 5));
		optionPanel.add(new JLabel(" "));
		optionPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		optionPanel0.add(new JLabel(" "));
		optionPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 5));
		optionPanel1.add(new JLabel(" "));
		nyuuinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		nyuuinPanel.add(new JLabel(" "));
		kitakuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		kitakuPanel.add(new JLabel(" "));

		// Child codes after the end date show only tiikiikouCheck, relabelled, on taisyoPanel; it
		// starts checked when user.tiikiikouTaisyo is this very day.
		if (
				((serviceSyuruiCode == 61 || serviceSyuruiCode == 63
				|| serviceSyuruiCode == 614 || serviceSyuruiCode == 634)) && taisyo ) {
			tiikiikouCheck.setText("移：保育・教育等移行支援加算");
			taisyoPanel.add(tiikiikouCheck);

			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(year, month - 1, col);

			if (user.tiikiikouTaisyo != null && cal.compareTo(user.tiikiikouTaisyo) == 0) {
				tiikiikouCheck.setSelected(true);
			}

			tiikiikouCheck.addActionListener(this);
			add(taisyoPanel);
		}

		//共同生活援助
		if (serviceSyuruiCode == 34 || serviceSyuruiCode == 33) {
			syokujiCheck1.addActionListener(this);
			tiikiikouCheck.addActionListener(this);
			iryouCheck1.addActionListener(this);
			iryou4Check.addActionListener(this);
			nyuuinCheck.addActionListener(this);
			kitakuCheck.addActionListener(this);
			nittyuuCheck.addActionListener(this);
			tyoukiNyuuinCheck.addActionListener(this);
			tyoukiKitakuCheck.addActionListener(this);
			jkgCheck.addActionListener(this);
			nittyuuCheck1.addActionListener(this);
			nittyuuCheck2.addActionListener(this);

			// Code 34 shows syokujiCheck1 unless user.syotokuKubun is 5, plus nittyuuCheck; code
			// 33 shows jkgCheck only for office.houkatu == 2, plus nittyuuCheck1 and
			// nittyuuCheck2. In both, tiikiikouCheck goes to taisyoPanel after the end date and to
			// optionPanel0 otherwise.
			if (serviceSyuruiCode == 34) {
				if (user.syotokuKubun != 5) {
					optionPanel0.add(syokujiCheck1);
				}
				optionPanel0.add(nittyuuCheck);

				if (taisyo) {
					taisyoPanel.add(tiikiikouCheck);
				} else {
					optionPanel0.add(tiikiikouCheck);
				}
			} else {
				if (office.houkatu == 2) {
					optionPanel0.add(jkgCheck);
				}
				optionPanel0.add(nittyuuCheck1);
				optionPanel0.add(nittyuuCheck2);

				tiikiikouCheck.setText("自：自立生活支援加算");
				if (taisyo) {
					taisyoPanel.add(tiikiikouCheck);
				} else {
					optionPanel0.add(tiikiikouCheck);
				}

				// yakanPanel is rebuilt with 22 hidden boxes plus yakanCheck3; the loops below
				// reveal at most one box per tier, since each tier's user code can equal only one
				// of the codes tried.
				yakanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
				yakanPanel.add(new JLabel(" "));

				for (int i = 0; i < 11; i++) {
					yakanCheck1s[i] = new JCheckBox();
					yakanCheck2s[i] = new JCheckBox();
					yakanCheck1s[i].setVisible(false);
					yakanCheck2s[i].setVisible(false);
					yakanCheck1s[i].addActionListener(this);
					yakanCheck2s[i].addActionListener(this);
					yakanPanel.add(yakanCheck1s[i]);
				}
				for (int i = 0; i < 11; i++) {
					yakanPanel.add(yakanCheck2s[i]);
				}

				yakanCheck3.setVisible(false);
				yakanCheck3.addActionListener(this);
				yakanPanel.add(yakanCheck3);

				yakanCheck1s[0].setText(YAKAN1 + " ～2人");
				yakanCheck1s[1].setText(YAKAN1 + " 3人");
				yakanCheck1s[2].setText(YAKAN1 + " 4人");
				yakanCheck1s[3].setText(YAKAN1 + " 5人");
				yakanCheck1s[4].setText(YAKAN1 + " 6人");
				yakanCheck1s[5].setText(YAKAN1 + " 7人");
				yakanCheck1s[6].setText(YAKAN1 + " 8～10人");
				yakanCheck1s[7].setText(YAKAN1 + " 11～13人");
				yakanCheck1s[8].setText(YAKAN1 + " 14～16人");
				yakanCheck1s[9].setText(YAKAN1 + " 17～20人");
				yakanCheck1s[10].setText(YAKAN1 + " 21～30人");
				yakanCheck2s[2].setText(YAKAN2 + " ～4人");
				yakanCheck2s[3].setText(YAKAN2 + " 5人");
				yakanCheck2s[4].setText(YAKAN2 + " 6人");
				yakanCheck2s[5].setText(YAKAN2 + " 7人");
				yakanCheck2s[6].setText(YAKAN2 + " 8～10人");
				yakanCheck2s[7].setText(YAKAN2 + " 11～13人");
				yakanCheck2s[8].setText(YAKAN2 + " 14～16人");
				yakanCheck2s[9].setText(YAKAN2 + " 17～20人");
				yakanCheck2s[10].setText(YAKAN2 + " 21～30人");

				// From the day of yakanCode11Date on, a non-negative yakanCode11 replaces
				// yakanCode1 for this day.
				int yakanCode1 = user.yakanCode1;
				if ((user.yakanCode11 >= 0) && (col >= user.yakanCode11Date.get(Calendar.DATE))) {
					yakanCode1 = user.yakanCode11;
				}

				// Codes 335620 + i map to tier-one box i + 2 and 335630 + i to tier-two box i + 2;
				// a box shows only when the office lists the code in kasans and the user's code
				// for that tier equals it. Example: user code 335623 reveals yakanCheck1s[5] and
				// makes it yakanCheck1.
				for (int i = 0; i < 9; i++) {
					int code1 = 335620 + i;
					if (office.kasans.contains(code1)) {
						JCheckBox c = yakanCheck1s[i + 2];
						if (user.yakan1 && yakanCode1 == code1) {
							c.setVisible(true);
							yakanCheck1 = c;
							yakan1 = true;
						}
					}

					int code2 = 335630 + i;
					if (office.kasans.contains(code2)) {
						JCheckBox c = yakanCheck2s[i + 2];
						if (user.yakan2 && user.yakanCode2 == code2) {
							c.setVisible(true);
							yakanCheck2 = c;
							yakan2 = true;
						}
					}
				}
				// Codes 335641 and 335642 map to tier-one boxes 0 and 1, the two without a
				// labelled tier-two counterpart.
				for (int i = 0; i < 2; i++) {
					int code1 = 335641 + i;
					if (office.kasans.contains(code1)) {
						JCheckBox c = yakanCheck1s[i];
						if (user.yakan1 && yakanCode1 == code1) {
							c.setVisible(true);
							yakanCheck1 = c;
							yakan1 = true;
						}
					}

				}

				// Tier three is a single box, shown when the office lists 335640 and user.yakan3
				// is set.
				if (office.kasans.contains(335640) && user.yakan3) {
					yakanCheck3.setVisible(true);
					yakan3 = true;
				}

			}

			// From month 4 of 2018, an office listing 336640 does not get iryouCheck1; iryou4Check
			// is added either way.
			boolean futankeigen = true;
			if ((year > 2018 || (year == 2018 && month >= 4)) && office.kasans.contains(336640)) {
				futankeigen = false;
			}

			if (futankeigen) {
				optionPanel0.add(iryouCheck1);
			}

			optionPanel0.add(iryou4Check);
			nyuuinPanel.add(nyuuinCheck);
			nyuuinPanel.add(tyoukiNyuuinCheck);
			kitakuPanel.add(kitakuCheck);
			kitakuPanel.add(tyoukiKitakuCheck);
		}

		// Main layout for the radio-list codes when the day is not after the end date; every
		// option control is first disabled, then enabled again below only when the chosen entry
		// takes options.
		if ((serviceSyuruiCode != 34 && serviceSyuruiCode != 33 && serviceSyuruiCode != 53
				&& serviceSyuruiCode != 54 && serviceSyuruiCode != 47 && serviceSyuruiCode != 35
				&& serviceSyuruiCode != 64) && taisyo == false) {
			add(checkPanel);
			if (serviceSyuruiCode == 63
					|| serviceSyuruiCode == 61
					|| serviceSyuruiCode == 614
					|| serviceSyuruiCode == 634) {

				kyuugyouCheck.addActionListener(this);
				optionPanel.add(kyuugyouCheck);

				tokubetusienCheck.addActionListener(this);
				optionPanel.add(tokubetusienCheck);
				tokubetusienCheck.setVisible(false);

				// tokubetusienCheck is shown when the office has a positive setting for the 61 or
				// 63 family the code belongs to and user.tokubetusien is set.
				boolean b = (
						(serviceSyuruiCode == 61 && office.tokubetusien61 > 0) ||
						(serviceSyuruiCode == 63 && office.tokubetusien63 > 0) ||
						(serviceSyuruiCode == 614 && office.tokubetusien61 > 0) ||
						(serviceSyuruiCode == 634 && office.tokubetusien63 > 0)
						);
				if (b && user.tokubetusien) {
					tokubetusienCheck.setVisible(true);
					tokubetusien = true;
				}
			}

			// syokujiCheck is left out for codes 63 and 634 and when user.syotokuKubun is 5.
			if (serviceSyuruiCode != 63 && serviceSyuruiCode != 634 && user.syotokuKubun != 5) {
				syokujiCheck.addActionListener(this);
				optionPanel.add(syokujiCheck);
			}

			switch (serviceSyuruiCode) {
			case 22:
			case 41:
				// not add iryou check
				break;
			default:
				iryouCheck.addActionListener(this);
				iryou4Check.addActionListener(this);
				optionPanel.add(iryouCheck);
				optionPanel.add(iryou4Check);
				break;
			}

			// initSougeiPanel appends to optionPanel, so the transport controls land after the
			// meal and medical boxes and before oyatuCheck and zaitakuCheck.
			initSougeiPanel();

			if ((serviceSyuruiCode == 61
					|| serviceSyuruiCode == 63
					|| serviceSyuruiCode == 614
					|| serviceSyuruiCode == 634
					|| serviceSyuruiCode == 22)
					&& office.oyatu) {
				oyatuCheck.addActionListener(this);
				optionPanel.add(oyatuCheck);
			}

			if (zaitakuUser) {
				zaitakuCheck.addActionListener(this);
				optionPanel.add(zaitakuCheck);
			}

			add(optionPanel);

			// tandoku24Check is added only when the office lists 246060 and starts disabled; the
			// SERVICE2 path enables it.
			if (serviceSyuruiCode == 24) {
				kinkyuu24Check.addActionListener(this);
				optionPanel1.add(kinkyuu24Check);

				if (office.kasans.contains(246060)) {
					tandoku24Check.addActionListener(this);
					tandoku24Check.setEnabled(false);

					optionPanel1.add(tandoku24Check);
				}

				add(optionPanel1);
			}

			setOptionsEnabled(false);
			setSougeiEnabled(false);

			// Tri-state restore: a stored 0 means no explicit choice, so the box defaults to
			// checked unless the day is in the office's list for the 61 or 63 family; a stored 1
			// or -1 is an explicit choice and sets tokubetusienChecked so OK writes it back.
			if (tokubetusien) {
				ArrayList<Integer> noList = office.noTokubetusien61Days;
				if (serviceSyuruiCode == 63 || serviceSyuruiCode == 634) {
					noList = office.noTokubetusien63Days;
				}
				int t = calRowItem.tokubetusienJisseki[col - 1];
				if (t == 0) {
					if (noList.size() > 0 && noList.contains(col)) {
						tokubetusienCheck.setSelected(false);
					} else {
						tokubetusienCheck.setSelected(true);
					}
				} else if (t == 1) {
					tokubetusienChecked = true;
					tokubetusienCheck.setSelected(true);
				} else if (t == -1) {
					tokubetusienChecked = true;
					tokubetusienCheck.setSelected(false);
				}
			}

			// Bits restored when index 1 (TUUSYO, or SERVICE1 for code 24) or SERVICE2 for code 24
			// is selected: 0x02 meal, 0x04 iryouCheck, 0x8000 iryou4Check, 0x0400 and 0x0800 the
			// code 24 boxes, 0x40000000 zaitakuCheck, 0x1000 oyatuCheck and 0x4000 kyuugyouCheck.
			// A bit's meaning depends on the code: 0x0400 is TAIKEN elsewhere, and 0x4000 selects
			// SERVICE2 for 24.
			if (buttons[1].isSelected() || (serviceSyuruiCode == 24 && buttons[2].isSelected())) {
				setOptionsEnabled(true);
				setSougeiEnabled(true);
				if (serviceSyuruiCode != 61 && serviceSyuruiCode != 614) {
					if ((value & 0x02) == 0x02) {
						syokujiCheck.setSelected(true);
					}
				}
				if ((value & 0x04) == 0x04) {
					iryouCheck.setSelected(true);
				}
				iryou4Check.setEnabled(true);
				int s = 0x8000;
				if ((value & s) == s) {
					iryou4Check.setSelected(true);
				}

				if (serviceSyuruiCode == 24) {
					kinkyuu24Check.setEnabled(true);
					s = 0x0400;
					if ((value & s) == s) {
						kinkyuu24Check.setSelected(true);
					}
					if (buttons[2].isSelected()) {
						tandoku24Check.setEnabled(true);
						s = 0x0800;
						if ((value & s) == s) {
							tandoku24Check.setSelected(true);
						}
					} else {
						tandoku24Check.setEnabled(false);
					}
				}

				if (zaitakuUser) {
					zaitakuCheck.setEnabled(true);
					s = 0x40000000;
					if ((value & s) == s) {
						zaitakuCheck.setSelected(true);
					}
				}

				// 61 and 614 read the meal box from 0x2000 instead of 0x02, matching calcOptions
				// and the SYOKUJI branch.
				if (serviceSyuruiCode == 61 || serviceSyuruiCode == 614) {
					if ((value & 0x2000) == 0x2000) {
						syokujiCheck.setSelected(true);
					}
				}

				if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63 || serviceSyuruiCode == 614
						|| serviceSyuruiCode == 634 || serviceSyuruiCode == 22) {
					if ((value & 0x1000) == 0x1000) {
						oyatuCheck.setSelected(true);
					}
					if ((value & 0x4000) == 0x4000) {
						kyuugyouCheck.setSelected(true);
					}
				}
			}

			if ((serviceSyuruiCode != 61 && serviceSyuruiCode != 614)
					&& (value == 0x02 || value == 0x06)) {
				buttons[1].setSelected(true); // selected リスナーは呼ばれない
				setOptionsEnabled(true);
				setSougeiEnabled(true);
				syokujiCheck.setSelected(true);
			}
			if (value == 0x04 || value == 0x06) {
				buttons[1].setSelected(true); // selected リスナーは呼ばれない
				setOptionsEnabled(true);
				setSougeiEnabled(true);
				iryouCheck.setSelected(true);
			}

			// On outside-support or outside-work days for codes 43, 45 and 46 (index 3 or 4) and
			// code 44 (index 3), only transport, meal and the two medical boxes are enabled and
			// restored, matching what the GAISIEN and GAISYUUROU branches enable.
			switch (serviceSyuruiCode) {
			case 43: // 就労移行
			case 45: // 就労Ａ
			case 46: // 就労Ｂ
				if (buttons[3].isSelected() || buttons[4].isSelected()) {
					setSougeiEnabled(true);
					syokujiCheck.setEnabled(true);
					if ((value & 0x02) == 0x02) {
						syokujiCheck.setSelected(true);
					}
					iryouCheck.setEnabled(true);
					if ((value & 0x04) == 0x04) {
						iryouCheck.setSelected(true);
					}
					iryou4Check.setEnabled(true);
					int s = 0x8000;
					if ((value & s) == s) {
						iryou4Check.setSelected(true);
					}
				}
				break;
			case 44:
				if (buttons[3].isSelected()) {
					setSougeiEnabled(true);
					syokujiCheck.setEnabled(true);
					if ((value & 0x02) == 0x02) {
						syokujiCheck.setSelected(true);
					}
					iryouCheck.setEnabled(true);
					if ((value & 0x04) == 0x04) {
						iryouCheck.setSelected(true);
					}
					iryou4Check.setEnabled(true);
					int s = 0x8000;
					if ((value & s) == s) {
						iryou4Check.setSelected(true);
					}
				}
				break;
			default:
				break;
			}

			// initTimePanel runs after kyuugyouCheck is restored, since it picks the office hours
			// from that box. Code 24 still builds the time controls, which calcValue reads, but
			// does not show them.
			initTimePanel();
			if (serviceSyuruiCode != 24) {
				add(timePanel);
			}

		}

		// Group-home layout: after the end date only taisyoPanel is shown; otherwise the five
		// radio rows, options, night boxes, kyotaku rows and the two stay panels.
		if (serviceSyuruiCode == 34 || serviceSyuruiCode == 33) {
			if (taisyo) {
				add(taisyoPanel);
			} else {
				add(checkPanel1);
				add(checkPanel2);
				add(checkPanel3);
				add(checkPanel4);
				add(checkPanel5);
				add(optionPanel0);

				if (serviceSyuruiCode == 33) {
					if (yakan1 || yakan2 || yakan3) {
						add(yakanPanel);
					}

					// Kyotaku rows exist only for office.houkatu == 0 and user.kyotaku; stored
					// times for the day become one row each, in stored order.
					if (office.houkatu == 0) {
						if (user.kyotaku) {
							kyotakuPanel0.add(new JLabel(" "));
							kyotakuCheck.addActionListener(this);
							kyotakuPanel0.add(kyotakuCheck);
							add(kyotakuPanel0);

							// Stored rows are keyed by day number; a null or empty list leaves the
							// box unchecked and no rows built.
							ArrayList<KyotakuTime> tarr = calRowItem.kyotakuTimes.get(col);
							if (!(tarr == null || tarr.isEmpty())) {
								kyotakuCheck.setSelected(true);

								for (int i = 0; i < tarr.size(); i++) {
									KyotakuTime t = tarr.get(i);
									createKyotakuTimePanel(i, t);
								}
							}
							kyotakuPanel1.add(kyotakuBox);
							add(kyotakuPanel1);
						}
					}
				}

				add(nyuuinPanel);
				add(kitakuPanel);
			}
			// Runs after the panels are added because it changes their visibility from the stay
			// bits and finishes with dialog.pack().
			setSyukuhakuOptions();
		}

		else if (serviceSyuruiCode == 53) {
			// Code 53 bits: 1 santei53Check, 0x40000 syokai53Check, bits 16-17 pick radio53_1 to
			// radio53_3 (0 picks radio53_0), and bit 19 selects radio53_4 over them. Example:
			// 0x80001 first selects radio53_0, then radio53_4 replaces it in the group.
			JPanel checkPanel53 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
			checkPanel53.add(new JLabel(" "));
			checkPanel53.add(santei53Check);
			checkPanel53.add(syokai53Check);
			checkPanel53.add(new JLabel("　 "));
			add(checkPanel53);

			if ((value & 1) == 1) {
				santei53Check.setSelected(true);
			}
			if ((value & 0x40000) == 0x40000) {
				syokai53Check.setSelected(true);
			}
			santei53Check.addActionListener(this);
			syokai53Check.addActionListener(this);

			JPanel radioPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
			ButtonGroup radio53Group = new ButtonGroup();
			radioPanel.add(new JLabel(" "));
			radioPanel.add(radio53_1);
			radioPanel.add(radio53_4);
			radioPanel.add(radio53_2);
			radioPanel.add(radio53_3);
			radioPanel.add(radio53_0);
			radio53Group.add(radio53_1);
			radio53Group.add(radio53_4);
			radio53Group.add(radio53_2);
			radio53Group.add(radio53_3);
			radio53Group.add(radio53_0);
			add(radioPanel);

			switch ((value >> 16) & 3) {
			case 0:
				radio53_0.setSelected(true);
				break;
			case 1:
				radio53_1.setSelected(true);
				break;
			case 2:
				radio53_2.setSelected(true);
				break;
			case 3:
				radio53_3.setSelected(true);
				break;
			}

			if (((value >> 19) & 1) == 1) {
				radio53_4.setSelected(true);
			}

			radio53_0.addActionListener(this);
			radio53_1.addActionListener(this);
			radio53_2.addActionListener(this);
			radio53_3.addActionListener(this);
			radio53_4.addActionListener(this);

		}

		else if (serviceSyuruiCode == 54) {
			JPanel checkPanel54 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
			checkPanel54.add(new JLabel(" "));
			checkPanel54.add(kinkyu54Check);
			if ((value & 1) == 1) {
				kinkyu54Check.setSelected(true);
			}
			kinkyu54Check.addActionListener(this);
			// From month 4 of 2018 the first box is relabelled and a second box on bit 2 is added.
			if (year > 2018 || (year == 2018 && month >= 4)) {
				kinkyu54Check.setText("緊急時支援Ⅰ");

				checkPanel54.add(kinkyu54Check2);
				if ((value & 2) == 2) {
					kinkyu54Check2.setSelected(true);
				}
				kinkyu54Check2.addActionListener(this);
			}

			add(checkPanel54);
		}

		else if (serviceSyuruiCode == 47) {
			// Code 47 bits: 1 santei47Check and 0x40000 tokuti47Check.
			JPanel checkPanel47 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
			checkPanel47.add(new JLabel(" "));
			checkPanel47.add(santei47Check);
			checkPanel47.add(tokuti47Check);
			checkPanel47.add(new JLabel("　 "));
			add(checkPanel47);
			if ((value & 1) == 1) {
				santei47Check.setSelected(true);
			}
			if ((value & 0x40000) == 0x40000) {
				tokuti47Check.setSelected(true);
			}
			santei47Check.addActionListener(this);
			tokuti47Check.addActionListener(this);
		}

		else if (serviceSyuruiCode == 35) {
			// Code 35 bits: 1 santei35Check, 2 doukou35Check and 0x40000 syokai35Check; the boxes
			// are cleared first because init may run again on the same instance.
			santei35Check.setSelected(false);
			doukou35Check.setSelected(false);
			syokai35Check.setSelected(false);
			JPanel checkPanel35 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
			checkPanel35.add(new JLabel(" "));
			checkPanel35.add(santei35Check);
			checkPanel35.add(doukou35Check);
			checkPanel35.add(syokai35Check);
			checkPanel35.add(new JLabel("　 "));
			add(checkPanel35);
			if ((value & 1) == 1) {
				santei35Check.setSelected(true);
			}
			if ((value & 2) == 2) {
				doukou35Check.setSelected(true);
			}
			if ((value & 0x40000) == 0x40000) {
				syokai35Check.setSelected(true);
			}
			santei35Check.addActionListener(this);
			doukou35Check.addActionListener(this);
			syokai35Check.addActionListener(this);
		}

		else if (serviceSyuruiCode == 64 || serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
			// Plain 64 uses 1 for santei64Check, 2 for hukusu64Check and 0x40000 for
			// syokai64Check; on 614 and 634 days santei and hukusu move to 0x10000 and 0x20000 so
			// they stay clear of the 61/63 bits in the low half. Without santei the other two
			// boxes are disabled.
			santei64Check.setSelected(false);
			hukusu64Check.setSelected(false);
			syokai64Check.setSelected(false);

			JPanel checkPanel64 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));

			checkPanel64.add(new JLabel(" "));
			checkPanel64.add(santei64Check);
			checkPanel64.add(hukusu64Check);
			checkPanel64.add(syokai64Check);
			checkPanel64.add(new JLabel("　 "));
			add(checkPanel64);

			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
				if ((value & 0x10000) == 0x10000) {
					santei64Check.setSelected(true);
					if ((value & 0x20000) == 0x20000) {
						hukusu64Check.setSelected(true);
					}
					if ((value & 0x40000) == 0x40000) {
						syokai64Check.setSelected(true);
					}
				} else {
					hukusu64Check.setEnabled(false);
					syokai64Check.setEnabled(false);
				}
			} else {
				if ((value & 1) == 1) {
					santei64Check.setSelected(true);
					if ((value & 2) == 2) {
						hukusu64Check.setSelected(true);
					}
					if ((value & 0x40000) == 0x40000) {
						syokai64Check.setSelected(true);
					}
				} else {
					// A plain 64 day without santei is reset to 0, so no other bit is carried into
					// OK.
					value = 0;
					hukusu64Check.setEnabled(false);
					syokai64Check.setEnabled(false);
				}
			}
			santei64Check.addActionListener(this);
			syokai64Check.addActionListener(this);
			hukusu64Check.addActionListener(this);
		}

		// Panel for valueJ with its own start and end time combos; it shows for 64, 614 and 634
		// and, when the day is not after the end date, for 61 and 63. jigyousyonaiSoudanCheck is
		// not added for plain 64, nor for 614/634 after the end date.
		if ((serviceSyuruiCode == 61 && taisyo == false) || (serviceSyuruiCode == 63 && taisyo == false) || serviceSyuruiCode == 64
				|| serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
			JPanel panelR = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 5));

			panelR.add(new JLabel(" "));
			panelR.add(kateiRenkeiCheck);
			if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63
					|| (serviceSyuruiCode == 614 && taisyo == false) || (serviceSyuruiCode == 634 && taisyo == false)) {
				panelR.add(jigyousyonaiSoudanCheck);
			}

			switch (valueJ) {
			case 1:
				kateiRenkeiCheck.setSelected(true);
				break;
			case 2:
				jigyousyonaiSoudanCheck.setSelected(true);
				break;
			}

			kateiRenkeiCheck.addActionListener(this);
			jigyousyonaiSoudanCheck.addActionListener(this);

			Calendar sTime = office.startTime;
			Calendar eTime = office.endTime;
			// Stored J times are used only while valueJ is set; missing ones fall back to the
			// office hours.
			if (valueJ > 0) {
				sTime = calRowItem.sTimeJ.get(col);
				eTime = calRowItem.eTimeJ.get(col);
			}
			if (sTime == null) {
				sTime = office.startTime;
			}
			if (eTime == null) {
				eTime = office.endTime;
			}
			int sh = sTime.get(Calendar.HOUR_OF_DAY);
			int sm = sTime.get(Calendar.MINUTE);
			int eh = eTime.get(Calendar.HOUR_OF_DAY);
			int em = eTime.get(Calendar.MINUTE);

			sHourComboJ = new JComboBox();
			eHourComboJ = new JComboBox();
			sMinComboJ = new JComboBox();
			eMinComboJ = new JComboBox();

			int hmin = calBox.main.comboHourMin;
			int hmax = calBox.main.comboHourMax;

			// The hour range comes from calBox.main; a stored hour outside it leaves the first
			// hour selected, the default for a filled JComboBox.
			for (int i = hmin; i <= hmax; i++) {
				Formatter formatter = new Formatter();
				formatter.format("%02d", i);
				String s = formatter.toString();
				sHourComboJ.addItem(s);
				eHourComboJ.addItem(s);
				if (sh == i) {
					sHourComboJ.setSelectedItem(s);
				}
				if (eh == i) {
					eHourComboJ.setSelectedItem(s);
				}
			}

			// Minutes are offered in steps of 5, so calcValue reads the minute back as index * 5;
			// a stored minute such as 07 matches no item and leaves 00 selected.
			for (int i = 0; i < 60; i += 5) {
				Formatter formatter = new Formatter();
				formatter.format("%02d", i);
				String s = formatter.toString();
				sMinComboJ.addItem(s);
				eMinComboJ.addItem(s);
				if (sm == i) {
					sMinComboJ.setSelectedItem(s);
				}
				if (em == i) {
					eMinComboJ.setSelectedItem(s);
				}
			}

			// Item listeners are attached only after filling, so the addItem and setSelectedItem
			// calls above do not reach itemStateChanged.
			sHourComboJ.addItemListener(this);
			eHourComboJ.addItemListener(this);
			sMinComboJ.addItemListener(this);
			eMinComboJ.addItemListener(this);

			sHourComboJ.setMaximumRowCount(24);
			eHourComboJ.setMaximumRowCount(24);
			sMinComboJ.setMaximumRowCount(12);
			eMinComboJ.setMaximumRowCount(12);

			panelR.add(sTimeLabelJ);
			panelR.add(sHourComboJ);
			panelR.add(sColonJ);
			panelR.add(sMinComboJ);
			panelR.add(eTimeLabelJ);
			panelR.add(eHourComboJ);
			panelR.add(eColonJ);
			panelR.add(eMinComboJ);
			panelR.add(new JLabel(" "));
			add(panelR);
			setOptionsJ();
		}

		// After the end date the note panel is left out, except on the 64 family.
		initBikouPanel();

		if (taisyo && serviceSyuruiCode != 64 && serviceSyuruiCode != 614 && serviceSyuruiCode != 634 ) {

		} else {
			add(bikouPanel);
		}
		addBottomPanel();
	}

	/**
	 * Transport counts are shown from month 4 of 2012 on, for offices with sougeiH27 > 0, for code
	 * 24 and the child codes, or for any code before month 4 of 2015. When not shown, the combos
	 * stay as the empty field instances, whose selected index is -1, which calcSougei and
	 * calcValue count as no trip.
	 */
	void initSougeiPanel() {
		if ((year > 2012 || (year == 2012 && month >= 4))
				&& (office.sougeiH27 > 0 || serviceSyuruiCode == 24
				|| serviceSyuruiCode == 61 || serviceSyuruiCode == 63
				|| serviceSyuruiCode == 614 || serviceSyuruiCode == 634
				|| year < 2015 || (year == 2015 && month < 4))) {
			sougeiOuCombo = new JComboBox();
			sougeiHkCombo = new JComboBox();
			// Items 0 to 9 make the selected index equal to the count.
			for (int i = 0; i <= 9; i++) {
				sougeiOuCombo.addItem(i);
				sougeiHkCombo.addItem(i);
			}

			// Counts are read from the database only when bit 0x100 or 0x200 is set; a set flag
			// with a stored count of 0 shows 1, so the flag and the combo agree.
			if (value > 0) {
				long no = user.no;
				int cityNo = user.cityNo;
				int day = col;

				if ((value & 0x0100) == 0x0100) {
					int s = db.getSougeiOu(no, cityNo, year, month, day);
					if (s == 0) {
						s = 1;
					}
					sougeiOuCombo.setSelectedIndex(s);
				}

				if ((value & 0x0200) == 0x0200) {
					int s = db.getSougeiHk(no, cityNo, year, month, day);
					if (s == 0) {
						s = 1;
					}
					sougeiHkCombo.setSelectedIndex(s);
				}
			}

			optionPanel.add(sougeiLabel0);
			optionPanel.add(sougeiOuCombo);
			optionPanel.add(sougeiLabel1);
			optionPanel.add(sougeiHkCombo);
			optionPanel.add(sougeiLabel2);
		}
	}

	/**
	 * Sets the office hours in minutes used by setEnchoLabel, picks the day's stored times or the
	 * office hours, and builds the time row with either minute combos or two-digit minute fields.
	 */
	void initTimePanel() {
		Calendar sOfficeTime = office.startTime;
		Calendar eOfficeTime = office.endTime;
		
		// With kyuugyouCheck selected the second office hours apply. Example: 09:30 to 17:30 gives
		// officeStartTime 570 and officeEndTime 1050.
		if (kyuugyouCheck.isSelected()) {
			sOfficeTime = office.startTime2;
			eOfficeTime = office.endTime2;
		}

		officeStartTime = sOfficeTime.get(Calendar.HOUR_OF_DAY) * 60 + sOfficeTime.get(Calendar.MINUTE);
		officeEndTime = eOfficeTime.get(Calendar.HOUR_OF_DAY) * 60 + eOfficeTime.get(Calendar.MINUTE);

		Calendar sTime = null;
		Calendar eTime = null;
		// Stored times are read only when value is positive; KESSEKI days (negative) and empty
		// days start from the office hours.
		if (value > 0) {
			sTime = calRowItem.sTime.get(col);
			eTime = calRowItem.eTime.get(col);
		}
		if (sTime == null) {
			sTime = sOfficeTime;
		}
		if (eTime == null) {
			eTime = eOfficeTime;
		}
		int sh = sTime.get(Calendar.HOUR_OF_DAY);
		int sm = sTime.get(Calendar.MINUTE);
		int eh = eTime.get(Calendar.HOUR_OF_DAY);
		int em = eTime.get(Calendar.MINUTE);

		sHourCombo = new JComboBox();
		eHourCombo = new JComboBox();
		sMinCombo = new JComboBox();
		eMinCombo = new JComboBox();

		int hmin = calBox.main.comboHourMin;
		int hmax = calBox.main.comboHourMax;

		for (int i = hmin; i <= hmax; i++) {
			Formatter formatter = new Formatter();
			formatter.format("%02d", i);
			String s = formatter.toString();
			sHourCombo.addItem(s);
			eHourCombo.addItem(s);
			if (sh == i) {
				sHourCombo.setSelectedItem(s);
			}
			if (eh == i) {
				eHourCombo.setSelectedItem(s);
			}
		}
		sHourCombo.addItemListener(this);
		eHourCombo.addItemListener(this);

		// minute1 mode uses free two-digit fields; their document listeners call chkTextField,
		// which clamps entries of 60 or more.
		if (calBox.main.minute1) {
			DecimalFormat df = new DecimalFormat("00");
			sMinField = new JFormattedTextField(df);
			sMinField.setColumns(2);
			sMinField.enableInputMethods(false);
			eMinField = new JFormattedTextField(df);
			eMinField.setColumns(2);
			eMinField.enableInputMethods(false);

			Formatter f1 = new Formatter();
			f1.format("%02d", sm);
			sMinField.setText(f1.toString());

			Formatter f2 = new Formatter();
			f2.format("%02d", em);
			eMinField.setText(f2.toString());
			sMinField.getDocument().addDocumentListener(this);
			eMinField.getDocument().addDocumentListener(this);

		} else {
			for (int i = 0; i < 60; i += 5) {
				Formatter formatter = new Formatter();
				formatter.format("%02d", i);
				String s = formatter.toString();
				sMinCombo.addItem(s);
				eMinCombo.addItem(s);
				if (sm == i) {
					sMinCombo.setSelectedItem(s);
				}
				if (em == i) {
					eMinCombo.setSelectedItem(s);
				}
			}
		}

		// The minute combos get listeners in both modes; in minute1 mode they stay empty and are
		// not shown.
		sMinCombo.addItemListener(this);
		eMinCombo.addItemListener(this);
		sHourCombo.setMaximumRowCount(24);
		eHourCombo.setMaximumRowCount(24);
		sMinCombo.setMaximumRowCount(12);
		eMinCombo.setMaximumRowCount(12);

		timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 5));
		timePanel.add(sTimeLabel);
		timePanel.add(sHourCombo);
		timePanel.add(new JLabel("："));
		if (calBox.main.minute1) {
			timePanel.add(sMinField);
		} else {
			timePanel.add(sMinCombo);
		}
		timePanel.add(eTimeLabel);
		timePanel.add(eHourCombo);
		timePanel.add(new JLabel("："));
		if (calBox.main.minute1) {
			timePanel.add(eMinField);
		} else {
			timePanel.add(eMinCombo);
		}
		// Time controls start disabled for empty, KESSEKI and TAIKEN-only (exactly 0x0400) days;
		// choosing a time-bearing entry enables them.
		if (value <= 0 || value == 0x0400) {
			setTimeEnabled(false);
		}

		if (serviceSyuruiCode == 61
				|| serviceSyuruiCode == 63
				|| serviceSyuruiCode == 614
				|| serviceSyuruiCode == 634
				|| serviceSyuruiCode == 22) {
			timePanel.add(new JLabel("　"));
			timePanel.add(enchoCheck);

			// Same tri-state restore as tokubetusienCheck, using the office's noEnchoDays list;
			// setEnchoLabel then decides whether the box is visible at all.
			int v = calRowItem.enchoJisseki[col - 1];
			int d = col;
			if (v == 0) {
				if (office.noEnchoDays.size() > 0 && office.noEnchoDays.contains(d)) {
					enchoCheck.setSelected(false);
				} else {
					enchoCheck.setSelected(true);
				}
			} else if (v == 1) {
				enchoChecked = true;
				enchoCheck.setSelected(true);
			} else if (v == -1) {
				enchoChecked = true;
				enchoCheck.setSelected(false);
			}
			enchoCheck.addActionListener(this);
			setEnchoLabel();
		}
	}

	/**
	 * Adds one kyotaku time row at idx, inserting the row and its controls at the same index in
	 * kyotakuBox and every parallel list. A null t gives 00:00 to 00:00 and 1 person. Each row
	 * carries its own ADD and DEL buttons, which actionPerformed maps back to the row through the
	 * button's parent panel.
	 */
	void createKyotakuTimePanel(int idx, KyotakuTime t) {
		int sh = 0;
		int sm = 0;
		int eh = 0;
		int em = 0;
		int ninzuu = 1;
		if (t != null) {
			sh = t.sCal.get(Calendar.HOUR_OF_DAY);
			sm = t.sCal.get(Calendar.MINUTE);
			eh = t.eCal.get(Calendar.HOUR_OF_DAY);
			em = t.eCal.get(Calendar.MINUTE);
			ninzuu = t.ninzuu;
		}
		JComboBox sHourCombo0 = new JComboBox();
		JComboBox eHourCombo0 = new JComboBox();
		JComboBox sMinCombo0 = new JComboBox();
		JComboBox eMinCombo0 = new JComboBox();
		int hmin = 0;
		int hmax = 23;

		for (int i = hmin; i <= hmax; i++) {
			Formatter formatter = new Formatter();
			formatter.format("%02d", i);
			String s = formatter.toString();
			sHourCombo0.addItem(s);
			eHourCombo0.addItem(s);
			if (sh == i) {
				sHourCombo0.setSelectedItem(s);
			}
			if (eh == i) {
				eHourCombo0.setSelectedItem(s);
			}
		}

		// Quarter-hour steps; OK reads minutes back as index * 15, and a stored minute off the
		// quarter hour leaves 00 selected.
		for (int i = 0; i < 60; i += 15) {
			Formatter formatter = new Formatter();
			formatter.format("%02d", i);
			String s = formatter.toString();
			sMinCombo0.addItem(s);
			eMinCombo0.addItem(s);
			if (sm == i) {
				sMinCombo0.setSelectedItem(s);
			}
			if (em == i) {
				eMinCombo0.setSelectedItem(s);
			}
		}

		sHourCombo0.setMaximumRowCount(24);
		eHourCombo0.setMaximumRowCount(24);
		sMinCombo0.setMaximumRowCount(4);
		eMinCombo0.setMaximumRowCount(4);

		JPanel timePanelK = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 5));
		timePanelK.add(new JLabel("　 開始時間 "));
		timePanelK.add(sHourCombo0);
		timePanelK.add(new JLabel("："));
		timePanelK.add(sMinCombo0);
		timePanelK.add(new JLabel("　 終了時間 "));
		timePanelK.add(eHourCombo0);
		timePanelK.add(new JLabel("："));
		timePanelK.add(eMinCombo0);
		timePanelK.add(new JLabel("　 利用人数 "));
		NumberTextField nfield = new NumberTextField(2);
		nfield.setText(String.valueOf(ninzuu));
		timePanelK.add(nfield);
		timePanelK.add(new JLabel(" 人　"));

		JButton deleteButton = new JButton(DEL);
		deleteButton.addActionListener(this);
		timePanelK.add(deleteButton);
		timePanelK.add(new JLabel(" "));
		JButton addButton = new JButton(ADD);
		addButton.addActionListener(this);
		timePanelK.add(addButton);

		kyotakuTimePanels.add(idx, timePanelK);
		sHourComboKs.add(idx, sHourCombo0);
		eHourComboKs.add(idx, eHourCombo0);
		sMinComboKs.add(idx, sMinCombo0);
		eMinComboKs.add(idx, eMinCombo0);
		ninzuuFieldKs.add(idx, nfield);
		kyotakuBox.add(timePanelK, idx);
	}

	/**
	 * For code 53 the field stays editable and the panel is visible only while santei53Check is
	 * checked; for other codes the field starts disabled and bikouButton unlocks it.
	 */
	void initBikouPanel() {
		bikouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 5));
		if (serviceSyuruiCode == 53) {
			bikouPanel.add(new JLabel("　 "));
			bikouPanel.add(new JLabel("<html>支援の具体的な内容：<br>(訪問相談、同行支援等)　</html>"));
		} else {
			bikouPanel.add(new JLabel("　 備考："));
		}
		bikouField = new JTextField(bikou, 25);
		bikouPanel.add(bikouField);

		if (serviceSyuruiCode == 53) {
			if (!santei53Check.isSelected()) {
				bikouPanel.setVisible(false);
			}
		} else {
			bikouField.setEnabled(false);
			bikouButton.addActionListener(this);
			bikouPanel.add(bikouButton);
		}
		bikouPanel.add(new JLabel("　 "));
	}

	/**
	 * Cancel receives the first focus; the request is deferred with invokeLater so it runs after
	 * the current event has finished.
	 */
	void addBottomPanel() {
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		bottomPanel.add(okButton);
		bottomPanel.add(cancelButton);
		add(bottomPanel);

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				cancelButton.requestFocusInWindow();
			}
		});
	}

	/**
	 * Enables or disables the option boxes together; tandoku24Check is not included, so callers
	 * handle it themselves.
	 */
	void setOptionsEnabled(boolean f) {
		kyuugyouCheck.setEnabled(f);
		tokubetusienCheck.setEnabled(f);
		syokujiCheck.setEnabled(f);
		iryouCheck.setEnabled(f);
		iryou4Check.setEnabled(f);
		kinkyuu24Check.setEnabled(f);
		oyatuCheck.setEnabled(f);
		zaitakuCheck.setEnabled(f);
	}

	void setSougeiEnabled(boolean f) {
		sougeiLabel0.setEnabled(f);
		sougeiLabel1.setEnabled(f);
		sougeiLabel2.setEnabled(f);
		sougeiOuCombo.setEnabled(f);
		sougeiHkCombo.setEnabled(f);
	}

	/**
	 * The J time combos are enabled only while kateiRenkeiCheck or jigyousyonaiSoudanCheck is
	 * checked.
	 */
	private void setOptionsJ() {
		setTimeJEnabled(false);
		if (kateiRenkeiCheck.isSelected() || jigyousyonaiSoudanCheck.isSelected()) {
			setTimeJEnabled(true);
		}
	}

	/**
	 * Both the minute combos and the minute fields are switched, since which pair is on screen
	 * depends on minute1.
	 */
	void setTimeEnabled(boolean f) {
		sTimeLabel.setEnabled(f);
		eTimeLabel.setEnabled(f);
		sHourCombo.setEnabled(f);
		eHourCombo.setEnabled(f);
		sMinCombo.setEnabled(f);
		eMinCombo.setEnabled(f);
		sMinField.setEnabled(f);
		eMinField.setEnabled(f);

	}

	private void setTimeJEnabled(boolean f) {
		sTimeLabelJ.setEnabled(f);
		eTimeLabelJ.setEnabled(f);
		sColonJ.setEnabled(f);
		eColonJ.setEnabled(f);
		sHourComboJ.setEnabled(f);
		eHourComboJ.setEnabled(f);
		sMinComboJ.setEnabled(f);
		eMinComboJ.setEnabled(f);
	}

	/**
	 * Syncs the group-home option boxes with the stay bits of value, shows or hides the option,
	 * stay and night panels, and clears the bits of options the current stay kind does not allow,
	 * so a hidden option does not keep its bit. init and each stay radio handler call it.
	 */
	private void setSyukuhakuOptions() {

		syokujiCheck1.setEnabled(false);
		iryouCheck1.setEnabled(false);
		iryou4Check.setEnabled(false);
		nittyuuCheck.setEnabled(false);
		nyuuinCheck.setEnabled(false);
		kitakuCheck.setEnabled(false);
		tyoukiNyuuinCheck.setEnabled(false);
		tyoukiKitakuCheck.setEnabled(false);
		tiikiikouCheck.setEnabled(true);

		jkgCheck.setEnabled(false);

		nittyuuCheck1.setEnabled(false);
		nittyuuCheck2.setEnabled(false);
		yakanPanel.setVisible(false);

		// Every control starts disabled; u1 and u2 are the stay kind and day-position fields read
		// the same way as in init.
		int u1 = (value >> 16) & 7;
		int u2 = (value >> 19) & 3;

		// 外泊や入院の場合、宿泊以外のオプションは選択できない
		if (u1 == 0x01 || u1 == 0x06 || u1 == 0x07 || (value & 0x0400) == 0x0400
				|| (u1 == 0x02 && u2 != 0) || (u1 == 0x03 && u2 != 0)) {
			// Options are allowed for a plain stay (u1 1), kinds 6 and 7, TAIKEN, and the first
			// and return days of a hospital or away stay (u1 2 or 3 with u2 non-zero); middle days
			// and kinds 4 and 5 fall to the else branch. Bits: 0x200000 syokujiCheck1, 0x400000
			// iryouCheck1, 0x8000 iryou4Check, 0x800000 nittyuuCheck or jkgCheck, 0x20000000 and
			// 0x40000000 nittyuuCheck1 and 2.
			optionPanel0.setVisible(true);
			// Each box shows its bit of value: choosing or leaving trial use starts value afresh,
			// and the boxes with it.
			syokujiCheck1.setEnabled(true);
			int s = 0x200000;
			syokujiCheck1.setSelected((value & s) == s);
			iryouCheck1.setEnabled(true);
			s = 0x400000;
			iryouCheck1.setSelected((value & s) == s);
			iryou4Check.setEnabled(true);
			s = 0x8000;
			iryou4Check.setSelected((value & s) == s);

			if (serviceSyuruiCode == 34) {
				nittyuuCheck.setEnabled(true);
				s = 0x800000;
				nittyuuCheck.setSelected((value & s) == s);
			} else if (serviceSyuruiCode == 33 && office.houkatu == 2) {
				jkgCheck.setEnabled(true);
				s = 0x800000;
				if ((value & s) == s) {
					jkgCheck.setSelected(true);
				} else {
					jkgCheck.setSelected(false);
				}
			}
			nittyuuCheck1.setEnabled(true);
			s = 0x20000000;
			nittyuuCheck1.setSelected((value & s) == s);
			nittyuuCheck2.setEnabled(true);
			s = 0x40000000;
			nittyuuCheck2.setSelected((value & s) == s);
			kyotakuPanel0.setVisible(true);
			if (kyotakuCheck.isSelected()) {
				kyotakuPanel1.setVisible(true);
			}

		} else {
			optionPanel0.setVisible(false);
			syokujiCheck1.setSelected(false);
			iryouCheck1.setSelected(false);
			iryou4Check.setSelected(false);
			nittyuuCheck.setSelected(false);
			jkgCheck.setSelected(false);

			nittyuuCheck1.setEnabled(false);
			nittyuuCheck2.setEnabled(false);
			kyotakuPanel0.setVisible(false);
			kyotakuPanel1.setVisible(false);

			// Each mask clears one bit: 0x200000, 0x400000, 0x8000, 0x800000, 0x20000000 and
			// 0x40000000, the bits of the boxes just unchecked.
			value &= 0xffdfffff;
			value &= 0xffbfffff;
			value &= 0xffff7fff;
			value &= 0xff7fffff;
			value &= 0xdfffffff;
			value &= 0xbfffffff;
		}

		// Only hospital days (u1 2) offer nyuuinCheck (0x01000000) and tyoukiNyuuinCheck
		// (0x04000000); on other days both boxes and bits are cleared.
		if (u1 == 0x02) { // 入院
			nyuuinPanel.setVisible(true);
			nyuuinCheck.setEnabled(true);
			tyoukiNyuuinCheck.setEnabled(true);
			int s = 0x01000000;
			if ((value & s) == s) {
				nyuuinCheck.setSelected(true);
			}
			s = 0x04000000;
			if ((value & s) == s) {
				tyoukiNyuuinCheck.setSelected(true);
			}
		} else {
			nyuuinPanel.setVisible(false);
			nyuuinCheck.setSelected(false);
			tyoukiNyuuinCheck.setSelected(false);
			value &= 0xfeffffff;
			value &= 0xfbffffff;
		}

		// Away days (u1 3) likewise own kitakuCheck (0x02000000) and tyoukiKitakuCheck
		// (0x08000000).
		if (u1 == 0x03) { // 外泊
			kitakuPanel.setVisible(true);
			kitakuCheck.setEnabled(true);
			tyoukiKitakuCheck.setEnabled(true);
			int s = 0x02000000;
			if ((value & s) == s) {
				kitakuCheck.setSelected(true);
			}
			s = 0x08000000;
			if ((value & s) == s) {
				tyoukiKitakuCheck.setSelected(true);
			}
		} else {
			kitakuPanel.setVisible(false);
			kitakuCheck.setSelected(false);
			tyoukiKitakuCheck.setSelected(false);
			value &= 0xfdffffff;
			value &= 0xf7ffffff;
		}

		User u = calBox.calModel.users.get(row);
		int y = calBox.calModel.year;
		int m = calBox.calModel.month;
		int d = col;

		// Night boxes show for TAIKEN, a plain stay, or any day with u2 = 2. Each shown tier
		// restores its tri-state entry like tokubetusienCheck; afterwards at most one stays
		// checked, tier one first, then tier two.
		if ((value & 0x0400) == 0x0400 || u1 == 0x01 || u2 == 0x02) {
			yakanPanel.setVisible(true);

			for (int i = 0; i < 3; i++) {
				boolean yakan = yakan1;
				JCheckBox cb = yakanCheck1;
				ArrayList<Integer> noList = office.noYakanDays1;
				switch (i) {
				case 0:
					yakan = yakan1;
					cb = yakanCheck1;
					noList = office.noYakanDays1;
					break;
				case 1:
					yakan = yakan2;
					cb = yakanCheck2;
					noList = office.noYakanDays2;
					break;
				case 2:
					yakan = yakan3;
					cb = yakanCheck3;
					noList = office.noYakanDays3;
					break;
				default:
					break;
				}
				if (yakan) {
					int v = calRowItem.yakanJisseki[i][col - 1];
					if (v == 0) {
						if (noList.size() > 0 && noList.contains(d)) {
							cb.setSelected(false);
						} else {
							cb.setSelected(true);
						}
					} else if (v == 1) {
						yakanChecked = true;
						cb.setSelected(true);
					} else if (v == -1) {
						yakanChecked = true;
						cb.setSelected(false);
					}
				}
			}
			if (yakanCheck1.isSelected()) {
				yakanCheck2.setSelected(false);
				yakanCheck3.setSelected(false);
			} else {
				if (yakanCheck2.isSelected()) {
					yakanCheck3.setSelected(false);
				}
			}

		}

		// カレンダで地域移行支援加算を再設定
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d);
		// tiikiikouCheck is re-checked when this day equals any of the user's three stored dates,
		// which an earlier click in this dialog may have changed.
		if (u.tiikiikouNyuusyo1 != null && c.compareTo(u.tiikiikouNyuusyo1) == 0) {
			tiikiikouCheck.setSelected(true);
		} else if (u.tiikiikouNyuusyo2 != null && c.compareTo(u.tiikiikouNyuusyo2) == 0) {
			tiikiikouCheck.setSelected(true);
		} else if (u.tiikiikouTaisyo != null && c.compareTo(u.tiikiikouTaisyo) == 0) {
			tiikiikouCheck.setSelected(true);
		}

		// Resizes the dialog to the panels just shown or hidden.
		dialog.pack();
	}

	/**
	 * Dispatch order matters: ADD and DEL by command come first, then the service-kind controls
	 * which rebuild the dialog and return, then the entries and boxes, matched by label text or by
	 * source. The tail after the chain runs for every event that did not return early, including
	 * OK and Cancel.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();

		// k + 1 inserts the new row just below the row whose ADD was clicked.
		if (command.equals(ADD)) {
			JButton button = (JButton) ae.getSource();
			JPanel p = (JPanel) button.getParent();
			int k = kyotakuTimePanels.indexOf(p);
			createKyotakuTimePanel(k + 1, null);
			dialog.pack();
			return;
		}

		else if (command.equals(DEL)) {
			// The last row is kept; deleting it instead unchecks kyotakuCheck and hides the rows,
			// so OK sends null while the row can come back when the box is checked again.
			if (kyotakuTimePanels.size() == 1) {
				kyotakuCheck.setSelected(false);
				kyotakuPanel1.setVisible(false);
				dialog.pack();
				return;
			}

			// The index found from the clicked button's panel is removed from every parallel list
			// and from kyotakuBox, keeping them aligned.
			JButton button = (JButton) ae.getSource();
			JPanel p = (JPanel) button.getParent();
			int k = kyotakuTimePanels.indexOf(p);

			sHourComboKs.remove(k);
			eHourComboKs.remove(k);
			sMinComboKs.remove(k);
			eMinComboKs.remove(k);
			ninzuuFieldKs.remove(k);

			kyotakuTimePanels.remove(k);
			kyotakuBox.remove(k);
			dialog.pack();
			return;
		}

		else if (ae.getSource() == radio22) {
			// Switching kind keeps value and reinterprets its bits under the new code; removeAll
			// and init rebuild all panels for it.
			serviceSyuruiCode = 22;
			syurui = 0;
			removeAll();
			init();
			dialog.pack();
			return;
		} else if (ae.getSource() == radio42) {
			serviceSyuruiCode = 42;
			syurui = 0;
			removeAll();
			init();
			dialog.pack();
			return;
		} else if (ae.getSource() == radio43) {
			serviceSyuruiCode = 43;
			syurui = 0;
			removeAll();
			init();
			dialog.pack();
			return;
		} else if (ae.getSource() == radio46) {
			serviceSyuruiCode = 46;
			syurui = 1;
			removeAll();
			init();
			dialog.pack();
			return;
		}

		else if (ae.getSource() == check61) {
			// Turning 61 on while 64 is on makes a combined day: the 64 flags move from bits 1 and
			// 2 up to 0x10000 and 0x20000, so 0x03 becomes 0x30000. Turning 61 off with 64 on does
			// the reverse: only 0x70000 is kept and 0x10000 and 0x20000 move down, so 0x70000
			// becomes 0x40003. With both off, 61 is re-checked so one kind stays chosen.
			if (check61.isSelected()) {
				if (check64.isSelected()) {
					serviceSyuruiCode = 614;
					syurui = 2;
					if ((value & 0x01) == 0x01) {
						value |= 0x10000;
					}
					if ((value & 0x02) == 0x02) {
						value |= 0x20000;
					}
					value &= 0xfffffffc;
				} else {
					serviceSyuruiCode = 61;
					syurui = 0;
				}
			} else {
				if (check64.isSelected()) {
					serviceSyuruiCode = 64;
					syurui = 1;
					value &= 0x70000;
					if ((value & 0x10000) == 0x10000) {
						value |= 1;
					}
					if ((value & 0x20000) == 0x20000) {
						value |= 2;
					}
					value &= 0xfffcffff;
				} else {
					check61.setSelected(true);
					serviceSyuruiCode = 61;
					syurui = 0;
				}
			}
			removeAll();
			init();
			dialog.pack();
			return;
		}

		else if (ae.getSource() == check63) {
			// Same conversions as the check61 branch, for the 63 family with combined code 634.
			if (check63.isSelected()) {
				if (check64.isSelected()) {
					serviceSyuruiCode = 634;
					syurui = 2;
					if ((value & 0x01) == 0x01) {
						value |= 0x10000;
					}
					if ((value & 0x02) == 0x02) {
						value |= 0x20000;
					}
					value &= 0xfffffffc;
				} else {
					serviceSyuruiCode = 63;
					syurui = 0;
				}
			} else {
				if (check64.isSelected()) {
					serviceSyuruiCode = 64;
					syurui = 1;
					value &= 0x70000;
					if ((value & 0x10000) == 0x10000) {
						value |= 1;
					}
					if ((value & 0x20000) == 0x20000) {
						value |= 2;
					}
					value &= 0xfffcffff;
				} else {
					check63.setSelected(true);
					serviceSyuruiCode = 63;
					syurui = 0;
				}
			}
			removeAll();
			init();
			dialog.pack();
			return;
		}

		else if (ae.getSource() == check64) {
			// Toggling 64 while the first box is on switches between the single and the combined
			// code without moving bits; leaving the combined code drops the 64 part in bits 16 to
			// 18. With neither box on, value is reset and the first box re-checked.
			JCheckBox c = check61;
			if(multiCode0 == 63) {
				c = check63;
			}

			if (c.isSelected()) {
				if (check64.isSelected()) {
					serviceSyuruiCode = 614;
					if (multiCode0 == 63) {
						serviceSyuruiCode = 634;
					}
					syurui = 2;
				} else {
					value &= 0xfff8ffff;
					serviceSyuruiCode = multiCode0;
					syurui = 0;
				}
			} else {
				if (check64.isSelected()) {
					serviceSyuruiCode = 64;
					syurui = 1;
				} else {
					value = 0;
					c.setSelected(true);
					serviceSyuruiCode = multiCode0;
					syurui = 0;
				}
			}
			removeAll();
			init();
			dialog.pack();
			return;
		}
		else if (command.equals(NONE)) {
			// NONE keeps the 64 part of a combined day and clears everything else; other codes
			// reset value to 0. radio10 resets value and lets setSyukuhakuOptions clear the stay
			// panels.
			if (ae.getSource() == radio0) {
				if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
					value &= 0x70000;
				} else {
					value = 0;
				}
				setOptionsEnabled(false);
				tandoku24Check.setEnabled(false);
				tandoku24Check.setSelected(false);
				setSougeiEnabled(false);
				setTimeEnabled(false);
			} else if (ae.getSource() == radio10) {
				value = 0;
				setSyukuhakuOptions();
			}
		} else if (command.equals(TUUSYO)) { // 通所

			// TUUSYO starts from bit 0 (keeping the 64 part on combined days) and adds the checked
			// meal and medical boxes and transport flags. Adding acts like OR here, since
			// calcOptions and calcSougei return bits that are clear at this point.
			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
				value &= 0x70000;
				value |= 0x01;
			} else {
				value = 0x01;
			}

			value += calcOptions();
			value += calcSougei();
			setOptionsEnabled(true);
			setSougeiEnabled(true);
			setTimeEnabled(true);

		} else if (command.equals(SERVICE1)) { // サービス費Ⅰ
			// SERVICE1 and SERVICE2 rebuild value from bit 0 plus the option boxes; 0x4000 is
			// cleared for SERVICE1 and set for SERVICE2, and only SERVICE2 allows tandoku24Check.
			value = 0x01;
			value += calcOptions();
			value &= 0xffffbfff;
			setOptionsEnabled(true);
			tandoku24Check.setEnabled(false);
			tandoku24Check.setSelected(false);
			setSougeiEnabled(true);
		} else if (command.equals(SERVICE2)) { // サービス費Ⅱ
			value = 0x01;
			value += calcOptions();
			value |= 0x4000;
			setOptionsEnabled(true);
			tandoku24Check.setEnabled(true);
			setSougeiEnabled(true);
		} else if (command.equals(HOUMON)) { // 訪問
			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
				value &= 0x70000;
				value |= 0x08;
			} else {
				value = 0x08;
			}
			setOptionsEnabled(false);
			setSougeiEnabled(false);
			setTimeEnabled(true);
		} else if (command.equals(SIKAKU)) { // 訪問（視覚）
			value = 0x20;
			setOptionsEnabled(false);
			setSougeiEnabled(false);
			setTimeEnabled(true);
		} else if (command.equals(GAISIEN) || command.equals(IKOUJUNBI1)) { // 施設外支援
			// Outside-support and outside-work days (0x10, 0x40) take the meal, medical and
			// transport options but not the others; iryou4Check is ORed in because 0x8000 is not
			// part of calcOptions.
			value = 0x10;
			setOptionsEnabled(false);
			syokujiCheck.setEnabled(true);
			if (syokujiCheck.isSelected()) {
				value += 2;
			}
			iryouCheck.setEnabled(true);
			if (iryouCheck.isSelected()) {
				value += 4;
			}
			iryou4Check.setEnabled(true);
			if (iryou4Check.isSelected()) {
				value |= 0x8000;
			}
			setSougeiEnabled(true);
			value += calcSougei();
			setTimeEnabled(true);
		} else if (command.equals(GAISYUUROU) || command.equals(IKOUJUNBI2)) { // 施設外就労

			value = 0x40;
			setOptionsEnabled(false);
			syokujiCheck.setEnabled(true);

			if (syokujiCheck.isSelected()) {
				value += 2;
			}

			iryouCheck.setEnabled(true);
			if (iryouCheck.isSelected()) {
				value += 4;
			}

			iryou4Check.setEnabled(true);
			if (iryou4Check.isSelected()) {
				value |= 0x8000;
			}

			setSougeiEnabled(true);
			value += calcSougei();
			setTimeEnabled(true);
		} else if (command.equals(TAIKEN)) { // 体験利用

			// TAIKEN replaces value with 0x0400 alone; for code 33 the stay options are then
			// re-synced from that value.
			value = 0x0400;
			if (serviceSyuruiCode == 33) {
				setSyukuhakuOptions();
			} else {
				setOptionsEnabled(false);
				setSougeiEnabled(false);
				setTimeEnabled(false);
			}
		} else if (command.equals(KESSEKI)) { // 欠席
			// KESSEKI makes value negative: -1 for most codes, and on combined days every bit
			// outside 0x70000 is set while the 64 part is kept. Example: 0x10001 becomes
			// 0xFFF9FFFF.
			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634 ) {
				value |= -1 & 0xfff8ffff;
			} else {
				value = 0xffffffff;
			}

			setOptionsEnabled(false);
			setSougeiEnabled(false);
			setTimeEnabled(false);
		} else if (ae.getSource() == kyuugyouCheck) {
			// 0x4000 toggles, then setDefaultTime switches to the matching office hours and, where
			// no time is stored for the day, moves the time controls to them; the extension label
			// is recalculated against the new hours.
			int s = 0x4000;

			if (kyuugyouCheck.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
			setDefaultTime();
			setEnchoLabel();
		} else if (command.equals(SYOKUJI)) { // 食事提供加算
			// SYOKUJI is the label of both syokujiCheck and syokujiCheck1, so the source decides.
			// syokujiCheck adds or subtracts 2, which relies on bit 0x02 matching the box; 61 and
			// 614 use 0x2000 instead.
			if (ae.getSource() == syokujiCheck) {
				if (serviceSyuruiCode == 61 || serviceSyuruiCode == 614) {
					int s = 0x2000;
					if (syokujiCheck.isSelected()) {
						value |= s;
					} else {
						value &= ~s;
					}
				} else {
					if (syokujiCheck.isSelected()) {
						value += 2;
					} else {
						value -= 2;
					}
				}
			} else if (ae.getSource() == syokujiCheck1) {
				int s = 0x200000;

				if (syokujiCheck1.isSelected()) {
					value |= s;
				} else {
					value &= ~s;
				}
			}
		} else if (ae.getSource() == iryouCheck) { // 医療連携
			// iryouCheck (4) and iryouCheck1 (0x400000) exclude iryou4Check (0x8000) and the
			// reverse, in both the boxes and the bits.
			if (iryouCheck.isSelected()) {
				value |= 4;
				iryou4Check.setSelected(false);
				value &= ~0x8000;
			} else {
				value &= ~4;
			}
		} else if (ae.getSource() == iryouCheck1) { // 医療連携
			int s = 0x0400000;
			if (iryouCheck1.isSelected()) {
				value |= s;
				iryou4Check.setSelected(false);
				value &= ~0x8000;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == iryou4Check) { // 医療連携体制加算Ⅳ
			int s = 0x8000;
			if (iryou4Check.isSelected()) {
				value |= s;
				iryouCheck.setSelected(false);
				iryouCheck1.setSelected(false);
				value &= ~4;
				value &= ~0x0400000;
			} else {
				value &= (~s);
			}

		} else if (ae.getSource() == kinkyuu24Check) { // 緊急短期入所受入加算
			int s = 0x0400;
			if (kinkyuu24Check.isSelected()) {
				value |= s;
			} else {
				value &= (~s);
			}
		} else if (ae.getSource() == tandoku24Check) { // 単独型加算
			int s = 0x0800;
			if (tandoku24Check.isSelected()) {
				value |= s;
			} else {
				value &= (~s);
			}
		} else if (ae.getSource() == zaitakuCheck) { // 在宅時生活支援サービス加算
			int s = 0x40000000;
			if (zaitakuCheck.isSelected()) {
				value |= s;
			} else {
				value &= (~s);
			}
		} else if (ae.getSource() == yakanCheck1) {
			// Night tiers exclude one another; any click on one marks yakanChecked so OK writes
			// all three as 1 or -1.
			yakanChecked = true;
			if (yakanCheck1.isSelected()) {
				yakanCheck2.setSelected(false);
				yakanCheck3.setSelected(false);
			}
		} else if (ae.getSource() == yakanCheck2) {
			yakanChecked = true;
			if (yakanCheck2.isSelected()) {
				yakanCheck1.setSelected(false);
				yakanCheck3.setSelected(false);
			}
		} else if (ae.getSource() == yakanCheck3) {
			yakanChecked = true;
			if (yakanCheck3.isSelected()) {
				yakanCheck2.setSelected(false);
				yakanCheck1.setSelected(false);
			}
		} else if (ae.getSource() == tokubetusienCheck) {
			tokubetusienChecked = true;
		} else if (command.equals(SYUKUHAKU)) { // 宿泊
			// The stay handlers share one pattern: a TAIKEN day starts from 0, 0xfff8ffff clears
			// u1, the new u1 is ORed in, 0xffe7ffff clears u2, and a first or return day sets u2
			// to 1 (0x80000) or 2 (0x100000). Example: SYUKUHAKU on 0x0400 gives 0x10000.
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x10000;
			value &= 0xffe7ffff;
			setSyukuhakuOptions();
		} else if (command.equals(NYUUIN0)) { // 入院初日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x20000;
			value &= 0xffe7ffff;
			value |= 0x80000;
			setSyukuhakuOptions();
		} else if (command.equals(NYUUIN1)) { // 入院中日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x20000;
			value &= 0xffe7ffff;
			setSyukuhakuOptions();
		} else if (command.equals(NYUUIN2)) { // 入院から共同生活住居に戻った日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x20000;
			value &= 0xffe7ffff;
			value |= 0x100000;
			setSyukuhakuOptions();
		} else if (command.equals(GAIHAKU0)) { // 外泊初日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x30000;
			value &= 0xffe7ffff;
			value |= 0x80000;
			setSyukuhakuOptions();
		} else if (command.equals(GAIHAKU1)) { // 外泊中日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x30000;
			value &= 0xffe7ffff;
			setSyukuhakuOptions();
		} else if (command.equals(GAIHAKU2)) { // 外泊から共同生活住居に戻った日
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x30000;
			value &= 0xffe7ffff;
			value |= 0x100000;
			setSyukuhakuOptions();
		} else if (command.equals(NYUUGAI)) { // 入院→外泊
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x40000;
			value &= 0xffe7ffff;
			setSyukuhakuOptions();
		} else if (command.equals(GAINYUU)) { // 外泊→入院
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x50000;
			value &= 0xffe7ffff;
			setSyukuhakuOptions();
		} else if (command.equals(NYUUKYOUGAI)) { // 入院→共同生活住居に戻る→外泊
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x60000;
			// Kinds 6 and 7 set both u2 bits (u2 = 3) without clearing them first; the OR gives
			// the same result either way.
			value |= 0x180000;
			setSyukuhakuOptions();
		} else if (command.equals(GAIKYOUNYUU)) { // 外泊→共同生活住居に戻る→入院
			if ((value & 0x0400) == 0x0400) {
				value = 0;
			}
			value &= 0xfff8ffff;
			value |= 0x70000;
			value |= 0x180000;
			setSyukuhakuOptions();
		} else if (command.equals(NITTYUU)) {// 日中支援あり
			// nittyuuCheck (code 34) and jkgCheck (code 33) share bit 0x800000; only one of them
			// is shown for a given code.
			int s = 0x800000;
			if (nittyuuCheck.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == jkgCheck) {// 住居外利用
			int s = 0x800000;
			if (jkgCheck.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (command.equals(NITTYUU1)) {// 日中支援(Ⅰ)あり
			int s = 0x20000000;
			if (nittyuuCheck1.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (command.equals(NITTYUU2)) {// 日中支援(Ⅱ)あり
			int s = 0x40000000;
			if (nittyuuCheck2.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (command.equals(NYUUIN)) { // 入院時支援あり
			// nyuuinCheck and tyoukiNyuuinCheck exclude each other, as do kitakuCheck and
			// tyoukiKitakuCheck, both in the boxes and in their bits.
			int s = 0x1000000;
			if (nyuuinCheck.isSelected()) {
				value |= s;
				tyoukiNyuuinCheck.setSelected(false);
				value &= 0xfbffffff;
			} else {
				value &= ~s;
			}
		} else if (command.equals(KITAKU)) { // 帰宅時支援あり
			int s = 0x2000000;
			if (kitakuCheck.isSelected()) {
				value |= s;
				tyoukiKitakuCheck.setSelected(false);
				value &= 0xf7ffffff;
			} else {
				value &= ~s;
			}
		} else if (command.equals(TYOUKINYUUIN)) { // 長期入院時支援特別加算
			int s = 0x4000000;
			if (tyoukiNyuuinCheck.isSelected()) {
				value |= s;
				nyuuinCheck.setSelected(false);
				value &= 0xfeffffff;
			} else {
				value &= ~s;
			}
		} else if (command.equals(TYOUKIKITAKU)) { // 長期帰宅時支援加算
			int s = 0x8000000;
			if (tyoukiKitakuCheck.isSelected()) {
				value |= s;
				kitakuCheck.setSelected(false);
				value &= 0xfdffffff;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == kyotakuCheck) { // 受託介護
			// Checking the box creates a first empty row when none exists; unchecking only hides
			// the rows, and OK then skips them.
			if (kyotakuCheck.isSelected()) {
				if (kyotakuTimePanels.size() == 0) {
					createKyotakuTimePanel(0, null);
				}
				kyotakuPanel1.setVisible(true);
			} else {
				kyotakuPanel1.setVisible(false);
			}

			dialog.pack();

		} else if (ae.getSource() == tiikiikouCheck) {
			// Unlike the other boxes, tiikiikouCheck writes straight to the user object and the
			// database at click time, so Cancel does not undo it. After the end date one date,
			// tiikiikouTaisyo, is allowed; otherwise two, tiikiikouNyuusyo1 then
			// tiikiikouNyuusyo2. A further check shows the dates already used and unchecks the
			// box.
			User u = calBox.calModel.users.get(row);
			int y = calBox.calModel.year;
			int m = calBox.calModel.month;
			int d = col;

			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(y, m - 1, d);

			int s = 0x10000000;
			if (tiikiikouCheck.isSelected()) {
				if (taisyo) {// 外部
					if (u.tiikiikouTaisyo != null) {
						int pY = u.tiikiikouTaisyo.get(Calendar.YEAR);
						int pM = u.tiikiikouTaisyo.get(Calendar.MONTH) + 1;
						int pD = u.tiikiikouTaisyo.get(Calendar.DAY_OF_MONTH);
						JOptionPane.showMessageDialog(dialog,
								pY + "年" + pM + "月" + pD + "日に加算済です。", "",
								JOptionPane.INFORMATION_MESSAGE);

						tiikiikouCheck.setSelected(false);
						return;
					}
					u.tiikiikouTaisyo = c;
				} else if (u.tiikiikouNyuusyo1 == null) {
					u.tiikiikouNyuusyo1 = c;
				} else {
					if (u.tiikiikouNyuusyo2 != null) {
						int pY = u.tiikiikouNyuusyo1.get(Calendar.YEAR);
						int pM = u.tiikiikouNyuusyo1.get(Calendar.MONTH) + 1;
						int pD = u.tiikiikouNyuusyo1.get(Calendar.DAY_OF_MONTH);
						int pY2 = u.tiikiikouNyuusyo2.get(Calendar.YEAR);
						int pM2 = u.tiikiikouNyuusyo2.get(Calendar.MONTH) + 1;
						int pD2 = u.tiikiikouNyuusyo2.get(Calendar.DAY_OF_MONTH);
						JOptionPane.showMessageDialog(dialog,
								pY + "年" + pM + "月" + pD + "日と\n"
								+ pY2 + "年" + pM2 + "月" + pD2 + "日に加算済です。", "",
								JOptionPane.INFORMATION_MESSAGE);

						tiikiikouCheck.setSelected(false);
						return;
					}
					u.tiikiikouNyuusyo2 = c;
				}

				value |= s;
			} else {
				// Unchecking clears whichever stored date equals this day, first match only.
				if (u.tiikiikouNyuusyo1 != null && c.compareTo(u.tiikiikouNyuusyo1) == 0) {
					u.tiikiikouNyuusyo1 = null;
				} else if (u.tiikiikouNyuusyo2 != null && c.compareTo(u.tiikiikouNyuusyo2) == 0) {
					u.tiikiikouNyuusyo2 = null;
				} else if (u.tiikiikouTaisyo != null && c.compareTo(u.tiikiikouTaisyo) == 0) {
					u.tiikiikouTaisyo = null;
				}
				value &= ~s;
			}

			// Dates are written as quoted year-month-day with unpadded parts, or the SQL word null
			// when unset; day 3 of month 5 becomes '<year>-5-3'.
			String dateStr1 = "null";
			if (u.tiikiikouNyuusyo1 != null) {
				dateStr1 = "'" + u.tiikiikouNyuusyo1.get(Calendar.YEAR) + "-" + 
						(u.tiikiikouNyuusyo1.get(Calendar.MONTH) + 1) + "-" + u.tiikiikouNyuusyo1.get(Calendar.DAY_OF_MONTH) + "'";
			}
			String dateStr2 = "null";
			if (u.tiikiikouNyuusyo2 != null) {
				dateStr2 = "'" + u.tiikiikouNyuusyo2.get(Calendar.YEAR) + "-" + 
						(u.tiikiikouNyuusyo2.get(Calendar.MONTH) + 1) + "-" + u.tiikiikouNyuusyo2.get(Calendar.DAY_OF_MONTH) + "'";
			}
			String dateStr3 = "null";
			if (u.tiikiikouTaisyo != null) {
				dateStr3 = "'" + u.tiikiikouTaisyo.get(Calendar.YEAR) + "-" + 
						(u.tiikiikouTaisyo.get(Calendar.MONTH) + 1) + "-" + u.tiikiikouTaisyo.get(Calendar.DAY_OF_MONTH) + "'";
			}
			
			// Both updates use the user's number and city number as key; the first table takes the
			// first and after-end dates, the second table the second date. A failure is only
			// printed, and calModel.init() reloads the model either way.
			String where = " WHERE 受給者証番号=" + u.no + " AND 市町村番号=" + u.cityNo;
			String sql = "UPDATE 宿泊型利用者テーブル SET "
					+ "入所中算定日=" + dateStr1 + ", "
					+ "    退所後算定日=" + dateStr3 + where;
			String sql2 = "UPDATE 宿泊型利用者H30テーブル SET "
					+ "入所中算定日=" + dateStr2
					+ where;
			try {
				calBox.main.db.s.executeUpdate(sql);
				calBox.main.db.s.executeUpdate(sql2);
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println(sql);
			}
			calBox.calModel.init();
		} else if (ae.getSource() == kateiRenkeiCheck) {
			// kateiRenkeiCheck and jigyousyonaiSoudanCheck exclude each other; the tail of this
			// method then re-evaluates the J time controls.
			if (kateiRenkeiCheck.isSelected() && jigyousyonaiSoudanCheck.isSelected()) {
				jigyousyonaiSoudanCheck.setSelected(false);
			}
		} else if (ae.getSource() == jigyousyonaiSoudanCheck) {
			if (kateiRenkeiCheck.isSelected() && jigyousyonaiSoudanCheck.isSelected()) {
				kateiRenkeiCheck.setSelected(false);
			}
		} else if (ae.getSource() == oyatuCheck) {
			int s = 0x1000;
			if (oyatuCheck.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == enchoCheck) {
			enchoChecked = true;
		} else if (ae.getSource() == santei53Check) {
			// santei53Check also shows or hides the note panel, which holds the support
			// description for code 53.
			int s = 1;
			if (santei53Check.isSelected()) {
				value |= s;
				bikouPanel.setVisible(true);
				bikouField.setEnabled(true);
				dialog.pack();
			} else {
				value &= ~s;
				bikouPanel.setVisible(false);
				dialog.pack();
			}
		} else if (ae.getSource() == syokai53Check) {
			int s = 0x40000;
			if (syokai53Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == radio53_0) {
			// Clearing bits 16-17 with 0xfffcffff and bit 19 with 0xfff7ffff before setting the
			// new choice keeps one experience option in value; radio53_4 sets bit 19 alone.
			value &= 0xfffcffff;
			value &= 0xfff7ffff;
		} else if (ae.getSource() == radio53_1) {
			value &= 0xfffcffff;
			value |= 0x10000;
			value &= 0xfff7ffff;
		} else if (ae.getSource() == radio53_2) {
			value &= 0xfffcffff;
			value |= 0x20000;
			value &= 0xfff7ffff;
		} else if (ae.getSource() == radio53_3) {
			value &= 0xfffcffff;
			value |= 0x30000;
			value &= 0xfff7ffff;
		} else if (ae.getSource() == radio53_4) {
			value &= 0xfffcffff;
			value |= 0x80000;
		} else if (ae.getSource() == kinkyu54Check) {
			int s = 1;
			if (kinkyu54Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == kinkyu54Check2) {
			int s = 2;
			if (kinkyu54Check2.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == santei47Check) {
			int s = 1;
			if (santei47Check.isSelected()) {
				value |= s;
			} else {
				// Unchecking santei47Check drops every code 47 flag; checking tokuti47Check forces
				// santei back on and resets value to 1 | 0x40000.
				tokuti47Check.setSelected(false);
				value = 0;
			}
		} else if (ae.getSource() == tokuti47Check) {
			int s = 0x40000;
			if (tokuti47Check.isSelected()) {
				santei47Check.setSelected(true);
				value = 1;
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == santei64Check) {
			// santei64Check restarts the 64 flags: on a combined day only bits 16 to 18 are
			// cleared and 0x10000 set, on plain 64 value becomes 1 or 0; the follow-up boxes are
			// cleared and enabled only with santei.
			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
				if (santei64Check.isSelected()) {
					value &= 0xfff8ffff;
					value |= 0x10000;
					syokai64Check.setSelected(false);
					hukusu64Check.setSelected(false);
					syokai64Check.setEnabled(true);
					hukusu64Check.setEnabled(true);
				} else {
					value &= 0xfff8ffff;
					syokai64Check.setSelected(false);
					hukusu64Check.setSelected(false);
					syokai64Check.setEnabled(false);
					hukusu64Check.setEnabled(false);
				}
			} else {
				if (santei64Check.isSelected()) {
					value = 1;
					syokai64Check.setSelected(false);
					hukusu64Check.setSelected(false);
					syokai64Check.setEnabled(true);
					hukusu64Check.setEnabled(true);
				} else {
					value = 0;
					syokai64Check.setSelected(false);
					hukusu64Check.setSelected(false);
					syokai64Check.setEnabled(false);
					hukusu64Check.setEnabled(false);
				}
			}

		} else if (ae.getSource() == syokai64Check) {
			int s = 0x40000;
			if (syokai64Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == hukusu64Check) {
			// hukusu64Check uses bit 2 on plain 64 and 0x20000 on combined days, matching init.
			int s = 2;
			if (serviceSyuruiCode == 614 || serviceSyuruiCode == 634) {
				s = 0x20000;
			}
			if (hukusu64Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == santei35Check) {
			int s = 1;
			if (santei35Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == doukou35Check) {
			int s = 2;
			if (doukou35Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}
		} else if (ae.getSource() == syokai35Check) {
			int s = 0x40000;
			if (syokai35Check.isSelected()) {
				value |= s;
			} else {
				value &= ~s;
			}

		}
		// OK => データ書き込み
		else if (ae.getSource() == okButton) {
			// calcValue fixes the transport bits and times, and setBikou the note, before anything
			// is written; a failed kyotaku check below returns with the dialog still open.
			calcValue();
			setBikou();
			int[] yakans = new int[3];
			int tokubetusien = 0;
			int enchoInt = 0;
			// Night entries stay 0 unless yakanChecked; then each tier is 1 or -1 from its box,
			// including tiers not shown.
			if (yakanChecked) {
				for (int i = 0; i < 3; i++) {
					JCheckBox yakanCheck = yakanCheck1;
					switch (i) {
					case 0:
						yakanCheck = yakanCheck1;
						break;
					case 1:
						yakanCheck = yakanCheck2;
						break;
					case 2:
						yakanCheck = yakanCheck3;
						break;
					}
					yakans[i] = (yakanCheck.isSelected() ? 1 : -1);
				}
			}

			if (tokubetusienChecked) {
				tokubetusien = (tokubetusienCheck.isSelected() ? 1 : -1);
			}

			if (enchoChecked) {
				enchoInt = (enchoCheck.isSelected() ? 1 : -1);
			}

			// 受託居宅介護の入力値チェック
			if (kyotakuCheck.isSelected()) {
				// Each row becomes a KyotakuTime on a cleared date carrying only the chosen hour
				// and minute.
				kyotakuTimes = new ArrayList<KyotakuTime>();
				for (int i = 0; i < sHourComboKs.size(); i++) {
					JComboBox sHourCombo0 = sHourComboKs.get(i);
					JComboBox eHourCombo0 = eHourComboKs.get(i);
					JComboBox sMinCombo0 = sMinComboKs.get(i);
					JComboBox eMinCombo0 = eMinComboKs.get(i);
					NumberTextField nfield = ninzuuFieldKs.get(i);

					int sh0 = 0;
					int eh0 = 0;
					try {
						sh0 = Integer.parseInt((String) sHourCombo0.getSelectedItem());
						eh0 = Integer.parseInt((String) eHourCombo0.getSelectedItem());
					} catch (NumberFormatException nfe) {
					}
					int sm0 = 0;
					int em0 = 0;
					sm0 = sMinCombo0.getSelectedIndex() * 15;
					em0 = eMinCombo0.getSelectedIndex() * 15;

					Calendar sc0 = Calendar.getInstance();
					sc0.clear();
					Calendar ec0 = (Calendar) sc0.clone();
					sc0.set(Calendar.HOUR_OF_DAY, sh0);
					sc0.set(Calendar.MINUTE, sm0);
					ec0.set(Calendar.HOUR_OF_DAY, eh0);
					ec0.set(Calendar.MINUTE, em0);

					// A start time equal to an earlier row's start aborts OK with a message;
					// overlapping rows with different starts pass.
					for (KyotakuTime t : kyotakuTimes) { // 重複してるか？
						if (t.sCal.compareTo(sc0) == 0) {
							JOptionPane.showMessageDialog(dialog, "受託居宅介護の開始時間が重複しています。", "", JOptionPane.ERROR_MESSAGE);
							return;
						}
					}

					// An end not after the start aborts, so 10:00 to 10:00 is refused.
					if (ec0.compareTo(sc0) <= 0) {
						JOptionPane.showMessageDialog(dialog, "受託居宅介護の終了時間が開始時間以前です。", "", JOptionPane.ERROR_MESSAGE);
						return;
					}
					int n = 1;
					try {
						n = Integer.parseInt(nfield.getText());
					} catch (NumberFormatException nfe) {
					}
					// A count that fails to parse stays 1; zero or negative counts are stored as
					// 0.
					if (n < 1) {
						n = 0;
					}
					KyotakuTime t = new KyotakuTime();
					t.sCal = sc0;
					t.eCal = ec0;
					t.ninzuu = n;
					kyotakuTimes.add(t);
				}
				// Rows are sorted with KyotakuTimeComparator after validation, so the stored list
				// need not follow screen order.
				Collections.sort(kyotakuTimes, new KyotakuTimeComparator());
			} else {
				kyotakuTimes = null;
			}

			// Everything the dialog collected goes to the model in one call: value, times, rows,
			// counts, note, tri-state entries, kind and cell position.
			calBox.calModel.setValueAt(value, sCal, eCal, kyotakuTimes, ou, hk,
					valueJ, sCalJ, eCalJ, bikou, yakans, enchoInt,
					syurui, tokubetusien, row, col);
			dialog.dispose();
		}
		// Cancel => なにもしない
		else if (command.equals("キャンセル")) {
			// Cancel is matched by its label and discards the edits, apart from tiikiikouCheck
			// changes already written.
			dialog.dispose();
		}

		// Runs after every event that did not return early, including OK and Cancel after
		// dispose().
		if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63 || serviceSyuruiCode == 614 || serviceSyuruiCode == 634
				|| serviceSyuruiCode == 64) {
			setOptionsJ();
		}

		if (serviceSyuruiCode == 53 || serviceSyuruiCode == 54) {

		} else {
			// For codes other than 53 and 54, bikouButton unlocks the field; any other event
			// regenerates the default note from the current value and locks the field again,
			// replacing typed text.
			if (ae.getSource() == bikouButton) {
				bikouField.setEnabled(true);
				bikouButton.setEnabled(false);
			} else {
				setDefaultBikouField();
				bikouField.setEnabled(false);
				bikouButton.setEnabled(true);
			}
		}
	}

	/**
	 * Stores only a note that differs from the generated default: text equal to getDefaultBikou
	 * becomes empty. Before month 4 of 2018 a checked iryouCheck also empties the note.
	 */
	void setBikou() {
		bikou = bikouField.getText();
		String defaultBikou = util.getDefaultBikou(col, value, valueJ, sCalJ, eCalJ);
		if (bikou.equals(defaultBikou)) {
			bikou = "";
		}

		// 2018年4月より前は医療連携選択時に備考を空にする
		if ((year < 2018 || (year == 2018 && month < 4)) && iryouCheck.isSelected()) {
			bikou = "";
		}
	}

	/**
	 * Reads the controls into ou, hk, value's transport bits and the four time Calendars.
	 * Transport bits change only for positive values, so NONE and KESSEKI days keep ou and hk at
	 * 0.
	 */
	void calcValue() {
		ou = 0;
		hk = 0;
		if (value > 0) {
			ou = sougeiOuCombo.getSelectedIndex();
			hk = sougeiHkCombo.getSelectedIndex();
			if (ou > 0) {
				value |= 0x100;
			} else {
				value &= ~0x100;
			}
			if (hk > 0) {
				value |= 0x200;
			} else {
				value &= ~0x200;
			}
		}

		int sh = 0;
		int eh = 0;
		try {
			sh = Integer.parseInt((String) sHourCombo.getSelectedItem());
			eh = Integer.parseInt((String) eHourCombo.getSelectedItem());
		} catch (NumberFormatException nfe) {
		}
		int sm = 0;
		int em = 0;

		if (calBox.main.minute1) {
			try {
				sm = Integer.parseInt(sMinField.getText());
				em = Integer.parseInt(eMinField.getText());
			} catch (NumberFormatException e) {
			}
		} else {
			// Combo minutes are index * 5: index 7 gives 35.
			sm = sMinCombo.getSelectedIndex() * 5;
			em = eMinCombo.getSelectedIndex() * 5;
		}

		// sCal keeps today's date and the current seconds from getInstance; only hour and minute
		// are set, and eCal starts as its clone.
		sCal = Calendar.getInstance();
		eCal = (Calendar) sCal.clone();
		sCal.set(Calendar.HOUR_OF_DAY, sh);
		sCal.set(Calendar.MINUTE, sm);
		eCal.set(Calendar.HOUR_OF_DAY, eh);
		eCal.set(Calendar.MINUTE, em);

		// sCalJ starts from getInstance and eCalJ from a clone of sCal; both keep those values
		// unless valueJ is set below.
		sCalJ = Calendar.getInstance();
		eCalJ = (Calendar) sCal.clone();

		if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63 || serviceSyuruiCode == 614 || serviceSyuruiCode == 634 || serviceSyuruiCode == 64) {
			if (kateiRenkeiCheck.isSelected()) {
				valueJ = 1;

			} else if (jigyousyonaiSoudanCheck.isSelected()) {
				valueJ = 2;

			} else {
				valueJ = 0;
			}

			// J times are read only for a set valueJ, with minutes in steps of 5 like the main
			// combos.
			if (valueJ > 0) {
				sh = Integer.parseInt((String) sHourComboJ.getSelectedItem());
				eh = Integer.parseInt((String) eHourComboJ.getSelectedItem());
				sm = sMinComboJ.getSelectedIndex() * 5;
				em = eMinComboJ.getSelectedIndex() * 5;
				sCalJ.set(Calendar.HOUR_OF_DAY, sh);
				sCalJ.set(Calendar.MINUTE, sm);
				eCalJ.set(Calendar.HOUR_OF_DAY, eh);
				eCalJ.set(Calendar.MINUTE, em);
			}
		}

	}
	/**
	 * Regenerates the default note; because it calls calcValue, it also updates value's transport
	 * bits and the time Calendars.
	 */
	private void setDefaultBikouField() {
		calcValue();
		bikou = util.getDefaultBikou(col, value, valueJ, sCalJ, eCalJ);
		bikouField.setText(bikou);
	}

	/**
	 * JComboBox fires one event for the item deselected and one for the item selected, so these
	 * handlers run twice per change. Only child codes and code 22 react: main time changes
	 * recompute the extension label, J time changes regenerate the note.
	 */
	@Override
	public void itemStateChanged(ItemEvent ie) {

		if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63
				|| serviceSyuruiCode == 614 || serviceSyuruiCode == 634
				|| serviceSyuruiCode == 64) {

			if (ie.getItemSelectable() == sHourCombo ||
					ie.getItemSelectable() == eHourCombo ||
					ie.getItemSelectable() == sMinCombo ||
					ie.getItemSelectable() == eMinCombo) {
				setEnchoLabel();
				dialog.pack();
			}

			else if (ie.getItemSelectable() == sHourComboJ ||
					ie.getItemSelectable() == eHourComboJ ||
					ie.getItemSelectable() == sMinComboJ ||
					ie.getItemSelectable() == eMinComboJ) {
				setDefaultBikouField();
				bikouField.setEnabled(false);
				bikouButton.setEnabled(true);
			}
		} else if (serviceSyuruiCode == 22) {
			setEnchoLabel();
			dialog.pack();
		}

	}

	// 延長支援加算オプションの表示
	private void setEnchoLabel() {
		// Extension applies only when the office day lasts at least 480 minutes. totalDelay adds
		// minutes before office start to minutes after office end. Example: office 570 to 1050 and
		// use 08:30 to 18:00 give 60 + 30 = 90, which shows the one-to-two-hour label for child
		// codes and the one-hour-or-more label for code 22.
		if (officeEndTime - officeStartTime < 480) {
			enchoCheck.setVisible(false);
			return;
		}

		int sh = Integer.parseInt((String) sHourCombo.getSelectedItem());
		int eh = Integer.parseInt((String) eHourCombo.getSelectedItem());
		int sm = 0;
		int em = 0;

		if (calBox.main.minute1) {
			try {
				sm = Integer.parseInt(sMinField.getText());
				em = Integer.parseInt(eMinField.getText());
			} catch (NumberFormatException e) {
			}
		} else {
			sm = sMinCombo.getSelectedIndex() * 5;
			em = eMinCombo.getSelectedIndex() * 5;
		}
		int tStart = sh * 60 + sm;
		int tEnd = eh * 60 + em; // end value

		int totalDelay = 0;
		if (tStart < officeStartTime) {
			totalDelay += officeStartTime - tStart;
		}
		if (officeEndTime < tEnd) {
			totalDelay += tEnd - officeEndTime;
		}

		// Code 22 splits at 60 minutes only; child codes also split at 120.
		boolean jihon = true;
		if (serviceSyuruiCode == 22) {
			jihon = false;
		}

		if (jihon && totalDelay >= 120) {
			enchoCheck.setVisible(true);
			enchoCheck.setText("延長支援加算 2時間以上");
		} else if (jihon && totalDelay >= 60) {
			enchoCheck.setVisible(true);
			enchoCheck.setText("延長支援加算 1時間以上2時間未満");
		} else if (totalDelay >= 60) {
			enchoCheck.setVisible(true);
			enchoCheck.setText("延長支援加算 1時間以上");
		} else if (totalDelay > 0) {
			enchoCheck.setVisible(true);
			enchoCheck.setText("延長支援加算 1時間未満");
		} else {
			enchoCheck.setVisible(false);
		}
	}

	/**
	 * Recomputes the office minutes for the current kyuugyouCheck state and moves the time
	 * controls to the office hours, but only where the day has no stored time, so stored times are
	 * kept.
	 */
	private void setDefaultTime() {
		Calendar sOfficeTime = calBox.calModel.office.startTime;
		Calendar eOfficeTime = calBox.calModel.office.endTime;
		
		if (kyuugyouCheck.isSelected()) {
			sOfficeTime = calBox.calModel.office.startTime2;
			eOfficeTime = calBox.calModel.office.endTime2;
		}
		officeStartTime = sOfficeTime.get(Calendar.HOUR_OF_DAY) * 60 + sOfficeTime.get(Calendar.MINUTE);
		officeEndTime = eOfficeTime.get(Calendar.HOUR_OF_DAY) * 60 + eOfficeTime.get(Calendar.MINUTE);

		int sh = sOfficeTime.get(Calendar.HOUR_OF_DAY);
		int sm = sOfficeTime.get(Calendar.MINUTE);
		int eh = eOfficeTime.get(Calendar.HOUR_OF_DAY);
		int em = eOfficeTime.get(Calendar.MINUTE);

		Formatter shh = new Formatter();
		Formatter ehh = new Formatter();
		shh.format("%02d", sh);
		ehh.format("%02d", eh);

		Formatter ssm = new Formatter();
		Formatter esm = new Formatter();
		ssm.format("%02d", sm);
		esm.format("%02d", em);

		if (calBox.calModel.calRowItems.get(row).sTime.get(col) == null) {
			sHourCombo.setSelectedItem(shh.toString());
			eHourCombo.setSelectedItem(ehh.toString());
			if (calBox.main.minute1) {
				sMinField.setText(ssm.toString());
				eMinField.setText(esm.toString());
			} else {
				sMinCombo.setSelectedItem(ssm.toString());
				eMinCombo.setSelectedItem(esm.toString());
			}
		}

		// The J combos are reset the same way when no J time is stored; a minute string not on
		// their 5-minute list leaves the selection unchanged.
		if (calBox.calModel.calRowItems.get(row).sTimeJ.get(col) == null) {
			sHourComboJ.setSelectedItem(shh.toString());
			eHourComboJ.setSelectedItem(ehh.toString());

			sMinComboJ.setSelectedItem(ssm.toString());
			eMinComboJ.setSelectedItem(esm.toString());
		}
	}

	/**
	 * Both insertions and removals in the minute fields lead to chkTextField.
	 */
	@Override
	public void insertUpdate(DocumentEvent de) {
		chkTextField();
	}

	@Override
	public void removeUpdate(DocumentEvent de) {
		chkTextField();
	}

	/**
	 * Attribute changes carry no text change, so nothing is checked.
	 */
	@Override
	public void changedUpdate(DocumentEvent de) {
	}

	/**
	 * Clamps minute text of 60 or more to 59 and refreshes the extension label for the child codes
	 * and code 22.
	 */
	private void chkTextField() {
		int sm = -1;
		int em = -1;

		// Both fields parse in one try, so a non-number in the start field leaves both at -1 and
		// neither is clamped in that pass.
		try {
			sm = Integer.parseInt(sMinField.getText());
			em = Integer.parseInt(eMinField.getText());
		} catch (NumberFormatException e) {
		}

		// The text is replaced later through invokeLater because a Swing document cannot be
		// changed from inside its own listener notification.
		if (sm >= 60) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					sMinField.setText("59");
				}
			});
		}

		if (em >= 60) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					eMinField.setText("59");
				}
			});
		}

		if (serviceSyuruiCode == 61 || serviceSyuruiCode == 63 || serviceSyuruiCode == 614 || serviceSyuruiCode == 634 || serviceSyuruiCode == 22) {
			setEnchoLabel();
		}
	}

	/**
	 * Option bits added by the entry handlers: meal as 2, or 0x2000 for 61 and 614, and iryouCheck
	 * as 4; iryou4Check's 0x8000 is handled by its own branches.
	 */
	int calcOptions() {
		int v = 0;
		if (syokujiCheck.isSelected()) {
			if (serviceSyuruiCode != 61 && serviceSyuruiCode != 614) {
				v += 2;
			} else {
				v += 0x2000;
			}
		}
		if (iryouCheck.isSelected()) {
			v += 4;
		}
		return v;
	}

	/**
	 * 0x100 for an outward count above 0 and 0x200 for a return count above 0.
	 */
	int calcSougei() {
		int v = 0;
		if (sougeiOuCombo.getSelectedIndex() > 0) {
			v += 0x100;
		}
		if (sougeiHkCombo.getSelectedIndex() > 0) {
			v += 0x200;
		}

		return v;
	}

	/**
	 * user.chkEndedBefore decides whether the day allows one kind only: 0 forces the first code, 1
	 * the second, without showing a choice. Any other result shows both buttons on syuruiPanel; on
	 * a combined 614 or 634 day the code matches neither, so both boxes are checked.
	 */
	void initMultiServiceUser(JToggleButton button0, JToggleButton button1) {
		int u = user.chkEndedBefore(year, month, col, office);

		switch (u) {
		case 0:
			serviceSyuruiCode = multiCode0;
			button0.setSelected(true);
			break;
		case 1:
			serviceSyuruiCode = multiCode1;
			button1.setSelected(true);
			break;
		default:
			syuruiPanel.add(button0);
			syuruiPanel.add(button1);
			if (serviceSyuruiCode == multiCode0) {
				button0.setSelected(true);
			} else if (serviceSyuruiCode == multiCode1) {
				button1.setSelected(true);
			} else {
				button0.setSelected(true);
				button1.setSelected(true);
			}
			add(syuruiPanel);
			break;
		}
	}

}
