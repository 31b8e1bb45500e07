/*
 * Builds the PDF pages of one monthly service-record sheet for a single user, office and service
 * type, reading everything from a KyuhuMeisai. out writes into the caller's Document in a fixed
 * order: a right-aligned form-number header, the title line, a 25-column identity table, a
 * day-by-day table, a thin spacer, a totals table and, for some services, a closing table of
 * addition dates. The day table's columns depend on the service code and on whether the month
 * falls before April 2012, April 2014 or April 2018. Each day's row is decoded from bit flags in
 * meisai.jisseki and meisai.jissekiJ, and blank rows pad the table to a fixed height. year, month,
 * the fonts, db and the getCell helpers are inherited members, not declared here.
 */
package brisara;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;

/**
 * Holds the Document and PdfWriter passed to the constructor and reuses them on every call to out,
 * which appends to that document and never closes it.
 */
public class PrintJisseki extends Printer {

  /**
   * Target document: out sets its page header, opens it and adds each table to it in order.
   */
  private Document doc;
  /**
   * Stored alongside the document; out itself never reads it.
   */
  private PdfWriter pdfwriter;

  /**
   * Weekday labels indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
   * Saturday. Entry 0 is never selected by that field and only keeps the indices aligned without
   * subtracting one.
   */
  final private String youbi[] = { "0", "日", "月", "火", "水", "木", "金", "土"};

  /**
   * Stores both references as given. out calls open on the document itself.
   */
  public PrintJisseki(Document _doc, PdfWriter _pdfwriter) {
    doc = _doc;
    pdfwriter = _pdfwriter;
  }

