// Stands in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView
// (com.contrarywind), which no Maven registry serves. A panel with the caller's layout on top and
// one NumberPicker wheel per shown field (year, month, day, hours, minutes, seconds) starting at
// the given date; returnData calls the listener with the date the wheels show. Built in code.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    /** Calendar field, lowest and highest value of each wheel, in setType order. */
    private static final int[][] WHEELS = {
            {Calendar.YEAR, 1900, 2100},
            {Calendar.MONTH, 1, 12},
            {Calendar.DAY_OF_MONTH, 1, 31},
            {Calendar.HOUR_OF_DAY, 0, 23},
            {Calendar.MINUTE, 0, 59},
            {Calendar.SECOND, 0, 59},
    };

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[WHEELS.length];
    private final LinearLayout panel;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, int layoutRes,
                          CustomListener customListener, boolean[] type, String[] labels) {
        this.listener = listener;
        this.date = (Calendar) date.clone();
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < WHEELS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(WHEELS[i][1]);
            picker.setMaxValue(WHEELS[i][2]);
            int value = this.date.get(WHEELS[i][0]) + (WHEELS[i][0] == Calendar.MONTH ? 1 : 0);
            picker.setValue(value);
            wheels.addView(picker);
            pickers[i] = picker;
            if (labels[i] != null && !labels[i].isEmpty()) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                wheels.addView(label);
            }
        }
        panel.addView(wheels);
    }

    /** Calls the listener with the date the wheels show. */
    public void returnData() {
        Calendar chosen = (Calendar) date.clone();
        for (int i = 0; i < WHEELS.length; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue() - (WHEELS[i][0] == Calendar.MONTH ? 1 : 0);
                chosen.set(WHEELS[i][0], value);
            }
        }
        listener.onTimeSelect(chosen.getTime(), null);
    }

    /** Takes the picker off the screen. */
    public void dismiss() {
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
