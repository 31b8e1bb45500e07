package brisara;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserEditDialog implements ActionListener,ItemListener,
	DocumentListener,FocusListener	{
	JCheckBox check52 = new JCheckBox("計画相談支援"); // 計画相談
	JRadioButton radio55 = new JRadioButton("障害児相談支援"); // 障害児相談支援
	JDialog dialog;
	CalendarBox calBox;
	private int year,month;
	int code = 100;
	JTextField numberField,nameField,kanaField,pKanaField;
	JComboBox kenCombo = new JComboBox();
	JComboBox cityCombo = new JComboBox();
	JLabel cityNoLabel = new JLabel();
	JPanel syotokuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
	JCheckBox jougenCheck = new JCheckBox("上限額管理事業所有");
	JPanel jougenPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
	JRadioButton jougenJi = new JRadioButton("自事業所が上限額を管理");
	JRadioButton jougenTa = new JRadioButton("他事業所が上限額を管理");
	JPanel jougenHukuJidouPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
	JCheckBox jougenHukuJidouCheck = new JCheckBox("同一世帯内で複数児童の利用あり");
	Box jougenPanelJi = new Box(BoxLayout.Y_AXIS);
	JPanel jougenPanelTa = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
	JButton okButton = new JButton("OK");

	/**
	 * ダイアログサイズ再調整メソッド
	 */
	private void dialogPack(){
		OfficeTable.dialogPack(dialog,calBox);
	}
	/**
	 * 初期加算チェックボックスの表示・選択状態更新メソッド
	 */
	private void updateSyokiKasanCheck(JCheckBox box,Calendar cal,boolean check){
		box.setVisible(false);
		// When code is 47 the box shows only if cal falls in the dialog's own year and month.
		// Otherwise it shows when the first of that month is before cal plus 30 days, e.g. cal of
		// Jan 15 gives Feb 14, so a February dialog shows it and March does not.
		if(code == 47) {
			Calendar c = (Calendar)cal.clone();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH)+1;
			if((year == this.year)&&(month==this.month))	{
				box.setVisible(true);
				box.setSelected(true);
				// check set means the box is shown but starts unselected; otherwise a shown box
				// starts selected.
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
	public void removeUpdate(DocumentEvent e){chkTextField();}
	/**
	 * Attribute changes do not alter the text, so they need no check.
	 */
	public void changedUpdate(DocumentEvent e){}
	private void chkTextField(){
		// Text that is empty or not a number leaves -1, so OK stays disabled unless the number is
		// positive and the name is not empty.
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

	public void focusGained(FocusEvent e){}
	/**
	 * Kana fields are converted by zenToHan and trimmed on leaving focus, and the number field is
	 * trimmed, so the values stored are normalized.
	 */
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
	public void itemStateChanged(ItemEvent e){
		if(e.getItemSelectable()==kenCombo){
			cityCombo.removeAllItems();
			int ken = kenCombo.getSelectedIndex();
			String code = "";
			// Picking a prefecture rebuilds the city list; cityNos[ken] must exist for every
			// kenCombo index, and each entry is {name, city number}. If the prefecture has no
			// cities, the combo is disabled and the label is cleared with "".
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
			// removeAllItems and the rebuild above fire this listener while the combo is briefly
			// empty, so index -1 must be skipped.
			int city = cityCombo.getSelectedIndex();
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
		// The income panel follows the limit check only when check52 or radio55 is selected;
		// otherwise its visibility is left as it is.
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
				// Only codes 61 and 63 offer the multiple-children option, and ticking it hides
				// the own-office limit panel.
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
		// Panels were shown or hidden, so the dialog is resized to fit.
		dialogPack();
	}}
