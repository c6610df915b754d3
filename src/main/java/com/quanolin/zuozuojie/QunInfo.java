package com.quanolin.zuozuojie;

/**
 * The open group, shared across screens: name is the group ID and names its name, caogaoContent the draft the chat
 * screen restored. It extends the input package's QunInfo, so qunid, qunname and duifangnicheng are the same fields
 * under both names.
 */
public class QunInfo extends com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo {
    public static String name = "";
    public static String names = "";
    public static String caogaoContent = "";
}
