/*
 * Binds each SystemInfo message in an owned list to a row showing its publish time, title and
 * content, with an indicator image shown only for unread messages. Callers add or clear items and
 * then notify the adapter themselves. getView reuses recycled rows through a Holder kept as the
 * view's tag.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.SystemInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoCenterLvAdapter extends BaseAdapter {
    private List<SystemInfo> list;
    private LayoutInflater inflater = null;
    private Activity act = null;

    public InfoCenterLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<>();
    }

    public void addSubList(List<SystemInfo> subList) {
        this.list.addAll(subList);
    }

    public void clear() {
        // Clearing an already empty list is skipped; the view updates only after the caller
        // notifies the adapter.
        if (null != list && list.size() > 0) {
            list.clear();
        }
    }

    public List<SystemInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return this.list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The Holder caches the child views once per inflated row, so rebinding a recycled row
        // skips findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_info_center, null);
            holder = new Holder();
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_info_center_time_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_info_title_tv);
            holder.title_iv = (ImageView) convertView.findViewById(R.id.item_info_title_iv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.item_info_content_tv);
            holder.look_tv = (TextView) convertView.findViewById(R.id.item_info_look_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SystemInfo info = list.get(position);
        holder.time_tv.setText(info.getDpublish_time());
        holder.title_tv.setText(info.getStitle());
        holder.content_tv.setText(info.getScontent());

        // Only the exact value "Y" counts as read and hides the indicator; any other value,
        // including lowercase "y", shows it. A null read flag throws NullPointerException because
        // equals is called on it.
        if (info.getIs_read().equals("Y")) {
            holder.title_iv.setVisibility(View.GONE);
        } else {
            holder.title_iv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class Holder {
        private ImageView title_iv;
        private TextView time_tv;
        private TextView title_tv;
        private TextView content_tv;
        private TextView look_tv;
    }
}
