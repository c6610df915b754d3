/*
 * Turns each public method into one POST. The method names its nid and its fields, and one of the
 * helpers list, first, envelope or message decides what to hand back. Below them, call runs send
 * for the HTTP exchange and checked to parse the reply and drop an expired token. Methods with
 * other return shapes use call or send directly inside their own try. GlobalParams.TOKEN is shared
 * state: send reads it on every request, the sign-in methods set it, and checked clears it, so
 * calls made after a timeout carry an empty token until the next sign-in.
 */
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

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
    /**
     * One parser shared by every method; Gson instances keep no per-call state and can be shared
     * across threads.
     */
    private Gson gson = new Gson();
    /**
     * Log tag for each request's reply and each caught exception.
     */
    private String TAG = "MyData网络接口";

    //添加地址
    public CommonJsonResult addAddress(String address, String smailid, String name, String phone, String isCheck, String sext3) {
        // The nid is a string literal, not taken from the method name, so renaming a method leaves
        // its request unchanged. Through envelope, the caller gets the reply even when success is
        // not "Y" and must check getSuccess itself.
        return envelope("addAddress",
                "address", address,
                "smailid", smailid,
                "name", name,
                "phone", phone,
                "isCheck", isCheck,
                "sext3", sext3);
    }

    //添加银行卡
    public String addBankCards(String username, String password, String bcode, String bankcode, String actionType, String pkid, String phone, String iCard) {
        // Eight fields, in the order listed. Through message, the caller sees "Y", the server's
        // msg text, or null when the request or the parse failed.
        return message("addBankCards",
                "username", username,
                "password", password,
                "bcode", bcode,
                "bankcode", bankcode,
                "actionType", actionType,
                "pkid", pkid,
                "phone", phone,
                "iCard", iCard);
    }

    //添加银行卡
    public String addBankCardsNew(String username, String password, String bcode, String bankcode, String actionType, String pkid, String phone, String iCard) {
        // Sends the same eight fields as addBankCards under its own nid, so only the nid tells the
        // two requests apart.
        return message("addBankCardsNew",
                "username", username,
                "password", password,
                "bcode", bcode,
                "bankcode", bankcode,
                "actionType", actionType,
                "pkid", pkid,
                "phone", phone,
                "iCard", iCard);
    }

    //添加投诉
    public String addComplaint(String pkid, String complaint_id, String explain, List<String> piclist, String order_pkid) {
        // Built on call rather than message because pics can throw IOException while reading a
        // file. Arguments are evaluated before a helper could catch that, so this try covers the
        // encoding as well as the request.
        try {
            CommonJsonResult result = call("addComplaint",
                    "pkid", pkid,
                    "complaint_id", complaint_id,
                    "explain", explain,
                    "piclist", pics(piclist),
                    "order_pkid", order_pkid);
            // Same mapping as message: "Y" on success, otherwise the server's msg, which is null
            // when the reply carries none.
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
        // The message text goes out as typed; only piclist is encoded, with every local file in it
        // read whole into memory as Base64.
        try {
            CommonJsonResult result = call("addComplaintMessage",
                    "pkid", pkid,
                    "message", message,
                    "piclist", pics(piclist));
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
        // Differs from addComplaint only in its nid and in sending the order as orderid instead of
        // order_pkid.
        try {
            CommonJsonResult result = call("addComplaintS",
                    "pkid", pkid,
                    "complaint_id", complaint_id,
                    "explain", explain,
                    "piclist", pics(piclist),
                    "orderid", orderid);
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
        // Three plain fields through envelope. A reply whose success is not "Y" still comes back
        // as an object, so null means only a failed request or parse.
        return envelope("addqungonggao", "qunid", qunid, "qungonggaoContent", qungonggaoContent, "id", id);
    }

    //添加投诉留言
    public String addReceiveComplaintMessage(String pkid, String message, List<String> piclist) {
        try {
            // A path that is not an existing file is sent as plain text. An existing file that
            // cannot be read throws, and the call then returns null without sending anything.
            CommonJsonResult result = call("addReceiveComplaintMessage",
                    "pkid", pkid,
                    "message", message,
                    "piclist", pics(piclist));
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
        // Returns the envelope as envelope would, but keeps its own try so that a failure while
        // encoding fmz_piclist also ends as null.
        try {
            CommonJsonResult result = call("addZfb",
                    "account", account,
                    "fmz_piclist", pics(fmz_piclist),
                    "password", password);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "addZfb: " + e.toString());
        }
        return null;
    }

    //申请提现
    public CommonJsonResult applyCash(String withdraw, String type, String password, String selectpkid) {
        // withdraw is sent as text exactly as passed, with no number formatting here; the password
        // travels in the form body like every other field.
        return envelope("applyCash",
                "withdraw", withdraw,
                "type", type,
                "password", password,
                "selectpkid", selectpkid);
    }

    //申请参加活动
    public CommonJsonResult applyJoin(String pkid, String oid) {
        // Two fields; success and msg in the returned envelope carry the outcome for the screen to
        // read.
        return envelope("applyJoin", "pkid", pkid, "oid", oid);
    }

    //申请客服介入
    public boolean applyService(String pkid, String describeContent, List<String> piclist) {
        // Returns only whether success was "Y". The server's msg is dropped, and a failed request
        // or parse also gives false.
        try {
            CommonJsonResult result = call("applyService",
                    "pkid", pkid,
                    "describeContent", describeContent,
                    "piclist", pics(piclist));
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "applyService: " + e.toString());
        }
        return false;
    }

    //申请验证
    public CommonJsonResult applyVerify(String verifyAction) {
        // verifyAction is passed through unchanged; the whole envelope comes back for the caller
        // to inspect.
        return envelope("applyVerify", "verifyAction", verifyAction);
    }

    //实名认证
    public CommonJsonResult Authenticateduser() {
        // No fields beyond code, token and nid, so the request is tied to the user only through
        // the token.
        return envelope("Authenticateduser");
    }

    //实名认证
    public CommonJsonResult AuthenticateduserS() {
        // The same empty request as Authenticateduser, under another nid.
        return envelope("AuthenticateduserS");
    }

    //绑定手机号
    public String bindPhone(String phoneNumber, String phoneCode) {
        // The typed code and the number travel in one request; the result is "Y", the server's
        // msg, or null.
        return message("bindPhone", "phoneNumber", phoneNumber, "phoneCode", phoneCode);
    }

    //绑定QQ
    public String bindQQ(String openid, String nickname) {
        // openid and nickname go out as given, and nothing is kept locally on success.
        return message("bindQQ", "openid", openid, "nickname", nickname);
    }

    //设置密保问题
    public String bindQuestion(String question1, String question2, String question3, String issueOne, String issueTwo, String issueThree) {
        // Six fields in the order listed, none encoded; the reply maps to "Y", the server's msg,
        // or null.
        return message("bindQuestion",
                "question1", question1,
                "question2", question2,
                "question3", question3,
                "issueOne", issueOne,
                "issueTwo", issueTwo,
                "issueThree", issueThree);
    }

    //取消订单
    public String BuyingShowcancelOrder(String pkid) {
        // A single pkid field. When success is not "Y", the server's msg comes back for the screen
        // to show.
        return message("BuyingShowcancelOrder", "pkid", pkid);
    }

    //删除订单
    public String BuyingShowdeleteOrder(String pkid) {
        // Same single-pkid shape as BuyingShowcancelOrder, under its own nid.
        return message("BuyingShowdeleteOrder", "pkid", pkid);
    }

    //取消评价
    public String BuyingShowEvaluatecancelEvaluate(String id) {
        // Keyed by id rather than pkid, unlike the order calls around it.
        return message("BuyingShowEvaluatecancelEvaluate", "id", id);
    }

    //取消订单
    public String BuyingShowEvaluatecancelOrder(String pkid, String evaluate_pwd) {
        // Sends evaluate_pwd together with the pkid; any answer other than "Y" comes back as the
        // server's msg text, not as null.
        return message("BuyingShowEvaluatecancelOrder", "pkid", pkid, "evaluate_pwd", evaluate_pwd);
    }

    //买家秀各状态订单数量
    public BuyingShowNumberInfo BuyingShowNumber() {
        // Through first: the counts are the first element of content, GlobalParams.TIME is updated
        // when the reply has a time, and an empty array gives null.
        return first("BuyingShowNumber", new TypeToken<List<BuyingShowNumberInfo>>() {});
    }

    //修改退货
    public CommonJsonResult buyingShowReturngoodsModifyReturn(String id, String courierCompany, String courierNumber) {
        // The courier company and number go out as given; the caller reads the outcome from the
        // returned envelope.
        return envelope("buyingShowReturngoodsModifyReturn",
                "id", id,
                "courierCompany", courierCompany,
                "courierNumber", courierNumber);
    }

    //重新提交
    public CommonJsonResult buyingShowReturngoodsResubmit(String id, String courierCompany, String courierNumber) {
        // The same three fields as buyingShowReturngoodsModifyReturn, told apart only by the nid.
        return envelope("buyingShowReturngoodsResubmit",
                "id", id,
                "courierCompany", courierCompany,
                "courierNumber", courierNumber);
    }

    //提交退货
    public CommonJsonResult buyingShowReturngoodsReturn(String id, String courierCompany, String courierNumber) {
        // The same three fields again, under its own nid.
        return envelope("buyingShowReturngoodsReturn",
                "id", id,
                "courierCompany", courierCompany,
                "courierNumber", courierNumber);
    }

    //取消订单
    public String BuyingShowWinalotterycancelOrder(String pkid, String winalottery_pwd) {
        // Like BuyingShowEvaluatecancelOrder, with winalottery_pwd as the second field.
        return message("BuyingShowWinalotterycancelOrder", "pkid", pkid, "winalottery_pwd", winalottery_pwd);
    }

    //获取订单取消原因
    public CommonJsonResult cancalCause(String pkid, String type) {
        // The server receives exactly the literal below, so its spelling must be kept as written
        // when editing; type goes out as given.
        return envelope("cancalCause", "pkid", pkid, "type", type);
    }

    //取消投诉
    public String cancelComplain(String pkid) {
        // A single pkid; "Y", the server's msg, or null when the request fails.
        return message("cancelComplain", "pkid", pkid);
    }

    //取消绑定个推
    public String cancelGeTuiInfo() {
        // Sends no fields of its own, so the token alone identifies whose binding to cancel.
        return message("cancelGeTuiInfo");
    }

    //取消订单
    public String cancelOrder(String pkid, String cancelType) {
        // cancelType is sent as given; its values are not checked on this side.
        return message("cancelOrder", "pkid", pkid, "cancelType", cancelType);
    }

    //取消绑定QQ
    public String cancelQQ(String openID, String pwd) {
        // Needs the password alongside openID; any answer other than "Y" returns the server's msg.
        return message("cancelQQ", "openID", openID, "pwd", pwd);
    }

    //取消绑定淘宝帐号
    public String cancelTaobao(String pkid, String pwd) {
        // Same shape as cancelQQ, keyed by pkid.
        return message("cancelTaobao", "pkid", pkid, "pwd", pwd);
    }

    //取消免单内挂
    public CommonJsonResult cancelTheHang(String pkid) {
        // The whole envelope comes back, so the screen decides from success and msg.
        return envelope("cancelTheHang", "pkid", pkid);
    }

    //取消投诉
    public CommonJsonResult cancelTushu(String id) {
        // Keyed by id; null only when the request or the parse failed.
        return envelope("cancelTushu", "id", id);
    }

    //上传聊天头像图片，返回图片路径
    public String chatupdateHead(List<String> piclist) {
        try {
            // piclist is encoded inside the try. On "Y" the content text is returned; any other
            // success gives null, just like a failure.
            CommonJsonResult result = call("chatupdateHead", "piclist", pics(piclist));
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
        // checkName is compared on the server; this side only relays "Y" or the msg.
        return message("checkManager", "pkid", pkid, "checkName", checkName);
    }

    //核对掌柜
    public String checkShopname(String pkid, String checkName) {
        // The same fields as checkManager, under a different nid.
        return message("checkShopname", "pkid", pkid, "checkName", checkName);
    }

    //清空消息列表
    public String clearInfoList(String type, String pkid) {
        // Both fields pass through unchecked; the result is "Y", the server's msg, or null.
        return message("clearInfoList", "type", type, "pkid", pkid);
    }

    //商品秀口令解密
    public CommonJsonResult commodityKoulinJiemi(String comdoityxiutext) {
        // The pasted text is sent unchanged; whatever the server returns is read by the caller
        // from the envelope.
        return envelope("commodityKoulinJiemi", "comdoityxiutext", comdoityxiutext);
    }

    //补全资料
    public String completeData(String pkid, String zhifubao, String icard, List<String> newPic_list, List<String> oldPic_list, int screenWidth, int screenHeight) {
        try {
            // The two screen sizes are ints turned into decimal text, so 1080 becomes "1080". The
            // new and old picture lists are encoded separately into two fields.
            CommonJsonResult result = call("completeData",
                    "pkid", pkid,
                    "zhifubao", zhifubao,
                    "icard", icard,
                    "newPic_list", pics(newPic_list),
                    "oldPic_list", pics(oldPic_list),
                    "screenWidth", screenWidth + "",
                    "screenHeight", screenHeight + "");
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
        // taobaoNumber goes out as given, together with the order pkid.
        return envelope("completeOperation", "pkid", pkid, "taobaoNumber", taobaoNumber);
    }

    //确认活动
    public String confirmActivity(String pkid) {
        // A single pkid through message: "Y", the server's msg, or null.
        return message("confirmActivity", "pkid", pkid);
    }

    //确认投诉
    public CommonJsonResult confirmReceiveComplaint(String pkid) {
        // A single pkid; the caller reads success and msg from the envelope.
        return envelope("confirmReceiveComplaint", "pkid", pkid);
    }

    //确认维权
    public String confirmRights(String pkid) {
        // A single pkid through message.
        return message("confirmRights", "pkid", pkid);
    }

    //获取可转资金
    public CommonJsonResult convertibleFunds() {
        // No fields of its own; the caller reads the whole envelope.
        return envelope("convertibleFunds");
    }

    //删除活动
    public String delectActivity(String pkid) {
        // A single pkid through message.
        return message("delectActivity", "pkid", pkid);
    }

    //删除地址
    public CommonJsonResult delectAddress(String pkid) {
        // A single pkid; the envelope comes back whatever success says.
        return envelope("delectAddress", "pkid", pkid);
    }

    //删除已绑定银行卡账号
    public String delectBackCard(String pkid, String password) {
        // Sends the password with the card's pkid; the message result carries any refusal text.
        return message("delectBackCard", "pkid", pkid, "password", password);
    }

    //删除投诉
    public String delectComplain(String pkid) {
        // A single pkid through message.
        return message("delectComplain", "pkid", pkid);
    }

    //删除群公告
    public CommonJsonResult delectQungonggao(String qunid, String id) {
        // The group id and the notice id; the envelope comes back whatever success says.
        return envelope("delectQungonggao", "qunid", qunid, "id", id);
    }

    //删除投诉
    public String delectReceiveComplain(String pkid) {
        // A single pkid through message, under its own nid.
        return message("delectReceiveComplain", "pkid", pkid);
    }

    //删除已绑定支付宝账号
    public String delectZfb(String pkid, String password) {
        // The same fields as delectBackCard, under its own nid.
        return message("delectZfb", "pkid", pkid, "password", password);
    }

    //删除收货评价图
    public String deleteEvaluatePic(String pkid) {
        // A single pkid; "Y", the server's msg, or null.
        return message("deleteEvaluatePic", "pkid", pkid);
    }

    //删除订单
    public String deleteOrder(String pkid) {
        // A single pkid through message.
        return message("deleteOrder", "pkid", pkid);
    }

    //删除订单
    public String deleteReturnOrder(String pkid) {
        // The same single pkid as deleteOrder; only the nid differs.
        return message("deleteReturnOrder", "pkid", pkid);
    }

    //退出群聊
    public CommonJsonResult exitQunlioao(String qunid) {
        // Only the group id is sent; the member is identified through the token.
        return envelope("exitQunlioao", "qunid", qunid);
    }

    //找回密码：设置新密码
    public String findpasswordSetPassword(String uuid, String password) {
        // Usable before login, when the token goes out as an empty string; the uuid and the new
        // password are the only fields.
        return message("findpasswordSetPassword", "uuid", uuid, "password", password);
    }

    //找回密码：验证手机验证码（msg为uuid）
    public CommonJsonResult findpasswordVerificationCode(String phoneCode, String username) {
        // Returned as the whole envelope so the caller can read msg, not only success.
        return envelope("findpasswordVerificationCode", "phoneCode", phoneCode, "username", username);
    }

    //获取活动数量
    public ActivityNumberInfo getActivityNumberInfo() {
        // Through first: one counts object, or null when success is not "Y" or content is an empty
        // array.
        return first("getActivityNumberInfo", new TypeToken<List<ActivityNumberInfo>>() {});
    }

    //活动订单列表
    public List<ActivityOrderInfo> getActivityOrder(int pageIndex, int pageSize, String pkid, String type, String buyer, String seller, String order, String name, String start_Data, String end_Data) {
        // pageIndex and pageSize are ints sent as decimal text, so page 2 of size 10 sends "2" and
        // "10"; the other filters are strings passed as given.
        return list("getActivityOrder", new TypeToken<List<ActivityOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "pkid", pkid,
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "order", order,
                "name", name,
                "start_Data", start_Data,
                "end_Data", end_Data);
    }

    //活动订单详情
    public ActivityOrderDetailsInfo getActivityOrderDetails(String pkid) {
        // The details come as the first array element, and a reply carrying a time also overwrites
        // GlobalParams.TIME.
        return first("getActivityOrderDetails", new TypeToken<List<ActivityOrderDetailsInfo>>() {}, "pkid", pkid);
    }

    //追评订单模板
    public AdditionalreviewOrderInfo getAdditionalreviewOrder(String pkid) {
        // Through first, keyed by pkid; an empty content array gives null.
        return first("getAdditionalreviewOrder", new TypeToken<List<AdditionalreviewOrderInfo>>() {}, "pkid", pkid);
    }

    //追评订单模板中图片
    public CommonJsonResult getAdditionalreviewOrderPicture(String ntemp_id) {
        // Returned as the envelope, so the caller parses the pictures out of content itself.
        return envelope("getAdditionalreviewOrderPicture", "ntemp_id", ntemp_id);
    }

    //追评订单模板中视频
    public CommonJsonResult getAdditionalreviewOrderVideo(String ntemp_id) {
        // Like the picture call, with the same ntemp_id.
        return envelope("getAdditionalreviewOrderVideo", "ntemp_id", ntemp_id);
    }

    //获取地址列表
    public List<AddressInfo> getAddressInfo(int pageIndex, int pageSize) {
        // Through list: an empty content array arrives as an empty list, while null means the call
        // failed or success was not "Y".
        return list("getAddressInfo", new TypeToken<List<AddressInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //获取年龄和性别（content）
    public String getAgeAndSex() {
        try {
            // Content is returned as raw, unparsed text; any success other than "Y" gives null.
            CommonJsonResult result = call("getAgeAndSex");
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
        // Both money bounds go out as text exactly as passed.
        return envelope("getApplySuccessProbability", "maxMoney", maxMoney, "minMoney", minMoney);
    }

    //获取当前银行卡数目
    public CommonJsonResult getBackCardNumber(String type) {
        // type passes through unchanged; the caller reads the envelope.
        return envelope("getBackCardNumber", "type", type);
    }

    //获取绑定银行卡列表
    public List<BankCardInfo> getBankCardInfo() {
        // Parses into the BankCardInfo type that PwSelectLvAdapter renders; null on failure, an
        // empty list when content is an empty array.
        return list("getBankCardInfo", new TypeToken<List<BankCardInfo>>() {});
    }

    //获取银行卡列表
    public List<BankInfo> getBankList() {
        // Parses into the BankInfo type that PwSelectBackCardLvAdapter shows; no fields beyond the
        // basic three.
        return list("getBankList", new TypeToken<List<BankInfo>>() {});
    }

    //获取绑定的QQ帐号列表
    public List<BindQQInfo> getBoundQQList() {
        // No fields of its own; the rows parse into BindQQInfo.
        return list("getBoundQQList", new TypeToken<List<BindQQInfo>>() {});
    }

    //获取绑定的微信帐号列表
    public List<BindQQInfo> getBoundWXList() {
        // Also parsed into BindQQInfo, so both bound-account lists share one model.
        return list("getBoundWXList", new TypeToken<List<BindQQInfo>>() {});
    }

    //买家秀申请中订单列表
    public List<BuyingShowOrderInfo> getBuyingShowApplyOrder(int pageIndex, int pageSize, String type, String platform, String seller, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String act, String sbuyer_taobao_name) {
        // The two page ints go out as decimal text, then twelve string filters as given; a null
        // filter is handed to the form builder unchanged.
        return list("getBuyingShowApplyOrder", new TypeToken<List<BuyingShowOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "platform", platform,
                "seller", seller,
                "returngoods", returngoods,
                "evaluate", evaluate,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "typeS", typeS,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //获取详情
    public BuyingShowOrderDetailInfo getBuyingShowApplyOrderDetail(String id) {
        // Keyed by id; first also records the reply's time when one is present.
        return first("getBuyingShowApplyOrderDetail", new TypeToken<List<BuyingShowOrderDetailInfo>>() {}, "id", id);
    }

    //买家秀待评价订单列表
    public List<BuyingShowOrderInfo> getBuyingShowEvaluateOrder(int pageIndex, int pageSize, String type, String seller, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String staobao_order_num, String act, String sbuyer_taobao_name) {
        // The apply list's filters plus staobao_order_num, thirteen string filters in all.
        return list("getBuyingShowEvaluateOrder", new TypeToken<List<BuyingShowOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "seller", seller,
                "platform", platform,
                "returngoods", returngoods,
                "evaluate", evaluate,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "typeS", typeS,
                "staobao_order_num", staobao_order_num,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //买家秀已完成订单列表
    public List<BuyingShowOrderInfo> getBuyingShowFinishOrder(int pageIndex, int pageSize, String type, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String taobao_order, String seller, String typeS, String jh_order, String act, String sbuyer_taobao_name) {
        // Fourteen string filters, including taobao_order and jh_order, which the apply and
        // evaluate lists do not send.
        return list("getBuyingShowFinishOrder", new TypeToken<List<BuyingShowOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "platform", platform,
                "returngoods", returngoods,
                "evaluate", evaluate,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order,
                "seller", seller,
                "typeS", typeS,
                "jh_order", jh_order,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //获取买家秀金额
    public CommonJsonResult getBuyingShowmoney() {
        // No fields of its own; the envelope comes back whatever success says.
        return envelope("getBuyingShowmoney");
    }

    //获取图片
    public List<BuyingshowPicInfo> getBuyingshowPic(String id, String type) {
        // id and type pick the pictures; null on failure, otherwise a list that may be empty.
        return list("getBuyingshowPic", new TypeToken<List<BuyingshowPicInfo>>() {}, "id", id, "type", type);
    }

    //买家秀退货订单列表
    public List<BuyingShowOrderInfo> getBuyingShowReturngoodsOrder(int pageIndex, int pageSize, String type, String seller, String platform, String evaluate, String name, String order, String start_Data, String end_Data, String taobao_order, String typeS, String jh_order, String act, String sbuyer_taobao_name) {
        // Thirteen filters: the finished list's set without returngoods.
        return list("getBuyingShowReturngoodsOrder", new TypeToken<List<BuyingShowOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "seller", seller,
                "platform", platform,
                "evaluate", evaluate,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order,
                "typeS", typeS,
                "jh_order", jh_order,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //获取视频
    public List<BuyingshowVideoInfo> getBuyingshowVideo(String id, String type) {
        // The same id and type as getBuyingshowPic, parsed into video entries.
        return list("getBuyingshowVideo", new TypeToken<List<BuyingshowVideoInfo>>() {}, "id", id, "type", type);
    }

    //买家秀已中奖订单列表
    public List<BuyingShowOrderInfo> getBuyingShowWinalotteryOrder(int pageIndex, int pageSize, String type, String seller, String platform, String returngoods, String evaluate, String name, String order, String start_Data, String end_Data, String typeS, String act, String sbuyer_taobao_name) {
        // Sends the same twelve filters as getBuyingShowApplyOrder, under its own nid.
        return list("getBuyingShowWinalotteryOrder", new TypeToken<List<BuyingShowOrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "seller", seller,
                "platform", platform,
                "returngoods", returngoods,
                "evaluate", evaluate,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "typeS", typeS,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //可参加活动订单列表
    public List<CanattendInfo> getCanattend(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data) {
        // Unlike getActivityOrder, no pkid is sent; seven string filters follow the page ints.
        return list("getCanattend", new TypeToken<List<CanattendInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data);
    }

    //获取聊天配置（返回整个应答）
    public String getChat() {
        try {
            // send, then checked only for its side effects: a reply that is not the envelope
            // throws into the catch and gives null, and a timeout msg still clears the token. The
            // raw text is then returned for the caller to parse.
            String resp = send("getChat");
            checked(resp);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "getChat: " + e.toString());
        }
        return null;
    }

    //已核对的订单列表
    public List<OrderInfo> getCheckedOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        // The same ten fields as getHavaBoughtOrder and getRebatesOrder, parsed into OrderInfo.
        return list("getCheckedOrder", new TypeToken<List<OrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order);
    }

    //获取儿童模特秀资料
    public CommonJsonResult getchildrenMotexiuInfoList() {
        // No fields of its own; the caller parses content from the envelope.
        return envelope("getchildrenMotexiuInfoList");
    }

    //获取城市
    public List<CityInfo> getCity(String province_id, int pageIndex, int pageSize) {
        // Here the page ints come after province_id, because fields are added to the form in
        // argument order.
        return list("getCity", new TypeToken<List<CityInfo>>() {},
                "province_id", province_id,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //获取手机验证码
    public String getCode(String phone) {
        // The result is "Y" when the server accepted the request, otherwise its msg.
        return message("getCode", "phone", phone);
    }

    //获取手机验证码（未登录，找回密码）
    public String getCodeNologin(String username, String phone) {
        // Also sends username, so it works when no token is held.
        return message("getCodeNologin", "username", username, "phone", phone);
    }

    //商品分享
    public List<MaijiaxiuShareInfo> getCommodityShareInfo(String id) {
        // Keyed by id; the list parses into MaijiaxiuShareInfo.
        return list("getCommodityShareInfo", new TypeToken<List<MaijiaxiuShareInfo>>() {}, "id", id);
    }

    //投诉管理列表
    public List<ComplainManagementListInfo> getComplainManagementListInfo(int pageIndex, int pageSize, String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String buyer) {
        // The same ten fields in the same order as getReceiveComplainList, under its own nid.
        return list("getComplainManagementListInfo", new TypeToken<List<ComplainManagementListInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "order", order,
                "complaint_number", complaint_number,
                "seller", seller,
                "buyer", buyer);
    }

    //投诉原因列表
    public List<ComplaintCauseInfo> getComplaintCauseInfo(String order_pkid) {
        // Keyed by order_pkid; null on failure.
        return list("getComplaintCauseInfo", new TypeToken<List<ComplaintCauseInfo>>() {}, "order_pkid", order_pkid);
    }

    //投诉原因列表
    public List<ComplaintCauseInfo> getComplaintCauseInfoS(String orderid) {
        // The S variant keys the order by orderid instead of order_pkid.
        return list("getComplaintCauseInfoS", new TypeToken<List<ComplaintCauseInfo>>() {}, "orderid", orderid);
    }

    //投诉详情
    public ComplaintMerchanDetailsInfo getComplaintMerchanDetailsInfo(String pkid) {
        // One object from the first element; an empty content array gives null, the same as a
        // failure.
        return first("getComplaintMerchanDetailsInfo", new TypeToken<List<ComplaintMerchanDetailsInfo>>() {},
                "pkid", pkid);
    }

    //补全资料
    public TaobaoDataInfo getcompleteData(String pkid) {
        // Parsed into TaobaoDataInfo through first; null on any failure.
        return first("getcompleteData", new TypeToken<List<TaobaoDataInfo>>() {}, "pkid", pkid);
    }

    //折扣购买商品
    public DiscountInfo getDiscountInfo(String pkid) {
        // One DiscountInfo from the first element, keyed by pkid.
        return first("getDiscountInfo", new TypeToken<List<DiscountInfo>>() {}, "pkid", pkid);
    }

    //获取地区
    public List<CityInfo> getDistrict(String city_id, int pageIndex, int pageSize) {
        // Same shape as getCity, keyed by city_id.
        return list("getDistrict", new TypeToken<List<CityInfo>>() {},
                "city_id", city_id,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //收益列表
    public List<EarningsInfo> getEarningsInfo(String type, int pageIndex, int pageSize) {
        // Here type comes before the page ints.
        return list("getEarningsInfo", new TypeToken<List<EarningsInfo>>() {},
                "type", type,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //查看收货评价图
    public List<EvaluatePicInfo> getEvaluatePic(String pkid) {
        // EvaluatePicInfo is also the model for the logistics and voucher picture lists further
        // down.
        return list("getEvaluatePic", new TypeToken<List<EvaluatePicInfo>>() {}, "pkid", pkid);
    }

    //获取快递
    public List<ExpressInfo> getExpressRetungood(String id) {
        // Keyed by id; parsed into ExpressInfo rows.
        return list("getExpressRetungood", new TypeToken<List<ExpressInfo>>() {}, "id", id);
    }

    //推广二维码模板
    public List<ExtensionTemplateInfo> getExtensionTemplate() {
        // Parses into the ExtensionTemplateInfo type that ToPromoteQcodeGvAdapter draws.
        return list("getExtensionTemplate", new TypeToken<List<ExtensionTemplateInfo>>() {});
    }

    //获取评价图
    public List<GetEvaluationPicInfo> getGetEvaluationPicInfo(String type) {
        // type only; parsed into GetEvaluationPicInfo rows.
        return list("getGetEvaluationPicInfo", new TypeToken<List<GetEvaluationPicInfo>>() {}, "type", type);
    }

    //绑定个推
    public CommonJsonResult getGeTuiInfoS(String clientid) {
        // Sends the push client id alongside the token; the envelope comes back whatever success
        // says.
        return envelope("getGeTuiInfoS", "clientid", clientid);
    }

    //我的拼团
    public List<MyGroupBookInfo> getGroupBookInfo(String sstatus, String keyword, int pageIndex, int pageSize) {
        // Filters first and page ints last; keyword goes out as typed.
        return list("getGroupBookInfo", new TypeToken<List<MyGroupBookInfo>>() {},
                "sstatus", sstatus,
                "keyword", keyword,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //拼团订单详情
    public MyGroupBookParticularInfo getGroupBookOrderPaticularInfo(String sorder_num) {
        // Keyed by sorder_num through first; an empty array gives null.
        return first("getGroupBookOrderPaticularInfo", new TypeToken<List<MyGroupBookParticularInfo>>() {},
                "sorder_num", sorder_num);
    }

    //已购买订单列表
    public List<OrderInfo> getHavaBoughtOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        // The same ten-field shape as the other OrderInfo lists.
        return list("getHavaBoughtOrder", new TypeToken<List<OrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order);
    }

    //推广列表
    public List<HighSpreadInfo> getHighSpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name, int order) {
        // order is an int here, sent as decimal text like the page values, while getMySpreadList
        // sends no order at all.
        return list("getHighSpreadList", new TypeToken<List<HighSpreadInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "order", order + "");
    }

    //获取交易系统配置
    public List<JiaoyiPeizhiInfo> getJiaoyiPeizhiInfo() {
        // No fields of its own; parsed into JiaoyiPeizhiInfo rows.
        return list("getJiaoyiPeizhiInfo", new TypeToken<List<JiaoyiPeizhiInfo>>() {});
    }

    //获取个人的积分等级（content）
    public String getLevel() {
        try {
            // Content is handed back as text; a success other than "Y" returns null, without the
            // msg.
            CommonJsonResult result = call("getLevel");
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
        // Keyed by pkid; parsed into EvaluatePicInfo.
        return list("getlogisticsPic", new TypeToken<List<EvaluatePicInfo>>() {}, "pkid", pkid);
    }

    //查看评价确认图
    public List<EvaluatePicInfo> getlogisticsPiSc(String pkid) {
        // Parsed into EvaluatePicInfo like getlogisticsPic; only the nid differs.
        return list("getlogisticsPiSc", new TypeToken<List<EvaluatePicInfo>>() {}, "pkid", pkid);
    }

    //我的抽奖
    public List<MyGroupBookInfo> getLuckyDrawInfo(String Is_win, String is_kai, int pageIndex, int pageSize) {
        // Reuses MyGroupBookInfo as the row model; Is_win keeps its capital letter as the field
        // name.
        return list("getLuckyDrawInfo", new TypeToken<List<MyGroupBookInfo>>() {},
                "Is_win", Is_win,
                "is_kai", is_kai,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //买家秀投诉留言列表
    public List<MaijiaxiuMessageBoardInfo> getMaijiaxiuMessageBoardInfo(String pkid, int pageIndex, int pageSize) {
        // pkid and then the page ints; rows parse into MaijiaxiuMessageBoardInfo.
        return list("getMaijiaxiuMessageBoardInfo", new TypeToken<List<MaijiaxiuMessageBoardInfo>>() {},
                "pkid", pkid,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //买家秀投诉留言列表
    public List<MaijiaxiuMessageBoardInfo> getMaijiaxiuMessageBoardInfoS(String pkid, int pageIndex, int pageSize) {
        // The S variant sends the same three fields under its own nid.
        return list("getMaijiaxiuMessageBoardInfoS", new TypeToken<List<MaijiaxiuMessageBoardInfo>>() {},
                "pkid", pkid,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //投诉详情
    public MaijiaxiuComplaintParticularsInfo getMaijiaxiuReceiveComplaintslistInfo(String pkid) {
        // This overload, with only pkid, goes through first and returns one detail object; the
        // list method of the same name is below.
        return first("getMaijiaxiuReceiveComplaintslistInfo", new TypeToken<List<MaijiaxiuComplaintParticularsInfo>>() {},
                "pkid", pkid);
    }

    //收到投诉列表
    public List<MaijiaxiuReceiveComplaintslistInfo> getMaijiaxiuReceiveComplaintslistInfo(String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String act_platform_select, int pageIndex, int pageSize, String typeS, String act, String sbuyer_taobao_name) {
        // Thirteen fields with the page ints in the middle; the nid is the same as the pkid
        // overload's, and only the fields sent differ.
        return list("getMaijiaxiuReceiveComplaintslistInfo", new TypeToken<List<MaijiaxiuReceiveComplaintslistInfo>>() {},
                "type", type,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "order", order,
                "complaint_number", complaint_number,
                "seller", seller,
                "act_platform_select", act_platform_select,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "typeS", typeS,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //投诉详情
    public MaijiaxiuComplaintParticularsInfo getMaijiaxiuReceiveComplaintslistInfoS(String pkid) {
        // The S variant of the pkid overload, through first.
        return first("getMaijiaxiuReceiveComplaintslistInfoS", new TypeToken<List<MaijiaxiuComplaintParticularsInfo>>() {},
                "pkid", pkid);
    }

    //发起投诉列表
    public List<MaijiaxiuSendComplaintsInfo> getMaijiaxiuSendComplaintsInfo(String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String act_platform_select, int pageIndex, int pageSize, String typeS, String act, String sbuyer_taobao_name) {
        // The same thirteen fields as the received-complaints list, under its own nid.
        return list("getMaijiaxiuSendComplaintsInfo", new TypeToken<List<MaijiaxiuSendComplaintsInfo>>() {},
                "type", type,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "order", order,
                "complaint_number", complaint_number,
                "seller", seller,
                "act_platform_select", act_platform_select,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "typeS", typeS,
                "act", act,
                "sbuyer_taobao_name", sbuyer_taobao_name);
    }

    //买家秀分享
    public List<MaijiaxiuShareInfo> getMaijiaxiuShareInfo(String id) {
        // Keyed by id; parsed into MaijiaxiuShareInfo like getCommodityShareInfo.
        return list("getMaijiaxiuShareInfo", new TypeToken<List<MaijiaxiuShareInfo>>() {}, "id", id);
    }

    //买家秀中奖推送开关
    public CommonJsonResult getmaijiaxiuzhongjiangkaiguan() {
        // No fields of its own; the caller reads the switch state from the envelope.
        return envelope("getmaijiaxiuzhongjiangkaiguan");
    }

    //投诉留言列表
    public List<MessageBoardInfo> getMessageBoardInfo(String pkid, int pageIndex, int pageSize) {
        // pkid and then the page ints; rows parse into MessageBoardInfo, the model
        // receiveComplaintMessageBoardList also uses.
        return list("getMessageBoardInfo", new TypeToken<List<MessageBoardInfo>>() {},
                "pkid", pkid,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //判断提现金额是否最低
    public CommonJsonResult getmoneyIsMin(String withdraw) {
        // withdraw goes out as the user's text; the answer is read from the envelope.
        return envelope("getmoneyIsMin", "withdraw", withdraw);
    }

    //获取模特秀资料
    public List<MotexiuInfo> getMotexiuInfoList(String ischild) {
        // ischild goes out as given; the children's list has its own nid.
        return list("getMotexiuInfoList", new TypeToken<List<MotexiuInfo>>() {}, "ischild", ischild);
    }

    //获取模特秀资料
    public CommonJsonResult getMotexiuInfoLists() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getMotexiuInfoLists");
    }

    //获取操作记录
    public List<MyApplyActOperationRecordsInfo> getMyApplyActOperationRecordsInfo(int pageIndex, int pageSize, String tbname, String start_Data) {
        // The page ints, then tbname and start_Data as given.
        return list("getMyApplyActOperationRecordsInfo", new TypeToken<List<MyApplyActOperationRecordsInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "tbname", tbname,
                "start_Data", start_Data);
    }

    //获取banner
    public List<MyBannerInfo> getMyBannerInfo(String type) {
        // type only; parsed into MyBannerInfo rows.
        return list("getMyBannerInfo", new TypeToken<List<MyBannerInfo>>() {}, "type", type);
    }

    //推广排行列表
    public List<MyGeneralizeConfigListInfo> getMyGeneralizeConfigListInfo() {
        // No fields of its own; parsed into MyGeneralizeConfigListInfo rows.
        return list("getMyGeneralizeConfigListInfo", new TypeToken<List<MyGeneralizeConfigListInfo>>() {});
    }

    //获取个人最新的未读消息
    public CommonJsonResult getMyInfo() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getMyInfo");
    }

    //奖励明细列表
    public List<SpreadDetailInfo> getMySpreadDetailList(int pageIndex, int pageSize, String uid, String type) {
        // Unlike getSpreadDetailList, sends no uuid.
        return list("getMySpreadDetailList", new TypeToken<List<SpreadDetailInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "uid", uid,
                "type", type);
    }

    //推广列表
    public List<SpreadInfo> getMySpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name) {
        // The page ints, then three string filters; no order field is sent.
        return list("getMySpreadList", new TypeToken<List<SpreadInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name);
    }

    //获取最新群公告
    public List<QungonggaoNewInfo> getnewQungongaoinfo(String qunid) {
        // Parsed as a list of QungonggaoNewInfo even though it asks for the newest notice only.
        return list("getnewQungongaoinfo", new TypeToken<List<QungonggaoNewInfo>>() {}, "qunid", qunid);
    }

    //获取订单信息
    public OrderDetailInfo getOrderDetails(String norder_id, String type) {
        // norder_id and type select the order; first returns it and records the server time.
        return first("getOrderDetails", new TypeToken<List<OrderDetailInfo>>() {},
                "norder_id", norder_id,
                "type", type);
    }

    //获取推广排行配置
    public List<MyGeneralizeConfigInfo> getPromoteRankingConfiguration() {
        // No fields of its own; parsed into MyGeneralizeConfigInfo rows.
        return list("getPromoteRankingConfiguration", new TypeToken<List<MyGeneralizeConfigInfo>>() {});
    }

    //获取省份
    public List<CityInfo> getProvince(String country_id, int pageIndex, int pageSize) {
        // Same shape as getCity, keyed by country_id.
        return list("getProvince", new TypeToken<List<CityInfo>>() {},
                "country_id", country_id,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //获取密保问题列表
    public List<VerificationProblemInfo> getQuestion() {
        // No fields of its own; parsed into VerificationProblemInfo rows.
        return list("getQuestion", new TypeToken<List<VerificationProblemInfo>>() {});
    }

    //群公告列表
    public List<QungonggaoInfo> getQungongaoinfo(String qunid, int pageIndex, int pageSize) {
        // qunid and then the page ints; parsed into QungonggaoInfo.
        return list("getQungongaoinfo", new TypeToken<List<QungonggaoInfo>>() {},
                "qunid", qunid,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //已返现订单列表
    public List<OrderInfo> getRebatesOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        // The same ten-field shape as the other OrderInfo lists.
        return list("getRebatesOrder", new TypeToken<List<OrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order);
    }

    //投诉管理列表
    public List<ReceiveComplaintInfo> getReceiveComplainList(int pageIndex, int pageSize, String type, String start_Data, String end_Data, String name, String order, String complaint_number, String seller, String buyer) {
        // Ten fields; the page ints come first and the filters after them as given.
        return list("getReceiveComplainList", new TypeToken<List<ReceiveComplaintInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "order", order,
                "complaint_number", complaint_number,
                "seller", seller,
                "buyer", buyer);
    }

    //投诉详情
    public ReceiveComplaintDetailsInfo getReceiveComplaintDetailsInfo(String pkid) {
        // One detail object through first; an empty array gives null.
        return first("getReceiveComplaintDetailsInfo", new TypeToken<List<ReceiveComplaintDetailsInfo>>() {},
                "pkid", pkid);
    }

    //维权的订单列表
    public List<OrderInfo> getRightsOrder(int pageIndex, int pageSize, String type, String buyer, String seller, String name, String order, String start_Data, String end_Data, String taobao_order) {
        // The same ten-field shape as the other OrderInfo lists, under its own nid.
        return list("getRightsOrder", new TypeToken<List<OrderInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "buyer", buyer,
                "seller", seller,
                "name", name,
                "order", order,
                "start_Data", start_Data,
                "end_Data", end_Data,
                "taobao_order", taobao_order);
    }

    //获取卖家取消原因
    public CommonJsonResult getSellerCancel(String pkid) {
        // A single pkid; the caller reads the reason from the envelope.
        return envelope("getSellerCancel", "pkid", pkid);
    }

    //获取支付宝收款码
    public CommonJsonResult getShoukuanma() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getShoukuanma");
    }

    //奖励明细列表
    public List<SpreadDetailInfo> getSpreadDetailList(int pageIndex, int pageSize, String uuid, String uid, String type) {
        // Sends both uuid and uid after the page ints.
        return list("getSpreadDetailList", new TypeToken<List<SpreadDetailInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "uuid", uuid,
                "uid", uid,
                "type", type);
    }

    //获取推广信息
    public SpreadinfoInfo getSpreadinfo() {
        // No fields of its own; first keeps the reply's time before taking element 0.
        return first("getSpreadinfo", new TypeToken<List<SpreadinfoInfo>>() {});
    }

    //推广列表
    public List<SpreadInfo> getSpreadList(int pageIndex, int pageSize, String start_Data, String end_Data, String name, String uid) {
        // getMySpreadList's fields plus uid, sent last.
        return list("getSpreadList", new TypeToken<List<SpreadInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "start_Data", start_Data,
                "end_Data", end_Data,
                "name", name,
                "uid", uid);
    }

    //获取单个系统参数的值
    public String getSystemDeploy1(String name) {
        try {
            // Returns one parameter's value as raw content text; unlike getSystemDeployNew,
            // nothing is written into GlobalParams.
            CommonJsonResult result = call("getSystemDeploy1", "name", name);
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
            // sparamtype is one string of names joined by "|"; the same string is later split to
            // decide which GlobalParams fields get written.
            CommonJsonResult result = call("getSystemDeployNew", "sparamtype", sparamtype);
            if ("Y".equals(result.getSuccess())) {
                // Fields are written only on "Y", but the envelope is returned either way, so the
                // caller can still read msg on a refusal.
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
        // The page ints, then type; parsed into SystemInfo rows.
        return list("getSystemInfo", new TypeToken<List<SystemInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type);
    }

    //获取系统公告
    public SystemNoticeInfo getSystemNoticeInfo() {
        // One notice object through first; an empty array gives null.
        return first("getSystemNoticeInfo", new TypeToken<List<SystemNoticeInfo>>() {});
    }

    //获取已绑定的淘宝帐号列表
    public List<TaobaoInfo> getTaobaoList() {
        // No fields of its own; parsed into TaobaoInfo rows.
        return list("getTaobaoList", new TypeToken<List<TaobaoInfo>>() {});
    }

    //获取交易明细
    public List<TransactionDetailInfo> getTransactionDetail(int pageIndex, int pageSize, String utype, String isIn, String ctype, String price1, String price2, String time, String start_Data, String end_Data) {
        // price1 and price2 are strings passed as given; no range check or ordering happens on
        // this side.
        return list("getTransactionDetail", new TypeToken<List<TransactionDetailInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "utype", utype,
                "isIn", isIn,
                "ctype", ctype,
                "price1", price1,
                "price2", price2,
                "time", time,
                "start_Data", start_Data,
                "end_Data", end_Data);
    }

    //获取投诉凭证等图片
    public List<EvaluatePicInfo> getuPic(String pkid, String type) {
        // pkid and type; parsed into EvaluatePicInfo rows.
        return list("getuPic", new TypeToken<List<EvaluatePicInfo>>() {}, "pkid", pkid, "type", type);
    }

    //获取用户信息，并存入GlobalParams.personInfo
    public PersonInfo getUserInfo() {
        try {
            // Stores the first element in GlobalParams.personInfo before returning it, so the
            // caller gets the same instance that was stored.
            CommonJsonResult result = call("getUserInfo");
            if ("Y".equals(result.getSuccess())) {
                List<PersonInfo> list = gson.fromJson(result.getContent(), new TypeToken<List<PersonInfo>>() {}.getType());
                // An empty content array throws here and returns null, leaving the previous
                // personInfo in place; unlike first, the reply's time is not kept.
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
        // name goes out as given; the answer is the first element of content.
        return first("getVersion", new TypeToken<List<NewVersionInfo>>() {}, "name", name);
    }

    //获取信息
    public CommonJsonResult getWeishoudaoInfo(String id) {
        // Keyed by id; the whole envelope comes back.
        return envelope("getWeishoudaoInfo", "id", id);
    }

    //微信登录：用授权码获取access_token
    public WeixinAccesstokenInfo getWeixinAccesstoken(String accessCode) {
        // Sends the authorization code as accessCode and returns the first parsed element.
        return first("getWeixinAccesstoken", new TypeToken<List<WeixinAccesstokenInfo>>() {}, "accessCode", accessCode);
    }

    //获取微信关注
    public CommonJsonResult getweixinguanzhu() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getweixinguanzhu");
    }

    //微信登录：获取微信用户信息
    public WeixinUserInfo getWeixinUserInfo(String access_token, String openid) {
        // access_token and openid go out as given; nothing on this side checks where they came
        // from.
        return first("getWeixinUserInfo", new TypeToken<List<WeixinUserInfo>>() {},
                "access_token", access_token,
                "openid", openid);
    }

    //获取提现记录
    public List<WithdrawalRecordInfo> getWithdrawalRecordInfo(int pageIndex, int pageSize, String tway, String dealway, String minAmount, String maxAmount, String t) {
        // The amounts are strings passed as given; the field named t is sent under the name "t".
        return list("getWithdrawalRecordInfo", new TypeToken<List<WithdrawalRecordInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "tway", tway,
                "dealway", dealway,
                "minAmount", minAmount,
                "maxAmount", maxAmount,
                "t", t);
    }

    //卷包详情
    public WraparoundListInfo getWraparoundDetailsInfo(String id) {
        // Parses into WraparoundListInfo, the same model as the list rows.
        return first("getWraparoundDetailsInfo", new TypeToken<List<WraparoundListInfo>>() {}, "id", id);
    }

    //卷包列表
    public List<WraparoundListInfo> getWraparoundListInfo(int pageIndex, int pageSize, String type, String nstatus) {
        // The page ints, then type and nstatus as given.
        return list("getWraparoundListInfo", new TypeToken<List<WraparoundListInfo>>() {},
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "",
                "type", type,
                "nstatus", nstatus);
    }

    //卷包数量
    public WraparoundNumberInfo getWraparoundNumber(String type) {
        // type only; first returns the counts object.
        return first("getWraparoundNumber", new TypeToken<List<WraparoundNumberInfo>>() {}, "type", type);
    }

    //获取支付宝卡列表
    public List<ZfbCardInfo> getZfbCardInfo() {
        // No fields of its own; parsed into ZfbCardInfo rows.
        return list("getZfbCardInfo", new TypeToken<List<ZfbCardInfo>>() {});
    }

    //获取支付宝信息
    public List<ZfbInfo> getZfbInfo() {
        // No fields of its own; parsed into ZfbInfo rows.
        return list("getZfbInfo", new TypeToken<List<ZfbInfo>>() {});
    }

    //判断试客是否开通支付宝提现权限
    public CommonJsonResult getzfbquanxian() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getzfbquanxian");
    }

    //获取支付宝验证
    public CommonJsonResult getZfbYanzheng() {
        // No fields of its own; the whole envelope comes back.
        return envelope("getZfbYanzheng");
    }

    //判断当前账号是否有淘宝补全资料
    public CommonJsonResult havaziliao() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("havaziliao");
    }

    //判断是否能进入首页模特秀
    public CommonJsonResult homeisMotexiu() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("homeisMotexiu");
    }

    //判断是否能进入首页模特秀
    public CommonJsonResult homeisMotexiuS() {
        // The S variant sends nothing more; only the nid differs.
        return envelope("homeisMotexiuS");
    }

    //完善模特资料
    public String[] ImproveModelInformation(String snick_name, String sheight, String sweight, String sage, String ssex, String smanifesto, List<String> fmz_piclist, List<String> shz_piclist, String newPic1, String newPic2) {
        try {
            // The two picture lists go through pics, while newPic1 and newPic2 go through pic one
            // at a time. Each of those must therefore be a non-null path: a null one makes new
            // File throw, and the call returns null.
            CommonJsonResult result = call("ImproveModelInformation",
                    "snick_name", snick_name,
                    "sheight", sheight,
                    "sweight", sweight,
                    "sage", sage,
                    "ssex", ssex,
                    "smanifesto", smanifesto,
                    "fmz_piclist", pics(fmz_piclist),
                    "shz_piclist", pics(shz_piclist),
                    "newPic1", pic(newPic1),
                    "newPic2", pic(newPic2));
            // Returns {success, msg} as received, so the caller sees any value other than "Y" as
            // it is.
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
            // The same fields as ImproveModelInformation, plus ischild sent last.
            CommonJsonResult result = call("ImproveModelInformationChild",
                    "snick_name", snick_name,
                    "sheight", sheight,
                    "sweight", sweight,
                    "sage", sage,
                    "ssex", ssex,
                    "smanifesto", smanifesto,
                    "fmz_piclist", pics(fmz_piclist),
                    "shz_piclist", pics(shz_piclist),
                    "newPic1", pic(newPic1),
                    "newPic2", pic(newPic2),
                    "ischild", ischild);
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
            // shz_old is sent as text, not through pic, so it is never read or encoded, even when
            // it names a local file.
            CommonJsonResult result = call("ImproveModelInformationS",
                    "snick_name", snick_name,
                    "sheight", sheight,
                    "sweight", sweight,
                    "sage", sage,
                    "ssex", ssex,
                    "smanifesto", smanifesto,
                    "fmz_piclist", pics(fmz_piclist),
                    "shz_old", shz_old,
                    "newPic1", pic(newPic1),
                    "newPic2", pic(newPic2));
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
            // The child variant of ImproveModelInformationS, with ischild sent last.
            CommonJsonResult result = call("ImproveModelInformationSChild",
                    "snick_name", snick_name,
                    "sheight", sheight,
                    "sweight", sweight,
                    "sage", sage,
                    "ssex", ssex,
                    "smanifesto", smanifesto,
                    "fmz_piclist", pics(fmz_piclist),
                    "shz_old", shz_old,
                    "newPic1", pic(newPic1),
                    "newPic2", pic(newPic2),
                    "ischild", ischild);
            return new String[]{result.getSuccess(), result.getMsg()};
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "ImproveModelInformationSChild: " + e.toString());
        }
        return null;
    }

    //判断能不能添加商家投诉留言
    public String isaddReceiveComplaintMessage(String pkid) {
        // Through message, so "Y" means the check passed, and any other answer comes back as the
        // server's text.
        return message("isaddReceiveComplaintMessage", "pkid", pkid);
    }

    //判断是否能查询申请订单
    public CommonJsonResult isApplyOrder() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("isApplyOrder");
    }

    //判断入口是否显示（返回整个应答）
    public String isGouxuan() {
        try {
            // The same pattern as getChat: checked runs for the token rule and to reject a reply
            // that is not the envelope, then the raw text is returned.
            String resp = send("isGouxuan");
            checked(resp);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "isGouxuan: " + e.toString());
        }
        return null;
    }

    //判断是否进入获取补全资料
    public CommonJsonResult isInData(String pkid) {
        // A single pkid; the caller decides from the envelope.
        return envelope("isInData", "pkid", pkid);
    }

    //修改模特是否开启参与活动
    public CommonJsonResult isJoin(String isClose, String isCloses) {
        // isClose and isCloses are both sent as given.
        return envelope("isJoin", "isClose", isClose, "isCloses", isCloses);
    }

    //判断能否修改个人头像
    public CommonJsonResult isupdategerentouxiang() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("isupdategerentouxiang");
    }

    //判断能否修改群名片
    public CommonJsonResult isupdatequnmingpian(String qunid) {
        // The group id only; the caller decides from the envelope.
        return envelope("isupdatequnmingpian", "qunid", qunid);
    }

    //判断能否修改昵称
    public CommonJsonResult isupodatenicheng() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("isupodatenicheng");
    }

    //提现未到账投诉
    public CommonJsonResult joinzfb(String id) {
        // Envelope only; compare joinzfbS, which hands back the raw reply.
        return envelope("joinzfb", "id", id);
    }

    //确认提现到账（返回整个应答）
    public String joinzfbS(String id) {
        try {
            // The raw reply after the envelope check, as in getChat.
            String resp = send("joinzfbS", "id", id);
            checked(resp);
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
            // Three fields, with the raw reply returned; value is sent exactly as passed.
            String resp = send("joinzfbSS", "pkid", pkid, "type", type, "value", value);
            checked(resp);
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
            // false covers both a refusal and a failed request, so the caller cannot tell the two
            // apart.
            CommonJsonResult result = call("judgePhone", "phone", phone);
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
            // Only "Y" stores a token; any other answer leaves GlobalParams.TOKEN as it was and
            // returns the server's msg.
            CommonJsonResult result = call("login", "username", username, "password", password);
            if ("Y".equals(result.getSuccess())) {
                // content is the session token, and every later send puts it in the token field.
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
        // A single pkid; the remark is read from the envelope.
        return envelope("lookEvaMessage", "pkid", pkid);
    }

    //查看群公告
    public CommonJsonResult lookqungonggao(String qunid, String pkid) {
        // qunid and pkid; the notice comes back inside the envelope.
        return envelope("lookqungonggao", "qunid", qunid, "pkid", pkid);
    }

    //查看优惠
    public CommonJsonResult lookYouhui(String id) {
        // Keyed by id; the whole envelope comes back.
        return envelope("lookYouhui", "id", id);
    }

    //添加投诉留言
    public String maijiaxiuAddComplaintMessage(String pkid, String message, List<String> piclist) {
        // The pictures are encoded inside the try before sending; the result mapping is the same
        // as message's.
        try {
            CommonJsonResult result = call("maijiaxiuAddComplaintMessage",
                    "pkid", pkid,
                    "message", message,
                    "piclist", pics(piclist));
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
            // The S variant: the same fields and result mapping, under its own nid.
            CommonJsonResult result = call("maijiaxiuAddComplaintMessageS",
                    "pkid", pkid,
                    "message", message,
                    "piclist", pics(piclist));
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
        // A single pkid; the envelope comes back whatever success says.
        return envelope("maijiaxiuCancelComplaint", "pkid", pkid);
    }

    //买家秀核对宝贝
    public CommonJsonResult maijiaxiuCheckBabys(String id, String checkName, String type) {
        // checkName is compared on the server; type goes along as given.
        return envelope("maijiaxiuCheckBabys", "id", id, "checkName", checkName, "type", type);
    }

    //确认投诉
    public CommonJsonResult maijiaxiuConfirmReceiveComplaint(String pkid) {
        // A single pkid; the caller reads success and msg.
        return envelope("maijiaxiuConfirmReceiveComplaint", "pkid", pkid);
    }

    //删除投诉
    public CommonJsonResult maijiaxiuDelectComplaint(String pkid) {
        // A single pkid; the envelope comes back whatever success says.
        return envelope("maijiaxiuDelectComplaint", "pkid", pkid);
    }

    //删除投诉
    public CommonJsonResult maijiaxiuDelectComplaintS(String pkid) {
        // The S variant of the delete call, with the same single pkid.
        return envelope("maijiaxiuDelectComplaintS", "pkid", pkid);
    }

    //买家秀口令解密
    public CommonJsonResult maijiaxiuKoulinJiemi(String maijiaxiutext) {
        // The pasted text is sent unchanged; the caller reads the result from the envelope.
        return envelope("maijiaxiuKoulinJiemi", "maijiaxiutext", maijiaxiutext);
    }

    //修改登录密码
    public String modifyLoginPassword(String uuid, String new_password) {
        // The uuid plus the new password; "Y" means the server accepted the change.
        return message("modifyLoginPassword", "uuid", uuid, "new_password", new_password);
    }

    //修改支付密码
    public String modifyPaypasswrod(String uuid, String newpassword) {
        // Same shape as modifyLoginPassword, with the password field named newpassword.
        return message("modifyPaypasswrod", "uuid", uuid, "newpassword", newpassword);
    }

    //修改手机号
    public String modifyPhone(String phone, String phoneCode, String uuid) {
        // Phone, code and uuid travel in one request.
        return message("modifyPhone", "phone", phone, "phoneCode", phoneCode, "uuid", uuid);
    }

    //修改密保问题
    public String modifyQuestion(String uuid, String question1, String question2, String question3, String issueOne, String issueTwo, String issueThree) {
        // The uuid first, then the same six fields as bindQuestion.
        return message("modifyQuestion",
                "uuid", uuid,
                "question1", question1,
                "question2", question2,
                "question3", question3,
                "issueOne", issueOne,
                "issueTwo", issueTwo,
                "issueThree", issueThree);
    }

    //新手机号获取验证码
    public String newPhonegetCode(String phone) {
        // A single phone field; "Y", the server's msg, or null.
        return message("newPhonegetCode", "phone", phone);
    }

    //买家秀搜索关键词（整个应答）
    public MaijiaxiuSearchkeywordsInfo orderDetailsaijiaxiuSearchkeyWord(String id) {
        try {
            // Parses the whole reply into MaijiaxiuSearchkeywordsInfo without checked, so a
            // timeout reply does not clear the token here and success is not tested; only a failed
            // request or parse gives null.
            String resp = send("orderDetailsaijiaxiuSearchkeyWord", "id", id);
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
            // Three outcomes besides null: "Y" with the token stored, "S" with nothing stored, or
            // the server's msg.
            CommonJsonResult result = call("qqlogin", "openID", openID);
            if ("Y".equals(result.getSuccess())) {
                GlobalParams.TOKEN = result.getContent();
                return "Y";
            }
            // S is tested only after Y, and no token is taken from an S reply.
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
        // The same three fields and model as getMessageBoardInfo, under its own nid.
        return list("receiveComplaintMessageBoardList", new TypeToken<List<MessageBoardInfo>>() {},
                "pkid", pkid,
                "pageIndex", pageIndex + "",
                "pageSize", pageSize + "");
    }

    //拒绝取消
    public String refuseCancel(String pkid, String describeContent, List<String> piclist) {
        try {
            // describeContent goes out as typed, along with the encoded pictures; the result is
            // "Y", msg or null, as in message.
            CommonJsonResult result = call("refuseCancel",
                    "pkid", pkid,
                    "describeContent", describeContent,
                    "piclist", pics(piclist));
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
        // A single pkid through message.
        return message("refuseRights", "pkid", pkid);
    }

    //注册
    public String register(String username, String qq, String password) {
        // Registering does not sign in: no token is kept, unlike weixinregistered.
        return message("register", "username", username, "qq", qq, "password", password);
    }

    //注册（有推荐人）
    public String registerS(String username, String qq, String password, String user_id) {
        // Both registerS overloads send the nid "registerS"; this one carries only user_id beyond
        // the basic three fields.
        return message("registerS", "username", username, "qq", qq, "password", password, "user_id", user_id);
    }

    //注册（有推荐人）
    public String registerS(String username, String qq, String password, String cmd_id, String user_id, String cmd_type) {
        // The six-argument overload adds cmd_id before user_id and cmd_type after it.
        return message("registerS",
                "username", username,
                "qq", qq,
                "password", password,
                "cmd_id", cmd_id,
                "user_id", user_id,
                "cmd_type", cmd_type);
    }

    //订单备注
    public String remarksOrder(String pkid, String level, String remark) {
        // level and remark go out as given, with the order pkid.
        return message("remarksOrder", "pkid", pkid, "level", level, "remark", remark);
    }

    //提醒核对
    public String remindedChecked(String pkid) {
        // A single pkid through message.
        return message("remindedChecked", "pkid", pkid);
    }

    //恢复免单内挂
    public CommonJsonResult restorTheHang(String pkid, String select_tbName, String btSwitch, String max_money, String min_money, String key_no_syp, String key_no_zp, String key_syp, String key_zp) {
        // Nine fields, with pkid first; the same eight settings as submitTheHang follow, without
        // isfirst.
        return envelope("restorTheHang",
                "pkid", pkid,
                "select_tbName", select_tbName,
                "btSwitch", btSwitch,
                "max_money", max_money,
                "min_money", min_money,
                "key_no_syp", key_no_syp,
                "key_no_zp", key_no_zp,
                "key_syp", key_syp,
                "key_zp", key_zp);
    }

    //获取地址
    public ReturngoodsAddressInfo returngoodsAddress(String id) {
        // Keyed by id through first; an empty array gives null.
        return first("returngoodsAddress", new TypeToken<List<ReturngoodsAddressInfo>>() {}, "id", id);
    }

    //获取快递
    public RetungoodsExpressInfo returngoodsExpress(String id) {
        // Keyed by id through first; parsed into RetungoodsExpressInfo.
        return first("returngoodsExpress", new TypeToken<List<RetungoodsExpressInfo>>() {}, "id", id);
    }

    //退货快递信息（content）
    public String returngoodsExpressInfo(String id) {
        try {
            // The same raw-content pattern as getLevel: content on "Y", null otherwise.
            CommonJsonResult result = call("returngoodsExpressInfo", "id", id);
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
        // The same fields as zprightsDetails, under its own nid.
        return envelope("rightsDetails", "pkid", pkid, "type", type);
    }

    //转出保证金
    public CommonJsonResult rollOutBuyingShowmoney(String money) {
        // The amount is sent as text exactly as passed.
        return envelope("rollOutBuyingShowmoney", "money", money);
    }

    //转出保证金
    public CommonJsonResult rollOutmoney(String money) {
        // The same money field as rollOutBuyingShowmoney, under its own nid.
        return envelope("rollOutmoney", "money", money);
    }

    //设置默认地址
    public boolean setDefaultAddress(String pkid) {
        try {
            // Only success matters here: msg is dropped, and failures read as false.
            CommonJsonResult result = call("setDefaultAddress", "pkid", pkid);
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "setDefaultAddress: " + e.toString());
        }
        return false;
    }

    //设置支付密码
    public String setPaypasswrod(String password) {
        // A single password field; "Y", the server's msg, or null.
        return message("setPaypasswrod", "password", password);
    }

    //买家秀分享成功记录
    public String shareSuccesRecord(String cmd_id, String shareType) {
        // cmd_id and shareType go out as given.
        return message("shareSuccesRecord", "cmd_id", cmd_id, "shareType", shareType);
    }

    //买家秀分享成功记录
    public String shareSuccesRecordS(String cmd_id, String shareType) {
        // The S variant with the same two fields.
        return message("shareSuccesRecordS", "cmd_id", cmd_id, "shareType", shareType);
    }

    //分享朋友圈
    public boolean shareWeixin() {
        try {
            // No fields of its own; true only when success is "Y".
            CommonJsonResult result = call("shareWeixin");
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "shareWeixin: " + e.toString());
        }
        return false;
    }

    //推广奖励领取
    public String spreadReceive(String pkid) {
        // A single pkid through message.
        return message("spreadReceive", "pkid", pkid);
    }

    //暂停免单内挂
    public CommonJsonResult stopTheHang(String pkid) {
        // A single pkid; the whole envelope comes back.
        return envelope("stopTheHang", "pkid", pkid);
    }

    //提交评价
    public String[] submitEvaluate(String id, List<String> piclist, List<String> piclist_2, List<String> piclist_3, String video_path, String evaluation) {
        try {
            // Three picture lists go through pics and the video through pic, so a local video file
            // is read whole into memory and sent as Base64; video_path must not be null.
            CommonJsonResult result = call("submitEvaluate",
                    "id", id,
                    "piclist", pics(piclist),
                    "piclist_2", pics(piclist_2),
                    "piclist_3", pics(piclist_3),
                    "video_path", pic(video_path),
                    "evaluation", evaluation);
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
            CommonJsonResult result = call("submitOperationrequirements",
                    "id", id,
                    "collect_piclist", pics(collect_piclist),
                    "focus_piclist", pics(focus_piclist),
                    "order_piclist", pics(order_piclist),
                    "baby_piclist", pics(baby_piclist),
                    "orderNumber", orderNumber);
            // "Y" and "S" are passed through as themselves; any other success value returns msg
            // instead.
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
        // Nine settings sent as given, with isfirst last; no pkid is sent, unlike restorTheHang.
        return envelope("submitTheHang",
                "select_tbName", select_tbName,
                "btSwitch", btSwitch,
                "max_money", max_money,
                "min_money", min_money,
                "key_no_syp", key_no_syp,
                "key_no_zp", key_no_zp,
                "key_syp", key_syp,
                "key_zp", key_zp,
                "isfirst", isfirst);
    }

    //提交凭证
    public Boolean submitVoucher(String pkid, String content, List<String> piclist) {
        try {
            // Returns a boxed Boolean that is never null: a failure gives false.
            CommonJsonResult result = call("submitVoucher", "pkid", pkid, "content", content, "piclist", pics(piclist));
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "submitVoucher: " + e.toString());
        }
        return false;
    }

    //同意取消活动
    public String takebackActivity(String pkid) {
        // A single pkid through message.
        return message("takebackActivity", "pkid", pkid);
    }

    //更新淘宝号
    public CommonJsonResult tbhupdate(String pkid) {
        // A single pkid; the whole envelope comes back.
        return envelope("tbhupdate", "pkid", pkid);
    }

    //判断内挂申请活动入口
    public CommonJsonResult theHangApply() {
        // No fields of its own; the caller decides from success and msg.
        return envelope("theHangApply");
    }

    //免单内挂详情（返回整个应答）
    public String theHangDetails() {
        try {
            // The raw reply after the envelope check, as in getChat; no fields of its own.
            String resp = send("theHangDetails");
            checked(resp);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "theHangDetails: " + e.toString());
        }
        return null;
    }

    //踢出群成员
    public CommonJsonResult tiqun(String qunid, String userid) {
        // qunid and userid; the outcome is in the envelope.
        return envelope("tiqun", "qunid", qunid, "userid", userid);
    }

    //转出收益
    public CommonJsonResult transferIncome(String type) {
        // type only; the whole envelope comes back.
        return envelope("transferIncome", "type", type);
    }

    //修改收获评价图
    public String updateEvaluatePic(String pkid, List<String> trialreport_piclist, List<String> logistics_piclist, List<String> evaluation_piclist) {
        try {
            // Each list is encoded into its own field, so a null or empty list sends an empty
            // string for that field alone.
            CommonJsonResult result = call("updateEvaluatePic",
                    "pkid", pkid,
                    "trialreport_piclist", pics(trialreport_piclist),
                    "logistics_piclist", pics(logistics_piclist),
                    "evaluation_piclist", pics(evaluation_piclist));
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
            // true only on "Y"; msg is not returned.
            CommonJsonResult result = call("updateHonor", "pkid", pkid);
            return "Y".equals(result.getSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "updateHonor: " + e.toString());
        }
        return false;
    }

    //禁言
    public String updateJinyan(String qunid, String state) {
        // state goes out as given; the result is "Y", the server's msg, or null.
        return message("updateJinyan", "qunid", qunid, "state", state);
    }

    //修改群成员禁言时间
    public CommonJsonResult updatejinyantime(String qunid, String seconds, String userid) {
        // seconds is a string sent exactly as passed, so the caller formats the number.
        return envelope("updatejinyantime", "qunid", qunid, "seconds", seconds, "userid", userid);
    }

    //修改买家秀中奖推送开关
    public CommonJsonResult updatemaijiaxiuzhongjiangkaiguan(String type) {
        // type only; the caller reads the new state from the envelope.
        return envelope("updatemaijiaxiuzhongjiangkaiguan", "type", type);
    }

    //修改昵称
    public CommonJsonResult updatenicheng(String nicheng) {
        // The new nickname goes out as typed.
        return envelope("updatenicheng", "nicheng", nicheng);
    }

    //修改群名片
    public CommonJsonResult updatequnchengyuanminpian(String qunid, String qunmingcheng) {
        // qunid and the new card name, sent as given.
        return envelope("updatequnchengyuanminpian", "qunid", qunid, "qunmingcheng", qunmingcheng);
    }

    //设置或取消群管理员
    public CommonJsonResult updatequnchengyuanshenfeng(String qunid, String role, String userid) {
        // role goes out as given, along with the group and the member.
        return envelope("updatequnchengyuanshenfeng", "qunid", qunid, "role", role, "userid", userid);
    }

    //修改群公告
    public CommonJsonResult updateQungonggao(String qunid, String id, String qungonggaoContent) {
        // Note the field order here: qunid, id, then the content, unlike addqungonggao.
        return envelope("updateQungonggao", "qunid", qunid, "id", id, "qungonggaoContent", qungonggaoContent);
    }

    //修改群头像
    public CommonJsonResult updatequnhead(String qunid, String list_one) {
        // list_one is sent as given, not through pic, so it must already be text ready to send.
        return envelope("updatequnhead", "qunid", qunid, "list_one", list_one);
    }

    //修改群名称
    public CommonJsonResult updatequnnicheng(String qunid, String qunmingcheng) {
        // qunid and the new name; the same field name, qunmingcheng, as in the card update.
        return envelope("updatequnnicheng", "qunid", qunid, "qunmingcheng", qunmingcheng);
    }

    //修改地址
    public CommonJsonResult updatesAddress(String names, String phones, String address, String smailids, String sext2, String pkid, String sext3) {
        // Uses plural field names (names, phones, smailids) and sext2, unlike addAddress.
        return envelope("updatesAddress",
                "names", names,
                "phones", phones,
                "address", address,
                "smailids", smailids,
                "sext2", sext2,
                "pkid", pkid,
                "sext3", sext3);
    }

    //找回密码：验证用户名
    public CommonJsonResult verificationUsername(String username) {
        // username only; usable before login, with an empty token.
        return envelope("verificationUsername", "username", username);
    }

    //验证银行卡
    public CommonJsonResult verifyBankCards(String money) {
        // The amount goes out as text exactly as passed.
        return envelope("verifyBankCards", "money", money);
    }

    //验证原登录密码（msg为uuid）
    public CommonJsonResult verifyLoginPassword(String password) {
        // The password goes out as typed; the caller reads msg from the envelope.
        return envelope("verifyLoginPassword", "password", password);
    }

    //验证原手机号
    public CommonJsonResult verifyOldPhone(String phoneCode, String phone) {
        // The code comes before the phone here, the reverse of modifyPhone.
        return envelope("verifyOldPhone", "phoneCode", phoneCode, "phone", phone);
    }

    //验证原支付密码（msg为uuid）
    public CommonJsonResult verifyPaypasswrod(String password) {
        // Same shape as verifyLoginPassword, under its own nid.
        return envelope("verifyPaypasswrod", "password", password);
    }

    //验证手机验证码（msg为uuid）
    public CommonJsonResult verifyPhone(String phoneCode, String phone) {
        // The code first and then the phone; the whole envelope comes back.
        return envelope("verifyPhone", "phoneCode", phoneCode, "phone", phone);
    }

    //验证密保问题
    public CommonJsonResult vreificationQuestion(String nsecret_question1, String nsecret_question2, String nsecret_question3, String issueOne, String issueTwo, String issueThree) {
        // The question fields are named nsecret_question1 to nsecret_question3 here, unlike
        // bindQuestion.
        return envelope("vreificationQuestion",
                "nsecret_question1", nsecret_question1,
                "nsecret_question2", nsecret_question2,
                "nsecret_question3", nsecret_question3,
                "issueOne", issueOne,
                "issueTwo", issueTwo,
                "issueThree", issueThree);
    }

    //验证密保问题（未登录，找回密码）
    public CommonJsonResult vreificationQuestionNologin(String username, String question1, String question2, String question3, String one, String two, String three) {
        // Sends username so it works without a token; the answers go as one, two and three.
        return envelope("vreificationQuestionNologin",
                "username", username,
                "question1", question1,
                "question2", question2,
                "question3", question3,
                "one", one,
                "two", two,
                "three", three);
    }

    //添加投诉
    public CommonJsonResult weishoudaoToushu(String id, List<String> trialreport_piclist) {
        try {
            // Like addZfb: the envelope is returned, and the method's own try turns a
            // picture-encoding failure into null.
            CommonJsonResult result = call("weishoudaoToushu",
                    "id", id,
                    "trialreport_piclist", pics(trialreport_piclist));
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
            // Binds and signs in at once: "Y" stores the returned token, so later calls act as
            // that account.
            CommonJsonResult result = call("weixinbind",
                    "weixin_openid", weixin_openid,
                    "weixin_unionid", weixin_unionid,
                    "weixin_nickname", weixin_nickname,
                    "weixin_head", weixin_head,
                    "userName", userName,
                    "password", password);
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
            // All profile fields go out as given; headimgurl is sent as a URL string, not
            // downloaded.
            CommonJsonResult result = call("WeixinLogin",
                    "openid", openid,
                    "unionid", unionid,
                    "nickname", nickname,
                    "country", country,
                    "province", province,
                    "city", city,
                    "sex", sex,
                    "headimgurl", headimgurl);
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
            // Registers and signs in together, unlike register, which keeps no token.
            CommonJsonResult result = call("weixinregistered",
                    "weixin_openid", weixin_openid,
                    "weixin_unionid", weixin_unionid,
                    "weixin_nickname", weixin_nickname,
                    "weixin_head", weixin_head,
                    "username", username,
                    "password", password,
                    "qq", qq);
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
            // Ten fields: the weixinregistered set plus the three extra fields of the longer
            // registerS.
            CommonJsonResult result = call("weixinregisteredS",
                    "weixin_openid", weixin_openid,
                    "weixin_unionid", weixin_unionid,
                    "weixin_nickname", weixin_nickname,
                    "weixin_head", weixin_head,
                    "username", username,
                    "password", password,
                    "qq", qq,
                    "cmd_id", cmd_id,
                    "user_id", user_id,
                    "cmd_type", cmd_type);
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
        // A single pkid through message.
        return message("yanchang", "pkid", pkid);
    }

    //获取维权信息详情
    public CommonJsonResult zprightsDetails(String pkid, String type) {
        // The same fields as rightsDetails, under its own nid.
        return envelope("zprightsDetails", "pkid", pkid, "type", type);
    }

    // One call: a form POST of code, token, nid and the given names and values, in that order.
    private String send(String nid, String... namesAndValues) throws IOException {
        // The form starts with code, token and nid, then adds namesAndValues as pairs: ("pkid",
        // "12", "type", "1") adds pkid=12 and type=1. The array must have even length; an odd
        // count makes namesAndValues[i + 1] throw ArrayIndexOutOfBoundsException, which every
        // caller catches as a failure.
        PostFormBuilder post = OkHttpUtils.post()
                .url(Urls.EXECUTE_URL)
                .addParams("code", "android")
                .addParams("token", GlobalParams.TOKEN == null ? "" : GlobalParams.TOKEN)
                .addParams("nid", nid);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            post.addParams(namesAndValues[i], namesAndValues[i + 1]);
        }
        // execute blocks until the body is read, and the HTTP status is not examined, so an error
        // page goes on to checked as ordinary text and fails there.
        String resp = post.build().execute().body().string();
        // Every reply is logged in full at verbose level under its nid.
        Log.v(TAG, nid + ": " + resp);
        return resp;
    }

    // The reply's envelope; a msg of "登录超时" clears the token.
    private CommonJsonResult checked(String resp) {
        // A reply that is not a JSON object makes Gson throw here, and the callers treat that as a
        // failed call.
        CommonJsonResult result = gson.fromJson(resp, new TypeToken<CommonJsonResult>() {}.getType());
        // The match is exact. After clearing, the envelope is still returned so the caller sees
        // the same msg, and later sends carry an empty token.
        if ("登录超时".equals(result.getMsg())) {
            GlobalParams.TOKEN = null;
        }
        return result;
    }

    /**
     * Sends and parses in one step: IOException from the request propagates, and parse errors
     * surface as Gson runtime exceptions; the wrappers catch both.
     */
    private CommonJsonResult call(String nid, String... namesAndValues) throws IOException {
        return checked(send(nid, namesAndValues));
    }

    // The envelope, whatever success says; null on an exception.
    private CommonJsonResult envelope(String nid, String... namesAndValues) {
        // Any success value other than "Y" comes back unchanged in the object; only an exception
        // turns into null.
        try {
            return call(nid, namesAndValues);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, nid + ": " + e.toString());
        }
        return null;
    }

    // "Y" on success, else the envelope's msg; null on an exception.
    private String message(String nid, String... namesAndValues) {
        // A reply with no msg returns null here, which the caller cannot tell from a failed
        // request.
        try {
            CommonJsonResult result = call(nid, namesAndValues);
            if ("Y".equals(result.getSuccess())) {
                return "Y";
            }
            return result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, nid + ": " + e.toString());
        }
        return null;
    }

    // content as a list on success; null otherwise.
    private <T> List<T> list(String nid, TypeToken<List<T>> type, String... namesAndValues) {
        // Gson parses content with the given list type: an empty array gives an empty list, while
        // a success other than "Y" or a failure gives null, so callers must check for null before
        // using the size.
        try {
            CommonJsonResult result = call(nid, namesAndValues);
            if ("Y".equals(result.getSuccess())) {
                return gson.fromJson(result.getContent(), type.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, nid + ": " + e.toString());
        }
        return null;
    }

    // The first element of content on success, keeping the server's time; null otherwise.
    private <T> T first(String nid, TypeToken<List<T>> type, String... namesAndValues) {
        // Example: for content [{...},{...}] the first object is returned. For content [],
        // GlobalParams.TIME is still updated, because the time is stored before list.get(0)
        // throws, and then null is returned.
        try {
            CommonJsonResult result = call(nid, namesAndValues);
            if ("Y".equals(result.getSuccess())) {
                List<T> list = gson.fromJson(result.getContent(), type.getType());
                //记录服务端的时间
                if (result.getTime() != null) {
                    // Only a non-null time overwrites the stored one, so replies without a time
                    // keep the last value.
                    GlobalParams.TIME = result.getTime();
                }
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, nid + ": " + e.toString());
        }
        return null;
    }

    //图片列表：本地文件转为Base64文本，服务器路径原样，"add"占位不提交，以"|"连接
    private String pics(List<String> paths) throws IOException {
        // Example: ["add", "/sdcard/a.jpg", "upload/b.jpg"], where a.jpg is a file on the device,
        // becomes the Base64 text of a.jpg, then "|", then "upload/b.jpg". A null or empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (paths != null) {
            for (String path : paths) {
                if (path == null || path.equals("add") || path.equals("look")) {
                    continue;
                }
                // The separator is added only between kept entries, so skipped tiles leave no
                // leading or doubled "|".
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
        // A path that is not an existing regular file, such as a server path or a URL, is returned
        // unchanged; a null path makes new File throw NullPointerException.
        File file = new File(path);
        if (!file.isFile()) {
            return path;
        }
        // The whole file is read into memory; NO_WRAP keeps the Base64 text free of line breaks
        // inside the form field.
        return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
    }

    // content maps parameter names to values, e.g. {"SM_SPREAD_RULE":"..."}. Each name asked
    // for that is a String field of GlobalParams is written there; the screens read it from there.
    private void keepSystemParams(String sparamtype, String content) {
        // A null content gives null values, and then every name is skipped; content that is not a
        // JSON object throws, which reaches getSystemDeployNew's catch and makes it return null.
        Map<String, String> values = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        // The bar is escaped because split takes a regular expression, in which a bare | matches
        // the empty string and would split between every character.
        for (String name : sparamtype.split("\\|")) {
            if (values == null || !values.containsKey(name)) {
                continue;
            }
            try {
                // getField finds only public fields; a missing name throws NoSuchFieldException,
                // which is logged and skipped so the other names are still written.
                Field field = GlobalParams.class.getField(name);
                // Only String fields are set; a field of any other type is left alone without a
                // log. set(null, ...) needs a static field: an instance field would throw
                // NullPointerException, which this catch does not cover, and the loop would end
                // there.
                if (field.getType() == String.class) {
                    field.set(null, values.get(name));
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.v(TAG, "getSystemDeployNew: " + name + " " + e.toString());
            }
        }
    }
}
