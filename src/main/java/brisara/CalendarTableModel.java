/*
 * A Swing table model for one month of service records. Each row is a user: the name, one column
 * per day, and four summary columns (burden, total, statement dialog, record dialog). init() loads
 * the office and its day tables for the month, builds one CalendarRowItem per user and has the
 * database fill them, then builds one KyuhuMeisai per row with createMeisai. users,
 * main.selectUsers, meisais and calRowItems are parallel lists indexed by row, so every add,
 * remove or swap must touch all four together. The setValueAt overloads write day records to the
 * database and the row's item, rebuild the affected statements and refresh the SumTableModel.
 * setSumModel must be called before setCalendar or any record edit, and init must run before the
 * table is read.
 */
package brisara;

import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Column layout is columnNames, then one column per day of the month, then columnNames2;
 * columnCount is 0 until init computes it.
 */
class CalendarTableModel extends AbstractTableModel{
  final String[] columnNames={"<html><br>利用者<br><br></html>"};
  /**
   * These four headers are not constant: init rewrites entries 1 and 2 for each office, and the
   * last two columns open dialogs rather than show values.
   */
  final String[] columnNames2={
      "<html><center>利用者<br>負担額<br></center></html>",
      "<html><center>合計<br>金額<br></center></html>",
      "<html><center>明細書<br><font size=\"-1\">上限管理</font><br></center></html>",
      "<html><center>実績<br>記録票<br></center></html>",
  };

  /**
   * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is never read and only keeps the
   * weekday names aligned with it.
   */
  final String[] youbi={"0","日","月","火","水","木","金","土"};
  final CalendarBox calBox;
  private SumTableModel sumModel;
  private int columnCount=0;
  final Main main;
  final DataBase db;
  Office office;
  final ArrayList<User> users;
  /**
   * Stays null until init. After that it has one entry per row of users, in the same order.
   */
  ArrayList<KyuhuMeisai> meisais=null;
  /**
   * Stays null until init. Each item holds one slot per day of the loaded month, so a day d lives
   * at index d-1.
   */
  ArrayList<CalendarRowItem> calRowItems=null;
  int[] nittyuuNinzuu; // 日ごとの日中人数
  /**
   * The model's month. Its day field is kept at 1, and setCalendar changes only the year and
   * month.
   */
  Calendar cal=Calendar.getInstance();
  /**
   * These copies are set again by every init, and all database reads and writes use them, not cal
   * directly.
   */
  int year=cal.get(Calendar.YEAR);
  int month=cal.get(Calendar.MONTH)+1;

  public CalendarTableModel(final CalendarBox calBox,Main main){
    // Pinning the day to 1 stops a later month change from rolling over. Without it, setting
    // February while the date is the 31st would land in March.
    cal.set(Calendar.DATE,1); // 月の１日に。

    this.main=main;
    this.calBox=calBox;
    // db and users are the same objects Main holds, so rows always follow whatever list object
    // main.users referred to at construction.
    this.db=this.main.db;
    this.users=this.main.users;
  }

  /**
   * A user with a second service code gets a KyuhuMeisaiMulti built from parallel arrays, one
   * entry per service (two or three). Each service has a code, the last day it counts toward the
   * limit, its service start/end and its contract start/end. Any other user gets a plain
   * KyuhuMeisai. The row's item and the shared nittyuuNinzuu array go to either one.
   */
  private KyuhuMeisai createMeisai(User user,CalendarRowItem item){
    KyuhuMeisai meisai;
    if(user.serviceSyuruiCode1>0){
      int[] serviceSyurui;
      int[] serviceJogenLast;
      Calendar[] serviceStart;
      Calendar[] serviceEnd;
      Calendar[] keiyakuStart;
      Calendar[] keiyakuEnd;
      if(user.serviceSyuruiCode2>0){
        serviceSyurui=new int[3];
        serviceSyurui[0]=user.serviceSyuruiCode;
        serviceSyurui[1]=user.serviceSyuruiCode1;
        serviceSyurui[2]=user.serviceSyuruiCode2;
        serviceJogenLast=new int[3];
        // The first service counts up to the day before the second service starts. If
        // service1StartDate is the 10th, the value is 9. Later services count through the whole
        // month, which is item.jisseki.length days.
        serviceJogenLast[0]=user.service1StartDate.get(Calendar.DATE)-1;
        serviceJogenLast[1]=item.jisseki.length;
        serviceJogenLast[2]=item.jisseki.length;
        serviceStart=new Calendar[3];
        serviceStart[0]=user.serviceStartDate;
        serviceStart[1]=user.service1StartDate;
        serviceStart[2]=user.service2StartDate;
        serviceEnd=new Calendar[3];
        serviceEnd[0]=user.serviceEndDate;
        serviceEnd[1]=user.service1EndDate;
        serviceEnd[2]=user.service2EndDate;
        keiyakuStart=new Calendar[3];
        keiyakuStart[0]=user.keiyakuStartDate;
        keiyakuStart[1]=user.keiyaku1StartDate;
        keiyakuStart[2]=user.keiyaku2StartDate;
        keiyakuEnd=new Calendar[3];
        keiyakuEnd[0]=user.keiyakuEndDate;
        keiyakuEnd[1]=user.keiyaku1EndDate;
        keiyakuEnd[2]=user.keiyaku2EndDate;
      }else{
        serviceSyurui=new int[2];
        serviceSyurui[0]=user.serviceSyuruiCode;
        serviceSyurui[1]=user.serviceSyuruiCode1;
        serviceJogenLast=new int[2];
        serviceJogenLast[0]=user.service1StartDate.get(Calendar.DATE)-1;
        serviceJogenLast[1]=item.jisseki.length;
        serviceStart=new Calendar[2];
        serviceStart[0]=user.serviceStartDate;
        serviceStart[1]=user.service1StartDate;
        serviceEnd=new Calendar[2];
        serviceEnd[0]=user.serviceEndDate;
        serviceEnd[1]=user.service1EndDate;
        keiyakuStart=new Calendar[2];
        keiyakuStart[0]=user.keiyakuStartDate;
        keiyakuStart[1]=user.keiyaku1StartDate;
        keiyakuEnd=new Calendar[2];
        keiyakuEnd[0]=user.keiyakuEndDate;
        keiyakuEnd[1]=user.keiyaku1EndDate;
      }
      // For these users the first service's last day comes from its own end instead. It is 0 if it
      // ended in an earlier month and the end day if it ended this month (end on the 20th of this
      // month gives 20); otherwise it is the whole month.
      if(user.is613User()){
        if(user.serviceEnd==1&&(
            user.serviceEndDate.get(Calendar.YEAR)<year||
            user.serviceEndDate.get(Calendar.YEAR)==year&&
            user.serviceEndDate.get(Calendar.MONTH)+1<month))
          serviceJogenLast[0]=0;
        else if(user.serviceEnd==1&&user.serviceEndDate.get(Calendar.YEAR)==year&&
            user.serviceEndDate.get(Calendar.MONTH)+1==month){
          serviceJogenLast[0]=user.serviceEndDate.get(Calendar.DATE);
        }else
          serviceJogenLast[0]=item.jisseki.length;
        // The second service gets 0 when it starts in a later month and the whole month otherwise,
        // so a start part-way through this month still counts every day.
        if(user.service1StartDate.get(Calendar.YEAR)>year||
            user.service1StartDate.get(Calendar.YEAR)==year&&
            user.service1StartDate.get(Calendar.MONTH)+1>month)
          serviceJogenLast[1]=0;
        else
          serviceJogenLast[1]=item.jisseki.length;
      }
          // This branch runs only when serviceSyuruiCode1>0. setValueAt(Object,int,int) relies on
          // that same test when it casts a row's statement to KyuhuMeisaiMulti.
          meisai=new KyuhuMeisaiMulti(db,
            year,
            month,
            office,
            user,
            item,
            nittyuuNinzuu,
            calBox,
            serviceSyurui,
            serviceJogenLast,
            serviceStart,
            serviceEnd,
            keiyakuStart,
            keiyakuEnd);
    }else
        meisai=new KyuhuMeisai(db,
          year,
          month,
          office,
          user,
          item,
          nittyuuNinzuu,
          calBox);
      return meisai;
  }

