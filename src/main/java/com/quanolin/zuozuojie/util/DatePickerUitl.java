package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.quanolin.zuozuojie.R;

import java.lang.reflect.Field;

public class DatePickerUitl {

    /**
     * Paints the selection dividers of the year, month and day wheels in the theme colour
     * (common_tone). The platform has no public setter for the colour, so the wheels' divider
     * drawable is replaced by reflection; where that field is not reachable the default divider
     * stays.
     */
    public static void setDatePickerDividerColor(DatePicker datePicker, Context context) {
        int color = context.getResources().getColor(R.color.common_tone);
        setDividerColor(datePicker, color);
    }

    private static void setDividerColor(View view, int color) {
        if (view instanceof NumberPicker) {
            try {
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(view, new ColorDrawable(color));
                view.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setDividerColor(group.getChildAt(i), color);
            }
        }
    }
}
