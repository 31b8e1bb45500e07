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

/**
 * One instance serves as the action, item, document and focus listener for every control it
 * registers with, so each handler has to tell its controls apart by event source.
 */
public class UserEditDialog implements ActionListener, ItemListener, DocumentListener, FocusListener {
  /**
   * The seven entries line up with the seven syotokuRadio buttons by index. Entries 0 and 3 are
   * blank labels, so index positions stay fixed even where no choice has text.
   */
  String[] SYOTOKU = {"","生活保護(0円)","低所得(0円)","","一般1(9,300円)","一般2(37,200円)","その他：上限月額"};
  /**
   * The index is the value kept in syogai: 0 means none, and 1 to 6 mean category 1 to 6. It also
   * sizes syogaiRadio and syogai1Radio.
   */
  static final String[] SYOGAI = {"なし","区分1","区分2","区分3","区分4","区分5","区分6"};
  JRadioButton[] syotokuRadio = new JRadioButton[7];
  JLabel nameLabel = new JLabel("氏名：");
  Box pNameLabelBox = new Box(BoxLayout.Y_AXIS);
  Box pNameFieldBox = new Box(BoxLayout.Y_AXIS);
  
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
   * These are second instances with the same labels. A Swing component can sit in only one parent
   * at a time, so showing these choices in a second place needs its own buttons.
   */
  JRadioButton radio22_1 = new JRadioButton(CODE22);
  JRadioButton radio42_1 = new JRadioButton(CODE42);
  JRadioButton radio43_1 = new JRadioButton(CODE43);
  JRadioButton radio45_1 = new JRadioButton(CODE45);
  JRadioButton radio46_1 = new JRadioButton(CODE46);
  JRadioButton radio47_1 = new JRadioButton(CODE47);
  
  JCheckBox check22 = new JCheckBox(CODE22);
  JCheckBox check43 = new JCheckBox(CODE43);
  JCheckBox check46 = new JCheckBox(CODE46);
  
  JCheckBox check24 = new JCheckBox(CODE24);
  JCheckBox check42 = new JCheckBox(CODE42);
  
  JRadioButton tanki18ijou = new JRadioButton("18歳以上");
  JRadioButton tankiJidou = new JRadioButton("障害児");
  
  JRadioButton radio33 = new JRadioButton("共同生活援助");
  JCheckBox kyotakuCheck = new JCheckBox("受託居宅介護あり");
  JRadioButton radio35 = new JRadioButton("自立生活援助");
  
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
  
  JCheckBox check61 = new JCheckBox(CODE61);
  JCheckBox check63 = new JCheckBox(CODE63);
  JCheckBox check64 = new JCheckBox(CODE64);
  
  
  JLabel juusyouLabel0 = new JLabel("(");
  JCheckBox juusyouCheck = new JCheckBox("重症心身障害児");
  JCheckBox nantyouCheck = new JCheckBox("難聴児");
  

  
  JCheckBox kasanH30Check = new JCheckBox("社会生活支援特別加算");
  JLabel kasanH30Label0 = new JLabel("加算算定開始日：");
  JLabel kasanH30Label = new JLabel();
  JButton kasanH30Button = new JButton("日付の選択");
  
  JCheckBox zaitakuCheck = new JCheckBox("在宅利用者");
  
  
  
  static final String REHABILI = "リハビリテーション加算";
  static final String TYOUKIKAN = "長期間の支援が必要";
  static final String TIIKISEIKATU = "地域生活移行個別支援特別加算";
  static final String YAKAN1 = "夜間支援等体制加算Ⅰ";
  static final String YAKAN2 = "夜間支援等体制加算Ⅱ";
  static final String YAKAN3 = "夜間支援等体制加算Ⅲ";
  
  static final String KEIYAKUEND = "契約終了年月日：";
  /**
   * The principle day count is the days in the month minus 8. For example, a 30-day month gives 22
   * and a 31-day month gives 23.
   */
  static final String GENSOKU = "原則の日数(当該月の日数から８日を控除した日数)";
  
  
  static final String KEIYAKU = "契約支給量";
  static final String JOUGEN = "上限額管理事業所有";
  static final String JIJIGYOUSYO = "自事業所が上限額を管理";
  static final String TAJIGYOUSYO = "他事業所が上限額を管理";
  
  
  
  JDialog dialog;
  CalendarBox calBox;
  
  
  Box box; 
  
  
  
  /**
   * These are final, so they are set once when the dialog is built and are never reassigned.
   */
  private final EdittableUserTable table;
  private final User user;
  private final Office office;
  
  private int year;
  private int month;
  
