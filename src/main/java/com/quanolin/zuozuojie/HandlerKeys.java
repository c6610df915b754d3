/*
 * Integer codes for kinds of messages, grouped by banner comments into common, shopping-cart and
 * WeChat-login ranges. All values are distinct, which matters wherever a receiver switches on
 * them; 1061 sits apart from the 100 to 111 run.
 */
package com.quanolin.zuozuojie;

public class HandlerKeys {
	/**
	 * 网络连接失败
	 */
	public static final int COMMON_CONNECT_NETWORK_FAILD = 100;
	/**
	 * 网络请求成功
	 */
	public static final int COMMON_REQUEST_SUCCESS = 101;
	/**
	 * 网络请求失败
	 */
	public static final int COMMON_REQUEST_FAILD = 102;
	/**
	 * 网络请求异常（服务器请求异常）
	 */
	public static final int COMMON_REQUEST_EXCEPTION = 103;
	/**
	 * 网络请求结束
	 */
	public static final int COMMON_REQUEST_END = 104;
	/**
	 * 请求页面跳转
	 */
	public static final int COMMON_JUM_REQUEST = 105;
	/**
	 * 网络请求支付成功
	 */
	public static final int COMMON_PAY_CALLBACK = 106;
	/*
	 * 未付款到详情
	 */
	public static final int COMMON_NPAY_CALLBACK= 1061;
//  =====================================输入框========================================================
    /**
     * 更新表情框
     * */
    public static final int COMMON_REQUEST_STATUS = 107;
    /*自动升级(优化修改升级)*/
    public static final int COMMON_NEED_UPDATE = 108;
    /*非自动升级*/
    public static final int COMMON_UNWANTED_UPDATE=109;
    /**
     * 全选择正选反选
     * */
    public static final int COMMON_SELECT = 110;
    /**
     * 网络请求全（结束通知）
     * */
    public static final int COMMON_CALLBACK = 111;
//  =====================================购物车========================================================
	/**
	 * 重新计算购物车数量
	 * */
	 public static final int SHOPCART_TOTAL = 1801;
	/**
	 * 购物车选取
	 * */
	 public static final int SHOPCART_SELECT = 1802;
//  =====================================微信登录========================================================
    public static final int MY_LOGIN_WEIXIN_ACCESS_CODE=11110;
    /**
     * The two WeChat login codes are consecutive, 11110 then 11111, well clear of the other
     * ranges.
     */
    public static final int MY_LOGIN_WEIXIN_USER_INFO=11111;


}
