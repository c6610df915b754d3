// Stands in for the Tencent IM SDK's V2TIMTextElem (com.tencent.imsdk:imsdk-plus, not served by any registry here).
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