  /**
   * Reloads everything for the month in cal. The order matters: office first, because the headers
   * and day tables depend on its codes; then users; then the row items; and last the statements,
   * which read the items and nittyuuNinzuu.
   */
  void init(){
    year=cal.get(Calendar.YEAR);
    month=cal.get(Calendar.MONTH)+1;
    // The office is looked up per year and month and also stored on main, which later code reads
    // as main.office.
    office=Office.getOffice(db,year,month);
    main.office=office;
    // This changes the header text in place, and puts it back when a later office lacks 53 and 54.
    if(main.office.syuruis.contains(53)||
        main.office.syuruis.contains(54)){
      columnNames2[1]="<html><br>総費用額<br><br></html>";
      columnNames2[2]="<html><br>明細書<br><br></html>";
    }else{
      columnNames2[1]="<html><center>合計<br>金額<br></center></html>";
      columnNames2[2]="<html><center>明細書<br><font size=\"-1\">上限管理</font><br></center></html>";
    }

    main.licensed=db.isLicensed(office);
    main.licenseChanged();
    // Users are read for this month before the row lists are sized, because the lists get one
    // entry per entry of users.
    User.getUsers(main,year,month);

    office.calcTanjikanH27(year,month);
    if(office.kikantyoukaAuto)
      office.calcKikantyouka(year,month,users);

    // Each day table is loaded only when the office has one of the listed service codes, so a
    // table that is not loaded keeps whatever the office holds for it.
    if(office.syuruis.contains(61)||
        office.syuruis.contains(63)){
      office.loadNoDays(
          year,month,
          office.noYuusikakuDays,
          "非有資格者テーブル");
      office.loadNoDays(
          year,month,
          office.noSidouinKahai61Days1,
          "非指導員加配テーブル");
      office.loadNoDays(
          year,month,
          office.noSidouinKahai61Days2,
          "非指導員加配テーブル2");
      office.loadNoDays(
          year,month,
          office.noSidouinKahai63Days1,
          "非指導員加配テーブル3");
      office.loadNoDays(
          year,month,
          office.noSidouinKahai63Days2,
          "非指導員加配テーブル4");
      office.loadNoDays(
          year,month,
          office.noKangosyokuin61Days,
          "非看護職員加配テーブル61");
      office.loadNoDays(
          year,month,
          office.noKangosyokuin63Days,
          "非看護職員加配テーブル63");
      office.loadNoDays(
          year,month,
          office.noTokubetusien61Days,
          "非特別支援テーブル61");
      office.loadNoDays(
          year,month,
          office.noTokubetusien63Days,
          "非特別支援テーブル63");
    }
    if(office.syuruis.contains(46))
      office.loadNoDays(
          year,month,
          office.noMokuhyouSidouinDays,
          "非目標工賃達成指導員配置テーブル");
    if(office.syuruis.contains(33)||
        office.syuruis.contains(34)){
      office.loadNoDays(
          year,month,
          office.noYakanDays,
          "非夜間支援体制テーブル");
      office.loadNoDays(
          year,month,
          office.noYakanDays1,
          "非夜間支援体制テーブル1");
      office.loadNoDays(
          year,month,
          office.noYakanDays2,
          "非夜間支援体制テーブル2");
      office.loadNoDays(
          year,month,
          office.noYakanDays3,
          "非夜間支援体制テーブル3");
    }
    if(office.syuruis.contains(33)){
      office.loadNoDays(
          year,month,
          office.noKango33Days,
          "非看護職員33テーブル");
      office.loadNoDays(
          year,month,
          office.noYakinDays,
          "非夜勤職員加配テーブル");
    }
    // This table is loaded for every office, whatever its codes, through loadDays rather than
    // loadNoDays.
    office.loadDays(
        year,month,
        office.teityouDays,
        "定員超過テーブル");
    if(office.syuruis.contains(22)||
        office.syuruis.contains(61)||
        office.syuruis.contains(63)){
      office.loadDays(
          year,month,
          office.kaisyo4Days,
          "開所時間4減算テーブル");
      office.loadDays(
          year,month,
          office.kaisyo6Days,
          "開所時間6減算テーブル");
      office.loadNoDays(
          year,month,
          office.noEnchoDays,
          "非延長支援加算テーブル");
    }
    if(office.syuruis.contains(22))
      office.loadNoDays(
          year,month,
          office.noJuudo22Days,
          "非重度22テーブル");


    Main.splash("サービス実績記録を読み込み中です...");
    // meisais and calRowItems are replaced with new lists, so references to the old ones from a
    // previous month are not updated.
    meisais=new ArrayList<KyuhuMeisai>(users.size());
    calRowItems=new ArrayList<CalendarRowItem>(users.size());
    int getumatu=getGetumatu();
    // One count per day of the month, filled by getNittyuu only when the office has code 33 and
    // otherwise left all zero.
    nittyuuNinzuu=new int[getumatu];

    // Items are created before any database read because each getter below receives the whole list
    // and fills it.
    for(int i=0;i<users.size();i++){
      final CalendarRowItem item=new CalendarRowItem(getumatu);
      calRowItems.add(item);
    }
    db.getJissekis(year,month,calRowItems);
    db.getJikans(year,month,calRowItems);
    // The extra time read happens only for a code-33 office whose houkatu is 0.
    if(office.syuruis.contains(33))
      // 包括でなければ居宅の時間も取得。
      if(office.houkatu==0)
        db.getJikanKs(year,month,calRowItems);
    db.getJissekiJs(year,month,calRowItems);
    db.getBikous(year,month,calRowItems);
    db.getMikeikakus(year,month,calRowItems);
    db.getHutanMaru2(year,month,calRowItems);
    db.getTyouseigo(year,month,calRowItems);
    db.getJougengo(year,month,calRowItems);
    db.getSougeiCount(year,month,calRowItems);
    if(office.is22424())
      db.getSougeiCount1(year,month,calRowItems);
    if(office.syuruis.contains(52)||
        office.syuruis.contains(55))
      db.getKeikaku(office, calRowItems);
    if(office.syuruis.contains(33)){
      db.getNittyuu(year, month, nittyuuNinzuu);
      db.getYakanJissekis(year,month,calRowItems);
    }
    if(office.syuruis.contains(22)||
        office.syuruis.contains(61)||
        office.syuruis.contains(63))
      db.getEnchoJissekis(year, month, calRowItems);
    if(office.syuruis.contains(61)||
        office.syuruis.contains(63))
      db.getTokubetusienJissekis(year, month, calRowItems);
    // Per-day service choices are read only for multi-service offices, and getValueAt uses them to
    // pick the code shown in a day cell.
    if(office.isMultiServiceOffice()){
      db.getSyuruiJissekis(year,month,calRowItems);
    }

    // Runs after every read above, since createMeisai uses the filled items and nittyuuNinzuu.
    updateMeisais();

    // One name column, the days, and four summary columns: a 31-day month gives 1+31+4 = 36.
    columnCount=columnNames.length+getumatu+columnNames2.length;

  }

