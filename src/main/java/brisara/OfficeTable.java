/*
 * Resizes and moves a dialog after pack so that it fits the usable area of the screen showing the
 * calendar.
 */
package brisara;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.UIManager;

public class OfficeTable {

	/**
	 * パネルの表示・非表示を変えたあとダイアログの大きさを詰め直す。
	 * 画面より高くなるときは画面に収まる高さにして（中身はスクロールするので縦スクロールバーの幅を足す）、画面からはみ出さないように動かす。
	 */
	static void dialogPack(JDialog dialog, CalendarBox calBox) {
		dialog.pack();
		// Falls back to the dialog's own screen when the calendar box has no configuration.
		GraphicsConfiguration gc = calBox.getGraphicsConfiguration();
		if (gc == null) {
			gc = dialog.getGraphicsConfiguration();
		}
		Rectangle r = gc.getBounds();
		Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		int top = r.y + in.top;
		int h = r.height - in.top - in.bottom;
		if (dialog.getHeight() > h) {
			dialog.setSize(dialog.getWidth() + UIManager.getInt("ScrollBar.width"), h);
		}
		if (dialog.getY() + dialog.getHeight() > top + h) {
			// Example: with top 0 and h 1000, a dialog at y 300 with height 800 moves to y 200;
			// Math.max keeps it below the inset.
			dialog.setLocation(dialog.getX(), Math.max(top, top + h - dialog.getHeight()));
		}
	}
}
