/*
 * Shows the cause strings that the caller supplies, each with a select icon. The caller's list is
 * kept by reference. selectItem is the single chosen index. getView draws that row with the
 * common_select icon and tone text, and every other row with common_noselect and common_three, so
 * choosing a new cause needs only setSelectItem and a redraw.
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

import java.util.List;

/**
 * The report causes of a buyer-show commodity, one per row with a select mark; the chosen row is
 * marked and drawn in the tone colour.
 */
public class MaijiaxiuCommodityReportLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;
    /**
     * -1 until the user picks a cause. Only stored: the caller redraws with notifyDataSetChanged.
     */
    private int selectItem = -1;

    public MaijiaxiuCommodityReportLvAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Any int is taken. A value outside 0 to count minus one leaves every row unselected, and at
     * most one row is marked at a time.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
    public View getView(int position, View view, ViewGroup parent) {
        Holder h;
        if (view == null) {
            // Inflated only for a fresh cell; a recycled one returns its Holder from the tag.
            view = inflater.inflate(R.layout.item_select_pw, null);
            h = new Holder();
            h.pw_iv = (ImageView) view.findViewById(R.id.item_select_pw_iv);
            h.pw_tv = (TextView) view.findViewById(R.id.item_select_pw_tv);
            view.setTag(h);
        } else {
            h = (Holder) view.getTag();
        }
        h.pw_tv.setText(list.get(position));
        // The icon and the colour are both set in each branch, so a recycled row drops the mark of
        // the row it last showed.
        if (position == selectItem) {
            h.pw_iv.setImageResource(R.drawable.common_select);
            h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_tone));
        } else {
            h.pw_iv.setImageResource(R.drawable.common_noselect);
            h.pw_tv.setTextColor(context.getResources().getColor(R.color.common_three));
        }
        return view;
    }

    private class Holder {
        private ImageView pw_iv;
        private TextView pw_tv;
    }
}
