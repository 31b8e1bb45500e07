package brisara;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentListener;

/**
 * Edit dialog for one user record. It listens for actions, item, document and focus events on its
 * own controls. The service code fields, `code`, `code1` and `code2`, drive which panels are shown
 * and what is saved. In those fields -1 means "no service in this slot".
 */
public class UserEditDialog implements ActionListener, ItemListener, DocumentListener, FocusListener {
    /**
     * Income-level radios. Indexes 1 to 6 match SYOTOKU[1] to SYOTOKU[6] in actionPerformed. The
     * text of index 4 is rewritten when the short-stay age group changes.
     */
    JRadioButton[] syotokuRadio = new JRadioButton[7];
    JLabel nameLabel = new JLabel("氏名：");
    /**
     * Kept hidden unless the short-stay child option is chosen. The child option changes the name
     * label to the child's name and shows these parent boxes.
     */
    Box pNameLabelBox = new Box(1);
    Box pNameFieldBox = new Box(1);
    /**
     * The plain radios pick the main service (`code`). The `_1` radios pick the second service
     * (`code1`). The check boxes are used when an office offers a combination of services.
     */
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
    JCheckBox check61 = new JCheckBox("児童発達支援");
    JCheckBox check64 = new JCheckBox("保育所等訪問支援");

