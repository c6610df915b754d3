/*
 * Shows leaderboard entries in a list the adapter owns. addSubList appends a page and clear
 * empties the list for a refresh; the caller redraws after each. No sorting is done here, so the
 * row order is the order in which pages were added. getView reuses cells through a Holder tag and
 * writes the place, user name and count on every bind.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the promotion leaderboard in server order: place (num), user name and the count the
 * ranking is by (rankcount).
 */
public class MyGeneralizeRankingLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyGeneralizeConfigListInfo> list;

    public MyGeneralizeRankingLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<MyGeneralizeConfigListInfo>();
    }

    /**
     * A null subList throws from addAll; duplicates are kept.
     */
    public void addSubList(List<MyGeneralizeConfigListInfo> subList) {
        this.list.addAll(subList);
    }

    public void clear() {
        // Empties the rows; on an already empty list it does nothing.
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
            convertView = inflater.inflate(R.layout.item_generalize_ranking, null);
            holder = new Holder();
            holder.num_tv = (TextView) convertView.findViewById(R.id.item_generalize_ranking_num_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_generalize_ranking_name_tv);
            holder.count_tv = (TextView) convertView.findViewById(R.id.item_generalize_ranking_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MyGeneralizeConfigListInfo info = list.get(position);
        // The place text comes from the entry's num field, not from the row position, so it shows
        // what the entry carries even if entries repeat.
        holder.num_tv.setText(info.getNum());
        holder.name_tv.setText(info.getSusername());
        holder.count_tv.setText(info.getRankcount());
        return convertView;
    }

    private class Holder {
        private TextView num_tv, name_tv, count_tv;
    }
}
