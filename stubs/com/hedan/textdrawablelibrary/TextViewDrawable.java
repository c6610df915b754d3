// Stands in for com.hedan.textdrawablelibrary.TextViewDrawable, which no Maven registry serves:
// a TextView whose compound drawables its caller sets (the app uses it from a layout).
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