    @Override
    public void actionPerformed(ActionEvent e) {
        
        for (int i = 0; i < 11; i ++) {
            if (e.getSource() == yakanCheck1s[i]) {

                if (yakanCheck1s[i].isSelected()) {
                    yakan1 = true;

                    if (i == 0) {
                        yakanCode1 = 335641;
                    } else if (i == 1) {
                        yakanCode1 = 335642;
                    } else {
                        // Boxes 0 and 1 take their own codes. Boxes 2 to 10 map onto a run of
                        // codes: box 2 gives 335620 and box 10 gives 335628.
                        yakanCode1 = 335620 + i - 2;
                    }

                    // The eleven boxes act as a single choice. The other ten are cleared by hand.
                    // setSelected does not fire a new ActionEvent, so this does not re-enter the
                    // handler.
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

                // Returning here keeps the click from matching any later branch.
                return;
            }
        }

        for (int i = 0; i < 11; i ++) {
            if (e.getSource() == yakanCheck11s[i]) {

                if (yakanCheck11s[i].isSelected()) {
                    // Selecting a box in this second row also sets yakan1, the same flag the first
                    // row sets.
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
                    // Unchecking stores -1, not 0. Code elsewhere tests `yakanCode11 >= 0` to
                    // decide whether this choice exists, both for showing yakanPanel2 and for
                    // saving it.
                    yakanCode11 = -1;
                }

                return;
            }
        }

        for (int i = 0; i < 9; i ++) {
            // Only boxes 2 to 10 of yakanCheck2s are handled, using the offset i + 2. Box 2 gives
            // 335630 and box 10 gives 335638. Boxes 0 and 1 never match here.
            if (e.getSource() == yakanCheck2s[i + 2]) {

                if (yakanCheck2s[i + 2].isSelected()) {
                    yakan2 = true;
                    yakanCode2 = 335630 + i;
                    // Clears the other eight handled boxes. This keeps at most one of boxes 2 to
                    // 10 selected.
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

        for (int i = 0; i < 8; i++) {
            if (e.getSource() == chiikiKubuns[i]) {

                // the eighth choice stands for area code 20
                int code = i+1;
                // Choices 1 to 7 keep their own number. The eighth is stored as 20, so the stored
                // value is never 8.
                if (code == 8) {
                    code = 20;
                }

                chiikiKubun = code;

                return;
            }
        }

        if (e.getSource() == yachins[0]) {
            // The first rent choice takes the office's single rent value. The second takes the
            // first entry of office.yachins. The rent box is only shown when that list is
            // non-empty (see the radio33 branch).
            yachin = office.yachin;
            return;
        }

        if (e.getSource() == yachins[1]) {
            yachin = office.yachins.firstElement();
            return;
        }

        // Several branches below match on the action command text rather than the source. The
        // label strings must stay identical to the ones given to the controls.
        String cmd = e.getActionCommand();

        if (cmd.equals(SYOTOKU[1])) {
            syotoku = 1;
            // Levels 1 to 5 disable the custom amount field. Only level 6 enables it, and only
            // level 6 has that field parsed on OK.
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
        } else if (cmd.equals(SYOTOKU[4])) {
            syotoku = 4;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[5])) {
            syotoku = 5;
            syotoku6Field.setEnabled(false);
            jougenPanelSetVisible();
        } else if (cmd.equals(SYOTOKU[6])) {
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

            if (syogai1Check.isSelected()) {

                // A previously chosen secondary category is kept. With no earlier choice
                // (negative), the first radio is selected and 0 is stored, so a selected check
                // never saves a negative value.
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

                Calendar s1Cal = syogai1Cal;
                int year = s1Cal.get(Calendar.YEAR);
                // Calendar months start at 0, hence the +1. The %02d pattern pads month and day,
                // so month index 2, day 5 shows as "-03-05".
                int month = s1Cal.get(Calendar.MONTH) + 1;
                int date = s1Cal.get(Calendar.DATE);
                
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
            
            // Showing or hiding panels changes the preferred size, so the dialog is re-packed
            // after every branch that toggles visibility.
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

            code = 22;
            
            // Choosing a main service radio first hides all service-specific panels, then shows
            // only the ones for that service.
            panelsSetVisibleFalse();
            set22Visible(true);

            kasanH30Check.setText("重度障害者支援加算");
            // The additional-rate check is offered for this service only when the office lists
            // that rate code.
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

            if (check22.isSelected()) {

                code = 22;

                // For an office with this combination, the two services are exclusive. Checking
                // one unchecks and hides the other.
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

                // The second service is taken from whichever companion box is already checked, 46
                // before 24. With neither checked, `code1` becomes -1 and the second-service
                // panels are hidden.
                if (check46.isSelected()) {
                    code1 = 46;
                } else if (check24.isSelected()) {
                    code1 = 24;
                    set24Visible(true);
                } else {
                    code1 = -1;
                }

                if (code1 > 0) {
                    // Runs whenever a second service becomes active. It is paired with the calls
                    // made when the main service code changes away, so the start and end date
                    // fields follow the service they belong to.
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

                // For this office combination, unchecking 22 promotes 46 to the main service.
                // setSelected on check46 does not fire its ActionEvent, so the check46 branch does
                // not run here.
                if (office.is2246()) {

                    code = 46;
                    check46.setSelected(true);

                }   

                // If short stay was the second service, it becomes the main one and its rate label
                // reverts to the single-service wording.
                if (code1 == 24) {
                    code = 24;
                    syokiKasanCheck.setText("短期利用加算");
                }

                // The main service changed, so the date pair is swapped back to the remaining
                // service.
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

            if (check24.isSelected()) {

                // Short stay becomes the second service behind whichever main box is checked, 22
                // before 42. On its own, it becomes the main service with no second slot.
                if (check22.isSelected()) {
                    code = 22;
                    code1 = 24;

                    serviceStartLabel0.setText("サービス開始年月日(生介)：");
                    service1StartLabel0.setText("サービス開始年月日(短入)：");
                        // With short stay as the second service, the main-slot rate check is
                        // relabelled and the second-slot check takes the short-stay wording.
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

                // Unchecking short stay clears only the second slot. `code` is left unchanged
                // here.
                set24Visible(false);

                code1 = -1;

                serviceStartLabel0.setText("サービス開始年月日：");

                keiyakuTitle.setTitle("契約支給量");

                service1Panel2.setVisible(false);
                keiyaku1Panel.setVisible(false);

            }

            dialogPack();
            
        } else if (e.getSource() == radio41) {
            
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
            
            // Enables the second-service radios, with this service's own radio passed in.
            allRadio1setEnabled(radio42_1);
            
            dialogPack();

        } else if (e.getSource() == check42) {
        
            if (check42.isSelected()) {

                code = 42;

                // Same exclusivity as in the check22 branch for this office combination.
                if (office.is22424()) {
                    check22.setSelected(false);
                    set22Visible(false);
                }

                // For 42 the companion order is 24 before 46, the reverse of the check22 branch.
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

                // The former second service, if any, becomes the main one. The date swap follows
                // only when the main code actually changed.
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

                // Unchecking 43 always leaves 46 as the main service. If 46 was not checked, it is
                // checked silently. If it was already checked, it moves from the second slot to
                // the main slot, so the dates are swapped.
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

            if (check46.isSelected()) {

                set46Visible(true);

                // Each office combination pairs 46 with a different main service. Only the first
                // matching combination is handled.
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
                // Unchecking 46 falls back to the paired main service and re-checks its box if
                // needed. For 22, its panels are shown directly, because setSelected does not run
                // the check22 branch.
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
            
            code = 47;
            
            panelsSetVisibleFalse();
            
            // This service and the next one save no contract amount, so the contract panel is
            // hidden.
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
            
            if (service1Check.isSelected()) {
                
                service1Box.setVisible(true);
                
                keiyaku1Panel.setVisible(true);

            } else {

                service1Box.setVisible(false);
                
                keiyaku1Panel.setVisible(false);
                
            }
            
            dialogPack();
            
        } else if (e.getSource() == radio22_1) {
            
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
            
            code = 33;
            
            panelsSetVisibleFalse();
            
            syogaiPanel.setVisible(true);
            tiikiseikatuPanel.setVisible(true);
            
            yakanPanel.setVisible(true);
            yakanPanel1.setVisible(true);
            // The second-row night panel is shown only when a second-row code is already stored
            // (not -1).
            if (yakanCode11 >= 0) {
                yakanPanel2.setVisible(true);
            }

            daikiboPanel.setVisible(true);
            // The staffing and area choices are shown only when the office has more than one to
            // choose from. The rent choice is shown when the office has any.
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

            // Each of these four check boxes runs keikakuSetVisible() only; none of them re-packs
            // the dialog here.
            keikakuSetVisible();

        } else if (e.getSource() == check53) {

            // 53 and 54 exclude each other. Whichever is checked last sets `code`. Unchecking
            // either one leaves `code` unchanged.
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
            
            code = 61;
            
            panelsSetVisibleFalse();
            
            // 63 is hidden before 61 is shown, and the radio63 branch does the reverse. Keep this
            // order when adding panels to either set.
            set63Visible(false);

            set61Visible(true);

            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();
            
        } else if (e.getSource() == check61) {

            service61Panel2.setVisible(check61.isSelected());
            keiyaku61Panel.setVisible(check61.isSelected());

            // Which set is refreshed first depends on whether 61 is checked. This order is kept
            // the same in the check63 branch.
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
            
            panelsSetVisibleFalse();
            
            // This service hides the severity checks and the additional-rate check.
            juusyouLabel0.setVisible(false);
            juusyouCheck.setVisible(false);
            nantyouCheck.setVisible(false);
            
            kasanH30Check.setVisible(false);
            
            keiyakuPanel.setVisible(true);
            
            jougenStateChanged();
            jougenPanelSetVisible();
            
            dialogPack();

        } else if (e.getSource() == check64) {

            service64Panel2.setVisible(check64.isSelected());
            keiyaku64Panel.setVisible(check64.isSelected());

            dialogPack();
            
        } else if (e.getSource() == juusyouCheck) {
            
            if (juusyouCheck.isSelected()) {
                juusyouSinsin = true;
                
                // The two severity flags exclude each other. The OK handler maps them to 1 or 2
                // when it builds the decision code, with the first taking priority.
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

                // The start-date row is shown only for service 22. When the date has never been
                // set, it starts at the current date.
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
            
            tanki = 0;

            // Only the label of income level 4 depends on the age group. The stored level number
            // does not change.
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

            if (daikibo1Check.isSelected()) {

                // Restores the radio that matches the stored choice. A negative stored value
                // selects nothing.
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

                Calendar d1Cal = daikibo1Cal;
                int year = d1Cal.get(Calendar.YEAR);
                int month = d1Cal.get(Calendar.MONTH) + 1;
                int date = d1Cal.get(Calendar.DATE);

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

            if (yakan11Check.isSelected()) {

                yakan11Label0.setVisible(true);
                yakan11Label.setVisible(true);
                yakan11Button.setVisible(true);
                yakanPanel2.setVisible(true);

                Calendar y1Cal = yakan11Cal;
                int year = y1Cal.get(Calendar.YEAR);
                int month = y1Cal.get(Calendar.MONTH) + 1;
                int date = y1Cal.get(Calendar.DATE);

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

        } else if (e.getSource() == haiti33_1) {

            shokuinhaiti = 1;

        } else if (e.getSource() == haiti33_2) {

            shokuinhaiti = 2;

        } else if (e.getSource() == haiti33_3) {

            // The third and fourth staffing radios store 4 and 5, so 3 is never produced here.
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
            
        } else if (cmd.equals("上限額管理事業所有")) {
            
            jougenStateChanged();
            
        } else if (cmd.equals("自事業所が上限額を管理")) {
            
            jougenStateChanged();
            
        } else if (cmd.equals("他事業所が上限額を管理")) {
            
            jougenStateChanged();
            
        } else if (e.getSource() == jougenHukuJidouCheck) {
            
            jougenStateChanged();
            
        } else if (cmd.equals("日付の選択")) {
            
            // Each date button is paired with its label and calendar. A button not listed returns
            // without opening the picker.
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
                // The same calendar object is passed on, not a copy. Any change the picker makes
                // becomes visible to every field that refers to it.
                cal = kasanH30Date;
            } else {
                return;
            }
            
            showDateSelectDialog(cal, label);

            // For an existing user, the initial-rate checks are recomputed after any date change,
            // because they depend on the service start dates.
            if (user != null) {
                updateSyokiKasanCheck(syokiKasanCheck, serviceStartCal, user.noSyoki);
                updateSyokiKasanCheck(syokiKasan1Check, service1StartCal, user.noSyoki1);
            }
        }
        
        else if (e.getSource() == okButton) {
            long jid = 0;
            int cityno = 0;
            int jukyusyaFlag = 0;
            long jukyusyaNo = 0;
            String jukyusyaName = "";
            boolean hukujidou = false;
            
            // A parse failure skips the rest of this block and keeps the defaults above. For
            // example, a non-numeric user number leaves cityno at 0 and jukyusyaFlag at 0, with no
            // message shown.
            try {
                jid = Long.parseLong(numberField.getText());
                cityno = Integer.parseInt(cityNoLabel.getText());
                
                if (jougenCheck.isSelected()) {
                    if (jougenTa.isSelected()) {
                        // The flag is 1 when another office manages the cap and 2 when this office
                        // does. Only with 2 is the office's own number and name used, and only
                        // then can the extra child flag be set.
                        jukyusyaFlag = 1;
                        
                        jukyusyaNo = Long.parseLong(jougenNoField.getText());
                        jukyusyaName = jougenNameField.getText();
                    } else if (jougenJi.isSelected()) {
                        jukyusyaFlag = 2;
                        jukyusyaNo = office.no;
                        jukyusyaName = office.name;
                        
                        if (jougenHukuJidouCheck.isSelected()) {
                            hukujidou = true;
                        }
                    }
                } 
            } catch (NumberFormatException nfe) {
                
            }
            
            long jid2[] = new long[User.jougenNum];
            String jname2[] = new String[User.jougenNum];
            
            // Extra cap entries come from fields 1 to jougenNum. Field 0 is read separately above.
            // An unparsable number stays 0 and the name is still stored trimmed.
            for (int i = 0 ; i < User.jougenNum; i++) {
                try {
                    jid2[i] = Long.parseLong(jougenNoFields[i+1].getText());
                } catch (NumberFormatException nfe) {
                    
                }
                
                jname2[i] = jougenNameFields[i+1].getText().trim();
            }
            
            // Defaults for the second and third slot end checks. The 61/63/64 path below may
            // replace them with the checks of the service actually in that slot.
            JCheckBox ec1 = service1EndCheck;
            JCheckBox ec64 = service64EndCheck;
            JCheckBox kc1 = keiyaku1EndCheck;
            JCheckBox kc64 = keiyaku64EndCheck;
            
            // Contract amounts default to 0 and contract numbers to 1. This is what is saved for
            // services that skip the contract fields.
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

            // 1 is the default. 0 is stored when the matching keiyaku radio is selected instead of
            // the gensoku one.
            int gensokuFlag0 = 1;
            int gensokuFlag1 = 1;
            int gensokuFlag2 = 1;

            // For this office, the slots are filled from the checked boxes in the order 61, 63,
            // 64. For example, with 63 and 64 checked, `code` is 63, `code1` is 64 and `code2` is
            // -1.
            if (office.is61364()) {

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
                    // No service checked: nothing is saved and the dialog stays open.
                    return; 
                }

                switch(code) {
                    case 61:
                        // These assignments replace the dialog's shared date fields with the
                        // per-service calendars. They stay replaced after this click, even if a
                        // later check fails and returns.
                        serviceStartCal = service61StartCal;
                        if (service61EndCheck.isSelected()) {
                            sEnd = service61EndCal;
                        }
                        keiyakuStartCal = keiyaku61StartCal;
                        keiyakuEndCal = keiyaku61EndCal;

                        ryou0 = parseField(0, keiyaku61RyouField);
                        no0 = parseField(1, keiyaku61NoField);

                        // Each slot's amount and number are checked before use. A failure returns
                        // without saving.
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
                
                // When 61 is followed by 63, both 61 end dates must be set. The 63 start dates
                // must fall strictly after them: an equal date or a missing end date is rejected.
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

                kStart = keiyakuStartCal;
                if (serviceEndCheck.isSelected()) {
                    sEnd = serviceEndCal;
                }

                // Services 33, 34 and 52 to 55 skip the contract fields. For them, amounts stay 0,
                // numbers stay 1 and only the contract start is kept.
                if (code != 34 && code != 33 && code != 52 && code != 53 && code != 54 && code != 55) {

                    ryou0 = parseField(0, keiyakuRyouField);
                    // The second-slot contract fields are parsed and validated even when no second
                    // service is active.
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
            
            // after() lets an end date equal to the start date pass. Only an end strictly before
            // the start is rejected. Slots 1 and 2 are checked only when they hold a service and
            // their end check is selected.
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
            
            // The constructor takes the main-slot values. Everything else is set on the new object
            // field by field below.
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
                    jukyusyaFlag,
                    jukyusyaNo,
                    jukyusyaName,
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
            // The secondary category, large-scale and second-row night values are stored only when
            // their check is selected. A negative large-scale choice or a -1 night code is not
            // stored.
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
            
            // Second and third slot values are saved only for these office setups or check
            // combinations. Otherwise they are left out even if `code1` holds a value.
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
                    // A non-numeric custom amount leaves customJougen unset, with no message
                    // shown.
                    ruser.customJougen = Integer.parseInt(syotoku6Field.getText());
                } catch (NumberFormatException e1) {

                }
            }
            
            ruser.tasiKeigen = tasi;
            ruser.juusyouSinsin = juusyouSinsin;
            ruser.nantyou = nantyou;
            ruser.kasanH30 = kasanH30;
            if (kasanH30) {
                // A selected additional rate with no chosen date is saved with the current date.
                if (kasanH30Date == null) {
                    kasanH30Date = Calendar.getInstance();
                }
                ruser.kasanH30Date = kasanH30Date;
            }
            ruser.zaitaku = zaitaku;
            ruser.tanki = tanki;
            ruser.taisyoDate = taisyoCal;
            // Services 22 and 41 take their decision code from their own radios. All others
            // compute it from the service code, the severity (0 none, 1 first flag, 2 second) and
            // the age group.
            if (code == 22) {
                ruser.ketteiCode = ketteiCode22;
            } else if (code == 41) {
                ruser.ketteiCode = ketteiCode41;
            } else {
                int syokan = 0;
                if (juusyouSinsin) {
                    syokan = 1;
                } else if (nantyou) {
                    syokan = 2;
                }
                ruser.ketteiCode = User.getKetteiCode(code, syokan, tanki);
            }

            ruser.keikaku = check52.isSelected() || radio55.isSelected();
            ruser.tokubetutiiki = tokubetutiikiCheck.isSelected();

            // Reduction kind: 1, 2 or 3 from the three radios, 0 when none is selected.
            if (kyotaku1.isSelected()) {
                ruser.keikakuGensan = 1;
            } else if (kyotaku2.isSelected()) {
                ruser.keikakuGensan = 2;
            } else if (kaigoyobou.isSelected()) {
                ruser.keikakuGensan = 3;
            } else {
                ruser.keikakuGensan = 0;
            }

            // The stored flags are the inverse of the check boxes: checked means the initial rate
            // applies.
            ruser.noSyoki = !syokiKasanCheck.isSelected();
            ruser.noSyoki1 = !syokiKasan1Check.isSelected();

            int ret = -1;
            if (user == null) {
                ret = table.addUser(ruser);
            } else {
                ret = table.updateUser(user, ruser);
            }
            
            // 0 means saved and 1 means the record already exists. Any other value is reported as
            // a database failure. In both failure cases the dialog stays open.
            switch (ret) {
                case 0:
                    if (user != null) {
                        user.update(ruser);
                        table.userUpdated(user);
                    }

                    // year and month here are the dialog's fields. The locals of the same names
                    // are declared only inside the case 1 block.
                    office.calcTanjikanH27(year, month);
                    
                    dialog.dispose();
                    
                    return;
                case 1: {
                    
                    String name = "";
                    int end = 0;
                    Calendar et = null; 
                        
                    // The duplicate lookup uses the user number and city number. Both are numeric,
                    // so they are concatenated without quotes.
                    String sc = " WHERE 受給者証番号=" + jid
                            + " AND 市町村番号=" + cityno; 
                    String sql = "SELECT 氏名, サービス終了, サービス終了年月日 FROM 利用者テーブルV41"
                            + sc;
                    
                    try {
                        ResultSet rs = table.getMain().db.s.executeQuery(sql);
                        
                        if (rs.next()) {
                            name = rs.getString("氏名");
                            end = rs.getInt("サービス終了");
                            // A stored end flag of 1 is what makes the query's end date get read.
                            if (end == 1) {
                                et = Calendar.getInstance();
                                et.setTime(rs.getDate("サービス終了年月日"));
                            }
                            rs.close();
                        }
                    } catch (Exception e1) {

                    }
                        
                    Formatter f1 = new Formatter();
                    // Zero-pads to ten digits, so 123 is shown as 0000000123.
                    f1.format("%010d", jid);

                    int year, month, date;

                    String f = "受給者証番号：" + f1.toString()
                            + "\n" + "氏名：" + name + " さん"
                            + " が、既に登録されています。";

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
        
        // Runs after every branch that did not return. The at-home check is shown only for 43 to
        // 46 as the main service, or 46 as the second.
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
}
