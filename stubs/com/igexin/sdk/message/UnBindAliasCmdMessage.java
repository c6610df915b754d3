// Stands in for com.igexin.sdk.message.UnBindAliasCmdMessage of the Getui push SDK, which no Maven
// registry serves: the result (code) of an unbind-alias request (sn).
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10011;

    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
