// Stands in for the Tencent IM SDK's V2TIMGroupInfoResult (com.tencent.imsdk:imsdk-plus, not served by any registry
// here).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    V2TIMGroupInfo groupInfo;

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
