// Stands in for TUIKit's GeneralConfig (Tencent's chat UI kit, not served by any registry here): keeps the user's
// face URL that the app hands it.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String userFaceUrl;

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }
}
