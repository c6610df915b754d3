/*
 * Holds its own list of image addresses and offers no method that adds to one. getView would bind
 * each address, unprefixed, to a recycled cell whose views are cached in a Holder.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the detail pictures of a commodity, one picture URL per cell, in the cell layout of
 * MaijiaxiuCommodityDetailsGvAdapter. The callers only set it on their grid, so it stays empty.
 */
public class CommodityDetailsGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;

    public CommodityDetailsGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Created here and never exposed, so getCount stays 0 for every instance.
        this.list = new ArrayList<String>();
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
        // Recycled cells reuse their Holder instead of repeating findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_maijiaxiu_commodety_details, null);
            holder = new Holder();
            holder.details_iv = (ImageView) convertView.findViewById(R.id.item_commodity_details_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Unlike the adapters that load server paths, the entry is passed as-is, without
        // Urls.PICTURE_URL.
        LoadImageUtils.loadImageCenter(context, list.get(position), holder.details_iv);
        return convertView;
    }

    private class Holder {
        private ImageView details_iv;
    }
}
