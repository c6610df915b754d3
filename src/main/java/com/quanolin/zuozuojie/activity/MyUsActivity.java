/*
 * Lets the user pick a province, then a city, then a district, and returns the choice to the
 * caller as activity-result extras. Each level is fetched by `MyData` on a new background thread.
 * The thread reports success, failure or no network to `handler` on the main thread, and success
 * there calls `showBottom` to show that level and move `selectState` on. A tap in the list is read
 * according to `selectState`: it stores the row's id and name and starts the next fetch, or, at
 * district level, returns all six values. If fetching districts fails or yields nothing, only
 * province and city are returned.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonCityAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CityInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 描述：选择省市区活动类
 */
public class MyUsActivity extends CommonActivity implements View.OnClickListener {

	private TitleView my_us_titleview;
	private LinearLayout my_us_select_province_ll;
	private LinearLayout my_us_select_city_ll;
	private LinearLayout my_us_select_district_ll;
	private TextView my_us_select_province_tv;
	private TextView my_us_select_city_tv;
	private TextView my_us_select_district_tv;
	private ListView my_us_lv;

	/**
	 * Set only in `showBottom`, so a level's taps keep their meaning until the next level's list
	 * has actually arrived.
	 */
	private int selectState;// 0 代表省，1代表市，2代表区
	/**
	 * These three lists are replaced wholesale by the worker threads; `showBottom` refills each
	 * adapter from the current field rather than relying on the list the adapter was built with.
	 */
	private List<CityInfo> province_list = new ArrayList<CityInfo>();
	private List<CityInfo> city_list = new ArrayList<CityInfo>();
	private List<CityInfo> district_list = new ArrayList<CityInfo>();
	private CommonCityAdapter province_Adapter = null;
	private CommonCityAdapter city_Adapter = null;
	private CommonCityAdapter district_Adapter = null;
	/**
	 * Selected row positions per level, -1 for none; they are handed to each adapter's
	 * `setSelectItem` when its level is shown.
	 */
	private int province = -1;
	private int city = -1;
	private int district = -1;

	private MyData myData;
	private Intent mIntent;
	private String province_id;
	private String city_id;
	private String district_id;
	private String province_name;
	private String city_name;
	private String district_name;

