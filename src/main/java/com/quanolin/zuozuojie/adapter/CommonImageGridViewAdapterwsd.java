/*
 * Backs a grid of picture tiles from a list of path strings shared with the caller: the marker
 * "add" shows an add tile, and every other entry is a file path shown as a compressed bitmap with
 * a delete button. Deleting removes the entry from the shared list, records local paths in
 * delimagePaths, may append an "add" tile, and redraws the grid.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonImageGridViewAdapterwsd extends BaseAdapter {

    private Activity act;
    public List<String> imagePaths;
    public List<String> delimagePaths;
    private LayoutInflater inflater;

    private int size;

    public CommonImageGridViewAdapterwsd(Activity act, List<String> imagePaths, int size) {
        this.act = act;
        this.imagePaths = imagePaths;
        delimagePaths = new ArrayList<>();

        inflater = act.getLayoutInflater();
        // Holds the limit minus one, so a limit of 6 stores 5; a delete that leaves exactly this
        // many entries can bring the add tile back.
        this.size = size - 1;
    }

    /**
     * 获取图片路径数目
     */
    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new tile; the delete button carries the position so the click handler
     * can find and remove the entry.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final String imagePath = (String) getItem(position);
        if (imagePath.equals("add")) {
            view = inflater.inflate(R.layout.common_image_add_frame_wsd, parent, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();

        } else {

            view = inflater.inflate(R.layout.common_image_delete_frame, parent, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();

            ImageView iv = (ImageView) view.findViewById(R.id.common_small_image_iv);

            Log.v("地址", imagePath);

            // Entries other than "add" are decoded straight from the path, with no server-URL
            // prefix as in the other grid adapters.
            iv.setImageBitmap(BitmapUtil.toCompressedBitmap(imagePath, 100));


            ImageView deleteIv = (ImageView) view.findViewById(R.id.common_image_delete_frame_delete_iv);
            deleteIv.setTag(position);
            deleteIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectItem = (Integer) v.getTag();
                    // 将删除的本地图片路径保存在delimagePaths中
                    if (imagePaths.get(selectItem).indexOf(GlobalParams.LOCAL_SAVE_PATH1) != -1) {
                        // Only paths containing GlobalParams.LOCAL_SAVE_PATH1 are recorded, with
                        // every occurrence of that prefix removed.
                        delimagePaths.add(imagePaths.get(selectItem).replace(GlobalParams.LOCAL_SAVE_PATH1, ""));
                    }
                    imagePaths.remove(selectItem);
                    Log.v("size", imagePaths.size() + "");
                    // 删除后list大小等于size，且list为空或最后一条记录不等于add时，
                    // 在最后一条记录后添加一条add记录
                    if (imagePaths.size() == size) {

                        // With a limit of 6, six pictures minus one leaves five ending in a
                        // picture, so "add" is appended and six tiles show again.
                        if (imagePaths.size() == 0) {
                            imagePaths.add("add");
                        } else if (!imagePaths.get(imagePaths.size() - 1).equals("add")) {
                            imagePaths.add("add");
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }
        return view;
    }
}
