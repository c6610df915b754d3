package com.quanolin.zuozuojie.http;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.model.ActivityNumberInfo;
import com.quanolin.zuozuojie.model.ActivityOrderDetailsInfo;
import com.quanolin.zuozuojie.model.ActivityOrderInfo;
import com.quanolin.zuozuojie.model.AdditionalreviewOrderInfo;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.model.BankCardInfo;
import com.quanolin.zuozuojie.model.BankInfo;
import com.quanolin.zuozuojie.model.BindQQInfo;
import com.quanolin.zuozuojie.model.BuyingShowNumberInfo;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.BuyingShowOrderInfo;
import com.quanolin.zuozuojie.model.BuyingshowPicInfo;
import com.quanolin.zuozuojie.model.BuyingshowVideoInfo;
import com.quanolin.zuozuojie.model.CanattendInfo;
import com.quanolin.zuozuojie.model.CityInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ComplainManagementListInfo;
import com.quanolin.zuozuojie.model.ComplaintCauseInfo;
import com.quanolin.zuozuojie.model.ComplaintMerchanDetailsInfo;
import com.quanolin.zuozuojie.model.DiscountInfo;
import com.quanolin.zuozuojie.model.EarningsInfo;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.ExpressInfo;
import com.quanolin.zuozuojie.model.ExtensionTemplateInfo;
import com.quanolin.zuozuojie.model.GetEvaluationPicInfo;
import com.quanolin.zuozuojie.model.HighSpreadInfo;
import com.quanolin.zuozuojie.model.JiaoyiPeizhiInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuComplaintParticularsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuMessageBoardInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuReceiveComplaintslistInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuSearchkeywordsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuSendComplaintsInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuShareInfo;
import com.quanolin.zuozuojie.model.MessageBoardInfo;
import com.quanolin.zuozuojie.model.MotexiuInfo;
import com.quanolin.zuozuojie.model.MyApplyActOperationRecordsInfo;
import com.quanolin.zuozuojie.model.MyBannerInfo;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigInfo;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigListInfo;
import com.quanolin.zuozuojie.model.MyGroupBookInfo;
import com.quanolin.zuozuojie.model.MyGroupBookParticularInfo;
import com.quanolin.zuozuojie.model.NewVersionInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.model.QungonggaoInfo;
import com.quanolin.zuozuojie.model.QungonggaoNewInfo;
import com.quanolin.zuozuojie.model.ReceiveComplaintDetailsInfo;
import com.quanolin.zuozuojie.model.ReceiveComplaintInfo;
import com.quanolin.zuozuojie.model.RetungoodsExpressInfo;
import com.quanolin.zuozuojie.model.ReturngoodsAddressInfo;
import com.quanolin.zuozuojie.model.SpreadDetailInfo;
import com.quanolin.zuozuojie.model.SpreadInfo;
import com.quanolin.zuozuojie.model.SpreadinfoInfo;
import com.quanolin.zuozuojie.model.SystemInfo;
import com.quanolin.zuozuojie.model.SystemNoticeInfo;
import com.quanolin.zuozuojie.model.TaobaoDataInfo;
import com.quanolin.zuozuojie.model.TaobaoInfo;
import com.quanolin.zuozuojie.model.TransactionDetailInfo;
import com.quanolin.zuozuojie.model.VerificationProblemInfo;
import com.quanolin.zuozuojie.model.WeixinAccesstokenInfo;
import com.quanolin.zuozuojie.model.WeixinUserInfo;
import com.quanolin.zuozuojie.model.WithdrawalRecordInfo;
import com.quanolin.zuozuojie.model.WraparoundListInfo;
import com.quanolin.zuozuojie.model.WraparoundNumberInfo;
import com.quanolin.zuozuojie.model.ZfbCardInfo;
import com.quanolin.zuozuojie.model.ZfbInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * The app's own server calls (account, wallet, orders, complaints, buyer show, promotion, groups).
 * Each method makes one synchronous form POST to Urls.EXECUTE_URL with code "android", the token
 * (empty when not logged in), nid = the method's own name, and its parameters under their own
 * names (numbers as decimal text); callers must stay off the main thread. The reply is the
 * envelope {"success","msg","content"}; a msg of "登录超时" clears GlobalParams.TOKEN.
 * <p>
 * What a method returns depends on what its callers read:
 * <ul>
 * <li>a list: content parsed as a JSON array of the model; null when success is not "Y" or on any
 * exception;</li>
 * <li>one model object: the first element of content (a JSON array); null otherwise. The
 * envelope's time, when present, is kept in GlobalParams.TIME for the countdowns;</li>
 * <li>a CommonJsonResult: the envelope itself, whatever success says; null on an exception;</li>
 * <li>a String message: "Y" on success, else the envelope's msg for the toast; null on an
 * exception. The sign-in methods (login, qqlogin, WeixinLogin, weixinbind, weixinregistered,
 * weixinregisteredS) keep content, the session token, in GlobalParams.TOKEN on success; qqlogin
 * and submitOperationrequirements also pass on a success of "S";</li>
 * <li>a String value (getAgeAndSex, getLevel, getSystemDeploy1, returngoodsExpressInfo,
 * chatupdateHead): content on success, else null; the raw reply (getChat, isGouxuan, joinzfbS,
 * joinzfbSS, theHangDetails), whose callers read its fields themselves;</li>
 * <li>a boolean: success is "Y"; a String[]: {success, msg}.</li>
 * </ul>
 * getUserInfo also keeps the user in GlobalParams.personInfo. getSystemDeployNew("A|B") reads
 * content as an object of names and values and writes each asked name into the GlobalParams field
 * of that name. Picture lists go out as one field: every local file as Base64 text, a server path
 * as it is, the pickers' "add" and "look" tiles left out, joined with "|".
 */
public class MyData {
    private Gson gson = new Gson();
    private String TAG = "MyData网络接口";

