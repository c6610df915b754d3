/*
 * Lists catalog categories by name and highlights the single row whose position equals selectItem,
 * tinting its name and showing its marker image. Callers set the selection through setSelectItem
 * and must then notify the adapter, since the highlight is applied only when getView rebinds a
 * row.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class ListClassifyLvAdapter extends BaseAdapter {
    private List<ClassifyInfo> list;
    private LayoutInflater inflater = null;
    private Context act = null;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectItem = -1;

    public ListClassifyLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<>();
    }

    public void addSubList(List<ClassifyInfo> subList) {
        this.list.addAll(subList);
    }

    public void clear() {
        if (null != list && list.size() > 0) {
            list.clear();
        }
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Does not redraw anything and has no range check, so an index at or beyond getCount
     * highlights nothing.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return this.list.size();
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
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_classify, null);
            holder = new Holder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_classify_name_tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_classify_iv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ClassifyInfo info = list.get(position);
        holder.name_tv.setText(info.getScatalogs_name());

        // Both branches set the colour and visibility because a recycled row may carry the
        // previous row's highlight. For example, with selectItem 2, row 2 gets common_tone and a
        // visible marker, and every other row gets common_six and a hidden marker.
        if (position == selectItem) {
            holder.name_tv.setTextColor(act.getResources().getColor(R.color.common_tone));
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.name_tv.setTextColor(act.getResources().getColor(R.color.common_six));
            holder.iv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class Holder {
        private TextView name_tv;
        private ImageView iv;
    }
}
