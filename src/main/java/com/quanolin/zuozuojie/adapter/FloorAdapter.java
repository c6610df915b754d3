/*
 * Builds a list of floors in which each FloorInfo row shows a banner image and a horizontal strip
 * of up to six of that floor's products. getView binds the banner, tags the banner container with
 * the row position, and hands the products to a new FloorListAdapter inside the row's
 * RecyclerView. Tapping the banner container goes through the shared onClickListener, which reads
 * the position back from the tag and opens ShoppListActivity with the floor's nclass. Rows are not
 * bound while a MyListView parent reports that it is measuring.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.ShoppListActivity;
import com.quanolin.zuozuojie.model.FloorInfo;
import com.quanolin.zuozuojie.model.FloorItemInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends BaseAdapter {
    public List<FloorInfo> list;
    private LayoutInflater inflater;
    private Context context = null;
    private ViewHolder holder;
    private int selectItem = -1; // 被选中的Item，当一个都不选的时候就是-1

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public FloorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<FloorInfo>();
    }

    /**
     * Appends without notifying the view; the caller calls notifyDataSetChanged so the list
     * redraws.
     */
    public void addSubList(List<FloorInfo> subList) {
        list.addAll(subList);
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FloorInfo info = null;
        Log.v("****", "------------------" + position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_floor, null);
            holder = new ViewHolder();
            holder.good_iv = (ImageView) convertView.findViewById(R.id.item_floor_iv);
            holder.good_ll = (LinearLayout) convertView.findViewById(R.id.item_floor_ll);
            holder.good_rv = (RecyclerView) convertView.findViewById(R.id.item_floor_rv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 列表测量时不绑定数据
        if (parent instanceof MyListView) {
            // While isOnMeasure is set, the row comes back with its views found but nothing bound.
            // The image load and the nested adapter setup below run only when the flag is clear.
            if (((MyListView) parent).isOnMeasure) {
                return convertView;
            }
        }
        Log.v("view", "------------------" + position);
        info = list.get(position);
        ScreenUtils.setView1(holder.good_iv, context, 3);
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + info.getSsimg_url(), holder.good_iv);
        holder.good_ll.setTag(position);
        holder.good_ll.setOnClickListener(onClickListener);
        List<FloorItemInfo> lists = null;
        // subList returns a view backed by the floor's own list, capped at six. For example, ten
        // products show the first six, and four products show all four.
        if (info.getLists().size() > 6) {
            lists = info.getLists().subList(0, 6);
        } else {
            lists = info.getLists();
        }
        // A new FloorListAdapter and a new layout manager are made on every bind, so a recycled
        // row drops the products of the floor it showed before. One span with HORIZONTAL
        // orientation lays the products out as a single scrolling row.
        FloorListAdapter adapter = new FloorListAdapter(lists, context);
        holder.good_rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        holder.good_rv.setAdapter(adapter);
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout good_ll;
        private ImageView good_iv;
        private GridView good_gv;
        private RecyclerView good_rv;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in getView is the row position as an Integer, unboxed here to index the
            // list. nclass travels to ShoppListActivity under the key nparams_id.
            FloorInfo info = list.get((int) view.getTag());
            String nclass = info.getNclass();
            Intent intent = new Intent(context, ShoppListActivity.class);
            intent.putExtra("nparams_id", nclass);
            context.startActivity(intent);
        }
    };
}
