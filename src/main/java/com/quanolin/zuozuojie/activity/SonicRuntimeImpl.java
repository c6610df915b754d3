/*
 * Supplies the app-side hooks the Sonic SDK runtime calls. Logging goes to android.util.Log,
 * cookies are read and written through WebView's CookieManager, responses are built as
 * WebResourceResponse objects, SDK tasks each run on a new thread, and the cache directory depends
 * on whether the build is debuggable. Several hooks return fixed values: every URL is a Sonic URL,
 * the network is reported valid, and the account and user agent are constant strings.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public String getCurrentUserAccount() {
        // The same account string is returned for every session.
        return "sonic-demo-master";
    }

    @Override
    public boolean isSonicUrl(String url) {
        // Returns true for any URL, so every URL goes through Sonic.
        return true;
    }

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public String getUserAgent() {
        // A fixed user agent string, whatever the device.
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override
    public void log(String tag, int level, String message) {
        // INFO maps to Log.i and ERROR to Log.e; every other level, WARN and VERBOSE included, is
        // logged at debug.
        switch (level) {
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public void showToast(CharSequence text, int duration) {
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Each task gets its own new thread named SonicThread, started after delayMillis.
        final Thread thread = new Thread(task, "SonicThread");
        // With a delay, the main looper is used only to start the thread later; the task itself
        // still runs on the new thread. A delay of 500 starts it about 500 ms later.
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    thread.start();
                }
            }, delayMillis);
        } else {
            thread.start();
        }
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // Headers are set only on Lollipop and later; older versions get the response without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resourceResponse.setResponseHeaders(headers);
        }
        return resourceResponse;
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false without touching CookieManager for an empty URL or a null or empty list;
        // otherwise sets each cookie string and returns true.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    // 调试版本下把Sonic数据的存储路径设为外部存储，而不是android内部私有路径。
    @Override
    public File getSonicCacheDir() {
        if(isDebugVersion(getContext())){
            // In debuggable builds the cache is a "sonic/" folder under external storage; mkdir
            // creates only that last folder.
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sonic/";
            File targetDir = new File(dir.trim());
            if (!targetDir.exists()) {
                targetDir.mkdir();
            }
            return targetDir;
        }
        return super.getSonicCacheDir();
    }

    // 判断是否测试版本的方法
    public static boolean isDebugVersion(Context context){
        try {
            // Tests the FLAG_DEBUGGABLE bit; any exception gives false, so the default cache
            // directory is used.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getHostDirectAddress(String host) {
        return null;
    }

}
