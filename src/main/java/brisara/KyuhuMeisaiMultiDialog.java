package brisara;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The statement of a user with two or three services: one tab per service, the month's totals
 * below.
 */
class KyuhuMeisaiMultiDialog extends KyuhuMeisaiDialog {

	KyuhuMeisaiMultiDialog(KyuhuMeisaiMulti meisai) {
		super(meisai);
	}

	@Override
	JComponent createPanel() {
		JTabbedPane tabs = new JTabbedPane();
		// One tab per service, in the order of meisais. The tab title is empty for a code
		// ServiceCode does not know.
		for (KyuhuMeisai k : ((KyuhuMeisaiMulti) meisai).meisais) {
			tabs.addTab(ServiceCode.getSyuruiName(k.serviceSyuruiCode), meisaiPanel(k));
		}
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.add(tabs, BorderLayout.CENTER);
		panel.add(totalsPanel(meisai), BorderLayout.SOUTH);
		return panel;
	}
}