  /**
   * Swaps the rows low and high: the row at high goes to low, then the row that was at low (now at
   * low+1) goes to high, so the rows in between keep their places, as the database and rowNoHash
   * record them. The database is written first, and if either write returns nonzero the lists are
   * left unchanged. users, selectUsers, meisais and calRowItems must stay in the same order.
   */
  void swapRows(int low,int high){
    // Both rows are read before anything moves, since the list indices shift during the swap.
    final User lowUser=users.get(low);
    final User highUser=users.get(high);
    if(User.updateRowNo(db,lowUser,high)!=0||
        User.updateRowNo(db,highUser,low)!=0)
      return;
    // Example with low=2 and high=5 on [A B L M N H]: removing H gives [A B L M N], inserting H at
    // 2 gives [A B H L M N], and moving index 3 to 5 gives [A B H M N L].
    users.remove(high);
    users.add(low,highUser);
    users.add(high,users.remove(low+1));
    // The key is the user's no and cityNo joined by a space, and the value is the row the user now
    // occupies.
    db.rowNoHash.put(Long.toString(lowUser.no)+" "+
        Long.toString(lowUser.cityNo),high);
    db.rowNoHash.put(Long.toString(highUser.no)+" "+
        Long.toString(highUser.cityNo),low);
    boolean selected;
    // The selection flag for high is read before its removal, then follows the same three-step
    // move as users.
    selected=main.selectUsers.get(high);
    main.selectUsers.remove(high);
    main.selectUsers.add(low,Boolean.valueOf(selected));
    main.selectUsers.add(high,main.selectUsers.remove(low+1));
    KyuhuMeisai tmp=meisais.get(high);
    meisais.remove(high);
    meisais.add(low,tmp);
    meisais.add(high,meisais.remove(low+1));

    CalendarRowItem tmp2=calRowItems.get(high);
    calRowItems.remove(high);
    calRowItems.add(low,tmp2);
    calRowItems.add(high,calRowItems.remove(low+1));
    // One update event covers both swapped rows and every row between them.
    fireTableRowsUpdated(low,high);
  }

  /**
   * The model calls sumModel without a null check, so this must run before setCalendar or any
   * record edit.
   */
  void setSumModel(SumTableModel sumModel){
    this.sumModel=sumModel;
  }

