/*
 * Holds the log rows in a list it owns. The list grows page by page with addSubList and is emptied
 * with clear before a reload. Neither redraws, so the caller calls notifyDataSetChanged after
 * them. getView inflates item_apply_act_operation_records only for a fresh cell, caches its four
 * text views in a Holder tag, and writes all four fields on every bind, so a recycled row keeps
 * nothing of its earlier entry.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.MyApplyActOperationRecordsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the auto-apply operation log: time, Taobao account, the operation and its remark.
 */
public class MyApplyActOperationRecordsLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyApplyActOperationRecordsInfo> list;

    public MyApplyActOperationRecordsLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<MyApplyActOperationRecordsInfo>();
    }

    public void addSubList(List<MyApplyActOperationRecordsInfo> subList) {
        // Appends in the order given and keeps duplicates, so loading the same page twice shows
        // its rows twice.
        this.list.addAll(subList);
    }

    public void clear() {
        // Empties the rows; on a list that is already empty it does nothing.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the record at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_apply_act_operation_records, null);
            holder = new Holder();
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_apply_act_operation_records_time_tv);
            holder.tbname_tv = (TextView) convertView.findViewById(R.id.item_apply_act_operation_records_tbname_tv);
            holder.comment_tv = (TextView) convertView.findViewById(R.id.item_apply_act_operation_records_comment_tv);
            holder.remark_tv = (TextView) convertView.findViewById(R.id.item_apply_act_operation_records_remark_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MyApplyActOperationRecordsInfo info = list.get(position);
        // Each of the four texts is written from the model as it is, with no formatting of the
        // time.
        holder.time_tv.setText(info.getDoperate_time());
        holder.tbname_tv.setText(info.getSbuyer_taobao_name());
        holder.comment_tv.setText(info.getSoperate_comment());
        holder.remark_tv.setText(info.getSremark());
        return convertView;
    }

    private class Holder {
        private TextView time_tv, tbname_tv, comment_tv, remark_tv;
    }
}
