package com.quanolin.zuozuojie;

import android.view.View;

/**
 * Supplies the item view of a scroll picker: the layout to inflate, how a value is shown in it, and how it looks
 * when selected or not.
 */
public interface IViewProvider<T> {
    int resLayout();

    void onBindView(View v, T t);

    void updateView(View v, boolean isSelectItem);
}
