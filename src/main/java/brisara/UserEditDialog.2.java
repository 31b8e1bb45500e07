package brisara;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;

/**
 * Dialog for adding or editing one user of the office. It holds a working copy of the user's
 * settings and the Swing parts that edit them, and serves as its own listener for buttons, check
 * boxes, text changes and focus.
 */
public class UserEditDialog implements ActionListener,ItemListener,DocumentListener,FocusListener{
    //ダイアログ
    JDialog dialog;
    //EdittableUserTableのインスタンス
    private final EdittableUserTable table;
    //利用者のインスタンス
    private final User user;
    //事業所情報のインスタンス
    private final Office office;
    //所得区分
    int syotoku;
    //減免
    int tasi=0;
    //障害区分
    int syogai=0;
    //サービス種類コード
    int code=100;
    /**
     * Codes for the first and second service kind when the kind changes during the month; -1 means
     * none is set.
     */
    int code1=-1,code2=-1;
    //リハビリコース修了過程
    boolean rehabili=false;
    boolean tyoukikan=false;
    //地域生活移行加算
    boolean tiikiseikatu=false;
    //精神科退院者受入加算
    boolean seisinsyougai=false;
    //強度行動障害者地域移行加算
    boolean kyoudokoudou=false;
    //居宅介護支援対象
    boolean kyotaku=false;
    /**
     * Defaults used only by the new-user constructor; editing copies these values from the user.
     */
    boolean yakan1=true,yakan2=true,yakan3=true;
    int yakanCode1=0,yakanCode2=0,yakanCode3=0;
    /**
     * -1 is its default when no user value is copied.
     */
    int yakanCode11=-1;
    //特別支援加算
    boolean tokubetusien=true;
    //個別計画訓練支援加算
    boolean kobetukeikaku=true;
    //大規模加算
    int daikibo=0;
    //地域区分
    int chiikiKubun=0;
    //職員配置
    int shokuinhaiti=0;
    //家賃
    int yachin=0;
    //欠席時対応加算雇用契約の有無
    boolean hikoyou=false;
    //サービス種類22・41の決定コード
    int ketteiCode22=221000;
    /**
     * Defaults kept when the user's service kind is not 41 (or 22 for the one above).
     */
    int ketteiCode41=411000;
    //サービス期間
    Calendar serviceStartCal,serviceEndCal,service1StartCal,service1EndCal,service2StartCal,service2EndCal;
    //契約支給量
    Calendar keiyakuStartCal,keiyakuEndCal,keiyaku1StartCal,keiyaku1EndCal,keiyaku2StartCal,keiyaku2EndCal;
    boolean juusyouSinsin=false;
    boolean nantyou=false;
    //共生型サービス加算H30
    boolean kasanH30=false;
    Calendar kasanH30Date;
    //在宅時生活介助加算
    boolean zaitaku=false;
    //短期加算
    int tanki=0;
    //退所等年月日
    Calendar taisyoCal;
    //関係機関連携加算
    Calendar kankeiKikanRenkei1Cal,kankeiKikanRenkei2Cal;
    //以下ダイアログ関連
    //特別地域加算対象者
    JCheckBox tokubetutiikiCheck=new JCheckBox("特別地域加算対象者");
    //居宅介護支援対象についてのラジオボタン
    JRadioButton kyotaku1=new JRadioButton("居宅介護支援費重複減算Ⅰ"),kyotaku2=new JRadioButton("居宅介護支援費重複減算Ⅱ"),kaigoyobou=new JRadioButton("介護予防支援費重複減算"),gensannasi=new JRadioButton("減算なし");
    //退所等年月日
    JPanel taisyoDatePanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    JLabel taisyoDateLabel0=new JLabel("退所等年月日："),taisyoDateLabel=new JLabel();
    JButton taisyoDateButton=new JButton("日付の選択");
    //欠席時対応加算雇用契約の有無
    JCheckBox hikoyouCheck=new JCheckBox("雇用契約なし");
    //サービス期間：開始
    JPanel servicePanel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    JLabel serviceStartLabel0=new JLabel("サービス開始年月日："),serviceStartLabel=new JLabel();
    JButton serviceStartButton=new JButton("日付の選択");
    //初期加算
    JCheckBox syokiKasanCheck=new JCheckBox("初期加算");
    //サービス期間：終了
    JCheckBox serviceEndCheck=new JCheckBox("サービス終了年月日：");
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
    JCheckBox service1Check=new JCheckBox("月途中でのサービス種類変更有");
    //サービス期間1：開始
    JPanel service1Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
    JLabel service1StartLabel0=new JLabel("サービス開始年月日："),service1StartLabel=new JLabel();
    JButton service1StartButton=new JButton("日付の選択");
    //初期加算
    JCheckBox syokiKasan1Check=new JCheckBox("初期加算");
    JCheckBox service1EndCheck=new JCheckBox("サービス終了年月日：");
    JLabel service1EndLabel=new JLabel();
    JButton service1EndButton=new JButton("日付の選択");
    //サービス期間(児発)：開始
    JPanel service61Panel2=new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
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
     * Each TitledBorder matches a contract panel: the plain one and "(就Ｂ)" for general users, and
     * 61, 63 and 64 below for the child services.
     */
    TitledBorder keiyakuTitle=new TitledBorder(null,"契約支給量",TitledBorder.LEFT,TitledBorder.TOP),keiyaku1Title=new TitledBorder(null,"契約支給量(就Ｂ)",TitledBorder.LEFT,TitledBorder.TOP);
    /**
     * Each gensoku/keiyaku pair is a choice between the default day count (days in the month minus
     * 8; a 30-day month gives 22) and an entered contract amount.
     */
    JRadioButton gensoku=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),keiyaku=new JRadioButton("契約支給量"),gensoku1=new JRadioButton("原則の日数(当該月の日数から８日を控除した日数)"),keiyaku1=new JRadioButton("契約支給量");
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
    JCheckBox kankeiKikanRenkei1Check=new JCheckBox();
    JLabel kankeiKikanRenkei1Label=new JLabel();
    JButton kankeiKikanRenkei1Button=new JButton("日付の選択");
    JCheckBox kankeiKikanRenkei2Check=new JCheckBox();
    JLabel kankeiKikanRenkei2Label=new JLabel();
    JButton kankeiKikanRenkei2Button=new JButton("日付の選択");
    //強度行動障害者地域移行加算について
    JCheckBox kyoudokoudouCheck=new JCheckBox("強度行動障害者地域移行特別加算(1年以内)");
    //複数サービス提供について
    JCheckBox jougenCheck=new JCheckBox("上限額管理事業所有");
    //自事業所or他事業所
    JPanel jougenPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0)),jougenPanel1=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    JRadioButton jougenJi=new JRadioButton("自事業所が上限額を管理"),jougenTa=new JRadioButton("他事業所が上限額を管理");
    //自事業所の場合（同一世帯内利用、[番号、名前]複数）
    JPanel jougenHukuJidouPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    JCheckBox jougenHukuJidouCheck=new JCheckBox("同一世帯内で複数児童の利用あり");
    Box jougenPanelJi=new Box(BoxLayout.Y_AXIS);
    //自事業所と他事業所の場合
    JPanel jougenPanelTa=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
    //自事業所と他事業所の場合（[番号,名前]１つ）
    JFormattedTextField jougenNoField;
    JTextField jougenNameField;
    //他事業所の場合（[番号、名前]複数）
    JTextField jougenNoFields[]=new JTextField[User.jougenNum+1];
    JTextField jougenNameFields[]=new JTextField[User.jougenNum+1];
    //ＯＫ・キャンセル
    JButton okButton=new JButton("OK");
    JButton cancelButton=new JButton("キャンセル");
    /**
     * Constructor for editing an existing user: every setting is read from the user into the
     * dialog's own fields, so the dialog works on these fields rather than on the user directly.
     */
    public UserEditDialog(JDialog dialog, EdittableUserTable table,User user){
        this.dialog=dialog;
        this.table=table;
        this.user=user;
        // The office comes from the table's main object, which must be non-null, or this throws
        // NullPointerException.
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
        // This field shares the user's Calendar object rather than copying it, so changing it in
        // place also changes the user's date. The same holds for the service, contract and linkage
        // Calendars below.
        taisyoCal=this.user.taisyoDate;
        // A user with no recorded leaving date gets the first day of the current month, so the
        // date label and picker always have a date to show; the user's own field stays null.
        if(taisyoCal==null){
            taisyoCal=Calendar.getInstance();
            taisyoCal.set(Calendar.DAY_OF_MONTH,1);
        }
        // Only one of ketteiCode22 and ketteiCode41 takes the user's ketteiCode, chosen by the
        // service kind code; the other keeps its default (221000 or 411000), so switching the kind
        // in the dialog starts from a usable value.
        if(code==22){
            ketteiCode22=this.user.ketteiCode;
        }else if(code==41){
            ketteiCode41=this.user.ketteiCode;
        }
        // These dates are taken as they are and may be null; unlike taisyoCal they get no default
        // here.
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
     * Constructor for a new user: user stays null, and fields not set here keep their declared
     * defaults (for example tasi=0, tokubetusien=true, yakanCode11=-1).
     */
    public UserEditDialog(JDialog dialog, EdittableUserTable table){
        this.dialog=dialog;
        this.table=table;
        user=null;
        office=this.table.getMain().office;
        // New users start in income category 1.
        syotoku=1;
        // When the office's juusyouSinsin setting is 2, new users start with juusyouSinsin on; any
        // other value leaves it false.
        if(office.juusyouSinsin==2){
            juusyouSinsin=true;
        }
        //事業所のサービス種類のうち最小のコードを初期値とする
        for(Enumeration e=office.syuruis.elements();e.hasMoreElements();){
            // The result is the smallest code among the office's service kinds, but never above
            // 100, because code starts at 100; with no kinds registered, code stays 100. Every
            // element must be an Integer, or the cast throws ClassCastException.
            code=Math.min(code,((Integer)e.nextElement()).intValue());
        }
        // A new user's service start is the first day of the current month. The end date and the
        // service 1 and 2 periods stay null.
        serviceStartCal=Calendar.getInstance();
        serviceStartCal.set(Calendar.DAY_OF_MONTH,1);
        
        taisyoCal=Calendar.getInstance();
        taisyoCal.set(Calendar.DAY_OF_MONTH,1);
    }}
