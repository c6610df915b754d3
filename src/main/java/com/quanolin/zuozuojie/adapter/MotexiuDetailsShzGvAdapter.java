package com.quanolin.zuozuojie.adapter;

import android.content.Context;

/**
 * The life photos on a model's detail page: the same grid as the model's own profile screen.
 */
public class MotexiuDetailsShzGvAdapter extends MyisMoteShenghuozhaoGvAdapter {

    public MotexiuDetailsShzGvAdapter(Context context) {
        super(context);
    }
}
