/*
 * Shows a fixed two-entry list of order numbers in a cashback order row layout and attaches a
 * delete confirmation popup. The constructor creates the PopupWindowUtil helper and then builds
 * the popup, so both exist before any row can be clicked. Tapping a row's delete text opens that
 * popup anchored to the tapped view. The popup's cancel and confirm texts share a second listener
 * that dismisses it through the same helper.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

public class HavaCashbackLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity act = null;
    /**
     * Row data source: getCount returns this array's length and getView shows entry position as
     * the order number, so the list always has two rows.
     */
    private String[] orderNunber = {"123", "456"};

    private View v_delect;
    private PopupWindow pw_delect, pw_load;
    private PopupWindowUtil pu;
    private TextView delect_content, delect_cancel, delect_confirm;

    public HavaCashbackLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;

        // Both click listeners call through pu, and initPwDelect builds the pw_delect instance
        // that onClickListener hands to it.
        pu = new PopupWindowUtil(act);
        initPwDelect();
    }

    @Override
    public int getCount() {
        return orderNunber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder;
        // On first inflation the child views are cached in a Holder stored as the tag, and the
        // delete and complaint texts get their click listener and position tag here, once per
        // inflated row.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_hava_cachback, null);
            holder = new Holder();
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_number_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_time_tv);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_title_tv);
            holder.payment_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_payment_tv);
            holder.return_money_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_money_tv);

            holder.phone_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_phone_iv);
            holder.computer_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_computer_iv);
            holder.roll_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_roll_iv);
            holder.straight_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_straight_iv);
            holder.search_iv = (ImageView) convertView.findViewById(R.id.item_hava_cachback_search_iv);

            holder.delect_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_delect_tv);
            holder.complaint_tv = (TextView) convertView.findViewById(R.id.item_hava_cachback_complaint_tv);

            holder.delect_tv.setOnClickListener(onClickListener);
            holder.delect_tv.setTag(position);
            holder.complaint_tv.setOnClickListener(onClickListener);
            holder.complaint_tv.setTag(position);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only the order number is bound per row; every other view keeps its layout defaults.
        holder.number_tv.setText(orderNunber[position]);

        return convertView;
    }

    public class Holder {
        private TextView number_tv, time_tv;
        private ImageView order_iv;
        private TextView title_tv;
        private TextView payment_tv, return_money_tv;

        private ImageView phone_iv, computer_iv, roll_iv, straight_iv, search_iv;
        private TextView delect_tv, complaint_tv;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_hava_cachback_delect_tv) {
                // Only the delete text opens the popup; the position tag is not read, so the same
                // single popup instance serves every row.
                pu.OpenNewPopWindow(pw_delect, v);

            }
        }
    };

    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons live in the single pw_delect view, so their ids alone tell them apart.
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pu.DismissPopWindow(pw_delect);

            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                pu.DismissPopWindow(pw_delect);
                pu.OpenNewPopWindow(pw_load, v);

            }
        }
    };

    private void initPwDelect() {
        v_delect = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // The popup fills the screen in both dimensions; being focusable lets it take key and
        // touch input, and not being outside-touchable keeps touches beyond it from dismissing it.
        // A background drawable is set because on older Android versions a PopupWindow only
        // dismisses on back press when it has one.
        pw_delect = new PopupWindow(v_delect, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pw_delect.setFocusable(true);
        pw_delect.setOutsideTouchable(false);
        pw_delect.setBackgroundDrawable(new BitmapDrawable());

        delect_content = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        delect_content.setText("确定要删除订单吗？\n删除后不可恢复，请谨慎操作！");

        delect_cancel = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        delect_confirm = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        delect_cancel.setOnClickListener(pwOnclick);
        delect_confirm.setOnClickListener(pwOnclick);
    }
}
