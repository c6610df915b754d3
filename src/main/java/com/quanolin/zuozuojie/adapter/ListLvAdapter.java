/*
 * Holds the trial-activity rows that the list screen pages in. addSubList appends a page, clear
 * empties the list for a refresh, and getList hands out the live list itself. None of these calls
 * notifyDataSetChanged. getView reuses cells through a Holder tag and, on each bind, fills every
 * text and the picture and sets the badge visibility, so no field of a recycled cell keeps an
 * earlier row's value.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.ListInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of trial activities: picture, name, price to pay, amount returned, copies left, and the
 * "top" badge when zhiding is "Y".
 */
public class ListLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ListInfo> list;

    public ListLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<ListInfo>();
    }

    public void addSubList(List<ListInfo> subList) {
        this.list.addAll(subList);
    }

    /**
     * The size check only skips clearing an empty list; the list itself is set in the constructor
     * and never reassigned.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * Returns the backing list, not a copy, so a caller that edits it changes the rows directly,
     * and the change shows on the next redraw.
     */
    public List<ListInfo> getList() {
        return list;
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
            convertView = inflater.inflate(R.layout.item_list, null);
            holder = new Holder();
            holder.list_iv = (ImageView) convertView.findViewById(R.id.item_list_iv);
            holder.zhiding_tv = (TextView) convertView.findViewById(R.id.item_list_zhiding_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_list_name_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.item_list_price_tv);
            holder.return_tv = (TextView) convertView.findViewById(R.id.item_list_return_tv);
            holder.inventory_tv = (TextView) convertView.findViewById(R.id.item_list_inventory_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ListInfo info = list.get(position);
        // The picture field is a server path, joined to Urls.PICTURE_URL before loading into the
        // recycled ImageView.
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + info.getSproduct_pic(), holder.list_iv);
        holder.name_tv.setText(info.getSproduct_name());
        // Example: pay 0.01, return 50 and storage 3 show "¥0.01", "返¥50" and "剩余3份".
        holder.price_tv.setText("¥" + info.getSpay_amount());
        holder.return_tv.setText("返¥" + info.getSreturn_amount());
        holder.inventory_tv.setText("剩余" + info.getNstorage_number() + "份");
        // Set on both branches, so a recycled cell does not keep the badge.
        if ("Y".equals(info.getZhiding())) {
            holder.zhiding_tv.setVisibility(View.VISIBLE);
        } else {
            holder.zhiding_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class Holder {
        private ImageView list_iv;
        private TextView zhiding_tv;
        private TextView name_tv, price_tv, return_tv, inventory_tv;
    }
}
