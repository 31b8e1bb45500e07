/*
 * Edits one calendar cell for a user who can have a base service (code 22 or 42), service code 24,
 * or both (syurui 0, 1 or 2), and packs every choice into the int bit field value. In syurui 0 and
 * 1 all flags use the low 16 bits. In syurui 2 the base flags stay low and the 24 flags sit in
 * bits 16 to 27, converted by move24ValuesToHigh and move24ValuesToLow. Toggling check22, check42
 * or check24 changes syurui and serviceSyuruiCode, and then removeAll, init and dialog.pack
 * rebuild the panels from value. Radio and checkbox events edit value bit by bit; OK runs
 * calcValue to fold in the sougei combo counts and hands everything to calBox.calModel.setValueAt.
 */
package brisara;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class CalendarEditDialog22424 extends CalendarEditDialog {
  //複合サービス

  JLabel sougeiLabel01 = new JLabel("　 送迎加算　往");
  JLabel sougeiLabel11 = new JLabel("回　復");
  JLabel sougeiLabel21 = new JLabel("回");

  /**
   * initSougeiPanel1 replaces both combos on every build. Each combo's selected index equals the
   * count it shows, 0 to 9.
   */
  JComboBox sougeiOuCombo1 = new JComboBox();
  JComboBox sougeiHkCombo1 = new JComboBox();

  /**
   * ou1 and hk1 are loaded from db when the panel is built and recomputed by calcValue just before
   * OK passes them to setValueAt.
   */
  int ou1 = 0;
  int hk1 = 0;
  /**
   * Decides which service the cell shows before building any controls. For a multi-service user,
   * the stored syuruiJisseki entry for this column picks base (0), 24 alone (1) or combined (2).
   * Any other stored value leaves syurui unchanged.
   */
  public CalendarEditDialog22424( JDialog parent, CalendarBox calBox, int r ,
                           int c) {
	// The box lays out its panels top to bottom. The shared fields are filled by
	// commonSetVars right after.
	super(BoxLayout.Y_AXIS);
    commonSetVars(parent, calBox, r, c);

    this.serviceSyuruiCode = user.serviceSyuruiCode;
    if (office.is22424User(user)) {
      multiCode0 = user.serviceSyuruiCode;
      multiCode1 = user.serviceSyuruiCode1;
      // Starts at 224, so a base code other than 22 or 42 still gets a combined code. 42 maps to
      // 424.
      multiCode2 = 224;
      if (user.serviceSyuruiCode == 22) {
        multiCode2 = 224;
      }else if (user.serviceSyuruiCode == 42) {
        multiCode2 = 424;
      }


      // The array is read at col - 1, so column 1 uses element 0.
      switch (calRowItem.syuruiJisseki[col - 1]) {
          case 0:
          this.serviceSyuruiCode = user.serviceSyuruiCode;
          this.syurui = 0;
          break;
        case 1:
          this.serviceSyuruiCode = user.serviceSyuruiCode1;
          syurui = 1;
          break;
        case 2:
          this.serviceSyuruiCode = multiCode2;
          syurui = 2;
          break;
      }
      // Listeners on the service checkboxes are added only here and not in init, so rebuilding the
      // panels never stacks a second handler on them.
      check22.addActionListener(this);
      check42.addActionListener(this);
      check24.addActionListener(this);
    }
    init();
  }

    /**
     * Builds the body in a fixed order: strut, service checkbox row, base panel, 24 panel, remarks
     * and bottom buttons. Each control's state is taken from value. A rebuild must call removeAll
     * first, because init only adds components.
     */
    private void init(){
        // init runs again on every change of service type: the reused controls keep one listener.
        for (AbstractButton b : new AbstractButton[] {radio0, radio10, syokujiCheck, iryouCheck, iryou4Check, oyatuCheck,
            syokujiCheck1, iryouCheck1, iryou4Check1, kinkyuu24Check, tandoku24Check, enchoCheck, bikouButton, okButton, cancelButton})
          b.removeActionListener(this);
        this.add(Box.createVerticalStrut(10));
        if (office.is22424User(user)) {
          JCheckBox baseCheck = check22;

          // The base checkbox follows the user's base code and defaults to check22.
          switch (user.serviceSyuruiCode) {
            case 22:
              baseCheck = check22;
              break;
            case 42:
              baseCheck = check42;
              break;
          }
          initMultiServiceUser(baseCheck,check24);
        }

        // The base panel appears in syurui 0 and 2 only.
        if(syurui != 1){
          JPanel servicePanel1 = new JPanel();
          servicePanel1.setLayout(new BoxLayout(servicePanel1,BoxLayout.Y_AXIS));
          servicePanel1.setBorder(new CompoundBorder(new TitledBorder(null,ServiceCode.getShortName(user.serviceSyuruiCode),TitledBorder.LEFT,TitledBorder.TOP),new EmptyBorder(5, 5, 5, 5)));
          this.add(servicePanel1);
          JPanel serviceType1 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,5));
          // The selection code below relies on this index order: 0 is none, 1 is TUUSYO, 2 is
          // visit, 3 is trial and 4 is absence.
          String[] str1 = {"利用なし",TUUSYO,"訪：訪問","体：体験利用","欠：欠席時対応"};

        JRadioButton[]radios = new JRadioButton[str1.length];
        ButtonGroup group1 = new ButtonGroup();
        int idx = 0;
        // radio0 is a reused field, so the "利用なし" handler can tell it apart by source. The other
        // radios are created fresh on each build.
        radios[idx] = radio0;
        radios[idx].addActionListener(this);
        group1.add(radios[idx]);
        serviceType1.add(radios[idx]);
        for(idx = 1; idx < str1.length;idx++){
            radios[idx] = new JRadioButton(str1[idx]);
            radios[idx].addActionListener(this);
            group1.add(radios[idx]);
            serviceType1.add(radios[idx]);
        }

        //ラジオのチェック
        if(value < 0){
          //欠席時対応
          radios[radios.length - 1].setSelected(true);
        }else{
          // A negative value was already taken as absence above. The remaining tests run in
          // priority order, so value 0x9 selects radio 2 because 0x8 is tested before 0x1. In
          // syurui 2 the 24 flags lie above bit 15 and cannot trip these tests.
          if((value & 0x8) == 0x8){
            radios[2].setSelected(true);
          }else if((value & 0x400) == 0x400){
            radios[radios.length - 2].setSelected(true);
          }else if((value & 0x1) == 0x1){
            radios[1].setSelected(true);
          }else{
            radios[0].setSelected(true);
          }
        }
        servicePanel1.add(serviceType1);

        //オプション待遇
        optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,3,5));
        optionPanel.add(new JLabel(" "));
        // When syotokuKubun is 5, syokujiCheck is left out entirely.
        if (user.syotokuKubun != 5) {
          syokujiCheck.addActionListener(this);
          optionPanel.add(syokujiCheck);
        }
        // iryouCheck and iryou4Check appear only for code 42.
        switch(user.serviceSyuruiCode){
          case 42:
            iryouCheck.addActionListener(this);
            iryou4Check.addActionListener(this);
            optionPanel.add(iryouCheck);
            optionPanel.add(iryou4Check);
            break;
        }

        //送迎加算追加
        initSougeiPanel();

        //おやつ加算追加
        if (user.serviceSyuruiCode == 22 && office.oyatu) {
            oyatuCheck.addActionListener(this);
            optionPanel.add(oyatuCheck);
          }
        servicePanel1.add(optionPanel);

        //選択により有効化
        setOptionsEnabled(false);
        setSougeiEnabled(false);
          // Options are enabled and restored from value only when TUUSYO is selected: 0x2 sets
          // syokujiCheck, 0x4 sets iryouCheck and 0x8000 sets iryou4Check.
          if (radios[1].isSelected()) {
            //通所利用
            setOptionsEnabled(true);
            setSougeiEnabled(true);
            if ((value & 0x2) == 0x2) {
              syokujiCheck.setSelected(true);
            }
            if( (value & 0x4) == 0x4){
              iryouCheck.setSelected(true);
            }
            if( (value & 0x8000) == 0x8000){
              iryou4Check.setSelected(true);
            }
            // The 0x1000 bit is restored only for code 22, the same condition under which
            // oyatuCheck is added.
            if (user.serviceSyuruiCode == 22 && (value & 0x1000) == 0x1000) {
              oyatuCheck.setSelected(true);
            }
          }

        //サービス提供時間、予定開始時間
          initTimePanel();
          servicePanel1.add(timePanel);

        }
        // The 24 panel appears in syurui 1 and 2 only.
        if(syurui != 0){
          JPanel servicePanel2 = new JPanel();
          servicePanel2.setLayout(new BoxLayout(servicePanel2,BoxLayout.Y_AXIS));
          servicePanel2.setBorder(new CompoundBorder(new TitledBorder(null,ServiceCode.getSyuruiName(24),TitledBorder.LEFT,TitledBorder.TOP),new EmptyBorder(5, 5, 5, 5)));
          this.add(servicePanel2);
          JPanel serviceType2 = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
          // Index 0 is none, 1 is SERVICE1 and 2 is SERVICE2.
          String[] str1 = {"利用なし",SERVICE1,SERVICE2};

        JRadioButton[]radios = new JRadioButton[str1.length];
        ButtonGroup group1 = new ButtonGroup();
        int idx = 0;
        radios[idx] = radio10;
        radios[idx].addActionListener(this);
        group1.add(radios[idx]);
        serviceType2.add(radios[idx]);
        for(idx = 1; idx < str1.length;idx++){
            radios[idx] = new JRadioButton(str1[idx]);
            radios[idx].addActionListener(this);
            group1.add(radios[idx]);
            serviceType2.add(radios[idx]);
        }

        //ラジオチェック
        switch(syurui){
          // In syurui 1, 0x1 means the service is in use and 0x4000 means SERVICE2. In syurui 2
          // the same roles fall to 0x10000 and 0x20000. For example, 0x4001 in syurui 1 selects
          // SERVICE2, while 0x4000 alone selects none because the in-use bit is missing.
          case 1:
            if( (value & 0x1) == 0x1){
              if((value & 0x4000) == 0x4000){
                radios[2].setSelected(true);
              }else{
                radios[1].setSelected(true);
              }
            }else{
              radios[0].setSelected(true);
            }
            break;
          case 2:
            if( (value & 0x10000) == 0x10000){
              if( (value & 0x20000) == 0x20000){
                radios[2].setSelected(true);
              }else{
                radios[1].setSelected(true);
              }
            }else{
                radios[0].setSelected(true);
            }
        }
        servicePanel2.add(serviceType2);

        //オプション待遇
        optionPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,3,0));
        optionPanel1.add(new JLabel(" "));
        JPanel optionPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT,3,0));
        optionPanel2.add(new JLabel(" "));
        // Follows the same syotokuKubun rule as the base panel.
        if (user.syotokuKubun != 5) {
          syokujiCheck1.addActionListener(this);
          optionPanel1.add(syokujiCheck1);
        }
        iryouCheck1.addActionListener(this);
        iryou4Check1.addActionListener(this);
        optionPanel1.add(iryouCheck1);
        optionPanel1.add(iryou4Check1);

        //送迎加算
        initSougeiPanel1();

        servicePanel2.add(optionPanel1);
        kinkyuu24Check.addActionListener(this);
        optionPanel2.add(kinkyuu24Check);
        optionPanel2.add(kinkyuu24Check);

        // tandoku24Check is added only when office.kasans contains 246060. It starts disabled and
        // is enabled only while SERVICE2 is selected.
        if(office.kasans.contains(246060)){
          tandoku24Check.addActionListener(this);
          tandoku24Check.setEnabled(false);
          optionPanel2.add(tandoku24Check);
        }
        servicePanel2.add(optionPanel2);
        //選択により有効化
        setOptionsEnabled1(false);
          setSougeiEnabled1(false);
          // The options are enabled for either service choice. The flags are then restored from
          // whichever bit layout syurui implies.
          if (radios[1].isSelected() ||radios[2].isSelected()
          ) {
            setOptionsEnabled1(true);
            setSougeiEnabled1(true);
            switch(syurui){
              case 1:
                if ((value & 0x2) == 0x2) {
                  syokujiCheck1.setSelected(true);
                }
                if( (value & 0x4) == 0x4){
                  iryouCheck1.setSelected(true);
                }
                if( (value & 0x8000) == 0x8000){
                  iryou4Check1.setSelected(true);
                }
                if( (value & 0x400) == 0x400){
                  kinkyuu24Check.setSelected(true);
                }
                if(radios[2].isSelected()){
                  tandoku24Check.setEnabled(true);
                  if( (value & 0x800) == 0x800){
                    tandoku24Check.setSelected(true);
                  }
                }else{
                  tandoku24Check.setEnabled(false);
                }
                break;
              case 2:
                // These are the high-bit positions that move24ValuesToHigh produces for the same
                // options.
                if ((value & 0x00200000) == 0x00200000) {
                  syokujiCheck1.setSelected(true);
                }
                if( (value & 0x00400000) == 0x00400000){
                  iryouCheck1.setSelected(true);
                }
                if( (value & 0x00800000) == 0x00800000){
                  iryou4Check1.setSelected(true);
                }
                if( (value & 0x04000000) == 0x04000000){
                  kinkyuu24Check.setSelected(true);
                }
                if(radios[2].isSelected()){
                  tandoku24Check.setEnabled(true);
                  if( (value & 0x08000000) == 0x08000000){
                    tandoku24Check.setSelected(true);
                  }
                }else{
                  tandoku24Check.setEnabled(false);
                }

                break;
            }
          }


        }
        // Remarks and buttons are always added last, so they stay at the bottom after a rebuild.
        initBikouPanel();
        this.add(bikouPanel);
        addBottomPanel();
    }
    /**
     * Builds the 24 sougei combos and preselects the stored counts whenever the outbound or return
     * flag is set.
     */
    void initSougeiPanel1(){
        //送迎加算ふたつ
        sougeiOuCombo1 = new JComboBox();
        sougeiHkCombo1 = new JComboBox();
        for (int i = 0; i <= 9; i++) {
          sougeiOuCombo1.addItem(Integer.valueOf(i));
          sougeiHkCombo1.addItem(Integer.valueOf(i));
        }
        // In syurui 2 value can be negative (base absence) while still holding 24 flags, so syurui
        // 2 skips the positive check.
        if (value > 0 || syurui == 2) {
          long no = user.no;
          int cityNo = user.cityNo;
          int y = this.year;
          int m = this.month;
          int d = this.col;
          int mask = 0x100;
          if (this.syurui == 2) {
            mask = 0x1000000;
          }
          if ( (value & mask) == mask) {
            ou1 = db.getSougeiOu1(no, cityNo, y, m, d);
            // When the flag is set but the stored count is 0, the combo shows 1, so the combo
            // matches the flag.
            if (ou1 == 0) {
              ou1 = 1;
            }
            sougeiOuCombo1.setSelectedIndex(ou1);
          }
          mask = 0x200;
          if (this.syurui == 2) {
            mask = 0x2000000;
          }
          if ( (value & mask) == mask) {
            hk1 = db.getSougeiHk1(no, cityNo, y, m, d);
            if (hk1 == 0) {
              hk1 = 1;
            }
            sougeiHkCombo1.setSelectedIndex(hk1);
          }
        }
        optionPanel1.add(sougeiLabel01);
        optionPanel1.add(sougeiOuCombo1);
        optionPanel1.add(sougeiLabel11);
        optionPanel1.add(sougeiHkCombo1);
        optionPanel1.add(sougeiLabel21);
    }
    /**
     * After the parent's calculation, this syncs the 24 sougei flags with the combo counts and
     * leaves ou1 and hk1 holding those counts.
     */
    @Override
    void calcValue() {
        super.calcValue();
        ou1 = 0;
        hk1 = 0;
        // Syurui 0 has no 24 service, so both counts stay 0.
        if(syurui == 0){return;}
        int checkValue = value;
        int mask = 0x100;
        int mask2 = 0x200;
        if(syurui == 2){
          // Only the 24 part is tested. For example, 0x00010001 gives 0x10000, so the combos are
          // read, while the base bit 0x1 alone would give 0 and skip them.
          checkValue = value & 0x3ff0000;
            mask = 0x1000000;
            mask2 = 0x2000000;
        }
        if(checkValue > 0){
          ou1 = sougeiOuCombo1.getSelectedIndex();
          hk1 = sougeiHkCombo1.getSelectedIndex();
          if( ou1 > 0){
              value = value | mask;
          }else{
              // This subtraction clears the bit only when it is set. For example, 0x301 with mask
              // 0x100 gives 0x201, and a clear bit subtracts 0.
              value = value - ((value & mask) & mask); //それを引く
          }
          if( hk1 > 0){
              value = value | mask2;
          }else{
              value = value - ((value & mask2) & mask2); //それを引く
          }
        }
    }

	// 下位ビットの24のフラグを上位ビットへ移す
	static int move24ValuesToHigh(int intval) {

		// Each 24 option bit is copied to its high position. The return drops all low 16 bits,
		// base flags included. For example, 0x4101 becomes 0x01030000.
		int hval = intval & 0xffff;// 下位16ビットで変換

		if ((hval & 0x1) == 0x1) {
			hval |= 0x10000;
		}

		if ((hval & 0x4000) == 0x4000) {
			hval |= 0x20000;
		}

		if ((hval & 0x2) == 0x2) {
			hval |= 0x00200000;
		}
		if ((hval & 0x4) == 0x4) {
			hval |= 0x00400000;
		}
		if ((hval & 0x8000) == 0x8000) {
			hval |= 0x00800000;
		}

		if ((hval & 0x100) == 0x100) {
			hval |= 0x1000000;
		}
		if ((hval & 0x200) == 0x200) {
			hval |= 0x2000000;
		}
		if ((hval & 0x400) == 0x400) {
			hval |= 0x04000000;
		}
		if ((hval & 0x800) == 0x800) {
			hval |= 0x08000000;
		}

		return hval & ~0xffff;
	}

	// 上位ビットの24のフラグを下位ビットへ移す
	static int move24ValuesToLow(int intval) {
		// The mask drops the sign bit and the low bits, so only the 24 flags come back. For
		// example, 0x01030000 becomes 0x4101.
		int lval = intval & 0x7fff0000;// 上位ビットのみ有効

		if ((lval & 0x10000) == 0x10000) {
			lval |= 0x1;
		}


		if ((lval & 0x20000) == 0x20000) {
			lval |= 0x4000;
		}

		if ((lval & 0x00200000) == 0x00200000) {
			lval |= 0x2;
		}
		if ((lval & 0x00400000) == 0x00400000) {
			lval |= 0x4;
		}
		if ((lval & 0x00800000) == 0x00800000) {
			lval |= 0x8000;
		}

		if ((lval & 0x1000000) == 0x1000000) {
			lval |= 0x100;
		}
		if ((lval & 0x2000000) == 0x2000000) {
			lval |= 0x200;
		}
		if ((lval & 0x04000000) == 0x04000000) {
			lval |= 0x400;
		}
		if ((lval & 0x08000000) == 0x08000000) {
			lval |= 0x800;
		}
		return clearHigh24Values(lval);
	}
  /**
   * Keeps bit 31 with the low 16 bits, so an absence in syurui 2 stays negative. For example,
   * 0xF000FFFF becomes 0x8000FFFF.
   */
  static int clearHigh24Values(int val){
    return val & 0x8000FFFF;
  }


  /* ********************************************************
  * アクション処理
  * *******************************************************/
  @Override
  public void actionPerformed(ActionEvent ae) {
    String ac = ae.getActionCommand();

    // Checking with check24 also on means combined mode. Leaving only check24 means 24 alone.
    // Unchecking both re-checks check22.
    if (ae.getSource() == check22) {
      if (check22.isSelected() ) {
        if (check24.isSelected()) {
          //24も選択された場合複合サービスに変更
          this.serviceSyuruiCode = 224;
          syurui = 2;
          // The 24 flags move from the low layout to the high one. The base half starts empty
          // because the low bits are dropped.
          value = move24ValuesToHigh(this.value);
          } else {
          //22のみの場合
          this.serviceSyuruiCode = 22;
          syurui = 0;
        }
      } else {
        if (check24.isSelected()) {
          //24のみの場合
          this.serviceSyuruiCode = 24;
          syurui = 1;
          value = move24ValuesToLow(value);
        } else {
          //空白は許可できない
          check22.setSelected(true);
          this.serviceSyuruiCode = 22;
          syurui = 0;
        }
      }

      // removeAll must come before init, which only adds components, and pack then resizes the
      // dialog to fit the new panels.
      this.removeAll();
      this.init();
      dialog.pack();
      return;
    }

    if (ae.getSource() == check42) {
      if (check42.isSelected() ) {
        if (check24.isSelected()) {
          //24も選択された場合複合サービスに変更
          this.serviceSyuruiCode = 424;

          syurui = 2;
          value = move24ValuesToHigh(this.value);
          } else {
          //42のみの場合
          this.serviceSyuruiCode = 42;
          syurui = 0;
        }
      } else {
        if (check24.isSelected()) {
          //24のみの場合
          this.serviceSyuruiCode = 64;
          this.serviceSyuruiCode = 24;
          syurui = 1;
          value = move24ValuesToLow(this.value);
        } else {
          check42.setSelected(true);
          this.serviceSyuruiCode = 42;
          syurui = 0;
        }
      }

      this.removeAll();
      this.init();
      dialog.pack();
      return;
    }

    if (ae.getSource() == check24) {
      // multichk is the base checkbox that matches the user's code.
      JCheckBox multichk = check22;

      if (user.serviceSyuruiCode == 42) {
        multichk = check42;
      }
      if (multichk.isSelected()) {
        if (check24.isSelected()) {
          //複合サービスに変更
          this.serviceSyuruiCode = 224;
          if (user.serviceSyuruiCode == 42) {
            this.serviceSyuruiCode = 424;
          }
          syurui = 2;
        } else {
          //基本サービスのみの場合
          this.value = clearHigh24Values(this.value);
          clearOptions1();
          this.serviceSyuruiCode = user.serviceSyuruiCode;
          syurui = 0;
        }
      } else {
        if (check24.isSelected()) {
          //２４のみの場合
          this.serviceSyuruiCode = 24;
          syurui = 1;
        } else {
          //全解除はできない
          this.value = 0;
          clearOptions1();
          multichk.setSelected(true);
          this.serviceSyuruiCode = user.serviceSyuruiCode;
          syurui = 0;
        }
      }

      this.removeAll();
      this.init();
      dialog.pack();
      return;
    }


    // Both "none" radios share this label, so the source decides which half is cleared.
    if (ac.equals("利用なし")) {
      if (ae.getSource() == radio0) {
        if(syurui == 2){
          // In syurui 2 the 24 part survives and only the base bits are cleared.
          value = value & 0x0fff0000;
        }else{
          value = 0;
        }
        setOptionsEnabled(false);
        setSougeiEnabled(false);
        setTimeEnabled(false);
      } else if (ae.getSource() == radio10) {
        if(syurui == 2){
          // This is the complement of 0x0fff0000. It clears the combined 24 service and transport
          // bits but keeps the base bits and bits 28 and above.
          value = value & 0xf000ffff;
        }else{
          value = 0;
        }
        clearOptions1();
        setOptionsEnabled1(false);
        tandoku24Check.setEnabled(false);
        setSougeiEnabled1(false);
      }
    }

    else if (ac.equals(TUUSYO)) {
      if(syurui == 2){
        value = value & 0x0fff0000;
        value |= 0x1;
      }else{
        value = 0x1;
      }
      // This adds whatever the inherited calcOptions and calcSougei return for the current base
      // selections.
      value += calcOptions();
      value += calcSougei();
      setOptionsEnabled(true);
      setSougeiEnabled(true);
      setTimeEnabled(true);

    }
    else if (ac.equals(SERVICE1)) {
      if(syurui == 2){
        value |= 0x10000;
        // SERVICE1 sets the 24-in-use bit and clears the SERVICE2 and single-use bits.
        value = value - ( (value & 0x08020000) & 0x08020000); //それを引く
      }else{
        // 0x4800 is the SERVICE2 bit 0x4000 plus the tandoku bit 0x800.
        value |= 0x1;
        value = value - ( (value & 0x4800) & 0x4800); //それを引く
      }
      setOptionsEnabled1(true);
      setSougeiEnabled1(true);
      tandoku24Check.setEnabled(false);
      tandoku24Check.setSelected(false);
    }
    else if (ac.equals(SERVICE2)) {
      // SERVICE2 sets both the in-use bit and the SERVICE2 bit for the current layout.
      if(syurui == 2){
        value |= 0x10000;
        value |= 0x20000;
      }else{
        value |= 0x1;
        value |= 0x4000;
      }
      setOptionsEnabled1(true);
      setSougeiEnabled1(true);
      tandoku24Check.setEnabled(true);

    }
    else if (ac.equals("訪：訪問")) {
      if(syurui == 2){
        value = value & 0x0fff0000;
        value |= 0x8;
      }else{
        // Outside syurui 2 the whole value is replaced, so options and time flags are dropped.
        value = 0x8;
      }
      setOptionsEnabled(false);
      setSougeiEnabled(false);

      setTimeEnabled(true);
    }
    else if (ac.equals("体：体験利用")) {
      if(syurui == 2){
        value = value & 0x0fff0000;
        value |= 0x400;
      }else{
        value = 0x400;
      }
      setOptionsEnabled(false);
      setSougeiEnabled(false);
      //提供時間
      setTimeEnabled(true);
    }
    else if (ac.equals("欠：欠席時対応")) {
      if(syurui == 2){
        int mask = 0x0fff0000;//複合のためマスク
        mask = ~mask;//反転
        // In combined mode, absence sets every bit outside 0x0fff0000. This makes the value
        // negative while keeping the 24 part intact.
        value |= mask;
      }else{
        // -1 marks absence, and init treats any negative value that way.
        value = -1;
      }
      setOptionsEnabled(false);
      setSougeiEnabled(false);
      //提供時間
      setTimeEnabled(false);
    }
    else if (ae.getSource() == syokujiCheck1) {
      // syokujiCheck1 uses 0x2, or 0x00200000 in syurui 2.
      int mask = 0x2;
      if(this.syurui == 2){
        mask = 0x00200000;
      }
      if (syokujiCheck1.isSelected()) {
        value |= mask;
      } else {
        value = value - ( (value & mask) & mask); //それを引く
      }
    }
    else if (ae.getSource() == iryouCheck1) {
      int mask = 0x4;
      int mask2 = 0x8000;
      if(syurui == 2){
        mask = 0x00400000;
        mask2 = 0x00800000;
      }
      // iryouCheck1 and iryou4Check1 exclude each other, so checking one unchecks the other and
      // clears that box's bit.
      if (iryouCheck1.isSelected()) {
        value |= mask;
        iryou4Check1.setSelected(false);
        value = value - ( (value & mask2) & mask2); //それを引く
      } else {
        value = value - ( (value & mask) & mask); //それを引く
      }
    }
    else if (ae.getSource() == iryou4Check1) {
      int mask2 = 0x4;
      int mask = 0x8000;
      if(syurui == 2){
        mask2 = 0x00400000;
        mask = 0x00800000;
      }
      if (iryou4Check1.isSelected()) {
        value |= mask;
        iryouCheck1.setSelected(false);
        value = value - ( (value & mask2) & mask2); //それを引く
      } else {
        value = value - ( (value & mask) & mask); //それを引く
      }
    }
    else if (ae.getSource() == kinkyuu24Check) {
      // kinkyuu24Check uses 0x400, or 0x04000000 in syurui 2.
      int mask = 0x400;
      if(syurui == 2){
        mask = 0x04000000;
      }
      if (kinkyuu24Check.isSelected()) {
        value |= mask;
      } else {
        value = value - ( (value & mask) & mask); //それを引く
      }
    }
    else if (ae.getSource() == tandoku24Check) {
      // tandoku24Check uses 0x800, or 0x08000000 in syurui 2.
      int mask = 0x800;
      if(syurui == 2){
        mask = 0x08000000;
      }
      if (tandoku24Check.isSelected()) {
        value |= mask;
      } else {
        value = value - ( (value & mask) & mask); //それを引く
      }
    }
    else if (ae.getSource() == okButton) {
      // calcValue must run first, because it sets ou1, hk1 and the sougei flags passed below.
      calcValue();
      setBikou();
      int[] yakans = new int[3];
      int enchoInt = 0;
      int tokubetusien = 0;
      // enchoInt stays 0 when the extension box was never touched. Otherwise it is 1 for checked
      // and -1 for unchecked.
      if (enchoChecked) {
        if (this.enchoCheck.isSelected()) {
          enchoInt = 1;
        } else {
          enchoInt = -1;
        }
      }
      // yakans is passed all zeros and tokubetusien is passed as 0. ou1 and hk1 come from
      // calcValue just above.
      calBox.calModel.setValueAt(Integer.valueOf(value), this.sCal, this.eCal,
                                 null, ou, hk, ou1, hk1, valueJ, this.sCalJ, this.eCalJ, this.bikou,
                                 yakans,enchoInt,syurui,tokubetusien,row,col);

      dialog.dispose();
    }

      else {
        // The remaining events, including the base panel's controls, go to the parent class.
        super.actionPerformed(ae);
      }
  }
  /**
   * tandoku24Check is left out here because its state depends on SERVICE2 and is set separately.
   */
  private void setOptionsEnabled1(boolean b) {
    syokujiCheck1.setEnabled(b);
    iryouCheck1.setEnabled(b);
    iryou4Check1.setEnabled(b);
    kinkyuu24Check.setEnabled(b);
  }
  private void setSougeiEnabled1(boolean b){
    sougeiLabel01.setEnabled(b);
    sougeiLabel11.setEnabled(b);
    sougeiLabel21.setEnabled(b);

    sougeiOuCombo1.setEnabled(b);
    sougeiHkCombo1.setEnabled(b);
  }
  /**
   * This only unchecks the boxes, so callers clear the matching value bits themselves.
   */
  private void clearOptions1() {
    syokujiCheck1.setSelected(false);
    iryouCheck1.setSelected(false);
    iryou4Check1.setSelected(false);
    kinkyuu24Check.setSelected(false);
    tandoku24Check.setSelected(false);
  }

}
