package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The clear-button field for the nickname: the keyboard may commit only Chinese characters or
 * only letters at a time (mInputConnecttion), so digits, symbols and emoji are not taken.
 */
public class ClearEditTextS extends ClearEditText {

    public ClearEditTextS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        return target == null ? null : new mInputConnecttion(target, false);
    }
}
