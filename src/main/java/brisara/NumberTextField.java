/*
 * A text field whose LongDocument drops any insertion containing non-digits.
 */
package brisara;

import javax.swing.JTextField;

/**
 * 数字だけを入力できるテキストフィールド
 */
public class NumberTextField extends JTextField {
	public NumberTextField(int columns) {
		super(new LongDocument(), null, columns);
	}
}
