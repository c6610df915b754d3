/*
 * Holds process-wide state as public static fields on one class with no methods: string keys that
 * all start with the same dotted prefix, flag values kept as "Y" or "N" strings, integer request
 * and result codes, user and login values, server setting values, a shared group member list, and
 * storage directory paths. Other code reads and writes these fields directly, so any field that is
 * not final can be reassigned by any caller, and the last write wins. The path fields call
 * Environment.getExternalStorageDirectory() once, when the class is first initialized. Each path
 * ends with a slash, so a file name can be appended directly.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Environment;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance holds nothing
 * because every field is static.
 */
public class GlobalParams {


    /**
     * The key strings below are matched by their full value, not by field name, and String
     * equality is case-sensitive, so a new key needs a suffix that no other field already uses.
     */
    public static String SAVAEDITPIC="com.quanolin.zuozuojie.SAVAEDITPIC";
    public static String DUIFANGSENDPIC="com.quanolin.zuozuojie.DUIFANGSENDPIC";
    public static String GETLISHIJILUPIC="com.quanolin.zuozuojie.GETLISHIJILUPIC";
    /**
     * SEND_PIC5 down to SEND_PIC1 are five separate keys with numbered suffixes; nothing here
     * builds them from a number, so each one is written out.
     */
    public static String SEND_PIC5="com.quanolin.zuozuojie.SEND_PIC5";
    public static String SEND_PIC4="com.quanolin.zuozuojie.SEND_PIC4";
    public static String SEND_PIC3="com.quanolin.zuozuojie.SEND_PIC3";
    public static String SEND_PIC2="com.quanolin.zuozuojie.SEND_PIC2";
    public static String SEND_PIC1="com.quanolin.zuozuojie.SEND_PIC1";
    public static String SEND_HUIFUASDS="com.quanolin.zuozuojie.SEND_HUIFUASDS";
    public static String SEND_HUIFUASD="com.quanolin.zuozuojie.SEND_HUIFUASD";
    public static String BEIQUXIAOJINYAN="com.quanolin.zuozuojie.beiquxiaojinyan";
    public static String BEIJINYAN="com.quanolin.zuozuojie.beijinyan";
    public static String QINGKONGSEND_HUIFU="com.quanolin.zuozuojie.qingkongsendhuifu";
    public static String SEND_HUIFU="com.quanolin.zuozuojie.sendhuifu";
    public static String SEND_PIC="com.quanolin.zuozuojie.SEND_PIC";
    /**
     * Differs from SENDBIAOQING only in letter case and the underscore, and that is enough for the
     * two values to be unequal.
     */
    public static String SEND_BIAOQING="com.quanolin.zuozuojie.SEND_BIAOQING";
    public static String SENDTEXT="com.quanolin.zuozuojie.SENDTEXT";
    public static String SENDBIAOQING="com.quanolin.zuozuojie.sendbiaoqing";
    public static String CHONGXINBIANJI="com.quanolin.zuozuojie.CHONGXINBIANJI";
    public static String TIQUN="com.quanolin.zuozuojie.tiqun";
    public static String LOADSHUAXIN="com.quanolin.zuozuojie.LOADSHUAXIN";
    public static String CLICKNOTIFATKION="com.quanolin.zuozuojie.CLICKNOTIFATKION";
    public static String CLOOECTBIAOQING="com.quanolin.zuozuojie.CLOOECTBIAOQING";
    public static String UPDATEGUANLIYUAN="com.quanolin.zuozuojie.UPDATEGUANLIYUAN";
    public static String UPDATEQUNZHU="com.quanolin.zuozuojie.UPDATEQUNZHU";
    public static String QUNJIESAN="com.quanolin.zuozuojie.QUNJIESAN";
    public static String SENDCHONGFA="com.quanolin.zuozuojie.SENDCHONGFA";
    public static String DELECTCHENGYUAN="com.quanolin.zuozuojie.DELECTCHENGYUAN";
    public static String DELECYHUIHUA="com.quanolin.zuozuojie.DELECYHUIHUA";
    public static String SHAUXINHUAHUA="com.quanolin.zuozuojie.SHAUXINHUAHUA";
    public static String TOUSHUCOPYNMBER="com.quanolin.zuozuojie.TOUSHUCOPYNMBER";
    public static String TOUSHUXIAOXI="com.quanolin.zuozuojie.TOUSHUXIAOXI";
    public static String QUNATSENDSUCCESS="com.quanolin.zuozuojie.QUNATSENDSUCCESS";
    /**
     * Kept apart from UPDATEQUNZHU because its value keeps the underscore.
     */
    public static String UPDATE_QUNZHU="com.quanolin.zuozuojie.UPDATE_QUNZHU";
    public static String LOOKINFO="com.quanolin.zuozuojie.LOOKINFO";
    public static String CLICKNUMBER="com.quanolin.zuozuojie.CLICKNUMBER";
    public static String CLICKSHIXIAO="com.quanolin.zuozuojie.CLICKSHIXIAO";
    /**
     * The value drops the underscore that the field name has, so anything matching on the literal
     * must use SCREENINFONUMBER.
     */
    public static String SCREEN_INFONUMBER="com.quanolin.zuozuojie.SCREENINFONUMBER";
    public static String SEND_ATNAMES="com.quanolin.zuozuojie.SEND_ATNAMES";
    public static String SEND_HUIFU_PIC="com.quanolin.zuozuojie.sendhuifupic";
    /**
     * Equals the shared prefix itself with no suffix, so a check that only tests whether a key
     * starts with that prefix would match every key in this class.
     */
    public static String ACTION_INTENT_TEST="com.quanolin.zuozuojie";
    public static String ACTION_INTENT_REFRESH="com.quanolin.zuozuojie.myorderactivity";
    public static String ACTION_ADDRESS_REFRESH="com.quanolin.zuozuojie.address";
    public static String ACTION_PICTURE_REFRESH="com.quanolin.zuozuojie.picture";
    public static String ACTION_ADDBACKCARD_REFRESH = "com.quanolin.zuozuojie.addbackcard";
    public static String ACTION_REFUSE_REFRESH = "com.quanolin.zuozuojie.refuse"; //拒单刷新
    public static String MAIJIAXIU_LIST_REFRESH = "com.quanolin.zuozuojie.maijiaxiulistrefresh";//买家秀列表刷新

