// Stands in for the Tencent IM SDK's V2TIMGroupMemberOperationResult (com.tencent.imsdk:imsdk-plus, not served by any
// registry here): how removing one member went. The app reads nothing from it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;

    private final String memberID;
    private final int result;

    V2TIMGroupMemberOperationResult(String memberID, int result) {
        this.memberID = memberID;
        this.result = result;
    }
}
