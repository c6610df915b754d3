// Stands in for com.tencent.sonic.sdk.SonicRuntime of VasSonic (Tencent), which no Maven registry
// serves: the host services a Sonic engine asks the app for. Only the members the app's
// SonicRuntimeImpl overrides or calls.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {

    private final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Where Sonic keeps its cache: "sonic" in the app's files folder. */
    public File getSonicCacheDir() {
        File dir = new File(context.getFilesDir(), "sonic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public abstract String getCurrentUserAccount();

    public abstract boolean isSonicUrl(String url);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract String getUserAgent();

    public abstract void log(String tag, int level, String message);

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract boolean isNetworkValid();

    public abstract String getHostDirectAddress(String host);
}
