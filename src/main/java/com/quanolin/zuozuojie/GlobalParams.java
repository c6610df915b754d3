/*
 * Process-wide static state shared across the app: the session token, server-driven switch
 * strings, login profile data, storage paths, request codes and package-prefixed strings. Nearly
 * every field is a mutable public static with no synchronization. A value set by one screen or
 * service is seen by all others until the process ends and is lost on restart. Most strings start
 * empty or null and are filled elsewhere; only the final constants are fixed here.
 */
package com.quanolin.zuozuojie;

import android.os.Environment;

import com.quanolin.zuozuojie.model.PersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局参数
 *
 */
public class GlobalParams {
    // 登录后会得到一个token，以后的操作都要带上这串token参数
    public static String TOKEN = null;
    /**
     * Starts false; other code can set it to signal a change in login state.
     */
    public static boolean LOGIN_STATE_CHANGE = false;
    /**
     * Single-letter yes/no values. SYS_BANK_ISJKYZ below starts as "Y", while the other switch
     * strings start empty.
     */
    public static final String YES = "Y";
    public static final String NO = "N";

    public static String QQ = null;

    /**
     * A primitive long, so it starts at 0 rather than null.
     */
    public static long chatId;
    public static String SM_BZJ = "";
    public static String SM_ZRBZJ = "";
    public static String SM_ZCBZJ = "";//主持的保证金
    public static String SYS_AddressBookCount_ISOPEN = "";//是否开启检测通讯录通话记录
    public static String SYS_AddressBook_ISOPEN = "";//是否开启检测通讯录
    public static String SYS_SIMNUM_ISOPEN = "";//是否开启检测手机卡
    public static String SYS_ORDER_BZJ = "";//根据后台是否开启保证金
    /**
     * Starts true, unlike the string switches, which start empty.
     */
    public static boolean IS_WQFRIST = true;//是否弹出网签全民接单提示

    public static String SM_QUAN_ZS = "";
    public static String SM_QUAN_ZD = "";

    public static String SM_BANK_JKYZ = "";  //是否收款方式检测接口
    public static String SYS_BANK_ISJKYZ = "Y";  //是否收款方式检测接口开关

    public static String SM_BUYER_ORDER_BUYED = "";//求购金额排序规则是否已购
    public static String SHOW_SM_DEEP_LIST = "";//群活动列表页是否显示规则提示
    public static String SYS_CPBYM = "";//字段加密串

    public static String SM_PROD_JB = "";//商品价格保价显示
    public static String SM_SPREAD_RULE = "";//推广规则

    public static String NAME_ORDER_SHPJT1 = "";
    public static String NAME_ORDER_SHPJT2 = "";

    /**
     * Starts at 0.
     */
    public static int zongheCount = 0;//商户商品，买号宝当前类型
    public static String SYS_IS_COMMENT_OPEN = "";//商户商品，是否开启评论
    public static String SYS_IS_TBAPP_A_OPEN = "";//天猫，是否申请申请者换货改密
    public static String SYS_IS_PROD_SHOW_OPEN_A = "";//是否展示推广链接

    public static String SYS_IS_PROD_ZP_A = "";
    public static String SM_TBH_BQZL = "";
    public static String SM_WYTX = "";

    public static String SM_PROD_LIST_NOTICE = "";

    public static String SYS_IS_PROD_ZP_XL_A = "";     //是否委托转拍
    public static String SYS_IS_PROD_ZP_ZX_A = "";     //是否用户自行接单
    public static String SYS_IS_PROD_ZP_JJDDG_A = "";  //是否紧急订单购
    public static String SYS_IS_PROD_ZP_JLGDD_A = "";  //是否聚量购订单

    public static String SYS_TAOBAO_APPID = "";     //淘宝clientID
    public static String SYS_SPSC = "";
    public static String SYS_SPFWQ = "";

    public static String SHOW_SM_ORDER_XDWXTS = "";   //是否显示下单需知
    public static String SHOW_SM_ORDER_XDYQSM = "";   //是否显示下单邀请口令

    public static String SHOW_SM_PROD_JB = "";//商品价格保价显示

