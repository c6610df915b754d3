/*
 * Turns a growing list of picture paths into grid cells. addSubList appends paths and getCount
 * reports how many there are. getView reuses a recycled cell's ImageView through its Holder and
 * hands the full URL to LoadImageUtils for centred loading. Nothing here removes entries, so each
 * addSubList call adds to the cells already shown.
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
 * Grid of a model's life photos (生活照), one server path per cell, shown under
 * Urls.PICTURE_URL. Taps are handled by the screen's grid.
 */
public class MyisMoteShenghuozhaoGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;

    public MyisMoteShenghuozhaoGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<String>();
    }

    /**
     * Appends without notifying, so the grid shows the new paths only after notifyDataSetChanged
     * is called on this adapter; duplicates are kept.
     */
    public void addSubList(List<String> subList) {
        this.list.addAll(subList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the boxed position, not the path stored at it.
     */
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
        // A recycled cell already carries its Holder in the tag, so findViewById runs only once
        // per cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shenghuozhao, null);
            holder = new Holder();
            holder.shz_iv = (ImageView) convertView.findViewById(R.id.item_shenghuozhao_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        LoadImageUtils.loadImageCenter(context, Urls.PICTURE_URL + list.get(position), holder.shz_iv);
        return convertView;
    }

    private class Holder {
        private ImageView shz_iv;
    }
}
