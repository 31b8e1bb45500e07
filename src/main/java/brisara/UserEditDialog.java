/*
 * Builds and runs a Swing form that edits one service user's record for an office, or creates a
 * new record, and then hands the result to the user table. One of the two constructors copies the
 * stored user's values, or office-based defaults, into plain fields. show() must run next. It
 * fills missing dates from the calendar's viewed year and month, adds only the panels that the
 * office's service kinds call for, and opens the dialog. actionPerformed keeps the fields and
 * panel visibility in step with each click. On OK it checks the numbers and dates, builds a new
 * User and passes it to addUser or updateUser. Dates are picked in a modal SWT calendar that
 * writes into the shared Calendar objects in place.
 */
package brisara;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import java.util.Enumeration;
import javax.swing.JFormattedTextField;
import javax.swing.border.TitledBorder;
import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Formatter;
import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import javax.swing.event.DocumentEvent;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import java.awt.MouseInfo;
import java.awt.Point;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import java.util.Date;

/**
 * One object acts as the action, item, document and focus listener for every widget it builds.
 * Each handler works out what happened by comparing the event source, or the action command,
 * against these fields, so every control that should react must be registered with this.
 */
public class UserEditDialog implements ActionListener, ItemListener, DocumentListener, FocusListener {
  /**
   * Index is the income tier (syotoku) from 1 to 6, and slot 0 is unused. The array is per
   * instance because show() rewrites entries 2, 3 and 4 by year and office before the radios are
   * made. An entry left as "" still gets a radio in the button group, but that radio is never
   * added to the panel.
   */
  String[] SYOTOKU = {"","生活保護(0円)","低所得(0円)","","一般1(9,300円)","一般2(37,200円)","その他：上限月額"};
  /**
   * Index equals the disability category stored in syogai and syogai1: 0 means none and 1 to 6 are
   * the categories.
   */
  static final String[] SYOGAI = {"なし","区分1","区分2","区分3","区分4","区分5","区分6"};
  /**
   * Slot 0 stays null. show() fills slots 1 to 6, and syotokuRadio[syotoku] is selected, so
   * syotoku must stay within 1..6.
   */
  JRadioButton[] syotokuRadio = new JRadioButton[7];
  JLabel nameLabel = new JLabel("氏名：");
  /**
   * The guardian name rows start hidden. show() reveals them when isJidou() holds, and the
   * short-stay age radios toggle them later.
   */
  Box pNameLabelBox = new Box(BoxLayout.Y_AXIS);
  Box pNameFieldBox = new Box(BoxLayout.Y_AXIS);
  
  /**
   * The number in each constant's name is the service kind code that the matching radio or check
   * box writes into code or code1. For example, radio22 sets code to 22.
   */
  static final String CODE22 = "生活介護";
  static final String CODE24 = "短期入所";
  static final String CODE41 = "自立訓練(機能訓練)";
  static final String CODE42 = "自立訓練(生活訓練)";
  static final String CODE34 = "宿泊型自立訓練";
  static final String CODE43 = "就労移行支援";
  static final String CODE44 = "就労移行支援(養成施設)";
  static final String CODE45 = "就労継続支援Ａ型";
  static final String CODE46 = "就労継続支援Ｂ型";
  static final String CODE47 = "就労定着支援";
  
  /**
   * Primary service kind radios, all in one ButtonGroup. show() adds a radio to the form only when
   * its code is in office.syuruis and no check box variant replaces it.
   */
  JRadioButton radio22 = new JRadioButton(CODE22);
  JRadioButton radio24 = new JRadioButton(CODE24);
  JRadioButton radio41 = new JRadioButton(CODE41);
  JRadioButton radio34 = new JRadioButton(CODE34);
  JRadioButton radio42 = new JRadioButton(CODE42);
  JRadioButton radio43 = new JRadioButton(CODE43);
  JRadioButton radio44 = new JRadioButton(CODE44);
  JRadioButton radio45 = new JRadioButton(CODE45);
  JRadioButton radio46 = new JRadioButton(CODE46);
  JRadioButton radio47 = new JRadioButton(CODE47);
  
  
  /**
   * Second service kind radios used for a mid-month change. Choosing one writes code1, and the
   * radio matching the primary code is disabled.
   */
  JRadioButton radio22_1 = new JRadioButton(CODE22);
  JRadioButton radio42_1 = new JRadioButton(CODE42);
  JRadioButton radio43_1 = new JRadioButton(CODE43);
  JRadioButton radio45_1 = new JRadioButton(CODE45);
  JRadioButton radio46_1 = new JRadioButton(CODE46);
  JRadioButton radio47_1 = new JRadioButton(CODE47);
  
  /**
   * Check box variants for multi-function offices, where two kinds can be ticked at once: 22/46,
   * 42/46, 43/46, 22/24 and 42/24. The handlers derive code and code1 from which of these boxes
   * are ticked.
   */
  JCheckBox check22 = new JCheckBox(CODE22);
  JCheckBox check43 = new JCheckBox(CODE43);
  JCheckBox check46 = new JCheckBox(CODE46);
  
  JCheckBox check24 = new JCheckBox(CODE24);
  JCheckBox check42 = new JCheckBox(CODE42);
  
  /**
   * These two radios set tanki to 0 or 1. Choosing 1 also relabels tier 4 and shows the guardian
   * name rows.
   */
  JRadioButton tanki18ijou = new JRadioButton("18歳以上");
  JRadioButton tankiJidou = new JRadioButton("障害児");
  
  /**
   * show() replaces this label according to office.houkatu, which can be 0, 1 or 2.
   */
  JRadioButton radio33 = new JRadioButton("共同生活援助");
  JCheckBox kyotakuCheck = new JCheckBox("受託居宅介護あり");
  JRadioButton radio35 = new JRadioButton("自立生活援助");
  
  /**
   * check53 and check54 untick each other. keikakuSetVisible() derives code from these boxes.
   */
  JCheckBox check52 = new JCheckBox("計画相談支援");
  JCheckBox check53 = new JCheckBox("地域移行支援");
  JCheckBox check54 = new JCheckBox("地域定着支援");
  
  JRadioButton radio55 = new JRadioButton("障害児相談支援");
  static final String CODE61 = "児童発達支援";
  static final String CODE63 = "放課後等デイサービス";
  static final String CODE64 = "保育所等訪問支援";
  JRadioButton radio61 = new JRadioButton(CODE61);
  JRadioButton radio63 = new JRadioButton(CODE63);
  JRadioButton radio64 = new JRadioButton(CODE64);
  
  /**
   * Used instead of radio61/63/64 when office.is61364(). On OK the ticked boxes fill code, code1
   * and code2 in the order 61, 63, 64.
   */
  JCheckBox check61 = new JCheckBox(CODE61);
  JCheckBox check63 = new JCheckBox(CODE63);
  JCheckBox check64 = new JCheckBox(CODE64);
  
  
  /**
   * The "(" label is shown and hidden together with juusyouCheck.
   */
  JLabel juusyouLabel0 = new JLabel("(");
  JCheckBox juusyouCheck = new JCheckBox("重症心身障害児");
  JCheckBox nantyouCheck = new JCheckBox("難聴児");
  

  
  /**
   * One check box is relabelled by context: for kind 22, for the training and employment kinds,
   * and for 61/63. kasanH30 records its state whatever the label. The date row beside it is used
   * only when radio22 is selected.
   */
  JCheckBox kasanH30Check = new JCheckBox("社会生活支援特別加算");
  JLabel kasanH30Label0 = new JLabel("加算算定開始日：");
  JLabel kasanH30Label = new JLabel();
  JButton kasanH30Button = new JButton("日付の選択");
  
  /**
   * Visible only when code is 43 to 46 or code1 is 46. The tail of actionPerformed recomputes this
   * after each handled branch.
   */
  JCheckBox zaitakuCheck = new JCheckBox("在宅利用者");
  
  
  
  /**
   * TYOUKIKAN is also the action command that actionPerformed matches for the long-term support
   * box, because that box's command defaults to its label.
   */
  static final String REHABILI = "リハビリテーション加算";
  static final String TYOUKIKAN = "長期間の支援が必要";
  static final String TIIKISEIKATU = "地域生活移行個別支援特別加算";
  static final String YAKAN1 = "夜間支援等体制加算Ⅰ";
  static final String YAKAN2 = "夜間支援等体制加算Ⅱ";
  static final String YAKAN3 = "夜間支援等体制加算Ⅲ";
  
  static final String KEIYAKUEND = "契約終了年月日：";
  static final String GENSOKU = "原則の日数(当該月の日数から８日を控除した日数)";
  
  
  /**
   * JOUGEN, JIJIGYOUSYO and TAJIGYOUSYO double as action commands matched in actionPerformed,
   * because the boxes and radios use them as their labels.
   */
  static final String KEIYAKU = "契約支給量";
  static final String JOUGEN = "上限額管理事業所有";
  static final String JIJIGYOUSYO = "自事業所が上限額を管理";
  static final String TAJIGYOUSYO = "他事業所が上限額を管理";
  
  
  
  /**
   * Supplied by the caller. show() fills it and opens it, and OK on success or Cancel disposes it.
   */
  JDialog dialog;
  /**
   * Set in show() from the main window. Its calModel gives the viewed year and month, and
   * dialogPack uses it for sizing.
   */
  CalendarBox calBox;
  
  
  /**
   * Root vertical box holding every section. show() wraps it in a scroll pane above the OK/Cancel
   * row.
   */
  Box box; 
  
  
  
  private final EdittableUserTable table;
  /**
   * Null when adding a new user. Many branches of show() and the OK handler test this to choose
   * between stored values and defaults.
   */
  private final User user;
  private final Office office;
  
  /**
   * year and month are the viewed month from calModel. month is 1-based: every Calendar.set call
   * passes month - 1, so month 4 becomes Calendar month 3 (April).
   */
  private int year;
  private int month;
  
  /**
   * Income tier from 1 to 6. The new-user constructor starts it at 1, and tier 6 enables
   * syotoku6Field for a custom monthly cap.
   */
  int syotoku;
  int tasi = 0;  //多子軽減
  int syogai = 0;       //障害区分(0:なし,1-6:区分1-6)
  /**
   * -1 means no second category. A value of 0 or more is the category that applies from syogai1Cal
   * onward.
   */
  int syogai1 = -1;
  /**
   * Starts at 100 so the new-user constructor can take the minimum over the office's kinds. For
   * example, kinds {46, 22} give 22; an office with no kinds leaves 100.
   */
  int code = 100;
  /**
   * -1 means no second or third service kind. On OK, the child-service branch sets code1 to 63 or
   * 64 and code2 only to 64.
   */
  int code1 = -1;
  int code2 = -1;
  boolean rehabili=false;
  boolean tyoukikan=false;
  boolean tiikiseikatu=false;
  boolean seisinsyougai=false;
  boolean kyoudokoudou=false;
  boolean kyotaku=false;
  /**
   * Both default to true, so a newly shown box for these add-ons starts ticked unless the stored
   * user says otherwise.
   */
  boolean tokubetusien = true;   //特別支援加算
  boolean kobetukeikaku = true;    //個別計画有り
  
  /**
   * daikibo is 0 for none, 1 and 2 for daikibo01 and daikibo02. daikibo1 is the value after a
   * mid-month change, -1 when there is none.
   */
  int daikibo = 0;	//大規模
  int daikibo1 = -1;
  /**
   * 0 means unset, and show() replaces it with the office's first area code. Radio values are 1 to
   * 7, plus 20 for the last radio.
   */
  int chiikiKubun = 0; 		//地域区分
  /**
   * Staffing value. The radios map 0, 1, 2, 4 and 5 to haiti33_0 to haiti33_4; value 3 has no
   * radio.
   */
  int shokuinhaiti = 0;
  /**
   * 0 means unset. show() then takes office.yachin when the office lists alternative rents.
   */
  int yachin = 0;
  
  /**
   * yakanCode1 holds 335641 or 335642 for the first two tier-I rows and 335620 to 335628 for rows
   * 2 to 10. yakanCode2 holds 335630 to 335638, and yakanCode3 holds 335640. yakanCode11 is the
   * tier-I code after a mid-month change, -1 when none.
   */
  boolean yakan1 = true ;
  boolean yakan2 = true ;
  boolean yakan3 = true ;
  int yakanCode1 = 0 ;
  int yakanCode2 = 0 ;
  int yakanCode3 = 0 ;
  int yakanCode11 = -1;
  
  /**
   * One flag is shared by hikoyouCheck and hikoyou1Check, so whichever box was clicked last
   * decides the saved value.
   */
  boolean hikoyou = false;
  
  
  /**
   * Kept at these defaults unless the stored code is 22 or 41. The matching radios in the decision
   * row overwrite them.
   */
  int ketteiCode22 = 221000;
  int ketteiCode41 = 411000;
  
  
  
  

  /**
   * show() fills any of these that are still null with the viewed month and the day
   * CalendarBox.getGetumatu returns for it. The date picker writes into these objects in place.
   */
  Calendar serviceStartCal; //支給開始日
  Calendar serviceEndCal; //支給終了日
  Calendar service1StartCal; //第2サービス支給開始日
  Calendar service1EndCal; //第2サービス支給終了日
  Calendar service2StartCal; //第3サービス支給開始日
  Calendar service2EndCal; //第3サービス支給終了日
  /**
   * Built only for offices where office.is61364() holds. show() makes the slot holding 61, 63 or
   * 64 share the same Calendar object as serviceStartCal, service1StartCal or service2StartCal, so
   * a picked date changes both names at once.
   */
  Calendar service61StartCal;
  Calendar service61EndCal;
  Calendar service63StartCal;
  Calendar service63EndCal;
  Calendar service64StartCal;
  Calendar service64EndCal;
  
  /**
   * Contract start and end dates. The service1 and service2 contract dates default to clones of
   * the matching service dates, so they are separate objects.
   */
  Calendar keiyakuStartCal; //契約開始日
  Calendar keiyakuEndCal; //契約終了日 
  Calendar keiyaku1StartCal; //契約開始日
  Calendar keiyaku1EndCal; //契約終了日 
  Calendar keiyaku2StartCal; //契約開始日
  Calendar keiyaku2EndCal; //契約終了日
  /**
   * Used only for 61/63/64 offices. Like the service61 fields, the slot for the user's kind points
   * at the general keiyaku Calendar object.
   */
  Calendar keiyaku61StartCal;
  Calendar keiyaku61EndCal;
  Calendar keiyaku63StartCal;
  Calendar keiyaku63EndCal;
  Calendar keiyaku64StartCal;
  Calendar keiyaku64EndCal;
  
  
  /**
   * The juusyou and nantyou handlers untick each other, so at most one of these flags is true
   * after a click.
   */
  boolean juusyouSinsin = false;
  boolean nantyou = false;
  
  /**
   * kasanH30Date may be null for a user without the add-on. The kasanH30 handler and the OK
   * handler replace a null with the current date.
   */
  boolean kasanH30 = false;
  Calendar kasanH30Date;

  boolean zaitaku = false;
  
  /**
   * 0 is the adult short-stay radio and 1 the child radio. show() treats any other stored value as
   * 0.
   */
  int tanki = 0;  //短期入所利用者年齢区分
  
  
  /**
   * When the user has no discharge date, the constructors start this at the first day of the
   * current real month, not the viewed month.
   */
  Calendar taisyoCal;
  Calendar kankeiKikanRenkei1Cal;	//関係機関の連携への移行前実施加算
  Calendar kankeiKikanRenkei2Cal;	//関係機関の連携への移行後実施加算
  
  JTextField numberField;
  JTextField nameField;
  JTextField kanaField;
  JTextField pNameField;
  JTextField pKanaField;
  JComboBox kenCombo = new JComboBox();
  JComboBox cityCombo = new JComboBox();
  JLabel cityNoLabel = new JLabel();
  
  
  
  
  /**
   * Replaced in show() by a FlowLayout panel with a titled border. It is added to the form only
   * for offices with kind 61.
   */
  JPanel tasiPanel = new JPanel();
  JRadioButton[] tasiRadio = new JRadioButton[3];
  /**
   * Enabled only while syotoku is 6. On OK its text must parse as an int, or saving stops with a
   * message.
   */
  NumberTextField syotoku6Field;
  JPanel syotokuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JPanel syogaiPanel = new JPanel();
  JPanel syogaiPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JRadioButton[] syogaiRadio = new JRadioButton[7];
  JPanel syogaiPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  /**
   * Ticking shows the change date row and the second category radios. On OK, syogai1 and
   * syogai1Cal are saved only while this box is ticked.
   */
  JCheckBox syogai1Check = new JCheckBox("月途中での区分変更有");
  JLabel syogai1Label0 = new JLabel("区分変更年月日：");
  JLabel syogai1Label = new JLabel("");
  JButton syogai1Button = new JButton("日付の選択");
  
  Calendar syogai1Cal;
  JPanel syogaiPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JRadioButton[] syogai1Radio = new JRadioButton[7];
  JPanel rehabiliPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  JPanel tyoukikanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  JPanel tiikiseikatuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  Box chiikiKubunBox = new Box(BoxLayout.X_AXIS);
  /**
   * Eight radios: index 0 to 6 stand for codes 1 to 7, and index 7 for code 20. All eight join one
   * group, but only the codes listed in office.chiikiKubuns are added to the box.
   */
  JRadioButton[] chiikiKubuns = new JRadioButton[8];
  Box shokuinhaitiBox = new Box(BoxLayout.X_AXIS);
  
  /**
   * show() relabels haiti33_1 and haiti33_2 and hides some radios according to office.houkatu, so
   * these constants are only the starting labels.
   */
  static final String HAITI33_0 = "（Ⅰ）3 : 1";
  static final String HAITI33_1 = "（Ⅰ）4 : 1";
  static final String HAITI33_2 = "（Ⅱ）5 : 1";
  static final String HAITI33_3 = "（Ⅲ）6 : 1";
  static final String HAITI33_4 = "（Ⅳ）10 : 1";
  
  private JRadioButton haiti33_0 = new JRadioButton(HAITI33_0);
  private JRadioButton haiti33_1 = new JRadioButton(HAITI33_1);
  private JRadioButton haiti33_2 = new JRadioButton(HAITI33_2);
  private JRadioButton haiti33_3 = new JRadioButton(HAITI33_3);
  private JRadioButton haiti33_4 = new JRadioButton(HAITI33_4);
  
  Box yachinBox = new Box(BoxLayout.X_AXIS);
  /**
   * yachins[0] is office.yachin. yachins[1] is created only when office.yachins is not empty, and
   * then holds its first element.
   */
  JRadioButton[] yachins = new JRadioButton[2];
  
  private JPanel daikiboPanel = new JPanel();
  static final String DAIKIBO1 = "8人以上";
  static final String DAIKIBO2 = "21人以上";
  private JRadioButton daikibo01 = new JRadioButton(DAIKIBO1);
  private JRadioButton daikibo02 = new JRadioButton(DAIKIBO2);
  /**
   * daikibo00 is value 0 and is placed last in its box, after the 1 and 2 radios.
   */
  private JRadioButton daikibo00 = new JRadioButton("なし");
  
  private JPanel daikiboPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
  private JPanel daikiboPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  /**
   * Same pattern as the category change row: a check box, a date label, a date button and a second
   * radio set that is shown only while ticked.
   */
  JCheckBox daikibo1Check = new JCheckBox("月途中での大規模住居等減算変更有");  
  JLabel daikibo1Label0 = new JLabel("変更年月日：");
  JLabel daikibo1Label = new JLabel("");
  JButton daikibo1Button = new JButton("日付の選択");
  
  Calendar daikibo1Cal;
	private JPanel daikiboPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    private JRadioButton daikibo11 = new JRadioButton(DAIKIBO1);
    private JRadioButton daikibo12 = new JRadioButton(DAIKIBO2);
    private JRadioButton daikibo10 = new JRadioButton("なし");
  
  JPanel yakanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  /**
   * Eleven boxes per row, where the index follows the resident-count labels set in show().
   * yakanCheck2s[0] and [1] get no text and are never made visible, because tier II codes start at
   * index 2.
   */
  JCheckBox[] yakanCheck1s = new JCheckBox[11];
  JCheckBox[] yakanCheck2s = new JCheckBox[11];
  
  JCheckBox yakanCheck3 = new JCheckBox("夜間支援等体制加算Ⅲ");
  private JPanel yakanPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JCheckBox yakan11Check = new JCheckBox("月途中での夜間支援等体制加算Ⅰ変更有");
  JLabel yakan11Label0 = new JLabel("変更年月日：");
  JLabel yakan11Label = new JLabel("");
  JButton yakan11Button = new JButton("日付の選択");
  
  Calendar yakan11Cal;
  private JPanel yakanPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
  /**
   * The after-change copy of the tier-I row. Its codes use the same index mapping as yakanCheck1s.
   */
  JCheckBox[] yakanCheck11s = new JCheckBox[11];  
  
  JPanel hikoyouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  JPanel hikoyou1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
 
  /**
   * Each row is added only when the office has kind 22 or 41. It is visible only while that kind
   * is the primary code.
   */
  JPanel ketteiPanel22 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JPanel ketteiPanel41 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  
  JRadioButton radio221000 = new JRadioButton("生活介護基本決定");
  JRadioButton radio222000 = new JRadioButton("生活介護経過的措置対象者決定");
  
  JRadioButton radio411000 = new JRadioButton("自立訓練（機能訓練）基本決定");
  JRadioButton radio412000 = new JRadioButton("自立訓練（機能訓練）基本決定（視覚障害）");
  
  
  JCheckBox rehabiliCheck = new JCheckBox(REHABILI);
  JCheckBox tyoukikanCheck = new JCheckBox(TYOUKIKAN);
  JCheckBox tiikiseikatuCheck = new JCheckBox(TIIKISEIKATU);
  JCheckBox seisinsyougaiCheck = new JCheckBox("精神障害者地域移行特別加算(1年以内)");


