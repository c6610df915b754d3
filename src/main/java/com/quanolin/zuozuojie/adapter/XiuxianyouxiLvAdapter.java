/*
 * Backs a list of game entries, with each row showing a remote image, a title and a comment line.
 * Data arrives in pages through addSubList, which appends to the internal list, or all at once
 * through setList, which adopts the caller's list object; clear empties it. None of these methods
 * notifies the view, so the caller refreshes it after changing data. getView reuses rows through
 * the Holder stored in the tag and fills them from the entry at the given position.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.XiuianYouxiInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.view.OvalImageViews;

import java.util.ArrayList;
import java.util.List;

public class XiuxianyouxiLvAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<XiuianYouxiInfo> list;


    public XiuxianyouxiLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<XiuianYouxiInfo>();

    }


    /**
     * Appends after the existing entries, so repeated calls build up pages, duplicates included.
     */
    public void addSubList(List<XiuianYouxiInfo> list) {

        this.list.addAll(list);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }


    public List<XiuianYouxiInfo> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show up here, and a null makes
     * getCount throw.
     */
    public void setList(List<XiuianYouxiInfo> list) {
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
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_xiuxianyouxi, null);
            holder = new Holder();
            holder.iv = (OvalImageViews) convertView.findViewById(R.id.item_notice_title_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_notice_title_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_notice_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        XiuianYouxiInfo info = list.get(position);

        // The image address is the picture base URL with the entry's slogo appended directly.
        LoadImageUtils.loadImage(act, Urls.PICTURE_URL +info.getSlogo(), holder.iv);

        holder.title_tv.setText(info.getStitle());

        holder.time_tv.setText(info.getScomment());


        return convertView;
    }

    public class Holder {
        private OvalImageViews iv;
        private TextView title_tv;
        private TextView time_tv;
    }

}
