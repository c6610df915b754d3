/*
 * Shows text in a custom toast layout, reusing one static Toast and TextView across calls. The
 * first call builds the toast and attaches an inflated view. Later calls only replace the text and
 * show the same toast again, so a quick second message updates the toast in place.
 */
package com.quanolin.zuozuojie.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.R;

public class ToastUtil {


    private static TextView tv;
    private static Toast toast;
    private static Context context;

    public static void showToast(Activity act, String text) {

        View view = LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.common_toast, null);
        if (toast == null) {
            toast = new Toast(act.getApplicationContext());
            // Gravity.FILL stretches the toast to cover the whole screen.
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setView(view);
            tv = (TextView) view.findViewById(R.id.common_toast_tv);
            tv.setText(text);
        } else {
            // The duration is set only when the toast is reused; the first toast keeps Toast's
            // default duration.
            toast.setDuration(Toast.LENGTH_SHORT);
            tv.setText(text);
        }
        toast.show();
    }

}
