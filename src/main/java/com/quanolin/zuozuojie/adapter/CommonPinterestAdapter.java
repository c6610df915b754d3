/*
 * Binds buyer evaluation records to RecyclerView rows and supports paging: addSubList appends to
 * and clear empties the list the adapter was built with. Each bind first hides the video frame and
 * both cover views and detaches the grid adapter and listener, then rebuilds only what this record
 * needs, so recycled rows carry nothing over. A non-empty picture-name string is split into small
 * and large name lists for a BuyingShowEvaluationGvAdapter whose cells open ImagePagerActivity. A
 * non-empty video name shows a square cover that opens VideoActivitys.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.VideoActivitys;
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CommonPinterestAdapter extends
        RecyclerView.Adapter<CommonPinterestAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Replaced by the constructor's list; getItemCount, addSubList and clear all work on that same
     * object.
     */
    private List<BuyingShowEvaluationInfo> list = new ArrayList<BuyingShowEvaluationInfo>();
    private int Screenwidth;
    private int padding;
    private int itemWidth;

    public CommonPinterestAdapter(Activity activity, List<BuyingShowEvaluationInfo> list) {
        this.activity = activity;
        // Kept by reference, so addSubList and clear also change the caller's list.
        this.list = list;

    }

    /**
     * Appends without notifying the RecyclerView; the caller must call a notify method afterwards
     * for the new rows to show.
     */
    public void addSubList(List<BuyingShowEvaluationInfo> list) {
        this.list.addAll(list);
    }

    public void clear() {
        // A null list is left alone, and an empty one needs no clearing.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_buyingshow_evaluation, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        BuyingShowEvaluationInfo evaluationInfo = list.get(i);
        myViewHolder.name_tv.setText(evaluationInfo.getSbuyer_username());
        myViewHolder.time_tv.setText(evaluationInfo.getDbuyer_evel_up_time());
        myViewHolder.content_tv.setText(evaluationInfo.getSext3());
        // Reset first because this holder may last have shown a video row or a picture grid.
        myViewHolder.rl.setVisibility(View.GONE);
        myViewHolder.ivs.setVisibility(View.GONE);
        myViewHolder.ivss.setVisibility(View.GONE);

        myViewHolder.evaluation_gv.setAdapter(null);
        myViewHolder.evaluation_gv.setOnItemClickListener(null);
        // A null or empty picture list skips the grid setup entirely, leaving the grid empty.
        if (evaluationInfo.getSpic_name_list() != null && evaluationInfo.getSpic_name_list().length() > 0) {
            String min = "";
            String max = "";
            // Even-indexed tokens go to min and odd ones to max, each followed by a comma:
            // "s1&b1|s2&b2" gives "s1,s2," and "b1,b2,".
            String arr[] = evaluationInfo.getSpic_name_list().split("\\&|\\|");
            for (int j = 0; j < arr.length; j++) {
                if (j % 2 == 0) {
                    min += arr[j] + ",";
                } else {
                    max += arr[j] + ",";
                }
            }
            Log.i("小图", min);
            Log.i("大图", max);
            // Final copy of this row's large names for the click handler; each bind captures its
            // own.
            final String bigs = max;
            // The grid gets this item's own video name.
            BuyingShowEvaluationGvAdapter adapter = new BuyingShowEvaluationGvAdapter(activity, min, max, evaluationInfo.getSvideo_name() == null ? "" : evaluationInfo.getSvideo_name());
            myViewHolder.evaluation_gv.setAdapter(adapter);
            myViewHolder.evaluation_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> urls = new ArrayList<String>();
                    // Drops the trailing comma, so "b1,b2," becomes "b1,b2" and yields two URLs in
                    // stored order for the pager.
                    String newmax = bigs.substring(0, bigs.length() - 1);
                    String[] arr = (newmax.split(","));
                    for (int i = 0; i < arr.length; i++) {
                        urls.add(arr[i]);
                    }
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    // The tapped grid position becomes the pager's starting index into the
                    // large-name list.
                    intent.putExtra("image_index",
                            position);
                    intent.putStringArrayListExtra("image_urls",
                            urls);
                    activity.startActivity(intent);

                }
            });


        }
        // Only a non-null, non-empty video name shows the video frame and cover.
        if (evaluationInfo.getSvideo_name() != null && !evaluationInfo.getSvideo_name().equals("")) {
            myViewHolder.rl.setVisibility(View.VISIBLE);
            // Set to 5 here and to 6 at the end of this branch, so a video row ends with 6
            // columns.
            myViewHolder.evaluation_gv.setNumColumns(5);

            final String url = evaluationInfo.getSvideo_name();
            Log.i("视频", url);
            Screenwidth = ScreenUtils.getScreenWidth(activity);
            padding = ScreenUtils.dp2px(activity, 70);
            // (screenWidth - 70dp in px) / 6, e.g. (1080 - 210) / 6 = 145 px on a 1080 px screen
            // at density 3, used for both sides of the cover.
            itemWidth = (Screenwidth - padding) / 6;

            ViewGroup.LayoutParams layoutParams = myViewHolder.ivs.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            myViewHolder.ivs.setVisibility(View.VISIBLE);
            myViewHolder.ivs.setLayoutParams(layoutParams);
            myViewHolder.ivss.setVisibility(View.VISIBLE);
            LoadImageUtils.loadImage(activity,evaluationInfo.getSvideo_pic(), myViewHolder.ivs);

            myViewHolder.ivs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent videointent = new Intent(activity, VideoActivitys.class);
                    // Uses this item's video URL as captured at bind time.
                    videointent.putExtra("video_url", url);
                    videointent.putExtra("url_type", "网络");
                    ActivityUtils.startActivity(videointent);
                }
            });
            myViewHolder.evaluation_gv.setNumColumns(6);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each child view once when a row is inflated so binds avoid repeated findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView iv;
        private TextView name_tv;
        private TextView time_tv;
        private TextView content_tv;
        private MyGridView evaluation_gv;
        private FrameLayout rl;
        private ImageView ivs;
        private ImageView ivss;

        public MyViewHolder(View view) {
            super(view);
            iv = (CircleImageView) view.findViewById(R.id.item_buyingshow_evaluation_iv);
            name_tv = (TextView) view.findViewById(R.id.item_buyingshow_evaluation_name_tv);
            time_tv = (TextView) view.findViewById(R.id.item_buyingshow_evaluation_time_tv);
            content_tv = (TextView) view.findViewById(R.id.item_buyingshow_evaluation_content_tv);
            evaluation_gv = (MyGridView) view.findViewById(R.id.item_buyingshow_evaluation_gv);
            rl = (FrameLayout) view.findViewById(R.id.item_buyingshow_evaluation_rl);
            ivs = (ImageView) view.findViewById(R.id.item_buyingshow_evaluation_ivs);
            ivss = (ImageView) view.findViewById(R.id.item_buyingshow_evaluation_ivss);


        }
    }
}
