// Stands in for com.igexin.sdk.message.GTCmdMessage of the Getui push SDK, which no Maven registry
// serves: the result of a command; the action code says which kind (10006 feedback, 10009 set
// tag, 10010 bind alias, 10011 unbind alias).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
