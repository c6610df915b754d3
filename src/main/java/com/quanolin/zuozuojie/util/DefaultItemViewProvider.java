/*
 * Renders picker items that are plain strings, using the layout from resLayout. onBindView writes
 * the string into tv_content and also stores it as the view's tag. updateView restyles that same
 * text whenever the item's selection state changes.
 */
package com.quanolin.zuozuojie.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.IViewProvider;
import com.quanolin.zuozuojie.R;

/**
 * 默认的提供器实现
 * @ClassName: DefaultItemViewProvider
 *
 */
public class DefaultItemViewProvider implements IViewProvider<String> {

    @Override
    public void onBindView(View v, String s) {
        TextView textView = v.findViewById(R.id.tv_content);
        textView.setText(s);
        v.setTag(s);
        //默认这样设置一下尺寸大小
        textView.setTextSize(18);
    }

    @Override
    public void updateView(View v, boolean isSelectItem) {
        TextView textView = v.findViewById(R.id.tv_content);
        textView.setTextSize(isSelectItem ? 18 : 14);
        // The selected item gets size 18, the same as onBindView's default, and the others get 14.
        textView.setTextColor(Color.parseColor(isSelectItem ? "#ED5275" : "#000000"));
    }

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }



}
