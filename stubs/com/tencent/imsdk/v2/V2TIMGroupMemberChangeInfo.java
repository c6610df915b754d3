// Stands in for the Tencent IM SDK's V2TIMGroupMemberChangeInfo (com.tencent.imsdk:imsdk-plus, not served by any
// registry here): a member's new mute time in seconds (0 when lifted).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
