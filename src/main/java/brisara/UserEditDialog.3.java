package brisara;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;

/**
 * Swing editor for one user record. show() builds the whole form from the office's service types
 * (office.syuruis) and the user's current codes, then opens the dialog. This object is the
 * listener for every control it creates.
 */
public class UserEditDialog implements ActionListener, ItemListener, DocumentListener, FocusListener {
	static final String[] SYOGAI = { "なし", "区分1", "区分2", "区分3",
			"区分4", "区分5", "区分6" };
	JRadioButton[] syotokuRadio = new JRadioButton[7];
	JLabel nameLabel = new JLabel("氏名：");
	Box pNameLabelBox = new Box(BoxLayout.Y_AXIS);
	Box pNameFieldBox = new Box(BoxLayout.Y_AXIS);

	JRadioButton radio22 = new JRadioButton("生活介護");
	JRadioButton radio24 = new JRadioButton("短期入所");
	JRadioButton radio41 = new JRadioButton("自立訓練(機能訓練)");
	JRadioButton radio34 = new JRadioButton("宿泊型自立訓練");
	JRadioButton radio42 = new JRadioButton("自立訓練(生活訓練)");
	JRadioButton radio43 = new JRadioButton("就労移行支援");
	JRadioButton radio44 = new JRadioButton("就労移行支援(養成施設)");
	JRadioButton radio45 = new JRadioButton("就労継続支援Ａ型");
	JRadioButton radio46 = new JRadioButton("就労継続支援Ｂ型");
	JRadioButton radio47 = new JRadioButton("就労定着支援");
	JRadioButton radio22_1 = new JRadioButton("生活介護");
	JRadioButton radio42_1 = new JRadioButton("自立訓練(生活訓練)");
	JRadioButton radio43_1 = new JRadioButton("就労移行支援");
	JRadioButton radio45_1 = new JRadioButton("就労継続支援Ａ型");
	JRadioButton radio46_1 = new JRadioButton("就労継続支援Ｂ型");
	JRadioButton radio47_1 = new JRadioButton("就労定着支援");
	JCheckBox check22 = new JCheckBox("生活介護");
	JCheckBox check43 = new JCheckBox("就労移行支援");
	JCheckBox check46 = new JCheckBox("就労継続支援Ｂ型");
	JCheckBox check24 = new JCheckBox("短期入所");
	JCheckBox check42 = new JCheckBox("自立訓練(生活訓練)");
	JRadioButton tanki18ijou = new JRadioButton("18歳以上");
	JRadioButton tankiJidou = new JRadioButton("障害児");
	JRadioButton radio33 = new JRadioButton("共同生活援助");
	JCheckBox kyotakuCheck = new JCheckBox("受託居宅介護あり");
	JRadioButton radio35 = new JRadioButton("自立生活援助");
	JCheckBox check52 = new JCheckBox("計画相談支援");
	JCheckBox check53 = new JCheckBox("地域移行支援");
	JCheckBox check54 = new JCheckBox("地域定着支援");
	JRadioButton radio55 = new JRadioButton("障害児相談支援");
	JRadioButton radio61 = new JRadioButton("児童発達支援");
	JRadioButton radio63 = new JRadioButton("放課後等デイサービス");
	JRadioButton radio64 = new JRadioButton("保育所等訪問支援");
	JLabel kasanH30Label = new JLabel();

