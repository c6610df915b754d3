/*
 * Fills a grid with new products in rows of item_home_good, each showing a picture, name and price
 * after deduction, with the sales label hidden. Items are appended through addSubList into the
 * public list that getCount and getView read, and are dropped by clear. getView reuses rows
 * through a ViewHolder kept in the row's tag and works out the picture address from its scheme
 * before loading it.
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
import com.quanolin.zuozuojie.model.ShoppRecommendInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：ShoppNewGvAdapter.java
 */
public class ShoppNewGvAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Starts at -1 and changes only through setSelectItem.
     */
    private int selectItem = -1;
    private LayoutInflater inflater = null;
    /**
     * Public and read directly by getCount and getView, so outside edits appear on the next
     * refresh.
     */
    public List<ShoppRecommendInfo> list;
    public ShoppNewGvAdapter(Context context) {
        this.context = context;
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
     * Appends in order; the caller still has to call notifyDataSetChanged.
     */
    public void addSubList(List<ShoppRecommendInfo> list) {
        this.list.addAll(list);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up child views only for a new row; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_good, null);
            holder = new ViewHolder();
            holder.good_iv = (ImageView) convertView.findViewById(R.id.item_home_good_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_home_name_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_home_money_tv);
            holder.buy_tv = (TextView) convertView.findViewById(R.id.item_home_buy_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShoppRecommendInfo info = list.get(position);
        // An address starting with "https" loads unchanged; one that contains "https" only further
        // in, or that contains neither "https" nor "http", gets "http:" put in front; one with
        // only "http" loads unchanged.
        if (info.getSproduct_pic().indexOf("https")!=-1){
            // Only reached when the address contains "https", so it has at least five characters
            // for substring(0, 5).
            if(info.getSproduct_pic().substring(0, 5).equals("https")){
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(context,info.getSproduct_pic(), holder.good_iv);
            }else{
                LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), holder.good_iv);
            }
        }else if (info.getSproduct_pic().indexOf("https")==-1&&info.getSproduct_pic().indexOf("http")==-1){
            LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), holder.good_iv);
        }else{
            LoadImageUtils.loadImage(context,info.getSproduct_pic(), holder.good_iv);
        }
        holder.name_tv.setText(info.getSproduct_name());
        // Price shown is sproduct_price minus sext2, for example "30" minus "5" gives 25.0 before
        // formatting; unparsable values throw.
        String coupon = StringUtil.doubleToString((Double.parseDouble(info.getSproduct_price())-Double.parseDouble(info.getSext2())));
        holder.money_tv.setText("￥"+coupon);
        // This grid never shows a sales count, so the label is hidden on each bind, including on
        // recycled rows.
        holder.buy_tv.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        private ImageView good_iv;
        private TextView name_tv;
        private TextView money_tv;
        private TextView buy_tv;
    }
}
