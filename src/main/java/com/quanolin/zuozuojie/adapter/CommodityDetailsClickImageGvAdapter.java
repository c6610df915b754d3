/*
 * Backs a grid with a list the adapter owns: callers append rows through addSubList and must
 * refresh the grid themselves, since nothing here notifies. getView recycles cells through a
 * Holder and turns each row's relative path into a full address by prefixing Urls.PICTURE_URL.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.CommodityDetailsClickImageInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the sample pictures of a commodity. spic_name is a server path, shown under
 * Urls.PICTURE_URL.
 */
public class CommodityDetailsClickImageGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CommodityDetailsClickImageInfo> list;

    public CommodityDetailsClickImageGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Starts empty; addSubList is the only way rows get in.
        this.list = new ArrayList<CommodityDetailsClickImageInfo>();
    }

    /**
     * Appends after any rows already there, with no clear; a null subList throws from addAll.
     */
    public void addSubList(List<CommodityDetailsClickImageInfo> subList) {
        this.list.addAll(subList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CommodityDetailsClickImageInfo row.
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
            convertView = inflater.inflate(R.layout.item_commodity_details_click_image, null);
            holder = new Holder();
            holder.image_iv = (ImageView) convertView.findViewById(R.id.item_commodity_details_click_image_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + list.get(position).getSpic_name(), holder.image_iv);
        return convertView;
    }

    private class Holder {
        private ImageView image_iv;
    }
}
