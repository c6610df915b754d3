/*
 * Feeds a grid with commodity cells from a list that the adapter owns and only grows. Callers
 * append pages with addSubList and must then call notifyDataSetChanged, since nothing here does.
 * getView inflates item_home_like once per cell, caches its views in a Holder tag, and on every
 * bind fills the picture, name, price and buyer count. The isIndex flag, fixed at construction,
 * decides which of the two price rows is shown and gets the text.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.HomeCommodityInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "Guess you like" grid of activity commodities in the item_home_like cell. isIndex picks the
 * cell's price row: the home page row (index_ll) or the details page row (del_ll).
 */
public class HomeLikeGvAdapter extends BaseAdapter {

    /**
     * Fixed for the adapter's life, since there is no setter; a screen that needs the other price
     * row must build a new adapter.
     */
    private boolean isIndex;
    private LayoutInflater inflater;
    private Context context;
    private List<HomeCommodityInfo> list;

    public HomeLikeGvAdapter(Context context, boolean isIndex) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.isIndex = isIndex;
        // Starts empty and is never handed out, so addSubList is the only way rows arrive.
        this.list = new ArrayList<HomeCommodityInfo>();
    }

    /**
     * Appends in order and keeps duplicates. A null subList makes addAll throw
     * NullPointerException. Nothing here notifies the grid.
     */
    public void addSubList(List<HomeCommodityInfo> subList) {
        this.list.addAll(subList);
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
        // Only a fresh cell is inflated and searched; a recycled one brings its Holder back
        // through the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_like, null);
            holder = new Holder();
            holder.like_iv = (ImageView) convertView.findViewById(R.id.item_home_like_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_home_like_name_tv);
            holder.index_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_index_ll);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_home_like_money_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.item_home_like_buy_tv);
            holder.del_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_del_ll);
            holder.money_del_tv = (TextView) convertView.findViewById(R.id.item_home_like_money_del_tv);
            holder.buy_del_tv = (TextView) convertView.findViewById(R.id.item_home_like_buy_del_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HomeCommodityInfo info = list.get(position);
        // The model holds a path relative to Urls.PICTURE_URL, so the full address is the two
        // joined. LoadImageUtils receives it together with this cell's ImageView.
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + info.getSproduct_pic(), holder.like_iv);
        holder.name_tv.setText(info.getSproduct_name());
        // Example: a pay amount of 9.9 and a sale number of 120 give "¥9.9" and "120人已买".
        String money = "¥" + info.getSpay_amount();
        String buy = info.getNsale_number() + "人已买";
        // Both visibilities are set on each bind. Only the shown row gets text, and the hidden
        // row's views keep whatever the layout gave them.
        if (isIndex) {
            holder.index_ll.setVisibility(View.VISIBLE);
            holder.del_ll.setVisibility(View.GONE);
            holder.money_tv.setText(money);
            holder.buy_tv.setText(buy);
        } else {
            holder.index_ll.setVisibility(View.GONE);
            holder.del_ll.setVisibility(View.VISIBLE);
            holder.money_del_tv.setText(money);
            holder.buy_del_tv.setText(buy);
        }
        return convertView;
    }

    private class Holder {
        private ImageView like_iv;
        private TextView name_tv;
        private LinearLayout index_ll, del_ll;
        private TextView money_tv, buy_tv;
        private TextView money_del_tv, buy_del_tv;
    }
}
