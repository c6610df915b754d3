/*
 * Each bind reads three fields of a BuyingShowEvaluationInfo into a recycled
 * item_buyingshow_evaluation row, whose text views sit in a Holder tag. MotexiuEvaluationLvAdapter
 * extends this class without overriding anything, so a change here shows in both lists.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation rows on a model's detail page (评价): evaluator, time and text, in the row layout of
 * the buyer-show evaluations. The detail screen only sets it on its list, so it stays empty.
 */
public class MotexiuDetailsPjLvAdapter extends BaseAdapter {

    /**
     * Only the inflater is kept; the Context passed in is not stored.
     */
    private LayoutInflater inflater;
    private List<BuyingShowEvaluationInfo> list;

    public MotexiuDetailsPjLvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<BuyingShowEvaluationInfo>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the evaluation at it.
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
            // Inflated once per cell; later binds find the views through the tag.
            convertView = inflater.inflate(R.layout.item_buyingshow_evaluation, null);
            holder = new Holder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.item_buyingshow_evaluation_name_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_buyingshow_evaluation_time_tv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.item_buyingshow_evaluation_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        BuyingShowEvaluationInfo info = list.get(position);
        holder.name_tv.setText(info.getSbuyer_username());
        holder.time_tv.setText(info.getDbuyer_evel_up_time());
        // The evaluation text comes from the sext3 field; the name comes from sbuyer_username and
        // the time from dbuyer_evel_up_time.
        holder.content_tv.setText(info.getSext3());
        return convertView;
    }

    private class Holder {
        private TextView name_tv, time_tv, content_tv;
    }
}