    public static String MAIJIAXIU_APPLY_ORDER = "com.quanolin.zuozuojie.maijiaxiuapplyorder"; //申请买家秀跳转成功刷新

    public static String ORDER_DETAILS = "com.quanolin.zuozuojie.orderdetails"; // 订单详情刷新

    public static String ADD_ZFB_ACCOUNT = "com.quanolin.zuozuojie.addzfbaccount";

    public static String beitixiaxian = "com.quanolin.zuozuojie.beitixiaxian";

    public static String ZIJISEND = "com.quanolin.zuozuojie.zijisend"; //自己发送的消息，可以用来当做刷新

    public static String TIXIANJILU = "com.quanolin.zuozuojie.tixianjilu";

    public static String YINCHANGMOVE = "com.quanolin.zuozuojie.YINCHANGMOVE";
    public static String XIANSHIMOVE = "com.quanolin.zuozuojie.XIANSHIMOVE";

    public static String quanjubeijinyankaiqi = "com.quanolin.zuozuojie.quanjubeijinyankaiqi";

    public static String quanjubeijinyanguanbi  = "com.quanolin.zuozuojie.quanjubeijinyanguanbi";

    public static String ISBEIJINYAN="com.quanolin.zuozuojie.isbeijinyan"; //imUI是否被禁言

    public static String APPLY_SOUND_CLOSE="com.quanolin.zuozuojie.applysoundclose"; // 申请买家秀语音被关闭

    /**
     * The mutable state fields from here on start as empty strings rather than null, so equals and
     * isEmpty calls on them work before anything assigns them.
     */
    public static String isbeitxian = "";

    public static String chehuiContent = "";

    public static String guanliyuanid="";

    public static String pkid="";

    public static String isstop="";

    public static String iszijisend="";

    public static String isclickMove="";

    /**
     * A separate field from qunhuihua below; the two are not linked, so assigning one leaves the
     * other unchanged.
     */
    public static String qunhuihuas="";

    public static String qunhuihua="";

    public static String clickselectpic="";//标识点击的是选择的图片

    public static String inputText = ""; //键入文本

    /**
     * Starts as a single "@" character rather than empty.
     */
    public static String atTextContent = "@";

    public static int totalDy=0; //@的总行数

    public static String clickinfoid = ""; //点击举报的消息id


    /**
     * YES and NO are the only final string flags; fields such as qunpinbi and SYS_BANK_ISJKYZ hold
     * the same "Y" or "N" values, and comparing them with YES.equals(field) also works if a field
     * was set to null.
     */
    public static final String YES = "Y";

    public static final String NO = "N";

    public static int identity=0;  //群成员身份


    /**
     * 返回top跳转Tab页面
     */
    public final static int RESULT_HOME = 1;
    /**
     * RESULT_HOME and RESULT_SHOPCART use 1 and 2, while the request codes below use 1001 to 1004,
     * so the two groups never overlap and each request code is unique.
     */
    public final static int RESULT_SHOPCART = 2;


