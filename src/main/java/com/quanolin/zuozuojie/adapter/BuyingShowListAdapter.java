/*
 * Shows a growing list of BuyingShowListInfo records as rows built from item_buying_list. Callers
 * add pages with addSubList or empty the list with clear, and the list view then calls getCount
 * and getView. Each row keeps its child views in a Holder stored as the view's tag, so a recycled
 * row skips the findViewById lookups. getView turns the product picture path into a loadable URL
 * for LoadImageUtils, then fills in the approval text, platform icon, price, applicant count and
 * pinned badge.
 */
package com.quanolin.zuozuojie.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.model.BuyingShowListInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器
 */
public class BuyingShowListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * addSubList and clear change this list in place, while setList swaps in the caller's own list
	 * object, so later changes the caller makes to that object also show up here.
	 */
	private List<BuyingShowListInfo> list;
	private String name;
	public BuyingShowListAdapter(Context context, String name) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		list = new ArrayList<BuyingShowListInfo>();
		this.name = name;
	}

	/**
	 * New items go after the existing ones, so pages build up; a null subList makes
	 * ArrayList.addAll throw NullPointerException.
	 */
	public void addSubList(List<BuyingShowListInfo> subList) {
		this.list.addAll(subList);
	}

	/**
	 * Empties the same list object in place, so a reference already taken through getList also
	 * becomes empty.
	 */
	public void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
		}
	}

	public List<BuyingShowListInfo> getList() {
		return list;
	}

	public void setList(List<BuyingShowListInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; the record for a row is getList().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Inflates only when there is no recycled view, and the tag set below is what lets the
		// else branch get its Holder back.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_buying_list, null);
			holder = new Holder();
			holder.item_maijiaxiu_ll = (LinearLayout) convertView.findViewById(R.id.item_maijiaxiu_ll);
			holder.list_iv = (ImageView) convertView
					.findViewById(R.id.item_list_iv);
			holder.zhiding_tv = (TextView) convertView
					.findViewById(R.id.item_list_zhiding_tv);
			holder.zhonjianglv_tv = (TextView) convertView
					.findViewById(R.id.item_list_zhonjianglv_tv);
			holder.type_iv = (ImageView) convertView
					.findViewById(R.id.item_list_type_iv);
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.item_list_name_tv);
			holder.price_tv = (TextView) convertView
					.findViewById(R.id.item_list_price_tv);
			holder.inventory_tv = (TextView) convertView
					.findViewById(R.id.item_list_inventory_tv);
			holder.item_motexiu_ll = (LinearLayout) convertView.findViewById(R.id.item_motexiu_ll);
			holder.item_motexiu_iv = (ImageView) convertView.findViewById(R.id.item_motexiu_iv);
			holder.item_motexiu_name_tv = (TextView) convertView.findViewById(R.id.item_motexiu_name_tv);
			holder.item_motexiu_sex_iv = (ImageView) convertView.findViewById(R.id.item_motexiu_sex_iv);
			holder.item_motexiu_look_tv = (TextView) convertView.findViewById(R.id.item_motexiu_look_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// Each getter used below must return non-null, since equals, indexOf and substring are
		// called on the results directly.
		BuyingShowListInfo info = list.get(position);

		// 图片
		if (info.getSproduct_pic().indexOf("https") != -1) { //url含https
			// Inside this branch the string contains "https", so it is at least 5 characters long
			// and substring(0, 5) cannot go out of range.
			Log.i("前5位",info.getSproduct_pic().substring(0, 5));
			if (info.getSproduct_pic().substring(0, 5).equals("https")) { //前5位有https的
				Log.i("前5位有https的",info.getSproduct_name());
				info.getSproduct_pic().replace("https", "http");
				LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.list_iv);
			} else { //前5位没https的，后面有https
				Log.i("前5位没https的",info.getSproduct_name());
				LoadImageUtils.loadImage(context, "http:"+info.getSproduct_pic(), holder.list_iv);
			}
			
		} else { //不含https
			
			if (info.getSproduct_pic().indexOf("https") != -1 || info.getSproduct_pic().indexOf("http") != -1) { //含http
				LoadImageUtils.loadImage(context, info.getSproduct_pic(), holder.list_iv);
			} else {
				LoadImageUtils.loadImage(context, "http:"+info.getSproduct_pic(), holder.list_iv);
			}
			
		}
		
		// 商品审批
		if (info.getSact_verify().equals("A")) {
			holder.zhonjianglv_tv.setText("中奖率" + info.getNprobability()
			+ "%");
		} else {
			holder.zhonjianglv_tv.setText("商家自主审核");
		}
		// 平台
		switch (info.getSact_platform()) {
		case "淘宝":
			holder.type_iv.setImageResource(R.drawable.list_taobao);
			break;
		case "天猫":
			holder.type_iv.setImageResource(R.drawable.list_tianmao);
			break;
		default:
			holder.type_iv.setImageDrawable(null);
			break;
		}

		holder.name_tv.setText(info.getSproduct_name());
		holder.price_tv.setText("¥" + info.getSpay_amount());
		// setFlags replaces all paint flags with strike-through plus anti-alias, so the price is
		// always drawn crossed out.
		holder.price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.inventory_tv.setText(info.getNapp_number() + "人已申请");
		
		// Visibility is set both ways because a recycled row may still show the badge from an
		// earlier pinned item.
		if(info.getZhiding().equals("Y")){
			holder.zhiding_tv.setVisibility(View.VISIBLE);
		} else{
			holder.zhiding_tv.setVisibility(View.GONE);
		}

		return convertView;
	}

	private void maixiujiu() {
	}

	public class Holder {
		private ImageView list_iv;
		private TextView zhonjianglv_tv, inventory_tv, zhiding_tv;
		private TextView name_tv, price_tv;
		private ImageView type_iv;
		private LinearLayout item_maijiaxiu_ll;		//卖家秀
		private LinearLayout item_motexiu_ll;		//模特秀局部
		private ImageView  item_motexiu_iv;		//模特秀头像
		private TextView  item_motexiu_name_tv;		//模特秀名字
		private ImageView  item_motexiu_sex_iv;		//模特秀性别图标
		private TextView item_motexiu_look_tv;		//模特秀浏览次数
	}

}
