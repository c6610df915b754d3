/*
 * Lists banks for a single choice. addSubList appends BankInfo entries and setSelectItem stores
 * the chosen index. getView compares each row's position with that index to set the mark image and
 * the text colour. The index is a position in this list, so it stays meaningful only while the
 * list order is unchanged.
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
import com.quanolin.zuozuojie.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks in the "choose bank" popup of the add-card screen, one name per row with a select
 * mark; the chosen bank is marked and drawn in the tone colour.
 */
public class PwSelectBackCardLvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BankInfo> list;
    /**
     * -1 until a bank is picked. Only stored: the rows change at the next redraw.
     */
    private int selectItem = -1;

    public PwSelectBackCardLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<BankInfo>();
    }

    public void addSubList(List<BankInfo> subList) {
        this.list.addAll(subList);
    }

    /**
     * No bounds check is made: a value outside 0 to getCount() - 1, such as the initial -1, simply
     * marks no row. Call notifyDataSetChanged afterwards for the mark to move.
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
        // Returns the boxed position, not the BankInfo at it.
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
            view = inflater.inflate(R.layout.item_select_pw, null);
            h = new Holder();
            h.pw_iv = (ImageView) view.findViewById(R.id.item_select_pw_iv);
            h.pw_tv = (TextView) view.findViewById(R.id.item_select_pw_tv);
            view.setTag(h);
        } else {
            h = (Holder) view.getTag();
        }
        h.pw_tv.setText(list.get(position).getBname());
        // Both branches set the image and the colour, so a recycled row that was marked before is
        // reset when it shows another bank.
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
