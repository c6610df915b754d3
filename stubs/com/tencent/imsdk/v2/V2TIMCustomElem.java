// Stands in for the Tencent IM SDK's V2TIMCustomElem (com.tencent.imsdk:imsdk-plus, not served by any registry here).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
