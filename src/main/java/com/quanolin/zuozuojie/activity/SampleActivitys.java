/*
 * Shows a 24-hour TimePicker set to the current time and restyles its platform child views. The
 * hour, minute and separator views are found by resource name in the "android" package, and the
 * separator text is set to "时". setNumberPickerDivider then uses reflection on NumberPicker's
 * internal fields to change the digit colour, the wheel paint, the divider drawable and the
 * divider height.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class SampleActivitys extends AppCompatActivity {

    private TimePicker oplantime;
    private Calendar calendar = Calendar.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_activitys);
        oplantime = (TimePicker) findViewById(R.id.time_picker);
        // getIdentifier returns 0 when the platform has no view of that name.
        @SuppressLint("DiscouragedApi")
        int tpHourId = Resources.getSystem().getIdentifier("hour", "id", "android");
        @SuppressLint("DiscouragedApi")
        int tpDiverId = Resources.getSystem().getIdentifier("divider", "id", "android");
        @SuppressLint("DiscouragedApi")
        int tpMinuteId = Resources.getSystem().getIdentifier("minute", "id", "android");
        oplantime.setIs24HourView(true);
        // The time comes from calendar, which was filled when the activity was constructed.
        oplantime.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        oplantime.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // Blocking descendant focus keeps the pickers' text fields from taking focus and opening a
        // keyboard.
        oplantime.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        TextView tpDiver = oplantime.findViewById(tpDiverId);
        tpDiver.setText("时");
        tpDiver.setTextColor(getResources().getColor(R.color.common_tone));
        NumberPicker np_hour = oplantime.findViewById(tpHourId);
        NumberPicker np_minute = oplantime.findViewById(tpMinuteId);
        setNumberPickerDivider(np_hour);
        setNumberPickerDivider(np_minute);

    }

    /**
     * Each child is cast to EditText to recolour its digits; the reflected fields belong to the
     * picker itself, so they are set again on each pass of the loop.
     */
    public void setNumberPickerDivider(NumberPicker numberPicker) {
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            try {
                //修改数字选择器的字体颜色
                ((EditText) numberPicker.getChildAt(i)).setTextColor(getResources().getColor(R.color.common_three));
                // mSelectorWheelPaint draws the numbers above and below the selected one, which
                // the EditText colour alone does not change.
                Field f = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                f.setAccessible(true);
                Paint p = (Paint) f.get(numberPicker);
                p.setColor(getResources().getColor(R.color.common_three));
                //设置分割线
                Field selectionDivider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.common_tone)));
                selectionDivider = numberPicker.getClass().getDeclaredField("mSelectionDividerHeight");
                selectionDivider.setAccessible(true);
                // The divider height field is set to the raw value 5.
                selectionDivider.set(numberPicker, 5);
                numberPicker.invalidate();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
