/*
 * Wraps blocking HTTP POST calls to the single endpoint Urls.EXECUTE_URL; an "nid" form parameter
 * chooses the server operation, and every request also sends code=android and a token field. Each
 * method builds its form, executes it synchronously, logs the raw body, and parses it with the
 * shared Gson. All but the keyword call first read a CommonJsonResult envelope, and the list and
 * detail calls then parse its content a second time as a typed JSON array. Every method catches
 * any exception and returns null, so callers must treat null as failure. The methods share static
 * state in GlobalParams: they read TOKEN, several clear it when the server reports a login
 * timeout, and the two detail fetches store the server time in TIME.
 */
package com.quanolin.zuozuojie.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsClickImageInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsInfo;
import com.quanolin.zuozuojie.model.CommodityDetailsTaobaoUser;
import com.quanolin.zuozuojie.model.CommodityPictureInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuCommodityDetailsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuGuessyouLikeInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuSearchkeywordsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuShilituInfo;
import com.quanolin.zuozuojie.model.ShenduTuiguangInfo;
import com.quanolin.zuozuojie.util.CeshiUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 数据提交至服务器的类
 */
public class CommodityDetailsData {
    /**
     * One Gson instance is created in the constructor and reused by every method, for both the
     * envelope parse and the content parse.
     */
    private Gson gson;
    /**
     * Used only in the catch blocks; on success the raw body is logged under a literal tag chosen
     * per call.
     */
    private String TAG="商品详情网络接口";


    public CommodityDetailsData() {
        gson = new Gson();
    }

