/*
 * Shows product specification groups: each row has a property name and a FlowLayout of option
 * chips, and one option can be chosen per group. Three lists run side by side with one index per
 * group: list holds the groups, select_list the chosen option index, with -1 for none, and
 * nproperty_list the chosen option's ids and name. addSubList pads the two selection lists to
 * match list. A chip tap toggles its group's selection and sends message 111 to the handler given
 * to the constructor, so the owner can read the public lists.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.flowlayout.FlowLayout;
import com.quanolin.zuozuojie.flowlayout.TagFlowLayout;
import com.quanolin.zuozuojie.model.SepcInfo;
import com.quanolin.zuozuojie.model.SpecificationsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：SpecificationAdapter.java
 */
public class SpecificationAdapter extends BaseAdapter {

    private List<SpecificationsInfo> list;
    /**
     * Public. Each entry lines up with the group at the same index in list and has empty ids until
     * an option in that group is picked.
     */
    public List<SepcInfo> nproperty_list;
    /**
     * Chosen option index for each group, or -1 when nothing is chosen; compared against each
     * chip's index in getView.
     */
    public List<Integer> select_list;

    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Receives message 111 after every selection change made by a chip tap.
     */
    private Handler mhandler;

    public SpecificationAdapter(Context context, Handler mhand) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mhandler = mhand;
        list = new ArrayList<SpecificationsInfo>();
        nproperty_list = new ArrayList<SepcInfo>();
        select_list = new ArrayList<Integer>();

    }

    /**
     * 加入数组数据
     *
     * @param list
     */
    public void addSubList(List<SpecificationsInfo> list) {
        this.list.addAll(list);
        // 初始化选中list
        for (int i = select_list.size(); i < this.list.size(); i++) {
            select_list.add(new Integer(-1));
            SepcInfo sepcInfo = new SepcInfo();
            sepcInfo.setNparams_id("");
            sepcInfo.setNproperty_id("");
            nproperty_list.add(sepcInfo);
        }

    }

    // 清空数据
    public void clear() {
        // Only list is emptied; select_list and nproperty_list keep their entries, so the next
        // addSubList pads from their current size.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.specification_lv_item, null);
            holder = new Holder();
            holder.headline_lv_item_tv = (TextView) convertView
                    .findViewById(R.id.specification_lv_item_tv);
            holder.headline_lv_item_fl1 = (FlowLayout) convertView
                    .findViewById(R.id.specification_lv_item_fl);

            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();
        }
        final SpecificationsInfo info = list.get(position);
        holder.headline_lv_item_tv.setText(info.getSproperty_name());
        // Removes the chips left by the row's previous group before building new ones, because the
        // row may be recycled.
        holder.headline_lv_item_fl1.removeAllViews();
        for (int i = 0; i < info.getNproperty_sepc().size(); i++) {
            TextView tits = (TextView) inflater.inflate(R.layout.searchgood_textview,
                    holder.headline_lv_item_fl1, false);
            tits.setText(info.getNproperty_sepc().get(i).getSproperty_name());
            tits.setBackgroundResource(R.drawable.common_corners_bggray);
            // An option whose npostage is "0" is drawn grey with muted text, and the click
            // listener below ignores taps on it.
            if (info.getNproperty_sepc().get(i).getNpostage().equals("0")) {
                tits.setBackgroundResource(R.drawable.common_corners_bggray);
                tits.setTextColor(context.getResources().getColor(R.color.common_nine));
            }
            // The highlight is applied last, so the chosen chip overrides the grey styling set
            // above.
            if (i == select_list.get(position)) {// select_list状态
                tits.setBackgroundResource(R.drawable.common_corners_five_tone);
                tits.setTextColor(context.getResources().getColor(R.color.common_white));
            }
            // The chip keeps its option index in its tag so the shared listener knows which option
            // was tapped.
            tits.setTag(i);
            tits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!info.getNproperty_sepc().get((int) view.getTag()).getNpostage().equals("0")) {
                        // Tapping the chip that is already chosen clears the group to -1 and empty
                        // ids; tapping any other chip stores its index, ids and name.
                        if (((int) view.getTag()) == select_list.get(position)) {
                            select_list.set(position, -1);
                            nproperty_list.get(position).setNparams_id("");
                            nproperty_list.get(position).setNproperty_id("");
                            nproperty_list.get(position).setNproperty_id("");
                        } else {
                            select_list.set(position, (int) view.getTag());
                            nproperty_list.get(position).setNparams_id(info.getNproperty_sepc().get((int) view.getTag()).getNparams_id());
                            nproperty_list.get(position).setNproperty_id(info.getNproperty_sepc().get((int) view.getTag()).getNproperty_id());
                            nproperty_list.get(position).setSproperty_name(info.getNproperty_sepc().get((int) view.getTag()).getSproperty_name());
                        }
                        // Chip colours are not changed here; they update only when getView runs
                        // again for this row.
                        mhandler.sendEmptyMessage(111);
                    }

                }
            });
            holder.headline_lv_item_fl1.addView(tits);
        }


        return convertView;
    }

    private class Holder {
        private TextView headline_lv_item_tv;
        private FlowLayout headline_lv_item_fl1;
        private TagFlowLayout headline_lv_item_fl;
    }
}
