/*
 * Drives an image grid of "add" and "look" marker tiles plus image entries that each have a delete
 * button. The caller supplies any markers already in the list. An entry containing "upload" is
 * loaded from Urls.PICTURE_URL plus the entry, and any other entry is loaded as given through
 * LoadImageUtils. A delete edits the shared imagePaths list in place and records paths under
 * GlobalParams.LOCAL_SAVE_PATH1 in delimagePaths with that prefix cut out. It then restores "add"
 * when the list reaches one below the given size and moves "look" back to the end.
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
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonImageGridViewAdapters extends BaseAdapter {
    private Activity act;
    private LayoutInflater inflater;

    public List<String> imagePaths;
    public List<String> delimagePaths;

    private int size;

    public CommonImageGridViewAdapters(Activity act, List<String> imagePaths,
                                       int size) {
        super();
        this.act = act;
        this.imagePaths = imagePaths;
        this.delimagePaths = new ArrayList<String>();
        this.inflater = act.getLayoutInflater();
        // Stored as one less than the given size, so a given size of 9 is compared against 8
        // entries after a delete.
        this.size = size - 1;
    }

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        String path = (String) getItem(position);
        if (path.equals("add")) {
            view = inflater.inflate(R.layout.common_image_add_frame, parent,
                    false);
            LinearLayout ll = (LinearLayout) view
                    .findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();
        } else if (path.equals("look")) {
            view = inflater.inflate(R.layout.common_image_look, parent, false);
            LinearLayout ll = (LinearLayout) view
                    .findViewById(R.id.common_look_image_ll);
            ll.getLayoutParams();
        } else {
            view = inflater.inflate(R.layout.common_image_delete_frame, parent,
                    false);
            LinearLayout ll = (LinearLayout) view
                    .findViewById(R.id.common_small_image_ll);
            ll.getLayoutParams();
            ImageView image = (ImageView) view
                    .findViewById(R.id.common_small_image_iv);
            // An entry without "upload" is loaded as a direct path. An entry with "upload" is
            // treated as relative to the picture server address.
            if (path.indexOf("upload") == -1) {
                LoadImageUtils.loadImageCenterInside(act, path, image);
            } else {
                LoadImageUtils.loadImageCenterInside(act, Urls.PICTURE_URL + path, image);
            }
            ImageView delete_image = (ImageView) view
                    .findViewById(R.id.common_image_delete_frame_delete_iv);
            // The tag carries this tile's position so the click handler knows which entry to
            // remove.
            delete_image.setTag(position);
            delete_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (imagePaths.get(position).indexOf(
                            GlobalParams.LOCAL_SAVE_PATH1) != -1) {
                        delimagePaths.add(imagePaths.get(position).replace(
                                GlobalParams.LOCAL_SAVE_PATH1, ""));
                    }
                    imagePaths.remove(position);
                    Log.v("size", imagePaths.size() + "");
                    // With given size 9 (field 8), [p1..p8, look] minus p1 leaves 8 entries. Index
                    // 6 is p8, so "add" is appended. If the list was [p1..p7, add, look], index 6
                    // is "add" after the delete and nothing is appended.
                    if (imagePaths.size() == size) {
                        // A list of fewer than two entries has no index size-2 to inspect, so
                        // "add" is appended directly. For example, given size 2, [p1, look] minus
                        // p1 becomes [look, add].
                        if (imagePaths.size() < 2) {
                            imagePaths.add("add");
                        } else if (!imagePaths.get(imagePaths.size() - 2)
                                .equals("add")) {
                            imagePaths.add("add");
                        }
                    }
                    // Removes the first "look" and re-adds it so it ends up last. For example,
                    // [look, add] becomes [add, look].
                    imagePaths.remove("look");
                    imagePaths.add("look");
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
}
