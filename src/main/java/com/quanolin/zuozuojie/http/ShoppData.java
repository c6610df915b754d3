/*
 * Fetches value-shopping lists, product detail, recommendations and home floors from
 * Urls.EXECUTE_URL; the nid selects each request, and Gson parses the CommonJsonResult envelope
 * into model lists. Every request sends an empty string in place of a null GlobalParams.TOKEN. The
 * list, recommendation and floor calls also write to that shared state: when the envelope's msg
 * equals the login-timeout text, they set GlobalParams.TOKEN to null, so later requests that
 * substitute the same way go out with an empty token. The detail call instead stores the server
 * time in GlobalParams.TIME. Calls block on execute() and return null on rejection or any
 * exception.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.FloorInfo;
import com.quanolin.zuozuojie.model.ShoppDetailsInfo;
import com.quanolin.zuozuojie.model.ShoppListInfo;
import com.quanolin.zuozuojie.model.ShoppRecommendInfo;
import com.quanolin.zuozuojie.model.ShoppRecommendLikeInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class ShoppData {
    private Gson gson = new Gson();
    private String TAG = "超值购物网络接口";

    //获取超值购物列表信息
    public List<ShoppListInfo> getShoppListInfo(String protype, String protype2, String keyword, String order, int pageIndex, int pageSize) {
        // Null covers both a success other than "Y" and any exception thrown while fetching or
        // parsing.
        List<ShoppListInfo> infos = null;
        try {

            // The filters are sent as given; pageIndex and pageSize become decimal strings, so
            // page 2 with 20 per page sends "2" and "20".
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0401")
                    .addParams("protype", protype)
                    .addParams("protype2", protype2)
                    .addParams("keyword", keyword)
                    .addParams("order", order)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取超值购物列表", respone);
            // Logs "true" or "false" for whether the token was null, which shows whether this
            // request went out with an empty token.
            Log.v("GlobalParams.TOKEN ",(GlobalParams.TOKEN==null) + "");
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            // Runs before the success test, so a timeout message clears the token whatever success
            // says; the current call still parses content when success is "Y".
            if(jsonResult.getMsg().equals("登录超时")){
                GlobalParams.TOKEN=null;
            }
            if (jsonResult.getSuccess().equals("Y")) {             //解析超值购物列表
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<ShoppListInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取超值购物列表返问失败！");
            return null;
        }
        return infos;
    }

    //获取超值购物详情信息
    public ShoppDetailsInfo getShoppDetailsInfo(String pkid) {
        ShoppDetailsInfo info = null;
        try {
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0402")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp:", respone);
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //解析商品详情
                // Content is a list, and only its first entry is kept below.
                List<ShoppDetailsInfo> infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<ShoppDetailsInfo>>() {
                }.getType());
                //记录服务端的时间
                GlobalParams.TIME = jsonResult.getTime();
                // GlobalParams.TIME is already set by this point, so an empty content list still
                // updates the stored server time before get(0) throws and the method returns null.
                info = infos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, " 获取商品详情访问失败！");
            return null;
        }
        return info;
    }

    //超值购物推荐列表
    public List<ShoppRecommendInfo> getShoppRecommend(String protype, String keyword, String order, int pageIndex, int pageSize) {
        List<ShoppRecommendInfo> infos = null;
        try {

            // Takes the same filters and paging as the list call, except protype2.
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0403")
                    .addParams("protype", protype)
                    .addParams("keyword", keyword)
                    .addParams("order", order)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("超值购物", respone);
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if(jsonResult.getMsg().equals("登录超时")){
                GlobalParams.TOKEN=null;
            }
            if (jsonResult.getSuccess().equals("Y")) {             //解析推荐列表
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<ShoppRecommendInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取超值购物推荐列表返问失败！");
            return null;
        }
        return infos;
    }

    //相似商品列表
    public List<ShoppRecommendLikeInfo> getShoppRecommendS(String protype, String keyword, String order, int pageIndex, int pageSize) {
        List<ShoppRecommendLikeInfo> infos = null;
        try {

            // Sends the same nid and parameters as getShoppRecommend; only the model type the
            // content is parsed into differs, ShoppRecommendLikeInfo instead of
            // ShoppRecommendInfo.
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0403")
                    .addParams("protype", protype)
                    .addParams("keyword", keyword)
                    .addParams("order", order)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("超值购物", respone);
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if(jsonResult.getMsg().equals("登录超时")){
                GlobalParams.TOKEN=null;
            }
            if (jsonResult.getSuccess().equals("Y")) {             //解析推荐列表
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<ShoppRecommendLikeInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取超值购物推荐列表返问失败！");
            return null;
        }
        return infos;
    }

    //获取楼层的信息
    public List<FloorInfo> getFloor() {
        List<FloorInfo> infos = null;
        try {
            // Sends no filters or paging; the content list of the reply is returned as parsed.
            String respone = OkHttpUtils
                    .post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0207")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp获取楼层", respone);
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {}.getType());
            // As in the list calls, a login-timeout message sets the shared token to null before
            // the success check.
            if(jsonResult.getMsg().equals("登录超时")){
                GlobalParams.TOKEN=null;
            }
            if (jsonResult.getSuccess().equals("Y")) {             //解析楼层信息
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<FloorInfo>>() {}.getType());
            }
        } catch (Exception e) {
            // Returns null here as on a rejected request, so callers cannot tell the two apart.
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取楼层信息返问失败！");
            return null;
        }
        return infos;
    }
}
