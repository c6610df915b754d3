/*
 * Title bar with a back area, a search input and optional right-hand icons and text, built by
 * inflating R.layout.title_input into this FrameLayout. The constructor looks up each child view
 * once and wires the back area to finish the hosting Activity; the public methods then forward
 * listeners, text and visibility to those children. Two alternative middle sections exist, one_ll
 * and two_ll, and showTwoll switches from the first to the second.
 */
package com.quanolin.zuozuojie.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

public class TitleInputView extends FrameLayout {
	

	private static final String TAG = "TitleInputView";
	private LinearLayout left_ll;
	
	private LinearLayout one_ll;
	private LinearLayout two_ll;
	
	private TextView input_tv;
	private ClearEditText input_et;
	
	private ImageView screen_iv;
	private ImageView search_iv;
	private TextView text_tv;

	private String inputValue;
	
	/**
	 * The context must be an Activity, because the back-area click casts it and would throw
	 * ClassCastException otherwise.
	 */
	public TitleInputView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's views here, so the findViewById calls
		// below can find them.
		LayoutInflater.from(context).inflate(R.layout.title_input, this);
		
		left_ll = (LinearLayout) findViewById(R.id.title_input_left_ll);
		
		one_ll = (LinearLayout) findViewById(R.id.title_input_one_ll);
		two_ll = (LinearLayout) findViewById(R.id.title_input_two_ll);
		
		input_tv = (TextView) findViewById(R.id.title_input_tv);
		input_et = (ClearEditText) findViewById(R.id.title_input_et);
		
		screen_iv = (ImageView) findViewById(R.id.title_input_right_screen_iv);
		search_iv = (ImageView) findViewById(R.id.title_input_right_search_iv);
		text_tv = (TextView) findViewById(R.id.title_input_right_text_tv);
		
		this.left_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = ((Activity) context);
				activity.finish();
			}
		});
	}


	public void setiputllListener(OnClickListener l){
		this.input_et.setOnClickListener(l);
	}
	
	public void setEnterListener(TextView.OnEditorActionListener listener){
		this.input_et.setOnEditorActionListener(listener);
	}
	/**
	 * Trims before returning and keeps the result in inputValue, so "  shoe " comes back as "shoe"
	 * and whitespace-only input as an empty string.
	 */
	public String getText() {
		this.inputValue=this.input_et.getText().toString().trim();
		return inputValue;
	}
	
	
	
	public void clearText() {
		this.input_et.setText("");
	}
	public void setHint(String s){
		this.input_et.setHint(s);
	}
	/**
	 * Despite the name, this changes the text color of the input field, not its hint color.
	 */
	public void setHintColor(){
		this.input_et.setTextColor(getResources().getColor(R.color.common_three));
	}
	public void setEditText(String s){
		this.input_et.setText(s);
	}
	
	
	public void setScreenListener(OnClickListener l){
		this.screen_iv.setOnClickListener(l);
	}
	
	public void setSearchListener(OnClickListener l){
		this.search_iv.setOnClickListener(l);
	}
	public void setTextListener(OnClickListener l){
		this.text_tv.setOnClickListener(l);
	}
	
	/**
	 * Lets a shared OnClickListener recognise the right-hand text by comparing v.getId() with this
	 * value.
	 */
	public int getTextId(){
		return this.text_tv.getId();
	}


	/**
	 * GONE removes the icon from layout so its neighbours take the space; the argument is returned
	 * unchanged.
	 */
	public boolean showScreen(boolean flag) {
		if (flag) {
			screen_iv.setVisibility(View.VISIBLE);
		}else{
			screen_iv.setVisibility(View.GONE);
		}
		return flag;
	}
	public boolean showSearch(boolean flag) {
		if (flag) {
			search_iv.setVisibility(View.VISIBLE);
		}else{
			search_iv.setVisibility(View.GONE);
		}
		return flag;
	}
	
	
	public boolean showText(boolean flag) {
		if (flag) {
			text_tv.setVisibility(View.VISIBLE);
		}else{
			text_tv.setVisibility(View.GONE);
		}
		return flag;
	}



	/**
	 * Only true acts, hiding one_ll and showing two_ll; false changes nothing, and no method here
	 * shows one_ll again.
	 */
	public boolean showTwoll(boolean flag) {
		if (flag) {
			one_ll.setVisibility(View.GONE);
			two_ll.setVisibility(View.VISIBLE);
		}
		return flag;
	}
	
	
	public void showTwoTv(String s){
		this.input_tv.setText(s);
	}
	public void showTwoTvColor(){
		this.input_tv.setTextColor(getResources().getColor(R.color.common_three));
	}
	public void setTwollListener(OnClickListener l){
		this.two_ll.setOnClickListener(l);
	}
}
