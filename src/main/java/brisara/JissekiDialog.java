package brisara;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves one row's service-record sheet (実績記録票) of the month as an A4 PDF, one sheet per
 * service.
 */
class JissekiDialog {
	final CalendarTableModel calModel;
	final int row;

	JissekiDialog(CalendarTableModel calModel, int row) {
		this.calModel = calModel;
		this.row = row;
	}

	/**
	 * Asks where to save (modal) and writes the file; returns when done or cancelled.
	 */
	void show() {
		User user = calModel.users.get(row);
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("実績記録票の保存");
		chooser.setSelectedFile(new File(chooser.getCurrentDirectory(),
				"実績記録票_" + user.name + "_" + calModel.year + "年" + calModel.month + "月.pdf"));
		if (chooser.showSaveDialog(calModel.main.frame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// try-with-resources closes the file whether write succeeds or throws.
		try (OutputStream out = new FileOutputStream(chooser.getSelectedFile())) {
			write(out);
		} catch (IOException | DocumentException | IllegalStateException e) {
			JOptionPane.showMessageDialog(calModel.main.frame, "保存できませんでした: " + e.getMessage(),
					"", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes the whole month of the row's statement, a new page for each further service.
	 */
	void write(OutputStream out) throws DocumentException {
		KyuhuMeisai meisai = calModel.meisais.get(row);
		ArrayList<KyuhuMeisai> list = new ArrayList<KyuhuMeisai>();
		// A multi-service statement prints one sheet per service, in the order of meisais. Any
		// other statement prints a single sheet.
		if (meisai instanceof KyuhuMeisaiMulti) {
			list.addAll(((KyuhuMeisaiMulti) meisai).meisais);
		} else {
			list.add(meisai);
		}
		Document doc = new Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(doc, out);
		for (int i = 0; i < list.size(); i++) {
			// Only the pages after the first need an explicit new page.
			if (i > 0) {
				doc.newPage();
			}
			// Each sheet gets its own PrintJisseki, with year, month and db set before out is
			// called.
			PrintJisseki print = new PrintJisseki(doc, writer);
			print.year = calModel.year;
			print.month = calModel.month;
			print.db = calModel.db;
			// 施設外支援の累計は当月分を含める
			print.out(list.get(i), 0, calModel.getGetumatu(), false);
		}
		// Closing the Document writes the end of the PDF. Without it the file is not a complete
		// PDF.
		doc.close();
	}
}
