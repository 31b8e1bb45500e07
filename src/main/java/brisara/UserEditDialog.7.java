package brisara;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * ユーザー編集ダイアログ
 */
public class UserEditDialog implements ActionListener, ItemListener,
DocumentListener, FocusListener {
	JRadioButton tanki18ijou = new JRadioButton("18歳以上");
	JRadioButton tankiJidou = new JRadioButton("障害児");

	JLabel juusyouLabel0 = new JLabel("(");
	JCheckBox juusyouCheck = new JCheckBox("重症心身障害児");
	JCheckBox nantyouCheck = new JCheckBox("難聴児");
	JCheckBox kasanH30Check = new JCheckBox("社会生活支援特別加算");

	private final User user;

	private final Office office;

	boolean tokubetusien = true;
	boolean kobetukeikaku = true;

	Calendar	serviceStartCal;
	Calendar	serviceEndCal;
	Calendar	service1StartCal;
	Calendar	service1EndCal;
	Calendar	keiyakuStartCal;
	Calendar	keiyakuEndCal;
	Calendar	keiyaku1StartCal;
	Calendar	keiyaku1EndCal;

	JPanel	tasiPanel = new JPanel();
	JPanel	syogaiPanel = new JPanel();
	JPanel ketteiPanel22 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));

	JCheckBox rehabiliCheck = new JCheckBox("リハビリテーション加算");

	JCheckBox tokubetusienCheck = new JCheckBox("特別支援加算");
	JCheckBox kobetukeikakuCheck = new JCheckBox("個別計画訓練支援加算");

	JLabel serviceStartLabel = new JLabel();
	JCheckBox serviceEndCheck = new JCheckBox("サービス終了年月日：");
	JLabel serviceEndLabel = new JLabel();
	JLabel service1StartLabel = new JLabel();
	JCheckBox service1EndCheck = new JCheckBox("サービス終了年月日：");
	JLabel service1EndLabel = new JLabel();
	JLabel keiyakuStartLabel = new JLabel();
	JLabel keiyaku1StartLabel = new JLabel();
	JCheckBox keiyakuEndCheck = new JCheckBox("契約終了年月日：");
	JCheckBox keiyaku1EndCheck = new JCheckBox("契約終了年月日：");
	JLabel keiyakuEndLabel = new JLabel();
	JLabel keiyaku1EndLabel = new JLabel();

	private void addKeiyakuBox(final JPanel panel, final JRadioButton genmenShouchiRadio,
			final JRadioButton genmenKettoumanRadio, final JFormattedTextField genmenRyouField, final JFormattedTextField shigyoshaKinyuRangouField,
			final JLabel keiyakuStartLabel, final JButton keiyakuStartButton, final JCheckBox keiyakuEndCheck, final JLabel keiyakuEndLabel, final JButton keiyakuEndButton,
			final User user, final int no, final Calendar keiyakuStartCal, final Calendar keiyakuEndCal) {

		// One vertical box per call holds two rows: the reduction choice and its fields on top,
		// and the contract dates below.
		Box box = new Box(BoxLayout.Y_AXIS);
		panel.add(box);

		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		box.add(panel1);

		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		box.add(panel2);

		// A new group per call, so each contract's two radios exclude only each other and not
		// those of other contracts.
		ButtonGroup group1 = new ButtonGroup();
		genmenShouchiRadio.addActionListener(this);
		genmenKettoumanRadio.addActionListener(this);
		group1.add(genmenShouchiRadio);
		group1.add(genmenKettoumanRadio);

		panel1.add(genmenShouchiRadio);
		panel1.add(genmenKettoumanRadio);

		genmenRyouField.setHorizontalAlignment(JTextField.RIGHT);
		genmenRyouField.setColumns(3);
		genmenRyouField.enableInputMethods(false);	// 日本語入力を受け付けないようにする

		shigyoshaKinyuRangouField.setHorizontalAlignment(JTextField.RIGHT);
		shigyoshaKinyuRangouField.setColumns(3);
		shigyoshaKinyuRangouField.enableInputMethods(false);	// 日本語入力を受け付けないようにする

		panel1.add(genmenRyouField);
		panel1.add(new JLabel("日　事業者記入欄番号"));
		panel1.add(shigyoshaKinyuRangouField);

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
			int shigyoshanum = 1;
			int end = 0;
			// no picks which set of contract fields is read: 0, 1 or 2. Any other value keeps the
			// defaults above: gensoku 1, ryou 0, number 1, end 0.
			if (no == 0) {
				gensoku = user.keiyakuGensoku;
				ryou = user.keiyakuRyou;
				shigyoshanum = user.keiyakuNo;
				end = user.keiyakuEnd;
			} else if (no == 1) {
				gensoku = user.keiyaku1Gensoku;
				ryou = user.keiyaku1Ryou;
				shigyoshanum = user.keiyaku1No;
				end = user.keiyaku1End;
			} else if (no == 2) {
				gensoku = user.keiyaku2Gensoku;
				ryou = user.keiyaku2Ryou;
				shigyoshanum = user.keiyaku2No;
				end = user.keiyaku2End;
			}

			// A positive gensoku selects the first radio and leaves the amount field empty. Only
			// zero or below shows ryou, so for ryou 0 the field reads "0".
			if (gensoku > 0) {
				genmenShouchiRadio.setSelected(true);

			} else {
				genmenKettoumanRadio.setSelected(true);
				genmenRyouField.setText(Integer.toString(ryou));
			}
			shigyoshaKinyuRangouField.setText(Integer.toString(shigyoshanum));
			// A positive end only ticks the box here. The end label and button follow from
			// calCheckChanged at the bottom of this method.
			if (end > 0) {
				keiyakuEndCheck.setSelected(true);
			}

		} else {
			genmenShouchiRadio.setSelected(true);

		}

		int year = keiyakuStartCal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. For MONTH 2 and day 7 the label ends in
		// "-03-07".
		int month = keiyakuStartCal.get(Calendar.MONTH) + 1;
		int date = keiyakuStartCal.get(Calendar.DAY_OF_MONTH);
		Formatter f = new Formatter();
		f.format("%d-%02d-%02d", year, month, date);
		keiyakuStartLabel.setText(f.toString());

		// This must run after the end box may have been ticked above, so the end label and button
		// match its final state.
		calCheckChanged(keiyakuEndCal, keiyakuEndCheck, keiyakuEndLabel, keiyakuEndButton);
	}

	/**
	 * Hiding turns off everything this shows, including the special-support box. Showing reveals
	 * that box only when the office value is above zero. Otherwise its visibility is left as it
	 * was.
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
				// This restores the remembered tokubetusien choice each time the box is shown.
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
	 * This works like set61Visible, but without the hearing box and the extra panel. It uses the
	 * office's tokubetusien63 value.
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
	 * The label is reset on each show. The plan-support box appears only if the office's kasans
	 * holds 425450, yet hiding always hides it.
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

	/**
	 * Showing never reveals the plan-support box, but hiding still hides it. This matters when the
	 * box was shown by set42Visible.
	 */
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
	 * This exchanges the first and second service and contract periods. Each period's calendar,
	 * label text and, for end dates, check state move together, so display and values stay in
	 * step.
	 */
	private void swapStartEndDate() {
		// Both sides are read into locals before either is written. Writing first would copy one
		// value onto both.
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
	 * Types 61, 63, 64 and 55 always count. Type 24 counts only when a user exists and its tanki
	 * is 1.
	 */
	private boolean isJidou() {
		return office.syuruis.contains(61) || office.syuruis.contains(63)
				|| office.syuruis.contains(64) || office.syuruis.contains(55)
				|| (office.syuruis.contains(24) && user != null && user.tanki == 1);
	}

}
