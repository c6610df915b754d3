// Stands in for com.bigkoo.pickerview.listener.OnTimeSelectListener of Android-PickerView
// (com.contrarywind), which no Maven registry serves: called with the chosen time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
