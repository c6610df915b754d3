// Stands in for okhttp-utils (com.zhy:okhttputils), which no Maven registry here serves: the
// members the app calls, over real okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Entry point: OkHttpUtils.post() for a form POST, OkHttpUtils.get() for a GET (downloads).
 */
public class OkHttpUtils {
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** Cancels the queued and running requests built with this tag. */
    public void cancelTag(Object tag) {
        RequestCall.cancelTag(tag);
    }
}