  /**
   * This value is used both as the length of the per-day arrays and as the highest day number an
   * edit may touch.
   */
  int getGetumatu(){
    return CalendarBox.getGetumatu(year,month);
  }
  Calendar getCalendar(){
    return cal;
  }
  /**
   * After init, the column count can change with the month's length, so a structure event is fired
   * on both models. calBox.init runs last, after the new data is in place.
   */
  void setCalendar(int year,int month){
    cal.set(Calendar.YEAR,year);
    cal.set(Calendar.MONTH,month-1);
    init();
    sumModel.init();
    fireTableStructureChanged();
    sumModel.fireTableStructureChanged();

    calBox.init();
  }
  /**
   * Only the last two columns (34 and 35 when columnCount is 36) accept edits.
   * setValueAt(Object,int,int) turns such an edit into a dialog instead of a stored value.
   */
  public boolean isCellEditable(int row,int column){
    if(column>columnCount-3) // 明細書・実績記録票
      return true;
    else
      return false;
  }
  public int getRowCount(){
    return users.size();
  }
  public int getColumnCount(){
    return columnCount;
  }
  public String getColumnName(int column){
    // With 36 columns, column 0 gets the name header, columns 32 to 35 map to columnNames2 indices
    // 0 to 3, and columns 1 to 31 are days, where the day number equals the column.
    if(column<columnNames.length)
      return columnNames[column];
    else if(column>columnCount-columnNames2.length-1)
      return columnNames2[column-(columnCount-columnNames2.length)];
    else{
      // These read the field cal, because the local cal is declared only below.
      int year=cal.get(Calendar.YEAR);
      int month=cal.get(Calendar.MONTH)+1;
      int date=column-columnNames.length+1;
      Calendar cal=Calendar.getInstance();
      // today is cloned before any field is set, so both share the same time of day. compareTo
      // returns 0 only when year, month and day also match today.
      Calendar today=(Calendar)cal.clone();
      cal.set(Calendar.YEAR,year);
      cal.set(Calendar.MONTH,month-1);
      cal.set(Calendar.DATE,date);

      // The weekday selects the color (1 red, 7 blue, otherwise black, with holidays red first)
      // and the name from youbi.
      int dayOfWeek=cal.get(Calendar.DAY_OF_WEEK);
      String name="<html><body "+
        "marginwidth=\"-3\">"+
        "<div align=\"center\">";

// 今日の日付けの場合は太字に
      if(cal.compareTo(today)==0)
        name+="<b>";

// 日付け部分の色付け
      if(System.getProperty("os.name").indexOf("XP")>=0)
        name+="<font size=2 color=";
      else
        name+="<font color=";

      // A holiday is colored red whatever its weekday, so the switch applies only to non-holidays.
      if(Holiday.name(cal)!=null)
        name+="\"red\">";
      else
        switch(dayOfWeek){
          case 1:name+="\"red\">";break;
          case 7:name+="\"blue\">";break;
          default:name+="\"black\">";break;
        }
//日付け
      name+=Integer.toString(date);

//曜日
      name+="<br>"+youbi[dayOfWeek]+"</font>";

      if(cal.compareTo(today)==0)
        name+="</b>";
      name+="</div></body></html>";
      return name;
    }
  }

  /**
   * Rebuilds every statement from the current items, so calRowItems must have as many entries as
   * users.
   */
  void updateMeisais(){
    meisais.clear();
    for(int i=0;i<users.size();i++){
      final KyuhuMeisai meisai=createMeisai(users.get(i),calRowItems.get(i));
      meisais.add(meisai);
    }
  }

  /**
   * Replaces only this row's statement. The caller must still fire the table event.
   */
  void updateMeisai(int userNo){
    KyuhuMeisai meisai=createMeisai(users.get(userNo),calRowItems.get(userNo));
    meisais.set(userNo,meisai);
  }

  /**
   * Column 0 gives the name. The last four give amounts or 0. A day column gives an int[4] holding
   * the record, the second record, the service code to display and the note's length.
   */
  @Override
  public Object getValueAt(int row,int column){
    if(column==0)
      return users.get(row).name;
    else{
      final KyuhuMeisai meisai=meisais.get(row);
      if(column>columnCount-columnNames2.length-1)
        switch(column-(columnCount-columnNames2.length)){
          case 0:return meisai.riyousyaHutan; //負担額
          case 1:
            // The total column adds four amounts from the statement. The two dialog columns fall
            // to default and show 0.
            return meisai.souHiyou+meisai.tokubetuHi+meisai.syoguuKaizen+meisai.keikakuhi; //合計金額
          default:
            return 0;
        }
      else{ //日付け列
        // values[3] is 0 when the note is null or empty and its length otherwise, so a nonzero
        // value means the day has a note.
        final int[] values=new int[4];
        final CalendarRowItem item=calRowItems.get(row);
        final User user=users.get(row);
        int syuruiCode=user.serviceSyuruiCode;
        // The day's stored choice overrides the base code. A choice of 1 gives 64, and 2 turns 61
        // into 614 or 63 into 634; any other choice keeps the base code.
        if(user.serviceSyuruiCode1==64){
          switch(item.syuruiJisseki[column-1]){
            case 1:
              syuruiCode=64;
              break;
            case 2:
              if(syuruiCode==61)
                syuruiCode=614;
              else if(syuruiCode==63)
                syuruiCode=634;
              break;
          }
        }
        // On and after service1StartDate the base becomes 63 before the same per-day choice is
        // applied. With a 61 user from that day on, choice 2 gives 634, not 614.
        if(user.serviceSyuruiCode2==64){
          final Calendar date=Calendar.getInstance();
          date.clear();
          // clear() leaves the time at midnight, so the check compares the start of that day with
          // service1StartDate.
          date.set(year,month-1,column);
          // サービス1の開始日以降は63として扱う
          if(date.compareTo(user.service1StartDate)>=0)
            syuruiCode=63;
          switch(item.syuruiJisseki[column-1]){
            case 1:
              syuruiCode=64;
              break;
            case 2:
              if(syuruiCode==61)
                syuruiCode=614;
              else if(syuruiCode==63)
                syuruiCode=634;
              break;
          }
        }
        // For these users the choice picks the code outright: 0 gives the base code, 1 gives
        // serviceSyuruiCode1, and 2 gives 224 or 424 from a base of 22 or 42. This overrides the
        // results of the two blocks above.
        if(office.is22424User(user)){
          switch (item.syuruiJisseki[column-1]){
            case 0:
              syuruiCode=user.serviceSyuruiCode;
              break;
            case 1:
              syuruiCode=user.serviceSyuruiCode1;
              break;
            case 2:
              if(user.serviceSyuruiCode==22)
                syuruiCode=224;
              else if(user.serviceSyuruiCode==42)
                syuruiCode=424;
              break;
          }
        }
        values[0]=item.jisseki[column-1];
        values[1]=item.jissekiJ[column-1];
        values[2]=syuruiCode;
        values[3]=0;
        String bikou=item.bikous[column-1];
        if(bikou!=null&&bikou.length()>0)
          values[3]=bikou.length();
        return values;
      }
    }
  }