  int syotoku;
  int tasi = 0;  //多子軽減
  int syogai = 0;       //障害区分(0:なし,1-6:区分1-6)
  /**
   * This starts at -1, outside the 0 to 6 range of SYOGAI indices, so it cannot be mistaken for a
   * selected category. It pairs with the mid-month change controls syogai1Check and syogai1Radio.
   */
  int syogai1 = -1;
  int code = 100;
  /**
   * These start at -1, unlike code, which starts at 100.
   */
  int code1 = -1;
  int code2 = -1;
  boolean rehabili=false;
  boolean tyoukikan=false;
  boolean tiikiseikatu=false;
  boolean seisinsyougai=false;
  boolean kyoudokoudou=false;
  boolean kyotaku=false;
  boolean tokubetusien = true;   //特別支援加算
  boolean kobetukeikaku = true;    //個別計画有り
  
  int daikibo = 0;	//大規模
  /**
   * This starts at -1, outside the values used by daikibo. It pairs with the mid-month change
   * controls daikibo1Check and daikibo10 to daikibo12.
   */
  int daikibo1 = -1;
  int chiikiKubun = 0; 		//地域区分
  int shokuinhaiti = 0;
  int yachin = 0;
  
  boolean yakan1 = true ;
  boolean yakan2 = true ;
  boolean yakan3 = true ;
  int yakanCode1 = 0 ;
  int yakanCode2 = 0 ;
  int yakanCode3 = 0 ;
  /**
   * This starts at -1 where yakanCode1 to yakanCode3 start at 0. It pairs with the mid-month
   * change controls for 夜間支援等体制加算Ⅰ.
   */
  int yakanCode11 = -1;
  
  boolean hikoyou = false;
  
  
  /**
   * The defaults match the numbers in the names radio221000 and radio411000, the basic-decision
   * buttons.
   */
  int ketteiCode22 = 221000;
  int ketteiCode41 = 411000;
  
  
  
  

  /**
   * These Calendar fields start as null. Any code that reads them must allow for a date that has
   * not been chosen yet.
   */
  Calendar serviceStartCal; //支給開始日
  Calendar serviceEndCal; //支給終了日
  Calendar service1StartCal; //第2サービス支給開始日
  Calendar service1EndCal; //第2サービス支給終了日
  Calendar service2StartCal; //第3サービス支給開始日
  Calendar service2EndCal; //第3サービス支給終了日
  Calendar service61StartCal;
  Calendar service61EndCal;
  Calendar service63StartCal;
  Calendar service63EndCal;
  Calendar service64StartCal;
  Calendar service64EndCal;
  
  Calendar keiyakuStartCal; //契約開始日
  Calendar keiyakuEndCal; //契約終了日 
  Calendar keiyaku1StartCal; //契約開始日
  Calendar keiyaku1EndCal; //契約終了日 
  Calendar keiyaku2StartCal; //契約開始日
  Calendar keiyaku2EndCal; //契約終了日
  Calendar keiyaku61StartCal;
  Calendar keiyaku61EndCal;
  Calendar keiyaku63StartCal;
  Calendar keiyaku63EndCal;
  Calendar keiyaku64StartCal;
  Calendar keiyaku64EndCal;
  
  
  boolean juusyouSinsin = false;
  boolean nantyou = false;
  
  boolean kasanH30 = false;
  Calendar kasanH30Date;

  boolean zaitaku = false;
  
  int tanki = 0;  //短期入所利用者年齢区分
  
  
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
  
  
  
  
  JPanel tasiPanel = new JPanel();
  /**
   * There are three choices for 多子軽減, held in tasi.
   */
  JRadioButton[] tasiRadio = new JRadioButton[3];
  NumberTextField syotoku6Field;
  JPanel syotokuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JPanel syogaiPanel = new JPanel();
  JPanel syogaiPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
  JRadioButton[] syogaiRadio = new JRadioButton[7];
  JPanel syogaiPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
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
   * There are eight 地域区分 buttons. chiikiKubun defaults to 0.
   */
  JRadioButton[] chiikiKubuns = new JRadioButton[8];
  Box shokuinhaitiBox = new Box(BoxLayout.X_AXIS);
  
  /**
   * These are staff ratio labels for shokuinhaiti, from (Ⅰ) 3:1 through (Ⅳ) 10:1.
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
  JRadioButton[] yachins = new JRadioButton[2];
  
  private JPanel daikiboPanel = new JPanel();
  static final String DAIKIBO1 = "8人以上";
  static final String DAIKIBO2 = "21人以上";
  private JRadioButton daikibo01 = new JRadioButton(DAIKIBO1);
  private JRadioButton daikibo02 = new JRadioButton(DAIKIBO2);
  private JRadioButton daikibo00 = new JRadioButton("なし");
  
  private JPanel daikiboPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
  private JPanel daikiboPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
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
   * The 夜間支援等体制加算Ⅰ and Ⅱ rows each have 11 check boxes. yakanCheck11s uses the same length so that
   * it mirrors yakanCheck1s for a mid-month change.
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
   * This has the same length as yakanCheck1s, so an index in one array names the same slot in the
   * other.
   */
  JCheckBox[] yakanCheck11s = new JCheckBox[11];  
  
  JPanel hikoyouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
  JPanel hikoyou1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
 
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

}
