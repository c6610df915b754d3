/*
 * Plain holder for a chat message's text and integer type, plus reply name, reply time, reply text
 * and the allMute flag string. It has no getters, so toString is the only way its values are
 * exposed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class Account {
    private String allMute;//是不是全员禁言
    private String replyName;

    private String text;
    private int messageType;
    private String replyTime;
    /**
     * Defaults to "", so an instance built with the no-arg constructor prints "replyText=" with no
     * value, while the other string fields print "null".
     */
    private String replyText = "";

    public Account() {
    }

    public Account(String allMute, String replyName, String text, int messageType, String replyTime, String replyText) {
        this.allMute = allMute;
        this.replyName = replyName;
        this.text = text;
        this.messageType = messageType;
        this.replyTime = replyTime;
        this.replyText = replyText;

    }

    public  String toString() {
        return "Account [allMute=" + allMute + ", " +
                "replyName=" + replyName + ", " + "text=" + text + ", " + "messageType=" + messageType + "," +
                "replyTime="+replyTime + "," + "replyText="+replyText+","+ "]\n\n";
    }
}
