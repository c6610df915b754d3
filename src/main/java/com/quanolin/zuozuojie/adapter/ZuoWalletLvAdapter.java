/*
 * Lists wallet rows from a list seeded with two fixed strings in the constructor. getView inflates
 * a row or reuses one through the Holder stored in its tag, then puts the string at the given
 * position into the time TextView.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

import java.util.ArrayList;
import java.util.List;

public class ZuoWalletLvAdapter extends BaseAdapter {

		private LayoutInflater inflater=null;
		private Activity act=null;
		private List<String> list;
		

		public ZuoWalletLvAdapter(Activity act){
			this.inflater= LayoutInflater.from(act);
			this.act=act;
			// The list starts with two fixed entries, so getCount returns 2 and the ListView shows
			// two rows.
			this.list=new ArrayList<String>();
			list.add("123");
			list.add("1231");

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
			Holder holder=null;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_zuowallect,null);
				holder=new Holder();
				holder.time_tv=(TextView)convertView.findViewById(R.id.zuowallect_time_tv);
				holder.money_tv=(TextView)convertView.findViewById(R.id.zuowallect_money_tv);
				convertView.setTag(holder);
			}else{
				// Reuses the Holder stored when the row was first inflated, which avoids repeated
				// findViewById calls.
				holder=(Holder)convertView.getTag();
			}

			holder.time_tv.setText(list.get(position));
			return convertView;
		}

		public class Holder{
			private TextView time_tv;
			private TextView money_tv;
		}


}
