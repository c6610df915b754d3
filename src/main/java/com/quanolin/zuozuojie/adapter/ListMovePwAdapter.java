/*
 * Lists the sort labels passed in by the caller and marks one as chosen. The adapter keeps the
 * caller's list itself, so later edits to it change the rows. The caller calls setSelectItem with
 * the tapped position and then redraws. getView compares each position with that value and colours
 * the label in the tone or the common_three colour.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.List;

/**
 * The sort choices of the list screens' "more" popup, in the row layout of
 * AdvancedQueryPwLvAdapter; the chosen one is drawn in the tone colour.
 */
public class ListMovePwAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;
    /**
     * Only stored: the caller redraws with notifyDataSetChanged.
     */
    private int selectItem = -1;

    public ListMovePwAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Stored by reference, not copied; a null list makes getCount throw.
        this.list = list;
    }

    /**
     * Takes any int without checking it against the list size.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pw_adcanced_query_item, null);
            holder = new Holder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.pw_adcanced_query_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name_tv.setText(list.get(position));
        // With selectItem at -1, its start value, no position matches and every label is plain. A
        // value past the end also marks nothing. Both branches set a colour, so a recycled row
        // drops the tone of the row it last showed.
        if (position == selectItem) {
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
        } else {
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_three));
        }
        return convertView;
    }

    private class Holder {
        private TextView name_tv;
    }
}
