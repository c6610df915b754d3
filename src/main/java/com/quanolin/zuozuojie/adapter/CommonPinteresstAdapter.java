/*
 * Binds buyer evaluation records to RecyclerView rows showing name, time, text, a picture grid and
 * an optional video cover. Each row's picture-name string is split into small and large name lists
 * that feed a BuyingShowEvaluationGvAdapter. Tapping a grid cell opens ImagePagerActivity with the
 * large names and the tapped index. Rows with a non-empty video name get a square cover, sized
 * from the screen width, that opens VideoActivitys on tap. Rows are recycled, so both branches of
 * the video check set the cover views.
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

/**
 * 瀑布流
 */
public class CommonPinteresstAdapter extends RecyclerView.Adapter<CommonPinteresstAdapter.MyViewHolder> {

    private Activity activity;

    /**
     * Replaced by the constructor's list, which is kept by reference and must be non-null for
     * getItemCount.
     */
    private List<BuyingShowEvaluationInfo> list = new ArrayList<BuyingShowEvaluationInfo>();

    /**
     * Scratch values rewritten on each bind of a video row; they carry only that row's cover size.
     */
    private int Screenwidth;
    private int padding;
    private int itemWidth;


    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show up after a
     * notify call.
     */
    public CommonPinteresstAdapter(Activity activity, List<BuyingShowEvaluationInfo> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public CommonPinteresstAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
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

        // Comma-terminated lists for this item, passed to the grid adapter.
        String min = "";
        String max = "";
        if (evaluationInfo.getSpic_name_list() != null) {
            // Tokens split on '&' or '|' alternate small then large: "s1&b1|s2&b2" gives min
            // "s1,s2," and max "b1,b2,"; an odd token count leaves a final small name with no
            // large one.
            String arr[] = evaluationInfo.getSpic_name_list().split("\\&|\\|");
            for (int j = 0; j < arr.length; j++) {
                if (j % 2 == 0) {
                    min += arr[j] + ",";
                } else {
                    max += arr[j] + ",";
                }
            }
        }
        Log.i("小图", min);
        Log.i("大图", max);
        // Final copy of this row's large names for the click handler; each bind captures its own.
        final String itemMax = max;

        // This item's video name, or "" when it has none.
        final String videoUrl = evaluationInfo.getSvideo_name() != null ? evaluationInfo.getSvideo_name() : "";
        // An item without pictures gets no grid: the grid adapter cuts a character off min and max.
        BuyingShowEvaluationGvAdapter adapter = max.equals("") ? null : new BuyingShowEvaluationGvAdapter(activity, min, max, videoUrl);
        // Passing null when there are no pictures also drops any grid adapter left from the row
        // this holder showed before.
        myViewHolder.evaluation_gv.setAdapter(adapter);
        myViewHolder.evaluation_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> urls = new ArrayList<String>();

                // Drops itemMax's trailing comma before splitting. If itemMax is empty,
                // substring(0, -1) throws.
                String newmax = itemMax.substring(0, itemMax.length() - 1);
                // After the trim, "b1,b2," becomes "b1,b2" and yields two URLs in stored order, so
                // the pager opens the tapped position among them.
                String[] arr = (newmax.split(","));
                for (int i = 0; i < arr.length; i++) {

                    urls.add(arr[i]);
                }
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index",
                        position);
                intent.putStringArrayListExtra("image_urls",
                        urls);
                activity.startActivity(intent);

            }
        });
        // Only a non-null, non-empty video name counts as a video.
        if (evaluationInfo.getSvideo_name() != null && !evaluationInfo.getSvideo_name().equals("")) {

            Log.i("视频", videoUrl);
            Screenwidth = ScreenUtils.getScreenWidth(activity);
            padding = ScreenUtils.dp2px(activity, 70);
            // One sixth of the screen width after 70dp of padding, e.g. a 1080 px screen at
            // density 3 gives (1080 - 210) / 6 = 145 px, used for both width and height of the
            // cover.
            itemWidth = (Screenwidth - padding) / 6;
            ViewGroup.LayoutParams layoutParams = myViewHolder.ivs.getLayoutParams();

            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;

            myViewHolder.ivs.setLayoutParams(layoutParams);
            // This branch sets views to visible. The else branch below clears them for items
            // without a video.
            myViewHolder.ivss.setVisibility(View.VISIBLE);
            LoadImageUtils.loadImage(activity, evaluationInfo.getSvideo_pic(), myViewHolder.ivs);
            myViewHolder.ivs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent videointent = new Intent(activity, VideoActivitys.class);
                    // The click uses the video name captured while binding this item.
                    videointent.putExtra("video_url", videoUrl);
                    videointent.putExtra("url_type", "网络");
                    ActivityUtils.startActivity(videointent);
                }
            });

        } else {
            // Clears the cover image and its click handling so a holder reused from a video row
            // shows no old cover and starts no old video.
            myViewHolder.ivss.setVisibility(View.GONE);
            myViewHolder.ivs.setImageDrawable(null);
            myViewHolder.ivs.setOnClickListener(null);
            myViewHolder.ivs.setClickable(false);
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
