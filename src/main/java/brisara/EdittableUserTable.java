/*
 * Lists every user in main.users in four columns and adds, edits or deletes users through dialogs,
 * writing to the database first. The table model reads main.users on each call, so after a change
 * the list only needs fireTableDataChanged. A row index is the same in main.users and in the
 * calendar model, which is how delete and userUpdated tell the calendar which row changed. Adding
 * a user also rebuilds the calendar's totals.
 */
package brisara;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The user list opened from the main window: adds, edits and deletes users, keeping main.users,
 * main.selectUsers and the calendar in step.
 */
class EdittableUserTable extends JPanel {
	final Main main;
	final String[] columnNames = { "受給者証番号", "氏名", "市町村", "サービス" };
	final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return main.users.size();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int column) {
			return columnNames[column];
		}

		public Object getValueAt(int row, int column) {
			User u = main.users.get(row);
			switch (column) {
			case 0:
				// Zero-padded to ten digits, e.g. 123 shows as 0000000123.
				return String.format("%010d", u.no);
			case 1:
				return u.name;
			case 2:
				return u.city;
			default:
				return ServiceCode.getShortName(u.serviceSyuruiCode);
			}
		}
	};
	final JTable table = new JTable(model);

	EdittableUserTable(Main main) {
		super(new BorderLayout());
		this.main = main;
		// Single selection, since edit and delete act on one row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					edit();
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		JButton add = new JButton("追加"), edit = new JButton("編集"), del = new JButton("削除");
		add.addActionListener(e -> openDialog(null));
		edit.addActionListener(e -> edit());
		del.addActionListener(e -> delete());
		buttons.add(add);
		buttons.add(edit);
		buttons.add(del);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Shows the list in a modal window over the main window. */
	void showDialog() {
		// The window is modal, so this returns only after the list is closed.
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(main.calBox), "利用者一覧",
				Dialog.ModalityType.APPLICATION_MODAL);
		dialog.add(this);
		dialog.setSize(560, 400);
		dialog.setLocationRelativeTo(main.frame);
		dialog.setVisible(true);
	}

	Main getMain() {
		return main;
	}

	private void edit() {
		int row = table.getSelectedRow();
		// Nothing happens without a selection.
		if (row >= 0)
			openDialog(main.users.get(row));
	}

	/** user == null: a new user. */
	private void openDialog(User user) {
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this),
				user == null ? "利用者の追加" : "利用者の編集", Dialog.ModalityType.APPLICATION_MODAL);
		if (user == null)
			new UserEditDialog(dialog, this).show();
		else
			new UserEditDialog(dialog, this, user).show();
	}

	private void delete() {
		int row = table.getSelectedRow();
		if (row < 0)
			return;
		User u = main.users.get(row);
		if (JOptionPane.showConfirmDialog(this, u.name + " さんを削除しますか？", "削除",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		// The database row is deleted first; on failure the list and calendar are left as they
		// were.
		if (User.delUser(main.db, u) != 0) {
			JOptionPane.showMessageDialog(this, "削除できませんでした。", "", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The user is removed from main.users before the calendar is told, with the same row
		// index.
		main.users.remove(row);
		main.calBox.calModel.userDeleted(row);
		model.fireTableDataChanged();
	}

	/** 0 saved, 1 already registered, other values a database failure. */
	int addUser(User user) {
		// Only a saved user is added to the list, the calendar and the totals.
		int ret = User.addUser(main.db, user);
		if (ret == 0) {
			main.users.add(user);
			main.calBox.calModel.userAdded();
			main.calBox.sumModel.init();
			model.fireTableDataChanged();
		}
		return ret;
	}

	int updateUser(User oldUser, User newUser) {
		// The calendar's shown year and month are passed along with the change.
		return User.updateUser(main.db, oldUser, newUser, main.calBox.calModel.year, main.calBox.calModel.month);
	}

	void userUpdated(User user) {
		// indexOf matches by equals; when no user matches, only the list is redrawn.
		int row = main.users.indexOf(user);
		if (row >= 0)
			main.calBox.calModel.userUpdated(row);
		model.fireTableDataChanged();
	}
}
