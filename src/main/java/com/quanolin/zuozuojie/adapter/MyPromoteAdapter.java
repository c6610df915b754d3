/*
 * Lists deep-promotion tasks from a list it owns, appended to with addSubList and emptied with
 * clear; the caller redraws after either. getView inflates item_my_promote only for a fresh cell,
 * keeps its six text views in a Holder tag, and refills all six on each bind, so a recycled row
 * shows nothing of its earlier task.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.ShenduTuiguangInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the deep-promotion tasks, with the fields the screen's filter drawer searches by:
 * number, name, pay amount, reward, publish time and state. Rows have no tap action.
 */
public class MyPromoteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShenduTuiguangInfo> list;

    public MyPromoteAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<ShenduTuiguangInfo>();
    }

    public void addSubList(List<ShenduTuiguangInfo> subList) {
        // Appends without notifying; a null subList makes addAll throw, and duplicates are kept.
        this.list.addAll(subList);
    }

    public void clear() {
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
        // Only a fresh cell is inflated; a recycled one gives back its Holder from the tag set
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_promote, null);
            holder = new Holder();
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_my_promote_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_my_promote_state_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_my_promote_name_tv);
            holder.pay_tv = (TextView) convertView.findViewById(R.id.item_my_promote_pay_tv);
            holder.reward_tv = (TextView) convertView.findViewById(R.id.item_my_promote_reward_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_my_promote_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ShenduTuiguangInfo info = list.get(position);
        // The cell named number shows pro_title, and the state cell shows pro_state, each as
        // stored in the model.
        holder.number_tv.setText(info.getPro_title());
        holder.state_tv.setText(info.getPro_state());
        holder.name_tv.setText(info.getPro_name());
        // Example: pay_money 100 and rew_money 5 give "¥100" and "¥5". The values are joined as
        // text, with no formatting of decimals.
        holder.pay_tv.setText("¥" + info.getPay_money());
        holder.reward_tv.setText("¥" + info.getRew_money());
        holder.time_tv.setText(info.getPub_time());
        return convertView;
    }

    private class Holder {
        private TextView number_tv, state_tv, name_tv, pay_tv, reward_tv, time_tv;
    }
}
