/*
 * Minimal holder pairing a text with an integer message type; its toString labels it "Account".
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class Accounts {
    private String text;
    private int messageType;

    public Accounts() {
    }

    public Accounts(String text, int messageType) {
        this.text = text;
        this.messageType = messageType;
    }
    public  String toString() {
        return "Account [text=" + text + ", " + "messageType=" + messageType + ","+ "]\n\n";
    }
}
