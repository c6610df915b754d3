package com.quanolin.zuozuojie.thirdpush;

/**
 * Hands the phone maker's push token to the chat service so that it can push offline messages. No maker push
 * channel here gives the app a token, so there is never one to hand over.
 */
public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setPushTokenToTIM() {
    }
}
