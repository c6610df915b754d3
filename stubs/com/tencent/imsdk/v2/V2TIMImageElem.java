// Stands in for the Tencent IM SDK's V2TIMImageElem (com.tencent.imsdk:imsdk-plus, not served by any registry here).
// Nothing is uploaded: the message keeps the sender's file path.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    String path;

    public String getPath() {
        return path;
    }
}
