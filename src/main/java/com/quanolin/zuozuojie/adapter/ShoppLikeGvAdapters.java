/*
 * Binds recommended products into rows of item_home_like, each showing a picture, name, price
 * after deduction and monthly sales count. Callers append pages with addSubList and empty the data
 * with clear, while getCount and getView read that same public list, so the owner must call
 * notifyDataSetChanged after changing it. getView inflates a row only when no recycled view is
 * given, and caches its child views in a ViewHolder stored in the row's tag. selectItem is held
 * for callers through its getter and setter.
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
import com.quanolin.zuozuojie.model.ShoppRecommendInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppLikeGvAdapters extends BaseAdapter {
    private Context context = null;
    /**
     * Starts at -1 and changes only through setSelectItem.
     */
    private int selectItem = -1;
    private LayoutInflater inflater = null;
    /**
     * Public, so code outside the adapter can add or remove items directly; whatever it holds is
     * what getCount reports and getView binds on the next refresh.
     */
    public List<ShoppRecommendInfo> list;
    private boolean isIndex;
    private ViewHolder holder;

    public ShoppLikeGvAdapters(Context context) {
        this.context = context;
        this.isIndex = isIndex;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<ShoppRecommendInfo>();
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * Appends rather than replaces, so successive pages pile up in order; notifyDataSetChanged is
     * still needed before the grid shows them.
     */
    public void addSubList(List<ShoppRecommendInfo> list) {
        this.list.addAll(list);
    }

    /**
     * The size check only skips an empty list; the same list instance is kept, so earlier
     * references to it stay valid.
     */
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and every child lookup is done once here; reused rows only pay for getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_like, null);
            holder = new ViewHolder();

            holder.like_iv = (ImageView) convertView.findViewById(R.id.item_home_like_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_home_like_name_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_home_like_money_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.item_home_like_buy_tv);
            holder.index_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_index_ll);
            holder.del_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_del_ll);
            holder.money_del_tv = (TextView) convertView.findViewById(R.id.item_home_like_money_del_tv);
            holder.buy_del_tv = (TextView) convertView.findViewById(R.id.item_home_like_buy_del_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShoppRecommendInfo info = list.get(position);
        // Set on every bind so that a recycled row always shows the index block, whatever it
        // showed for its previous item.
        holder.index_ll.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.like_iv);
        holder.name_tv.setText(info.getSproduct_name());
        // Shown price is sproduct_price minus sext2, both parsed as doubles: "59.9" and "10" give
        // 49.9, which doubleToString then formats. A null or non-numeric field throws and aborts
        // the bind for that row.
        String coupon = StringUtil.doubleToString((Double.parseDouble(info.getSproduct_price()) - Double.parseDouble(info.getSext2())));
        holder.money_tv.setText("￥" + coupon);
        holder.buy_tv.setText("已售" + info.getNmonth_sale());
        // Colour and background are reset on every bind so recycled rows look the same; a resource
        // id of 0 removes any background.
        holder.buy_tv.setTextColor(context.getResources().getColor(R.color.common_nine));
        holder.buy_tv.setBackgroundResource(0);
        return convertView;
    }

    private class ViewHolder {
        private ImageView like_iv;
        private TextView name_tv;
        private TextView money_tv;
        private TextView buy_tv;
        private TextView buy_del_tv;
        private TextView money_del_tv;
        private LinearLayout index_ll;
        private LinearLayout del_ll;

    }
}
