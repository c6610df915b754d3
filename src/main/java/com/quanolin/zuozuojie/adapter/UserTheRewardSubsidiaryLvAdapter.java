/*
 * Feeds a ListView with reward detail entries, one row per SpreadDetailInfo. Each row shows the
 * entry time, a label chosen from the entry's type code, the amount with a plus sign in front, and
 * the user's own reward in brackets. Rows reuse views cached in a Holder stored in the view tag.
 * The backing list grows through addSubList and is emptied by clear.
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

public class UserTheRewardSubsidiaryLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<SpreadDetailInfo> list;
    private Activity act = null;

    public UserTheRewardSubsidiaryLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;

        list = new ArrayList<SpreadDetailInfo>();
    }

    /**
     * Appends without notifying. The caller triggers notifyDataSetChanged so that getCount picks
     * up the new size.
     */
    public void addSubList(List<SpreadDetailInfo> list) {
        this.list.addAll(list);
    }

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
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class Holder {
        /** 状态 */
        private TextView state_tv;
        /** 金额 */
        private TextView money_tv;
        /** 时间 */
        private TextView time_tv;
        private TextView my_money_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a newly inflated row looks up its four TextViews. A recycled row takes them back
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_the_reward_subsidiary, null);
            holder = new Holder();
            //状态
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_user_the_reward_subsidiary_state_tv);

            holder.money_tv = (TextView) convertView.findViewById(R.id.item_user_the_reward_subsidiary_money_tv);

            holder.time_tv = (TextView) convertView.findViewById(R.id.item_user_the_reward_subsidiary_time_tv);

            holder.my_money_tv = (TextView) convertView.findViewById(R.id.item_user_the_reward_subsidiary_my_money_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SpreadDetailInfo spreadDetailInfo = list.get(position);
        holder.time_tv.setText(spreadDetailInfo.getDtime());
        // Switching on a String throws NullPointerException when getNtype() is null. 111/112 and
        // 113/114 share a label, and codes not listed here clear state_tv.
        switch (spreadDetailInfo.getNtype()) {
            case "111":
            case "112":
                holder.state_tv.setText("参加试用活动");
                break;
            case "113":
            case "114":
                holder.state_tv.setText("发布试用活动");
                break;
            case "117":
                holder.state_tv.setText("参加买家秀活动 ");
                break;
            case "118":
                holder.state_tv.setText("发布买家秀活动");
                break;
            default:
                // Clearing matters for recycled rows, which would otherwise keep the label of the
                // entry they showed before.
                holder.state_tv.setText("");
                break;
        }

        // Amounts are shown as delivered, wrapped only in text. For example, a namount of 5.00
        // shows as +5.00, and a bamount of 1.2 shows as (我的奖励1.2元).
        holder.money_tv.setText("+" + spreadDetailInfo.getNamount());
        holder.my_money_tv.setText("(我的奖励"+spreadDetailInfo.getBamount()+"元)");
        return convertView;
    }
}
