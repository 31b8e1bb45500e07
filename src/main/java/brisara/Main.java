package brisara;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The program: the database, the office, the users of the month and the main window.
 */
public class Main {
	DataBase db;
	/** The same list object CalendarTableModel keeps and User.getUsers refills. */
	ArrayList<User> users = new ArrayList<User>();
	/** Parallel to users. */
	ArrayList<Boolean> selectUsers = new ArrayList<Boolean>();
	Office office;
	boolean licensed = false;
	CalendarBox calBox;
	Component frame;
	/** Hour range of the time combos. */
	int comboHourMin = 6;
	int comboHourMax = 22;
	/** true: minutes typed freely, false: a 5-minute combo. */
	boolean minute1 = false;
	/** Monthly confirmation box on the record sheet. */
	boolean kakuninin1 = false;
	boolean kitakuOption = false;

	static JWindow splashWindow;
	static JLabel splashLabel;

	/**
	 * Shows a loading message in the splash window while the program starts.
	 */
	static void splash(String text) {
		// After startup the statics are null, so this does nothing.
		if (splashLabel != null) {
			splashLabel.setText(text);
			// This runs on the event thread while startup still holds it, so a queued repaint
			// would not show until run() returns.
			splashLabel.paintImmediately(splashLabel.getBounds());
		}
	}

	/**
	 * Era name of a month (1-based): 平成 until April 2019, 令和 from May 2019.
	 */
	static String getGengou(int year, int month) {
		// Example: April 2019 gives 201904, still 平成. May 2019 gives 201905, 令和.
		return year * 100 + month >= 201905 ? "令和" : "平成";
	}

	/**
	 * Year of the era of a month (1-based).
	 */
	static int getNen(int year, int month) {
		// Example: May 2019 gives 2019 - 2018 = 令和1. April 2019 gives 2019 - 1988 = 平成31.
		return year * 100 + month >= 201905 ? year - 2018 : year - 1988;
	}

	/**
	 * Shows in the window's title whether this installation is licensed.
	 */
	void licenseChanged() {
		if (frame instanceof JFrame) {
			((JFrame) frame).setTitle("実績記録・請求" + (licensed ? "" : "（未ライセンス）"));
		}
	}

	/**
	 * Opens the database, then the window with the calendar of the current month. The splash
	 * window shows what is being loaded until the window is up.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashWindow = new JWindow();
				splashLabel = new JLabel("起動中です...", JLabel.CENTER);
				splashLabel.setBorder(BorderFactory.createEmptyBorder(30, 40, 30, 40));
				splashWindow.add(splashLabel);
				splashWindow.setSize(420, 100);
				splashWindow.setLocationRelativeTo(null);
				splashWindow.setVisible(true);

				Main main = new Main();
				JFrame frame = new JFrame();
				main.frame = frame;
				main.db = new DataBase(main);
				frame.add(new CalendarBox(main));
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(1280, 720);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);

				// This runs once the main window is visible. Clearing the statics turns later
				// splash calls into no-ops.
				splashWindow.dispose();
				splashWindow = null;
				splashLabel = null;
			}
		});
	}
}