    public static String SM_ORDER_SHPJT = "";//是否展示评价逛逛频道规则
    public static String SM_ADDRESS_SH = "";//收货地址审核
    public static String SM_PROD_CHEATER_CHECKSUC = "";//卖家提交载图后审核功能

    public static String SHOW_SYS_ORDER_BZJ = "";//显示保证金页
    public static String SHOW_ORDER_BZJ_OPEN = "";//是否显示保证金接口委托接单接单 中关闭配置
    public static String SYSKF_PROD_CHEATER = "";
    public static String SYS_PROD_CHEATER_SHOW = "";
    public static String SM_PROD_CHEATER = "";   //载图审核功能
    public static String SYS_NUM_FKJE = "";

    public static String SYS_PROD_CHEATER_MIN_REWARD = "";   //最低举报金额
    public static String SYS_PROD_CHEATER_MAX_REWARD = "";   //最高举报金额

    /**
     * These start null rather than empty, so readers must handle null.
     */
    public static String SYS_DEBUG_TEST = null;   //调试测试
    public static String NAME_EVEL_ZJNR = null;   //追加内容
    public static String NAME_ORDER_ZJTP = null;   //追加图片
    public static String NAME_EVEL_ZJSP = null;   //追加视频
    public static String SM_EVEL_TEMP_LOOK = null;   //评论开启原有模式

    public static String MAIJIAXIUSHARE_TEXT = null;    //分享内容

    public static String MAIJIAXIUSHARE_TEXTURL = null;    //分享内容URL

    public static String SYS_SHARE_DROWLOAD = null;   //分享文案下限

    /**
     * Starts at 0.
     */
    public static int SHZ_PIC_NUMBER = 0;

    /**
     * Null until assigned elsewhere; readers must check for null first.
     */
    public static PersonInfo personInfo = null;  //解释：钱包总额、红包、代金券、积分
    public static String indexcode = null;

    /**
     * One shared ArrayList instance. ArrayList is not synchronized, and every user reads and
     * mutates this same list.
     */
    public static List<String> aite = new ArrayList<String>();

    /**
     * The request codes 1001 to 1004 are distinct, so a result handler can tell these requests
     * apart. 1001 is declared further down.
     */
    public static final int REQUEST_CODE_LOCAL = 1002; // 本地图库
    public static final int REQUEST_CODE_RDCODE = 1003; // 读取二维码
    public static final int REQUEST_CODE_CUT_IMG = 1004; // 裁剪头像

    public static String pkid = "";

    /**
     * Strings built on the package name. They are not final, so any code can reassign them.
     */
    public static String UPDATE_QUNID = "com.quanolin.zuozuojie.UPDATE_QUNID";//更新群ID, 更新加入群按钮及desc
    public static final int REQUEST_CODE_CAREMA = 1001; // 拍照
    public static String SETTINGJINTYANB = "com.quanolin.zuozuojie.SETTINGJINTYANB";//验证绑定返回
    public static String SEND_HUIFU = "com.quanolin.zuozuojie.sendhuifu";//群回复
    public static String PAIZHAO = "com.quanolin.zuozuojie.PAIZHAO";//拍照返回界面
    public static String AUTOLOGIN = "com.quanolin.zuozuojie.AUTOLOGIN";//自动登录
    public static String shangchuanpic = "";//存放上传图片
    public static String ISBEIJINYAN = "com.quanolin.zuozuojie.isbeijinyan";//是否被禁言
    public static String BEITIOCHUQUN = "com.quanolin.zuozuojie.BEITIOCHUQUN";//被踢出群
    public static String SENDBIAOQING = "com.quanolin.zuozuojie.sendbiaoqing";
    public static String QUNQUANJUJINYAN = "com.quanolin.zuozuojie.quanjubeijinyan";
    public static String APPLY_SOUND_CLOSE = "com.quanolin.zuozuojie.applysoundclose";
    public static String ADD_ZFB_ACCOUNT = "com.quanolin.zuozuojie.addzfbaccount";
    public static String UPDATE_QUNGONGGAO = "com.quanolin.zuozuojie.updatequngonggao";
    public static String ACTION_ADDBACKCARD_REFRESH= "com.quanolin.zuozuojie.addbackcard";//更新左左街钱包界面
    public static String ACTION_PICTURE_REFRESH= "com.quanolin.zuozuojie.picture";				//更新查码申请处提交界面
    public static String MAIJIAXIU_APPLY_ORDER = "com.quanolin.zuozuojie.maijiaxiuapplyorder";//买家秀申请订单
    public static String MAIJIAXIU_LIST_REFRESH = "com.quanolin.zuozuojie.maijiaxiulistrefresh";//买家秀list列表刷新
    public static String ACTION_ADDRESS_REFRESH= "com.quanolin.zuozuojie.address";//更新天猫地址切换
    public static String ACTION_INTENT_REFRESH= "com.quanolin.zuozuojie.myorderactivity";//更新购物车界面
    public static String TIXIANJILU= "com.quanolin.zuozuojie.tixianjilu";		//更新左左街钱包界面
    public static String ORDER_DETAILS= "com.quanolin.zuozuojie.orderdetails";	//跳转订单详情
    /**
     * Uses the bare package name with no suffix.
     */
    public static String ACTION_INTENT_TEST= "com.quanolin.zuozuojie";          //测试
    public static String ACTION_REFUSE_REFRESH= "com.quanolin.zuozuojie.refuse";//更新商家界面

