/*
 * Feeds a ListView two fixed text rows, using a view holder so recycled rows skip the layout
 * lookup. The row whose text equals the first fixed entry gets the stick_shiyong background. Every
 * other row gets back the background its layout was inflated with, which the holder captured at
 * inflation.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.ArrayList;
import java.util.List;

public class AddTryLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<String> list = null;

    public AddTryLvAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.act = activity;
        // Holds two hard-coded strings, so getCount is always 2.
        this.list = new ArrayList();
        this.list.add("111111112");
        this.list.add("11111111");
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        // Returns the position, boxed, rather than the row's string.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddTryLvAdapter.Holder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_add_try, null);
            holder = new AddTryLvAdapter.Holder();
            holder.add_try_rl = (RelativeLayout) convertView.findViewById(R.id.item_add_try_rl);
            // Saves the inflated background so a recycled row that once showed the highlight can
            // be restored.
            holder.add_try_rl_bg = holder.add_try_rl.getBackground();
            holder.add_try_tv1 = (TextView) convertView.findViewById(R.id.item_add_try_tv1);
            holder.add_try_tv2 = (TextView) convertView.findViewById(R.id.item_add_try_tv2);
            holder.add_try_tv3 = (TextView) convertView.findViewById(R.id.item_add_try_tv3);
            holder.add_try_tv4 = (TextView) convertView.findViewById(R.id.item_add_try_tv4);
            convertView.setTag(holder);
        } else {
            holder = (AddTryLvAdapter.Holder) convertView.getTag();
        }
        holder.add_try_tv1.setText(this.list.get(position));
        // Both branches set a background because a recycled view may still carry the other one.
        if (this.list.get(position).equals("111111112")) {
            holder.add_try_rl.setBackgroundResource(R.drawable.stick_shiyong);
        } else {
            holder.add_try_rl.setBackgroundDrawable(holder.add_try_rl_bg);
        }
        return convertView;
    }

    /**
     * Caches row views per convertView through setTag and getTag.
     */
    public class Holder {
        private RelativeLayout add_try_rl;
        private Drawable add_try_rl_bg;
        private TextView add_try_tv1;
        private TextView add_try_tv2;
        private TextView add_try_tv3;
        private TextView add_try_tv4;

        public Holder() {
        }
    }
}
