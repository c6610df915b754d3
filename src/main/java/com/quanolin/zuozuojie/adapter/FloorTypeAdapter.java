/*
 * Lays out floors in a RecyclerView, turning each FloorInfo into an item_floor row with a banner
 * image and a nested horizontal strip of up to six products from FloorListAdapter. MyViewHolder
 * finds the row's three views once. onBindViewHolder loads the banner from Urls.PICTURE_URL plus
 * the floor's image path, tags the banner container with the position, and installs a new inner
 * adapter. The shared onClickListener turns the tagged position back into a FloorInfo and opens
 * ShoppListActivity with its nclass under the key nparams_id.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.ShoppListActivity;
import com.quanolin.zuozuojie.model.FloorInfo;
import com.quanolin.zuozuojie.model.FloorItemInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;

import java.util.List;

public class FloorTypeAdapter extends RecyclerView.Adapter<FloorTypeAdapter.MyViewHolder> {

    // 上下文
    private Context context;
    // 数据
    private List<FloorInfo> list;

    /**
     * Keeps the caller's list without copying it. A change to that list shows in the RecyclerView
     * only after a notify call on this adapter.
     */
    public FloorTypeAdapter(List<FloorInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_floor, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        FloorInfo info = list.get(position);
        LoadImageUtils.loadImage(context, Urls.PICTURE_URL + list.get(position).getSsimg_url(), myViewHolder.good_iv);
        ScreenUtils.setView1(myViewHolder.good_iv, context, 3);
        myViewHolder.good_ll.setTag(position);
        myViewHolder.good_ll.setOnClickListener(onClickListener);
        List<FloorItemInfo> lists = null;
        // Caps the strip at six products. subList(0, 6) is a view over the floor's list, so seven
        // or more products show the first six, and fewer show all of them.
        if (info.getLists().size() > 6) {
            lists = info.getLists().subList(0, 6);
        } else {
            lists = info.getLists();
        }
        // Every bind replaces the inner adapter and the layout manager, so a recycled row never
        // keeps the previous floor's products. One span with HORIZONTAL orientation gives a single
        // sideways-scrolling row.
        FloorListAdapter adapter = new FloorListAdapter(lists, context);
        myViewHolder.good_rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        myViewHolder.good_rv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout good_ll;
        private ImageView good_iv;
        private RecyclerView good_rv;

        public MyViewHolder(@NonNull View view) {
            super(view);
            good_iv = (ImageView) view.findViewById(R.id.item_floor_iv);
            good_ll = (LinearLayout) view.findViewById(R.id.item_floor_ll);
            good_rv = (RecyclerView) view.findViewById(R.id.item_floor_rv);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 取得view中的tag，即先前设置的tag，此时是int类型的position
            int position = (int) view.getTag();
            FloorInfo floorInfo = list.get(position);
            String nclass = floorInfo.getNclass();
            Intent intent = new Intent(context, ShoppListActivity.class);
            intent.putExtra("nparams_id", nclass);
            context.startActivity(intent);
        }
    };
}
