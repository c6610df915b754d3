package com.quanolin.zuozuojie.util;

import android.os.SystemClock;

public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * True when the last accepted tap was less than one second ago, so the caller ignores this
     * one. An ignored tap does not start the second again.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
