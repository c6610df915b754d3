/*
 * Holds the notices shown in a list. addSubList appends a page and clear empties the list before a
 * reload. getView fills each recycled row's title and date views through its Holder. getList hands
 * out the adapter's own list, so a tapped position indexes straight into what getView draws.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the official announcements: title and date. The screen reads the tapped notice through
 * getList().
 */
public class NoticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NoticeInfo> list;

    public NoticeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<NoticeInfo>();
    }

    /**
     * Appends only; the list view redraws after notifyDataSetChanged is called on this adapter.
     */
    public void addSubList(List<NoticeInfo> subList) {
        this.list.addAll(subList);
    }

    /**
     * Clearing does not notify, so the old rows stay on screen until notifyDataSetChanged is
     * called.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * The live list, not a copy: changes made through it change what getView draws.
     */
    public List<NoticeInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the NoticeInfo at it.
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
            convertView = inflater.inflate(R.layout.item_notice, null);
            holder = new Holder();
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_notice_title_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_notice_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        NoticeInfo info = list.get(position);
        holder.title_tv.setText(info.getStitle());
        // The date text is shown exactly as the model holds it; no formatting happens here.
        holder.time_tv.setText(info.getDcreatedate());
        return convertView;
    }

    private class Holder {
        private TextView title_tv, time_tv;
    }
}
