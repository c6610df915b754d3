package com.quanolin.zuozuojie.simcpux;

/**
 * WeChat values shared between screens. ACCESS_CODE is the code of the last WeChat sign-in
 * answer; it stays null until one arrives, and LoginActivity and MyThreeBingdingActivity exchange
 * it for an access token when they resume with it set.
 */
public class ConstantS {

    public static String ACCESS_CODE = null;
}