  /**
   * Single-user, single-day form with the extra pick-up fields. It wraps userNo and henkou in
   * one-element arrays.
   */
  void setValueAt(Object value,
      Calendar fromDate,Calendar toDate,ArrayList<KyotakuTime> timeK,
      int sougei1,int sougei2,int sougei3,int sougeiBusi,int jissekiJ,
      Calendar fromJ,Calendar toJ,
      String bikou,
      int[] yakanJisseki,
      int enchoJisseki,
      int syuruiJisseki,
      int tokubetuJisseki,
      int userNo,int henkou){
    setValueAt(value,
        fromDate,toDate,timeK,
        sougei1,sougei2,sougei3,sougeiBusi,
        jissekiJ,
        fromJ,toJ,
        bikou,
        yakanJisseki,
        enchoJisseki,syuruiJisseki,
        tokubetuJisseki,
        new int[]{userNo},
        new int[]{henkou});
  }

  /**
   * Single-user, single-day form without the extra pick-up fields. It delegates to the array form
   * below, which fills those fields with 0.
   */
  void setValueAt(Object value,
      Calendar fromDate,Calendar toDate,ArrayList<KyotakuTime> timeK,
      int sougei1,int sougei2,
      int jissekiJ,
      Calendar fromJ,Calendar toJ,
      String bikou,
      int[] yakanJisseki,
      int enchoJisseki,
      int syuruiJisseki,
      int tokubetuJisseki,
      int userNo,int henkou){
    setValueAt(value,
        fromDate,toDate,timeK,
        sougei1,sougei2,
        jissekiJ,
        fromJ,toJ,
        bikou,
        yakanJisseki,
        enchoJisseki,syuruiJisseki,
        tokubetuJisseki,
        new int[]{userNo},
        new int[]{henkou});
  }

  void setValueAt(Object value,
      Calendar fromDate,Calendar toDate,ArrayList<KyotakuTime> timeK,
      int sougei1,int sougei2,
      int jissekiJ,
      Calendar fromJ,Calendar toJ,
      String bikou,
      int[] yakanJisseki,
      int enchoJisseki,
      int syuruiJisseki,
      int tokubetuJisseki,
      int[] userNo,int[] henkou){
    // The two extra pick-up values are passed as 0, so they are stored only for offices where
    // is22424() is true.
    setValueAt(value,
        fromDate,toDate,timeK,
        sougei1,sougei2,0,0,
        jissekiJ,
        fromJ,toJ,
        bikou,
        yakanJisseki,
        enchoJisseki,syuruiJisseki,
        tokubetuJisseki,
        userNo,henkou);
  }

