/*
 * An InputConnection wrapper that lets the keyboard commit only text made wholly of CJK ideographs
 * (U+4E00 to U+9FA5) or wholly of Latin letters; key events and selection pass straight through.
 */
package com.quanolin.zuozuojie.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class mInputConnecttion extends InputConnectionWrapper implements InputConnection {

    public mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
    	// Each pattern needs one or more characters of a single kind, so "abc" passes but "ab1",
    	// "a中", a space or empty text return false.
    	if (text.toString().matches("[\u4e00-\u9fa5]+") || text.toString().matches("[A-Za-z]+")) {
    		return super.commitText(text, newCursorPosition);
    	}
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
