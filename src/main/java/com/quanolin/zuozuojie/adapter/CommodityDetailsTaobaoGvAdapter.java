/*
 * Holds its own account list, filled through addSubList, and a highlighted position set through
 * setSelectItem. getView reads both on every bind, comparing each position with selectItem and
 * restyling the recycled cell's one TextView, so the look follows the last values set once the
 * caller redraws.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bound Taobao accounts in the "choose account" popup, one nickname per cell, with the
 * chosen one highlighted.
 */
public class CommodityDetailsTaobaoGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CommodityDetailsTaobaoUser> list;
    /**
     * -1 highlights no cell. Only stored: the caller redraws with notifyDataSetChanged.
     */
    private int selectItem = -1;

    public CommodityDetailsTaobaoGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<CommodityDetailsTaobaoUser>();
    }

    /**
     * There is no clear, so calling this again appends after the rows already there; a null
     * subList throws from addAll.
     */
    public void addSubList(List<CommodityDetailsTaobaoUser> subList) {
        this.list.addAll(subList);
    }

    /**
     * Matched against grid positions, so a value outside 0..getCount()-1 highlights nothing; e.g.
     * setSelectItem(2) with three accounts highlights the third.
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
        // Returns the position, not the CommodityDetailsTaobaoUser; callers index their own data.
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
            convertView = inflater.inflate(R.layout.item_commodity_details_taobao, null);
            holder = new Holder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_commodity_details_taobao_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only the nickname is shown; the row object is not kept in the cell.
        holder.name_tv.setText(list.get(position).getStaobao_name());
        // Both branches restyle the cell, because a recycled cell keeps its last look.
        if (position == selectItem) {
            holder.name_tv.setBackgroundResource(R.drawable.common_corners_five_tone);
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_white));
        } else {
            holder.name_tv.setBackgroundResource(R.drawable.common_corners_bggray);
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.common_three));
        }
        return convertView;
    }

    private class Holder {
        private TextView name_tv;
    }
}
