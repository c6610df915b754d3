package com.quanolin.zuozuojie.adapter;

import android.content.Context;

/**
 * The full evaluation history of a model: the same rows as the detail page's evaluation list.
 */
public class MotexiuEvaluationLvAdapter extends MotexiuDetailsPjLvAdapter {

    public MotexiuEvaluationLvAdapter(Context context) {
        super(context);
    }
}