    //添加地址
    public CommonJsonResult addAddress(String address, String smailid, String name, String phone, String isCheck, String sext3) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addAddress")
                    .addParams("address", address)
                    .addParams("smailid", smailid)
                    .addParams("name", name)
                    .addParams("phone", phone)
                    .addParams("isCheck", isCheck)
                    .addParams("sext3", sext3)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addAddress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addAddress: " + e.toString());
        }
        return null;
    }

    //添加银行卡
    public String addBankCards(String username, String password, String bcode, String bankcode, String actionType, String pkid, String phone, String iCard) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addBankCards")
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("bcode", bcode)
                    .addParams("bankcode", bankcode)
                    .addParams("actionType", actionType)
                    .addParams("pkid", pkid)
                    .addParams("phone", phone)
                    .addParams("iCard", iCard)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addBankCards: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addBankCards: " + e.toString());
        }
        return null;
    }

    //添加银行卡
    public String addBankCardsNew(String username, String password, String bcode, String bankcode, String actionType, String pkid, String phone, String iCard) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addBankCardsNew")
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("bcode", bcode)
                    .addParams("bankcode", bankcode)
                    .addParams("actionType", actionType)
                    .addParams("pkid", pkid)
                    .addParams("phone", phone)
                    .addParams("iCard", iCard)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addBankCardsNew: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addBankCardsNew: " + e.toString());
        }
        return null;
    }

    //添加投诉
    public String addComplaint(String pkid, String complaint_id, String explain, List<String> piclist, String order_pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addComplaint")
                    .addParams("pkid", pkid)
                    .addParams("complaint_id", complaint_id)
                    .addParams("explain", explain)
                    .addParams("piclist", pics(piclist))
                    .addParams("order_pkid", order_pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addComplaint: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addComplaint: " + e.toString());
        }
        return null;
    }

    //添加投诉留言
    public String addComplaintMessage(String pkid, String message, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addComplaintMessage")
                    .addParams("pkid", pkid)
                    .addParams("message", message)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addComplaintMessage: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addComplaintMessage: " + e.toString());
        }
        return null;
    }

    //添加投诉
    public String addComplaintS(String pkid, String complaint_id, String explain, List<String> piclist, String orderid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addComplaintS")
                    .addParams("pkid", pkid)
                    .addParams("complaint_id", complaint_id)
                    .addParams("explain", explain)
                    .addParams("piclist", pics(piclist))
                    .addParams("orderid", orderid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addComplaintS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addComplaintS: " + e.toString());
        }
        return null;
    }

    //添加群公告
    public CommonJsonResult addqungonggao(String qunid, String qungonggaoContent, String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addqungonggao")
                    .addParams("qunid", qunid)
                    .addParams("qungonggaoContent", qungonggaoContent)
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addqungonggao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addqungonggao: " + e.toString());
        }
        return null;
    }

    //添加投诉留言
    public String addReceiveComplaintMessage(String pkid, String message, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addReceiveComplaintMessage")
                    .addParams("pkid", pkid)
                    .addParams("message", message)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addReceiveComplaintMessage: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addReceiveComplaintMessage: " + e.toString());
        }
        return null;
    }

    //添加支付宝
    public CommonJsonResult addZfb(String account, List<String> fmz_piclist, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "addZfb")
                    .addParams("account", account)
                    .addParams("fmz_piclist", pics(fmz_piclist))
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "addZfb: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addZfb: " + e.toString());
        }
        return null;
    }

    //申请提现
    public CommonJsonResult applyCash(String withdraw, String type, String password, String selectpkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "applyCash")
                    .addParams("withdraw", withdraw)
                    .addParams("type", type)
                    .addParams("password", password)
                    .addParams("selectpkid", selectpkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "applyCash: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "applyCash: " + e.toString());
        }
        return null;
    }

    //申请参加活动
    public CommonJsonResult applyJoin(String pkid, String oid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "applyJoin")
                    .addParams("pkid", pkid)
                    .addParams("oid", oid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "applyJoin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "applyJoin: " + e.toString());
        }
        return null;
    }

    //申请客服介入
    public boolean applyService(String pkid, String describeContent, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "applyService")
                    .addParams("pkid", pkid)
                    .addParams("describeContent", describeContent)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "applyService: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "applyService: " + e.toString());
        }
        return false;
    }

    //申请验证
    public CommonJsonResult applyVerify(String verifyAction) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "applyVerify")
                    .addParams("verifyAction", verifyAction)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "applyVerify: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "applyVerify: " + e.toString());
        }
        return null;
    }

    //实名认证
    public CommonJsonResult Authenticateduser() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "Authenticateduser")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "Authenticateduser: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "Authenticateduser: " + e.toString());
        }
        return null;
    }

    //实名认证
    public CommonJsonResult AuthenticateduserS() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "AuthenticateduserS")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "AuthenticateduserS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "AuthenticateduserS: " + e.toString());
        }
        return null;
    }

    //绑定手机号
    public String bindPhone(String phoneNumber, String phoneCode) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "bindPhone")
                    .addParams("phoneNumber", phoneNumber)
                    .addParams("phoneCode", phoneCode)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "bindPhone: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "bindPhone: " + e.toString());
        }
        return null;
    }

    //绑定QQ
    public String bindQQ(String openid, String nickname) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "bindQQ")
                    .addParams("openid", openid)
                    .addParams("nickname", nickname)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "bindQQ: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "bindQQ: " + e.toString());
        }
        return null;
    }

    //设置密保问题
    public String bindQuestion(String question1, String question2, String question3, String issueOne, String issueTwo, String issueThree) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "bindQuestion")
                    .addParams("question1", question1)
                    .addParams("question2", question2)
                    .addParams("question3", question3)
                    .addParams("issueOne", issueOne)
                    .addParams("issueTwo", issueTwo)
                    .addParams("issueThree", issueThree)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "bindQuestion: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "bindQuestion: " + e.toString());
        }
        return null;
    }

    //取消订单
    public String BuyingShowcancelOrder(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowcancelOrder")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowcancelOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowcancelOrder: " + e.toString());
        }
        return null;
    }

    //删除订单
    public String BuyingShowdeleteOrder(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowdeleteOrder")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowdeleteOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowdeleteOrder: " + e.toString());
        }
        return null;
    }

    //取消评价
    public String BuyingShowEvaluatecancelEvaluate(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowEvaluatecancelEvaluate")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowEvaluatecancelEvaluate: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowEvaluatecancelEvaluate: " + e.toString());
        }
        return null;
    }

    //取消订单
    public String BuyingShowEvaluatecancelOrder(String pkid, String evaluate_pwd) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowEvaluatecancelOrder")
                    .addParams("pkid", pkid)
                    .addParams("evaluate_pwd", evaluate_pwd)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowEvaluatecancelOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowEvaluatecancelOrder: " + e.toString());
        }
        return null;
    }

    //买家秀各状态订单数量
    public BuyingShowNumberInfo BuyingShowNumber() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowNumber")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowNumber: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<BuyingShowNumberInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowNumberInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowNumber: " + e.toString());
        }
        return null;
    }

    //修改退货
    public CommonJsonResult buyingShowReturngoodsModifyReturn(String id, String courierCompany, String courierNumber) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "buyingShowReturngoodsModifyReturn")
                    .addParams("id", id)
                    .addParams("courierCompany", courierCompany)
                    .addParams("courierNumber", courierNumber)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "buyingShowReturngoodsModifyReturn: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "buyingShowReturngoodsModifyReturn: " + e.toString());
        }
        return null;
    }

    //重新提交
    public CommonJsonResult buyingShowReturngoodsResubmit(String id, String courierCompany, String courierNumber) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "buyingShowReturngoodsResubmit")
                    .addParams("id", id)
                    .addParams("courierCompany", courierCompany)
                    .addParams("courierNumber", courierNumber)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "buyingShowReturngoodsResubmit: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "buyingShowReturngoodsResubmit: " + e.toString());
        }
        return null;
    }

    //提交退货
    public CommonJsonResult buyingShowReturngoodsReturn(String id, String courierCompany, String courierNumber) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "buyingShowReturngoodsReturn")
                    .addParams("id", id)
                    .addParams("courierCompany", courierCompany)
                    .addParams("courierNumber", courierNumber)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "buyingShowReturngoodsReturn: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "buyingShowReturngoodsReturn: " + e.toString());
        }
        return null;
    }

    //取消订单
    public String BuyingShowWinalotterycancelOrder(String pkid, String winalottery_pwd) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "BuyingShowWinalotterycancelOrder")
                    .addParams("pkid", pkid)
                    .addParams("winalottery_pwd", winalottery_pwd)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "BuyingShowWinalotterycancelOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "BuyingShowWinalotterycancelOrder: " + e.toString());
        }
        return null;
    }

    //获取订单取消原因
    public CommonJsonResult cancalCause(String pkid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancalCause")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancalCause: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancalCause: " + e.toString());
        }
        return null;
    }

    //取消投诉
    public String cancelComplain(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelComplain")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelComplain: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelComplain: " + e.toString());
        }
        return null;
    }

    //取消绑定个推
    public String cancelGeTuiInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelGeTuiInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelGeTuiInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelGeTuiInfo: " + e.toString());
        }
        return null;
    }

    //取消订单
    public String cancelOrder(String pkid, String cancelType) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelOrder")
                    .addParams("pkid", pkid)
                    .addParams("cancelType", cancelType)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelOrder: " + e.toString());
        }
        return null;
    }

    //取消绑定QQ
    public String cancelQQ(String openID, String pwd) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelQQ")
                    .addParams("openID", openID)
                    .addParams("pwd", pwd)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelQQ: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelQQ: " + e.toString());
        }
        return null;
    }

    //取消绑定淘宝帐号
    public String cancelTaobao(String pkid, String pwd) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelTaobao")
                    .addParams("pkid", pkid)
                    .addParams("pwd", pwd)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelTaobao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelTaobao: " + e.toString());
        }
        return null;
    }

    //取消免单内挂
    public CommonJsonResult cancelTheHang(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelTheHang")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelTheHang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelTheHang: " + e.toString());
        }
        return null;
    }

    //取消投诉
    public CommonJsonResult cancelTushu(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "cancelTushu")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "cancelTushu: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "cancelTushu: " + e.toString());
        }
        return null;
    }

    //上传聊天头像图片，返回图片路径
    public String chatupdateHead(List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "chatupdateHead")
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "chatupdateHead: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return result.getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "chatupdateHead: " + e.toString());
        }
        return null;
    }

    //核对掌柜
    public String checkManager(String pkid, String checkName) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "checkManager")
                    .addParams("pkid", pkid)
                    .addParams("checkName", checkName)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "checkManager: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "checkManager: " + e.toString());
        }
        return null;
    }

    //核对掌柜
    public String checkShopname(String pkid, String checkName) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "checkShopname")
                    .addParams("pkid", pkid)
                    .addParams("checkName", checkName)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "checkShopname: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "checkShopname: " + e.toString());
        }
        return null;
    }

    //清空消息列表
    public String clearInfoList(String type, String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "clearInfoList")
                    .addParams("type", type)
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "clearInfoList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "clearInfoList: " + e.toString());
        }
        return null;
    }

    //商品秀口令解密
    public CommonJsonResult commodityKoulinJiemi(String comdoityxiutext) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "commodityKoulinJiemi")
                    .addParams("comdoityxiutext", comdoityxiutext)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "commodityKoulinJiemi: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "commodityKoulinJiemi: " + e.toString());
        }
        return null;
    }

    //补全资料
    public String completeData(String pkid, String zhifubao, String icard, List<String> newPic_list, List<String> oldPic_list, int screenWidth, int screenHeight) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "completeData")
                    .addParams("pkid", pkid)
                    .addParams("zhifubao", zhifubao)
                    .addParams("icard", icard)
                    .addParams("newPic_list", pics(newPic_list))
                    .addParams("oldPic_list", pics(oldPic_list))
                    .addParams("screenWidth", screenWidth + "")
                    .addParams("screenHeight", screenHeight + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "completeData: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "completeData: " + e.toString());
        }
        return null;
    }

    //完成操作
    public CommonJsonResult completeOperation(String pkid, String taobaoNumber) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "completeOperation")
                    .addParams("pkid", pkid)
                    .addParams("taobaoNumber", taobaoNumber)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "completeOperation: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "completeOperation: " + e.toString());
        }
        return null;
    }

    //确认活动
    public String confirmActivity(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "confirmActivity")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "confirmActivity: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "confirmActivity: " + e.toString());
        }
        return null;
    }

    //确认投诉
    public CommonJsonResult confirmReceiveComplaint(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "confirmReceiveComplaint")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "confirmReceiveComplaint: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "confirmReceiveComplaint: " + e.toString());
        }
        return null;
    }

    //确认维权
    public String confirmRights(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "confirmRights")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "confirmRights: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "confirmRights: " + e.toString());
        }
        return null;
    }

    //获取可转资金
    public CommonJsonResult convertibleFunds() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "convertibleFunds")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "convertibleFunds: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "convertibleFunds: " + e.toString());
        }
        return null;
    }

    //删除活动
    public String delectActivity(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectActivity")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectActivity: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectActivity: " + e.toString());
        }
        return null;
    }

    //删除地址
    public CommonJsonResult delectAddress(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectAddress")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectAddress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectAddress: " + e.toString());
        }
        return null;
    }

    //删除已绑定银行卡账号
    public String delectBackCard(String pkid, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectBackCard")
                    .addParams("pkid", pkid)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectBackCard: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectBackCard: " + e.toString());
        }
        return null;
    }

    //删除投诉
    public String delectComplain(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectComplain")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectComplain: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectComplain: " + e.toString());
        }
        return null;
    }

    //删除群公告
    public CommonJsonResult delectQungonggao(String qunid, String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectQungonggao")
                    .addParams("qunid", qunid)
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectQungonggao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectQungonggao: " + e.toString());
        }
        return null;
    }

    //删除投诉
    public String delectReceiveComplain(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectReceiveComplain")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectReceiveComplain: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectReceiveComplain: " + e.toString());
        }
        return null;
    }

    //删除已绑定支付宝账号
    public String delectZfb(String pkid, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "delectZfb")
                    .addParams("pkid", pkid)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "delectZfb: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "delectZfb: " + e.toString());
        }
        return null;
    }

    //删除收货评价图
    public String deleteEvaluatePic(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "deleteEvaluatePic")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "deleteEvaluatePic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "deleteEvaluatePic: " + e.toString());
        }
        return null;
    }

    //删除订单
    public String deleteOrder(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "deleteOrder")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "deleteOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "deleteOrder: " + e.toString());
        }
        return null;
    }

    //删除订单
    public String deleteReturnOrder(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "deleteReturnOrder")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "deleteReturnOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "deleteReturnOrder: " + e.toString());
        }
        return null;
    }

    //退出群聊
    public CommonJsonResult exitQunlioao(String qunid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "exitQunlioao")
                    .addParams("qunid", qunid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "exitQunlioao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "exitQunlioao: " + e.toString());
        }
        return null;
    }

    //找回密码：设置新密码
    public String findpasswordSetPassword(String uuid, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "findpasswordSetPassword")
                    .addParams("uuid", uuid)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "findpasswordSetPassword: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "findpasswordSetPassword: " + e.toString());
        }
        return null;
    }

    //找回密码：验证手机验证码（msg为uuid）
    public CommonJsonResult findpasswordVerificationCode(String phoneCode, String username) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "findpasswordVerificationCode")
                    .addParams("phoneCode", phoneCode)
                    .addParams("username", username)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "findpasswordVerificationCode: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "findpasswordVerificationCode: " + e.toString());
        }
        return null;
    }

    //获取活动数量
    public ActivityNumberInfo getActivityNumberInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getActivityNumberInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getActivityNumberInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<ActivityNumberInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<ActivityNumberInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getActivityNumberInfo: " + e.toString());
        }
        return null;
    }

    //活动订单列表
    public List<ActivityOrderInfo> getActivityOrder(int pageIndex, int pageSize, String pkid, String type, String buyer, String seller, String order, String name, String start_Data, String end_Data) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getActivityOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("order", order)
                    .addParams("name", name)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getActivityOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ActivityOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getActivityOrder: " + e.toString());
        }
        return null;
    }

    //活动订单详情
    public ActivityOrderDetailsInfo getActivityOrderDetails(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getActivityOrderDetails")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getActivityOrderDetails: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<ActivityOrderDetailsInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<ActivityOrderDetailsInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getActivityOrderDetails: " + e.toString());
        }
        return null;
    }

    //追评订单模板
    public AdditionalreviewOrderInfo getAdditionalreviewOrder(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getAdditionalreviewOrder")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getAdditionalreviewOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<AdditionalreviewOrderInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<AdditionalreviewOrderInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getAdditionalreviewOrder: " + e.toString());
        }
        return null;
    }

    //追评订单模板中图片
    public CommonJsonResult getAdditionalreviewOrderPicture(String ntemp_id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getAdditionalreviewOrderPicture")
                    .addParams("ntemp_id", ntemp_id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getAdditionalreviewOrderPicture: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getAdditionalreviewOrderPicture: " + e.toString());
        }
        return null;
    }

    //追评订单模板中视频
    public CommonJsonResult getAdditionalreviewOrderVideo(String ntemp_id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getAdditionalreviewOrderVideo")
                    .addParams("ntemp_id", ntemp_id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getAdditionalreviewOrderVideo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getAdditionalreviewOrderVideo: " + e.toString());
        }
        return null;
    }

    //获取地址列表
    public List<AddressInfo> getAddressInfo(int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getAddressInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getAddressInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<AddressInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getAddressInfo: " + e.toString());
        }
        return null;
    }

    //获取年龄和性别（content）
    public String getAgeAndSex() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getAgeAndSex")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getAgeAndSex: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return result.getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getAgeAndSex: " + e.toString());
        }
        return null;
    }

    //获取申请成功概率
    public CommonJsonResult getApplySuccessProbability(String maxMoney, String minMoney) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getApplySuccessProbability")
                    .addParams("maxMoney", maxMoney)
                    .addParams("minMoney", minMoney)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getApplySuccessProbability: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getApplySuccessProbability: " + e.toString());
        }
        return null;
    }

    //获取当前银行卡数目
    public CommonJsonResult getBackCardNumber(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBackCardNumber")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBackCardNumber: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBackCardNumber: " + e.toString());
        }
        return null;
    }

    //获取绑定银行卡列表
    public List<BankCardInfo> getBankCardInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBankCardInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBankCardInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BankCardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBankCardInfo: " + e.toString());
        }
        return null;
    }

    //获取银行卡列表
    public List<BankInfo> getBankList() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBankList")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBankList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BankInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBankList: " + e.toString());
        }
        return null;
    }

    //获取绑定的QQ帐号列表
    public List<BindQQInfo> getBoundQQList() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBoundQQList")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBoundQQList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BindQQInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBoundQQList: " + e.toString());
        }
        return null;
    }

    //获取绑定的微信帐号列表
    public List<BindQQInfo> getBoundWXList() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBoundWXList")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBoundWXList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BindQQInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBoundWXList: " + e.toString());
        }
        return null;
    }

    //买家秀申请中订单列表
    public List<BuyingShowOrderInfo> getBuyingShowApplyOrder(int pageIndex, int pageSize, String type, String platform, String seller, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowApplyOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("platform", platform)
                    .addParams("seller", seller)
                    .addParams("returngoods", returngoods)
                    .addParams("evaluate", evaluate)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("typeS", typeS)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowApplyOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowApplyOrder: " + e.toString());
        }
        return null;
    }

    //获取详情
    public BuyingShowOrderDetailInfo getBuyingShowApplyOrderDetail(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowApplyOrderDetail")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowApplyOrderDetail: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<BuyingShowOrderDetailInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderDetailInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowApplyOrderDetail: " + e.toString());
        }
        return null;
    }

    //买家秀待评价订单列表
    public List<BuyingShowOrderInfo> getBuyingShowEvaluateOrder(int pageIndex, int pageSize, String type, String seller, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String staobao_order_num, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowEvaluateOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("seller", seller)
                    .addParams("platform", platform)
                    .addParams("returngoods", returngoods)
                    .addParams("evaluate", evaluate)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("typeS", typeS)
                    .addParams("staobao_order_num", staobao_order_num)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowEvaluateOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowEvaluateOrder: " + e.toString());
        }
        return null;
    }

    //买家秀已完成订单列表
    public List<BuyingShowOrderInfo> getBuyingShowFinishOrder(int pageIndex, int pageSize, String type, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String taobao_order, String seller, String typeS, String jh_order, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowFinishOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("platform", platform)
                    .addParams("returngoods", returngoods)
                    .addParams("evaluate", evaluate)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .addParams("seller", seller)
                    .addParams("typeS", typeS)
                    .addParams("jh_order", jh_order)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowFinishOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowFinishOrder: " + e.toString());
        }
        return null;
    }

    //获取买家秀金额
    public CommonJsonResult getBuyingShowmoney() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowmoney")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowmoney: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowmoney: " + e.toString());
        }
        return null;
    }

    //获取图片
    public List<BuyingshowPicInfo> getBuyingshowPic(String id, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingshowPic")
                    .addParams("id", id)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingshowPic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingshowPicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingshowPic: " + e.toString());
        }
        return null;
    }

    //买家秀退货订单列表
    public List<BuyingShowOrderInfo> getBuyingShowReturngoodsOrder(int pageIndex, int pageSize, String type, String seller, String platform, String evaluate, String name, String order, String start_Data, String end_Data, String taobao_order, String typeS, String jh_order, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowReturngoodsOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("seller", seller)
                    .addParams("platform", platform)
                    .addParams("evaluate", evaluate)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .addParams("typeS", typeS)
                    .addParams("jh_order", jh_order)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowReturngoodsOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowReturngoodsOrder: " + e.toString());
        }
        return null;
    }

    //获取视频
    public List<BuyingshowVideoInfo> getBuyingshowVideo(String id, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingshowVideo")
                    .addParams("id", id)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingshowVideo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingshowVideoInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingshowVideo: " + e.toString());
        }
        return null;
    }

    //买家秀已中奖订单列表
    public List<BuyingShowOrderInfo> getBuyingShowWinalotteryOrder(int pageIndex, int pageSize, String type, String seller, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getBuyingShowWinalotteryOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("seller", seller)
                    .addParams("platform", platform)
                    .addParams("returngoods", returngoods)
                    .addParams("evaluate", evaluate)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("typeS", typeS)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getBuyingShowWinalotteryOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<BuyingShowOrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getBuyingShowWinalotteryOrder: " + e.toString());
        }
        return null;
    }

    //可参加活动订单列表
    public List<CanattendInfo> getCanattend(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCanattend")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCanattend: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<CanattendInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCanattend: " + e.toString());
        }
        return null;
    }

    //获取聊天配置（返回整个应答）
    public String getChat() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getChat")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getChat: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getChat: " + e.toString());
        }
        return null;
    }

    //已核对的订单列表
    public List<OrderInfo> getCheckedOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCheckedOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCheckedOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<OrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCheckedOrder: " + e.toString());
        }
        return null;
    }

    //获取儿童模特秀资料
    public CommonJsonResult getchildrenMotexiuInfoList() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getchildrenMotexiuInfoList")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getchildrenMotexiuInfoList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getchildrenMotexiuInfoList: " + e.toString());
        }
        return null;
    }

    //获取城市
    public List<CityInfo> getCity(String province_id, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCity")
                    .addParams("province_id", province_id)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCity: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<CityInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCity: " + e.toString());
        }
        return null;
    }

    //获取手机验证码
    public String getCode(String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCode")
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCode: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCode: " + e.toString());
        }
        return null;
    }

    //获取手机验证码（未登录，找回密码）
    public String getCodeNologin(String username, String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCodeNologin")
                    .addParams("username", username)
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCodeNologin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCodeNologin: " + e.toString());
        }
        return null;
    }

    //商品分享
    public List<MaijiaxiuShareInfo> getCommodityShareInfo(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getCommodityShareInfo")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getCommodityShareInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuShareInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getCommodityShareInfo: " + e.toString());
        }
        return null;
    }

    //投诉管理列表
    public List<ComplainManagementListInfo> getComplainManagementListInfo(int pageIndex, int pageSize, String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String buyer) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getComplainManagementListInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("complaint_number", complaint_number)
                    .addParams("seller", seller)
                    .addParams("buyer", buyer)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getComplainManagementListInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ComplainManagementListInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getComplainManagementListInfo: " + e.toString());
        }
        return null;
    }

    //投诉原因列表
    public List<ComplaintCauseInfo> getComplaintCauseInfo(String order_pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getComplaintCauseInfo")
                    .addParams("order_pkid", order_pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getComplaintCauseInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ComplaintCauseInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getComplaintCauseInfo: " + e.toString());
        }
        return null;
    }

    //投诉原因列表
    public List<ComplaintCauseInfo> getComplaintCauseInfoS(String orderid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getComplaintCauseInfoS")
                    .addParams("orderid", orderid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getComplaintCauseInfoS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ComplaintCauseInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getComplaintCauseInfoS: " + e.toString());
        }
        return null;
    }

    //投诉详情
    public ComplaintMerchanDetailsInfo getComplaintMerchanDetailsInfo(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getComplaintMerchanDetailsInfo")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getComplaintMerchanDetailsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<ComplaintMerchanDetailsInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<ComplaintMerchanDetailsInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getComplaintMerchanDetailsInfo: " + e.toString());
        }
        return null;
    }

    //补全资料
    public TaobaoDataInfo getcompleteData(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getcompleteData")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getcompleteData: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<TaobaoDataInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<TaobaoDataInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getcompleteData: " + e.toString());
        }
        return null;
    }

    //折扣购买商品
    public DiscountInfo getDiscountInfo(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getDiscountInfo")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getDiscountInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<DiscountInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<DiscountInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getDiscountInfo: " + e.toString());
        }
        return null;
    }

    //获取地区
    public List<CityInfo> getDistrict(String city_id, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getDistrict")
                    .addParams("city_id", city_id)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getDistrict: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<CityInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getDistrict: " + e.toString());
        }
        return null;
    }

    //收益列表
    public List<EarningsInfo> getEarningsInfo(String type, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getEarningsInfo")
                    .addParams("type", type)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getEarningsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<EarningsInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getEarningsInfo: " + e.toString());
        }
        return null;
    }

    //查看收货评价图
    public List<EvaluatePicInfo> getEvaluatePic(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getEvaluatePic")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getEvaluatePic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<EvaluatePicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getEvaluatePic: " + e.toString());
        }
        return null;
    }

    //获取快递
    public List<ExpressInfo> getExpressRetungood(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getExpressRetungood")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getExpressRetungood: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ExpressInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getExpressRetungood: " + e.toString());
        }
        return null;
    }

    //推广二维码模板
    public List<ExtensionTemplateInfo> getExtensionTemplate() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getExtensionTemplate")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getExtensionTemplate: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ExtensionTemplateInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getExtensionTemplate: " + e.toString());
        }
        return null;
    }

    //获取评价图
    public List<GetEvaluationPicInfo> getGetEvaluationPicInfo(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getGetEvaluationPicInfo")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getGetEvaluationPicInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<GetEvaluationPicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getGetEvaluationPicInfo: " + e.toString());
        }
        return null;
    }

    //绑定个推
    public CommonJsonResult getGeTuiInfoS(String clientid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getGeTuiInfoS")
                    .addParams("clientid", clientid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getGeTuiInfoS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getGeTuiInfoS: " + e.toString());
        }
        return null;
    }

    //我的拼团
    public List<MyGroupBookInfo> getGroupBookInfo(String sstatus, String keyword, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getGroupBookInfo")
                    .addParams("sstatus", sstatus)
                    .addParams("keyword", keyword)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getGroupBookInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyGroupBookInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getGroupBookInfo: " + e.toString());
        }
        return null;
    }

    //拼团订单详情
    public MyGroupBookParticularInfo getGroupBookOrderPaticularInfo(String sorder_num) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getGroupBookOrderPaticularInfo")
                    .addParams("sorder_num", sorder_num)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getGroupBookOrderPaticularInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<MyGroupBookParticularInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<MyGroupBookParticularInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getGroupBookOrderPaticularInfo: " + e.toString());
        }
        return null;
    }

    //已购买订单列表
    public List<OrderInfo> getHavaBoughtOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getHavaBoughtOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getHavaBoughtOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<OrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getHavaBoughtOrder: " + e.toString());
        }
        return null;
    }

    //推广列表
    public List<HighSpreadInfo> getHighSpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name, int order) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getHighSpreadList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("order", order + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getHighSpreadList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<HighSpreadInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getHighSpreadList: " + e.toString());
        }
        return null;
    }

    //获取交易系统配置
    public List<JiaoyiPeizhiInfo> getJiaoyiPeizhiInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getJiaoyiPeizhiInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getJiaoyiPeizhiInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<JiaoyiPeizhiInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getJiaoyiPeizhiInfo: " + e.toString());
        }
        return null;
    }

    //获取个人的积分等级（content）
    public String getLevel() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getLevel")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getLevel: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return result.getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getLevel: " + e.toString());
        }
        return null;
    }

    //查看物流图
    public List<EvaluatePicInfo> getlogisticsPic(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getlogisticsPic")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getlogisticsPic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<EvaluatePicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getlogisticsPic: " + e.toString());
        }
        return null;
    }

    //查看评价确认图
    public List<EvaluatePicInfo> getlogisticsPiSc(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getlogisticsPiSc")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getlogisticsPiSc: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<EvaluatePicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getlogisticsPiSc: " + e.toString());
        }
        return null;
    }

    //我的抽奖
    public List<MyGroupBookInfo> getLuckyDrawInfo(String Is_win, String is_kai, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getLuckyDrawInfo")
                    .addParams("Is_win", Is_win)
                    .addParams("is_kai", is_kai)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getLuckyDrawInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyGroupBookInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getLuckyDrawInfo: " + e.toString());
        }
        return null;
    }

    //买家秀投诉留言列表
    public List<MaijiaxiuMessageBoardInfo> getMaijiaxiuMessageBoardInfo(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuMessageBoardInfo")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuMessageBoardInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuMessageBoardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuMessageBoardInfo: " + e.toString());
        }
        return null;
    }

    //买家秀投诉留言列表
    public List<MaijiaxiuMessageBoardInfo> getMaijiaxiuMessageBoardInfoS(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuMessageBoardInfoS")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuMessageBoardInfoS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuMessageBoardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuMessageBoardInfoS: " + e.toString());
        }
        return null;
    }

    //投诉详情
    public MaijiaxiuComplaintParticularsInfo getMaijiaxiuReceiveComplaintslistInfo(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuReceiveComplaintslistInfo")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<MaijiaxiuComplaintParticularsInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuComplaintParticularsInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfo: " + e.toString());
        }
        return null;
    }

    //收到投诉列表
    public List<MaijiaxiuReceiveComplaintslistInfo> getMaijiaxiuReceiveComplaintslistInfo(String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String act_platform_select, int pageIndex, int pageSize, String typeS, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuReceiveComplaintslistInfo")
                    .addParams("type", type)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("complaint_number", complaint_number)
                    .addParams("seller", seller)
                    .addParams("act_platform_select", act_platform_select)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("typeS", typeS)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuReceiveComplaintslistInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfo: " + e.toString());
        }
        return null;
    }

    //投诉详情
    public MaijiaxiuComplaintParticularsInfo getMaijiaxiuReceiveComplaintslistInfoS(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuReceiveComplaintslistInfoS")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfoS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<MaijiaxiuComplaintParticularsInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuComplaintParticularsInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuReceiveComplaintslistInfoS: " + e.toString());
        }
        return null;
    }

    //发起投诉列表
    public List<MaijiaxiuSendComplaintsInfo> getMaijiaxiuSendComplaintsInfo(String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String act_platform_select, int pageIndex, int pageSize, String typeS, String act, String sbuyer_taobao_name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuSendComplaintsInfo")
                    .addParams("type", type)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("complaint_number", complaint_number)
                    .addParams("seller", seller)
                    .addParams("act_platform_select", act_platform_select)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("typeS", typeS)
                    .addParams("act", act)
                    .addParams("sbuyer_taobao_name", sbuyer_taobao_name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuSendComplaintsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuSendComplaintsInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuSendComplaintsInfo: " + e.toString());
        }
        return null;
    }

    //买家秀分享
    public List<MaijiaxiuShareInfo> getMaijiaxiuShareInfo(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMaijiaxiuShareInfo")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMaijiaxiuShareInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MaijiaxiuShareInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMaijiaxiuShareInfo: " + e.toString());
        }
        return null;
    }

    //买家秀中奖推送开关
    public CommonJsonResult getmaijiaxiuzhongjiangkaiguan() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getmaijiaxiuzhongjiangkaiguan")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getmaijiaxiuzhongjiangkaiguan: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getmaijiaxiuzhongjiangkaiguan: " + e.toString());
        }
        return null;
    }

    //投诉留言列表
    public List<MessageBoardInfo> getMessageBoardInfo(String pkid, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMessageBoardInfo")
                    .addParams("pkid", pkid)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMessageBoardInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MessageBoardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMessageBoardInfo: " + e.toString());
        }
        return null;
    }

    //判断提现金额是否最低
    public CommonJsonResult getmoneyIsMin(String withdraw) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getmoneyIsMin")
                    .addParams("withdraw", withdraw)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getmoneyIsMin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getmoneyIsMin: " + e.toString());
        }
        return null;
    }

    //获取模特秀资料
    public List<MotexiuInfo> getMotexiuInfoList(String ischild) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMotexiuInfoList")
                    .addParams("ischild", ischild)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMotexiuInfoList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MotexiuInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMotexiuInfoList: " + e.toString());
        }
        return null;
    }

    //获取模特秀资料
    public CommonJsonResult getMotexiuInfoLists() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMotexiuInfoLists")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMotexiuInfoLists: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMotexiuInfoLists: " + e.toString());
        }
        return null;
    }

    //获取操作记录
    public List<MyApplyActOperationRecordsInfo> getMyApplyActOperationRecordsInfo(int pageIndex, int pageSize, String tbname, String start_Data) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMyApplyActOperationRecordsInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("tbname", tbname)
                    .addParams("start_Data", start_Data)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMyApplyActOperationRecordsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyApplyActOperationRecordsInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMyApplyActOperationRecordsInfo: " + e.toString());
        }
        return null;
    }

    //获取banner
    public List<MyBannerInfo> getMyBannerInfo(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMyBannerInfo")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMyBannerInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyBannerInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMyBannerInfo: " + e.toString());
        }
        return null;
    }

    //推广排行列表
    public List<MyGeneralizeConfigListInfo> getMyGeneralizeConfigListInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMyGeneralizeConfigListInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMyGeneralizeConfigListInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyGeneralizeConfigListInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMyGeneralizeConfigListInfo: " + e.toString());
        }
        return null;
    }

    //获取个人最新的未读消息
    public CommonJsonResult getMyInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMyInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMyInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMyInfo: " + e.toString());
        }
        return null;
    }

    //奖励明细列表
    public List<SpreadDetailInfo> getMySpreadDetailList(int pageIndex, int pageSize, String uid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMySpreadDetailList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("uid", uid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMySpreadDetailList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<SpreadDetailInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMySpreadDetailList: " + e.toString());
        }
        return null;
    }

    //推广列表
    public List<SpreadInfo> getMySpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getMySpreadList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getMySpreadList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<SpreadInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getMySpreadList: " + e.toString());
        }
        return null;
    }

    //获取最新群公告
    public List<QungonggaoNewInfo> getnewQungongaoinfo(String qunid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getnewQungongaoinfo")
                    .addParams("qunid", qunid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getnewQungongaoinfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<QungonggaoNewInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getnewQungongaoinfo: " + e.toString());
        }
        return null;
    }

    //获取订单信息
    public OrderDetailInfo getOrderDetails(String norder_id, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getOrderDetails")
                    .addParams("norder_id", norder_id)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getOrderDetails: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<OrderDetailInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<OrderDetailInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getOrderDetails: " + e.toString());
        }
        return null;
    }

    //获取推广排行配置
    public List<MyGeneralizeConfigInfo> getPromoteRankingConfiguration() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getPromoteRankingConfiguration")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getPromoteRankingConfiguration: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MyGeneralizeConfigInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getPromoteRankingConfiguration: " + e.toString());
        }
        return null;
    }

    //获取省份
    public List<CityInfo> getProvince(String country_id, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getProvince")
                    .addParams("country_id", country_id)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getProvince: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<CityInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getProvince: " + e.toString());
        }
        return null;
    }

    //获取密保问题列表
    public List<VerificationProblemInfo> getQuestion() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getQuestion")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getQuestion: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<VerificationProblemInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getQuestion: " + e.toString());
        }
        return null;
    }

    //群公告列表
    public List<QungonggaoInfo> getQungongaoinfo(String qunid, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getQungongaoinfo")
                    .addParams("qunid", qunid)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getQungongaoinfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<QungonggaoInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getQungongaoinfo: " + e.toString());
        }
        return null;
    }

    //已返现订单列表
    public List<OrderInfo> getRebatesOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getRebatesOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getRebatesOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<OrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getRebatesOrder: " + e.toString());
        }
        return null;
    }

    //投诉管理列表
    public List<ReceiveComplaintInfo> getReceiveComplainList(int pageIndex, int pageSize, String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String buyer) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getReceiveComplainList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("complaint_number", complaint_number)
                    .addParams("seller", seller)
                    .addParams("buyer", buyer)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getReceiveComplainList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ReceiveComplaintInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getReceiveComplainList: " + e.toString());
        }
        return null;
    }

    //投诉详情
    public ReceiveComplaintDetailsInfo getReceiveComplaintDetailsInfo(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getReceiveComplaintDetailsInfo")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getReceiveComplaintDetailsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<ReceiveComplaintDetailsInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<ReceiveComplaintDetailsInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getReceiveComplaintDetailsInfo: " + e.toString());
        }
        return null;
    }

    //维权的订单列表
    public List<OrderInfo> getRightsOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getRightsOrder")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("buyer", buyer)
                    .addParams("seller", seller)
                    .addParams("name", name)
                    .addParams("order", order)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("taobao_order", taobao_order)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getRightsOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<OrderInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getRightsOrder: " + e.toString());
        }
        return null;
    }

    //获取卖家取消原因
    public CommonJsonResult getSellerCancel(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSellerCancel")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSellerCancel: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSellerCancel: " + e.toString());
        }
        return null;
    }

    //获取支付宝收款码
    public CommonJsonResult getShoukuanma() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getShoukuanma")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getShoukuanma: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getShoukuanma: " + e.toString());
        }
        return null;
    }

    //奖励明细列表
    public List<SpreadDetailInfo> getSpreadDetailList(int pageIndex, int pageSize, String uuid, String uid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSpreadDetailList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("uuid", uuid)
                    .addParams("uid", uid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSpreadDetailList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<SpreadDetailInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSpreadDetailList: " + e.toString());
        }
        return null;
    }

    //获取推广信息
    public SpreadinfoInfo getSpreadinfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSpreadinfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSpreadinfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<SpreadinfoInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<SpreadinfoInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSpreadinfo: " + e.toString());
        }
        return null;
    }

    //推广列表
    public List<SpreadInfo> getSpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name, String uid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSpreadList")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .addParams("name", name)
                    .addParams("uid", uid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSpreadList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<SpreadInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSpreadList: " + e.toString());
        }
        return null;
    }

    //获取单个系统参数的值
    public String getSystemDeploy1(String name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSystemDeploy1")
                    .addParams("name", name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSystemDeploy1: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return result.getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSystemDeploy1: " + e.toString());
        }
        return null;
    }

    //获取系统参数，写入GlobalParams中同名字段
    public CommonJsonResult getSystemDeployNew(String sparamtype) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSystemDeployNew")
                    .addParams("sparamtype", sparamtype)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSystemDeployNew: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                keepSystemParams(sparamtype, result.getContent());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSystemDeployNew: " + e.toString());
        }
        return null;
    }

    //系统消息
    public List<SystemInfo> getSystemInfo(int pageIndex, int pageSize, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSystemInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSystemInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<SystemInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSystemInfo: " + e.toString());
        }
        return null;
    }

    //获取系统公告
    public SystemNoticeInfo getSystemNoticeInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getSystemNoticeInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getSystemNoticeInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<SystemNoticeInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<SystemNoticeInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getSystemNoticeInfo: " + e.toString());
        }
        return null;
    }

    //获取已绑定的淘宝帐号列表
    public List<TaobaoInfo> getTaobaoList() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getTaobaoList")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getTaobaoList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<TaobaoInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getTaobaoList: " + e.toString());
        }
        return null;
    }

    //获取交易明细
    public List<TransactionDetailInfo> getTransactionDetail(int pageIndex, int pageSize, String utype, String isIn, String ctype, String price1, String price2, String time, String start_Data, String end_Data) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getTransactionDetail")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("utype", utype)
                    .addParams("isIn", isIn)
                    .addParams("ctype", ctype)
                    .addParams("price1", price1)
                    .addParams("price2", price2)
                    .addParams("time", time)
                    .addParams("start_Data", start_Data)
                    .addParams("end_Data", end_Data)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getTransactionDetail: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<TransactionDetailInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getTransactionDetail: " + e.toString());
        }
        return null;
    }

    //获取投诉凭证等图片
    public List<EvaluatePicInfo> getuPic(String pkid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getuPic")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getuPic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<EvaluatePicInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getuPic: " + e.toString());
        }
        return null;
    }

    //获取用户信息，并存入GlobalParams.personInfo
    public PersonInfo getUserInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getUserInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getUserInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<PersonInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<PersonInfo>>() {}.getType());
                GlobalParams.personInfo = list.get(0);
                return GlobalParams.personInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getUserInfo: " + e.toString());
        }
        return null;
    }

    //获取新版本信息
    public NewVersionInfo getVersion(String name) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getVersion")
                    .addParams("name", name)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getVersion: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<NewVersionInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<NewVersionInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getVersion: " + e.toString());
        }
        return null;
    }

    //获取信息
    public CommonJsonResult getWeishoudaoInfo(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWeishoudaoInfo")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWeishoudaoInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWeishoudaoInfo: " + e.toString());
        }
        return null;
    }

    //微信登录：用授权码获取access_token
    public WeixinAccesstokenInfo getWeixinAccesstoken(String accessCode) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWeixinAccesstoken")
                    .addParams("accessCode", accessCode)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWeixinAccesstoken: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<WeixinAccesstokenInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<WeixinAccesstokenInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWeixinAccesstoken: " + e.toString());
        }
        return null;
    }

    //获取微信关注
    public CommonJsonResult getweixinguanzhu() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getweixinguanzhu")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getweixinguanzhu: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getweixinguanzhu: " + e.toString());
        }
        return null;
    }

    //微信登录：获取微信用户信息
    public WeixinUserInfo getWeixinUserInfo(String access_token, String openid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWeixinUserInfo")
                    .addParams("access_token", access_token)
                    .addParams("openid", openid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWeixinUserInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<WeixinUserInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<WeixinUserInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWeixinUserInfo: " + e.toString());
        }
        return null;
    }

    //获取提现记录
    public List<WithdrawalRecordInfo> getWithdrawalRecordInfo(int pageIndex, int pageSize, String tway, String dealway, String minAmount, String maxAmount, String t) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWithdrawalRecordInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("tway", tway)
                    .addParams("dealway", dealway)
                    .addParams("minAmount", minAmount)
                    .addParams("maxAmount", maxAmount)
                    .addParams("t", t)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWithdrawalRecordInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<WithdrawalRecordInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWithdrawalRecordInfo: " + e.toString());
        }
        return null;
    }

    //卷包详情
    public WraparoundListInfo getWraparoundDetailsInfo(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWraparoundDetailsInfo")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWraparoundDetailsInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<WraparoundListInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<WraparoundListInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWraparoundDetailsInfo: " + e.toString());
        }
        return null;
    }

    //卷包列表
    public List<WraparoundListInfo> getWraparoundListInfo(int pageIndex, int pageSize, String type, String nstatus) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWraparoundListInfo")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("type", type)
                    .addParams("nstatus", nstatus)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWraparoundListInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<WraparoundListInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWraparoundListInfo: " + e.toString());
        }
        return null;
    }

    //卷包数量
    public WraparoundNumberInfo getWraparoundNumber(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getWraparoundNumber")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getWraparoundNumber: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<WraparoundNumberInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<WraparoundNumberInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getWraparoundNumber: " + e.toString());
        }
        return null;
    }

    //获取支付宝卡列表
    public List<ZfbCardInfo> getZfbCardInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getZfbCardInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getZfbCardInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ZfbCardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getZfbCardInfo: " + e.toString());
        }
        return null;
    }

    //获取支付宝信息
    public List<ZfbInfo> getZfbInfo() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getZfbInfo")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getZfbInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<ZfbInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getZfbInfo: " + e.toString());
        }
        return null;
    }

    //判断试客是否开通支付宝提现权限
    public CommonJsonResult getzfbquanxian() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getzfbquanxian")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getzfbquanxian: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getzfbquanxian: " + e.toString());
        }
        return null;
    }

    //获取支付宝验证
    public CommonJsonResult getZfbYanzheng() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "getZfbYanzheng")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "getZfbYanzheng: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getZfbYanzheng: " + e.toString());
        }
        return null;
    }

    //判断当前账号是否有淘宝补全资料
    public CommonJsonResult havaziliao() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "havaziliao")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "havaziliao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "havaziliao: " + e.toString());
        }
        return null;
    }

    //判断是否能进入首页模特秀
    public CommonJsonResult homeisMotexiu() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "homeisMotexiu")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "homeisMotexiu: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "homeisMotexiu: " + e.toString());
        }
        return null;
    }

    //判断是否能进入首页模特秀
    public CommonJsonResult homeisMotexiuS() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "homeisMotexiuS")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "homeisMotexiuS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "homeisMotexiuS: " + e.toString());
        }
        return null;
    }

    //完善模特资料
    public String[] ImproveModelInformation(String snick_name, String sheight, String sweight, String sage, String ssex, String smanifesto, List<String> fmz_piclist, List<String> shz_piclist, String newPic1, String newPic2) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "ImproveModelInformation")
                    .addParams("snick_name", snick_name)
                    .addParams("sheight", sheight)
                    .addParams("sweight", sweight)
                    .addParams("sage", sage)
                    .addParams("ssex", ssex)
                    .addParams("smanifesto", smanifesto)
                    .addParams("fmz_piclist", pics(fmz_piclist))
                    .addParams("shz_piclist", pics(shz_piclist))
                    .addParams("newPic1", pic(newPic1))
                    .addParams("newPic2", pic(newPic2))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "ImproveModelInformation: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "ImproveModelInformation: " + e.toString());
        }
        return null;
    }

    //完善儿童模特资料
    public String[] ImproveModelInformationChild(String snick_name, String sheight, String sweight, String sage, String ssex, String smanifesto, List<String> fmz_piclist, List<String> shz_piclist, String newPic1, String newPic2, String ischild) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "ImproveModelInformationChild")
                    .addParams("snick_name", snick_name)
                    .addParams("sheight", sheight)
                    .addParams("sweight", sweight)
                    .addParams("sage", sage)
                    .addParams("ssex", ssex)
                    .addParams("smanifesto", smanifesto)
                    .addParams("fmz_piclist", pics(fmz_piclist))
                    .addParams("shz_piclist", pics(shz_piclist))
                    .addParams("newPic1", pic(newPic1))
                    .addParams("newPic2", pic(newPic2))
                    .addParams("ischild", ischild)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "ImproveModelInformationChild: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "ImproveModelInformationChild: " + e.toString());
        }
        return null;
    }

    //修改模特资料（生活照为原图）
    public String[] ImproveModelInformationS(String snick_name, String sheight, String sweight, String sage, String ssex, String smanifesto, List<String> fmz_piclist, String shz_old, String newPic1, String newPic2) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "ImproveModelInformationS")
                    .addParams("snick_name", snick_name)
                    .addParams("sheight", sheight)
                    .addParams("sweight", sweight)
                    .addParams("sage", sage)
                    .addParams("ssex", ssex)
                    .addParams("smanifesto", smanifesto)
                    .addParams("fmz_piclist", pics(fmz_piclist))
                    .addParams("shz_old", shz_old)
                    .addParams("newPic1", pic(newPic1))
                    .addParams("newPic2", pic(newPic2))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "ImproveModelInformationS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "ImproveModelInformationS: " + e.toString());
        }
        return null;
    }

    //修改儿童模特资料（生活照为原图）
    public String[] ImproveModelInformationSChild(String snick_name, String sheight, String sweight, String sage, String ssex, String smanifesto, List<String> fmz_piclist, String shz_old, String newPic1, String newPic2, String ischild) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "ImproveModelInformationSChild")
                    .addParams("snick_name", snick_name)
                    .addParams("sheight", sheight)
                    .addParams("sweight", sweight)
                    .addParams("sage", sage)
                    .addParams("ssex", ssex)
                    .addParams("smanifesto", smanifesto)
                    .addParams("fmz_piclist", pics(fmz_piclist))
                    .addParams("shz_old", shz_old)
                    .addParams("newPic1", pic(newPic1))
                    .addParams("newPic2", pic(newPic2))
                    .addParams("ischild", ischild)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "ImproveModelInformationSChild: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "ImproveModelInformationSChild: " + e.toString());
        }
        return null;
    }

    //判断能不能添加商家投诉留言
    public String isaddReceiveComplaintMessage(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isaddReceiveComplaintMessage")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isaddReceiveComplaintMessage: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isaddReceiveComplaintMessage: " + e.toString());
        }
        return null;
    }

    //判断是否能查询申请订单
    public CommonJsonResult isApplyOrder() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isApplyOrder")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isApplyOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isApplyOrder: " + e.toString());
        }
        return null;
    }

    //判断入口是否显示（返回整个应答）
    public String isGouxuan() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isGouxuan")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isGouxuan: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isGouxuan: " + e.toString());
        }
        return null;
    }

    //判断是否进入获取补全资料
    public CommonJsonResult isInData(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isInData")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isInData: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isInData: " + e.toString());
        }
        return null;
    }

    //修改模特是否开启参与活动
    public CommonJsonResult isJoin(String isClose, String isCloses) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isJoin")
                    .addParams("isClose", isClose)
                    .addParams("isCloses", isCloses)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isJoin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isJoin: " + e.toString());
        }
        return null;
    }

    //判断能否修改个人头像
    public CommonJsonResult isupdategerentouxiang() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isupdategerentouxiang")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isupdategerentouxiang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isupdategerentouxiang: " + e.toString());
        }
        return null;
    }

    //判断能否修改群名片
    public CommonJsonResult isupdatequnmingpian(String qunid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isupdatequnmingpian")
                    .addParams("qunid", qunid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isupdatequnmingpian: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isupdatequnmingpian: " + e.toString());
        }
        return null;
    }

    //判断能否修改昵称
    public CommonJsonResult isupodatenicheng() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "isupodatenicheng")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "isupodatenicheng: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isupodatenicheng: " + e.toString());
        }
        return null;
    }

    //提现未到账投诉
    public CommonJsonResult joinzfb(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "joinzfb")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "joinzfb: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "joinzfb: " + e.toString());
        }
        return null;
    }

    //确认提现到账（返回整个应答）
    public String joinzfbS(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "joinzfbS")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "joinzfbS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "joinzfbS: " + e.toString());
        }
        return null;
    }

    //提交提现到账确认（返回整个应答）
    public String joinzfbSS(String pkid, String type, String value) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "joinzfbSS")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .addParams("value", value)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "joinzfbSS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "joinzfbSS: " + e.toString());
        }
        return null;
    }

    //判断手机号是否可用
    public boolean judgePhone(String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "judgePhone")
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "judgePhone: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "judgePhone: " + e.toString());
        }
        return false;
    }

    //登录，成功时记住token
    public String login(String username, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "login")
                    .addParams("username", username)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "login: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "login: " + e.toString());
        }
        return null;
    }

    //查看截图顶部备注
    public CommonJsonResult lookEvaMessage(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "lookEvaMessage")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "lookEvaMessage: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "lookEvaMessage: " + e.toString());
        }
        return null;
    }

    //查看群公告
    public CommonJsonResult lookqungonggao(String qunid, String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "lookqungonggao")
                    .addParams("qunid", qunid)
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "lookqungonggao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "lookqungonggao: " + e.toString());
        }
        return null;
    }

    //查看优惠
    public CommonJsonResult lookYouhui(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "lookYouhui")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "lookYouhui: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "lookYouhui: " + e.toString());
        }
        return null;
    }

    //添加投诉留言
    public String maijiaxiuAddComplaintMessage(String pkid, String message, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuAddComplaintMessage")
                    .addParams("pkid", pkid)
                    .addParams("message", message)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuAddComplaintMessage: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuAddComplaintMessage: " + e.toString());
        }
        return null;
    }

    //添加投诉留言
    public String maijiaxiuAddComplaintMessageS(String pkid, String message, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuAddComplaintMessageS")
                    .addParams("pkid", pkid)
                    .addParams("message", message)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuAddComplaintMessageS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuAddComplaintMessageS: " + e.toString());
        }
        return null;
    }

    //取消投诉
    public CommonJsonResult maijiaxiuCancelComplaint(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuCancelComplaint")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuCancelComplaint: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuCancelComplaint: " + e.toString());
        }
        return null;
    }

    //买家秀核对宝贝
    public CommonJsonResult maijiaxiuCheckBabys(String id, String checkName, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuCheckBabys")
                    .addParams("id", id)
                    .addParams("checkName", checkName)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuCheckBabys: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuCheckBabys: " + e.toString());
        }
        return null;
    }

    //确认投诉
    public CommonJsonResult maijiaxiuConfirmReceiveComplaint(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuConfirmReceiveComplaint")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuConfirmReceiveComplaint: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuConfirmReceiveComplaint: " + e.toString());
        }
        return null;
    }

    //删除投诉
    public CommonJsonResult maijiaxiuDelectComplaint(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuDelectComplaint")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuDelectComplaint: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuDelectComplaint: " + e.toString());
        }
        return null;
    }

    //删除投诉
    public CommonJsonResult maijiaxiuDelectComplaintS(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuDelectComplaintS")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuDelectComplaintS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuDelectComplaintS: " + e.toString());
        }
        return null;
    }

    //买家秀口令解密
    public CommonJsonResult maijiaxiuKoulinJiemi(String maijiaxiutext) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "maijiaxiuKoulinJiemi")
                    .addParams("maijiaxiutext", maijiaxiutext)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "maijiaxiuKoulinJiemi: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "maijiaxiuKoulinJiemi: " + e.toString());
        }
        return null;
    }

    //修改登录密码
    public String modifyLoginPassword(String uuid, String new_password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "modifyLoginPassword")
                    .addParams("uuid", uuid)
                    .addParams("new_password", new_password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "modifyLoginPassword: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "modifyLoginPassword: " + e.toString());
        }
        return null;
    }

    //修改支付密码
    public String modifyPaypasswrod(String uuid, String newpassword) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "modifyPaypasswrod")
                    .addParams("uuid", uuid)
                    .addParams("newpassword", newpassword)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "modifyPaypasswrod: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "modifyPaypasswrod: " + e.toString());
        }
        return null;
    }

    //修改手机号
    public String modifyPhone(String phone, String phoneCode, String uuid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "modifyPhone")
                    .addParams("phone", phone)
                    .addParams("phoneCode", phoneCode)
                    .addParams("uuid", uuid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "modifyPhone: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "modifyPhone: " + e.toString());
        }
        return null;
    }

    //修改密保问题
    public String modifyQuestion(String uuid, String question1, String question2, String question3, String issueOne, String issueTwo, String issueThree) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "modifyQuestion")
                    .addParams("uuid", uuid)
                    .addParams("question1", question1)
                    .addParams("question2", question2)
                    .addParams("question3", question3)
                    .addParams("issueOne", issueOne)
                    .addParams("issueTwo", issueTwo)
                    .addParams("issueThree", issueThree)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "modifyQuestion: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "modifyQuestion: " + e.toString());
        }
        return null;
    }

    //新手机号获取验证码
    public String newPhonegetCode(String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "newPhonegetCode")
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "newPhonegetCode: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "newPhonegetCode: " + e.toString());
        }
        return null;
    }

    //买家秀搜索关键词（整个应答）
    public MaijiaxiuSearchkeywordsInfo orderDetailsaijiaxiuSearchkeyWord(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "orderDetailsaijiaxiuSearchkeyWord")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "orderDetailsaijiaxiuSearchkeyWord: " + resp);
            return gson.fromJson(resp, new TypeToken<MaijiaxiuSearchkeywordsInfo>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "orderDetailsaijiaxiuSearchkeyWord: " + e.toString());
        }
        return null;
    }

    //QQ登录，成功时记住token
    public String qqlogin(String openID) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "qqlogin")
                    .addParams("openID", openID)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "qqlogin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            if ("S".equals(result.getSuccess())) {
                return "S";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "qqlogin: " + e.toString());
        }
        return null;
    }

    //收到的投诉留言列表
    public List<MessageBoardInfo> receiveComplaintMessageBoardList(String pkid, int pageIndex, int pageSize) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "receiveComplaintMessageBoardList")
                    .addParams("pkid", pkid)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "receiveComplaintMessageBoardList: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), new TypeToken<List<MessageBoardInfo>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "receiveComplaintMessageBoardList: " + e.toString());
        }
        return null;
    }

    //拒绝取消
    public String refuseCancel(String pkid, String describeContent, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "refuseCancel")
                    .addParams("pkid", pkid)
                    .addParams("describeContent", describeContent)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "refuseCancel: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "refuseCancel: " + e.toString());
        }
        return null;
    }

    //拒绝维权
    public String refuseRights(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "refuseRights")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "refuseRights: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "refuseRights: " + e.toString());
        }
        return null;
    }

    //注册
    public String register(String username, String qq, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "register")
                    .addParams("username", username)
                    .addParams("qq", qq)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "register: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "register: " + e.toString());
        }
        return null;
    }

    //注册（有推荐人）
    public String registerS(String username, String qq, String password, String user_id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "registerS")
                    .addParams("username", username)
                    .addParams("qq", qq)
                    .addParams("password", password)
                    .addParams("user_id", user_id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "registerS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "registerS: " + e.toString());
        }
        return null;
    }

    //注册（有推荐人）
    public String registerS(String username, String qq, String password, String cmd_id, String user_id, String cmd_type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "registerS")
                    .addParams("username", username)
                    .addParams("qq", qq)
                    .addParams("password", password)
                    .addParams("cmd_id", cmd_id)
                    .addParams("user_id", user_id)
                    .addParams("cmd_type", cmd_type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "registerS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "registerS: " + e.toString());
        }
        return null;
    }

    //订单备注
    public String remarksOrder(String pkid, String level, String remark) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "remarksOrder")
                    .addParams("pkid", pkid)
                    .addParams("level", level)
                    .addParams("remark", remark)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "remarksOrder: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "remarksOrder: " + e.toString());
        }
        return null;
    }

    //提醒核对
    public String remindedChecked(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "remindedChecked")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "remindedChecked: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "remindedChecked: " + e.toString());
        }
        return null;
    }

    //恢复免单内挂
    public CommonJsonResult restorTheHang(String pkid, String select_tbName, String btSwitch, String max_money, String min_money, String key_no_syp, String key_no_zp, String key_syp, String key_zp) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "restorTheHang")
                    .addParams("pkid", pkid)
                    .addParams("select_tbName", select_tbName)
                    .addParams("btSwitch", btSwitch)
                    .addParams("max_money", max_money)
                    .addParams("min_money", min_money)
                    .addParams("key_no_syp", key_no_syp)
                    .addParams("key_no_zp", key_no_zp)
                    .addParams("key_syp", key_syp)
                    .addParams("key_zp", key_zp)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "restorTheHang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "restorTheHang: " + e.toString());
        }
        return null;
    }

    //获取地址
    public ReturngoodsAddressInfo returngoodsAddress(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "returngoodsAddress")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "returngoodsAddress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<ReturngoodsAddressInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<ReturngoodsAddressInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "returngoodsAddress: " + e.toString());
        }
        return null;
    }

    //获取快递
    public RetungoodsExpressInfo returngoodsExpress(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "returngoodsExpress")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "returngoodsExpress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                List<RetungoodsExpressInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<RetungoodsExpressInfo>>() {}.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "returngoodsExpress: " + e.toString());
        }
        return null;
    }

    //退货快递信息（content）
    public String returngoodsExpressInfo(String id) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "returngoodsExpressInfo")
                    .addParams("id", id)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "returngoodsExpressInfo: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return result.getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "returngoodsExpressInfo: " + e.toString());
        }
        return null;
    }

    //获取维权信息详情
    public CommonJsonResult rightsDetails(String pkid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "rightsDetails")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "rightsDetails: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "rightsDetails: " + e.toString());
        }
        return null;
    }

    //转出保证金
    public CommonJsonResult rollOutBuyingShowmoney(String money) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "rollOutBuyingShowmoney")
                    .addParams("money", money)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "rollOutBuyingShowmoney: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "rollOutBuyingShowmoney: " + e.toString());
        }
        return null;
    }

    //转出保证金
    public CommonJsonResult rollOutmoney(String money) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "rollOutmoney")
                    .addParams("money", money)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "rollOutmoney: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "rollOutmoney: " + e.toString());
        }
        return null;
    }

    //设置默认地址
    public boolean setDefaultAddress(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "setDefaultAddress")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "setDefaultAddress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "setDefaultAddress: " + e.toString());
        }
        return false;
    }

    //设置支付密码
    public String setPaypasswrod(String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "setPaypasswrod")
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "setPaypasswrod: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "setPaypasswrod: " + e.toString());
        }
        return null;
    }

    //买家秀分享成功记录
    public String shareSuccesRecord(String cmd_id, String shareType) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "shareSuccesRecord")
                    .addParams("cmd_id", cmd_id)
                    .addParams("shareType", shareType)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "shareSuccesRecord: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "shareSuccesRecord: " + e.toString());
        }
        return null;
    }

    //买家秀分享成功记录
    public String shareSuccesRecordS(String cmd_id, String shareType) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "shareSuccesRecordS")
                    .addParams("cmd_id", cmd_id)
                    .addParams("shareType", shareType)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "shareSuccesRecordS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "shareSuccesRecordS: " + e.toString());
        }
        return null;
    }

    //分享朋友圈
    public boolean shareWeixin() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "shareWeixin")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "shareWeixin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "shareWeixin: " + e.toString());
        }
        return false;
    }

    //推广奖励领取
    public String spreadReceive(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "spreadReceive")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "spreadReceive: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "spreadReceive: " + e.toString());
        }
        return null;
    }

    //暂停免单内挂
    public CommonJsonResult stopTheHang(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "stopTheHang")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "stopTheHang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "stopTheHang: " + e.toString());
        }
        return null;
    }

    //提交评价
    public String[] submitEvaluate(String id, List<String> piclist, List<String> piclist_2, List<String> piclist_3, String video_path, String evaluation) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "submitEvaluate")
                    .addParams("id", id)
                    .addParams("piclist", pics(piclist))
                    .addParams("piclist_2", pics(piclist_2))
                    .addParams("piclist_3", pics(piclist_3))
                    .addParams("video_path", pic(video_path))
                    .addParams("evaluation", evaluation)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "submitEvaluate: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "submitEvaluate: " + e.toString());
        }
        return null;
    }

    //提交操作要求（S表示订单号已存在）
    public String submitOperationrequirements(String id, List<String> collect_piclist, List<String> focus_piclist, List<String> order_piclist, List<String> baby_piclist, String orderNumber) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "submitOperationrequirements")
                    .addParams("id", id)
                    .addParams("collect_piclist", pics(collect_piclist))
                    .addParams("focus_piclist", pics(focus_piclist))
                    .addParams("order_piclist", pics(order_piclist))
                    .addParams("baby_piclist", pics(baby_piclist))
                    .addParams("orderNumber", orderNumber)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "submitOperationrequirements: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess()) || "S".equals(result.getSuccess())) {
                return result.getSuccess();
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "submitOperationrequirements: " + e.toString());
        }
        return null;
    }

    //提交免单内挂
    public CommonJsonResult submitTheHang(String select_tbName, String btSwitch, String max_money, String min_money, String key_no_syp, String key_no_zp, String key_syp, String key_zp, String isfirst) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "submitTheHang")
                    .addParams("select_tbName", select_tbName)
                    .addParams("btSwitch", btSwitch)
                    .addParams("max_money", max_money)
                    .addParams("min_money", min_money)
                    .addParams("key_no_syp", key_no_syp)
                    .addParams("key_no_zp", key_no_zp)
                    .addParams("key_syp", key_syp)
                    .addParams("key_zp", key_zp)
                    .addParams("isfirst", isfirst)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "submitTheHang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "submitTheHang: " + e.toString());
        }
        return null;
    }

    //提交凭证
    public Boolean submitVoucher(String pkid, String content, List<String> piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "submitVoucher")
                    .addParams("pkid", pkid)
                    .addParams("content", content)
                    .addParams("piclist", pics(piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "submitVoucher: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "submitVoucher: " + e.toString());
        }
        return false;
    }

    //同意取消活动
    public String takebackActivity(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "takebackActivity")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "takebackActivity: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "takebackActivity: " + e.toString());
        }
        return null;
    }

    //更新淘宝号
    public CommonJsonResult tbhupdate(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "tbhupdate")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "tbhupdate: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "tbhupdate: " + e.toString());
        }
        return null;
    }

    //判断内挂申请活动入口
    public CommonJsonResult theHangApply() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "theHangApply")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "theHangApply: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "theHangApply: " + e.toString());
        }
        return null;
    }

    //免单内挂详情（返回整个应答）
    public String theHangDetails() {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "theHangDetails")
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "theHangDetails: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "theHangDetails: " + e.toString());
        }
        return null;
    }

    //踢出群成员
    public CommonJsonResult tiqun(String qunid, String userid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "tiqun")
                    .addParams("qunid", qunid)
                    .addParams("userid", userid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "tiqun: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "tiqun: " + e.toString());
        }
        return null;
    }

    //转出收益
    public CommonJsonResult transferIncome(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "transferIncome")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "transferIncome: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "transferIncome: " + e.toString());
        }
        return null;
    }

    //修改收获评价图
    public String updateEvaluatePic(String pkid, List<String> trialreport_piclist, List<String> logistics_piclist, List<String> evaluation_piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updateEvaluatePic")
                    .addParams("pkid", pkid)
                    .addParams("trialreport_piclist", pics(trialreport_piclist))
                    .addParams("logistics_piclist", pics(logistics_piclist))
                    .addParams("evaluation_piclist", pics(evaluation_piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updateEvaluatePic: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updateEvaluatePic: " + e.toString());
        }
        return null;
    }

    //更新荣誉
    public boolean updateHonor(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updateHonor")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updateHonor: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updateHonor: " + e.toString());
        }
        return false;
    }

    //禁言
    public String updateJinyan(String qunid, String state) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updateJinyan")
                    .addParams("qunid", qunid)
                    .addParams("state", state)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updateJinyan: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updateJinyan: " + e.toString());
        }
        return null;
    }

    //修改群成员禁言时间
    public CommonJsonResult updatejinyantime(String qunid, String seconds, String userid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatejinyantime")
                    .addParams("qunid", qunid)
                    .addParams("seconds", seconds)
                    .addParams("userid", userid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatejinyantime: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatejinyantime: " + e.toString());
        }
        return null;
    }

    //修改买家秀中奖推送开关
    public CommonJsonResult updatemaijiaxiuzhongjiangkaiguan(String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatemaijiaxiuzhongjiangkaiguan")
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatemaijiaxiuzhongjiangkaiguan: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatemaijiaxiuzhongjiangkaiguan: " + e.toString());
        }
        return null;
    }

    //修改昵称
    public CommonJsonResult updatenicheng(String nicheng) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatenicheng")
                    .addParams("nicheng", nicheng)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatenicheng: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatenicheng: " + e.toString());
        }
        return null;
    }

    //修改群名片
    public CommonJsonResult updatequnchengyuanminpian(String qunid, String qunmingcheng) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatequnchengyuanminpian")
                    .addParams("qunid", qunid)
                    .addParams("qunmingcheng", qunmingcheng)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatequnchengyuanminpian: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatequnchengyuanminpian: " + e.toString());
        }
        return null;
    }

    //设置或取消群管理员
    public CommonJsonResult updatequnchengyuanshenfeng(String qunid, String role, String userid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatequnchengyuanshenfeng")
                    .addParams("qunid", qunid)
                    .addParams("role", role)
                    .addParams("userid", userid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatequnchengyuanshenfeng: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatequnchengyuanshenfeng: " + e.toString());
        }
        return null;
    }

    //修改群公告
    public CommonJsonResult updateQungonggao(String qunid, String id, String qungonggaoContent) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updateQungonggao")
                    .addParams("qunid", qunid)
                    .addParams("id", id)
                    .addParams("qungonggaoContent", qungonggaoContent)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updateQungonggao: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updateQungonggao: " + e.toString());
        }
        return null;
    }

    //修改群头像
    public CommonJsonResult updatequnhead(String qunid, String list_one) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatequnhead")
                    .addParams("qunid", qunid)
                    .addParams("list_one", list_one)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatequnhead: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatequnhead: " + e.toString());
        }
        return null;
    }

    //修改群名称
    public CommonJsonResult updatequnnicheng(String qunid, String qunmingcheng) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatequnnicheng")
                    .addParams("qunid", qunid)
                    .addParams("qunmingcheng", qunmingcheng)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatequnnicheng: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatequnnicheng: " + e.toString());
        }
        return null;
    }

    //修改地址
    public CommonJsonResult updatesAddress(String names, String phones, String address, String smailids, String sext2, String pkid, String sext3) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "updatesAddress")
                    .addParams("names", names)
                    .addParams("phones", phones)
                    .addParams("address", address)
                    .addParams("smailids", smailids)
                    .addParams("sext2", sext2)
                    .addParams("pkid", pkid)
                    .addParams("sext3", sext3)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "updatesAddress: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updatesAddress: " + e.toString());
        }
        return null;
    }

    //找回密码：验证用户名
    public CommonJsonResult verificationUsername(String username) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verificationUsername")
                    .addParams("username", username)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verificationUsername: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verificationUsername: " + e.toString());
        }
        return null;
    }

    //验证银行卡
    public CommonJsonResult verifyBankCards(String money) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verifyBankCards")
                    .addParams("money", money)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verifyBankCards: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verifyBankCards: " + e.toString());
        }
        return null;
    }

    //验证原登录密码（msg为uuid）
    public CommonJsonResult verifyLoginPassword(String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verifyLoginPassword")
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verifyLoginPassword: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verifyLoginPassword: " + e.toString());
        }
        return null;
    }

    //验证原手机号
    public CommonJsonResult verifyOldPhone(String phoneCode, String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verifyOldPhone")
                    .addParams("phoneCode", phoneCode)
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verifyOldPhone: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verifyOldPhone: " + e.toString());
        }
        return null;
    }

    //验证原支付密码（msg为uuid）
    public CommonJsonResult verifyPaypasswrod(String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verifyPaypasswrod")
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verifyPaypasswrod: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verifyPaypasswrod: " + e.toString());
        }
        return null;
    }

    //验证手机验证码（msg为uuid）
    public CommonJsonResult verifyPhone(String phoneCode, String phone) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "verifyPhone")
                    .addParams("phoneCode", phoneCode)
                    .addParams("phone", phone)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "verifyPhone: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "verifyPhone: " + e.toString());
        }
        return null;
    }

    //验证密保问题
    public CommonJsonResult vreificationQuestion(String nsecret_question1, String nsecret_question2, String nsecret_question3, String issueOne, String issueTwo, String issueThree) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "vreificationQuestion")
                    .addParams("nsecret_question1", nsecret_question1)
                    .addParams("nsecret_question2", nsecret_question2)
                    .addParams("nsecret_question3", nsecret_question3)
                    .addParams("issueOne", issueOne)
                    .addParams("issueTwo", issueTwo)
                    .addParams("issueThree", issueThree)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "vreificationQuestion: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "vreificationQuestion: " + e.toString());
        }
        return null;
    }

    //验证密保问题（未登录，找回密码）
    public CommonJsonResult vreificationQuestionNologin(String username, String question1, String question2, String question3, String one, String two, String three) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "vreificationQuestionNologin")
                    .addParams("username", username)
                    .addParams("question1", question1)
                    .addParams("question2", question2)
                    .addParams("question3", question3)
                    .addParams("one", one)
                    .addParams("two", two)
                    .addParams("three", three)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "vreificationQuestionNologin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "vreificationQuestionNologin: " + e.toString());
        }
        return null;
    }

    //添加投诉
    public CommonJsonResult weishoudaoToushu(String id, List<String> trialreport_piclist) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "weishoudaoToushu")
                    .addParams("id", id)
                    .addParams("trialreport_piclist", pics(trialreport_piclist))
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "weishoudaoToushu: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "weishoudaoToushu: " + e.toString());
        }
        return null;
    }

    //微信绑定已有账号，成功时记住token
    public String weixinbind(String weixin_openid, String weixin_unionid, String weixin_nickname, String weixin_head, String userName, String password) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "weixinbind")
                    .addParams("weixin_openid", weixin_openid)
                    .addParams("weixin_unionid", weixin_unionid)
                    .addParams("weixin_nickname", weixin_nickname)
                    .addParams("weixin_head", weixin_head)
                    .addParams("userName", userName)
                    .addParams("password", password)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "weixinbind: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "weixinbind: " + e.toString());
        }
        return null;
    }

    //微信登录，成功时记住token
    public String WeixinLogin(String openid, String unionid, String nickname, String country, String province, String city, String sex, String headimgurl) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "WeixinLogin")
                    .addParams("openid", openid)
                    .addParams("unionid", unionid)
                    .addParams("nickname", nickname)
                    .addParams("country", country)
                    .addParams("province", province)
                    .addParams("city", city)
                    .addParams("sex", sex)
                    .addParams("headimgurl", headimgurl)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "WeixinLogin: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "WeixinLogin: " + e.toString());
        }
        return null;
    }

    //微信注册，成功时记住token
    public String weixinregistered(String weixin_openid, String weixin_unionid, String weixin_nickname, String weixin_head, String username, String password, String qq) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "weixinregistered")
                    .addParams("weixin_openid", weixin_openid)
                    .addParams("weixin_unionid", weixin_unionid)
                    .addParams("weixin_nickname", weixin_nickname)
                    .addParams("weixin_head", weixin_head)
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("qq", qq)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "weixinregistered: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "weixinregistered: " + e.toString());
        }
        return null;
    }

    //微信注册（有推荐人），成功时记住token
    public String weixinregisteredS(String weixin_openid, String weixin_unionid, String weixin_nickname, String weixin_head, String username, String password, String qq, String cmd_id, String user_id, String cmd_type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "weixinregisteredS")
                    .addParams("weixin_openid", weixin_openid)
                    .addParams("weixin_unionid", weixin_unionid)
                    .addParams("weixin_nickname", weixin_nickname)
                    .addParams("weixin_head", weixin_head)
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("qq", qq)
                    .addParams("cmd_id", cmd_id)
                    .addParams("user_id", user_id)
                    .addParams("cmd_type", cmd_type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "weixinregisteredS: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "weixinregisteredS: " + e.toString());
        }
        return null;
    }

    //延长评价
    public String yanchang(String pkid) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "yanchang")
                    .addParams("pkid", pkid)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "yanchang: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "yanchang: " + e.toString());
        }
        return null;
    }

    //获取维权信息详情
    public CommonJsonResult zprightsDetails(String pkid, String type) {
        try {
            String resp = OkHttpUtils.post()
                    .url(Urls.EXECUTE_URL)
                    .addParams("code", "android")
                    .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                    .addParams("nid", "zprightsDetails")
                    .addParams("pkid", pkid)
                    .addParams("type", type)
                    .build()
                    .execute()
                    .body()
                    .string();
            Log.v(TAG, "zprightsDetails: " + resp);
            CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
            if ("登录超时".equals(result.getMsg())) {
                GlobalParams.TOKEN = null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "zprightsDetails: " + e.toString());
        }
        return null;
    }

    //图片列表：本地文件转为Base64文本，服务器路径原样，"add"占位不提交，以"|"连接
    private String pics(List<String> paths) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (paths != null) {
            for (String path : paths) {
                if (path == null || path.equals("add") || path.equals("look")) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(pic(path));
            }
        }
        return sb.toString();
    }

    //单张图片或视频：本地文件转为Base64文本，否则原样（已上传的服务器路径）
    private String pic(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return path;
        }
        return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
    }

    // content maps parameter names to values, e.g. {"SM_SPREAD_RULE":"..."}. Each name asked
    // for that is a String field of GlobalParams is written there; the screens read it from there.
    private void keepSystemParams(String sparamtype, String content) {
        Map<String, String> values = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        for (String name : sparamtype.split("\\|")) {
            if (values == null || !values.containsKey(name)) {
                continue;
            }
            try {
                Field field = GlobalParams.class.getField(name);
                if (field.getType() == String.class) {
                    field.set(null, values.get(name));
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.v(TAG, "getSystemDeployNew: " + name + " " + e.toString());
            }
        }
    }
}
