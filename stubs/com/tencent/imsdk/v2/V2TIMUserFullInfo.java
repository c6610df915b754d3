// Stands in for the Tencent IM SDK's V2TIMUserFullInfo (com.tencent.imsdk:imsdk-plus, not served by any registry
// here). A field left null was not set, so setSelfInfo changes only the fields a caller set.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