    /**
     * 调用照相机返回图片文件
     */
    public final static int REQUEST_CODE_CAREMA = 1001;
    /**
     * 本地相册返回
     */
    public final static int REQUEST_CODE_LOCAL = 1002;
    /**
     * 二维码返回
     */
    public final static int REQUEST_CODE_RDCODE = 1003;
    /**
     * 图片剪切
     */
    public final static int REQUEST_CODE_CUT_IMG = 1004;



    /**
     * One ArrayList instance, created at class initialization and shared by reference; a caller
     * that clears it or adds to it changes what every other reader sees, and ArrayList does no
     * locking of its own, so writes from more than one thread need ordering outside this class.
     */
    public static List<V2TIMGroupMemberFullInfo> getMemberInfoList = new ArrayList<>();


    /**
     * Empty until assigned, so a reader cannot tell "never set" from "set to empty".
     */
    public static String caogao = "";

    /**
     * The default "N" matches NO.
     */
    public static String qunpinbi = "N";  //讨论组是否屏蔽接受信息
    public static String QUNATNAME = "com.quanolin.zuozuojie.qunatname";
    /**
     * The value differs from QUNATNAME only by a trailing uppercase S.
     */
    public static String QUNATNAMES = "com.quanolin.zuozuojie.qunatnameS";


    /**
     * Starts empty, while SYS_DEBUG_TEST further down starts as null, so the two need different
     * checks.
     */
    public static String DEBUGKAIGUANG = "";  //测试开关


    public static String  qunzhuid="";//群主id


    /**
     * Has no initializer, so it starts at the int default of zero.
     */
    public static int newinfoCount;

    public static String userID = "";//后台获取

    public static String userName = "";//昵称

    public static String userNames = "";//真实姓名


    /**
     * 当前对话ID
     */
    public static String indexcode=null;

    /**
     * 登于Token
     */
    public static String TOKEN = null;

    /**
     * 标志如果在登录状态下，切换了登录用户，则为true
     */
    public static boolean LOGIN_STATE_CHANGE = false;


    /**
     * Like indexcode and TOKEN above, QQ starts as null rather than empty, so readers must check
     * for null before calling methods on it.
     */
    public static String QQ = null;

    /**
     * 系统参数
     */
    public static String SM_BZJ = "";   //保证金

    /**
     * Server setting values from here on are kept as strings, not numbers; a caller that needs a
     * number must parse it and handle the empty default, because Integer.parseInt or
     * Double.parseDouble throws NumberFormatException on an empty string.
     */
    public static String SM_ZRBZJ = "";   //申请最大会员等级所需金额

    public static String SM_ZCBZJ = "";   //转出保证金所需金额



    public static String SYS_AddressBookCount_ISOPEN = ""; //删除通讯录后再保存的最大人数

    public static String SYS_AddressBook_ISOPEN = "";

    public static String SYS_SIMNUM_ISOPEN = ""; //同一个SIM卡可注册账号数

    public static String SYS_ORDER_BZJ = "";

    /**
     * The only boolean setting in this group, and it starts true.
     */
    public static boolean IS_WQFRIST = true;


    public static String SM_QUAN_ZS = ""; //圈子占比

    public static String SM_QUAN_ZD = ""; //圈子置顶费

    public static String SM_BANK_JKYZ = "";  //绑定银行卡费用

    /**
     * Defaults to "Y", unlike most settings here, which start empty.
     */
    public static String SYS_BANK_ISJKYZ = "Y";  //是否绑定银行卡可以交款


    public static String SM_BUYER_ORDER_BUYED = ""; //A获取佣金

    public static String SHOW_SM_DEEP_LIST = ""; //深度打开菜单；


    public static String SYS_CPBYM = "";

    public static String SM_PROD_JB = ""; //店铺给占比

    public static String SM_SPREAD_RULE = ""; // 设置推广规则

    public static String NAME_ORDER_SHPJT1 = ""; //买家极差

    public static String NAME_ORDER_SHPJT2 = ""; //卖家极差


    public static String SYS_IS_COMMENT_OPEN = "";

    public static String SYS_IS_TBAPP_A_OPEN = "";

    public static String SYS_IS_PROD_SHOW_OPEN_A = ""; //跳转到现在
    public static String SYS_IS_PROD_ZP_A = ""; //入渠价
    public static String SM_TBH_BQZL = ""; //买家秀赠送极差
    public static String SM_WYTX = ""; //外疑退回
    public static String SM_PROD_LIST_NOTICE = ""; //通知间隔
    public static String SYS_IS_PROD_ZP_XL_A = ""; //买家秀销量
    public static String SYS_IS_PROD_ZP_ZX_A = ""; //买家秀在线
    public static String SYS_IS_PROD_ZP_JJDDG_A = ""; //进阶订单GAP
    public static String SYS_IS_PROD_ZP_JLGDD_A = ""; //进阶订单GAP
    public static String SYS_TAOBAO_APPID = ""; //淘宝ID

