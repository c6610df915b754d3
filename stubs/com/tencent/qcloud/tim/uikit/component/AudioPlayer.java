// Stands in for TUIKit's AudioPlayer (Tencent's chat UI kit, not served by any registry here). The chat here has no
// voice messages, so nothing is ever playing and there is nothing to stop.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
