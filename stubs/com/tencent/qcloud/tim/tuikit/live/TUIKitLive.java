// Stands in for TUIKitLive (Tencent's live-room UI kit, not served by any registry here). Live rooms are not rebuilt:
// the live profile (liteav ProfileManager) is read from the IM login each time, so there is no separate live login
// to refresh or end.
package com.tencent.qcloud.tim.tuikit.live;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKitLive {

    public static Context getAppContext() {
        return TUIKit.getAppContext();
    }

    public static void refreshLoginUserInfo(IUIKitCallBack callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void logout() {
    }
}
