package brisara;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

/**
 * Base of the PDF forms: the month, the database, and cells in an embedded Japanese font. The font
 * file is the system property brisara.font, by default the IPA Gothic of fonts-ipafont-gothic.
 */
public class Printer {
	static final String FONT_PATH = "/usr/share/fonts/opentype/ipafont-gothic/ipag.ttf";

	int year;
	int month;
	DataBase db;
	BaseFont baseFont;
	Font font10;
	Font font11;
	Font font14;

	public Printer() {
		try {
			// IDENTITY_H with an embedded font lets the PDF show Japanese text without the font
			// installed. A missing or unreadable file fails here, when the Printer is built.
			baseFont = BaseFont.createFont(System.getProperty("brisara.font", FONT_PATH),
					BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
		} catch (DocumentException | IOException e) {
			throw new IllegalStateException("フォントを読み込めません: " + e.getMessage(), e);
		}
		font10 = new Font(baseFont, 10);
		font11 = new Font(baseFont, 11);
		font14 = new Font(baseFont, 14);
	}

	Cell getCell(String text, int size) throws BadElementException {
		// The font size doubles as the line height. getCell(t, 10) gives leading 10 and cell
		// leading 10.
		return getCell(text, size, 0f, size);
	}

	Cell getCell(String text, int size, float extraLeading, float leading) throws BadElementException {
		return getCell(text, size, extraLeading, leading, 1, 1);
	}

	/**
	 * A centred cell: size is the font size, extraLeading is added to the line height leading.
	 */
	Cell getCell(String text, int size, float extraLeading, float leading, int rowspan, int colspan) throws BadElementException {
		Paragraph p = new Paragraph(leading, text, new Font(baseFont, size));
		p.setAlignment(Element.ALIGN_CENTER);
		Cell cell = new Cell(p);
		// The cell's leading is the sum. Example: leading 12 with extraLeading 3 gives 15.
		cell.setLeading(leading + extraLeading);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setRowspan(rowspan);
		cell.setColspan(colspan);
		return cell;
	}

	/**
	 * The same with the border widths top, left, right and bottom (0 = no line).
	 */
	Cell getCell(String text, int size, float extraLeading, float leading, int rowspan, int colspan,
			float top, float left, float right, float bottom) throws BadElementException {
		Cell cell = getCell(text, size, extraLeading, leading, rowspan, colspan);
		cell.setBorderWidthTop(top);
		cell.setBorderWidthLeft(left);
		cell.setBorderWidthRight(right);
		cell.setBorderWidthBottom(bottom);
		return cell;
	}
}
