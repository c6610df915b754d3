// Stands in for liteav's UserModel (Tencent's TRTC scenes, not served by any registry here).
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
}
