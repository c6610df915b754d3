/*
 * Provides two search-module requests against Urls.EXECUTE_URL: a keyword search that returns a
 * parsed list and a URL read that returns the raw envelope. Both block on execute(), log the full
 * response text, and return null when any exception is thrown, so callers must handle null.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.SearchInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class SearchData {
    private Gson gson = new Gson();
    private String TAG = "搜索网络接口";

    //获取搜索的详情信息
    public List<SearchInfo> getSearchInfo(String searchKey) {
        // Null is returned both when success is not "Y" and when any step throws.
        List<SearchInfo> infos = null;
        try {
            // Sends an empty token, so the search is posted without login.
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", "")
                    .addParams("nid", "ID-0201")
                    .addParams(searchKey, searchKey)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("搜索关键词", respone);
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //解析搜索列表
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<SearchInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "搜索关键词返问失败！");
            return null;
        }
        return infos;
    }

    //网址读取
    public CommonJsonResult readUrl(String id, String uid) {
        CommonJsonResult jsonResult = null;
        try {

            // A null GlobalParams.TOKEN is sent as an empty string, so the request is still built
            // for a signed-out user.
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-3019")
                    .addParams("id", id)
                    .addParams("uid", uid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("网址读取", respone);
            // Success is not checked: the envelope is returned as parsed, so the caller must read
            // its success flag and content itself.
            jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "网址读取返问失败！");
            return null;
        }
        // Both branches return jsonResult, so the result is either the parsed envelope or null.
        if (jsonResult != null) {
            return jsonResult;
        } else {
            return null;
        }
    }
}
