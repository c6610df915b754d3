// Stands in for TUIKit's LinkTextView (Tencent's chat UI kit, not served by any registry here): a text view whose
// phone numbers (runs of 5 to 20 digits) can be tapped.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends TextView {
    private static final Pattern PHONE = Pattern.compile("\\d{5,20}");
    private OnLinkClickListener mListener;

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);
    }

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = PHONE.matcher(text);
        boolean linked = false;
        while (m.find()) {
            linked = true;
            final String number = m.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null) {
                        mListener.onTelLinkClick(number);
                    }
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
        if (linked) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
