/*
 * Builds the dialog's whole view in code when it is created: a title, any rows a subclass adds, a
 * single-line field and a cancel/confirm row. A subclass changes the text and adds rows by
 * overriding the getTitle, getHint and addOptions hooks.
 */
package com.quanolin.zuozuojie.util;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

/**
 * Asks for one line of text (here the taobao order number) with cancel and confirm. Both buttons
 * hand the trimmed text to the DialogOnclick set with setDialogOnclick, with true for confirm;
 * the dialog does not close itself, the listener dismisses it. DialogFragmentUtil builds on this
 * one.
 */
public class DialogFragmentUtil1 extends DialogFragment {

    /**
     * Read on every button tap, so setDialogOnclick has to run before the user can tap either
     * button.
     */
    private DialogOnclick mydialogOnclick;
    /**
     * Created anew in each onCreateView; getEdiText reads it, so it is only valid once the view
     * exists.
     */
    private EditText editText;

    public interface DialogOnclick {
        void dialog(boolean confirm, String str);
    }

    public void setDialogOnclick(DialogOnclick onclick) {
        this.mydialogOnclick = onclick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so that the style is set before the dialog window is made from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(context.getResources().getColor(R.color.common_three));
        root.addView(title);

        // Called after the title is added and before the field, so any rows a subclass adds sit
        // between them.
        addOptions(root);

        editText = new EditText(context);
        editText.setHint(getHint());
        editText.setSingleLine(true);
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", R.color.common_nine);
        TextView confirm = button(context, "确定", R.color.common_tone);
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also passes the text, with false, so the listener decides what to do with
                // it.
                mydialogOnclick.dialog(false, getEdiText());
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialogOnclick.dialog(true, getEdiText());
            }
        });
        return root;
    }

    String getTitle() {
        return "请输入淘宝订单号";
    }

    String getHint() {
        return "淘宝订单号";
    }

    /** Room for rows between the title and the text field. */
    void addOptions(LinearLayout root) {
    }

    /**
     * Trimming means a field of only spaces reaches the listener as "".
     */
    private String getEdiText() {
        return editText.getText().toString().trim();
    }

    private static TextView button(Context context, String text, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(colorRes));
        return tv;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 16 dp at density 1.5 is 24.0, plus 0.5
     * and truncated, gives 24; 44 dp gives 66.
     */
    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
