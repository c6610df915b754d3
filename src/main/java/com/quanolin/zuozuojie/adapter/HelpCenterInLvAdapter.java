/*
 * Lists help article titles from its own list, which starts empty and which addSubList fills. Only
 * an inflater is taken from the Activity, and no click handling lives here. getView reuses each
 * row through a Holder and shows shelp_name.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.HelpCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The article titles of one help category, shown inside an expanded row of HelpCenterLvAdapter,
 * which also handles the taps.
 */
public class HelpCenterInLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HelpCenterInfo> list;

    public HelpCenterInLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.list = new ArrayList<HelpCenterInfo>();
    }

    public void addSubList(List<HelpCenterInfo> subList) {
        // A category without articles has no list.
        if (subList != null) {
            // Repeated calls append; there is no method that removes rows.
            this.list.addAll(subList);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the HelpCenterInfo row.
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
            convertView = inflater.inflate(R.layout.item_help_center_in, null);
            holder = new Holder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_help_center_in_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Shows only the title; the row object is not kept in the cell.
        holder.name_tv.setText(list.get(position).getShelp_name());
        return convertView;
    }

    private class Holder {
        private TextView name_tv;
    }
}
