package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout of the search screen's tag rows; it is flowlayout.FlowLayout.
 */
public class FlowLayout extends com.quanolin.zuozuojie.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
