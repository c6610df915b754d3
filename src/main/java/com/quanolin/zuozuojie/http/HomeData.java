/*
 * Wraps the home-screen and message operations of the Urls.EXECUTE_URL endpoint: banners, home
 * product pages, notices, games with their rules and rankings, complaint or withdrawal messages
 * and their count, help-centre entries, and clearing messages. Each method posts a blocking form
 * request whose nid picks the operation and parses the reply into a CommonJsonResult. List methods
 * parse its content again into a typed list when success is "Y" and return null otherwise or after
 * any exception. Only the banner, home product, notice and help-centre methods clear
 * GlobalParams.TOKEN when msg is "登录超时". getToushuCOunt and cleartixianInfo return the raw reply
 * or the envelope instead of a list.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.HelpCenterInfo;
import com.quanolin.zuozuojie.model.HomeBannerInfo;
import com.quanolin.zuozuojie.model.HomeCommodityInfo;
import com.quanolin.zuozuojie.model.NoticeInfo;
import com.quanolin.zuozuojie.model.PaimingInfo;
import com.quanolin.zuozuojie.model.ToushuInfo;
import com.quanolin.zuozuojie.model.XiuianYouxiInfo;
import com.quanolin.zuozuojie.model.YouxiRuleInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HomeData {
    private Gson gson = new Gson();
    /**
     * This log tag is used only for failure messages. The replies themselves are logged under a
     * separate label in each method.
     */
    private String TAG = "我模块网络接口";
    //广告
    public List<HomeBannerInfo> getHomeBannerInfo() {
        // The token is always sent empty and no paging is sent, so every call asks for the same
        // banner set. A reply whose success is not "Y" leaves the try without returning and
        // reaches the final return null.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-0202")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取首页广告",resp+"....");
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<HomeBannerInfo> bannerList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<HomeBannerInfo>>() {}.getType());
                return bannerList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取首页广告返问失败！");
        }
        return null;
    }
    //首页商品列表数据
    public List<HomeCommodityInfo> getHomeCommodityInfo( int pageIndex,int pageSize,String type) {
        // pageIndex and pageSize are sent as decimal text, type selects the list variant on the
        // server, and the token is always empty. Unlike the neighbouring list methods, this one
        // does not log the reply.
        try {
            String  resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-0204")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .addParams("type",type)
                    .build()
                    .execute()
                    .body()
                    .string();
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            // Because this check comes before the success test, a timed-out reply clears the
            // shared token and then, with success not "Y", ends in null.
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<HomeCommodityInfo> homeCommodityInfo = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<HomeCommodityInfo>>() {}.getType());
                return homeCommodityInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取首页商品列表返问失败！");
        }
        return null;
    }
    //官方公告
    public List<NoticeInfo> getoticeInfo(int pageIndex, int pageSize) {
        // Uses the same paging and empty-token flow as getHomeCommodityInfo, but without a type
        // filter.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-0203")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp获取官方公告",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<NoticeInfo> noticeList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<NoticeInfo>>() {}.getType());
                return noticeList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取官方公告返问失败！");
        }
        return null;
    }
    //获取休闲游戏
    public List<XiuianYouxiInfo> getXiuianYouxiInfo(int pageIndex, int pageSize) {
        // Sends the current token, with null replaced by an empty string. No "登录超时" check is made,
        // so a timed-out reply leaves GlobalParams.TOKEN unchanged and only yields null.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-9001")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp获取休闲游戏",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            // success is compared directly. A reply missing that field throws a
            // NullPointerException, which the catch turns into null.
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<XiuianYouxiInfo> youxiList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<XiuianYouxiInfo>>() {}.getType());
                return youxiList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取休闲游戏失败！");
        }
        return null;
    }
    //获取游戏规则
    public List<YouxiRuleInfo> getYouxiRuleInfo(String ngame_id) {
        // ngame_id picks the game whose rules are fetched. The reply is logged under the same
        // label as the game list.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-9002")
                    .addParams("ngame_id",ngame_id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp获取休闲游戏",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<YouxiRuleInfo> ruleList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<YouxiRuleInfo>>() {}.getType());
                return ruleList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取休闲游戏失败！");
        }
        return null;
    }
    //休闲游戏排名
    public List<PaimingInfo> getXiuianYouxiInfoPaimin(int pageIndex, int pageSize,String ngame_id) {
        try {
            // Combines paging with ngame_id, so one game's ranking is read a page at a time. As
            // with the other game calls, the token is read but never cleared.
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-9003")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .addParams("ngame_id",ngame_id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取休闲游戏排名",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<PaimingInfo> dataList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<PaimingInfo>>() {}.getType());
                return dataList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取休闲游戏排名失败！");
        }
        return null;
    }
    //投诉消息
    public List<ToushuInfo> getToushuInfo(int pageIndex, int pageSize,String toushu) {
        // toushu is sent under the form key get_toushu. This method and getTixianInfo call the
        // same operation, ID-5201, and differ only in sending get_toushu or stype. Both therefore
        // parse the same ToushuInfo shape.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-5201")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .addParams("get_toushu",toushu)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取投诉消息",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<ToushuInfo> toushuList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<ToushuInfo>>() {}.getType());
                return toushuList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取投诉消息失败！");
        }
        return null;
    }
    //按类型获取消息
    public List<ToushuInfo> getTixianInfo(int pageIndex, int pageSize,String stype) {
        // stype selects the message kind on the server. cleartixianInfo sends the same form key to
        // clear that kind of message.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-5201")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .addParams("stype",stype)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取投诉消息",resp);
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<ToushuInfo> toushuList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<ToushuInfo>>() {}.getType());
                return toushuList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取投诉消息失败！");
        }
        return null;
    }

    //获取投诉数量
    public String getToushuCOunt(){
        // The result takes one of three forms. On success it is the whole raw JSON reply, with the
        // count still inside it. Otherwise it is the server's msg text, or null after an
        // exception. Callers have to tell these apart by content. A null token is sent as an
        // empty string, as elsewhere.
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-5202")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("投诉数量",resp);
            // msg is not compared with "登录超时" here. For example, a reply with success "N" and msg
            // "登录超时" makes this method return the string "登录超时" and keeps the token.
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                return resp;
            }
            return commonJsonResult.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"投诉数量信息！");
        }
        return null;
    }

    //获取帮助中心
    public List<HelpCenterInfo> getHelpCenterInfo(int pageIndex, int pageSize) {
        try {
            // Help-centre pages send the current token and, unlike the other token-sending methods
            // in this class, still clear it when msg is "登录超时".
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0205")
                    .addParams("pageIndex",pageIndex+"")
                    .addParams("pageSize",pageSize+"")
                    .build()
                    .execute()
                    .body()
                    .string();
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (commonJsonResult.getSuccess().equals("Y")) {
                List<HelpCenterInfo> helpList = gson.fromJson(commonJsonResult.getContent(),new TypeToken<List<HelpCenterInfo>>() {}.getType());
                return helpList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"获取官方公告返问失败！");
        }
        return null;
    }

    //清空投诉或提现消息
    public CommonJsonResult cleartixianInfo(String stype) {
        // The parsed envelope is returned whether or not success is "Y", so the caller must check
        // getSuccess itself. Null means only that an exception occurred. A null token is sent as
        // an empty string, and stype chooses which kind of message is cleared.
        try {
            String  resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN==null?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-5204")
                    .addParams("stype", stype)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.i("清空投诉或提现消息",resp);
            // A reply without a success field throws at the comparison below and is caught. A null
            // result can therefore also come from a reply that parsed but lacked that field.
            CommonJsonResult commonJsonResult = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if (commonJsonResult.getSuccess().equals("Y")) {
                return commonJsonResult;
            }
            return commonJsonResult;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,e.toString());
            Log.v(TAG,"清空投诉或提现消息！");
        }
        return null;
    }


}
