package com.quanolin.zuozuojie.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout for tag chips, as the specification rows name it; it lays out like
 * FlowLayout.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
