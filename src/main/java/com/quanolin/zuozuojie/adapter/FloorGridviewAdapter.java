/*
 * Shows a floor's products, one cell per FloorItemInfo with a picture, a name and a price after
 * deduction. The constructor keeps the caller's list rather than copying it, so addSubList and
 * clear change that same list, and a null list makes getCount throw. getView inflates
 * item_floor_list once per cell view and caches its three views in a ViewHolder tag.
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
import com.quanolin.zuozuojie.model.FloorItemInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.List;

public class FloorGridviewAdapter extends BaseAdapter {
    public List<FloorItemInfo> list;
    private LayoutInflater inflater;
    private Context context = null;
    private ViewHolder holder;
    private int selectItem = -1; // 被选中的Item，当一个都不选的时候就是-1

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public FloorGridviewAdapter(Context context, List<FloorItemInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void addSubList(List<FloorItemInfo> subList) {
        list.addAll(subList);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FloorItemInfo info = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_floor_list, null);
            holder = new ViewHolder();
            holder.pic_iv = (ImageView) convertView.findViewById(R.id.item_floor_list_pic_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_floor_list_title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.item_floor_list_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        info = list.get(position);
        // The picture URL goes to LoadImageUtils exactly as stored, with no protocol prefix added.
        LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.pic_iv);
        holder.title_tv.setText(info.getSproduct_name());
        // The shown price is sproduct_price minus sext2, both parsed with Double.parseDouble. For
        // example, "59.9" and "10" give 49.9, which StringUtil.doubleToString formats before the
        // yen sign is added in front. Text that is null or not a number throws here.
        String money = StringUtil.doubleToString(Double.parseDouble(info.getSproduct_price()) - Double.parseDouble(info.getSext2()));
        holder.price_tv.setText("¥" + money);
        return convertView;
    }

    private class ViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        TextView price_tv;
    }

}
