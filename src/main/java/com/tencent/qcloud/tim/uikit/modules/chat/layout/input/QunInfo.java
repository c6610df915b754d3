/*
 * Static strings qunid, qunname and duifangnicheng, shared process-wide and empty by default.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class QunInfo {
    public static String qunid = "";
    public static String qunname = "";
    public static String duifangnicheng = "";
}
