/*
 * Shows a fixed array of picture names given at construction. getCount is the array length, and
 * getView chooses for each cell between clearing the image, loading a full URL, or loading a
 * server path under Urls.PICTURE_URL. The array is held as passed, so later writes to it show at
 * the next redraw.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;

/**
 * Grid of an order's pictures (gift, main search picture, QR code), one name per cell. Full URLs
 * load as they are, server paths under Urls.PICTURE_URL; an empty name shows no picture.
 */
public class OrderParticularsPicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity act;
    private String[] pics;

    public OrderParticularsPicAdapter(Activity act, String[] pics) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.length;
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
            convertView = inflater.inflate(R.layout.item_order_particulars_pic, null);
            holder = new Holder();
            holder.pic_iv = (ImageView) convertView.findViewById(R.id.item_order_particulars_pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Each entry must be non-null, because the equals call below dereferences it.
        String pic = pics[position];
        if (pic.equals("")) {
            // Clearing matters for recycled cells: without it, an empty slot would keep the
            // picture of the cell it was reused from.
            holder.pic_iv.setImageDrawable(null);
        } else if (pic.startsWith("http")) {
            // startsWith("http") also matches "https", so both load unchanged; a name like
            // "upload/a.jpg" instead goes to the next branch and becomes Urls.PICTURE_URL +
            // "upload/a.jpg".
            LoadImageUtils.loadImage(act, pic, holder.pic_iv);
        } else {
            LoadImageUtils.loadImage(act, Urls.PICTURE_URL + pic, holder.pic_iv);
        }
        return convertView;
    }

    private class Holder {
        private ImageView pic_iv;
    }
}
