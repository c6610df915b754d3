/*
 * Binds a list of Tuanyuan members to grid cells, each showing a round avatar, a nickname and a
 * join time. The adapter keeps the caller's list by reference, so that list's size and order drive
 * the grid directly. Views are inflated once and then reused through a Holder stored in the view's
 * tag.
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

public class LookMemberGvAdapter extends BaseAdapter {


    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<Tuanyuan> tylist;

    /**
     * Stores the given list itself, not a copy. The activity supplies the inflater and is also
     * used for image loading.
     */
    public LookMemberGvAdapter(Activity context, List<Tuanyuan> tylist) {
        inflater = LayoutInflater.from(context);
        this.act = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Only a fresh view is inflated and searched for its children; a recycled convertView
            // already carries its Holder.
            convertView = inflater.inflate(R.layout.item_look_menber, null);
            holder.menber_iv = (CircleImageView) convertView.findViewById(R.id.item_look_menber_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_look_menber_name_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_look_menber_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Tuanyuan tuanyuan = tylist.get(position);
        LoadImageUtils.loadImage(act,tuanyuan.getShead_img(),holder.menber_iv);
        holder.name_tv.setText(tuanyuan.getSnick_name());
        // The join time is shown with a fixed suffix appended after a space.
        holder.time_tv.setText(tuanyuan.getDtime()+" 参团");
        return convertView;
    }


    public class Holder {
        private CircleImageView menber_iv;
        private TextView name_tv;
        private TextView time_tv;
    }
}