    //ダイアログ
    //EdittableUserTableのインスタンス
    //利用者のインスタンス
    //事業所情報のインスタンス
    //所得区分
    //減免
    //障害区分
    //サービス種類コード
    /**
     * Codes for the first and second service kind when the kind changes during the month; -1 means
     * none is set.
     */
    //リハビリコース修了過程
    //地域生活移行加算
    //精神科退院者受入加算
    //強度行動障害者地域移行加算
    //居宅介護支援対象
    /**
     * -1 is its default when no user value is copied.
     */
    //特別支援加算
    //個別計画訓練支援加算
    //大規模加算
    //地域区分
    //職員配置
    //家賃
    //欠席時対応加算雇用契約の有無
    //サービス種類22・41の決定コード
    /**
     * Defaults kept when the user's service kind is not 41 (or 22 for the one above).
     */
    //サービス期間
    //契約支給量
    //共生型サービス加算H30
    //在宅時生活介助加算
    //短期加算
    //退所等年月日
    //関係機関連携加算
    //以下ダイアログ関連
    //特別地域加算対象者
    JCheckBox tokubetutiikiCheck=new JCheckBox("特別地域加算対象者");
    //居宅介護支援対象についてのラジオボタン
    JRadioButton kyotaku1=new JRadioButton("居宅介護支援費重複減算Ⅰ"),kyotaku2=new JRadioButton("居宅介護支援費重複減算Ⅱ"),kaigoyobou=new JRadioButton("介護予防支援費重複減算"),gensannasi=new JRadioButton("減算なし");
    //退所等年月日
    JPanel taisyoDatePanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    /**
     * The discharge date row is added only for kind 35 offices. The label shows taisyoCal
     * formatted as yyyy-MM-dd.
     */
    JLabel taisyoDateLabel0=new JLabel("退所等年月日："),taisyoDateLabel=new JLabel();
    JButton taisyoDateButton=new JButton("日付の選択");
    //欠席時対応加算雇用契約の有無
    JCheckBox hikoyouCheck=new JCheckBox("雇用契約なし");
    //サービス期間：開始
    JPanel servicePanel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    /**
     * Start date row for the primary kind. It is hidden for offices that only offer 52 or 55, and
     * keikakuSetVisible toggles it.
     */
    JLabel serviceStartLabel0=new JLabel("サービス開始年月日："),serviceStartLabel=new JLabel();
    JButton serviceStartButton=new JButton("日付の選択");
    //初期加算
    JCheckBox syokiKasanCheck=new JCheckBox("初期加算");
    //サービス期間：終了
    JCheckBox serviceEndCheck=new JCheckBox("サービス終了年月日：");
    /**
     * Stays empty until the end box is ticked or a stored end date is loaded. calCheckChanged
     * fills it from serviceEndCal.
     */
    JLabel serviceEndLabel=new JLabel();
    JButton serviceEndButton=new JButton("日付の選択");
    //欠席時対応加算雇用契約の有無（福祉）
    JCheckBox hikoyou1Check=new JCheckBox("雇用契約なし");
    //サービス種類について、計画と特別支援加算について
    JPanel keikakuPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    //特別支援加算
    JCheckBox tokubetusienCheck=new JCheckBox("特別支援加算");
    //個別計画訓練支援加算
    JCheckBox kobetukeikakuCheck=new JCheckBox("個別計画訓練支援加算");
    //サービス種類について、（訓練、就労）複数のサービス種類による契約
    //以下、Serviceの1
    Box service1Box=new Box(BoxLayout.Y_AXIS);
    /**
     * Shows the second-service box and its contract panel. Together with the multi-function check
     * box combinations, it decides on OK whether code1 and the second dates are saved.
     */
    JCheckBox service1Check=new JCheckBox("月途中でのサービス種類変更有");
    //サービス期間1：開始
    JPanel service1Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    /**
     * Second service start row. It is built for every office but added to the form only for
     * offices that support two kinds.
     */
    JLabel service1StartLabel0=new JLabel("サービス開始年月日："),service1StartLabel=new JLabel();
    JButton service1StartButton=new JButton("日付の選択");
    //初期加算
    JCheckBox syokiKasan1Check=new JCheckBox("初期加算");
    JCheckBox service1EndCheck=new JCheckBox("サービス終了年月日：");
    JLabel service1EndLabel=new JLabel();
    JButton service1EndButton=new JButton("日付の選択");
    //サービス期間(児発)：開始
    JPanel service61Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    /**
     * One date row per child service kind. show() adds these rows only for 61/63/64 offices, and
     * each is visible while its kind is ticked.
     */
    JLabel service61StartLabel0=new JLabel("サービス開始年月日(児発)："),service61StartLabel=new JLabel();
    JButton service61StartButton=new JButton("日付の選択");
    JCheckBox service61EndCheck=new JCheckBox("サービス終了年月日：");
    JLabel service61EndLabel=new JLabel();
    JButton service61EndButton=new JButton("日付の選択");
    //サービス期間(放デイ)：開始
    JPanel service63Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    JLabel service63StartLabel0=new JLabel("サービス開始年月日(放デイ)："),service63StartLabel=new JLabel();
    JButton service63StartButton=new JButton("日付の選択");
    JCheckBox service63EndCheck=new JCheckBox("サービス終了年月日：");
    JLabel service63EndLabel=new JLabel();
    JButton service63EndButton=new JButton("日付の選択");
    //サービス期間(保訪)：開始
    JPanel service64Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    JLabel service64StartLabel0=new JLabel("サービス開始年月日(保訪)："),service64StartLabel=new JLabel();
    JButton service64StartButton=new JButton("日付の選択");
    JCheckBox service64EndCheck=new JCheckBox("サービス終了年月日：");
    JLabel service64EndLabel=new JLabel();
    JButton service64EndButton=new JButton("日付の選択");
    //以下、居宅介護等および移動支援事業契約支給量
    //契約支給量
    JPanel keiyakuPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0)),keiyaku1Panel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    /**
     * Kept as fields because handlers call setTitle on them when the kind pairing changes, for
     * example keiyakuTitle becoming the 生介 variant when 22 is paired with another kind.
     */
    TitledBorder keiyakuTitle=new TitledBorder(null,"契約支給量",TitledBorder.LEFT,TitledBorder.TOP),keiyaku1Title=new TitledBorder(null,"契約支給量(就Ｂ)",TitledBorder.LEFT,TitledBorder.TOP);
    /**
     * In each pair, the first radio means the default day count and the second an entered amount.
     * Choosing the default disables the amount field.
     */
    JRadioButton gensoku=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),keiyaku=new JRadioButton("契約支給量"),gensoku1=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),keiyaku1=new JRadioButton("契約支給量");
    /**
     * Created in show() with a two-digit DecimalFormat. parseField reads their raw text.
     */
    JFormattedTextField keiyakuRyouField,keiyaku1RyouField,keiyakuNoField,keiyaku1NoField;
    //開始日
    JLabel keiyakuStartLabel=new JLabel(),keiyaku1StartLabel=new JLabel();
    JButton keiyakuStartButton=new JButton("日付の選択"),keiyaku1StartButton=new JButton("日付の選択");
    //終了日
    JCheckBox keiyakuEndCheck=new JCheckBox("契約終了年月日："),keiyaku1EndCheck=new JCheckBox("契約終了年月日：");
    JLabel keiyakuEndLabel=new JLabel(),keiyaku1EndLabel=new JLabel();
    JButton keiyakuEndButton=new JButton("日付の選択"),keiyaku1EndButton=new JButton("日付の選択");
    /**
     * ＊＊＊＊＊＊＊障害児用＊＊＊＊＊＊＊＊＊＊＊＊
     */
    JPanel keiyaku61Panel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    /**
     * Contract panels for the child kinds. show() swaps in new borders when it lays them out.
     */
    TitledBorder keiyaku61Title=new TitledBorder(null,"契約支給量(児発)",TitledBorder.LEFT,TitledBorder.TOP);
    JPanel keiyaku63Panel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    TitledBorder keiyaku63Title=new TitledBorder(null,"契約支給量(放デイ)",TitledBorder.LEFT,TitledBorder.TOP);
    JPanel keiyaku64Panel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    TitledBorder keiyaku64Title=new TitledBorder(null,"契約支給量(保訪)",TitledBorder.LEFT,TitledBorder.TOP);
    JRadioButton gensoku61=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),gensoku63=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),gensoku64=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),keiyaku61=new JRadioButton("契約支給量"),keiyaku63=new JRadioButton("契約支給量"),keiyaku64=new JRadioButton("契約支給量");
    JFormattedTextField keiyaku61RyouField,keiyaku63RyouField,keiyaku64RyouField,keiyaku61NoField,keiyaku63NoField,keiyaku64NoField;
    //開始日
    JLabel keiyaku61StartLabel=new JLabel(),keiyaku63StartLabel=new JLabel(),keiyaku64StartLabel=new JLabel();
    JButton keiyaku61StartButton=new JButton("日付の選択"),keiyaku63StartButton=new JButton("日付の選択"),keiyaku64StartButton=new JButton("日付の選択");
    //終了日
    JCheckBox keiyaku61EndCheck=new JCheckBox("契約終了年月日："),keiyaku63EndCheck=new JCheckBox("契約終了年月日："),keiyaku64EndCheck=new JCheckBox("契約終了年月日：");
    JLabel keiyaku61EndLabel=new JLabel(),keiyaku63EndLabel=new JLabel(),keiyaku64EndLabel=new JLabel();
    JButton keiyaku61EndButton=new JButton("日付の選択"),keiyaku63EndButton=new JButton("日付の選択"),keiyaku64EndButton=new JButton("日付の選択");
    /**
     * ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
     */
    //関係機関連携加算
    JPanel kankeiKikanRenkeiPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    /**
     * Used only before April 2018 for 61/63 offices. The labels get a fiscal-year prefix, and a
     * ticked box saves its date.
     */
    JCheckBox kankeiKikanRenkei1Check=new JCheckBox();
    JLabel kankeiKikanRenkei1Label=new JLabel();
    JButton kankeiKikanRenkei1Button=new JButton("日付の選択");
    JCheckBox kankeiKikanRenkei2Check=new JCheckBox();
    JLabel kankeiKikanRenkei2Label=new JLabel();
    JButton kankeiKikanRenkei2Button=new JButton("日付の選択");
    //強度行動障害者地域移行加算について
    JCheckBox kyoudokoudouCheck=new JCheckBox("強度行動障害者地域移行特別加算(1年以内)");
    //複数サービス提供について
    JCheckBox jougenCheck=new JCheckBox(JOUGEN);
    //自事業所or他事業所
    JPanel jougenPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0)),jougenPanel1=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    /**
     * jougenJi stores jougen 2 with this office as manager, and jougenTa stores jougen 1 with the
     * typed office. jougenJi is enabled only for a licensed main window.
     */
    JRadioButton jougenJi=new JRadioButton(JIJIGYOUSYO),jougenTa=new JRadioButton(TAJIGYOUSYO);
    //自事業所の場合（同一世帯内利用、[番号、名前]複数）
    JPanel jougenHukuJidouPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    /**
     * Shown only for kinds 61 and 63 with jougenJi chosen. Ticking it hides the list of other
     * offices and saves jougenHukuJidou as true.
     */
    JCheckBox jougenHukuJidouCheck=new JCheckBox("同一世帯内で複数児童の利用あり");
    /**
     * Holds User.jougenNum + 1 rows. Row 0 is this office, filled in and disabled. The other rows
     * feed jougenNos and jougenNames on OK.
     */
    Box jougenPanelJi=new Box(BoxLayout.Y_AXIS);
    //自事業所と他事業所の場合
    JPanel jougenPanelTa=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    //自事業所と他事業所の場合（[番号,名前]１つ）
    JFormattedTextField jougenNoField;
    /**
     * The single managing office number and name used when jougenTa is chosen. The number uses a
     * ten-digit DecimalFormat.
     */
    JTextField jougenNameField;
    //他事業所の場合（[番号、名前]複数）
    JTextField jougenNoFields[]=new JTextField[User.jougenNum+1];
    /**
     * Both arrays are one longer than User.jougenNum because slot 0 is this office's own row. Slot
     * j + 1 maps to the user's entry j.
     */
    JTextField jougenNameFields[]=new JTextField[User.jougenNum+1];
    //ＯＫ・キャンセル
    JButton okButton=new JButton("OK");
    /**
     * Its action command is its label, so actionPerformed closes the dialog by matching that text.
     */
    JButton cancelButton=new JButton("キャンセル");
    /**
     * Edit-an-existing-user path. It copies the stored values into the working fields, so nothing
     * reaches the User until OK builds a new one. The Calendar references are shared, not cloned,
     * so the date picker writes into the stored user's Calendar objects.
     */
    public UserEditDialog(JDialog dialog, EdittableUserTable table,User user){
        this.dialog=dialog;
        this.table=table;
        this.user=user;
        office=this.table.getMain().office;
        syotoku=this.user.syotokuKubun;
        tasi=this.user.tasiKeigen;
        syogai=this.user.syogaiKubun;
        code=this.user.serviceSyuruiCode;
        code1=this.user.serviceSyuruiCode1;
        code2=this.user.serviceSyuruiCode2;
        rehabili=this.user.rehabili;
        tyoukikan=this.user.tyoukikan;
        tiikiseikatu=this.user.tiikiseikatu;
        seisinsyougai=this.user.seisinsyougai;
        kyoudokoudou=this.user.kyoudokoudou;
        kyotaku=this.user.kyotaku;
        yakan1=this.user.yakan1;
        yakan2=this.user.yakan2;
        yakan3=this.user.yakan3;
        yakanCode1=this.user.yakanCode1;
        yakanCode2=this.user.yakanCode2;
        yakanCode3=this.user.yakanCode3;
        yakanCode11=this.user.yakanCode11;
        tokubetusien=this.user.tokubetusien;
        kobetukeikaku=this.user.kobetukeikaku;
        daikibo=this.user.daikibo;
        chiikiKubun=this.user.chiikiKubun;
        shokuinhaiti=this.user.shokuinhaiti;
        yachin=this.user.yachin;
        hikoyou=this.user.hikoyou;
        juusyouSinsin=this.user.juusyouSinsin;
        nantyou=this.user.nantyou;
        kasanH30=this.user.kasanH30;
        kasanH30Date=this.user.kasanH30Date;
        zaitaku=this.user.zaitaku;
        tanki=this.user.tanki;
        taisyoCal=this.user.taisyoDate;
        // A user without a discharge date gets the first of the current real month so that the
        // date row has a value to show.
        if(taisyoCal==null){
            taisyoCal=Calendar.getInstance();
            taisyoCal.set(Calendar.DAY_OF_MONTH,1);
        }
        // Only kinds 22 and 41 keep a chosen decision code. Other kinds leave the defaults, and on
        // OK their code comes from User.getKetteiCode.
        if(code==22){
            ketteiCode22=this.user.ketteiCode;
        }else if(code==41){
            ketteiCode41=this.user.ketteiCode;
        }
        serviceStartCal=this.user.serviceStartDate;
        serviceEndCal=this.user.serviceEndDate;
        service1StartCal=this.user.service1StartDate;
        service1EndCal=this.user.service1EndDate;
        service2StartCal=this.user.service2StartDate;
        service2EndCal=this.user.service2EndDate;
        //関係機関加算
        kankeiKikanRenkei1Cal=this.user.kankeiKikanRenkei1Date;
        kankeiKikanRenkei2Cal=this.user.kankeiKikanRenkei2Date;
        keiyakuStartCal=this.user.keiyakuStartDate;
        keiyakuEndCal=this.user.keiyakuEndDate;
        keiyaku1StartCal=this.user.keiyaku1StartDate;
        keiyaku1EndCal=this.user.keiyaku1EndDate;
        keiyaku2StartCal=this.user.keiyaku2StartDate;
        keiyaku2EndCal= this.user.keiyaku2EndDate;
    }
    /**
     * New-user path. The tier starts at 1, and juusyouSinsin starts true when the office's setting
     * is 2. The kind starts as the smallest code the office offers, and the service start and
     * discharge dates start at the first of the current real month.
     */
    public UserEditDialog(JDialog dialog, EdittableUserTable table){
        this.dialog=dialog;
        this.table=table;
        user=null;
        office=this.table.getMain().office;
        syotoku=1;
        if(office.juusyouSinsin==2){
            juusyouSinsin=true;
        }
        //事業所のサービス種類のうち最小のコードを初期値とする
        for(Enumeration e=office.syuruis.elements();e.hasMoreElements();){
            // Example: office kinds {46, 43, 22} give min(100, 46) = 46, then 43, then 22. An
            // office with no kinds leaves 100, which matches no case in show().
            code=Math.min(code,((Integer)e.nextElement()).intValue());
        }
        serviceStartCal=Calendar.getInstance();
        serviceStartCal.set(Calendar.DAY_OF_MONTH,1);
        
        taisyoCal=Calendar.getInstance();
        taisyoCal.set(Calendar.DAY_OF_MONTH,1);
    }



	/**
	 * Builds every control in a fixed order: dates, identity, tiers, categories, kinds, add-ons,
	 * service dates, contract panels and cap management. It then packs and opens the dialog. Later
	 * sections depend on fields set by earlier ones, such as year, month and code. It must be
	 * called only once per instance, because it adds listeners and components without removing
	 * earlier ones.
	 */
	void show() {

		calBox = table.getMain().calBox;
		box = new Box(BoxLayout.Y_AXIS);
		year = table.getMain().calBox.calModel.year;
		month = table.getMain().calBox.calModel.month;
		// Missing second and third service dates default to the viewed month and its getGetumatu
		// day. clear() first zeroes the time fields, so these Calendars hold midnight.
		if (service1StartCal == null) {
			service1StartCal = Calendar.getInstance();
			service1StartCal.clear();
			service1StartCal.set(year, month - 1, 1);
			service1StartCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(service1StartCal));
		}
		if (service2StartCal == null) {
			service2StartCal = Calendar.getInstance();
			service2StartCal.clear();
			service2StartCal.set(year, month - 1, 1);
			service2StartCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(service2StartCal));
		}
		if (serviceEndCal == null) {
			serviceEndCal = Calendar.getInstance();
			serviceEndCal.clear();
			serviceEndCal.set(year, month - 1, 1);
			serviceEndCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(serviceEndCal));
		}
		if (service1EndCal == null) {
			service1EndCal = Calendar.getInstance();
			service1EndCal.clear();
			service1EndCal.set(year, month - 1, 1);
			service1EndCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(service1EndCal));
		}
		if (service2EndCal == null) {
			service2EndCal = Calendar.getInstance();
			service2EndCal.clear();
			service2EndCal.set(year, month - 1, 1);
			service2EndCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(service2EndCal));
		}
		// A missing contract start becomes day 1 of the viewed month. Without clear(), the hour
		// and minute stay as the current time.
		if (keiyakuStartCal == null) {
			keiyakuStartCal = Calendar.getInstance();
			keiyakuStartCal.set(year, month - 1, 1);
		}
		if (keiyakuEndCal == null) {
			keiyakuEndCal = Calendar.getInstance();
			keiyakuEndCal.set(year, month - 1, 1);
			keiyakuEndCal.set(Calendar.DAY_OF_MONTH,
					CalendarBox.getGetumatu(keiyakuEndCal));
		}
		// Second and third contract dates default to copies of the matching service dates, so
		// picking a contract date does not move the service date.
		if (keiyaku1StartCal == null) {
			keiyaku1StartCal = (Calendar) service1StartCal.clone();
		}
		if (keiyaku1EndCal == null) {
			keiyaku1EndCal = (Calendar) service1EndCal.clone();
		}
		if (keiyaku2StartCal == null) {
			keiyaku2StartCal = (Calendar) service2StartCal.clone();
		}
		if (keiyaku2EndCal == null) {
			keiyaku2EndCal = (Calendar) service2EndCal.clone();
		}
		if (kankeiKikanRenkei1Cal == null) {
			kankeiKikanRenkei1Cal = Calendar.getInstance();
			kankeiKikanRenkei1Cal.set(year, month - 1, 1);
		}
		if (kankeiKikanRenkei2Cal == null) {
			kankeiKikanRenkei2Cal = Calendar.getInstance();
			kankeiKikanRenkei2Cal.set(year, month - 1, 1);
		}
		// Relabels the low-income tiers for months before 2014. Before April 2010 both read 1,500
		// yen; from April 2010 to 2013 both read 0 yen. From 2014, entry 3 stays "", so its radio
		// is not shown.
		if (year < 2014) {
			if (year < 2010 || (year == 2010 && month < 4)) {
				SYOTOKU[2] = "低所得1(1,500円)";
				SYOTOKU[3] = "低所得2(1,500円)";
			} else {
				SYOTOKU[2] = "低所得1(0円)";
				SYOTOKU[3] = "低所得2(0円)";
			}
		}
		// Child-service offices, and short-stay users stored as children, get the lower tier-4
		// amount in the label.
		if (isJidou()) {
			SYOTOKU[4] = "一般1(4,600円)";
		}
		Component c = Box.createVerticalStrut(10);
		box.add(c);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		p.add(new JLabel("受給者証番号："));
		numberField = new JTextField(15);
		numberField.setColumns(9);
		// Input methods are turned off so the recipient number is typed as plain digits. The focus
		// listener trims it, and the document listener re-checks whether OK may be enabled.
		numberField.enableInputMethods(false);
		numberField.addFocusListener(this);
		numberField.getDocument().addDocumentListener(this);
		p.add(numberField);

		Box boxlabel = new Box(BoxLayout.Y_AXIS);
		Box boxText = new Box(BoxLayout.Y_AXIS);

		boxlabel.add(new JLabel("半角ｶﾅ(任意)："));
		if (isJidou()) {
			nameLabel.setText("障害児氏名：");
		}
		boxlabel.add(nameLabel);

		// Edits to the name re-run chkTextField, which enables OK only when the number is positive
		// and the name is not empty.
		nameField = new JTextField(15);
		nameField.getDocument().addDocumentListener(this);
		kanaField = new JTextField(15);
		// On focus loss, the kana field is converted by zenToHan and trimmed.
		kanaField.addFocusListener(this);
		boxText.add(kanaField);
		boxText.add(nameField);
		p.add(boxlabel);
		p.add(boxText);

		pNameLabelBox.add(new JLabel("半角ｶﾅ(任意)："));
		pNameLabelBox.add(new JLabel("保護者氏名："));
		pNameField = new JTextField(15);
		pNameField.getDocument().addDocumentListener(this);
		pKanaField = new JTextField(15);
		pKanaField.addFocusListener(this);
		pNameFieldBox.add(pKanaField);
		pNameFieldBox.add(pNameField);
		p.add(pNameLabelBox);
		p.add(pNameFieldBox);
		// Hidden first and then shown only for child offices. The tanki radios flip these boxes
		// later.
		pNameLabelBox.setVisible(false);
		pNameFieldBox.setVisible(false);
		if (isJidou()) {
			pNameLabelBox.setVisible(true);
			pNameFieldBox.setVisible(true);
		}
		box.add(p);
		// Setting these texts fires the document listeners, so chkTextField runs and OK is enabled
		// for a valid stored user. The number is zero-padded to ten digits, so 123 becomes
		// "0000000123".
		if (user != null) {
			Formatter f = new Formatter();
			f.format("%010d", user.no);
			numberField.setText(f.toString());
			nameField.setText(user.name);
			kanaField.setText(user.kana);
			pNameField.setText(user.parentName);
			pKanaField.setText(user.parentKana);
		}

		// 市区町村
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		p.add(new JLabel("市町村番号："));
		// k remembers the prefecture index that matched office.ken for a new user or user.ken for
		// an existing one. With no match it stays 0, and the first prefecture's cities are listed.
		int k = 0;
		for (int i = 0; i < City.kens.length; i++) {
			String s = City.kens[i];
			kenCombo.addItem(s);
			if (user == null) {
				if (s.equals(office.ken)) {
					kenCombo.setSelectedIndex(i);
					k = i;
				}
			} else if (s.equals(user.ken)) {
				kenCombo.setSelectedIndex(i);
				k = i;
			}
		}
		kenCombo.setPreferredSize(new Dimension(100, 25));
		// The item listeners are attached only after the combos are filled, so the initial addItem
		// and setSelectedIndex calls do not trigger itemStateChanged.
		kenCombo.addItemListener(this);
		p.add(kenCombo);
		// Each City.cityNos[k][j] entry holds the city title at [0] and its number string at [1].
		// The first item added to an empty combo becomes selected, so with no match index 0 is
		// used.
		for (int j = 0; j < City.cityNos[k].length; j++) {
			String title = City.cityNos[k][j][0];
			cityCombo.addItem(title);
			if (user == null) {
				if (title.equals(office.city)) {
					cityCombo.setSelectedIndex(j);
				}
			} else if (title.equals(user.city)) {
				cityCombo.setSelectedIndex(j);
			}
		}
		cityCombo.setPreferredSize(new Dimension(100, 25));
		cityCombo.addItemListener(this);
		p.add(cityCombo);
		int cityno = cityCombo.getSelectedIndex();
		setCityNo(City.cityNos[k][cityno][1]);
		p.add(cityNoLabel);
		box.add(p);
		// 所得区分
		syotokuPanel.setBorder(new CompoundBorder(new TitledBorder(null,
				"所得区分(上限月額)", TitledBorder.LEFT, TitledBorder.TOP),
				new EmptyBorder(5, 5, 5, 5)));

		// Every tier radio joins the group even when its label is "" and it is left off the panel.
		// This keeps syotokuRadio[syotoku] valid for any tier from 1 to 6.
		ButtonGroup g = new ButtonGroup();
		for (int i = 1; i < 7; i++) {
			syotokuRadio[i] = new JRadioButton(SYOTOKU[i]);
			syotokuRadio[i].addActionListener(this);
			g.add(syotokuRadio[i]);
			if (!SYOTOKU[i].equals("")) {
				syotokuPanel.add(syotokuRadio[i]);
			}
		}
		syotoku6Field = new NumberTextField(4);
		syotokuPanel.add(syotoku6Field);
		syotokuPanel.add(new JLabel("円"));
		// Tier 6 is the custom cap typed into syotoku6Field. It dereferences user, so syotoku == 6
		// is expected only when user is set.
		if (syotoku == 6) {
			syotoku6Field.setEnabled(true);
			syotoku6Field.setText(String.valueOf(user.customJougen));
		} else {
			syotoku6Field.setEnabled(false);
		}
		syotokuRadio[syotoku].setSelected(true);
		// From 2014 tier 3 has no visible radio, so a stored tier 3 selects the tier 2 radio. The
		// syotoku field keeps 3 until another radio is clicked.
		if (syotoku == 3 && year >= 2014) {
			syotokuRadio[2].setSelected(true);
		}
		box.add(syotokuPanel);
		// Offices with any of kinds 52 to 55 hide the tier panel. jougenStateChanged and
		// keikakuSetVisible show it again when cap management is ticked for 52 or 55.
		if (office.syuruis.contains(52) || office.syuruis.contains(53)
				|| office.syuruis.contains(54) || office.syuruis.contains(55)) {
			syotokuPanel.setVisible(false);
		}

		// 多子軽減対象区分
		tasiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		tasiPanel.setBorder(new CompoundBorder(new TitledBorder(null,
				"多子軽減対象区分", TitledBorder.LEFT, TitledBorder.TOP),
				new EmptyBorder(5, 5, 5, 5)));
		g = new ButtonGroup();
		tasiRadio[0] = new JRadioButton("対象外");
		tasiRadio[1] = new JRadioButton("第２子軽減対象児童");
		tasiRadio[2] = new JRadioButton("第３子以降軽減対象児童");
		for (int i = 0; i < 3; i++) {
			tasiRadio[i].addActionListener(this);
			g.add(tasiRadio[i]);
			tasiPanel.add(tasiRadio[i]);
		}
		// tasi must be 0 to 2 to index tasiRadio. The panel is added only for kind 61 offices and
		// starts hidden unless code is 61.
		tasiRadio[tasi].setSelected(true);
		if (office.syuruis.contains(61)) {
			box.add(tasiPanel);
			if (code != 61)
				tasiPanel.setVisible(false);
		} // 多子軽減対象区分はここまで

		// 障害支援区分
		if (office.syuruis.contains(22) || office.syuruis.contains(24)
				|| office.syuruis.contains(33)) {
			syogaiPanel.setLayout(new BoxLayout(syogaiPanel, BoxLayout.Y_AXIS));

			syogaiPanel.setBorder(new CompoundBorder(new TitledBorder(null,
					"障害支援区分", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(5, 5, 5, 5)));

			if (user != null) {
				syogai1 = user.syogaiKubun1;
				syogai1Cal = user.syogaiKubun1Date;
			}
			// susume marks a stored record that has a change date but no after-change category. In
			// that case the main radios are disabled, the old date is shown as the date this
			// category took effect, and syogai1Cal restarts at the viewed month.
			boolean susume = false;
			if (syogai1 < 0 && syogai1Cal != null) {
				susume = true;
			}

			// When there is no change date, it defaults to the viewed month's getGetumatu day
			// without clear(), so the time of day stays as now.
			if (syogai1Cal == null) {
				syogai1Cal = Calendar.getInstance();
				syogai1Cal.set(year, month - 1, 1);
				syogai1Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(syogai1Cal));
			}
			ButtonGroup group = new ButtonGroup();
			for (int i = 0; i < 7; i++) {
				syogaiRadio[i] = new JRadioButton(SYOGAI[i]);
				syogaiRadio[i].addActionListener(this);
				if (susume) {
					syogaiRadio[i].setEnabled(false);
				}
				group.add(syogaiRadio[i]);
				syogaiPanel0.add(syogaiRadio[i]);
			}
			syogaiRadio[syogai].setSelected(true);

			if (susume) {
				int y = syogai1Cal.get(Calendar.YEAR);
				int m = syogai1Cal.get(Calendar.MONTH) + 1;
				int d = syogai1Cal.get(Calendar.DATE);
				Formatter f = new Formatter();
				f.format("%d-%02d-%02d", y, m, d);
				JLabel label = new JLabel(f.toString() + "に本区分へ変更");
				syogaiPanel0.add(label);

				// A fresh Calendar is made instead of changing the stored one, so the user's
				// syogaiKubun1Date object is left untouched.
				syogai1Cal = Calendar.getInstance();
				syogai1Cal.set(year, month - 1, 1);
				syogai1Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(syogai1Cal));
			}
			syogaiPanel.add(syogaiPanel0);

			syogaiPanel1.add(syogai1Check);
			syogaiPanel1.add(syogai1Label0);
			syogaiPanel1.add(syogai1Label);
			syogaiPanel1.add(syogai1Button);

			syogai1Check.addActionListener(this);
			syogai1Button.addActionListener(this);
			syogaiPanel.add(syogaiPanel1);

			group = new ButtonGroup();
			for (int i = 0; i < 7; i++) {
				syogai1Radio[i] = new JRadioButton(SYOGAI[i]);
				syogai1Radio[i].addActionListener(this);
				group.add(syogai1Radio[i]);
				syogaiPanel2.add(syogai1Radio[i]);
			}
			syogaiPanel.add(syogaiPanel2);

			// A stored after-change category ticks the box, shows the date and selects the
			// category. Otherwise the date, the button and the second radio set start hidden.
			if (syogai1 >= 0) {
				syogai1Check.setSelected(true);
				int y = syogai1Cal.get(Calendar.YEAR);
				int m = syogai1Cal.get(Calendar.MONTH) + 1;
				int d = syogai1Cal.get(Calendar.DATE);
				Formatter f = new Formatter();
				f.format("%d-%02d-%02d", y, m, d);
				syogai1Label.setText(f.toString());

				syogai1Radio[syogai1].setSelected(true);
			} else {
				syogai1Label0.setVisible(false);
				syogai1Label.setVisible(false);
				syogai1Button.setVisible(false);
				syogaiPanel2.setVisible(false);
			}

			box.add(syogaiPanel);
		}

		JPanel serviceTypePanel = new JPanel();
		serviceTypePanel.setLayout(new BoxLayout(serviceTypePanel,
				BoxLayout.Y_AXIS));
		serviceTypePanel.setBorder(new CompoundBorder(new TitledBorder(null,
				"サービス種類", TitledBorder.LEFT, TitledBorder.TOP),
				new EmptyBorder(5, 5, 5, 5)));
		box.add(serviceTypePanel);

		Box serviceTypePanel2 = new Box(BoxLayout.Y_AXIS);
		serviceTypePanel.add(serviceTypePanel2);

		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		serviceTypePanel2.add(p3);
		// All primary kind radios share bg, so choosing one deselects the others. The check box
		// variants stay outside the group so that two can be ticked at once.
		ButtonGroup bg = new ButtonGroup();
		switch (office.houkatu) {
		case 0:
			radio33.setText("外部サービス利用型共同生活援助");
			break;
		case 1:
			radio33.setText("共同生活援助");
			break;
		case 2:
			radio33.setText("日中サービス支援型共同生活援助");
			break;
		}

		radio22.addActionListener(this);
		radio24.addActionListener(this);
		radio41.addActionListener(this);
		radio42.addActionListener(this);
		radio34.addActionListener(this);
		radio43.addActionListener(this);
		radio44.addActionListener(this);
		radio45.addActionListener(this);
		radio46.addActionListener(this);
		radio47.addActionListener(this);
		radio35.addActionListener(this);
		radio33.addActionListener(this);
		check52.addActionListener(this);
		check53.addActionListener(this);
		check54.addActionListener(this);
		radio55.addActionListener(this);

		radio61.addActionListener(this);
		radio63.addActionListener(this);
		radio64.addActionListener(this);

		bg.add(radio22);
		bg.add(radio24);
		bg.add(radio41);
		bg.add(radio42);
		bg.add(radio34);
		bg.add(radio43);
		bg.add(radio44);
		bg.add(radio45);
		bg.add(radio46);
		bg.add(radio47);
		bg.add(radio35);
		bg.add(radio33);
		bg.add(radio55);

		bg.add(radio61);
		bg.add(radio63);
		bg.add(radio64);

		check22.addActionListener(this);
		check43.addActionListener(this);
		check46.addActionListener(this);
		check24.addActionListener(this);
		check42.addActionListener(this);

		check61.addActionListener(this);
		check63.addActionListener(this);
		check64.addActionListener(this);
		// For multi-function offices, check boxes replace the single radio of each paired kind.
		// The order of the add calls sets the left-to-right order of the row.
		if (office.is22424()) {
			if (office.syuruis.contains(22)) {
				p3.add(check22);
			}
			if (office.syuruis.contains(42)) {
				p3.add(check42);
			}
			if (office.syuruis.contains(24)) {
				p3.add(check24);
			}
		}
		if (office.is2246()) {
			p3.add(check22);
			p3.add(check46);
		} else if (!office.is22424() && !office.is2246()
				&& office.syuruis.contains(22)) {
			p3.add(radio22);
		}
		if (office.syuruis.contains(41)) {
			p3.add(radio41);
		}
		if (!office.is22424() && !office.is4246() && office.syuruis.contains(42)) {
			p3.add(radio42);
		}
		if (office.syuruis.contains(34)) {
			p3.add(radio34);
		}
		if (!office.is22424() && office.syuruis.contains(24)) {
			p3.add(radio24);
		}
		// Short-stay age radios are added for any office with kind 24. They start hidden, and the
		// code switch below shows them only for code 24.
		if (office.syuruis.contains(24)) {
			ButtonGroup bg1 = new ButtonGroup();

			switch (tanki) {
			case 0:
				tanki18ijou.setSelected(true);
				break;
			case 1:
				tankiJidou.setSelected(true);
				break;
			default:
				tanki18ijou.setSelected(true);
			}
			tanki18ijou.addActionListener(this);
			tankiJidou.addActionListener(this);
			bg1.add(tanki18ijou);
			bg1.add(tankiJidou);
			p3.add(tanki18ijou);
			p3.add(tankiJidou);
		}
		if (office.is4246()) {
			p3.add(check42);
			p3.add(check46);
		}
		if (office.is4346()) {
			p3.add(check43);
			p3.add(check46);
		} else if (office.syuruis.contains(43)) {
			p3.add(radio43);
		}
		if (office.syuruis.contains(44)) {
			p3.add(radio44);
		}
		if (office.syuruis.contains(45)) {
			p3.add(radio45);
		}
		if (!office.is2246() && !office.is4246() && !office.is4346()
				&& office.syuruis.contains(46)) {
			p3.add(radio46);
		}
		if (office.syuruis.contains(47)) {
			p3.add(radio47);
		}
		if (office.syuruis.contains(35)) {
			p3.add(radio35);
		}
		if (office.syuruis.contains(33)) {
			p3.add(radio33);
			// The home-care box is offered only when office.houkatu is 0.
			if (office.houkatu == 0) {
				if (kyotaku) {
					kyotakuCheck.setSelected(true);
				}
				kyotakuCheck.addActionListener(this);
				p3.add(kyotakuCheck);
			}
		}
		if (office.syuruis.contains(52)) {
			p3.add(check52);
		}
		if (office.syuruis.contains(53)) {
			p3.add(check53);
		}
		if (office.syuruis.contains(54)) {
			p3.add(check54);
		}
		if (office.syuruis.contains(55)) {
			p3.add(radio55);
		}

		// Offices where is61364() holds get check boxes so several child kinds can be ticked.
		// Other offices get one radio per kind.
		if (office.is61364()) {
			if (office.syuruis.contains(61)) {
				p3.add(check61);
			}
			if (office.syuruis.contains(63)) {
				p3.add(check63);
			}
			if (office.syuruis.contains(64)) {
				p3.add(check64);
			}
		} else {
			if (office.syuruis.contains(61)) {
				p3.add(radio61);
			}
			if (office.syuruis.contains(63)) {
				p3.add(radio63);
			}
			if (office.syuruis.contains(64)) {
				p3.add(radio64);
			}
		}

		// The extra-support box is added here hidden. It is shown only when the primary kind is 61
		// or 63, or the second kind is 63, and the office's matching setting is above 0.
		if (office.syuruis.contains(61) || office.syuruis.contains(63)) {
			p3.add(juusyouLabel0);
			p3.add(juusyouCheck);
			juusyouCheck.addActionListener(this);
			juusyouCheck.setSelected(juusyouSinsin);

			p3.add(tokubetusienCheck);
			tokubetusienCheck.addActionListener(this);
			tokubetusienCheck.setVisible(false);
			if (code == 61 && office.tokubetusien61 > 0
					|| code == 63 && office.tokubetusien63 > 0
					|| code1 == 63 && office.tokubetusien63 > 0) {
				tokubetusienCheck.setVisible(true);
				if (tokubetusien) {
					tokubetusienCheck.setSelected(true);
				}
			}
		}

		if (office.syuruis.contains(42)) {
			p3.add(kobetukeikakuCheck);
			kobetukeikakuCheck.addActionListener(this);
			kobetukeikakuCheck.setVisible(false);

			// The individual-plan box appears only for code 42 when the office lists add-on
			// 425450.
			if (code == 42 && office.kasans.contains(425450)) {
				kobetukeikakuCheck.setVisible(true);
				if (kobetukeikaku) {
					kobetukeikakuCheck.setSelected(true);
				}
			}
		}
		if (office.syuruis.contains(61)) {
			p3.add(nantyouCheck);
			nantyouCheck.addActionListener(this);
			nantyouCheck.setSelected(nantyou);
			// Kind 63 cannot carry the hearing flag, so it is cleared and hidden here even if the
			// stored user had it.
			if (code == 63) {
				nantyou = false;
				nantyouCheck.setSelected(false);
				nantyouCheck.setVisible(false);
			}
		}
		// True from April 2018 on. For example, 2018/3 is false, 2018/4 is true and 2019/1 is
		// true.
		if (year >= 2018 && (year != 2018 || month >= 4)) {// 平成30年4月以降
			if (office.syuruis.contains(22)) {
				kasanH30Check.setText("重度障害者支援加算");
				kasanH30Check.addActionListener(this);
				kasanH30Check.setSelected(kasanH30);
				kasanH30Button.addActionListener(this);
				p3.add(kasanH30Check);
				// Without add-on 225787 the date row is not added and the box is hidden for kind
				// 22. The later branches for other kinds may make it visible again.
				if (office.kasans.contains(225787)) {
					p3.add(kasanH30Label0);
					p3.add(kasanH30Label);
					p3.add(kasanH30Button);
				} else {
					kasanH30Check.setVisible(false);
				}

				// Shows the stored add-on start date. kasanH30Date is read directly here, so a
				// stored kasanH30 of true needs a stored date.
				if (kasanH30) {
					int y = kasanH30Date.get(Calendar.YEAR);
					int m = kasanH30Date.get(Calendar.MONTH) + 1;
					int d = kasanH30Date.get(Calendar.DATE);
					Formatter f = new Formatter();
					f.format("%d-%02d-%02d", y, m, d);
					kasanH30Label.setText(f.toString());
				} else {
					kasanH30Label0.setVisible(false);
					kasanH30Label.setVisible(false);
					kasanH30Button.setVisible(false);
				}
			}
			// The same kasanH30Check component is relabelled and added again. Adding it to p3
			// again moves it to the end of the row, and the label set last is the one shown.
			if (office.syuruis.contains(41) || office.syuruis.contains(42)
					|| office.syuruis.contains(43) || office.syuruis.contains(44)
					|| office.syuruis.contains(45) || office.syuruis.contains(46)) {
				if (code != 22) {
					kasanH30Check.setText("社会生活支援特別加算");
					kasanH30Check.setVisible(true);
					kasanH30Check.addActionListener(this);
					kasanH30Check.setSelected(kasanH30);
					p3.add(kasanH30Check);
				}
			}
			// The home-user box is added for offices with 43 to 46 and is visible only when code
			// or code1 is one of those kinds.
			if (office.syuruis.contains(43) || office.syuruis.contains(44)
					|| office.syuruis.contains(45) || office.syuruis.contains(46)) {
				zaitakuCheck.addActionListener(this);
				zaitakuCheck.setSelected(zaitaku);
				p3.add(zaitakuCheck);
				if (code == 43 || code == 44 || code == 45 || code == 46
						|| code1 == 46) {
					zaitakuCheck.setVisible(true);
				} else {
					zaitakuCheck.setVisible(false);
				}

			}
			if (office.syuruis.contains(61) || office.syuruis.contains(63)) {
				kasanH30Check.setText("強度行動障害児支援加算　)");
				kasanH30Check.addActionListener(this);
				kasanH30Check.setSelected(kasanH30);
				p3.add(kasanH30Check);
			}
		}

		// Every kind-specific panel is hidden first, and the switch then reveals only those for
		// the stored primary kind. A code with no case, such as 100, leaves them all hidden.
		syogaiPanel.setVisible(false);
		rehabiliPanel.setVisible(false);
		tyoukikanPanel.setVisible(false);
		tiikiseikatuPanel.setVisible(false);
		yakanPanel.setVisible(false);
		yakanPanel1.setVisible(false);
		yakanPanel2.setVisible(false);
		daikiboPanel.setVisible(false);
		chiikiKubunBox.setVisible(false);
		shokuinhaitiBox.setVisible(false);
		yachinBox.setVisible(false);
		hikoyouPanel.setVisible(false);
		ketteiPanel22.setVisible(false);
		ketteiPanel41.setVisible(false);
		tanki18ijou.setVisible(false);
		tankiJidou.setVisible(false);
		switch (code) {
		case 22:
			radio22.setSelected(true);
			check22.setSelected(true);
			syogaiPanel.setVisible(true);
			rehabiliPanel.setVisible(true);
			ketteiPanel22.setVisible(true); // 22の決定サービス
			break;
		case 24:
			radio24.setSelected(true);
			check24.setSelected(true);
			syogaiPanel.setVisible(true);
			tanki18ijou.setVisible(true);
			tankiJidou.setVisible(true);
			break;
		case 33:
			radio33.setSelected(true);
			syogaiPanel.setVisible(true);
			tiikiseikatuPanel.setVisible(true);
			yakanPanel.setVisible(true);
			yakanPanel1.setVisible(true);
			yakanPanel2.setVisible(true);
			daikiboPanel.setVisible(true);
			if (office.shokuinhaitis.size() > 1) {
				shokuinhaitiBox.setVisible(true);
			}
			if (office.chiikiKubuns.size() > 1) {
				chiikiKubunBox.setVisible(true);
			}
			if (office.yachins.size() > 0) {
				yachinBox.setVisible(true);
			}
			break;
		case 34:
			radio34.setSelected(true);
			tyoukikanPanel.setVisible(true);
			tiikiseikatuPanel.setVisible(true);
			break;
		case 35:
			radio35.setSelected(true);
			break;
		case 41:
			radio41.setSelected(true);
			rehabiliPanel.setVisible(true);
			ketteiPanel41.setVisible(true);// 41の決定サービス
			break;
		case 42:
			radio42.setSelected(true);
			check42.setSelected(true);
			break;
		case 43:
			radio43.setSelected(true);
			check43.setSelected(true);
			break;
		case 44:
			radio44.setSelected(true);
			break;
		case 45:
			radio45.setSelected(true);
			hikoyouPanel.setVisible(true);
			break;
		case 46:
			radio46.setSelected(true);
			check46.setSelected(true);
			break;
		case 47:
			radio47.setSelected(true);
			break;
		case 53:
			check53.setSelected(true);
			break;
		case 54:
			check54.setSelected(true);
			break;
		case 55:
			radio55.setSelected(true);
			break;
		case 61:
			radio61.setSelected(true);
			check61.setSelected(true);
			juusyouLabel0.setVisible(true);
			juusyouCheck.setVisible(true);
			nantyouCheck.setVisible(true);
			kasanH30Check.setVisible(true);
			break;
		case 63:
			radio63.setSelected(true);
			check63.setSelected(true);
			juusyouLabel0.setVisible(true);
			juusyouCheck.setVisible(true);
			nantyouCheck.setVisible(false);
			kasanH30Check.setVisible(true);
			break;
		case 64:
			radio64.setSelected(true);
			check64.setSelected(true);
			juusyouLabel0.setVisible(false);
			juusyouCheck.setVisible(false);
			nantyouCheck.setVisible(false);
			kasanH30Check.setVisible(false);
			break;
		}
		// A stored planning flag ticks 52 when the office offers it, or selects 55 otherwise.
		if (user != null) {
			if (user.keikaku) {
				if (office.syuruis.contains(52)) {
					check52.setSelected(true);
				} else if (office.syuruis.contains(55)) {
					radio55.setSelected(true);
				}
			}
		}

		//決定サービス
		ButtonGroup buttonGroup = new ButtonGroup();
		radio221000.addActionListener(this);
		radio222000.addActionListener(this);
		buttonGroup.add(radio221000);
		buttonGroup.add(radio222000);
		ketteiPanel22.add(new JLabel("決定サービス："));
		ketteiPanel22.add(radio221000);
		ketteiPanel22.add(radio222000);

		buttonGroup = new ButtonGroup();
		radio411000.addActionListener(this);
		radio412000.addActionListener(this);
		buttonGroup.add(radio411000);
		buttonGroup.add(radio412000);
		ketteiPanel41.add(new JLabel("決定サービス："));
		ketteiPanel41.add(radio411000);
		ketteiPanel41.add(radio412000);

		if (office.syuruis.contains(22)) {
			serviceTypePanel2.add(ketteiPanel22);
		}
		if (office.syuruis.contains(41)) {
			serviceTypePanel2.add(ketteiPanel41);
		}

		// Selects the decision radio that matches the working code. Any other value leaves both
		// radios in the pair unselected.
		switch (ketteiCode22) {
		case 221000:
			radio221000.setSelected(true);
			break;
		case 222000:
			radio222000.setSelected(true);
			break;
		}

		switch (ketteiCode41) {
		case 411000:
			radio411000.setSelected(true);
			break;
		case 412000:
			radio412000.setSelected(true);
			break;
		}

		//リハビリテーション
		if (office.syuruis.contains(22) || office.syuruis.contains(41)) {
			if (rehabili) {
				rehabiliCheck.setSelected(true);
			}
			rehabiliCheck.addActionListener(this);
			// From April 2018 the rehabilitation box sits in the main kind row with a changed
			// label. Before that it has its own panel, which the code switch shows or hides.
			if (year >= 2018 && (year != 2018 || month >= 4)) {
				rehabiliCheck.setText("リハビリテーション加算２");
				p3.add(rehabiliCheck);
			} else {// H29より以前
				rehabiliPanel.add(rehabiliCheck);
				serviceTypePanel2.add(rehabiliPanel);
			}
		}
		//長期利用管理加算
		if (office.syuruis.contains(34)) {
			if (tyoukikan) {
				tyoukikanCheck.setSelected(true);
			}
			tyoukikanCheck.addActionListener(this);
			tyoukikanPanel.add(tyoukikanCheck);
			serviceTypePanel2.add(tyoukikanPanel);
		}//長期利用管理加算ここまで

		//共同生活援助の大規模住居等減算
		if (office.syuruis.contains(33)) {
			daikiboPanel.setLayout(new BoxLayout(daikiboPanel, BoxLayout.Y_AXIS));

			yachinBox.setBorder(new CompoundBorder(new TitledBorder(null,
					"家賃(月額)", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(0, 5, 0, 5)));

			buttonGroup = new ButtonGroup();
			// With alternative rents on file, an unset rent becomes office.yachin. The radio whose
			// amount equals yachin is then selected.
			if (office.yachins.size() > 0) {
				if (yachin == 0) {
					yachin = office.yachin;
				}
			}
			// "%,d" adds grouping separators, so 30000 shows as "30,000" in a locale that groups
			// with commas.
			Formatter f = new Formatter();
			f.format("%,d", office.yachin);
			yachins[0] = new JRadioButton(f.toString() + " 円");
			yachinBox.add(yachins[0]);
			buttonGroup.add(yachins[0]);
			yachins[0].addActionListener(this);
			if (yachin == office.yachin) {
				yachins[0].setSelected(true);
			}
			if (office.yachins.size() > 0) {
				Formatter f1 = new Formatter();
				int otherYachin = office.yachins.firstElement();
				f1.format("%,d", otherYachin);
				yachins[1] = new JRadioButton(f1.toString() + " 円");
				if (yachin == otherYachin) {
					yachins[1].setSelected(true);
				}
				yachinBox.add(yachins[1]);
				buttonGroup.add(yachins[1]);
				yachins[1].addActionListener(this);
			}

			daikiboPanel0.add(yachinBox);

			chiikiKubunBox.setBorder(new CompoundBorder(new TitledBorder(null,
					"地域区分", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(0, 5, 0, 5)));
			buttonGroup = new ButtonGroup();
			// An unset area code becomes the office's first listed code. The radio whose value
			// matches is then selected.
			if (office.chiikiKubuns.size() > 0) {
				if (chiikiKubun == 0) {
					chiikiKubun = office.chiikiKubuns.firstElement();
				}
			}
			// Loop index j maps to code j + 1, except that j = 7 maps to 20 and gets a different
			// label. For example, j = 2 gives 3級地.
			for (int j = 0; j < 8; j++) {
				int kubun = j + 1;
				if (kubun == 8) {
					kubun = 20;
					chiikiKubuns[j] = new JRadioButton("その他");
				} else {
					chiikiKubuns[j] = new JRadioButton(kubun + "級地");
				}
				if (kubun == chiikiKubun) {
					chiikiKubuns[j].setSelected(true);
				}
				if (office.chiikiKubuns.contains(kubun)) {
					chiikiKubunBox.add(chiikiKubuns[j]);
				}
				chiikiKubuns[j].addActionListener(this);
				buttonGroup.add(chiikiKubuns[j]);
			}

			daikiboPanel0.add(chiikiKubunBox);

			shokuinhaitiBox.setBorder(new CompoundBorder(new TitledBorder(null,
					"職員配置", TitledBorder.LEFT, TitledBorder.TOP), new EmptyBorder(
					0, 5, 0, 5)));
			buttonGroup = new ButtonGroup();
			if (office.shokuinhaitis.size() > 0) {
				if (shokuinhaiti == 0) {
					shokuinhaiti = office.shokuinhaitis.firstElement();
				}
			}
			// When office.houkatu is 2, the 3:1 radio appears, 4:1 and 5:1 move up one numeral,
			// and 6:1 is hidden. The 10:1 radio is shown only when houkatu is 0.
			if (office.houkatu == 2) {
				haiti33_0.setVisible(true);
				haiti33_1.setLabel("（Ⅱ）4 : 1");
				haiti33_2.setLabel("（Ⅲ）5 : 1");
			} else {
				haiti33_0.setVisible(false);
				haiti33_1.setLabel("（Ⅰ）4 : 1");
				haiti33_2.setLabel("（Ⅱ）5 : 1");
			}
			haiti33_1.setVisible(true);
			haiti33_2.setVisible(true);

			if (office.houkatu == 2) {
				haiti33_3.setVisible(false);
			} else {
				haiti33_3.setVisible(true);
			}

			if (office.houkatu == 0) {
				haiti33_4.setVisible(true);
			} else {
				haiti33_4.setVisible(false);
			}

			// Maps stored staffing values to radios: 0→3:1, 1→4:1, 2→5:1, 4→6:1 and 5→10:1. Value
			// 3 selects none.
			switch (shokuinhaiti) {
			case 0:
				haiti33_0.setSelected(true);
				break;
			case 1:
				haiti33_1.setSelected(true);
				break;
			case 2:
				haiti33_2.setSelected(true);
				break;
			case 4:
				haiti33_3.setSelected(true);
				break;
			case 5:
				haiti33_4.setSelected(true);
				break;
			}
			haiti33_0.addActionListener(this);
			haiti33_1.addActionListener(this);
			haiti33_2.addActionListener(this);
			haiti33_3.addActionListener(this);
			haiti33_4.addActionListener(this);
			buttonGroup.add(haiti33_0);
			buttonGroup.add(haiti33_1);
			buttonGroup.add(haiti33_2);
			buttonGroup.add(haiti33_3);
			buttonGroup.add(haiti33_4);
			// A radio is placed in the box only when the office lists its value, though every
			// radio is in the group. The box itself is shown only when the office lists more than
			// one value.
			if (office.shokuinhaitis.contains(0)) {
				shokuinhaitiBox.add(haiti33_0);
			}
			if (office.shokuinhaitis.contains(1)) {
				shokuinhaitiBox.add(haiti33_1);
			}
			if (office.shokuinhaitis.contains(2)) {
				shokuinhaitiBox.add(haiti33_2);
			}
			if (office.shokuinhaitis.contains(4)) {
				shokuinhaitiBox.add(haiti33_3);
			}
			if (office.shokuinhaitis.contains(5)) {
				shokuinhaitiBox.add(haiti33_4);
			}

			daikiboPanel0.add(shokuinhaitiBox);

			Box daikibo0Box = new Box(BoxLayout.X_AXIS);
			daikibo0Box.setBorder(new CompoundBorder(new TitledBorder(null,
					"大規模住居等減算", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(0, 5, 0, 5)));
			// When office.houkatu is 2, the 8-residents option is hidden.
			if (office.houkatu == 2) {
				daikibo01.setVisible(false);
			} else {
				daikibo01.setVisible(true);
			}
			buttonGroup = new ButtonGroup();
			switch (daikibo) {
			case 0:
				daikibo00.setSelected(true);
				break;
			case 1:
				daikibo01.setSelected(true);
				break;
			case 2:
				daikibo02.setSelected(true);
				break;
			}
			daikibo00.addActionListener(this);
			daikibo01.addActionListener(this);
			daikibo02.addActionListener(this);
			buttonGroup.add(daikibo00);
			buttonGroup.add(daikibo01);
			buttonGroup.add(daikibo02);
			daikibo0Box.add(daikibo01);
			daikibo0Box.add(daikibo02);
			daikibo0Box.add(daikibo00);

			daikiboPanel0.add(daikibo0Box);

			daikiboPanel.add(daikiboPanel0);

			if (user != null) {
				daikibo1 = user.daikibo1;
				daikibo1Cal = user.daikibo1Date;
			}
			// Same pattern as the category change: a change date with no stored after-change value
			// disables the current radios, shows that date, and restarts daikibo1Cal at the viewed
			// month.
			boolean susume = false;
			if (daikibo1 < 0 && daikibo1Cal != null) {
				susume = true;
			}
			if (daikibo1Cal == null) {
				daikibo1Cal = Calendar.getInstance();
				daikibo1Cal.set(year, month - 1, 1);
				daikibo1Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(daikibo1Cal));
			}
			if (susume) {
				daikibo00.setEnabled(false);
				daikibo01.setEnabled(false);
				daikibo02.setEnabled(false);
				int y = daikibo1Cal.get(Calendar.YEAR);
				int m = daikibo1Cal.get(Calendar.MONTH) + 1;
				int d = daikibo1Cal.get(Calendar.DATE);
				Formatter f1 = new Formatter();
				f1.format("%d-%02d-%02d", y, m, d);
				JLabel label = new JLabel(f1.toString() + "に変更");
				daikibo0Box.add(label);

				daikibo1Cal = Calendar.getInstance();
				daikibo1Cal.set(year, month - 1, 1);
				daikibo1Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(daikibo1Cal));
			}

			daikiboPanel1.add(daikibo1Check);
			daikiboPanel1.add(daikibo1Label0);
			daikiboPanel1.add(daikibo1Label);
			daikiboPanel1.add(daikibo1Button);

			daikibo1Check.addActionListener(this);
			daikibo1Button.addActionListener(this);
			daikiboPanel.add(daikiboPanel1);

			Box daikibo1Box = new Box(BoxLayout.X_AXIS);
			daikibo1Box.setBorder(new CompoundBorder(new TitledBorder(null,
					"変更後大規模住居等減算", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(0, 5, 0, 5)));
			buttonGroup = new ButtonGroup();
			// A daikibo1 of -1 selects none of the after-change radios. The handler for
			// daikibo1Check also leaves none selected in that case.
			switch (daikibo1) {
			case 0:
				daikibo10.setSelected(true);
				break;
			case 1:
				daikibo11.setSelected(true);
				break;
			case 2:
				daikibo12.setSelected(true);
				break;
			}

			daikibo10.addActionListener(this);
			daikibo11.addActionListener(this);
			daikibo12.addActionListener(this);
			buttonGroup.add(daikibo10);
			buttonGroup.add(daikibo11);
			buttonGroup.add(daikibo12);
			daikibo1Box.add(daikibo11);
			daikibo1Box.add(daikibo12);
			daikibo1Box.add(daikibo10);
			daikiboPanel2.add(daikibo1Box);
			daikiboPanel.add(daikiboPanel2);

			// The change row is shown with its date only when a stored after-change value exists.
			// Otherwise its parts start hidden.
			if (daikibo1 >= 0) {
				daikibo1Check.setSelected(true);
				int y = daikibo1Cal.get(Calendar.YEAR);
				int m = daikibo1Cal.get(Calendar.MONTH) + 1;
				int d = daikibo1Cal.get(Calendar.DATE);
				Formatter f1 = new Formatter();
				f1.format("%d-%02d-%02d", y, m, d);
				daikibo1Label.setText(f1.toString());
			} else {
				daikibo1Label0.setVisible(false);
				daikibo1Label.setVisible(false);
				daikibo1Button.setVisible(false);
				daikiboPanel2.setVisible(false);
			}

			serviceTypePanel2.add(daikiboPanel);
		}//共同生活援助の大規模住居等減算ここまで

		//地域生活移行個別支援
		if (office.syuruis.contains(33) || office.syuruis.contains(34)) {
			if (tiikiseikatu) {
				tiikiseikatuCheck.setSelected(true);
			}
			tiikiseikatuCheck.addActionListener(this);

			tiikiseikatuPanel.add(tiikiseikatuCheck);
			if (seisinsyougai) {
				seisinsyougaiCheck.setSelected(true);
			}
			seisinsyougaiCheck.addActionListener(this);
			tiikiseikatuPanel.add(seisinsyougaiCheck);

			if (kyoudokoudou) {
				kyoudokoudouCheck.setSelected(true);
			}
			kyoudokoudouCheck.addActionListener(this);
			tiikiseikatuPanel.add(kyoudokoudouCheck);

			serviceTypePanel2.add(tiikiseikatuPanel);
		}
		//夜間支援等体制加算
		if (office.syuruis.contains(33)) {
			// Check boxes are created, hidden and wired for all eleven slots of each row. Only the
			// slots whose add-on codes the office lists are made visible below.
			for (int i = 0; i < 11; i++) {
				yakanCheck1s[i] = new JCheckBox();
				yakanCheck2s[i] = new JCheckBox();
				yakanCheck1s[i].setVisible(false);
				yakanCheck2s[i].setVisible(false);
				yakanCheck1s[i].addActionListener(this);
				yakanCheck2s[i].addActionListener(this);

				yakanCheck11s[i] = new JCheckBox();
				yakanCheck11s[i].setVisible(false);
				yakanCheck11s[i].addActionListener(this);

				yakanPanel.add(yakanCheck1s[i]);
			}
			for (int i = 0; i < 11; i++) {
				yakanPanel.add(yakanCheck2s[i]);
			}
			yakanCheck3.setVisible(false);
			yakanCheck3.addActionListener(this);
			yakanPanel.add(yakanCheck3);

			yakanCheck1s[0].setText("夜間支援等体制加算Ⅰ ～2人");
			yakanCheck1s[1].setText("夜間支援等体制加算Ⅰ 3人");
			yakanCheck1s[2].setText("夜間支援等体制加算Ⅰ 4人");
			yakanCheck1s[3].setText("夜間支援等体制加算Ⅰ 5人");
			yakanCheck1s[4].setText("夜間支援等体制加算Ⅰ 6人");
			yakanCheck1s[5].setText("夜間支援等体制加算Ⅰ 7人");
			yakanCheck1s[6].setText("夜間支援等体制加算Ⅰ 8～10人");
			yakanCheck1s[7].setText("夜間支援等体制加算Ⅰ 11～13人");
			yakanCheck1s[8].setText("夜間支援等体制加算Ⅰ 14～16人");
			yakanCheck1s[9].setText("夜間支援等体制加算Ⅰ 17～20人");
			yakanCheck1s[10].setText("夜間支援等体制加算Ⅰ 21～30人");

			yakanCheck11s[0].setText("夜間支援等体制加算Ⅰ ～2人");
			yakanCheck11s[1].setText("夜間支援等体制加算Ⅰ 3人");
			yakanCheck11s[2].setText("夜間支援等体制加算Ⅰ 4人");
			yakanCheck11s[3].setText("夜間支援等体制加算Ⅰ 5人");
			yakanCheck11s[4].setText("夜間支援等体制加算Ⅰ 6人");
			yakanCheck11s[5].setText("夜間支援等体制加算Ⅰ 7人");
			yakanCheck11s[6].setText("夜間支援等体制加算Ⅰ 8～10人");
			yakanCheck11s[7].setText("夜間支援等体制加算Ⅰ 11～13人");
			yakanCheck11s[8].setText("夜間支援等体制加算Ⅰ 14～16人");
			yakanCheck11s[9].setText("夜間支援等体制加算Ⅰ 17～20人");
			yakanCheck11s[10].setText("夜間支援等体制加算Ⅰ 21～30人");

			yakanCheck2s[2].setText("夜間支援等体制加算Ⅱ ～4人");
			yakanCheck2s[3].setText("夜間支援等体制加算Ⅱ 5人");
			yakanCheck2s[4].setText("夜間支援等体制加算Ⅱ 6人");
			yakanCheck2s[5].setText("夜間支援等体制加算Ⅱ 7人");
			yakanCheck2s[6].setText("夜間支援等体制加算Ⅱ 8～10人");
			yakanCheck2s[7].setText("夜間支援等体制加算Ⅱ 11～13人");
			yakanCheck2s[8].setText("夜間支援等体制加算Ⅱ 14～16人");
			yakanCheck2s[9].setText("夜間支援等体制加算Ⅱ 17～20人");
			yakanCheck2s[10].setText("夜間支援等体制加算Ⅱ 21～30人");

			// For i from 0 to 8, add-on 335620 + i reveals tier-I slot i + 2 and its after-change
			// copy, and 335630 + i reveals tier-II slot i + 2. For example, 335623 reveals
			// yakanCheck1s[5], labelled 7人.
			for (int i = 0; i < 9; i++) {
				int kasanCode = 335620 + i;
				if (office.kasans.contains(kasanCode)) {
					JCheckBox check = yakanCheck1s[i + 2];
					check.setVisible(true);
					if (yakan1) {
						if (yakanCode1 == kasanCode) {
							check.setSelected(true);
						}
					}

					check = yakanCheck11s[i + 2];
					check.setVisible(true);
					if (yakan1) {
						if (yakanCode11 == kasanCode) {
							check.setSelected(true);
						}
					}
				}
				kasanCode = 335630 + i;
				if (office.kasans.contains(kasanCode)) {
					JCheckBox check = yakanCheck2s[i + 2];
					check.setVisible(true);
					if (yakan2) {
						if (yakanCode2 == kasanCode) {
							check.setSelected(true);
						}
					}
				}
			}
			for (int i = 0; i < 2; i++) {
				int kasanCode = 335641 + i;
				if (office.kasans.contains(kasanCode)) {
					JCheckBox check = yakanCheck1s[i];
					check.setVisible(true);
					if (yakan1) {
						if (yakanCode1 == kasanCode) {
							check.setSelected(true);
						}
					}

					check = yakanCheck11s[i];
					check.setVisible(true);
					if (yakan1) {
						if (yakanCode11 == kasanCode) {
							check.setSelected(true);
						}
					}
				}
			}
			if (office.kasans.contains(335640)) {
				yakanCheck3.setVisible(true);
				if (yakan3) {
					yakanCheck3.setSelected(true);
				}
			}
			serviceTypePanel2.add(yakanPanel);

			// Re-reads the stored after-change code and date. The susume test below follows the
			// same rule as the category change.
			if (user != null) {
				yakanCode11 = user.yakanCode11;
				yakan11Cal = user.yakanCode11Date;
			}
			boolean susume = false;
			if (yakanCode11 < 0 && yakan11Cal != null) {
				susume = true;
			}
			if (yakan11Cal == null) {
				yakan11Cal = Calendar.getInstance();
				yakan11Cal.set(year, month - 1, 1);
				yakan11Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(yakan11Cal));
			}
			if (susume) {
				for (int i = 0; i < 11; i++) {
					yakanCheck1s[i].setEnabled(false);
				}

				int y = yakan11Cal.get(Calendar.YEAR);
				int m = yakan11Cal.get(Calendar.MONTH) + 1;
				int d = yakan11Cal.get(Calendar.DATE);
				Formatter f = new Formatter();
				f.format("%d-%02d-%02d", y, m, d);
				JLabel label = new JLabel(f.toString() + "に夜間支援等体制加算Ⅰを変更");
				yakanPanel.add(label);

				yakan11Cal = Calendar.getInstance();
				yakan11Cal.set(year, month - 1, 1);
				yakan11Cal.set(Calendar.DAY_OF_MONTH,
						CalendarBox.getGetumatu(yakan11Cal));
			}
			// The change check box row is added only when office.isYakan1() holds. The
			// after-change row below is added in every case and starts hidden unless a stored code
			// exists.
			if (office.isYakan1()) {
				yakanPanel1.add(yakan11Check);
				yakanPanel1.add(yakan11Label0);
				yakanPanel1.add(yakan11Label);
				yakanPanel1.add(yakan11Button);

				yakan11Check.addActionListener(this);
				yakan11Button.addActionListener(this);
				serviceTypePanel2.add(yakanPanel1);
			}
			Box yakan2Box = new Box(BoxLayout.X_AXIS);
			yakan2Box.setBorder(new CompoundBorder(new TitledBorder(null,
					"変更後夜間支援等体制加算Ⅰ", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(0, 5, 0, 5)));
			for (int i = 0; i < 11; i++) {
				yakan2Box.add(yakanCheck11s[i]);
			}
			yakanPanel2.add(yakan2Box);
			serviceTypePanel2.add(yakanPanel2);

			if (yakanCode11 >= 0) {
				yakan11Check.setSelected(true);

				int y = yakan11Cal.get(Calendar.YEAR);
				int m = yakan11Cal.get(Calendar.MONTH) + 1;
				int d = yakan11Cal.get(Calendar.DATE);
				Formatter f = new Formatter();
				f.format("%d-%02d-%02d", y, m, d);
				yakan11Label.setText(f.toString());
			} else {
				yakan11Label0.setVisible(false);
				yakan11Label.setVisible(false);
				yakan11Button.setVisible(false);
				yakanPanel2.setVisible(false);
			}

		}// 夜間加算ここまで

		if (office.syuruis.contains(45)) {
			if (hikoyou) {
				hikoyouCheck.setSelected(true);
			}
			hikoyouCheck.addActionListener(this);
			hikoyouPanel.add(hikoyouCheck);
			serviceTypePanel2.add(hikoyouPanel);
		}

		//計画相談
		if (office.syuruis.contains(52)) {
			buttonGroup = new ButtonGroup();
			kyotaku1.addActionListener(this);
			kyotaku2.addActionListener(this);
			kaigoyobou.addActionListener(this);
			gensannasi.addActionListener(this);
			buttonGroup.add(kyotaku1);
			buttonGroup.add(kyotaku2);
			buttonGroup.add(kaigoyobou);
			buttonGroup.add(gensannasi);

			keikakuPanel.add(kyotaku1);
			keikakuPanel.add(kyotaku2);
			keikakuPanel.add(kaigoyobou);
			keikakuPanel.add(gensannasi);

			if (year < 2018 || (year == 2018 && month < 4)) {
				tokubetutiikiCheck.addActionListener(this);
				keikakuPanel.add(tokubetutiikiCheck);
			}

			serviceTypePanel2.add(keikakuPanel);
			// An existing user's planning flag decides whether the panel shows. A new user on an
			// office whose only kind is 52 starts with 52 ticked and the panel shown.
			if (user != null) {
				if (user.keikaku) {
					check52.setSelected(true);
					keikakuPanel.setVisible(true);
				} else {
					check52.setSelected(false);
					keikakuPanel.setVisible(false);
				}
				if (user.tokubetutiiki) {
					tokubetutiikiCheck.setSelected(true);
				} else {
					tokubetutiikiCheck.setSelected(false);
				}
				// Stored reduction codes map 0 to none, 1 to reduction I, 2 to reduction II and 3
				// to the preventive reduction.
				switch (user.keikakuGensan) {
				case 0:
					gensannasi.setSelected(true);
					break;
				case 1:
					kyotaku1.setSelected(true);
					break;
				case 2:
					kyotaku2.setSelected(true);
					break;
				case 3:
					kaigoyobou.setSelected(true);
					break;
				}
			} else if (office.syuruis.contains(52) && office.syuruis.size() == 1) {
				check52.setSelected(true);
				keikakuPanel.setVisible(true);
			} else {
				check52.setSelected(false);
				keikakuPanel.setVisible(false);
			}

		}//計画相談ここまで
		//障害児相談
		if (office.syuruis.contains(55)) {
			tokubetutiikiCheck.addActionListener(this);
			keikakuPanel.add(tokubetutiikiCheck);
			serviceTypePanel2.add(keikakuPanel);
			if (user != null) {
				if (user.keikaku) {
					radio55.setSelected(true);
					keikakuPanel.setVisible(true);
				} else {
					keikakuPanel.setVisible(false);
				}
				if (user.tokubetutiiki) {
					tokubetutiikiCheck.setSelected(true);
				} else {
					tokubetutiikiCheck.setSelected(false);
				}
			} else if (office.syuruis.contains(55) && office.syuruis.size() == 1) {
				radio55.setSelected(true);
				keikakuPanel.setVisible(true);
			} else {
				keikakuPanel.setVisible(false);
			}

		}//障害児相談ここまで
		//自立生活援助
		if (office.syuruis.contains(35)) {
			tokubetutiikiCheck.addActionListener(this);
			p3.add(tokubetutiikiCheck);
			if (user != null) {
				if (user.tokubetutiiki) {
					tokubetutiikiCheck.setSelected(true);
				} else {
					tokubetutiikiCheck.setSelected(false);
				}
			}

			serviceTypePanel2.add(taisyoDatePanel);
			taisyoDatePanel.add(taisyoDateLabel0);
			int y = taisyoCal.get(Calendar.YEAR);
			int m = taisyoCal.get(Calendar.MONTH) + 1;
			int d = taisyoCal.get(Calendar.DATE);
			Formatter f = new Formatter();
			f.format("%d-%02d-%02d", y, m, d);
			taisyoDateLabel.setText(f.toString());
			taisyoDatePanel.add(taisyoDateLabel);
			taisyoDateButton.addActionListener(this);
			taisyoDatePanel.add(taisyoDateButton);
		}//自立生活援助ここまで

		// 開始日
		serviceTypePanel2.add(servicePanel2);
		servicePanel2.add(serviceStartLabel0);
		int startYear = serviceStartCal.get(Calendar.YEAR);
		int startMonth = serviceStartCal.get(Calendar.MONTH) + 1;
		int startDate = serviceStartCal.get(Calendar.DATE);
		Formatter f = new Formatter();
		f.format("%d-%02d-%02d", startYear, startMonth, startDate);
		serviceStartLabel.setText(f.toString());

		servicePanel2.add(serviceStartLabel);
		serviceStartButton.addActionListener(this);
		servicePanel2.add(serviceStartButton);

		// The initial add-on box is added only when the office offers none of kinds 52 to 55, 35,
		// 61, 63 or 64, and does not offer kind 33 alone. For code 24 its label becomes the
		// short-stay add-on.
		if (!office.syuruis.contains(52) && !office.syuruis.contains(53)
				&& !office.syuruis.contains(54) && !office.syuruis.contains(55)
				&& !office.syuruis.contains(35) && !office.syuruis.contains(61)
				&& !office.syuruis.contains(63) && !office.syuruis.contains(64)) {
			if (!(office.syuruis.contains(33) && office.syuruis.size() == 1)) {
				servicePanel2.add(syokiKasanCheck);
				if (code == 24) {
					syokiKasanCheck.setText("短期利用加算");
				} else {
					syokiKasanCheck.setText("初期加算");
				}
			}
		}
		// For an existing user, visibility and tick come from the start date and the stored
		// opt-out. A new user starts ticked, and that state is saved unless it is changed.
		if (user != null) {
			updateSyokiKasanCheck(syokiKasanCheck, serviceStartCal,
					user.noSyoki);
		} else{
			syokiKasanCheck.setSelected(true);
		}

		serviceEndCheck.addActionListener(this);
		servicePanel2.add(serviceEndCheck);
		servicePanel2.add(serviceEndLabel);
		serviceEndButton.addActionListener(this);
		servicePanel2.add(serviceEndButton);
		// A stored end flag above 0 ticks the end box and shows serviceEndCal. Otherwise the end
		// button stays disabled until the box is ticked.
		if (user != null) {
			if (user.serviceEnd > 0) {
				serviceEndCheck.setSelected(true);

				int endYear = serviceEndCal.get(Calendar.YEAR);
				int endMonth = serviceEndCal.get(Calendar.MONTH) + 1;
				int endDate = serviceEndCal.get(Calendar.DATE);
				f = new Formatter();
				f.format("%d-%02d-%02d", endYear, endMonth, endDate);
				serviceEndLabel.setText(f.toString());
			}
		}
		if (!serviceEndCheck.isSelected()) {
			serviceEndButton.setEnabled(false);
		}
		// Offices whose only kind is 52 or 55 hide the start date, because planning and child
		// consultation records are shown without one here.
		if (office.syuruis.contains(52) || office.syuruis.contains(55)) {
			if (office.syuruis.size() == 1) {
				serviceStartLabel0.setVisible(false);
				serviceStartLabel.setVisible(false);
				serviceStartButton.setVisible(false);
			}
		}
		//関係機関連携加算
		if (year < 2018 || (year == 2018 && month < 4)) {
			if (office.syuruis.contains(61) || office.syuruis.contains(63)) {
				int year1 = year;
				if (month < 4) {
					year1 = year - 1;
				}
				kankeiKikanRenkei1Check.setText("(H" + (year1 - 1988) + "年度)関係機関連携加算(Ⅰ)");
				kankeiKikanRenkei1Check.addActionListener(this);
				kankeiKikanRenkei1Button.addActionListener(this);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei1Check);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei1Label);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei1Button);

				kankeiKikanRenkei2Check.setText("(H" + (year1 - 1988) + "年度)関係機関連携加算(Ⅱ)");
				kankeiKikanRenkei2Check.addActionListener(this);
				kankeiKikanRenkei2Button.addActionListener(this);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei2Check);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei2Label);
				kankeiKikanRenkeiPanel.add(kankeiKikanRenkei2Button);

				// Only an existing user's stored dates tick these boxes. Unticked boxes start with
				// their buttons hidden.
				if (user != null) {
					if (user.kankeiKikanRenkei1Date != null) {
						kankeiKikanRenkei1Check.setSelected(true);
						int y = kankeiKikanRenkei1Cal.get(Calendar.YEAR);
						int m = kankeiKikanRenkei1Cal.get(Calendar.MONTH) + 1;
						int d = kankeiKikanRenkei1Cal.get(Calendar.DATE);
						Formatter f1 = new Formatter();
						f1.format("%d-%02d-%02d", y, m, d);
						kankeiKikanRenkei1Label.setText(f1.toString());
					}
					if (user.kankeiKikanRenkei2Date != null) {
						kankeiKikanRenkei2Check.setSelected(true);
						int y = kankeiKikanRenkei2Cal.get(Calendar.YEAR);
						int m = kankeiKikanRenkei2Cal.get(Calendar.MONTH) + 1;
						int d = kankeiKikanRenkei2Cal.get(Calendar.DATE);
						Formatter f1 = new Formatter();
						f1.format("%d-%02d-%02d", y, m, d);
						kankeiKikanRenkei2Label.setText(f1.toString());
					}
				}
				if (!kankeiKikanRenkei1Check.isSelected()) {
					kankeiKikanRenkei1Button.setVisible(false);
				}
				if (!kankeiKikanRenkei2Check.isSelected()) {
					kankeiKikanRenkei2Button.setVisible(false);
				}
				serviceTypePanel2.add(kankeiKikanRenkeiPanel);
			}
		}

		// The second service row is always built, but it is placed in the form only by the
		// multi-function branches below.
		service1Panel2.add(service1StartLabel0);
		int service1year = service1StartCal.get(Calendar.YEAR);
		int service1month = service1StartCal.get(Calendar.MONTH) + 1;
		int service1date = service1StartCal.get(Calendar.DATE);
		Formatter f2 = new Formatter();
		f2.format("%d-%02d-%02d", service1year, service1month, service1date);
		service1StartLabel.setText(f2.toString());

		service1Panel2.add(service1StartLabel);
		service1Panel2.add(service1StartButton);
		service1StartButton.addActionListener(this);
		// The second initial add-on box follows a different kind list from the main one: kind 33
		// excludes it, and kind 35 does not.
		if (!office.syuruis.contains(33) && !office.syuruis.contains(52)
				&& !office.syuruis.contains(53) && !office.syuruis.contains(54)
				&& !office.syuruis.contains(55) && !office.syuruis.contains(61)
				&& !office.syuruis.contains(63) && !office.syuruis.contains(64)) {
			service1Panel2.add(syokiKasan1Check);
			if (code1 == 24) {
				syokiKasan1Check.setText("短期利用加算");
			} else {
				syokiKasan1Check.setText("初期加算");
			}
		}
		if (user != null) {
			updateSyokiKasanCheck(syokiKasan1Check, service1StartCal,
					user.noSyoki1);
		} else{
			syokiKasan1Check.setSelected(true);
		}

		service1EndCheck.addActionListener(this);
		service1Panel2.add(service1EndCheck);
		service1Panel2.add(service1EndLabel);
		service1EndButton.addActionListener(this);
		service1Panel2.add(service1EndButton);
		if (user != null) {
			if (user.service1End > 0) {
				service1EndCheck.setSelected(true);
				int service1year1 = service1EndCal.get(Calendar.YEAR);
				int service1month1 = service1EndCal.get(Calendar.MONTH) + 1;
				int service1date1 = service1EndCal.get(Calendar.DATE);
				Formatter f3 = new Formatter();
				f3.format("%d-%02d-%02d", service1year1, service1month1,
						service1date1);
				service1EndLabel.setText(f3.toString());
			}
		}
		if (!service1EndCheck.isSelected()) {
			service1EndLabel.setEnabled(false);
			service1EndButton.setEnabled(false);
		}
		// For offices where is61364() holds, each child kind gets its own default dates for the
		// viewed month. Then whichever slot (code, code1, code2) holds 61, 63 or 64 makes that
		// kind's fields point at the slot's Calendar objects. For example, code 63 makes
		// service63StartCal and serviceStartCal the same object.
		if (office.is61364()) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month - 1, 1);
			Calendar monthEndCal = (Calendar) calendar.clone();
			monthEndCal.set(Calendar.DATE,
					CalendarBox.getGetumatu(monthEndCal));
			service61StartCal = (Calendar) calendar.clone();
			service61EndCal = (Calendar) monthEndCal.clone();
			service63StartCal = (Calendar) calendar.clone();
			service63EndCal = (Calendar) monthEndCal.clone();

			service64StartCal = (Calendar) calendar.clone();
			service64EndCal = (Calendar) monthEndCal.clone();
			// endNN holds the stored end flag of the slot that carries kind NN. It stays 0 for a
			// kind the user does not have, so that kind's end box starts unticked.
			int end61 = 0;
			int end63 = 0;
			int end64 = 0;
			switch (code) {
			case 61:
				service61StartCal = serviceStartCal;
				if (user != null) {
					end61 = user.serviceEnd;
				}
				service61EndCal = serviceEndCal;
				break;
			case 63:
				service63StartCal = serviceStartCal;
				if (user != null) {
					end63 = user.serviceEnd;
				}
				service63EndCal = serviceEndCal;
				break;
			case 64:
				service64StartCal = serviceStartCal;
				if (user != null) {
					end64 = user.serviceEnd;
				}
				service64EndCal = serviceEndCal;
				break;
			}
			switch (code1) {
			case 63:
				service63StartCal = service1StartCal;
				if (user != null) {
					end63 = user.service1End;
				}
				service63EndCal = service1EndCal;
				break;
			case 64:
				service64StartCal = service1StartCal;
				if (user != null) {
					end64 = user.service1End;
				}
				service64EndCal = service1EndCal;
				break;
			}
			switch (code2) {
			case 64:
				service64StartCal = service2StartCal;
				if (user != null) {
					end64 = user.service2End;
				}
				service64EndCal = service2EndCal;
				break;
			}

			addServicePanel(service61Panel2, service61StartLabel0,
					service61StartCal, service61StartLabel,
					service61StartButton, service61EndCheck, service61EndLabel,
					service61EndButton, user, end61, service61EndCal);
			addServicePanel(service63Panel2, service63StartLabel0,
					service63StartCal, service63StartLabel,
					service63StartButton, service63EndCheck, service63EndLabel,
					service63EndButton, user, end63, service63EndCal);
			addServicePanel(service64Panel2, service64StartLabel0,
					service64StartCal, service64StartLabel,
					service64StartButton, service64EndCheck, service64EndLabel,
					service64EndButton, user, end64, service64EndCal);
		}
		// Each pairing mode adds the second row. The row and the kind-specific labels stay visible
		// only when code and code1 already form that pair; otherwise the row is hidden until a box
		// is ticked.
		if (office.is2246()) {// 多機能事業所の22・46
			serviceTypePanel2.add(service1Panel2);
			if (code == 22 && code1 == 46) {
				check46.setSelected(true);
				serviceStartLabel0.setText("サービス開始年月日(生介)：");
				service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
			} else {
				service1Panel2.setVisible(false);
			}
		}
		if (office.is4346()) {// 多機能事業所の43・46
			serviceTypePanel2.add(service1Panel2);
			if (code == 43 && code1 == 46) {
				check46.setSelected(true);
				serviceStartLabel0.setText("サービス開始年月日(就移)：");
				service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
			} else {
				service1Panel2.setVisible(false);
			}
		}
		if (office.is4246()) {// 多機能事業所の42・46
			serviceTypePanel2.add(service1Panel2);
			if (code == 42 && code1 == 46) {
				check46.setSelected(true);
				serviceStartLabel0.setText("サービス開始年月日(生訓)：");
				service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
			} else {
				service1Panel2.setVisible(false);
			}
		}
		// Offices where is61364() holds replace the single start row with one row per child kind,
		// shown for each kind found in any slot.
		if (office.is61364()) {
			servicePanel2.setVisible(false);
			serviceTypePanel2.add(service61Panel2);
			serviceTypePanel2.add(service63Panel2);
			serviceTypePanel2.add(service64Panel2);
			service61Panel2.setVisible(false);
			service63Panel2.setVisible(false);
			service64Panel2.setVisible(false);

			if (code == 61) {
				check61.setSelected(true);
				service61Panel2.setVisible(true);
			}
			if (code == 63 || code1 == 63) {
				check63.setSelected(true);
				service63Panel2.setVisible(true);
			}
			if (code == 64 || code1 == 64 || code2 == 64) {
				check64.setSelected(true);
				service64Panel2.setVisible(true);
			}
		}
		if (office.is22424()) {// 多機能事業部の22・24,42・24
			serviceTypePanel2.add(service1Panel2);
			if (code == 22 && code1 == 24) {
				check24.setSelected(true);
				serviceStartLabel0.setText("サービス開始年月日(生介)：");
				service1StartLabel0.setText("サービス開始年月日(短入)：");
			} else if (code == 42 && code1 == 24) {
				check24.setSelected(true);
				serviceStartLabel0.setText("サービス開始年月日(生訓)：");
				service1StartLabel0.setText("サービス開始年月日(短入)：");
			} else {
				service1Panel2.setVisible(false);
			}
		}
		// Offices that offer two kinds from these listed pairs, outside the dedicated pairing
		// modes, get a separate mid-month service-change control below the kind row.
		if (
				(office.syuruis.contains(42) && office.syuruis.contains(43))//42-43
				|| (office.syuruis.contains(42) && office.syuruis.contains(45))//42-45
				|| (office.syuruis.contains(42) && office
						.syuruis.contains(46) && !office.is4246())//42-46
				|| (office.syuruis.contains(43) && office
						.syuruis.contains(45))//43-45
				|| (office.syuruis.contains(43) && office
						.syuruis.contains(46) && !office.is4346())//43-46
				|| (office.syuruis.contains(43) && office
						.syuruis.contains(47))//43-47
				|| (office.syuruis.contains(45) && office
						.syuruis.contains(46))//45-46
				|| (office.syuruis.contains(45) && office
						.syuruis.contains(47))//45-47
				|| (office.syuruis.contains(46) && office
						.syuruis.contains(47))//46-47
				|| (office.syuruis.contains(22) && office
						.syuruis.contains(46) && !office.is2246())//22-46
				|| (office.syuruis.contains(22) && office
						.syuruis.contains(43) && !office.isMultiServiceOffice())//22-43
		) {// 多機能で上の組み合わせ

			// A stored second start date with no second kind disables the primary kind radios and
			// the start button, and shows the old date as the change date. service1StartCal then
			// restarts at the viewed month.
			if (user != null) {
				if (code1 < 0 && user.service1StartDate != null) {
					radio22.setEnabled(false);
					radio42.setEnabled(false);
					radio43.setEnabled(false);
					radio45.setEnabled(false);
					radio46.setEnabled(false);
					radio47.setEnabled(false);
					serviceStartButton.setEnabled(false);

					int y = service1StartCal.get(Calendar.YEAR);
					int m = service1StartCal.get(Calendar.MONTH) + 1;
					int d = service1StartCal.get(Calendar.DATE);
					Formatter f4 = new Formatter();
					f4.format("%d-%02d-%02d", y, m, d);
					p3.add(new JLabel(f4.toString() + "に本サービスへ変更"));

					service1StartCal = Calendar.getInstance();
					service1StartCal.set(year, month - 1, 1);
					service1StartCal.set(Calendar.DAY_OF_MONTH,
							CalendarBox.getGetumatu(service1StartCal));
				}
			}

			// p3 is replaced by a new row, so anything added from here on goes under the kind row.
			p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
			if (code1 > 0) {
				service1Check.setSelected(true);
			}
			p3.add(service1Check);
			serviceTypePanel.add(p3);
			service1Check.addActionListener(this);
			serviceTypePanel.add(service1Box);

			JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
			service1Box.add(p4);

			ButtonGroup bg2 = new ButtonGroup();

			radio22_1.addActionListener(this);
			radio42_1.addActionListener(this);
			radio43_1.addActionListener(this);
			radio45_1.addActionListener(this);
			radio46_1.addActionListener(this);
			radio47_1.addActionListener(this);

			bg2.add(radio22_1);
			bg2.add(radio42_1);
			bg2.add(radio43_1);
			bg2.add(radio45_1);
			bg2.add(radio46_1);
			bg2.add(radio47_1);
			if (office.syuruis.contains(22)) {
				p4.add(radio22_1);
			}
			if (office.syuruis.contains(42)) {
				p4.add(radio42_1);
			}
			if (office.syuruis.contains(43)) {
				p4.add(radio43_1);
			}
			if (office.syuruis.contains(45)) {
				p4.add(radio45_1);
			}
			if (office.syuruis.contains(46)) {
				p4.add(radio46_1);
			}
			if (office.syuruis.contains(47)) {
				p4.add(radio47_1);
			}
			if (office.syuruis.contains(45)) {
				if (hikoyou) {
					hikoyou1Check.setSelected(true);
				}
				hikoyou1Check.addActionListener(this);
				hikoyou1Panel.add(hikoyou1Check);
				service1Box.add(hikoyou1Panel);
			}
			hikoyou1Panel.setVisible(false);

			switch (code1) {
			case 22:
				radio22_1.setSelected(true);
				syogaiPanel.setVisible(true);
				rehabiliPanel.setVisible(true);
				break;
			case 42:
				radio42_1.setSelected(true);
				break;
			case 43:
				radio43_1.setSelected(true);
				break;
			case 45:
				radio45_1.setSelected(true);
				hikoyou1Panel.setVisible(true);
				break;
			case 46:
				radio46_1.setSelected(true);
				break;
			case 47:
				radio47_1.setSelected(true);
				break;
			}
			// The second-kind radio that equals the primary code is disabled, so the second kind
			// cannot repeat the first.
			switch (code) {
			case 22:
				radio22_1.setEnabled(false);
				break;
			case 42:
				radio42_1.setEnabled(false);
				break;
			case 43:
				radio43_1.setEnabled(false);
				break;
			case 45:
				radio45_1.setEnabled(false);
				hikoyou1Panel.setEnabled(false);
				break;
			case 46:
				radio46_1.setEnabled(false);
				break;
			case 47:
				radio47_1.setEnabled(false);
				break;
			}
			service1Box.add(service1Panel2);

			// The second-service box is visible only when a stored second kind exists. The check
			// box state is also set here.
			if (code1 > 0) {
				service1Check.setSelected(true);
			} else {
				service1Box.setVisible(false);
			}
		}// 多機能で組み合わせの時

		// Picks the contract panels per office mode. Two-kind modes add a second panel and rename
		// the first when the pair matches. Child offices hide the general panels and show one
		// panel per ticked child kind. Other offices show a renamed change panel only when code1
		// is above 0.
		keiyakuPanel.setBorder(new CompoundBorder(keiyakuTitle, new EmptyBorder(
				5, 5, 5, 5)));
		box.add(keiyakuPanel);
		if (office.is2246()) {
			keiyaku1Panel.setBorder(new CompoundBorder(keiyaku1Title,
					new EmptyBorder(5, 5, 5, 5)));
			box.add(keiyaku1Panel);
			if (code == 22 && code1 == 46) {
				keiyakuTitle.setTitle("契約支給量(生介)");
			} else {
				keiyaku1Panel.setVisible(false);
			}
		} else if (office.is4346()) {
			keiyaku1Panel.setBorder(new CompoundBorder(keiyaku1Title,
					new EmptyBorder(5, 5, 5, 5)));
			box.add(keiyaku1Panel);
			if (code == 43 && code1 == 46) {
				keiyakuTitle.setTitle("契約支給量(就移)");
			} else {
				keiyaku1Panel.setVisible(false);
			}
		} else if (office.is4246()) {
			keiyaku1Panel.setBorder(new CompoundBorder(keiyaku1Title,
					new EmptyBorder(5, 5, 5, 5)));
			box.add(keiyaku1Panel);
			if (code == 42 && code1 == 46) {
				keiyakuTitle.setTitle("契約支給量(生訓)");
			} else {
				keiyaku1Panel.setVisible(false);
			}
		} else if (office.is61364()) {
			keiyaku61Panel.setBorder(new CompoundBorder(new TitledBorder(null,
					"契約支給量(児発)", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(5, 5, 5, 5)));
			keiyaku63Panel.setBorder(new CompoundBorder(new TitledBorder(null,
					"契約支給量(放デイ)", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(5, 5, 5, 5)));
			keiyaku64Panel.setBorder(new CompoundBorder(new TitledBorder(null,
					"契約支給量(保訪)", TitledBorder.LEFT, TitledBorder.TOP),
					new EmptyBorder(5, 5, 5, 5)));
			keiyakuPanel.setVisible(false);
			keiyaku1Panel.setVisible(false);
			keiyaku61Panel.setVisible(false);
			keiyaku63Panel.setVisible(false);
			keiyaku64Panel.setVisible(false);
			box.add(keiyaku61Panel);
			box.add(keiyaku63Panel);
			box.add(keiyaku64Panel);
			if (code == 61) {
				keiyaku61Panel.setVisible(true);
			}
			if (code == 63 || code1 == 63) {
				keiyaku63Panel.setVisible(true);
			}
			if (code == 64 || code1 == 64 || code2 == 64) {
				keiyaku64Panel.setVisible(true);
			}
		} else if (office.is22424()) {
			keiyaku1Title.setTitle("契約支給量(短入)");
			keiyaku1Panel.setBorder(new CompoundBorder(keiyaku1Title,
					new EmptyBorder(5, 5, 5, 5)));
			box.add(keiyaku1Panel);
			if (code == 22 && code1 == 24) {
				keiyakuTitle.setTitle("契約支給量(生介)");
			} else if (code == 42 && code1 == 24) {
				keiyakuTitle.setTitle("契約支給量(生訓)");
			} else {
				keiyaku1Panel.setVisible(false);
			}
		} else {
			keiyaku1Title.setTitle("変更後契約支給量");
			keiyaku1Panel.setBorder(new CompoundBorder(keiyaku1Title,
					new EmptyBorder(5, 5, 5, 5)));
			box.add(keiyaku1Panel);
			if (code1 <= 0) {
				keiyaku1Panel.setVisible(false);
			}
		}

		// 契約支給量を使わないサービスでは契約支給量パネルを非表示に
		if (code == 34 || code == 33 || code == 47 || code == 35 || code == 52
				|| code == 53 || code == 54 || code == 55) {
			keiyakuPanel.setVisible(false);
		}
		// The two-digit format limits what the formatted fields accept. parseField reads the raw
		// text with Integer.parseInt, so a blank field gives the default passed to it.
		DecimalFormat df = new DecimalFormat("##");
		df.setMaximumIntegerDigits(2);
		keiyakuRyouField = new JFormattedTextField(df);
		keiyaku1RyouField = new JFormattedTextField(df);
		keiyakuNoField = new JFormattedTextField(df);
		keiyaku1NoField = new JFormattedTextField(df);
		// Slot 0 loads the user's main contract values and slot 1 the second ones. The call builds
		// the radios, the fields and both date rows.
		addKeiyakuBox(keiyakuPanel, gensoku, keiyaku, keiyakuRyouField,
				keiyakuNoField, keiyakuStartLabel, keiyakuStartButton,
				keiyakuEndCheck, keiyakuEndLabel, keiyakuEndButton, user, 0,
				keiyakuStartCal, keiyakuEndCal);
		addKeiyakuBox(keiyaku1Panel, gensoku1, keiyaku1, keiyaku1RyouField,
				keiyaku1NoField, keiyaku1StartLabel, keiyaku1StartButton,
				keiyaku1EndCheck, keiyaku1EndLabel, keiyaku1EndButton, user, 1,
				keiyaku1StartCal, keiyaku1EndCal);

		// Child offices alias contract dates the same way as service dates. kiKeiyakuNo records
		// which stored slot (0, 1 or 2) holds that kind's contract, and -1 means none.
		if (office.is61364()) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month - 1, 1);
			Calendar monthEndCal = (Calendar) calendar.clone();
			monthEndCal.set(Calendar.DATE,
					CalendarBox.getGetumatu(monthEndCal));
			keiyaku61StartCal = (Calendar) calendar.clone();
			keiyaku61EndCal = (Calendar) monthEndCal.clone();
			keiyaku63StartCal = (Calendar) calendar.clone();
			keiyaku63EndCal = (Calendar) monthEndCal.clone();
			keiyaku64StartCal = (Calendar) calendar.clone();
			keiyaku64EndCal = (Calendar) monthEndCal.clone();

			int kiKeiyakuNo61 = -1;
			int kiKeiyakuNo63 = -1;
			int kiKeiyakuNo64 = -1;
			switch (code) {
			case 61:
				kiKeiyakuNo61 = 0;
				keiyaku61StartCal = keiyakuStartCal;
				keiyaku61EndCal = keiyakuEndCal;
				break;
			case 63:
				kiKeiyakuNo63 = 0;
				keiyaku63StartCal = keiyakuStartCal;
				keiyaku63EndCal = keiyakuEndCal;
				break;
			case 64:
				kiKeiyakuNo64 = 0;
				keiyaku64StartCal = keiyakuStartCal;
				keiyaku64EndCal = keiyakuEndCal;
				break;
			}
			switch (code1) {
			case 63:
				kiKeiyakuNo63 = 1;
				keiyaku63StartCal = keiyaku1StartCal;
				keiyaku63EndCal = keiyaku1EndCal;
				break;
			case 64:
				kiKeiyakuNo64 = 1;
				keiyaku64StartCal = keiyaku1StartCal;
				keiyaku64EndCal = keiyaku1EndCal;
				break;
			}
			switch (code2) {
			case 64:
				kiKeiyakuNo64 = 2;
				keiyaku64StartCal = keiyaku2StartCal;
				keiyaku64EndCal = keiyaku2EndCal;
				break;
			}

			keiyaku61RyouField = new JFormattedTextField(df);
			keiyaku63RyouField = new JFormattedTextField(df);
			keiyaku64RyouField = new JFormattedTextField(df);

			keiyaku61NoField = new JFormattedTextField(df);
			keiyaku63NoField = new JFormattedTextField(df);
			keiyaku64NoField = new JFormattedTextField(df);
			// A kind with slot -1 gets defaults for an existing user: the default-days radio is
			// selected, the No field shows "1" and the end box is unticked.
			addKeiyakuBox(keiyaku61Panel, gensoku61, keiyaku61,
					keiyaku61RyouField, keiyaku61NoField, keiyaku61StartLabel,
					keiyaku61StartButton, keiyaku61EndCheck, keiyaku61EndLabel,
					keiyaku61EndButton, user, kiKeiyakuNo61, keiyaku61StartCal,
					keiyaku61EndCal);
			addKeiyakuBox(keiyaku63Panel, gensoku63, keiyaku63,
					keiyaku63RyouField, keiyaku63NoField, keiyaku63StartLabel,
					keiyaku63StartButton, keiyaku63EndCheck, keiyaku63EndLabel,
					keiyaku63EndButton, user, kiKeiyakuNo63, keiyaku63StartCal,
					keiyaku63EndCal);
			addKeiyakuBox(keiyaku64Panel, gensoku64, keiyaku64,
					keiyaku64RyouField, keiyaku64NoField, keiyaku64StartLabel,
					keiyaku64StartButton, keiyaku64EndCheck, keiyaku64EndLabel,
					keiyaku64EndButton, user, kiKeiyakuNo64, keiyaku64StartCal,
					keiyaku64EndCal);
		}

		jougenCheck.addActionListener(this);
		jougenPanel.add(jougenCheck);
		box.add(jougenPanel);

		ButtonGroup jougenGroup = new ButtonGroup();
		// On a main window that is not licensed, the own-office option and the other-office rows
		// stay disabled, leaving only the other-office choice.
		if (table.getMain().licensed) {
			jougenJi.setEnabled(true);
			jougenJi.addActionListener(this);
		} else {
			jougenJi.setEnabled(false);
		}
		jougenTa.addActionListener(this);

		jougenGroup.add(jougenJi);
		jougenGroup.add(jougenTa);
		jougenPanel1.add(jougenJi);
		jougenPanel1.add(jougenTa);

		box.add(jougenPanel1);

		if (user != null) {
			if (user.jougenHukuJidou) {
				jougenHukuJidouCheck.setSelected(true);
			}
		}

		jougenHukuJidouCheck.addActionListener(this);
		jougenHukuJidouPanel.add(jougenHukuJidouCheck);

		box.add(jougenHukuJidouPanel);

		// Builds User.jougenNum + 1 rows. Row 0 is filled with this office and disabled, so only
		// rows 1 and up are edited and saved.
		for (int j = 0; j < (User.jougenNum + 1); j++) {
			JPanel p0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 1));
			p0.add(new JLabel("事業所番号" + (j + 1) + "："));
			jougenNoFields[j] = new JTextField();
			jougenNoFields[j].setDocument(new LongDocument());
			jougenNoFields[j].setColumns(9);
			jougenNoFields[j].enableInputMethods(false);
			jougenNoFields[j].getDocument().addDocumentListener(this);
			p0.add(jougenNoFields[j]);
			p0.add(new JLabel("名称："));
			jougenNameFields[j] = new JTextField(20);
			jougenNameFields[j].getDocument().addDocumentListener(this);
			p0.add(jougenNameFields[j]);
			jougenPanelJi.add(p0);

			if (table.getMain().licensed) {
				jougenNoFields[j].setEnabled(true);
				jougenNameFields[j].setEnabled(true);
			} else {
				jougenNoFields[j].setEnabled(false);
				jougenNameFields[j].setEnabled(false);
			}
		}
		Formatter ff = new Formatter();
		// "%010d" zero-pads to ten digits, so office number 12345 shows as "0000012345".
		ff.format("%010d", office.no);
		jougenNoFields[0].setText(ff.toString());
		jougenNameFields[0].setText(office.name);

		jougenNoFields[0].setEnabled(false);
		jougenNameFields[0].setEnabled(false);

		box.add(jougenPanelJi);

		DecimalFormat ndf = new DecimalFormat("0000000000");
		jougenPanelTa.add(new JLabel("上限額管理事業所番号："));
		jougenNoField = new JFormattedTextField(ndf);
		jougenNoField.setColumns(9);
		jougenNoField.enableInputMethods(false);
		jougenNoField.getDocument().addDocumentListener(this);
		jougenPanelTa.add(jougenNoField);
		jougenPanelTa.add(new JLabel("名称："));
		jougenNameField = new JTextField(20);
		jougenNameField.getDocument().addDocumentListener(this);
		jougenPanelTa.add(jougenNameField);
		box.add(jougenPanelTa);

		// Stored jougen 1 selects the other-office radio and 2 the own-office radio. Any value
		// above 0 ticks the main box.
		if (user != null) {
			if (user.jougen > 0) {
				jougenCheck.setSelected(true);
				if (user.jougen == 1) {
					jougenTa.setSelected(true);
				} else if (user.jougen == 2) {
					jougenJi.setSelected(true);
				}
			}
			Formatter ef = new Formatter();
			ef.format("%010d", user.jougenNo);
			jougenNoField.setText(ef.toString());
			jougenNameField.setText(user.jougenName);

			for (int j = 0; j < User.jougenNum; j++) {
				// A stored other-office number of 0 leaves its row's number blank, while the name
				// is copied either way.
				if (user.jougenNos[j] > 0) {
					Formatter jj = new Formatter();
					jj.format("%010d", user.jougenNos[j]);
					jougenNoFields[j + 1].setText(jj.toString());
				}
				jougenNameFields[j + 1].setText(user.jougenNames[j]);
			}
		} else {
			jougenNoField.setText("0000000000");
			jougenNameField.setText("");
		}

		// jougenStateChanged applies the check box and radio states. jougenPanelSetVisible then
		// may hide the whole section and untick it when the tier or kind does not allow cap
		// management.
		jougenStateChanged();
		jougenPanelSetVisible();

		if (office.syuruis.contains(52) || office.syuruis.contains(55)) {
			keikakuSetVisible();
		}
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 10));
		okButton.setPreferredSize(new Dimension(100, 30));
		okButton.addActionListener(this);
		// A new user cannot be saved until chkTextField sees a positive number and a non-empty
		// name.
		if (user == null) {
			okButton.setEnabled(false);
		}
		p1.add(okButton);
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.addActionListener(this);
		p1.add(cancelButton);

		Box box0 = new Box(BoxLayout.Y_AXIS);
		JScrollPane jsp = new JScrollPane(box);
		// Each scroll arrow step moves 25 pixels.
		jsp.getVerticalScrollBar().setUnitIncrement(25);

		box0.add(jsp);
		box0.add(p1);
		dialog.add(box0);
		// Queued on the event thread, so focus moves to Cancel once the dialog can take it.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				cancelButton.requestFocusInWindow();
			}
		});
		// Sizes the dialog through OfficeTable.dialogPack and centres it over the main frame
		// before showing it.
		dialogPack();
		dialog.setLocationRelativeTo(calBox.main.frame);
		dialog.setVisible(true);
	}


	/**
	 * ダイアログサイズ再調整メソッド
	 */
	private void dialogPack(){
		// Every handler that changes visibility calls this so that the dialog resizes to fit its
		// contents.
		OfficeTable.dialogPack(dialog,calBox);
	}
	/**
	 * 初期加算チェックボックスの表示・選択状態更新メソッド
	 */
	private void updateSyokiKasanCheck(JCheckBox box,Calendar cal,boolean check){
		// Shows and ticks the add-on box only inside its window. For code 47 the start must fall
		// in the viewed month. For other kinds, day 1 of the viewed month must come before start +
		// 30 days. For example, start 2024-03-15 gives 2024-04-14: April is shown and May is not.
		// A stored opt-out (check true) leaves it shown but unticked.
		box.setVisible(false);
		if(code == 47) {
			Calendar c = (Calendar)cal.clone();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH)+1;
			if((year == this.year)&&(month==this.month))	{
				box.setVisible(true);
				box.setSelected(true);
				if(check){
					box.setSelected(false);
				}
			}
		}
		else	{
			Calendar c = (Calendar)cal.clone();
			c.add(Calendar.DATE,30);
			Calendar month = Calendar.getInstance();
			month.set(Calendar.YEAR,this.year);
			month.set(Calendar.MONTH,this.month-1);
			month.set(Calendar.DATE,1);
			if(month.before(c)){
				box.setVisible(true);
				box.setSelected(true);
				if(check){
					box.setSelected(false);
				}
			}
		}
	}
	/**
	 * 番号・氏名フィールド変更時のOKボタン有効化チェック
	 */
	public void insertUpdate(DocumentEvent e){chkTextField();}
	/**
	 * Every registered document, including the cap-management number and name fields, routes
	 * inserts and removals to chkTextField. Attribute changes are ignored.
	 */
	public void removeUpdate(DocumentEvent e){chkTextField();}
	public void changedUpdate(DocumentEvent e){}
	private void chkTextField(){
		// An unparsable number stays -1. For example, "12a" keeps OK disabled, while "0000000123"
		// parses to 123. A name made only of spaces counts as not empty.
		long number=-1;
		try{
			number = Long.parseLong(numberField.getText());
		}catch(NumberFormatException e){}
		String name = nameField.getText();
		if((number>0)&&(! name.equals(""))){
			okButton.setEnabled(true);
		}
		else{
			okButton.setEnabled(false);
		}
	}

	/**
	 * Only focus loss matters. The kana fields are converted with zenToHan and trimmed, and the
	 * number field is trimmed so that Long.parseLong accepts it.
	 */
	public void focusGained(FocusEvent e){}
	public void focusLost(FocusEvent e){
		if(e.getSource()==kanaField){
			kanaField.setText(zenToHan(kanaField.getText()).trim());
		}
		else if(e.getSource()==pKanaField){
			pKanaField.setText(zenToHan(pKanaField.getText()).trim());
		}
		else if(e.getSource()==numberField){
			numberField.setText(numberField.getText().trim());
		}
	}
	/**
	 * Changing the prefecture refills the cities and selects the first one. A prefecture with no
	 * cities disables the combo and blanks the number label, which later fails to parse on OK and
	 * blocks saving.
	 */
	public void itemStateChanged(ItemEvent e){
		if(e.getItemSelectable()==kenCombo){
			cityCombo.removeAllItems();
			int ken = kenCombo.getSelectedIndex();
			String code = "";
			int cityLength = City.cityNos[ken].length;
			if(cityLength >= 1){
				cityCombo.setEnabled(true);
				for(int i=0;i<cityLength;i++){
					cityCombo.addItem(City.cityNos[ken][i][0]);
				}
				cityCombo.setSelectedIndex(0);
				code = City.cityNos[ken][0][1];
			}
			else{
				cityCombo.setEnabled(false);
			}
			setCityNo(code);
		}
		else if(e.getItemSelectable()==cityCombo){
			int city = cityCombo.getSelectedIndex();
			// removeAllItems and the refill fire cityCombo events while nothing is selected. The
			// index check skips those events.
			if(city >= 0){
				int ken = kenCombo.getSelectedIndex();
				String code = City.cityNos[ken][city][1];
				setCityNo(code);
			}
		}
	}
	private void setCityNo(String s){
		cityNoLabel.setText(s);
	}

	/**
	 * 契約原則rdb.changeメソッド
	 */
	private void keiyakuGensokuChanged(JRadioButton rdb,JFormattedTextField field){
		// Both radios of a pair call this with the default-days radio, so the amount field is
		// enabled exactly when that radio is not selected.
		if(rdb.isSelected()){
			field.setEnabled(false);
		}
		else{
			field.setEnabled(true);
		}
	}
	/**
	 * 上限管理パネルステートチェンジメソッド
	 */
	private void jougenStateChanged(){
		// For planning (52) or child consultation (55), the tier panel follows the cap-management
		// box. Then the own-office branch, the other-office branch, or neither, sets which
		// sub-panels show. The same-household option appears only for kinds 61 and 63.
		if((check52.isSelected() == true) || (radio55.isSelected() == true)){
			if(jougenCheck.isSelected() == true){
				syotokuPanel.setVisible(true);
			}
			else{
				syotokuPanel.setVisible(false);
			}
		}
		if(jougenCheck.isSelected() == true){
			jougenPanel1.setVisible(true);
			if(jougenJi.isSelected() == true){
				jougenHukuJidouPanel.setVisible(false);
				if(((code == 61) || (code == 63))){
					jougenHukuJidouPanel.setVisible(true);
					if(jougenHukuJidouCheck.isSelected() == true){
						jougenPanelJi.setVisible(false);
					}
					else{
						jougenPanelJi.setVisible(true);
					}
				}
				else{
					jougenPanelJi.setVisible(true);
				}
				jougenPanelTa.setVisible(false);
			}
			else if(jougenTa.isSelected() == true){
				jougenHukuJidouPanel.setVisible(false);
				jougenPanelJi.setVisible(false);
				jougenPanelTa.setVisible(true);
			}
			else{
				jougenHukuJidouPanel.setVisible(false);
				jougenPanelJi.setVisible(false);
				jougenPanelTa.setVisible(false);
			}
		}
		else{
			jougenPanel1.setVisible(false);
			jougenHukuJidouPanel.setVisible(false);
			jougenPanelJi.setVisible(false);
			jougenPanelTa.setVisible(false);
		}
		dialogPack();
	}


    /**
     * Dispatch order matters. The night-support arrays, the extra-support and individual-plan
     * boxes, the area and rent radios are checked first and return early. Everything else goes
     * through one if-else chain matched by source or by action command text. The zaitaku
     * visibility update at the end runs only after that chain.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        
        // The tier-I boxes are not in a ButtonGroup. Ticking one clears the others by hand, so at
        // most one is ticked, and all can be unticked. For example, ticking index 4 sets
        // yakanCode1 to 335622.
        for (int i = 0; i < 11; i ++) {
            if (e.getSource() == yakanCheck1s[i]) {

                if (yakanCheck1s[i].isSelected()) {
                    yakan1 = true;

                    if (i == 0) {
                        yakanCode1 = 335641;
                    } else if (i == 1) {
                        yakanCode1 = 335642;
                    } else {
                        yakanCode1 = 335620 + i - 2;
                    }

                    for (int j = 0; j < 11; j++) {
                        if (i == j) {
                            continue;
                        }

                        yakanCheck1s[j].setSelected(false);
                    }
                } else {
                    yakan1 = false;
                    yakanCode1 = 0;
                }

                return;
            }
        }

        // Same single-choice handling for the after-change row. Unticking sets the code to -1
        // (none) instead of 0, and yakan1 is left as it was.
        for (int i = 0; i < 11; i ++) {
            if (e.getSource() == yakanCheck11s[i]) {

                if (yakanCheck11s[i].isSelected()) {
                    yakan1 = true;

                    if (i == 0) {
                        yakanCode11 = 335641;
                    } else if (i == 1) {
                        yakanCode11 = 335642;
                    } else {
                        yakanCode11 = 335620 + i - 2;
                    }

                    for (int j = 0; j < 11; j++) {
                        if (i == j) {
                            continue;
                        }

                        yakanCheck11s[j].setSelected(false);
                    }
                } else {
                    yakanCode11 = -1;
                }

                return;
            }
        }

        // Tier II uses only slots 2 to 10, so i = s - 2. For example, slot 4 gives 335632.
        for (int i = 0; i < 9; i ++) {
            if (e.getSource() == yakanCheck2s[i + 2]) {

                if (yakanCheck2s[i + 2].isSelected()) {
                    yakan2 = true;
                    yakanCode2 = 335630 + i;
                    for (int j = 0; j < 9; j++) {
                        if (i == j) {
                            continue;
                        }

                        yakanCheck2s[j + 2].setSelected(false);
                    }
                } else {
                    yakan2 = false;
                    yakanCode2 = 0;
                }

                return;
            }
        }

        if (e.getSource() == yakanCheck3) {

            if (yakanCheck3.isSelected()) {
                yakan3 = true;
                yakanCode3 = 335640;
            } else {
                yakan3 = false;
                yakanCode3 = 0;
            }

            return;
        }

        if (e.getSource() == tokubetusienCheck) {

            if (tokubetusienCheck.isSelected()) {
                tokubetusien = true;
            } else {
                tokubetusien = false;
            }

            return;
        }

        if (e.getSource() == kobetukeikakuCheck) {

            if (kobetukeikakuCheck.isSelected()) {
                kobetukeikaku = true;
            } else {
                kobetukeikaku = false;
            }

            return;
        }

        // Radio index i stands for area code i + 1, except the last radio, which stands for 20.
        // For example, index 6 gives 7.
        for (int i = 0; i < 8; i++) {
            if (e.getSource() == chiikiKubuns[i]) {

                // the eighth choice stands for area code 20
                int kubun = i+1;
                if (kubun == 8) {
                    kubun = 20;
                }

                chiikiKubun = kubun;

                return;
            }
        }

        if (e.getSource() == yachins[0]) {
            yachin = office.yachin;
            return;
        }

        if (e.getSource() == yachins[1]) {
            yachin = office.yachins.firstElement();
            return;
        }

        // A button's action command defaults to its label, so the tier radios and several check
        // boxes are matched by their text.
        String cmd = e.getActionCommand();

        if (cmd.equals(SYOTOKU[1])) {
            syotoku = 1;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[2])) {
            syotoku = 2;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[3])) {
            syotoku = 3;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (e.getSource() == syotokuRadio[4]) {
            syotoku = 4;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[5])) {
            syotoku = 5;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[6])) {
            // Only tier 6 enables the custom cap field. Each tier change re-runs
            // jougenPanelSetVisible, because cap management depends on the tier.
            syotoku = 6;
            syotoku6Field.setEnabled(true);
            jougenPanelSetVisible();
        }
        
        else if (e.getSource() == tasiRadio[0]) {
            tasi = 0;
        } else if (e.getSource() == tasiRadio[1]) {
            tasi = 1;
        } else if (e.getSource() == tasiRadio[2]) {
            tasi = 2;
        }
        
        else if (e.getSource() == syogaiRadio[0]) {
            syogai = 0;
        } else if (e.getSource() == syogaiRadio[1]) {
            syogai = 1;
        } else if (e.getSource() == syogaiRadio[2]) {
            syogai = 2;
        } else if (e.getSource() == syogaiRadio[3]) {
            syogai = 3;
        } else if (e.getSource() == syogaiRadio[4]) {
            syogai = 4;
        } else if (e.getSource() == syogaiRadio[5]) {
            syogai = 5;
        } else if (e.getSource() == syogaiRadio[6]) {
            syogai = 6;
        } else if (e.getSource() == syogai1Check) {

            // Ticking keeps an existing after-change category, or starts one at 0 and selects its
            // radio, then shows the change date. Unticking only hides the row: syogai1 keeps its
            // value, but OK saves it only while the box is ticked.
            if (syogai1Check.isSelected()) {

                if (syogai1 >= 0) {
                    syogai1Check.setSelected(true);
                } else {
                    syogai1Radio[0].setSelected(true);
                    syogai1 = 0;
                }
            
                syogai1Label0.setVisible(true);
                syogai1Label.setVisible(true);
                syogai1Button.setVisible(true);
                syogaiPanel2.setVisible(true);

                int year = syogai1Cal.get(Calendar.YEAR);
                int month = syogai1Cal.get(Calendar.MONTH) + 1;
                int date = syogai1Cal.get(Calendar.DATE);
                
                Formatter f = new Formatter();
                f.format("%d-%02d-%02d", year, month, date);
                syogai1Label.setText(f.toString());
            } else {
                syogai1Label0.setVisible(false);
                syogai1Label.setText("");
                syogai1Label.setVisible(false);
                syogai1Button.setVisible(false);
                syogaiPanel2.setVisible(false);
            }
            
            dialogPack();
        } else if (e.getSource() == syogai1Radio[0]) {
            syogai1 = 0;
        } else if (e.getSource() == syogai1Radio[1]) {
            syogai1 = 1;
        } else if (e.getSource() == syogai1Radio[2]) {
            syogai1 = 2;
        } else if (e.getSource() == syogai1Radio[3]) {
            syogai1 = 3;
        } else if (e.getSource() == syogai1Radio[4]) {
            syogai1 = 4;
        } else if (e.getSource() == syogai1Radio[5]) {
            syogai1 = 5;
        } else if (e.getSource() == syogai1Radio[6]) {
            syogai1 = 6;
        }
        
        else if (e.getSource() == radio22) {

            // Choosing a primary kind radio first hides every kind-specific panel through
            // panelsSetVisibleFalse, then reveals this kind's panels and re-runs both
            // cap-management checks, because panelsSetVisibleFalse hides them too.
            code = 22;
            
            panelsSetVisibleFalse();
            set22Visible(true);

            kasanH30Check.setText("重度障害者支援加算");
            if (office.kasans.contains(225787)) {
                kasanH30Check.setVisible(true);
            } else {
                kasanH30Check.setVisible(false);
            }
            
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();

            dialogPack();
        } else if (e.getSource() == check22) {

            // In 22/24 offices, 22 and 42 exclude each other, so ticking 22 clears 42. The other
            // ticked box decides code1 (46 wins over 24).
            if (check22.isSelected()) {

                code = 22;

                if (office.is22424()) {
                    check42.setSelected(false);
                    set42Visible(false);

                    kasanH30Check.setText("重度障害者支援加算");
                    if (office.kasans.contains(225787)) {
                        kasanH30Check.setVisible(true);
                    } else {
                        kasanH30Check.setVisible(false);
                    }
                }

                if (check46.isSelected()) {
                    code1 = 46;
                } else if (check24.isSelected()) {
                    code1 = 24;
                    set24Visible(true);
                } else {
                    code1 = -1;
                }

                // When a second kind is present, 22 becomes first. swapStartEndDate moves the
                // dates that were in the main row into the second row. For example, 46 alone
                // started 04-10; after ticking 22, 04-10 sits in the second row.
                if (code1 > 0) {
                    swapStartEndDate();

                    serviceStartLabel0.setText("サービス開始年月日(生介)：");
                    switch (code1) {
                        case 24:
                            service1StartLabel0.setText("サービス開始年月日(短入)：");
                            break;
                        case 46:
                            service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
                            break;
                    }
                    keiyakuTitle.setTitle("契約支給量(生介)");

                    service1Panel2.setVisible(true);

                    keiyaku1Panel.setVisible(true);

                    if (code1 == 24) {
                        syokiKasanCheck.setText("初期加算");
                        syokiKasan1Check.setText("短期利用加算");
                    }
                } else {
                    service1Panel2.setVisible(false);

                    keiyaku1Panel.setVisible(false);
                }

                set22Visible(true);

            } else {

                set22Visible(false);

                // Unticking 22 in a 22/46 office leaves 46 as the only kind. setSelected does not
                // fire an action event, so check46's handler does not run here.
                if (office.is2246()) {

                    code = 46;
                    check46.setSelected(true);

                }   

                if (code1 == 24) {
                    code = 24;
                    syokiKasanCheck.setText("短期利用加算");
                }

                // When another kind takes over the primary slot, the swap moves its dates from the
                // second row into the main row.
                if (code != 22) {
                    swapStartEndDate();
                }

                code1 = -1;

                serviceStartLabel0.setText("サービス開始年月日：");
                service1Panel2.setVisible(false);

                keiyakuTitle.setTitle("契約支給量");
                keiyaku1Panel.setVisible(false);
            }

            dialogPack();

        } else if (e.getSource() == radio24) {

            code = 24;

            panelsSetVisibleFalse();

            syokiKasanCheck.setText("短期利用加算");
            set24Visible(true);
            
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();

            dialogPack();

        } else if (e.getSource() == check24) {

            // The paired kind ticked with 24 becomes primary and 24 becomes code1, with the
            // short-stay labels on the second row. With neither ticked, 24 stands alone.
            if (check24.isSelected()) {

                if (check22.isSelected()) {
                    code = 22;
                    code1 = 24;

                    serviceStartLabel0.setText("サービス開始年月日(生介)：");
                    service1StartLabel0.setText("サービス開始年月日(短入)：");
                        syokiKasanCheck.setText("初期加算");
                        syokiKasan1Check.setText("短期利用加算");

                    service1Panel2.setVisible(true);

                    keiyakuTitle.setTitle("契約支給量(生介)");
                    keiyaku1Panel.setVisible(true);
                } else if (check42.isSelected()) {
                    code = 42;
                    code1 = 24;

                    serviceStartLabel0.setText("サービス開始年月日(生訓)：");
                    service1StartLabel0.setText("サービス開始年月日(短入)：");
                        syokiKasanCheck.setText("初期加算");
                        syokiKasan1Check.setText("短期利用加算");

                    service1Panel2.setVisible(true);

                    keiyakuTitle.setTitle("契約支給量(生訓)");
                    keiyaku1Panel.setVisible(true);
                } else {

                    code = 24;

                    code1 = -1;
                    service1Panel2.setVisible(false);
                    keiyaku1Panel.setVisible(false);
                    syokiKasanCheck.setText("短期利用加算");
                }

                set24Visible(true);

            } else {

                set24Visible(false);

                code1 = -1;

                serviceStartLabel0.setText("サービス開始年月日：");

                keiyakuTitle.setTitle("契約支給量");

                service1Panel2.setVisible(false);
                keiyaku1Panel.setVisible(false);

            }

            dialogPack();
            
        } else if (e.getSource() == radio41) {
            
            // Kind 41 reuses the community-life support add-on label and shows the rehabilitation
            // box and the 41 decision row.
            code = 41;
            
            panelsSetVisibleFalse();
            
            kasanH30Check.setText("社会生活支援特別加算");
            kasanH30Check.setVisible(true);

            rehabiliCheck.setVisible(true);
            ketteiPanel41.setVisible(true);
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == radio42) {
            
            code = 42;
            
            panelsSetVisibleFalse();

            set42Visible(true);

            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            // allRadio1setEnabled re-enables the second-kind radios and disables the one equal to
            // the new primary kind.
            allRadio1setEnabled(radio42_1);
            
            dialogPack();

        } else if (e.getSource() == check42) {
        
            // Mirrors the check22 logic for kind 42: in 22/24 offices it clears 22, and 24 takes
            // priority over 46 for code1.
            if (check42.isSelected()) {

                code = 42;

                if (office.is22424()) {
                    check22.setSelected(false);
                    set22Visible(false);
                }

                if (check24.isSelected()) {
                    code1 = 24;
                    set24Visible(true);
                } else if (check46.isSelected()) {
                    code1 = 46;
                    set46Visible(true);
                } else {
                    code1 = -1;
                }

                if (code1 > 0) {
                    swapStartEndDate();

                    serviceStartLabel0.setText("サービス開始年月日(生訓)：");
                    switch (code1) {
                        case 24:
                            service1StartLabel0.setText("サービス開始年月日(短入)：");
                            break;
                        case 46:
                            service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
                            break;
                    }
                    keiyakuTitle.setTitle("契約支給量(生訓)");

                    service1Panel2.setVisible(true);

                    keiyaku1Panel.setVisible(true);

                    if (code1 == 24) {
                        syokiKasanCheck.setText("初期加算");
                        syokiKasan1Check.setText("短期利用加算");
                    }
                } else {
                    service1Panel2.setVisible(false);

                    keiyaku1Panel.setVisible(false);
                }

                set42Visible(true);

            } else {

                set42Visible(false);

                // Unticking 42 hands the primary slot to the remaining kind (24 or 46), and the
                // swap moves that kind's dates into the main row.
                if (code1 == 24) {
                    code = 24;
                    syokiKasanCheck.setText("短期利用加算");
                } else if (code1 == 46) {
                    code = 46;
                }

                if (code != 42) {
                    swapStartEndDate();
                }

                code1 = -1;

                serviceStartLabel0.setText("サービス開始年月日：");
                keiyakuTitle.setTitle("契約支給量");

                service1Panel2.setVisible(false);
                keiyaku1Panel.setVisible(false);

            }

            dialogPack();
            
        } else if (e.getSource() == radio34) {
            
            code = 34;
            
            panelsSetVisibleFalse();
            
            tyoukikanPanel.setVisible(true);
            tiikiseikatuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == radio43) {
            
            code = 43;
            
            panelsSetVisibleFalse();
            
            kasanH30Check.setText("社会生活支援特別加算");
            kasanH30Check.setVisible(true);

            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            allRadio1setEnabled(radio43_1);
            
            dialogPack();
        
        } else if (e.getSource() == check43) {

            // Ticking 43 with 46 already ticked makes 43 primary and 46 second, and swaps the
            // dates so that 46 moves to the second row.
            if (check43.isSelected()) {

                code = 43;

                if (check46.isSelected()) {
                    code1 = 46;

                    swapStartEndDate();

                    serviceStartLabel0.setText("サービス開始年月日(就移)：");
                    service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");
                    
                    keiyakuTitle.setTitle("契約支給量(就移)");
                    
                    service1Panel2.setVisible(true);
                    
                    keiyaku1Panel.setVisible(true);

                } else { //就移のみ

                    code1 = -1;

                    service1Panel2.setVisible(false);
                    keiyaku1Panel.setVisible(false);

                }
            } else {

                // Unticking 43 leaves 46 as the only kind. If 46 was not ticked it is ticked now
                // without a swap, so the main row keeps the dates entered for 43.
                code = 46;
                
                code1 = -1;
                
                serviceStartLabel0.setText("サービス開始年月日：");
                keiyakuTitle.setTitle("契約支給量");
                
                service1Panel2.setVisible(false);
                keiyaku1Panel.setVisible(false);
                
                if (!check46.isSelected()) {
                    check46.setSelected(true);
                } else {
                    swapStartEndDate();
                }
            }
            
            dialogPack();
            
        } else if (e.getSource() == radio44) {
            
            code = 44;
            
            panelsSetVisibleFalse();
            
            kasanH30Check.setText("社会生活支援特別加算");
            kasanH30Check.setVisible(true);

            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == radio45) {
            
            code = 45;
            
            panelsSetVisibleFalse();
            
            kasanH30Check.setText("社会生活支援特別加算");
            kasanH30Check.setVisible(true);

            hikoyouPanel.setVisible(true);
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            allRadio1setEnabled(radio45_1);
            
            dialogPack();
            
        } else if (e.getSource() == radio46) {
            
            code = 46;
            
            panelsSetVisibleFalse();
            
            set46Visible(true);
            keiyakuPanel.setVisible(true);

            jougenStateChanged();
            jougenPanelSetVisible();
            
            allRadio1setEnabled(radio46_1);
            
            dialogPack();
            
        } else if (e.getSource() == check46) {

            // Ticking 46 pairs it with whichever partner box the office mode uses. If the partner
            // is ticked, 46 becomes code1; otherwise 46 becomes the only primary kind.
            if (check46.isSelected()) {

                set46Visible(true);

                if (office.is2246()) {

                    if (check22.isSelected()) {
                        code = 22;
                        code1 = 46;

                        serviceStartLabel0.setText("サービス開始年月日(生介)：");
                        service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");

                        keiyakuTitle.setTitle("契約支給量(生介)");

                        service1Panel2.setVisible(true);

                        keiyaku1Panel.setVisible(true);
                    } else {
                        code = 46;

                        code1 = -1;
                        service1Panel2.setVisible(false);

                        keiyaku1Panel.setVisible(false);
                    }
                } else if (office.is4346()) {
                    if (check43.isSelected()) {
                        code = 43;
                        code1 = 46;

                        serviceStartLabel0.setText("サービス開始年月日(就移)：");
                        service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");

                        keiyakuTitle.setTitle("契約支給量(就移)");

                        service1Panel2.setVisible(true);

                        keiyaku1Panel.setVisible(true);
                    } else {
                        code = 46;

                        code1 = -1;
                        service1Panel2.setVisible(false);

                        keiyaku1Panel.setVisible(false);
                    }
                } else if (office.is4246()) {
                    if (check42.isSelected()) {
                        code = 42;
                        code1 = 46;

                        serviceStartLabel0.setText("サービス開始年月日(生訓)：");
                        service1StartLabel0.setText("サービス開始年月日(就Ｂ)：");

                        keiyakuTitle.setTitle("契約支給量(生訓)");

                        service1Panel2.setVisible(true);

                        keiyaku1Panel.setVisible(true);
                    } else {
                        code = 46;

                        code1 = -1;
                        service1Panel2.setVisible(false);

                        keiyaku1Panel.setVisible(false);
                    }
                }  
            } else {
                // Unticking 46 falls back to the mode's partner kind and ticks that box if needed.
                // For 22/46 offices this also reveals the 22 panels, because setSelected fires no
                // handler.
                if (office.is2246()) {

                    code = 22;

                    code1 = -1;
                    
                    serviceStartLabel0.setText("サービス開始年月日：");
                    keiyakuTitle.setTitle("契約支給量");
                    
                    service1Panel2.setVisible(false);
                    keiyaku1Panel.setVisible(false);

                    if (!check22.isSelected()) {
                        check22.setSelected(true);

                        syogaiPanel.setVisible(true);
                        rehabiliCheck.setVisible(true);
                        ketteiPanel22.setVisible(true);
                    }

                } else if (office.is4346()) {

                    code = 43;

                    code1 = -1;
                    
                    serviceStartLabel0.setText("サービス開始年月日：");
                    keiyakuTitle.setTitle("契約支給量");
                    
                    service1Panel2.setVisible(false);
                    keiyaku1Panel.setVisible(false);

                    if (!check43.isSelected()) {
                        check43.setSelected(true);
                    }
                } else if (office.is4246()) {

                    code = 42;

                    code1 = -1;
                    
                    serviceStartLabel0.setText("サービス開始年月日：");
                    keiyakuTitle.setTitle("契約支給量");
                    
                    service1Panel2.setVisible(false);
                    keiyaku1Panel.setVisible(false);

                    if (!check42.isSelected()) {
                        check42.setSelected(true);
                    }
                }  
            }
            
            dialogPack();
            
        } else if (e.getSource() == radio47) {
            
            // Kind 47 uses no contract panel. jougenPanelSetVisible always shows cap management
            // for 47.
            code = 47;
            
            panelsSetVisibleFalse();
            
            keiyakuPanel.setVisible(false);
            
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == radio35) {
            
            code = 35;
            
            panelsSetVisibleFalse();
            
            taisyoDatePanel.setVisible(true);
            keiyakuPanel.setVisible(false);
            
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == service1Check) {
            
            // Shows or hides the second service box together with its contract panel. code1 itself
            // changes only when a second-kind radio is chosen.
            if (service1Check.isSelected()) {
                
                service1Box.setVisible(true);
                
                keiyaku1Panel.setVisible(true);

            } else {

                service1Box.setVisible(false);
                
                keiyaku1Panel.setVisible(false);
                
            }
            
            dialogPack();
            
        } else if (e.getSource() == radio22_1) {
            
            // Second-kind radios set code1 and reset the second-kind extras through
            // panels1SetVisibleFalse. Choosing 22 also shows the category panel and the
            // rehabilitation box.
            code1 = 22;
            
            panels1SetVisibleFalse();
            
            syogaiPanel.setVisible(true);
            rehabiliCheck.setVisible(true);
            
            dialogPack();
            
        } else if (e.getSource() == radio42_1) {
            
            code1 = 42;
            
            panels1SetVisibleFalse();
            
            dialogPack();

        } else if (e.getSource() == radio43_1) {
            
            code1 = 43;
            
            panels1SetVisibleFalse();
            
            dialogPack();
            
        } else if (e.getSource() == radio45_1) {
            
            code1 = 45;
            
            panels1SetVisibleFalse();
            
            hikoyou1Panel.setVisible(true);
            
            dialogPack();
            
        } else if (e.getSource() == radio46_1) {
            
            code1 = 46;
            
            panels1SetVisibleFalse();
            
            dialogPack();
            
        } else if (e.getSource() == radio47_1) {
            
            code1 = 47;
            
            panels1SetVisibleFalse();
            
            dialogPack();
            
        } else if (e.getSource() == radio33) {
            
            // Group home: shows the category, community and night-support panels, and the change
            // row only when an after-change code exists. The area, staffing and rent boxes appear
            // only when the office offers more than one value, or any rent alternatives.
            code = 33;
            
            panelsSetVisibleFalse();
            
            syogaiPanel.setVisible(true);
            tiikiseikatuPanel.setVisible(true);
            
            yakanPanel.setVisible(true);
            yakanPanel1.setVisible(true);
            if (yakanCode11 >= 0) {
                yakanPanel2.setVisible(true);
            }

            daikiboPanel.setVisible(true);
            if (office.shokuinhaitis.size() > 1) {
                shokuinhaitiBox.setVisible(true);
            }
            if (office.chiikiKubuns.size() > 1) {
                chiikiKubunBox.setVisible(true);
            }
            if (office.yachins.size() > 0) {
                yachinBox.setVisible(true);
            }
            
            jougenStateChanged();
            jougenPanelSetVisible();

            dialogPack();
            
        } else if (e.getSource() == check52) {

            keikakuSetVisible();

        } else if (e.getSource() == check53) {

            // 53 and 54 exclude each other. keikakuSetVisible recomputes code from the ticked
            // boxes.
            if (check53.isSelected()) {
                code = 53;

                check54.setSelected(false);
            }

            keikakuSetVisible();

        } else if (e.getSource() == check54) {

            if (check54.isSelected()) {
                code = 54;

                check53.setSelected(false);
            }

            keikakuSetVisible();

        } else if (e.getSource() == radio55) {

            code = 55;

            keikakuSetVisible();

        } else if (e.getSource() == radio61) {
            
            // Choosing 61 hides the 63 extras before showing the 61 set, because both sets share
            // juusyou, kasanH30 and the extra-support box.
            code = 61;
            
            panelsSetVisibleFalse();
            
            set63Visible(false);

            set61Visible(true);

            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == check61) {

            // Both set calls touch the same shared boxes, so the later call decides their final
            // state. With 61 ticked, set61Visible runs last so the wider 61 set wins. With 61
            // unticked, set63Visible runs last so 63's boxes stay shown when 63 is ticked.
            service61Panel2.setVisible(check61.isSelected());
            keiyaku61Panel.setVisible(check61.isSelected());

            if (check61.isSelected()) {
                set63Visible(check63.isSelected());

                set61Visible(check61.isSelected());
            } else {
                set61Visible(check61.isSelected());

                set63Visible(check63.isSelected());
            }

            dialogPack();

        } else if (e.getSource() == radio63) {
            
            code = 63;
            
            panelsSetVisibleFalse();
            
            set61Visible(false);
            
            set63Visible(true);
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == check63) {

            // Same ordering rule as check61, so a shared box stays visible whenever either ticked
            // kind needs it.
            service63Panel2.setVisible(check63.isSelected());
            keiyaku63Panel.setVisible(check63.isSelected());

            if (check61.isSelected()) {
                set63Visible(check63.isSelected());                

                set61Visible(check61.isSelected());
            } else {
                set61Visible(check61.isSelected());                

                set63Visible(check63.isSelected());
            }

            dialogPack();
            
        } else if (e.getSource() == radio64) {
            
            code = 64;
            
            // Kind 64 shows none of the child add-on boxes.
            panelsSetVisibleFalse();
            
            juusyouLabel0.setVisible(false);
            juusyouCheck.setVisible(false);
            nantyouCheck.setVisible(false);
            
            kasanH30Check.setVisible(false);
            
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();

        } else if (e.getSource() == check64) {

            // Kind 64 has no shared add-on boxes, so only its own date and contract panels follow
            // the tick.
            service64Panel2.setVisible(check64.isSelected());
            keiyaku64Panel.setVisible(check64.isSelected());

            dialogPack();
            
        } else if (e.getSource() == juusyouCheck) {
            
            // Severe disability and hearing impairment exclude each other. Ticking one unticks the
            // other and clears its flag.
            if (juusyouCheck.isSelected()) {
                juusyouSinsin = true;
                
                nantyouCheck.setSelected(false);
                nantyou = false;
            } else {
                juusyouSinsin = false;
            }
            
        } else if (e.getSource() == nantyouCheck) {
            
            if (nantyouCheck.isSelected()) {
                nantyou = true;
                
                juusyouCheck.setSelected(false);
                juusyouSinsin = false;

            } else {
                nantyou = false;
            }
            
        } else if (e.getSource() == kasanH30Check) {

            if (kasanH30Check.isSelected()) {

                kasanH30 = true;

                // The add-on date row is used only when radio22 is selected. A missing date starts
                // at the current moment.
                if (radio22.isSelected()) {
                    if (kasanH30Date == null) {
                        kasanH30Date = Calendar.getInstance();
                    }

                    int year = kasanH30Date.get(Calendar.YEAR);
                    int month = kasanH30Date.get(Calendar.MONTH) + 1;
                    int date = kasanH30Date.get(Calendar.DATE);

                    Formatter f = new Formatter();
                    f.format("%d-%02d-%02d", year, month, date);

                    kasanH30Label.setText(f.toString());
                    kasanH30Label0.setVisible(true);
                    kasanH30Label.setVisible(true);
                    kasanH30Button.setVisible(true);
                }

            } else {
                kasanH30 = false;

                kasanH30Label0.setVisible(false);
                kasanH30Label.setVisible(false);
                kasanH30Button.setVisible(false);
            }

        } else if (e.getSource() == zaitakuCheck) {
            
            zaitaku = zaitakuCheck.isSelected();
            
        } else if (e.getSource() == tanki18ijou) {
            
            // The age radios change tier 4's label, the name label and the guardian rows. tanki
            // also feeds User.getKetteiCode on OK for kinds other than 22 and 41.
            tanki = 0;

            syotokuRadio[4].setText("一般1(9,300円)");
            
            nameLabel.setText("氏名：");
            pNameLabelBox.setVisible(false);
            pNameFieldBox.setVisible(false);
            
        } else if (e.getSource() == tankiJidou) {
            
            tanki = 1;

            syotokuRadio[4].setText("一般1(4,600円)");
            
            nameLabel.setText("障害児氏名：");
            pNameLabelBox.setVisible(true);
            pNameFieldBox.setVisible(true);
            
        } else if (e.getSource() == radio221000) {
            
            ketteiCode22 = 221000;
        
        } else if (e.getSource() == radio222000) {
            
            ketteiCode22 = 222000;
            
        } else if (e.getSource() == radio411000) {
            
            ketteiCode41 = 411000;
            
        } else if (e.getSource() == radio412000) {
        
            ketteiCode41 = 412000;
        
        } else if (e.getSource() == rehabiliCheck) {

            if (rehabiliCheck.isSelected()) {
                rehabili = true;
            } else {
                rehabili = false;
            }

        } else if (cmd.equals("長期間の支援が必要")) {

            if (tyoukikanCheck.isSelected()) {
                tyoukikan = true;
            } else {
                tyoukikan = false;
            }

        } else if (e.getSource() == tiikiseikatuCheck) {

            if (tiikiseikatuCheck.isSelected()) {
                tiikiseikatu = true;
            } else {
                tiikiseikatu = false;
            }

        } else if (e.getSource() == seisinsyougaiCheck) {

            if (seisinsyougaiCheck.isSelected()) {
                seisinsyougai = true;
            } else {
                seisinsyougai = false;
            }

        } else if (e.getSource() == kyoudokoudouCheck) {

            if (kyoudokoudouCheck.isSelected()) {
                kyoudokoudou = true;
            } else {
                kyoudokoudou = false;
            }

        } else if (e.getSource() == kyotakuCheck) {

            if (kyotakuCheck.isSelected()) {
                kyotaku = true;
            } else {
                kyotaku = false;
            }

        } else if (e.getSource() == daikibo00) {

            daikibo = 0;

        } else if (e.getSource() == daikibo01) {

            daikibo = 1;

        } else if (e.getSource() == daikibo02) {

            daikibo = 2;

        } else if (e.getSource() == daikibo1Check) {

            // Ticking reselects the radio for the kept value (none when daikibo1 is -1) and shows
            // the date. On OK the value is saved only while the box is ticked and daikibo1 is 0 or
            // more.
            if (daikibo1Check.isSelected()) {

                switch (daikibo1) {
                    case 0:
                        daikibo10.setSelected(true);
                        break;
                    case 1:
                        daikibo11.setSelected(true);
                        break;
                    case 2:
                        daikibo12.setSelected(true);
                        break;
                }

                daikibo1Label0.setVisible(true);
                daikibo1Label.setVisible(true);
                daikibo1Button.setVisible(true);
                daikiboPanel2.setVisible(true);

                int year = daikibo1Cal.get(Calendar.YEAR);
                int month = daikibo1Cal.get(Calendar.MONTH) + 1;
                int date = daikibo1Cal.get(Calendar.DATE);

                Formatter f = new Formatter();
                f.format("%d-%02d-%02d", year, month, date);
                daikibo1Label.setText(f.toString());
            } else {
                daikibo1Label0.setVisible(false);
                daikibo1Label.setText("");
                daikibo1Label.setVisible(false);
                daikibo1Button.setVisible(false);
                daikiboPanel2.setVisible(false);
            }

            dialogPack();

        } else if (e.getSource() == daikibo10) {

            daikibo1 = 0;

        } else if (e.getSource() == daikibo11) {

            daikibo1 = 1;

        } else if (e.getSource() == daikibo12) {

            daikibo1 = 2;

        } else if (e.getSource() == yakan11Check) {

            // Ticking shows the after-change row and its date. The tier-I after-change code itself
            // is set by the yakanCheck11s boxes, not here.
            if (yakan11Check.isSelected()) {

                yakan11Label0.setVisible(true);
                yakan11Label.setVisible(true);
                yakan11Button.setVisible(true);
                yakanPanel2.setVisible(true);

                int year = yakan11Cal.get(Calendar.YEAR);
                int month = yakan11Cal.get(Calendar.MONTH) + 1;
                int date = yakan11Cal.get(Calendar.DATE);

                Formatter f = new Formatter();
                f.format("%d-%02d-%02d", year, month, date);
                yakan11Label.setText(f.toString());
            } else {
                yakan11Label0.setVisible(false);
                yakan11Label.setText("");
                yakan11Label.setVisible(false);
                yakan11Button.setVisible(false);
                yakanPanel2.setVisible(false);
            }

            dialogPack();

        } else if (e.getSource() == haiti33_0) {

            shokuinhaiti = 0;

        } else if (e.getSource() == haiti33_1) {

            shokuinhaiti = 1;

        } else if (e.getSource() == haiti33_2) {

            shokuinhaiti = 2;

        } else if (e.getSource() == haiti33_3) {

            // Radio haiti33_3 stands for value 4 and haiti33_4 for 5; no radio writes 3.
            shokuinhaiti = 4;

        } else if (e.getSource() == haiti33_4) {

            shokuinhaiti = 5;

        } else if (e.getSource() == hikoyouCheck) {
            
            if (hikoyouCheck.isSelected()) {
                hikoyou = true;
            } else {
                hikoyou = false;
            }
        } else if (e.getSource() == hikoyou1Check) {
            
            if (hikoyou1Check.isSelected()) {
                hikoyou = true;
            } else {
                hikoyou = false;
            }
        } else if (e.getSource() == serviceEndCheck) {

            // Each end box toggles its date label and button through calCheckChanged, using the
            // Calendar that field currently points to.
            calCheckChanged(
                    serviceEndCal,
                    serviceEndCheck,
                    serviceEndLabel,
                    serviceEndButton);

            dialogPack();
            
        } else if (e.getSource() == service1EndCheck) {

            calCheckChanged(
                    service1EndCal,
                    service1EndCheck,
                    service1EndLabel,
                    service1EndButton);

            dialogPack();
            
        } else if (e.getSource() == service61EndCheck) {

            calCheckChanged(
                    service61EndCal,
                    service61EndCheck,
                    service61EndLabel,
                    service61EndButton);

            dialogPack();
            
        } else if (e.getSource() == service63EndCheck) {

            calCheckChanged(
                    service63EndCal,
                    service63EndCheck,
                    service63EndLabel,
                    service63EndButton);

            dialogPack();
            
        } else if (e.getSource() == service64EndCheck) {

            calCheckChanged(
                    service64EndCal,
                    service64EndCheck,
                    service64EndLabel,
                    service64EndButton);

            dialogPack();
            
        } else if (e.getSource() == kankeiKikanRenkei1Check) {

            calCheckChanged(
                    kankeiKikanRenkei1Cal,
                    kankeiKikanRenkei1Check,
                    kankeiKikanRenkei1Label,
                    kankeiKikanRenkei1Button);

            dialogPack();
            
        } else if (e.getSource() == kankeiKikanRenkei2Check) {

            calCheckChanged(
                    kankeiKikanRenkei2Cal,
                    kankeiKikanRenkei2Check,
                    kankeiKikanRenkei2Label,
                    kankeiKikanRenkei2Button);

            dialogPack();
            
        } else if (e.getSource() == gensoku) {

            // Both radios of each pair pass the default-days radio, so the amount field follows
            // that radio's state.
            keiyakuGensokuChanged(
                    gensoku,
                    keiyakuRyouField);

        } else if (e.getSource() == keiyaku) {
            
            keiyakuGensokuChanged(
                    gensoku,
                    keiyakuRyouField);
            
        } else if (e.getSource() == gensoku1) {
            
            keiyakuGensokuChanged(
                    gensoku1,
                    keiyaku1RyouField);
            
        } else if (e.getSource() == keiyaku1) {
            
            keiyakuGensokuChanged(
                    gensoku1,
                    keiyaku1RyouField);
            
        } else if (e.getSource() == gensoku61) {
            
            keiyakuGensokuChanged(
                    gensoku61,
                    keiyaku61RyouField);
            
        } else if (e.getSource() == keiyaku61) {
            
            keiyakuGensokuChanged(
                    gensoku61,
                    keiyaku61RyouField);
            
        } else if (e.getSource() == gensoku63) {
            
            keiyakuGensokuChanged(
                    gensoku63,
                    keiyaku63RyouField);
            
        } else if (e.getSource() == keiyaku63) {
            
            keiyakuGensokuChanged(
                    gensoku63,
                    keiyaku63RyouField);
            
        } else if (e.getSource() == gensoku64) {
            
            keiyakuGensokuChanged(
                    gensoku64,
                    keiyaku64RyouField);
            
        } else if (e.getSource() == keiyaku64) {
            
            keiyakuGensokuChanged(
                    gensoku64,
                    keiyaku64RyouField);
            
        } else if (e.getSource() == keiyakuEndCheck) {
            
            calCheckChanged(
                    keiyakuEndCal,
                    keiyakuEndCheck,
                    keiyakuEndLabel,
                    keiyakuEndButton);

            dialogPack();
            
        } else if (e.getSource() == keiyaku1EndCheck) {
            
            calCheckChanged(
                    keiyaku1EndCal,
                    keiyaku1EndCheck,
                    keiyaku1EndLabel,
                    keiyaku1EndButton);

            dialogPack();
            
        } else if (e.getSource() == keiyaku61EndCheck) {
            
            calCheckChanged(
                    keiyaku61EndCal,
                    keiyaku61EndCheck,
                    keiyaku61EndLabel,
                    keiyaku61EndButton);

            dialogPack();
            
        } else if (e.getSource() == keiyaku63EndCheck) {
            
            calCheckChanged(
                    keiyaku63EndCal,
                    keiyaku63EndCheck,
                    keiyaku63EndLabel,
                    keiyaku63EndButton);

            dialogPack();
            
        } else if (e.getSource() == keiyaku64EndCheck) {
            
            calCheckChanged(
                    keiyaku64EndCal,
                    keiyaku64EndCheck,
                    keiyaku64EndLabel,
                    keiyaku64EndButton);
            
            dialogPack();
            
        } else if (cmd.equals(JOUGEN)) {
            
            jougenStateChanged();
            
        } else if (cmd.equals(JIJIGYOUSYO)) {
            
            jougenStateChanged();
            
        } else if (cmd.equals(TAJIGYOUSYO)) {
            
            jougenStateChanged();
            
        } else if (e.getSource() == jougenHukuJidouCheck) {
            
            jougenStateChanged();
            
        } else if (cmd.equals("日付の選択")) {
            
            JLabel label;
            Calendar cal;
            if (e.getSource() == serviceStartButton) {
                label = serviceStartLabel;
                cal = serviceStartCal;
            } else if (e.getSource() == service1StartButton) {
                label = service1StartLabel;
                cal = service1StartCal;
            } else if (e.getSource() == serviceEndButton) {
                label = serviceEndLabel;
                cal = serviceEndCal;
            } else if (e.getSource() == service1EndButton) {
                label = service1EndLabel;
                cal = service1EndCal;
            } else if (e.getSource() == service61StartButton) {
                label = service61StartLabel;
                cal = service61StartCal;
            } else if (e.getSource() == service61EndButton) {
                label = service61EndLabel;
                cal = service61EndCal;
            } else if (e.getSource() == service63StartButton) {
                label = service63StartLabel;
                cal = service63StartCal;
            } else if (e.getSource() == service63EndButton) {
                label = service63EndLabel;
                cal = service63EndCal;
            } else if (e.getSource() == service64StartButton) {
                label = service64StartLabel;
                cal = service64StartCal;
            } else if (e.getSource() == service64EndButton) {
                label = service64EndLabel;
                cal = service64EndCal;
            } else if (e.getSource() == taisyoDateButton) {
                label = taisyoDateLabel;
                cal = taisyoCal;
            } else if (e.getSource() == kankeiKikanRenkei1Button) {
                label = kankeiKikanRenkei1Label;
                cal = kankeiKikanRenkei1Cal;
            } else if (e.getSource() == kankeiKikanRenkei2Button) {
                label = kankeiKikanRenkei2Label;
                cal = kankeiKikanRenkei2Cal;
            } else if (e.getSource() == keiyakuStartButton) {
                label = keiyakuStartLabel;
                cal = keiyakuStartCal;
            } else if (e.getSource() == keiyakuEndButton) {
                label = keiyakuEndLabel;
                cal = keiyakuEndCal;
            } else if (e.getSource() == keiyaku1StartButton) {
                label = keiyaku1StartLabel;
                cal = keiyaku1StartCal;
            } else if (e.getSource() == keiyaku1EndButton) {
                label = keiyaku1EndLabel;
                cal = keiyaku1EndCal;
            } else if (e.getSource() == keiyaku61StartButton) {
                label = keiyaku61StartLabel;
                cal = keiyaku61StartCal;
            } else if (e.getSource() == keiyaku61EndButton) {
                label = keiyaku61EndLabel;
                cal = keiyaku61EndCal;
            } else if (e.getSource() == keiyaku63StartButton) {
                label = keiyaku63StartLabel;
                cal = keiyaku63StartCal;
            } else if (e.getSource() == keiyaku63EndButton) {
                label = keiyaku63EndLabel;
                cal = keiyaku63EndCal;
            } else if (e.getSource() == keiyaku64StartButton) {
                label = keiyaku64StartLabel;
                cal = keiyaku64StartCal;
            } else if (e.getSource() == keiyaku64EndButton) {
                label = keiyaku64EndLabel;
                cal = keiyaku64EndCal;
            } else if (e.getSource() == syogai1Button) {
                label = syogai1Label;
                cal = syogai1Cal;
            } else if (e.getSource() == daikibo1Button) {
                label = daikibo1Label;
                cal = daikibo1Cal;
            } else if (e.getSource() == yakan11Button) {
                label = yakan11Label;
                cal = yakan11Cal;
            } else  if (e.getSource() == kasanH30Button) {
                label = kasanH30Label;
                cal = kasanH30Date;
            } else {
                return;
            }
            
            showDateSelectDialog(cal, label);

            // A changed start date can move the initial add-on window, so both add-on boxes are
            // re-evaluated for existing users.
            if (user != null) {
                updateSyokiKasanCheck(syokiKasanCheck, serviceStartCal, user.noSyoki);
                updateSyokiKasanCheck(syokiKasan1Check, service1StartCal, user.noSyoki1);
            }
        }
        
        else if (e.getSource() == okButton) {
            long jid = 0;
            int cityno = 0;
            int jougen = 0;
            long jougenNo = 0;
            String jougenName = "";
            boolean hukujidou = false;
            
            // A number that does not parse, such as an empty managing-office number, is reported
            // and nothing is saved.
            try {
                jid = Long.parseLong(numberField.getText());
                cityno = Integer.parseInt(cityNoLabel.getText());
                
                // jougen 1 means another office manages the cap and its typed number must parse.
                // jougen 2 means this office manages it. An unticked box leaves 0 with no number.
                if (jougenCheck.isSelected()) {
                    if (jougenTa.isSelected()) {
                        jougen = 1;
                        
                        jougenNo = Long.parseLong(jougenNoField.getText());
                        jougenName = jougenNameField.getText();
                    } else if (jougenJi.isSelected()) {
                        jougen = 2;
                        jougenNo = office.no;
                        jougenName = office.name;
                        
                        if (jougenHukuJidouCheck.isSelected()) {
                            hukujidou = true;
                        }
                    }
                } 
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(
                        dialog,
                        "受給者証番号・上限額管理事業所番号をご確認ください。",
                        "",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // Rows 1 and up feed the saved lists. A number that does not parse leaves 0 in its
            // slot, and names are trimmed.
            long jid2[] = new long[User.jougenNum];
            String jname2[] = new String[User.jougenNum];
            
            for (int i = 0 ; i < User.jougenNum; i++) {
                try {
                    jid2[i] = Long.parseLong(jougenNoFields[i+1].getText());
                } catch (NumberFormatException nfe) {
                    
                }
                
                jname2[i] = jougenNameFields[i+1].getText().trim();
            }
            
            // These default to the general second-row boxes. Child offices swap in the end box of
            // whichever kind fills slot 1 or 2.
            JCheckBox ec1 = service1EndCheck;
            JCheckBox ec64 = service64EndCheck;
            JCheckBox kc1 = keiyaku1EndCheck;
            JCheckBox kc64 = keiyaku64EndCheck;
            
            // Defaults kept when no contract is parsed: amount 0, entry number 1, and the
            // default-days flag 1.
            int ryou0 = 0;
            int no0 = 1;
            int ryou1 = 0;
            int no1 = 1;
            int ryou2 = 0;
            int no2 = 1;

            Calendar sEnd = null;
            Calendar kStart = null;
            Calendar kEnd = null;
            Calendar k1Start = null;
            Calendar k1End = null;
            Calendar k2Start = null;
            Calendar k2End = null;

            int gensokuFlag0 = 1;
            int gensokuFlag1 = 1;
            int gensokuFlag2 = 1;

            if (office.is61364()) {

                // Fills the slots from the ticked kinds in the order 61, 63, 64. For example,
                // ticks on 63 and 64 give code 63, code1 64, code2 -1. With no tick, saving stops.
                if (check61.isSelected()) {
                    code = 61;                 
                    if (check63.isSelected()) {
                        code1 = 63;
                        if (check64.isSelected()) {
                            code2 = 64;
                        } else {
                            code2 = -1;
                        }
                    } else if (check64.isSelected()) {
                        code1 = 64;
                        code2 = -1;
                    } else {
                        code1 = -1;
                        code2 = -1;
                    }
                } else if (check63.isSelected()) {
                    code = 63;
                    if (check64.isSelected()) {
                        code1 = 64;
                    } else {
                        code1 = -1;
                    }
                    code2 = -1;
                } else if (check64.isSelected()) {
                    code = 64;
                    code1 = -1;
                    code2 = -1;
                } else {
                    JOptionPane.showMessageDialog(
                            dialog,
                            "サービス種類を選択してください。",
                            "",
                            JOptionPane.ERROR_MESSAGE);
                    return; 
                }

                // Copies the chosen kind's Calendar references back into the general fields, then
                // parses and checks its contract amount and entry number. A failed check has
                // already shown its message, so the handler returns.
                switch(code) {
                    case 61:
                        serviceStartCal = service61StartCal;
                        if (service61EndCheck.isSelected()) {
                            sEnd = service61EndCal;
                        }
                        keiyakuStartCal = keiyaku61StartCal;
                        keiyakuEndCal = keiyaku61EndCal;

                        ryou0 = parseField(0, keiyaku61RyouField);
                        no0 = parseField(1, keiyaku61NoField);

                        if (errKeiyakuRyou(keiyaku61, ryou0)) {
                            return;
                        }

                        if (errKeiyakuNo(no0)) {
                            return;
                        }

                        kStart = keiyaku61StartCal;
                        if (keiyaku61EndCheck.isSelected()) {
                            kEnd = keiyaku61EndCal;
                        }
                        if (keiyaku61.isSelected()) {
                            gensokuFlag0 = 0;
                        }
                        break;
                    case 63:
                        serviceStartCal = service63StartCal;
                        if (service63EndCheck.isSelected()) {
                            sEnd = service63EndCal;
                        }
                        keiyakuStartCal = keiyaku63StartCal;
                        keiyakuEndCal = keiyaku63EndCal;

                        ryou0 = parseField(0, keiyaku63RyouField);
                        no0 = parseField(1, keiyaku63NoField);

                        if (errKeiyakuRyou(keiyaku63, ryou0)) {
                            return;
                        }

                        if (errKeiyakuNo(no0)) {
                            return;
                        }

                        kStart = keiyaku63StartCal;
                        if (keiyaku63EndCheck.isSelected()) {
                            kEnd = keiyaku63EndCal;
                        }
                        if (keiyaku63.isSelected()) {
                            gensokuFlag0 = 0;
                        }
                        break;
                    case 64:
                        serviceStartCal = service64StartCal;
                        if (service64EndCheck.isSelected()) {
                            sEnd = service64EndCal;
                        }
                        keiyakuStartCal = keiyaku64StartCal;
                        keiyakuEndCal = keiyaku64EndCal;

                        ryou0 = parseField(0, keiyaku64RyouField);
                        no0 = parseField(1, keiyaku64NoField);

                        if (errKeiyakuRyou(keiyaku64, ryou0)) {
                            return;
                        }

                        if (errKeiyakuNo(no0)) {
                            return;
                        }

                        kStart = keiyaku64StartCal;
                        if (keiyaku64EndCheck.isSelected()) {
                            kEnd = keiyaku64EndCal;
                        }
                        if (keiyaku64.isSelected()) {
                            gensokuFlag0 = 0;
                        }
                        break;
                }
                
                switch(code1) {
                    case 63:
                        service1StartCal = service63StartCal;
                        ec1 = service63EndCheck;
                        service1EndCal = service63EndCal;
                        keiyaku1StartCal = keiyaku63StartCal;
                        kc1 = keiyaku63EndCheck;
                        keiyaku1EndCal = keiyaku63EndCal;

                        ryou1 = parseField(0, keiyaku63RyouField);
                        no1 = parseField(1, keiyaku63NoField);

                        if (errKeiyakuRyou(keiyaku63, ryou1)) {
                            return;
                        }

                        if (errKeiyakuNo(no1)) {
                            return;
                        }

                        k1Start = keiyaku63StartCal;
                        if (keiyaku63EndCheck.isSelected()) {
                            k1End = keiyaku63EndCal;
                        }
                        if (keiyaku63.isSelected()) {
                            gensokuFlag1 = 0;
                        }
                        break;
                    case 64:
                        service1StartCal = service64StartCal;
                        ec1 = service64EndCheck;
                        service1EndCal = service64EndCal;
                        keiyaku1StartCal = keiyaku64StartCal;
                        kc1 = keiyaku64EndCheck;
                        keiyaku1EndCal = keiyaku64EndCal;

                        ryou1 = parseField(0, keiyaku64RyouField);
                        no1 = parseField(1, keiyaku64NoField);

                        if (errKeiyakuRyou(keiyaku64, ryou1)) {
                            return;
                        }

                        if (errKeiyakuNo(no1)) {
                            return;
                        }

                        k1Start = keiyaku64StartCal;
                        if (keiyaku64EndCheck.isSelected()) {
                            k1End = keiyaku64EndCal;
                        }
                        if (keiyaku64.isSelected()) {
                            gensokuFlag1 = 0;
                        }
                        break;
                }
                
                switch(code2) {
                    case 64:
                        service2StartCal = service64StartCal;
                        ec64 = service64EndCheck;
                        service2EndCal = service64EndCal;
                        keiyaku2StartCal = keiyaku64StartCal;
                        kc64 = keiyaku64EndCheck;
                        keiyaku2EndCal = keiyaku64EndCal;

                        ryou2 = parseField(0, keiyaku64RyouField);
                        no2 = parseField(1, keiyaku64NoField);

                        if (errKeiyakuRyou(keiyaku64, ryou2)) {
                            return;
                        }

                        if (errKeiyakuNo(no2)) {
                            return;
                        }

                        k2Start = keiyaku64StartCal;
                        if (keiyaku64EndCheck.isSelected()) {
                            k2End = keiyaku64EndCal;
                        }
                        if (keiyaku64.isSelected()) {
                            gensokuFlag2 = 0;
                        }
                        break;
                }
                
                // When 61 is followed by 63, 61 must have an end date and 63 must start strictly
                // after it. For example, 61 ending 2024-04-15 with 63 starting 04-15 is rejected
                // (compareTo 0), while 04-16 passes. The same rule applies to contract dates.
                if (code == 61 && code1 == 63) {
                    if (sEnd == null || service1StartCal.compareTo(sEnd) <= 0) {
                        JOptionPane.showMessageDialog(
                                dialog,
                                "放課後等デイサービスのサービス開始年月日は、\n児童発達支援のサービス終了年月日より後の日付にしてください。",
                                "",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    
                    if (kEnd == null || k1Start.compareTo(kEnd) <= 0) {
                        JOptionPane.showMessageDialog(
                                dialog,
                                "放課後等デイサービスの契約開始年月日は、\n児童発達支援の契約終了年月日より後の日付にしてください。",
                                "",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } 

            } else {

                // For other offices, the start comes from the general fields. Kinds without a
                // contract skip parsing, keeping amount 0, number 1 and no contract end.
                kStart = keiyakuStartCal;
                if (serviceEndCheck.isSelected()) {
                    sEnd = serviceEndCal;
                }

                if (code != 34 && code != 33 && code != 52 && code != 53 && code != 54 && code != 55) {

                    ryou0 = parseField(0, keiyakuRyouField);
                    ryou1 = parseField(0, keiyaku1RyouField);
                    no0 = parseField(1, keiyakuNoField);
                    no1 = parseField(1, keiyaku1NoField);

                    if (errKeiyakuRyou(keiyaku, ryou0)) {
                        return;
                    }

                    if (errKeiyakuRyou(keiyaku1, ryou1)) {
                        return;
                    }

                    if (errKeiyakuNo(no0)) {
                        return;
                    }

                    if (errKeiyakuNo(no1)) {
                        return;
                    }

                    k1Start = keiyaku1StartCal;

                    if (keiyakuEndCheck.isSelected()) {
                        kEnd = keiyakuEndCal;
                    }
                    if (keiyaku1EndCheck.isSelected()) {
                        k1End = keiyaku1EndCal;
                    }

                    if (keiyaku.isSelected()) {
                        gensokuFlag0 = 0;
                    }
                    if (keiyaku1.isSelected()) {
                        gensokuFlag1 = 0;
                    }

                } 
            }
            
            // after() is strict, so an end on the same day as the start passes. A slot's check
            // applies only when its code is above 0 and its end box is ticked.
            if ((sEnd != null && serviceStartCal.after(sEnd))
                    || (code1 > 0 && ec1.isSelected() && service1StartCal.after(service1EndCal))
                    || (code2 > 0 && ec64.isSelected() && service2StartCal.after(service2EndCal))) {
                
                JOptionPane.showMessageDialog(
                        dialog,
                        "サービス終了年月日は、サービス開始年月日より後の日付にしてください。",
                        "",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            if ((kEnd != null && kStart.after(kEnd))
                    || (code1 > 0 && kc1.isSelected() && k1Start.after(k1End))
                    || (code2 > 0 && kc64.isSelected() && k2Start.after(k2End))) {
                
                JOptionPane.showMessageDialog(
                        dialog,
                        "契約終了年月日は、契約開始年月日より後の日付にしてください。",
                        "",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            Calendar kankei1Cal = null;
            Calendar kankei2Cal = null;
            if (kankeiKikanRenkei1Check.isSelected()) {
                kankei1Cal = kankeiKikanRenkei1Cal;
            }
            
            if (kankeiKikanRenkei2Check.isSelected()) {
                kankei2Cal = kankeiKikanRenkei2Cal;
            }
            
            // The constructor takes the identity, tier, primary kind and dates. Everything else is
            // assigned field by field below.
            User ruser = new User(
                    jid,
                    nameField.getText(),
                    (String)kenCombo.getSelectedItem(),
                    (String)cityCombo.getSelectedItem(),
                    cityno,
                    syotoku,
                    code,
                    serviceStartCal,
                    sEnd,
                    kStart,
                    kEnd,
                    ryou0,
                    no0,
                    jougen,
                    jougenNo,
                    jougenName,
                    jid2,
                    jname2);
            ruser.keiyakuGensoku = gensokuFlag0;
            ruser.rehabili = rehabili;
            ruser.tyoukikan = tyoukikan;
            ruser.tiikiseikatu = tiikiseikatu;
            ruser.seisinsyougai = seisinsyougai;
            ruser.kyoudokoudou = kyoudokoudou;
            ruser.kyotaku = kyotaku;

            ruser.yakan1 = yakan1;
            ruser.yakan2 = yakan2;
            ruser.yakan3 = yakan3;
            ruser.yakanCode1 = yakanCode1;
            ruser.yakanCode2 = yakanCode2;
            ruser.yakanCode3 = yakanCode3;
            ruser.tokubetusien = tokubetusien;
            ruser.kobetukeikaku = kobetukeikaku;
            ruser.daikibo = daikibo;
            ruser.chiikiKubun = chiikiKubun;
            ruser.shokuinhaiti = shokuinhaiti;
            ruser.yachin = yachin;
            
            ruser.hikoyou = hikoyou;
            ruser.kana = kanaField.getText();
            ruser.parentName = pNameField.getText();
            ruser.parentKana = pKanaField.getText();
            ruser.kankeiKikanRenkei1Date = kankei1Cal;
            ruser.kankeiKikanRenkei2Date = kankei2Cal;
            ruser.jougenHukuJidou = hukujidou;
            
            ruser.syogaiKubun = syogai;
            // After-change values are saved only when their boxes are ticked. The change rows also
            // need a value of 0 or more.
            if (syogai1Check.isSelected()) {
                ruser.syogaiKubun1 = syogai1;
                ruser.syogaiKubun1Date = syogai1Cal;
            }
            if (daikibo1Check.isSelected() && daikibo1 >= 0) {
                ruser.daikibo1 = daikibo1;
                ruser.daikibo1Date = daikibo1Cal;
            }
            if (yakan11Check.isSelected() && yakanCode11 >= 0) {
                ruser.yakanCode11 = yakanCode11;
                ruser.yakanCode11Date = yakan11Cal;
            }
            
            // Second and third kinds are written when the change box is ticked, for child offices,
            // or when a two-box combination is ticked. code1 is written even when it is -1, but
            // its dates only when it is above 0.
            if (service1Check.isSelected() 
                    || office.is61364()
                    || (check22.isSelected() && check46.isSelected()) 
                    || (check42.isSelected() && check46.isSelected()) 
                    || (check43.isSelected() && check46.isSelected())
                    || (check22.isSelected() && check24.isSelected())
                    || (check42.isSelected() && check24.isSelected())) {
                
                ruser.serviceSyuruiCode1 = code1;
                if (code1 > 0) {
                    ruser.service1StartDate = service1StartCal;

                    if (ec1.isSelected()) {
                        ruser.service1End = 1;
                        ruser.service1EndDate = service1EndCal;
                    }

                    ruser.keiyaku1Gensoku = gensokuFlag1;
                    ruser.keiyaku1Ryou = ryou1;
                    ruser.keiyaku1No = no1;
                    ruser.keiyaku1StartDate = k1Start;

                    if (kc1.isSelected()) {
                        ruser.keiyaku1End = 1;
                        ruser.keiyaku1EndDate = k1End;
                    }
                }
                if (code2 > 0) {
                    ruser.serviceSyuruiCode2 = code2;
                    ruser.service2StartDate = service2StartCal;

                    if (ec64.isSelected()) {
                        ruser.service2End = 1;
                        ruser.service2EndDate = service2EndCal;
                    }

                    ruser.keiyaku2Gensoku = gensokuFlag2;
                    ruser.keiyaku2Ryou = ryou2;
                    ruser.keiyaku2No = no2;
                    ruser.keiyaku2StartDate = k2Start;
                    if (kc64.isSelected()) {
                        ruser.keiyaku2End = 1;
                        ruser.keiyaku2EndDate = k2End;
                    }
                }
            }
            
            if (syotoku == 6) {
                try {
                    // An empty or too long custom amount is reported and nothing is saved.
                    ruser.customJougen = Integer.parseInt(syotoku6Field.getText());
                } catch (NumberFormatException e1) {
                    JOptionPane.showMessageDialog(dialog, "上限月額をご確認ください。", "",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            
            ruser.tasiKeigen = tasi;
            ruser.juusyouSinsin = juusyouSinsin;
            ruser.nantyou = nantyou;
            ruser.kasanH30 = kasanH30;
            if (kasanH30) {
                if (kasanH30Date == null) {
                    kasanH30Date = Calendar.getInstance();
                }
                ruser.kasanH30Date = kasanH30Date;
            }
            ruser.zaitaku = zaitaku;
            ruser.tanki = tanki;
            ruser.taisyoDate = taisyoCal;
            // Kinds 22 and 41 use the chosen decision code. Other kinds pass 1 for severe
            // disability, 2 for hearing impairment or 0, plus tanki, to User.getKetteiCode.
            if (code == 22) {
                ruser.ketteiCode = ketteiCode22;
            } else if (code == 41) {
                ruser.ketteiCode = ketteiCode41;
            } else {
                int juusyou = 0;
                if (juusyouSinsin) {
                    juusyou = 1;
                } else if (nantyou) {
                    juusyou = 2;
                }
                ruser.ketteiCode = User.getKetteiCode(code, juusyou, tanki);
            }

            ruser.keikaku = check52.isSelected() || radio55.isSelected();
            ruser.tokubetutiiki = tokubetutiikiCheck.isSelected();

            // The reduction radios map back to the stored codes 1, 2 and 3, and none selected
            // gives 0.
            if (kyotaku1.isSelected()) {
                ruser.keikakuGensan = 1;
            } else if (kyotaku2.isSelected()) {
                ruser.keikakuGensan = 2;
            } else if (kaigoyobou.isSelected()) {
                ruser.keikakuGensan = 3;
            } else {
                ruser.keikakuGensan = 0;
            }

            // The stored flags record opt-out, so a ticked box saves false.
            ruser.noSyoki = !syokiKasanCheck.isSelected();
            ruser.noSyoki1 = !syokiKasan1Check.isSelected();

            // The switch below treats 0 as saved and 1 as a duplicate, and anything else gets the
            // failure message. On success an existing user is updated from the new record before
            // the table is told.
            int ret = -1;
            if (user == null) {
                ret = table.addUser(ruser);
            } else {
                ret = table.updateUser(user, ruser);
            }
            
            switch (ret) {
                case 0:
                    if (user != null) {
                        user.update(ruser);
                        table.userUpdated(user);
                    }

                    // Runs after every successful save before the dialog closes.
                    office.calcTanjikanH27(year, month);
                    
                    dialog.dispose();
                    
                    return;
                case 1: {
                    
                    String name = "";
                    int end = 0;
                    Calendar et = null; 
                        
                    // The duplicate lookup uses the parsed numbers jid and cityno. A query error
                    // is swallowed, which leaves an empty name and no end date in the message.
                    String sc = " WHERE 受給者証番号=" + jid
                            + " AND 市町村番号=" + cityno; 
                    String sql = "SELECT 氏名, サービス終了, サービス終了年月日 FROM 利用者テーブルV41"
                            + sc;
                    
                    try {
                        ResultSet rs = table.getMain().db.s.executeQuery(sql);
                        
                        if (rs.next()) {
                            name = rs.getString("氏名");
                            end = rs.getInt("サービス終了");
                            if (end == 1) {
                                et = Calendar.getInstance();
                                et.setTime(rs.getDate("サービス終了年月日"));
                            }
                            rs.close();
                        }
                    } catch (Exception e1) {

                    }
                        
                    Formatter f1 = new Formatter();
                    f1.format("%010d", jid);

                    int year, month, date;

                    String f = "受給者証番号：" + f1.toString()
                            + "\n" + "氏名：" + name + " さん"
                            + " が、既に登録されています。";

                    // The end date line is added only when the stored end flag is above 0.
                    if (end > 0) {
                        year = et.get(Calendar.YEAR);
                        month = et.get(Calendar.MONTH) + 1;
                        date = et.get(Calendar.DATE);

                        Formatter f2 = new Formatter();
                        f2.format("%d-%02d-%02d", year, month, date);

                        f += "\n"
                           + "サービス終了年月日：" + f2.toString();
                    }

                    JOptionPane.showMessageDialog(
                            dialog,
                            f,
                            "",
                            JOptionPane.WARNING_MESSAGE);
                    return;
                }
                default:
                    JOptionPane.showMessageDialog(
                            dialog,
                            "データベースに、\n登録できませんでした。",
                            "",
                            JOptionPane.WARNING_MESSAGE);
                    return;
            }
            
        } else if (cmd.equals("キャンセル")) {
            
            dialog.dispose();
        }
        
        // Runs after each branch of the main chain that does not return, keeping the home-user box
        // tied to codes 43 to 46 or code1 46.
        if (code == 43
                || code == 44
                || code == 45
                || code == 46
                || code1 == 46) {
            zaitakuCheck.setVisible(true);
        } else {
            zaitakuCheck.setVisible(false);
        }
    }



    
    
	//加算



	
	
	int parseField(int a, JFormattedTextField field) {
		// Returns the default a when the text does not parse. Integer.parseInt does not trim, so
		// "" and " 5" both give a, while "12" gives 12.
		try {
			String text = field.getText();
			a  = Integer.parseInt(text);
		} catch (NumberFormatException e1) {
			//出力strが数値以外
		} 
		return a;
	}

	boolean errKeiyakuRyou(JRadioButton ryouRadio, int keiyakuRyou) {
		// Zero and values outside -31..31 are rejected only when ryouRadio is selected. Negative
		// values from -1 to -31 pass.
		if(ryouRadio.isSelected() && (keiyakuRyou == 0 || keiyakuRyou <-31 || keiyakuRyou >31)) {
			// The message is shown here, and a true result tells the OK handler to stop without
			// saving.
			JOptionPane.showMessageDialog(dialog, "契約支給量をご確認ください。",
					"契約支給量エラー", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}
	
	boolean errKeiyakuNo(int r) {
		// Accepts 1 to 99 whatever radio is chosen. For example, 0 and 100 are rejected, and 99
		// passes.
		if (r <= 0 || r >=100) {								

			JOptionPane.showMessageDialog(dialog, "事業者記入欄番号をご確認ください。",
					"契約支給量エラー", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}


	void calCheckChanged(Calendar cal, JCheckBox chkbox, JLabel dateLabel, JButton button) {
		
		// Resets the label to hidden and the button to disabled, then shows the date of cal as
		// yyyy-MM-dd when the box is ticked. The button is disabled, not hidden.
		dateLabel.setVisible(false);
		button.setEnabled(false);
		
		if(chkbox.isSelected()) {
			dateLabel.setVisible(true);
			button.setEnabled(true);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);
			Formatter f = new Formatter();
			f.format("%d-%02d-%02d", year, month, day);
			dateLabel.setText(f.toString());							
		}
	}
	
	
	
	void keikakuSetVisible() {
		
		
		// Planning (52) hides the start row and shows its panel. Child consultation (55) hides
		// both. Both show the cap-management box, with the tier panel following its tick.
		if (check52.isSelected()){
			serviceStartLabel0.setVisible(false);
			serviceStartLabel.setVisible(false);		
			serviceStartButton.setVisible(false);
			
			keikakuPanel.setVisible(true);
			jougenPanel.setVisible(true);
			if (jougenCheck.isSelected()) {
				syotokuPanel.setVisible(true);
			}else {
				syotokuPanel.setVisible(false);
			}
		} else if(radio55.isSelected()) {
			serviceStartLabel0.setVisible(false);
			serviceStartLabel.setVisible(false);		
			serviceStartButton.setVisible(false);
			keikakuPanel.setVisible(false);
			jougenPanel.setVisible(true);
			if (jougenCheck.isSelected()) {
				syotokuPanel.setVisible(true);
			}else {
				syotokuPanel.setVisible(false);
			}

		} else {
			keikakuPanel.setVisible(false);
		}

		// Transition and settlement support (53/54) show the start row again, because they record
		// a start date.
		if(check53.isSelected() || check54.isSelected()) {
			serviceStartLabel0.setVisible(true);
			serviceStartLabel.setVisible(true);		
			serviceStartButton.setVisible(true);			
		}
		
		// Later lines win, so ticks on 52 and 53 give code 53. Selecting 55 does not set code
		// here; its handler sets 55 before calling.
		if(check52.isSelected())code = 52;
		if(check53.isSelected()) code = 53;
		if(check54.isSelected()) code = 54;

		dialogPack();
	}

	private void panelsSetVisibleFalse() {

		// Hides every kind-specific panel and resets the add-on label and the contract border
		// title. The kind handlers call this before revealing their own panels and re-running the
		// cap-management checks.
		taisyoDatePanel.setVisible(false);

		syokiKasanCheck.setText("初期加算");
		tasiPanel.setVisible(false);
		nantyouCheck.setVisible(false);
		syogaiPanel.setVisible(false);
		rehabiliCheck.setVisible(false);
		tyoukikanPanel.setVisible(false);
		tiikiseikatuPanel.setVisible(false);
		hikoyouPanel.setVisible(false);

		kobetukeikakuCheck.setVisible(false);
		ketteiPanel22.setVisible(false);
		ketteiPanel41.setVisible(false);

		keiyakuPanel.setVisible(false);
		keiyakuPanel.setBorder(new CompoundBorder(
				new TitledBorder(null, "契約支給量", TitledBorder.LEFT, TitledBorder.TOP), new EmptyBorder(5, 5, 5, 5)));
		jougenPanel.setVisible(false);
		jougenPanel1.setVisible(false);
		jougenPanelJi.setVisible(false);
		jougenPanelTa.setVisible(false);
		daikiboPanel.setVisible(false);
		shokuinhaitiBox.setVisible(false);
		chiikiKubunBox.setVisible(false);
		yachinBox.setVisible(false);

	}

	/**
	 * Enables the 42, 43, 45 and 46 second-service radios and the 45 panel, then disables the one
	 * passed in.
	 */
	private void allRadio1setEnabled(JRadioButton radio) {
	
		// radio22_1 and radio47_1 are not touched here.
		radio42_1.setEnabled(true);
		radio43_1.setEnabled(true);
		radio45_1.setEnabled(true);

		hikoyou1Panel.setEnabled(true);
		radio46_1.setEnabled(true);
		radio.setEnabled(false);

	}	
	
	/**
	 * Only the second-kind no-contract row depends on the second kind, so that is all this hides.
	 */
	private void panels1SetVisibleFalse() {

		hikoyou1Panel.setVisible(false);
	}

	// 全角カタカナと、同じ位置の半角カタカナの対応表
	private static final char[] ZENKAKU_KATAKANA = { 'ァ', 'ア', 'ィ', 'イ', 'ゥ', 'ウ', 'ェ', 'エ', 'ォ', 'オ', 'カ', 'ガ',
			'キ', 'ギ', 'ク', 'グ', 'ケ', 'ゲ', 'コ', 'ゴ', 'サ', 'ザ', 'シ', 'ジ', 'ス', 'ズ', 'セ', 'ゼ', 'ソ', 'ゾ', 'タ', 'ダ', 'チ',
			'ヂ', 'ッ', 'ツ', 'ヅ', 'テ', 'デ', 'ト', 'ド', 'ナ', 'ニ', 'ヌ', 'ネ', 'ノ', 'ハ', 'バ', 'パ', 'ヒ', 'ビ', 'ピ', 'フ', 'ブ',
			'プ', 'ヘ', 'ベ', 'ペ', 'ホ', 'ボ', 'ポ', 'マ', 'ミ', 'ム', 'メ', 'モ', 'ャ', 'ヤ', 'ュ', 'ユ', 'ョ', 'ヨ', 'ラ', 'リ', 'ル',
			'レ', 'ロ', 'ヮ', 'ワ', 'ヰ', 'ヱ', 'ヲ', 'ン', 'ヴ', 'ヵ', 'ヶ' };
	/**
	 * Each entry is the half-width form of the full-width katakana at the same index, and voiced
	 * kana take two characters. The full-width table runs from ァ to ヶ in Unicode order with all 86
	 * letters, so c minus the first letter is a valid index. For example, ガ is index 11, giving
	 * "ｶﾞ".
	 */
	private static final String[] HANKAKU_KATAKANA = { "ｧ", "ｱ", "ｨ", "ｲ", "ｩ", "ｳ", "ｪ", "ｴ", "ｫ", "ｵ", "ｶ", "ｶﾞ", "ｷ",
			"ｷﾞ", "ｸ", "ｸﾞ", "ｹ", "ｹﾞ", "ｺ", "ｺﾞ", "ｻ", "ｻﾞ", "ｼ", "ｼﾞ", "ｽ", "ｽﾞ", "ｾ", "ｾﾞ", "ｿ", "ｿﾞ", 
			"ﾀ", "ﾀﾞ", "ﾁ", "ﾁﾞ", "ｯ", "ﾂ", "ﾂﾞ", "ﾃ", "ﾃﾞ", "ﾄ", "ﾄﾞ", "ﾅ", "ﾆ", "ﾇ", "ﾈ", "ﾉ", "ﾊ", "ﾊﾞ", "ﾊﾟ", "ﾋ",
			"ﾋﾞ", "ﾋﾟ", "ﾌ", "ﾌﾞ", "ﾌﾟ", "ﾍ", "ﾍﾞ", "ﾍﾟ", "ﾎ", "ﾎﾞ", "ﾎﾟ", "ﾏ", "ﾐ", "ﾑ", "ﾒ", "ﾓ", "ｬ", "ﾔ", "ｭ", "ﾕ", "ｮ",
			"ﾖ", "ﾗ", "ﾘ", "ﾙ", "ﾚ", "ﾛ", "ﾜ", "ﾜ", "ｲ", "ｴ", "ｦ", "ﾝ", "ｳﾞ", "ｶ", "ｹ" };
	private static final char ZENKAKU_KATAKANA_FIRST_CHAR = ZENKAKU_KATAKANA[0];
	private static final char ZENKAKU_KATAKANA_LAST_CHAR = ZENKAKU_KATAKANA[ZENKAKU_KATAKANA.length - 1];

	public static String zenToHan(char c) {
		// Half-width katakana, from '｡' to 'ﾟ', pass through unchanged.
		if ('｡' <= c && c <= 'ﾟ') {
			return String.valueOf(c);
		}

		// Full-width katakana are looked up by their distance from ァ.
		if (c >= ZENKAKU_KATAKANA_FIRST_CHAR && c <= ZENKAKU_KATAKANA_LAST_CHAR) {
			return HANKAKU_KATAKANA[c - ZENKAKU_KATAKANA_FIRST_CHAR];
		}

		// Full-width and ASCII spaces both become one ASCII space.
		if (c == '　' || c == ' ') {
			return " ";
		}

		// Any other character becomes "", so hiragana, Latin letters, digits and 'ー' are dropped.
		// For example, "ﾔﾏﾀﾞ abc" keeps "ﾔﾏﾀﾞ " only.
		return "";
	}

	/**
	 * 全角カタカナを半角カタカナに変換する。
	 *
	 * @param str 変換対象の文字列
	 * @return 変換後の文字列
	 */
	public static String zenToHan(String str) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			result.append(zenToHan(str.charAt(i)));
		}

		return result.toString();
	}
	
	/*
	 * 日付選択ダイアログを表示し、選択された日付をcalとlabelに設定する。
	 * 
	 * @param cal 日付の入力に使用するCalendar
	 * 
	 * @param label 選択された日付を表示するラベル
	 */
	static void showDateSelectDialog(final Calendar cal,final JLabel label) {

    	// Display.getDefault creates a display on the calling thread when none exists. Every exit
    	// path disposes it, so each call starts with a fresh one. A maximised, system-modal parent
    	// shell with alpha 1 of 255 sits behind the dialog.
    	Display display = Display.getDefault();

        Shell parentShell = new Shell(display, SWT.SYSTEM_MODAL);
        parentShell.setMaximized(true);
		parentShell.setAlpha(1);
        parentShell.open();

        final Shell shell = new Shell(parentShell, SWT.DIALOG_TRIM | SWT.SYSTEM_MODAL);
        
        // syncExec runs the block straight away on the display's own thread. The block builds the
        // calendar and buttons, then keeps dispatching events until the shell is disposed.
        display.syncExec(new Runnable() {
			public void run() {
				shell.setText("日付の選択");
				
				GridLayout layout = new GridLayout();
				layout.numColumns = 2;
				shell.setLayout(layout);

				final DateTime calendar = new DateTime(shell, SWT.CALENDAR);
				{
					// SWT's DateTime numbers months 0 to 11, like Calendar, so the month is passed
					// across unchanged.
					calendar.setYear(cal.get(Calendar.YEAR));
					calendar.setMonth(cal.get(Calendar.MONTH));
					calendar.setDay(cal.get(Calendar.DATE));

					GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
					data.horizontalSpan = 2;
					calendar.setLayoutData(data);
				}

				Button okButton = new Button(shell, SWT.NONE);
				{
					okButton.setText("OK");
					okButton.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

					okButton.addSelectionListener(new SelectionAdapter() {

						public void widgetSelected(SelectionEvent e) {
							// OK writes the chosen day into cal in place and updates label.
							// Disposing the display also disposes the shell, which ends the event
							// loop.
							int year = calendar.getYear();
							int month = calendar.getMonth() + 1;// ｶﾚﾝﾀﾞｰは0～11月
							int day = calendar.getDay();

							cal.set(Calendar.YEAR, year);
							cal.set(Calendar.MONTH, month - 1);// Calanderは0～11月
							cal.set(Calendar.DAY_OF_MONTH, day);
							
							Formatter f  = new Formatter();
				 			f.format("%d-%02d-%02d", year, month, day);
				 			label.setText(f.toString());
							
							display.dispose();							
						}
					});
				}

				Button cancelButton = new Button(shell, SWT.NONE);
				{
					cancelButton.setText("キャンセル");
					cancelButton.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

					cancelButton.addSelectionListener(new SelectionAdapter() {

						public void widgetSelected(SelectionEvent e) {
							// cancel
							display.dispose();
						}
					});
				}
	        	
				shell.pack();
				
				Point pt = MouseInfo.getPointerInfo().getLocation();

				org.eclipse.swt.graphics.Point dim = shell.getSize();
				// Places the dialog up and to the left of the pointer. If that puts its top above
				// 20, it goes 30 pixels below the pointer instead. For example, pointer (800, 100)
				// with size (300, 250) gives y = -180, so y becomes 130 and x is 550.
				int posX = pt.x - dim.x + 50;
				int posY = pt.y - dim.y - 30;
				
				if(posY < 20) {
					posY = pt.y + 30;
				}
								
				shell.setLocation(posX, posY);
				
				shell.open();
				shell.forceActive();

		        
		        while (!shell.isDisposed()) {
		            if (!display.readAndDispatch()) {
		                display.sleep();
		            }
		        }
			    
				display.dispose();
        	}			        
		});				

	}
	
	void jougenPanelSetVisible() {

		// Cap management is hidden for 53 and 54 and always shown for 47, 52 and 55. Otherwise,
		// from April 2010 it needs a tier above 3, and earlier any tier but 1. For example, 2024
		// with tier 2 hides it, and tier 4 shows it.
		boolean visible;
		
		if (code == 53 || code == 54) {

			visible = false;
		} else if  (code == 47 || code== 52 || code == 55) {
			visible = true;
		} else if(year >= 2010 && (year !=2010 || month >= 4)) {
			visible = syotoku > 3;
		} else {
			visible = syotoku != 1;
		}
		
		if(visible) {
			jougenPanel.setVisible(true);
		} else {
			// Hiding also unticks the main box, so OK then saves jougen 0.
			jougenPanel.setVisible(false);
			jougenCheck.setSelected(false);
			jougenPanel1.setVisible(false);
			jougenHukuJidouPanel.setVisible(false);
			jougenPanelJi.setVisible(false);
			jougenPanelTa.setVisible(false);
		}
		dialogPack();

	}
	
	



	

	/**
	 * Builds one child kind's date row. The start label comes from cal, and the end label and
	 * button start hidden and disabled. Only an existing user with a stored end flag above 0 gets
	 * the box ticked and the end date shown.
	 */
	private void addServicePanel(JPanel panel, JLabel panelLabel, Calendar cal, JLabel label, JButton button,
			JCheckBox checkBox, JLabel label2, JButton button2, User user,
			int end, Calendar endCal) {
		panel.add(panelLabel);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		Formatter f  = new Formatter();
			f.format("%d-%02d-%02d", year, month, day);
			 			//サービス開始日初期値
			label.setText(f.toString());
			
		panel.add(label);
		panel.add(button);		
		button.addActionListener(this);
		checkBox.addActionListener(this);
		
		panel.add(checkBox);
		panel.add(label2);		
		button2.addActionListener(this);
		
		panel.add(button2);
		label2.setVisible(false);
		button2.setEnabled(false);			
				
		// Tick the box and show the end date only when an existing user's service has ended. New
		// users start with it unticked.
		if (user != null  && end > 0) {
			// 既存ユーザーにデータがある場合はチェックを入れて日付を表示する
			checkBox.setSelected(true);		
			calCheckChanged(endCal, checkBox, label2, button2);

		}			
		

	}












	/**
	 * Builds one contract panel. When user is set, the stored values come from slot 0, 1 or 2; any
	 * other no keeps defaults (default days, amount 0, number 1, no end). A new user gets only the
	 * default-days radio selected. The end row is then synced through calCheckChanged.
	 */
	private void addKeiyakuBox(final JPanel panel, final JRadioButton gensokuRadio,
			final JRadioButton ryouRadio, final JFormattedTextField keiyakuRyouField, final JFormattedTextField keiyakuNoField,
			final JLabel keiyakuStartLabel, final JButton keiyakuStartButton, final JCheckBox keiyakuEndCheck, final JLabel keiyakuEndLabel, final JButton keiyakuEndButton,
			final User user, final int no, final Calendar keiyakuStartCal, final Calendar keiyakuEndCal) {

		// One vertical box per call holds two rows: the day-count choice and its fields on top,
		// and the contract dates below.
		Box box = new Box(BoxLayout.Y_AXIS);
		panel.add(box);

		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		box.add(panel1);

		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		box.add(panel2);

		ButtonGroup group1 = new ButtonGroup();
		gensokuRadio.addActionListener(this);
		ryouRadio.addActionListener(this);
		group1.add(gensokuRadio);
		group1.add(ryouRadio);

		panel1.add(gensokuRadio);
		panel1.add(ryouRadio);

		keiyakuRyouField.setHorizontalAlignment(JTextField.RIGHT);
		keiyakuRyouField.setColumns(3);
		keiyakuRyouField.enableInputMethods(false);	// 日本語入力を受け付けないようにする

		keiyakuNoField.setHorizontalAlignment(JTextField.RIGHT);
		keiyakuNoField.setColumns(3);
		keiyakuNoField.enableInputMethods(false);	// 日本語入力を受け付けないようにする

		panel1.add(keiyakuRyouField);
		panel1.add(new JLabel("日　事業者記入欄番号"));
		panel1.add(keiyakuNoField);

		panel2.add(new JLabel("契約開始年月日："));
		panel2.add(keiyakuStartLabel);
		keiyakuStartButton.addActionListener(this);
		panel2.add(keiyakuStartButton);

		keiyakuEndCheck.addActionListener(this);
		panel2.add(keiyakuEndCheck);
		panel2.add(keiyakuEndLabel);
		keiyakuEndButton.addActionListener(this);
		panel2.add(keiyakuEndButton);

		if (user != null) {
			int gensoku = 1;
			int ryou = 0;
			int keiyakuNo = 1;
			int end = 0;
			if (no == 0) {
				gensoku = user.keiyakuGensoku;
				ryou = user.keiyakuRyou;
				keiyakuNo = user.keiyakuNo;
				end = user.keiyakuEnd;
			} else if (no == 1) {
				gensoku = user.keiyaku1Gensoku;
				ryou = user.keiyaku1Ryou;
				keiyakuNo = user.keiyaku1No;
				end = user.keiyaku1End;
			} else if (no == 2) {
				gensoku = user.keiyaku2Gensoku;
				ryou = user.keiyaku2Ryou;
				keiyakuNo = user.keiyaku2No;
				end = user.keiyaku2End;
			}

			// A stored gensoku above 0 means default days. Otherwise the amount radio is chosen
			// and its field shows the stored amount.
			if (gensoku > 0) {
				gensokuRadio.setSelected(true);

			} else {
				ryouRadio.setSelected(true);
				keiyakuRyouField.setText(Integer.toString(ryou));
			}
			keiyakuNoField.setText(Integer.toString(keiyakuNo));
			if (end > 0) {
				keiyakuEndCheck.setSelected(true);
			}

		} else {
			gensokuRadio.setSelected(true);

		}

		int year = keiyakuStartCal.get(Calendar.YEAR);
		int month = keiyakuStartCal.get(Calendar.MONTH) + 1;
		int date = keiyakuStartCal.get(Calendar.DAY_OF_MONTH);
		Formatter f = new Formatter();
		f.format("%d-%02d-%02d", year, month, date);
		keiyakuStartLabel.setText(f.toString());

		calCheckChanged(keiyakuEndCal, keiyakuEndCheck, keiyakuEndLabel, keiyakuEndButton);
	}

	/**
	 * Showing reveals the severe, hearing and add-on boxes and the sibling discount panel. The
	 * extra-support box is changed only when office.tokubetusien61 is above 0. Hiding clears all
	 * of these.
	 */
	void set61Visible(boolean visible) {
		if (visible) {
			juusyouLabel0.setVisible(true);
			juusyouCheck.setVisible(true);
			kasanH30Check.setVisible(true);
			nantyouCheck.setVisible(true);
			this.tasiPanel.setVisible(true);
			if (office.tokubetusien61 > 0) {
				tokubetusienCheck.setVisible(true);
				if (tokubetusien) {
					tokubetusienCheck.setSelected(true);
				} else {
					tokubetusienCheck.setSelected(false);
				}
			}
		} else {
			juusyouLabel0.setVisible(false);
			juusyouCheck.setVisible(false);
			kasanH30Check.setVisible(false);
			nantyouCheck.setVisible(false);
			this.tasiPanel.setVisible(false);
			tokubetusienCheck.setVisible(false);
		}
	}

	/**
	 * Like set61Visible, but without the hearing box or sibling panel, and gated by
	 * office.tokubetusien63.
	 */
	void set63Visible(boolean visible) {
		if (visible) {
			juusyouLabel0.setVisible(true);
			juusyouCheck.setVisible(true);
			kasanH30Check.setVisible(true);
			if (office.tokubetusien63 > 0) {
				tokubetusienCheck.setVisible(true);
				if (tokubetusien) {
					tokubetusienCheck.setSelected(true);
				} else {
					tokubetusienCheck.setSelected(false);
				}
			}

		} else {
			juusyouLabel0.setVisible(false);
			juusyouCheck.setVisible(false);
			kasanH30Check.setVisible(false);
			tokubetusienCheck.setVisible(false);
		}
	}

	/**
	 * The category panel is shared with kinds 24 and 33, so a false call hides it even if another
	 * ticked kind needs it. Callers call the other set method afterwards where needed.
	 */
	void set22Visible(boolean visible) {
		if (visible) {
			syogaiPanel.setVisible(true);
			rehabiliCheck.setVisible(true);
			ketteiPanel22.setVisible(true);
		} else {
			syogaiPanel.setVisible(false);
			rehabiliCheck.setVisible(false);
			ketteiPanel22.setVisible(false);
		}
	}

	void set24Visible(boolean visible) {
		if (visible) {
			syogaiPanel.setVisible(true);
			tanki18ijou.setVisible(true);
			tankiJidou.setVisible(true);
		} else {
			syogaiPanel.setVisible(false);
			tanki18ijou.setVisible(false);
			tankiJidou.setVisible(false);
		}
	}

	/**
	 * The individual-plan box appears only when the office lists add-on 425450. It is re-ticked
	 * from the kobetukeikaku flag.
	 */
	void set42Visible(boolean visible) {
		if (visible) {
			kasanH30Check.setText("社会生活支援特別加算");
			kasanH30Check.setVisible(true);
			if (office.kasans.contains(425450)) {
				kobetukeikakuCheck.setVisible(true);
				if (kobetukeikaku) {
					kobetukeikakuCheck.setSelected(true);
				} else {
					kobetukeikakuCheck.setSelected(false);
				}
			}
		} else {
			kasanH30Check.setVisible(false);
			kobetukeikakuCheck.setVisible(false);
		}
	}

	void set46Visible(boolean visible) {
		if (visible) {
			kasanH30Check.setText("社会生活支援特別加算");
			kasanH30Check.setVisible(true);
		} else {
			kasanH30Check.setVisible(false);
			kobetukeikakuCheck.setVisible(false);
		}
	}

	/**
	 * Swaps the first and second rows' values: the start and end dates, their label texts and the
	 * end ticks, for both service and contract. Dates are moved with getTime and setTime, so each
	 * Calendar object stays in its field and any alias keeps pointing at it. For example, starts
	 * 04-01 and 04-20 become 04-20 and 04-01.
	 */
	private void swapStartEndDate() {
		Date date = this.serviceStartCal.getTime();
		String text = this.serviceStartLabel.getText();
		Date date1 = this.service1StartCal.getTime();
		String text1 = this.service1StartLabel.getText();
		this.serviceStartCal.setTime(date1);
		this.serviceStartLabel.setText(text1);
		this.service1StartCal.setTime(date);
		this.service1StartLabel.setText(text);

		date = this.keiyakuStartCal.getTime();
		text = this.keiyakuStartLabel.getText();
		date1 = this.keiyaku1StartCal.getTime();
		text1 = this.keiyaku1StartLabel.getText();
		this.keiyakuStartCal.setTime(date1);
		this.keiyakuStartLabel.setText(text1);
		this.keiyaku1StartCal.setTime(date);
		this.keiyaku1StartLabel.setText(text);

		boolean e = false;
		boolean e1 = false;
		date = this.serviceEndCal.getTime();
		text = this.serviceEndLabel.getText();
		e = this.serviceEndCheck.isSelected();
		date1 = this.service1EndCal.getTime();
		text1 = this.service1EndLabel.getText();
		e1 = this.service1EndCheck.isSelected();
		this.serviceEndCal.setTime(date1);
		this.serviceEndLabel.setText(text1);
		this.serviceEndCheck.setSelected(e1);
		this.service1EndCal.setTime(date);
		this.service1EndLabel.setText(text);
		this.service1EndCheck.setSelected(e);

		date = this.keiyakuEndCal.getTime();
		text = this.keiyakuEndLabel.getText();
		e = this.keiyakuEndCheck.isSelected();
		date1 = this.keiyaku1EndCal.getTime();
		text1 = this.keiyaku1EndLabel.getText();
		e1 = this.keiyaku1EndCheck.isSelected();
		this.keiyakuEndCal.setTime(date1);
		this.keiyakuEndLabel.setText(text1);
		this.keiyakuEndCheck.setSelected(e1);
		this.keiyaku1EndCal.setTime(date);
		this.keiyaku1EndLabel.setText(text);
		this.keiyaku1EndCheck.setSelected(e);
	}

	/**
	 * True for offices offering any of kinds 61, 63, 64 or 55, and for a kind 24 office editing a
	 * user stored as a child (tanki 1). A new user on a kind 24 office gives false.
	 */
	private boolean isJidou() {
		return office.syuruis.contains(61) || office.syuruis.contains(63)
				|| office.syuruis.contains(64) || office.syuruis.contains(55)
				|| (office.syuruis.contains(24) && user != null && user.tanki == 1);
	}

}
