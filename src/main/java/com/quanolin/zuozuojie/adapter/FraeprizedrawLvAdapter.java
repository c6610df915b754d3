/*
 * Lists LuckDrawInfo records in a ListView, one row each with a product image, a title, the groups
 * left, the pay price, a struck-through second price and the shop name. Data is appended with
 * addSubList and emptied with clear, and getList exposes the live backing list; none of these
 * notifies the view. getView inflates item_freeprizedraw once per row view, caches its six views
 * in a Holder tag, and rebinds every field on each call.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.LuckDrawInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FraeprizedrawLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    List<LuckDrawInfo> list;
    private Activity act = null;

    public FraeprizedrawLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        list = new ArrayList<LuckDrawInfo>();
        this.act = act;
    }

    /**
     * Appends the given records after the current ones. The parameter shadows the field, so
     * this.list refers to the adapter's own list.
     */
    public void addSubList(List<LuckDrawInfo> list) {
        this.list.addAll(list);
    }

    public void clear() {
        if (this.list != null && this.list.size() > 0)
            this.list.clear();
    }

    /**
     * Returns the backing list itself, so edits made through it change what the adapter shows.
     */
    public List<LuckDrawInfo> getList() {
        return list;
    }

    @Override

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the LuckDrawInfo; the record itself is reachable through
        // getList().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_freeprizedraw, null);
            holder = new Holder();
            holder.freeprizedraw_iv = (ImageView) convertView.findViewById(R.id.item_freeprizedraw_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_freeprizedraw_name_tv);
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_freeprizedraw_number_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_freeprizedraw_money_tv);
            holder.after_money_tv = (TextView) convertView.findViewById(R.id.item_freeprizedraw_after_money_tv);
            holder.shop_name_tv = (TextView) convertView.findViewById(R.id.item_freeprizedraw_shop_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        LuckDrawInfo info = list.get(position);
        LoadImageUtils.loadImage(act, info.getSproduct_url(), holder.freeprizedraw_iv);
        holder.name_tv.setText(info.getSproduct_title());
        // Groups still open are the needed count minus the opened count, worked out as a number
        // before it joins the text. For example, 10 needed and 7 opened reads 仅剩3个团.
        holder.number_tv.setText("仅剩" + (info.getNneed_tuan_num() - info.getNopen_tuan_num()) + "个团");
        // spay_amount fills money_tv, and nprice goes into after_money_tv, which the flag set
        // below strikes through.
        holder.money_tv.setText("¥" + info.getSpay_amount());
        holder.after_money_tv.setText("¥" + info.getNprice());
        // The strike-through flag is added to the paint's existing flags. It runs on every
        // bind, so a recycled row always keeps the strike-through.
        holder.after_money_tv.setPaintFlags(holder.after_money_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.shop_name_tv.setText(info.getSshop_name());
        return convertView;
    }

    public class Holder {
        private ImageView freeprizedraw_iv;// 图片
        private TextView name_tv;// 名称
        private TextView number_tv;// 仅剩*个团
        private TextView money_tv;// 价格
        private TextView after_money_tv;// 原价
        private TextView shop_name_tv;// 店铺名称
    }

}
