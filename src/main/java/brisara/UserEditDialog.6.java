package brisara;
import java.awt.FlowLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UserEditDialog implements ActionListener, ItemListener, DocumentListener, FocusListener {

	private int year, month;

	JDialog dialog;
	JRadioButton radio42_1 = new JRadioButton("自立訓練(生活訓練)");
	JRadioButton radio43_1 = new JRadioButton("就労移行支援");
	JRadioButton radio45_1 = new JRadioButton("就労継続支援Ａ型");
	JRadioButton radio46_1 = new JRadioButton("就労継続支援Ｂ型");
	JCheckBox check52 = new JCheckBox("計画相談支援");
	JCheckBox check53 = new JCheckBox("地域移行支援");
    JCheckBox check54 = new JCheckBox("地域定着支援");
    JRadioButton radio55 = new JRadioButton("障害児相談支援");
    JCheckBox nantyouCheck = new JCheckBox("難聴児");
    
    
	//加算
	JCheckBox rehabiliCheck = new JCheckBox("リハビリテーション加算");
	JCheckBox kobetukeikakuCheck = new JCheckBox("個別計画訓練支援加算");

	private JPanel daikiboPanel = new JPanel();

	JPanel hikoyouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	JPanel hikoyou1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	int syotoku;

	JPanel ketteiPanel22 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	JPanel ketteiPanel41 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	
	JPanel jougenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	JPanel jougenPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	JPanel jougenHukuJidouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	Box jougenPanelJi = new Box(BoxLayout.Y_AXIS);
	JPanel jougenPanelTa = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	
	int parseField(int a, JFormattedTextField field) {
		try {
			String text = field.getText();
			// If the text is not a number, the caller's value a comes back unchanged, so it works
			// as the default.
			a  = Integer.parseInt(text);
		} catch (NumberFormatException e1) {
			//出力strが数値以外
		} 
		return a;
	}

	boolean errKeiyakuRyou(JRadioButton kyouRadio, int keiyakuRyou) {
		// Zero and values outside -31..31 are rejected only when kyouRadio is selected. Negative
		// values from -1 to -31 pass.
		if(kyouRadio.isSelected() && (keiyakuRyou == 0 || keiyakuRyou <-31 || keiyakuRyou >31)) {
			JOptionPane.showMessageDialog(dialog, "契約支給量をご確認ください。",
					"契約支給量エラー", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}
	
	boolean errKeiyakuNo(int r) {
		// Only 1 to 99 are accepted.
		if (r <= 0 || r >=100) {								

			JOptionPane.showMessageDialog(dialog, "事業者記入欄番号をご確認ください。",
					"契約支給量エラー", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}

	int code = 100;

	JPanel tasiPanel = new JPanel();
	JPanel syotokuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
	JPanel syogaiPanel = new JPanel();
	JPanel tyoukikanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	JPanel tiikiseikatuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	Box chiikiKubunBox = new Box(BoxLayout.X_AXIS);
	Box shokuinhaitiBox = new Box(BoxLayout.X_AXIS);
	Box yachinBox = new Box(BoxLayout.X_AXIS);
	void calCheckChanged(Calendar cal, JCheckBox chkbox, JLabel dateLabel, JButton button) {
		
		// Start hidden and disabled so that unticking always clears both. They are shown only when
		// the box is ticked.
		dateLabel.setVisible(false);
		button.setEnabled(false);
		
		if(chkbox.isSelected()) {
			dateLabel.setVisible(true);
			button.setEnabled(true);
			int year = cal.get(Calendar.YEAR);
			// Calendar months are 0-based, so add 1 for the label: March is stored as 2 and shown
			// as "03".
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);
			Formatter f = new Formatter();
			f.format("%d-%02d-%02d", year, month, day);
			dateLabel.setText(f.toString());							
		}
	}
	
	
	
	void keikakuSetVisible() {
		
		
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

		// This runs after the branches above, so the start-date row shows for 53 or 54 even when
		// 52 has hidden it.
		if(check53.isSelected() || check54.isSelected()) {
			serviceStartLabel0.setVisible(true);
			serviceStartLabel.setVisible(true);		
			serviceStartButton.setVisible(true);			
		}
		
		// The later checks win: with 52 and 53 both ticked, code ends up 53. If none is ticked,
		// code keeps its previous value.
		if(check52.isSelected())code = 52;
		if(check53.isSelected()) code = 53;
		if(check54.isSelected()) code = 54;

		dialogPack();
	}

	private void panelsSetVisibleFalse() {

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
		// The border is reset to its default title every time, so a title changed elsewhere does
		// not carry over.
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
	 * Enables every service radio except the one passed in, which is disabled.
	 */
	private void allRadio1setEnabled(JRadioButton radio) {
	
		radio42_1.setEnabled(true);
		radio43_1.setEnabled(true);
		radio45_1.setEnabled(true);

		hikoyou1Panel.setEnabled(true);
		radio46_1.setEnabled(true);
		radio.setEnabled(false);

	}	
	
	private void panels1SetVisibleFalse() {

		hikoyou1Panel.setVisible(false);
	}

	// 全角カタカナと、同じ位置の半角カタカナの対応表
	private static final char[] ZENKAKU_KATAKANA = { 'ァ', 'ア', 'ィ', 'イ', 'ゥ', 'ウ', 'ェ', 'エ', 'ォ', 'オ', 'カ', 'ガ',
			'キ', 'ギ', 'ク', 'グ', 'ケ', 'ゲ', 'コ', 'ゴ', 'サ', 'ザ', 'シ', 'ジ', 'ス', 'ズ', 'セ', 'ゼ', 'ソ', 'ゾ', 'タ', 'ダ', 'チ',
			'ヂ', 'ッ', 'ツ', 'ヅ', 'テ', 'デ', 'ト', 'ド', 'ナ', 'ニ', 'ヌ', 'ネ', 'ノ', 'ハ', 'バ', 'パ', 'ヒ', 'ビ', 'ピ', 'フ', 'ブ',
			'プ', 'ヘ', 'ベ', 'ペ', 'ホ', 'ボ', 'ポ', 'マ', 'ミ', 'ム', 'メ', 'モ', 'ャ', 'ヤ', 'ュ', 'ユ', 'ョ', 'ヨ', 'ラ', 'リ', 'ル',
			'レ', 'ロ', 'ヮ', 'ワ', 'ヰ', 'ヱ', 'ヲ', 'ン', 'ヴ', 'ヵ', 'ヶ' };
	private static final String[] HANKAKU_KATAKANA = { "ｧ", "ｱ", "ｨ", "ｲ", "ｩ", "ｳ", "ｪ", "ｴ", "ｫ", "ｵ", "ｶ", "ｶﾞ", "ｷ",
			"ｷﾞ", "ｸ", "ｸﾞ", "ｹ", "ｹﾞ", "ｺ", "ｺﾞ", "ｻ", "ｻﾞ", "ｼ", "ｼﾞ", "ｽ", "ｽﾞ", "ｾ", "ｾﾞ", "ｿ", "ｿﾞ", 
			"ﾀ", "ﾀﾞ", "ﾁ", "ﾁﾞ", "ｯ", "ﾂ", "ﾂﾞ", "ﾃ", "ﾃﾞ", "ﾄ", "ﾄﾞ", "ﾅ", "ﾆ", "ﾇ", "ﾈ", "ﾉ", "ﾊ", "ﾊﾞ", "ﾊﾟ", "ﾋ",
			"ﾋﾞ", "ﾋﾟ", "ﾌ", "ﾌﾞ", "ﾌﾟ", "ﾍ", "ﾍﾞ", "ﾍﾟ", "ﾎ", "ﾎﾞ", "ﾎﾟ", "ﾏ", "ﾐ", "ﾑ", "ﾒ", "ﾓ", "ｬ", "ﾔ", "ｭ", "ﾕ", "ｮ",
			"ﾖ", "ﾗ", "ﾘ", "ﾙ", "ﾚ", "ﾛ", "ﾜ", "ﾜ", "ｲ", "ｴ", "ｦ", "ﾝ", "ｳﾞ", "ｶ", "ｹ" };
	/**
	 * The range check in zenToHan depends on the table being sorted by code point, from its first
	 * to its last entry.
	 */
	private static final char ZENKAKU_KATAKANA_FIRST_CHAR = ZENKAKU_KATAKANA[0];
	private static final char ZENKAKU_KATAKANA_LAST_CHAR = ZENKAKU_KATAKANA[ZENKAKU_KATAKANA.length - 1];

	public static String zenToHan(char c) {
		// Half-width katakana and punctuation in this range are already half-width and pass
		// through unchanged.
		if ('｡' <= c && c <= 'ﾟ') {
			return String.valueOf(c);
		}

		if (c >= ZENKAKU_KATAKANA_FIRST_CHAR && c <= ZENKAKU_KATAKANA_LAST_CHAR) {
			// Index by offset from 'ァ': the half-width table keeps the same order as the
			// full-width table, so 'ガ' (offset 11) maps to "ｶﾞ", two chars with the voiced mark as
			// its own char. A char in range but not in the table would shift every later entry.
			return HANKAKU_KATAKANA[c - ZENKAKU_KATAKANA_FIRST_CHAR];
		}

		// Both the full-width and the ASCII space come out as one ASCII space.
		if (c == '　' || c == ' ') {
			return " ";
		}

		// Any other char, including letters, digits and hiragana, is dropped, so the result can be
		// shorter than the input.
		return "";
	}

	/**
	 * 全角カタカナを半角カタカナに変換する。
	 *
	 * @param str 変換対象の文字列
	 * @return 変換後の文字列
	 */
	public static String zenToHan(String str) {
		// One entry per input char in input order; an empty string gives an empty result.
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

    	Display display = Display.getDefault();

        // An invisible, maximized parent shell (alpha 1) keeps the date shell owned and in front.
        Shell parentShell = new Shell(display, 131072);
        parentShell.setMaximized(true);
		parentShell.setAlpha(1);
        parentShell.open();

        final Shell shell = new Shell(parentShell, 133216);
        
        display.syncExec(new Runnable() {
			public void run() {
				shell.setText("日付の選択");
				
				GridLayout layout = new GridLayout();
				layout.numColumns = 2;
				shell.setLayout(layout);

				final DateTime calendar = new DateTime(shell, SWT.CALENDAR);
				{
					calendar.setYear(cal.get(Calendar.YEAR));
					// SWT DateTime months are 0-based like Calendar's, so the value is copied
					// without adjusting it.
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
							int year = calendar.getYear();
							int month = calendar.getMonth() + 1;// ｶﾚﾝﾀﾞｰは0～11月
							int day = calendar.getDay();

							// cal is changed in place, so the caller sees the chosen date through
							// the same object.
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
				// Place the shell up and to the left of the pointer. If it would fall within 20 px
				// of the top of the screen, move it below the pointer instead.
				int posX = pt.x - dim.x + 50;
				int posY = pt.y - dim.y - 30;
				
				if(posY < 20) {
					posY = pt.y + 30;
				}
								
				shell.setLocation(posX, posY);
				
				shell.open();
				shell.forceActive();

		        
		        // The event loop runs inside syncExec and holds the caller until the shell or
		        // display is disposed. OK and Cancel dispose the whole display, and that ends the
		        // loop.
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

		boolean houkatu;
		
		// code 53 and 54 always hide the upper-limit panels, and 47, 52 and 55 always show them,
		// whatever the date or syotoku.
		if (code == 53 || code == 54) {

			houkatu = false;
		} else if  (code == 47 || code== 52 || code == 55) {
			houkatu = true;
		} else if(year >= 2010 && (year !=2010 || month >= 4)) {
			houkatu = syotoku > 3;
		} else {
			houkatu = syotoku != 1;
		}
		
		if(houkatu) {
			jougenPanel.setVisible(true);
		} else {
			// Hiding also clears jougenCheck and hides every sub-panel, so none of them stay
			// visible under a hidden parent.
			jougenPanel.setVisible(false);
			jougenCheck.setSelected(false);
			jougenPanel1.setVisible(false);
			jougenHukuJidouPanel.setVisible(false);
			jougenPanelJi.setVisible(false);
			jougenPanelTa.setVisible(false);
		}
		dialogPack();

	}
	
	
	JButton serviceStartButton = new JButton("日付の選択");
	JLabel serviceStartLabel0 = new JLabel("サービス開始年月日：");
	JLabel serviceStartLabel = new JLabel();

	JCheckBox syokiKasanCheck =  new JCheckBox("初期加算");


	JPanel taisyoDatePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	
	JPanel keikakuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	JPanel keiyakuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JCheckBox jougenCheck = new JCheckBox("上限額管理事業所有");

	private void addServicePanel(JPanel panel, JLabel panelLabel, Calendar cal, JLabel label, JButton button,
			JCheckBox checkBox, JLabel label2, JButton button2, User user,
			int data, Calendar  syokiKasancal) {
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
		// This dialog handles the button and checkbox events through actionPerformed.
		button.addActionListener(this);
		checkBox.addActionListener(this);
		
		panel.add(checkBox);
		panel.add(label2);		
		button2.addActionListener(this);
		
		panel.add(button2);
		label2.setVisible(false);
		button2.setEnabled(false);			
				
		// Tick the box and show the add-on date only when an existing user has positive data. New
		// users start with it unticked.
		if (user != null  && data > 0) {
			// 既存ユーザーにデータがある場合はチェックを入れて日付を表示する
			checkBox.setSelected(true);		
			calCheckChanged(syokiKasancal, checkBox, label2, button2);

		}			
		

	}

}
