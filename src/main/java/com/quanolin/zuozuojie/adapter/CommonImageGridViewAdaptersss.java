/*
 * Backs a grid of picture tiles whose entries come from a list of path strings shared with the
 * caller. The marker "add" shows an add tile, "look" shows a view-only tile, and any other entry
 * is shown as a picture with a delete button. Pressing delete removes the entry from the shared
 * list, records local paths in delimagePaths, may append an "add" tile again, and redraws the
 * grid. A private helper draws one bitmap over another on a new canvas.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonImageGridViewAdaptersss extends BaseAdapter {

    private Activity act;
    /**
     * Kept by reference, so deletes and "add" appends change the caller's list too; entries must
     * be non-null because getView calls equals on them.
     */
    public List<String> imagePaths;
    /**
     * Collects deleted local picture paths with GlobalParams.LOCAL_SAVE_PATH1 cut out, for the
     * caller to read.
     */
    public List<String> delimagePaths;
    private LayoutInflater inflater;

    private int size;

    public CommonImageGridViewAdaptersss(Activity act, List<String> imagePaths, int size) {
        this.act = act;
        this.imagePaths = imagePaths;
        delimagePaths = new ArrayList<>();

        inflater = act.getLayoutInflater();
        // Stores one less than the given limit, so a limit of 9 keeps 8; the delete handler
        // compares the shrunken list against this value.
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
     * Inflates a tile chosen by the entry's text and tags the delete button with its position for
     * the click handler.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final String imagePath = (String) getItem(position);
        if (imagePath.equals("add")) {
            view = inflater.inflate(R.layout.common_image_add_frame, parent, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();

        } else if (imagePath.equals("look")) {
            // "look"代表只用来显示图片而不能进行编辑
            view = inflater.inflate(R.layout.common_image_look, parent, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_look_image_ll);
            ll.getLayoutParams();
        } else {
            view = inflater.inflate(R.layout.common_image_delete_frame, parent, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();

            ImageView iv = (ImageView) view.findViewById(R.id.common_small_image_iv);
            Log.v("地址", imagePath);
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);

            // Paths containing "upload" are prefixed with Urls.PICTURE_URL, so "upload/a.jpg"
            // loads from PICTURE_URL + "upload/a.jpg"; other paths load as given.
            if (imagePath.indexOf("upload") == -1) {

                LoadImageUtils.loadImageCenterInside(act, imagePath, iv);
            } else {

                LoadImageUtils.loadImageCenterInside(act, Urls.PICTURE_URL + imagePath, iv);
            }

            ImageView deleteIv = (ImageView) view.findViewById(R.id.common_image_delete_frame_delete_iv);
            deleteIv.setTag(position);
            deleteIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectItem = (Integer) v.getTag();
                    // 将删除的本地图片路径保存在delimagePaths中
                    if (imagePaths.get(selectItem).indexOf(GlobalParams.LOCAL_SAVE_PATH1) != -1) {
                        // replace removes every occurrence of the prefix, so "<prefix>img/a.jpg"
                        // is stored as "img/a.jpg".
                        delimagePaths.add(imagePaths.get(selectItem).replace(GlobalParams.LOCAL_SAVE_PATH1, ""));
                    }
                    imagePaths.remove(selectItem);
                    Log.v("size", imagePaths.size() + "");
                    // 删除后list大小等于size，且list为空或最后一条记录不等于add时，
                    // 在最后一条记录后添加一条add记录
                    if (imagePaths.size() == size) {

                        // With size 8, nine pictures minus one leaves eight ending in a picture,
                        // so "add" is appended; eight pictures plus "add" minus one picture leaves
                        // eight ending in "add", so nothing is appended.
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


    /**
     * Returns null for a null src; otherwise a new ARGB_8888 bitmap of src's size with src at the
     * origin and waterMask 20 px in from the top-left, cropped at src's edges.
     */
    private Bitmap createWaterMaskImage(Context gContext, Bitmap src, Bitmap waterMask) {
        Log.d("createBitmap", "create a new bitmap");
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ww = waterMask.getWidth();
        int wh = waterMask.getHeight();

        // create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);

        cv.drawBitmap(src, 0f, 0f, null);
        cv.drawBitmap(waterMask, 20, 20, null);

        cv.save();
        cv.restore();

        return newb;
    }

}
