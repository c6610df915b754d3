package com.quanolin.zuozuojie;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * The application object. It keeps itself for {@link #instance()}, which screens and helpers use
 * as a context, and sets up what the screens expect at launch.
 */
public class ZuozuojieApplication extends Application {
    private static ZuozuojieApplication instance;

    public static ZuozuojieApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        TUIKit.init(this, 0, TUIKitConfigs.getConfigs());
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }
}
