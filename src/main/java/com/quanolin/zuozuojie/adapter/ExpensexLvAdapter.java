/*
 * Renders TransactionDetailInfo records as ListView rows showing a serial number, a signed amount,
 * the time, a total, the state, the type and a comment. Data comes in through addSubList, which
 * appends, or through setList, which swaps in the caller's own list. clear empties whichever list
 * is held, and none of these calls notifies the view. getView reuses a cached Holder for each row
 * view and then binds the fields. The total cell also reads the previous record, so the order of
 * the list decides what it shows.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.TransactionDetailInfo;
import com.quanolin.zuozuojie.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpensexLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<TransactionDetailInfo> list;
    private Activity act = null;

    public ExpensexLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<TransactionDetailInfo>();
    }

    public void addSubList(List<TransactionDetailInfo> infos) {
        this.list.addAll(infos);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<TransactionDetailInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list instance instead of copying it, so later changes the caller makes to
     * that list show up in getCount and getView.
     */
    public void setList(List<TransactionDetailInfo> list) {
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
            convertView = inflater.inflate(R.layout.item_expensex, null);
            holder = new Holder();
            holder.serial_number_tv = (TextView) convertView.findViewById(R.id.item_expensex_serial_number_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_expensex_money_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_expensex_time_tv);
            holder.amount_tv = (TextView) convertView.findViewById(R.id.item_expensex_amount_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_expensex_state_tv);
            holder.cause_tv = (TextView) convertView.findViewById(R.id.item_expensex_cause_tv);
            holder.result_tv = (TextView) convertView.findViewById(R.id.item_expensex_result_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TransactionDetailInfo info = list.get(position);
        holder.serial_number_tv.setText(info.getPkid());
        holder.time_tv.setText(info.getDcreate_time());
        // When this record and the one above it share both the order number and the user total,
        // the cell shows that total plus the previous record's amount. For example, a total of
        // "100" on both rows and a previous amount of "5" give 105, which
        // StringUtil.doubleToString then formats. The first row has no predecessor, so it always
        // shows its raw total.
        if (position > 0) {
            Log.v("position", position + "");
            TransactionDetailInfo infoTo = list.get(position - 1);
            // Both getters are compared with equals, so a null order number on this record throws;
            // Double.parseDouble throws on text that is not a number.
            if (info.getSorder_num().equals(infoTo.getSorder_num()) && info.getNuser_total_amount().equals(infoTo.getNuser_total_amount())) {
                double d = Double.parseDouble(info.getNuser_total_amount())
                        + Double.parseDouble(infoTo.getNamount());
                holder.amount_tv.setText(StringUtil.doubleToString(d));
            } else {
                holder.amount_tv.setText(info.getNuser_total_amount());
            }
        } else {
            holder.amount_tv.setText(info.getNuser_total_amount());
        }
        holder.state_tv.setText(info.getSext1());
        holder.cause_tv.setText(info.getStype());
        holder.result_tv.setText(info.getScomment());
        // is_in picks the sign and the color: "Y" adds a plus sign and the green color, while "N"
        // and "T" both add a minus sign and the common_advertising_tv color.
        switch (info.getIs_in()){
            case "Y":
                holder.money_tv.setText("+" + info.getNamount());
                holder.money_tv.setTextColor(act.getResources().getColor(R.color.common_fontgreen));
                break;
            case "N":
                holder.money_tv.setText("-" + info.getNamount());
                holder.money_tv.setTextColor(act.getResources().getColor(R.color.common_advertising_tv));
                break;
            case "T":
                holder.money_tv.setText("-" + info.getNamount());
                holder.money_tv.setTextColor(act.getResources().getColor(R.color.common_advertising_tv));
                break;
            // Any other value leaves money_tv untouched, so a recycled row keeps the text and
            // color of the record it showed last.
            default:
                break;
        }
        return convertView;
    }

    public class Holder {
        private TextView serial_number_tv;
        private TextView money_tv;
        private TextView time_tv;
        private TextView amount_tv;
        private TextView state_tv;
        private TextView cause_tv;
        private TextView result_tv;
    }
}
