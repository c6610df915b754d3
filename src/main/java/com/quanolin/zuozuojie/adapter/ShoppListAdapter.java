/*
 * Binds product list results into rows of item_shopp_list: picture, a shop-type badge, name,
 * discounted price, struck-through original price and monthly sales. Data comes in through
 * addSubList, which appends, or setList, which swaps in the caller's own list; getCount and
 * getView always read whichever list is current. On each bind getView works out the picture
 * address from its scheme before passing it to LoadImageUtils, picks the badge from the site type
 * text and derives the discounted price from two numeric strings.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.ShoppListInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：ShoppListAdapter.java
 */
public class ShoppListAdapter extends BaseAdapter {

    /**
     * Can be swapped out by setList; getList hands back this live instance, so changes the caller
     * makes to it show up here.
     */
    private List<ShoppListInfo> list;

    private LayoutInflater inflater = null;
    private Context context;

    public ShoppListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        list = new ArrayList<ShoppListInfo>();
    }

    /**
     * 加入数组数据
     *
     * @param list
     */
    public void addSubList(List<ShoppListInfo> list) {
        this.list.addAll(list);
    }

    // 清空数据
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<ShoppListInfo> getList() {
        return list;
    }

    /**
     * Stores the caller's reference rather than copying it, so a later addSubList or clear changes
     * the caller's list too. Passing null makes getCount throw.
     */
    public void setList(List<ShoppListInfo> list) {
        this.list = list;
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
        Holder viewHolder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_shopp_list, null);
            viewHolder = new Holder();
            viewHolder.list_iv = (ImageView) convertView.findViewById(R.id.item_shopp_list_iv);
            viewHolder.list_ivs = (ImageView) convertView.findViewById(R.id.item_list_type_iv);
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_name_tv);
            viewHolder.price_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_price_tv);
            viewHolder.price2_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_price2_tv);
            viewHolder.buy_number_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_buy_number_tv);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (Holder) convertView.getTag();
        }

        ShoppListInfo info = list.get(position);
        // Address choice: an address starting with "https" loads as it is; one containing "https"
        // further in gets "http:" put in front; one with neither "https" nor "http", such as a
        // protocol-relative address beginning with "//", also gets "http:" put in front; one
        // containing "http" but not "https" loads as it is.
        if (info.getSproduct_pic().indexOf("https")!=-1){
            // The address contains "https", so it is at least five characters long and
            // substring(0, 5) cannot go out of range.
            Log.i("前5位",info.getSproduct_pic().substring(0, 5));
            if(info.getSproduct_pic().substring(0, 5).equals("https")){
                Log.i("前5位有https的",info.getSproduct_name());
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(context,info.getSproduct_pic(), viewHolder.list_iv);
            }else{
                Log.i("前5位没https的",info.getSproduct_name());
                LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), viewHolder.list_iv);
            }
        }else if (info.getSproduct_pic().indexOf("https")==-1&&info.getSproduct_pic().indexOf("http")==-1){
            LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), viewHolder.list_iv);
        }else{
            LoadImageUtils.loadImage(context,info.getSproduct_pic(), viewHolder.list_iv);
        }
        // Only these two site types set the badge. Any other value clears the icon.
        if (info.getSsite_type().equals("淘宝")){
            viewHolder.list_ivs.setImageResource(R.drawable.list_taobao);
        }else if (info.getSsite_type().equals("天猫")){
            viewHolder.list_ivs.setImageResource(R.drawable.list_tianmao);
        }else{
            // Needed because a recycled row may still carry the previous item's badge.
            viewHolder.list_ivs.setImageDrawable(null);
        }
        viewHolder.name_tv.setText(info.getSproduct_name());
        //折扣
        Double coupons = Double.parseDouble(info.getSproduct_price())-Double.parseDouble(info.getSext2());
        // Discount price is sproduct_price minus sext2: "100" and "15" give 85.0, formatted by
        // doubleToString after "¥". A null or non-numeric field throws during the bind.
        viewHolder.price_tv.setText("¥"+StringUtil.doubleToString(coupons));
        //原价
        viewHolder.price2_tv.setText("¥"+ info.getSproduct_price());
        // setFlags replaces the whole flag set with strike-through plus anti-aliasing; doing it on
        // every bind keeps recycled rows consistent.
        viewHolder.price2_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //已售
        viewHolder.buy_number_tv.setText("已售"+info.getNmonth_sale());

        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs only once for each inflated row.
     */
    public class Holder {
        private ImageView list_iv;
        private ImageView list_ivs;
        private TextView name_tv;
        private TextView price_tv;
        private TextView price2_tv;
        private TextView buy_number_tv;
    }
}