  /**
   * Applies one record to every listed row and every listed day, where henkou holds day numbers
   * starting at 1. userNo and henkou must not be empty, since their first entries are read. Their
   * first and last entries are taken as the lowest and highest, so both are expected in ascending
   * order. The final update event is clamped to the last existing row.
   */
  void setValueAt(Object value,
      Calendar fromDate,Calendar toDate,ArrayList<KyotakuTime> timeK,
      int sougei1,int sougei2,int sougei3,int sougeiBusi,int jissekiJ,
      Calendar fromJ,Calendar toJ,
      String bikou,
      int[] yakanJisseki,
      int enchoJisseki,int syuruiJisseki,
      int tokubetuJisseki,
      int[] userNo,int[] henkou){
    // value must be an Integer, or this cast throws. The same record then applies to every user
    // and day in the call.
    final Integer jisseki=(Integer)value;
    for(int i=0;i<userNo.length;i++){
      // Row numbers past the end are skipped, and so are users with code 52 or 55, who get no
      // record at all.
      if(userNo[i]>=users.size())
        continue;
      final User user=users.get(userNo[i]);
      if(user.serviceSyuruiCode==52||user.serviceSyuruiCode==55)
        continue;
      final CalendarRowItem item=calRowItems.get(userNo[i]);
      // 0にしたらセットしちゃダメ。
      if(jisseki.intValue()>0){
        // Times are stored only for a positive record. A record of 0 deletes both time tables for
        // those days instead.
        db.setJikans(user.no,user.cityNo,year,month,henkou,fromDate,toDate);
        if(user.serviceSyuruiCode==33&&
            // 包括でなければ居宅の時間も記録
            office.houkatu==0&&
            user.kyotaku){
          if(timeK==null)
            db.delJikanKs(user.no,user.cityNo,year,month,henkou);
          else
            db.setJikanKs(user.no,user.cityNo,year,month,henkou,timeK);
        }
      }else{
        db.delJikans(user.no,user.cityNo,year,month,henkou);
        db.delJikanKs(user.no,user.cityNo,year,month,henkou);
      }

      db.setJissekis(user.no,user.cityNo,year,month,henkou,jisseki.intValue());
      db.setJissekiJs(user.no,user.cityNo,year,month,henkou,fromJ,toJ,jissekiJ);

      db.setSougeis(user.no,user.cityNo,year,month,henkou,sougei1,sougei2);
      if(office.is22424())
        db.setSougeis1(user.no,user.cityNo,year,month,henkou,sougei3,sougeiBusi);
      // The pick-up counts are read back from the database into the item after the write, so the
      // item matches what was stored.
      db.getSougeiCount(user.no,user.cityNo,year,month,item,"送迎テーブル");
      if(office.is22424())
        db.getSougeiCount(user.no,user.cityNo,year,month,item,"送迎テーブル1");

      db.setBikous(user.no,user.cityNo,year,month,henkou,bikou);

      int getumatu=getGetumatu();

      // When a record is cleared on the very day of one of three stored dates in this month, that
      // date is set to null. Example: an entry date of the 12th of this month with henkou {12}
      // clears it and sets saikeisan.
      if(jisseki.intValue()==0){ // 当月の削除のとき入所中算定日を消すかチェック
        boolean saikeisan=false;
        if(user.tiikiikouNyuusyo1!=null){
          int nenNyuusyo=user.tiikiikouNyuusyo1.get(Calendar.YEAR);
          int tukiNyuusyo=user.tiikiikouNyuusyo1.get(Calendar.MONTH)+1;
          int hiNyuusyo=user.tiikiikouNyuusyo1.get(Calendar.DAY_OF_MONTH);
          if(year==nenNyuusyo&&
              month==tukiNyuusyo){
            for(int k=0;k<henkou.length;k++){
              int j=henkou[k];
              // Days past this month's end never match, so the check applies only within the
              // current month.
              if(j<=getumatu&&j==hiNyuusyo){
                user.tiikiikouNyuusyo1=null;
                saikeisan=true;
                break;
              }
            }
          }
        }
        if(user.tiikiikouNyuusyo2!=null){
          int nenNyuusyo=user.tiikiikouNyuusyo2.get(Calendar.YEAR);
          int tukiNyuusyo=user.tiikiikouNyuusyo2.get(Calendar.MONTH)+1;
          int hiNyuusyo=user.tiikiikouNyuusyo2.get(Calendar.DAY_OF_MONTH);
          if(year==nenNyuusyo&&
              month==tukiNyuusyo){
            for(int k=0;k<henkou.length;k++){
              int j=henkou[k];
              if(j<=getumatu&&j==hiNyuusyo){
                user.tiikiikouNyuusyo2=null;
                saikeisan=true;
                break;
              }
            }
          }
        }
        if(user.tiikiikouTaisyo!=null){
          int nenNyuusyo=user.tiikiikouTaisyo.get(Calendar.YEAR);
          int tukiNyuusyo=user.tiikiikouTaisyo.get(Calendar.MONTH)+1;
          int hiNyuusyo=user.tiikiikouTaisyo.get(Calendar.DAY_OF_MONTH);
          if(year==nenNyuusyo&&
              month==tukiNyuusyo){
            for(int k=0;k<henkou.length;k++){
              int j=henkou[k];
              if(j<=getumatu&&j==hiNyuusyo){
                user.tiikiikouTaisyo=null;
                saikeisan=true;
                break;
              }
            }
          }
        }
        // Each remaining date is written as 'Y-M-D' and each cleared one as SQL null, in both
        // tables, matching on no and cityNo.
        if(saikeisan){
          String nyuusyo1="null";
          if(user.tiikiikouNyuusyo1!=null)
            nyuusyo1="'"+
                user.tiikiikouNyuusyo1.get(Calendar.YEAR)+"-"+
                (user.tiikiikouNyuusyo1.get(Calendar.MONTH)+1)+"-"+
                user.tiikiikouNyuusyo1.get(Calendar.DAY_OF_MONTH)+"'";
          String nyuusyo2="null";
          if(user.tiikiikouNyuusyo2!=null)
            nyuusyo2="'"+
                user.tiikiikouNyuusyo2.get(Calendar.YEAR)+"-"+
                (user.tiikiikouNyuusyo2.get(Calendar.MONTH)+1)+"-"+
                user.tiikiikouNyuusyo2.get(Calendar.DAY_OF_MONTH)+"'";
          String taisyo="null";
          if(user.tiikiikouTaisyo!=null)
            taisyo="'"+
                user.tiikiikouTaisyo.get(Calendar.YEAR)+"-"+
                (user.tiikiikouTaisyo.get(Calendar.MONTH)+1)+"-"+
                user.tiikiikouTaisyo.get(Calendar.DAY_OF_MONTH)+"'";
          String where=" WHERE 受給者証番号="+user.no+" AND 市町村番号="+user.cityNo;
          String kyuhuSql=
              "UPDATE 宿泊型利用者テーブル SET 入所中算定日="+nyuusyo1+",     退所後算定日="+taisyo+where;
          String kyuhuH30Sql=
              "UPDATE 宿泊型利用者H30テーブル SET 入所中算定日="+nyuusyo2+where;
          // A failure is printed with the first statement and does not stop the rest of the edit,
          // while the user object keeps its cleared dates.
          try{
            db.s.executeUpdate(kyuhuSql);
            db.s.executeUpdate(kyuhuH30Sql);
          }catch(Exception ex){
            ex.printStackTrace();
            System.err.println(kyuhuSql);
          }
        }
      }

      // Days past this month's end are left out of the item. Inside the month, the maps are keyed
      // by day number and the arrays by day-1.
      for(int k=0;k<henkou.length;k++){
        int j=henkou[k];
        if(j<=getumatu){
          if(jisseki.intValue()>0){
            item.sTime.put(j,fromDate);
            item.eTime.put(j,toDate);
            if(timeK==null||timeK.isEmpty())
              item.kyotakuTimes.remove(j);
            else
              item.kyotakuTimes.put(j,timeK);
          }else{
            item.sTime.remove(j);
            item.eTime.remove(j);
            item.kyotakuTimes.remove(j);
          }
          // The second record and its times are kept only for codes 61, 63 and 64. The note is
          // stored for every user.
          item.jisseki[j-1]=jisseki;
          if(user.serviceSyuruiCode==61||
              user.serviceSyuruiCode==63||
              user.serviceSyuruiCode==64){
            if(jissekiJ>0){
              item.sTimeJ.put(j,fromJ);
              item.eTimeJ.put(j,toJ);
            }else{
              item.sTimeJ.remove(j);
              item.eTimeJ.remove(j);
            }
            item.jissekiJ[j-1]=jissekiJ;
          }
          item.bikous[j-1]=bikou;
          if(user.serviceSyuruiCode==33){ // 夜間支援体制
            // A code-33 user gets three counts per day, each written to the item and to the
            // database. yakanJisseki must therefore hold at least three entries.
            for(int l=0;l<3;l++){
              int count=yakanJisseki[l];
              item.yakanJisseki[l][j-1]=count;
              db.setYakanJisseki(user.no,user.cityNo,year,month,j,l,count);
            }
          }
          if(user.serviceSyuruiCode==61||
              user.serviceSyuruiCode==63||
              user.serviceSyuruiCode==22){ // 延長支援加算
            item.enchoJisseki[j-1]=enchoJisseki;
            db.setEnchoJisseki(user.no,user.cityNo,year,month,j,enchoJisseki);
          }
          if(user.serviceSyuruiCode==61||
              user.serviceSyuruiCode==63){ // 特別支援加算
            item.tokubetusienJisseki[j-1]=tokubetuJisseki;
            db.setTokubetusienJisseki(user.no,user.cityNo,year,month,j,tokubetuJisseki);
          }
          if(user.isMultiServiceUser(office)){

            item.syuruiJisseki[j-1]=syuruiJisseki;
            db.setSyuruiJisseki(user.no,user.cityNo,year,month,j,syuruiJisseki);
          }
        }// 当月以外は何もしない
      }
      updateMeisai(userNo[i]);
    }

    // Other rows may depend on who else has a record that day, so their statements are checked
    // again after the edited rows are rebuilt.
    for(int k=0;k<henkou.length;k++){
      int j=henkou[k];
      if(j<=getGetumatu()){
        // 同じ日に実績のある他の利用者の明細を必要に応じて再計算する
        boolean base=true;
        for(int i=0;i<users.size();i++){
          // Rows outside the edited range are always examined. When the new record has bit 4 set,
          // every row is examined, the edited ones included.
          if(i<userNo[0]||i>userNo[userNo.length-1]||
              (jisseki.intValue()&4)==4){
            int r=calRowItems.get(i).jisseki[j-1];
            if(r>0){
              base=false;
              boolean flag=false;
              if(office.is22424()){
                // A row is rebuilt when its record for that day has bit 4, or bit 0x400000 for
                // offices where is22424() is true. base becomes false as soon as any examined row
                // has a positive record that day.
                if((r&4)==4||(r&0x400000)==0x400000){
                  flag=true;
                }
              }else{
                if((r&4)==4){
                  flag=true;
                }
              }
              if(flag){
                updateMeisai(i);
                fireTableRowsUpdated(i,i);
              }
            }
          }
        }
        // If no examined row had a record that day, the other rows that show a nonzero
        // houmonJissekiCount are rebuilt instead.
        if(base){
          for(int i=0;i<users.size();i++){
            if((i<userNo[0]||i>userNo[userNo.length-1])&&
                meisais.get(i).houmonJissekiCount>0){
              updateMeisai(i);
              fireTableRowsUpdated(i,i);
            }
          }
        }
      }
    }

    // 日中人数に関わる実績のときは日中人数を取り直して再計算
    if((jisseki.intValue()&0x20000000)==0x20000000||
        (jisseki.intValue()&0x40000000)==0x40000000){
      // A record with bit 0x20000000 or 0x40000000 changes the daily count. A new array of the
      // month's length is filled from the database, and only rows whose statement shows one of the
      // two counts are rebuilt.
      nittyuuNinzuu=new int[getGetumatu()];
      db.getNittyuu(year,month, nittyuuNinzuu);
      for(int i=0; i<users.size(); i++)
        if(meisais.get(i).nittyuu1Count>0 || meisais.get(i).nittyuu2JissekiCount>0){
          updateMeisai(i);
          fireTableRowsUpdated(i,i);
        }
    }

    // 指定したユーザの実績が変更されたときにそのユーザの集計情報が更新される。
    if(userNo[userNo.length-1]<users.size())
      fireTableRowsUpdated(userNo[0],userNo[userNo.length-1]);
    else
      fireTableRowsUpdated(userNo[0],users.size()-1);
    // The summary is refreshed for the span from the first to the last edited day.
    sumModel.init(henkou[0],henkou[henkou.length-1]);

    // If jigyouAntei is positive, or ikoujiAntei is positive and the month falls before the cutoff
    // in the condition, every row is repainted.
    if(main.office.jigyouAntei>0){
      fireTableDataChanged();
    }else if(main.office.ikoujiAntei>0&&(year<2012||
        (year==2012&&month<4))){
      fireTableDataChanged();
    }
  }

