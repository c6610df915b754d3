/*
 * Plain title bar inflated from R.layout.title, with a back area, title text and a right side that
 * can show text, two icons or a third clickable group. The constructor binds each child once and
 * makes the back area finish the hosting Activity; the other methods forward text, image
 * resources, listeners and visibility to those children.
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

public class TitleView extends FrameLayout {
	private LinearLayout left_ll;
	private TextView title_tv;
	private TextView right_tv;
	private ImageView right_iv;
	private ImageView right_ivs;
	
	private LinearLayout title_right_three_ll;

	/**
	 * The context must be an Activity, since the default back click casts it before calling
	 * finish().
	 */
	public TitleView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.title, this);

		left_ll = (LinearLayout) findViewById(R.id.title_left_ll);
		title_tv = (TextView) findViewById(R.id.title_title_tv);
		right_tv = (TextView) findViewById(R.id.title_right_tv);
		right_iv = (ImageView) findViewById(R.id.title_right_iv);
		right_ivs = (ImageView) findViewById(R.id.title_right_ivs);
		
		this.title_right_three_ll=(LinearLayout) findViewById(R.id.title_right_three_ll);
		

		this.left_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = ((Activity) context);
				activity.finish();
			}
		});
	}

	public void setTitleText(String title) {
		title_tv.setText(title);
	}
	public void setRightText(String title) {
		right_tv.setText(title);
	}
	public void setRightTextListener(OnClickListener l){
		right_tv.setOnClickListener(l);
	}
	public void setRightIvListener(OnClickListener l){
		right_iv.setOnClickListener(l);
	}
	public void setRightIvListeners(OnClickListener l){
		right_ivs.setOnClickListener(l);
	}
	
	/**
	 * setOnClickListener holds a single listener, so this replaces the default finish() behaviour
	 * rather than adding to it.
	 */
	public void setLeftIvListener(OnClickListener l){
		left_ll.setOnClickListener(l);
	}
	public boolean showText(boolean flag) {
		if (flag) {
			right_tv.setVisibility(View.VISIBLE);
		}else{
			right_tv.setVisibility(View.GONE);
		}
		return flag;
	}
	
	public boolean showImageView(boolean flag) {
		if (flag) {
			right_iv.setVisibility(View.VISIBLE);
		}else{
			right_iv.setVisibility(View.GONE);
		}
		return flag;
	}
	
	public boolean showImageViews(boolean flag) {
		if (flag) {
			right_ivs.setVisibility(View.VISIBLE);
		}else{
			right_ivs.setVisibility(View.GONE);
		}
		return flag;
	}
	/**
	 * Takes a drawable resource id for the first right icon; setImageViews does the same for the
	 * second icon.
	 */
	public void setImageView(int iv) {
		right_iv.setImageResource(iv);
	}
	public void setImageViews(int iv) {
		right_ivs.setImageResource(iv);
	}
	
	/**
	 * Only ever shows the group: true makes it VISIBLE, false leaves its current visibility as it
	 * is, and the flag is returned.
	 */
	public boolean setImageViewThree(boolean flag) {
		if (flag) {
			title_right_three_ll.setVisibility(View.VISIBLE);
		}
		return flag;
	}
	
	public void setRightThreellListener(OnClickListener l){
		title_right_three_ll.setOnClickListener(l);
	}
	
}
