/*
 * Lists reward entries in rows of item_the_reward_subsidiary, each showing a time, a label chosen
 * from the entry's ntype code, and the amount with a "+" in front. Entries are appended with
 * addSubList and removed with clear, and getCount and getView read the same list. getView reuses
 * rows by keeping a Holder in the row's tag, and sets every field on every bind so recycled rows
 * carry nothing over.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.SpreadDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *  奖励明细
 * 文件名：TheRewardSubsidiaryLvAdapter.java
 */
public class TheRewardSubsidiaryLvAdapter extends BaseAdapter {

    private List<SpreadDetailInfo> list;

    private LayoutInflater inflater = null;
    private Activity act = null;

    public TheRewardSubsidiaryLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<SpreadDetailInfo>();
    }

    /**
     * 加入数组数据
     *
     * @param list
     */
    public void addSubList(List<SpreadDetailInfo> list) {
        // Appends, so pages of entries accumulate; the caller refreshes the list view itself.
        this.list.addAll(list);
    }

    // 清空数据
    public void clear() {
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
        Holder viewHolder;
        // Inflates and caches child views only when there is no recycled row.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_the_reward_subsidiary, null);
            viewHolder = new Holder();
            viewHolder.state_tv = (TextView) convertView.findViewById(R.id.item_the_reward_subsidiary_state_tv);
            viewHolder.money_tv = (TextView) convertView.findViewById(R.id.item_the_reward_subsidiary_money_tv);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.item_the_reward_subsidiary_time_tv);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (Holder) convertView.getTag();
        }

        SpreadDetailInfo info = list.get(position);
        // 时间
        viewHolder.time_tv.setText(info.getDtime());

        // Maps the ntype code to a label. A null ntype throws NullPointerException. A code not
        // listed here clears the label.
        switch (info.getNtype()) {
            // "111" and "112" fall through to the same label; "113" and "114" share the next one
            // in the same way.
            case "111":
            case "112":
                viewHolder.state_tv.setText("参加试用活动");
                break;
            case "113":
            case "114":
                viewHolder.state_tv.setText("发布试用活动");
                break;
            case "117":
                viewHolder.state_tv.setText("参加买家秀活动");
                break;
            case "119":
                viewHolder.state_tv.setText("发布买家秀活动");
                break;
            // Clearing matters because a recycled row would otherwise keep the previous entry's
            // label.
            default:
                viewHolder.state_tv.setText("");
                break;
        }

        // The amount text is shown as given, so "5.00" displays as "+5.00"; a null amount is
        // concatenated as "+null".
        viewHolder.money_tv.setText("+" + info.getNamount());

        return convertView;
    }

    public class Holder {
        private TextView state_tv;
        private TextView time_tv;
        private TextView money_tv;
    }
}
