/*
 * Shows help categories as expandable rows, each with a header and a nested list of its sub-items.
 * A parallel list of Boolean flags, indexed by row position, records which rows are open. Tapping
 * a header flips its flag and invalidates the adapter so the visible rows are rebound. getView
 * creates a fresh HelpCenterInLvAdapter for each row and fills it from the category's sub-items
 * only when that row is open. A tap on a nested item opens the detail screen with that item's pkid
 * and name.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.HelpCenterDetailsActivity;
import com.quanolin.zuozuojie.model.HelpCenterInfo;
import com.quanolin.zuozuojie.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterLvAdapter extends BaseAdapter {
    private List<HelpCenterInfo> list;
    /**
     * Expansion flag per row position; getView calls select.get(position), so this list needs an
     * entry for every position in list.
     */
    private List<Boolean> select;
    private LayoutInflater inflater = null;
    private Activity act = null;
    private HelpCenterInLvAdapter lvAdapter;

    public HelpCenterLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<>();
        select = new ArrayList<>();
    }

    public void addSubList(List<HelpCenterInfo> subList) {
        this.list.addAll(subList);

        // Adds one false flag for each item now in list, counted after the append, so newly added
        // rows start collapsed.
        for (int i = 0; i < list.size(); i++) {
            select.add(false);
        }
    }

    public void clear() {
        if (null != list && list.size() > 0) {
            list.clear();
        }
        // The flags are cleared even when list was already empty, so both lists end up empty
        // together.
        select.clear();
    }

    public List<HelpCenterInfo> getList() {
        return list;
    }

    public void setList(List<HelpCenterInfo> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_help_center, null);
            holder = new Holder();
            holder.top_ll = (LinearLayout) convertView.findViewById(R.id.item_help_center_top_ll);
            holder.top_tv = (TextView) convertView.findViewById(R.id.item_help_center_top_tv);
            holder.top_iv = (ImageView) convertView.findViewById(R.id.item_help_center_top_iv);
            holder.lv = (MyListView) convertView.findViewById(R.id.item_help_center_lv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final HelpCenterInfo info = list.get(position);
        holder.top_tv.setText(info.getShelp_name());

        holder.top_ll.setTag(position);
        holder.top_ll.setOnClickListener(onclick);

        // A new inner adapter is made on each bind so a recycled row never shows another
        // category's items; the field keeps only the most recently bound one.
        lvAdapter = new HelpCenterInLvAdapter(act);
        holder.lv.setAdapter(lvAdapter);
        if (select.get(position)) {
            holder.lv.setVisibility(View.VISIBLE);
            holder.top_iv.setImageResource(R.drawable.common_top);
            lvAdapter.addSubList(info.getLists());
            lvAdapter.notifyDataSetChanged();

        } else {
            holder.lv.setVisibility(View.GONE);
            holder.top_iv.setImageResource(R.drawable.common_bottom);
        }

        // The listener is set on every bind so it captures this row's info; position1 indexes that
        // category's own sub-item list, not the outer list.
        holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(act, HelpCenterDetailsActivity.class);
                intent.putExtra("pkid", info.getLists().get(position1).getPkid());
                intent.putExtra("name", info.getLists().get(position1).getShelp_name());
                act.startActivity(intent);
            }
        });

        return convertView;
    }

    private class Holder {
        public LinearLayout top_ll;
        public ImageView top_iv;
        public TextView top_tv;

        public MyListView lv;
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the flag at the header's position tag (for example, false becomes true), and
            // the row opens on the next rebuild.
            if (select.get((int) v.getTag())) {
                select.set((int) v.getTag(), false);
            } else {
                select.set((int) v.getTag(), true);
            }

            notifyDataSetInvalidated();
            Log.i("select", "" + select);
        }
    };
}
