// Stands in for the Tencent IM SDK's V2TIMSendCallback (com.tencent.imsdk:imsdk-plus, not served by any registry here).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
