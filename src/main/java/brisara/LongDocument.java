/*
 * Filters text inserted into a field's document so it holds only ASCII digits; any insertion
 * containing another character is dropped whole.
 */
package brisara;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 数字だけを受け付けるドキュメント（数字以外を含む入力は捨てる）
 */
public class LongDocument extends PlainDocument {
	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && str.matches("[0-9]*")) {
			super.insertString(offs, str, a);
		}
	}
}
