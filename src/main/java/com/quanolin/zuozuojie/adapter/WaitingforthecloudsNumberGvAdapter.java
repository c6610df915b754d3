/*
 * Supplies cells for a list of Tuanyuan entries, each cell holding a circular avatar and a text
 * label. The first cell keeps its label visible. Later cells load their avatar and hide the label,
 * except entries whose pkid is "-1", which are left blank. The list passed in is kept by
 * reference, so changes made by the caller appear once the adapter is told its data changed.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.Tuanyuan;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.CircleImageView;

import java.util.List;

public class WaitingforthecloudsNumberGvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<Tuanyuan> tylist;
    private Activity act = null;

    /**
     * Stores the caller's list without copying it. getCount and getView read it on every call, so
     * it has to be set before the grid asks for cells.
     */
    public WaitingforthecloudsNumberGvAdapter(Activity act ,List<Tuanyuan> tylist) {
        inflater = LayoutInflater.from(act);
        this.act = act;

        this.tylist = tylist;
    }

    @Override
    public int getCount() {
        return tylist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class Holder {
        private CircleImageView number_iv;
        private TextView number_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Cells after the first whose pkid is "-1" always get a new view rather than a recycled
        // one, so they never show an avatar or a hidden label left over from another cell. The
        // first cell is recycled normally even when its own pkid is "-1".
        if (convertView == null || (position != 0 && "-1".equals(tylist.get(position).getPkid()))) {
            convertView = inflater.inflate(R.layout.item_waitingfortheclouds_number, null);
            holder = new Holder();

            holder.number_iv = (CircleImageView) convertView.findViewById(R.id.item_waitingfortheclouds_number_iv);

            holder.number_tv = (TextView) convertView.findViewById(R.id.item_waitingfortheclouds_number_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Tuanyuan tuanyuan = tylist.get(position);
        // Only the first cell shows number_tv. The others load their avatar and hide number_tv
        // unless pkid is "-1". Such cells get a freshly inflated view, no image and no visibility change.
        if (position==0){
            LoadImageUtils.loadImage(act,tuanyuan.getShead_img(),holder.number_iv);
            holder.number_tv.setVisibility(View.VISIBLE);
        }else {
            if (!tuanyuan.getPkid().equals("-1")){
                LoadImageUtils.loadImage(act,tuanyuan.getShead_img(),holder.number_iv);
                holder.number_tv.setVisibility(View.GONE);
            }

        }




        return convertView;
    }
}
