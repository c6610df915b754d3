// Stands in for the Tencent IM SDK's V2TIMGroupMemberInfo (com.tencent.imsdk:imsdk-plus, not served by any registry
// here). The nickname and face URL are copied from the user's profile each time the service hands a member out.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName = "";
    String nameCard;
    String faceUrl = "";

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard == null ? "" : nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
