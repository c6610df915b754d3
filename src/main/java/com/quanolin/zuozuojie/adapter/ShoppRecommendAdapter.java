/*
 * Binds recommended products into the same item_shopp_list row used for product lists, showing
 * picture, name, discounted price, struck-through original price and monthly sales, without a shop
 * badge. Items come in through addSubList, which appends, or setList, which swaps the backing list
 * for the caller's own; getCount and getView read whichever list is current. getView works out the
 * picture address from its scheme, derives the discounted price from two numeric strings and loads
 * the image through LoadImageUtils.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class ShoppRecommendAdapter extends BaseAdapter {

    /**
     * May be replaced by setList; getList exposes this live instance rather than a copy.
     */
    private List<ShoppRecommendInfo> list;

    private LayoutInflater inflater = null;
    private Context context;

    public ShoppRecommendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        list = new ArrayList<ShoppRecommendInfo>();
    }

    /**
     * 加入数组数据
     *
     * @param list
     */
    public void addSubList(List<ShoppRecommendInfo> list) {
        this.list.addAll(list);
    }

    // 清空数据
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<ShoppRecommendInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference, so later addSubList or clear calls change the caller's list
     * too; null makes getCount throw.
     */
    public void setList(List<ShoppRecommendInfo> list) {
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
        // Only a new row is inflated and looked up; recycled rows get their Holder back from the
        // tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_shopp_list, null);
            viewHolder = new Holder();
            viewHolder.list_iv = (ImageView) convertView.findViewById(R.id.item_shopp_list_iv);
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_name_tv);
            viewHolder.price_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_price_tv);
            viewHolder.price2_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_price2_tv);
            viewHolder.buy_number_tv = (TextView) convertView.findViewById(R.id.item_shopp_list_buy_number_tv);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (Holder) convertView.getTag();
        }

        ShoppRecommendInfo info = list.get(position);
        // An address starting with "https" loads as it is; one containing "https" later on, or one
        // containing neither "https" nor "http", gets "http:" put in front; one containing "http"
        // without "https" loads as it is.
        if (info.getSproduct_pic().indexOf("https")!=-1){
            // Safe to cut five characters here because the address is known to contain "https".
            if(info.getSproduct_pic().substring(0, 5).equals("https")){
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(context,info.getSproduct_pic(), viewHolder.list_iv);
            }else{
                LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), viewHolder.list_iv);
            }
        }else if (info.getSproduct_pic().indexOf("https")==-1&&info.getSproduct_pic().indexOf("http")==-1){
            LoadImageUtils.loadImage(context,"http:"+info.getSproduct_pic(), viewHolder.list_iv);
        }else{
            LoadImageUtils.loadImage(context,info.getSproduct_pic(), viewHolder.list_iv);
        }
        viewHolder.name_tv.setText(info.getSproduct_name());
        //折扣
        Double coupons = Double.parseDouble(info.getSproduct_price())-Double.parseDouble(info.getSext2());
        viewHolder.price_tv.setText("¥"+StringUtil.doubleToString(coupons));
        //原价
        viewHolder.price2_tv.setText("¥"+ info.getSproduct_price());
        // Replaces every paint flag with strike-through plus anti-aliasing on each bind, so reused
        // rows always show the original price crossed out.
        viewHolder.price2_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //已售
        viewHolder.buy_number_tv.setText("已售"+info.getNmonth_sale());

        return convertView;
    }

    /**
     * Holds the child views found when the row was inflated, so they are not looked up again when
     * the row is reused.
     */
    public class Holder {
        private ImageView list_iv;
        private TextView name_tv;
        private TextView price_tv;
        private TextView price2_tv;
        private TextView buy_number_tv;
    }
}
