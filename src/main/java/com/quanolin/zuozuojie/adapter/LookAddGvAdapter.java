/*
 * Shows one picture per cell from a list that starts empty and only grows through addSubList; the
 * caller redraws after appending. Each bind joins Urls.PICTURE_URL with the item's spic_name and
 * hands it, with the cell's ImageView, to LoadImageUtils. Recycled cells keep their Holder in the
 * view tag, so the ImageView lookup runs once per cell.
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
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures of a follow-up review template. spic_name is a server path, shown under
 * Urls.PICTURE_URL. RightsDetailsPictureInfo is the one of this package, as the caller's.
 */
public class LookAddGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<RightsDetailsPictureInfo> list;

    public LookAddGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<RightsDetailsPictureInfo>();
    }

    /**
     * Appends in order and keeps duplicates. A null subList makes addAll throw, and nothing here
     * notifies the grid.
     */
    public void addSubList(List<RightsDetailsPictureInfo> subList) {
        this.list.addAll(subList);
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
            // Inflated only when no cell is offered for reuse; the tag set below lets later binds
            // skip findViewById.
            convertView = inflater.inflate(R.layout.item_look_add, null);
            holder = new Holder();
            holder.pic_iv = (ImageView) convertView.findViewById(R.id.item_look_add_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The picture is loaded again on each bind, so a recycled cell is given this row's picture
        // instead of keeping the last one.
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + list.get(position).getSpic_name(), holder.pic_iv);
        return convertView;
    }

    private class Holder {
        private ImageView pic_iv;
    }
}
