package com.quanolin.zuozuojie.imageselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picture picker (activity.CommonImageSelectedActivity): one picture per cell with
 * its pick mark. The picks live in the static mSelectedImage: a calling screen puts its current
 * pictures there before it opens the picker, and on RESULT_OK reads the new set from there and
 * clears it. imagesize is the most pictures that may be picked.
 */
public class LoadImageAdapter extends BaseAdapter {

    public static List<String> mSelectedImage = new ArrayList<String>();
    public static int imagesize = 1;

    private LayoutInflater inflater;
    private Context context;
    private List<String> list;

    public LoadImageAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Picks the picture at position, or unpicks it when it is picked. With imagesize 1 a new pick
     * replaces the old one; otherwise a pick beyond imagesize is refused and false returned.
     */
    public boolean select(int position) {
        String path = list.get(position);
        if (mSelectedImage.contains(path)) {
            mSelectedImage.remove(path);
        } else if (imagesize == 1) {
            mSelectedImage.clear();
            mSelectedImage.add(path);
        } else if (mSelectedImage.size() >= imagesize) {
            return false;
        } else {
            mSelectedImage.add(path);
        }
        notifyDataSetChanged();
        return true;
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
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_load_image, null);
            holder = new Holder();
            holder.image_iv = (ImageView) convertView.findViewById(R.id.item_load_image_iv);
            holder.select_iv = (ImageView) convertView.findViewById(R.id.item_load_image_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String path = list.get(position);
        // Device pictures are files. A screen may also hand in pictures it got from the server,
        // which are server paths unless they are full URLs.
        if (path.startsWith("http") || new File(path).exists()) {
            LoadImageUtils.loadImageCenter(context, path, holder.image_iv);
        } else {
            LoadImageUtils.loadImageCenter(context, Urls.PICTURE_URL + path, holder.image_iv);
        }
        if (mSelectedImage.contains(path)) {
            holder.select_iv.setImageResource(R.drawable.common_select);
        } else {
            holder.select_iv.setImageResource(R.drawable.common_noselect);
        }
        return convertView;
    }

    private class Holder {
        private ImageView image_iv;
        private ImageView select_iv;
    }
}
