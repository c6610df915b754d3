/*
 * Drives an image grid with two marker entries: "add" draws an add tile, "look" draws a look tile,
 * and any other entry is a path shown as a thumbnail with a delete button. The constructor appends
 * the markers to the caller's list. Each delete edits that list in place, records paths under
 * GlobalParams.LOCAL_SAVE_PATH1 in delimagePaths with the prefix cut out, restores "add" when
 * needed, and keeps "look" as the final entry.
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

public class CommonImageGridViewAdapter_ extends BaseAdapter {
	private Activity act;
	private LayoutInflater inflater;

	public List<String> imagePaths;
	public List<String> delimagePaths;

	private int size;

	public CommonImageGridViewAdapter_(Activity act, List<String> imagePaths,
			int size) {
		super();
		this.act = act;
		this.imagePaths = imagePaths;
		this.delimagePaths = new ArrayList<String>();
		this.inflater = act.getLayoutInflater();
		// Unlike the delete check's removal arithmetic, size is kept as given here.
		this.size = size;
		// With size 9 and 3 paths, the list becomes [p1, p2, p3, "add", "look"]. With 9 paths it
		// becomes [p1..p9, "look"] with no add tile.
		if (imagePaths.size() < size) {
			imagePaths.add("add");
		}
		imagePaths.add("look");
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
			Log.v("地址", path);
			image.setImageBitmap(BitmapUtil.toCompressedBitmap(path, 100));
			ImageView delete_image = (ImageView) view
					.findViewById(R.id.common_image_delete_frame_delete_iv);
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
					// "look" is still in the list at this point. With size 9, [p1..p9, look] minus
					// p1 leaves 9 entries. Index 7 is p9, not "add", so "add" is appended, giving
					// [p2..p9, look, add].
					if (imagePaths.size() == size) {
						if (imagePaths.size() == 0) {
							imagePaths.add("add");
						} else if (!imagePaths.get(imagePaths.size() - 2)
								.equals("add")) {
							imagePaths.add("add");
						}
					}
					// remove(Object) drops the first "look", and add puts it back at the end. In
					// the example above the result is [p2..p9, add, look].
					imagePaths.remove("look");
					imagePaths.add("look");
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}
}
