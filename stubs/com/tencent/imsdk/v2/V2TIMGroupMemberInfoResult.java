// Stands in for the Tencent IM SDK's V2TIMGroupMemberInfoResult (com.tencent.imsdk:imsdk-plus, not served by any
// registry here). The stand-in hands out all members in one page, so the next sequence is always 0.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    final List<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();

    public long getNextSeq() {
        return 0;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
