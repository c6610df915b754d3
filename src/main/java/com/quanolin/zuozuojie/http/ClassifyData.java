/*
 * Fetches classification entries and two kinds of product lists by posting form parameters to the
 * single Urls.EXECUTE_URL endpoint, where the nid value picks the server operation. Each method
 * blocks while the request runs and parses the reply into a CommonJsonResult envelope. When
 * success is "Y", it parses the envelope's content a second time into a typed list. A msg of
 * "登录超时" sets the shared GlobalParams.TOKEN to null, and the two token-sending methods then send
 * an empty string instead. Each method returns null on any failure, including network and parse
 * errors, rather than throwing.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.BuyingShowListInfo;
import com.quanolin.zuozuojie.model.ClassifyInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ListInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class ClassifyData {
    /**
     * A single Gson instance is reused for both the envelope parse and the list parse in every
     * method. Nothing else is kept between calls.
     */
    private Gson gson = new Gson();
    private String TAG = "分类网络接口";

    public ClassifyData() {
    }

    /**
     * Requests one page of classification entries for nparamsId. The token is always sent empty
     * here, so the reply does not depend on login. Null comes back both when success is not "Y"
     * and when anything throws, so callers cannot tell a server refusal from a network error.
     */
    public List<ClassifyInfo> getClassifyInfo(int pageIndex, int pageSize,String nparamsId) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", "")
                    .addParams("nid", "ID-0206")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("nparams_id",nparamsId)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            // This check runs before the success test, so a timed-out reply still clears the
            // shared token even though the call then returns null. A null msg throws here and ends
            // in the catch, which also gives null.
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                // The envelope's content holds the JSON array. The TypeToken keeps the element
                // type, so Gson builds ClassifyInfo objects rather than generic maps.
                List<ClassifyInfo> classifyList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<ClassifyInfo>>() {}.getType());
                return classifyList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG, "获取商品分类返问失败！");
        }
        return null;
    }

    /**
     * Each filter argument goes out under its own form key, together with the current token or an
     * empty string when none is held. The page numbers are sent as decimal text; for example, 2
     * and 20 become "2" and "20". The result rules match getClassifyInfo: the parsed list when
     * success is "Y", otherwise null.
     */
    public List<ListInfo> getListInfo(String key,String ca1,String ca2,String order,String ty,String lq, String ml, String xy, String smoney, String emoney, String jp, String ishb, String iscard, String show,int pageIndex, int pageSize, String nparams_id, String dp) {
        try {
            String  resp = OkHttpUtils.post()
            .url(Urls.EXECUTE_URL)
            .addParams("code", "android")
            .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
            .addParams("nid", "ID-0200")
            .addParams("key",key)
            .addParams("ca1",ca1)
            .addParams("ca2",ca2)
            .addParams("order",order)
            .addParams("ty",ty)
            .addParams("lq",lq)
            .addParams("ml",ml)
            .addParams("xy",xy)
            .addParams("smoney",smoney)
            .addParams("emoney",emoney)
            .addParams("jp",jp)
            .addParams("ishb",ishb)
            .addParams("iscard",iscard)
            .addParams("show",show)
            .addParams("pageIndex", pageIndex + "")
            .addParams("pageSize", pageSize + "")
            .addParams("dp",dp)
            .build()
            .execute()
            .body()
            .string();
            Log.v("获取商品列表",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<ListInfo> listInfo = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<ListInfo>>() {}.getType());
                return listInfo;
            }
            return null;
        }catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG, "获取商品列表返问失败！");
        }
        return null;
    }

    /**
     * Follows the same envelope flow as getListInfo but targets the buying-show operation with its
     * own filter set. The content is parsed into BuyingShowListInfo objects.
     */
    public List<BuyingShowListInfo> getBuyingShowListInfo(String key,String order,String ca1,String ac1,String lq,String th,String sppj,String smoney,String emoney,String ishb,String iscard,int pageIndex,int pageSize,String ismodel,String av,String isdeep) {
        try {
            String  resp = OkHttpUtils.post()
            .url(Urls.EXECUTE_URL)
            .addParams("code", "android")
            .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
            .addParams("nid", "ID-3000")
            .addParams("key",key)
            .addParams("order",order)
            .addParams("ca1",ca1)
            .addParams("ac1",ac1)
            .addParams("lq",lq)
            .addParams("th",th)
            .addParams("sppj",sppj)
            .addParams("smoney",smoney)
            .addParams("emoney",emoney)
            .addParams("ishb",ishb)
            .addParams("iscard",iscard)
            .addParams("pageIndex", pageIndex + "")
            .addParams("pageSize", pageSize + "")
            .addParams("ismodel", ismodel + "")
            .addParams("av", av)
            .addParams("isdeep", isdeep)
            .build()
            .execute()
            .body()
            .string();
            Log.v("获取商品列表--",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<BuyingShowListInfo> listInfo = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<BuyingShowListInfo>>() {}.getType());
                return listInfo;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG, " 获取买家秀商品列表访问失败！");
        }
        return null;
    }
}