	/**
	 * @describe 描述：常量
	 */
	private static final int GET_PROVINCE_SUCCESS = 1;
	private static final int GET_PROVINCE_FAILD = 2;
	private static final int GET_CITY_SUCCESS = 3;
	private static final int GET_CITY_FAILD = 4;
	private static final int GET_DISTRICT_SUCCESS = 5;
	private static final int GET_DISTRICT_FAILD = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_us);
		myData = new MyData();
		// The fetch can start before the views exist because `handler` is tied to the main thread,
		// whose messages are processed only after `onCreate` returns.
		new Thread(getProvinceRunnable).start();
		initView();
	}

	/**
	 * @describe 描述：初始化页面
	 */
	private void initView() {
		my_us_titleview = (TitleView) findViewById(R.id.my_us_titleview);
		my_us_titleview.setTitleText("选择城市");
		my_us_select_province_ll = (LinearLayout) findViewById(R.id.my_us_select_province_ll);
		my_us_select_city_ll = (LinearLayout) findViewById(R.id.my_us_select_city_ll);
		my_us_select_district_ll = (LinearLayout) findViewById(R.id.my_us_select_district_ll);
		my_us_select_province_tv = (TextView) findViewById(R.id.my_us_select_province_tv);
		my_us_select_city_tv = (TextView) findViewById(R.id.my_us_select_city_tv);
		my_us_select_district_tv = (TextView) findViewById(R.id.my_us_select_district_tv);
		my_us_lv = (ListView) findViewById(R.id.my_us_lv);
		my_us_lv.setOnItemClickListener(lvOnClick);
		
		province_Adapter = new CommonCityAdapter(MyUsActivity.this, province_list);
		city_Adapter = new CommonCityAdapter(MyUsActivity.this, city_list);
		district_Adapter = new CommonCityAdapter(MyUsActivity.this, district_list);
		
		// The empty province adapter stays shown until `GET_PROVINCE_SUCCESS` triggers
		// `showBottom(0)`.
		my_us_lv.setAdapter(province_Adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_us_select_province_ll:// 选择省

			break;
		}
	}

	/**
	 * @describe 描述：省市区分别显示
	 * @param type 0 省，1 市，2区
	 */
	private void showBottom(int type) {
		selectState = type;
		// All three tabs are reset to no background and the plain colour first, so only the chosen
		// tab ends up highlighted.
		my_us_select_province_ll.setBackgroundResource(0);
		my_us_select_city_ll.setBackgroundResource(0);
		my_us_select_district_ll.setBackgroundResource(0);
		my_us_select_province_tv.setTextColor(getResources().getColor(R.color.common_three));
		my_us_select_city_tv.setTextColor(getResources().getColor(R.color.common_three));
		my_us_select_district_tv.setTextColor(getResources().getColor(R.color.common_three));
		switch (type) {
		case 0:
			my_us_select_province_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			my_us_select_province_tv.setTextColor(getResources().getColor(R.color.common_tone));
			// The four named entries are removed from `province_list` itself, not just from the
			// adapter. Row positions therefore match the filtered list, which keeps
			// `province_list.get(position)` in `lvOnClick` on the tapped row.
			Iterator<CityInfo> iterator = province_list.iterator();
			while (iterator.hasNext()) {
				CityInfo info = iterator.next();
				if (info.getCiTy_Name().equals("国外") 
						||info.getCiTy_Name().equals("澳门特别行政区")
						||info.getCiTy_Name().equals("台湾省")
						|| info.getCiTy_Name().equals("香港特别行政区")) {
					iterator.remove();
				}
			}
			// Clear, refill, restore the highlighted position, then notify, so a repeated call
			// does not duplicate rows.
			province_Adapter.clear();
			province_Adapter.addSubList(province_list);
			province_Adapter.setSelectItem(province);
			province_Adapter.notifyDataSetChanged();
			// Swapping the adapter is what switches the single `ListView` between the three
			// levels.
			my_us_lv.setAdapter(province_Adapter);
			break;
		case 1:// 市
			my_us_select_city_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			my_us_select_city_tv.setTextColor(getResources().getColor(R.color.common_tone));
			city_Adapter.clear();
			city_Adapter.addSubList(city_list);
			city_Adapter.setSelectItem(city);
			city_Adapter.notifyDataSetChanged();
			my_us_lv.setAdapter(city_Adapter);
			break;
		case 2:// 区
			my_us_select_district_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			my_us_select_district_tv.setTextColor(getResources().getColor(R.color.common_tone));
			district_Adapter.clear();
			district_Adapter.addSubList(district_list);
			district_Adapter.setSelectItem(district);
			district_Adapter.notifyDataSetChanged();
			my_us_lv.setAdapter(district_Adapter);
			break;
		default:
			break;
		}
	}

	AdapterView.OnItemClickListener lvOnClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			province_Adapter.notifyDataSetChanged();
			switch (selectState) {
			case 0:// 省
				// Choosing a province invalidates any deeper choice, so city and district
				// positions fall back to -1 before the cities load.
				city = -1;
				district = -1;
				province = position;
				// `province_id` must be set before the thread starts, because `getCityRunnable`
				// reads it.
				province_id = province_list.get(position).getCiTy_Id();
				province_name = province_list.get(position).getCiTy_Name();
				// `selectState` stays 0 until the cities arrive, so a second tap meanwhile is
				// still treated as a province choice and starts another fetch.
				new Thread(getCityRunnable).start();
				break;
			case 1:// 市
				district = -1;
				city = position;

				// `city_id` is set before `getDistrictRunnable` starts, for the same reason as
				// `province_id`.
				city_id = city_list.get(position).getCiTy_Id();
				city_name = city_list.get(position).getCiTy_Name();
				new Thread(getDistrictRunnable).start();
				break;
			case 2:// 区
				district = position;
				
				district_id = district_list.get(position).getCiTy_Id();
				district_name = district_list.get(position).getCiTy_Name();
				
				// Returns names and ids for all three levels under fixed keys, e.g. `"city_id"`
				// holds the id of the tapped city row.
				mIntent = new Intent();
				mIntent.setClass(MyUsActivity.this, MyAddNewAddressActivity.class);
				mIntent.putExtra("province_name", province_name);
				mIntent.putExtra("city_name", city_name);
				mIntent.putExtra("district_name", district_name);
				mIntent.putExtra("province_id", province_id);
				mIntent.putExtra("city_id", city_id);
				mIntent.putExtra("district_id", district_id);
				setResult(RESULT_OK, mIntent);
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Created in a field initializer during activity construction, so it runs on the main thread
	 * and may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_PROVINCE_SUCCESS:// 获取省份成功
				showBottom(0);
				break;
			case GET_PROVINCE_FAILD:// 获取省份失败
				ToastUtil.showToast(MyUsActivity.this, "获取省份失败");
				
				break;
			case GET_CITY_SUCCESS:// 获取城市成功
				showBottom(1);
				break;
			case GET_CITY_FAILD:// 获取城市失败
				ToastUtil.showToast(MyUsActivity.this, "获取城市失败");
				
				break;
			case GET_DISTRICT_SUCCESS:// 获取地区成功
				showBottom(2);
				break;
			case GET_DISTRICT_FAILD:// 获取地区失败，只返回省市
				// Reached when the district fetch returns null or empty, or throws. The result
				// then lacks `"district_name"` and `"district_id"`, which the caller must
				// tolerate.
				mIntent = new Intent();
				mIntent.setClass(MyUsActivity.this, MyAddNewAddressActivity.class);
				mIntent.putExtra("province_name", province_name);
				mIntent.putExtra("city_name", city_name);
				mIntent.putExtra("province_id", province_id);
				mIntent.putExtra("city_id", city_id);
				setResult(RESULT_OK, mIntent);
				finish();
				break;
			case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络不可用
				// Offline at any level only shows a toast; no fetch is retried and `selectState`
				// stays unchanged.
				ToastUtil.showToast(MyUsActivity.this, "网络不可用");
				break;
			default:
				break;
			}
		}
	};

	Runnable getProvinceRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// When offline, no request is made and only the network message is sent.
				if (!NetWorkHelper.isNetworkAvailable(MyUsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// A null or empty reply counts as failure; on success the new list is read on
					// the main thread by `showBottom(0)`.
					province_list = myData.getProvince("", 1, 1000);
					if (province_list != null && !province_list.isEmpty()) {
						handler.sendEmptyMessage(GET_PROVINCE_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_PROVINCE_FAILD);
					}
				}
			} catch (Exception e) {
				// Any exception is logged and reported to `handler` exactly like an empty reply.
				Log.v("获取省份", e.toString());
				handler.sendEmptyMessage(GET_PROVINCE_FAILD);
			}
		}
	};

	Runnable getCityRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyUsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// Uses the `province_id` stored by the tap that started this thread.
					city_list = myData.getCity(province_id, 1, 1000);
					if (city_list != null && !city_list.isEmpty()) {
						handler.sendEmptyMessage(GET_CITY_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_CITY_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("获取城市", e.toString());
				handler.sendEmptyMessage(GET_CITY_FAILD);
			}
		}
	};

	Runnable getDistrictRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyUsActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// An empty district list takes the failure path, which finishes the screen
					// with province and city only.
					district_list = myData.getDistrict(city_id, 1, 1000);
					if (district_list != null && !district_list.isEmpty()) {
						handler.sendEmptyMessage(GET_DISTRICT_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_DISTRICT_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("获取地区", e.toString());
				handler.sendEmptyMessage(GET_DISTRICT_FAILD);
			}
		}
	};
}
