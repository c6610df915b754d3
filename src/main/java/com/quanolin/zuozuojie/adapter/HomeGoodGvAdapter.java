/*
 * Keeps a private list of HomeCommodityInfo that only the constructor creates, with no method that
 * adds rows, so getCount stays 0 and getView is not reached. Were it reached, getView would fill
 * four views of a recycled item_home_good cell from one row: a picture under Urls.PICTURE_URL, the
 * name, a yuan price and a sales count.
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
import com.quanolin.zuozuojie.model.HomeCommodityInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of activity commodities in the item_home_good cell: picture, name, price and sales.
 * HomeFragment only declares it (its grid is filled through ShoppNewGvAdapter), so it stays empty.
 */
public class HomeGoodGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<HomeCommodityInfo> list;

    public HomeGoodGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The only assignment of list; nothing adds to it.
        this.list = new ArrayList<HomeCommodityInfo>();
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
            // The Holder caches the four views so recycled cells skip findViewById.
            convertView = inflater.inflate(R.layout.item_home_good, null);
            holder = new Holder();
            holder.good_iv = (ImageView) convertView.findViewById(R.id.item_home_good_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_home_name_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_home_money_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.item_home_buy_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HomeCommodityInfo info = list.get(position);
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + info.getSproduct_pic(), holder.good_iv);
        holder.name_tv.setText(info.getSproduct_name());
        // Example: spay_amount 19.9 shows "¥19.9"; the value is joined as given, with no
        // formatting.
        holder.money_tv.setText("¥" + info.getSpay_amount());
        // Example: nsale_number 120 shows "120人已买".
        holder.buy_tv.setText(info.getNsale_number() + "人已买");
        return convertView;
    }

    private class Holder {
        private ImageView good_iv;
        private TextView name_tv;
        private TextView money_tv;
        private TextView buy_tv;
    }
}
