/*
 * Binds each MyGroupBookInfo in an owned list to a recycled row. The row shows the order number,
 * status, product image, title, the paid amount, a struck-through list price, the property text
 * and a fixed quantity of one. Callers fill the list through addSubList, clear or setList and then
 * must notify the adapter themselves, since none of these methods do. getView picks which of three
 * action buttons to show from the activity status and the group status, and stamps each button
 * with its row position. One shared click listener reads that position back to open the winnings
 * screen with the order number, or the group detail screen with the group id and status.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MyWinningParticularsActivity;
import com.quanolin.zuozuojie.activity.WaitingforthecloudsActivity;
import com.quanolin.zuozuojie.model.MyGroupBookInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingLvAdapter extends BaseAdapter {
    private List<MyGroupBookInfo> list;
    private LayoutInflater inflater = null;
    private Activity act = null;
    /**
     * Scratch copies of the clicked row's values, overwritten on each click just before they are
     * put into the launched Intent.
     */
    private String sorder_num ="";
    private String pin_sstatus ="";
    private String ntuan_id ="";

    public GroupBookingLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<>();
    }

    /**
     * Appends to the backing list; the list view shows the new rows only after the caller calls
     * notifyDataSetChanged.
     */
    public void addSubList(List<MyGroupBookInfo> subList) {
        this.list.addAll(subList);
    }

    public void clear() {
        if (null != list && list.size() > 0) {
            list.clear();
        }
    }

    public List<MyGroupBookInfo> getList() {
        return list;
    }

    public void setList(List<MyGroupBookInfo> list) {
        // Replaces the backing list with the caller's instance, so later addSubList and clear
        // calls modify that caller-owned list; a null list would make getCount throw.
        this.list = list;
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
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its child views are cached in a Holder kept as the view's tag; recycled rows reuse
        // that Holder and skip the findViewById lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_group_booking, null);
            holder = new Holder();
            holder.order_number_tv = (TextView) convertView.findViewById(R.id.item_group_booking_order_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_group_booking_state_tv);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_group_booking_order_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_group_booking_title_tv);
            holder.after_money_tv = (TextView) convertView.findViewById(R.id.item_group_booking_after_money_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_group_booking_money_tv);
            holder.rule_tv = (TextView) convertView.findViewById(R.id.item_group_booking_rule_tv);
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_group_booking_number_tv);
            holder.actually_paid_tv = (TextView) convertView.findViewById(R.id.item_group_booking_actually_paid_tv);
            holder.invitation_tv = (TextView) convertView.findViewById(R.id.item_group_booking_invitation_tv);
            holder.winning_tv = (TextView) convertView.findViewById(R.id.item_group_booking_winning_tv);
            holder.look_tv = (TextView) convertView.findViewById(R.id.item_group_booking_look_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MyGroupBookInfo mGroupBookInfo = list.get(position);
        holder.order_number_tv.setText("订单编号:"+mGroupBookInfo.getSorder_num());
        holder.state_tv.setText(mGroupBookInfo.getPin_zhuangtai());
        LoadImageUtils.loadImage(act,mGroupBookInfo.getSproduct_url(),holder.order_iv);
        holder.title_tv.setText(mGroupBookInfo.getSproduct_title());
        holder.after_money_tv.setText("¥"+mGroupBookInfo.getSpay_amount());
        holder.money_tv.setText("¥"+mGroupBookInfo.getNprice());
        // ORs the strike-through flag into the existing paint flags so the other flags stay set;
        // the list price appears crossed out beside the paid amount.
        holder.money_tv.getPaint().setFlags(holder.money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.rule_tv.setText(mGroupBookInfo.getSproperty_text());
        holder.number_tv.setText("×"+1);
        holder.actually_paid_tv.setText("¥"+mGroupBookInfo.getSpay_amount());
        // All three buttons are hidden first because a recycled row keeps whatever visibility the
        // previous row left; the switch then shows only the ones this row needs.
        holder.invitation_tv.setVisibility(View.GONE);
        holder.winning_tv.setVisibility(View.GONE);
        holder.look_tv.setVisibility(View.GONE);

        // A switch on a String calls hashCode on it, so a null activity status throws
        // NullPointerException. For example, "进行中" with group status "待成团" shows only invitation,
        // "进行中" with any other group status shows only look, "已抽奖" shows winning and look, and any
        // other status shows only look.
        switch (mGroupBookInfo.getAct_sstatus()) {
            case "进行中":
                if(mGroupBookInfo.getPin_sstatus().equals("待成团")){
                    holder.invitation_tv.setVisibility(View.VISIBLE);
                }else{
                    holder.look_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "已抽奖":
                holder.winning_tv.setVisibility(View.VISIBLE);
                holder.look_tv.setVisibility(View.VISIBLE);
                break;
            default:
                holder.look_tv.setVisibility(View.VISIBLE);
                break;
        }


        // The listener and position tag are reset on every bind, not only at inflation, so a
        // recycled button reports the row it currently shows.
        holder.invitation_tv.setOnClickListener(onClickListener);
        holder.invitation_tv.setTag(position);
        holder.winning_tv.setOnClickListener(onClickListener);
        holder.winning_tv.setTag(position);
        holder.look_tv.setOnClickListener(onClickListener);
        holder.look_tv.setTag(position);

        return convertView;
    }


    public class Holder {
        private TextView order_number_tv, state_tv;//订单编号、拼团状态
        private ImageView order_iv;
        private TextView title_tv, after_money_tv, money_tv;
        private TextView rule_tv, number_tv;//拼团规则、购买数量
        private TextView actually_paid_tv;//实付款
        private TextView invitation_tv, winning_tv, look_tv;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id because one listener serves all three buttons in every row;
            // the row index comes from the Integer tag set in getView.
            int id = v.getId();
            if (id == R.id.item_group_booking_invitation_tv) {
                ToastUtil.showToast(act, "该功能正在开发中");

            } else if (id == R.id.item_group_booking_winning_tv) {
                sorder_num = list.get((int) v.getTag()).getSorder_num();
                Intent intent = new Intent(act, MyWinningParticularsActivity.class);
                intent.putExtra("sorder_num", sorder_num);
                act.startActivity(intent);

            } else if (id == R.id.item_group_booking_look_tv) {
                ntuan_id = list.get((int) v.getTag()).getNtuan_id();
                pin_sstatus = list.get((int) v.getTag()).getPin_sstatus();
                Intent intent = new Intent(act, WaitingforthecloudsActivity.class);
                intent.putExtra("ntuan_id", ntuan_id);
                intent.putExtra("pin_sstatus", pin_sstatus);
                act.startActivity(intent);

            }
        }
    };

}
