/*
 * Shows a ranking list in which each row has a rank badge, a player name and a score. Entries are
 * added with addSubList, replaced with setList or emptied with clear, and the caller refreshes the
 * view afterwards. getView picks the badge background from the rank text. It then chooses between
 * two inner layouts: one for the current user's own row and one for everybody else. Each layout
 * has its own name and score views, so the same entry fills different TextViews depending on its
 * myself flag.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.PaimingInfo;

import java.util.ArrayList;
import java.util.List;

public class YouxipinpaiLvAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<PaimingInfo> list;


    public YouxipinpaiLvAdapter(Activity act) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<PaimingInfo>();

    }


    public void addSubList(List<PaimingInfo> list) {

        this.list.addAll(list);
    }

    /**
     * Empties the list in place, so a list object passed in through setList is cleared for the
     * caller as well.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }


    public List<PaimingInfo> getList() {
        return list;
    }

    public void setList(List<PaimingInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the entry.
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
            convertView = inflater.inflate(R.layout.item_paimin, null);
            holder = new Holder();
            holder.item_paimin_ll= (LinearLayout) convertView.findViewById(R.id.item_paimin_ll);
            holder.item_paimin_tv1= (TextView) convertView.findViewById(R.id.item_paimin_tv1);
            holder.item_paimin_lls= (LinearLayout) convertView.findViewById(R.id.item_paimin_lls);
            holder.item_paimin_tv2= (TextView) convertView.findViewById(R.id.item_paimin_tv2);
            holder.item_paimin_tv3= (TextView) convertView.findViewById(R.id.item_paimin_tv3);
            holder.item_paimin_llss= (LinearLayout) convertView.findViewById(R.id.item_paimin_llss);
            holder.item_paimin_tv4= (TextView) convertView.findViewById(R.id.item_paimin_tv4);
            holder.item_paimin_tv5= (TextView) convertView.findViewById(R.id.item_paimin_tv5);
            holder.item_paimin_tv6= (TextView) convertView.findViewById(R.id.item_paimin_tv6);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // getColnum and getMyself must be non-null, since equals is called on them.
        PaimingInfo info = list.get(position);
        // Ranks "1", "2" and "3" each get their own badge background; any other text, such as
        // "10", falls through to the shared fourth one.
        if (info.getColnum().equals("1")){
            holder.item_paimin_ll.setBackgroundResource(R.drawable.yuan_bg);
        }else  if (info.getColnum().equals("2")){
            holder.item_paimin_ll.setBackgroundResource(R.drawable.yuan_bg1);
        }else  if (info.getColnum().equals("3")){
            holder.item_paimin_ll.setBackgroundResource(R.drawable.yuan_bg2);
        } else {
            holder.item_paimin_ll.setBackgroundResource(R.drawable.yuan_bg3);
        }

        // The badge shows the rank text exactly as received.
        holder.item_paimin_tv1.setText(info.getColnum());

        // Only the exact string "Y" marks the user's own row; "y" or an empty value takes the
        // normal layout.
        if (info.getMyself().equals("Y")){
            // On each call one layout is hidden and the other shown, since a recycled row may
            // carry the opposite state from an earlier position.
            holder.item_paimin_lls.setVisibility(View.GONE);
            holder.item_paimin_llss.setVisibility(View.VISIBLE);
            holder.item_paimin_tv4.setText(info.getSuser_name());
            holder.item_paimin_tv6.setText(info.getNscore());
        }else {
            holder.item_paimin_lls.setVisibility(View.VISIBLE);
            holder.item_paimin_llss.setVisibility(View.GONE);
            holder.item_paimin_tv2.setText(info.getSuser_name());
            holder.item_paimin_tv3.setText(info.getNscore());
        }


        return convertView;
    }

    public class Holder {
        private LinearLayout item_paimin_ll;
        private TextView item_paimin_tv1;
        private LinearLayout item_paimin_lls;
        private TextView item_paimin_tv2;
        private TextView item_paimin_tv3;
        private LinearLayout item_paimin_llss;
        private TextView item_paimin_tv4;
        private TextView item_paimin_tv5;
        private TextView item_paimin_tv6;

    }

}
