/*
 * Shows a dialog with a text field and confirm and cancel buttons. Either button passes a flag
 * (true for confirm) and the field's current text to the DialogOnclick set through
 * setDialogOnclick. Clicking does not dismiss the fragment, so the callback's owner decides when
 * to close it. The text field exists only after onCreateView, so getEdiText and setEdiText depend
 * on the view having been created.
 */
package com.quanolin.zuozuojie.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

public class DialogFragmentQungonggao extends DialogFragment {

    private View view;
    private TextView title_tv;
    private EditText pw_qungonggao_et;
    private TextView pw_qungonggao_confirm_tv,pw_qungonggao_cancel_tv;
    private Context mContext;
    /**
     * Set this with setDialogOnclick before either button is tapped, because the click listener
     * calls it without a null check.
     */
    public DialogOnclick mydialogOnclick;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.pw_qungonggao, container);

        title_tv = view.findViewById(R.id.pw_qungonggao_title_tv);

        pw_qungonggao_et = view.findViewById(R.id.pw_qungonggao_et);

        pw_qungonggao_cancel_tv = view.findViewById(R.id.pw_qungonggao_cancel_tv);

        pw_qungonggao_confirm_tv = view.findViewById(R.id.pw_qungonggao_confirm_tv);

        pw_qungonggao_cancel_tv.setOnClickListener(click);

        pw_qungonggao_confirm_tv.setOnClickListener(click);

        return view;
    }

    public void setDialogOnclick(DialogOnclick onclick){
        this.mydialogOnclick = onclick;
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pw_qungonggao_confirm_tv:
                    mydialogOnclick.dialog(true,getEdiText());
                    break;
                case R.id.pw_qungonggao_cancel_tv:
                    // Cancel also passes the typed text, so the callback sees what was entered in
                    // both cases.
                    mydialogOnclick.dialog(false,getEdiText());
                    break;

            }

        }
    } ;
    public interface DialogOnclick{
        public void dialog(boolean confirm,String str);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    public String getEdiText() {
        return pw_qungonggao_et.getText().toString();
    }
    /**
     * Empties the text field. Call it only after onCreateView has created that field.
     */
    public void setEdiText() {
        this.pw_qungonggao_et.setText("");
    }
}
