/*
 * Shows one row per label string. Each row puts the label in one text view and an action text in a
 * second one. The action text is chosen by matching the label against fixed strings: one group of
 * six labels gets "点击购买" and another six get "点击领取". The caller's list is held by reference, so
 * edits to it show after a refresh. Callers can set and read a selected index, which starts at 0.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.List;

public class CommonDiscountLvAdapter extends BaseAdapter {

    private List<String> list;
    private LayoutInflater inflater = null;
    private Activity act = null;

    private int selectItem = 0;

    public CommonDiscountLvAdapter(Activity act, List<String> list) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = list;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflates and caches both text views only when no recycled row is offered. Otherwise the
        // Holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discount_purchase,
                    null);
            holder = new Holder();

            holder.purchase_tv = (TextView) convertView
                    .findViewById(R.id.item_discount_purchase_tv);
            holder.receive_tv = (TextView) convertView
                    .findViewById(R.id.item_discount_receive_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.purchase_tv.setText(list.get(position));
        // The cases fall through. The three QR-code labels share the branch of the three link
        // labels below them, so all six set the buy text, and the coupon labels work the same way
        // for the claim text. Any other label leaves receive_tv untouched, so a recycled row keeps
        // the action text it showed before.
        switch (list.get(position)) {
            case "淘宝二维码":
            case "京东二维码":
            case "拼多多二维码":

            case "淘口令":
            case "拼多多链接":
            case "京东链接":
                holder.receive_tv.setText("点击购买");
                break;
            case "淘宝优惠券二维码":
            case "京东优惠券二维码":
            case "拼多多优惠券二维码":

            case "淘口令优惠券":
            case "拼多多优惠券链接":
            case "京东优惠券链接":
                holder.receive_tv.setText("点击领取");
                break;
            default:
                break;
        }
        return convertView;
    }

    public class Holder {
        private TextView purchase_tv;
        private TextView receive_tv;
    }
}
