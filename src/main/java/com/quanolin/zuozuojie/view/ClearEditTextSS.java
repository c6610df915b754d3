package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The clear-button field for the personal motto: as ClearEditTextS, with digits also allowed
 * (mInputConnecttionS).
 */
public class ClearEditTextSS extends ClearEditText {

    public ClearEditTextSS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        return target == null ? null : new mInputConnecttionS(target, false);
    }
}
