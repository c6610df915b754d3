/*
 * Lists lottery orders whose draw has finished, one row per MyGroupBookInfo, showing the order
 * number, win or no-win state, product image, title, prices and the amount paid. The adapter owns
 * an internal list that callers fill with addSubList, empty with clear or swap out with setList;
 * getView reads each position from whichever list is current. Row views are reused through a
 * Holder in the view's tag, so every bind must set each field again.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.MyGroupBookInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyDrawLvAdapter extends BaseAdapter {


    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<MyGroupBookInfo> list;

    public LuckyDrawLvAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        this.act = context;
        list = new ArrayList<MyGroupBookInfo>();
    }

    /**
     * Appends in order without notifying; the new rows appear once notifyDataSetChanged is called.
     */
    public void addSubList(List<MyGroupBookInfo> subList){
        list.addAll(subList);
    }

    /**
     * Empties the current list in place, keeping the same list object.
     */
    public void clear(){
        if (list!=null&&list.size()>0){
            list.clear();
        }
    }

    public List<MyGroupBookInfo> getList() {
        return list;
    }

    /**
     * Replaces the backing list outright; later addSubList and clear calls act on this new list.
     */
    public void setList(List<MyGroupBookInfo> list) {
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
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_lucky_draw, null);
            holder.order_number_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_order_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_state_tv);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_lucky_draw_order_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_title_tv);
            holder.after_money_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_after_money_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_money_tv);
            holder.rule_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_rule_tv);
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_number_tv);
            holder.actually_paid_tv = (TextView) convertView.findViewById(R.id.item_lucky_draw_actually_paid_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MyGroupBookInfo info = list.get(position);
        holder.order_number_tv.setText("订单编号:"+info.getSorder_num());


        // Only the exact value "Y" counts as a win, and any other value, such as "N", shows the
        // no-win text. is_win must be non-null, since a switch on a null String throws.
        switch (info.getIs_win()){
            case "Y":
                holder.state_tv.setText("已开奖，恭喜中奖");
                break;
            default:
                holder.state_tv.setText("已开奖，未中奖");
                break;
        }

        LoadImageUtils.loadImage(act,info.getSproduct_url(),holder.order_iv);
        holder.title_tv.setText(info.getSproduct_title());
        // The pay amount is shown twice: here beside the struck-out list price, and again as the
        // amount actually paid. For a pay amount of 9.9, both read ¥9.9.
        holder.after_money_tv.setText("¥"+info.getSpay_amount());
        holder.money_tv.setText("¥"+info.getNprice());
        // ORs strike-through into the existing flags, so other paint flags stay set, and repeating
        // this on a reused view changes nothing.
        holder.money_tv.getPaint().setFlags(holder.money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.rule_tv.setText(info.getSproperty_text());
        // The quantity is always shown as one.
        holder.number_tv.setText("×1");
        holder.actually_paid_tv.setText("¥"+info.getSpay_amount());

        return convertView;
    }


    public class Holder {
        private TextView order_number_tv;
        private TextView state_tv;
        private ImageView order_iv;
        private TextView title_tv;
        private TextView after_money_tv;
        private TextView money_tv;
        private TextView rule_tv;
        private TextView number_tv;
        private TextView actually_paid_tv;
    }
}