	/**
	 * Builds and displays the dialog. user == null means a new record, so defaults come from
	 * office and the OK button starts disabled. Fields already set before the call (dates, code,
	 * code1, code2, syotoku and the rest) are kept; only null calendars get defaults.
	 */
	void show() {

		calBox = table.getMain().calBox;
		box = new Box(BoxLayout.Y_AXIS);
		year = table.getMain().calBox.calModel.year;
		month = table.getMain().calBox.calModel.month;
		// Each service start and end date left null defaults to the last day of the displayed
		// month. clear() first zeroes the time fields, so two defaults made for the same month
		// compare equal.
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
		// Unlike the service dates, the contract dates are not cleared, so they carry the current
		// time of day. The start defaults to the 1st of the month, not the month end.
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
		// Contracts 1 and 2 default to copies of the matching service dates. They must be clones:
		// sharing the instance would let a change to one date silently move the other.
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
		// The SYOTOKU labels depend on the displayed year and month. Before 2010-04 both
		// low-income tiers show 1,500 yen; from then until 2014 they show 0 yen. From 2014 on the
		// labels are left as they are. SYOTOKU is modified in place, so the change carries over to
		// later dialogs.
		if (year < 2014) {
			if (year < 2010 || (year == 2010 && month < 4)) {
				SYOTOKU[2] = "低所得1(1,500円)";
				SYOTOKU[3] = "低所得2(1,500円)";
			} else {
				SYOTOKU[2] = "低所得1(0円)";
				SYOTOKU[3] = "低所得2(0円)";
			}
		}
		// The child-service label for 一般1 replaces index 4 only for child users, and like the
		// above it stays changed afterwards.
		if (isJidou()) {
			SYOTOKU[4] = "一般1(4,600円)";
		}
		Component c = Box.createVerticalStrut(10);
		box.add(c);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		p.add(new JLabel("受給者証番号："));
		numberField = new JTextField(15);
		// setColumns(9) overrides the 15 from the constructor, so the field is laid out 9 columns
		// wide.
		numberField.setColumns(9);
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

		nameField = new JTextField(15);
		nameField.getDocument().addDocumentListener(this);
		kanaField = new JTextField(15);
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
		// The guardian name fields are added to the panel for everyone but shown only for child
		// users.
		pNameLabelBox.setVisible(false);
		pNameFieldBox.setVisible(false);
		if (isJidou()) {
			pNameLabelBox.setVisible(true);
			pNameFieldBox.setVisible(true);
		}
		box.add(p);
		// Zero-padded to 10 digits to match the recipient number format, e.g. no 123 shows as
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
		// k records which prefecture was matched, so the city list below is filled from the same
		// prefecture. If nothing matches, k stays 0 and the first prefecture's cities are used.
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
		kenCombo.addItemListener(this);
		p.add(kenCombo);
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
		// If no city title matches, getSelectedIndex() on a non-empty combo gives the first item,
		// so index 0's number is used.
		int cityno = cityCombo.getSelectedIndex();
		setCityNo(City.cityNos[k][cityno][1]);
		p.add(cityNoLabel);
		box.add(p);
		// 所得区分
		syotokuPanel.setBorder(new CompoundBorder(new TitledBorder(null,
				"所得区分(上限月額)", TitledBorder.LEFT, TitledBorder.TOP),
				new EmptyBorder(5, 5, 5, 5)));

		ButtonGroup g = new ButtonGroup();
		// Index 0 is skipped, so syotokuRadio[0] stays null. Every button joins the group, but
		// only those with a non-empty label are shown, so blank SYOTOKU entries can still be
		// selected in code.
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
		// Tier 6 is the custom cap typed into syoku6Field. It dereferences user, so syotoku == 6
		// is expected only when user is set.
		if (syotoku == 6) {
			syotoku6Field.setEnabled(true);
			syotoku6Field.setText(String.valueOf(user.customJougen));
		} else {
			syotoku6Field.setEnabled(false);
		}
		// syotoku must be in 1..6 here, because syotokuRadio[0] is null.
		syotokuRadio[syotoku].setSelected(true);
		// From 2014 on, tier 3 is shown as tier 2. Only the selection changes; the syotoku field
		// keeps 3 until the user clicks something.
		if (syotoku == 3 && year >= 2014) {
			syotokuRadio[2].setSelected(true);
		}
		box.add(syotokuPanel);
		// Consultation offices (52 to 55) do not use the income tier panel, so it is hidden,
		// though it is still built.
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
		// tasi must be 0..2. The panel is added only for offices with service 61, and is hidden
		// while the current code is not 61.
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
			// susume means a scheduled change already passed: the stored next tier is negative but
			// its date remains. The main tier radios are then locked and a label shows the date of
			// the change.
			boolean susume = false;
			if (syogai1 < 0 && syogai1Cal != null) {
				susume = true;
			}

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
			// syogai must be 0..6 to index SYOGAI and syogaiRadio.
			syogaiRadio[syogai].setSelected(true);

			if (susume) {
				int y = syogai1Cal.get(Calendar.YEAR);
				int m = syogai1Cal.get(Calendar.MONTH) + 1;
				int d = syogai1Cal.get(Calendar.DATE);
				Formatter f = new Formatter();
				f.format("%d-%02d-%02d", y, m, d);
				JLabel label = new JLabel(f.toString() + "に本区分へ変更");
				syogaiPanel0.add(label);

				// After the passed date has been shown, the pending date resets to the end of the
				// displayed month so that a new change starts from there.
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

			// syogai1 >= 0 means a pending change is set. Its date and tier are shown. Otherwise
			// the date controls and the second radio row are hidden.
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
		ButtonGroup bg = new ButtonGroup();
		// The group-home radio label depends on office.houkatu: 0, 1 or 2. Any other value keeps
		// the default label.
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
		// Offices combining 22/42 with 24 show check boxes, so two services can be picked
		// together. Offices with single services show mutually exclusive radios. The !is...()
		// guards below stop a service from appearing both as a check box and as a radio.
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
		if (office.syuruis.contains(24)) {
			ButtonGroup bg1 = new ButtonGroup();

			// Any tanki other than 0 or 1 falls back to 18 and over.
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
			// The entrusted home-care check box exists only for houkatu 0.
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

		if (office.syuruis.contains(61) || office.syuruis.contains(63)) {
			p3.add(juusyouLabel0);
			p3.add(juusyouCheck);
			juusyouCheck.addActionListener(this);
			juusyouCheck.setSelected(juusyouSinsin);

			p3.add(tokubetusienCheck);
			tokubetusienCheck.addActionListener(this);
			tokubetusienCheck.setVisible(false);
			// The special support check box is shown only when the office has a positive value for
			// that service's add-on and the user's main or second service matches.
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
			// The hearing check box does not apply to 63. The nantyou field is cleared here, not
			// just hidden, so a stale true cannot carry over.
			if (code == 63) {
				nantyou = false;
				nantyouCheck.setSelected(false);
				nantyouCheck.setVisible(false);
			}
		}
		// From 2018-04 onward. One kasanH30Check is reused for several add-ons. When an office
		// holds several service groups, the last matching block sets the text, so its order here
		// decides the label shown.
		if (year >= 2018 && (year != 2018 || month >= 4)) {// 平成30年4月以降
			if (office.syuruis.contains(22)) {
				kasanH30Check.setText("重度障害者支援加算");
				kasanH30Check.addActionListener(this);
				kasanH30Check.setSelected(kasanH30);
				kasanH30Button.addActionListener(this);
				p3.add(kasanH30Check);
				// If the office lacks add-on 225787, the box is hidden, but the 41 to 46 block
				// below may show it again with another label.
				if (office.kasans.contains(225787)) {
					p3.add(kasanH30Label0);
					p3.add(kasanH30Label);
					p3.add(kasanH30Button);
				} else {
					kasanH30Check.setVisible(false);
				}

				// kasanH30Date must be non-null whenever kasanH30 is true.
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

		// Hide every service-specific panel first. The switch below then shows only those for the
		// current code. Codes not listed there, such as 52, leave everything hidden.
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
		// keikaku selects the plan check box on 52 offices and the child-consultation radio on 55
		// offices. The 52 office takes precedence.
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

		// Decision codes other than the two listed leave both radios unselected.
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
			// From 2018-04 the rehab check box moves into the service row as rehab add-on 2.
			// Earlier it sits in its own panel.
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
			// With alternative rents configured and no rent chosen yet, the office's default rent
			// is preselected.
			if (office.yachins.size() > 0) {
				if (yachin == 0) {
					yachin = office.yachin;
				}
			}
			Formatter f = new Formatter();
			f.format("%,d", office.yachin);
			yachins[0] = new JRadioButton(f.toString() + " 円");
			yachinBox.add(yachins[0]);
			buttonGroup.add(yachins[0]);
			yachins[0].addActionListener(this);
			if (yachin == office.yachin) {
				yachins[0].setSelected(true);
			}
			// Only the first alternative rent is offered as a second choice.
			if (office.yachins.size() > 0) {
				Formatter f1 = new Formatter();
				int yachineibun = office.yachins.firstElement();
				f1.format("%,d", yachineibun);
				yachins[1] = new JRadioButton(f1.toString() + " 円");
				if (yachin == yachineibun) {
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
			if (office.chiikiKubuns.size() > 0) {
				if (chiikiKubun == 0) {
					chiikiKubun = office.chiikiKubuns.firstElement();
				}
			}
			// Eight grade buttons. Grades 1 to 7 map to kubun 1..7, and the last button maps to 20
			// ("other"). Every button joins the group, but only grades the office lists are added
			// to the box.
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
			// Staffing labels and visibility depend on houkatu. For houkatu 2 the numerals shift:
			// 4:1 becomes (Ⅱ) and 5:1 becomes (Ⅲ). Option 3 is hidden for houkatu 2, and option 4
			// appears only for houkatu 0.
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

			// Staffing values map to buttons as 0, 1, 2, 4, 5 to haiti33_0..4. Value 3 selects
			// nothing.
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
			// Same passed-change handling as the support tier: the current radios are locked and
			// the pending date resets to the month end.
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

			// Night add-on codes: 335620+i are tier Ⅰ for buckets 2..10, 335630+i are tier Ⅱ for
			// the same buckets, and 335641/335642 are the two smallest tier Ⅰ buckets. For
			// example, 335623 is the 5-person box, yakanCheck1s[3]. Tier Ⅱ indexes 0 and 1 have no
			// labels and stay hidden.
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

			// The pending tier Ⅰ code is read from user after the check boxes were set from
			// yakanCode11. The boxes above therefore use the value held before this call.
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

			// The special-area check box is added to the plan panel only before 2018-04. Offices
			// with 55 or 35 add it elsewhere, and a Swing component can have only one parent at a
			// time.
			if (year < 2018 || (year == 2018 && month < 4)) {
				tokubetutiikiCheck.addActionListener(this);
				keikakuPanel.add(tokubetutiikiCheck);
			}

			serviceTypePanel2.add(keikakuPanel);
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
			// taisyoCal must be non-null for offices with service 35.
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

		if (!office.syuruis.contains(52) && !office.syuruis.contains(53)
				&& !office.syuruis.contains(54) && !office.syuruis.contains(55)
				&& !office.syuruis.contains(35) && !office.syuruis.contains(61)
				&& !office.syuruis.contains(63) && !office.syuruis.contains(64)) {
			// The initial add-on check box is not offered on consultation or child offices, or on
			// an office that offers only group homes. For code 24 it is labelled as the short-stay
			// add-on.
			if (!(office.syuruis.contains(33) && office.syuruis.size() == 1)) {
				servicePanel2.add(syokiKasanCheck);
				if (code == 24) {
					syokiKasanCheck.setText("短期利用加算");
				} else {
					syokiKasanCheck.setText("初期加算");
				}
			}
		}
		// For a new user the initial add-on starts ticked. Otherwise updateSyokiKasanCheck decides
		// from the start date and the stored opt-out.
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
				// The fiscal year starts in April, and the Heisei year is the year minus 1988. For
				// example, 2017-02 gives fiscal 2016, shown as "H28年度".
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
		// Child offices keep separate start and end dates for 61, 63 and 64. Each defaults to the
		// full displayed month, and is then aliased (not copied) to the main, second or third slot
		// that holds that code, so edits go to the user's real dates.
		if (office.is61364()) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month - 1, 1);
			Calendar implements61Cal = (Calendar) calendar.clone();
			implements61Cal.set(Calendar.DATE,
					CalendarBox.getGetumatu(implements61Cal));
			service61StartCal = (Calendar) calendar.clone();
			service61EndCal = (Calendar) implements61Cal.clone();
			service63StartCal = (Calendar) calendar.clone();
			service63EndCal = (Calendar) implements61Cal.clone();

			service64StartCal = (Calendar) calendar.clone();
			service64EndCal = (Calendar) implements61Cal.clone();
			int noEnd61 = 0;
			int noEnd63 = 0;
			int noEnd64 = 0;
			switch (code) {
			case 61:
				service61StartCal = serviceStartCal;
				if (user != null) {
					noEnd61 = user.serviceEnd;
				}
				service61EndCal = serviceEndCal;
				break;
			case 63:
				service63StartCal = serviceStartCal;
				if (user != null) {
					noEnd63 = user.serviceEnd;
				}
				service63EndCal = serviceEndCal;
				break;
			case 64:
				service64StartCal = serviceStartCal;
				if (user != null) {
					noEnd64 = user.serviceEnd;
				}
				service64EndCal = serviceEndCal;
				break;
			}
			switch (code1) {
			case 63:
				service63StartCal = service1StartCal;
				if (user != null) {
					noEnd63 = user.service1End;
				}
				service63EndCal = service1EndCal;
				break;
			case 64:
				service64StartCal = service1StartCal;
				if (user != null) {
					noEnd64 = user.service1End;
				}
				service64EndCal = service1EndCal;
				break;
			}
			switch (code2) {
			case 64:
				service64StartCal = service2StartCal;
				if (user != null) {
					noEnd64 = user.service2End;
				}
				service64EndCal = service2EndCal;
				break;
			}

			addServicePanel(service61Panel2, service61StartLabel0,
					service61StartCal, service61StartLabel,
					service61StartButton, service61EndCheck, service61EndLabel,
					service61EndButton, user, noEnd61, service61EndCal);
			addServicePanel(service63Panel2, service63StartLabel0,
					service63StartCal, service63StartLabel,
					service63StartButton, service63EndCheck, service63EndLabel,
					service63EndButton, user, noEnd63, service63EndCal);
			addServicePanel(service64Panel2, service64StartLabel0,
					service64StartCal, service64StartLabel,
					service64StartButton, service64EndCheck, service64EndLabel,
					service64EndButton, user, noEnd64, service64EndCal);
		}
		// For combined offices the second service panel is shown only when code and code1 form
		// that exact pair. The start labels then gain service suffixes.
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
		// Other two-service offices let the user switch to a second service, which can be
		// scheduled to start later.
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

			if (user != null) {
				// A switch to the second service already happened: code1 has been cleared but its
				// start date remains. The first-service radios and start button are locked, and
				// the date is shown.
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
			// The current main service cannot also be chosen as the second one.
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

			if (code1 > 0) {
				service1Check.setSelected(true);
			} else {
				service1Box.setVisible(false);
			}
		}// 多機能で組み合わせの時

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
			// Outside combined and child offices, keiyaku1Panel is the after-change contract and
			// is shown only when a second service is set.
			if (code1 <= 0) {
				keiyaku1Panel.setVisible(false);
			}
		}

		// 契約支給量を使わないサービスでは契約支給量パネルを非表示に
		if (code == 34 || code == 33 || code == 47 || code == 35 || code == 52
				|| code == 53 || code == 54 || code == 55) {
			keiyakuPanel.setVisible(false);
		}
		// At most two integer digits, so contract amounts and numbers are limited to 0..99.
		DecimalFormat df = new DecimalFormat("##");
		df.setMaximumIntegerDigits(2);
		keiyakuRyouField = new JFormattedTextField(df);
		keiyaku1RyouField = new JFormattedTextField(df);
		keiyakuNoField = new JFormattedTextField(df);
		keiyaku1NoField = new JFormattedTextField(df);
		addKeiyakuBox(keiyakuPanel, gensoku, keiyaku, keiyakuRyouField,
				keiyakuNoField, keiyakuStartLabel, keiyakuStartButton,
				keiyakuEndCheck, keiyakuEndLabel, keiyakuEndButton, user, 0,
				keiyakuStartCal, keiyakuEndCal);
		addKeiyakuBox(keiyaku1Panel, gensoku1, keiyaku1, keiyaku1RyouField,
				keiyaku1NoField, keiyaku1StartLabel, keiyaku1StartButton,
				keiyaku1EndCheck, keiyaku1EndLabel, keiyaku1EndButton, user, 1,
				keiyaku1StartCal, keiyaku1EndCal);

		if (office.is61364()) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month - 1, 1);
			Calendar implements61Cal = (Calendar) calendar.clone();
			implements61Cal.set(Calendar.DATE,
					CalendarBox.getGetumatu(implements61Cal));
			keiyaku61StartCal = (Calendar) calendar.clone();
			keiyaku61EndCal = (Calendar) implements61Cal.clone();
			keiyaku63StartCal = (Calendar) calendar.clone();
			keiyaku63EndCal = (Calendar) implements61Cal.clone();
			keiyaku64StartCal = (Calendar) calendar.clone();
			keiyaku64EndCal = (Calendar) implements61Cal.clone();

			// -1 means this child service has no contract slot. 0, 1 and 2 mean the main, second
			// or third contract. The calendars are aliased to that slot, as for the service dates.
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
		// Unlicensed installations cannot choose self-managed caps.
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

		// Row 0 is always this office, filled in and locked. Rows 1..jougenNum come from
		// user.jougenNos, whose zero entries are left blank.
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

		// Sets enabled state and visibility from the selections restored above, so it must run
		// after them.
		jougenStateChanged();
		jougenPanelSetVisible();

		if (office.syuruis.contains(52) || office.syuruis.contains(55)) {
			keikakuSetVisible();
		}
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 10));
		okButton.setPreferredSize(new Dimension(100, 30));
		okButton.addActionListener(this);
		if (user == null) {
			okButton.setEnabled(false);
		}
		p1.add(okButton);
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.addActionListener(this);
		p1.add(cancelButton);

		Box box0 = new Box(BoxLayout.Y_AXIS);
		JScrollPane jsp = new JScrollPane(box);
		jsp.getVerticalScrollBar().setUnitIncrement(25);

		box0.add(jsp);
		box0.add(p1);
		dialog.add(box0);
		// Focus is requested later, after the dialog is shown. setVisible blocks if the dialog is
		// modal, so code placed after it would run too late.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				cancelButton.requestFocusInWindow();
			}
		});
		dialogPack();
		dialog.setLocationRelativeTo(calBox.main.frame);
		dialog.setVisible(true);
	}
}
