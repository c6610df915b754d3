/*
 * Shows buyer evaluations as rows built from item_buyingshow_evaluation, with name, time, text, a
 * picture grid and, when present, a video cover. Small-picture names arrive as a '|'-separated
 * string shown through BuyingShowEvaluationGvAdaptersss. Tapping a grid cell opens
 * ImagePagerActivity with the large-picture list split from a parallel string, starting at the
 * same index. Tapping the cover runs the shared ivOnclick listener, which finds the record through
 * the position stored in the cover's tag and starts VideoActivitys. Rows are recycled through a
 * Holder tag, so each bind resets visibility and the column count.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BuyingshowEvaluationMoveLvAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity act = null;

	/**
	 * ivOnclick reads this list when the click happens, not when the row is bound, so replacing or
	 * clearing it in between changes which record the tag position points to.
	 */
	private List<BuyingShowEvaluationInfo> list;

	private String min = "", max = "";

	/**
	 * These size fields are shared by all rows and are computed again on each bind of a row that
	 * has a video.
	 */
	private int Screenwidth;
	private int itemWidth;
	private int padding;
	private int marginRight;
	List<String> picList = new ArrayList<String>();

	public BuyingshowEvaluationMoveLvAdapter(Activity act) {
		inflater = LayoutInflater.from(act);
		this.act = act;
		list = new ArrayList<BuyingShowEvaluationInfo>();
	}

	public void addSubList(List<BuyingShowEvaluationInfo> subList) {
		this.list.addAll(subList);
	}

	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	public List<BuyingShowEvaluationInfo> getList() {
		return list;
	}

	public void setList(List<BuyingShowEvaluationInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the record; use getList().get(position) for the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_buyingshow_evaluation, null);
			holder = new Holder();
			holder.iv = (CircleImageView) convertView
					.findViewById(R.id.item_buyingshow_evaluation_iv);
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.item_buyingshow_evaluation_name_tv);
			holder.time_tv = (TextView) convertView
					.findViewById(R.id.item_buyingshow_evaluation_time_tv);
			holder.content_tv = (TextView) convertView
					.findViewById(R.id.item_buyingshow_evaluation_content_tv);
			
			holder.evaluation_gv = (MyGridView) convertView.findViewById(R.id.item_buyingshow_evaluation_gv);
			holder.rl = (FrameLayout) convertView.findViewById(R.id.item_buyingshow_evaluation_rl);
			holder.ivs = (ImageView) convertView.findViewById(R.id.item_buyingshow_evaluation_ivs);
			holder.ivss = (ImageView) convertView.findViewById(R.id.item_buyingshow_evaluation_ivss);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		BuyingShowEvaluationInfo info = list.get(position);
		holder.name_tv.setText(info.getSbuyer_username());
		holder.time_tv.setText(info.getDbuyer_evel_up_time());
		holder.content_tv.setText(info.getSext3());
		
		// Everything video-related starts hidden, so a recycled row from a video item loses its
		// cover when this item has no video.
		holder.rl.setVisibility(View.GONE);
		holder.ivs.setVisibility(View.GONE);
		holder.ivss.setVisibility(View.GONE);
		
		// The position tag lets the one shared listener find the right record when the cover is
		// clicked.
		holder.ivs.setTag(position);
		holder.ivs.setOnClickListener(ivOnclick);
		
		// Without the empty check, "".split would give [""] and the grid would show one blank
		// cell; "a|b" gives ["a","b"], and the pipe is escaped because split takes a regex.
		String str[]={};
		if(!info.getSpic_name_list_s().equals("")) {
			str = info.getSpic_name_list_s().split("\\|");
		}
		
		String strMax[]={};
		if(!info.getSpic_name_list_b().equals("")) {
			strMax = info.getSpic_name_list_b().split("\\|");
		}
		
		// A new grid adapter is made on every bind, so a recycled row always shows this item's
		// pictures.
		BuyingShowEvaluationGvAdaptersss gsa = new BuyingShowEvaluationGvAdaptersss(act, str);
		holder.evaluation_gv.setAdapter(gsa);
		
		// strMax is reassigned above, so a final copy is needed for the anonymous listener to
		// capture it.
		final String arrstrMax[] = strMax;
		
		holder.evaluation_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// putStringArrayListExtra needs an ArrayList, and the tapped index is used on the
				// large list, so both strings must list their pictures in the same order.
				ArrayList<String> list = new ArrayList<>();
				for (int i = 0; i < arrstrMax.length; i++) {
					list.add(arrstrMax[i]);
				}
				Intent intent = new Intent(act, ImagePagerActivity.class);
				intent.putExtra("image_index", position);
				intent.putStringArrayListExtra("image_urls", list);
				
				act.startActivity(intent);
			}
		});
		
		//有视频时显示视频封面
		if(info.getSvideo_name() != null && !info.getSvideo_name().equals("")) {
			
			holder.rl.setVisibility(View.VISIBLE);
			// The grid drops to 5 columns to leave room for the video cover beside it.
			holder.evaluation_gv.setNumColumns(5);
			
			Screenwidth = ScreenUtils.getScreenWidth(act);
			padding = ScreenUtils.dp2px(act, 70.0F);
			// For example, a 1080 px wide screen where dp2px turns 70 dp into 210 px gives (1080 -
			// 210) / 6 = 145, so the cover is 145 px square, about one grid cell.
			itemWidth = (Screenwidth - padding) / 6;
			
			ViewGroup.LayoutParams lp = holder.ivs.getLayoutParams();
			lp.width = itemWidth;
			lp.height = itemWidth;
			holder.ivs.setVisibility(View.VISIBLE);
			holder.ivs.setLayoutParams(lp);
			holder.ivss.setVisibility(View.VISIBLE);
			LoadImageUtils.loadImage(act, info.getSvideo_pic(), holder.ivs);
			
		} else {
			
			// Without a video the grid uses all 6 columns, which also undoes the 5 set for an
			// earlier video row.
			holder.evaluation_gv.setNumColumns(6);
			
		}		
		
		return convertView;
	}
	
	//播放视频点击事件
	View.OnClickListener ivOnclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The switch checks the view id, so only the cover view starts the video.
			switch (v.getId()) {
			case R.id.item_buyingshow_evaluation_ivs:
				
				Intent it = new Intent(act, VideoActivitys.class);
				// The tag holds the Integer boxed from setTag(position) in getView, so the cast
				// matches, and the record is read from the list at click time.
				it.putExtra("video_url", list.get((Integer) v.getTag()).getSvideo_name());
				it.putExtra("url_type", "网络");
				ActivityUtils.startActivity(it);
				
				break;

			default:
				break;
			}
			
		}
	};

	/**
	 * Holds one row's child views so getView can refill a recycled row without looking them up
	 * again.
	 */
	public class Holder {
		
		private CircleImageView iv;	//买家头像
		private TextView name_tv;	//账号昵称
		private TextView time_tv;	//评价时间
		private TextView content_tv;	//评价内容
		private MyGridView evaluation_gv;	//九宫格
		private ImageView ivss;
		private FrameLayout rl;
		private ImageView ivs;	//视频
		
	}

}
