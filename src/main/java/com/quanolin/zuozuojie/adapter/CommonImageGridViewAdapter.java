/*
 * Drives a grid of picked images. A list entry equal to "add" draws an add tile, and any other
 * entry is a file path drawn as a compressed thumbnail with a delete button. Deleting removes the
 * entry from the shared imagePaths list. A deleted path that contains
 * GlobalParams.LOCAL_SAVE_PATH1 is also recorded in delimagePaths with that prefix cut out. An
 * "add" tile is put back at the end once the list drops to one below the given size, and callers
 * read both public lists directly.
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

public class CommonImageGridViewAdapter extends BaseAdapter {
	private Activity act;
	private LayoutInflater inflater;

	/**
	 * This is the caller's list, not a copy, and it is edited in place on delete.
	 */
	public List<String> imagePaths;
	public List<String> delimagePaths;

	private int size;

	public CommonImageGridViewAdapter(Activity act, List<String> imagePaths,
			int size) {
		super();
		this.act = act;
		this.imagePaths = imagePaths;
		this.delimagePaths = new ArrayList<String>();
		this.inflater = act.getLayoutInflater();
		// Stored as one less than the given size. With size 9, the add tile returns when a delete
		// leaves 8 entries.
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
		// "add" is a marker entry, not a file path.
		if (path.equals("add")) {
			view = inflater.inflate(R.layout.common_image_add_frame, parent,
					false);
			LinearLayout ll = (LinearLayout) view
					.findViewById(R.id.common_small_image_ll);
			ll.getLayoutParams();
		} else {
			// convertView is not reused, so each call inflates a fresh tile and decodes the
			// thumbnail again.
			view = inflater.inflate(R.layout.common_image_delete_frame, parent,
					false);
			LinearLayout ll = (LinearLayout) view
					.findViewById(R.id.common_small_image_ll);
			ll.getLayoutParams();
			ImageView image = (ImageView) view
					.findViewById(R.id.common_small_image_iv);
			Log.v("地址", path);
			image.setImageBitmap(BitmapUtil.toCompressedBitmap(path, 100));
			ImageView delete_image = (ImageView) view
					.findViewById(R.id.common_image_delete_frame_delete_iv);
			// The tag carries this tile's position so the click handler knows which entry to
			// remove.
			delete_image.setTag(position);
			delete_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					// The prefix is cut out before recording. For example, LOCAL_SAVE_PATH1 +
					// "a.jpg" is stored as "a.jpg".
					if (imagePaths.get(position).indexOf(
							GlobalParams.LOCAL_SAVE_PATH1) != -1) {
						delimagePaths.add(imagePaths.get(position).replace(
								GlobalParams.LOCAL_SAVE_PATH1, ""));
					}
					imagePaths.remove(position);
					Log.v("size", imagePaths.size() + "");
					// With size 9 the field is 8. Nine photos with no add tile, minus one, leave 8
					// entries whose last is a photo, so "add" is appended. Eight photos plus
					// "add", minus one photo, also leave 8, but the last is already "add", so
					// nothing is appended.
					if (imagePaths.size() == size) {
						if (imagePaths.size() == 0) {
							imagePaths.add("add");
						} else if (!imagePaths.get(imagePaths.size() - 1)
								.equals("add")) {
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
