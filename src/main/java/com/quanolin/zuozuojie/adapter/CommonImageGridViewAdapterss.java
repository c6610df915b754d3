/*
 * Drives an image grid where "add" draws an add tile and any other entry is a path shown as a
 * compressed thumbnail with a delete button, using the "frames" layouts. A delete edits the shared
 * imagePaths list in place, records paths under GlobalParams.LOCAL_SAVE_PATH1 in delimagePaths
 * with the prefix cut out, and appends "add" when the list reaches one below the given size. It
 * then refreshes the grid and posts a message carrying the new count to the Handler given at
 * construction.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class CommonImageGridViewAdapterss extends BaseAdapter {
	private Activity act;
	private LayoutInflater inflater;

	public List<String> imagePaths;
	public List<String> delimagePaths;

	private int size;
	private Handler handler;

	public CommonImageGridViewAdapterss(Activity act, List<String> imagePaths, int size, Handler handler) {
		super();
		this.act = act;
		this.imagePaths = imagePaths;
		this.delimagePaths = new ArrayList<String>();
		this.inflater = act.getLayoutInflater();
		// Stored as one less than the given size. With size 9, the add tile returns when a delete
		// leaves 8 entries.
		this.size = size - 1;
		this.handler = handler;
	}

	@Override
	public int getCount()

	{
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
			view = inflater.inflate(R.layout.common_image_add_frames, parent, false);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
			ll.getLayoutParams();
		} else {
			view = inflater.inflate(R.layout.common_image_delete_frames, parent, false);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.common_small_image_ll);
			ll.getLayoutParams();
			ImageView image = (ImageView) view.findViewById(R.id.common_small_image_iv);
			image.setImageBitmap(BitmapUtil.toCompressedBitmap(path, 100));
			ImageView delete_image = (ImageView) view.findViewById(R.id.common_image_delete_frame_delete_iv);
			// The tag carries this tile's position so the click handler knows which entry to
			// remove.
			delete_image.setTag(position);
			delete_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					if (imagePaths.get(position).indexOf(GlobalParams.LOCAL_SAVE_PATH1) != -1) {
						delimagePaths.add(imagePaths.get(position).replace(GlobalParams.LOCAL_SAVE_PATH1, ""));
					}
					imagePaths.remove(position);
					// With given size 9, nine photos minus one leave 8 entries ending in a photo,
					// so "add" is appended. Eight photos plus "add", minus one photo, leave 8
					// entries ending in "add", so nothing is added.
					if (imagePaths.size() == size) {
						if (imagePaths.size() == 0) {
							imagePaths.add("add");
						} else if (!imagePaths.get(imagePaths.size() - 1).equals("add")) {
							imagePaths.add("add");
						}
					}

					notifyDataSetChanged();
					// One entry is counted as the add tile, so [p1, p2, "add"] reports 2.
					Log.v("imagePathssize", (imagePaths.size() - 1) + "");
					Message msg = Message.obtain();
					// The receiving Handler tells this message apart by what == 111 and reads the
					// count from the "imagePathSize" key of the Bundle.
					msg.what = 111;
					msg.obj = "111";
					Bundle bundle = new Bundle();

					bundle.putInt("imagePathSize", imagePaths.size() - 1);

					msg.setData(bundle);
					// sendMessage queues the message on the Handler's thread, so the receiver sees
					// it after the list has been edited and the refresh has been requested.
					handler.sendMessage(msg);
				}
			});
		}
		return view;
	}

}