  /**
   * Prints the days from start up to end (exclusive, zero-based) of one monthly statement.
   * yearBefore is passed to the cumulative outside-facility lookup and, when false, the current
   * month's delta is added to that total. Any exception is printed and thrown again as an
   * IllegalStateException, so the caller does not take the half-built page for a whole one.
   */
  void out(KyuhuMeisai meisai, int start, int end, boolean yearBefore) {

    User user = meisai.user;
    Office office = meisai.office;
    int service = meisai.serviceSyuruiCode;
    // Helper over the same meisai that supplies each day's remarks, visit hours, medical-support
    // numbers and the skip test used in the day loop.
    JissekiUtil util = new JissekiUtil(meisai);
    // Per-day flag words indexed by zero-based day, read together with jissekiJ; the loop tests
    // single bits and the three-bit group at bits 16–18.
    int jisseki[] = meisai.jisseki;
    // Second per-day code; the loop only compares it with 0x01 to print visit hours and with 0x02
    // to print a marker.
    int jissekiJ[] = meisai.jissekiJ;
    // When true, the day-table confirmation header is left blank from April 2018 on (for service
    // 24, in every month) and the totals table carries the confirmation label instead.
    boolean kakuninin = meisai.calBox.main.kakuninin1;

    try {
      // num is the identity table's column count. cs is overwritten later, before anything reads
      // it.
      int num = 25;
      int cs = 0;

      // Defaults stay in place for any code the switch does not list. The switch only picks the
      // form number and title, and codes 43/44 and 45/46 share one entry each.
      String jissekiCode = "（様式）";
      String jissekiTitle = "実績記録票";
      switch (service) {
      case 22 :
        jissekiCode = "（様式7）";
        jissekiTitle = "生活介護サービス提供実績記録票";
        break;
      case 24 :
        jissekiCode = "（様式6）";
        jissekiTitle = "短期入所サービス提供実績記録票";
        break;
      case 33 :
        jissekiCode = "（様式18-1）";
        jissekiTitle = "共同生活援助サービス提供実績記録票";
        break;
      case 34 :
        jissekiCode = "（様式15）";
        jissekiTitle = "宿泊型自立訓練サービス提供実績記録票";
        break;
      case 35 :
        jissekiCode = "（様式23）";
        jissekiTitle = "自立生活援助提供実績記録票";
        break;
      case 41 :
        jissekiCode = "（様式13）";
        jissekiTitle = "自立訓練（機能訓練）サービス提供実績記録票";
        break;
      case 42 :
        jissekiCode = "（様式14）";
        jissekiTitle = "自立訓練（生活訓練）サービス提供実績記録票";
        break;
      case 43 :
      case 44 :
        jissekiCode = "（様式16）";
        jissekiTitle = "就労移行支援提供実績記録票";
        break;
      case 45 :
      case 46 :
        jissekiCode = "（様式17）";
        jissekiTitle = "就労継続支援提供実績記録票";
        break;
      case 47 :
        jissekiCode = "（様式22）";
        jissekiTitle = "就労定着支援提供実績記録票";
        break;
      case 53 :
        jissekiCode = "（様式20）";
        jissekiTitle = "地域移行支援提供実績記録票";
        break;
      case 54 :
        jissekiCode = "（様式21）";
        jissekiTitle = "地域定着支援提供実績記録票";
        break;
      case 61 :
        jissekiCode = "（様式3）";
        jissekiTitle = "児童発達支援提供実績記録票";
        break;
      case 63 :
        jissekiCode = "（様式5）";
        jissekiTitle = "放課後等デイサービス提供実績記録票";
        break;
      case 64 :
        jissekiCode = "（様式6）";
        jissekiTitle = "保育所等訪問支援提供実績記録票";
        break;
      }

      Paragraph paragraph;
      Table table;
      float headerWidths[];
      // The form number becomes the page header. The false argument tells iText not to append a
      // page number.
      HeaderFooter footer = new HeaderFooter(new Phrase(jissekiCode, font10), false);

      footer.setAlignment(Element.ALIGN_RIGHT);
      footer.setBorder(Rectangle.NO_BORDER);
      // The header is set before open so the first page already carries it.
      doc.setHeader(footer);
      doc.open();

      paragraph = new Paragraph();

      // The title line is the era name and era year from Main for this year and month, then the
      // month, then the sheet title in a larger font.
      String header = "";
      header += Main.getGengou(year, month) + " " + Main.getNen(year, month) + " 年 ";
      paragraph.add(new Phrase("　" + header + month + " 月分", font11));
      paragraph.add(new Phrase("　　　　 " + jissekiTitle, font14));
      doc.add(paragraph);

      // 25 columns: certificate label, ten digit cells, name label, name, office-number label, ten
      // digit cells. The widths give the two name columns the most room and each digit 1.8.
      table = new Table(num);
      table.setWidth(100f);
      float[] headWid = new float[num];
      headWid[0] = 10;
      headWid[11] = 18;
      headWid[12] = 18;
      headWid[13] = 10;
      headWid[14] = 8;
      for (int i = 0;i < 10;i++) {
        headWid[1 + i] = 1.8f;
        headWid[15 + i] = 1.8f;
      }
      table.setWidths(headWid);
      table.setBorderWidth(1.5f);
      table.setPadding(2f);
      table.setOffset(7f);
      table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
      // Judging by how each row sums to 25 columns, getCell's fifth and sixth arguments are row
      // span and column span. Row one ends with the office-number label spanning two columns and
      // its ten digits. Row two fills columns 13–24 with a label and the office name spanning 11.
      // Row three holds the contract label and text spanning 12.
      table.addCell(getCell("受給者証\n番　　号", 9, 2f, 10f, 2, 1));
      for (int i = 0;i < 10;i++) {
        // Prints the number as ten digits, most significant first, zero padded. For no = 123456
        // the loop yields 0,0,0,0,1,2,3,4,5,6. Higher digits beyond ten places are not shown.
        table.addCell(getCell(Integer.toString((int)(meisai.user.no / (int)Math.pow(10, 9 - i) % 10)), 9, 0f, 9f, 2, 1));
      }
      // Child services 61, 63 and 64, and short stay 24 when user.tanki is 1, show the guardian
      // with the child's name in parentheses. The label and the value use the same test so they
      // always match.
      if (service == 61 || service == 63 || service == 64 || (service == 24 && meisai.user.tanki == 1)) {
        table.addCell(getCell("給付決定保護者氏名\n（障害児氏名）", 9, 0f, 9f, 2, 1));
      } else {
        table.addCell(getCell("支給決定障害者氏名", 9, 0f, 9f, 2, 1));
      }
      if (service == 61 || service == 63 || service == 64 || (service == 24 && meisai.user.tanki == 1)) {
        table.addCell(getCell(meisai.user.parentName + "\n（" + meisai.user.name + "）", 10, 0f, 10f, 2, 1));
      } else {
        table.addCell(getCell(meisai.user.name, 10, 0f, 10f, 2, 1));
      }
      table.addCell(getCell("事業所番号", 9, 0f, 9f, 1, 2));
      for (int i = 0;i < 10;i++) {
        table.addCell(getCell(Integer.toString((int)(meisai.office.no / (int)Math.pow(10, 9 - i) % 10)), 9));
      }
      table.addCell(getCell("事業者及び\nその事業所", 9, 2f, 10f, 2, 1));
      // Names shorter than 15 characters print at size 9, longer ones at size 8, so they fit in
      // the 11 merged columns.
      if (meisai.office.name.length() < 15) {
        table.addCell(getCell(meisai.office.name, 9, 1f, 9f, 2, 11));
      } else {
        table.addCell(getCell(meisai.office.name, 8, 1f, 8f, 2, 11));
      }
      // For 33, 34, 47, 35, 53 and 54 only a blank label is added and keiyaku stays empty. It is
      // still added below, so the third row keeps its 12-column cell.
      String keiyaku = "";
      if (service == 34 || service == 33) {
        table.addCell(getCell("", 9));
      } else if (service == 47 || service == 35 || service == 53 || service == 54) {
        table.addCell(getCell("", 9));
      } else {
        table.addCell(getCell("契約支給量", 9));
        // Builds the service part of the contract text. Only codes 22 and 41 add a qualifier,
        // based on user.ketteiCode, and codes not listed leave keiyaku empty before the amount is
        // appended.
        switch (service) {
        case 22 :
          keiyaku = "生活介護";
          if (meisai.user.ketteiCode == 221000) {
            keiyaku += " 基本決定 ";
          } else if (meisai.user.ketteiCode == 222000) {
            keiyaku += " 経過的措置対象者決定 ";
          }
          break;
        case 24 :
          keiyaku = "短期入所障害者決定 ";
          break;
        case 41 :
          keiyaku = "自立訓練（機能訓練）";
          if (meisai.user.ketteiCode == 411000) {
            keiyaku += " 基本決定 ";
          } else if (meisai.user.ketteiCode == 412000) {
            keiyaku += " 基本決定（視覚障害）";
          }
          break;
        case 42 :
          keiyaku = "自立訓練（生活訓練）基本決定 ";
          break;
        case 43 :
          keiyaku = "就労移行支援 基本決定 ";
          break;
        case 44 :
          keiyaku = "就労移行支援（養成施設）基本決定 ";
          break;
        case 45 :
          keiyaku = "就労継続支援 基本決定 ";
          break;
        case 46 :
          keiyaku = "就労継続支援 基本決定 ";
          break;
        case 61:
          keiyaku = "児童発達支援　";
          break;
        case 63:
          keiyaku = "放課後等デイサービス　";
          break;
        case 64:
          keiyaku = "保育所等訪問支援　";
          break;
        }
        // The user's first contract values are the default. They are replaced by keiyaku1 values
        // when this statement's service equals user.serviceSyuruiCode1, so a two-service user sees
        // the amount for the service being printed.
        int gensoku = user.keiyakuGensoku;
        int ryou = user.keiyakuRyou;
        if (service == user.serviceSyuruiCode1) {
          gensoku = user.keiyaku1Gensoku;
          ryou = user.keiyaku1Ryou;
        }
        // gensoku 1 appends a fixed phrase. Otherwise ryou of 0 or more appends "ryou 日", e.g. 22
        // under code 22 with ketteiCode 221000 gives "生活介護 基本決定 22 日". A negative ryou goes into
        // the longer phrase with its sign.
        if (gensoku == 1) {
          keiyaku += "原則の日数";
        } else {
          if (ryou >= 0) {
            keiyaku += ryou + " 日";
          } else {
            keiyaku += "当該月における日数 " + ryou + " 日";
          }
        }
      }
      table.addCell(getCell(keiyaku, 9, 0f, 9f, 1, 12));
      doc.add(table);

      Table contentsLeft;

      // The era test year >= 2012 && (year != 2012 || month >= 4) holds from April 2012: 2012/3
      // fails, 2012/4 and 2013/1 pass. The same pattern marks April 2014 and April 2018
      // throughout.
      if (year >= 2012 && (year != 2012 || month >= 4)) {
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          // Each case must give headerWidths one entry per column. The same count must equal the
          // cells added per header level and per day row below, because cells fill the table left
          // to right and a missing cell shifts every later one.
          switch (service) {
          case 22 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,5f,5f,10f,6f,6f,8f,30f};
            break;
          case 24 :
            contentsLeft = new Table(11);
            headerWidths = new float[]{5f,5f,5f,5f,5f,6f,6f,6f,6f,8f,30f};
            break;
          case 33 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,5f,10f,10f,10f,10f,10f,10f,8f,30f};
            break;
          case 34 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,10f,10f,10f,10f,8f,30f};
            break;
          case 35 :
            contentsLeft = new Table(7);
            headerWidths = new float[]{5f,5f,8f,10f,6f,8f,50f};
            break;
          case 41 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,5f,5f,6f,6f,8f,30f};
            break;
          case 42 :
            contentsLeft = new Table(14);
            headerWidths = new float[]{3f,3f,7f,7f,7f,7f,4f,4f,6f,6f,6f,6f,8f,12f};
            break;
          case 43 :
          case 44 :
            contentsLeft = new Table(15);
            headerWidths = new float[]{5f,5f,8f,7f,7f,5f,5f,10f,6f,6f,6f,6f,6f,8f,22f};
            break;
          case 45 :
          case 46 :
            contentsLeft = new Table(14);
            headerWidths = new float[]{5f,5f,10f,7f,7f,5f,5f,10f,6f,6f,6f,6f,8f,26f};
            break;
          case 47 :
            contentsLeft = new Table(6);
            headerWidths = new float[]{5f,5f,12f,10f,10f,50f};
            break;
          case 53 :
            contentsLeft = new Table(7);
            headerWidths = new float[]{5f,5f,12f,20f,10f,10f,50f};
            break;
          case 54 :
            contentsLeft = new Table(5);
            headerWidths = new float[]{5f,5f,20f,10f,50f};
            break;
          case 61 :
            contentsLeft = new Table(14);
            headerWidths = new float[]{5f,5f,12f,10f,10f,5f,5f,8f,8f,8f,8f,8f,8f,16f};
            break;
          case 63 :
            contentsLeft = new Table(14);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,6f,6f,6f,6f,6f,6f,8f,16f};
            break;
          case 64 :
            contentsLeft = new Table(7);
            headerWidths = new float[]{5f,5f,12f,15f,10f,10f,50f};
            break;
          default :
            contentsLeft = new Table(14);
            headerWidths = new float[]{5f,5f,10f,7f,7f,5f,5f,10f,6f,6f,6f,6f,8f,26f};
            break;
          }
        } else {
          // Between April 2012 and March 2018 the layout is narrower. Code 33 drops one more
          // column from April 2014, matching the removal of its 自立生活支援加算 column further down.
          switch (service) {
          case 22 :
            contentsLeft = new Table(11);
            headerWidths = new float[]{5f,5f,12f,10f,10f,5f,5f,10f,6f,8f,30f};
            break;
          case 33 :
          case 34 :
            contentsLeft = new Table(10);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,10f,10f,8f,30f};
            if (year >= 2014 && (year != 2014 || month >= 4)) {
              if (service == 33) {
                contentsLeft = new Table(9);
                headerWidths = new float[]{5f,5f,12f,10f,10f,10f,10f,8f,30f};
              }
            }
            break;
          case 41 :
            contentsLeft = new Table(11);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,5f,5f,6f,8f,30f};
            break;
          case 42 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,5f,5f,6f,6f,8f,30f};
            break;
          case 53 :
            contentsLeft = new Table(6);
            headerWidths = new float[]{5f,5f,12f,20f,10f,50f};
            break;
          case 54 :
            contentsLeft = new Table(5);
            headerWidths = new float[]{5f,5f,20f,10f,50f};
            break;
          case 61 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,5f,5f,8f,8f,8f,8f,28f};
            break;
          case 63 :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,10f,6f,6f,6f,6f,8f,28f};
            break;
          case 64 :
            contentsLeft = new Table(7);
            headerWidths = new float[]{5f,5f,12f,15f,10f,10f,50f};
            break;
          default :
            contentsLeft = new Table(12);
            headerWidths = new float[]{5f,5f,12f,10f,10f,5f,5f,10f,6f,6f,8f,30f};
            break;
          }
        }
      } else {
        // Before April 2012 only two layouts exist: 9 columns for 22 and 41, and 10 for every
        // other code.
        switch (service) {
        case 22 :
        case 41 :
          contentsLeft = new Table(9);
          headerWidths = new float[]{5f,5f,10f,10f,10f,10f,6f,8f,30f};
          break;
        default :
          contentsLeft = new Table(10);
          headerWidths = new float[]{5f,5f,10f,10f,10f,10f,6f,6f,8f,30f};
          break;
        }
      }
      // The bottom border is nearly zero so this table joins the spacer and totals tables added
      // under it.
      contentsLeft.setWidth(100f);
      contentsLeft.setWidths(headerWidths);
      contentsLeft.setBorderWidthTop(1.5f);
      contentsLeft.setBorderWidthLeft(1.5f);
      contentsLeft.setBorderWidthRight(1.5f);
      contentsLeft.setBorderWidthBottom(0.001f);
      contentsLeft.setPadding(2f);
      contentsLeft.setOffset(5f);
      contentsLeft.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
      contentsLeft.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
      // Short stay 24 uses two header levels: date, weekday and 算定日数 span two rows and there is no
      // group header. Its confirmation and remarks cells are added near the end of the header with
      // the same two-row span.
      if (service == 24) {
        contentsLeft.addCell(getCell("日付", 9, 4f, 12f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("曜日", 9, 4f, 12f, 2, 1, 0f, 0.25f, 1.2f, 1.2f));
        contentsLeft.addCell(getCell("算定\n日数", 9, 4f, 12f, 2, 1, 0f, 0f, 0.25f, 1.2f));
      } else {
        // All other codes use three header levels, so date and weekday span three rows.
        contentsLeft.addCell(getCell("日\n付", 9, 4f, 12f, 3, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("曜\n日", 9, 4f, 12f, 3, 1, 0f, 0.25f, 1.2f, 1.2f));
      }
      // cs is the group-header span for 22 and 41, and cs2 is the span for other codes. Absent-day
      // and padding rows reuse them to count their cells. They start at 7/8 from April 2012 and
      // 5/6 before it.
      cs = 7;
      int cs2 = 8;
      if (year < 2012 || (year == 2012 && month < 4)) {
        cs = 5;
        cs2 = 6;
      }
      // From April 2018 the spans grow to match the added addition columns: 8 for 41 and 22, 10
      // for 42, 45, 46, 61 and 63, and 11 for 43 and 44.
      if (year >= 2018 && (year != 2018 || month >= 4)) {
        if (41 == service) {
          cs = 8;
        } else if (22 == service) {
          cs = 8;
        } else if (42 == service) {
          cs2 = 10;
        } else if ((43 <= service && service <= 44)) {
          cs2 = 11;
        } else if ((45 <= service && service <= 46) || service == 61 || service == 63) {
          cs2 = 10;
        }
      }
      // Code 64 always spans 3, which the padding rows also rely on.
      if (64 == service) {
        cs2 = 3;
      }
      if (service == 22 || service == 41) {
        contentsLeft.addCell(getCell("サービス提供実績", 9, 2f, 11f, 1, cs));
      } else if (service == 34 || service == 33) {
        // Group-home spans: 6 before April 2014, 5 for 33 from April 2014 to March 2018, 6 for 34
        // in that period, and 8 for both from April 2018. For example, 33 in 2016/5 gets 5.
        cs = 6;
        if (year >= 2014 && (year != 2014 || month >= 4)) {
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            cs = 8;
          } else if (service == 33) {
            cs = 5;
          }
        }
        contentsLeft.addCell(getCell("支援実績", 9, 1f, 11f, 1, cs, 0f, 0.25f, 0.25f, 0.25f));
      } else if (service == 53) {
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("支援実績", 9, 2f, 11f, 1, 3));
        } else {
          contentsLeft.addCell(getCell("支援実績", 9, 2f, 11f, 1, 2));
        }
      } else if (service == 54) {
        contentsLeft.addCell(getCell("支援実績", 9, 2f, 11f, 1, 1));
      } else if (service == 47) {
        contentsLeft.addCell(getCell("支援実績", 9, 2f, 11f, 1, 2));
      } else if (service == 35) {
        contentsLeft.addCell(getCell("支援実績", 9, 2f, 11f, 1, 3));
      } else if (service != 24) {
        contentsLeft.addCell(getCell("サービス提供実績", 9, 2f, 11f, 1, cs2));
      }

      // Child services label the confirmation column for guardians, the others for users. From
      // April 2018 the text is blank when kakuninin is set. Service 24 adds its own confirmation
      // header later.
      if (service == 61 || service == 63 || service == 64) {
        String kakuninmessage = "保護者等\n確認欄";
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          if (kakuninin) {
            kakuninmessage = "";
          }
        }
        contentsLeft.addCell(getCell(kakuninmessage, 8, 4f, 16f, 3, 1, 0f, 1f, 1.2f, 1.2f));
      } else if (service != 24) {
        String kakuninmessage = "利用者\n確認欄";
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          if (kakuninin) {
            kakuninmessage = "";
          }
        }
        contentsLeft.addCell(getCell(kakuninmessage, 9, 4f, 12f, 3, 1, 0f, 1f, 1.2f, 1.2f));
      }
      // Every code except 24 gets a three-row remarks column here. Service 24 adds its two-row one
      // later.
      if (service != 24) {
        contentsLeft.addCell(getCell("備考", 9, 0f, 9f, 3, 1, 0f, 0f, 0f, 1.2f));
      }
      // Second header level. Its cells must line up, left to right, with the cells each day row
      // adds in the matching branch of the loop.
      if (service == 53) {
        contentsLeft.addCell(getCell("算定日数", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("サービス提供の状況", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("初回\n加算", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        }
      } else if (service == 54) {
        contentsLeft.addCell(getCell("サービス提供の状況", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
      } else if (service == 47) {
        contentsLeft.addCell(getCell("算定日数", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("特別地域加算", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
      } else if (service == 35) {
        contentsLeft.addCell(getCell("算定日数", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("同行支援加算", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("初回\n加算", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
      } else if (service == 64) {
        contentsLeft.addCell(getCell("算定日数", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("家庭連携加算", 8, 1f, 8f, 1, 1, 0f, 0.25f, 0.25f, 0.25f));
        contentsLeft.addCell(getCell("初回加算", 8, 2f, 11f, 2, 1, 0f, 0f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("時間数", 8, 1f, 8f, 1, 1, 0.25f, 0.25f, 0.25f, 1.2f));
      } else if (service != 24) {
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          if (service == 42 || service == 43 || service == 44) {
            // From April 2018 codes 42, 43 and 44 use a smaller font for this label, since their
            // tables have the most columns.
            contentsLeft.addCell(getCell("サービス提\n供の状況", 6, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          } else {
            contentsLeft.addCell(getCell("サービス提\n供の状況", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          }
        } else {
          contentsLeft.addCell(getCell("サービス提供の状況", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
      }
      // Provision-form column for 41, 42 and 63, narrower font from April 2018.
      if (service ==  41 || service == 42 || service == 63) {
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("提供形態", 7, 0f, 7f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        } else {
          contentsLeft.addCell(getCell("提供形態", 9, 0f, 9f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
      }
      // Group homes get their night-support column here instead of start and end times. 33 adds a
      // 住居外利用 column first from April 2018.
      if (service == 34) {
        contentsLeft.addCell(getCell("夜間支援等\n体制加算", 7, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
      } else if (service == 33) {
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("住居外\n利用", 5, 2f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        contentsLeft.addCell(getCell("夜間支援等\n体制加算", 7, 2f, 10f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
      } else if (service == 53 || service == 54 || service == 47 || service == 35 || service == 64) {
      } else {
        // Start and end time columns for the remaining codes except 24. The pick-up addition
        // header spans two columns from April 2012, and its 往 and 復 cells are added on the third
        // header level.
        if (service != 24) {
          contentsLeft.addCell(getCell("開始時間", 7, 0f, 7f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          contentsLeft.addCell(getCell("終了時間", 7, 0f, 7f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        if (year > 2012 || (year == 2012 && month >= 4)) {
          contentsLeft.addCell(getCell("送迎加算", 8, 1f, 8f, 1, 2, 0f, 0.25f, 0.25f, 0.25f));
        }
      }
      if (service == 42) {
        contentsLeft.addCell(getCell("短期滞在\n加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
      }
      if (service == 61 || service == 63) {
        contentsLeft.addCell(getCell("家庭連携加算", 5, 0f, 5f, 1, 1, 0f, 0.25f, 0.25f, 0.25f));
      }
      // The visit-support-addition header spans one column at this level and is followed by a 時間数
      // cell on the third level.
      if (service == 22 || service == 43 || service == 44 || service == 45 || service == 46 || service == 61 || service == 63) {
        contentsLeft.addCell(getCell("訪問支援特別加算", 5, 0f, 5f, 1, 1, 0f, 0.25f, 0.25f, 0.25f));
      }
      // Group-home addition columns. Each one here has a counterpart cell in the group-home branch
      // of the day loop, in the same order.
      if (service == 34) {
        contentsLeft.addCell(getCell("食事提供\n加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("入院時支援\n特別加算", 7, 2f, 10f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("帰宅時支援\n加算", 7, 2f, 10f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("日中支援\n加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("医療連携\n体制加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          contentsLeft.addCell(getCell("地域移行\n加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
      } else if (service == 33) {
        contentsLeft.addCell(getCell("入院時支援\n特別加算", 7, 2f, 10f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        contentsLeft.addCell(getCell("帰宅時支援\n加算", 7, 2f, 10f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        if(year < 2014 || (year == 2014 && month < 4)) {
          contentsLeft.addCell(getCell("自立生活\n支援加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        contentsLeft.addCell(getCell("日中支援\n加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        if (year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("医療連携\n体制加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          contentsLeft.addCell(getCell("自立生活\n支援加算", 8, 2f, 11f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
      } else if (service == 47 || service == 35 || service == 53 || service ==54 || service == 64) {
      } else {
        // Meal column for every remaining code except 63.
        if (service != 63) {
          contentsLeft.addCell(getCell("食事提供\n加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        if ((service == 61 || service == 63) && year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("事業所内\n相談支援\n加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        // Medical-cooperation column from April 2018 for 42–46, 24, 61 and 63. It matches the
        // iryouNo cell in the day rows.
        if ((service >= 42 && service <= 46 || service == 24 || service == 61 || service == 63) && year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("医療連携\n体制加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        if ((43 <= service && service <= 44) && year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("通勤訓練\n加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        if ((22 == service || 41 <= service && service <= 46) && year >= 2018 && (year != 2018 || month >= 4)) {
          contentsLeft.addCell(getCell("体験利用\n支援加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
        }
        // Third-party support column: for 43 and 44 the label changes from April 2012. For 45 and
        // 46 it keeps one label.
        if ((43 <= service && service <= 44)) {
          if (year >= 2012 && (year != 2012 || month >= 4)) {
            contentsLeft.addCell(getCell("移行準備\n支援", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0f, 1.2f));
          } else {
            contentsLeft.addCell(getCell("施設外\n支援", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0f, 1.2f));
          }
        } else if (45 <= service && service <= 46) {
          contentsLeft.addCell(getCell("施設外\n支援", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0f, 1.2f));
        }
        // Service 24's confirmation and remarks headers go last, with two-row spans to match its
        // other header cells. The blank-on-kakuninin rule applies here in every month.
        if (service == 24) {
          contentsLeft.addCell(getCell("緊急短期入\n所受入加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          contentsLeft.addCell(getCell("定員超過\n特例加算", 6, 1f, 8f, 2, 1, 0f, 0.25f, 0.25f, 1.2f));
          String kakuninmessage = "利用者\n確認欄";
          if (kakuninin) {
            kakuninmessage = "";
          }
          contentsLeft.addCell(getCell(kakuninmessage, 9, 4f, 12f, 2, 1, 0f, 1f, 1.2f, 1.2f));
          contentsLeft.addCell(getCell("備考", 9, 0f, 9f, 2, 1, 0f, 0f, 0f, 1.2f));
        }
        // Third header level under the two-column pick-up header: outbound and return.
        if (year > 2012 || (year == 2012 && month >= 4)) {
          contentsLeft.addCell(getCell("往", 8, 1f, 8f, 1, 1, 0.25f, 0.25f, 0.25f, 1.2f));
          contentsLeft.addCell(getCell("復", 8, 1f, 8f, 1, 1, 0.25f, 0.25f, 0.25f, 1.2f));
        }
        // Codes 61 and 63 pass both tests, so they get two 時間数 cells: one under 家庭連携加算 and one
        // under 訪問支援特別加算. The other listed codes get only the second.
        if (service == 61 || service == 63) {
          contentsLeft.addCell(getCell("時間数", 8, 1f, 8f, 1, 1, 0.25f, 0.25f, 0.25f, 1.2f));
        }
        if (service == 22 || service == 43 || service == 44 || service == 45 || service == 46 || service == 61 || service == 63) {
          contentsLeft.addCell(getCell("時間数", 8, 1f, 8f, 1, 1, 0.25f, 0.25f, 0.25f, 1.2f));
        }
      }

      // Used only to find each day's weekday. Calendar months are zero-based, hence month - 1.
      Calendar g = Calendar.getInstance();
      g.set(Calendar.YEAR, year);
      g.set(Calendar.MONTH, month - 1);
      // Counted while the rows are printed and shown in the totals, so only days that print add to
      // it.
      int houmonTokubetuCount = 0;
      // Index of the last printed row. It starts at -1, so after n printed rows it is n - 1 and
      // the padding loop continues from there.
      int i = -1;

      // Group-home types (33/34) stop printing after the service end date. An end in an earlier
      // month prints no days. An end in this month stops at that date, or at end if that comes
      // first, because end2 is exclusive and day is zero-based, so the end day is still included.
      int end2 = end;
      // The test reads the user's own first service code, not the statement's service, before
      // cutting the range.
      if (user.serviceSyuruiCode == 33 || user.serviceSyuruiCode == 34) {
        if (user.serviceEnd == 1) {
          if (user.serviceEndDate.get(Calendar.YEAR) < year) {
            end2 = 0;
          } else if (user.serviceEndDate.get(Calendar.YEAR) == year && user.serviceEndDate.get(Calendar.MONTH) + 1 < month) {
            end2 = 0;
          } else if (user.serviceEndDate.get(Calendar.YEAR) == year && user.serviceEndDate.get(Calendar.MONTH) + 1 == month) {
            end2 = Math.min(end, user.serviceEndDate.get(Calendar.DATE));
          }
        }
      }

      int taikenCount = 0;
      // Days run from start up to end2, never past end. A skipped day does not advance i, so it
      // leaves no gap in the table.
      for (int day = start;day < end2;day++) {

        int j = jisseki[day];
        int jj = jissekiJ[day];
        // d is the one-based day of the month. It is the key for the time maps, remarks and db
        // lookups.
        int d = day + 1;

        CalendarRowItem calRowItem = meisai.calRowItem;
        // Tells which of the user's services the day belongs to. 0 ties it to the first code and 1
        // to the second. 2 takes the masking path below.
        int jisuu = calRowItem.syuruiJisseki[day];

        // For users with several services at this office, days belonging to the other service are
        // skipped. A non-negative result from chkEndedBefore replaces the stored value for that
        // day.
        if (user.isMultiServiceUser(office)) {
          int syurui = user.chkEndedBefore(year, month, d, office);
          if (syurui >= 0) {
            jisuu = syurui;
          }

          int serviceSyuruiCode = user.serviceSyuruiCode;
          int serviceSyuruiCode1 = user.serviceSyuruiCode1;
          // For 613 users the second code is serviceSyuruiCode2, and 63 is treated as the first
          // code when this statement is for 63.
          if (user.is613User()) {
            serviceSyuruiCode1 = user.serviceSyuruiCode2;
            if (service == 63) {
              serviceSyuruiCode = 63;
            }
          }

          if (jisuu == 0 && service != serviceSyuruiCode) {
            continue;
          } else if (jisuu == 1 && service != serviceSyuruiCode1) {
            continue;
          }
        }

        // On days marked 2, j is rewritten so that only this statement's part remains.
        if (jisuu == 2) {
          if (office.is61364User(user)) {
            if (service == 61 || service == 63) {
              // Clears bits 16–18, which on such days carry the 64 part that the branch below
              // reads.
              j = j & 0xfff8ffff;
            } else if (service == 64) {
              // Keeps only bits 16–18, then copies bit 16 to bit 0 and bit 17 to bit 1 before
              // clearing bits 16–17. For example, 0x30000 becomes 0x30003 & ~0x30000 = 0x3,
              // and bit 18 is kept.
              j = j & 0x70000;
              if ((j & 0x10000) == 0x10000) {
                j |= 1;
              }
              if ((j & 0x20000) == 0x20000) {
                j |= 2;
              }
              j = j & 0xfffcffff;

              // jj is zeroed so a shared day prints no visit hours on the 64 sheet. The remarks
              // are also blanked for this case further down.
              jj = 0x00;
            }
          } else if (office.is22424User(user)) {
            if (service == user.serviceSyuruiCode) {
              j = CalendarEditDialog22424.clearHigh24Values(j);
            } else if (service == user.serviceSyuruiCode1) {
              j = CalendarEditDialog22424.move24ValuesToLow(j);
            }
          }
        }

        // Days for which the util reports nothing to print are dropped here, before the row
        // counter moves.
        if (util.isContinueBikou(j, jj, d)) {
          continue;
        }

        // Times from meisai.sTimeJ and eTimeJ, each replaced by the office time when missing. They
        // feed only the hour cells for jj == 0x01. The start and end columns use meisai.sTime and
        // eTime further down.
        Calendar sTime = meisai.sTimeJ.get(d);
        if (sTime == null) {
          sTime = meisai.office.startTime;
        }
        Calendar eTime = meisai.eTimeJ.get(d);
        if (eTime == null) {
          eTime = meisai.office.endTime;
        }

        // Three-bit status from bits 16–18, range 0–7. For example, j = 0x30000 gives 3. Only the
        // group-home branch uses it.
        int kubun = (j >> 16) & 7;

        i++;
        g.set(Calendar.DAY_OF_MONTH, d);
        int day_of_week = g.get(Calendar.DAY_OF_WEEK);
        // Every printed row starts with the day number and weekday.
        contentsLeft.addCell(getCell(Integer.toString(d), 9, 0f, 9f, 1, 1, 0.25f, 0f, 0.25f, 0.25f));
        contentsLeft.addCell(getCell(youbi[day_of_week], 9, 0f, 9f, 1, 1, 0.25f, 0.25f, 1.2f, 0.25f));

        // Service 24 shows its billed-day mark from bit 0.
        if(service == 24) {
          String santei = "";
          if ((j & 0x01) == 0x01) {
            santei = "1";
          }
          contentsLeft.addCell(getCell(santei, 9, 0f, 9f, 1, 1, 0.25f, 0f, 0.25f, 0.25f));
        }
        if(service == 53) {
          String santei = "";
          String joukyou = "";
          if ((j & 0x0001) == 0x0001) {
            santei = "1";
          }

          contentsLeft.addCell(getCell(santei, 9, 0f, 9f));

          // Bits 16–17 choose the label, so values run 0–3 and the default is never reached. The
          // era only changes case 1's wording.
          switch ((j >> 16) & 0x03) {
          default :
          case 0 :
            joukyou = "";
            break;
          case 1 :
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              joukyou = "体験利用Ⅰ";
            } else {
              joukyou = "体験利用";
            }
            break;
          case 2 :
            joukyou = "体験宿泊Ⅰ";
            break;
          case 3 :
            joukyou = "体験宿泊Ⅱ";
            break;
          }
          // Bit 19 overrides the label from bits 16–17. For example, 0x90000 prints 体験利用Ⅱ, not
          // case 1's label.
          if ((j >> 19 & 0x01) == 0x01) {
            joukyou = "体験利用Ⅱ";
          }
          contentsLeft.addCell(getCell(joukyou, 9, 0f, 9f));

          // From April 2018 bit 18 gets its own column. Before then it is appended to the remarks
          // instead.
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            String syokai = "";
            if ((j & 0x00040000) == 0x00040000) {
              syokai = "1";
            }
            contentsLeft.addCell(getCell(syokai, 9, 0f, 9f));
          }

        } else if (service == 54) {
          String text = "";
          // From April 2018 bit 0 gives level Ⅰ and bit 1 level Ⅱ, with bit 0 winning when both
          // are set. Earlier months only test bit 0.
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if ((j & 0x0001) == 0x0001) {
              text = "緊急時支援Ⅰ";
            } else if ((j & 0x0002) == 0x0002) {
              text = "緊急時支援Ⅱ";
            }
          } else {
            if ((j & 0x0001) == 0x0001) {
              text = "緊急時支援";
            }
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));
        } else if (service == 47) {
          String text = "";
          if ((j & 0x0001) == 0x0001) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));

          text = "";
          if ((j & 0x00040000) == 0x00040000) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));
        } else if (service == 35) {
          String text = "";
          if ((j & 0x0001) == 0x0001) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));

          text = "";
          if ((j & 0x0002) == 0x0002) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));

          text = "";
          if ((j & 0x00040000) == 0x00040000) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));
        } else if (service == 64) {
          String text = "";
          if((j & 0x0001) == 0x0001) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));

          // Hours come from util.getHoumonJikan as {hours, adjustment}. Any non-zero adjustment
          // appends ".5", so {1, 30} prints "1.5".
          if (jj == 0x01) {
            int jikan[] = util.getHoumonJikan(sTime, eTime);
            int hours = jikan[0];
            int tyousei = jikan[1];
            String strHour = Integer.toString(hours);
            if (tyousei != 0) {
              strHour += ".5";
            }
            contentsLeft.addCell(getCell(strHour, 9, 0f, 9f));
          } else {
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
          }

          text = "";
          if ((j & 0x00040000) == 0x00040000) {
            text = "1";
          }
          contentsLeft.addCell(getCell(text, 9, 0f, 9f));
        } else if (service == 34 || service == 33) {

          String yakanKubun = "";
          int[] houkatuKubun = new int[3];
          // Checks the three night-support systems in turn. Each system's meisai flag and office
          // no-night day list are picked by index k.
          for (int k = 0; k < 3; k++) {
            boolean yakan = true;
            ArrayList<Integer> noYakan = office.noYakanDays1;

            switch (k) {
            case 0:
              yakan = meisai.yakan1;
              noYakan = office.noYakanDays1;
              break;

            case 1:
              yakan = meisai.yakan2;
              noYakan = office.noYakanDays2;
              break;

            case 2:
              yakan = meisai.yakan3;
              noYakan = office.noYakanDays3;
              break;
            }

            // A system counts only when enabled for this statement. It counts when its day value
            // is 1, or when the value is 0 and the day is not on the office's no-night list (an
            // empty list counts every day). Any other value leaves it unset.
            if (yakan == true) {
              int yakanJisuu = meisai.calRowItem.yakanJisseki[k][d-1];
              if (yakanJisuu == 0) {
                if (noYakan.size() > 0) {
                  if (noYakan.contains(d) == false) {
                    houkatuKubun[k] = 1;
                  }
                } else {
                  houkatuKubun[k] = 1;
                }
              } else if (yakanJisuu == 1) {
                houkatuKubun[k] = 1;
              }
            }
          }

          // The first system that counts wins. For example, with system 1 off and system 2 on with
          // value 0 and an empty list, the cell shows "2".
          if (houkatuKubun[0] == 1) {
            yakanKubun = "1";
          } else if (houkatuKubun[1] == 1) {
            yakanKubun = "2";
          } else if (houkatuKubun[2] == 1) {
            yakanKubun = "3";
          }
          // The outside-residence mark needs code 33, office.houkatu 2 and bit 23. Otherwise the
          // cell stays blank.
          String juukyogai = "";
          if (service == 33 && office.houkatu == 2) {
            if ((j & 0x800000) == 0x800000) {
              juukyogai = "1";
            }
          }

          // Two-bit value from bits 19–20. Only 2 lets a hospital or overnight-stay day keep its
          // night value.
          int noMove = (j >> 19) &0x03;

          // Every case adds the status cell, the 33 outside-residence cell from April 2018, and
          // one night cell, so the column count never depends on kubun. Only kubun 0 and 1, or 2
          // and 3 with noMove 2, show the night value.
          switch (kubun) {
          case 0 :
          case 1 :
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell(yakanKubun, 9, 0f, 9f));
            break;
          case 2 :
            contentsLeft.addCell(getCell("入院", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            if (noMove == 2) {
              contentsLeft.addCell(getCell(yakanKubun, 9, 0f, 9f));
            } else {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            break;
          case 3 :
            contentsLeft.addCell(getCell("外泊", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            if (noMove == 2) {
              contentsLeft.addCell(getCell(yakanKubun, 9, 0f, 9f));
            } else {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            break;
          case 4 :
            contentsLeft.addCell(getCell("入院→外泊", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            break;
          case 5 :
            contentsLeft.addCell(getCell("外泊→入院", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            break;
          case 6 :
            // The two longest status texts print at size 6 so they fit one cell.
            contentsLeft.addCell(getCell("入院→共同生活\n住居に戻る→外泊", 6, 1f, 8f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            break;
          case 7 :
            contentsLeft.addCell(getCell("外泊→共同生活\n住居に戻る→入院", 6, 1f, 8f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            break;
          default :
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                contentsLeft.addCell(getCell(juukyogai, 9, 0f, 9f));
              }
            }
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
            break;
          }

          // Service 34's meal column: bit 21, left blank when syotokuKubun is 5.
          if (service == 34) {
            String yakan = "";
            if ((j & 0x200000) == 0x200000) {
              if (meisai.user.syotokuKubun != 5) {
                yakan = "1";
              }
            }
            contentsLeft.addCell(getCell(yakan, 9, 0f, 9f));
          }
          // Bit 24 fills the hospital special-addition column.
          String ikou = "";
          if ((j & 0x1000000) == 0x1000000) {
            ikou = "1";
          }
          contentsLeft.addCell(getCell(ikou, 9, 0f, 9f));

          // Return-home column from bit 25. With the kitakuOption setting the user's kitakujisien
          // must be positive; without it meisai.kitakuKikan must be at least 3. Every path adds
          // exactly one cell.
          String kitakujisien = "";
          if ((j & 0x2000000) == 0x2000000) {
            if (meisai.calBox.main.kitakuOption) {
              if (meisai.user.kitakujisien > 0) {
                kitakujisien = "1";
                contentsLeft.addCell(getCell(kitakujisien, 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell(kitakujisien, 9, 0f, 9f));
              }
            } else {
              if (meisai.kitakuKikan >= 3) {
                kitakujisien = "1";
                contentsLeft.addCell(getCell(kitakujisien, 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell(kitakujisien, 9, 0f, 9f));
              }
            }
          } else {
            contentsLeft.addCell(getCell(kitakujisien, 9, 0f, 9f));
          }
          // Before April 2014, 33 has the 自立生活支援加算 column, which day rows leave blank.
          if ((year < 2014 || (year == 2014 && month < 4)) && service == 33) {
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
          }
          // Daytime-support column. For 34, bit 23 prints "1" first. Otherwise bit 29 gives "1"
          // and bit 30 gives "2", tested in that order.
          if (service == 34 && (j & 0x800000) == 0x800000){
            contentsLeft.addCell(getCell("1", 9, 0f, 9f));
          } else if ((j & 0x20000000) == 0x20000000) {
            contentsLeft.addCell(getCell("1", 9, 0f, 9f));
          } else if ((j & 0x40000000) == 0x40000000) {
            contentsLeft.addCell(getCell("2", 9, 0f, 9f));
          } else {
            contentsLeft.addCell(getCell("", 9, 0f, 9f));
          }
          // From April 2018 two more cells: a positive number from getIryouNoSyukuhaku, then bit
          // 28 for the last addition column. Both 33 and 34 print it the same way.
          if (year >= 2018 && (year != 2018 || month >= 4)) {

            int iryouNo = util.getIryouNoSyukuhaku(d, j);
            if(iryouNo > 0) {
              contentsLeft.addCell(getCell(Integer.toString(iryouNo), 9, 0f, 9f));
            } else {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }


            int tiikiikou = 0;
            if((j & 0x10000000) == 0x10000000) {
              tiikiikou = 1;
            }
            if(service == 34) {
              if (tiikiikou != 0) {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            } else if(service == 33) {
              if (tiikiikou != 0) {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
          }
        } else {

          // A negative j (bit 31 set) marks an absent day. "欠席" plus numm - 3 blanks makes numm -
          // 2 = cs2 cells (cs for 41 and 22), exactly the span of the group header.
          if (j < 0) {
            contentsLeft.addCell(getCell("欠席", 9, 0f, 9f));
            int numm = cs2 + 2;
            if (service == 41 || service == 22) {
              numm = cs + 2;
            }
            // For example, 45 from April 2018 has cs2 = 10 and numm = 12, so k runs 3–11 and adds
            // nine blanks after "欠席".
            for (int k = 3;k < numm;k++) {
              if (service != 61 && service != 63) {
                contentsLeft.addCell(getCell("　", 14, 0f, 14f));
              } else {
                // For 61 and 63 two positions carry data: visit hours at k = numm - 4 (one less
                // for 61) and, from April 2018, the jj == 0x02 marker at k = numm - 2. For 63 from
                // April 2018, numm = 12 gives hours at k = 8 and the marker at k = 10.
                int z = numm - 4;
                if (service == 61) {
                  z--;
                }
                if (k == z) {
                  if (jj == 0x01) {
                    int jikan[] = util.getHoumonJikan(sTime, eTime);
                    int hours = jikan[0];
                    int tyousei = jikan[1];
                    String strHour = Integer.toString(hours);
                    if (tyousei != 0) {
                      strHour += ".5";
                    }
                    contentsLeft.addCell(getCell(strHour, 9, 0f, 9f));
                  } else {
                    contentsLeft.addCell(getCell("", 9, 0f, 9f));
                  }
                } else if (k == numm - 2 ) {
                  if (year >= 2018 && (year != 2018 || month >= 4)) {
                    if (jj == 0x02) {
                      contentsLeft.addCell(getCell("1", 9, 0f, 9f));
                    } else {
                      contentsLeft.addCell(getCell("", 9, 0f, 9f));
                    }
                  } else {
                    contentsLeft.addCell(getCell("　", 14, 0f, 14f));
                  }
                } else {
                  contentsLeft.addCell(getCell("　", 14, 0f, 14f));
                }

              }
            }
            // Absent rows end with the confirmation and remarks cells here and then continue, so
            // the shared row ending below is not added a second time.
            int h = 18;
            contentsLeft.addCell(getCell("　", h, 0f, h, 1, 1, 0.25f, 1f, 1.2f, 0.25f));
            String bikou = util.getBikou(d);

            if (calRowItem.syuruiJisseki[day] == 2 && service == 64) {
              bikou = "";
            }

            // Full-width parentheses become ASCII ones, which shortens the printed text before the
            // length test.
            bikou = bikou.replace('（', '(');
            bikou = bikou.replace('）', ')');
            int s = 9;
            // Remarks of 15 characters or more drop to size 7.
            if (bikou.length() >= 15) {
              s = 7;
            }
            contentsLeft.addCell(getCell(bikou, s, 0f, s, 1, 1, 0.25f, 0f, 0f, 0.25f));
            continue;
          } else {
            // Present days: the status column is blank here for every code but 24, which has no
            // such column.
            if (service != 24) {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            // Provision form for 41 and 42: bit 3 gives 2, else bit 5 gives 3, else 1.
            if (service == 41 || service == 42) {
              if ((j & 0x08) == 0x08) {
                contentsLeft.addCell(getCell("2", 9, 0f, 9f));
              } else if ((j & 0x20) == 0x20) {
                contentsLeft.addCell(getCell("3", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              }
            } else if (service == 63) {
              if ((j & 0x4000) == 0x4000) {
                contentsLeft.addCell(getCell("2", 9, 0f, 9f));
              } else if((j & 0x01) == 0x01) {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            Calendar sTimeJ = meisai.sTime.get(d);
            Calendar eTimeJ = meisai.eTime.get(d);

            // If either time is missing, both come from the office, so start and end always come
            // from the same source.
            if (sTimeJ == null || eTimeJ == null) {
              sTimeJ = meisai.office.startTime;
              eTimeJ = meisai.office.endTime;
            }

            if (service != 24) {
              // Times stay blank when bit 4 is set, when bit 6 is set for 43 from April 2012, when
              // j is 0, or when bit 10 is set for 22 and 41–46. Every branch adds exactly two
              // cells.
              if ((j & 0x10) == 0x10) {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              } else if ((j & 0x40) == 0x40 && service == 43 && (year > 2012 || (year == 2012 && month >= 4))) {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              } else if (j == 0) { // 休み
                contentsLeft.addCell(getCell("", 9, 0f, 9f)); // 開始
                contentsLeft.addCell(getCell("", 9, 0f, 9f)); // 終了
              } else if ((j & 0x0400) == 0x0400
                      && (22 == service || 41 <= service && service <= 46)) { // 体験利用支援
                contentsLeft.addCell(getCell("", 9, 0f, 9f)); // 開始
                contentsLeft.addCell(getCell("", 9, 0f, 9f)); // 終了
              } else {
                int sTimeJHour = sTimeJ.get(Calendar.HOUR_OF_DAY);
                int sTimeJMin = sTimeJ.get(Calendar.MINUTE);
                int eTimeJHour = eTimeJ.get(Calendar.HOUR_OF_DAY);
                int eTimeJMin = eTimeJ.get(Calendar.MINUTE);

                // A new Formatter is made for the end time because format appends to the existing
                // buffer. For example, 9:05 prints "09:05".
                Formatter fmt = new Formatter();
                fmt.format("%02d:%02d", sTimeJHour, sTimeJMin);
                contentsLeft.addCell(getCell(fmt.toString(), 9, 0f, 9f));
                fmt = new Formatter();
                fmt.format("%02d:%02d", eTimeJHour, eTimeJMin);
                contentsLeft.addCell(getCell(fmt.toString(), 9, 0f, 9f));
              }
            }

            // From April 2012, bit 8 fills the outbound cell and bit 9 the return cell with a
            // per-day count from db. A stored 0 prints as 1, because the flag alone already means
            // one trip.
            if (year > 2012 || (year == 2012 && month >= 4)) {
              if ((j & 0x100) == 0x100) {
                int sougeiOu = 0;
                // For 22424 users printing their second code, the count comes from the *1 lookups.
                // All other cases use the plain lookup.
                if (user.is22424User(office)) {
                  if (service == user.serviceSyuruiCode1) {
                    sougeiOu = db.getSougeiOu1(user.no, user.cityNo, year, month, d);
                  } else {
                    sougeiOu = db.getSougeiOu(user.no, user.cityNo, year, month, d);
                  }
                } else {
                  sougeiOu = db.getSougeiOu(user.no, user.cityNo, year, month, d);
                }
                if (sougeiOu == 0) {
                  sougeiOu = 1;
                }
                contentsLeft.addCell(getCell(Integer.toString(sougeiOu), 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
              if ((j & 0x200) == 0x200) {
                int sougeiHk = 0;
                if (user.is22424User(office)) {
                  if (service == user.serviceSyuruiCode1) {
                    sougeiHk = db.getSougeiHk1(user.no, user.cityNo, year, month, d);
                  } else {
                    sougeiHk = db.getSougeiHk(user.no, user.cityNo, year, month, d);
                  }
                } else {
                  sougeiHk = db.getSougeiHk(user.no, user.cityNo, year, month, d);
                }
                if (sougeiHk == 0) {
                  sougeiHk = 1;
                }
                contentsLeft.addCell(getCell(Integer.toString(sougeiHk), 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            // Service 42's short-stay column has no daily value and stays blank.
            if (service == 42) {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            // For 61 and 63 this is the hour cell under 家庭連携加算, filled only when jj is 0x01.
            if (service == 61 || service == 63) {
              if (jj == 0x01) {
                int jikan[] = util.getHoumonJikan(sTime, eTime);
                int hours = jikan[0];
                int tyousei = jikan[1];
                String strHour = Integer.toString(hours);
                if (tyousei != 0) {
                  strHour += ".5";
                }
                contentsLeft.addCell(getCell(strHour, 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            // Bit 3 marks a visit-support day. Each one adds to houmonTokubetuCount, which is printed in
            // the totals row. The hours come from the actual times, not the visit fallback times.
            if (service == 22 || service == 43 || service == 44 || service == 45 || service == 46 || service == 61 || service == 63) {
              if ((j & 0x08) == 0x08) {
                houmonTokubetuCount++;
                int jikan[] = util.getHoumonJikan(sTimeJ, eTimeJ);
                int hours = jikan[0];
                int tyousei = jikan[1];
                String strHour = Integer.toString(hours);
                if (tyousei != 0) {
                  strHour += ".5";
                }
                contentsLeft.addCell(getCell(strHour, 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            // Meal flag: bit 1 (value 2) normally, bit 13 (8 * 1024 = 0x2000) for 61. It stays
            // blank for syotokuKubun 5, and 63 has no meal column.
            if (service != 63) {
              if (meisai.user.syotokuKubun != 5) {
                int shokuji = 2;
                if (service == 61) shokuji = 8 * 1024;
                if ((j & shokuji) == shokuji) {
                  contentsLeft.addCell(getCell("1", 9, 0f, 9f));
                } else {
                  contentsLeft.addCell(getCell("", 9, 0f, 9f));
                }
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            // From April 2018 jj == 0x02 marks the in-office consultation column for 61 and 63.
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 61 || service == 63) {
                if (jj == 0x02) {
                  contentsLeft.addCell(getCell("1", 9, 0f, 9f));
                } else {
                  contentsLeft.addCell(getCell("", 9, 0f, 9f));
                }
              }
            }
            // Medical-cooperation number from util.getIryouNo. 0 or less prints blank.
            if ((42 <= service && service <= 46 || service == 24 || service == 61 || service == 63) && year >= 2018 && (year != 2018 || month >= 4)) {
              int iryouNo = util.getIryouNo(d, j);
              if(iryouNo > 0) {
                contentsLeft.addCell(getCell(Integer.toString(iryouNo), 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }

            // Service 24: bit 10 marks emergency short stay. The capacity column after it has no
            // daily value.
            if (service == 24) {
              if((j & 0x400) == 0x400) {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            // The commuting-training column for 43 and 44 has no daily value.
            if ((43 <= service && service <= 44) && year >= 2018 && (year != 2018 || month >= 4)) {
              contentsLeft.addCell(getCell("", 9, 0f, 9f));
            }
            if ((22 == service || 41 <= service && service <= 46) && year >= 2018 && (year != 2018 || month >= 4)) {
              if ((j & 0x400) == 0x400) {

                // The trial-use tier depends on earlier uses plus this month's uses. Fewer than 5
                // gives 1, fewer than 15 gives 2, and from 15 on the cell stays empty.
                if(meisai.oldTaikenCount + taikenCount < 5) {
                  contentsLeft.addCell(getCell("1", 9, 0f, 9f));
                } else if(meisai.oldTaikenCount + taikenCount < 15) {
                  contentsLeft.addCell(getCell("2", 9, 0f, 9f));
                } else {
                  contentsLeft.addCell(getCell("", 9, 0f, 9f));
                }
                // Incremented after the check, so the first trial day this month is judged on
                // oldTaikenCount alone. With oldTaikenCount 3, the first two trial days print 1
                // and the third prints 2.
                taikenCount += 1;
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
            // Third-party support column: bit 4 gives 1. For 43 from April 2012, bit 6 gives 2.
            if (service == 43 || service == 44 || service == 45 || service == 46) {
              if ((j & 0x10) == 0x10) {
                contentsLeft.addCell(getCell("1", 9, 0f, 9f));
              } else if ((j & 0x40) == 0x40 && service == 43 && (year > 2012 || (year == 2012 && month >= 4))) {
                contentsLeft.addCell(getCell("2", 9, 0f, 9f));
              } else {
                contentsLeft.addCell(getCell("", 9, 0f, 9f));
              }
            }
          }
        }
        // The full-width space at size h_cell sets the row height. Group homes use 12 or 13
        // depending on kakuninin, others 18, and the padding rows use the same values.
        int h_cell = 18;
        if (service == 34 || service == 33) {
          if (kakuninin) {
            h_cell = 12;
          } else {
            h_cell = 13;
          }
        }
        contentsLeft.addCell(getCell("　", h_cell, 0f, h_cell, 1, 1, 0.25f, 1f, 1.2f, 0.25f));
        String bikou = util.getBikou(d);
        if (calRowItem.syuruiJisseki[day] == 2 && service == 64) {
          bikou = "";
        }

        // Before April 2018, 53 has no initial-addition column, so bit 18 is appended to the
        // remarks text.
        if (service == 53 && (year < 2018 || (year == 2018 && month < 4))
            && (j & 0x00040000) == 0x00040000) {
          bikou += "、初回加算";
        }
        bikou = bikou.replace('（', '(');
        bikou = bikou.replace('）', ')');
        int s = 9;
        // Remarks for 61 and 63 always print at 7. For 64 they stay at 9 whatever their length.
        if (service == 61 || service == 63) {
          s = 7;
        } else if (service != 64 && bikou.length() >= 15) {
          s = 7;
        }
        contentsLeft.addCell(getCell(bikou, s, 0f, s, 1, 1, 0.25f, 0f, 0f, 0.25f));
      }

      // Pads with blank rows until i reaches 22, so the table always has at least 23 rows. For
      // example, 5 printed rows leave i at 4 and add 18 rows. No printed rows adds 23.
      for (;i < 22;i++) {
        int h = 18;
        if (service == 34 || service == 33) {
          if (kakuninin) {
            h = 12;
          } else {
            h = 13;
          }
        }
        contentsLeft.addCell(getCell("　", h, 0f, h));
        // Each padding row must add as many cells as a day row for the same code and era,
        // otherwise later rows shift.
        contentsLeft.addCell(getCell("　", h, 0f, h, 1, 1, 0.25f, 0f, 1.2f, 0.25f));
        if (service == 24) {
          contentsLeft.addCell(getCell("", 9, 0f, 9f, 1, 1, 0.25f, 0f, 0.25f, 0.25f));
        }
        // Data cells per padding row are cs or cs2 plus 2, minus the two counted from k = 2. This
        // gives cs or cs2 blanks, the same as an absent row.
        int lastNo1 = cs + 2;
        int lastNo2 = cs2 + 2;
        if (service == 41 || service == 22) {
          for (int k = 2;k < lastNo1;k++) {
            contentsLeft.addCell(getCell("　", h, 0f, h));
          }
        } else if (service == 34 || service == 33) {
          // Group-home data cells: 8 before April 2014, 7 for 33 until March 2018, 10 from April
          // 2018. The loop adds cells - 2, which equals cs for the same period.
          int cells = 8;
          if (year >= 2014 && (year != 2014 || month >= 4)) {
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              cells = 10;
            } else if (service == 33) {
              cells = 7;
            }
          }
          for (int k = 2;k < cells;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else if (service == 53) {
          int cells = 4;
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            cells = 5;
          }
          for (int k = 2;k < cells;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else if (service == 54) {
          for (int k = 2;k < 3;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else if (service == 47) {
          for (int k = 2;k < 4;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else if (service == 35) {
          for (int k = 2;k < 5;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else if (service == 24) {
          // Service 24 gets its billed-day cell above and six blanks here. It has no status
          // column.
          for (int k = 3;k < 9;k++) {
            contentsLeft.addCell(getCell("　", 9, 0f, 9f));
          }
        } else {
          for (int k = 2;k < lastNo2;k++) {
            contentsLeft.addCell(getCell("　", h, 0f, h));
          }
        }
        contentsLeft.addCell(getCell("　", h, 0f, h, 1, 1, 0.25f, 1f, 1.2f, 0.25f));
        contentsLeft.addCell(getCell("　", h, 0f, h, 1, 1, 0.25f, 0f, 0f, 0.25f));
      }

      doc.add(contentsLeft);

      // Service 54 gets no totals. A small right-aligned confirmation box is added only when
      // kakuninin is set, and the method returns.
      if (service == 54) {
        if (kakuninin) {
          Table kakunintable = new Table(2);
          kakunintable.setOffset(10f);
          kakunintable.setWidth(30f);
          float[] headwidth = new float[]{30f,10f};
          kakunintable.setWidths(headwidth);
          kakunintable.setBorderWidthTop(1.5f);
          kakunintable.setBorderWidthLeft(1.5f);
          kakunintable.setBorderWidthRight(1.5f);
          kakunintable.setBorderWidthBottom(1.4f);
          kakunintable.setPadding(2f);
          kakunintable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
          kakunintable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
          kakunintable.setAlignment(Table.ALIGN_RIGHT);
          kakunintable.addCell(getCell("利用者確認欄", 9, 8f, 25f));
          kakunintable.addCell(getCell(" ", 9, 8f, 25f));
          doc.add(kakunintable);
        }
        return;
      } else {

        // A one-cell spacer with side borders only. It joins the day table above to the totals
        // table below.
        Table left = new Table(1);
        left.setWidth(100f);
        left.setBorderWidthTop(0f);
        left.setBorderWidthLeft(1.5f);
        left.setBorderWidthRight(1.5f);
        left.setBorderWidthBottom(0f);
        left.setPadding(0f);
        left.setOffset(0f);

        left.addCell(getCell("　", 3, 0f, 3f));

        doc.add(left);

        Table body;

        // Totals layout by era and code. Each widths array must match its column count, and the
        // cells added below must fill those columns.
        if (year >= 2012 && (year != 2012 || month >= 4)) {
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if(service == 22) {
              body = new Table(7);
              headerWidths = new float[]{42f,10f,10f,6f,6f,30f,8f};
            } else if(service == 24) {
              body = new Table(9);
              headerWidths = new float[]{10f,5f,10f,6f,6f,6f,6f,30f,8f};
            } else if(service == 41) {
              body = new Table(11);
              headerWidths = new float[]{22f,5f,5f,5f,10f,5f,10f,6f,6f,28f,10f};
            } else if(service == 42) {
              body = new Table(13);
              headerWidths = new float[]{13f,4f,3f,4f,6f,4f,8f,6f,6f,6f,6f,12f,8f};
            } else if((service == 43) || (service == 44)) {
              body = new Table(12);
              headerWidths = new float[]{32f,10f,10f,6f,6f,6f,6f,8f,6f,10f,6f,6f};
            } else if((service == 45) || (service == 46)) {
              body = new Table(11);
              headerWidths = new float[]{34f,10f,10f,6f,6f,6f,8f,6f,10f,8f,8f};
            } else if(service == 34) {
              body = new Table(10);
              headerWidths = new float[]{22f,10f,10f,10f,10f,10f,10f,10f,28f,10f};
            } else if(service == 33) {
              body = new Table(10);
              headerWidths = new float[]{22f,5f,10f,10f,10f,10f,10f,10f,28f,10f};
            } else if(service == 53) {
              body = new Table(6);
              headerWidths = new float[]{10f,12f,20f,10f,50f,10f};
            } else if(service == 47) {
              body = new Table(5);
              headerWidths = new float[]{10f,12f,10f,50f,10f};
            } else if(service == 35) {
              body = new Table(6);
              headerWidths = new float[]{10f,8f,10f,6f,50f,8f};
            } else if(service == 61) {
              body = new Table(9);
              headerWidths = new float[]{42f,10f,8f,8f,8f,8f,8f,16f,8f};
            } else if(service == 63) {
              body = new Table(8);
              headerWidths = new float[]{52f,12f,6f,6f,6f,6f,16f,8f};
            } else if(service == 64) {
              body = new Table(6);
              headerWidths = new float[]{10f,12f,15f,10f,10f,50f};
            } else {
              body = new Table(10);
              headerWidths = new float[]{34f,10f,10f,6f,6f,6f,8f,6f,10f,16f};
            }
          } else {
            if(service == 22){
              body = new Table(5);
              headerWidths = new float[]{42f,10f,10f,6f,38f};
            } else if(service == 41){
              body = new Table(9);
              headerWidths = new float[]{22f,5f,5f,5f,10f,5f,10f,6f,38f};
            } else if(service == 42){
              body = new Table(10);
              headerWidths = new float[]{22f,5f,5f,5f,10f,5f,10f,6f,6f,38f};
            } else if(service == 34 || service == 33) {
              body = new Table(7);
              headerWidths = new float[]{22f,10f,10f,10f,10f,10f,38f};
              if (year >= 2014 && (year != 2014 || month >= 4)) {
                if (service == 33) {
                  body = new Table(6);
                  headerWidths = new float[]{22f,10f,10f,10f,10f,38f};
                }
              }
            } else if(service == 53) {
              body = new Table(5);
              headerWidths = new float[]{10f,12f,20f,10f,50f};
            } else if(service == 61) {
              body = new Table(7);
              headerWidths = new float[]{42f,10f,8f,8f,8f,8f,28f};
            } else if(service == 63) {
              body = new Table(6);
              headerWidths = new float[]{52f,12f,6f,6f,8f,28f};
            } else {
              body = new Table(8);
              headerWidths = new float[]{42f,10f,10f,6f,8f,6f,10f,20f};
            }
          }
        } else {
          if(service == 22){
            body = new Table(4);
            headerWidths = new float[]{40f,10f,6f,38f};
          } else if(service == 41){
            body = new Table(8);
            headerWidths = new float[]{20f,5f,5f,5f,10f,5f,6f,38f};
          } else if(service == 42){
            body = new Table(9);
            headerWidths = new float[]{20f,5f,5f,5f,10f,5f,6f,6f,38f};
          } else {
            body = new Table(7);
            headerWidths = new float[]{40f,10f,6f,8f,6f,10f,20f};
          }
        }

        body.setWidth(100f);
        body.setWidths(headerWidths);
        body.setBorderWidthTop(0f);
        body.setBorderWidthLeft(1.5f);
        body.setBorderWidthRight(1.5f);
        body.setBorderWidthBottom(1.5f);
        body.setPadding(1f);
        body.setOffset(0f);
        body.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        body.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

        // Service 22 totals. Pick-ups are shown from April 2012 and trial use from April 2018.
        // houmonTokubetuCount comes from the rows printed above.
        if (service == 22) {
          body.addCell(getCell("合計", 9, 5f, 16f));

          if (year > 2012 || (year == 2012 && month >= 4)) {
            body.addCell(getCell(meisai.sougeiCount + " 回", 9, 5f, 16f));
          }
          body.addCell(getCell(houmonTokubetuCount + " 回", 9, 5f, 16f));
          body.addCell(getCell(meisai.syokujiCount + " 回", 9, 5f, 16f));
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.taikenCount + " 回", 9, 5f, 16f));
          }

          // From April 2018 with kakuninin set, the label and an empty box take two cells.
          // Otherwise one blank cell spans both.
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
              body.addCell(getCell(" ", 9, 7f, 20f));
            } else {
              body.addCell(getCell(" ", 9, 5f, 16f, 1, 2));
            }
          } else {
            body.addCell(getCell(" ", 9, 5f, 16f));
          }
        } else if (service == 24) {
          body.addCell(getCell("合計", 9, 5f, 16f));

          body.addCell(getCell(meisai.hontaiRiyouNissuu + " 日", 9, 5f, 16f));
          body.addCell(getCell(meisai.sougeiCount + " 回", 9, 5f, 16f));
          body.addCell(getCell(meisai.syokujiCount + " 回", 9, 5f, 16f));

          // The medical-cooperation total is the sum of three counts. The same sum is used for
          // every code that shows it.
          int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;

          body.addCell(getCell(iryouCount + " 回", 9, 5f, 16f));
          body.addCell(getCell(meisai.kinkyuu24Count + " 回", 9, 5f, 16f));
          // The capacity-exceeded total is always printed as 0.
          body.addCell(getCell(0 + " 回", 9, 5f, 16f));

          if (kakuninin) {
            body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
            body.addCell(getCell(" ", 9, 7f, 20f));
          } else {
            body.addCell(getCell(" ", 9, 5f, 16f, 1, 2));
          }
        } else if (service == 41 || service == 42) {
          // 41/42 totals use two rows. Cells spanning two rows come first, and the
          // one-hour-or-more pair is added at the end to fill the second row.
          body.addCell(getCell("合計", 9, 0f, 9f, 2, 1));

          body.addCell(getCell("通所型", 6, 0f, 7f, 2, 1));
          // Attending uses are all uses minus the three visit counts. For example, 12 - 2 - 1 - 0
          // = 9.
          int tuusyo = meisai.riyouCount - meisai.houmon1Count - meisai.houmon2Count - meisai.houmon3Count;
          body.addCell(getCell(tuusyo + " 回", 7, 0f, 7f, 2, 1));
          body.addCell(getCell("訪問型", 6, 0f, 7f, 2, 1));
          body.addCell(getCell("1時間未満", 7, 1f, 9f));
          body.addCell(getCell(meisai.houmon1Count + " 回", 7, 1f, 9f));

          if (year > 2012 || (year == 2012 && month >= 4)) {
            body.addCell(getCell(meisai.sougeiCount + " 回", 9, 0f, 9f, 2, 1));
          }
          if (service == 42) {
            body.addCell(getCell(" 回", 9, 0f, 9f, 2, 1));
          }
          body.addCell(getCell(meisai.syokujiCount + " 回", 9, 0f, 9f, 2, 1));
          if (42 == service && year >= 2018 && (year != 2018 || month >= 4)) {
            int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;
            body.addCell(getCell(iryouCount + " 回", 9, 0f, 9f, 2, 1));
          }
          if ((41 <= service && service <= 42) && year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.taikenCount + " 回", 9, 0f, 9f, 2, 1));
          }

          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell("利用者確認欄", 9, 0f, 9f, 2, 1));
              body.addCell(getCell(" ", 9, 0f, 9f, 2, 1));
            } else {
              body.addCell(getCell(" ", 9, 0f, 9f, 2, 2));
            }
          } else {
            body.addCell(getCell("　", 9, 0f, 9f, 2, 1));
          }

          body.addCell(getCell("1時間以上", 7, 3f, 11f));
          body.addCell(getCell(meisai.houmon2Count + " 回", 7, 3f, 11f));
        } else if (service == 34 || service == 33) {
            body.addCell(getCell("合計", 9, 1f, 10f));

            // 住居外利用
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (service == 33) {
                // Outside-residence days are the sum of four counts when office.houkatu is 2.
                // Otherwise 0 is printed.
                int juukyogai = 0;
                if (office.houkatu == 2) {
                  juukyogai = meisai.jkgCount + meisai.jkgCount2 + meisai.jkgTaikenCount + meisai.jkgTaiken2Count;
                }
                body.addCell(getCell(juukyogai + " 日", 6, 0f, 6f));
              }
            }

            // Night-support total adds the count for each system whose user flag is set. This
            // reads meisai.user flags, while the day rows read the meisai flags.
            int yakan = 0;
            if (meisai.user.yakan1) {
              yakan += meisai.yakanCount1;
            }
            if (meisai.user.yakan2) {
              yakan += meisai.yakanCount2;
            }
            if (meisai.user.yakan3) {
              yakan += meisai.yakanCount3;
            }
            body.addCell(getCell(yakan + " 回", 9, 1f, 9f));

            if (service == 34) {
              body.addCell(getCell(meisai.syokujiCount + " 回", 9, 1f, 9f));
            }

            body.addCell(getCell(meisai.nyuuinJissekiCount + " 回", 9, 1f, 9f));
            body.addCell(getCell(meisai.kitakuJissekiCount + " 回", 9, 1f, 9f));

            if ((year < 2014 || (year == 2014 && month < 4)) && service == 33) {
              body.addCell(getCell(0 + " 回", 9, 1f, 9f));
            }
            if (service == 34) {
              body.addCell(getCell(meisai.nittyuuJissekiCount + " 回", 9, 1f, 9f));
            } else if (service == 33) {
              // Daytime support for 33 takes nittyuu1Count if positive, otherwise
              // nittyuu2JissekiCount. The two are never added together.
              int nit = 0;
              if (meisai.nittyuu1Count > 0) {
                nit = meisai.nittyuu1Count;
              } else if (meisai.nittyuu2JissekiCount > 0) {
                nit = meisai.nittyuu2JissekiCount;
              }
              body.addCell(getCell(nit + " 回", 9, 1f, 9f));
            }
            if (year >= 2018 && (year != 2018 || month >= 4)) {
              int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;
              body.addCell(getCell(iryouCount + " 回", 9, 4f, 16f));
              // When the user's target date falls in this month, one is taken off the count. For
              // example, 3 prints as 2.
              int tiiki = meisai.tiikiikouCount;
              if (user.tiikiikouTaisyo != null) {
                if (user.tiikiikouTaisyo.get(Calendar.YEAR) == year
                    && user.tiikiikouTaisyo.get(Calendar.MONTH) + 1 == month) {
                  tiiki--;
                }
              }

              if (service == 34) {
                body.addCell(getCell(tiiki + " 回", 9, 1f, 9f));
              } else if (service == 33) {
                body.addCell(getCell(tiiki + " 回", 9, 1f, 9f));
              }
            }

            if (year >= 2018 && (year != 2018 || month >= 4)) {
              if (kakuninin) {
                body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
                body.addCell(getCell(" ", 9, 7f, 20f));
              } else {
                body.addCell(getCell(" ", 9, 1f, 9f, 1, 2));
              }
            } else {
              body.addCell(getCell(" ", 9, 1f, 9f));
            }

        } else if (service == 53) {
          // Service 53 totals: billed days, a blank under the status column and, from April 2018,
          // initial additions.
          body.addCell(getCell("合計",9, 1f, 9f, 1, 1, 0.25f, 0f, 1.2f, 0.25f));
          body.addCell(getCell(meisai.santei53Count + " 回",9, 1f, 9f));
          body.addCell(getCell(" ",9, 1f, 9f, 1, 1, 0.25f, 0f, 0.25f, 0.25f));
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.syokai53Count + " 回",9, 1f, 9f));
          }

          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
              body.addCell(getCell(" ", 9, 7f, 20f));
            } else {
              body.addCell(getCell(" ", 18, 0f, 18f, 1, 2));
            }
          } else {
            body.addCell(getCell(" ", 18, 0f, 18f, 1, 2));
          }
        } else if (service == 47) {
          // Service 47 totals: billed days and special-area days.
          body.addCell(getCell("合計", 9, 1f, 9f, 1, 1, 0.25f, 0f, 1.2f, 0.25f));
          body.addCell(getCell(meisai.santei47Count + " 回", 9, 1f, 9f));
          body.addCell(getCell(meisai.tokuti47Count + " 回", 9, 1f, 9f));

          if (kakuninin) {
            body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
            body.addCell(getCell(" ", 9, 7f, 20f));
          } else {
            body.addCell(getCell(" ", 18, 0f, 18f, 1, 2));
          }
        } else if (service == 35) {
          // Service 35 adds its totals and returns, so no date table follows.
          body.addCell(getCell("合計", 9, 1f, 9f, 1, 1, 0.25f, 0f, 1.2f, 0.25f));
          body.addCell(getCell(meisai.hontaiRiyouNissuu + " 日",9, 1f, 9f));
          body.addCell(getCell(meisai.doukou35Count + " 回",9, 1f, 9f));
          body.addCell(getCell(meisai.syokai35Count + " 回",9, 1f, 9f));

          if (kakuninin) {
            body.addCell(getCell("利用者確認欄", 9, 7f, 20f));
            body.addCell(getCell(" ", 9, 7f, 20f));
          } else {
            body.addCell(getCell(" ", 18, 0f, 18f, 1, 2));
          }

          doc.add(body);
          return;
        } else if (service == 61) {
          // Service 61 totals. The child services use a taller row height.
          body.addCell(getCell("合計", 9, 4f, 16f));
          body.addCell(getCell(meisai.sougeiCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(meisai.kateiRenkeiJissekiCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(houmonTokubetuCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(meisai.syokujiCount + " 回", 9, 4f, 16f));

          if (year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.jigyousyonaiCount + " 回", 9, 4f, 16f));
            int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;
            body.addCell(getCell(iryouCount + " 回", 9, 4f, 16f));
          }

          String kakuninmessage = "保護者等確認欄";
          // The blank confirmation cell spans two columns and is used whenever the label pair is
          // not shown.
          Cell kakuninCell = getCell("　", 9, 4f, 16f, 1, 2);
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell(kakuninmessage, 8, 7f, 20f));
              body.addCell(getCell("", 8, 2f, 11f));
            } else {
              body.addCell(kakuninCell);
            }
          } else {
            body.addCell(kakuninCell);
          }
        } else if (service == 63) {
          // Service 63 has the same totals as 61 without the meal count.
          body.addCell(getCell("合計", 9, 4f, 16f));
          body.addCell(getCell(meisai.sougeiCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(meisai.kateiRenkeiJissekiCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(houmonTokubetuCount + " 回", 9, 4f, 16f));

          if (year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.jigyousyonaiCount + " 回", 9, 4f, 16f));
            int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;
            body.addCell(getCell(iryouCount + " 回", 9, 4f, 16f));
          }

          String kakuninmessage = "保護者等確認欄";
          Cell kakuninCell = getCell("　", 9, 4f, 16f, 1, 2);
          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell(kakuninmessage, 8, 7f, 20f));
              body.addCell(getCell("", 8, 2f, 11f));
            } else {
              body.addCell(kakuninCell);
            }
          } else {
            body.addCell(kakuninCell);
          }
        } else if (service == 64) {
          // Service 64 adds its totals with two trailing blanks and returns before the date
          // tables.
          body.addCell(getCell("合計", 9, 1f, 9f, 1, 1, 0.25f, 0f, 1.2f, 0.25f));
          body.addCell(getCell(meisai.hontaiRiyouNissuu + " 日", 9, 1f, 9f));
          body.addCell(getCell(meisai.kateiRenkeiJissekiCount + " 回", 9, 4f, 16f));
          body.addCell(getCell(meisai.syokai64Count + " 回", 9, 1f, 9f));
          body.addCell(getCell("",9, 1f, 9f));
          body.addCell(getCell("",9, 1f, 9f));

          doc.add(body);
          return;
        } else {
          // Totals for the remaining codes. Each cell spans two rows except the current and
          // cumulative third-party support pairs, which fill one row each.
          body.addCell(getCell("合計",9, 0f, 9f, 2, 1));

          if (year > 2012 || (year == 2012 && month >= 4)) {
            body.addCell(getCell(meisai.sougeiCount + " 回",9, 0f, 9f, 2, 1));
          }

          body.addCell(getCell(houmonTokubetuCount + " 回",9, 0f, 9f, 2, 1));
          body.addCell(getCell(meisai.syokujiCount + " 回",9, 0f, 9f, 2, 1));
          if (42 <= service && service <= 46 && year >= 2018 && (year != 2018 || month >= 4)) {
            int iryouCount = meisai.iryou1Count + meisai.iryou2Count + meisai.iryou4Count;
            body.addCell(getCell(iryouCount + " 回",9, 0f, 9f, 2, 1));
          }
          if ((43 <= service && service <= 44) && year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(0 + " 回",9, 0f, 9f, 2, 1));
          }
          if ((22 == service || 41 <= service && service <= 46) && year >= 2018 && (year != 2018 || month >= 4)) {
            body.addCell(getCell(meisai.taikenCount + " 回",9, 0f, 9f, 2, 1));
          }

          // For 43 from April 2012 the third-party support label and count switch to transition
          // preparation.
          String sisetu = "施設外\n支援";
          int sisetugaiCount = meisai.gaiSienCount;

          if (service == 43 && (year > 2012 || (year == 2012 && month >= 4))) {
            sisetu = "移行準備\n支援(Ⅰ)";
            sisetugaiCount = meisai.ikoujunbi1Count;
          }

          body.addCell(getCell(sisetu,8, 2f, 11f, 2, 1));

          body.addCell(getCell("当月",7, 1f, 9f));
          body.addCell(getCell(sisetugaiCount + " 日",7, 1f, 9f));

          if (year >= 2018 && (year != 2018 || month >= 4)) {
            if (kakuninin) {
              body.addCell(getCell("利用者\n確認欄", 8, 2f, 11f, 2, 1));
              body.addCell(getCell("", 8, 2f, 11f, 2, 1));
            } else {
              body.addCell(getCell("", 8, 2f, 11f, 2, 2));
            }
          } else {
            body.addCell(getCell("　",9, 0f, 9f, 2, 1));
          }

          // Cumulative days, with the current month's change added when yearBefore is false. For
          // example, 12 prints "12日/180日".
          body.addCell(getCell("累計",7, 3f, 11f));
          int sis = db.getSisetugaiSienRuikei(meisai.user, year, month, yearBefore);
          if (!yearBefore) {
            sis += db.getSisetugaiSienDelta(meisai.user.no, meisai.user.cityNo, year, month);
          }
          body.addCell(getCell(sis + "日/180日", 6, 3f, 11f));
        }

        doc.add(body);

        // Service 53 gets a left-aligned table with the discharge date, filled only when
        // meisai.taiin53 is set.
        if (service == 53) {

          Table body53 = new Table(3);

          body53.setOffset(10f);
          body53.setWidth(50f);
          headerWidths = new float[]{30f, 20f, 30f};
          body53.setWidths(headerWidths);
          body53.setBorderWidthTop(1.5f);
          body53.setBorderWidthLeft(1.5f);
          body53.setBorderWidthRight(1.5f);
          body53.setBorderWidthBottom(1.4f);
          body53.setPadding(2f);
          body53.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
          body53.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

          body53.setAlignment(Table.ALIGN_LEFT);

          Calendar cal = meisai.taiin53Cal;

          // These locals hide the year and month fields inside this block. The month is
          // zero-based, hence the increment.
          int year=cal.get(Calendar.YEAR);
          int month=cal.get(Calendar.MONTH);
          int date=cal.get(Calendar.DATE);
          month++;

          body53.addCell(getCell("退院・退所月加算", 9, 5f, 18f));
          body53.addCell(getCell("退院・退所日", 9, 5f, 18f));

          if (meisai.taiin53) {
            body53.addCell(getCell(
                    Main.getGengou(year, month)
                    + Main.getNen(year, month)
                    + "年" + month + "月" + date + "日"
                    , 9, 5f, 18f));
          } else {
            body53.addCell(getCell("", 9, 5f, 18f));
          }

          doc.add(body53);

        } else if (service == 47) {

          Table body47 = new Table(3);

          body47.setOffset(10f);
          body47.setWidth(50f);
          headerWidths = new float[]{30f, 20f, 30f};
          body47.setWidths(headerWidths);
          body47.setBorderWidthTop(1.5f);
          body47.setBorderWidthLeft(1.5f);
          body47.setBorderWidthRight(1.5f);
          body47.setBorderWidthBottom(1.4f);
          body47.setPadding(2f);
          body47.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
          body47.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

          body47.setAlignment(Table.ALIGN_LEFT);

          // Service 47 always prints meisai.serviceStartCal as the start date.
          Calendar cal = meisai.serviceStartCal;

          int year=cal.get(Calendar.YEAR);
          int month=cal.get(Calendar.MONTH);
          int date=cal.get(Calendar.DATE);
          month++;

          body47.addCell(getCell("初期加算", 9, 5f, 18f));
          body47.addCell(getCell("利用開始日", 9, 5f, 18f));

          body47.addCell(getCell(
                  Main.getGengou(year, month)
                  + Main.getNen(year, month)
                  + "年" + month + "月" + date + "日"
                  , 9, 5f, 18f));

          doc.add(body47);

        } else {

          // Widths for the seven-column date tables: one label cell, then three label and date
          // pairs.
          float[] cHeaderWidths = {13f, 12f, 18f, 12f, 18f, 12f, 18f};

          // The initial-addition table is left out for 33, 24, 61, 63, 53, 54, 64 and 47, and for
          // offices whose teiin is not positive.
          if (service != 33 && service != 24 && service != 61 && service != 63 && service != 53 && service != 54 && service != 64 && service != 47) {
            if (office.teiin > 0) {
              Table calc = new Table(7);

              calc.setOffset(10f);
              calc.setWidth(100f);
              calc.setWidths(cHeaderWidths);
              calc.setPadding(2f);
              calc.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
              calc.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

              int year1 = meisai.serviceStartCal.get(Calendar.YEAR);
              int month1 = meisai.serviceStartCal.get(Calendar.MONTH)+1;
              int date1 = meisai.serviceStartCal.get(Calendar.DATE);

              // syokiGendo30 is printed as the 30th-day date next to the start date, and
              // syokiCount as this month's days.
              int year2 = meisai.syokiGendo30.get(Calendar.YEAR);
              int month2 = meisai.syokiGendo30.get(Calendar.MONTH) + 1;
              int date2 = meisai.syokiGendo30.get(Calendar.DATE);

              int syokisanteinissuu = meisai.syokiCount;

              calc.addCell(getCell("初期加算", 9, 5f, 18f));
              calc.addCell(getCell("利用開始日", 9, 5f, 18f));
              calc.addCell(getCell(
                      Main.getGengou(year1, month1)
                      + Main.getNen(year1, month1)
                      + "年" + month1 + "月" + date1 + "日"
                      , 9, 5f, 18f));
              calc.addCell(getCell("30日目", 9, 5f, 18f));
              calc.addCell(getCell(
                      Main.getGengou(year2, month2)
                      + Main.getNen(year2, month2)
                      + "年" + month2 + "月" + date2 + "日"
                      , 9, 5f, 18f));
              calc.addCell(getCell("当月算定日数", 9, 5f, 18f));
              calc.addCell(getCell(syokisanteinissuu + " 日", 9, 5f, 18f));

              doc.add(calc);
            }
          }

          // Group-home date table. 34 uses a small negative offset and 33 a larger gap.
          if (service == 34 || service == 33) {
            Table calc = new Table(7);
            if (service == 34) {
              calc.setOffset(-0.25f);
            } else if (service == 33) {
              calc.setOffset(5f);
            }
            calc.setWidth(100f);
            calc.setWidths(cHeaderWidths);
            calc.setPadding(1f);
            calc.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            calc.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            int year1,month1,date1;
            int year2,month2,date2;
            int year3,month3,date3;

            // Placeholders with blank year, month and day stay when the matching date is not
            // available.
            String nengappi1 = "　年　月　日";
            String nengappi2 = "　年　月　日";
            String nengappi3 = "　年　月　日";

            // The first in-residence date, or the second if the first is null.
            if (user.tiikiikouNyuusyo1 != null) {
              year1 = user.tiikiikouNyuusyo1.get(Calendar.YEAR);
              month1 = user.tiikiikouNyuusyo1.get(Calendar.MONTH)+1;
              date1 = user.tiikiikouNyuusyo1.get(Calendar.DATE);
              nengappi1 = Main.getGengou(year1, month1)
                          + Main.getNen(year1, month1)
                          + "年" + month1 + "月" + date1 + "日";
            } else if (user.tiikiikouNyuusyo2 != null) {
              year1 = user.tiikiikouNyuusyo2.get(Calendar.YEAR);
              month1 = user.tiikiikouNyuusyo2.get(Calendar.MONTH)+1;
              date1 = user.tiikiikouNyuusyo2.get(Calendar.DATE);
              nengappi1 = Main.getGengou(year1, month1)
                          + Main.getNen(year1, month1)
                          + "年" + month1 + "月" + date1 + "日";
            }

            // The end date prints only when this statement's month is the end month or later. For
            // example, printing 2019/5 with an end in 2019/6 keeps the placeholder.
            if (user.serviceEnd == 1) {
              year2 = user.serviceEndDate.get(Calendar.YEAR);
              month2 = user.serviceEndDate.get(Calendar.MONTH) + 1;
              date2 = user.serviceEndDate.get(Calendar.DATE);
              if (year < year2 || (year == year2 && month < month2)) {

              } else {
                nengappi2 = Main.getGengou(year2, month2)
                            + Main.getNen(year2, month2)
                            + "年" + month2 + "月" + date2 + "日";
              }
            }
            // The target date prints only when it falls in meisai's year and month.
            if (user.tiikiikouTaisyo != null) {
              year3 = user.tiikiikouTaisyo.get(Calendar.YEAR);
              month3 = user.tiikiikouTaisyo.get(Calendar.MONTH) + 1;
              date3 = user.tiikiikouTaisyo.get(Calendar.DATE);
              if (meisai.year == year3 && meisai.month == month3) {
                nengappi3 = Main.getGengou(year3, month3)
                            + Main.getNen(year3, month3)
                            + "年" + month3 + "月" + date3 + "日";
              }
            }

            Cell c1 = getCell("地域移行加算", 9, 5f, 18f);
            if (service == 33) {
              c1 = getCell("自立生活支援加算", 7, 6f, 18f);
            }
            calc.addCell(c1);
            // Before April 2018 the in-residence pair is included, filling all seven columns. From
            // April 2018 the row has five cells.
            if (year < 2018 || (year == 2018 && month < 4)) {
              Cell c2 = getCell("入所中算定日", 9, 5f, 18f);
              if(service == 33) {
                c2 = getCell("入居中算定日", 9, 5f, 18f);
              }
              calc.addCell(c2);
              calc.addCell(getCell(nengappi1, 9, 5f, 18f));
            }
            Cell c3 = getCell("退所日", 9, 5f, 18f);
            if(service == 33) {
              c3 = getCell("退居日", 9, 5f, 18f);
            }
            calc.addCell(c3);
            calc.addCell(getCell(nengappi2, 9, 5f, 18f));
            Cell c4 = getCell("退所後算定日", 9, 5f, 18f);
            if(service == 33) {
              c4 = getCell("退居後算定日", 9, 5f, 18f);
            }
            calc.addCell(c4);
            calc.addCell(getCell(nengappi3, 9, 5f, 18f));

            doc.add(calc);
          }
          // For 61 and 63, a transition-support table whose dates are filled only when the user's
          // target date is in this month.
          if (service == 61 || service == 63) {
            Table calc = new Table(5);
            calc.setOffset(5f);
            float[] cHeaderWidths2 = {20f,10f,16f,14f,16f};
            calc.setWidth(100f);
            calc.setWidths(cHeaderWidths2);
            calc.setPadding(1f);
            calc.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            calc.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            String genzaiNengappi = "";
            String taishokugoNengappi = "";
            if(user.tiikiikouTaisyo != null
                    && user.tiikiikouTaisyo.get(Calendar.YEAR) == year
                    && (user.tiikiikouTaisyo.get(Calendar.MONTH)) + 1 == month) {
              int year1,month1,date1;
              int year2,month2,date2;
              boolean f = false;
              Calendar g1;
              // For 613 users a date is chosen only when the service being printed ended before
              // the target date. For 61 the second service must also have started after it. For
              // other users any recorded end date is used.
              if (user.is613User()) {
                if (user.serviceEnd == 1 && user.serviceEndDate.compareTo(user.tiikiikouTaisyo) < 0
                        && user.service1StartDate.compareTo(user.tiikiikouTaisyo) > 0
                        && service == 61) {
                  f = true;
                  g1 = user.serviceEndDate;
                } else if (user.service1End == 1 && user.service1EndDate.compareTo(user.tiikiikouTaisyo) < 0
                        && service == 63) {
                  f = true;
                  g1 = user.service1EndDate;
                } else {
                  g1 = user.serviceEndDate;
                }
              } else {
                if (user.serviceEnd == 1) {
                  f = true;
                  g1 = user.serviceEndDate;
                } else {
                  g1 = user.serviceEndDate;
                }
              }
              if (f) {
                // 終了日の翌日を移行日とする
                Calendar next = (Calendar) g1.clone();
                next.add(Calendar.DATE, 1);
                year1 = next.get(Calendar.YEAR);
                month1 = next.get(Calendar.MONTH) + 1;
                date1 = next.get(Calendar.DATE);
                genzaiNengappi = Main.getGengou(year1, month1)
                                 + Main.getNen(year1, month1)
                                 + "年" + month1 + "月" + date1 + "日";
                // The target date itself is printed as the date after transition.
                Calendar g2 = user.tiikiikouTaisyo;

                year2 = g2.get(Calendar.YEAR);
                month2 = g2.get(Calendar.MONTH)+1;
                date2 = g2.get(Calendar.DATE);
                taishokugoNengappi = Main.getGengou(year2, month2)
                                     + Main.getNen(year2, month2)
                                     + "年" + month2 + "月" + date2 + "日";
              }
            }

            calc.addCell(getCell("保育・教育等移行支援加算", 9, 5f, 18f));
            calc.addCell(getCell("移行日", 9, 5f, 18f));
            calc.addCell(getCell(genzaiNengappi, 9, 5f, 18f));
            calc.addCell(getCell("移行後算定日", 9, 5f, 18f));
            calc.addCell(getCell(taishokugoNengappi, 9, 5f, 18f));

            doc.add(calc);
          }
        }
      }

    } catch (Exception e) {

      // Any failure, including one thrown by iText or db, is printed and rethrown wrapped. Cells
      // already added to the document stay there.
      e.printStackTrace();
      throw new IllegalStateException(e);
    }

  }

}
