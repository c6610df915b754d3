/*
 * The page list, the dots and the cycle task all read mImageUrls, which setImageResources replaces
 * in one step before the new adapter is set. Page selection, by swipe or by the cycle task, goes
 * through onPageSelected to updateIndicator, so the dots follow the pager. Auto cycling needs
 * setAuto(true) before startImageCycle, and it stops when the view leaves the window until
 * startImageCycle is called again. All handler work runs on the main thread.
 */
package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager with one page per picture URL and a row of dots marking the
 * current page. The listener loads each picture into its page (displayImage) and hears taps
 * (onImageClick, with the page's URL and position). With setAuto(true), startImageCycle turns
 * the pages every three seconds, from the last back to the first.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Delay in milliseconds between page turns, and also before the first turn.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorGroup;
    private final List<String> mImageUrls = new ArrayList<String>();
    private ImageCycleViewListener mListener;
    private boolean mAuto;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Example: with 3 pictures on page 2, (2 + 1) % 3 gives 0, so the cycle wraps to the first
     * page. With 0 or 1 picture the page stays put, but the task keeps reposting itself.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public interface ImageCycleViewListener {
        /** Loads the picture at imageURL into imageView. */
        void displayImage(String imageURL, ImageView imageView);

        /** The picture at position was tapped. */
        void onImageClick(String imageURL, int position, View imageView);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is built in code and fills the whole frame. The dots are added afterwards, so
        // they draw on top of it.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorGroup = new LinearLayout(context);
        mIndicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits 8 dp above the bottom edge, centred horizontally.
        lp.bottomMargin = dp(8);
        addView(mIndicatorGroup, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setAuto(boolean auto) {
        mAuto = auto;
    }

    /** Shows these pictures from the first one, replacing any shown before. */
    public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener) {
        mListener = listener;
        mImageUrls.clear();
        // The URLs are copied, so later changes to the caller's list do not reach the adapter. A
        // null list throws here.
        mImageUrls.addAll(imageUrls);
        mIndicatorGroup.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6 dp square with 3 dp on each side, so dot centres are 12 dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorGroup.addView(dot, lp);
        }
        // A new adapter rebuilds every page from the new list and the pager starts again at the
        // first page.
        mViewPager.setAdapter(new ImageCycleAdapter());
        // The first dot is lit directly rather than through a page-selected event.
        updateIndicator(0);
    }

    /** Starts turning the pages when setAuto(true) was called; a running cycle starts over. */
    public void startImageCycle() {
        // Removing first keeps a repeated call from running two cycles at once. With mAuto false,
        // the call only stops a running cycle.
        mHandler.removeCallbacks(mCycleTask);
        if (mAuto) {
            mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are dropped so the handler stops posting once the view is detached.
        // Reattaching does not restart them.
        mHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorGroup.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is solid white, and the others are white at half alpha (128
            // of 255). A fresh drawable is set on every dot each time.
            dot.setColor(i == position ? Color.WHITE : Color.argb(128, 255, 255, 255));
            mIndicatorGroup.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Rounded to the nearest pixel: at density 2.75, dp(6) = (int) (16.5 + 0.5) = 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's ImageView itself as the key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String url = mImageUrls.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener replaced by a later
                    // setImageResources call receives the tap.
                    if (mListener != null) {
                        mListener.onImageClick(url, position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                // Pages the pager destroys and later rebuilds call displayImage again, so the
                // listener may load one URL more than once.
                mListener.displayImage(url, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