    //拉取商品的详细信息
    public CommodityDetailsInfo getCommodityDetailsInfo(String pkid){
        try {
            // execute() runs the request on the calling thread and blocks until the body has been
            // read, so callers need a background thread. On Android a main-thread network call
            // throws, and the catch below turns that into null. When nobody is logged in the token
            // falls back to an empty string, so the parameter is still sent.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN == null ?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-0300")
                    .addParams("pkid",pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取商品详情:", resp);
            // Parsing happens in two stages. The body is a CommonJsonResult envelope, and only
            // when its success flag is "Y" is its content parsed again as a JSON array of
            // CommodityDetailsInfo.
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // If getSuccess() returns null, equals throws and the catch returns null, the same
            // outcome as a non-"Y" answer.
            if (result.getSuccess().equals("Y")){
                List<CommodityDetailsInfo> clist=gson.fromJson(result.getContent(),new TypeToken<List<CommodityDetailsInfo>>() {
                }.getType());
                // TIME is written before the first element is taken. An empty content array
                // therefore still updates TIME, and then get(0) throws IndexOutOfBoundsException,
                // which the catch reports as null.
                GlobalParams.TIME=result.getTime();
                // Only the first array entry is returned; any further entries are dropped.
                return clist.get(0);
            }else {
                // The envelope, including its msg, is discarded here, so the caller sees only null
                // and not the server's reason.
                return null;
            }
        } catch (Exception e) {
            // The catch swallows network, parse and null-dereference errors alike and logs them
            // under TAG; the caller gets no way to tell them apart.
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, " 获取商品详情访问失败！");
            return null;
        }
    }
    //拉取商品的图片信息
    public List<CommodityPictureInfo> getCommodityPictureInfo(String id){
        try {
            // Unlike the detail call, the token is always sent as an empty string, so the picture
            // list is requested without the user's session.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-0304")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取商品图片:", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // Content of "[]" gives an empty list, while a non-"Y" answer gives null, so callers
            // can tell "no pictures" from "request refused".
            if (result.getSuccess().equals("Y")) {
                List<CommodityPictureInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<CommodityPictureInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取商品图片访问失败！");
            return null;
        }
    }

    /*参与活动*/
    public CommonJsonResult joinActivity(String id,String tbname,String usecoupon,int version,String isfirst) {

        try {
            // The sign parameter is produced by CeshiUtil.getName from the token, the activity id
            // and the logged-in user's pkid. GlobalParams.personInfo must be set before this call;
            // otherwise getPkid() throws and the method returns null. The token is sent as is,
            // with no empty-string fallback, and version and isfirst are converted to strings.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-0303")
                    .addParams("id",id)
                    .addParams("sign", CeshiUtil.getName(GlobalParams.TOKEN,id,String.valueOf(GlobalParams.personInfo.getPkid())))
                    .addParams("tbname",tbname)
                    .addParams("usecoupon",usecoupon)
                    .addParams("version", ""+version)
                    .addParams("isfirst",""+isfirst)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("参与活动",resp);
            // Calls CeshiUtil.getName again with the same three inputs only to log the value; this
            // happens after the request has already been sent.
            Log.v("1111", CeshiUtil.getName(GlobalParams.TOKEN,id,String.valueOf(GlobalParams.personInfo.getPkid())));
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // A login-timeout message clears GlobalParams.TOKEN for every later call in the app,
            // yet the envelope is still returned so the caller can show the message. If msg is
            // null, equals throws and the caller receives null instead.
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
             // Reaching this point means getMsg() succeeded on result, so the envelope is returned
             // whatever its success flag; the caller must inspect success and msg itself.
             if (result!=null){
                 return  result;
             }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取维权信息详情返问失败！");
            return null;
        }
        return null;
    }

    // 接口ID：ID-3002
    public CommonJsonResult maijiaxiuParticipateOrder(String id, String deep_id, String tbname) {

        try {
            // Sends the deep_id together with the item id and the chosen account name. Unlike
            // joinActivity, no sign is computed for this call.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-3002")
                    .addParams("id",id)
                    .addParams("deep_id",deep_id)
                    .addParams("tbname",tbname)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp222",resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // The login-timeout handling is the same as in joinActivity: the shared token is
            // cleared and the envelope is still handed back.
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (result!=null){
                return  result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀参加订单返问失败！");
            return null;
        }
        return null;
    }

    /*获取搜索关键词*/
    // 接口ID：ID-3007
    public MaijiaxiuSearchkeywordsInfo maijiaxiuSearchkeyWord(String id) {

        try {
            // The token goes out as GlobalParams.TOKEN directly, without the empty-string fallback
            // used by the detail calls.
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN)
                    .addParams("nid", "ID-3007")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp", resp);
            // This response is not treated as a CommonJsonResult envelope. The whole body is
            // parsed straight into MaijiaxiuSearchkeywordsInfo, so no success flag is checked and
            // a login timeout does not clear the token here.
            MaijiaxiuSearchkeywordsInfo result = gson.fromJson(resp, new TypeToken<MaijiaxiuSearchkeywordsInfo>() {}.getType());
            // Gson yields null only for an empty body or a literal JSON null, so a failed server
            // reply still reaches the caller as a non-null object.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀搜索关键词返问失败！");
            return null;
        }
        return null;
    }

    /*买家秀核对宝贝*/
    public CommonJsonResult maijiaxiuCheckBaby(String id, String tbname, String tbType) {

        try {
            // The tbType argument is sent under the lower-case key "tbtype", next to the item id
            // and the account name.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-3008")
                    .addParams("id",id)
                    .addParams("tbname",tbname)
                    .addParams("tbtype",tbType)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp",resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // A timeout clears the shared token; otherwise the envelope returns to the caller
            // regardless of success, and only an exception yields null.
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            if (result!=null){
                return  result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀核对宝贝返问失败！");
            return null;
        }
        return null;
    }

    // 拉取买家秀示例图的信息，接口ID：ID-3010
    public List<MaijiaxiuShilituInfo> getMaijiaxiuShilituInfo(String type) {
        try {
            // The token is always empty for this call; the type argument is passed through
            // unchanged as the only selector.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", "")
                    .addParams("nid", "ID-3010")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp:", resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // A non-"Y" envelope gives null, while a "Y" with an empty array gives an empty list.
            if (result.getSuccess().equals("Y")) {
                List<MaijiaxiuShilituInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuShilituInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀示例图访问失败！");
            return null;
        }
    }

    //买家秀是否可以申请活动
    // 接口ID：ID-3011
    public CommonJsonResult MaijiaxiuIsApplyActivity(String id) {
            try {
                // The id is sent under the upper-case key "ID", whereas every other call here uses
                // lower-case "id".
                String resp= OkHttpUtils.post()
                        .url(Urls.EXECUTE_URL)
                        .addParams("code", "android")
                        .addParams("token", GlobalParams.TOKEN)
                        .addParams("nid", "ID-3011")
                        .addParams("ID", id)
                        .build()
                        .execute()
                        .body()
                        .string();
                Log.v("买家秀是否可以申请活动", resp);
                CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
                }.getType());
                // The same timeout rule applies: TOKEN is cleared, and the envelope, success or
                // not, goes back to the caller.
                if (result.getMsg().equals("登录超时")) {
                    GlobalParams.TOKEN = null;
                }
                if (result!=null){
                    return  result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.v(TAG, e.toString());
                Log.v(TAG, "买家秀是否可以申请活动返问失败！");
            return null;
        }
            return null;
    }

    // 拉取当前登录用户的淘宝账号
    public List<CommodityDetailsTaobaoUser> getCommodityDetailsTaobaoUser(){
        try {
            // No id is sent, so the token is the only user-specific input. A null or expired token
            // therefore ends in a non-"Y" answer or an exception, and either way in null.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid", "ID-0302")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取当前用户淘宝账号:", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // On "Y" the content array is parsed into CommodityDetailsTaobaoUser entries; an empty
            // array becomes an empty list rather than null.
            if (result.getSuccess().equals("Y")) {
                List<CommodityDetailsTaobaoUser> clist = gson.fromJson(result.getContent(), new TypeToken<List<CommodityDetailsTaobaoUser>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取当前用户淘宝账号访问失败！");
            return null;
        }
    }
    //核对掌柜，获取领券链接
    public CommonJsonResult checkShopkeeper(String id, String tbname) {
        try {
            // Sends the item id and the account name to check against; the envelope returned below
            // carries the server's msg.
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN)
                    .addParams("nid", "ID-0306")
                    .addParams("id", id)
                    .addParams("tbname", tbname)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp***", resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            // Unlike joinActivity, the envelope is returned only when msg is non-empty. A reply
            // whose msg is the empty string falls through to the final return null, even when its
            // success flag is "Y".
            if (!result.getMsg().equals("")) {

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "核对掌柜获取领券链接返问失败！");
            return null;
        }
        return null;
    }

    //核对店铺，获取领券链接 shopname
    public CommonJsonResult checkShop(String pkid, String shopname) {
        try {
            // The pkid argument is sent under the key "id", with the shop name as a second field.
            // Otherwise the call follows checkShopkeeper, including its empty-msg rule.
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN)
                    .addParams("nid", "ID-0311")
                    .addParams("id", pkid)
                    .addParams("shopname", shopname)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("resp***", resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            // An empty msg makes the method fall through to return null; a null msg has already
            // thrown on the timeout check above.
            if (!result.getMsg().equals("")) {

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "核对店铺获取领券链接返问失败！");
            return null;
        }
        return null;
    }
    //判断用户是否已核对过掌柜
    public CommonJsonResult isCheckShopkeeper(String pkid) {
        try {
            // The raw body is not logged for this call.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN)
                    .addParams("nid", "ID-0305")
                    .addParams("id", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            if(result.getMsg().equals("登录超时")){
                GlobalParams.TOKEN=null;
            }
            // Both branches return the same envelope, so the success flag has no effect on the
            // outcome. Only an exception, including a null msg on the timeout check, produces
            // null.
            if (result.getSuccess().equals("Y")){
                return result;
            }else{
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "判断是否已核对掌柜返问失败！");
            return null;
        }

    }

    /*商品举报*/
    public CommonJsonResult commodityReport(String id,String reason ) {

        try {
            // Posts the item id and the free-text reason; the token is sent without a null
            // fallback.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-0307")
                    .addParams("id",id)
                    .addParams("reason",reason)
                    .build()
                    .execute()
                    .body()
                    .string();
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());

            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            // As in checkShopkeeper, an empty msg makes the method return null, so callers cannot
            // tell an empty-message success from a failure.
            if (!result.getMsg().equals("")){

                return  result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取维权信息详情返问失败！");
            return null;
        }
        return null;
    }
//获取举报
    public CommonJsonResult getReport( String id) {

        try {
            // Requests the report data for one item id under operation ID-0309.
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN)
                    .addParams("nid", "ID-0309")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取举报", resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
                // Once parsing and the timeout check succeed, the envelope is returned
                // unconditionally, whatever its success flag or msg.
                return result;

        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取举报返问失败！");
            return null;
        }
    }

    //拉取商品图片中的点击示例图的图片，id是ID
    public List<CommodityDetailsClickImageInfo> getCommodityDetailsClickImageInfo(String id){
        try {
            // The token is always empty here, so the example images are fetched the same way for
            // every user.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-0308")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("商品示例图图片:", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // A non-"Y" reply gives null, while a "Y" with "[]" gives an empty list.
            if (result.getSuccess().equals("Y")) {
                List<CommodityDetailsClickImageInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<CommodityDetailsClickImageInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "商品示例图图片访问失败！");
            return null;
        }
    }

    //拉取买家秀商品的详细信息
    public MaijiaxiuCommodityDetailsInfo getMaijiaxiuCommodityDetailsInfo(String id){
        try {
            // This call mirrors getCommodityDetailsInfo: the token falls back to "" when null, and
            // only the first entry of the content array is used.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN == null ?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-3001")
                    .addParams("id",id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("获取买家秀商品详情:", resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            if (result.getSuccess().equals("Y")) {
                List<MaijiaxiuCommodityDetailsInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuCommodityDetailsInfo>>() {
                }.getType());
                // TIME is stored before get(0), so an empty content array still updates TIME
                // before the catch returns null.
                GlobalParams.TIME=result.getTime();
                return clist.get(0);
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, " 获取买家秀商品详情访问失败！");
            return null;
        }
    }
    // 接口ID：ID-3009
    public List<MaijiaxiuGuessyouLikeInfo> getMaijiaxiuGuessyouLikeInfo(String id,int pageSize){
        try {
            // The id argument is sent under the key "type", and pageSize is converted to text. No
            // page index is sent with this call.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token","")
                    .addParams("nid", "ID-3009")
                    .addParams("type", id)
                    .addParams("pageSize", ""+pageSize)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("猜你喜欢---:", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // On "Y" the content becomes a list of MaijiaxiuGuessyouLikeInfo; any other flag
            // returns null.
            if (result.getSuccess().equals("Y")) {
                List<MaijiaxiuGuessyouLikeInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuGuessyouLikeInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀猜你喜欢访问失败！");
            return null;
        }
    }

    // 接口ID：ID-3017
    public List<BuyingShowEvaluationInfo> getEvaluation(String id, String type, int pageIndex, int pageSize){
        try {
            // The type argument travels under the key "stype". pageIndex and pageSize are sent as
            // decimal strings, for example 2 and 10 become "2" and "10". The token falls back to
            // "" when nobody is logged in.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-3017")
                    .addParams("id", id)
                    .addParams("stype", type)
                    .addParams("pageIndex", ""+pageIndex)
                    .addParams("pageSize", ""+pageSize)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("买家秀评价---:", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // A non-"Y" envelope gives null, and an empty array gives an empty list.
            if (result.getSuccess().equals("Y")) {
                List<BuyingShowEvaluationInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowEvaluationInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "买家秀猜你喜欢访问失败！");
            return null;
        }
    }
    // 接口ID：ID-3018
    public List<ShenduTuiguangInfo> getTuiguanglist(String protype,String proTitle,String proName,String payMin,
                                                    String payMax,String rewMin,String rewMax,String pubStime,
                                                    String pubEtime, int pageIndex, int pageSize){
        try {
            // Every filter string is passed through unchanged under a snake_case key, for example
            // proTitle becomes pro_title and payMin becomes pay_min. Nothing here validates the
            // min/max pairs or the publish-time range.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ?"":GlobalParams.TOKEN)
                    .addParams("nid", "ID-3018")
			        .addParams("protype", protype)
			        .addParams("pro_title", proTitle)
			        .addParams("pro_name", proName)
			        .addParams("pay_min", payMin)
			        .addParams("pay_max", payMax)
			        .addParams("rew_min", rewMin)
			        .addParams("rew_max", rewMax)
			        .addParams("pubstime", pubStime)
			        .addParams("pubetime", pubEtime)
			        .addParams("pageIndex", ""+pageIndex)
			        .addParams("pageSize", ""+pageSize)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v("推广列表", resp);
            CommonJsonResult result= gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());
            // On "Y" the content parses into a list of ShenduTuiguangInfo; any other flag gives
            // null.
            if (result.getSuccess().equals("Y")) {
                List<ShenduTuiguangInfo> clist = gson.fromJson(result.getContent(), new TypeToken<List<ShenduTuiguangInfo>>() {
                }.getType());

                return clist;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "推广列表访问失败！");
            return null;
        }
    }
    // 接口ID：ID-3013
    public CommonJsonResult maijiaxiugetReport(String id,String rtype){

        try {
            // Sends the item id and the rtype value under operation ID-3013; the token is sent
            // without a null fallback.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-3013")
                    .addParams("id",id)
                    .addParams("rtype",rtype)
                    .build()
                    .execute()
                    .body()
                    .string();
          Log.v("获取买家秀举报",resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());

            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
                // As in getReport, the envelope is returned unconditionally after the timeout
                // check; null comes only from an exception.
                return result;

        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取买家秀举报返问失败！");
            return null;
        }
    }

    // 接口ID：ID-3012
    public CommonJsonResult maijiaxiucommodityReport(String id,String reason ) {

        try {
            // Posts the item id and reason under operation ID-3012, the same form as
            // commodityReport.
            String resp= OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code","android")
                    .addParams("token",GlobalParams.TOKEN)
                    .addParams("nid","ID-3012")
                    .addParams("id",id)
                    .addParams("reason",reason)
                    .build()
                    .execute()
                    .body()
                    .string();
        Log.v("买家秀活动举报",resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {
            }.getType());

            if (result.getMsg().equals("登录超时")) {
                GlobalParams.TOKEN = null;
            }
            // An empty msg falls through to the final return null, even when the report was
            // accepted.
            if (!result.getMsg().equals("")){

                return  result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, e.toString());
            Log.v(TAG, "获取买家秀活动举报返问失败！");
            return null;
        }
        return null;
    }
}
