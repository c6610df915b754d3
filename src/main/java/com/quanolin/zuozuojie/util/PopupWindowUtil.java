/*
 * Builds full-screen popup windows from layout resources, and shows or dismisses them. Every
 * factory method goes through getPopUpWindow and returns a new window on each call.
 * OpenNewPopWindow and DismissPopWindow tolerate null windows. A static helper computes where a
 * popup should sit relative to an anchor view, choosing above or below depending on the space left
 * on screen.
 */
package com.quanolin.zuozuojie.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quanolin.zuozuojie.R;

/**
 *
 * 不同的pop效果需要不同的布局
 */
public class PopupWindowUtil {

    private LayoutInflater inflater;

    private Activity act;

    public PopupWindowUtil(Activity act) {
        this.act = act;
        this.inflater = act.getLayoutInflater();
    }

    /**
     * Inflating with a null parent ignores the layout root's own layout params. The window fills
     * the parent in both directions and is created non-focusable, so it does not take key input
     * from the activity.
     */
    public PopupWindow getPopUpWindow(int layout) {
        View loadingView = inflater.inflate(layout, null);
        PopupWindow progressDialogWin = new PopupWindow(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        return progressDialogWin;
    }

    /**
     * 获取loading的popupwindow
     *
     * @return
     */
    public PopupWindow loading() {
        return getPopUpWindow(R.layout.common_loading);
    }

    /**
     * 获取loadings的popupwindow
     * @return
     */
    public PopupWindow uploading() {
        return getPopUpWindow(R.layout.common_loadings);
    }
    /**
     * 获取download的popupwindow
     *
     * @return
     */
    public PopupWindow download() {
        // download and loadingWith reuse the loading layout, and each call still builds a separate
        // window.
        return getPopUpWindow(R.layout.common_loading);
    }
    /**
     * 获取loadingwith的popupwindow
     *
     * @return
     */
    public PopupWindow loadingWith() {
        return getPopUpWindow(R.layout.common_loading);
    }

    ImageView iv_new;
    ImageView iv_low;
    ImageView iv_high;

    /**
     * 打开一个Pop
     *
     * @param popWin PopupWindow
     * @param root   View
     *               我们一般都用在Activity的根部
     */
    public void OpenNewPopWindow(PopupWindow popWin, View root) {
        if (popWin != null) {
            // The root view only supplies the window token; the popup is centred in that window
            // with zero offset.
            popWin.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 关闭一个pop
     *
     * @param layoutPop 已得到的Pop
     */
    public void DismissPopWindow(PopupWindow layoutPop) {
        // Checking isShowing lets this be called repeatedly, or on a window that was never shown.
        if (layoutPop != null && layoutPop.isShowing()) {
            layoutPop.dismiss();
        }
    }

    /**
     * 通过anchor获取合适的位置
     *
     * @param anchor 所依附的View   anchor锚住
     * @param pop    pop的view
     */
    public static int[] calculatePopWindowPos(final View anchor, final View pop) {
        // The result holds x, y and a direction flag: 0 means the popup opens above the anchor, 1
        // means below.
        final int windowPos[] = new int[3];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchor.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchor.getHeight();
        final int anchorWidth = anchor.getWidth();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeightPX(anchor.getContext());
        final int screenWidth = ScreenUtils.getScreenWidthPX(anchor.getContext());
        // 测量View（不限制大小）
        pop.measure(0, 0);
        // 计算View的高宽
        final int popHeight = pop.getMeasuredHeight();
        final int popWidth = pop.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            windowPos[0] = anchorLoc[0];
            windowPos[1] = anchorLoc[1] - popHeight;
            windowPos[2] = 0;
        } else {
            windowPos[0] = anchorLoc[0];
            windowPos[1] = anchorLoc[1] + anchorHeight;
            windowPos[2] = 1;
        }
        return windowPos;
    }

}
