package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.List;

/**
 * Browse grid of the collected stickers: one picture per file path. The entry "add" is the tile
 * that opens the picture picker and shows the add icon.
 */
public class CollectBiaoqingLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;

    public CollectBiaoqingLvAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_biaoqing, null);
            holder = new Holder();
            holder.item_biaoqing_iv = (ImageView) convertView.findViewById(R.id.item_biaoqing_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String path = list.get(position);
        if (path.equals("add")) {
            // "add" is no picture, so the load fails and the add icon shows instead.
            LoadImageUtils.loadImageSS(context, path, holder.item_biaoqing_iv);
        } else {
            LoadImageUtils.loadImage(context, path, holder.item_biaoqing_iv);
        }
        return convertView;
    }

    private class Holder {
        private ImageView item_biaoqing_iv;
    }
}
