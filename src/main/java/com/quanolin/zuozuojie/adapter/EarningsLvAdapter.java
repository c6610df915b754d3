/*
 * Keeps its own list of EarningsInfo rows: addSubList appends, clear empties, and neither
 * notifies, so the caller refreshes the list view after each. getView binds remark, date and
 * amount into a recycled row and chooses sign and colour from is_in on every bind.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.EarningsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the earnings history: remark, date and amount. is_in "Y" is money in, shown green with
 * a plus; anything else is money out, shown with a minus.
 */
public class EarningsLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<EarningsInfo> list;

    public EarningsLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<EarningsInfo>();
    }

    /**
     * Appends in the order given after existing rows; a null subList throws from addAll.
     */
    public void addSubList(List<EarningsInfo> subList) {
        this.list.addAll(subList);
    }

    /**
     * The guard only skips clearing an already empty list; list is never null after the
     * constructor.
     */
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
        // Returns the position, not the EarningsInfo row.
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
            convertView = inflater.inflate(R.layout.item_earnings, null);
            holder = new Holder();
            holder.remark_tv = (TextView) convertView.findViewById(R.id.item_earnings_remark_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_earnings_time_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_earnings_money_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EarningsInfo info = list.get(position);
        holder.remark_tv.setText(info.getSremark());
        holder.time_tv.setText(info.getDcreate_date());
        // Comparing on the constant means a null is_in falls to the minus branch instead of
        // throwing. Example: is_in "Y" with amount 5.00 shows green "+5.00"; "N" shows "-5.00".
        if ("Y".equals(info.getIs_in())) {
            // The amount is joined as its string form, with no formatting or rounding.
            holder.money_tv.setText("+" + info.getNinterest_amount());
            // Both branches set the colour, since a recycled row keeps the colour of its last
            // bind.
            holder.money_tv.setTextColor(context.getResources().getColor(R.color.common_fontgreen));
        } else {
            holder.money_tv.setText("-" + info.getNinterest_amount());
            holder.money_tv.setTextColor(context.getResources().getColor(R.color.common_advertising_tv));
        }
        return convertView;
    }

    private class Holder {
        private TextView remark_tv;
        private TextView time_tv;
        private TextView money_tv;
    }
}
