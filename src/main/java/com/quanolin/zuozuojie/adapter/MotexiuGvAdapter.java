/*
 * Binds MotexiuInfo cards into item_motexiu cells. Each bind loads the face picture, from
 * Urls.PICTURE_URL plus sface_pic, through LoadImageUtils.loadImageCenter and writes the nickname.
 * The list is private, created empty and has no method that adds to it. So getCount returns 0, and
 * the grid calls getView for no position.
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
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.MotexiuInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of model cards: face picture and nickname, with the card ids of the model-show part of
 * BuyingShowListAdapter. The model list screen loads nothing, so it stays empty.
 */
public class MotexiuGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MotexiuInfo> list;

    public MotexiuGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<MotexiuInfo>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the MotexiuInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A cell is inflated once; a recycled one returns its Holder from the tag, skipping the
        // view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_motexiu, null);
            holder = new Holder();
            holder.motexiu_iv = (ImageView) convertView.findViewById(R.id.item_motexiu_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_motexiu_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MotexiuInfo info = list.get(position);
        // This grid calls loadImageCenter, while the other pictures in these adapters go through
        // loadImage.
        LoadImageUtils.loadImageCenter(context, Urls.PICTURE_URL + info.getSface_pic(), holder.motexiu_iv);
        holder.name_tv.setText(info.getSnick_name());
        return convertView;
    }

    private class Holder {
        private ImageView motexiu_iv;
        private TextView name_tv;
    }
}
