/*
 * Shows one statement in a modal JDialog: a read-only table of its lines, a grid of totals, and
 * three fields for the cap-management amounts. show() blocks until the dialog is disposed and then
 * reports whether save() ran. save() writes the fields to the row item and to the database.
 * calcHutan() is not rerun here, so the shown burden reflects the values from before the save.
 */
package brisara;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * The month's statement (給付費明細書) of one row: its lines and amounts in a modal dialog.
 */
class KyuhuMeisaiDialog {
	static final String[] COLUMNS = {"サービスコード", "サービス内容", "単位数", "回数", "サービス単位数"};
	static final String[] JOUGEN_NAMES = {"利用者負担額②", "調整後利用者負担額", "上限額管理後利用者負担額"};
	final KyuhuMeisai meisai;
	/** 上限管理の結果（負担額２、調整後、上限額管理後）。空欄は記録なし。 */
	final NumberTextField[] jougenFields = {new NumberTextField(8), new NumberTextField(8), new NumberTextField(8)};
	boolean saved;

	KyuhuMeisaiDialog(KyuhuMeisai meisai) {
		this.meisai = meisai;
	}

	/**
	 * Shows the dialog and returns when it is closed: true when the cap-management amounts were
	 * saved.
	 */
	boolean show() {
		// Modal, so setVisible(true) below returns only once the dialog is disposed.
		JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(meisai.calBox.main.frame),
				"明細書　" + meisai.user.name + "　" + Main.getGengou(meisai.year, meisai.month)
						+ Main.getNen(meisai.year, meisai.month) + "年" + meisai.month + "月分", true);
		dialog.add(createPanel(), BorderLayout.CENTER);
		JPanel jougen = new JPanel(new GridLayout(0, 2, 10, 2));
		jougen.setBorder(BorderFactory.createTitledBorder("上限管理"));
		CalendarRowItem item = meisai.calRowItem;
		int[] values = {item.hutanMaru2, item.tyouseigo, item.jougengo};
		for (int i = 0; i < jougenFields.length; i++) {
			// A negative stored value, -1 for none, appears as a blank field.
			jougenFields[i].setText(values[i] < 0 ? "" : Integer.toString(values[i]));
			jougen.add(new JLabel(JOUGEN_NAMES[i]));
			jougen.add(jougenFields[i]);
		}
		JButton save = new JButton("保存");
		// Saving closes the dialog too; 閉じる closes it without saving, and saved stays false.
		save.addActionListener(e -> {
			save();
			dialog.dispose();
		});
		JButton close = new JButton("閉じる");
		close.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(save);
		buttons.add(close);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(jougen, BorderLayout.CENTER);
		bottom.add(buttons, BorderLayout.SOUTH);
		dialog.add(bottom, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(meisai.calBox.main.frame);
		dialog.setVisible(true);
		return saved;
	}

	/**
	 * Stores the cap-management amounts of the row's user and month, a blank one removing its value.
	 */
	void save() {
		CalendarRowItem item = meisai.calRowItem;
		int[] v = new int[jougenFields.length];
		for (int i = 0; i < v.length; i++) {
			String text = jougenFields[i].getText();
			// A blank field becomes -1, which calcHutan() treats as not recorded.
			v[i] = text.isEmpty() ? -1 : Integer.parseInt(text);
		}
		item.hutanMaru2 = v[0];
		item.tyouseigo = v[1];
		item.jougengo = v[2];
		// Persists the three amounts under the user's number, city and month.
		meisai.db.setJougenKanri(meisai.user.no, meisai.user.cityNo, meisai.year, meisai.month, v[0], v[1], v[2]);
		saved = true;
	}

	JComponent createPanel() {
		return meisaiPanel(meisai);
	}

	/**
	 * The lines of a statement with its totals below.
	 */
	JPanel meisaiPanel(KyuhuMeisai k) {
		// Cells are made read-only so the table only displays the lines.
		DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (KyuhuMeisai.Line l : k.lines) {
			model.addRow(new Object[] {l.code, l.name, l.tanisuu, l.kaisuu, l.santei});
		}
		JTable table = new JTable(model);
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		table.getColumnModel().getColumn(1).setPreferredWidth(300);
		table.getColumnModel().getColumn(4).setPreferredWidth(100);
		JScrollPane sp = new JScrollPane(table);
		sp.setPreferredSize(new java.awt.Dimension(640, 260));
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.add(sp, BorderLayout.CENTER);
		panel.add(totalsPanel(k), BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * 給付単位数、単価（単一サービスのみ）と金額。合計金額はカレンダーの合計金額と同じ。
	 */
	JPanel totalsPanel(KyuhuMeisai k) {
		JPanel p = new JPanel(new GridLayout(0, 4, 10, 2));
		p.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		add(p, "給付単位数", String.format("%,d 単位", k.tanisuuGoukei));
		// A KyuhuMeisaiMulti sums several services, so its single tanka value is not shown.
		if (!(k instanceof KyuhuMeisaiMulti)) // 複数サービスの合計には単一の単価がない
			add(p, "単位数単価", String.format("%.2f 円", k.tanka / 100.0));
		add(p, "総費用額", yen(k.souHiyou));
		add(p, "処遇改善加算", yen(k.syoguuKaizen));
		add(p, "特定障害者特別給付費", yen(k.tokubetuHi));
		add(p, "計画相談支援費", yen(k.keikakuhi));
		// Adds the four amounts; e.g. 138264 + 0 + 5000 + 0 gives 143264 yen.
		add(p, "合計金額", yen(k.souHiyou + k.tokubetuHi + k.syoguuKaizen + k.keikakuhi));
		add(p, "利用者負担額", yen(k.riyousyaHutan));
		return p;
	}

	static String yen(int v) {
		// Uses the default locale's grouping, e.g. 138264 gives "138,264 円".
		return String.format("%,d 円", v);
	}

	static void add(JPanel p, String name, String value) {
		p.add(new JLabel(name));
		p.add(new JLabel(value, SwingConstants.RIGHT));
	}
}
