// Stands in for the Tencent IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk:imsdk-plus, not served by any registry
// here). There is no push service behind the stand-in, so the title and text are only kept.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