  /**
   * Applies the same per-day arrays to each listed row in turn, with henkou as the first day. The
   * tokubetusien record is not part of this form.
   */
  void setValueAt(int[] jissekis,
      Calendar[] fromDate,Calendar[] toDate,ArrayList<KyotakuTime>[] timeK,
      int[] sougei1,int[] sougei2,int[] sougei3,int[] sougeiBusi,int[] jissekiJs,
      Calendar[] fromJs,Calendar[] toJs,
      String[] bikou,
      int[][] yakanJisseki,
      int[] enchoJisseki,
      int[] syuruiJisseki,
      int[] userNo,int henkou){
    for(int i=0;i<userNo.length;i++){
      setValueAt(jissekis,
          fromDate,toDate,timeK,
          sougei1,sougei2,sougei3,sougeiBusi,
          jissekiJs,
          fromJs,toJs,
          bikou,
          yakanJisseki,
          enchoJisseki,syuruiJisseki,
          userNo[i],henkou);
    }
  }

  /**
   * Element j of each array applies to day henkou+j. With henkou=29 and five elements in a 30-day
   * month, only days 29 and 30 reach the item. This form rebuilds only this row's statement and
   * fires no table event, so refreshing the display and sumModel is left to the caller.
   */
  void setValueAt(int[] jisseki,
      Calendar[] fromDate,Calendar[] toDate,ArrayList<KyotakuTime>[] timeK,
      int[] sougei1,int[] sougei2,int[] sougei3,int[] sougeiBusi,
      int[] jissekiJs,
      Calendar[] fromJs,Calendar[] toJs,
      String[] bikou,
      int[][] yakanJisseki,
      int[] enchoJisseki,
      int[] syuruiJisseki,
      int userNo,int henkou){
    if(userNo>=this.users.size())
      return;
    final User user=users.get(userNo);
    final CalendarRowItem item=calRowItems.get(userNo);
    // Users with code 52 or 55 are left unchanged, as in the single-record form.
    if(user.serviceSyuruiCode!=52&&user.serviceSyuruiCode!=55){
      db.setJissekis(user.no,user.cityNo,year,month,henkou,jisseki);
      db.setJikans(user.no,user.cityNo,year,month,henkou,fromDate,toDate,jisseki);
      db.setJikanKs(user.no,user.cityNo,year,month,henkou,timeK,jisseki);
      db.setJissekiJs(user.no,user.cityNo,year,month,henkou,fromJs,toJs,jissekiJs);
      db.setSougeis(user.no,user.cityNo,year,month,henkou,sougei1,sougei2);
      if(office.is22424())
        db.setSougeis1(user.no, user.cityNo, year, month, henkou, sougei3, sougeiBusi);
      db.setBikous(user.no,user.cityNo,year,month,henkou,bikou);
      int getumatu=getGetumatu();
      // An entry of 0 or less removes that day's times from the item. The database writes above
      // receive the whole arrays along with the first day.
      for(int j=0;j<jisseki.length;j++){
        if(henkou+j<=getumatu){
          if(jisseki[j]>0){
            item.sTime.put(henkou+j,fromDate[j]);
            item.eTime.put(henkou+j,toDate[j]);
            if(timeK[j]==null||timeK[j].isEmpty())
              item.kyotakuTimes.remove(henkou+j);
            else
              item.kyotakuTimes.put(henkou+j,timeK[j]);
          }else{
            item.sTime.remove(henkou+j);
            item.eTime.remove(henkou+j);
            item.kyotakuTimes.remove(henkou+j);
          }
          item.jisseki[henkou+j-1]=jisseki[j];
          if(user.serviceSyuruiCode==61||
              user.serviceSyuruiCode==63||
              user.serviceSyuruiCode==64){
            if(jissekiJs[j]>0){
              item.sTimeJ.put(henkou+j,fromJs[j]);
              item.eTimeJ.put(henkou+j,toJs[j]);
            }else{
              item.sTimeJ.remove(henkou+j);
              item.eTimeJ.remove(henkou+j);
            }
            item.jissekiJ[henkou+j-1]=jissekiJs[j];
          }
          item.bikous[henkou+j-1]=bikou[j];
          if(user.serviceSyuruiCode==33){ // 夜間支援体制
            for(int l=0;l<3;l++){
              int count=yakanJisseki[j][l];
              item.yakanJisseki[l][henkou+j-1]=count;
              db.setYakanJisseki(user.no,user.cityNo,year,month,henkou+j,l,count);
            }
          }
          if(user.serviceSyuruiCode==61||
              user.serviceSyuruiCode==63||
              user.serviceSyuruiCode==22){ // 延長支援加算
            item.enchoJisseki[henkou+j-1]=enchoJisseki[j];
            db.setEnchoJisseki(user.no,user.cityNo,year,month,henkou+j,enchoJisseki[j]);
          }
          if(user.isMultiServiceUser(office)){

            item.syuruiJisseki[henkou+j-1]=syuruiJisseki[j];
            db.setSyuruiJisseki(user.no,user.cityNo,year,month,henkou+j,syuruiJisseki[j]);
          }
        }
      }
      // Only this row is rebuilt, and the rows that the single-record form checks again are not.
      updateMeisai(userNo);
    }
  }

