/*
 * A VideoView whose measured size fills whatever space the parent offers instead of keeping the
 * video's aspect ratio; the other overrides defer to VideoView unchanged.
 */
package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class SplashVideoView extends VideoView
{
	public SplashVideoView(Context context)
	{
		super(context);
	}

	public SplashVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SplashVideoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0
		// for UNSPECIFIED, so a 1080x1920 parent yields 1080x1920 and the picture is stretched to
		// fit.
		int w = getDefaultSize(0, widthMeasureSpec); 
		int h = getDefaultSize(0, heightMeasureSpec); 
		setMeasuredDimension(w, h); 
	}
	
	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
	{
		super.setOnPreparedListener(listener);
	}
	
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
}
