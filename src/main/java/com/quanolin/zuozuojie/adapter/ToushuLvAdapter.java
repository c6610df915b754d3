/*
 * Feeds a ListView with complaint entries, one row per ToushuInfo, showing its publish time and
 * its content. Rows are recycled through a Holder stored in the view tag, so each inflated row
 * looks up its views only once. A phone number tapped inside the content is not acted on here. It
 * is sent out as a broadcast carrying the number, and the receiving side decides what to do with
 * it.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.ToushuInfo;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.LinkTextView;

import java.util.ArrayList;
import java.util.List;

public class ToushuLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<ToushuInfo> list;
    private Activity act = null;

    public ToushuLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;

        list = new ArrayList<ToushuInfo>();
    }

    /**
     * Appends without notifying the view. Callers must call notifyDataSetChanged afterwards, or
     * getCount and the visible rows can disagree.
     */
    public void addSubList(List<ToushuInfo> list) {
        this.list.addAll(list);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<ToushuInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later addSubList and clear calls change that same
     * list.
     */
    public void setList(List<ToushuInfo> list) {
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


    public class Holder {
        /** 时间 */
        private TextView item_toushu_time_tv;
        /** 投诉内容 */
        private LinkTextView item_toushu_content_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A freshly inflated row caches its two views in the tag. A recycled row reads them back
        // instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_toushu, null);
            holder = new Holder();
            holder.item_toushu_time_tv = (TextView) convertView.findViewById(R.id.item_toushu_time_tv);
            holder.item_toushu_content_tv = (LinkTextView) convertView.findViewById(R.id.item_toushu_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        /** 时间 */
        ToushuInfo toushuInfo = list.get(position);
        holder.item_toushu_time_tv.setText(toushuInfo.getDpublish_time());
        /** 投诉内容 */
        holder.item_toushu_content_tv.setText(toushuInfo.getScontent());
        // The listener is replaced on every bind. It passes on only the tapped number, as the
        // "number" extra of a broadcast with the TOUSHUCOPYNMBER action, sent through the activity
        // given to the constructor.
        holder.item_toushu_content_tv.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {
                Log.i("setOnLinkClick", "setOnLinkClick: " + phoneNumber);
                Intent intent = new Intent(GlobalParams.TOUSHUCOPYNMBER);
                intent.putExtra("number", phoneNumber);
                act.sendBroadcast(intent);
            }
        });
        return convertView;
    }
}