    public static String SYS_SPSC = ""; //视频存储

    public static String SYS_SPFWQ = ""; //视频服务器

    public static String SHOW_SM_ORDER_XDWXTS = ""; //下单弹窗提示

    public static String SHOW_SM_ORDER_XDYQSM = ""; //下单要求说明

    public static String SHOW_SM_PROD_JB = "";

    public static String SM_ORDER_SHPJT = "";   //商家的奖励

    public static String SM_ADDRESS_SH = "";  //通用地址区间

    public static String SM_PROD_CHEATER_CHECKSUC = "";

    public static String SHOW_SYS_ORDER_BZJ = "";

    public static String SHOW_ORDER_BZJ_OPEN = "";

    public static String SYSKF_PROD_CHEATER = "";

    public static String SYS_PROD_CHEATER_SHOW = "";

    public static String SM_PROD_CHEATER = "";

    public static String SYS_NUM_FKJE = "";

    public static String SYS_PROD_CHEATER_MIN_REWARD = "";

    public static String SYS_PROD_CHEATER_MAX_REWARD = "";

    /**
     * This field and the next ones start as null rather than empty, so code reading them must
     * handle null until they are assigned.
     */
    public static String SYS_DEBUG_TEST = null;  //调试开关测试

    public static String NAME_EVEL_ZJNR = null;

    public static String NAME_ORDER_ZJTP = null;

    public static String NAME_EVEL_ZJSP = null;

    public static String SM_EVEL_TEMP_LOOK = null;

    public static String MAIJIAXIUSHARE_TEXT = null;

    public static String MAIJIAXIUSHARE_TEXTURL = null;

    public static String SYS_SHARE_DROWLOAD = null;  //通用下载地址


    /**
     * ShareWindow中吐出选择图片个数
     */
    public static int SHZ_PIC_NUMBER = 0;

    public static String Clientid = "";



    /**
     * 找回密码手机号码
     */
    public static String FIND_PWD_PHONE = "";

    /**
     * 找回密码问题
     */
    public static String[] FIND_PWD_QUESTION = new String[3];

    /**
     *找回密码用户名
     */
    public static String FIND_PWD_USERNAME = "";

    /**
     * 时间
     */
    public static String TIME ="";

    /**
     * 时间s
     */
    public static String TIMES ="";


    /**
     * An empty string until assigned, like TIME and TIMES above.
     */
    public static String CODE_TIME = "";


    /**
     * 当前版本号
     */
    public static int VER_CURRENT = 0;

    /**
     * 服务器版本号
     */
    public static int VER_SERVER = 0;

    /**
     * 当前版本更新地址
     */
    public static String VER_UPDATEURL = "";

    /**
     * qq登录昵称
     */
    public static String nickname = "";
    /**
     * qq登录登录标示
     */
    public static String openid = "";
    /**
     * qq登录头像
     */
    public static String figureurl_qq_2 = "";

    /**
     * 微信登录标示码
     */
    public static String weixin_openid = "";//微信登录标示码
    /**
     * 微信登录标示码
     */
    public static String weixin_unionid = "";//微信登录标示码
    /**
     * 微信登录昵称
     */
    public static String weixin_nickname = "";//微信登录昵称
    /**
     * 微信登录头
     */
    public static String weixin_head = "";//微信登录头像


    /**
     * 微信绑定银行用户名
     */
    public static String username = "";


    /**
     * 微信绑定银行pkid
     */
    public static String bankpkid = "";


    /**
     * 银行名称
     */
    public static String bankname = "";

    /**
     * 银行编码码
     */
    public static String bankcode = "";

    /**
     * 头像
     */
    public static String PHOTO_SAVE_PATHsSS = Environment.getExternalStorageDirectory() + "/zuozuojiesava/zzjphoto/";




    /**
     * 图片
     */
    public static String PHOTO_SAVEFACE_PATH = Environment.getExternalStorageDirectory() + "/zuozuojieface/.nomedia/";


    /**
     * 图片
     */
    public static String PHOTO_SAVEFACE_PATHSS = Environment.getExternalStorageDirectory() + "/zuozuojiecahtche/.nomedia/";


    //小视频缓存目录
    public static String PHOTO_SAVEFACE_PATHS = Environment.getExternalStorageDirectory() + "/zuozuojie/chatcache/";

    /**
     * IM缓存
     */
    public static String PHOTO_CHAHE_PATH = Environment.getExternalStorageDirectory() + "/Android/com.quanolin.zuozuojie/cache/image_manager_disk_cache/";

    /**
     * Has no initializer, so it starts at zero as a long, and zero is the value seen before any
     * assignment.
     */
    public static long chatId;
}