    /**
     * Both versions start at 0, so a comparison made before either is filled sees them as equal.
     */
    public static int VER_CURRENT = 0; // 当前版本
    public static int VER_SERVER = 0; // 服务器版本
    public static String VER_UPDATEURL = ""; //APK更新地址

    /**
     * Empty strings until assigned.
     */
    public static String nickname = "";
    public static String openid = "";
    public static String figureurl_qq_2 = "";

    public static String weixin_openid = "";
    public static String weixin_unionid = "";
    public static String weixin_nickname = "";
    public static String weixin_head = "";


    public static String username = "";
    public static String bankpkid = "";
    public static String bankname = "";
    public static String bankcode = "";

    //目录
    public static String LOCAL_SAVE_PATH1 = Environment.getExternalStorageDirectory()+
            "/zuozuojie";
    /**
     * Each path is concatenated once, when the class loads, from getExternalStorageDirectory.
     * PHOTO_SAVE_PATHsS and PHOTO_SAVEFACE_PATH end with "/" while the LOCAL_SAVE_PATH values do
     * not, so file names are joined differently.
     */
    public static String LOCAL_SAVE_PATH2 = Environment.getExternalStorageDirectory()+
            "/zuozuojiesava";
    public static String LOCAL_SAVE_PATH3 = Environment.getExternalStorageDirectory()+
            "/zuozuojieface";//新建无媒体文件目录
    public static String LOCAL_SAVE_PATH4 = Environment.getExternalStorageDirectory()+
            "/zuozuojiecahtche";//聊天缓存目录
    public static String PHOTO_SAVE_PATHsS = Environment.getExternalStorageDirectory()+
            "/zuozuojiesava/zzjphoto/";
    public static String PHOTO_SAVEFACE_PATH = Environment.getExternalStorageDirectory()+
            "/zuozuojie/.nomedia/";//创建无媒体文件目录
    public static String PHOTO_CHAHE_PATH = Environment.getExternalStorageDirectory()+//图片缓存目录
            "/Android/com.quanolin.zuozuojie/cache/image_manager_disk_cache/";

    /**
     * Set by DemoIntentService.onReceiveClientId; empty until the push SDK reports a client id.
     */
    public static String Clientid="";
    public static String changanId="";

    public static String isupdateHead="";  //上传头像标记

    public static String isclickqunpaizhao="";  //群拍照片标记

    public static String selectqunpic="";  //群拍货照片标记


    /**
     * RESULT_HOME and RESULT_SHOPCART are 1 and 2.
     */
    public static final int RESULT_HOME = 0x1;//跳转首页
    public static final int RESULT_SHOPCART = 0x2;//跳转购物车

    public static String FIND_PWD_PHONE = "";//密码通过手机找回
    /**
     * Three slots, each null until filled.
     */
    public static String[] FIND_PWD_QUESTION = new String[3];//密保问题
    public static String FIND_PWD_USERNAME = "";//账号

    public static String TIME = "";
    public static String TIMES = "";
    public static String CODE_TIME = "";
}
