/*
 * Binds recommended products to grid cells, where each cell shows an image, a name, a discounted
 * price and a sold count. Products are added to the public list through addSubList and are read
 * back by position in getView. The image URL is given an "http:" prefix when it has no usable
 * scheme. The price shown is the product price minus sext2. selectItem is only stored and returned
 * here.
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
import com.quanolin.zuozuojie.model.ShoppRecommendLikeInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppLikeGvAdapter extends BaseAdapter {

    private boolean isIndex;
    private Context context = null;
    private LayoutInflater inflater;
    public List<ShoppRecommendLikeInfo> list;
    private ViewHolder holder;
    /**
     * Starts at -1. Nothing in this class reads it except its getter.
     */
    private int selectItem = -1;

    public ShoppLikeGvAdapter(Context context) {
        super();
        this.context = context;
        this.isIndex = isIndex;
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<ShoppRecommendLikeInfo>();
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * Appends only; the owner must call notifyDataSetChanged afterwards.
     */
    public void addSubList(List<ShoppRecommendLikeInfo> list2) {
        this.list.addAll(list2);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            this.list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product, so callers read the public list instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_like, null);
            holder = new ViewHolder();
            holder.like_iv = (ImageView) convertView.findViewById(R.id.item_home_like_iv);
            holder.name_tv = (TextView) convertView
                    .findViewById(R.id.item_home_like_name_tv);
            holder.money_tv = (TextView) convertView
                    .findViewById(R.id.item_home_like_money_tv);
            holder.buy_tv = (TextView) convertView
                    .findViewById(R.id.item_home_like_buy_tv);
            holder.index_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_index_ll);
            holder.del_ll = (LinearLayout) convertView.findViewById(R.id.item_home_like_del_ll);
            holder.money_del_tv = (TextView) convertView
                    .findViewById(R.id.item_home_like_money_del_tv);
            holder.buy_del_tv = (TextView) convertView
                    .findViewById(R.id.item_home_like_buy_del_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoppRecommendLikeInfo info = list.get(position);
        // Set on every bind because recycled cells may come back with a different visibility.
        holder.index_ll.setVisibility(View.VISIBLE);
        //图片
        if (info.getSproduct_pic().indexOf("https") != -1) {
            String shttps = info.getSproduct_pic().substring(0, 5);
            if (shttps.equals("https")) {
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(context, info.getSproduct_pic(),
                        holder.like_iv);
            } else {
                LoadImageUtils.loadImage(context, "http:" + info.getSproduct_pic(),
                        holder.like_iv);
            }
        } else {
            if (info.getSproduct_pic().indexOf("https") != -1 || info.getSproduct_pic().indexOf("http") != -1) {//是否包含https或http
                LoadImageUtils.loadImage(context, info.getSproduct_pic(),
                        holder.like_iv);
            } else {
                LoadImageUtils.loadImage(context, "http:" + info.getSproduct_pic(),
                        holder.like_iv);
            }
        }
        holder.name_tv.setText(info.getSproduct_name());
        //折扣价
        String money = StringUtil.doubleToString(Double
                .parseDouble(info.getSproduct_price())
                - Double.parseDouble(info.getSext2()));
        holder.money_tv.setText("￥" + money);
        holder.buy_tv.setText("已售" + info.getNmonth_sale());
        // The color and the cleared background (resource 0) are reapplied on every bind so
        // recycled cells do not keep an earlier style.
        holder.buy_tv.setTextColor(context.getResources()
                .getColor(R.color.common_nine));
        holder.buy_tv.setBackgroundResource(0);
        return convertView;
    }

    private class ViewHolder {
        private ImageView like_iv;
        private TextView name_tv;
        private TextView money_tv;
        private TextView buy_tv;
        private LinearLayout index_ll, del_ll;
        private TextView money_del_tv;
        private TextView buy_del_tv;
    }
}
