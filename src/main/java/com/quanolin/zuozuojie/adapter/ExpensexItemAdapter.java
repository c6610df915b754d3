/*
 * Shows a list of ExperInfo records, one row per record with its status description and its date.
 * Records are appended with addSubList or removed with clear, and neither method notifies the
 * view, so the caller calls notifyDataSetChanged afterwards. getView inflates item_exper once per
 * row view and keeps the two TextViews in a Holder stored as the view's tag, so recycled rows skip
 * the findViewById lookups.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.ExperInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpensexItemAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<ExperInfo> list;
    private Activity act = null;

    public ExpensexItemAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<ExperInfo>();
    }

    public void addSubList(List<ExperInfo> infos) {
        this.list.addAll(infos);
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
        // Returns the position itself, not the ExperInfo; getView reads the record straight from
        // the list instead.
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
            convertView = inflater.inflate(R.layout.item_exper, null);
            holder = new Holder();
            holder.item_exper_tv1 = (TextView) convertView.findViewById(R.id.item_exper_tv1);
            holder.item_exper_tv2 = (TextView) convertView.findViewById(R.id.item_exper_tv2);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the Holder that the branch above attached to it.
            holder = (Holder) convertView.getTag();
        }
        ExperInfo info = list.get(position);
        holder.item_exper_tv1.setText(info.getStatusDescription());
        holder.item_exper_tv2.setText(info.getDate());
        return convertView;
    }

    public class Holder {
        private TextView item_exper_tv1;
        private TextView item_exper_tv2;
    }
}
