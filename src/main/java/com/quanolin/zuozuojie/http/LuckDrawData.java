/*
 * Wraps the lucky-draw and group-buy endpoints. Each public method posts form parameters to the
 * single Urls.EXECUTE_URL endpoint, and the nid value chooses the operation. The reply is read
 * with Gson as a CommonJsonResult envelope, and only when its success equals "Y" is its content
 * string parsed again into model objects, either a whole list or its first element. Methods that
 * need a signed-in user send GlobalParams.TOKEN, which the caller must have set beforehand. Each
 * call blocks on execute(), catches every exception itself and reports failure through a sentinel
 * return: null for objects and lists, "N" for strings, false for the boolean.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ConfirmPaymentInfo;
import com.quanolin.zuozuojie.model.LuckDrawDetailInfo;
import com.quanolin.zuozuojie.model.LuckDrawHomeInfo;
import com.quanolin.zuozuojie.model.PayOrderInfo;
import com.quanolin.zuozuojie.model.PropertyInfo;
import com.quanolin.zuozuojie.model.SpellgroupDetailsInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class LuckDrawData {
    /**
     * Shared by every method for both the envelope parse and the content parse.
     */
    private Gson gson = new Gson();
    /**
     * Log tag used by every catch block in this class.
     */
    private String TAG = "抽奖模块网络接口";
    //获取首页列表数据
    public List<LuckDrawHomeInfo> getLuckDrawList(int pageIndex, int pageSize) {
        // Sends an empty token, so the list loads without login; the page goes out as pageIndex
        // and pageSize. Returns null on any exception or when success is not "Y". A "[]" content
        // gives an empty list.
        List<LuckDrawHomeInfo> infos = null;
        // execute() is synchronous network I/O, so Android requires these methods to run off the
        // main thread; on the main thread the platform throws and the catch below returns the
        // failure value.
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", "").
                    addParams("nid", "ID-1001").
                    addParams("pageIndex", pageIndex + "").
                    addParams("pageSize", pageSize + "").
                    build().
                    execute().
                    body().
                    string();
            // The reply is parsed twice: first into the envelope, whose content field holds JSON
            // text that is parsed again only after success is confirmed.
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            // Any other success value leaves infos null, so a caller cannot tell a server
            // rejection from a network failure.
            if (jsonResult.getSuccess().equals("Y")) {             //解析列表信息
                infos = gson.fromJson(jsonResult.getContent(), new TypeToken<List<LuckDrawHomeInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed here, so the caller sees only the null return.
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "抽奖首页接口返问失败！");
        }
        return infos;
    }

    //获取抽奖详情数据
    public LuckDrawDetailInfo getLuckDrawDetail(String id) {
        // Stays null when success is not "Y" or when any step in the try throws.
        LuckDrawDetailInfo info = null;
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-2001").
                    addParams("pkid", id).           //商品信息ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //解析抽奖详情信息
                // The detail comes back as a list, and get(0) takes its first element; an empty
                // list throws IndexOutOfBoundsException, which the catch turns into a null return.
                info = ((List<LuckDrawDetailInfo>) gson.fromJson(jsonResult.getContent(), new TypeToken<List<LuckDrawDetailInfo>>() {
                }.getType())).get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "抽奖详情接口返问失败！");
        }
        return info;
    }

    //获取商品属性信息
    public PropertyInfo getPropertyInfo(String product_id, String propertyid) {
        PropertyInfo info = null;
        try {
            // Like the home list, this sends an empty token, while the detail, favourite and order
            // calls send GlobalParams.TOKEN.
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", "").
                    addParams("nid", "ID-2005").
                    addParams("npd_id", product_id).        //商品ID
                    addParams("propertyid", propertyid).    //属性ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //解析属性信息
                // Same first-element unwrap as the detail call; any entries after the first are
                // ignored.
                info = ((List<PropertyInfo>) gson.fromJson(jsonResult.getContent(), new TypeToken<List<PropertyInfo>>() {
                }.getType())).get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "抽奖详情接口返问失败！");
        }
        return info;
    }

    //收藏与取消商品
    public boolean collectCommodity(String product_id, String active_id, String is_check) {
        // Assigned in both branches of the try, so it is definitely set at the final check; the
        // exception path returns false before reaching it.
        boolean ischeck;
        try {
            // is_check is passed through unchanged as is_collect, so this one request both adds
            // and removes a favourite depending on the caller's value.
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-2003").
                    addParams("nproduct_id", product_id).      //商品ID
                    addParams("nactive_id", active_id).        //抽奖ID
                    addParams("is_collect", is_check).         //是否收藏
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //判断是否返回成功
                ischeck = true;
            } else {
                ischeck = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "收藏商品接口返问失败！");
            return false;
        }
        // Gives true only for a success of "Y"; a rejected request and a thrown exception both
        // give false.
        if (ischeck == true) {
            return true;
        } else {
            return false;
        }
    }

    //判断用户是否可以开团
    public String judgeOpen(String product_id, String active_id) {
        // The "N" default is the failure marker: it is kept on rejection and reset on exception,
        // while success returns the server's msg text, so callers compare against "N".
        String msg = "N";
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-200101").
                    addParams("nproduct_id", product_id).      //商品ID
                    addParams("nactive_id", active_id).        //抽奖ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {             //判断是否返回成功
                // The envelope's msg is returned as is; content is not parsed for this call.
                msg = jsonResult.getMsg();
            } else {
                msg = "N";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "判断用户开团数接口返问失败！");
            msg = "N";
        }
        return msg;
    }

    //根据商品及地址信息获取确认支付信息
    public ConfirmPaymentInfo confirmPayment(String product_id, String active_id, String property_id, String addr_id) {
        // Sends the product id under pkid and the address under address_id here, whereas
        // fightGroups and joinGroups send nproduct_id and naddr_id.
        ConfirmPaymentInfo info = null;
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-3001").               //协议
                    addParams("pkid", product_id).               //商品ID
                    addParams("nactive_id", active_id).         //抽奖ID
                    addParams("sproperty_id", property_id).     //属性ID
                    addParams("address_id", addr_id).           //地址ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) {          //解析信息
                // Keeps only the first element of the content list; an empty list throws and
                // leaves info null.
                info = ((List<ConfirmPaymentInfo>) gson.fromJson(jsonResult.getContent(), new TypeToken<List<ConfirmPaymentInfo>>() {
                }.getType())).get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "开团商品和收货地址接口返问失败！");
        }
        return info;
    }

    //单独开团
    public String fightGroups(String product_id, String active_id, String property_id, String addr_id) {
        // Starts as "N" and keeps that value when the try throws, because the catch does not
        // change it; "N" therefore means no order number was obtained.
        String po_number = "N";
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-3004").               //协议
                    addParams("nproduct_id", product_id).               //商品ID
                    addParams("nactive_id", active_id).         //抽奖ID
                    addParams("sproperty_id", property_id).     //属性ID
                    addParams("naddr_id", addr_id).           //地址ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) { //解析信息
                // The new order number is read from the first PayOrderInfo in content through
                // getSorder_num, so it is the only field of that entry used.
                po_number = ((List<PayOrderInfo>) gson.fromJson(jsonResult.getContent(), new TypeToken<List<PayOrderInfo>>() {
                }.getType())).get(0).getSorder_num();
            } else {
                po_number = "N";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "拼团接口返问失败！");
        }
        return po_number;
    }

    //我要参团
    public String joinGroups(String product_id, String active_id, String property_id, String addr_id, String id) {
        // Returns the server's msg on success and "N" otherwise; unlike fightGroups, no order
        // number is parsed, so the result is message text.
        String msg = "N";
        try {
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-3005").               //协议
                    addParams("nproduct_id", product_id).               //商品ID
                    addParams("nactive_id", active_id).         //抽奖ID
                    addParams("sproperty_id", property_id).     //属性ID
                    addParams("naddr_id", addr_id).           //地址ID
                    addParams("ntuan_id", id).               //团id
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) { //解析信息
                msg = jsonResult.getMsg();
            } else {
                msg = "N";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "参团接口返问失败！");
        }
        return msg;
    }

    //拼团详情
    public SpellgroupDetailsInfo getSpellgroupDetails(String id) {
        // Holds a single object despite its name: the first element of the content list, or null
        // on rejection, empty content or any exception.
        SpellgroupDetailsInfo infos = null;
        try {
            // Looks the group up by ntuan_id alone, the same group id that joinGroups sends.
            String respone = OkHttpUtils.post().
                    url(Urls.EXECUTE_URL).
                    addParams("code", "android").
                    addParams("token", GlobalParams.TOKEN).
                    addParams("nid", "ID-3002").               //协议
                    addParams("ntuan_id", id).         //团ID
                    build().execute().body().string();
            CommonJsonResult jsonResult = gson.fromJson(respone, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (jsonResult.getSuccess().equals("Y")) { //解析信息
                infos = ((List<SpellgroupDetailsInfo>) gson.fromJson(jsonResult.getContent(), new TypeToken<List<SpellgroupDetailsInfo>>() {
                }.getType())).get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "拼团详情返问失败！");
        }
        return infos;
    }
}
