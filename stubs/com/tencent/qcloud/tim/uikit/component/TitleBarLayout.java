// Stands in for TUIKit's TitleBarLayout (Tencent's chat UI kit, not served by any registry here): a bar with a back
// text on the left, a title in the middle and a text and an icon on the right. It builds its children in code, so a
// layout file can hold it as an empty element.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private TextView mLeftTitle;
    private TextView mMiddleTitle;
    private LinearLayout mRightGroup;
    private TextView mRightTitle;
    private ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 4);
        mLeftTitle = new TextView(context);
        mLeftTitle.setText("返回");
        mLeftTitle.setPadding(pad, pad, pad, pad);
        addView(mLeftTitle);
        mMiddleTitle = new TextView(context);
        mMiddleTitle.setGravity(Gravity.CENTER);
        addView(mMiddleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightGroup = new LinearLayout(context);
        mRightGroup.setGravity(Gravity.CENTER_VERTICAL);
        mRightGroup.setPadding(pad, pad, pad, pad);
        mRightTitle = new TextView(context);
        mRightGroup.addView(mRightTitle);
        mRightIcon = new ImageView(context);
        mRightIcon.setImageResource(android.R.drawable.ic_menu_add);
        mRightGroup.addView(mRightIcon);
        addView(mRightGroup);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        if (position == POSITION.LEFT) {
            mLeftTitle.setText(title);
        } else if (position == POSITION.MIDDLE) {
            mMiddleTitle.setText(title);
        } else {
            mRightTitle.setText(title);
        }
    }

    @Override
    public TextView getRightTitle() {
        return mRightTitle;
    }

    @Override
    public ImageView getRightIcon() {
        return mRightIcon;
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftTitle.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }
}
