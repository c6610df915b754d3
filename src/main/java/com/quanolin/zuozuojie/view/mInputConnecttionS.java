/*
 * Same filter as mInputConnecttion with digits added: a committed string is forwarded only if it
 * is all CJK ideographs, all ASCII letters or all digits.
 */
package com.quanolin.zuozuojie.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class mInputConnecttionS extends InputConnectionWrapper implements InputConnection {

    public mInputConnecttionS(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
    	// Each alternative must cover the whole string, so "123" and "abc" commit while "abc123"
    	// is dropped and false is returned.
    	if (text.toString().matches("[\u4e00-\u9fa5]+") || text.toString().matches("[A-Za-z]+") || text.toString().matches("[0-9]+")) {
    		return super.commitText(text, newCursorPosition);
    	}
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
