/*
 * Holder for a message text and integer type with reply data: image height, width and URL as
 * strings, reply name and reply time. It has no getters, so its values are exposed only through
 * toString.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class Accountss {
    private String replyImageHeight;
    private String replyImageWidth;
    private String replyImageUrl;

    private String replyName;

    private String text;
    private int messageType;
    private String replyTime;

    public Accountss() {
    }

    /**
     * The parameter order differs from the field order: replyImageUrl comes fifth, after text, so
     * positional callers must follow this signature rather than the field layout.
     */
    public Accountss(String replyImageHeight, String replyImageWidth, String replyName, String text, String replyImageUrl, int messageType, String replyTime) {
        this.replyImageHeight = replyImageHeight;
        this.replyImageWidth = replyImageWidth;
        this.replyName = replyName;
        this.text = text;
        this.replyImageUrl = replyImageUrl;
        this.messageType = messageType;
        this.replyTime = replyTime;
    }

    public  String toString() {
        return "Account [replyImageHeight=" + replyImageHeight + ", " +
                "replyImageWidth=" + replyImageWidth + ", " +
                "replyName=" + replyName + ", " + "text=" + text + "," + "replyImageUrl=" + replyImageUrl + ","
                + "messageType=" + messageType + ","
                +"replyTime="+replyTime + "," + "]\n\n";
    }
}
