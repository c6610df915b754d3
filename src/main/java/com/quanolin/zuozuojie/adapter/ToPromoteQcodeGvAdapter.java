/*
 * Feeds the template grid. addSubList appends ExtensionTemplateInfo entries. For each recycled
 * cell, getView chooses the picture name, puts Urls.PICTURE_URL in front of it for
 * LoadImageUtils.loadImage, and sets the title text. Nothing here removes entries, so each
 * addSubList call adds to the cells already shown.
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
import com.quanolin.zuozuojie.model.ExtensionTemplateInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the promotion poster templates: the small picture (spic_name_s, else spic_name) under
 * Urls.PICTURE_URL, and the template's title.
 */
public class ToPromoteQcodeGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ExtensionTemplateInfo> list;

    public ToPromoteQcodeGvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<ExtensionTemplateInfo>();
    }

    /**
     * Appends only; the grid redraws after notifyDataSetChanged is called on this adapter.
     */
    public void addSubList(List<ExtensionTemplateInfo> subList) {
        this.list.addAll(subList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the template at it.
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
            convertView = inflater.inflate(R.layout.item_to_promote_qcode, null);
            holder = new Holder();
            holder.qcode_iv = (ImageView) convertView.findViewById(R.id.item_to_promote_qcode_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_to_promote_qcode_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ExtensionTemplateInfo info = list.get(position);
        // Null and empty both count as missing and fall back to spic_name; spic_name itself is
        // used as returned, without the same check.
        String pic = info.getSpic_name_s();
        if (pic == null || pic.equals("")) {
            pic = info.getSpic_name();
        }
        // No "http" test is made here, unlike OrderParticularsPicAdapter: every name is treated as
        // a server path.
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + pic, holder.qcode_iv);
        holder.title_tv.setText(info.getSpic_title());
        return convertView;
    }

    private class Holder {
        private ImageView qcode_iv;
        private TextView title_tv;
    }
}