  /**
   * The value is ignored. An edit of the second-to-last column opens the statement dialog, an edit
   * of the last column opens the record dialog, and edits of other columns do nothing.
   */
  public void setValueAt(Object value,int row,int column){
    if(column==columnCount-2){
      //費用額用明細書ダイヤログ
      final KyuhuMeisai meisai=meisais.get(row);
      final KyuhuMeisaiDialog dialog;
      // Uses the same test as createMeisai, so a row with serviceSyuruiCode1>0 always holds a
      // KyuhuMeisaiMulti and the cast holds.
      if(meisai.user.serviceSyuruiCode1>0)
        dialog=new KyuhuMeisaiMultiDialog((KyuhuMeisaiMulti)meisai);
      else
        dialog=new KyuhuMeisaiDialog(meisai);
      // The row and the summary are rebuilt only when show() returns true.
      if(dialog.show()){
        updateMeisai(row);
        fireTableRowsUpdated(row,row);
        sumModel.init();
      }
      // Focus goes back to calBox through invokeLater, so it runs after the current event is
      // finished.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          calBox.requestFocusInWindow();
        }
      });
      return;
    }else if(column==columnCount-1){
      // 利用実績表用ダイヤログ
      JissekiDialog dialog=new JissekiDialog(this,row);
      dialog.show();
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          calBox.requestFocusInWindow();
        }
      });
      return;
    }
  }

  /**
   * Expects the new user to be appended to users already. It reads the last index and appends a
   * matching item, statement and selection flag.
   */
  void userAdded(){
    final CalendarRowItem item=new CalendarRowItem(getGetumatu());
    calRowItems.add(item);
    int userNo=users.size()-1;
    final KyuhuMeisai meisai=createMeisai(users.get(userNo),item);
    meisais.add(meisai);
    // New rows start selected.
    main.selectUsers.add(true);
    fireTableRowsInserted(userNo,userNo);
  }
  /**
   * The event is fired before the statement is rebuilt, then the summary is reinitialised.
   */
  void userUpdated(int userNo){
    fireTableRowsUpdated(userNo,userNo);
    updateMeisai(userNo);
    sumModel.init();
  }
  /**
   * Removes the row from the three lists this model keeps in step with users. Removing it from
   * users is left to the caller.
   */
  void userDeleted(int userNo){
    meisais.remove(userNo);
    calRowItems.remove(userNo);
    main.selectUsers.remove(userNo);
    fireTableRowsDeleted(userNo,userNo);
    sumModel.init();
  }
  /**
   * Rebuilds only the rows whose service code is 45, then refreshes the summary once.
   */
  void genmenUpdated(){
    for(int i=0;i<users.size();i++)
      if(users.get(i).serviceSyuruiCode==45){
        fireTableRowsUpdated(i,i);
        updateMeisai(i);
      }
    sumModel.init();
  }
  /**
   * Rebuilds every row whose user has this city number, then refreshes the summary once.
   */
  void joseiUpdated(int cityNo){
    for (int i = 0; i < users.size(); i++)
      if (users.get(i).cityNo == cityNo) {
        fireTableRowsUpdated(i, i);
        updateMeisai(i);
      }
    sumModel.init();
  }
}
