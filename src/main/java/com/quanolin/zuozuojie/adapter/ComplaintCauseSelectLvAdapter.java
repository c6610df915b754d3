/*
 * A single-choice list of complaint causes: each row shows a ComplaintCauseInfo title, and only
 * the row whose position equals selectItem gets the selected icon and tone colour. selectItem
 * starts at 0, so the first row is highlighted until the caller changes it. setSelectItem only
 * stores the value, so the caller must refresh the list for the highlight to move.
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
import com.quanolin.zuozuojie.model.ComplaintCauseInfo;

import java.util.ArrayList;
import java.util.List;

/*
投诉原因选择适配器，标识选中项
 */

public class ComplaintCauseSelectLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context = null;
    private List<ComplaintCauseInfo> list;
    /**
     * Compared directly with the row position; a value outside 0 to getCount()-1 leaves every row
     * unselected.
     */
    private int selectItem = 0; //选中项的位置


//===================================构造方法===================================//
    public ComplaintCauseSelectLvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        list = new ArrayList<>();
    }

//===================================数据方法===================================//
    /**
     * 加载后几页数据集合
     *
     * @param data
     */
    public void addSubList(List<ComplaintCauseInfo> data) {
        // Appends without refreshing and without moving selectItem, so the caller must call
        // notifyDataSetChanged.
        list.addAll(data);
    }

    /**
     * 清空数据集合
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        // Only stores the index; nothing is redrawn until notifyDataSetChanged.
        this.selectItem = selectItem;
    }

    public List<ComplaintCauseInfo> getList() {
        return list;
    }

    public void setList(List<ComplaintCauseInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ComplaintCauseInfo; use getList().get(position) for
        // the data.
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
            convertView = inflater.inflate(R.layout.item_select_pw, null);
            holder = new Holder();
            holder.pw_iv = (ImageView)convertView.findViewById(R.id.item_select_pw_iv);
            holder.pw_tv = (TextView)convertView.findViewById(R.id.item_select_pw_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ComplaintCauseInfo info =  list.get(position);
        holder.pw_tv.setText(info.getSreason_title());
        // Both branches set the icon and the colour, because a recycled row may still show the
        // previous row's selected look.
        if (position == selectItem ){  // 当前选择项
            holder.pw_iv.setImageResource(R.drawable.common_select);
            holder.pw_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
        }else{
            holder.pw_iv.setImageResource(R.drawable.common_noselect);
            holder.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
        }
        return convertView;

    }

//===================================控件定义===================================//
    private class Holder{
        private ImageView pw_iv;
        private TextView pw_tv;
    }
}
